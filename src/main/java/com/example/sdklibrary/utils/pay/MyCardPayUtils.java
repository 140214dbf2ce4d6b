package com.example.sdklibrary.utils.pay;

import android.app.Activity;

import app.account.sync.AsynchronousOperationUtil;

import com.example.sdklibrary.bean.LeLanPayParams;
import com.example.sdklibrary.listener.ILeLanSDKListener;

/**
 * MyCard: asks the pay server for the order's MyCard page (pay/molPay/purchase, pay_type "mycard") and opens
 * it in MolPayActivity.
 */
public class MyCardPayUtils {

    private static final MyCardPayUtils instance = new MyCardPayUtils();

    public static MyCardPayUtils getInstance() {
        return instance;
    }

    public void pay(Activity activity, LeLanPayParams payParams, ILeLanSDKListener listener) {
        // The same "mycard" goes into the order's pay_type and to MolPayActivity as payType.
        AsynchronousOperationUtil.fetchMolPay(PayMentUtils.orderParams(payParams, "mycard"), PayMentUtils.openPage(activity, "mycard", listener));
    }
}
