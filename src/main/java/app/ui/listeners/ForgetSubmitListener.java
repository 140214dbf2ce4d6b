/*
 * Reads email, code and new password from ForgetActivity's fields, stores them back on the
 * activity, and after validation sends them with modifyName and an sms type to
 * AsynchronousOperationUtil.resetPasswordByEmail, whose reply goes to resetPwdListener. Each
 * failed check shows a localized info toast and sends nothing.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.ui.activity.ForgetActivity;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;

import app.account.sync.AsynchronousOperationUtil;

import java.util.HashMap;

public class ForgetSubmitListener implements View.OnClickListener {
    public final ForgetActivity forgetActivity;

    public ForgetSubmitListener(ForgetActivity forgetActivity) {
        this.forgetActivity = forgetActivity;
    }

    @Override
    public void onClick(View v) {
        // The email field's text is stored as the email and sent under the "email" key below,
        // trimmed as it was when the code was asked for.
        forgetActivity.email = forgetActivity.emailEdit.getText().toString().trim();
        // Unlike the email, the code and password are taken untrimmed, so surrounding spaces count
        // toward the password's length.
        forgetActivity.verifyCode = forgetActivity.smsCodeEdit.getText().toString();
        forgetActivity.newPassword = forgetActivity.newPswEdit.getText().toString();
        if (TextUtils.isEmpty(forgetActivity.email) || TextUtils.isEmpty(forgetActivity.verifyCode) || TextUtils.isEmpty(forgetActivity.newPassword)) {
            ToastUtil.showInfo(this.forgetActivity.context, LanguageUtils.lanuage(forgetActivity.context, "syhw_message_input_null_remind"));
        } else if (forgetActivity.newPassword.length() < 6 || forgetActivity.newPassword.length() > 20) {
            ToastUtil.showInfo(this.forgetActivity.context, LanguageUtils.lanuage(forgetActivity.context, "syhw_password_length_remind"));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("sms_type", LeLanConfig.getsms_type(3));
            params.put("email", forgetActivity.email);
            params.put("code", forgetActivity.verifyCode);
            params.put("password", forgetActivity.newPassword);
            // modifyName is not validated here; it is sent under "name" exactly as the activity
            // holds it.
            params.put("name", forgetActivity.modifyName);
            AsynchronousOperationUtil.resetPasswordByEmail(params, forgetActivity.resetPwdListener);
        }
    }
}
