/*
 * Asks ConnectivityManager for the active network and returns its type code, with -1 standing for
 * no network.
 */
package com.example.sdklibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetAssistUtil {

    /** The active network's ConnectivityManager type (e.g. 1 wifi, 0 mobile), -1 when offline. */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo gives null when there is no default network, which maps to -1.
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info == null ? -1 : info.getType();
        } catch (Exception e) {
            // A failure also gives -1, so callers cannot tell it apart from being offline.
            return -1;
        }
    }
}
