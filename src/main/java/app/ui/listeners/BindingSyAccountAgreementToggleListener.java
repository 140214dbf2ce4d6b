/*
 * Tick box for the user agreement on the BindingSyAccountActivity screen: each click flips
 * agreeChecked and swaps the box image.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingSyAccountActivity;
import com.example.sdklibrary.utils.ResourceUtil;

public class BindingSyAccountAgreementToggleListener implements View.OnClickListener {
    public final BindingSyAccountActivity activity;

    public BindingSyAccountAgreementToggleListener(BindingSyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The submit listener checks agreeChecked before anything else, so this flag gates
        // binding; false shows "accept_useragreement_false" and true shows
        // "accept_useragreement_true".
        if (activity.agreeChecked) {
            activity.agreeChecked = false;
            activity.agreeImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "accept_useragreement_false"));
        } else {
            activity.agreeChecked = true;
            activity.agreeImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "accept_useragreement_true"));
        }
    }
}
