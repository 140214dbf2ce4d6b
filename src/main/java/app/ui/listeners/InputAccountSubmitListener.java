/*
 * Next button on the account input screen: with a non-empty name it shows a loading dialog and
 * calls AsynchronousOperationUtil.judgeBindingAccount with that name, the reply going to
 * activity.judgeListener; with an empty field it shows a message instead.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.account.sync.AsynchronousOperationUtil;
import app.common.DisplayUtil;
import app.dialog.LoadingDialog;
import com.example.sdklibrary.ui.activity.InputAccountActivity;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.ToastUtil;

import java.util.HashMap;

public class InputAccountSubmitListener implements View.OnClickListener {
    public final InputAccountActivity activity;

    public InputAccountSubmitListener(InputAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The name is stored on the activity rather than in a local, and that stored value is what
        // judgeBindingAccount receives.
        activity.name = activity.accountEdit.getText().toString();
        if (!TextUtils.isEmpty(activity.name)) {
            // Show a centered, non-cancelable loading dialog while the account is checked
            activity.dialog = new LoadingDialog(activity, ResourceUtil.getStyleId(activity, "loading_progress_dialog"));
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            activity.dialog.getWindow().setDimAmount(0.0F);
            activity.dialog.show();
            activity.dialog.setCancelable(false);
            Window window = activity.dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Integer division runs first; for a 1080-wide screen, 1080/480 = 2, times 120 gives
            // 240. Screens narrower than 480 get 120.
            attributes.width = Math.max(1, DisplayUtil.getScreenWidth(activity) / 480) * 120;
            // Height uses the same formula as width, so the dialog is square, e.g. 240 by 240 on a
            // 1080-wide screen.
            attributes.height = Math.max(1, DisplayUtil.getScreenWidth(activity) / 480) * 120;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(attributes);
            HashMap<String, String> params = new HashMap<>();
            params.put("name", activity.name);
            AsynchronousOperationUtil.judgeBindingAccount(activity.name, this.activity.judgeListener);
        } else {
            ToastUtil.showInfo(activity.context, LanguageUtils.lanuage(activity.context, "syhw_account_input_null_remind"));
            // The next button is set clickable here so the user can correct the input and press it
            // again.
            activity.nextButton.setClickable(true);
        }
    }
}
