// Stand-in for the Tencent voice SDK's game wrapper (com.tencent.av.wrapper), which no registry
// serves. No native library is loaded and no voice service is reached.
package com.tencent.av.wrapper;

import android.content.Context;

public class OpensdkGameWrapper {
    private final Context context;
    private boolean initialized;

    public static void loadSdkLibrary() {
    }

    public OpensdkGameWrapper(Context context) {
        this.context = context;
    }

    public void initOpensdk() {
        initialized = context != null;
    }
}
