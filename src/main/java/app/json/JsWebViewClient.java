/*
 * Intercepts WebView navigation so that URLs with the "js" scheme are consumed instead of loaded.
 * For the "jstojava" authority, it reads the arg1 and arg2 query parameters and posts a task to
 * the bridge's main-thread handler.
 */
package app.json;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class JsWebViewClient extends WebViewClient {
    public final AccountCenterBridge bridge;

    public JsWebViewClient(AccountCenterBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        Uri uri = Uri.parse(s);
        if (uri.getScheme().equals("js")) {
            if (uri.getAuthority().equals("jstojava")) {

                String arg1 = uri.getQueryParameter("arg1");
                String arg2 = uri.getQueryParameter("arg2");

                bridge.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }
            // Returning true for any "js" URL, whatever its authority, keeps the WebView from
            // loading it; other schemes go to the default handling.
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, s);
    }


}
