/*
 * Click handler that opens or closes the account drop-down on the login screen, flipping the
 * activity's isAccountListOpen flag and swapping the arrow image to match, so each click reverses
 * the last one.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.example.sdklibrary.ui.activity.AccountLogin;
import com.example.sdklibrary.utils.ResourceUtil;

public class AccountListToggleListener implements View.OnClickListener {
    private final AccountLogin activity;

    public AccountListToggleListener(AccountLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isAccountListOpen) {
            activity.isAccountListOpen = false;
            PopupWindow accountPopup = activity.accountPopup;
            // When no popup exists the flag still flips, so the next click tries the opposite
            // action; the image changes only together with the popup.
            if (accountPopup != null) {
                accountPopup.dismiss();
                activity.accountListImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "account_list"));
            }
        } else {
            activity.isAccountListOpen = true;
            PopupWindow accountPopup = activity.accountPopup;
            if (accountPopup != null) {
                accountPopup.showAsDropDown(activity.accountText);
                activity.accountListImage.setImageResource(ResourceUtil.getDrawableId(activity.context, "up_account_list"));
            }
        }
    }
}
