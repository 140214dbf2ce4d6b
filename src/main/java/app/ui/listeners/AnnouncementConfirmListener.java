/*
 * Confirm button on the announcement screen: if the today-notice box is ticked, it saves today's
 * day of month under the logged-in account id, then closes the screen in either case.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.ui.activity.AnnouncementActivity;
import com.example.sdklibrary.utils.log.LeLanLog;

import java.util.Calendar;

public class AnnouncementConfirmListener implements View.OnClickListener {
	public final AnnouncementActivity activity;

	public AnnouncementConfirmListener(AnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Calendar calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from zero, so one is added; the month is only written to the log.
		int month = calendar.get(Calendar.MONTH) + 1;
		LeLanLog.d("data= " + day + "month=" + month);
		if (activity.todayNoticeChecked) {
			LeLanLog.d("data= " + day + "month=" + month);
			SharedPreferences sp = activity.context.getSharedPreferences("ANNOUNCEMENT_NOTICE", activity.context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			// The key is the account id and the value is the day, e.g. 14 on the 14th; commit
			// writes synchronously before finish runs.
			editor.putInt(LeLanSDK.getInstance().getLoginData().getData().getAccount_id(), day);
			editor.commit();
		}
		activity.finish();
	}
}
