/*
 * Clear-icon handler for the registration account field that empties the text, removes focus and
 * hides accountClearImage; the account focus listener shows the icon again when the field regains
 * focus.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountRegister;

/**
 * 账号输入框清空
 */
public class AccountRegisterClearListener implements View.OnClickListener {
    private final AccountRegister register;

    public AccountRegisterClearListener(AccountRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        register.accountEdit.setText(null);
        register.accountEdit.clearFocus();
        register.accountClearImage.setVisibility(View.GONE);
    }
}
