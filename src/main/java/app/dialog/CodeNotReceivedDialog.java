/*
 * Shows a dialog explaining what to do when a verification code does not arrive, with a single
 * confirm area that closes it. The text comes from the SDK's init info when initialization
 * succeeded; otherwise a localized network-error string is shown instead.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;

/**
 * 验证码弹框
 */
public class CodeNotReceivedDialog extends Dialog {
    public Context context;
    public RelativeLayout confirmLayout;
    public TextView codeText;
    public String content;
    public Boolean initSuccess;

    public CodeNotReceivedDialog(Context context) {
        super(context);
        // Kept because onCreate inflates the layout and resolves resource ids through this
        // context.
        this.context = context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(
                ResourceUtil.getLayoutId(context, "codenotreceived_dialog"),
                null);
        setContentView(layout);
        codeText=(TextView) findViewById(ResourceUtil.getId(context,"codenotreceived_text"));
        confirmLayout=(RelativeLayout) findViewById(ResourceUtil.getId(context,"codenotreceived_confirm_rl"));

        // Read when the dialog is created, so the text reflects the init result at that moment
        // rather than when the constructor ran.
        initSuccess= LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        if (initSuccess){
            content=LeLanSDK.getInstance().getLeLanInitInfo().getLeLanNoCodeBrief();
        }else {
            content=LanguageUtils.lanuage(context, "syhw_net_error");
        }
        codeText.setText(content);

        confirmLayout.setOnClickListener(new CodeNotReceivedDismissListener(this));

    }
}
