/*
 * Click handler that submits real-name verification. It copies the name and ID number from the
 * input fields into the activity's realName and idNumber. If either is empty, or the name fails
 * the Chinese-name check, it shows a toast and stops. Otherwise it sends card_id, card_name and
 * the activity token to AsynchronousOperationUtil.checkAuthentication.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.account.sync.AsynchronousOperationUtil;

import com.example.sdklibrary.ui.activity.RealnameActivity;
import com.example.sdklibrary.utils.GeneralUtils;
import com.example.sdklibrary.utils.LanguageUtils;
import com.example.sdklibrary.utils.ToastUtil;

import java.util.HashMap;

/**
 * 提交实名认证信息
 */
public class RealnameSubmitListener implements View.OnClickListener{

    public final RealnameActivity activity;

    public RealnameSubmitListener(RealnameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The values are stored on the activity rather than in locals, so the activity keeps the
        // last submitted text even when validation then fails.
        activity.realName = activity.nameEdit.getText()
                .toString();
        activity.idNumber = activity.idNumberEdit.getText()
                .toString();
        // TextUtils.isEmpty counts only null or zero-length text as empty, so input made only of
        // spaces still passes this check.
        if (TextUtils.isEmpty(activity.realName) || TextUtils.isEmpty(activity.idNumber)) {
            ToastUtil.showInfo(activity.context,
                    LanguageUtils.lanuage(activity.context, "syhw_message_input_null_remind"));
        } else {
            // 判断输入是否是汉字
            if (GeneralUtils.isChineseName(activity.realName)) {
                // The request is sent only when the name passes the Chinese-name check; the result
                // goes to the activity's authenticationlistener.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("card_id", activity.idNumber);
                params.put("card_name", activity.realName);
                params.put("token", activity.token);
                AsynchronousOperationUtil.checkAuthentication(params, activity.authenticationlistener);
            } else {
                ToastUtil.showInfo(activity.context,
                        LanguageUtils.lanuage(activity.context, "syhw_identify_name_input_rimind"));
            }
        }
    }
}
