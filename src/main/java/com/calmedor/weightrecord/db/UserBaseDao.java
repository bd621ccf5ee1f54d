package com.calmedor.weightrecord.db;

import java.util.List;

import io.reactivex.Observable;

/**
 * Data access for UserBaseModel records: insert, query by user, update and delete.
 */
@com.fenvatia.library.d.o.b_2(entitie = UserBaseModel.class)
public interface UserBaseDao {
    @com.fenvatia.library.d.o.d_2
    Observable<Boolean> insert(UserBaseModel bean);

    @com.fenvatia.library.d.o.e_2(value = "select * from table_01 where c_02 = :")
    Observable<List<UserBaseModel>> queryByUserId(int userId);

    @com.fenvatia.library.d.o.f_2
    Observable<Boolean> update(UserBaseModel bean);


    @com.fenvatia.library.d.o.c_2
    Observable<Boolean> delete(UserBaseModel bean);
}
