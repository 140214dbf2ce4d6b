// Stand-in for Google Sign-In (play-services-auth, a sign-in service not rebuilt here): only the
// members GoogleLogin calls. The sign-in intent carries the test user set by the system property
// standin.google_user ("id,name", default "g-1001,Google Tester") or, when it is "cancel", no user;
// handing it back as the activity result signs that user in (or fails with status 12501,
// cancelled). No network.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return new Task<>(null, new ApiException(12501));
        }
        return new Task<>(new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("name")), null);
    }
}
