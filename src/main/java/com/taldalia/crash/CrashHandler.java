package com.taldalia.crash;

import android.content.Context;

/**
 * Holds the application context the crash records are kept with (null until init).
 */
public class CrashHandler {

    private static Context mContext;

    public static void init(Context context) {
        // Keeping the application context means no Activity is held. Passing null to init throws.
        mContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
