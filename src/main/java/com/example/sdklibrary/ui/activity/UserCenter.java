/*
 * Builds the account-center screen. onCreate inflates the layout, may fix the screen orientation
 * from LeLanConfig, and looks up each row by resource name through ResourceUtil. It then gives
 * every row its own listener object, each built with this activity. Last, it reads has_chacc and
 * user_type from the login data stored in LeLanSDK to decide which rows show, so a login result
 * must already exist when this activity is created. onDestroy does nothing beyond the base class.
 */
package com.example.sdklibrary.ui.activity;

import app.ui.listeners.UserCenterAgreementListener;
import app.ui.listeners.UserCenterBindingListener;
import app.ui.listeners.UserCenterCloseListener;
import app.ui.listeners.UserCenterDeviceCodeListener;
import app.ui.listeners.UserCenterDeviceCodeNavListener;
import app.ui.listeners.UserCenterEmailBindListener;
import app.ui.listeners.UserCenterHelpListener;
import app.ui.listeners.UserCenterModifyPasswordListener;
import app.ui.listeners.UserCenterPrivacyListener;
import app.ui.listeners.UserCenterSignInBindListener;
import app.ui.listeners.UserCenterSwitchListener;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.log.LeLanLog;

public class UserCenter extends BaseActivity {
    public Context context;
    public LinearLayout modifyPwdLayout;
    public LinearLayout bindingAccountLayout;
    public LinearLayout changeAccountLayout;
    public LinearLayout deviceCodeLayout;
    public LinearLayout serviceCenterLayout;
    public LinearLayout upperDeviceCodeLayout, bindingSyAccountLayout;
    public LinearLayout userAgreementLayout,secretAgreementLayout;
    public RelativeLayout grayCloseLayout;
    public View dividerView;

    {
        // The instance initializer runs before onCreate, so context already refers to this
        // activity for the inflater and every ResourceUtil lookup below.
        this.context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife UserCenter onCreate");
        // The layout id is resolved by name at runtime through ResourceUtil. The view is inflated
        // with no parent and only becomes the window content at setContentView, which every
        // findViewById below depends on.
        View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceUtil.getLayoutId(context, "activity_help_center"), null);
        // On API 26 no orientation is requested, so the manifest or default setting stays. On
        // other versions 1002 forces landscape, 1001 forces portrait, and any other value leaves
        // orientation unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            int orientation = LeLanConfig.screen_orientation;
            if (orientation == 1002) {
                Log.e("UserCenter", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (orientation == 1001) {
                Log.e("UserCenter", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(layout);
        // These lookups search the content view set just above. If they ran earlier they would
        // return null, and the setOnClickListener calls would throw.
        bindingSyAccountLayout = ((LinearLayout) findViewById(ResourceUtil.getId(context, "binding_sy_account")));
        modifyPwdLayout = ((LinearLayout) findViewById(ResourceUtil.getId(context, "modify_pwd")));
        bindingAccountLayout = ((LinearLayout) findViewById(ResourceUtil.getId(context, "binding_account")));
        changeAccountLayout = ((LinearLayout) findViewById(ResourceUtil.getId(context, "change_account")));
        deviceCodeLayout = ((LinearLayout) findViewById(ResourceUtil.getId(context, "imel")));
        upperDeviceCodeLayout = ((LinearLayout) findViewById(ResourceUtil.getId(context, "imel1")));
        serviceCenterLayout = ((LinearLayout) findViewById(ResourceUtil.getId(context, "service_center")));
        grayCloseLayout = ((RelativeLayout) findViewById(ResourceUtil.getId(context, "gray_close_rl")));
        dividerView = findViewById(ResourceUtil.getId(context, "view"));
        findViewById(ResourceUtil.getId(context, "view1"));
        userAgreementLayout = findViewById(ResourceUtil.getId(context, "user_agreement"));
        secretAgreementLayout = findViewById(ResourceUtil.getId(context, "secret_agreement"));

        // Each row gets a separate listener instance that receives this activity, so a click
        // handler can act on this screen.
        userAgreementLayout.setOnClickListener(
                new UserCenterAgreementListener(this));
        secretAgreementLayout.setOnClickListener(
                new UserCenterPrivacyListener(this));

        bindingSyAccountLayout.setOnClickListener(
                new UserCenterBindingListener(this));
        modifyPwdLayout.setOnClickListener(
                new UserCenterModifyPasswordListener(this));
        bindingAccountLayout.setOnClickListener(
                new UserCenterEmailBindListener(this));
        changeAccountLayout.setOnClickListener(
                new UserCenterSwitchListener(this));
        deviceCodeLayout.setOnClickListener(
                new UserCenterDeviceCodeListener(this));
        upperDeviceCodeLayout.setOnClickListener(
                new UserCenterDeviceCodeNavListener(this));
        serviceCenterLayout.setOnClickListener(
                new UserCenterHelpListener(this));
        // This row is not kept in a field; its listener is attached straight to the looked-up
        // view.
        findViewById(ResourceUtil.getId(context, "binding_third_account")).setOnClickListener(
                new UserCenterSignInBindListener(this));
        grayCloseLayout.setOnClickListener(
                new UserCenterCloseListener(this));


        // The getLoginData().getData() chain is dereferenced with no null checks, so a missing
        // login result throws here and onCreate does not finish.
        String hasChacc = LeLanSDK.getInstance().getLoginData().getData().getHas_chacc();
        String userType = LeLanSDK.getInstance().getLoginData().getData().getUser_type();
        // Writing the constant first means a null has_chacc does not throw; it takes the else
        // branch. With "0", the password row and the imel row are hidden, and the imel1 row, the
        // divider and the binding row are shown. Any other value shows the opposite set.
        if ("0".equals(hasChacc)) {
            modifyPwdLayout.setVisibility(View.GONE);
            upperDeviceCodeLayout.setVisibility(View.VISIBLE);
            deviceCodeLayout.setVisibility(View.GONE);
            bindingSyAccountLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            // Only user_type "4" or "5" shows the binding row; any other value, including null,
            // hides it.
            if ("4".equals(userType) || "5".equals(userType)) {
                bindingSyAccountLayout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the row but keeps its space in the layout. GONE, used for the
                // other rows, removes the space.
                bindingSyAccountLayout.setVisibility(View.INVISIBLE);
            }
            deviceCodeLayout.setVisibility(View.VISIBLE);
            upperDeviceCodeLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            modifyPwdLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
