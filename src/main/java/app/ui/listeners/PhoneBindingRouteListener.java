/*
 * Decides where to go after the phone binding step, based on binding.securityLevel and the SDK
 * init info. It may keep the page open with a toast, open real-name verification, open the
 * announcement page or just finish. The announcement opens only when the notice setting equals
 * display and SharedPreferencesUtils.isNoticeDay returns true.
 */
package app.ui.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.ui.activity.AnnouncementActivity;
import com.example.sdklibrary.ui.activity.PhoneBinding;
import com.example.sdklibrary.ui.activity.RealnameActivity;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.example.sdklibrary.utils.ToastUtil;

public class PhoneBindingRouteListener implements View.OnClickListener {
    private final PhoneBinding binding;

    public PhoneBindingRouteListener(PhoneBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        // An empty or null level only shows the toast under key syhw_server_exection; a level
        // other than hard, medium or gentle does nothing.
        if (!TextUtils.isEmpty(binding.securityLevel)) {
            if ("hard".equals(binding.securityLevel)) {
                // At the hard level the page stays open with a reminder toast, so the user cannot
                // move past binding from here.
                ToastUtil.showInfo(binding.context, LanguageUtils.lanuage(binding.context, "syhw_please_binding_phone"));
            } else if ("medium".equals(binding.securityLevel)) {
                // At medium, a user with isReal set skips verification and goes straight to the
                // notice check.
                if (binding.isReal) {
                    if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display")&& SharedPreferencesUtils.isNoticeDay(binding.context)) {
                        Intent mIntent = new Intent(binding, AnnouncementActivity.class);
                        binding.startActivity(mIntent);
                        binding.finish();
                    } else {
                        binding.finish();
                    }
                } else {

                    // For a user without isReal, auth name medium or hard opens RealnameActivity
                    // with openmode login, and gentle goes to the notice check; any other value,
                    // null included, leaves the page open with no feedback.
                    if ("medium".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName()) || "hard".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName())) {
                        Intent mIntent = new Intent(binding, RealnameActivity.class);
                        mIntent.putExtra("openmode", "login");
                        binding.startActivity(mIntent);
                        binding.finish();
                    } else if ("gentle".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName())) {
                        if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display") && SharedPreferencesUtils.isNoticeDay(binding.context)) {
                            Intent mIntent = new Intent(binding, AnnouncementActivity.class);
                            binding.startActivity(mIntent);
                            binding.finish();
                        } else {
                            binding.finish();
                        }
                    }
                }
            } else if ("gentle".equals(binding.securityLevel)) {
                // Any auth name other than "gentle", including null, leads to real-name
                // verification.
                if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName() != null && LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName().equals("gentle")) {
                    if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display") && SharedPreferencesUtils.isNoticeDay(binding)) {
                        Intent mIntent = new Intent(binding, AnnouncementActivity.class);
                        binding.startActivity(mIntent);
                        binding.finish();
                    } else {
                        binding.finish();
                    }
                } else {
                    Intent mIntent = new Intent(binding, RealnameActivity.class);
                    mIntent.putExtra("openmode", "login");
                    binding.startActivity(mIntent);
                    binding.finish();
                }
            }
        } else {
            ToastUtil.showInfo(binding.context, LanguageUtils.lanuage(binding.context, "syhw_server_exection"));
        }
    }
}
