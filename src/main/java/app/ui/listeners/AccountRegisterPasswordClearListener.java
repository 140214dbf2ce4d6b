/*
 * Clear-icon handler for the registration password field that empties the text, removes focus and
 * hides pswClearImage; the password focus listener shows the icon again when the field regains
 * focus.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountRegister;

/**
 * 密码输入框清空
 */
public class AccountRegisterPasswordClearListener implements View.OnClickListener {
    private final AccountRegister register;

    public AccountRegisterPasswordClearListener(AccountRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        register.pswEdit.setText(null);
        register.pswEdit.clearFocus();
        register.pswClearImage.setVisibility(View.GONE);
    }
}
