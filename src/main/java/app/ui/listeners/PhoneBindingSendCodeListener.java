/*
 * Send-code handler on the phone binding page. It trims the typed number, stores it in
 * binding.phoneNumber and requests an SMS code asynchronously, with the result going to
 * binding.smsCodeListener.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import app.account.sync.AsynchronousOperationUtil;

import com.example.sdklibrary.ui.activity.PhoneBinding;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;

public class PhoneBindingSendCodeListener implements View.OnClickListener {
    private final PhoneBinding binding;

    public PhoneBindingSendCodeListener(PhoneBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        binding.phoneNumber = binding.phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(binding.phoneNumber)) {
            // Type 2 is passed here, the same value the bind submission uses for its sms_type;
            // unlike the email request, the button is not disabled first.
            AsynchronousOperationUtil.requestVerifyCode(binding.phoneNumber, 2, binding.smsCodeListener);
        } else {
            ToastUtil.showInfo(binding.context, LanguageUtils.lanuage(binding.context, "syhw_phone_input_null_remind"));
        }
    }
}
