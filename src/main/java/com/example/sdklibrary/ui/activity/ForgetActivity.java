/*
 * Password-recovery screen: the user requests a verification code by email, enters a new password,
 * submits, and is then logged in with the reset result. Views are wired to separate listener
 * classes that receive this activity and work on its public fields. Three callbacks carry the
 * flow. emailCodeListener starts a countdown thread once a code is sent. resetPwdListener takes
 * the password from a successful reset and logs in as modifyName. loginListener stores the token,
 * notifies the SDK callback and closes the screen. countdown and counting are shared with the
 * countdown task.
 */
package com.example.sdklibrary.ui.activity;

import app.account.sync.AsynchronousOperationUtil;
import app.ui.listeners.ForgetCountdownTask;
import app.ui.listeners.ForgetClearEmailListener;
import app.ui.listeners.ForgetClearPasswordListener;
import app.ui.listeners.ForgetFocusChangeListener;
import app.ui.listeners.ForgetFocusListener;
import app.ui.listeners.ForgetPasswordFocusListener;
import app.ui.listeners.ForgetHintListener;
import app.ui.listeners.ForgetInputAccountListener;
import app.ui.listeners.ForgetKeyboardListener;
import app.ui.listeners.ForgetPasswordVisibilityListener;
import app.ui.listeners.ForgetSendEmailListener;
import app.ui.listeners.ForgetSubmitListener;

import android.app.Service;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.Allbackinfo;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.bean.ResetPwdInfo;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.customview.KeyboardLayout;
import com.example.sdklibrary.listener.EmailCodeListener;
import com.example.sdklibrary.listener.Loginlistener;
import com.example.sdklibrary.listener.ResetPwdListener;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.log.LeLanLog;

import java.util.HashMap;

public class ForgetActivity extends BaseActivity {

    //获取验证码
    public Button getSmsCodeButton;
    public TextView serviceText;
    public EditText emailEdit,smsCodeEdit,newPswEdit;
    public ImageView deleteImage,pswDeleteImage,pswLookImage;
    public String verifyCode,newPassword;
    public RelativeLayout goBackLayout;//返回键

    /**
     * Seconds shown before another code may be requested. Reset to 62 each time a code is sent and
     * handed, through this activity, to ForgetCountdownTask.
     */
    public int countdown = 62;
    /**
     * Running flag for the countdown. setCounting lets code outside the class change it.
     */
    public boolean counting = true;

    //是否获取初始化配置成功;
    public Boolean isResult;
    public KeyboardLayout keyboardLayout;
    //找回密码按钮
    public Button  findPasswordButton;

    public Context context= this;//上下文对象

    public Boolean passwordShown = false;
    /**
     * Taken from the "modify_name" extra; it is the account name used when logging in after the
     * reset.
     */
    public String modifyName;

    public String email;

    /**
     * Clears focus from the email and new-password fields and hides both delete icons. The code
     * field keeps its focus.
     */
    @Override
    public void gettouchlistenersuccess(Boolean flag) {
        newPswEdit.clearFocus();
        emailEdit.clearFocus();
        pswDeleteImage.setVisibility(View.GONE);
        deleteImage.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife ForgetActivity onCreate");
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context,"forget_dialog"), null);

        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // 根据设备配置决定方向
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("ForgetActivity", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("ForgetActivity", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(layout);

        // Both extras may be missing. A missing or empty email leaves the field blank, and a
        // missing name is passed as null to the later login.
        modifyName = getIntent().getStringExtra("modify_name");
        email = getIntent().getStringExtra("modify_email");
        //快速获取验证码
        getSmsCodeButton = findViewById(ResourceUtil.getId(context,"btn_getsmscode"));
        //客服
        serviceText = findViewById(ResourceUtil.getId(context,"call_service"));
        //清除输入
        deleteImage = findViewById(ResourceUtil.getId(context,"delete_image"));
        //获取电话号码
        emailEdit = findViewById(ResourceUtil.getId(context,"phone_ed"));
        //获取验证码
        smsCodeEdit = findViewById(ResourceUtil.getId(context,"smscode_ed"));
        //获取新密码
        newPswEdit = findViewById(ResourceUtil.getId(context,"newpsw_ed"));
        findPasswordButton = findViewById(ResourceUtil.getId(context,"account_password_findbtn"));
        goBackLayout = findViewById(ResourceUtil.getId(context,"smsphone_goback"));
        pswDeleteImage = findViewById(ResourceUtil.getId(context,"pswdelete_image"));
        pswLookImage = findViewById(ResourceUtil.getId(context,"pswlook_image"));
        // Looked up under "smsphone_rl" and given a keyboard listener holding this activity.
        keyboardLayout = findViewById(ResourceUtil.getId(context, "smsphone_rl"));
        keyboardLayout.setKeyboardListener(new ForgetKeyboardListener(this));


        isResult = LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        if(isResult) {
            LeLanSDK.getInstance().getLeLanInitInfo().getLeLanCardauthname();
        }

        // Prefills the email field only when the intent supplied a non-empty value.
        if (!TextUtils.isEmpty(email) ) {
            emailEdit.setText(email);
        }

        goBackLayout.setOnClickListener(new ForgetInputAccountListener(this));
        emailEdit.setOnFocusChangeListener(new ForgetFocusListener(this));
        newPswEdit.setOnFocusChangeListener(new ForgetPasswordFocusListener(this));
        smsCodeEdit.setOnFocusChangeListener(new ForgetFocusChangeListener(this));


        deleteImage.setOnClickListener(new ForgetClearEmailListener(this));
        pswDeleteImage.setOnClickListener(new ForgetClearPasswordListener(this));
        pswLookImage.setOnClickListener(new ForgetPasswordVisibilityListener(this));

        getSmsCodeButton.setOnClickListener(new ForgetSendEmailListener(this));
        //联系客服
        serviceText.setOnClickListener(new ForgetHintListener(this));

        /**
         * 找回密码listener
         */
        findPasswordButton.setOnClickListener(new ForgetSubmitListener(this));


    }

    /**
     * 忘记密码修改密码回调
     */
    public ResetPwdListener  resetPwdListener = new ResetPwdListener() {
        @Override
        public void getresetpswsuccess(ResetPwdInfo resetPwdInfo) {
            int  code = resetPwdInfo.getCode();
            String msg = resetPwdInfo.getMessage();
            Log.e("ForgetActivity", "getresetpswsuccess: msg   >>   "+msg );
            // On success the password comes from the reset response, not from newPswEdit. The
            // login uses mode 0, with loginListener below as its result handler.
            if(code == 0){
                String password =resetPwdInfo.getData().getPassword();
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("name", modifyName);
                paramsMap.put("password", password);
                AsynchronousOperationUtil.loginWithMode(context, paramsMap,0, loginListener);
            }else {
                ToastUtil.showInfo(context,msg);
            }
        }

        @Override
        public void getresetpswerror() {

        }
    };



    /**
     * Static helper that sets the flag on the given activity and returns the same value, so a
     * caller can set and test it in one expression.
     */
    public static boolean setCounting(ForgetActivity  forgetActivity, boolean counting){
        forgetActivity.counting = counting;
        return counting;
    }

    public EmailCodeListener emailCodeListener = new EmailCodeListener() {
        @Override
        public void ongetsmscodeFailed(String s) {
            // Reports a generic network error rather than the failure text s.
            ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_request_net_error"));
        }

        @Override
        public void ongetsmscodesuccess(Allbackinfo allbackinfo) {
            int code = allbackinfo.getCode();
            String msg = allbackinfo.getMessage();
            if(code == 0 ) {
                // counting is set before the thread starts so the task sees it as running;
                // countdown is reset before start, so the task never reads the previous value.
                counting = true;
                countdown = 62;//重新获取验证码的倒计时秒数
                // Each successful send starts a new thread with the reset values. Nothing here
                // stops a thread started by an earlier send.
                Thread thread = new Thread(new ForgetCountdownTask(ForgetActivity.this));
                thread.start();
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_get_email_code_success"));
            }else {
                //设置获取验证码按钮可点击
                getSmsCodeButton.setEnabled(true);
                ToastUtil.showInfo(context,msg);
                LeLanLog.d("验证码code "+code + ",msg "+msg);
            }
        }
    };

    /**
     * 重置密码后登录回调
     */
    public Loginlistener loginListener = new Loginlistener() {
        @Override
        public void onLoginSuccess(LoginData loginData) {
            int code = loginData.getCode();
            String msg = loginData.getMessage();
            LoginData.DataBean dt = loginData.getData();

            // Only code 0 completes recovery. Otherwise the server message is shown and the screen
            // stays open.
            if(code == 0){
                String token = dt.getToken();
                dt.isIs_real();
                dt.getTs();
                dt.getPhone_number();
                dt.getAccount_id();
                dt.getName();
                dt.getUser_type();
                dt.getTick();
                // The new token becomes the global login token before the SDK callback is sent
                // with the value 4 and the full login data.
                LeLanConfig.login_token = token;
                GeneralUtils.sendMessageToCallback(4, loginData);
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_look_for_password"));
                finish();
            }else {
                ToastUtil.showInfo(context,msg);
            }


        }

        @Override
        public void onLoginFailed(String s) {
            // An empty failure text is replaced by the generic network-error message. Any other
            // text is shown as is.
            if(s.equals("")){
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context,"syhw_request_net_error"));
            }else{
                ToastUtil.showInfo(context,s);
            }
        }
    };

}
