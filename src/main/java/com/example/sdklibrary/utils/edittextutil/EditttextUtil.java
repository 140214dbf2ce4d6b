/*
 * Installs a touch listener on the activity's root view. On a finger-down while a text field holds
 * focus, it hides the soft keyboard, clears that focus and calls the listener with true. Touches
 * that arrive with no text field focused change nothing.
 */
package com.example.sdklibrary.utils.edittextutil;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.example.sdklibrary.listener.TouchListener;

/**
 * A touch outside the text fields closes the soft keyboard and tells the screen.
 */
public class EditttextUtil {

    public static void setTouchListener(final Activity activity, final TouchListener listener) {
        activity.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                View focus = activity.getCurrentFocus();
                if (event.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    focus.clearFocus();
                    listener.gettouchlistenersuccess(true);
                }
                // Returns false, so the touch is not marked as handled here.
                return false;
            }
        });
    }
}
