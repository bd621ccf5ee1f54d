/*
 * Wraps OrmLite DAO operations behind one application-wide instance, both as direct calls on the
 * caller's thread and as queued background requests. The synchronous methods fetch a cached DAO
 * from DBOpenHelper and run the operation. They turn SQL errors into -1 or null returns and, when
 * asked, notify each registered AbstractDBChange whose entity name matches the class. The async
 * methods pack their arguments into a DBRequest and append it to a static queue guarded by one
 * lock. A lazily started worker thread takes requests in arrival order, runs them through doAction
 * with the same synchronous methods, and posts any result to the request's listener on the main
 * looper.
 */
package com.fenvatia.library.db;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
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
 * 数据库处理基类
 *
 */
public class DBFactory {

    /**
     * Action codes are shared by two paths: onChange uses them to pick the listener callback, and
     * doAction uses them to pick the operation for a queued request.
     */
    private static final int ACTION_UPDATE = 0x1;
    private static final int ACTION_CREATE = 0x2;
    private static final int ACTION_DELETE = 0x3;
    private static final int ACTION_CREATEORUPDATE = 0x4;
    private static final int ACTION_QUERYALL = 0x5;
    private static final int ACTION_QUERYONE = 0x6;
    private static final int ACTION_QUERYLAST = 0x7;
    private static final int ACTION_CREATE_OR_UPDATE_ALL = 0x8;
    private static final int HANDLER_RESULT = 0x1;
    /**
     * Pending async requests in FIFO order; both producers and the worker touch it only while
     * holding mLock.
     */
    private static final ArrayList<DBRequest<?>> dbRequests = new ArrayList<>();
    private static final Lock mLock = new ReentrantLock();
    /**
     * Signalled after every enqueue so a worker waiting on an empty queue wakes up.
     */
    private static final Condition mCondition = mLock.newCondition();
    private static Thread mThread;
    /**
     * Together with mThread, records whether a worker has been started; addDBRequest starts a new
     * one when either says there is none.
     */
    private static boolean isRun = false;
    private static DBFactory instance;
    /**
     * Bound to the main looper, so listener callbacks always run on the UI thread, whichever
     * thread ran the query.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    public Context mContext;

    private DBFactory(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is kept (as its application context); contexts passed on
     * later calls are ignored.
     */
    public static DBFactory getInstance(Context context) {
        if (instance == null) {
            instance = new DBFactory(context);
        }
        return instance;
    }

    /**
     * Single-entity notification: listeners are matched by the fully qualified runtime class name
     * of the entity. Only update, create and delete reach a callback; other action codes do
     * nothing here.
     */
    private <T> void onChange(int action, T e) {
        List<AbstractDBChange<?>> changeList = getHelper().getChangeListenerList();
        for (AbstractDBChange change : changeList) {
            if (change.getEntityName().equals(e.getClass().getName())) {
                switch (action) {
                    case ACTION_UPDATE:
                        change.onUpdate(e);
                        break;
                    case ACTION_CREATE:
                        change.onCreate(e);
                        break;
                    case ACTION_DELETE:
                        change.onDelete(e);
                        break;
                }
            }
        }
    }

    /**
     * List notification: listeners are matched by classOfT's name instead, so an empty or null
     * list still reaches them. Delete events carry no rows, and ACTION_CREATE_OR_UPDATE_ALL maps
     * to onCreateOrUpdate.
     */
    private <T> void onChange(int action, List<T> list, Class<T> classOfT) {
        List<AbstractDBChange<?>> changeList = getHelper().getChangeListenerList();
        synchronized (changeList) {
            for (AbstractDBChange change : changeList) {
                if (change.getEntityName().equals(classOfT.getName())) {
                    switch (action) {
                        case ACTION_UPDATE:
                            change.onUpdate(list);
                            break;
                        case ACTION_CREATE:
                            change.onCreate(list);
                            break;
                        case ACTION_DELETE:
                            change.onDelete();
                            break;
                        case ACTION_CREATE_OR_UPDATE_ALL:
                            change.onCreateOrUpdate(list);
                            break;
                    }
                }
            }
        }
    }

    /**
     * The unchecked cast lets callers pass a raw Class; DBOpenHelper caches one DAO per class, so
     * repeated calls reuse it.
     */
    public <T> Dao<T, ?> getDao(Class<?> t) throws SQLException {
        DBOpenHelper help = getHelper();
        return help.getDao((Class<T>) t);
    }

    public DBOpenHelper getHelper() {
        return DBOpenHelper.getInstance(mContext);
    }

    /**
     * 更新实体
     *
     * @param <T>
     * @param t
     */
    public <T> int update(T t, boolean isNeedOnChange) {
        Dao<T, ?> dao;
        try {
            dao = getDao((Class<?>) t.getClass());
            int ret = dao.update(t);
            // Listeners are told only when at least one row changed; a return of 0 means no row
            // matched the entity's id.
            if (ret > 0 && isNeedOnChange) {
                onChange(ACTION_UPDATE, t);
            }
            return ret;
        } catch (SQLException e) {
        }
        return -1;
    }

    /**
     * 条件更新
     *
     * @param <T>
     * @return
     */
    public <T> int updateByBuilder(UpdateBuilder builder, Class classOfT, boolean isNeedOnChange) {
        Dao<T, ?> dao;
        try {
            dao = getDao(classOfT);
            int rec = dao.update(builder.prepare());
            if (rec > 0 && isNeedOnChange) {
                // An UpdateBuilder does not say which rows changed, so listeners get an empty list
                // rather than the entities.
                onChange(ACTION_UPDATE, new ArrayList<T>(), (Class<T>) classOfT);
            }
            return rec;
        } catch (SQLException e) {
        }
        return -1;
    }

    /**
     * 批量更新
     *
     * @param <T>
     * @param t
     */
    public <T> void update(List<T> t, Class<T> classOfT, boolean isNeedOnChange) {
        // A null or empty list returns before any DAO lookup and fires no event.
        if (t == null || t.size() == 0) {
            return;
        }

        try {
            final Dao<T, ?> dao = getDao(classOfT);
            // callBatchTasks runs all updates as one batch; an exception from any row aborts the
            // rest and skips the notification below.
            dao.callBatchTasks(new Callable<Void>() {

                @Override
                public Void call() throws Exception {
                    for (T t : t) {
                        dao.update(t);
                    }
                    return null;
                }
            });
            // Unlike the single-entity update, the event fires even when no row was actually
            // changed.
            if (isNeedOnChange) {
                onChange(ACTION_UPDATE, t, classOfT);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * 添加实体
     *
     * @param t
     * @return
     */
    public <T> int create(T t, boolean isNeedOnChange) {
        try {
            Dao<T, ?> dao = getDao((Class<T>) t.getClass());
            int ret = dao.create(t);
            if (ret > 0 && isNeedOnChange) {
                onChange(ACTION_CREATE, t);
            }
            return ret;
        } catch (SQLException ignored) {
        }
        return -1;
    }

    /**
     * 批量添加实体
     *
     * @param <T>
     * @param t
     */
    public <T> void create(final List<T> t, Class<T> classOfT, boolean isNeedOnChange) {
        try {
            final Dao<T, ?> dao = getDao(classOfT);
            dao.callBatchTasks(new Callable<Void>() {

                @Override
                public Void call() throws Exception {
                    for (T t : t) {
                        dao.create(t);
                    }
                    return null;
                }
            });
            if (isNeedOnChange) {
                onChange(ACTION_CREATE, t, classOfT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加或修改一个
     *
     * @param t
     * @return
     */
    public <T> int createOrUpdate(T t, boolean isNeedOnChange) {
        try {
            Dao<T, ?> dao = getDao((Class<T>) t.getClass());
            // createOrUpdate inserts when the entity's id is not found and updates otherwise; the
            // status tells which happened, so the matching event can be fired.
            CreateOrUpdateStatus status = dao.createOrUpdate(t);
            if (isNeedOnChange) {
                if (status.isCreated()) {
                    onChange(ACTION_CREATE, t);
                } else if (status.isUpdated()) {
                    onChange(ACTION_UPDATE, t);
                }
            }
            // Returns the row count the DAO reports, for example 1 after a single insert, or -1 on
            // SQLException.
            return status.getNumLinesChanged();
        } catch (SQLException ignored) {
        }
        return -1;
    }

    /**
     * 添加或修改列表
     *
     * @param <T>
     * @param t
     */
    public <T> void createOrUpdate(List<T> t, Class<T> classOfT, boolean isNeedOnChange) {
        try {
            Dao<T, ?> dao = getDao(classOfT);
            // Each row is written with its own call, not in a batch; an SQLException stops the
            // loop, leaving earlier rows written and skipping the aggregate event.
            for (T tRep : t) {
                CreateOrUpdateStatus status = dao.createOrUpdate(tRep);
                if (isNeedOnChange) {
                    if (status.isCreated()) {
                        onChange(ACTION_CREATE, tRep);
                    } else if (status.isUpdated()) {
                        onChange(ACTION_UPDATE, tRep);
                    }
                }
            }
            // After the per-row create or update events, one aggregate event carries the whole
            // input list.
            if (isNeedOnChange) {
                onChange(ACTION_CREATE_OR_UPDATE_ALL, t, classOfT);
            }
        } catch (SQLException e) {
        }
    }

    /**
     * 删除实体，有条件时按条件删除
     *
     * @param <T>
     * @param t
     * @param sBuilder
     * @return redCount
     */
    public <T> int delete(T t, StatementBuilder<T, ?> sBuilder, boolean isNeedOnChange) {
        try {
            Dao<T, ?> dao = getDao((Class<T>) t.getClass());
            int ret;
            // With a builder, rows are deleted by its conditions, which must come from a
            // DeleteBuilder; t then only supplies the class and the notified entity.
            if (sBuilder != null) {
                ret = dao.delete(((DeleteBuilder<T, ?>) sBuilder).prepare());
            } else {
                ret = dao.delete(t);
            }
            if (ret > 0 && isNeedOnChange) {
                onChange(ACTION_DELETE, t);
            }
            return ret;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 根据ID删除
     *
     * @param classOfT
     * @param id
     * @param isNeedOnChange
     * @return redCount
     */
    public <T> int deleteById(Class<T> classOfT, long id, boolean isNeedOnChange) {
        try {
            Dao dao = getDao(classOfT);
            int ret = dao.deleteById(id);
            if (ret > 0 && isNeedOnChange) {
                // Deleting by id has no entity object to report, so listeners get a null list.
                onChange(ACTION_DELETE, (List<T>) null, classOfT);
            }
            return ret;
        } catch (SQLException ignored) {
        }
        return -1;
    }

    /**
     * 批量删除
     *
     * @return
     */
    public <T> void delete(List<T> t, Class<T> classOfT, boolean isNeedOnChange) {
        if (t == null || t.size() == 0) {
            return;
        }
        try {
            Dao<T, ?> dao = getDao(classOfT);
            // Rows are deleted one by one with no batch; the event afterwards reports the full
            // input list, even if some rows did not exist.
            for (T onet : t) {
                dao.delete(onet);
            }
            if (isNeedOnChange) {
                onChange(ACTION_DELETE, t, classOfT);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按条件删除
     *
     * @return
     */
    public <T> int delete(Class<T> classOfT, StatementBuilder<T, ?> sBuilder, boolean isNeedOnChange) {
        try {
            Dao<T, ?> dao = getDao(classOfT);
            // 删除指定的数据
            if (sBuilder != null) {
                // A null builder skips this branch, so the method returns -1 without deleting
                // anything.
                int ret = dao.delete(((DeleteBuilder<T, ?>) sBuilder).prepare());
                if (ret > 0 && isNeedOnChange) {
                    onChange(ACTION_DELETE, (List<T>) null, classOfT);
                }
                return ret;
            }
        } catch (SQLException ignored) {
        }
        return -1;
    }

    /**
     * 查询
     *
     * @param classOfT
     * @param sBuilder
     * @return
     */
    public <T> List<T> query(Class<T> classOfT, StatementBuilder<?, ?> sBuilder) {
        try {
            Dao dao = getDao(classOfT);
            // A null builder means no filter: every row of the table is returned. Any SQLException
            // yields null, not an empty list.
            if (sBuilder == null) {
                return (List<T>) dao.queryForAll();
            } else {
                return (List<T>) dao.query(((QueryBuilder<Object, Object>) sBuilder).prepare());
            }
        } catch (SQLException ignored) {
        }
        return null;
    }

    /**
     * 查询一个
     *
     * @param classOfT
     * @param queryBuilder
     * @return
     */
    public <T> T queryOne(Class<T> classOfT, StatementBuilder<?, ?> queryBuilder) {
        try {
            Dao dao = getDao(classOfT);
            // Without a builder, all rows are loaded and the last one returned, for example the
            // third of three rows; an empty table gives null.
            if (queryBuilder == null) {
                List<T> list = (List<T>) dao.queryForAll();
                if (list != null && list.size() > 0) {
                    return list.get(list.size() - 1);
                }
            } else {
                // With a builder, only the first matching row is fetched.
                return (T) dao.queryForFirst(((QueryBuilder<Object, Object>) queryBuilder).prepare());
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 查询最新的一个
     *
     * @param classOfT
     * @param queryBuilder
     * @return
     */
    public <T> T queryLast(Class<T> classOfT, StatementBuilder<?, ?> queryBuilder) {
        // Loads every match and keeps the last, so the order set on the builder decides which row
        // counts as latest.
        List<T> tList = query(classOfT, queryBuilder);
        if (tList != null && tList.size() > 0) {
            return tList.get(tList.size() - 1);
        }
        return null;
    }

    /**
     * 符合条件的记录数
     *
     * @param classOfT
     * @param sBuilder
     * @return
     */
    public <T> long getCount(Class<T> classOfT, StatementBuilder<?, ?> sBuilder) {
        try {
            Dao dao = getDao(classOfT);
            // The caller's builder is switched to count mode in place before it is prepared. A
            // null builder returns 0, and an SQLException returns -1.
            if (sBuilder != null) {
                ((QueryBuilder<Object, ?>) sBuilder).setCountOf(true);
                return dao.countOf(((QueryBuilder<Object, Object>) sBuilder).prepare());
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * 异步创建或者更新请求
     */
    public <T> void asyncCreateOrUpdate(T t, IDBManagerListener iListener, StatementBuilder<Object, ?> queryBuilder, boolean isNeedOnChange) {
        DBRequest<T> request = new DBRequest<>();
        // The single entity is wrapped in the request's list, so doAction can treat it like the
        // list variant.
        request.addObj(t);
        request.setNeedListenChange(isNeedOnChange);
        request.setQueryBuilder(queryBuilder);
        // The class comes from the entity's runtime type, which is also the type whose DAO is
        // used.
        request.setClazz((Class<T>) t.getClass());
        request.setiListener(iListener);
        request.setAction(ACTION_CREATEORUPDATE);
        addDBRequest(request);
    }

    /**
     * 异步创建或者更新请求
     */
    public <T> void asyncCreateOrUpdate(List<T> t, IDBManagerListener iListener, Class<T> classOfT, StatementBuilder<Object, ?> queryBuilder, boolean isNeedOnChange) {
        DBRequest<T> request = new DBRequest<>();
        request.setObj(t);
        request.setiListener(iListener);
        request.setNeedListenChange(isNeedOnChange);
        request.setQueryBuilder(queryBuilder);
        request.setClazz(classOfT);
        request.setAction(ACTION_CREATEORUPDATE);
        addDBRequest(request);
    }

    /**
     * 异步查询请求
     */
    public <T> void asyncQueryAll(Class<T> classOfT, IDBManagerListener iListener, StatementBuilder<Object, ?> queryBuilder) {
        DBRequest<T> request = new DBRequest<>();
        request.setClazz(classOfT);
        request.setiListener(iListener);
        request.setQueryBuilder(queryBuilder);
        request.setAction(ACTION_QUERYALL);
        addDBRequest(request);
    }

    /**
     * 查询一个
     *
     * @param classOfT
     * @param iListener
     */
    public <T> void asyncQueryOne(Class<T> classOfT, IDBManagerListener iListener, StatementBuilder<Object, ?> queryBuilder) {
        DBRequest<T> request = new DBRequest<>();
        request.setClazz(classOfT);
        request.setQueryBuilder(queryBuilder);
        request.setiListener(iListener);
        request.setAction(ACTION_QUERYONE);
        addDBRequest(request);
    }

    public <T> void asyncQueryLast(Class<T> classOfT, IDBManagerListener iListener, StatementBuilder<Object, ?> queryBuilder) {
        DBRequest<T> request = new DBRequest<>();
        request.setClazz(classOfT);
        request.setQueryBuilder(queryBuilder);
        request.setiListener(iListener);
        request.setAction(ACTION_QUERYLAST);
        addDBRequest(request);
    }

    /**
     * 添加一个数据库请求
     *
     * @param request
     * @param <T>
     */
    private <T> void addDBRequest(DBRequest<T> request) {
        // The queue append and the worker check happen under one lock, so no request is added
        // between the worker's emptiness check and its await.
        mLock.lock();
        dbRequests.add(request);
        // A worker is started on the first request, named DBThread; later requests reuse it while
        // isRun stays true.
        if (!isRun || mThread == null) {
            isRun = true;
            mThread = new Thread(new MRunable(), "DBThread");
            mThread.start();
        }
        // Called while still holding the lock, as Condition.signal requires.
        mCondition.signal();
        mLock.unlock();
    }

    /**
     * 数据库处理线程
     */
    private class MRunable<T> implements Runnable {

        @Override
        public void run() {
            // The worker holds mLock only while it takes a request; doAction runs outside the
            // lock.
            while (isRun) {
                mLock.lock();
                try {
                    // Waits only when the queue is empty. The size is checked again after waking,
                    // because await can return without a request.
                    if (dbRequests.size() <= 0) {
                        mCondition.await();
                    }
                    DBRequest<T> request = null;
                    if (dbRequests.size() > 0) {
                        request = (DBRequest<T>) dbRequests.remove(0);
                    }
                    // Releasing before doAction lets producers keep enqueueing while the database
                    // work runs.
                    mLock.unlock();
                    if (request != null) {
                        try {
                            doAction(request);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt leaves the lock held by the catch path, so it is released here
                    // before the loop continues.
                    mLock.unlock();
                }
            }
        }
    }


    /**
     * 进行数据库操作
     *
     * @param request
     * @param <T>
     */
    private <T> void doAction(DBRequest<T> request) {
        // result stays null for create-or-update requests and for any code not listed here, so
        // their listeners receive null.
        Object result = null;
        switch (request.getAction()) {
            case ACTION_CREATE:
                if (request.getOne() != null) {
                    result = create(request.getOne(), request.isNeedListenChange());
                }
                break;
            case ACTION_DELETE:
                if (request.getOne() != null) {
                    result = delete(request.getOne(), (StatementBuilder<T, ?>) request.getQueryBuilder(), request.isNeedListenChange());
                }
                break;
            case ACTION_CREATEORUPDATE:
                // Always uses the list variant; per-entity and aggregate events depend on the
                // request's change flag.
                createOrUpdate(request.getObj(), request.getClazz(), request.isNeedListenChange());
                break;
            case ACTION_QUERYALL:
                result = query(request.getClazz(), request.getQueryBuilder());
                break;
            case ACTION_QUERYONE:
                result = queryOne(request.getClazz(), request.getQueryBuilder());
                break;
            case ACTION_QUERYLAST:
                result = queryLast(request.getClazz(), request.getQueryBuilder());
                break;
        }
        // Without a listener, the result is dropped and nothing is posted.
        if (request.getiListener() != null) {
            sendToMainHandler((DBRequest<Object>) request, result);
        }
    }

    /**
     * 发送数据到主线程
     *
     * @param request
     * @param <T>
     */
    private <T> void sendToMainHandler(final DBRequest<T> request, Object result) {
        // The result travels on the request itself; the Message object only holds the request
        // until the posted runnable reads it back on the main thread.
        request.setResult(result);
        final Message msg = new Message();
        msg.what = HANDLER_RESULT;
        msg.obj = request;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DBRequest<T> tempRequest = (DBRequest<T>) msg.obj;
                tempRequest.getiListener().onResult(tempRequest.getResult());
            }
        });
    }
}
