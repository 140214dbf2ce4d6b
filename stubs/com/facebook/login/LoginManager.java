// Stand-in for the Facebook SDK's login (com.facebook.login), played without Facebook: logging in
// starts the "Facebook app" (action com.facebook.standin.LOGIN, extra "permissions") for a result
// with the Login request code, and a run answers as that app would, through the host activity's
// onActivityResult and its CallbackManager: RESULT_OK with extras "access_token" and "user_id"
// (the token becomes the current one, onSuccess), RESULT_CANCELED with "error_message" (onError),
// or RESULT_CANCELED alone (onCancel).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        AccessToken token = new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"));
                        AccessToken.setCurrentAccessToken(token);
                        callback.onSuccess(new LoginResult(token));
                    } else if (data != null && data.hasExtra("error_message")) {
                        callback.onError(new FacebookException(data.getStringExtra("error_message")));
                    } else {
                        callback.onCancel();
                    }
                    return true;
                });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent("com.facebook.standin.LOGIN")
                        .putStringArrayListExtra("permissions", new ArrayList<>(permissions)),
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
    }
}
