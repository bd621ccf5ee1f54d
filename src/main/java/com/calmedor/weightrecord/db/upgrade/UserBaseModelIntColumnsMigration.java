/*
 * Adds three Integer columns to table_01 through a UserBaseModel DAO from WeightDatabase, in the
 * order c_11, c_13, c_12. The version arguments and connectionSource are not read.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

/**
 * userBaseModel 增加 三个字段
 */

public class UserBaseModelIntColumnsMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // If getDao2 throws, none of the three ALTERs is attempted.
            Dao<UserBaseModel, String> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserBaseModel.class);
            execAlter(dao, "ALTER TABLE 'table_01' ADD COLUMN 'c_11' Integer ;");
            // c_13 is added before c_12, so the new columns sit at the end of table_01 in the
            // order c_11, c_13, c_12.
            execAlter(dao, "ALTER TABLE 'table_01' ADD COLUMN 'c_13' Integer ;");
            execAlter(dao, "ALTER TABLE 'table_01' ADD COLUMN 'c_12' Integer ;");
        } catch (SQLException e) {
            // A throw from one ALTER does not skip the ones after it. The error is only printed.
            e.printStackTrace();
        }
    }
}
