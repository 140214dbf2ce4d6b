/*
 * Receives the Line login result for the switch-account screen. Cancel, failure and a profile
 * missing its user id or display name all show the same login failure message. Only a success with
 * both values goes on to loginWithOauth, whose reply lands on the activity's googleLoginListener.
 */
package app.ui.listeners;

import android.text.TextUtils;

import app.account.sync.AsynchronousOperationUtil;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.login.LineUtils;
import com.linecorp.linesdk.auth.LineLoginResult;

public class SwitchAccountLineCallback implements LineUtils.LineLoginCallBack {
    public final SwitchAccountAdapterListener host;

    public SwitchAccountLineCallback(SwitchAccountAdapterListener host) {
        this.host = host;
    }

    @Override
    public void onCancel() {
        ToastUtil.showInfo(host.activity.context, LanguageUtils.lanuage(host.activity.context, "syhw_line_login_failure"));
    }

    @Override
    public void onFailure(String stringErrorMsg) {
        // The error text passed to this callback is not shown; the user sees only the localized
        // message.
        ToastUtil.showInfo(host.activity.context, LanguageUtils.lanuage(host.activity.context, "syhw_line_login_failure"));
    }

    @Override
    public void onSuccess(LineLoginResult responseData) {
        // E.g. a profile with a user id but an empty display name is refused here, since both
        // values are passed to loginWithOauth.
        if (TextUtils.isEmpty(responseData.getLineProfile().getUserId()) || TextUtils.isEmpty(responseData.getLineProfile().getDisplayName())) {
            ToastUtil.showInfo(host.activity.context, LanguageUtils.lanuage(host.activity.context, "syhw_line_login_failure"));
        } else {
            String userId = responseData.getLineProfile().getUserId();
            String displayName = responseData.getLineProfile().getDisplayName();
            // "9" is the login-type code sent for this provider; it uses the same loginWithOauth
            // path and listener as the others.
            AsynchronousOperationUtil.loginWithOauth(host.activity, "9", userId, displayName, host.activity.googleLoginListener);
        }
    }
}
