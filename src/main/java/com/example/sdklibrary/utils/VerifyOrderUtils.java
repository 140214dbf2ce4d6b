package com.example.sdklibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.example.sdklibrary.bean.LeLanPayParams;
import com.example.sdklibrary.utils.pay.GooglePlayHelper;
import com.google.gson.Gson;

/**
 * Keeps each Google Play order between the purchase and the server's verification (in the SDK's
 * preferences, under its order id), so that a verification the server does not confirm can be
 * sent again, up to the order's retryTime.
 */
public class VerifyOrderUtils {

    /**
     * Created eagerly. Its context stays null until getInstance receives a non-null context.
     */
    private static final VerifyOrderUtils instance = new VerifyOrderUtils();
    private Context context;

    /** The context given last is the one whose preferences keep the orders. */
    public static synchronized VerifyOrderUtils getInstance(Context context) {
        // A null context keeps the one given earlier.
        if (context != null) {
            // The application context, so that no Activity is held by the static instance.
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public void saveOrder(LeLanPayParams payParams) {
        // Saving the same order id again overwrites the earlier entry.
        SharedPreferencesUtils.setParam(context, "verify_order_" + payParams.getOrderID(), new Gson().toJson(payParams));
    }

    /** The order kept under orderId, or null when none is. */
    public LeLanPayParams getOrder(String orderId) {
        String json = (String) SharedPreferencesUtils.getParam(context, "verify_order_" + orderId, "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LeLanPayParams.class);
    }

    public void deleteOrder(String orderId) {
        SharedPreferencesUtils.removeParam(context, "verify_order_" + orderId, "");
    }

    /** Sends the kept order to the server again while it has retries left; the order stays kept. */
    public void start(Activity activity, LeLanPayParams payParams) {
        // Decrementing and saving before the upload means a send that never finishes still uses up
        // a try. With retryTime 2, two more sends happen, then none.
        if (payParams.getRetryTime() > 0) {
            payParams.setRetryTime(payParams.getRetryTime() - 1);
            saveOrder(payParams);
            GooglePlayHelper.getInstance().uploadToServer(payParams);
        }
    }
}
