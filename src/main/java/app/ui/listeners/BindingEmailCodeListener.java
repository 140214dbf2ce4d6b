/*
 * Click handler for the binding screen's send-code button: it validates the email field and starts
 * an async email code request whose reply goes to emailCodeListener.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import app.account.sync.AsynchronousOperationUtil;

import com.example.sdklibrary.ui.activity.BindingAccountActivity;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;

/**
 * Reads the address from the email field and asks for an email code with type 4.
 */
public class BindingEmailCodeListener implements View.OnClickListener {
    private final BindingAccountActivity activity;

    public BindingEmailCodeListener(BindingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.email = activity.emailEdit.getText().toString().trim();

        if (!TextUtils.isEmpty(activity.email)) {
            // The button is disabled before the request so repeated taps cannot send several
            // codes; this listener never re-enables it.
            activity.sendCodeButton.setEnabled(false);
            AsynchronousOperationUtil.requestEmailCode(activity.email, 4, activity.emailCodeListener);
        } else {
            // Blank input after trimming only shows a toast, and the button stays enabled.
            ToastUtil.showInfo(activity.context, LanguageUtils.lanuage(activity.context, "syhw_email_input_null_remind"));
        }
    }
}
