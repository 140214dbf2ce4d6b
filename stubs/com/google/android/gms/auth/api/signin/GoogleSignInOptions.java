// Stand-in for Google Sign-In (play-services-auth, a sign-in service not rebuilt here): only the
// members GoogleLogin calls. The sign-in intent carries the test user set by the system property
// standin.google_user ("id,name", default "g-1001,Google Tester") or, when it is "cancel", no user;
// handing it back as the activity result signs that user in (or fails with status 12501,
// cancelled). No network.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null);
    public final String serverClientId;

    GoogleSignInOptions(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static class Builder {
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        /**
         * Ignored in this stub; Google Sign-In adds the email scope.
         */
        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId);
        }
    }
}
