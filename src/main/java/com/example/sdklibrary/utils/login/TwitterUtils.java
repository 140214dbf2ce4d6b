/*
 * Authorizes through a new TwitterAuthClient for each login and reports the session's user name
 * and numeric id as text, or a bare failure. The hosting activity must pass its onActivityResult
 * here, because the client finishes the login from that result.
 */
package com.example.sdklibrary.utils.login;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/**
 * Twitter login: authorizes through Twitter's client and gives the caller the user's name and id.
 */
public class TwitterUtils {
    private static final TwitterUtils instance = new TwitterUtils();
    /**
     * Kept from the latest login so onActivityResult reaches the client that started it. Before
     * any login it is null and results are ignored.
     */
    private TwitterAuthClient authClient;

    public interface TwitterLoginCallBack {
        void onSuccess(String userName, String userId);

        void onFailure();
    }

    public static TwitterUtils getInstance() {
        return instance;
    }

    public void login(Activity activity, final TwitterLoginCallBack callBack) {
        authClient = new TwitterAuthClient();
        authClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // The user id is a long, passed on as a string such as "12345".
                callBack.onSuccess(result.data.getUserName(), String.valueOf(result.data.getUserId()));
            }

            @Override
            public void failure(TwitterException exception) {
                callBack.onFailure();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (authClient != null) {
            authClient.onActivityResult(requestCode, resultCode, data);
        }
    }
}
