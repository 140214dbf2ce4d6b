/*
 * Back click handler for the user agreement screen: it steps back in the WebView's history when
 * there is a page to return to, and finishes the activity otherwise.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.UseragreementActivity;

public class UserAgreementBackListener implements View.OnClickListener{

    public final UseragreementActivity activity;

    public UserAgreementBackListener(UseragreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
