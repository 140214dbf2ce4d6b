/*
 * Focus listener for the account name field on the binding page. When that field gains focus,
 * focus is cleared from the password field; losing focus changes nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingSyAccountActivity;

/**
 * 获得焦点时，清除密码输入框焦点
 */
public class BindingSyAccountNameFocusListener implements View.OnFocusChangeListener {

    public final BindingSyAccountActivity bindingActivity;

    public BindingSyAccountNameFocusListener(BindingSyAccountActivity bindingActivity) {
        this.bindingActivity = bindingActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            bindingActivity.passwordEdit.clearFocus();
        }
    }
}
