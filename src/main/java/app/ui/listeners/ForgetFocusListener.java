/*
 * When the watched view gains focus, shows ForgetActivity's deleteImage, hides pswDeleteImage and
 * clears focus from newPswEdit; losing focus changes nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.ForgetActivity;

public class ForgetFocusListener implements View.OnFocusChangeListener {
    public final ForgetActivity activity;

    public ForgetFocusListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.deleteImage.setVisibility(View.VISIBLE);
            activity.pswDeleteImage.setVisibility(View.GONE);
            activity.newPswEdit.clearFocus();
        }
    }
}
