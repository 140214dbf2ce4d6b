/*
 * Sends the account login page to the switch account page through
 * StartActivityUtil.activityJumpAndFinish. No extras are passed, whereas
 * BindingAccountSwitchListener sets isBack to true on its own intent.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.ui.activity.SwitchAccountNewActivity;
import com.example.sdklibrary.utils.StartActivityUtil;

/**
 * 账号登陆页 -> 切换账号页
 */
public class AccountLoginToSwitchListener implements View.OnClickListener {

    public final AccountLogin accountLogin;

    public AccountLoginToSwitchListener(AccountLogin accountLogin) {
        this.accountLogin = accountLogin;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpAndFinish(accountLogin, SwitchAccountNewActivity.class);
    }
}
