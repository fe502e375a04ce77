/*
 * Tops up the user's balance through a mobile payment that needs a one-time code. First the phone
 * number is normalized and checked with the amount, and a confirmation code is requested; success
 * stores the returned session, reveals the code field and pay button, and locks the phone field.
 * Pay re-validates, checks that a code was typed, and creates an invoice from the stored phone
 * number, amount, code and session. A blocking progress dialog covers each request and is
 * dismissed in every success and error callback. Pressing OK on the success dialog closes the
 * screen.
 */
package kz.qualenor.qualenor.userBalance;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.SuggestionDialogFragment;
import kz.qualenor.qualenor.SuggestionsDialog;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.data.model.wooppay.WooppayCodeConfirm;
import kz.qualenor.qualenor.model.DialogData;
import kz.qualenor.qualenor.payment.model.PaymentModel;

public class UserBalanceMobileMethodActivity extends AppCompatActivity implements PaymentModel.UserBalanceWooppayListener,
        SuggestionDialogFragment.SuggestionDialogInterface{
    String TAG = UserBalanceMobileMethodActivity.class.getSimpleName();

    private ProgressDialog progress;

    EditText phoneNumberEditText;
    EditText codeEditText;
    EditText paymentAmountEditText;
    TextView codeTextView;

    /**
     * Set only in getConfirmationCode. checkFields and createInvoice read it, so pay works only
     * after a code request, and the pay button stays hidden until then.
     */
    private String mPhoneNumber;
    /**
     * Empty until a code request succeeds; it is then sent back with the invoice so the code can
     * be matched to its request.
     */
    private String mSession;

    Button getCodeBtn;
    Button payBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_balance_mobile_method);

        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // loading animation
        initLoadingSpinner();

        mSession = "";

        codeTextView = findViewById(R.id.code_text_view);

        phoneNumberEditText = findViewById(R.id.phone_number_mask_edit);
        phoneNumberEditText.requestFocus();

        codeEditText = findViewById(R.id.code_edit_text);
        paymentAmountEditText = findViewById(R.id.payment_amount_edit_text);

        getCodeBtn = findViewById(R.id.get_code_btn);
        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConfirmationCode();
            }
        });

        payBtn = findViewById(R.id.pay_btn);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createInvoice();
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the user cannot act while a request is pending; each
     * callback has to dismiss it.
     */
    private void initLoadingSpinner() {
        progress = new ProgressDialog(this);
        progress.setMessage(getResources().getString(R.string.receiving_data));
        progress.setCancelable(false);
    }

    private void showLoadingAnimation(boolean isShown) {
        if (isShown) {
            progress.show();
        } else {
            progress.dismiss();
        }
    }

    private boolean checkFields() {
        boolean isError = false;
        String errorMsg = "";

        // Expects the normalized number: an eleven-digit masked entry loses its mask characters
        // and its first digit, leaving 10 digits.
        if (mPhoneNumber.length() != 10) {
            isError = true;
            errorMsg = getResources().getString(R.string.phone_number_format_error);
        } else if (paymentAmountEditText.getText().length() == 0) {
            errorMsg = getResources().getString(R.string.payment_amount_required);
            isError = true;
        } else if (Integer.parseInt(paymentAmountEditText.getText().toString()) < 100) {
            errorMsg = getResources().getString(R.string.payment_min_sum_required);
            isError = true;
        }

        if (isError) {
            Toast.makeText(UserBalanceMobileMethodActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
    /**
     * Only checks that some code was typed; whether the code is correct is left to the invoice
     * request's error codes.
     */
    private boolean checkConfirmationCode(){
        if (codeEditText==null || codeEditText.getText().length()<=0){
            Toast.makeText(UserBalanceMobileMethodActivity.this, getResources().getString(R.string.confirmation_code_empty_error), Toast.LENGTH_SHORT).show();
            return false;
        } return true;
    }

    private void getConfirmationCode() {
        mPhoneNumber = String.valueOf(phoneNumberEditText.getText());
        // Removing underscores as well as mask symbols means unfilled mask positions shorten the
        // string, so a partly typed number fails the 10-digit check.
        mPhoneNumber = mPhoneNumber.replaceAll("[+() _-]", "");
        // drop the leading country digit
        if (!mPhoneNumber.isEmpty()) {
            mPhoneNumber = mPhoneNumber.substring(1);
        }

        if (checkFields()) {
            showLoadingAnimation(true);
            PaymentModel.getNewInstance()
                    .getWoopayConfirmationCode(
                            mPhoneNumber,
                            UserBalanceMobileMethodActivity.this
                    );
        }
    }

    @Override
    public void onUserBalanceWoopayConfirmCodeSuccess(WooppayCodeConfirm codeConfirm) {
        showLoadingAnimation(false);
        Log.d(TAG, "session = " + codeConfirm.getSession());
        mSession =codeConfirm.getSession();
        showConfirmationCodeField();
    }

    @Override
    public void onUserBalanceWoopayConfirmCodeError(int errorCode) {
        showLoadingAnimation(false);
        Log.d(TAG, "errorCode = " + errorCode);

        String sErrorMsg = getString(R.string.internet_connection_error);

        // Code 222 gets a too-frequent-requests message; any other code falls back to the
        // connection error text.
        switch (errorCode){
            case 222:
                sErrorMsg = "Слишком частые запросы кода подтверждения операции, отправьте запрос позже";
                break;
        }

        Toast.makeText(UserBalanceMobileMethodActivity.this, sErrorMsg, Toast.LENGTH_LONG).show();
    }

    private void showConfirmationCodeField(){
        codeTextView.setVisibility(View.VISIBLE);
        codeEditText.setVisibility(View.VISIBLE);

        payBtn.setVisibility(View.VISIBLE);
        getCodeBtn.setVisibility(View.GONE);

        // Locking the phone field and hiding the get-code button keeps mPhoneNumber and mSession
        // tied to the code that was sent.
        phoneNumberEditText.setEnabled(false);
        codeEditText.requestFocus();
    }

    private void createInvoice(){

        // Fields are checked again because the amount can be edited after the code was requested.
        if (checkFields()){
            long user_id = UserInfo.getUserId(getApplicationContext());
            int amount = Integer.parseInt(paymentAmountEditText.getText().toString());

            if (checkConfirmationCode()) {
                String otp = codeEditText.getText().toString();

                showLoadingAnimation(true);
                PaymentModel.getNewInstance()
                        .createWoopayInvoice(
                                user_id,
                                mPhoneNumber,
                                amount,
                                otp,
                                mSession,
                                UserBalanceMobileMethodActivity.this);
            }
        }
    }

    private void showSuggestionDialog(DialogData dialogData) {
        Log.d("EPAY_SDK", dialogData.toString());
        FragmentManager fm = getSupportFragmentManager();
        SuggestionDialogFragment callBackDialogFragment = SuggestionDialogFragment.newInstance(dialogData);
        callBackDialogFragment.show(fm, null);
    }

    @Override
    public void onUserBalanceCreateWoopayInvoiceSuccess() {
        showLoadingAnimation(false);
        DialogData dialogData;

        String[] buttonTextList = {getString(R.string.ok)};
        dialogData = new DialogData(
                R.mipmap.ready_darya,
                getString(R.string.payment_user_balance_success),
                SuggestionsDialog.OK_DARYA,
                buttonTextList);

        showSuggestionDialog(dialogData);
    }

    @Override
    public void onUserBalanceCreateWoopayInvoiceError(int errorCode) {
        showLoadingAnimation(false);
        Log.d(TAG, "errorCode = " + errorCode);

        String sErrorMsg = getString(R.string.internet_connection_error);

        // Codes 11, 223 and 224 get messages for an unconfirmed operation, a wrong code and too
        // many attempts; any other code shows the connection error text.
        switch (errorCode){
            case 11:
                sErrorMsg = "Не удалось подтвердить операцию";
                break;
            case 223:
                sErrorMsg = "Неверный код подтверждения операции";
                break;
            case 224:
                sErrorMsg = "Превышено количество попыток";
                break;
        }

        Toast.makeText(UserBalanceMobileMethodActivity.this, sErrorMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Only the success dialog's OK closes the screen.
     */
    @Override
    public void onButtonPressed(String dialogId, int buttonNo) {

        if (dialogId.equals(SuggestionsDialog.OK_DARYA)) {
            finish();
        }
    }
}
