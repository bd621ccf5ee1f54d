/*
 * Supplies the query filter for sign-card rows through the AbstractDBManager hook: the action
 * given at construction selects the filter, and the data arguments supply its values.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.calmedor.weightrecord.login.UserInfoCache;

import java.sql.SQLException;

public class SignCardDbManager extends AbstractDBManager {
    // 按创建时间查询
    public static final int ACTION_QUREY_BY_CREATE_TIME = 1;

    public SignCardDbManager(Context context) {
        super(context);
    }

    public SignCardDbManager(Context context, int action, Object... data) {
        super(context, action, data);
    }

    @Override
    public <T> StatementBuilder<T, ?> queryBuilder(StatementBuilder<T, ?> statementBuilder) throws SQLException {
        switch (getAction()) {
            case ACTION_QUREY_BY_CREATE_TIME: {
                // The cast assumes a QueryBuilder is passed for this action; any other
                // StatementBuilder subtype throws ClassCastException here.
                QueryBuilder<T, ?> builder = (QueryBuilder<T, ?>) statementBuilder;
                // Keeps rows whose c_08 is the current user id and whose c_05 equals the first
                // data argument; the manager must be built with at least one data value, or
                // getData()[0] fails.
                builder.where().eq("c_08", UserInfoCache.getInstance().getCurrentUID()).
                        and().eq("c_05", getData()[0]);
                return builder;
            }
            // Any action other than ACTION_QUREY_BY_CREATE_TIME yields null instead of a builder.
            default:
                return null;
        }
    }
}
