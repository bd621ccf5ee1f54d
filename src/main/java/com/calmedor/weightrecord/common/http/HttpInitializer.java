package com.calmedor.weightrecord.common.http;

import android.content.Context;

/**
 * Keeps the application context and the HttpConfig that the shared HTTP client is built from.
 */
public class HttpInitializer {

    private static Context context;
    private static HttpConfig config;

    public static void init(Context context, HttpConfig config) {
        HttpInitializer.context = context.getApplicationContext();
        HttpInitializer.config = config;
    }

    public static Context getContext() {
        return context;
    }

    public static HttpConfig getConfig() {
        if (config == null) config = new HttpConfig();
        return config;
    }
}
