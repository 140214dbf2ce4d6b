package app.common;

import android.content.Context;

/**
 * Screen size helper for the SDK's dialogs and screens.
 */
public class DisplayUtil {

    /**
     * Width in pixels from the context's current display metrics, so it changes with rotation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
