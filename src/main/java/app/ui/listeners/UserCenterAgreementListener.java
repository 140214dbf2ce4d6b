/*
 * Agreement link in the user center: asks StartActivityUtil.activityJumpNotFinish to show
 * UseragreementActivity from UserCenter, matching the binding screen's agreement link.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.UserCenter;
import com.example.sdklibrary.ui.activity.UseragreementActivity;
import com.example.sdklibrary.utils.StartActivityUtil;

public class UserCenterAgreementListener implements View.OnClickListener {
	public final UserCenter center;

	public UserCenterAgreementListener(UserCenter center) {
		this.center = center;
	}

	@Override
	public void onClick(View v) {
		StartActivityUtil.activityJumpNotFinish(center, UseragreementActivity.class);
	}
}
