/*
 * Lets the user top up their balance by card. The typed amount is checked, a signed order for it
 * is requested from PaymentModel, and on success EpayActivity is started with request code 1. When
 * that screen returns, its result code picks a success or failure dialog. Only pressing OK on the
 * success dialog closes this screen, so after a failure the user stays here and can try again.
 */
package kz.qualenor.qualenor.userBalance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.SuggestionDialogFragment;
import kz.qualenor.qualenor.SuggestionsDialog;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.model.DialogData;
import kz.qualenor.qualenor.payment.EpayActivity;
import kz.qualenor.qualenor.payment.model.Payment;
import kz.qualenor.qualenor.payment.model.PaymentModel;
import kz.qualenor.qualenor.payment.utils.EpayLanguage;

public class UserBalanceEpayMethodActivity extends AppCompatActivity implements
        PaymentModel.UserBalancePaymentListener,
        SuggestionDialogFragment.SuggestionDialogInterface {

    String TAG = UserBalanceEpayMethodActivity.class.getSimpleName();

    EditText paymentAmountEditText;

    Button payBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_balance_epay_method);

        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        paymentAmountEditText = findViewById(R.id.payment_amount_edit_text);

        payBtn = findViewById(R.id.pay_btn);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payAction();
            }
        });
    }

    /**
     * Validates the amount field and either shows a toast with the first error found or sends the
     * order request; nothing is sent when validation fails.
     */
    private void payAction() {
        boolean isError = false;
        String errorMsg = "";

        Log.d(TAG, "lenth = " + paymentAmountEditText.getText().length());

        // The empty check has to run first, because parsing an empty string in the next branch
        // would throw.
        if (paymentAmountEditText.getText().length() == 0) {
            errorMsg = getResources().getString(R.string.payment_amount_required);
            isError = true;
        } else if (Integer.parseInt(paymentAmountEditText.getText().toString()) < 100) {
            errorMsg = getResources().getString(R.string.payment_min_sum_required);
            isError = true;
        }

        if (!isError) {
            long user_id = UserInfo.getUserId(getApplicationContext());
            int amount = Integer.parseInt(paymentAmountEditText.getText().toString());

            // The outcome comes back through onUserBalanceSignedOrderSuccess or
            // onUserBalanceSignedOrderError below.
            PaymentModel.getNewInstance()
                    .getUserBalanceSignedOrder(
                            user_id,
                            amount,
                            1,
                            UserBalanceEpayMethodActivity.this
                    );
        } else {
            Toast.makeText(UserBalanceEpayMethodActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUserBalanceSignedOrderSuccess(Payment signedOrderResponse) {
        Log.d(TAG, "signer order = " + signedOrderResponse.getSignedOrder());

        // Hands the signed order and payment settings to EpayActivity; the request code 1 given to
        // startActivityForResult is the value onActivityResult checks for.
        Intent autoIntent = new Intent(getApplicationContext(), EpayActivity.class);
        autoIntent.putExtra("test_mode", false);
        autoIntent.putExtra("order", signedOrderResponse.getSignedOrder());
        autoIntent.putExtra("post_link", "https://shop.example/api/payment/kkb/success-user-balance-payment");
        autoIntent.putExtra("language", EpayLanguage.RUSSIAN);
        autoIntent.putExtra("template", "default_mobile.xsl");
        startActivityForResult(autoIntent, 1);
    }

    /**
     * Only logs the failure, so the user sees no message and can simply press pay again.
     */
    @Override
    public void onUserBalanceSignedOrderError() {
        Log.d(TAG, "signed order error");
    }

    private void showSuggestionDialog(DialogData dialogData) {
        Log.d("EPAY_SDK", dialogData.toString());
        FragmentManager fm = getSupportFragmentManager();
        SuggestionDialogFragment callBackDialogFragment = SuggestionDialogFragment.newInstance(dialogData);
        callBackDialogFragment.show(fm, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        Log.d("EPAY_SDK", "returning from activity" + requestCode + " " + resultCode);
        // Results for any other request code are ignored and show no dialog.
        if (requestCode == 1) {
            DialogData dialogData;

            // Result code 1 means success and 2 means failure; any other code, including a cancel,
            // gets the same failure dialog.
            if (resultCode == 1) {
                Log.d("EPAY_SDK", "success returning from activity" + requestCode + " " + resultCode);
                String[] buttonTextList = {getString(R.string.ok)};
                // onButtonPressed keys on the OK_DARYA id to close this screen.
                dialogData = new DialogData(
                        R.mipmap.ready_darya,
                        getString(R.string.payment_user_balance_success),
                        SuggestionsDialog.OK_DARYA,
                        buttonTextList);
            } else if (resultCode == 2) {
                Log.d("EPAY_SDK", "failure returning from activity" + requestCode + " " + resultCode);
                String[] buttonTextList = {getString(R.string.ok)};
                dialogData = new DialogData(
                        R.mipmap.sad_adil,
                        getString(R.string.payment_failure),
                        SuggestionsDialog.SAD_ADIL,
                        buttonTextList);
            } else {
                Log.d("EPAY_SDK", "failure123 returning from activity" + requestCode + " " + resultCode);
                String[] buttonTextList = {getString(R.string.ok)};
                dialogData = new DialogData(
                        R.mipmap.sad_adil,
                        getString(R.string.payment_failure),
                        SuggestionsDialog.SAD_ADIL,
                        buttonTextList);
            }

            showSuggestionDialog(dialogData);
        }
    }


    /**
     * Ids other than OK_DARYA, such as the failure dialog's SAD_ADIL, leave the screen open.
     */
    @Override
    public void onButtonPressed(String dialogId, int buttonNo) {

        if (dialogId.equals(SuggestionsDialog.OK_DARYA)) {
            finish();
        }
    }
}
