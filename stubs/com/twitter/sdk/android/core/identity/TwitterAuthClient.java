// Stand-in for the Twitter Kit SDK (sign-in service, not rebuilt here): only the members
// TwitterUtils calls. authorize opens a sign-in intent carrying the test user set by the system
// property standin.twitter_user ("id,name", id a number, default "2001,Twitter Tester") or, when it
// is "cancel", no user; handing it back through onActivityResult signs that user in (or fails).
// No network.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public static final int REQUEST_CODE = 140;
    private Callback<TwitterSession> callback;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        this.callback = callback;
        Intent page = new Intent("com.twitter.standin.AUTHORIZE");
        String user = System.getProperty("standin.twitter_user", "2001,Twitter Tester");
        if (!"cancel".equals(user)) {
            String[] parts = user.split(",", 2);
            page.putExtra("id", Long.parseLong(parts[0])).putExtra("name", parts.length > 1 ? parts[1] : "");
        }
        activity.startActivityForResult(page, REQUEST_CODE);
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        Callback<TwitterSession> pending = callback;
        callback = null;
        if (resultCode != Activity.RESULT_OK || data == null || !data.hasExtra("id")) {
            pending.failure(new TwitterException("Authorization failed, request was canceled."));
        } else {
            pending.success(new Result<>(new TwitterSession(data.getLongExtra("id", 0), data.getStringExtra("name"))));
        }
    }
}
