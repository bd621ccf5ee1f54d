/*
 * Declares the data calls for UserTargetProgress rows, which the library's annotations map to
 * table_04. Each call returns an RxJava Observable instead of a direct value. The routed queries
 * filter on c_02 bound to the userId parameter, or on c_06 bound to a weight timestamp, and may
 * add c_03 or c_07.
 */
package com.calmedor.weightrecord.db;

import java.util.List;

import com.fenvatia.library.annotation.Async;
import com.fenvatia.library.annotation.Entity;
import com.fenvatia.library.annotation.Logged;
import com.fenvatia.library.annotation.Route;

import io.reactivex.Observable;

/**
 * Every query returns its rows as a list, even the one capped at a single row by limit 1, which
 * yields an empty list when no row matches.
 */
@Entity(entitie = UserTargetProgress.class)
public interface UserTargetProgressDao {

    /**
     * 插入
     */
    @Async
    Observable<Boolean> insert(UserTargetProgress userTargetProgress);

    @Logged
    Observable<Boolean> delete(UserTargetProgress userTargetProgress);

    //查给userId用户的所有
    @Route("select * from table_04 where c_02 = :userId order by c_06 desc")
    Observable<List<UserTargetProgress>> queryByUserId(int userId);

    //查给userId用户c_07为0的数据
    @Route("select * from table_04 where c_02 = :userId and c_07 = 0")
    Observable<List<UserTargetProgress>> queryUnfinishedByUserId(int userId);

    //按weightTimestamp查
    @Route("select * from table_04 where c_06 = :weightTimestamp")
    Observable<List<UserTargetProgress>> queryByWeightTimestamp(int weightTimestamp);


    //查某一个目标按c_04降序的第一条
    @Route("select * from table_04 where c_02 = :userId and c_03 = :target order by c_04 desc limit 1")
    Observable<List<UserTargetProgress>> queryLatestByTarget(int userId,float target);

    //查某一个目标所有的，即查所有c_03等于target的数据
    @Route("select * from table_04 where c_02 = :userId and c_03 = :target order by c_04 desc")
    Observable<List<UserTargetProgress>> queryAllByTarget(int userId,float target);
}
