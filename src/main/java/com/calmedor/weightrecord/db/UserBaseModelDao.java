/*
 * Declares the UserBaseModel operations, each returning an RxJava Observable, with the annotations
 * from the fenvatia library attached to each call.
 */
package com.calmedor.weightrecord.db;

import com.fenvatia.library.annotation.Async;
import com.fenvatia.library.annotation.Entity;
import com.fenvatia.library.annotation.Logged;
import com.fenvatia.library.annotation.Retryable;
import com.fenvatia.library.annotation.Route;

import io.reactivex.Observable;

import java.util.List;

@Entity(entitie = UserBaseModel.class)
public interface UserBaseModelDao {

    @Async
    Observable<Boolean> insertUser(UserBaseModel user);

    @Retryable
    Observable<Boolean> updatUser(UserBaseModel user);

    @Logged
    Observable<Boolean> delete(UserBaseModel user);

    /**
     * The uid argument fills the placeholder in the table_01/c_02 query.
     */
    @Route("select * from table_01 where c_02 = :")
    Observable<List<UserBaseModel>> queryByUserId(int uid);
}
