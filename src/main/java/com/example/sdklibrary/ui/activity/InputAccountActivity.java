/*
 * Collects the account name for the password-recovery flow. The field is prefilled from the
 * "account_name" extra, and a separate listener object, each given this activity, handles each
 * control. judgeListener receives the result of a binding-account lookup. On success it opens
 * ForgetActivity with the name and the bound email and closes this screen; otherwise it shows the
 * returned or failure message. The loading dialog field is shared with the listeners, and both
 * callbacks dismiss it.
 */
package com.example.sdklibrary.ui.activity;

import app.dialog.LoadingDialog;
import app.ui.listeners.InputAccountBackListener;
import app.ui.listeners.InputAccountClearListener;
import app.ui.listeners.InputAccountContactServiceListener;
import app.ui.listeners.InputAccountFocusListener;
import app.ui.listeners.InputAccountSpaceWatcher;
import app.ui.listeners.InputAccountSubmitListener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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

import com.example.sdklibrary.bean.BindingAccount;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.JudgeBindingAccountWithEmailListener;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.log.LeLanLog;

public class InputAccountActivity extends BaseActivity {
    public RelativeLayout backLayout;
    public Button nextButton;
    public TextView callServiceText;
    public EditText accountEdit;
    public ImageView deleteImage;
    public LoadingDialog dialog;
    public Context context=this;
    public String accountName;
    public String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeLanLog.i("ActivityLife InputAccountActivity onCreate");
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mLinearLayout = inflater.inflate(ResourceUtil.getLayoutId(context,"activity_input_account"), null);
        //Android 8.0 上不设置屏幕方向
        if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
            //1002 为横屏，1001 为竖屏
            if(LeLanConfig.screen_orientation==1002){
                Log.e("InputAccountActivity", "onCreate: 横屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else if(LeLanConfig.screen_orientation==1001){
                Log.e("InputAccountActivity", "onCreate: 竖屏");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        setContentView(mLinearLayout);
        //获取传入的账号
        Intent intent=getIntent();
        accountName=intent.getStringExtra("account_name");
        backLayout=(RelativeLayout) findViewById(ResourceUtil.getId(context,"smsphone_goback"));
        accountEdit=(EditText) findViewById(ResourceUtil.getId(context,"phone_ed"));
        deleteImage = (ImageView) findViewById(ResourceUtil.getId(context,"delete_image"));
        callServiceText=(TextView) findViewById(ResourceUtil.getId(context,"call_service"));
        nextButton=(Button) findViewById(ResourceUtil.getId(context,"account_next_step"));
        // TextUtils.isEmpty treats both a missing extra (null) and an empty string as empty, so in
        // either case the field keeps its layout default.
        if(!TextUtils.isEmpty(accountName)){
            accountEdit.setText(accountName);
        }
        backLayout.setOnClickListener(new InputAccountBackListener(this));
        callServiceText.setOnClickListener(new InputAccountContactServiceListener(this));
        accountEdit.setOnFocusChangeListener(new InputAccountFocusListener(this));
        accountEdit.addTextChangedListener(new InputAccountSpaceWatcher(this));
        deleteImage.setOnClickListener(new InputAccountClearListener(this));
        nextButton.setOnClickListener(new InputAccountSubmitListener(this));

    }
    @Override
    public void gettouchlistenersuccess(Boolean value){
        // Overrides the BaseActivity hook by dropping focus from the account field and hiding its
        // delete icon.
        accountEdit.clearFocus();
        deleteImage.setVisibility(View.GONE);
    }
    /**
     * Both callbacks first dismiss the dialog and set it to null, so a later request starts with
     * no stale dialog; the null check lets a callback run even if no dialog was shown.
     */
    public JudgeBindingAccountWithEmailListener judgeListener=new JudgeBindingAccountWithEmailListener() {
        @Override
        public void onJudgeSuccess(BindingAccount info) {
            if (dialog != null) {
                dialog.dismiss();
                dialog=null;
            }
            // A null result only closes the dialog, so the user sees no message in that case.
            if (info != null) {
                int code = info.getCode();
                String message = info.getMessage();
                // Code 0 is the only success case. The email comes from the response data and the
                // name from the name field, not from the edit box. This activity then finishes, so
                // back from ForgetActivity does not return here.
                if (code == 0) {
                    Intent intent = new Intent(InputAccountActivity.this,ForgetActivity.class);
                    intent.putExtra("modify_name",name);
                    intent.putExtra("modify_email",info.getData().getEmail());
                    startActivity(intent);
                    InputAccountActivity.this.finish();
                } else {
                    ToastUtil.showInfo(context,message);
                }
            }
        }

        @Override
        public void onJudgeFail(String value) {
            if (dialog != null) {
                dialog.dismiss();
                dialog=null;
            }
            // On failure the text passed by the caller is shown unchanged.
            ToastUtil.showInfo(context,value);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
