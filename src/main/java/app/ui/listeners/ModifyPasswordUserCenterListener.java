/*
 * Back button on the password change screen: calls StartActivityUtil.activityJumpAndFinish with
 * UserCenter, the same call the account-binding back button makes.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.ModifyPasswordActivity;
import com.example.sdklibrary.ui.activity.UserCenter;
import com.example.sdklibrary.utils.StartActivityUtil;

public class ModifyPasswordUserCenterListener implements View.OnClickListener {
	public final ModifyPasswordActivity activity;

	public ModifyPasswordUserCenterListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StartActivityUtil.activityJumpAndFinish(activity, UserCenter.class);
	}
}
