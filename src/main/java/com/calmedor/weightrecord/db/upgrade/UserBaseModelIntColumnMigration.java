/*
 * Adds an Integer column c_14 to table_01 in a single raw ALTER through a UserBaseModel DAO; the
 * version arguments and connectionSource are not used.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

/**
 * UserBaseModel 增加一个字段 c_14
 */

public class UserBaseModelIntColumnMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // A repeat run fails on the duplicate column and only prints the error.
            WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserBaseModel.class).executeRaw("ALTER TABLE 'table_01' ADD COLUMN 'c_14' Integer ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
