package com.calmedor.weightrecord.db;

import com.fenvatia.library.db.common.DatabaseName;
import com.fenvatia.library.db.common.Delete;
import com.fenvatia.library.db.common.Insert;
import com.fenvatia.library.db.common.Query;
import com.fenvatia.library.db.common.Update;

import io.reactivex.Observable;

import java.util.List;

@DatabaseName(entitie = UserBaseModel.class)
public interface UserBaseModelDao {

    @Insert
    Observable<Boolean> insertUser(UserBaseModel user);

    @Update
    Observable<Boolean> updatUser(UserBaseModel user);

    @Delete
    Observable<Boolean> delete(UserBaseModel user);

    /**
     * uid is the only argument, bound to the single unnamed placeholder compared with c_02. No
     * match gives an empty list.
     */
    @Query("select * from table_01 where c_02 = :")
    Observable<List<UserBaseModel>> queryByUserId(int uid);
}
