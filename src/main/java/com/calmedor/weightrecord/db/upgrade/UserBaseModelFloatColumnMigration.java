/*
 * Adds a Float column c_10 to table_01 with one raw ALTER run through a UserBaseModel DAO from
 * WeightDatabase; the version arguments are not read.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

/**
 * userBaseModel 增加一个字段  c_10
 */

public class UserBaseModelFloatColumnMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Dao<UserBaseModel, String> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserBaseModel.class);
            // Existing rows get NULL here; if c_10 already exists SQLite rejects the statement and
            // the catch prints the error.
            dao.executeRaw("ALTER TABLE 'table_01' ADD COLUMN 'c_10' Float ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
