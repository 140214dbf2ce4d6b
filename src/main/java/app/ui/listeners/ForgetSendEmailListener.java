/*
 * Send-email handler on the forgot-password page. It reads and trims the email, then requests a
 * verification code asynchronously with type 3; the result goes to activity.emailCodeListener.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import app.account.sync.AsynchronousOperationUtil;

import com.example.sdklibrary.ui.activity.ForgetActivity;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;

/**
 * 忘记密码页发送邮件
 */
public class ForgetSendEmailListener implements View.OnClickListener {
    private final ForgetActivity activity;

    public ForgetSendEmailListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.email = activity.emailEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(activity.email)) {
            // The button is disabled before the request goes out, so a second tap cannot send
            // another; this handler never re-enables it.
            activity.getSmsCodeButton.setEnabled(false);
            AsynchronousOperationUtil.requestVerifyCode(activity.email, 3, activity.emailCodeListener);
        } else {
            // An empty or all-space entry sends nothing and leaves the button enabled.
            ToastUtil.showInfo(activity.context, LanguageUtils.lanuage(activity.context, "syhw_email_input_null_remind"));
        }
    }
}
