/*
 * Runs the SMS-code login and registration screen. onCreate inflates the layout by resource name,
 * applies the configured orientation, looks up the views and reads three switches from the SDK
 * init info. It then gives each view a listener class constructed with this activity, so those
 * listeners and the countdown task work through this class's public fields. smsCodeListener starts
 * a countdown thread when a code is sent. loginListener reports a successful login to the game
 * through GeneralUtils.sendMessageToCallback and chooses the next screen from cardAuthName,
 * bindPhoneMode and the returned account data. onPause may close the screen based on inherited
 * activity state, and finish adds a fade transition.
 */
package com.example.sdklibrary.ui.activity;

import app.ui.listeners.SmsRegisterFocusListener;
import app.ui.listeners.SmsRegisterCodeFocusListener;
import app.ui.listeners.SmsRegisterClearListener;
import app.ui.listeners.SmsRegisterAgreeToggleListener;
import app.ui.listeners.SmsToAccountLoginListener;
import app.ui.listeners.SmsToPhoneRegisterListener;
import app.ui.listeners.SmsAgreementOpenListener;
import app.ui.listeners.SmsGetCodeListener;
import app.ui.listeners.SmsRegisterSubmitListener;
import app.ui.listeners.SmsCountdownTask;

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
import com.example.sdklibrary.listener.Loginlistener;
import com.example.sdklibrary.listener.SmsCodelistener;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.SharedPreferencesUtils;
import com.example.sdklibrary.utils.StartActivityUtil;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.log.LeLanLog;

public class SMSRegister extends BaseActivity {
    /**
     * Set to this activity by the constructor; resource lookups, system services and toasts all go
     * through it.
     */
    public Context context;
    public EditText phoneEditText, codeEditText;
    public Button loginButton, getCodeButton;
    public String phoneText, codeText;
    public TextView agreementTextView;
    public LinearLayout agreementLayout;
    public Boolean isCheck = true;
    public ImageView agreementImage;
    public ImageView phone_clear_image;
    public RelativeLayout phoneregisterLayout;
    public RelativeLayout existingaccountLayout;
    public String bindPhoneMode;//绑定手机开关
    public String cardAuthName;//实名认证开关
    public String userProtocol;//用户协议开关
    /**
     * Copied from the init info in onCreate; when false, the three switches above are set to null.
     */
    public Boolean initResult;//初始化是否返回

    /**
     * Only stores the reference here; the activity's system services are first reached through it
     * in onCreate, once the activity is attached.
     */
    public SMSRegister() {
        this.context = this;
    }

    /**
     * Writes counting on the given screen and returns the same value, so a caller can assign and
     * test it in one expression.
     */
    public static boolean setCounting(SMSRegister register, boolean counting) {
        register.counting = counting;
        return counting;
    }

    /**
     * Whatever isTouch says, the phone field loses focus and its clear icon is hidden.
     */
    @Override
    public void gettouchlistenersuccess(Boolean isTouch) {
        phoneEditText.clearFocus();
        phone_clear_image.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife "+"SMSRegister"+" onCreate");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Ids are resolved by name through ResourceUtil rather than generated R constants; the
        // view is inflated without a parent and attached by setContentView below.
        View sms_view = inflater.inflate(ResourceUtil.getLayoutId(context, "activity_smsregister"), null);

        //横竖屏，Android 8.0 除外
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 1002 forces landscape and 1001 forces portrait; any other value leaves the
            // orientation the activity already has.
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("SMSRegister", "onCreate: 横屏");
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("SMSRegister", "onCreate: 竖屏");
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Must run before the findViewById calls below, which would otherwise find nothing.
        setContentView(sms_view);
        phoneEditText = (EditText) findViewById(ResourceUtil.getId(context, "sms_phone_ed"));
        codeEditText = (EditText) findViewById(ResourceUtil.getId(context, "sms_code_edittext"));
        loginButton = (Button) findViewById(ResourceUtil.getId(context, "smscode_login_btn"));
        getCodeButton = (Button) findViewById(ResourceUtil.getId(context, "get_smscode_btn"));
        agreementTextView = (TextView) findViewById(ResourceUtil.getId(context, "agreement_textview"));
        TextView existingaccount = (TextView) findViewById(ResourceUtil.getId(context, "existingaccount"));
        TextView phoneRegister = (TextView) findViewById(ResourceUtil.getId(context, "smscodelogin_phoneregister"));

        agreementLayout = (LinearLayout) findViewById(ResourceUtil.getId(context, "agreement_ll"));
        agreementImage = (ImageView) findViewById(ResourceUtil.getId(context, "agreement_image"));
        phone_clear_image = (ImageView) findViewById(ResourceUtil.getId(context, "sms_phone_image"));
        phoneregisterLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "smscodelogin_phoneregister_rl"));
        existingaccountLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "existingaccount_rl"));
        //获取初始化配置
        initResult = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        if (initResult) {

            LeLanSDK.getInstance().getLeLanInitInfo().getLelanLogo();
            // hard、medium：跳转绑定手机 ， gentle：不提示绑定
            bindPhoneMode = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanBindPhone();
            // display / hidden：是否开启实名认证
            cardAuthName = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
            userProtocol = LeLanSDK.getInstance().getLeLanInitInfo().getLeLanUserProtocol();
        }else {
            // With all three switches null, the agreement block is shown with a server error
            // toast, and after a login the screen just closes.
            bindPhoneMode = null;
            cardAuthName = null;
            userProtocol = null;
        }
        /** 输入框获取焦点监听 */
        phoneEditText.setOnFocusChangeListener(new SmsRegisterFocusListener(this));
        codeEditText.setOnFocusChangeListener(new SmsRegisterCodeFocusListener(this));

        /** 删除输入内容 */
        phone_clear_image.setOnClickListener(new SmsRegisterClearListener(this));

        /** 选择用户协议 */
        agreementImage.setOnClickListener(new SmsRegisterAgreeToggleListener(this));

        //用户协议显示
        if (!TextUtils.isEmpty(userProtocol)) {
            // Only the exact values "display" and "hidden" change visibility; any other non-empty
            // value keeps the layout's own visibility.
            if ("display".equals(userProtocol)) {
                agreementLayout.setVisibility(View.VISIBLE);
            } else if ("hidden".equals(userProtocol)) {
                agreementLayout.setVisibility(View.GONE);
            }
        } else {
            // Reached whenever init failed, because userProtocol is then null.
            agreementLayout.setVisibility(View.VISIBLE);
            ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_server_exection"));
        }

        /** 跳转账号登录 */
        existingaccountLayout.setOnClickListener(new SmsToAccountLoginListener(this));

        /** 跳转电话注册 */
        phoneregisterLayout.setOnClickListener(new SmsToPhoneRegisterListener(this));

        /** 打开用户协议 */
        agreementTextView.setOnClickListener(new SmsAgreementOpenListener(this));

        /** 获取验证码 */
        getCodeButton.setOnClickListener(new SmsGetCodeListener(this));

        /** 提交登录 */
        loginButton.setOnClickListener(new SmsRegisterSubmitListener(this));

    }
    /**
     * Starts as true and is set to true again on each successful code request; setCounting also
     * writes it.
     */
    public boolean counting=true;

    /**
     * Receives the result of a code request; only a response with code 0 starts a countdown.
     */
    public SmsCodelistener smsCodeListener = new SmsCodelistener() {
        @Override
        public void ongetsmscodeFailed(String error) {
            // The error text is not shown; a fixed network-error message is used and the get-code
            // button is left as it was.
            ToastUtil.showInfo(SMSRegister.this, LanguageUtils.lanuage(context, "syhw_net_error"));
        }

        @Override
        public void ongetsmscodesuccess(Allbackinfo result) {

            int code = result.getCode();
            String message = result.getMessage();

            if(code==0){
                counting = true;
                // Disabled for the countdown; nothing in this class enables it again, so that is
                // left to the countdown task.
                getCodeButton.setEnabled(false);
                // Set before the thread starts, so the task never sees the previous run's value.
                countdownSeconds=62;
                // Each successful request starts a new plain Thread; the task gets this activity
                // so it can read countdownSeconds and counting.
                new Thread(new SmsCountdownTask(SMSRegister.this)).start();
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_get_phone_code_success"));
            }else {
                // A non-zero code shows the server's message and leaves the button enabled, so the
                // user can ask again.
                ToastUtil.showInfo(context, message);
            }
        }

    };
    /**
     * Initial countdown value; it is reset to 62 before every new countdown starts.
     */
    public int countdownSeconds=62;
    /**
     * Handles the server's answer to the SMS login. A code of 0 notifies the game and picks the
     * next screen; any other code keeps this screen open with the server message.
     */
    public Loginlistener loginListener = new Loginlistener() {
        @Override
        public void onLoginSuccess(LoginData result) {
            int code = result.getCode();
            String message = result.getMessage();
            LoginData.DataBean data = result.getData();
            Log.e("SMSRegister", "onPostExecute: code" + code);
            // On success the game is notified with message 4 and, for a new account, message 21,
            // before this screen is navigated away from.
            if (code == 0) {
                data.getToken();
                // realNameStatus and phoneNumber are the only returned values that steer the
                // navigation below.
                boolean realNameStatus = data.isIs_real();
                data.getTs();
                String phoneNumber = data.getPhone_number();
                data.getAccount_id();
                data.getName();
                data.getUser_type();
                data.getTick();
                //通知游戏回调
                GeneralUtils.sendMessageToCallback(4, result);

                if (data.isIs_reg_login()) {
                    GeneralUtils.sendMessageToCallback(21, result);
                }

                // When cardAuthName is neither display nor hidden, including null after a failed
                // init, the screen just closes after the successful login.
                if ("display".equals(cardAuthName)) {//开启实名认证

                    // For example, with cardAuthName "display" and is_real false, RealnameActivity
                    // opens and this screen closes.
                    if (!realNameStatus) {//未实名跳转实名
                        StartActivityUtil.activityJumpAndFinish(SMSRegister.this, RealnameActivity.class);
                    } else {//实名
                        // Because of the short-circuit &&, isNoticeDay is only checked when the
                        // notice switch is "display"; in every case this screen finishes.
                        if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display") && SharedPreferencesUtils.isNoticeDay(context)) {
                            Intent intent = new Intent(SMSRegister.this, AnnouncementActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }
                    }
                } else if ("hidden".equals(cardAuthName)) {//未开启实名认证
                    Log.e("SMSRegister", "onClick: 强制实名认证没有开启");
                    //跳转绑定手机页面
                    if (TextUtils.isEmpty(phoneNumber) && !realNameStatus) {
                        if ("hard".equals(bindPhoneMode)) {
                            StartActivityUtil.activityJumpAndFinish(SMSRegister.this, PhoneBinding.class);
                        } else if ("medium".equals(bindPhoneMode)) {
                            StartActivityUtil.activityJumpAndFinish(SMSRegister.this, PhoneBinding.class);
                        } else {
                            // gentle, or an unset or unknown mode: no binding is asked for
                            finish();
                        }
                    } else {//跳转公告页面
                        // An account with a phone number, or one that is verified, gets the same
                        // announcement check as the "display" branch.
                        if (LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNotice().equals("display") && SharedPreferencesUtils.isNoticeDay(context)) {
                            Intent intent = new Intent(SMSRegister.this, AnnouncementActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }
                        Log.e("SMSRegister", "onLoginSuccess: 已经绑定过手机号 号码是  >>>  " + phoneNumber);
                    }
                } else {
                    finish();
                }
            } else {
                // The screen stays open, so the user can correct the code and submit again.
                ToastUtil.showInfo(context, message);
            }
        }

        @Override
        public void onLoginFailed(String error) {
            // An empty error string gets the localized request-error text; any other error text is
            // shown exactly as received.
            if (error.equals("")) {
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_request_net_error"));
            } else {
                ToastUtil.showInfo(context, error);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        LeLanLog.d("ActivityLife "+"SMSRegister"+" onPause activityActive="+activityCount);
        // activityActive and activityCount are inherited state. When activityCount is 1, the
        // screen is kept even while it is inactive.
        if(!activityActive&&activityCount!=1){//页面不处于活动状态时关闭此activity
            LeLanLog.d("ActivityLife "+"SMSRegister"+" onPause activityActive="+activityActive);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish() call in this class goes through this override, so each exit from the
        // screen plays the fade animations.
        overridePendingTransition(ResourceUtil.getAnimId(context, "fade_in"), ResourceUtil.getAnimId(context, "fade_out"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
