/*
 * Declares RxJava Observable operations on UserHabitBean rows: insert, update and delete take a
 * whole bean, while each query carries its SQL in a Route annotation with named parameters, and
 * every query filters by the user column c_11.
 */
package com.calmedor.weightrecord.db;

import com.calmedor.weightrecord.common.bean.UserHabitBean;

import java.util.List;

import io.reactivex.Observable;

@com.fenvatia.library.annotation.Entity(entitie = UserHabitBean.class)
public interface UserHabitDao {
    @com.fenvatia.library.annotation.Async
    Observable<Boolean> insert(UserHabitBean bean);

    @com.fenvatia.library.annotation.Route("select * from table_08 where c_11 = :userId AND c_04 = :createTimestamp AND c_10 = :type order by c_05 desc")
    Observable<List<UserHabitBean>> queryByUserTypeTimestamp(int userId, long createTimestamp, int type);

    @com.fenvatia.library.annotation.Route("select * from table_08 where c_11 = :userId AND c_10 = :type order by c_05 desc")
    Observable<List<UserHabitBean>> queryByUserType(int userId, int type);

    @com.fenvatia.library.annotation.Route("select * from table_08 where c_11 = :userId AND c_05 = :dateNum")
    Observable<List<UserHabitBean>> queryByUserDate(int userId, int dateNum);

    /**
     * A row matches when either c_05 or c_07 lies inside the inclusive range. With a range of
     * 10..20, a row with c_05 of 5 and c_07 of 12 is returned through c_07. Results come highest
     * c_05 first.
     */
    @com.fenvatia.library.annotation.Route("select * from table_08 where c_11 = :userId AND ((c_05 >= :startDatenum and c_05 <= :overDatenum ) or (c_07 >=:startDatenum and c_07 <= :overDatenum )  ) order by c_05 desc")
    Observable<List<UserHabitBean>> queryByDateRange(int userId, int startDatenum, int overDatenum, int startDatenum2, int overDatenum2);

    @com.fenvatia.library.annotation.Retryable
    Observable<Boolean> update(UserHabitBean bean);

    @com.fenvatia.library.annotation.Logged
    Observable<Boolean> delete(UserHabitBean bean);

    @com.fenvatia.library.annotation.Route("select * from table_08 where c_11 = :userId AND c_05 = :dateNum AND c_10 = :type order by c_05 desc")
    Observable<List<UserHabitBean>> queryByUserDateType(int userId, int dateNum, int type);
}
