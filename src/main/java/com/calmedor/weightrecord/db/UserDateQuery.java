/*
 * Filter for AbstractDbHelper: for ACTION_BY_DATE it limits rows to the current user through
 * column c_08, and to rows whose c_05 equals the first query argument.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.calmedor.weightrecord.login.UserAccountManager;

import java.sql.SQLException;

public class UserDateQuery extends AbstractDbHelper {

    public static final int ACTION_BY_DATE = 1;

    public UserDateQuery(Context context) {
        super(context);
    }

    public UserDateQuery(Context context, int action, Object[] queryData) {
        super(context, action, queryData);
    }

    @Override
    public <T> StatementBuilder<T, ?> applyFilter(StatementBuilder<T, ?> q) throws SQLException {
        // Needs queryData with at least one element. Any other action, including 0 from the
        // one-argument constructor, returns null.
        switch (getAction()) {
            case ACTION_BY_DATE:
                //按照当前用户和c_05查询数据
                QueryBuilder<T, ?> builder = (QueryBuilder<T, ?>) q;
                builder.where().eq("c_08", UserAccountManager.getInstance().getUserId()).and().eq("c_05",getQueryData()[0]);
                return builder;
            default:
                break;
        }
        return null;
    }
}
