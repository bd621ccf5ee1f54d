/*
 * Filter for AbstractDbHelper that turns an action code and positional queryData into ORMLite
 * where, order and limit clauses. Every action restricts rows to UserAccountManager's current user
 * id through the User column. Most actions order by Time, with updateTime breaking ties. The
 * action and data come from the constructor or from the chainable betweenDates and asAllAscending,
 * and are read again on each query.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;
import com.calmedor.weightrecord.login.UserAccountManager;

import java.sql.SQLException;
import java.util.Date;

public class WeightChartQuery extends AbstractDbHelper {

    public static final int ACTION_LATEST = 1;
    public static final int ACTION_ALL_DESC = 2;
    public static final int ACTION_BEFORE = 3;
    public static final int ACTION_AFTER = 4;
    public static final int ACTION_ON_UPDATE_TIME = 5;
    public static final int ACTION_BETWEEN = 6;
    public static final int ACTION_EARLIEST_UPDATE = 7;
    public static final int ACTION_PAGED = 8;
    public static final int ACTION_ALL_ASC = 9;
    public static final int ACTION_ON_UPDATE_TIME_LATEST = 10;
    public static final int ACTION_RECENT = 11;

    public WeightChartQuery(Context context) {
        super(context);
    }

    public WeightChartQuery(Context context, int action, Object[] queryData) {
        super(context, action, queryData);
    }

    /**
     * Keeps any existing queryData, which ACTION_ALL_ASC ignores.
     */
    public WeightChartQuery asAllAscending() {
        super.setAction(ACTION_ALL_ASC);
        return this;
    }

    public WeightChartQuery betweenDates(int start, int end) {
        super.setAction(ACTION_BETWEEN);
        // Takes Unix seconds and multiplies by the long 1000L, so 1,700,000,000 s becomes
        // 1,700,000,000,000 ms. The same multiplication in int arithmetic would overflow.
        super.setQueryData(new Object[]{new Date(start * 1000L), new Date(end * 1000L)});
        return this;
    }

    @Override
    public <T> StatementBuilder<T, ?> applyFilter(StatementBuilder<T, ?> q) throws SQLException {
        // Every branch casts q to QueryBuilder, so callers must pass a query builder. An action
        // with no case, such as 0 from the one-argument constructor, yields null.
        switch (getAction()) {
            case ACTION_LATEST:
                //按照时间最新查询
                QueryBuilder<T, ?> builder = (QueryBuilder<T, ?>) q;
                builder.where().eq("User", UserAccountManager.getInstance().getUserId());
                // Sorts by Time, then updateTime, both descending, and keeps one row: of two
                // records at the same Time, the one updated later wins.
                builder.limit(1L).orderBy("Time", false).orderBy("updateTime", false);
                return builder;
            case ACTION_ALL_DESC:
                //全部查询 默认按照最新查询
                builder = (QueryBuilder<T, ?>) q;
                builder.where().eq("User", UserAccountManager.getInstance().getUserId());
                builder.orderBy("Time", false).orderBy("updateTime", false);
                return builder;

            case ACTION_BEFORE:
                //按照某个时间点前最新的一个数据查询
                builder = (QueryBuilder<T, ?>) q;
                Where<T, ?> where = builder.where();
                where.lt("Time", (Date) getQueryData()[0]).and().eq("User", UserAccountManager.getInstance().getUserId());
                // queryData[0] must be a Date. A second element that is present and non-null adds
                // an equality test on c_12.
                if(getQueryData().length > 1 && getQueryData()[1] != null) {
                    where.and().eq("c_12",getQueryData()[1]);
                }

                builder.orderBy("Time", false).orderBy("updateTime", false).limit(1L);
                return builder;

            case ACTION_AFTER:
                //某个时间点后最早的一个数据
                builder = (QueryBuilder<T, ?>) q;
                where = builder.where();
                Where<T, ?> where1 = where.gt("Time", (Date) getQueryData()[0]).and().eq("User", UserAccountManager.getInstance().getUserId());
                if(getQueryData().length > 1 && getQueryData()[1] != null) {
                    where1.and().eq("c_12",getQueryData()[1]);
                }
                // Picks the earliest Time after the point; among equal Times, the latest
                // updateTime wins.
                builder.orderBy("Time", true).orderBy("updateTime", false).limit(1L);
                return builder;

            case ACTION_ON_UPDATE_TIME:
                //按照updateTime查询一条数据，按时间正序
                builder = (QueryBuilder<T, ?>) q;
                builder.where().eq("User", UserAccountManager.getInstance().getUserId()).and().eq("updateTime", (Date) getQueryData()[0]);
                builder.orderBy("Time", true).limit(1L);
                return builder;

            case ACTION_BETWEEN:
                //两个时间之间的数据，按时间正序
                builder = (QueryBuilder<T, ?>) q;
                Date startTime = (Date) getQueryData()[0];
                Date endTime = (Date) getQueryData()[1];
                // BETWEEN includes both ends, so records exactly at start or end are returned.
                builder.where().between("Time", startTime, endTime).and().eq("User", UserAccountManager.getInstance().getUserId());
                builder.orderBy("Time", true).orderBy("updateTime", true);
                return builder;

            case ACTION_EARLIEST_UPDATE:
                //获取最早更新的数据
                builder = (QueryBuilder<T, ?>) q;
                builder.where().eq("User", UserAccountManager.getInstance().getUserId());
                builder.limit(1L).orderBy("updateTime", true);
                return builder;

            // queryData holds [0] a Date time, [1] a Date updateTime, [2] a Long row limit and [3]
            // an optional c_12 value. The where uses ORMLite's clause stack: and(3) merges three
            // tests, and(2) merges the next two, and or(2) joins both groups. The result selects
            // rows with Time before time, or with Time equal to time and updateTime before the
            // given updateTime.
            case ACTION_PAGED:
                //Time <= time AND updateTime < ultime，或 Time < time

                builder = (QueryBuilder<T, ?>) q;
                where = builder.where();
                where.eq("User", UserAccountManager.getInstance().getUserId()).le("Time", (Date) getQueryData()[0]).lt
                        ("updateTime", (Date) getQueryData()[1]).and(3).eq("User", UserAccountManager.getInstance().getUserId()).lt("Time",
                        (Date) getQueryData()[0]).and(2).or(2);

                // The c_12 test is ANDed with the whole OR group, so it applies to both branches.
                if(getQueryData().length > 3 && getQueryData()[3] != null) {
                    where.and().eq("c_12",getQueryData()[3]);
                }
                // queryData[2] must be a Long; an Integer such as 20 fails the cast, so pass 20L.
                builder.limit((Long) getQueryData()[2]).orderBy("Time", false).orderBy("updateTime", false);
                return builder;

            case ACTION_ALL_ASC:
                //按时间正序取第一条
                builder = (QueryBuilder<T, ?>) q;
                builder.where().eq("User", UserAccountManager.getInstance().getUserId());
                // A tie on Time is broken by the earlier updateTime.
                builder.limit(1L).orderBy("Time", true).orderBy("updateTime", true);
                return builder;

            case ACTION_ON_UPDATE_TIME_LATEST:
                //按照updateTime查询一条数据
                builder = (QueryBuilder<T, ?>) q;
                builder.where().eq("User", UserAccountManager.getInstance().getUserId()).and().eq("updateTime", (Date) getQueryData()[0]);
                builder.limit(1L).orderBy("updateTime", true);
                return builder;
            case ACTION_RECENT:
                builder = (QueryBuilder<T, ?>) q;
                builder.where().eq("User", UserAccountManager.getInstance().getUserId());
                // Returns at most the two newest records by Time, then updateTime.
                builder.limit(2L).orderBy("Time", false).orderBy("updateTime", false);
                return builder;
        }

        return null;
    }
}
