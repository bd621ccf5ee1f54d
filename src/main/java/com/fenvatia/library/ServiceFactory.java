/*
 * Declares creation, lookup and clearing of service objects by their class.
 */
package com.fenvatia.library;

import android.content.Context;

/**
 * 业务层对象生产工厂
 */
public interface ServiceFactory {

    <T> T create(Context context, Class<T> service);

    <T> T get(Class<T> service);

    void clear();
}
