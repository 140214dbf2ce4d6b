/*
 * Handles the Facebook login button by showing the page's loading dialog, then starting login on
 * facebookLogin, so the dialog is already up when the flow begins.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;

/**
 * 登录按钮 -> 显示加载框并发起 login 登录流程
 */
public class AccountLoginFacebookListener implements View.OnClickListener {

    public final AccountLogin accountLogin;

    public AccountLoginFacebookListener(AccountLogin accountLogin) {
        this.accountLogin = accountLogin;
    }

    @Override
    public void onClick(View v) {
        accountLogin.showLoadingDialog();
        accountLogin.facebookLogin.login();
    }
}
