/*
 * Lets a logged-in user change the password by entering old, new and confirmed values; separate
 * listeners handle back, submit and the eye icon. resetPwdListener receives the reset result. On
 * success it rewrites the saved password for the current account, calls the SDK's switch routine
 * and closes the screen. Otherwise it shows the server message or a localized network-error text.
 * Both outcomes dismiss the shared loading dialog and make the submit button clickable again.
 */
package com.example.sdklibrary.ui.activity;

import app.dialog.LoadingDialog;
import app.ui.listeners.ModifyPasswordSubmitListener;
import app.ui.listeners.ModifyPasswordUserCenterListener;
import app.ui.listeners.PasswordVisibilityToggleListener;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.ResetPwdInfo;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.ResetPwdListener;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.UserUtils;
import com.example.sdklibrary.utils.log.LeLanLog;

import java.util.HashMap;

public class ModifyPasswordActivity extends BaseActivity {
    public RelativeLayout backLayout;//返回按钮
    public Button findButton;
    public EditText oldPasswordEdit;
    public EditText newPasswordEdit;
    public EditText confirmPasswordEdit;
    public ImageView lookImage;
    public String accountName,phone,email;
    public Context context=this;
    public LoadingDialog dialog;
    /**
     * Boxed Boolean that starts at false, so unboxing it never meets null.
     */
    public Boolean passwordVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife ModifyPasswordActivity onCreate");
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mLinearLayout = inflater.inflate(ResourceUtil.getLayoutId(context,"activity_modify_password"), null);
        //Android 8.0 上不设置屏幕方向
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            //1002 为横屏，1001 为竖屏
            if(LeLanConfig.screen_orientation==1002){
                Log.e("ModifyPasswordActivity", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else if(LeLanConfig.screen_orientation==1001){
                Log.e("ModifyPasswordActivity", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(mLinearLayout);
        oldPasswordEdit=(EditText)findViewById(ResourceUtil.getId(context,"old_psw_ed"));
        newPasswordEdit=(EditText)findViewById(ResourceUtil.getId(context,"new_psw_ed"));
        // newpsw_ed is the confirmation box, separate from new_psw_ed above.
        confirmPasswordEdit=(EditText) findViewById(ResourceUtil.getId(context,"newpsw_ed"));
        backLayout=(RelativeLayout)findViewById(ResourceUtil.getId(context,"smsphone_goback"));
        backLayout.setOnClickListener(new ModifyPasswordUserCenterListener(this));

        findButton=(Button) findViewById(ResourceUtil.getId(context,"account_password_findbtn"));
        findButton.setOnClickListener(new ModifyPasswordSubmitListener(this));
        //眼睛查看图标
        lookImage=(ImageView)findViewById(ResourceUtil.getId(context,"pswlook_image"));
        lookImage.setOnClickListener(new PasswordVisibilityToggleListener(this));

    }
    public ResetPwdListener resetPwdListener=new ResetPwdListener() {
        @Override
        public void getresetpswsuccess(ResetPwdInfo resetPwdInfo) {
            // Both callbacks close the dialog and make the submit button clickable again, so the
            // user can retry after any reply.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            findButton.setClickable(true);
            int code = resetPwdInfo.getCode();
            String msg = resetPwdInfo.getMessage();
            Log.e("ModifyPasswordActivity", "getresetpswsuccess: msg   >>   "+msg);
            // Code 0 means success. The new password is read from the response data, not from the
            // edit boxes, and the account name comes from the SDK's current login data, which must
            // be present at this point.
            if (code == 0) {
                String newpassword= resetPwdInfo.getData().getPassword();
                HashMap<String, Object> userData = new HashMap<>();
                userData.put("name", LeLanSDK.getInstance().getLoginData().getData().getName());
                userData.put("password", newpassword);
                //处理备份账号
                UserUtils.getInstance().updateUserPassword(ModifyPasswordActivity.this,LeLanSDK.getInstance().getLoginData().getData().getName(),newpassword);
                // The saved copy for this name has just been updated. The switch routine is then
                // started with this activity still alive as its context, and only after that is
                // the screen closed.
                LeLanSDK.getInstance().onSwitch(ModifyPasswordActivity.this);
                ModifyPasswordActivity.this.finish();
            } else {
                ToastUtil.showInfo(context,msg);

            }
        }

        @Override
        public void getresetpswerror() {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            findButton.setClickable(true);
            // This callback carries no message, so the localized network-error text is shown.
            ToastUtil.showInfo(context, LanguageUtils.lanuage(context, "syhw_request_net_error"));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
