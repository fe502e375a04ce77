package kz.qualenor.qualenor;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link that a page opens inside the same WebView instead of handing it to a browser.
 */
public class KazWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
