/*
 * Back button on SwitchAccountNewActivity: when fromBack is set, it jumps to
 * BindingAccountNewActivity through activityJumpAndFinish; otherwise it just finishes the switch
 * screen.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingAccountNewActivity;
import com.example.sdklibrary.ui.activity.SwitchAccountNewActivity;
import com.example.sdklibrary.utils.StartActivityUtil;

public class SwitchAccountBackListener implements View.OnClickListener {
	public final SwitchAccountNewActivity activity;

	public SwitchAccountBackListener(SwitchAccountNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.fromBack) {
			StartActivityUtil.activityJumpAndFinish(activity, BindingAccountNewActivity.class);
		} else {
			activity.finish();
		}
	}
}
