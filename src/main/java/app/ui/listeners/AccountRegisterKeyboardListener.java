/*
 * Logs each keyboard show or hide event reported by KeyboardLayout, with the keyboard height, at
 * error level; the AccountRegister passed in is not kept or used.
 */
package app.ui.listeners;

import android.util.Log;

import com.example.sdklibrary.customview.KeyboardLayout;
import com.example.sdklibrary.ui.activity.AccountRegister;

public class AccountRegisterKeyboardListener implements KeyboardLayout.OnKeyboardChangeListener {
    public AccountRegisterKeyboardListener(AccountRegister accountRegister) {
    }

    @Override
    public void onKeyboardChanged(boolean isActive, int keyboardHeight) {
        Log.e("onKeyboardStateChanged", "isActive:" + isActive + " keyboardHeight:" + keyboardHeight);
    }
}
