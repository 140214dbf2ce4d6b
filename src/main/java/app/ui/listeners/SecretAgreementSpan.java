/*
 * Clickable span for the privacy-agreement link on the binding page that opens
 * UseragreementActivity with extra type set to secretAgreement, leaving the binding page open
 * beneath it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.example.sdklibrary.ui.activity.BindingAccountNewActivity;
import com.example.sdklibrary.ui.activity.UseragreementActivity;

/**
 * 隐私协议 ClickableSpan 点击跳转
 */
public class SecretAgreementSpan extends ClickableSpan {
    private final BindingAccountNewActivity activity;

    public SecretAgreementSpan(BindingAccountNewActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, UseragreementActivity.class);
        intent.putExtra("type", "secretAgreement");
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the default link color is not applied either; the text keeps its
        // surrounding paint color, with the underline turned off.
        ds.setUnderlineText(false);
    }
}
