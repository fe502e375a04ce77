package kz.qualenor.qualenor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows a fixed alert with a title and a message as soon as the activity is created.
 */
public class SystemNotificationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notification);

        AlertDialog.Builder buildImportant = new AlertDialog.Builder(this);

        buildImportant.setTitle("This is notification");
        buildImportant.setMessage("And this is message");
        buildImportant.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        // show() creates and displays a dialog from the builder's settings at the moment it is
        // called, so the dismiss listener is set before it.
        buildImportant.show();
    }
}
