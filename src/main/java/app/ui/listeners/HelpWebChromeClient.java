/*
 * Keeps the help page's title view in step with the web page. Each title the WebView reports is
 * passed to the superclass, then written into titleView.
 */
package app.ui.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.example.sdklibrary.ui.activity.HelpActivity;

/**
 * 帮助页 — WebView 客户端，同步标题
 */
public class HelpWebChromeClient extends WebChromeClient {

    public final HelpActivity helpActivity;

    public HelpWebChromeClient(HelpActivity helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        helpActivity.titleView.setText(title);
    }
}
