/*
 * Lazily creates one process-wide instance holding a Context, using double-checked locking on the
 * class; the volatile field ensures other threads see a fully built instance.
 */
package com.calmedor.weightrecord.util;

import android.content.Context;

public class RxCacheManager {
    private Context context;
    public static volatile RxCacheManager skinManager;

    private RxCacheManager(Context context) {
        this.context = context;
    }


    //SingleInstance

    public static RxCacheManager getInstance(Context context) {
        if (skinManager != null) {
            return skinManager;
        }
        if (skinManager == null) {
            synchronized (RxCacheManager.class) {
                if (skinManager == null) {
                    // Only the Context from the first call is kept; contexts passed on later calls
                    // are ignored.
                    skinManager = new RxCacheManager(context);
                }
            }
        }
        return skinManager;
    }
}
