/*
 * WebChromeClient for the user agreement page that copies each page title reported by the WebView
 * into the activity's titleView, after the base class has handled the event.
 */
package app.ui.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.example.sdklibrary.ui.activity.UseragreementActivity;

public class AgreementWebChromeClient extends WebChromeClient {
    private final UseragreementActivity activity;

    public AgreementWebChromeClient(UseragreementActivity activity) { this.activity = activity; }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleView.setText(title);
    }
}
