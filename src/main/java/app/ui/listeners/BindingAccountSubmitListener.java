/*
 * Reads the email and code fields of the binding screen, builds the request parameters and hands
 * them to the async helper, which reports its result to the activity's bindingListener.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import app.account.sync.AsynchronousOperationUtil;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.ui.activity.BindingAccountActivity;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;

import java.util.HashMap;

/**
 * Submits the email binding, with the code field's text stored in verifyCode.
 */
public class BindingAccountSubmitListener implements View.OnClickListener {
    private final BindingAccountActivity activity;

    public BindingAccountSubmitListener(BindingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both values are trimmed and stored on the activity as well as sent, so whitespace-only
        // input counts as empty.
        activity.email = activity.emailEdit.getText().toString().trim();
        activity.verifyCode = activity.smsCodeEdit.getText().toString().trim();

        if (!TextUtils.isEmpty(activity.email) && !TextUtils.isEmpty(activity.verifyCode)) {
            HashMap<String, String> bindingParams = new HashMap<>();
            // sms_type comes from the config for code 4, the same number that the email code
            // request uses.
            bindingParams.put("sms_type", LeLanConfig.getsms_type(4));
            bindingParams.put("email", activity.email);
            bindingParams.put("code", activity.verifyCode);
            // The token is read from the current login data, so this path needs a logged-in user.
            bindingParams.put("token", LeLanSDK.getInstance().getLoginData().getData().getToken());

            AsynchronousOperationUtil.bindAccountWithEmail(bindingParams, activity.bindingListener);
        } else {
            // If either field is empty after trimming, only a toast is shown and no request is
            // made.
            ToastUtil.showInfo(activity.context, LanguageUtils.lanuage(activity.context, "syhw_message_input_null_remind"));
        }
    }
}
