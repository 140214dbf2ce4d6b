/*
 * Opens the user agreement page from the account register page by passing the register activity
 * and UseragreementActivity to StartActivityUtil.activityJumpNotFinish. The login-page listeners
 * use activityJumpAndFinish instead.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountRegister;
import com.example.sdklibrary.ui.activity.UseragreementActivity;
import com.example.sdklibrary.utils.StartActivityUtil;

/**
 * 账号注册页 — 打开用户协议页面
 */
public class AccountAgreementOpenListener implements View.OnClickListener {

    public final AccountRegister accountRegister;

    public AccountAgreementOpenListener(AccountRegister accountRegister) {
        this.accountRegister = accountRegister;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpNotFinish(accountRegister, UseragreementActivity.class);
    }
}
