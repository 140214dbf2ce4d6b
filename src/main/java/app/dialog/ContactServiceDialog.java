/*
 * Shows a customer-service contact dialog whose number comes from the SDK's init info, with a
 * confirm area that dismisses it. When initialization failed or the number is empty, the text view
 * keeps its layout default and a network-error toast appears, while the dialog itself still opens.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.ToastUtil;

/**
 * qq客服信息弹框
 */
public class ContactServiceDialog extends Dialog {
    /**
     * Context used for inflation, resource lookup and the fallback toast.
     */
    public Context context;
    public RelativeLayout confirmLayout;
    public TextView contactText;
    public String qqNumber;
    public Boolean initSuccess;

    public ContactServiceDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(
                ResourceUtil.getLayoutId(context, "contact_service"),
                null);
        setContentView(layout);
        contactText=(TextView) findViewById(ResourceUtil.getId(context,"confirm_content_text"));
        confirmLayout=(RelativeLayout) findViewById(ResourceUtil.getId(context,"confirmrl"));

        // Only a successful init provides the number; setting null on failure sends both a failed
        // init and a missing number through the same empty check below.
        initSuccess= LeLanSDK.getInstance().getLeLanInitInfo().isResult();
        if (initSuccess){
            qqNumber=LeLanSDK.getInstance().getLeLanInitInfo().getLeLanKfQQNumber();
        }else {
            qqNumber=null;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one leads to the toast
        // instead of setting the text.
        if (!TextUtils.isEmpty(qqNumber)){
            contactText.setText(qqNumber);
        }else {
            ToastUtil.showInfo(context,LanguageUtils.lanuage(context, "syhw_net_error"));

        }

        confirmLayout.setOnClickListener(new ContactServiceDismissListener(this));

    }
}
