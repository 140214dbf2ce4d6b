/*
 * Click handler that opens the agreement screen in its privacy mode from the bound-account list,
 * leaving the list activity running.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.example.sdklibrary.ui.activity.BindingAccountListNewActivity;
import com.example.sdklibrary.ui.activity.UseragreementActivity;

public class BindingAccountListPrivacyListener implements View.OnClickListener {
    private final BindingAccountListNewActivity activity;

    public BindingAccountListPrivacyListener(BindingAccountListNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UseragreementActivity.class);
        // The same screen class serves both links, and this type extra with the value
        // secretAgreement is what sets this launch apart from the plain agreement jump.
        intent.putExtra("type", "secretAgreement");
        activity.startActivity(intent);
    }
}
