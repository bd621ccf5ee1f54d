package com.calmedor.weightrecord.common.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client of the app's Retrofit services, built from HttpInitializer's config and
 * sending the app's headers.
 */
public class HttpClientProvider {

    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            HttpConfig config = HttpInitializer.getConfig();
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .build();
        }
        return client;
    }
}
