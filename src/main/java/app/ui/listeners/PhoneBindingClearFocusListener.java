/*
 * When the watched view gains focus, hides PhoneBinding's clearImage and clears focus from
 * phoneEdit; losing focus does nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.PhoneBinding;

public class PhoneBindingClearFocusListener implements View.OnFocusChangeListener {
    public final PhoneBinding activity;

    public PhoneBindingClearFocusListener(PhoneBinding activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.clearImage.setVisibility(View.GONE);
            activity.phoneEdit.clearFocus();
        }
    }
}
