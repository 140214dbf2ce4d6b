/*
 * Close button on the account binding page. Each click only calls finish on the
 * BindingSyAccountActivity it was built with.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingSyAccountActivity;

/**
 * 绑定账号页 — 关闭按钮
 */
public class BindingCloseListener implements View.OnClickListener {

    public final BindingSyAccountActivity bindingActivity;

    public BindingCloseListener(BindingSyAccountActivity bindingActivity) {
        this.bindingActivity = bindingActivity;
    }

    @Override
    public void onClick(View v) {
        bindingActivity.finish();
    }
}
