// Stand-in for Google Sign-In (play-services-auth, a sign-in service not rebuilt here): only the
// members GoogleLogin calls. The sign-in intent carries the test user set by the system property
// standin.google_user ("id,name", default "g-1001,Google Tester") or, when it is "cancel", no user;
// handing it back as the activity result signs that user in (or fails with status 12501,
// cancelled). No network.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    /** The sign-in page: an intent carrying the test user (or nothing, for cancel). */
    public Intent getSignInIntent() {
        Intent page = new Intent("com.google.standin.SIGN_IN");
        String user = System.getProperty("standin.google_user", "g-1001,Google Tester");
        if (!"cancel".equals(user)) {
            String[] parts = user.split(",", 2);
            page.putExtra("id", parts[0]).putExtra("name", parts.length > 1 ? parts[1] : "");
        }
        return page;
    }

    /**
     * Does nothing here; Google Sign-In's signOut returns a Task.
     */
    public void signOut() {
    }
}
