package kz.qualenor.qualenor.payment;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the bank's card payment page (a billing service that cannot be had here). It takes
 * the signed order it is started with and always answers unpaid: result code 2, the code its
 * callers read as a failed payment.
 */
public class EpayActivity extends Activity {
    public static final int RESULT_UNPAID = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_UNPAID);
        finish();
    }
}
