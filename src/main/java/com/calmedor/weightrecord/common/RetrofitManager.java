/*
 * Builds one Retrofit lazily and hands out service proxies and DAO proxies, keeping one per
 * requested class. obtainRetrofitService delegates to get and obtainDatabase delegates to create,
 * so both interfaces share the same caches. The Retrofit instance and the two maps are shared
 * state, and clear drops all three so the next request rebuilds them from the base URL that
 * HttpConfig gives at that time.
 */
package com.calmedor.weightrecord.common;

import android.content.Context;

import com.calmedor.weightrecord.common.http.FastJsonGsonConverterFactory;
import com.calmedor.weightrecord.common.http.HttpClientProvider;
import com.calmedor.weightrecord.common.http.HttpConfig;
import com.fenvatia.library.IRepositoryManager;
import com.fenvatia.library.ServiceFactory;
import com.fenvatia.library.dao.DaoProxyFactory;
import com.fenvatia.library.db.DBManager;
import com.fenvatia.library.db.common.DatabaseName;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ren.yale.android.retrofitcachelibrx2.RetrofitCache;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Makes and keeps the app's Retrofit services (on the server of HttpConfig) and its annotated
 * DAOs, one instance per class, for the repositories (ServiceFactory) and the models
 * (IRepositoryManager).
 */
public class RetrofitManager implements ServiceFactory, IRepositoryManager {

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built manager.
     */
    private static volatile RetrofitManager instance;

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> daos = new ConcurrentHashMap<>();
    private final DaoProxyFactory daoFactory = new DaoProxyFactory.Builder().build();
    private final DBManager dbManager = new DBManager.Builder().build();
    private Retrofit retrofit;

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized, so concurrent first calls build and register only one Retrofit; that instance
     * lives until clear sets it back to null.
     */
    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpConfig.baseUrl())
                    .client(HttpClientProvider.getClient())
                    .addConverterFactory(FastJsonGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RetrofitCache.getInstance().addRetrofit(retrofit);
        }
        return retrofit;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> service) {
        // A cache miss asks Retrofit for an implementation of the interface and keeps it, so later
        // calls return that same object until clear.
        Object api = services.get(service);
        if (api == null) {
            api = retrofit().create(service);
            services.put(service, api);
        }
        return (T) api;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(Context context, Class<T> dao) {
        Object proxy = daos.get(dao);
        if (proxy == null) {
            // Interfaces annotated with DatabaseName go to DBManager and all others go to
            // DaoProxyFactory; both get the application context, which a cached proxy can hold for
            // the app's life without keeping an activity.
            proxy = dao.isAnnotationPresent(DatabaseName.class) ? dbManager.create(context.getApplicationContext(), dao)
                    : daoFactory.createProxy(context.getApplicationContext(), dao);
            daos.put(dao, proxy);
        }
        return (T) proxy;
    }

    @Override
    public <T> T obtainRetrofitService(Class<T> service) {
        return get(service);
    }

    @Override
    public <T> T obtainDatabase(Context context, Class<T> dbHelper) {
        return create(context, dbHelper);
    }

    /**
     * Forgets the services and DAOs made so far; the next request makes them again, on the
     * server HttpConfig names then.
     */
    @Override
    public synchronized void clear() {
        // Dropping retrofit along with the caches matters, because otherwise new services would be
        // built on the old base URL.
        services.clear();
        daos.clear();
        retrofit = null;
    }
}
