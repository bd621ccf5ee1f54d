package com.calmedor.weightrecord.common.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers that tell the server which client calls: the platform (2 = Android, as in the
 * requests' platform field) and the app version.
 */
public class HeaderInterceptor implements Interceptor {

    static final String PLATFORM = "2";
    static final String APP_VERSION = "5.1.3";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("platform", PLATFORM)
                .header("appVersion", APP_VERSION)
                .build();
        return chain.proceed(request);
    }
}
