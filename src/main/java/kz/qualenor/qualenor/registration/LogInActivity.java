/*
 * First step of sign-in: collects a phone number, reduces it to 10 digits and asks the server to
 * register it, then opens ConfirmationActivity with that number. onCreate may first launch
 * IntroductionActivity on a first run. If UserInfo already holds stored user data, it goes
 * straight to TabManagerActivity in a new task, skipping this screen. The terms link opens
 * TermsReadingActivity on a fixed page.
 */
package kz.qualenor.qualenor.registration;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.TabManagerActivity;
import kz.qualenor.qualenor.TermsReadingActivity;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.api.ApiClient;
import kz.qualenor.qualenor.api.UserInterface;
import kz.qualenor.qualenor.data.model.user.User;
import kz.qualenor.qualenor.intro.IntroductionActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogInActivity extends AppCompatActivity {

    private static final String TAG = LogInActivity.class.getSimpleName();
    private static final String TERMS_URL = "http://cars-portal.example/Agreements/";

    private Button getCodeBtn;

    /**
     * Masked input whose text includes the mask's symbols; the click handler strips them before
     * checking the length.
     */
    private EditText phoneNumberMaskEdit;
    private String phoneNumber;

    private FirebaseAnalytics mFirebaseAnalytics;

    private ProgressDialog progress;

    private void initLoadingSpinner() {
        progress = new ProgressDialog(this);
        progress.setMessage(getResources().getString(R.string.receiving_data));
        progress.setCancelable(false);
    }

    private void showLoadingAnimation(boolean isVisible) {
        if (isVisible) {
            progress.show();
        } else {
            progress.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_log_in);
        // The introduction is started on top of this screen, and onCreate carries on, so the login
        // screen is below it when the introduction closes.
        if (UserInfo.getUserFirstTime(this)) {
            Intent introductionIntent = new Intent(this, IntroductionActivity.class);
            startActivity(introductionIntent);
        }

        initLoadingSpinner();

        phoneNumberMaskEdit = findViewById(R.id.phone_number_mask_edit);

        getCodeBtn = findViewById(R.id.get_code_btn);
        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber = String.valueOf(phoneNumberMaskEdit.getText());
                // Removes plus signs, parentheses, spaces, underscores and hyphens; the hyphen is
                // literal because it ends the character class.
                phoneNumber = phoneNumber.replaceAll("[+() _-]","");
                if (!phoneNumber.isEmpty()) {
                    // Drops the leading digit; the empty check keeps substring(1) from throwing.
                    // Example: "+7 (700) 123-45-67" becomes "77001234567", then "7001234567",
                    // which has 10 characters and is sent.
                    phoneNumber = phoneNumber.substring(1);
                }
                // A partly filled mask loses its underscores above and ends up shorter than 10, so
                // it gets the format toast instead of a request.
                if(phoneNumber.length() == 10) {
                    getRegisterCode();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.phone_number_format_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        TextView agreement = findViewById(R.id.text_login_service_agreement);

        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TermsReadingActivity.start(LogInActivity.this, TERMS_URL);
            }
        });

        // If stored user info exists, the main screen starts in a new task that clears this one.
        checkUserInfo();
        // Assigned after checkUserInfo, yet it is read only in request callbacks, and those run on
        // the main thread after a click, so after onCreate returns.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the dialog, then sends the normalized number to the register endpoint; both callbacks
     * hide the dialog.
     */
    private void getRegisterCode() {

        showLoadingAnimation(true);

        UserInterface userApiClient = ApiClient.getClient().create(UserInterface.class);
        userApiClient.registerUser(phoneNumber, "YOUR_API_KEY").enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                Log.d(TAG, "success");
                Log.d(TAG, response.toString());

                showLoadingAnimation(false);
                // Only a successful reply logs the start event and moves on; an unsuccessful reply
                // just hides the dialog and shows no message.
                if (response.isSuccessful()) {
                    mFirebaseAnalytics.logEvent("log_in_start", null);

                    Intent intent = new Intent(getApplicationContext(), ConfirmationActivity.class);
                    // The key must match the one ConfirmationActivity reads with getStringExtra.
                    intent.putExtra("PHONE_NUMBER", phoneNumber);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                showLoadingAnimation(false);
                Toast.makeText(getApplicationContext(), R.string.confirm_error, Toast.LENGTH_SHORT).show();
                Log.d(TAG, t.toString());
            }
        });
    }

    /**
     * NO_ANIMATION hides the jump to the main screen, and CLEAR_TASK removes this screen so back
     * does not return to the login form.
     */
    private void checkUserInfo() {
        if (UserInfo.checkUserInfo(getApplicationContext())) {
            Intent i = new Intent(this, TabManagerActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
        }
    }
}
