package app.ui.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.utils.ResourceUtil;

/**
 * Toggles password visibility on the login screen, using the same isChecked flag as the auto-login
 * toggle.
 */
public class AccountLoginPasswordToggleListener implements View.OnClickListener {
    private final AccountLogin activity;

    public AccountLoginPasswordToggleListener(AccountLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is shared, so clicking either toggle flips the state the other reads.
        if (activity.isChecked) {
            activity.isChecked = false;
            activity.lookPasswordImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "account_list_eye"));
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            activity.isChecked = true;
            activity.lookPasswordImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "show"));
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}
