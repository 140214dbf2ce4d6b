/*
 * Lays out a one-screen summary after registration. It locks the orientation the same way
 * AccountAuto does, looks up each view by resource name through ResourceUtil, fills the two text
 * views from the launching Intent, and shows or hides the logo from the init info. It keeps no
 * state beyond its view fields, and the close button's behaviour lives in a separate handler that
 * is given this activity.
 */
package com.example.sdklibrary.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listeners.RegisterSuccessCloseListener;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.utils.ResourceUtil;

/**
 * Shown after registering: the new account's name and password (extras "name", "password"), the
 * logo when init says "display"; the button closes it.
 */
public class AccountRegesterSuccess extends BaseActivity {

    public TextView nameText;
    public TextView passwordText;
    public ImageView logoImage;
    public Button loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on API 26 only. Otherwise, 1001 means portrait and any other value means
        // landscape.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(LeLanConfig.screen_orientation == 1001
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Layout and view ids are found by name at run time; a missing name gives id 0.
        setContentView(ResourceUtil.getLayoutId(this, "activity_account_register_success"));
        nameText = (TextView) findViewById(ResourceUtil.getId(this, "account_regester_name_text"));
        passwordText = (TextView) findViewById(ResourceUtil.getId(this, "account_regester_password_text"));
        logoImage = (ImageView) findViewById(ResourceUtil.getId(this, "account_regester_imagelogo"));
        loginButton = (Button) findViewById(ResourceUtil.getId(this, "account_regester_login_btn"));
        // getStringExtra returns null for a missing extra, and TextView shows null as empty text.
        nameText.setText(getIntent().getStringExtra("name"));
        passwordText.setText(getIntent().getStringExtra("password"));
        // Any value other than "display", including null, hides the logo with GONE, so it takes up
        // no space in the layout.
        logoImage.setVisibility("display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanLogo()) ? View.VISIBLE : View.GONE);
        // The button's handler is a separate class that is given this activity.
        loginButton.setOnClickListener(new RegisterSuccessCloseListener(this));
    }
}
