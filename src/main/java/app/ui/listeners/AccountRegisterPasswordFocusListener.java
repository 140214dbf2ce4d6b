/*
 * Focus handler for the registration password field, the mirror of the account focus listener: on
 * gaining focus it shows the password clear icon, hides the account one and takes focus off the
 * account field.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountRegister;

/**
 * 密码输入框 获取焦点
 */
public class AccountRegisterPasswordFocusListener implements View.OnFocusChangeListener {
    private final AccountRegister register;

    public AccountRegisterPasswordFocusListener(AccountRegister register) {
        this.register = register;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            register.pswClearImage.setVisibility(View.VISIBLE);
            register.accountClearImage.setVisibility(View.GONE);
            register.accountEdit.clearFocus();
        }
    }
}
