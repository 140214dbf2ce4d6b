package com.example.sdklibrary.utils.pay;

import android.app.Activity;

import app.account.sync.AsynchronousOperationUtil;

import com.example.sdklibrary.bean.LeLanPayParams;
import com.example.sdklibrary.listener.ILeLanSDKListener;

/**
 * MOL (Razer Gold): asks the pay server for the order's MOL page (pay/molPay/purchase, pay_type "mol") and opens
 * it in MolPayActivity.
 */
public class MolPayUtils {

    private static final MolPayUtils instance = new MolPayUtils();

    public static MolPayUtils getInstance() {
        return instance;
    }

    public void pay(Activity activity, LeLanPayParams payParams, ILeLanSDKListener listener) {
        // The same "mol" goes into the order's pay_type and to MolPayActivity as payType.
        AsynchronousOperationUtil.fetchMolPay(PayMentUtils.orderParams(payParams, "mol"), PayMentUtils.openPage(activity, "mol", listener));
    }
}
