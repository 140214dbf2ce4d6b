// Stand-in for the Facebook Android SDK (sign-in service, not rebuilt here): only the members
// FaceBookLogin calls. Login signs in the test user set by the system property
// standin.facebook_user ("id,name", default "fb-1001,Facebook Tester") or, when it is "cancel",
// reports cancel; no network. The sign-in "page" is the intent started for result (request code
// LoginManager.REQUEST_CODE); handing it back as the result (CallbackManager.onActivityResult)
// completes the login.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

/** The "me" request answers from the signed-in token: id, name and an empty picture. */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    /**
     * Ignored here, so every field is returned; the Facebook SDK returns only the requested
     * fields.
     */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        try {
            JSONObject me = new JSONObject().put("id", token.userId).put("name", token.name).put("email", "")
                    .put("picture", new JSONObject().put("data", new JSONObject().put("url", "")));
            callback.onCompleted(me, new GraphResponse(me));
        } catch (Exception e) {
            throw new FacebookException(e.toString());
        }
    }
}
