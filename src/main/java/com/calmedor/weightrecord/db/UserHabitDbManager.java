/*
 * Turns an action code, fixed at construction, into filters on an ORMLite statement builder handed
 * to queryBuilder. The varargs constructor supplies the filter value, read as getData()[0]. The
 * query-by-time, query-by-type and delete-by-type actions also limit rows to the UID that
 * UserInfoCache reports at call time.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.login.UserInfoCache;

import java.sql.SQLException;

public class UserHabitDbManager extends AbstractDBManager {

    public  static  final int ACTION_QUREY_BY_CREATE_TIME = 1;
    public  static  final int ACTION_QUREY_BY_CREATE_TYPE = 2;
    public  static  final int ACTION_DELETE_ALL = 3;
    public  static  final int ACTION_DELETE_BY_CREATE_TYPE = 4;
    public UserHabitDbManager(Context mContext) {
        super(mContext);

    }

    public UserHabitDbManager(Context mContext, int actioorType) {
        super(mContext, actioorType);
    }

    public UserHabitDbManager(Context mContext, int action, Object... data) {
        super(mContext, action, data);
    }

    @Override
    public <T> StatementBuilder<T, ?> queryBuilder(StatementBuilder<T, ?> builder) throws SQLException {

        // The unchecked casts only succeed when the builder matches the action. The two query
        // actions need a QueryBuilder and the two delete actions need a DeleteBuilder; a mismatch
        // throws ClassCastException.
        switch (getAction()){
            case ACTION_QUREY_BY_CREATE_TIME:
                QueryBuilder<UserHabitBean, ?> builder1 = (QueryBuilder<UserHabitBean, ?>) builder;
                // Filters c_11 by the current UID and c_04 by the first data value. The type-based
                // cases below use c_14 and c_13 instead.
                builder1.where().eq("c_11",UserInfoCache.getInstance().getCurrentUID()).and().eq("c_04",getData()[0]);
                return (StatementBuilder<T, ?>) builder1;
            case ACTION_QUREY_BY_CREATE_TYPE:
                QueryBuilder<UserHabitBean, ?> builder2 = (QueryBuilder<UserHabitBean, ?>) builder;
                builder2.where().eq("c_14",UserInfoCache.getInstance().getCurrentUID()).and().eq("c_13",getData()[0]);
                return (StatementBuilder<T, ?>) builder2;
            case ACTION_DELETE_ALL:
                DeleteBuilder<UserHabitBean, ?> builder3 = (DeleteBuilder<UserHabitBean, ?>) builder;
                // Adds no where clause, so the delete is not limited by user or type.
                return (StatementBuilder<T, ?>) builder3;
            case ACTION_DELETE_BY_CREATE_TYPE:
                DeleteBuilder<UserHabitBean, ?> builder4 = (DeleteBuilder<UserHabitBean, ?>) builder;
                builder4.where().eq("c_14",UserInfoCache.getInstance().getCurrentUID()).and().eq("c_13",getData()[0]);
                return (StatementBuilder<T, ?>) builder4;

        }
        // Any action code outside the four constants returns null instead of a builder.
        return null;
    }


}
