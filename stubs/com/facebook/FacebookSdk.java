// Stand-in for the Facebook SDK's entry (com.facebook), which the project runs without Facebook:
// see com.facebook.share.widget.ShareDialog and com.facebook.login.LoginManager for how the
// "Facebook app" is played. Initializing only keeps the application context.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
