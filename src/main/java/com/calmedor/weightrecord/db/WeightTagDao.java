/*
 * Reactive inserts, updates, deletes and queries over WeightTag rows in table_02, with single and
 * list variants for insert and update.
 */
package com.calmedor.weightrecord.db;

import com.fenvatia.library.annotation.Async;
import com.fenvatia.library.annotation.Entity;
import com.fenvatia.library.annotation.Logged;
import com.fenvatia.library.annotation.Retryable;
import com.fenvatia.library.annotation.Route;

import java.util.List;

import io.reactivex.Observable;

@Entity(entitie = WeightTag.class)
public interface WeightTagDao {

    @Async
    Observable<Boolean> insertWeightTag(WeightTag weightTag);

    @Async
    Observable<Boolean> insertWeightTags(List<WeightTag> list);

    @Logged
    Observable<Boolean> deleteWeightTag(WeightTag weightTag);

    @Retryable
    Observable<Boolean> updateWeightTag(WeightTag weightTag);

    @Retryable
    Observable<Boolean> updateWeightTags(List<WeightTag> list);

    /**
     * One user's tags, ordered by c_09 descending and then c_01 ascending.
     */
    @Route("select * from table_02 where c_04 = :userId  order by c_09 desc, c_01 asc")
    Observable<List<WeightTag>> queryAllWeightTags(int userId);

    /**
     * Rows whose c_04 is 1 or the user's id, further limited by fixed values of c_08, c_05 and
     * c_10.
     */
    @Route("select * from table_02 where (c_04 = 1 or c_04 = :userId )  and c_08 = 2 and c_05 = 0 and c_10 = 1")
    Observable<List<WeightTag>> queryDefaultWeightTags(int userId);

    /**
     * Takes no user: only rows with c_04 equal to 1, highest c_06 first.
     */
    @Route("select * from table_02 where c_04 = 1  order by c_06 desc ")
    Observable<List<WeightTag>> queryWeightTagsByRecent();

}
