// Stands in for AndroidAutoSize's AutoSizeCompat. Density adaptation is left out here: the
// resources keep the metrics the system gives them.
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
    }
}
