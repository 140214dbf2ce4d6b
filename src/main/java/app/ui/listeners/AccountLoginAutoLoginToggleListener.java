/*
 * Click handler for the login screen's auto-login checkbox, flipping isChecked and swapping the
 * check image.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.utils.ResourceUtil;

public class AccountLoginAutoLoginToggleListener implements View.OnClickListener {
    private final AccountLogin activity;

    public AccountLoginAutoLoginToggleListener(AccountLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // After every click isChecked and rememberFlag hold opposite values: leaving the checked
        // state sets rememberFlag true, and entering it sets rememberFlag false.
        if (activity.isChecked) {
            activity.isChecked = false;
            activity.autoLoginImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "accept_useragreement_true"));
            activity.rememberFlag = true;
        } else {
            activity.isChecked = true;
            activity.rememberFlag = false;
            activity.autoLoginImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "accept_useragreement_false"));
        }
    }
}
