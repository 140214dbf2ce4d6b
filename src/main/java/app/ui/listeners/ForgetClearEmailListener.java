/*
 * Clear-icon handler for the email field on the forgot-password page: it empties the field,
 * removes its focus and hides deleteImage until something shows it again.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.ForgetActivity;

/**
 * 忘记密码页邮箱清空
 */
public class ForgetClearEmailListener implements View.OnClickListener {
    private final ForgetActivity activity;

    public ForgetClearEmailListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emailEdit.setText(null);
        activity.emailEdit.clearFocus();
        activity.deleteImage.setVisibility(View.GONE);
    }
}
