/*
 * Flips a flag on the shared login activity and reapplies the matching transformation and eye
 * image to the single password field, so the state lives in the activity rather than in this
 * listener.
 */
package app.ui.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.utils.ResourceUtil;

/**
 * Toggles password visibility on the login screen (its own flag, passwordShown).
 */
public class AccountLoginPasswordToggleListener implements View.OnClickListener {
    private final AccountLogin activity;

    public AccountLoginPasswordToggleListener(AccountLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.passwordShown) {
            activity.passwordShown = false;
            activity.lookPasswordImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "account_list_eye"));
            // PasswordTransformationMethod draws each character as a dot and leaves the stored
            // text unchanged.
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            activity.passwordShown = true;
            activity.lookPasswordImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "show"));
            // HideReturnsTransformationMethod shows the characters as typed and only replaces
            // carriage returns, which is what makes the password readable.
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}
