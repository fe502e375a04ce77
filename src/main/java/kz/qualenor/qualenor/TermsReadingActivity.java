package kz.qualenor.qualenor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;

/**
 * Shows the service agreement page at the URL it is started with.
 */
public class TermsReadingActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "URL";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, TermsReadingActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_service_agreement);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        WebView serviceTerms = findViewById(R.id.activity_terms_reading);
        serviceTerms.getSettings().setJavaScriptEnabled(true);
        serviceTerms.setWebViewClient(new KazWebViewClient());
        serviceTerms.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
