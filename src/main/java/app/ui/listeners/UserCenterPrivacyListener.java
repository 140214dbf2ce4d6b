/*
 * Click handler in the user center that opens the agreement screen in its privacy mode, leaving
 * the user center running.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.example.sdklibrary.ui.activity.UserCenter;
import com.example.sdklibrary.ui.activity.UseragreementActivity;

public class UserCenterPrivacyListener implements View.OnClickListener {
    private final UserCenter activity;

    public UserCenterPrivacyListener(UserCenter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UseragreementActivity.class);
        // Sends the same type extra as the bound-account list's privacy link.
        intent.putExtra("type", "secretAgreement");
        activity.startActivity(intent);
    }
}
