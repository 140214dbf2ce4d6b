/*
 * Shows the real-name registration layout with no views wired up and no further logic.
 */
package com.example.sdklibrary.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.example.sdklibrary.utils.ResourceUtil;

public class RealNameRegistration extends BaseActivity {
    public Context context=RealNameRegistration.this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // The layout is looked up by name at runtime through ResourceUtil rather than through a
        // generated id.
        View dialog = inflater.inflate(ResourceUtil.getLayoutId(context,"activity_real_name_registration"), null);
        setContentView(dialog);
    }
}
