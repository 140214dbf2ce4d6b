// Stand-in for the Facebook SDK's entry (com.facebook; see CallbackManager and
// com.facebook.share.widget.ShareDialog). Initializing only keeps the application context.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
