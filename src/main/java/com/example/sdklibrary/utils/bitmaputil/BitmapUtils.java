package com.example.sdklibrary.utils.bitmaputil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screenshots of an SDK screen, saved as PNG among the app's pictures.
 */
public class BitmapUtils {

    /** The screen as drawn now, or null before it has a size. */
    public static Bitmap activityShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Before layout the size is 0, and createBitmap throws IllegalArgumentException for a zero
        // size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        // ARGB_8888 uses 4 bytes per pixel, so a 1080×2400 screen takes about 10 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void saveToLocal(Bitmap bitmap, String name, Context context) throws IOException {
        // Characters other than letters, digits, ".", "_" and "-" become "_": "order 12/3" gives
        // "order_12_3.png". Saving the same name again overwrites the file.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name.replaceAll("[^A-Za-z0-9._-]", "_") + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
