// Stands in for EasyPhotos 3.1's colour helper: a colour int as text.
package com.huantansheng.easyphotos.utils.color;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour as #AARRGGBB, which Color.parseColor reads back. */
    public static String toHexString(int color) {
        return String.format("#%08X", color);
    }
}
