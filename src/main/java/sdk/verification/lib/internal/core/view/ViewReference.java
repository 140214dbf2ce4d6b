package sdk.verification.lib.internal.core.view;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Holds a view without keeping it alive.
 */
public final class ViewReference extends WeakReference<View> {
    /**
     * A null view is allowed, and get then always returns null.
     */
    public ViewReference(View view) {
        super(view);
    }
}
