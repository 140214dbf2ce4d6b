/*
 * Validates the register form and, if it passes, sends name, password and user type to
 * AsynchronousOperationUtil.registerAccount, whose result is delivered to the activity's
 * allbackListener. The field texts are written back into the activity's accountName and password
 * fields before they are checked, so the activity holds the last submitted values even when
 * validation fails. Every failed check shows a localized info toast and sends nothing.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.example.sdklibrary.ui.activity.AccountRegister;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.log.LeLanLog;

import app.account.sync.AsynchronousOperationUtil;

import java.util.HashMap;

public class AccountRegisterSubmitListener implements View.OnClickListener {
    public final AccountRegister registerActivity;

    public AccountRegisterSubmitListener(AccountRegister registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is read or sent until agreeChecked is set; otherwise only a short toast asking
        // for agreement appears.
        if (registerActivity.agreeChecked) {
            registerActivity.accountName = registerActivity.accountEdit.getText().toString();
            registerActivity.password = registerActivity.pswEdit.getText().toString();
            if (TextUtils.isEmpty(registerActivity.accountName) || TextUtils.isEmpty(registerActivity.password)) {
                ToastUtil.showInfo(registerActivity.context, LanguageUtils.lanuage(registerActivity.context, "syhw_password_null_remind"));
            } else if (registerActivity.password.length() < 6 || registerActivity.password.length() > 20) {
                ToastUtil.showInfo(registerActivity.context, LanguageUtils.lanuage(registerActivity.context, "syhw_password_length_remind"));
            } else {
                HashMap<String, String> allbackParams = new HashMap<>();
                allbackParams.put("name", registerActivity.accountName);
                allbackParams.put("password", registerActivity.password);
                // Compares against the randomAccount and randomPassword kept on the activity;
                // equals is called on those fields, so they must be non-null by the time the form
                // passes validation.
                if (registerActivity.randomAccount.equals(registerActivity.accountName) && registerActivity.randomPassword.equals(registerActivity.password)) {
                    allbackParams.put("user_type", "1");
                    LeLanLog.e("onClick  一键注册");
                } else {
                    LeLanLog.e("onClick  手动注册");
                    allbackParams.put("user_type", "1");
                }
                // The request goes out asynchronously, so this handler returns at once and the
                // outcome arrives only through allbackListener.
                AsynchronousOperationUtil.registerAccount(allbackParams, registerActivity.allbackListener);
            }
        } else {
            Toast.makeText(registerActivity, LanguageUtils.lanuage(registerActivity.context, "syhw_please_agree_protocol"), Toast.LENGTH_SHORT).show();
        }
    }
}
