/*
 * Copies the text shown in the device code view to the system clipboard and confirms with a
 * localized toast.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.example.sdklibrary.ui.activity.ActivityShowDeviceCode;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;

/**
 * 设备码页 — 复制按钮
 */
public class CopyImeiCodeListener implements View.OnClickListener {

    public final ActivityShowDeviceCode deviceCodeActivity;

    public CopyImeiCodeListener(ActivityShowDeviceCode deviceCodeActivity) {
        this.deviceCodeActivity = deviceCodeActivity;
    }

    @Override
    public void onClick(View v) {
        String content = deviceCodeActivity.deviceCodeText.getText().toString();
        // The ClipboardManager is looked up once and cached on the activity, so later clicks reuse
        // it instead of calling getSystemService again.
        if (deviceCodeActivity.clipboardManager == null) {
            deviceCodeActivity.clipboardManager = (ClipboardManager) deviceCodeActivity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // The text goes in as a plain-text clip labelled simple text and replaces the current
        // primary clip. An empty view copies an empty string.
        ClipData clipData = ClipData.newPlainText("simple text", content);
        deviceCodeActivity.clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showInfo(deviceCodeActivity, LanguageUtils
                .lanuage(deviceCodeActivity.context, "syhw_copy_imei_code_success"));
    }
}
