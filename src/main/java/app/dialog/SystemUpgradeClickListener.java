/*
 * On the maintenance dialog's close tap, dismisses it, shows an upgrade toast and calls initData
 * again with the dialog's Activity context, the server type constant and the original SDK
 * listener, so the new init result still reaches the caller.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import com.example.sdklibrary.base.LeLanSDK;
import com.example.sdklibrary.config.LeLanCode;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;

public class SystemUpgradeClickListener implements View.OnClickListener {

    public final SystemMaintenanceDialog dialog;

    public SystemUpgradeClickListener(SystemMaintenanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ToastUtil.showInfo(dialog.context, LanguageUtils.lanuage(dialog.context, "syhw_system_upgrade"));
        LeLanSDK.getInstance().initData((Activity) dialog.context, LeLanCode.SERVER_TYPE,dialog.listener);
    }
}
