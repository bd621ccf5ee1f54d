/*
 * Declares reactive data-access operations for UserHabitSettingBean rows, each returning an
 * Observable; the attached library annotations add behaviour that is defined outside these
 * declarations.
 */
package com.calmedor.weightrecord.db;

import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.fenvatia.library.annotation.Async;
import com.fenvatia.library.annotation.Entity;
import com.fenvatia.library.annotation.Logged;
import com.fenvatia.library.annotation.Retryable;
import com.fenvatia.library.annotation.Route;

import io.reactivex.Observable;

import java.util.List;

@Entity(entitie = UserHabitSettingBean.class)
public interface HabitSetDao {
    /**
     * Selects rows of table_09 whose c_14 column equals the userId argument, which is bound
     * through the :userId placeholder.
     */
    @Route("select * from table_09 where c_14 = :userId ")
    Observable<List<UserHabitSettingBean>> queryHabitSetByUserId(int userId);

    @Async
    Observable<Boolean> insertHabitSet(UserHabitSettingBean bean);

    @Retryable
    Observable<Boolean> updateHabitSet(UserHabitSettingBean bean);

    @Logged
    Observable<Boolean> delete(UserHabitSettingBean bean);
}
