/*
 * Builds dynamic proxies for DAO interfaces. Every interface method call becomes a DbCall that
 * carries the context, the method's cached DaoMethod and the arguments. The call goes to the
 * dispatcher, and whatever it returns becomes the method's result. DaoMethod objects are created
 * eagerly for all declared methods when a proxy is made, and all proxies of this factory share
 * them through a map keyed by Method.
 */
package com.fenvatia.library.dao;

import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates proxy implementations of annotated DAO interfaces.
 */

public final class DaoProxyFactory {

    /**
     * Created as an RxDaoQuery on the first getDispatcher call.
     */
    private CallDispatcher dispatcher;

    private final Map<Method, DaoMethod<?, ?>> methodHandlers = new ConcurrentHashMap<>();

    private void cacheMethods(Class<?> service) {
        for (Method method : service.getDeclaredMethods()) {
            this.getMethodHandler(service, method);
        }
    }

    public <T> T createProxy(final Context context, final Class<T> daoClass) {
        // Fails early if the interface lacks @Entity, since each DaoMethod looks it up in its
        // constructor.
        cacheMethods(daoClass);
        return (T) Proxy.newProxyInstance(daoClass.getClassLoader(), new Class<?>[]{daoClass},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, @Nullable Object[] args) throws Throwable {
                        // If the method is a method from Object then defer to normal invocation.
                        if (method.getDeclaringClass() == Object.class) {
                            // Runs against the InvocationHandler object itself, not the proxy.
                            return method.invoke(this, args);
                        }
                        DaoMethod<?, ?> methodHandler = getMethodHandler(daoClass, method);
                        DbCall call = new DbCall(context, methodHandler, args);
                        return getDispatcher().dispatch(call);
                    }
                });
    }

    public CallDispatcher getDispatcher() {
        if (dispatcher == null) {
            dispatcher = new RxDaoQuery<>();
        }
        return dispatcher;
    }

    DaoMethod<?, ?> getMethodHandler(Class<?> service, Method method) {
        DaoMethod<?, ?> handler = methodHandlers.get(method);
        if (handler != null) {
            return handler;
        }

        // The first read takes no lock. The synchronized re-check makes sure only one DaoMethod is
        // stored per Method when threads race.
        synchronized (this) {
            handler = methodHandlers.get(method);
            if (handler == null) {
                handler = new DaoMethod<>(service, this, method);
                methodHandlers.put(method, handler);
            }
            return handler;
        }
    }

    /**
     * Build a new {@link DaoProxyFactory}.
     */
    public static final class Builder {

        private int version;
        private String name;

        public DaoProxyFactory build() {
            return new DaoProxyFactory();
        }

    }
}
