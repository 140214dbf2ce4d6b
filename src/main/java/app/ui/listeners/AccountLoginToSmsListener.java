/*
 * Sends the account login page to the SMS register page through activityJumpAndFinish.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.ui.activity.SMSRegister;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.StartActivityUtil;

/**
 * 账号登陆页 -> 短信注册页
 */
public class AccountLoginToSmsListener implements View.OnClickListener {

    public final AccountLogin accountLogin;

    public AccountLoginToSmsListener(AccountLogin accountLogin) {
        this.accountLogin = accountLogin;
    }

    @Override
    public void onClick(View v) {
        // GeneralUtils.isFastClick filters repeated taps. The jump runs only when it returns
        // false, so a tap it treats as too quick does nothing.
        if (!GeneralUtils.isFastClick()) {
            StartActivityUtil.activityJumpAndFinish(accountLogin, SMSRegister.class);
        }
    }
}
