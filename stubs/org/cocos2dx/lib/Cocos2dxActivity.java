// Stand-in for the Cocos2d-x engine's host activity (org.cocos2dx.lib), which no registry serves.
// A plain Activity: no GL surface and no native libraries are loaded; runOnGLThread runs the task
// on the calling thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onLoadNativeLibraries() {
    }

    public void runOnGLThread(Runnable runnable) {
        // Runs before returning, unlike the engine, which queues the task for its GL thread.
        runnable.run();
    }
}
