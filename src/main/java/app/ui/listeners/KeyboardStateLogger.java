/*
 * Keyboard listener for BindingSyAccountActivity that only logs each change, its shown flag and
 * its height, at error level; the activity passed in is not kept.
 */
package app.ui.listeners;

import android.util.Log;

import com.example.sdklibrary.customview.KeyboardLayout;
import com.example.sdklibrary.ui.activity.BindingSyAccountActivity;

public class KeyboardStateLogger implements KeyboardLayout.OnKeyboardChangeListener {
	public KeyboardStateLogger(BindingSyAccountActivity activity) {
	}

	@Override
	public void onKeyboardChanged(boolean show, int keyboardHeight) {
		Log.e("onKeyboardStateChanged", "isActive:" + show + " keyboardHeight:" + keyboardHeight);
	}
}
