/*
 * Click handler that moves from the login screen to InputAccountActivity, carrying the typed
 * account name along, and then finishes the login screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.ui.activity.InputAccountActivity;

public class AccountLoginInputListener implements View.OnClickListener {
    private final AccountLogin login;

    public AccountLoginInputListener(AccountLogin login) { this.login = login; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(login, InputAccountActivity.class);
        String name = login.accountEdit.getText().toString().trim();
        // The name is trimmed and sent under the extra key account_name; an empty field still
        // sends an empty string.
        intent.putExtra("account_name", name);
        login.startActivity(intent);
        login.finish();
    }
}
