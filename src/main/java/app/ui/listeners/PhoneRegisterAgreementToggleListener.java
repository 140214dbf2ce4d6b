package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.PhoneRegister;
import com.example.sdklibrary.utils.ResourceUtil;

/**
 * Flips the agreement checkbox state and its image together.
 */
public class PhoneRegisterAgreementToggleListener implements View.OnClickListener {
    private final PhoneRegister activity;

    public PhoneRegisterAgreementToggleListener(PhoneRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is the one the submit listener reads; it and the image must stay in step,
        // since the image is the only visible state.
        if (activity.agreeChecked) {
            activity.agreeChecked = false;
            activity.agreementCheckImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "accept_useragreement_false"));
        } else {
            activity.agreeChecked = true;
            activity.agreementCheckImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "accept_useragreement_true"));
        }
    }
}
