// Stand-in for the Facebook SDK's request codes (see com.facebook.CallbackManager): each Facebook
// screen answers the host activity's onActivityResult under its own code, Login's being
// LoginManager.REQUEST_CODE.
package com.facebook.internal;

import android.content.Intent;

public final class CallbackManagerImpl {

    public enum RequestCodeOffset {
        Login, Share;

        public int toRequestCode() {
            // The base is fixed here, while the SDK adds its configurable request-code offset
            // instead.
            return 0xface + ordinal();
        }
    }

    /** Takes one screen's answer. */
    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }
}
