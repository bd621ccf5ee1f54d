/*
 * Hands out Retrofit services and database helpers by their class, and clears every cached
 * instance.
 */
package com.fenvatia.library;

import android.content.Context;

public interface IRepositoryManager {
    /**
     * 根据传入的Class获取对应的Retrofit service
     */
    <T> T obtainRetrofitService(Class<T> service);


    /**
     * 清除所有缓存
     */
    void clear();

    /**
     * 根据传入的Class获取对应的DataHelper
     */
    <T> T obtainDatabase(Context context, Class<T> dbHelper);
}
