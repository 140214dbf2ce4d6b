/*
 * Back button on the help page. It walks back through the WebView's history first and finishes the
 * page only when there is no earlier page to return to.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.HelpActivity;

/**
 * 帮助页 — 返回按钮
 */
public class HelpBackListener implements View.OnClickListener {

    public final HelpActivity helpActivity;

    public HelpBackListener(HelpActivity helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public void onClick(View v) {
        if (helpActivity.webView.canGoBack()) {
            helpActivity.webView.goBack();
        } else {
            helpActivity.finish();
        }
    }
}
