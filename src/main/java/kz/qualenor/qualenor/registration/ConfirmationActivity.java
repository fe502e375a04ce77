/*
 * Second step of sign-in: takes the phone number the previous screen passed as the PHONE_NUMBER
 * extra and sends it, with the code the user types, to the confirm endpoint. On a successful reply
 * it stores the user's id, phone, code, name and avatar through UserInfo. It then registers the
 * Firebase messaging token with the server, and only once that call gets a reply does it save the
 * token and start TabManagerActivity in a fresh task. A network failure or an unsuccessful confirm
 * reply shows a toast and leaves the user on this screen.
 */
package kz.qualenor.qualenor.registration;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.TabManagerActivity;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.api.ApiClient;
import kz.qualenor.qualenor.api.NotificationInterface;
import kz.qualenor.qualenor.api.UserInterface;
import kz.qualenor.qualenor.data.model.notification.RegisterToken;
import kz.qualenor.qualenor.data.model.user.UserConfirm;
import kz.qualenor.qualenor.data.model.user.UserConfirmResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmationActivity extends AppCompatActivity {

    private static final String TAG = ConfirmationActivity.class.getSimpleName();

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private FirebaseAnalytics mFirebaseAnalytics;

    private Button confirmBtn;
    private EditText confirmationEditText;

    private String phoneNumber;
    private String confirmationCode;

    /**
     * Notification service, used only to register the messaging token; the user service for
     * confirmation is created anew on each confirmUser call.
     */
    private NotificationInterface mApiClient;

    /**
     * Filled from the confirm reply, then reused as the owner id when the token is registered.
     */
    private long userId;

    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation);

        // The dialog must exist before confirmUser can show or dismiss it.
        initLoadingSpinner();

        mApiClient = ApiClient.getClient().create(NotificationInterface.class);

        // Expected to hold the 10 digits LogInActivity validated before starting this screen.
        phoneNumber = getIntent().getStringExtra("PHONE_NUMBER");

        confirmationEditText = findViewById(R.id.confirmation_edit_text);

        confirmBtn = findViewById(R.id.confirm_code_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmationCode = confirmationEditText.getText().toString();
                // A request is sent only when the phone number has 10 characters and some code was
                // typed; otherwise the tap does nothing and shows no message.
                if(phoneNumber.length() == 10 && confirmationCode.length() > 0) {
                    confirmUser();
                }
            }
        });
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    /**
     * Not cancelable, so the back key cannot hide it while a request runs; showLoadingAnimation is
     * the only place that toggles it.
     */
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

    private void confirmUser() {

        // Shown before the request is enqueued; both callbacks of the confirm call hide it again.
        showLoadingAnimation(true);

        UserInterface userApiClient = ApiClient.getClient().create(UserInterface.class);
        userApiClient.confirmUser(phoneNumber, confirmationCode,
                "YOUR_API_KEY").enqueue(new Callback<UserConfirmResponse>() {
            @Override
            public void onResponse(Call<UserConfirmResponse> call, Response<UserConfirmResponse> response) {
                // Hidden first so it is dismissed on both branches; the token registration that
                // follows runs with no dialog shown.
                showLoadingAnimation(false);

                if(response.isSuccessful()) {
                    mFirebaseAnalytics.logEvent("log_in_complete", null);

                    UserConfirm model = response.body().getUserConfirm();
                    userId = model.getUserId();
                    String name = model.getUserName();
                    String avatar = model.getUserAvatarServerPath();

                    // The confirmation code is stored along with the id, phone number and name.
                    UserInfo.writeUserInfo(getApplicationContext(), userId, phoneNumber, confirmationCode, name);
                    UserInfo.setUserAvatar(ConfirmationActivity.this, avatar);

                    final String token = FirebaseInstanceId.getInstance().getToken();
                    mApiClient.registerToken(userId, token, "android_fcm",
                            "YOUR_API_KEY").enqueue(new Callback<RegisterToken>() {
                        // Retrofit calls onResponse for any HTTP reply, so an error status from
                        // token registration still saves the token and enters the app; only a
                        // network failure keeps the user here with a toast.
                        @Override
                        public void onResponse(Call<RegisterToken> call, Response<RegisterToken> response) {
                            Intent startIntent = new Intent(getApplicationContext(), TabManagerActivity.class);
                            startIntent.putExtra("confirm", "confirm");
                            // NEW_TASK with CLEAR_TASK drops the login and confirmation screens
                            // from the back stack, so pressing back on the main screen does not
                            // return here.
                            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            UserInfo.setUserRegistrationToken(ConfirmationActivity.this, token);
                            startActivity(startIntent);
                        }

                        @Override
                        public void onFailure(Call<RegisterToken> call, Throwable t) {
                            Toast.makeText(getApplicationContext(), R.string.confirm_error, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), R.string.confirm_error, Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<UserConfirmResponse> call, Throwable t) {
                showLoadingAnimation(false);
                Toast.makeText(getApplicationContext(), R.string.confirm_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The home arrow closes this screen and returns to the login screen; the settings item is
     * consumed without any action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
