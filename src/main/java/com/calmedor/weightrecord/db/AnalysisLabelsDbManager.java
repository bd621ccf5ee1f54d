/*
 * A database manager whose one filter, for action 1, limits rows to the current user's UID and the
 * first element of the data array. The cast to QueryBuilder means this filter works only for query
 * methods, not delete builders.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.calmedor.weightrecord.login.UserInfoCache;

import java.sql.SQLException;

public class AnalysisLabelsDbManager extends AbstractDBManager {

    public AnalysisLabelsDbManager(Context mContext) {
        super(mContext);
    }

    public AnalysisLabelsDbManager(Context mContext, int action, Object[] data) {
        super(mContext, action, data);
    }

    /**
     * 根据创建时间查询
     */
    public static final int ACTION_QUREY_BY_CREATE_TIME= 1;

    @Override
    public <T> StatementBuilder<T, ?> queryBuilder(StatementBuilder<T, ?> builder) throws SQLException {
        StatementBuilder<T, ?> statementBuilder = null;
        // Any action other than 1 returns null.
        switch (getAction()) {
            case ACTION_QUREY_BY_CREATE_TIME:
                statementBuilder = queryByCreateTime((QueryBuilder<T, Integer>) builder);
                break;
        }
        return statementBuilder;
    }

    private <T> StatementBuilder<T, ?> queryByCreateTime(QueryBuilder<T, Integer> queryBuilder) throws SQLException {
        // The data array must be non-null with at least one element, or this throws
        // NullPointerException or ArrayIndexOutOfBoundsException.
        queryBuilder.where().eq("c_08", UserInfoCache.getInstance().getCurrentUID()).and().eq("c_05", getData()[0]);
        return queryBuilder;
    }
}
