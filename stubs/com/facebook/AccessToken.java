// Stand-in for the Facebook SDK's access token (see FacebookSdk): the signed-in user's token,
// set by a successful login through com.facebook.login.LoginManager.
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    public final String token;
    public final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public static boolean isCurrentAccessTokenActive() {
        return current != null;
    }
}
