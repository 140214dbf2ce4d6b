/*
 * Focus handler on the forgot-password page. Whenever its view gains focus, it hides both clear
 * icons and takes focus off the email and new password fields; losing focus changes nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.ForgetActivity;

/**
 * 忘记密码页输入框焦点变化 隐藏清空按钮
 */
public class ForgetFocusChangeListener implements View.OnFocusChangeListener {
    private final ForgetActivity activity;

    public ForgetFocusChangeListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.deleteImage.setVisibility(View.GONE);
            activity.emailEdit.clearFocus();
            activity.pswDeleteImage.setVisibility(View.GONE);
            activity.newPswEdit.clearFocus();
        }
    }
}
