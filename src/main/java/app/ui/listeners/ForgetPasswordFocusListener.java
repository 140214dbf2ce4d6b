package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.ForgetActivity;

/**
 * 获取焦点
 */
public class ForgetPasswordFocusListener implements View.OnFocusChangeListener{

    public final ForgetActivity activity;

    public ForgetPasswordFocusListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus matters: the password clear icon shows, the phone clear icon hides,
        // and the email field gives up focus.
        if (hasFocus) {
            // Losing focus leaves both icons as they are, so the password clear icon stays visible
            // until something else hides it.
            activity.pswDeleteImage.setVisibility(View.VISIBLE);
            activity.deleteImage.setVisibility(View.GONE);
            activity.emailEdit.clearFocus();
        }
    }
}
