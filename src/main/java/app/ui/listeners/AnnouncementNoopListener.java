/*
 * Click handler that does nothing; its constructor takes the announcement activity but does not
 * keep it.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AnnouncementActivity;

public class AnnouncementNoopListener implements View.OnClickListener {
	public AnnouncementNoopListener(AnnouncementActivity activity) {
	}

	@Override
	public void onClick(View view) {
	}
}
