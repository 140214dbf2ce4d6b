/*
 * Click handler that opens the user agreement screen from the bound-account list.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingAccountListNewActivity;
import com.example.sdklibrary.ui.activity.UseragreementActivity;
import com.example.sdklibrary.utils.StartActivityUtil;

public class BindingAccountListAgreementJumpListener implements View.OnClickListener {
    private final BindingAccountListNewActivity activity;

    public BindingAccountListAgreementJumpListener(BindingAccountListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No type extra is passed here, unlike the privacy link, so the agreement screen receives
        // a plain intent.
        StartActivityUtil.activityJumpNotFinish(activity, UseragreementActivity.class);
    }
}
