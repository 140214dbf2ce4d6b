package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingAccountNewActivity;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;

/**
 * 绑定账号页 — 协议勾选切换，状态写入 SharedPreferences
 */
public class BindingAccountAgreementToggleListener implements View.OnClickListener {

    public final BindingAccountNewActivity bindingActivity;

    public BindingAccountAgreementToggleListener(BindingAccountNewActivity bindingActivity) {
        this.bindingActivity = bindingActivity;
    }

    @Override
    public void onClick(View v) {
        // agreeStatus is also stored under agreeProcel_status, so the choice outlives this page.
        // The flag, image and stored value change together. BindingAccountSwitchListener reads
        // agreeStatus to decide whether the page may be left.
        if (bindingActivity.agreeStatus) {
            // Once this is false, BindingAccountSwitchListener shows the agree-protocol toast
            // instead of leaving the page.
            bindingActivity.agreeStatus = false;
            bindingActivity.agreementImage.setImageResource(
                    ResourceUtil.getDrawableId(bindingActivity.context, "accept_useragreement_false"));
            // The stored value is written after the flag and image. The key must keep this exact
            // spelling wherever it is read back.
            SharedPreferencesUtils.setParam(bindingActivity.context, "agreeProcel_status", false);
        } else {
            bindingActivity.agreeStatus = true;
            bindingActivity.agreementImage.setImageResource(
                    ResourceUtil.getDrawableId(bindingActivity.context, "accept_useragreement_true"));
            SharedPreferencesUtils.setParam(bindingActivity.context, "agreeProcel_status", true);
        }
    }
}
