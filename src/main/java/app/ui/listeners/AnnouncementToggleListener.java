/*
 * Flips the announcement screen's today-notice flag on each click and swaps the checkbox image to
 * match; the confirm button reads this flag to decide whether to save the day.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AnnouncementActivity;
import com.example.sdklibrary.utils.ResourceUtil;

public class AnnouncementToggleListener implements View.OnClickListener {
	public final AnnouncementActivity activity;

	public AnnouncementToggleListener(AnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.todayNoticeChecked) {
			AnnouncementActivity.setTodayNoticeChecked(activity, false);
			// False shows "select_def" and true shows "select_in", both looked up by name through
			// ResourceUtil.
			activity.todayNoticeSelectImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "select_def"));
		} else {
			AnnouncementActivity.setTodayNoticeChecked(activity, true);
			activity.todayNoticeSelectImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "select_in"));
		}
	}
}
