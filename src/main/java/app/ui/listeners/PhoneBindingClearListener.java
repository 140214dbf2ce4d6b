/*
 * Click handler for the phone binding screen's clear icon: it empties the phone field, removes its
 * focus and hides the icon.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.PhoneBinding;

/**
 * 清除输入框数据
 */
public class PhoneBindingClearListener implements View.OnClickListener{

    public final PhoneBinding activity;

    public PhoneBindingClearListener(PhoneBinding activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.phoneEdit.setText(null);
        activity.phoneEdit.clearFocus();
        activity.clearImage.setVisibility(View.GONE);
    }
}
