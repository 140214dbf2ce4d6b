/*
 * Binds an email address to the logged-in account. onCreate wires the send-code and submit buttons
 * to listeners that get this activity; those listeners use emailCodeListener and bindingListener
 * as their callbacks. A successful code request resets count and isCounting and starts
 * BindingEmailCountdownTask on a new thread. A successful binding writes email into the SDK's
 * login data before closing. email must hold the submitted address before the binding answer
 * arrives.
 */
package com.example.sdklibrary.ui.activity;

import app.ui.listeners.BindingEmailCloseListener;
import app.ui.listeners.BindingAccountUserCenterListener;
import app.ui.listeners.BindingEmailCodeListener;
import app.ui.listeners.BindingAccountSubmitListener;
import app.ui.listeners.BindingEmailCountdownTask;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.Allbackinfo;
import com.example.sdklibrary.bean.BindingAccount;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.BingdingAccountWithEmailListener;
import com.example.sdklibrary.listener.EmailCodeListener;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.log.LeLanLog;

public class BindingAccountActivity extends BaseActivity {

    public Context context = this;
    public RelativeLayout grayCloseLayout, goBackLayout;
    public Button sendCodeButton;
    public EditText emailEdit, smsCodeEdit;
    public String verifyCode;
    public Button bindingButton;
    /**
     * Countdown start value; emailCodeListener resets it to 62 before each countdown thread
     * starts.
     */
    public int count = 62;
    public boolean isCounting = true;
    public String email;
    public BingdingAccountWithEmailListener bindingListener = new BingdingAccountWithEmailListener() {
        @Override
        public void onBindingSuccess(BindingAccount account) {
            int code = account.getCode();
            String message = account.getMessage();
            if (code == 0) {
                // Requires the SDK to already hold login data. The local copy is updated so later
                // screens see the new email without another request.
                LeLanSDK.getInstance().getLoginData().getData().setEmail(email);
                finish();
                // The toast still uses this activity as context after finish(), since finishing
                // does not end the activity at once.
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_account_binding_success"));
            } else {
                ToastUtil.showInfo(context, message);
            }
        }

        @Override
        public void onBindingFail(String s) {
            ToastUtil.showInfo(context, s);
        }
    };
    public EmailCodeListener emailCodeListener = new EmailCodeListener() {
        @Override
        public void ongetsmscodeFailed(String s) {
            // The failure text s is not shown; the user always sees the generic network-error
            // string.
            ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_request_net_error"));
        }

        @Override
        public void ongetsmscodesuccess(Allbackinfo allbackinfo) {
            int code = allbackinfo.getCode();
            String message = allbackinfo.getMessage();
            if (code == 0) {
                // 开始验证码倒计时
                isCounting = true;
                count = 62;
                new Thread(new BindingEmailCountdownTask(BindingAccountActivity.this)).start();
                ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_get_email_code_success"));
            } else {
                // Re-enabling the button after an error code lets the user ask for a code again.
                sendCodeButton.setEnabled(true);
                ToastUtil.showInfo(context, message);
                LeLanLog.d("code " + code + ",msg " + message);
            }
        }
    };

    /**
     * Static setter that returns the stored value, so the countdown task can change the flag and
     * test it in one expression.
     */
    public static boolean setCounting(BindingAccountActivity activity, boolean counting) {
        activity.isCounting = counting;
        return counting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife BindingAccountActivity onCreate");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(ResourceUtil.getLayoutId(context, "activity_binding_email"), null);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //方向的设置
            if (LeLanConfig.screen_orientation == 1002) {
                Log.e("BindingAccountActivity", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (LeLanConfig.screen_orientation == 1001) {
                Log.e("BindingAccountActivity", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(layout);

        // The email box uses the view id "phone_ed" and the code box uses "smscode_ed" in this
        // layout.
        emailEdit = (EditText) findViewById(ResourceUtil.getId(context, "phone_ed"));
        smsCodeEdit = (EditText) findViewById(ResourceUtil.getId(context, "smscode_ed"));

        grayCloseLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "gray_close_rl"));
        sendCodeButton = (Button) findViewById(ResourceUtil.getId(context, "btn_getsmscode"));
        goBackLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "smsphone_goback"));
        bindingButton = (Button) findViewById(ResourceUtil.getId(context, "binding"));
        grayCloseLayout.setOnClickListener(new BindingEmailCloseListener(this));
        goBackLayout.setOnClickListener(new BindingAccountUserCenterListener(this));
        // 获取验证码的点击事件
        sendCodeButton.setOnClickListener(new BindingEmailCodeListener(this));

        //绑定邮箱的按钮的点击事件
        bindingButton.setOnClickListener(new BindingAccountSubmitListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
