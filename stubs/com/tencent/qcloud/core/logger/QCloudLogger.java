// Stand-in for the Tencent COS SDK, which no registry serves. It writes to the Android log.
package com.tencent.qcloud.core.logger;

import android.util.Log;

public class QCloudLogger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
