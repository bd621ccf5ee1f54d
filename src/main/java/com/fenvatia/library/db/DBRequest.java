/*
 * Carries one queued database operation from DBFactory's async methods to its worker thread and
 * back: entities, class, builder, action code, listener and, after execution, the result.
 */
package com.fenvatia.library.db;

import com.j256.ormlite.stmt.StatementBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库请求对象.
 */
public class DBRequest<T> {

    /**
     * Holds the entities to act on; it starts empty and is only appended to.
     */
    private List<T> t = new ArrayList<T>();
    private int action;
    private Class<T> clazz;
    private IDBManagerListener iListener;
    private Object result;
    private StatementBuilder<Object, ?> queryBuilder;
    /**
     * Defaults to true, so change events fire unless the caller turns them off.
     */
    private boolean needListenChange = true;

    public void addObj(T obj) {
        t.add(obj);
    }
    public List<T> getObj() {
        return t;
    }

    public void setObj(List<T> obj) {
        if(obj != null){
            // Appends rather than replaces; a null list leaves the current entities unchanged.
            this.t.addAll(obj);
        }
    }

    public T getOne() {
        if (t.size() > 0) {
            // Returns the most recently added entity, for example the second of two, or null when
            // there are none.
            return t.get(t.size() - 1);
        }
        return null;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public void setClazz(Class<T> clazz) {
        this.clazz = clazz;
    }

    public IDBManagerListener getiListener() {
        return iListener;
    }

    public void setiListener(IDBManagerListener iListener) {
        this.iListener = iListener;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public StatementBuilder<Object, ?> getQueryBuilder() {
        return queryBuilder;
    }

    public void setQueryBuilder(StatementBuilder<Object, ?> queryBuilder) {
        this.queryBuilder = queryBuilder;
    }

    public boolean isNeedListenChange() {
        return needListenChange;
    }

    public void setNeedListenChange(boolean needListenChange) {
        this.needListenChange = needListenChange;
    }
}
