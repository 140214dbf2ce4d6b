/*
 * Back button for the in-app payment web page.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.MolPayActivity;

public class MolPayBackListener implements View.OnClickListener {
    private final MolPayActivity activity;

    public MolPayBackListener(MolPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Steps back through the web view's history first and closes the activity only when no
        // earlier page exists.
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
