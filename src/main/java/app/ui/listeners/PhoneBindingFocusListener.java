/*
 * Shows PhoneBinding's clearImage when the watched view gains focus; losing focus leaves it
 * visible, and PhoneBindingClearFocusListener hides it again.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.PhoneBinding;

public class PhoneBindingFocusListener implements View.OnFocusChangeListener {
    public final PhoneBinding activity;

    public PhoneBindingFocusListener(PhoneBinding activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.clearImage.setVisibility(View.VISIBLE);
        }
    }
}
