// Stand-in for the Facebook Android SDK (sign-in service, not rebuilt here): only the members
// FaceBookLogin calls. Login signs in the test user set by the system property
// standin.facebook_user ("id,name", default "fb-1001,Facebook Tester") or, when it is "cancel",
// reports cancel; no network. The sign-in "page" is the intent started for result (request code
// LoginManager.REQUEST_CODE); handing it back as the result (CallbackManager.onActivityResult)
// completes the login.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.callback = callback;
    }

    /** Opens the sign-in page: an intent carrying the test user (or nothing, for cancel). */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent page = new Intent("com.facebook.standin.SIGN_IN");
        String user = System.getProperty("standin.facebook_user", "fb-1001,Facebook Tester");
        if (!"cancel".equals(user)) {
            String[] parts = user.split(",", 2);
            page.putExtra("id", parts[0]).putExtra("name", parts.length > 1 ? parts[1] : "");
        }
        activity.startActivityForResult(page, REQUEST_CODE);
    }

    public void logOut() {
        // Only the token is cleared here; the SDK's logOut also clears the current Profile.
        AccessToken.setCurrentAccessToken(null);
    }
}
