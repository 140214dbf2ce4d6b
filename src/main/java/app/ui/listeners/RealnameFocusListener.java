/*
 * Focus listener for the real-name field that shows only that field's clear button when it gains
 * focus.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.RealnameActivity;

public class RealnameFocusListener implements View.OnFocusChangeListener {
    private final RealnameActivity activity;

    public RealnameFocusListener(RealnameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus changes nothing; on gaining focus the ID field's clear button is hidden and
        // that field's focus is dropped.
        if (hasFocus) {
            activity.clearNameImage.setVisibility(View.VISIBLE);
            activity.clearIdNumberImage.setVisibility(View.GONE);
            activity.idNumberEdit.clearFocus();
        }
    }
}
