/*
 * Button handler that calls finishAllActivity on the ActivityUtil singleton, rather than finishing
 * only the current page.
 */
package app.ui.listeners;

import android.view.View;

import com.example.sdklibrary.ui.activity.BindingSyAccountActivity;
import com.example.sdklibrary.utils.ActivityUtil;

/**
 * 关闭所有 Activity
 */
public class FinishAllActivitiesListener implements View.OnClickListener {

    public FinishAllActivitiesListener(BindingSyAccountActivity activity) {
    }

    @Override
    public void onClick(View v) {
        ActivityUtil.getInstance().finishAllActivity();
    }
}
