/*
 * Click handler in the user center that opens email binding only when the login data has no email;
 * otherwise it tells the user which address is already bound.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.ui.activity.BindingAccountActivity;
import com.example.sdklibrary.ui.activity.UserCenter;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.StartActivityUtil;
import com.example.sdklibrary.utils.ToastUtil;

public class UserCenterEmailBindListener implements View.OnClickListener {
    private final UserCenter activity;

    public UserCenterEmailBindListener(UserCenter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String email = LeLanSDK.getInstance().getLoginData().getData().getEmail();
        // Null and empty both count as unbound, and the user center is finished when the binding
        // screen opens.
        if (TextUtils.isEmpty(email)) {
            StartActivityUtil.activityJumpAndFinish(activity, BindingAccountActivity.class);
        } else {
            // The toast text is built from two localized strings placed around the address.
            ToastUtil.showInfo(activity.context,
                    LanguageUtils.lanuage(activity.context, "syhw_have_binding") + email
                            + LanguageUtils.lanuage(activity.context, "syhw_email"));
        }
    }
}
