/*
 * Close button on the help page. It finishes HelpActivity at once, skipping the WebView history
 * that HelpBackListener walks first.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.HelpActivity;

/**
 * 帮助页 — 关闭按钮
 */
public class HelpCloseListener implements View.OnClickListener {

    public final HelpActivity helpActivity;

    public HelpCloseListener(HelpActivity helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public void onClick(View v) {
        helpActivity.finish();
    }
}
