package com.example.sdklibrary.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A layout that tells its listener when the soft keyboard opens or closes, with the keyboard's
 * height: it compares the window's visible frame with the root view's height on each layout pass.
 */
public class KeyboardLayout extends FrameLayout {

    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(boolean isActive, int keyboardHeight);
    }

    private OnKeyboardChangeListener listener;
    private boolean keyboardActive;

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                getWindowVisibleDisplayFrame(frame);
                // Height of the window below the visible frame: a root of 2000 px with a frame
                // bottom of 1200 gives 800.
                int height = getRootView().getHeight() - frame.bottom;
                // Over a quarter of the root height counts as an open keyboard: 800 > 500 counts,
                // while a 300 px gap does not.
                boolean active = height > getRootView().getHeight() / 4;
                // Only changes of state are reported, not every layout pass.
                if (active != keyboardActive && listener != null) {
                    // A closing keyboard reports height 0.
                    listener.onKeyboardChanged(active, active ? height : 0);
                }
                // The state updates even with no listener, so a listener set later hears only the
                // next change.
                keyboardActive = active;
            }
        });
    }

    public void setKeyboardListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }
}
