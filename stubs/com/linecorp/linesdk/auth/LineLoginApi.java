// Stand-in for the LINE SDK (sign-in service, not rebuilt here): only the members LineUtils calls.
// The login intent carries the test user set by the system property standin.line_user ("id,name",
// default "line-1001,LINE Tester") or, when it is "cancel", no user; handing it back as the
// activity result signs that user in (or reports CANCEL). No network.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineProfile;

public class LineLoginApi {

    /** The login page: an intent carrying the test user (or nothing, for cancel). */
    public static Intent getLoginIntent(Context context, String channelId) {
        Intent page = new Intent("com.linecorp.standin.LOGIN").putExtra("channel_id", channelId);
        String user = System.getProperty("standin.line_user", "line-1001,LINE Tester");
        if (!"cancel".equals(user)) {
            String[] parts = user.split(",", 2);
            page.putExtra("id", parts[0]).putExtra("name", parts.length > 1 ? parts[1] : "");
        }
        return page;
    }

    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        if (data == null) {
            return new LineLoginResult(LineApiResponseCode.AUTHENTICATION_AGENT_ERROR, null);
        }
        if (data.getStringExtra("id") == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null);
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS,
                new LineProfile(data.getStringExtra("id"), data.getStringExtra("name")));
    }
}
