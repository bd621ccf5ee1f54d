/*
 * Adds three Text columns, c_15 to c_17, to table_01, then an Integer column c_12 to table_08 and
 * an Integer column c_17 to table_09. The DAO for each model is fetched just before its
 * statements. A SQLException from fetching a DAO reaches the catch, is printed, and skips
 * everything after it in the block.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.db.DBHelper;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.fenvatia.library.db.upgrade.IDatabaseUpgrade;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

/**
 * userbase表、用户习惯表、用户习惯设置表新增字段
 *
 */
public class HandlerUpgrade10016 implements IDatabaseUpgrade {

    public HandlerUpgrade10016() {
    }

    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Each ALTER runs on its own. A failure on table_01 still lets table_08 and table_09
            // get their new columns, and the error is only printed.
            Dao<UserBaseModel, Integer> userBaseModelDao = DBHelper.getInstance(MainApplication.mContext).getDao(UserBaseModel.class);
            // The three table_01 columns are appended in the order c_15, c_16, c_17 and start as
            // NULL on existing rows.
            execAlter(userBaseModelDao, "ALTER TABLE 'table_01' ADD COLUMN 'c_15' Text ;");
            execAlter(userBaseModelDao, "ALTER TABLE 'table_01' ADD COLUMN 'c_16' Text ;");
            execAlter(userBaseModelDao, "ALTER TABLE 'table_01' ADD COLUMN 'c_17' Text ;");

            // Existing rows in table_08 and table_09 hold NULL in their new columns, since neither
            // ALTER gives a DEFAULT.
            Dao<UserHabitBean, Integer> userHabitBeanDao = DBHelper.getInstance(MainApplication.mContext).getDao(UserHabitBean.class);
            execAlter(userHabitBeanDao, "ALTER TABLE 'table_08' ADD COLUMN 'c_12' Integer ;");

            Dao<UserHabitSettingBean, Integer> userHabitSettingBeanDao
                    = DBHelper.getInstance(MainApplication.mContext).getDao(UserHabitSettingBean.class);
            execAlter(userHabitSettingBeanDao, "ALTER TABLE 'table_09' ADD COLUMN 'c_17' Integer ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
