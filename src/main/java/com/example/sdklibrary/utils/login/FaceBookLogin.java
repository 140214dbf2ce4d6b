/*
 * Runs Facebook login for one activity and turns the result into profile fields. The constructor
 * registers a callback on the shared LoginManager with a fresh CallbackManager, and the host must
 * forward activity results to getCallbackManager() for that callback to fire. login clears any
 * current session and then requests public_profile and email. On success, getLoginInfo sends an
 * async Graph "me" request and reports the fields to the FacebookListener. Cancel and error report
 * a localized message instead. The listener must be set before any result arrives, because the
 * cancel and error paths call it directly.
 */
package com.example.sdklibrary.utils.login;

import android.app.Activity;
import android.os.Bundle;

import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.log.LeLanLog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class FaceBookLogin {
    public Activity activity;
    public LoginManager loginManager;
    public CallbackManager callbackManager;
    public FacebookListener facebookListener;
    public List<String> permissions;

    public FaceBookLogin(final Activity activity) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        getLoginManager().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken accessToken = loginResult.getAccessToken();
                        // A successful login yields only a token; the profile comes from the
                        // follow-up Graph request.
                        getLoginInfo(accessToken);
                    }

                    @Override
                    public void onCancel() {
                        facebookListener.facebookLoginFail(LanguageUtils.lanuage(activity, "syhw_cancel_login"));
                    }

                    @Override
                    public void onError(FacebookException error) {
                        if (error!=null&&error.getMessage()!=null){
                            LeLanLog.e("facebook login"+error.getMessage());
                        }
                        // The message is the localized failure text followed directly by the
                        // exception message, with no separator.
                        facebookListener.facebookLoginFail(LanguageUtils.lanuage(activity, "syhw_login_failure")+error.getMessage());
                    }
                });
        // optString returns "" for any field the response lacks, for example email when it is not
        // returned.
        permissions = Arrays.asList("public_profile", "email");
    }


    private LoginManager getLoginManager() {
        if (loginManager == null) {
            loginManager = LoginManager.getInstance();
        }
        return loginManager;
    }


    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * Runs asynchronously; the callback fires later, and a null object is treated as a failed
     * login.
     */
    public void getLoginInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (object != null) {
                            LeLanLog.e("response"+response.toString());
                            String id = object.optString("id");
                            String name = object.optString("name");
                            String gender = object.optString("gender");

                            String email = object.optString("email");
                            JSONObject picture =   object.optJSONObject("picture");
                            JSONObject data =   picture.optJSONObject("data");
                            String url =  data.optString("url");
                            String locale = object.optString("locale");
                            if (facebookListener!=null){
                                // Only these five values reach the listener, even though more
                                // fields are requested below.
                                facebookListener.facebookLoginSuccess(id  , name, gender,  email,  locale );
                            }

                        } else if (facebookListener != null) {
                            facebookListener.facebookLoginFail(LanguageUtils.lanuage(activity, "syhw_login_failure"));
                        }

                    }

                });
        Bundle parameters = new Bundle();
        // The Graph API returns only the fields listed here.
        parameters.putString(
                "fields",
                "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name,token_for_business,ids_for_business");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void login() {
        // Logging out first when a token exists means every call starts from a signed-out state.
        if(AccessToken.getCurrentAccessToken()!=null){
            logout();
        }
        getLoginManager().logInWithReadPermissions(activity, permissions);
    }

    public void logout(){
        getLoginManager().logOut();
    }

    public void setFacebookListener(FacebookListener facebookListener) {
        this.facebookListener = facebookListener;
    }

    public interface FacebookListener{
        void  facebookLoginSuccess(String id ,String name ,String gender, String email, String locale);
        void  facebookLoginFail(String message);
    }
}
