/*
 * Click handler on the pay-type chooser that starts a third payment path with the same steps as
 * the other pay buttons: progress dialog, a pay call with payParams and null, then finish.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.ui.activity.ChoosePayType;
import com.example.sdklibrary.utils.ProgressDialogUtil;
import com.example.sdklibrary.utils.pay.PayMentUtils;

public class PayMentClickListener implements View.OnClickListener {
    private final ChoosePayType activity;

    public PayMentClickListener(ChoosePayType activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ProgressDialogUtil.getInstance().showProgressDialog(LeLanSDK.getInstance().getContext());
        // The chooser's payParams field is shared by all three pay buttons.
        PayMentUtils.getInstance().pay(activity, activity.payParams, null);
        activity.finish();
    }
}
