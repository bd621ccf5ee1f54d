package com.calmedor.weightrecord.db;

import java.util.List;

import io.reactivex.Observable;

/**
 * Data access for UserBaseModel records: insert, query by user, update and delete.
 */
@com.fenvatia.library.db.common.DatabaseName(entitie = UserBaseModel.class)
public interface UserBaseDao {
    @com.fenvatia.library.db.common.Insert
    Observable<Boolean> insert(UserBaseModel bean);

    @com.fenvatia.library.db.common.Query("select * from table_01 where c_02 = :")
    Observable<List<UserBaseModel>> queryByUserId(int userId);

    @com.fenvatia.library.db.common.Update
    Observable<Boolean> update(UserBaseModel bean);


    @com.fenvatia.library.db.common.Delete
    Observable<Boolean> delete(UserBaseModel bean);
}
