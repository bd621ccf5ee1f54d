/*
 * Lazily creates one shared holder for an Android Context using double-checked locking on the
 * class, so concurrent first callers end up with a single instance; later calls ignore the context
 * they pass.
 */
package com.calmedor.weightrecord.util;

import android.content.Context;

public class AppContextHolder {
    public static volatile AppContextHolder instance;
    private Context context;

    private AppContextHolder(Context context) {
        this.context = context;
    }

    public static AppContextHolder getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            if (instance == null) {
                synchronized (AppContextHolder.class) {
                    if (instance == null) {
                        instance = new AppContextHolder(context);
                    }
                }
            }
        }
        return instance;
    }

}
