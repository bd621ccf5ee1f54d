/*
 * Base callback for table changes whose hooks all have empty bodies, so subclasses override only
 * the events they need. The entity class is read once, in the constructor, from the type argument
 * of the direct generic superclass. It is exposed as a Class, a full name and a simple name.
 */
package com.fenvatia.library.db;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 数据表变更回调，实体类型取自子类声明的泛型参数
 */
public abstract class AbstractDBChange<T> {


    public String getEntityName() {
        return entityClass.getName();
    }

    public String getEntitySimpleName() {
        return entityClass.getSimpleName();

    }

    private Class<T> entityClass;


    public Class<T> getEntityClass() {
        return entityClass;
    }

    /**
     * A subclass must name a concrete type, as in new AbstractDBChange<User>(){}, which yields
     * User.class. A raw subclass fails the ParameterizedType cast with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public AbstractDBChange() {
        Type superClass = getClass().getGenericSuperclass();
        //参数化类型
        ParameterizedType type = (ParameterizedType) superClass;
        entityClass = (Class<T>) type.getActualTypeArguments()[0];
    }


    public void onCreate(T table) {

    }

    public void onCreate(List<T> table) {

    }

    public void onUpdate(T table) {

    }

    public void onUpdate(List<T> table) {

    }

    public void onDelete() {

    }

    public void onDelete(T t) {

    }

    /**
     * 有更新或者插入操作时候回调
     *
     * @param table 插入或更新的数据
     */
    public void onCreateOrUpdate(List<T> table) {

    }
}
