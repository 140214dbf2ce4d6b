/*
 * Opens an SDK screen from an activity or from any context. activityJumpAndFinish also closes the
 * calling activity. activityJumpNotFinish adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * activity, because Android requires it to start an activity from such a context.
 */
package com.example.sdklibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Moves between the SDK's screens.
 */
public class StartActivityUtil {

    public static void activityJumpAndFinish(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
        activity.finish();
    }

    public static void activityJumpNotFinish(Context context, Class<?> target) {
        Intent intent = new Intent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
