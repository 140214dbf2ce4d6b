/*
 * Clear-icon handler for the new password field on the forgot-password page: it empties the field,
 * removes its focus and hides pswDeleteImage.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.ForgetActivity;

/**
 * 忘记密码页密码清空
 */
public class ForgetClearPasswordListener implements View.OnClickListener {
    private final ForgetActivity activity;

    public ForgetClearPasswordListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.newPswEdit.setText(null);
        activity.newPswEdit.clearFocus();
        activity.pswDeleteImage.setVisibility(View.GONE);
    }
}
