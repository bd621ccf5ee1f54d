/*
 * A base class for database managers that sends ORMLite work through the shared DBFactory instance
 * for the context. Writes pass the needListenChange flag to the factory. Reads and filtered
 * deletes get the DAO for the class, hand its fresh builder to the subclass's queryBuilder, and
 * pass the result to the factory. Subclasses pick their filter from the action code and the data
 * array set at construction or through setAction and setData. An SQLException becomes -1, null or
 * 0 in the sync methods and is dropped in the async ones.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.StatementBuilder;
import com.ly.garsadex.utils.LogUtils;
import com.fenvatia.library.db.DBFactory;
import com.fenvatia.library.db.IDBManagerListener;

import java.sql.SQLException;
import java.util.List;

public abstract class AbstractDBManager {
    /**
     * Stays true unless the boolean constructor clears it, and it is passed to every create,
     * update and delete call.
     */
    private boolean needListenChange = true;

    /**
     * Tells the subclass's queryBuilder which filter to build; it is 0 unless a constructor or
     * setAction sets it.
     */
    private int curAction;

    /**
     * Arguments for the current filter; null unless the varargs constructor or setData set it.
     */
    private Object[] queryData;

    protected int getAction() {
        return curAction;
    }

    protected void setAction(int action) {
        curAction = action;
    }

    protected void setData(Object[] data) {
        queryData = data;
    }

    public Object[] getData() {
        return queryData;
    }

    private DBFactory dbFactory;

    public AbstractDBManager(Context mContext) {
        this.mContext = mContext;
        dbFactory = DBFactory.getInstance(mContext);
    }

    public AbstractDBManager(Context mContext, int action) {
        this.mContext = mContext;
        this.curAction = action;
        dbFactory = DBFactory.getInstance(mContext);
    }

    /**
     * The varargs form may hold null, since data is stored as-is unless it wraps a single Object
     * array.
     */
    public AbstractDBManager(Context mContext, int action, Object... data) {
        this.mContext = mContext;
        this.curAction = action;
        // A Kotlin caller passing arrayOf(...) without the spread operator hands in the array as
        // the only element: the array is the data.
        this.queryData = data != null && data.length == 1 && data[0] instanceof Object[] ? (Object[]) data[0] : data;
        dbFactory = DBFactory.getInstance(mContext);
    }

    /**
     * @param isCareXmindDbChange 是否关注某个数据库的改变
     */
    public AbstractDBManager(Context mContext, boolean isCareXmindDbChange) {
        this.mContext = mContext;
        this.needListenChange = isCareXmindDbChange;
        dbFactory = DBFactory.getInstance(mContext);
    }

    public Context mContext;


    /**
     * 更新数据
     */
    public <T> int update(T t) {
        return dbFactory.update(t, needListenChange);
    }

    public <T> void update(List<T> list, Class<T> clazz) {
        dbFactory.update(list, clazz, needListenChange);
    }

    /***************  对数据增删记录方法 **********************/

    /**
     * 新增记录
     */
    public <T> int create(T t) {
        return dbFactory.create(t, needListenChange);
    }

    public <T> void create(List<T> list, Class<T> clazz) {
        dbFactory.create(list, clazz, needListenChange);
    }

    /**
     * 创建或者替换对象
     */
    public <T> int createOrUpdate(T t) {
        return dbFactory.createOrUpdate(t, needListenChange);
    }

    /**
     * 创建或者替换对象
     */
    public <T> void createOrUpdate(List<T> list, Class<?> clazz) {
        // The class is cast without a check to Class<T>, so a list whose elements do not match
        // clazz fails only when the factory uses it.
        dbFactory.createOrUpdate(list, (Class<T>) clazz, needListenChange);
    }

    /**
     * 删除记录 删除所有带where条件
     *
     * @return 返回删除对象条数
     */
    public <T> int delete(T t) {
        // The rows deleted are picked by the subclass's filter on a delete builder, not by the
        // fields of t; t only supplies the class, and an SQLException returns -1.
        try {
            Dao<T, ?> dao = dbFactory.getDao((Class<T>) t.getClass());
            return dbFactory.delete(t, queryBuilder(dao.deleteBuilder()), needListenChange);
        } catch (SQLException e) {
            return -1;
        }
    }

    /**
     * 删除记录 删除所有
     *
     * @return 返回删除对象条数
     */
    public <T> int delete(Class<T> clazz) {
        try {
            Dao<T, ?> dao = dbFactory.getDao(clazz);
            return dbFactory.delete(clazz, queryBuilder(dao.deleteBuilder()), needListenChange);
        } catch (SQLException e) {
            return -1;
        }
    }

    /**
     * 通过id删
     */
    public <T> int deleteById(Class<T> clazz, int id) {
        return dbFactory.deleteById(clazz, id, needListenChange);
    }

    /**
     * 删除记录
     */
    public <T> void delete(List<T> datas, Class<T> clazz) {
        dbFactory.delete(datas, clazz, needListenChange);
    }

    /**
     * Gets a fresh query or delete builder from the DAO for the target class and must return the
     * builder, with its where clause set, for DBFactory to run.
     */
    public abstract <T> StatementBuilder<T, ?> queryBuilder(StatementBuilder<T, ?> builder) throws SQLException;

    /***************  对数据的查询方法 **********************/

    public <T> T queryOne(Class<T> clazz) {
        try {
            Dao<T, ?> dao = dbFactory.getDao(clazz);
            return dbFactory.queryOne(clazz, queryBuilder(dao.queryBuilder()));
        } catch (SQLException e) {
            return null;
        }
    }

    public <T> T queryLast(Class<T> clazz) {
        try {
            Dao<T, ?> dao = dbFactory.getDao(clazz);
            return dbFactory.queryLast(clazz, queryBuilder(dao.queryBuilder()));
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * 第一个是查询的表 获取所有对象
     */
    public <T> List<T> query(Class<T> clazz) {
        try {
            Dao<T, ?> dao = dbFactory.getDao(clazz);
            // Returns null rather than an empty list when the query fails, so callers must check
            // for null.
            return dbFactory.query(clazz, queryBuilder(dao.queryBuilder()));
        } catch (SQLException e) {
            LogUtils.e(e.getMessage());
            return null;
        }
    }

    /**
     * 判断是否存在
     */
    public <T> boolean isExist(Class<T> clazz) {
        // A failed count returns 0, so a database error reads as "does not exist".
        return getCount(clazz) > 0;
    }

    public <T> long getCount(Class<T> clazz) {
        try {
            Dao<T, ?> dao = dbFactory.getDao(clazz);
            return dbFactory.getCount(clazz, queryBuilder(dao.queryBuilder()));
        } catch (SQLException e) {
            LogUtils.e(e.getMessage());
            return 0;
        }
    }

    /*******************  异步方法  ********************/

    /**
     * 异步
     */
    public <T> void asyncCreateOrUpdate(final T t, IDBManagerListener listener) {
        try {
            // The filter is built from a query builder for t's class; an SQLException is caught
            // and dropped, so this method gives the caller no error signal.
            dbFactory.asyncCreateOrUpdate(t, listener, queryBuilder(dbFactory.getDao((Class<T>) t.getClass()).queryBuilder()), needListenChange);
        } catch (SQLException e) {

        }
    }

    /**
     * 异步
     */
    public <T> void asyncCreateOrUpdate(final List<T> list, IDBManagerListener listener, Class<T> clazz) {
        try {
            dbFactory.asyncCreateOrUpdate(list, listener, clazz, queryBuilder(dbFactory.getDao(clazz).queryBuilder()), needListenChange);
        } catch (SQLException e) {

        }
    }

    /**
     * 异步查询所有
     */
    public <T> void asyncQueryAll(Class<T> clazz, IDBManagerListener listener) {
        try {
            // As with the other async methods, a failure while getting the DAO or building the
            // filter is dropped without notice.
            dbFactory.asyncQueryAll(clazz, listener, queryBuilder(dbFactory.getDao(clazz).queryBuilder()));
        } catch (SQLException e) {

        }
    }

    public <T> void asyncQueryOne(Class<T> clazz, IDBManagerListener listener) {
        try {
            dbFactory.asyncQueryOne(clazz, listener, queryBuilder(dbFactory.getDao(clazz).queryBuilder()));
        } catch (SQLException e) {

        }
    }

    public <T> void asyncQueryLast(Class<T> clazz, IDBManagerListener listener) {
        try {
            dbFactory.asyncQueryLast(clazz, listener, queryBuilder(dbFactory.getDao(clazz).queryBuilder()));
        } catch (SQLException e) {

        }
    }

    /**
     * 判断是否本地存在数据 存在 不新建 不存在 直接新建
     */
    public <T> int saveIsNotExist(T t) {
        // Checks whether any row matches this manager's filter, not whether this object exists.
        // Returns -1 when a match is found or the count fails, and skips the create.
        Class<T> clazz = (Class<T>) t.getClass();
        long count;
        try {
            count = dbFactory.getCount(clazz, queryBuilder(dbFactory.getDao(clazz).queryBuilder()));
        } catch (SQLException e) {
            LogUtils.e(e.getMessage());
            return -1;
        }
        boolean exit = count > 0;
        if (exit) {
            return -1;
        } else {
            return create(t);
        }
    }


    public DBHelper getHelper() {
        // Returns DBHelper.getInstance on each call and does not keep the reference; onDestroy
        // does not depend on it.
        return DBHelper.getInstance(mContext);
    }

    public void onDestroy() {
        // Releases through OpenHelperManager on every call, with no check on whether getHelper was
        // ever called.
        OpenHelperManager.releaseHelper();
    }
}
