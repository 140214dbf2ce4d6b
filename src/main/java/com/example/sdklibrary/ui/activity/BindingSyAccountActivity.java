/*
 * Binds an account name and password to the current login. Each view gets its own listener object
 * that receives this activity, so those listeners can read and update the public fields. Results
 * delivered to loginListener drive the outcome: on success it updates the SDK's shared login data
 * and stored credentials, opens BindingSyAccountSuccess with the bound name, and closes this form.
 * The static isFastClick guard is shared by every instance.
 */
package com.example.sdklibrary.ui.activity;

import app.ui.listeners.BindingAgreementClickListener;
import app.ui.listeners.BindingSyAccountAgreementToggleListener;
import app.ui.listeners.BindingCloseListener;
import app.ui.listeners.BindingSyAccountNameFocusListener;
import app.ui.listeners.BindingSyAccountPasswordFocusListener;
import app.ui.listeners.BindingSyAccountSubmitListener;
import app.ui.listeners.FinishAllActivitiesListener;
import app.ui.listeners.KeyboardStateLogger;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.customview.KeyboardLayout;
import com.example.sdklibrary.listener.Loginlistener;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.UserUtils;
import com.example.sdklibrary.utils.log.LeLanLog;

public class BindingSyAccountActivity extends BaseActivity {
    public EditText accountEdit;//账号输入框
    public Button registerButton;//注册按钮
    public String agreementTip;
    public ImageView agreeImage;//使用协议图标

    /**
     * The activity itself, used as the context for resource lookups by name and for toasts.
     */
    public Context context= this;//上下文对象
    public Boolean agreeChecked = true;//是否勾选协议
    public TextView userAgreementText;//使用协议文本
    public LinearLayout userAgreementLayout;//使用协议布局
    public String userProtocol;
    public KeyboardLayout keyboardLayout;

    public RelativeLayout goBackLayout,closeLayout;

    /**
     * name and password are never assigned in this class. loginListener copies name into the SDK
     * login data and into the success screen's extra, so name must already be set when a bind
     * result arrives.
     */
    public String name;
    public String password;

    public EditText passwordEdit;//注册密码
    /*防双击*/
    public static long lastClickTime;

    /**
     * 是否快速点击
     */
    public static boolean isFastClick() {
        boolean isFast = false;
        long time = System.currentTimeMillis();
        // Example: a previous click at 1000 ms and this one at 1200 ms gives 200 < 300, so the
        // click counts as fast. A click exactly 300 ms later does not.
        if (time - lastClickTime < 300) {
            isFast = true;
        }
        // Updated on every call, fast or not, so a steady run of clicks each under 300 ms apart
        // keeps being reported as fast.
        lastClickTime = time;
        return isFast;
    }


    /**
     * Hook from BaseActivity. The flag is ignored, and both input fields lose focus whatever its
     * value.
     */
    @Override
    public void gettouchlistenersuccess(Boolean flag) {
        accountEdit.clearFocus();
        passwordEdit.clearFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife BindingSyAccountActivity onCreate");
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        // The layout is resolved by resource name at runtime through ResourceUtil and inflated
        // with no parent.
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context,"activity_sy_account_bind"), null);

        // Orientation is requested only when the API level is not 26 (Android O); on that level
        // the current orientation is kept. A value of 1002 asks for landscape, 1001 for portrait,
        // and any other value leaves orientation unchanged.
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 根据设备配置决定方向
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("BindingSyAccountActivity", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("BindingSyAccountActivity", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Content must be set before the findViewById calls below, or they return null.
        setContentView(layout);

        //获取注册账号
        accountEdit = findViewById(ResourceUtil.getId(context,"register_account"));
        //获取注册密码
        passwordEdit = findViewById(ResourceUtil.getId(context,"register_psw"));

        registerButton = findViewById(ResourceUtil.getId(context,"promptly_registerbtn"));

        //点击个人信息收集声明文本显示
        userAgreementText = findViewById(ResourceUtil.getId(context,"account_useragreement"));
        //点击个人信息收集声明选框的父布局
        userAgreementLayout = findViewById(ResourceUtil.getId(context,"account_useragreement_ll"));

        //应用用户协议开关，取值display显示，否则隐藏
        userProtocol = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanUserProtocol();
        //选择框
        agreeImage = findViewById(ResourceUtil.getId(context,"agree_image"));
        keyboardLayout = findViewById(ResourceUtil.getId(context,"register_account_kl"));
        //返回
        goBackLayout = findViewById(ResourceUtil.getId(context,"smsphone_goback"));
        //关闭
        closeLayout = findViewById(ResourceUtil.getId(context,"smsphone_close"));

        // Back and close use different listeners: back gets BindingCloseListener and close gets
        // FinishAllActivitiesListener. Both receive this activity.
        goBackLayout.setOnClickListener(new BindingCloseListener(this));
        closeLayout.setOnClickListener(new FinishAllActivitiesListener (this));


        keyboardLayout.setKeyboardListener(new KeyboardStateLogger(this));
        //账号输入框焦点监听
        accountEdit.setOnFocusChangeListener(new BindingSyAccountNameFocusListener(this));
        //密码输入框焦点监听
        passwordEdit.setOnFocusChangeListener(new BindingSyAccountPasswordFocusListener(this));
        agreeImage.setOnClickListener(new BindingSyAccountAgreementToggleListener(this));
        //用户协议是否显示
        if("display".equals(userProtocol)){
            //显示
            userAgreementLayout.setVisibility(View.VISIBLE);
        }else{
            userAgreementLayout.setVisibility(View.GONE);
        }
        //点击用户协议
        userAgreementText.setOnClickListener(new BindingAgreementClickListener(this));
        //注册
        registerButton.setOnClickListener(new BindingSyAccountSubmitListener(this));

    }

    /**
     * 绑定账号结果回调
     */
    public Loginlistener loginListener = new Loginlistener() {
        // Any non-zero code keeps the user on this screen and only shows the server message.
        @Override
        public void onLoginSuccess(LoginData loginData) {
            int code = loginData.getCode();
            String msg = loginData.getMessage();
            if (code == 0) {//绑定成功
                // The response's has_chacc value is written two lines later, so that value is the
                // one that remains.
                LeLanSDK.getInstance().getLoginData().getData().setHas_chacc("1");
                LeLanSDK.getInstance().getLoginData().getData().setName(name);

                LeLanSDK.getInstance().getLoginData().getData().setHas_chacc(loginData.getData().getHas_chacc());
                LeLanSDK.getInstance().getLoginData().getData().setToken(loginData.getData().getToken());


                // Both stored entries are keyed by the current LeLanConfig.login_token. These
                // updates must therefore run before login_token is replaced with the new token
                // below.
                UserUtils.getInstance().updateUserName(LeLanSDK.getInstance().getContext(), LeLanConfig.login_token, loginData.getData().getName());
                UserUtils.getInstance().updateUserToken(LeLanSDK.getInstance().getContext(), LeLanConfig.login_token, loginData.getData().getToken());
                LeLanConfig.login_token = loginData.getData().getToken();

                // The bound name is passed as the "name" extra, which BindingSyAccountSuccess
                // reads. Finishing removes this form from the back stack.
                Intent intent =new Intent(BindingSyAccountActivity.this, BindingSyAccountSuccess.class);
                intent.putExtra("name",name);
                startActivity(intent);
                finish();
            } else {
                ToastUtil.showInfo(context,msg);
            }
        }
        // The failure callback does nothing: no toast and no state change.
        @Override
        public void onLoginFailed(String s) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();

        LeLanLog.d("ActivityLife BindingSyAccountActivity onPause activityActive="+activityCount);
        // Finishes on pause only when activityActive is false and activityCount is not 1. Both
        // fields are inherited from BaseActivity.
        if(!activityActive&&activityCount!=1) {
            LeLanLog.d("ActivityLife BindingSyAccountActivity onPause activityActive="+activityActive);
            finish();
        }
    }

}
