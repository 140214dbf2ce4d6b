/*
 * Reports soft keyboard changes from KeyboardLayout. Each change is only written to the log at
 * error level with its shown flag and height, and no UI is changed.
 */
package app.ui.listeners;

import android.util.Log;

import com.example.sdklibrary.customview.KeyboardLayout;
import com.example.sdklibrary.ui.activity.AccountLogin;

/**
 * 软键盘弹出/收起状态变化监听（仅打印日志）
 */
public class KeyboardStateListener implements KeyboardLayout.OnKeyboardChangeListener {

    public KeyboardStateListener(AccountLogin accountLogin) {
    }

    @Override
    public void onKeyboardChanged(boolean isShow, int keyboardHeight) {
        Log.e("onKeyboardStateChanged", "isActive:" + isShow + " keyboardHeight:" + keyboardHeight);
    }
}
