/*
 * Adds Text columns c_15 to c_17 to table_01, an Integer c_12 to table_08 and an Integer c_17 to
 * table_09, through DAOs for UserBaseModel, UserHabitBean and UserHabitSettingBean in that order.
 * The version arguments and connectionSource are not read, and any SQLException is printed rather
 * than rethrown.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

public class UserHabitColumnsMigration implements DatabaseUpgradeListener {
    /**
     * Adds columns to table_01, table_08 and table_09. Each ALTER runs on its own, so a throw
     * does not stop the later ALTERs, including those on other tables.
     */
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // A throw from any getDao2 call in this block skips every statement after it.
            Dao<UserBaseModel, String> daoUserBaseModel = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserBaseModel.class);
            execAlter(daoUserBaseModel, "ALTER TABLE 'table_01' ADD COLUMN 'c_15' Text ;");
            execAlter(daoUserBaseModel, "ALTER TABLE 'table_01' ADD COLUMN 'c_16' Text ;");
            execAlter(daoUserBaseModel, "ALTER TABLE 'table_01' ADD COLUMN 'c_17' Text ;");

            // Fetched only after the table_01 ALTERs, so a failure here leaves those columns in
            // place.
            Dao<UserHabitBean, String> daoUserHabitBean = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitBean.class);
            execAlter(daoUserHabitBean, "ALTER TABLE 'table_08' ADD COLUMN 'c_12' Integer ;");

            Dao<UserHabitSettingBean, String> daoUserHabitSettingBean = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserHabitSettingBean.class);
            // Existing rows in table_09 get NULL in c_17, as no DEFAULT is set.
            execAlter(daoUserHabitSettingBean, "ALTER TABLE 'table_09' ADD COLUMN 'c_17' Integer ;");

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
