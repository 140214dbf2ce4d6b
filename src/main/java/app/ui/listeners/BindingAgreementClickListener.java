/*
 * Agreement link on the BindingSyAccountActivity screen: asks
 * StartActivityUtil.activityJumpNotFinish to show UseragreementActivity, the same call
 * UserCenterAgreementListener makes, unlike the jump-and-finish call used by the back buttons.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingSyAccountActivity;
import com.example.sdklibrary.ui.activity.UseragreementActivity;
import com.example.sdklibrary.utils.StartActivityUtil;

public class BindingAgreementClickListener implements View.OnClickListener {
    public final BindingSyAccountActivity activity;

    public BindingAgreementClickListener(BindingSyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpNotFinish(activity, UseragreementActivity.class);
    }
}
