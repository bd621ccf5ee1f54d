/*
 * Adds ORMLite where clauses to habit-row statements according to the action code that getAction()
 * reports. applyFilter takes an existing builder and casts it to QueryBuilder or DeleteBuilder to
 * suit the action. It adds the current user id and a value filter, then returns the same builder.
 * Passing the wrong builder type for an action throws ClassCastException at the cast.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;

import java.sql.SQLException;

public class UserHabitQueryBuilder extends AbstractDbHelper {

    public UserHabitQueryBuilder(Context context) {
        super(context);
    }

    public UserHabitQueryBuilder(Context context, int start) {
        super(context, start);
    }

    public UserHabitQueryBuilder(Context context, int start, Object... data) {
        super(context, start, data);
    }


    /**
     * The user id is read at call time. The compared value is the first element of getQueryData(),
     * so a query or type-delete with an empty data array throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public <T> StatementBuilder<T, ?> applyFilter(StatementBuilder<T, ?> q) throws SQLException {
        switch (getAction()) {
            case ACTION_QUERY_BY_DATE:

                QueryBuilder<T, ?> qb = (QueryBuilder<T, ?>) q;
                qb.where()
                        .eq("c_11", com.calmedor.weightrecord.login.UserAccountManager.getInstance().getUserId())
                        .and()
                        .eq("c_04", getQueryData()[0]);

                return qb;

            case ACTION_QUERY_BY_TYPE:

                // Filters on c_14 and c_13, not on the c_11 and c_04 columns that the date query
                // uses.
                QueryBuilder<T, ?> qb1 = (QueryBuilder<T, ?>) q;
                qb1.where()
                        .eq("c_14", com.calmedor.weightrecord.login.UserAccountManager.getInstance().getUserId())
                        .and()
                        .eq("c_13", getQueryData()[0]);

                return qb1;


            // Returned with no where clause, so this delete is not limited to the current user.
            case ACTION_DELETE:
                DeleteBuilder<T, ?> db = (DeleteBuilder<T, ?>) q;
                q = db;

                return q;

            case ACTION_DELETE_BY_TYPE:
                DeleteBuilder<T, ?> db1 = (DeleteBuilder<T, ?>) q;
                db1.where()
                        .eq("c_14", com.calmedor.weightrecord.login.UserAccountManager.getInstance().getUserId())
                        .and()
                        .eq("c_13", getQueryData()[0]);

                return db1;
        }

        // Any unlisted action code yields null.
        return null;
    }


    public static final int ACTION_QUERY_BY_DATE = 1;
    public static final int ACTION_QUERY_BY_TYPE = 2;

    public static final int ACTION_DELETE = 3;
    public static final int ACTION_DELETE_BY_TYPE = 4;

}
