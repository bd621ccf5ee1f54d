/*
 * Base class for change listeners on one entity class. DatabaseManager picks the listeners to call
 * by comparing getEntityName with the changed entity's class name. Every callback does nothing
 * unless overridden.
 */
package com.fenvatia.library.dao;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * 观察者接口
 */
public abstract class EntityObserver<T> {

    private Class<T> entityClass;

    public EntityObserver() {
        // Reads the type argument of the direct superclass, so a subclass must extend
        // EntityObserver<SomeEntity> directly, as in new EntityObserver<User>() {}. A subclass of
        // such a subclass fails this cast.
        Class<T> temp = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        entityClass = temp;
    }

    public Class<T> getEntityClass() {
        return entityClass;
    }

    public String getEntityName() {
        return entityClass.getName();
    }

    public String getSimpleEntityName() {
        return entityClass.getSimpleName();
    }

    /**
     * 数据插入通知回调
     */
    public void onInserted(T t) {

    }

    public void onInsertedAll(List<T> entities) {

    }

    public void onSavedAll(List<T> entities) {

    }

    public void onDeletedAll() {

    }

    /**
     * 数据删除通知回调
     */

    public void onDeleted(T t) {
    }

    /**
     * 数据更新通知回调
     */

    public void onUpdated(T t) {
    }

    public void onUpdatedAll(List<T> entities) {
    }

}
