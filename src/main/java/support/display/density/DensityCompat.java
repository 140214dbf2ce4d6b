package support.display.density;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Width-based density: the screen's shorter side counts as 360dp, so a screen's layout keeps its
 * proportions on any device.
 */
public class DensityCompat {

    public static final float DESIGN_WIDTH_DP = 360f;

    public static void adjustDensity(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int shorter = Math.min(metrics.widthPixels, metrics.heightPixels);
        // A zero size means no metrics yet, so the system values are left alone.
        if (shorter <= 0) {
            return;
        }
        float density = shorter / DESIGN_WIDTH_DP;
        // Keeps the user's font scale as a ratio of density.
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        // For example, a 1080 px shorter side gives density 3.0 and densityDpi 160 × 3 = 480.
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
    }
}
