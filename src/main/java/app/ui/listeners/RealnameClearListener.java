/*
 * Clears RealnameActivity's nameEdit on click, removes its focus and hides clearNameImage,
 * mirroring RealnameClearCodeListener for the ID number field.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.RealnameActivity;

public class RealnameClearListener implements View.OnClickListener {
    public final RealnameActivity activity;

    public RealnameClearListener(RealnameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEdit.setText(null);
        activity.nameEdit.clearFocus();
        activity.clearNameImage.setVisibility(View.GONE);
    }
}
