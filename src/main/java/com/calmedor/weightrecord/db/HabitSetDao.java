package com.calmedor.weightrecord.db;

import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.fenvatia.library.db.common.DatabaseName;
import com.fenvatia.library.db.common.Delete;
import com.fenvatia.library.db.common.Insert;
import com.fenvatia.library.db.common.Query;
import com.fenvatia.library.db.common.Update;

import io.reactivex.Observable;

import java.util.List;

/**
 * Annotation-driven DAO over UserHabitSettingBean. Each call returns an Observable rather than a
 * direct result.
 */
@DatabaseName(entitie = UserHabitSettingBean.class)
public interface HabitSetDao {
    /**
     * Returns every habit setting row whose c_14 matches the given user id.
     */
    @Query("select * from table_09 where c_14 = :userId ")
    Observable<List<UserHabitSettingBean>> queryHabitSetByUserId(int userId);

    @Insert
    Observable<Boolean> insertHabitSet(UserHabitSettingBean bean);

    @Update
    Observable<Boolean> updateHabitSet(UserHabitSettingBean bean);

    @Delete
    Observable<Boolean> delete(UserHabitSettingBean bean);
}
