package com.calmedor.weightrecord.db;

import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;

import java.util.List;

import com.fenvatia.library.annotation.Entity;
import com.fenvatia.library.annotation.Route;
import com.fenvatia.library.annotation.Async;
import com.fenvatia.library.annotation.Retryable;
import com.fenvatia.library.annotation.Logged;

import io.reactivex.Observable;

/**
 * des:习惯配置
 *
 * @Entity 实体类注解
 */

@Entity(entitie = UserHabitSettingBean.class)
public interface UserHabitSettingDao {


    /**
     * 根据用户id查询
     *
     * @param userId int
     * @return Observable<List<UserHabitSettingBean>>   sql语句对应的实体
     * @Route(sql 语句 )  sql 指令
     */

    @Route("select * from table_09 where c_14 = :userId ")
    Observable<List<UserHabitSettingBean>> queryByUserId(int userId);

    /**
     * 插入数据
     *
     * @param userHabitSettingBean UserHabitSettingBean
     * @return Observable<Boolean>     插入是否成功
     * @Async 插入
     */

    @Async
    Observable<Boolean> insert(UserHabitSettingBean userHabitSettingBean);

    /**
     * 更新数据
     *
     * @param userHabitSettingBean UserHabitSettingBean
     * @return Observable<Boolean>     更新是否成功
     * @Retryable 更新
     */

    @Retryable
    Observable<Boolean> update(UserHabitSettingBean userHabitSettingBean);

    /**
     * 删除数据   <p>
     *
     * @param userHabitSettingBean UserHabitSettingBean
     * @return Observable<Boolean>  删除是否成功
     * @Logged 删除
     */

    @Logged
    Observable<Boolean> delete(UserHabitSettingBean userHabitSettingBean);

}
