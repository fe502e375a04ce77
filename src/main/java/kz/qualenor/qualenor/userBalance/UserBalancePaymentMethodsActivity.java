/*
 * Shows the user's current balance and offers two ways to top it up: the card row opens
 * UserBalanceEpayMethodActivity and the mobile row opens UserBalanceMobileMethodActivity. The
 * balance is requested from ProfileModel in every onResume, so coming back from a top-up screen
 * fetches it again. onBalanceSuccess writes the new value into the text view.
 */
package kz.qualenor.qualenor.userBalance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.profile.model.ProfileModel;

public class UserBalancePaymentMethodsActivity extends AppCompatActivity implements
                ProfileModel.ProfileBalanceListener {

    String TAG = UserBalancePaymentMethodsActivity.class.getSimpleName();

    TextView balanceTextView;

    LinearLayout cardMethodRow;
    LinearLayout mobileMethodRow;

    ProfileModel mProfileModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_balance_payment_methods);

        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mProfileModel = ProfileModel.getInstance();

        balanceTextView = findViewById(R.id.balance_text_view);

        cardMethodRow = findViewById(R.id.card_method);
        cardMethodRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), UserBalanceEpayMethodActivity.class);
                startActivity(intent);
            }
        });

        mobileMethodRow = findViewById(R.id.beeline_method);
        mobileMethodRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), UserBalanceMobileMethodActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * The toolbar's up arrow closes this screen; any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The result arrives through onBalanceSuccess or onBalanceError on this activity.
     */
    protected void initUserBalance() {
        mProfileModel.getUserBalance(
                UserInfo.getUserId(getApplicationContext()),
                UserBalancePaymentMethodsActivity.this
        );
    }

    /**
     * Running the request here instead of in onCreate refreshes the balance each time the screen
     * becomes visible again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initUserBalance();
    }

    @Override
    public void onBalanceSuccess(int amount) {
        Log.d(TAG, "user balance: " + amount);
        // Appends the unit suffix, so 500 is shown as "500 ед.".
        String balanceText = amount + " ед.";
        balanceTextView.setText(balanceText);
    }

    /**
     * Does nothing, so the text view keeps whatever it showed before.
     */
    @Override
    public void onBalanceError() {

    }
}
