/*
 * On each click, passes the activity held by the given SwitchAccountAdapterListener to the static
 * SwitchAccountNewActivity.requestAccountLogin. Nothing else is checked first.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.SwitchAccountNewActivity;

/**
 * 切换账号页 — 点击后调用 requestAccountLogin
 */
public class SwitchAccountVisitorLoginListener implements View.OnClickListener {

    public final SwitchAccountAdapterListener switchHolder;

    public SwitchAccountVisitorLoginListener(SwitchAccountAdapterListener switchHolder) {
        this.switchHolder = switchHolder;
    }

    @Override
    public void onClick(View v) {
        SwitchAccountNewActivity.requestAccountLogin(switchHolder.activity);
    }
}
