/*
 * Shows the service agreement page in a WebView from the fragment_service_agreement layout. The
 * page is loaded in onViewCreated, once the layout exists, with JavaScript on and a
 * KazWebViewClient attached.
 */
package kz.qualenor.qualenor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class ServiceAgreementFragment extends Fragment {
    public ServiceAgreementFragment() {
        // Needs an empty constructor.
    }

    /**
     * Returns a new fragment each time; it takes no arguments.
     */
    public static ServiceAgreementFragment getInstance() {
        return new ServiceAgreementFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_agreement, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebView serviceTerms = view.findViewById(R.id.activity_terms_reading);
        // Turned on before loadUrl, so scripts on the page can run from the first load.
        serviceTerms.getSettings().setJavaScriptEnabled(true);
        serviceTerms.loadUrl("http://autoparts.example/Agreements/");
        serviceTerms.setWebViewClient(new KazWebViewClient());
    }
}
