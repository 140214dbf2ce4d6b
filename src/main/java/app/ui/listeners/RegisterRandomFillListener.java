/*
 * Random-fill handler on the registration page. It calls StringUtils.getStringRandom(8) once for
 * the account and once for the password, keeps the results in randomAccount and randomPassword,
 * and writes them into the two fields.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountRegister;
import com.example.sdklibrary.utils.StringUtils;

/**
 * 账号注册页随机填充
 */
public class RegisterRandomFillListener implements View.OnClickListener {
    private final AccountRegister register;

    public RegisterRandomFillListener(AccountRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        register.randomAccount = StringUtils.getStringRandom(8);
        register.randomPassword = StringUtils.getStringRandom(8);
        register.accountEdit.setText(register.randomAccount);
        register.pswEdit.setText(register.randomPassword);
    }
}
