// Stand-in for the Facebook Android SDK (sign-in service, not rebuilt here): only the members
// FaceBookLogin calls. Login signs in the test user set by the system property
// standin.facebook_user ("id,name", default "fb-1001,Facebook Tester") or, when it is "cancel",
// reports cancel; no network. The sign-in "page" is the intent started for result (request code
// LoginManager.REQUEST_CODE); handing it back as the result (CallbackManager.onActivityResult)
// completes the login.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {
    public FacebookCallback<LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** The sign-in page's answer: the user it carries signs in, or cancel. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || callback == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("id") == null) {
            callback.onCancel();
        } else {
            AccessToken token = new AccessToken(data.getStringExtra("id"), data.getStringExtra("name"));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
