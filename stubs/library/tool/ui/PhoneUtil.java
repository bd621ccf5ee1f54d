// Stands in for BigImageViewPager's tool.ui.PhoneUtil: the screen's shape.
package library.tool.ui;

import android.content.Context;
import android.util.DisplayMetrics;

public final class PhoneUtil {
    private PhoneUtil() {
    }

    /** The screen's height divided by its width (about 2.2 on a 1080 x 2400 phone). */
    public static float getPhoneRatio(Context context) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        return m.widthPixels == 0 ? 0f : (float) m.heightPixels / m.widthPixels;
    }
}
