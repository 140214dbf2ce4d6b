/*
 * Builds the account registration screen: it inflates a layout by resource name, fills the account
 * and password boxes with random 8-character strings, and gives every clickable view a listener
 * built with this activity. The public fields are the state those listeners and the two callbacks
 * share. allbackListener handles the register answer. On code 0 it logs in with accountName and
 * password through loginListener and then finishes. loginListener, on code 0, flags the login
 * data, sends it to callbacks 4 and 21, and opens the success screen. accountName and password
 * must hold the submitted values before a register answer arrives, because both callbacks read
 * them.
 */
package com.example.sdklibrary.ui.activity;

import app.account.sync.AsynchronousOperationUtil;
import app.ui.listeners.RegisterRandomFillListener;
import app.ui.listeners.AccountRegisterAccountFocusListener;
import app.ui.listeners.AccountRegisterPasswordFocusListener;
import app.ui.listeners.AccountRegisterClearListener;
import app.ui.listeners.AccountRegisterPasswordClearListener;
import app.ui.listeners.PasswordVisibilityListener;
import app.ui.listeners.AccountAgreementToggleListener;
import app.ui.listeners.AccountAgreementOpenListener;
import app.ui.listeners.AccountRegisterPhoneListener;
import app.ui.listeners.AccountRegisterLoginListener;
import app.ui.listeners.AccountRegisterSubmitListener;
import app.ui.listeners.AccountRegisterLoginNavListener;
import app.ui.listeners.AccountRegisterKeyboardListener;
import app.ui.listeners.AccountRegisterBackListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.example.sdklibrary.bean.Allbackinfo;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.customview.KeyboardLayout;
import com.example.sdklibrary.listener.AllbackinfoListener;
import com.example.sdklibrary.listener.Loginlistener;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.StringUtils;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.log.LeLanLog;

import java.util.HashMap;

/**
 * 账号注册
 */
public class AccountRegister extends BaseActivity {

    /**
     * Set in the field initializer, so it already refers to this activity when onCreate runs.
     */
    public Context context = this;
    public TextView userAgreementView;
    public String protocolType;
    public LinearLayout userAgreementLayout;
    public ImageView lookPswImage, agreeImage;
    public ImageView accountClearImage, pswClearImage;
    public EditText accountEdit, pswEdit;
    public RelativeLayout goBackLayout, existingAccountLayout, byPhoneLayout;
    public ImageView refreshImage;
    public String randomAccount, randomPassword;
    public KeyboardLayout keyboardLayout;
    public Button registerButton;
    /**
     * Both flags start true: agreeChecked is initialized from passwordShown, which is already true
     * at that point.
     */
    public Boolean passwordShown = true,agreeChecked = passwordShown;
    public TextView immediatelyLoginView;
    public String password,accountName;
    public String userType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife AccountRegister onCreate");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "activity_account_register"), null);
        // The orientation request is skipped on API level 26 only. On every other level, 1002
        // gives landscape, 1001 gives portrait, and any other value leaves orientation unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //方向的设置
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("AccountRegister", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("AccountRegister", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(layout);


        TextView existingAccountView = (TextView) findViewById(ResourceUtil.getId(context, "existing_account_text"));
        accountEdit = (EditText) findViewById(ResourceUtil.getId(context, "register_account"));
        pswEdit = (EditText) findViewById(ResourceUtil.getId(context, "register_psw"));
        registerButton = (Button) findViewById(ResourceUtil.getId(context, "promptly_registerbtn"));

        //手机号注册按钮
        TextView registerByPhoneView = (TextView) findViewById(ResourceUtil.getId(context, "account_register_byphone"));
        //用户协议，用户注册的时候要显示的文字
        userAgreementView = (TextView) findViewById(ResourceUtil.getId(context, "account_useragreement"));
        //用户协议下的线性布局
        userAgreementLayout = (LinearLayout) findViewById(ResourceUtil.getId(context, "account_useragreement_ll"));

        /**
         * 开启功能（用户协议）
         */
        protocolType = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanUserProtocol();
        /**
         * 开启功能（实名认证）
         */
         String leLanCardauthname = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
        /**
         * 开启功能（绑定手机号码）
         */
        String leLanBindphone = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanBindPhone();
        //查看密码的图片
        lookPswImage = (ImageView) findViewById(ResourceUtil.getId(context, "register_lookpsw_image"));

        //勾选的图片
        agreeImage = (ImageView) findViewById(ResourceUtil.getId(context, "agree_image"));
        //用户清除内容按钮
        accountClearImage = (ImageView) findViewById(ResourceUtil.getId(context, "register_account_image"));
        pswClearImage = (ImageView) findViewById(ResourceUtil.getId(context, "register_psw_image"));

        //切换现有账号登录
        existingAccountLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "existing_account_rl"));
        byPhoneLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "account_register_byphonerl"));
        //刷新账号和密码的图标
        refreshImage = (ImageView) findViewById(ResourceUtil.getId(context, "register_refresh_image"));
        //自定义键盘
        keyboardLayout = (KeyboardLayout) findViewById(ResourceUtil.getId(context, "register_account_kl"));
        immediatelyLoginView = (TextView) findViewById(ResourceUtil.getId(context, "immediately_login"));

        //返回按钮
        goBackLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "smsphone_goback"));
        // Each listener is handed this activity rather than single views, so it can reach any of
        // the public fields.
        goBackLayout.setOnClickListener(new AccountRegisterBackListener(this));
        //设置键盘的监听
        keyboardLayout.setKeyboardListener(new AccountRegisterKeyboardListener(this));

        //随机账号和密码
        randomAccount = StringUtils.getStringRandom(8);
        // Account and password are generated separately, so they normally differ; both are exactly
        // 8 characters.
        randomPassword = StringUtils.getStringRandom(8);

        //给账号和密码设置内容
        accountEdit.setText(randomAccount);
        // Pre-filling means the user can press register without typing anything.
        pswEdit.setText(randomPassword);

        String leLanAuthName = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAuthName();
        refreshImage.setOnClickListener(new RegisterRandomFillListener(this));

        //账号输入框焦点切换的监听时间
        accountEdit.setOnFocusChangeListener(new AccountRegisterAccountFocusListener(this));

        //密码输入框切换焦点的监听时间
        pswEdit.setOnFocusChangeListener(new AccountRegisterPasswordFocusListener(this));

        //键盘清除账号的按钮
        accountClearImage.setOnClickListener(new AccountRegisterClearListener(this));

        //键盘清除密码的按钮
        pswClearImage.setOnClickListener(new AccountRegisterPasswordClearListener(this));

        //查看密码的按钮
        lookPswImage.setOnClickListener(new PasswordVisibilityListener(this));

        //选择用户协议的图标
        agreeImage.setOnClickListener(new AccountAgreementToggleListener(this));

        //用户协议的文字展示与否。  display代表展示
        if ("display".equals(protocolType)) {
            userAgreementLayout.setVisibility(View.VISIBLE);
        } else {
            userAgreementLayout.setVisibility(View.GONE);
        }

        //点击打开用户协议
        userAgreementView.setOnClickListener(new AccountAgreementOpenListener(this));

        //手机号注册的按钮
        byPhoneLayout.setOnClickListener(new AccountRegisterPhoneListener(this));
        //切换到登录界面的按钮
        existingAccountLayout.setOnClickListener(new AccountRegisterLoginListener(this));


        HashMap<String, String> infomation = new HashMap<String, String>();
        //注册按钮
        registerButton.setOnClickListener(new AccountRegisterSubmitListener(this));
        immediatelyLoginView.setOnClickListener(new AccountRegisterLoginNavListener(this));

    }


    /**
     * Receives the result of the automatic login that allbackListener starts after a successful
     * registration.
     */
    public Loginlistener loginListener = new Loginlistener() {
        @Override
        public void onLoginSuccess(LoginData loginData) {
            int code = loginData.getCode();
            String message = loginData.getMessage();
            LoginData.DataBean data = loginData.getData();
            // Only code 0 counts as success; any other code shows the server's message and keeps
            // the screen open.
            if (code == 0) {
                String token = data.getToken();
                boolean isReal = data.isIs_real();
                String ts = data.getTs();
                String phoneNumber = data.getPhone_number();
                String accountId = data.getAccount_id();
                String name = data.getName();
                userType = data.getUser_type();
                String tick = data.getTick();
                // The registration flag is set on the shared data before it is sent, so both
                // callbacks below see it.
                loginData.getData().setIs_reg_login(true);
                // A non-empty LeLanConfig.login_token at this point also marks the login as a
                // switch; an empty or null token leaves that flag unset.
                if (!TextUtils.isEmpty(LeLanConfig.login_token)) {
                    loginData.getData().setIs_switch_login(true);
                }
                // The same LoginData object goes out under callback 4 first and then 21, after
                // both flags are set.
                GeneralUtils.sendMessageToCallback(4, loginData);
                GeneralUtils.sendMessageToCallback(21, loginData);

                // 注册成功的页面
                Intent intent = new Intent(AccountRegister.this, AccountRegesterSuccess.class);
                // Name and password come from the activity's fields, not from the server data.
                // is_real is sent as the constant true.
                intent.putExtra("name", accountName);
                intent.putExtra("password", password);
                intent.putExtra("phone_number", phoneNumber);
                intent.putExtra("is_real", true);
                startActivity(intent);
                // Finishing after startActivity removes the form, so going back from the success
                // screen does not return to it.
                finish();
            } else {

                ToastUtil.showInfo(AccountRegister.this.context, message);
            }
        }

        @Override
        public void onLoginFailed(String msg) {
            // An empty msg is replaced by the localized network-error string; any other text is
            // shown as it is.
            if (msg.equals("")) {
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_request_net_error"));
            }else{
                ToastUtil.showInfo(AccountRegister.this.context, msg);
            }
        }
    };

    /**
     * Receives the answer to the register request that the submit listener sends.
     */
    public AllbackinfoListener allbackListener = new AllbackinfoListener() {
        @Override
        public void allbackinfosuccess(Allbackinfo allbackinfo) {
            int code = allbackinfo.getCode();
            String message = allbackinfo.getMessage();
            if (code == 0) {

                //注册成功后用新账号登录
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("name", accountName);
                params.put("password", password);
                // Mode 0 with the keys "name" and "password" logs in as the account just created;
                // loginListener handles the reply.
                AsynchronousOperationUtil.loginWithMode(AccountRegister.this.context, params, 0, loginListener);
                // finish() is called right after the login call, without waiting for
                // loginListener.
                finish();

            } else {
                // A non-zero code leaves the form open with the server's message, so the user can
                // retry.
                ToastUtil.showInfo(AccountRegister.this.context, message);
            }
        }
        @Override
        public void allbackinfoerror() {

        }
    };

    /**
     * 隐藏清除按钮并清除输入框焦点
     */
    @Override
    public void gettouchlistenersuccess(Boolean b) {
        accountClearImage.setVisibility(View.GONE);
        accountEdit.clearFocus();
        pswClearImage.setVisibility(View.GONE);
        pswEdit.clearFocus();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LeLanLog.d("ActivityLife AccountRegister onPause activityActive=" + activityCount);
        // super.onPause has already set activityActive to false, so only activityCount decides
        // here. That count is per instance: it becomes 1 in this instance's onCreate.
        if (!activityActive && activityCount != 1) {
            LeLanLog.d("ActivityLife AccountRegister onPause activityActive=" + activityActive);
            finish();
        }
    }
}
