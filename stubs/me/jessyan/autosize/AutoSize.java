// Stands in for AndroidAutoSize's AutoSize entry point. Density adaptation is left out here: the
// display metrics stay as the system sets them.
package me.jessyan.autosize;

import android.content.Context;

public final class AutoSize {
    private AutoSize() {
    }

    /** The library registers its lifecycle hooks here; with adaptation left out there is nothing to do. */
    public static void initCompatMultiProcess(Context context) {
    }
}
