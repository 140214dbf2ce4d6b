/*
 * Submits phone registration. The agreement box must be checked first. Then the phone number, SMS
 * code and password are read, trimmed and stored on the page, and the request goes through
 * loginWithMode with mode 2 and the page's loginlistener.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.ui.activity.PhoneRegister;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;

import java.util.HashMap;

import app.account.sync.AsynchronousOperationUtil;

/**
 * 手机注册页 — 提交注册
 */
public class PhoneRegisterSubmitListener implements View.OnClickListener {

    public final PhoneRegister phoneRegister;

    public PhoneRegisterSubmitListener(PhoneRegister phoneRegister) {
        this.phoneRegister = phoneRegister;
    }

    @Override
    public void onClick(View v) {
        if (phoneRegister.agreeChecked) {
            phoneRegister.phoneNumber = phoneRegister.phoneEdit.getText().toString().trim();
            phoneRegister.smsCode = phoneRegister.smsCodeEdit.getText().toString().trim();
            phoneRegister.password = phoneRegister.passwordEdit.getText().toString().trim();
            // The parameter map is filled before the fields are validated, so it is built even
            // when a check below rejects the input.
            HashMap<String, String> params = new HashMap<>();
            params.put("code", phoneRegister.smsCode);
            params.put("sms_type", LeLanConfig.getsms_type(0));
            params.put("password", phoneRegister.password);
            params.put("phone_number", phoneRegister.phoneNumber);

            if (TextUtils.isEmpty(phoneRegister.phoneNumber) || TextUtils.isEmpty(phoneRegister.smsCode) || TextUtils.isEmpty(phoneRegister.password)) {
                ToastUtil.showInfo(phoneRegister.context, LanguageUtils.lanuage(phoneRegister.context, "syhw_message_input_null_remind"));
            } else if (phoneRegister.password.length() < 6 || phoneRegister.password.length() > 20) {
                ToastUtil.showInfo(phoneRegister.context, LanguageUtils.lanuage(phoneRegister.context, "syhw_password_length_remind"));
            } else {
                AsynchronousOperationUtil.loginWithMode(phoneRegister.context, params, 2, phoneRegister.loginlistener);
            }
        } else {
            ToastUtil.showInfo(phoneRegister.context, LanguageUtils.lanuage(phoneRegister.context, "syhw_please_agree_protocol"));
        }
    }
}
