/*
 * Runs the phone-number registration screen. onCreate inflates the layout, picks the screen
 * orientation, reads display modes from the SDK's init info, and hands each click and focus event
 * to a separate listener object built with a reference to this activity. The fields are public, so
 * those listeners can reach the views and state through that reference, and setCounting lets them
 * change the countdown flag. Two callback objects receive server replies. smsCoderegisterlistener
 * starts the countdown thread once a code is sent. loginlistener passes a successful login on to
 * the SDK callbacks and then routes to real-name entry, phone binding or closing, depending on the
 * init modes and the account's state.
 */
package com.example.sdklibrary.ui.activity;

import app.ui.listeners.PhoneRegisterCountdownTask;
import app.ui.listeners.PhoneAgreementOpenListener;
import app.ui.listeners.PhoneAgreementToggleListener;
import app.ui.listeners.PhoneGetCodeListener;
import app.ui.listeners.PhoneRegisterAgreementToggleListener;
import app.ui.listeners.PhoneRegisterClearFocusListener;
import app.ui.listeners.PhoneRegisterClearListener;
import app.ui.listeners.PhoneRegisterFocusListener;
import app.ui.listeners.PhoneRegisterLoginListener;
import app.ui.listeners.PhoneRegisterPasswordClearListener;
import app.ui.listeners.PhoneRegisterPasswordToggleListener;
import app.ui.listeners.PhoneRegisterPasswordFocusListener;
import app.ui.listeners.PhoneRegisterSubmitListener;
import app.ui.listeners.PhoneRegisterSwitchListener;

import android.content.Context;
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
import com.example.sdklibrary.listener.Loginlistener;
import com.example.sdklibrary.listener.SmsCodelistener;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.StartActivityUtil;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.log.LeLanLog;

/**
 * 说明：手机注册登录 页面
 */
public class PhoneRegister extends BaseActivity {
    public Context context = PhoneRegister.this; //上下文参数
    public TextView switchRegisterText, agreementText;
    public EditText phoneEdit, passwordEdit, smsCodeEdit;
    public ImageView clearImage, passwordclearImage, agreementCheckImage, agreementImage, passwordtoggleImage;
    public Button sendCodeButton, registerButton;
    public RelativeLayout smsLoginLayout, phoneLoginLayout;
    public LinearLayout agreementLayout;
    public String phoneNumber, password, smsCode;
    /**
     * Seconds for the code countdown. It is reset to 62 each time a code is sent, just before a
     * new countdown thread is started with this activity.
     */
    public int countdownSeconds = 62;
    /**
     * Set true before each countdown starts; setCounting is the outside hook for changing it.
     */
    public boolean counting = true;
    public Boolean agreeChecked = true, checkboolean1 = true;
    public Boolean passwordVisible = false;
    /**
     * Display modes read from the SDK init info in onCreate, and null when init failed
     * (accountRegMode only by its field default). userProtocol and accountRegMode are compared to
     * "display" and "hidden", bindPhoneMode to "hard" and "medium", and cardAuthMode to "display"
     * and "hidden".
     */
    public String userProtocol,   accountRegMode, bindPhoneMode,   cardAuthMode ;
    public Boolean initResult;

    // 供外部监听类设置倒计时结束标记
    public static boolean setCounting(PhoneRegister register, boolean counting) {
        // Returns the value it stored, so a caller can assign and test in one step.
        register.counting = counting;
        return counting;
    }

    @Override
    public void finish() {
//退出动画
        super.finish();
        // The fade animations are applied right after super.finish so they take the place of the
        // default exit transition for this close.
        overridePendingTransition(ResourceUtil.getAnimId(context,"fade_in"), ResourceUtil.getAnimId(context,"fade_out"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        LeLanLog.i("ActivityLife PhoneRegister onCreate");
//      获取注册类型布局文件
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "activity_phone_register"), null);
        // On API 26 exactly, no orientation is requested. On other versions the configured code
        // 1002 forces landscape, 1001 forces portrait, and any other value leaves the orientation
        // as it was.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
        }else {
            int orientation = LeLanConfig.screen_orientation;

            //横屏
            if (orientation == 1002) {
                Log.e("PhoneRegister", "onCreate: 横屏" );
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            //竖屏
            else if (orientation == 1001) {
                Log.e("PhoneRegister", "onCreate: 竖屏" );
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }


        // Content must be set before the findViewById calls below, or they would return null.
        setContentView(layout);

        // 获取控件id
        phoneEdit = (EditText) findViewById(ResourceUtil.getId(context, "phone_register_ed"));
        passwordEdit = (EditText) findViewById(ResourceUtil.getId(context, "phone_register_psw_ed"));
        smsCodeEdit = (EditText) findViewById(ResourceUtil.getId(context, "phone_register_smscode_ed"));
        sendCodeButton = (Button) findViewById(ResourceUtil.getId(context, "phone_register_smscode_getbtn"));
        registerButton = (Button) findViewById(ResourceUtil.getId(context, "phone_register_btn"));
        agreementLayout = (LinearLayout) findViewById(ResourceUtil.getId(context, "phone_useragreement_ll"));
        switchRegisterText = (TextView) findViewById(ResourceUtil.getId(context, "phone_register_tosmslogin"));
        TextView userrl = (TextView) findViewById(ResourceUtil.getId(context, "phone_register_tologin"));
        agreementText = (TextView) findViewById(ResourceUtil.getId(context, "phone_useragreement_text"));
        clearImage = (ImageView) findViewById(ResourceUtil.getId(context, "register_account_image"));
        passwordclearImage = (ImageView) findViewById(ResourceUtil.getId(context, "register_password_image"));
        agreementCheckImage = (ImageView) findViewById(ResourceUtil.getId(context, "phone_useragreement_image"));
        // agreementCheckImage and agreementImage are looked up by the same id, so both fields hold
        // one view; since a view keeps a single click listener, the PhoneAgreementToggleListener
        // set later replaces the PhoneRegisterAgreementToggleListener.
        agreementImage = (ImageView) findViewById(ResourceUtil.getId(context, "phone_useragreement_image"));
        passwordtoggleImage = (ImageView) findViewById(ResourceUtil.getId(context, "phone_register_pswlook"));
        smsLoginLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "phone_register_tosmsloginrl"));
        phoneLoginLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "phone_register_tologinrl"));

        //取出sdk初始化的值
        initResult = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        // Only a successful init supplies the modes; otherwise they are nulled so the checks below
        // fall back to their defaults.
        if (initResult) {
        LeLanSDK.getInstance().getLeLanInitInfo().getLelanLogo();
       bindPhoneMode = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanBindPhone();
        cardAuthMode = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
        //系统默认的模式（display 显示，hidden 隐藏/关闭）
        userProtocol = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanUserProtocol();
        accountRegMode = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanAccountReg();
        }else{
            bindPhoneMode=null;
            cardAuthMode=null;
            userProtocol=null;
        }
        //监听是否点击编辑框
        phoneEdit.setOnFocusChangeListener(new PhoneRegisterFocusListener(this));
        //监听是否点击编辑框
       passwordEdit.setOnFocusChangeListener(new PhoneRegisterPasswordFocusListener(this));
        //监听是否点击编辑框
        smsCodeEdit.setOnFocusChangeListener(new PhoneRegisterClearFocusListener(this));
        //输入密码 是否查看 密码 单选按钮
        passwordtoggleImage.setOnClickListener(new PhoneRegisterPasswordToggleListener(this));
        //账号 清除输入框中的值
        clearImage.setOnClickListener(new PhoneRegisterClearListener(this));
        //设置密码 清除输入框中的值
        passwordclearImage.setOnClickListener(new PhoneRegisterPasswordClearListener(this));
        //是否同意 用户协议 单选按钮
        agreementCheckImage.setOnClickListener(new PhoneRegisterAgreementToggleListener(this));
        //切换到短信登录
        smsLoginLayout.setOnClickListener(new PhoneRegisterSwitchListener(this));
        //切换到手机登录
        phoneLoginLayout.setOnClickListener(new PhoneRegisterLoginListener(this));
        //是否同意 用户协议 单选按钮
        agreementImage.setOnClickListener(new PhoneAgreementToggleListener(this));
        /**
         *  是否隐藏 用户协议 布局
         */
        if (!TextUtils.isEmpty(userProtocol)) {
            // A missing protocol mode, as after a failed init, shows a server-error toast but
            // still shows the agreement row. A non-empty value other than "display" or "hidden"
            // leaves the layout's own visibility.
            if ("display".equals(userProtocol)) {
                agreementLayout.setVisibility(View.VISIBLE);
            } else if ("hidden".equals(userProtocol)) {
                agreementLayout.setVisibility(View.GONE);
            }
        }else {
            ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_server_exection"));
            agreementLayout.setVisibility(View.VISIBLE);
        }

        // Only "hidden" switches the link to the SMS-register text; "display", null and any other
        // value show the account-register text.
        if ("display".equals(accountRegMode)) {
            switchRegisterText.setText(LanguageUtils.lanuage(context, "syhw_account_register"));
        } else if ("hidden".equals(accountRegMode)) {

            switchRegisterText.setText(LanguageUtils.lanuage(context, "syhw_message_register"));
        } else {
            switchRegisterText.setText(LanguageUtils.lanuage(context, "syhw_account_register"));
        }


        //是否同意用户协议
        agreementText.setOnClickListener(new PhoneAgreementOpenListener(this));
        //手机号码接口 获取验证码按钮
        sendCodeButton.setOnClickListener(new PhoneGetCodeListener(this));
        //手机号注册 获取验证码 注册按钮接口
        registerButton.setOnClickListener(new PhoneRegisterSubmitListener(this));
    }


    /**
     * Reply to the SMS-code request. Code 0 disables the send button, resets the counter to 62 and
     * starts PhoneRegisterCountdownTask on a new thread. Any other code shows the server's
     * message, and a failed request shows the generic network error.
     */
    public SmsCodelistener smsCoderegisterlistener = new SmsCodelistener() {
        @Override
        public void ongetsmscodeFailed(String error) {
            ToastUtil.showInfo(context, LanguageUtils.lanuage(context,"syhw_request_net_error"));
        }

        @Override
        public void ongetsmscodesuccess(Allbackinfo allbackinfo) {
            int code = allbackinfo.getCode();
            String message = allbackinfo.getMessage();
            if (code == 0) {
                //开始倒计时

                counting = true;
                // The flag above and the counter below are set before the thread starts, so the
                // new task begins with fresh values.
                sendCodeButton.setEnabled(false);
                countdownSeconds = 62;
                new Thread(new PhoneRegisterCountdownTask(PhoneRegister.this)).start();
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_get_phone_code_success"));
            } else {
                ToastUtil.showInfo(context, message);
            }
        }

    };


    public Loginlistener loginlistener = new Loginlistener() {
        @Override
        public void onLoginFailed(String error) {
            // An empty error string maps to the generic network-error text; any other text is
            // shown as given.
            if(error.equals("")){
                ToastUtil.showInfo(context,LanguageUtils.lanuage(context,"syhw_request_net_error"));
            }else {
                ToastUtil.showInfo(context,error);
            }
        }
        @Override
        public void onLoginSuccess(LoginData bean) {
            int code = bean.getCode();
            String message = bean.getMessage();
            LoginData.DataBean dataBean = bean.getData();
            // Only code 0 counts as success; other codes show the server message and keep this
            // screen open.
            if (code == 0) {
                dataBean.getToken();
                boolean is_real = dataBean.isIs_real();
                dataBean.getTs();
                String phone_number = dataBean.getPhone_number();
                dataBean.getAccount_id();
                dataBean.getName();
                dataBean.getUser_type();
                dataBean.getTick();
                // Both callbacks receive the full LoginData before any navigation, so the login is
                // passed on even when another screen follows.
                GeneralUtils.sendMessageToCallback(4, bean);
                GeneralUtils.sendMessageToCallback(21, bean);
                // With cardAuthMode "display", an account without real-name status goes to
                // RealnameActivity and this screen closes; a verified account just closes.
                if("display".equals(cardAuthMode)){
                    if (is_real==false){
                        //跳转到实名认证页面
                        StartActivityUtil.activityJumpAndFinish(PhoneRegister.this, RealnameActivity.class);
                    }else{
                        finish();
                    }
                }else {
                    // With "hidden", binding is asked for only when the account has no phone
                    // number and is not verified. For example, an empty phone_number, is_real
                    // false and bindPhoneMode "hard" or "medium" open PhoneBinding.
                    if("hidden".equals(cardAuthMode)){
                        Log.e("PhoneRegister", "onClick: 强制实名认证没有开启");
                        if (TextUtils.isEmpty(phone_number) && is_real==false) {
                            if("hard".equals(bindPhoneMode)){
                                StartActivityUtil.activityJumpAndFinish(PhoneRegister.this, PhoneBinding.class);
                            }else {
                                if("medium".equals(bindPhoneMode)){
                                    StartActivityUtil.activityJumpAndFinish(PhoneRegister.this, PhoneBinding.class);
                                }else {
                                    // gentle, or an unset or unknown mode: no binding is asked for
                                    finish();
                                }
                            }

                        }else {
                            // A non-empty phone number or real-name status skips binding
                            // altogether.
                            finish();
                            Log.e("PhoneRegister", "onLoginSuccess: 已经绑定过手机号 号码是  >>>  "+phone_number );

                        }
                    }else {
                        // no real-name mode, e.g. after a failed init
                        finish();
                    }
                }




            }else {
                ToastUtil.showInfo(context, message);
            }
        }


    };

    /**
     * Touch callback from the base activity: the phone and password fields lose focus and both
     * clear icons hide, while the SMS code field is left as it is.
     */
    @Override
    public void gettouchlistenersuccess(Boolean aBoolean) {
       //清除编辑框焦点并隐藏清除图标
       passwordEdit.clearFocus();
       phoneEdit.clearFocus();
       clearImage.setVisibility(View.GONE);
        passwordclearImage.setVisibility(View.GONE);
    }


    @Override
    public void onPause() {
        super.onPause();
        LeLanLog.d("ActivityLife PhoneRegister onPause activityActive=" + activityCount);
        // activityActive and activityCount come from the base class; when the first is false and
        // the second is not 1, pausing also finishes this screen.
        if (!activityActive && activityCount != 1) {
            LeLanLog.d("ActivityLife PhoneRegister onPause activityActive=" + activityActive);
            finish();
        }
    }
}
