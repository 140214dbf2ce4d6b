/*
 * The submit button is made unclickable for the whole check and restored on every rejection path.
 * The three fields are copied into the activity members accountName, phone and email, which here
 * hold the old, new and confirm passwords and are then passed in that order to modifyPassword,
 * whose reply goes to resetPwdListener.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.account.sync.AsynchronousOperationUtil;
import app.common.ScreenUtil;
import app.dialog.LoadingDialog;

import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.ui.activity.ModifyPasswordActivity;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.ToastUtil;

/**
 * Validates the three password fields and, if all pass, starts the change request behind a loading
 * dialog.
 */
public class ModifyPasswordSubmitListener implements View.OnClickListener {
    private final ModifyPasswordActivity activity;

    public ModifyPasswordSubmitListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is not trimmed, so spaces count toward the length check and the match.
        activity.accountName = activity.oldPasswordEdit.getText().toString();
        activity.phone = activity.newPasswordEdit.getText().toString();
        activity.email = activity.confirmPasswordEdit.getText().toString();

        activity.findButton.setClickable(false);

        if (!TextUtils.isEmpty(activity.accountName) &&
                !TextUtils.isEmpty(activity.phone) &&
                !TextUtils.isEmpty(activity.email)) {

            // Each of the three must be at least 6 characters long; for example, an old password
            // of 5 characters fails even when new and confirm match.
            if (activity.accountName.length() < 6 ||
                    activity.phone.length() < 6 ||
                    activity.email.length() < 6) {

                ToastUtil.showInfo(activity.context,
                        LanguageUtils.lanuage(activity.context, "syhw_password_length_remind"));
                activity.findButton.setClickable(true);
                return;
            }

            // Only new and confirm are compared with each other; the old password is sent as
            // typed.
            if (!activity.phone.equals(activity.email)) {
                ToastUtil.showInfo(activity.context,
                        LanguageUtils.lanuage(activity.context, "syhw_password_input_not_fit"));
                activity.findButton.setClickable(true);
                return;
            }

            // Show a non-cancelable loading dialog sized relative to the screen width
            activity.dialog = new LoadingDialog(activity,
                    ResourceUtil.getStyleId(activity, "loading_progress_dialog"));
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            activity.dialog.getWindow().setDimAmount(0.0F);
            activity.dialog.show();
            // Cancelable is turned off right after show, so the back key cannot dismiss the dialog
            // while the request runs.
            activity.dialog.setCancelable(false);
            Window window = activity.dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Integer division happens first, so the width is floored to a multiple of 120. A 1080
            // px screen gives 1080/480=2, times 120 = 240; a screen under 480 px gives 120.
            attributes.width = Math.max(1, ScreenUtil.getScreenWidth(activity) / 480) * 120;
            // The height uses the same formula as the width, so the dialog is square, for example
            // 240 by 240 on a screen 1080 px wide.
            attributes.height = Math.max(1, ScreenUtil.getScreenWidth(activity) / 480) * 120;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attributes);

            // The login token comes from the static config field rather than from the SDK login
            // data that the binding listener uses.
            String loginToken = LeLanConfig.login_token;
            // On this path the button stays unclickable, because this listener does not re-enable
            // it.
            AsynchronousOperationUtil.modifyPassword(loginToken, activity.accountName,
                    activity.phone, activity.email, activity.resetPwdListener);

        } else {
            ToastUtil.showInfo(activity.context,
                    LanguageUtils.lanuage(activity.context, "syhw_password_null_remind"));
            activity.findButton.setClickable(true);
        }
    }
}
