// Stand-in for the Facebook Android SDK (sign-in service, not rebuilt here): only the members
// FaceBookLogin calls. Login signs in the test user set by the system property
// standin.facebook_user ("id,name", default "fb-1001,Facebook Tester") or, when it is "cancel",
// reports cancel; no network. The sign-in "page" is the intent started for result (request code
// LoginManager.REQUEST_CODE); handing it back as the result (CallbackManager.onActivityResult)
// completes the login.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    public final JSONObject json;

    public GraphResponse(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return "GraphResponse " + json;
    }
}
