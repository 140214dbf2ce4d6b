/*
 * Base for the SDK screens. On create, it counts itself, registers as the touch listener with
 * EditttextUtil, and joins ActivityUtil's collection; on destroy it reverses the count and
 * membership. activityActive is true only between onResume and onPause. finish() always adds a
 * fade transition. Subclasses override the touch callback.
 */
package com.example.sdklibrary.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.example.sdklibrary.listener.TouchListener;
import com.example.sdklibrary.utils.ActivityUtil;
import com.example.sdklibrary.utils.ResourceUtil;
import com.example.sdklibrary.utils.edittextutil.EditttextUtil;

public class BaseActivity extends Activity implements TouchListener {
    /**
     * Instance field, not static: each activity counts only its own create and destroy, so it goes
     * from 0 to 1 and back.
     */
    public int activityCount=0;
    public boolean activityActive=false;
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //计数
        activityCount++;
        //设置键盘关闭用监听
        EditttextUtil.setTouchListener(this,this);
        //添加到集合中
        ActivityUtil.getInstance().addActivity(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        activityActive=true;

        Log.e("LeLanSDK BaseActivity", "ActivityLife onResume activityActive=" + activityActive + "num=" + activityCount);
    }

    /**
     * 关闭时使用淡入淡出动画
     */
    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition applies only when called right after finish, which is why it
        // follows super.finish here.
        overridePendingTransition(ResourceUtil.getAnimId(this,"fade_in"), ResourceUtil.getAnimId(this,"fade_out"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal from ActivityUtil follows the count change, after the framework's onDestroy has
        // run.
        activityCount--;

        ActivityUtil.getInstance().removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        activityActive=false;
        Log.e("LeLanSDK BaseActivity", "ActivityLife onPause activityActive=" + activityActive + "num=" + activityCount);
    }

    @Override
    public void gettouchlistenersuccess(Boolean b) {

    }
}
