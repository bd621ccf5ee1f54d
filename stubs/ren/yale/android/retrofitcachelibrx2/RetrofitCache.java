// Stands in for RetrofitCache 2.1: keeps the responses of Retrofit methods marked @Cache in files
// under the app's cache folder and answers from them while they are fresh (or, when the network
// fails, while any is kept). addRetrofit puts the cache in front of that Retrofit's HTTP client.
package ren.yale.android.retrofitcachelibrx2;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitCache {
    private static final String TAG = "RetrofitCache";
    private static final RetrofitCache INSTANCE = new RetrofitCache();

    private final Set<String> ignoredParams = new LinkedHashSet<>();
    private File dir;

    private RetrofitCache() {
    }

    public static RetrofitCache getInstance() {
        return INSTANCE;
    }

    /** Keeps the responses in the app's cache folder. */
    public RetrofitCache init(Context context) {
        dir = new File(context.getCacheDir(), "retrofitcache");
        return this;
    }

    /** A query parameter (such as a token) left out when responses are matched. */
    public RetrofitCache addIgnoreParam(String name) {
        ignoredParams.add(name);
        return this;
    }

    Set<String> ignoredParams() {
        return ignoredParams;
    }

    File dir() {
        return dir;
    }

    /**
     * Routes the Retrofit's calls through a client with the cache in front. Call before the first
     * service call: Retrofit keeps the client it had when a method is first used.
     */
    public RetrofitCache addRetrofit(Retrofit retrofit) {
        Call.Factory factory = retrofit.callFactory();
        if (!(factory instanceof OkHttpClient)) return this;
        OkHttpClient client = (OkHttpClient) factory;
        for (Object i : client.interceptors()) if (i instanceof CacheInterceptor) return this;
        OkHttpClient cached = client.newBuilder().addInterceptor(new CacheInterceptor(this)).build();
        try {
            Field field = Retrofit.class.getDeclaredField("callFactory");
            field.setAccessible(true);
            field.set(retrofit, cached);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "responses of this Retrofit are not cached", e);
        }
        return this;
    }
}
