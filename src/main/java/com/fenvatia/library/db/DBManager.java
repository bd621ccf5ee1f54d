package com.fenvatia.library.db;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据库管理
 *
 */
public final class DBManager {

    private final Map<Method, DatabaseMethod<?, ?>> serviceMethodCache = new ConcurrentHashMap<>();

     private DBManagerAdapter dbManagerAdapter;

    /**
     * Creates a proxy implementing the given database interface. Each call of an interface
     * method is turned into a {@link DBCall} and passed to the {@link DBManagerAdapter}.
     *
     * @param context the context
     * @param db_class the database interface
     * @return the proxy implementation
     */
    @SuppressWarnings("unchecked")
    public <T> T create(final Context context, final Class<T> db_class) {
        eagerlyValidateMethods(db_class);
        return (T) Proxy.newProxyInstance(db_class.getClassLoader(), new Class<?>[] { db_class },
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // If the method is a method from Object then defer to normal invocation.
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }

                        DatabaseMethod<?, ?> datebaseMethod = loadDatebaseMethod(db_class, method);
                        DBCall<?> call = new DBCall(context, datebaseMethod, args);
                        return getDbManagerAdapter().aapt(call);
                    }
                });
    }

    public DBManagerAdapter getDbManagerAdapter() {
        if (dbManagerAdapter == null) {
            dbManagerAdapter = new RxJavaAdapter<>();
        }
        return dbManagerAdapter;
    }

    private void eagerlyValidateMethods(Class<?> service) {
        Method[] methods = service.getDeclaredMethods();
        for (Method method : methods) {
            loadDatebaseMethod(service, method);
        }
    }


     DatabaseMethod<?, ?> loadDatebaseMethod(Class<?> service, Method method) {
         DatabaseMethod<?, ?> databaseMethod = serviceMethodCache.get(method);
        if (databaseMethod != null) return databaseMethod;

        synchronized (this) {
            databaseMethod = serviceMethodCache.get(method);
            if (databaseMethod == null) {
                databaseMethod = new DatabaseMethod<>(service, this, method);
                serviceMethodCache.put(method, databaseMethod);
            }
        }
        return databaseMethod;
    }

    /**
     * Builds a new {@link DBManager}.
     */
    public static final class Builder {
        private String dbName;
        private int versionCode;

        public DBManager build() {
            return new DBManager();
        }
    }
}
