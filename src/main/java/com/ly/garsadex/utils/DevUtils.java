package com.ly.garsadex.utils;

/**
 * The library's debug switch: with it off, LogUtils writes only errors.
 */
public class DevUtils {

    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
