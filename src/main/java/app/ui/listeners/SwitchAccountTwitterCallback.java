/*
 * Handles Twitter login results for SwitchAccountNewActivity through the host listener's activity,
 * showing the same message for a failure and for a missing name or id.
 */
package app.ui.listeners;

import android.text.TextUtils;

import app.account.sync.AsynchronousOperationUtil;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.login.TwitterUtils;

/**
 * Twitter login result for the switch-account screen; a success is passed on through the shared
 * loginWithOauth call.
 */
public class SwitchAccountTwitterCallback implements TwitterUtils.TwitterLoginCallBack {
    public final SwitchAccountAdapterListener host;

    public SwitchAccountTwitterCallback(SwitchAccountAdapterListener host) {
        this.host = host;
    }

    @Override
    public void onFailure() {
        ToastUtil.showInfo(host.activity.context, LanguageUtils.lanuage(host.activity.context, "syhw_twitter_login_failure"));
    }

    @Override
    public void onSuccess(String userName, String userId) {
        // Both values must be non-empty; an empty user name is refused even when the id is
        // present.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userName)) {
            ToastUtil.showInfo(host.activity.context, LanguageUtils.lanuage(host.activity.context, "syhw_twitter_login_failure"));
        } else {
            // The callback gives name then id, but loginWithOauth takes id then name, with code
            // "8" and the same googleLoginListener as the Line path.
            AsynchronousOperationUtil.loginWithOauth(host.activity, "8", userId, userName, host.activity.googleLoginListener);
        }
    }
}
