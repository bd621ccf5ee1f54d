/*
 * Declares the reactive reads and writes over table_05 rows mapped to BodyGirth. Each method
 * returns an RxJava Observable, and each @Route query fills its :name placeholders from the method
 * parameters with the same name.
 */
package com.calmedor.weightrecord.db;

import com.fenvatia.library.annotation.Async;
import com.fenvatia.library.annotation.Entity;
import com.fenvatia.library.annotation.Logged;
import com.fenvatia.library.annotation.Retryable;
import com.fenvatia.library.annotation.Route;

import java.util.List;

import io.reactivex.Observable;

@Entity(entitie = BodyGirth.class)
public interface BodyGirthDao {

    /**
     * Returns all of the user's rows, newest first: ordered by c_03 descending, with ties broken
     * by c_07 descending.
     */
    @Route("select * from table_05 where c_02 = :userId  order by c_03 desc, c_07 desc")
    Observable<List<BodyGirth>> queryAllBodyGirths(int userId);

    @Async
    Observable<Boolean> insertBodyGirth(BodyGirth bodyGirth);

    @Logged
    Observable<Boolean> deleteBodyGirth(BodyGirth bodyGirth);

    @Retryable
    Observable<Boolean> updateBodyGirth(BodyGirth bodyGirth);

    /**
     * The list holds at most one element, and which row is returned is not fixed when several
     * share the day.
     */
    @Route("select * from table_05 where c_02 = :userId  and c_03 =:dateNum limit 1 ")
    Observable<List<BodyGirth>> queryBodyGirthByDate(int userId, int dateNum);

    @Route("select * from table_05 where c_02 = :userId  and c_09 = 0")
    Observable<List<BodyGirth>> queryUnsyncedBodyGirths(int userId);

    /**
     * Returns at most one row: the first by c_03 and then c_07, both descending, among rows whose
     * c_03 is at or below dateNum. A dateNum with no row of its own therefore yields the nearest
     * earlier one.
     */
    @Route("select * from table_05 where c_02 = :userId and (c_03 <:dateNum or (c_03 =:dateNum )) and :name > 0  order by c_03 desc, c_07 desc limit 1")
    Observable<List<BodyGirth>> queryLatestBodyGirth(int userId, int dateNum, int index, String name);
}
