/*
 * Requests an SMS code for the SMS register page. The trimmed phone text is kept on
 * smsRegister.phoneText, and an empty or spaces-only entry shows a reminder toast. Otherwise
 * requestSmsCode is called, not the requestSmsCodeByPhone call the phone register page uses.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import com.example.sdklibrary.ui.activity.SMSRegister;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;

import app.account.sync.AsynchronousOperationUtil;

/**
 * 短信注册页 -> 获取验证码
 */
public class SmsGetCodeListener implements View.OnClickListener {

    public final SMSRegister smsRegister;

    public SmsGetCodeListener(SMSRegister smsRegister) {
        this.smsRegister = smsRegister;
    }

    @Override
    public void onClick(View v) {
        smsRegister.phoneText = smsRegister.phoneEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(smsRegister.phoneText)) {
            AsynchronousOperationUtil.requestSmsCode(smsRegister.phoneText, 0, smsRegister.smsCodeListener);
        } else {
            ToastUtil.showInfo(smsRegister.context, LanguageUtils.lanuage(smsRegister.context, "syhw_phone_input_null_remind"));
        }
    }
}
