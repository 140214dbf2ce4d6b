/*
 * Back button on the input account page. It jumps to the account login page with
 * activityJumpAndFinish, then calls finish on the input account page itself, in that order.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.ui.activity.InputAccountActivity;
import com.example.sdklibrary.utils.StartActivityUtil;

/**
 * 输入账号页 — 返回账号登陆页
 */
public class InputAccountBackListener implements View.OnClickListener {

    public final InputAccountActivity inputAccountActivity;

    public InputAccountBackListener(InputAccountActivity inputAccountActivity) {
        this.inputAccountActivity = inputAccountActivity;
    }

    @Override
    public void onClick(View v) {
        StartActivityUtil.activityJumpAndFinish(inputAccountActivity, AccountLogin.class);
        inputAccountActivity.finish();
    }
}
