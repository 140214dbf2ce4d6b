/*
 * Shows a short centered toast through one shared Toast instance, so repeated calls replace the
 * visible text instead of stacking new toasts.
 */
package com.example.sdklibrary.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static Toast toast;
    public static void showInfo(Context context, String message){

            // Only the first call's context creates the toast; later calls just swap the text.
            if(toast == null){
                toast=Toast.makeText(context, message, Toast.LENGTH_SHORT);
            }else{
                toast.setText(message);
            }
              toast.setGravity(Gravity.CENTER, 0, 0);
              toast.show();
    }
}
