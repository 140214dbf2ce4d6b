/*
 * Shows the binding prompt with close, bind and switch buttons, a consent checkbox, and an
 * agreement sentence whose user-agreement and privacy-policy phrases are coloured and clickable.
 * onCreate sets the orientation from the same config values as the list screen, builds spans over
 * the sentence taken from the layout, chooses the checkbox image from the saved consent flag, and
 * hands each click to a listener object that is given this activity.
 */
package com.example.sdklibrary.ui.activity;

import app.ui.listeners.BindingAccountCloseListener;
import app.ui.listeners.BindingAccountNextListener;
import app.ui.listeners.BindingAccountSwitchListener;
import app.ui.listeners.BindingAccountAgreementToggleListener;
import app.ui.listeners.SecretAgreementSpan;
import app.ui.listeners.UserAgreementSpan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;

/**
 * 新绑定账号页面
 *******/
public class BindingAccountNewActivity extends BaseActivity{
    /**
     * Set to this activity when the instance is built, and used for every resource lookup and
     * preference read.
     */
    public Context context = BindingAccountNewActivity.this;

    //是否同意
    public Boolean agreeStatus = false;

    public ImageView agreementImage;//用户协议图片
    public TextView agreementTextView;//用户协议文字按钮
    public RelativeLayout backLayout;//关闭按钮
    public RelativeLayout bindingLayout;//绑定按钮
    public RelativeLayout switchLayout;//切换按钮

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(ResourceUtil.getLayoutId(context, "activity_binding_account_new"), null);
        //Android 8.0 上不设置方向
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //游戏登录横竖屏判断
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("BindingAccount", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("BindingAccount", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(view);

        // The sentence comes from the layout, and each link range is found by searching it for a
        // localized phrase.
        agreementTextView = findViewById(ResourceUtil.getId(context, "agreement_textview"));
        String agreementText = agreementTextView.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreementText);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#32bcff"));

        //需要设置的合同条款
        String userText = context.getResources().getString(ResourceUtil.getStringId(context, "syhw_agreement_text"));
        int userIndex = agreementText.indexOf(userText);
        int userLength = userText.length();
        spannableStringBuilder.setSpan(blueSpan, userIndex, userIndex + userLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //需要设置的隐私政策
        ForegroundColorSpan secretBlueSpan = new ForegroundColorSpan(Color.parseColor("#32bcff"));
        String secretText = context.getResources().getString(ResourceUtil.getStringId(context, "syhw_secret_text"));
        int secretIndex = agreementText.indexOf(secretText);
        int secretLength = secretText.length();
        spannableStringBuilder.setSpan(secretBlueSpan, secretIndex, secretIndex + secretLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The agreement range opens the user agreement, the privacy range the privacy policy.
        spannableStringBuilder.setSpan(new UserAgreementSpan(BindingAccountNewActivity.this),
                userIndex, userIndex + userLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new SecretAgreementSpan(BindingAccountNewActivity.this),
                secretIndex, secretIndex + secretLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a LinkMovementMethod, the TextView does not pass taps on to the clickable spans.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setText(spannableStringBuilder);

        agreementImage = findViewById(ResourceUtil.getId(context, "agreement_image"));
        backLayout = findViewById(ResourceUtil.getId(context, "real_back"));
        bindingLayout = findViewById(ResourceUtil.getId(context, "rl_binding"));
        switchLayout = findViewById(ResourceUtil.getId(context, "rl_switch"));

        // Reads the saved consent flag, false when none was saved, before the checkbox image is
        // chosen.
        agreeStatus = (Boolean) SharedPreferencesUtils.getParam(context
                , "agreeProcel_status", false);
        backLayout.setOnClickListener(new BindingAccountCloseListener(BindingAccountNewActivity.this));
        bindingLayout.setOnClickListener(new BindingAccountNextListener(BindingAccountNewActivity.this));
        switchLayout.setOnClickListener(new BindingAccountSwitchListener(BindingAccountNewActivity.this));
        if (agreeStatus) {
            agreementImage.setImageResource(ResourceUtil.getDrawableId(context, "accept_useragreement_true"));
        } else {
            agreementImage.setImageResource(ResourceUtil.getDrawableId(context, "accept_useragreement_false"));
        }
        // The checkbox image is set above to match the saved flag; this listener handles later
        // taps on it.
        agreementImage.setOnClickListener(new BindingAccountAgreementToggleListener(BindingAccountNewActivity.this));
    }

    /**
     * Only calls the superclass, and onResume below does the same.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
