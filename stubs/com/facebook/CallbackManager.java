// Stand-in for the Facebook SDK's callback manager (see FacebookSdk): the host activity hands it
// the results of the Facebook screens, and it passes each to the callback registered for the
// request code.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
