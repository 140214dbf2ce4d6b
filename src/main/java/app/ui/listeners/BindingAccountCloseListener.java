/*
 * Close button handler on the account binding page; it just finishes that activity and sets no
 * result.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingAccountNewActivity;

/**
 * 账号绑定页 关闭按钮
 */
public class BindingAccountCloseListener implements View.OnClickListener {
    private final BindingAccountNewActivity activity;

    public BindingAccountCloseListener(BindingAccountNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
