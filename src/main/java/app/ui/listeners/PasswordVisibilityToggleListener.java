/*
 * Eye-icon click handler for the change-password screen that shows or masks all three password
 * fields together, keeping the activity's passwordVisible flag, the eye image and the fields in
 * step.
 */
package app.ui.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.example.sdklibrary.ui.activity.ModifyPasswordActivity;
import com.example.sdklibrary.utils.ResourceUtil;

public class PasswordVisibilityToggleListener implements View.OnClickListener {
    private final ModifyPasswordActivity activity;

    public PasswordVisibilityToggleListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // One flag governs all three fields, unlike the login toggle, which changes a single
        // field; each click sets every field to the same state.
        if (activity.passwordVisible) {
            activity.passwordVisible = false;
            activity.lookImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "account_list_eye"));
            // Masking changes only how the text is drawn and leaves the stored text untouched, so
            // the submit listener reads the same values either way.
            activity.confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.oldPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            activity.passwordVisible = true;
            activity.lookImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "show"));
            activity.confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.oldPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}
