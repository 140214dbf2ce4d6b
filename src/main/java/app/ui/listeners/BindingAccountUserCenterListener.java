/*
 * Back button of the account-binding screen: passes the current activity and UserCenter to
 * StartActivityUtil.activityJumpAndFinish.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingAccountActivity;
import com.example.sdklibrary.ui.activity.UserCenter;
import com.example.sdklibrary.utils.StartActivityUtil;

public class BindingAccountUserCenterListener implements View.OnClickListener {
	public final BindingAccountActivity activity;

	public BindingAccountUserCenterListener(BindingAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StartActivityUtil.activityJumpAndFinish(activity, UserCenter.class);
	}
}
