package com.example.sdklibrary.utils.pay;

import android.app.Activity;
import android.content.Intent;

import app.account.sync.AsynchronousOperationUtil;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.LeLanPayParams;
import com.example.sdklibrary.bean.LoginData;
import com.example.sdklibrary.bean.MolPayBean;
import com.example.sdklibrary.config.LeLanCode;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.ILeLanSDKListener;
import com.example.sdklibrary.listener.MolBackInfo;
import com.example.sdklibrary.ui.activity.MolPayActivity;
import com.example.sdklibrary.utils.ProgressDialogUtil;
import com.example.sdklibrary.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * PayPal: asks the pay server for the order's PayPal page and opens it in MolPayActivity. Also
 * holds what the three web pay types share: the order fields sent and the page opening.
 */
public class PayMentUtils {

    private static final PayMentUtils instance = new PayMentUtils();

    public static PayMentUtils getInstance() {
        return instance;
    }

    public void pay(Activity activity, LeLanPayParams payParams, ILeLanSDKListener listener) {
        // PayPal has its own fetch, while MOL and MyCard share fetchMolPay. All three use the same
        // order fields and the same page opening.
        AsynchronousOperationUtil.fetchPaypal(orderParams(payParams, "paypal"), openPage(activity, "paypal", listener));
    }

    /** The order as the pay server takes it (the fields pay/submit takes), with the pay type. */
    static Map<String, String> orderParams(LeLanPayParams payParams, String payType) {
        // The login data is read at call time. Without it, account_id is sent as "" and the other
        // fields are still sent.
        LoginData login = LeLanSDK.getInstance().getLoginData();
        Map<String, String> map = new HashMap<>();
        map.put("token", LeLanConfig.login_token);
        map.put("account_id", login == null ? "" : login.getData().getAccount_id());
        map.put("subject", payParams.getProductName());
        // Numbers are sent as String.valueOf text.
        map.put("amount", String.valueOf(payParams.getPrice()));
        map.put("product_id", payParams.getProductId());
        map.put("srv_id", payParams.getServerId());
        map.put("srv_name", payParams.getServerName());
        map.put("role_id", payParams.getRoleId());
        map.put("role_name", payParams.getRoleName());
        map.put("role_level", String.valueOf(payParams.getRoleLevel()));
        map.put("notify_url", payParams.getPayNotifyUrl());
        map.put("exdata", payParams.getExtension());
        map.put("currency_type", payParams.getCurrency());
        map.put("pay_type", payType);
        return map;
    }

    /**
     * Opens the page the server answered with (from the SDK's activity: the chooser has closed),
     * or shows the server's message and tells the listener, if any, PAY_FAIL.
     */
    static MolBackInfo openPage(Activity activity, String payType, ILeLanSDKListener listener) {
        return new MolBackInfo() {
            @Override
            public void molBackInfoSuccess(MolPayBean molPayBean) {
                // The progress dialog is dismissed on both outcomes, before anything else.
                ProgressDialogUtil.getInstance().dismissProgressDialog();
                // Prefers the SDK's current activity, because the chooser activity passed in has
                // closed by now. Falls back to that passed activity.
                Activity from = LeLanSDK.getInstance().getContext() != null ? LeLanSDK.getInstance().getContext() : activity;
                // Only code 0 counts as success. The answer's data is the page URL.
                if (molPayBean != null && molPayBean.getCode() == 0) {
                    Intent intent = new Intent(from, MolPayActivity.class);
                    intent.putExtra("web_pay_url", molPayBean.getData());
                    intent.putExtra("payType", payType);
                    from.startActivity(intent);
                } else {
                    // A null answer shows an empty toast and reports PAY_FAIL with "".
                    String message = molPayBean == null ? "" : molPayBean.getMessage();
                    ToastUtil.showInfo(from, message);
                    if (listener != null) {
                        listener.onResult(LeLanCode.PAY_FAIL, message);
                    }
                }
            }
        };
    }
}
