/*
 * Submits SMS registration with a phone number and code, without a password, through loginWithMode
 * with mode 1 and the page's loginListener.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.ui.activity.SMSRegister;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;

import java.util.HashMap;

import app.account.sync.AsynchronousOperationUtil;

/**
 * 短信注册页 -> 提交
 */
public class SmsRegisterSubmitListener implements View.OnClickListener {

    public final SMSRegister smsRegister;

    public SmsRegisterSubmitListener(SMSRegister smsRegister) {
        this.smsRegister = smsRegister;
    }

    @Override
    public void onClick(View v) {
        // Both fields are read and stored on the page before the isCheck test, so they are
        // refreshed even when the agreement box is unchecked.
        smsRegister.phoneText = smsRegister.phoneEditText.getText().toString().trim();
        smsRegister.codeText = smsRegister.codeEditText.getText().toString().trim();
        if (smsRegister.isCheck) {
            // If either field is empty after trimming, one combined reminder toast is shown. No
            // format or length check is made on the phone or code.
            if (!TextUtils.isEmpty(smsRegister.phoneText) && !TextUtils.isEmpty(smsRegister.codeText)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("code", smsRegister.codeText);
                params.put("sms_type", LeLanConfig.getsms_type(0));
                params.put("phone_number", smsRegister.phoneText);
                AsynchronousOperationUtil.loginWithMode(smsRegister.context, params, 1, smsRegister.loginListener);
            } else {
                ToastUtil.showInfo(smsRegister.context, LanguageUtils.lanuage(smsRegister.context, "syhw_phone_and_code_input_null_remind"));
            }
        } else {
            ToastUtil.showInfo(smsRegister.context, LanguageUtils.lanuage(smsRegister.context, "syhw_please_agree_protocol"));
        }
    }
}
