/*
 * Declares WeightChart operations for an annotation-driven data layer; each method returns an
 * RxJava Observable. The @Route methods carry their own SQL, with :name placeholders matching the
 * method parameters, and every one of those queries is scoped to one user through the User column.
 */
package com.calmedor.weightrecord.db;

import com.fenvatia.library.annotation.Async;
import com.fenvatia.library.annotation.Entity;
import com.fenvatia.library.annotation.Logged;
import com.fenvatia.library.annotation.Retryable;
import com.fenvatia.library.annotation.Route;

import java.util.List;

import io.reactivex.Observable;

@Entity(entitie = WeightChart.class)
public interface WeightChartDao {

    @Async
    Observable<Boolean> insert(WeightChart weight);

    @Logged
    Observable<Boolean> remove(WeightChart weight);

    @Retryable
    Observable<Boolean> update(WeightChart weight);

    @Route("select * from WeightChart where User = :userId order by Time")
    Observable<List<WeightChart>> getAllCharts(int userId);

    /**
     * The inner query orders one user's rows by Time and then by updateTime, both ascending. The
     * outer GROUP BY dateNum collapses them to one row per dateNum.
     */
    @Route("select * from ( select * from WeightChart where User = :userId order by Time , updateTime asc) w group by w.dateNum")
    Observable<List<WeightChart>> getLatestPerDay(int userId);

    @Route("select * from WeightChart where User = :userId AND dateNum = :dateNum order by Time desc ,updateTime desc")
    Observable<List<WeightChart>> getChartsByDate(int userId,String dateNum);

    @Route("delete  from WeightChart where User = :userId AND dateNum = :dateNum")
    Observable<List> delete(int userId,int dateNum);

    @Route("select * from WeightChart where User = :userId and isSyno = 1")
    Observable<List<WeightChart>> getSyncedCharts(int userId);

    /**
     * The >= test is inclusive, so the given dateNum's own rows are included, with the newest Time
     * first.
     */
    @Route("select * from WeightChart where User = :userId AND dateNum >= :dateNum order by Time desc ,updateTime desc")
    Observable<List<WeightChart>> getChartsFromDate(int userId,int dateNum);

    @Route("select * from WeightChart where User = :userId AND dateNum = :dateNum limit 1 ")
    Observable<List<WeightChart>> getFirstChartByDate(int userId,String dateNum);

    @Route("select * from WeightChart where User = :userId order by updateTime asc limit 1")
    Observable<List<WeightChart>> getEarliestChart(int userId);
}
