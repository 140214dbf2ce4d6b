/*
 * Gates the binding page's switch-account button on the agreeStatus flag, which
 * BindingAccountAgreementToggleListener flips and stores. With the agreement accepted, it opens
 * the switch account page and finishes the binding page. Otherwise it only shows a long toast
 * asking the user to agree.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.sdklibrary.ui.activity.BindingAccountNewActivity;
import com.example.sdklibrary.ui.activity.SwitchAccountNewActivity;
import com.example.sdklibrary.utils.LanguageUtils;

/**
 * 已同意协议时 -> 切换账号页，否则提示同意协议
 */
public class BindingAccountSwitchListener implements View.OnClickListener {

    public final BindingAccountNewActivity bindingActivity;

    public BindingAccountSwitchListener(BindingAccountNewActivity bindingActivity) {
        this.bindingActivity = bindingActivity;
    }

    @Override
    public void onClick(View v) {
        if (bindingActivity.agreeStatus) {
            Intent intent = new Intent(bindingActivity, SwitchAccountNewActivity.class);
            // The switch account page receives isBack set to true, and the binding page finishes
            // only after startActivity has been called.
            intent.putExtra("isBack", true);
            bindingActivity.startActivity(intent);
            bindingActivity.finish();
        } else {
            Context context = bindingActivity.context;
            Toast.makeText(context,
                    LanguageUtils.lanuage(context, "syhw_please_agree_protocol"),
                    Toast.LENGTH_LONG).show();
        }
    }
}
