/*
 * Submit handler for the login form. It copies both fields into the login activity and checks that
 * neither is empty, then starts an asynchronous login whose outcome goes to login.loginListener.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import app.account.sync.AsynchronousOperationUtil;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;

import java.util.HashMap;

public class AccountLoginSubmitListener implements View.OnClickListener {
    private final AccountLogin login;

    public AccountLoginSubmitListener(AccountLogin login) { this.login = login; }

    @Override
    public void onClick(View v) {
        // Unlike the account-input handoff, the name is not trimmed here, so leading or trailing
        // spaces go into the request map as typed.
        login.accountName = login.accountEdit.getText().toString();
        login.accountPassword = login.passwordEdit.getText().toString();
        // The button is disabled before validation; only the empty-field branch below re-enables
        // it, and this handler does not re-enable it on the request path.
        login.loginButton.setClickable(false);
        if (!TextUtils.isEmpty(login.accountName) && !TextUtils.isEmpty(login.accountPassword)) {
            login.showLoadingDialog();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("name", login.accountName);
            hashMap.put("password", login.accountPassword);
            // The map holds the keys name and password, and the mode argument is passed as 0.
            AsynchronousOperationUtil.loginWithMode(login.context, hashMap, 0, login.loginListener);
        } else {
            ToastUtil.showInfo(login.context, LanguageUtils.lanuage(login.context, "syhw_password_null_remind"));
            login.loginButton.setClickable(true);
        }
    }
}
