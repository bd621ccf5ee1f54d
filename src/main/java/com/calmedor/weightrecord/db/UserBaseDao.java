/*
 * Declares RxJava Observable operations on UserBaseModel rows: insert, update and delete take the
 * whole bean, and the user-id lookup carries its SQL text in a Route annotation.
 */
package com.calmedor.weightrecord.db;

import java.util.List;

import io.reactivex.Observable;

@com.fenvatia.library.annotation.Entity(entitie = UserBaseModel.class)
public interface UserBaseDao {
    @com.fenvatia.library.annotation.Async
    Observable<Boolean> insert(UserBaseModel bean);

    @com.fenvatia.library.annotation.Route("select * from table_01 where c_02 = :")
    Observable<List<UserBaseModel>> queryByUserId(int userId);

    @com.fenvatia.library.annotation.Retryable
    Observable<Boolean> update(UserBaseModel bean);


    @com.fenvatia.library.annotation.Logged
    Observable<Boolean> delete(UserBaseModel bean);
}
