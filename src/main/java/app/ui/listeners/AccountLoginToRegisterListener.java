/*
 * Sends the account login page to the account register page through
 * StartActivityUtil.activityJumpAndFinish. Unlike the link to the SMS page, this jump has no
 * fast-click guard, so every click triggers it.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.ui.activity.AccountRegister;
import com.example.sdklibrary.utils.StartActivityUtil;

/**
 * 账号登陆页 -> 账号注册页
 */
public class AccountLoginToRegisterListener implements View.OnClickListener {

    public final AccountLogin accountLogin;

    public AccountLoginToRegisterListener(AccountLogin accountLogin) {
        this.accountLogin = accountLogin;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpAndFinish(accountLogin, AccountRegister.class);
    }
}
