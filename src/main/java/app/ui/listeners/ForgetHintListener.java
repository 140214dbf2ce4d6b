/*
 * On the forgot-password page, each click builds a new ContactServiceDialog from the page's
 * context and shows it. No dialog instance is kept between clicks.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.ForgetActivity;
import app.dialog.ContactServiceDialog;

/**
 * 忘记密码页 — 显示联系客服弹窗
 */
public class ForgetHintListener implements View.OnClickListener {

    public final ForgetActivity forgetActivity;

    public ForgetHintListener(ForgetActivity forgetActivity) {
        this.forgetActivity = forgetActivity;
    }

    @Override
    public void onClick(View v) {
        new ContactServiceDialog(forgetActivity.context).show();
    }
}
