/*
 * Agreement checkbox handler on the binding list page that flips agreeStatus on each tap. It keeps
 * three things in step: the in-memory flag, the checkbox image and the stored preference.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingAccountListNewActivity;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;

/**
 * 账号绑定列表页 协议复选框切换
 */
public class BindingAgreementToggleListener implements View.OnClickListener {
    private final BindingAccountListNewActivity activity;

    public BindingAgreementToggleListener(BindingAccountListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.agreeStatus) {
            activity.agreeStatus = false;
            activity.agreementImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "accept_useragreement_false"));
            // The choice is saved under key agreeProcel_status, so a later read of that preference
            // sees the last tap; the key spelling must match wherever it is read.
            SharedPreferencesUtils.setParam(activity.context, "agreeProcel_status", false);
        } else {
            activity.agreeStatus = true;
            activity.agreementImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "accept_useragreement_true"));
            SharedPreferencesUtils.setParam(activity.context, "agreeProcel_status", true);
        }
    }
}
