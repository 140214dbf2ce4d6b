/*
 * Controls page loading for MolPayActivity's WebView: an SSL error cancels the load, and every
 * link navigation is handled here instead of by the WebView's default, going either to an external
 * app or back into the same WebView.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Base64;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.sdklibrary.ui.activity.MolPayActivity;

public class MolPayWebViewClient extends WebViewClient {
    public final MolPayActivity activity;

    public MolPayWebViewClient(MolPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load of the page whose certificate check failed.
        handler.cancel();
        super.toString();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = new String(Base64.decode("YWxpcGF5cw==".getBytes(), Base64.DEFAULT));
        String host = new String(Base64.decode("cGxhdGZvcm1hcGk=".getBytes(), Base64.DEFAULT));
        // Links to this scheme are handed to an external app instead of the WebView
        if (request.getUrl().toString().contains(scheme + "://" + host)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app for the link on this device: the page stays open.
                e.printStackTrace();
            }
        } else {
            view.loadUrl(request.getUrl().toString());
        }
        // Returning true tells the WebView this method handled the URL, so it does not also load
        // it on its own.
        return true;
    }
}
