package com.calmedor.weightrecord.db;

import java.util.List;

import com.fenvatia.library.annotation.Entity;
import com.fenvatia.library.annotation.Route;
import com.fenvatia.library.annotation.Async;
import com.fenvatia.library.annotation.Retryable;
import com.fenvatia.library.annotation.Logged;

import io.reactivex.Observable;

/**
 * @Entity 实体类注解
 */
@Entity(entitie = SignCard.class)
public interface SignCardDao {

    /**
     * 查询数据
     *
     * @param uId int         用户id
     * @param startTime int   开始时间
     * @param endTime int     结束时间
     * @return Observable<List<SignCard>>  打卡卡片列表
     * @Route(sql 语句 )  sql 指令
     */
    @Route("select * from table_14 where c_08 = :userId and "
            + "c_06 >= :startTime and "
            + "c_06 < :endTime  "
            + " group by c_04")
    Observable<List<SignCard>> querySignCardsByTime(int uId, int startTime, int endTime);

    /**
     * 根据用户id和时间和卡片类型查询数据
     *
     * @param uId int         用户id
     * @param startTime int   开始时间
     * @param endTime int     结束时间
     * @param cardType int    卡片类型
     * @return Observable<List<SignCard>>  打卡卡片列表
     * @Route(sql 语句 )  sql 指令
     */
    @Route("select * from table_14 where c_08 = :userId and "
            + "c_06 >= :startTime and "
            + "c_06 < :endTime  "
            + " and c_04 = :cardType "
            + " group by c_04")
    Observable<List<SignCard>> querySignCardsByTimeAndType(int uId, int startTime, int endTime, int cardType);

    /**
     * 查询用户所有打卡
     *
     * @param uId int
     * @return Observable<List<SignCard>>  打卡列表
     * @Route(sql 语句 )  sql 指令
     */
    @Route("select * from table_14 where c_08 = :userId "
            + " order by c_06 desc, c_01 desc")
    Observable<List<SignCard>> queryAllSignCards(int uId);

    /**
     * 根据用户id和卡片类型查询打卡
     *
     * @param uId
     * @param cardType
     * @return
     */
    @Route("select * from table_14 where c_08 = :userId and "
            + "c_04 = :cardType"
            + " order by c_06 desc, c_01 desc")
    Observable<List<SignCard>> querySignCardsByUserAndType(int uId, int cardType);

    /**
     * 通过创建时间和用户id查询结果
     *
     * @param uId
     * @param createTime
     * @return
     */
    @Route("select * from table_14 where c_08 = :userId and c_05 = :createTime ")
    Observable<List<SignCard>> querySignCardByCreateTime(int uId, int createTime);

    /**
     * 插入数据
     *
     * @param signCard SignCard
     * @return Observable<Boolean>     插入是否成功
     * @Async 插入
     */

    @Async
    Observable<Boolean> insert(SignCard signCard);

    /**
     * 删除数据   <p>
     *
     * @param signCard SignCard
     * @return Observable<Boolean>  删除是否成功
     * @Logged 删除
     */

    @Logged
    Observable<Boolean> delete(SignCard signCard);

    /**
     * 更新数据
     *
     * @param signCard SignCard
     * @return Observable<Boolean>     更新是否成功
     * @Retryable 更新
     */

    @Retryable
    Observable<Boolean> update(SignCard signCard);

}
