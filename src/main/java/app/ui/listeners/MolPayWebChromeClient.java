/*
 * Chrome client for the payment web view that mirrors each page title into the activity's title
 * bar.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.example.sdklibrary.ui.activity.MolPayActivity;

public class MolPayWebChromeClient extends WebChromeClient {
    private final MolPayActivity activity;

    public MolPayWebChromeClient(MolPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A null or empty title falls back to a fixed label chosen by payType: only the exact
        // string paypal picks the first label, and any other value, including null, picks the
        // second.
        if(TextUtils.isEmpty(title)){
            if("paypal".equals(activity.payType)) {
                activity.titleView.setText("Paypal");
            }else{
                activity.titleView.setText("Razer Gold");
            }
        }else {
            activity.titleView.setText(title);
        }
    }
}
