/*
 * Carries one queued database request from a caller to the DatabaseManager worker thread and back.
 * The operation code, entities, optional statement builder, notify flag and callback are set
 * before enqueue. The worker reads them after taking the task from the locked queue and stores the
 * result for the main-thread callback. No field is synchronized.
 */
package com.fenvatia.library.dao;

import com.j256.ormlite.stmt.StatementBuilder;

import java.util.ArrayList;
import java.util.List;

public class DbTask<T> {
    private List<T> entities = new ArrayList<T>();
    private int operation;
    /**
     * Defaults to true, so a task whose notify was never set still notifies observers.
     */
    private boolean notify = true;
    private StatementBuilder<Object, ?> statementBuilder;
    private Object result;
    private ResultCallback callback;
    private Class<T> entityClass;

    public void addEntity(T entity) {
        entities.add(entity);
    }

    public int getOperation() {
        return operation;
    }

    public Class<T> getEntityClass() {
        return entityClass;
    }

    public List<T> getEntities() {
        return entities;
    }

    /**
     * Single-entity operations use the last added entity; returns null when none was added.
     */
    public T getLastEntity() {
        if (entities.size() > 0) {
            return entities.get(entities.size() - 1);
        }
        return null;
    }

    public StatementBuilder<Object, ?> getStatementBuilder() {
        return statementBuilder;
    }

    public Object getResult() {
        return result;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setEntityClass(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public void addAllEntities(List<T> list) {
        if (list != null) {
            entities.addAll(list);
        }
    }

    public void setStatementBuilder(StatementBuilder<Object, ?> statementBuilder) {
        this.statementBuilder = statementBuilder;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
