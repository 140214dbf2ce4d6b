/*
 * Decides what the next-step button does from strings on RealnameActivity: cardAuthMode first,
 * then openMode, then authName or authPay. An empty cardAuthMode shows a server-error toast,
 * "display" asks the user to bind, and "hidden" lets the login or pay path decide whether to
 * block, finish, or open AnnouncementActivity first. Values matching none of the listed strings do
 * nothing.
 */
package app.ui.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.ui.activity.AnnouncementActivity;
import com.example.sdklibrary.ui.activity.RealnameActivity;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.example.sdklibrary.utils.ToastUtil;

public class RealnameNextStepListener implements View.OnClickListener {
    public final RealnameActivity activity;

    public RealnameNextStepListener(RealnameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.cardAuthMode)) {
            if ("display".equals(activity.cardAuthMode)) {
                ToastUtil.showInfo(this.activity.context, LanguageUtils.lanuage(activity.context, "syhw_please_binding_message"));
            } else if ("hidden".equals(activity.cardAuthMode)) {
                // In login mode, "hard" keeps the user on the screen with a toast, while "medium"
                // and "gentle" both close it, going through the announcement when one is due.
                if ("login".equals(activity.openMode)) {
                    if ("hard".equals(activity.authName)) {
                        ToastUtil.showInfo(this.activity.context, LanguageUtils.lanuage(activity.context, "syhw_please_binding_message"));
                    } else if ("medium".equals(activity.authName)) {
                        // The announcement opens only if the init info's notice setting is
                        // "display" and SharedPreferencesUtils.isNoticeDay returns true;
                        // getLeLanNotice must be non-null, since equals is called on it.
                        if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display")
                                && SharedPreferencesUtils.isNoticeDay(activity.context)) {
                            Intent intent = new Intent(activity, AnnouncementActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            activity.finish();
                        }
                    } else if ("gentle".equals(activity.authName)) {
                        if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display")
                                && SharedPreferencesUtils.isNoticeDay(activity.context)) {
                            Intent intent = new Intent(activity, AnnouncementActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            activity.finish();
                        }
                    }
                } else if ("pay".equals(activity.openMode)) {
                    // In pay mode, "hard" blocks with a recharge-specific toast, "medium" sets
                    // LeLanConfig.is_real before finishing, and "gentle" finishes without touching
                    // it.
                    if ("hard".equals(activity.authPay)) {
                        ToastUtil.showInfo(this.activity.context, LanguageUtils.lanuage(activity.context, "syhw_please_bingding_message_recharge"));
                    } else if ("medium".equals(activity.authPay)) {
                        LeLanConfig.is_real = true;
                        activity.finish();
                    } else if ("gentle".equals(activity.authPay)) {
                        activity.finish();
                    }
                }
            }
        } else {
            // Reached only when cardAuthMode is null or empty.
            ToastUtil.showInfo(this.activity.context, LanguageUtils.lanuage(activity.context, "syhw_server_exection"));
        }
    }
}
