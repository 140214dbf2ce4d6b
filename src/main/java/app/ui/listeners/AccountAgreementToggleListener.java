package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountRegister;
import com.example.sdklibrary.utils.ResourceUtil;

/**
 * 账号注册页 — 用户协议勾选切换
 */
public class AccountAgreementToggleListener implements View.OnClickListener {

    public final AccountRegister accountRegister;

    public AccountAgreementToggleListener(AccountRegister accountRegister) {
        this.accountRegister = accountRegister;
    }

    @Override
    public void onClick(View v) {
        // agreeChecked holds the agreement state for the account register page. The checkbox
        // image is switched with it so the view always matches the flag.
        if (accountRegister.agreeChecked) {
            accountRegister.agreeChecked = false;
            accountRegister.agreeImage.setImageResource(
                    ResourceUtil.getDrawableId(accountRegister.context, "accept_useragreement_false"));
        } else {
            accountRegister.agreeChecked = true;
            accountRegister.agreeImage.setImageResource(
                    ResourceUtil.getDrawableId(accountRegister.context, "accept_useragreement_true"));
        }
    }
}
