/*
 * Logs every keyboard visibility change from KeyboardLayout with its height, at error level under
 * the tag onKeyboardStateChanged; the ForgetActivity argument is ignored.
 */
package app.ui.listeners;

import android.util.Log;

import com.example.sdklibrary.customview.KeyboardLayout;
import com.example.sdklibrary.ui.activity.ForgetActivity;

public class ForgetKeyboardListener implements KeyboardLayout.OnKeyboardChangeListener {
    public ForgetKeyboardListener(ForgetActivity activity) {
    }

    @Override
    public void onKeyboardChanged(boolean isActive, int keyboardHeight) {
        Log.e("onKeyboardStateChanged", "isActive:" + isActive + " keyboardHeight:" + keyboardHeight);
    }
}
