/*
 * Runs Google Play in-app purchases for the SDK. pay creates a server order, launches the billing
 * flow for the product, and the purchase listener then saves the order locally, verifies it with
 * the server and consumes it: pay → createOrder → recharge → mPurchasesUpdatedListener →
 * uploadToServer → consume. An ITEM_ALREADY_OWNED result detours through queryHistory and consume
 * with CONSUME_ONE, which calls recharge again. The instance fields mBillingClient, payParams,
 * mActivityRef and mListener carry state between these asynchronous steps. The static helpers each
 * build their own BillingClient to prefetch product details or to check and consume a
 * pre-registration reward, and report only through their callbacks.
 */
package com.example.sdklibrary.utils.pay;

import app.json.WebServerApi;
import app.account.sync.AsynchronousOperationUtil;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.bean.Allbackinfo;
import com.example.sdklibrary.bean.CommonParameter;
import com.example.sdklibrary.bean.CreateOrderBean;
import com.example.sdklibrary.bean.LeLanPayParams;
import com.example.sdklibrary.bean.RegistrationInfo;
import com.example.sdklibrary.config.LeLanCode;
import com.example.sdklibrary.config.LeLanConfig;
import com.example.sdklibrary.listener.AllbackinfoListener;
import com.example.sdklibrary.listener.ConsumeRewardCallback;
import com.example.sdklibrary.listener.ILeLanSDKListener;
import com.example.sdklibrary.listener.OnGooglePlayResultListener;
import com.example.sdklibrary.listener.purchase.QueryRewardCallback;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.LogCollectionUtil;
import com.example.sdklibrary.utils.ProgressDialogUtil;
import com.example.sdklibrary.utils.RefreshTokenUtils;
import com.example.sdklibrary.utils.ToastUtil;
import com.example.sdklibrary.utils.VerifyOrderUtils;
import com.example.sdklibrary.utils.asynctask.IDoInBackground;
import com.example.sdklibrary.utils.asynctask.IPostExecute;
import com.example.sdklibrary.utils.asynctask.IPublishProgress;
import com.example.sdklibrary.utils.asynctask.LeLanAsyncTask;
import com.example.sdklibrary.utils.log.LeLanLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GooglePlayHelper {

    /**
     * Log tag for every LeLanLog call in this class, taken from the simple class name.
     */
    public static final String TAG = GooglePlayHelper.class.getSimpleName();

    /**
     * Lazily created shared instance returned by getInstance; the static methods below do not read
     * it.
     */
    public static GooglePlayHelper googlePlayHelper;

    /**
     * Billing client shared by pay, recharge, queryHistory and consume. It is built once, on the
     * first pay call, from that call's Activity and with mPurchasesUpdatedListener, and later
     * calls reuse it.
     */
    public BillingClient mBillingClient;

    /**
     * Purchase in progress. pay sets it, createOrder adds account id and order id, and the
     * purchase listener adds trade number, pay type, purchase token and retry count before it is
     * saved and uploaded.
     */
    public LeLanPayParams payParams;

    /**
     * Held weakly so the helper does not keep the Activity alive; get() returns null once the
     * Activity has been collected, and several callers pass that result on unchecked.
     */
    public WeakReference<Activity> mActivityRef;

    /**
     * Result listener of the latest pay call; each pay call replaces it, and the billing and
     * server callbacks report to whatever it holds when they run.
     */
    public OnGooglePlayResultListener mListener;

    /**
     * Product details cache. Only queryAllGoods writes it, replacing the whole list on each
     * non-empty response.
     */
    public static List<SkuDetails> skulists;

    /**
     * Consume mode used by queryHistory for an item that is already owned: once the consume
     * responds, recharge is called to launch the purchase again.
     */
    public static final int CONSUME_ONE = 1;

    /**
     * Consume mode used after server verification succeeds: the purchase is only consumed, and no
     * further step follows.
     */
    public static final int CONSUME_TWO = 2;

    /**
     * Double-checked lazy creation: the first call creates the instance under the class lock, and
     * every later call returns that same object.
     */
    public static GooglePlayHelper getInstance() {
        if (googlePlayHelper == null) {
            synchronized (GooglePlayHelper.class) {
                if (googlePlayHelper == null) {
                    googlePlayHelper = new GooglePlayHelper();
                }
            }
        }
        return googlePlayHelper;
    }

    /**
     * Prefetches INAPP details for the given product ids into skulists on a throwaway client whose
     * purchase updates are ignored; a null list does nothing, and the method returns before any
     * result arrives.
     */
    public static void queryAllGoods(Activity activity, List<String> skuList) {
        if (skuList != null) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setType(BillingClient.SkuType.INAPP)
                    .setSkusList(skuList)
                    .build();
            BillingClient billingClient = BillingClient.newBuilder(activity)
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {

                        }
                    }).enablePendingPurchases()
                    .build();

            // Setup is asynchronous. The details query is sent only after a successful setup, so a
            // failed setup or a disconnection leaves skulists as it was.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
                                LeLanLog.i(TAG, "onSkuDetailsResponse" + billingResult.getResponseCode());
                                // A null or empty response keeps the earlier cache. For example,
                                // after [a, b] was cached, a later empty response for [c] still
                                // leaves [a, b].
                                if (list != null && list.size() > 0) {
                                    skulists = list;
                                    LeLanLog.i(TAG, "打印onSkuDetailsResponse返回值:" + skulists.toString());
                                }
                            }
                        });
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }

    /**
     * Reports through queryRewardCallback whether an unconsumed INAPP purchase of productId is
     * owned. On a match it also notifies the server with the login token, account id and purchase
     * token. An empty productId or a null SDK context returns at once and never calls the
     * callback.
     */
    public static void checkGooglePreRegistrationEntity(Activity activity, String productId, QueryRewardCallback queryRewardCallback) {
        if (TextUtils.isEmpty(productId) || LeLanSDK.getInstance().getContext() == null) {
            return;
        }
        BillingClient billingClient = BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {

            }
        }).enablePendingPurchases().build();
        /**
         * 连接Google play 查询未消耗订单
         */

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Synchronous query on the newly connected client for owned INAPP purchases; a
                    // purchase that has been consumed no longer shows up here.
                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    if (purchasesResult.getPurchasesList() != null) {
                        if (purchasesResult.getPurchasesList().size() > 0) {
                            // Logs only the first purchase's details, even though the text speaks
                            // of a count.
                            LeLanLog.e(TAG, "查询到的未消耗的订单数：" + purchasesResult.getPurchasesList().get(0).toString());
                        }
                        if (purchasesResult.getPurchasesList().size() > 0) {
                            for (int i = 0; i < purchasesResult.getPurchasesList().size(); i++) {
                                // The first purchase whose sku equals productId wins. The return
                                // stops the loop, so true is reported once and the later false is
                                // not reached.
                                if (purchasesResult.getPurchasesList().get(i).getSku().equals(productId)) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("token", LeLanConfig.login_token);
                                    map.put("product_id", productId);
                                    map.put("account_id", LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
                                    map.put("purchase_token", purchasesResult.getPurchasesList().get(i).getPurchaseToken());
                                    // Fire-and-forget notification: true goes to
                                    // queryRewardCallback right away, and the server's reply does
                                    // not change that value.
                                    AsynchronousOperationUtil.notifyAppointment(map, new AllbackinfoListener() {
                                        @Override
                                        public void allbackinfosuccess(Allbackinfo allbackinfo) {
                                            allbackinfo.getCode();
                                        }

                                        @Override
                                        public void allbackinfoerror() {

                                        }
                                    });
                                    queryRewardCallback.onResult(true);
                                    return;
                                }
                            }
                            // Reached when the list had entries but none matched productId.
                            queryRewardCallback.onResult(false);
                        } else {
                            queryRewardCallback.onResult(false);
                        }
                    } else {
                        queryRewardCallback.onResult(false);
                    }

                } else {
                    queryRewardCallback.onResult(false);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped service connection also reports false, the same as "no reward found".
                queryRewardCallback.onResult(false);
            }
        });

    }

    /**
     * Consumes the owned purchase of the reward's product id, then submits the reward claim with
     * the registration data and purchase token. onSuccess fires only when both the consume and the
     * server (code 0) succeed. A null activity does nothing and fires no callback.
     */
    public static void consumeGooglePreRegistrationEntity(Activity activity, RegistrationInfo registrationInfo, ConsumeRewardCallback consumeRewardCallback) {

        if (activity != null) {
            BillingClient billingClient = BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {

                }
            }).enablePendingPurchases().build();
            /**
             * 连接Google play 查询未消耗订单
             */
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                        if (purchasesResult.getPurchasesList() != null) {
                            if (purchasesResult.getPurchasesList().size() > 0) {
                                for (int i = 0; i < purchasesResult.getPurchasesList().size(); i++) {
                                    // There is no return in this loop, so every purchase matching
                                    // the product id is consumed and claimed on its own, and each
                                    // can fire the callback.
                                    if (purchasesResult.getPurchasesList().get(i).getSku().equals(registrationInfo.getProductId())) {
                                        // Captured so the inner consume callback can still put
                                        // this purchase's token into the claim after the loop has
                                        // moved on.
                                        Purchase purchase = purchasesResult.getPurchasesList().get(i);
                                        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken())
                                                .build();
                                        billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                                            @Override
                                            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                                                // Response code 0 is BillingResponseCode.OK. The
                                                // claim is sent only after the purchase is consumed,
                                                // so a successful claim leaves nothing behind that
                                                // the next check could find again.
                                                if (billingResult.getResponseCode() == 0) {
                                                    HashMap<String, String> map = new HashMap<>();
                                                    map.put("token", LeLanConfig.login_token);
                                                    map.put("bundle_ver", GeneralUtils.getAppVersionName(LeLanSDK.getInstance().getContext()));
                                                    map.put("subject", registrationInfo.getSubject());
                                                    map.put("amount", registrationInfo.getPrice());
                                                    map.put("product_id", registrationInfo.getProductId());
                                                    map.put("account_id", LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
                                                    map.put("srv_id", registrationInfo.getServerId());
                                                    map.put("srv_name", registrationInfo.getServerName());
                                                    map.put("role_id", registrationInfo.getRoleId());
                                                    map.put("notify_url", registrationInfo.getCallBackUrl());
                                                    map.put("exdata", registrationInfo.getExtension());
                                                    map.put("currency_type", registrationInfo.getCurrency());
                                                    map.put("purchase_token", purchase.getPurchaseToken());
                                                    AsynchronousOperationUtil.submitAppointment(map, new AllbackinfoListener() {
                                                        @Override
                                                        public void allbackinfosuccess(Allbackinfo allbackinfo) {
                                                            // Server code 0 means the reward was granted; any
                                                            // other code gives the retry message.
                                                            if (allbackinfo.getCode() == 0) {
                                                                consumeRewardCallback.onSuccess();
                                                            } else {
                                                                consumeRewardCallback.onFail("领取失败，请重新尝试~");
                                                            }
                                                        }

                                                        @Override
                                                        public void allbackinfoerror() {
                                                            // No reply: the same retry request as a refusal.
                                                            consumeRewardCallback.onFail("领取失败，请重新尝试~");
                                                        }
                                                    });
                                                } else {
                                                    // The consume itself failed, so no claim is sent and
                                                    // the text differs from the server-refusal messages.
                                                    consumeRewardCallback.onFail("领取奖励失败，请重新尝试！");
                                                }

                                            }
                                        });
                                    }
                                }
                            } else {
                                // No owned INAPP purchases at all, so the user is told there is no
                                // reward to claim.
                                consumeRewardCallback.onFail("可领取奖励不存在，请联系客服查询！");
                            }
                        }
                    } else {
                        // Setup failed. The try also wraps onFail, so an exception thrown while
                        // building the message or inside the first onFail leads to a second onFail
                        // with fixed text and the response code.
                        try {
                            consumeRewardCallback.onFail(billingResult.getDebugMessage() + ",fail code:" + billingResult.getResponseCode());
                        } catch (Exception e) {
                            consumeRewardCallback.onFail("异常错误，请重新尝试领取" + ",fail code:" + billingResult.getResponseCode());
                        }

                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnection during setup is reported as a failure that tells the user to
                    // check the Play connection.
                    consumeRewardCallback.onFail("Google服务连接断开，请检查Google Play连接后再领取");
                }
            });

        }
    }

    /**
     * SDK-facing entry point: runs pay with a listener that turns its three outcomes into
     * ILeLanSDKListener results and always closes the progress dialog first.
     */
    public void getPay(Activity activity, LeLanPayParams payParams, ILeLanSDKListener mLeLanSDKListener) {
        pay(activity, payParams, new OnGooglePlayResultListener() {
            @Override
            public void onPlayError(String errorMsg) {
                // Only errors show a toast; cancellations go to the SDK listener without one.
                ToastUtil.showInfo(activity, errorMsg);
                try {
                    // Logging sits in its own try, so a failing log call or payParams.toString()
                    // cannot stop the dialog dismissal and the PAY_FAIL result that follow.
                    LogCollectionUtil.getInstance().logCollect(3, "SDK_GOOGLEPAY_FAIL", "支付参数：" + payParams.toString() + "\n订单号：" + payParams.getOrderID() + "\n失败原因：" + errorMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ProgressDialogUtil.getInstance().dismissProgressDialog();
                mLeLanSDKListener.onResult(LeLanCode.PAY_FAIL, errorMsg);

            }

            // A user cancel is logged under the same failure event and reported with the same
            // PAY_FAIL code as an error; only the message text tells them apart.
            @Override
            public void onPlayCancel(String errorMsg) {
                try {
                    LogCollectionUtil.getInstance().logCollect(3, "SDK_GOOGLEPAY_FAIL", "支付参数：" + payParams.toString() + "\n订单号：" + payParams.getOrderID() + "\n失败原因：" + errorMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ProgressDialogUtil.getInstance().dismissProgressDialog();
                mLeLanSDKListener.onResult(LeLanCode.PAY_FAIL, errorMsg);
            }
            @Override
            public void onPlaySuccess(String msg) {
                // Called by the purchase listener before trade number and token are set on
                // payParams. The same object is passed, so anything reading it later sees those
                // fields.
                ProgressDialogUtil.getInstance().dismissProgressDialog();
                mLeLanSDKListener.onPlaySuccess(LeLanCode.PAY_SUCCESS, msg,payParams);
            }
        });
    }

    /**
     * Stores the flow state, makes sure mBillingClient is connected, and calls createOrder only
     * when a login token exists. Every failure before the billing flow is reported through the
     * mListener argument.
     */
    public void pay(Activity activity, LeLanPayParams payParams, OnGooglePlayResultListener mListener) {
        try {
            // The start event is logged before any check, so attempts that fail straight away are
            // recorded too.
            LogCollectionUtil.getInstance().logCollect(3, "SDK_GOOGLEPAY_START", "支付参数：" + payParams.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each call replaces these three fields, so callbacks of an earlier flow still in flight
        // read the newest listener, params and Activity.
        mActivityRef = new WeakReference<>(activity);
        this.payParams = payParams;
        this.mListener = mListener;

        // Built only on the first pay call. enablePendingPurchases must be called before build,
        // and later calls keep the client and its listener.
        if (mBillingClient == null) {
            mBillingClient = BillingClient.newBuilder(mActivityRef.get())
                    .setListener(mPurchasesUpdatedListener)
                    .enablePendingPurchases()
                    .build();
        }

        // A ready client skips the connection step and goes straight to the login check in the
        // else branch.
        if (!mBillingClient.isReady()) {
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    // Uses the mListener argument captured by this callback, not the field, so it
                    // reaches this call's caller even if pay runs again.
                    mListener.onPlayError(LanguageUtils.lanuage(activity, "syhw_google_service_connected_fail"));
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // A login token is required because createOrder sends it and the server
                        // checks it; without one, the flow stops with the not-logged-in text.
                        if (!TextUtils.isEmpty(LeLanConfig.login_token)) {
                            //1.创建订单，返回后上报给服务器校验
                            createOrder();
                        } else {
                            mListener.onPlayError(LanguageUtils.lanuage(activity, "syhw_user_not_login"));
                        }
                    } else {
                        // The error text is the looked-up service-failure text plus the response
                        // code, and the debug message only when it is present. Code 3 with an
                        // empty debug message gives that text followed by "3".
                        if (TextUtils.isEmpty(billingResult.getDebugMessage())) {
                            mListener.onPlayError(LanguageUtils.lanuage(activity, "syhw_google_service_fail")
                                    + billingResult.getResponseCode());
                        } else {
                            mListener.onPlayError(LanguageUtils.lanuage(activity, "syhw_google_service_fail")
                                    + billingResult.getResponseCode()
                                    + ";" + LanguageUtils.lanuage(activity, "syhw_google_error_message")
                                    + billingResult.getDebugMessage());
                        }
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(LeLanConfig.login_token)) {
                //2.创建订单，返回后上报给服务器校验
                createOrder();
            } else {
                mListener.onPlayError(LanguageUtils.lanuage(activity, "syhw_user_not_login"));
            }
        }
    }

    /**
     * Receives the results of launchBillingFlow on mBillingClient. On OK with purchases, each
     * purchase is reported as a success, saved locally and uploaded for verification; a null or
     * empty list maps the response code to an error, a cancel, or the already-owned recovery.
     */
    public PurchasesUpdatedListener mPurchasesUpdatedListener = (billingResult, purchases) -> {
        // Suffix appended to every error text; empty when Play gave no debug message.
        String message = "";
        if (!TextUtils.isEmpty(billingResult.getDebugMessage())) {
            message = ",error message：" + billingResult.getDebugMessage();
        }

        if (purchases != null && purchases.size() > 0) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (Purchase purchase : purchases) {
                    if (!TextUtils.isEmpty(purchase.getPurchaseToken())) {
                        if (mListener != null) {
                            // Success is reported as soon as Play returns a token, before the
                            // server verifies it, and once per purchase in the list.
                            mListener.onPlaySuccess("Purchase successful");
                        }
                    }
                    // The order is saved before upload, with retry count 3. uploadToServer's
                    // failure branch reads this saved copy back by order id to start retries, so
                    // it must exist first.
                    if (payParams != null) {
                        payParams.setTradeNo(purchase.getOrderId());
                        payParams.setPayType("google");
                        payParams.setPurchaseToken(purchase.getPurchaseToken());
                        payParams.setRetryTime(3);
                        // Stores the order through VerifyOrderUtils for the Activity returned by
                        // mActivityRef.get().
                        VerifyOrderUtils.getInstance(mActivityRef.get()).saveOrder(payParams);
                    }
                    // All purchases in one callback write into and upload the same payParams
                    // object.
                    uploadToServer(payParams);
                }
            }
        } else {
            // A null or empty purchase list falls here. Each code becomes an English error text
            // plus the code and the debug suffix.
            switch (billingResult.getResponseCode()) {
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    // Only USER_CANCELED goes to onPlayCancel, which getPay passes on without a
                    // toast.
                    mListener.onPlayCancel("Cancel pay--Error code：" + billingResult.getResponseCode() + message);
                    break;
                case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                    mListener.onPlayError("Service Unavailable--Error code：" + billingResult.getResponseCode() + message);
                    break;
                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                    mListener.onPlayError("Purchase not available--Error code：" + billingResult.getResponseCode() + message);
                    break;
                case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                    mListener.onPlayError("The product does not exist--Error code：" + billingResult.getResponseCode() + message);
                    break;
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                    mListener.onPlayError("Invalid parameter provided to API--Error code：" + billingResult.getResponseCode() + message);
                    break;
                case BillingClient.BillingResponseCode.ERROR:
                    mListener.onPlayError("Payment unknown type error--Error code：" + billingResult.getResponseCode() + message);
                    break;
                // The product is still owned from an earlier purchase. queryHistory consumes it
                // and then launches the billing flow again.
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    queryHistory(payParams);
                    break;
                case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                    mListener.onPlayError("Service not connected--Error code：" + billingResult.getResponseCode() + message);
                    break;
                case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                    mListener.onPlayError("Service connection timeout--Error code：" + billingResult.getResponseCode() + message);
                    break;
                case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                    mListener.onPlayError("Payment function not supported--Error code：" + billingResult.getResponseCode() + message);
                    break;
                case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                    mListener.onPlayError("No purchase--Error code：" + billingResult.getResponseCode() + message);
                    break;
                default:
                    mListener.onPlayError("unknown error--Error code：" + billingResult.getResponseCode() + message);
            }
        }
    };

    /**
     * Queries owned INAPP purchases on mBillingClient synchronously and logs each one. Every
     * purchase whose sku equals payParams' product id is consumed in CONSUME_ONE mode, so recharge
     * runs again after each consume response.
     */
    private void queryHistory(LeLanPayParams payParams) {
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchasesResult.getPurchasesList() != null) {
            for (int i = 0; i < purchasesResult.getPurchasesList().size(); i++) {
                LeLanLog.e(TAG, "所有订单" + purchasesResult.getPurchasesList().get(i).toString());
                if (payParams != null) {
                    // The product id is compared to the sku of each owned purchase, so only the
                    // product being bought is consumed and other owned items stay untouched.
                    if (purchasesResult.getPurchasesList().get(i).getSku().equals(payParams.getProductId())) {
                        LeLanLog.e(TAG, "查询到未消耗订单" + purchasesResult.getPurchasesList().get(i).toString());
                        consume(purchasesResult.getPurchasesList().get(i).getPurchaseToken(), CONSUME_ONE);
                    }
                }
            }
        } else {
            LeLanLog.e(TAG, "查询到的消耗订单列表为空");
        }
    }

    /**
     * Builds the order request from payParams, the login data and the channel id, calls
     * WebServerApi.createOrder in the background and dispatches on the returned code: 0 launches
     * the purchase, 1003 refreshes the token and retries, 1006 switches account, and anything else
     * shows the code and message.
     */
    private void createOrder() {
        if (payParams != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", LeLanConfig.login_token);
            map.put("subject", payParams.getProductName());
            map.put("amount", String.valueOf(payParams.getPrice()));
            map.put("product_id", payParams.getProductId());
            map.put("account_id", LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
            map.put("srv_id", payParams.getServerId());
            map.put("srv_name", payParams.getServerName());
            map.put("role_id", payParams.getRoleId());
            map.put("role_name", payParams.getRoleName());
            map.put("role_level", String.valueOf(payParams.getRoleLevel()));
            map.put("role_vip_level", String.valueOf(payParams.getVip()));
            map.put("notify_url", payParams.getPayNotifyUrl());
            map.put("exdata", payParams.getExtension());
            // Sent as the constant "0".
            map.put("ad_channel_id", "0");
            String channel = "";
            CommonParameter commonParameter = LeLanSDK.getInstance().getCommonParameter();
            // The channel id from CommonParameter is used when it is present; otherwise the
            // configured channel_id is sent. An empty CommonParameter value with a configured 12
            // sends "12".
            if (TextUtils.isEmpty(commonParameter.getChannel_id())) {
                channel = LeLanConfig.channel_id + "";
            } else {
                channel = commonParameter.getChannel_id();
            }
            map.put("channel_id", channel);
            map.put("currency_type", payParams.getCurrency());

            LeLanAsyncTask.<Void, Integer, CreateOrderBean>newBuilder()
                    .setDoInBackground(new IDoInBackground<Void, Integer, CreateOrderBean>() {
                        @Override
                        public CreateOrderBean doInBackground(IPublishProgress<Integer> publishProgress, Void... params) {
                            CreateOrderBean createOrderBean = null;
                            try {
                                // The pay type is passed as "google" along with payParams' reduce
                                // value. Any exception is printed and swallowed, so onPostExecute
                                // then receives null.
                                createOrderBean = WebServerApi.createOrder(map, "google", payParams.getReduce());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return createOrderBean;
                        }
                    })
                    .setPostExecute(new IPostExecute<CreateOrderBean>() {
                        @Override
                        public void onPostExecute(CreateOrderBean response) {
                            int code = response.getCode();
                            String msg = response.getMessage();
                            if (code == 0) {
                                // A collected Activity or a missing data block ends the flow here
                                // without a callback.
                                if (mActivityRef.get() != null && response.getData() != null) {
                                    LeLanLog.i(TAG, "创建订单" + response.getData().getOrder_id());
                                    try {
                                        LogCollectionUtil.getInstance().logCollect(3, "SDK_GOOGLEPAY_CREATEORDER_SUCCESS", "支付参数：" + payParams.toString() + "\n订单号：" + response.getData().getOrder_id());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    payParams.setAccoutId(LeLanSDK.getInstance().getLoginData().getData().getAccount_id());
                                    payParams.setOrderID(response.getData().getOrder_id());
                                    //3.拉起支付
                                    recharge();
                                }
                            } else if (code == 1003) {   //token过期自动刷新token
                                HashMap<String, String> map = new HashMap<>();
                                map.put("token", LeLanSDK.getInstance().getLoginData().getData().getToken());
                                // After a successful refresh, createOrder rebuilds the whole
                                // request from the current payParams and the login token.
                                RefreshTokenUtils.getInstance().refreshToken(new RefreshTokenUtils.RefreshListener() {
                                    @Override
                                    public void onRefreshSuccess(String token) {
                                        createOrder();
                                    }

                                    @Override
                                    public void onRefreshFailure(int code, String desc) {
                                        // A failed refresh only closes the dialog and shows a
                                        // toast with the description; mListener is not called.
                                        ProgressDialogUtil.getInstance().dismissProgressDialog();
                                        if (mActivityRef.get() != null) {
                                            ToastUtil.showInfo(mActivityRef.get(), "message=" + desc);
                                        }
                                    }
                                });
                                LeLanLog.e("WebPayActivity setWebViewClient  token过期 自动刷新token");
                            } else if (code == 1006) {
                                // Code 1006 closes the dialog and hands the Activity to
                                // LeLanSDK.onSwitch.
                                LeLanLog.e("WebPayActivity setWebViewClient  token非法 跳转重新登录");
                                ProgressDialogUtil.getInstance().dismissProgressDialog();
                                LeLanSDK.getInstance().onSwitch(mActivityRef.get());
                            } else {
                                ProgressDialogUtil.getInstance().dismissProgressDialog();
                                // Any other code shows the server code and message; mListener is
                                // not called on this path.
                                ToastUtil.showInfo(mActivityRef.get(), "code=" + code + ",msg=" + msg);
                                try {
                                    LogCollectionUtil.getInstance().logCollect(3, "SDK_GOOGLEPAY_CREATEORDER_FAIL", "支付参数：" + payParams.toString() + "\n失败原因：" + msg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    })
                    .start();
        } else {
            // payParams is null here only if pay was called with null.
            if (mListener != null) {
                mListener.onPlayError("支付参数不能为空");
            }
        }
    }

    /**
     * Queries details for the current product id and launches the billing flow with the matching
     * SkuDetails, tagging it with account id and order id. The result arrives in
     * mPurchasesUpdatedListener.
     */
    private void recharge() {

        if (payParams != null) {
            // This method does not reconnect a client that is not ready; it reports the
            // init-failure text instead.
            if (mBillingClient.isReady()) {
                // Query for a list of skus to be purchased.
                List<String> skuList = new ArrayList<>();
                skuList.add(payParams.getProductId());

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            // Process the result.
                            if (skuDetailsList.size() > 0) {
                                for (Object details : skuDetailsList) {
                                    String skuId = ((SkuDetails) details).getSku();
                                    // Only details whose sku equals the product id launch a flow;
                                    // details for other skus are skipped.
                                    if (payParams.getProductId().equals(skuId)) {
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails((SkuDetails) details)
                                                .setObfuscatedAccountId(payParams.getAccoutId())
                                                .setObfuscatedProfileId(payParams.getOrderID())
                                                .build();
                                        // launchBillingFlow uses the Activity returned by
                                        // mActivityRef.get().
                                        mBillingClient.launchBillingFlow(mActivityRef.get(), flowParams);
                                    }
                                }
                            } else {
                                // An OK response with an empty list means Play does not know the
                                // product id, reported with the product-not-found text.
                                mListener.onPlayError(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_google_not_look_for_goods"));
                            }

                        } else {
                            if (mListener != null) {
                                mListener.onPlayError("Error code：" + billingResult.getResponseCode() + "," + billingResult.getDebugMessage());
                            }
                        }
                    }
                });
            } else {
                if (mListener != null) {
                    mListener.onPlayError(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_google_init_fail"));
                }
            }

        } else {
            if (mListener != null) {
                mListener.onPlayError(LanguageUtils.lanuage(LeLanSDK.getInstance().getContext(), "syhw_pay_params_is_null"));
            }
        }
    }

    /**
     * Verifies the purchase in payParams with the server in the background. Code 0 consumes the
     * token (CONSUME_TWO) and deletes the saved order; 1003 refreshes the token and calls itself
     * again; any other code hands the order saved by the purchase listener to
     * VerifyOrderUtils.start.
     */
    public void uploadToServer(LeLanPayParams payParams) {
        LeLanLog.e(TAG, "服务器校验order——id：" + payParams.getOrderID());
        try {
            // Logs the field this.payParams while the request uses the argument; the purchase
            // listener passes the field, so both are the same object on that path.
            LogCollectionUtil.getInstance().logCollect(3, "SDK_GOOGLEPAY_SUCCESS", "支付参数：" + this.payParams.toString() + "\n订单号：" + this.payParams.getOrderID());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LeLanConfig.login_token);
        map.put("subject", payParams.getProductDesc());
        map.put("amount", String.valueOf(payParams.getPrice()));
        map.put("product_id", payParams.getProductId());
        map.put("account_id", payParams.getAccoutId());
        map.put("srv_id", payParams.getServerId());
        map.put("role_id", payParams.getRoleId());
        map.put("notify_url", payParams.getPayNotifyUrl());
        map.put("exdata", payParams.getExtension());
        // The version name is read with the Activity returned by mActivityRef.get().
        map.put("bundle_ver", GeneralUtils.getAppVersionName(mActivityRef.get()));
        map.put("order_id", payParams.getOrderID());
        map.put("trade_no", payParams.getTradeNo());
        map.put("purchase_token", payParams.getPurchaseToken());

        LeLanAsyncTask.<Void, Integer, Allbackinfo>newBuilder()
                .setDoInBackground(new IDoInBackground<Void, Integer, Allbackinfo>() {
                    @Override
                    public Allbackinfo doInBackground(IPublishProgress<Integer> publishProgress, Void... params) {
                        Allbackinfo allbackinfo = null;
                        try {
                            // verifyOrder runs off the main thread. An exception is printed and
                            // null returned to onPostExecute.
                            allbackinfo = WebServerApi.verifyOrder(map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return allbackinfo;
                    }
                })
                .setPostExecute(new IPostExecute<Allbackinfo>() {
                    @Override
                    public void onPostExecute(Allbackinfo allbackinforeturn) {

                        // The purchase is consumed before the local record is deleted, so it can
                        // be bought again once the server has accepted it.
                        if (allbackinforeturn.getCode() == 0) {
                            //购物成功之后需要放开消耗订单
                            consume(payParams.getPurchaseToken(), CONSUME_TWO);
                            VerifyOrderUtils.getInstance(mActivityRef.get()).deleteOrder(payParams.getOrderID());
                        } else if (allbackinforeturn.getCode() == 1003) {   //token过期自动刷新token
                            HashMap<String, String> map = new HashMap<>();
                            map.put("token", LeLanSDK.getInstance().getLoginData().getData().getToken());
                            RefreshTokenUtils.getInstance().refreshToken(new RefreshTokenUtils.RefreshListener() {
                                @Override
                                public void onRefreshSuccess(String token) {
                                    // After a successful refresh the same payParams is uploaded
                                    // again; a failed refresh only shows a toast.
                                    uploadToServer(payParams);
                                }

                                @Override
                                public void onRefreshFailure(int code, String desc) {
                                    if (mActivityRef.get() != null) {
                                        ToastUtil.showInfo(mActivityRef.get(), "message=" + desc);

                                    }
                                }
                            });
                            LeLanLog.e("WebPayActivity setWebViewClient  token过期 自动刷新token");
                        } else {
                            // Any other server code reads back the order saved by the purchase
                            // listener, keyed by order id; a null result means no saved copy
                            // exists and no retry starts.
                            LeLanPayParams params = VerifyOrderUtils.getInstance(mActivityRef.get()).getOrder(payParams.getOrderID());
                            if (params != null) {
                                VerifyOrderUtils.getInstance(mActivityRef.get()).start(mActivityRef.get(), params);
                            }

                        }
                    }
                }).start();

    }

    /**
     * Consumes a purchase token, reconnecting mBillingClient first when it is not ready. Only
     * CONSUME_ONE continues with recharge, and it does so whatever the consume result. An empty
     * token only logs; a failed setup or a disconnection ends silently.
     */
    private void consume(String puchaseToken, int consumeType) {
        if (!TextUtils.isEmpty(puchaseToken)) {
            if (mBillingClient.isReady()) {
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(puchaseToken)
                                .build();
                mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                        // recharge runs even when the consume failed, so the billing flow is
                        // launched again either way.
                        if (CONSUME_ONE == consumeType) {
                            recharge();
                        }
                    }
                });
            } else {
                // The reconnect path repeats the consume only after a successful setup; any other
                // outcome drops the token without a callback.
                mBillingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                        // The null check guards the setup result before its code is read; only OK
                        // goes on to consume.
                        if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            ConsumeParams consumeParams =
                                    ConsumeParams.newBuilder()
                                            .setPurchaseToken(puchaseToken)
                                            .build();
                            mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                                    if (CONSUME_ONE == consumeType) {
                                        recharge();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {

                    }
                });
            }
        } else {
            // Nothing is consumed and no follow-up runs, so a CONSUME_ONE caller never reaches
            // recharge.
            LeLanLog.e(TAG, "puchaseToken为空,消费失败");
        }


    }


}
