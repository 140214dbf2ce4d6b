/*
 * Click handler on the phone binding page that builds a new CodeNotReceivedDialog on each tap,
 * stores it in binding.dialog and shows it, replacing any earlier reference.
 */
package app.ui.listeners;

import android.view.View;

import app.dialog.CodeNotReceivedDialog;

import com.example.sdklibrary.ui.activity.PhoneBinding;

public class PhoneBindingCodeNotReceivedListener implements View.OnClickListener {
    private final PhoneBinding binding;

    public PhoneBindingCodeNotReceivedListener(PhoneBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        binding.dialog = new CodeNotReceivedDialog(binding.context);
        binding.dialog.show();
    }
}
