/*
 * When the watched view gains focus, shows clearIdNumberImage, hides clearNameImage and clears
 * nameEdit's focus, so the name field's clear icon is gone while this one shows; losing focus
 * changes nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.RealnameActivity;

public class RealnameIdNumberFocusListener implements View.OnFocusChangeListener {
    public final RealnameActivity activity;

    public RealnameIdNumberFocusListener(RealnameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.clearIdNumberImage.setVisibility(View.VISIBLE);
            activity.clearNameImage.setVisibility(View.GONE);
            activity.nameEdit.clearFocus();
        }
    }
}
