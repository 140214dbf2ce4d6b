/*
 * Removes spaces from the InputAccountActivity account field as they are typed, working the same
 * way as the AccountLogin password watcher.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.sdklibrary.ui.activity.InputAccountActivity;

public class InputAccountSpaceWatcher implements TextWatcher {
    public final InputAccountActivity activity;

    public InputAccountSpaceWatcher(InputAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // E.g. "ab cd" becomes "abcd"; runs of spaces give empty parts that append nothing;
        // setText re-enters this watcher, which then sees no space and stops.
        if (s.toString().contains(" ")) {
            String[] parts = s.toString().split(" ");
            String part = "";
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < parts.length; i++) {
                part = parts[i];
                stringBuffer.append(part);
            }
            activity.accountEdit.setText(stringBuffer.toString());
            activity.accountEdit.setSelection(start);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
