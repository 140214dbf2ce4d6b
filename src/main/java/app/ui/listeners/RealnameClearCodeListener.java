/*
 * Click handler that empties RealnameActivity's idNumberEdit, drops its focus and hides
 * clearIdNumberImage; setText(null) leaves the field empty.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.RealnameActivity;

public class RealnameClearCodeListener implements View.OnClickListener {
    public final RealnameActivity activity;

    public RealnameClearCodeListener(RealnameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.idNumberEdit.setText(null);
        activity.idNumberEdit.clearFocus();
        activity.clearIdNumberImage.setVisibility(View.GONE);
    }
}
