/*
 * Clickable span for the user-agreement link on the binding page. It opens UseragreementActivity
 * through StartActivityUtil.activityJumpNotFinish with no extras, unlike the privacy span, which
 * passes type.
 */
package app.ui.listeners;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.example.sdklibrary.ui.activity.BindingAccountNewActivity;
import com.example.sdklibrary.ui.activity.UseragreementActivity;
import com.example.sdklibrary.utils.StartActivityUtil;

/**
 * 用户协议 ClickableSpan 点击跳转
 */
public class UserAgreementSpan extends ClickableSpan {
    private final BindingAccountNewActivity activity;

    public UserAgreementSpan(BindingAccountNewActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View widget) {
        StartActivityUtil.activityJumpNotFinish(activity, UseragreementActivity.class);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the default link color is not applied; only the underline is
        // switched off on the paint.
        ds.setUnderlineText(false);
    }
}
