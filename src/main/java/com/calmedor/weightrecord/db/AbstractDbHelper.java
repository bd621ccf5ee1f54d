/*
 * Filtered ORMLite data access: each query, count, delete and async save gets a new builder from
 * DatabaseManager.getDao3, lets the subclass's applyFilter add its conditions, then hands that
 * builder to the DatabaseManager singleton. Subclasses pick their filter from the action code and
 * positional queryData held here, so both must be set, by a constructor or the protected setters,
 * before any method that calls applyFilter. Plain writes pass straight through to the manager, and
 * every write forwards the listenChange flag. On SQLException the synchronous methods fall back to
 * 0, an empty list, null or -1, and the async ones make no call at all.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.ly.garsadex.utils.LogUtils;
import com.fenvatia.library.dao.DatabaseManager;
import com.fenvatia.library.dao.ResultCallback;

import java.sql.SQLException;
import java.util.List;

public abstract class AbstractDbHelper {

    /**
     * Filter selector read by subclasses through getAction; stays 0 unless a constructor or
     * setAction sets it.
     */
    private int action;
    /**
     * Positional filter arguments whose meaning depends on action; null unless a constructor or
     * setQueryData supplies them.
     */
    private Object[] queryData;

    private DatabaseManager dbHelper;
    public Context context;
    /**
     * Forwarded to every write call on the manager; true unless the boolean constructor turns it
     * off.
     */
    private boolean listenChange = true;

    public AbstractDbHelper(Context context) {
        this.context = context;
        dbHelper = DatabaseManager.getInstance(context);
    }

    public AbstractDbHelper(Context context, int action) {
        this.context = context;
        this.action = action;
        dbHelper = DatabaseManager.getInstance(context);
    }

    public AbstractDbHelper(Context context, int action, Object[] queryData) {
        this.context = context;
        this.action = action;
        this.queryData = queryData;
        dbHelper = DatabaseManager.getInstance(context);
    }

    public AbstractDbHelper(Context context, boolean listenChange) {
        this.context = context;
        this.listenChange = listenChange;
        dbHelper = DatabaseManager.getInstance(context);
    }
    /**
     * Adds the subclass's conditions to the builder and returns it. Each filtered method builds a
     * new builder per call, so the filter always reflects the current action and queryData.
     */
    public abstract<T> StatementBuilder<T, ?> applyFilter(StatementBuilder<T, ?> q) throws SQLException;

    protected void setAction(int action) {
        this.action = action;
    }

    protected int getAction() {
        return action;
    }

    protected void setQueryData(Object[] queryData) {
        this.queryData = queryData;
    }

    public Object[] getQueryData() {
        return queryData;
    }

    /**
     * 添加一个数据
     *
     * @param t   数据
     * @param <T> 数据类型
     */
    public <T> int insert(T t) {
        return dbHelper.create2(t,listenChange);
    }

    /**
     * 保存一个数据
     *
     * @param t   数据
     * @param <T> 数据类型
     */
    public <T> int update(T t) {
        // Same manager call as insertOrUpdate, so the two methods behave identically.
        return dbHelper.createOrUpdate2(t,listenChange);
    }

    /**
     * 保存一个数据
     *
     * @param t   数据
     * @param <T> 数据类型
     */
    public <T> int insertOrUpdate(T t) {
        return dbHelper.createOrUpdate2(t,listenChange);
    }

    /**
     * 异步保存多个数据
     *
     * @param t           数据
     * @param idbListener 回调接口
     * @param <T>         数据类型
     */
    public <T> void updateListAsync(List<T> t, ResultCallback idbListener,Class<T> baseCls) {
        try {
            // The filter is built before the async call. If getDao3 or applyFilter throws
            // SQLException, the exception is dropped and saveAllAsync is never reached, so
            // idbListener is never handed to the manager.
            dbHelper.saveAllAsync(t,idbListener,baseCls,applyFilter(dbHelper.getDao3(baseCls).queryBuilder()),listenChange);
        } catch (SQLException e) {
        }
    }
    /**
     * 异步保存一个数据
     *
     * @param t           数据
     * @param idbListener 回调接口
     * @param <T>         数据类型
     */
    public <T> void queryByExampleAsync(T t, ResultCallback idbListener) {
        try {
            dbHelper.saveAsync(t,idbListener,applyFilter(dbHelper.getDao3(t.getClass()).queryBuilder()),listenChange);
        } catch (SQLException e) {
        }
    }

    /**
     * 保存多个数据
     *
     * @param t   数据
     * @param <T> 数据类型
     */
    public <T> void updateAll(List<T> t, Class<T> baseCls) {
       // Same manager call as insertAll.
       dbHelper.createAll(t,baseCls,listenChange);
    }

    /**
     * 保存多个数据
     *
     * @param t   数据
     * @param <T> 数据类型
     */
    public <T> void insertAll(List<T> t, Class<T> baseCls) {
        dbHelper.createAll(t,baseCls,listenChange);
    }

    /**
     * 保存多个数据
     *
     * @param t   数据
     * @param <T> 数据类型
     */
    public <T> void replaceAll(List<T> t, Class<?> baseCls) {
        // baseCls is cast to Class<T> without a check, so callers must pass the class of the
        // list's elements.
        dbHelper.createOrUpdateAll(t,(Class<T>) baseCls,listenChange);
    }
    
    /**
     * 异步读取符合条件的数据
     * @param baseCls
     * @param <T>
     * @param idbListener
     */
    public <T> void loadListAsync(Class<T> baseCls, ResultCallback idbListener) {
            try {
                // Identical to loadAllAsync: both run queryAllAsync over the filtered query
                // builder.
                dbHelper.queryAllAsync(baseCls,idbListener,applyFilter(dbHelper.getDao3(baseCls).queryBuilder()));
            } catch (SQLException e) {
            }
    }
    /**
     * 异步读取符合条件的数据
     * @param baseCls
     * @param <T>
     * @param idbListener
     */
    public <T> void loadSingleAsync(Class<T> baseCls, ResultCallback idbListener) {
            try {
                // Runs the manager's queryLastAsync over the same filtered builder, so the
                // subclass's ordering decides which row comes back.
                dbHelper.queryLastAsync(baseCls,idbListener,applyFilter(dbHelper.getDao3(baseCls).queryBuilder()));
            } catch (SQLException e) {
            }
    }

    /**
     * 异步读取符合条件的数据
     * @param baseCls
     * @param <T>
     * @param idbListener
     */
    public <T> void loadAllAsync(Class<T> baseCls, ResultCallback idbListener) {
            try {
                dbHelper.queryAllAsync(baseCls,idbListener,applyFilter(dbHelper.getDao3(baseCls).queryBuilder()));
            } catch (SQLException e) {
            }
    }

    /**
     * 删除符合条件的数据
     *
     * @return 出错时为-1
     */
    public <T> int deleteAll(Class<T> baseCls) {
        try {
            Dao dao = dbHelper.getDao3(baseCls);
            DeleteBuilder deleteBuilder = dao.deleteBuilder();
            StatementBuilder statementBuilder = applyFilter(deleteBuilder);
            return dbHelper.deleteByBuilder(baseCls,statementBuilder,listenChange);

        } catch (SQLException e) {
           // Returns -1 without logging, unlike the read methods below, which log the message.
           return -1;
        }
    }


    public <T> void deleteList(List<T> t,Class<T> baseCls) {
        dbHelper.deleteAll(t,baseCls,listenChange);
    }


    /**
     * 删除一个数据
     *
     * @param t   数据
     * @param <T> 数据类型
     * @return 出错时为-1
     */
    public <T> int delete(T t) {
        try {
            Dao dao = dbHelper.getDao3(t.getClass());
            // The filter is applied to a delete builder from the DAO of t's runtime class.
            return dbHelper.delete(t,applyFilter(dao.deleteBuilder()),listenChange);
        } catch (SQLException e) {
            return -1;
        }
    }


    /**
     * 删除某个表的一个数据
     *
     * @param baseCls 表对应的javabean的class
     * @param id      数据的id值
     * @param <T>     表对应的javabean的class
     */
    public <T> int deleteById(Class<T> baseCls, int id) {
        // Skips applyFilter entirely, so the action and queryData have no effect here.
        return dbHelper.deleteById(baseCls,id,listenChange);
    }

    /**
     * 统计某个表的数据的条数
     *
     * @param baseCls 表对应的javabean的class
     * @param <T>     表对应的javabean的class
     * @return 返回统计的条数，出错时为0
     */
    public <T> long count(Class<T> baseCls) {
            try {
                return dbHelper.count(baseCls,applyFilter(dbHelper.getDao3(baseCls).queryBuilder()));
            } catch (SQLException e) {
                // After logging, 0 is returned, which exists reads as "no matching row".
                LogUtils.log(e.getMessage());
            }
        return 0;
    }

    /**
     * 同步读取符合条件的数据
     *
     * @return 符合条件的数据，出错时为空列表
     */
    public <T> List<T> query(Class<T> baseCls) {
        try {
            List<T> list = dbHelper.queryAll(baseCls, applyFilter(dbHelper.getDao3(baseCls).queryBuilder()));
            // A null from the manager is also replaced by a new empty ArrayList, so this method
            // never returns null; queryList does not do this.
            if (list != null) {
                return list;
            }
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        }
        return new java.util.ArrayList<>();
    }

    public WeightDatabase getHelper() {
        return WeightDatabase.getInstance(context);
    }

    /**
     * 判断数据库里是否存在某个条件下的这类型数据
     * @param baseCls baseCls
     * @param <T> T
     * @return boolean
     */
    public <T> boolean exists(Class<T> baseCls) {
       return count(baseCls) > 0;
    }

    /**
     * 表里没有符合条件的数据时添加
     *
     * @param t   数据
     * @param <T> 数据类型
     * @return 已存在时为-1
     */
    public <T> int insertIfAbsent(T t) {
        // "Absent" means no row of t's class matches the current filter, not that t itself is
        // missing. Because count returns 0 on error, a failed count still leads to an insert.
        if (exists(t.getClass())) {
            return -1;
        }
        return insert(t);
    }

    /**
     * 查找一条符合条件的数据
     * @param baseCls   表对应的javabean的class
     * @param <T>       数据
     * @return          bean，出错时为null
     */
    public <T> T queryFirst(Class<T> baseCls) {
        try {
            return dbHelper.queryLast(baseCls,applyFilter(dbHelper.getDao3(baseCls).queryBuilder()));
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        }
        return null;
    }
    /**
     * 查找一条符合条件的数据
     * @param baseCls   表对应的javabean的class
     * @param <T>       数据
     * @return          bean，出错时为null
     */
    public <T> T queryLast(Class<T> baseCls) {
        try {
            return dbHelper.queryFirst(baseCls,applyFilter(dbHelper.getDao3(baseCls).queryBuilder()));
        } catch (SQLException e) {
            LogUtils.log(e.getMessage());
        }
        return null;
    }



        /**
         * 按照条件查询一个表的数据
         *
         * @param baseCls     表对应的javabean的class
         * @param <T>         表对应的javabean的class
         * @return 返回数据集合，出错时为null
         */
    public <T> List<T> queryList(Class<T> baseCls) {
            try {
               // Unlike query, this passes through whatever the manager returns, so callers must
               // handle null.
               return dbHelper.queryAll(baseCls,applyFilter(dbHelper.getDao3(baseCls).queryBuilder()));
            } catch (SQLException e) {
                LogUtils.log(e.getMessage());
                return null;
            }
    }



    /**
     * 释放数据库
     */
    public void release() {
        // Releases ORMLite's shared open helper through OpenHelperManager, not the DatabaseManager
        // used by the methods above.
        OpenHelperManager.releaseHelper();
    }

    
}
