/*
 * Close click handler for the user agreement screen; it finishes the activity at once and skips
 * any WebView history the back handler would walk.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.UseragreementActivity;

public class UserAgreementCloseListener implements View.OnClickListener{

    public final UseragreementActivity activity;

    public UserAgreementCloseListener(UseragreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
