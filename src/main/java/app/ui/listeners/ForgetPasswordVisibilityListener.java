/*
 * Eye-icon handler for the new password field on the forgot-password page that switches between
 * masked and plain display. It keeps activity.passwordShown, pswLookImage and the field's
 * transformation method in step.
 */
package app.ui.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.example.sdklibrary.ui.activity.ForgetActivity;
import com.example.sdklibrary.utils.ResourceUtil;

/**
 * 忘记密码页密码可见性切换
 */
public class ForgetPasswordVisibilityListener implements View.OnClickListener {
    private final ForgetActivity activity;

    public ForgetPasswordVisibilityListener(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When passwordShown is true, the password is shown in plain text. Each tap flips it,
        // the eye icon and the transformation method together.
        if (activity.passwordShown) {
            activity.passwordShown = false;
            activity.pswLookImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "account_list_eye"));
            // PasswordTransformationMethod masks each character, and the account_list_eye drawable
            // marks the masked state.
            activity.newPswEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            activity.passwordShown = true;
            activity.pswLookImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "show"));
            // HideReturnsTransformationMethod shows the text as typed, only hiding carriage
            // returns, and the show drawable marks this plain state.
            activity.newPswEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}
