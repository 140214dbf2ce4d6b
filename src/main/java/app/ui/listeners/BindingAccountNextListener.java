/*
 * Next-button handler on the account binding page. It opens BindingAccountListNewActivity and
 * closes the current page, but only once activity.agreeStatus is true.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.sdklibrary.ui.activity.BindingAccountListNewActivity;
import com.example.sdklibrary.ui.activity.BindingAccountNewActivity;
import com.example.sdklibrary.utils.LanguageUtils;

/**
 * 账号绑定页 下一步按钮
 */
public class BindingAccountNextListener implements View.OnClickListener {
    private final BindingAccountNewActivity activity;

    public BindingAccountNextListener(BindingAccountNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.agreeStatus) {
            Intent intent = new Intent(activity, BindingAccountListNewActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // Without agreement the user stays on the page and sees a long toast with the
            // localized text for key syhw_please_agree_protocol.
            Toast.makeText(activity.context, LanguageUtils.lanuage(activity.context, "syhw_please_agree_protocol"), Toast.LENGTH_LONG).show();
        }
    }
}
