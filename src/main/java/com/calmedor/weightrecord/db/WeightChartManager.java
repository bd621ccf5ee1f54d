/*
 * Turns an action code plus a positional data array into an ORMLite query over the current user's
 * weight records. Callers either pass the action and data to the constructor, or use the fluent
 * helpers, which set both and return this. The base class then hands its statement builder to
 * queryBuilder, which reads getAction() and getData() to add filters, ordering and limits. Each
 * branch filters on the "User" column with the UID taken from UserInfoCache at query time, so
 * results follow whichever user is current when the query runs.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;
import com.calmedor.weightrecord.login.UserInfoCache;

import java.sql.SQLException;
import java.util.Date;

public class WeightChartManager extends AbstractDBManager {

    /**
     * These codes are the values getAction() is compared against in queryBuilder; each selects one
     * filter, ordering and limit.
     */
    public final static int ACTION_QUREY_BY_TIME = 1;

    public final static int ACTION_QUREY_ALL = 2;

    public final static int ACTION_QUREY_LIST_BEFORE_TIME = 3;

    public final static int ACTION_QUREY_LIST_AFTER_TIME = 4;

    public final static int ACTION_QUREY_DAY_BY_TIMR = 5;

    public final static int ACTION_QUREY_LIST_BY_TIME_BETWEEN = 6;

    public final static int ACTION_QUREY_FIRST_INIT_WEIGHT = 7;

    public final static int ACTION_QUREY_BY_COUNT = 8;

    public final static int ACTION_QUREY_FIRST_ONE = 9;

    /**
     *  获取指定时间的数据
     */
    public final static int ACTION_QUREY_BY_UPDATE_TIME = 10;


    public final static int ACTION_QUREY_BY_TIME_TWO = 11;



    /**
     * The data varargs are read back by index in queryBuilder, so their order and types must match
     * the chosen action's branch.
     */
    public WeightChartManager(Context context, int action, Object... data) {
        super(context, action, data);
    }

    public WeightChartManager(Context context) {
        super(context);
    }

    @Override
    public <T> StatementBuilder<T, ?> queryBuilder(StatementBuilder<T, ?> builder) throws SQLException {
        switch (getAction()) {
            case ACTION_QUREY_ALL:
                QueryBuilder<T, ?> builder2 = (QueryBuilder<T, ?>) builder;
                builder2.where().eq("User", UserInfoCache.getInstance().getCurrentUID());
                // A false flag means descending, so the newest Time comes first and, within the
                // same Time, the newest updateTime.
                builder2.orderBy("Time", false).orderBy("updateTime", false);
                return builder2;


            case ACTION_QUREY_BY_UPDATE_TIME:   //根据修改时间取一条数据
                QueryBuilder<T, ?> builder9 = (QueryBuilder<T, ?>) builder;
                // data[0] must be a Date; only rows whose updateTime equals it exactly match, and
                // the limit keeps one of them.
                builder9.where().eq("User", UserInfoCache.getInstance().getCurrentUID()).and().eq("updateTime", (Date)getData()[0]);
                builder9.limit(1l).orderBy("updateTime", true);
                return builder9;

            case ACTION_QUREY_LIST_BY_TIME_BETWEEN:
                QueryBuilder<T, ?> builder6 = (QueryBuilder<T, ?>) builder;

                Date startDate = (Date) getData()[0];
                Date endData   = (Date) getData()[1];

                // data[0] and data[1] are the range bounds, and both are included by SQL BETWEEN.
                builder6.where().between("Time", startDate, endData).and().eq("User", UserInfoCache.getInstance().getCurrentUID());
                builder6.orderBy("Time", true).orderBy("updateTime", true);
                return builder6;

            case ACTION_QUREY_LIST_BEFORE_TIME:
                QueryBuilder<T, ?> builder3 = (QueryBuilder<T, ?>) builder;
                Where<T, ?> where3 = builder3.where();
                where3.lt("Time", (Date) getData()[0]).and().eq("User", UserInfoCache.getInstance().getCurrentUID());
                // An optional second element adds an equality filter on c_12; a null or missing
                // element skips it.
                if (getData().length > 1 && getData()[1] != null) {
                    where3.and().eq("c_12", getData()[1]);
                }
                // Sorting descending and keeping one row yields the single record closest before
                // data[0].
                builder3.orderBy("Time", false).orderBy("updateTime", false).limit(1l);
                return builder3;

            case ACTION_QUREY_LIST_AFTER_TIME:
                QueryBuilder<T, ?> builder4 = (QueryBuilder<T, ?>) builder;
                Where<T, ?> where4 = builder4.where();
                where4.gt("Time", (Date) getData()[0]).and().eq("User", UserInfoCache.getInstance().getCurrentUID());
                if (getData().length > 1 && getData()[1] != null) {
                    where4.and().eq("c_12", getData()[1]);
                }
                // Ascending Time with limit 1 yields the single record closest after data[0];
                // updateTime descending picks the latest edit among ties.
                builder4.orderBy("Time", true).orderBy("updateTime", false).limit(1l);
                return builder4;

            case 	ACTION_QUREY_DAY_BY_TIMR:
                QueryBuilder<T, ?> builder5 = (QueryBuilder<T, ?>) builder;
                // This matches on updateTime, not Time; among equal matches the earliest Time is
                // returned.
                builder5.where().eq("User", UserInfoCache.getInstance().getCurrentUID()).and().eq("updateTime", (Date) getData()[0]);
                builder5.orderBy("Time", true).limit(1l);
                return builder5;


            case ACTION_QUREY_BY_TIME:
                QueryBuilder<T, ?> builder7 = (QueryBuilder<T, ?>) builder;
                builder7.where().eq("User", UserInfoCache.getInstance().getCurrentUID());
                builder7.limit(1l).orderBy("Time", false).orderBy("updateTime", false);
                return builder7;



            case 	ACTION_QUREY_BY_TIME_TWO:
                QueryBuilder<T, ?> builder10 = (QueryBuilder<T, ?>) builder;
                builder10.where().eq("User", UserInfoCache.getInstance().getCurrentUID());
                // Same ordering as the single-newest branch, but two rows are kept, giving the
                // latest record and the one before it.
                builder10.limit(2l).orderBy("Time", false).orderBy("updateTime", false);
                return builder10;


            case 	ACTION_QUREY_FIRST_INIT_WEIGHT:
                QueryBuilder<T, ?> builder8 = (QueryBuilder<T, ?>) builder;
                builder8.where().eq("User", UserInfoCache.getInstance().getCurrentUID());
                // Ordering ascending by updateTime alone returns the record written earliest,
                // whatever its Time.
                builder8.limit(1l).orderBy( "updateTime", true);
                return builder8;

            case ACTION_QUREY_BY_COUNT: //获取前N条的数据
                QueryBuilder<T, ?> builder11 = (QueryBuilder<T, ?>) builder;

                Where<T, ?> where11 = builder11.where();
                // and(3) groups the three preceding clauses and and(2) the two after them, and
                // or(2) joins both groups: (User=uid AND Time<=d0 AND updateTime<d1) OR (User=uid
                // AND Time<d0). With the last row of a page as d0 and d1, the next page starts
                // after it, even when several rows share its Time.
                where11.eq("User", UserInfoCache.getInstance().getCurrentUID()).le("Time", (Date) getData()[0]).lt("updateTime", (Date) getData()[1]).and(3)
                        .eq("User", UserInfoCache.getInstance().getCurrentUID()).lt("Time", (Date) getData()[0]).and(2).or(2);
                // The optional c_12 filter sits at index 3 here because indexes 0 to 2 are already
                // taken.
                if (getData().length > 3 && getData()[3] != null) {
                    where11.and().eq("c_12", getData()[3]);
                }
                // data[2] must be a boxed Long; an Integer fails the cast. For example, 20L
                // returns up to twenty rows.
                builder11.limit((Long) getData()[2]).orderBy("Time", false).orderBy("updateTime", false);
                return builder11;



            case 	ACTION_QUREY_FIRST_ONE:
                QueryBuilder<T, ?> builder12 = (QueryBuilder<T, ?>) builder;
                builder12.where().eq("User", UserInfoCache.getInstance().getCurrentUID());
                builder12.limit(1l).orderBy("Time", true).orderBy("updateTime", true);
                return builder12;

            default:
                break;
        }

        // Any action code outside the handled cases yields null instead of a builder.
        return null;
    }

    /**
     * 根据时间区域 加载
     */
    public WeightChartManager queryWeightBetWeenTime(int startTime, int endTime){
        setAction(ACTION_QUREY_LIST_BY_TIME_BETWEEN);
        // The ints are seconds; multiplying by the long 1000l promotes the product to long, so
        // 1,700 seconds becomes 1,700,000 ms without int overflow.
        setData(new Object[] {new Date(startTime*1000l) , new Date(endTime*1000l)});
        return this;
    }


    public WeightChartManager queryFirstWeight() {
        // This action reads no data, so none is set.
        setAction(ACTION_QUREY_FIRST_ONE);
        return this;
    }
}
