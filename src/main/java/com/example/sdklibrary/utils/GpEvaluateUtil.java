/*
 * Asks for an in-app Play review and falls back to opening the app's Play Store page. init creates
 * the ReviewManager and asynchronously requests a ReviewInfo, which storeReviewInfo caches in the
 * shared singleton. evaluate launches the review flow only when both are present; a missing piece,
 * a thrown exception or a no-op flow leads to launchAppDetail instead. init therefore has to run,
 * and its request has to complete, before evaluate can show the in-app dialog.
 */
package com.example.sdklibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class GpEvaluateUtil {

    public static GpEvaluateUtil gpEvaluateUtil;

    /**
     * Creates the shared instance lazily on the first call; the second null check inside the lock
     * stops two racing callers from building two instances.
     */
    public static GpEvaluateUtil getInstance() {
        if (gpEvaluateUtil == null) {
            synchronized (GpEvaluateUtil.class) {
                if (gpEvaluateUtil == null) {
                    gpEvaluateUtil = new GpEvaluateUtil();
                }
            }
        }
        return gpEvaluateUtil;
    }

    public ReviewManager manager;
    public ReviewInfo reviewInfo;

    public static final String TAG = "GpEvaluateUtil";

    public GpEvaluateUtil() {

    }

    /**
     * 跳转应用市场页面
     */
    private void launchAppDetail(Context context) {
        try {
            if (TextUtils.isEmpty(context.getPackageName()))
                return;
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            // The flag lets a non-Activity context start the store activity; a missing store app
            // or any other failure is caught below and shown as a toast.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showInfo(context, e.toString());
        }
    }

    /**
     * 给app评分
     */
    public void evaluate(Context context) {
        try {
            if (manager == null || reviewInfo == null) {
                launchAppDetail(context);
            } else {
                // The cast needs an Activity context; any other context throws here, and the catch
                // opens the store page instead.
                Task<Void> flow = manager.launchReviewFlow((Activity) context, reviewInfo);
                flow.addOnCompleteListener((task) -> {
                    // The flow has finished.
                    onReviewFlowFinished(context, task);
                });
            }
        } catch (Exception e) {
            launchAppDetail(context);
        }
    }

    /**
     * 初始化评价
     */
    public void init(Context context) {
        try {
            // Reusing an existing manager means repeated init calls only issue a new review
            // request; an exception here is swallowed, which leaves evaluate on the store-page
            // path.
            if (manager == null) {
                manager = ReviewManagerFactory.create(context);
            }
            //请求第一步
            manager.requestReviewFlow().addOnCompleteListener((task) -> storeReviewInfo(task));
        } catch (Exception e) {
        }
    }

    private void storeReviewInfo(Task task) {
        // A failed request keeps whatever reviewInfo was stored before, which is null until a
        // first success.
        if (task.isSuccessful()) {
            reviewInfo = (ReviewInfo) task.getResult();
        }
    }

    private void onReviewFlowFinished(Context context, Task task) {
        // This runs only after launchReviewFlow, so reviewInfo is non-null here. A no-op flow showed
        // nothing, so the store page is opened instead, as when no review flow is at hand.
        if (reviewInfo.toString().contains("isNoOp=true")) {
            launchAppDetail(context);
        }
    }
}
