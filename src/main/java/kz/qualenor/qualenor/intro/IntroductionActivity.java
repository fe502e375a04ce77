package kz.qualenor.qualenor.intro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.UserInfo;

/**
 * Shown once, on top of the login screen, at the first start. Leaving it (the start button or
 * back) records that the user has seen it.
 */
public class IntroductionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        findViewById(R.id.intro_start_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        UserInfo.setUserFirstTime(this, false);
        super.finish();
    }
}
