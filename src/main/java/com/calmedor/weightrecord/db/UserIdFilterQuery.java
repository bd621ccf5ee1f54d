/*
 * Narrows an OrmLite statement to the current user's rows, according to the action number given to
 * the constructor. The extra match value is the first element of the query data. ACTION_QUERY_USER
 * expects a QueryBuilder and matches column c_08 to the user id and c_05 to that value.
 * ACTION_DELETE_USER expects a DeleteBuilder and matches c_08 to the user id and c_04 to that
 * value.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.calmedor.weightrecord.login.UserAccountManager;

import java.sql.SQLException;

/**
 * des:自定义筛选query
 */

public class UserIdFilterQuery extends AbstractDbHelper {

    /**
     * 查询数据
     */
    public static final int ACTION_QUERY_USER = 1;
    /**
     * 删除数据
     */
    public static final int ACTION_DELETE_USER = 2;

    public UserIdFilterQuery(Context context, int action, Object[] data) {
        super(context, action, data);
    }

    public UserIdFilterQuery(Context context) {
        super(context);
    }


    @Override
    public <T> StatementBuilder<T, ?> applyFilter(StatementBuilder<T, ?> builder) throws SQLException {
        // The builder passed in must match the action's type, or the cast throws
        // ClassCastException; the user id is read from UserAccountManager each time this runs.
        switch (getAction()) {

            /**
             * 查询数据
             */
            case ACTION_QUERY_USER:
                ((QueryBuilder<T, ?>) builder).where().eq("c_08", UserAccountManager.getInstance().getUserId()).and().eq("c_05", getQueryData()[0]);
                return builder;

            /**
             * 移除
             */
            case ACTION_DELETE_USER:
                ((DeleteBuilder<T, ?>) builder).where().eq("c_08", UserAccountManager.getInstance().getUserId()).and().eq("c_04", getQueryData()[0]);
                return builder;


        }
        // Any action other than the two constants gets null instead of a builder.
        return null;
    }
}
