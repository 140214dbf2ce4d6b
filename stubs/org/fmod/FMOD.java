// Stand-in for the FMOD sound engine's Java side (org.fmod.FMOD), which no registry serves.
// It only keeps the context between init and close; no sound is played.
package org.fmod;

import android.content.Context;

public class FMOD {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void close() {
        context = null;
    }
}
