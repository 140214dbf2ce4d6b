// Stand-in for Google Sign-In (play-services-auth, a sign-in service not rebuilt here): only the
// members GoogleLogin calls. The sign-in intent carries the test user set by the system property
// standin.google_user ("id,name", default "g-1001,Google Tester") or, when it is "cancel", no user;
// handing it back as the activity result signs that user in (or fails with status 12501,
// cancelled). No network.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null);
    public final String idTokenClient;

    GoogleSignInOptions(String idTokenClient) {
        this.idTokenClient = idTokenClient;
    }

    public static class Builder {
        private String idTokenClient;

        public Builder(GoogleSignInOptions options) {
            idTokenClient = options.idTokenClient;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClient = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenClient);
        }
    }
}
