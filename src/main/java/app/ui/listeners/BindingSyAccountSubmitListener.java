/*
 * Sends the bind request for BindingSyAccountActivity after a chain of guards, each ending the
 * click with a localized message: agreement ticked, not a rapid repeat, both fields filled,
 * password 6 to 20 characters. The typed name and password are stored on the activity before
 * validation. The request carries the current login's user type and oauth id plus the saved token,
 * and the outcome goes to activity.loginListener.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.account.sync.AsynchronousOperationUtil;
import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.ui.activity.BindingSyAccountActivity;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;

import java.util.HashMap;

/**
 * Binds an account: checks agreement, fast clicks, empty fields and password length, then sends
 * the binding request.
 */
public class BindingSyAccountSubmitListener implements View.OnClickListener {
    public final BindingSyAccountActivity activity;

    public BindingSyAccountSubmitListener(BindingSyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The agreement check comes first, so an unticked box shows a plain Toast without reading
        // the fields.
        if (activity.agreeChecked) {
            if (!BindingSyAccountActivity.isFastClick()) {
                activity.name = activity.accountEdit.getText().toString();
                activity.password = activity.passwordEdit.getText().toString();
                if (TextUtils.isEmpty(activity.name) || TextUtils.isEmpty(activity.password)) {
                    ToastUtil.showInfo(activity.context, LanguageUtils.lanuage(activity.context, "syhw_password_null_remind"));
                    return;
                }
                // Both bounds are inclusive: 6 and 20 characters pass, 5 and 21 are rejected.
                if (activity.password.length() < 6 || activity.password.length() > 20) {
                    ToastUtil.showInfo(activity.context, LanguageUtils.lanuage(activity.context, "syhw_password_length_remind"));
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("name", activity.name);
                params.put("password", activity.password);
                params.put("user_type", LeLanSDK.getInstance().getLoginData().getData().getUser_type());
                params.put("oauth_id", LeLanSDK.getInstance().getLoginData().getData().getOauthId());
                params.put("token", LeLanConfig.login_token);
                AsynchronousOperationUtil.bindSyAccount(params, activity.loginListener);
            } else {
                // A rapid repeat tap gets its own message and never reads the fields.
                ToastUtil.showInfo(activity.context, LanguageUtils.lanuage(activity.context, "syhw_operation_quick_hint"));
            }
        } else {
            Toast.makeText(activity, LanguageUtils.lanuage(activity.context, "syhw_please_agree_protocol"), Toast.LENGTH_SHORT).show();
        }
    }
}
