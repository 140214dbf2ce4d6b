package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import app.account.sync.AsynchronousOperationUtil;

import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.ui.activity.PhoneBinding;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;

import java.util.HashMap;

public class PhoneBindingVerifySubmitListener implements View.OnClickListener {
    private final PhoneBinding binding;

    public PhoneBindingVerifySubmitListener(PhoneBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        // The phone number is trimmed, as it was when the code was sent. The map carries the code,
        // the sms_type for type 2, the phone number and the binding token.
        binding.phoneNumber = binding.phoneEdit.getText().toString().trim();
        binding.smsCode = binding.smsCodeEdit.getText().toString();
        // Both the phone number and the code must be non-empty; otherwise only a toast is shown.
        if (!TextUtils.isEmpty(binding.phoneNumber) && !TextUtils.isEmpty(binding.smsCode)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("code", binding.smsCode);
            hashMap.put("sms_type", LeLanConfig.getsms_type(2));
            hashMap.put("phone_number", binding.phoneNumber);
            hashMap.put("token", binding.token);
            AsynchronousOperationUtil.bindPhone(hashMap, binding.phoneBindListener);
        } else {
            ToastUtil.showInfo(binding.context, LanguageUtils.lanuage(binding.context, "syhw_phone_and_code_input_null_remind"));
        }
    }
}
