/*
 * Wraps ORMLite Dao calls from the shared DatabaseHelper into create, read, update and delete
 * helpers that can notify EntityObservers registered on the helper. The public methods run on the
 * caller's thread and turn SQL errors into -1, 0, null or a printed stack trace instead of
 * throwing. The async methods package each request as a DbTask and append it to a static queue.
 * One background thread named DBThread, started by the first enqueue, takes tasks in FIFO order,
 * runs them through execute, and posts any callback result to the main thread.
 */
package com.fenvatia.library.dao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 数据库管理类，提供增删改查等操作的封装和增删改回调接口
 */
public class DatabaseManager {
    public Context appContext;

    private static DatabaseManager instance;
    private static final int OP_UPDATE = 1;
    private static final int OP_INSERT = 2;
    private static final int OP_DELETE = 3;
    private static final int OP_CREATE_OR_UPDATE = 4;
    /**
     * Shares the value 1 with OP_UPDATE; it is only written to message.what of the holder in
     * dispatchResult.
     */
    private static final int OP_NOTIFY_UPDATE = 1;
    private static final int OP_QUERY_ALL = 5;
    private static final int OP_QUERY_FIRST = 6;
    private static final int OP_QUERY_LAST = 7;
    private static final int OP_NOTIFY_SAVE_ALL = 8;

    /**
     * Static, so every instance shares one queue and one worker; all access to the queue goes
     * through queueLock.
     */
    private static final ArrayList<DbTask<?>> taskQueue = new ArrayList<>();
    private static Thread worker = null;
    private static final Lock queueLock = new ReentrantLock();
    private static final Condition queueNotEmpty = queueLock.newCondition();
    /**
     * Set when the worker starts; the worker loops while it is true.
     */
    private static boolean running = false;

    /*
     * Handler for delivering results on the main thread
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    private DatabaseManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Called on the worker thread. The result is stored on the task, and the callback runs on the
     * main looper. The Message is never sent; it only carries the task into the posted Runnable.
     */
    private <T> void dispatchResult(final DbTask<T> task, Object reslut) {
        task.setResult(reslut);
        final Message message = new Message();
        message.what = OP_NOTIFY_UPDATE;
        message.obj = task;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DbTask<T> task = (DbTask<T>) message.obj;
                task.getCallback().onResult(task.getResult());
            }
        });
    }

    private class DbWorker<T> implements Runnable {

        @Override
        public void run() {
            while (running) {
                queueLock.lock();
                try {
                    // await releases the lock while waiting. After waking, the size is checked
                    // again because the queue may still be empty.
                    if (taskQueue.size() <= 0) {
                        queueNotEmpty.await();
                    }
                    DbTask<T> task = null;
                    if (taskQueue.size() > 0) {
                        // Takes the oldest task, so tasks run in the order they were enqueued.
                        task = (DbTask<T>) taskQueue.remove(0);
                    }
                    // Unlocked before the database work so that enqueue callers are not blocked
                    // while a task runs.
                    queueLock.unlock();
                    if (task != null) {
                        try {
                            execute(task);
                        } catch (RuntimeException e) {
                            // A RuntimeException from one task is printed, and the loop goes on to
                            // the next task.
                            e.printStackTrace();
                        }
                    }
                } catch (InterruptedException e) {
                    // await reacquires the lock before throwing, so this unlock balances it; the
                    // loop then waits again.
                    queueLock.unlock();
                }
            }
        }

    }

    private <T> void enqueue(DbTask<T> task) {
        queueLock.lock();
        taskQueue.add(task);
        // The first enqueue starts the worker. The worker blocks on queueLock until this method
        // unlocks, then finds the task.
        if (!running || worker == null) {
            running = true;
            worker = new Thread(new DbWorker(), "DBThread");
            worker.start();
        }
        // Wakes the worker if it is waiting in await.
        queueNotEmpty.signal();
        queueLock.unlock();
    }

    private <T> void execute(DbTask<T> task) {
        Object result = null;
        // Only create-or-update, delete, insert and the three queries have a case; any other code
        // leaves the result null. Create-or-update stores every entity and always yields null,
        // while insert and delete use only the last entity.
        switch (task.getOperation()) {
            case OP_CREATE_OR_UPDATE:
                createOrUpdateAll(task.getEntities(), task.getEntityClass(), task.isNotify());
                break;
            case OP_DELETE:
                if (task.getLastEntity() != null) {
                    result = delete(task.getLastEntity(), task.getStatementBuilder(), task.isNotify());
                }

                break;
            case OP_QUERY_LAST:
                result = queryLast(task.getEntityClass(), task.getStatementBuilder());
                break;
            case OP_QUERY_FIRST:
                result = queryFirst(task.getEntityClass(), task.getStatementBuilder());
                break;

            case OP_QUERY_ALL:
                result = queryAll(task.getEntityClass(), task.getStatementBuilder());
                break;
            case OP_INSERT:
                if (task.getLastEntity() != null) {
                    result = create2(task.getLastEntity(), task.isNotify());
                }
                break;
        }
        // Tasks without a callback run silently, and their result is dropped.
        if (task.getCallback() != null) {
            dispatchResult(task, result);
        }
    }

    /**
     * Only the first call's context is kept, as its application context.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    private <T> void notifyObservers(int opration, T t) {
        List<? extends EntityObserver<?>> observers = getHelper()
                .getObservers();
        for (EntityObserver observer : observers) {
            // Matches on the exact runtime class name of t, so an observer for a superclass is not
            // told about subclass instances. Operation codes other than insert, update and delete
            // are ignored.
            if (observer.getEntityName().equals(
                    t.getClass().getName())) {
                switch (opration) {
                    case OP_INSERT:
                        observer.onInserted(t);
                        break;
                    case OP_UPDATE:
                        observer.onUpdated(t);
                        break;
                    case OP_DELETE:
                        observer.onDeleted(t);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Matches by cls rather than by element class. OP_DELETE passes no list on, so onDeletedAll
     * receives no data.
     */
    private <T> void notifyListObservers(int opration, List<T> t, Class<T> cls) {
        List<EntityObserver<?>> observers = getHelper().getObservers();
        synchronized (observers) {
            for (EntityObserver observer : observers) {
                if (observer.getEntityName().equals(cls.getName())) {
                    switch (opration) {
                        case OP_INSERT:
                            observer.onInsertedAll(t);
                            break;
                        case OP_UPDATE:
                            observer.onUpdatedAll(t);
                            break;
                        case OP_DELETE:
                            observer.onDeletedAll();
                            break;
                        // Sent by createOrUpdateAll after its per-entity notifications.
                        case OP_NOTIFY_SAVE_ALL:
                            observer.onSavedAll(t);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * query all of entities by sync
     *
     * @return entities or null
     */
    public <T> List<T> queryAll(Class<T> cls, StatementBuilder<Object, ?> statementBuilder) {
        try {
            Dao<T, ?> tDao = getDao3(cls);
            // A null builder returns the whole table; any other builder must be a QueryBuilder, or
            // the cast throws ClassCastException. A SQLException is swallowed and null returned,
            // while an empty result is an empty list.
            if (statementBuilder == null) {
                return tDao.queryForAll();
            } else {
                return tDao.query(((QueryBuilder<T, ?>) statementBuilder).prepare());
            }

        } catch (SQLException e) {
        }
        return null;
    }

    /**
     * query the last item of selected entities
     *
     * @return entity of null
     */
    public <T> T queryLast(Class<T> cls, StatementBuilder<Object, ?> statementBuilder) {
        // Loads every matching row and keeps the last, so the row order is whatever the builder or
        // table gives; returns null on no rows or on error.
        List<T> entities = queryAll(cls, statementBuilder);
        if (entities != null && entities.size() > 0) {
            return entities.get(entities.size() - 1);
        }
        return null;
    }

    /**
     * query the first item of selected entities
     *
     * @return entity of null
     */
    public <T> T queryFirst(Class<T> cls, StatementBuilder<Object, ?> statementBuilder) {
        // With a null builder, the first row of the whole table is returned. Any exception is
        // caught and null returned; this also covers a null builder on an empty table, which
        // reaches the prepare call below.
        try {
            Dao<T, ?> tDao = getDao3(cls);
            if (statementBuilder == null) {
                List<T> entities = tDao.queryForAll();
                if (entities != null && entities.size() > 0) {
                    return entities.get(0);
                }
            }

            return tDao.queryForFirst(((QueryBuilder<T, ?>) statementBuilder).prepare());

        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Updates the row of the given entity in the table of its class.
     * On success observers are notified if notify is true.
     *
     * @return number of updated rows, -1 on error
     */
    public <T> int update2(T t, boolean notify) {
        int result = -1;
        Dao<T, ?> dao = null;
        try {
            // The Dao is chosen by the entity's runtime class. Observers are told only when at
            // least one row changed; 0 means no row had this entity's id.
            dao = (Dao<T, ?>) getDao3(t.getClass());
            result = dao.update(t);
            if (result > 0) {
                if (notify) {
                    notifyObservers(OP_UPDATE, t);
                }

            }
        } catch (SQLException e) {
            result = -1;
        }
        return result;
    }

    /**
     * Updates all of the given entities in one batch.
     */
    public <T> void updateAll(final List<T> tList, final Class<T> cls,
                              boolean notify) {
        // A null or empty list returns before any Dao lookup or notification.
        if (tList == null
                || tList.size() == 0) {
            return;
        }
        try {
            final Dao<T, ?> dao = getDao3(cls);
            // callBatchTasks runs all updates as one batch. Afterwards, observers get the whole
            // list, including entities that matched no row. Any exception is printed and no
            // observer is notified.
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (T t : tList) {
                        dao.update(t);
                    }
                    return null;
                }
            });

            if (notify) {
                notifyListObservers(OP_UPDATE, tList, cls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param statementBuilder that hold the update statements, also you can set the selection
     *                         states. see {@link UpdateBuilder}
     * @param tClass           the updated entity's class
     * @param notify           notify the listener or not
     * @return updated item numbers, -1 on error
     */
    public <T> int updateWith(UpdateBuilder statementBuilder,
                              Class tClass, boolean notify) {
        int result = -1;
        Dao<T, ?> dao;
        try {
            dao = getDao3(tClass);
            result = dao.update(statementBuilder.prepare());
            if (result > 0 && notify) {
                // The rows that changed are unknown here, so list observers get an empty list
                // rather than the entities.
                notifyListObservers(OP_UPDATE, new ArrayList<T>(), tClass);
            }
        } catch (SQLException e) {
            result = -1;
        }
        return result;
    }

    /**
     * Queues a single-entity create-or-update with the entity class taken from its runtime class.
     * The callback, if any, receives null on the main thread because execute produces no result
     * for this operation.
     */
    public <T> void saveAsync(T entitie, ResultCallback resultCallback, StatementBuilder<Object, ?> statementBuilder, boolean notify) {
        DbTask<T> task = new DbTask<>();
        task.addEntity(entitie);
        task.setCallback(resultCallback);
        task.setNotify(notify);
        task.setStatementBuilder(statementBuilder);
        task.setEntityClass((Class<T>) entitie.getClass());
        task.setOperation(OP_CREATE_OR_UPDATE);
        enqueue(task);
    }

    /**
     * A null list queues a task with no entities, which writes nothing. The callback still
     * receives null, and with notify set, observers get onSavedAll with an empty list.
     */
    public <T> void saveAllAsync(List<T> entities, ResultCallback resultCallback, Class<T> cls, StatementBuilder<Object, ?> statementBuilder, boolean notify) {
        DbTask<T> task = new DbTask<>();
        task.addAllEntities(entities);
        task.setCallback(resultCallback);
        task.setNotify(notify);
        task.setStatementBuilder(statementBuilder);
        task.setEntityClass(cls);
        task.setOperation(OP_CREATE_OR_UPDATE);
        enqueue(task);
    }

    /**
     * query all of selected
     *
     * @param cls      the table's class to query
     * @param callback callback
     * @param builder  query builder
     */
    public <T> void queryAllAsync(Class<T> cls, ResultCallback callback, StatementBuilder<Object, ?> builder) {
        DbTask<T> task = new DbTask<>();
        task.setEntityClass(cls);
        task.setCallback(callback);
        task.setStatementBuilder(builder);
        // The callback receives queryAll's List, or null on error.
        task.setOperation(OP_QUERY_ALL);
        enqueue(task);
    }

    /**
     * query the last item of selected
     *
     * @param cls      the table's class to query
     * @param callback callback
     * @param builder  query the last item builder
     */
    public <T> void queryLastAsync(Class<T> cls, ResultCallback callback, StatementBuilder<Object, ?> builder) {
        DbTask<T> task = new DbTask<>();
        task.setEntityClass(cls);
        task.setStatementBuilder(builder);
        task.setCallback(callback);
        // The callback receives queryLast's entity, or null.
        task.setOperation(OP_QUERY_LAST);
        enqueue(task);
    }

    /**
     * query the first item of selected
     *
     * @param cls      the table's class to query
     * @param callback callback
     * @param builder  query builder
     */
    public <T> void queryFirstAsync(Class<T> cls, ResultCallback callback,
                                    StatementBuilder<Object, ?> builder) {
        DbTask<T> task = new DbTask<>();
        task.setEntityClass(cls);
        task.setStatementBuilder(builder);
        task.setCallback(callback);
        // The callback receives queryFirst's entity, or null.
        task.setOperation(OP_QUERY_FIRST);
        enqueue(task);
    }


    /**
     * @return number of created rows, -1 on error
     */
    public <T> int create2(T t, boolean notify) {
        Dao<T, ?> dao = null;
        int result = -1;
        try {
            dao = (Dao<T, ?>) getDao3(t.getClass());
            result = dao.create(t);
            // Returns the row count from Dao.create, normally 1, or -1 on SQLException. onInserted
            // fires only for a positive count with notify set.
            if (result > 0 && notify) {
                notifyObservers(OP_INSERT, t);
            }
        } catch (SQLException e) {
            result = -1;
        }
        return result;
    }

    /**
     * 数据库存储
     *
     * @param <T>
     * @param entities
     */
    public <T> void createAll(final List<T> entities, final Class<T> cls
                              , boolean notify) {
        // Inserts all entities in one callBatchTasks call. Any error is printed and no observer
        // is notified.
        try {
            final Dao<T, ?> dao = getDao3(cls);
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (T t : entities) {
                        dao.create(t);
                    }
                    return null;
                }
            });
            if (notify) {
                notifyListObservers(OP_INSERT, entities, cls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the row of the given entity or updates it if it already exists.
     *
     * @param data
     * @param notify
     * @param <T>
     * @return number of changed rows, -1 on error
     */
    public <T> int createOrUpdate2(T data, boolean notify) {
        Dao.CreateOrUpdateStatus status = null;
        int result = 0;
        try {
            Dao<T, ?> dao = getDao3(data.getClass());
            status = dao.createOrUpdate(data);
            // The status decides which single-entity callback fires: a new row calls onInserted,
            // an existing one onUpdated. Returns the changed line count, or -1 on SQLException.
            if (notify) {
                if (status.isCreated()) {
                    notifyObservers(OP_INSERT, data);
                } else if (status.isUpdated()) {
                    notifyObservers(OP_UPDATE, data);
                }
            }
            result = status.getNumLinesChanged();
        } catch (SQLException e) {
            result = -1;
        }
        return result;
    }

    /**
     * save all of entities
     *
     * @param entities
     * @param cls
     * @param notify
     * @param <T>
     */
    public <T> void createOrUpdateAll(List<T> entities, Class<T> cls, boolean notify) {
        try {
            Dao<T, ?> dao = getDao3(cls);
            // Entities are written one at a time, not in a batch. A SQLException stops the loop,
            // keeps the rows already written, is swallowed, and skips the final list notification.
            for (T t : entities) {
                Dao.CreateOrUpdateStatus status = dao.createOrUpdate(t);
                if (notify) {
                    if (status.isCreated()) {
                        notifyObservers(OP_INSERT, t);
                    } else if (status.isUpdated()) {
                        notifyObservers(OP_UPDATE, t);
                    }
                }
            }
            // After the per-entity callbacks, list observers get onSavedAll with the full list,
            // including any entity whose status was neither created nor updated.
            if (notify) {
                notifyListObservers(OP_NOTIFY_SAVE_ALL, entities, cls);
            }

        } catch (SQLException e) {

        }
    }

    /**
     * Deletes the rows selected by the given DeleteBuilder.
     *
     * @return number of deleted rows, -1 if the builder is null or on error
     */
    public <T> int deleteByBuilder(Class<T> cls,
                                   StatementBuilder<T, ?> statementBuilder, boolean notify) {
        int result = -1;
        Dao<T, ?> dao = null;

        try {
            dao = getDao3(cls);
            // The builder must be a DeleteBuilder; a null builder skips the delete and returns -1.
            // The deleted rows are unknown here, so observers get onDeletedAll.
            if (statementBuilder != null) {
                result = dao.delete(((DeleteBuilder<T, ?>) statementBuilder).prepare());
                if (notify && result > 0) {
                    notifyListObservers(OP_DELETE, null, cls);
                }

                return result;
            }
        } catch (SQLException e) {
        }
        return result;
    }

    public <T> int delete(T data, StatementBuilder<T, ?> statementBuilder, boolean notify) {
        int result = -1;
        Dao<T, ?> dao = null;
        try {
            dao = getDao3(data.getClass());
            // A builder takes precedence over the entity. data still picks the Dao by its runtime
            // class, and it is the object passed to onDeleted whatever rows the builder removed.
            if (statementBuilder != null) {
                result = dao.delete(((DeleteBuilder<T, ?>) statementBuilder).prepare());
            } else {
                result = dao.delete(data);
            }
            if (result > 0 && notify) {
                notifyObservers(OP_DELETE, data);
            }
        } catch (SQLException e) {
            result = -1;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * delete all of the given entities
     *
     * @param datas
     * @param cls
     * @param notify
     */
    public <T> void deleteAll(List<T> datas, Class<T> cls, boolean notify) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        try {
            Dao<T, ?> dao = getDao3(cls);
            // Deletes one entity per statement outside any batch. A failure part way keeps the
            // earlier deletes, prints the error and notifies nobody.
            for (T data : datas) {
                dao.delete(data);
            }
            if (notify) {
                notifyListObservers(OP_DELETE, datas, cls);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param cls
     * @param id
     * @param notify
     * @return number of deleted rows, -1 on error
     */
    public <T> int deleteById(Class<T> cls, long id, boolean notify) {

        int result = -1;
        try {
            Dao dao = getDao3(cls);
            // The row is read before deleting only when notify is set, so observers get the
            // deleted object. If no row has this id, data is null and nobody is notified.
            Object data = notify ? dao.queryForId(id) : null;
            result = dao.deleteById(id);
            if (result > 0 && data != null) {
                notifyObservers(OP_DELETE, data);
            }

        } catch (SQLException e) {
            result = -1;
        }
        return result;
    }

    /**
     * @param statementBuilder query builder for the count(*) query,
     *                         if the builder is null 0 is returned
     * @return the number of matching rows
     */
    public <T> long count(Class<T> cls, final StatementBuilder<Object, ?> statementBuilder) {
        long result = 0;
        try {
            Dao dao = getDao3(cls);
            // Turns the caller's QueryBuilder into a count query, and the change stays on that
            // builder after the call.
            if (statementBuilder != null) {
                ((QueryBuilder<Object, ?>) statementBuilder).setCountOf(true);
                result = dao.countOf(((QueryBuilder<Object, ?>) statementBuilder).prepare());
            }
        } catch (SQLException e) {
            // A null builder or an error yields 0, so 0 does not prove the table is empty.
            result = 0;
        }
        return result;
    }


    public DatabaseHelper getHelper() {
        // Every Dao lookup and the observer list go through the helper singleton, created from the
        // application context.
        return DatabaseHelper.getInstance(appContext);
    }

    /**
     * @param clazz the entity class
     * @return the cached Dao of the entity class
     */
	public <T> Dao<T, ?> getDao3(Class<?> clazz) throws SQLException {
        // Uses the helper's Dao cache, keyed by simple class name.
        return (Dao<T, ?>) getHelper().getDao(clazz);
    }

}
