/*
 * Focus handler for the registration account field. When the field gains focus, it shows the
 * account clear icon, hides the password clear icon and takes focus off the password field; losing
 * focus does nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountRegister;

/**
 * 账号输入框 获取焦点
 */
public class AccountRegisterAccountFocusListener implements View.OnFocusChangeListener {
    private final AccountRegister register;

    public AccountRegisterAccountFocusListener(AccountRegister register) {
        this.register = register;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            register.accountClearImage.setVisibility(View.VISIBLE);
            register.pswClearImage.setVisibility(View.GONE);
            register.pswEdit.clearFocus();
        }
    }
}
