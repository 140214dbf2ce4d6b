// Stand-in for Google Sign-In (play-services-auth, a sign-in service not rebuilt here): only the
// members GoogleLogin calls. The sign-in intent carries the test user set by the system property
// standin.google_user ("id,name", default "g-1001,Google Tester") or, when it is "cancel", no user;
// handing it back as the activity result signs that user in (or fails with status 12501,
// cancelled). No network.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id;
    private final String displayName;

    GoogleSignInAccount(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Always empty in this stub, unlike Google Sign-In, which gives the email when requested.
     */
    public String getEmail() {
        return "";
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
