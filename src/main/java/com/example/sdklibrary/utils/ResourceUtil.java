/*
 * Every getter passes a resource type to one shared lookup in the host app's package. For example,
 * getLayoutId(ctx, "activity_account_auto") looks up that name under type layout.
 */
package com.example.sdklibrary.utils;

import android.content.Context;

/**
 * Resource ids by name (the SDK ships no R class); 0 when the name is missing.
 */
public class ResourceUtil {

    private static int get(Context context, String name, String type) {
        // Looks in context.getPackageName(), so the SDK's resources must be merged into the host
        // app's package. getIdentifier returns 0 when the name and type do not match any resource.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return get(context, name, "drawable");
    }

    public static int getStringId(Context context, String name) {
        return get(context, name, "string");
    }

    /**
     * ProgressDialogUtil uses this to find its dialog style.
     */
    public static int getStyleId(Context context, String name) {
        return get(context, name, "style");
    }

    public static int getColorId(Context context, String name) {
        return get(context, name, "color");
    }

    public static int getAnimId(Context context, String name) {
        return get(context, name, "anim");
    }
}
