/*
 * Requests an SMS code for the phone register page once a phone number has been entered.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import com.example.sdklibrary.ui.activity.PhoneRegister;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;

import app.account.sync.AsynchronousOperationUtil;

/**
 * 手机注册页 — 获取验证码
 */
public class PhoneGetCodeListener implements View.OnClickListener {

    public final PhoneRegister phoneRegister;

    public PhoneGetCodeListener(PhoneRegister phoneRegister) {
        this.phoneRegister = phoneRegister;
    }

    @Override
    public void onClick(View v) {
        // The trimmed number is kept on phoneRegister.phoneNumber, which
        // PhoneRegisterSubmitListener also rewrites. Input of only spaces trims to empty and gets
        // the reminder toast instead of a request.
        phoneRegister.phoneNumber = phoneRegister.phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneRegister.phoneNumber)) {
            AsynchronousOperationUtil.requestSmsCodeByPhone(phoneRegister.phoneNumber, 0, phoneRegister.smsCoderegisterlistener);
        } else {
            ToastUtil.showInfo(phoneRegister.context, LanguageUtils.lanuage(phoneRegister.context, "syhw_phone_input_null_remind"));
        }
    }
}
