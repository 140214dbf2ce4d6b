/*
 * Close button of the user center; it finishes UserCenter and does nothing else.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.UserCenter;

public class UserCenterCloseListener implements View.OnClickListener {
	public final UserCenter center;

	public UserCenterCloseListener(UserCenter center) {
		this.center = center;
	}

	@Override
	public void onClick(View v) {
		center.finish();
	}
}
