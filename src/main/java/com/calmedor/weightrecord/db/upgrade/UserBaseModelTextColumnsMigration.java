/*
 * Adds two Text columns to table_01, c_19 and then c_18, through a UserBaseModel DAO from
 * WeightDatabase. The version arguments and connectionSource are not read.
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

public class UserBaseModelTextColumnsMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // If getDao2 throws, neither ALTER runs and the catch prints the error.
            Dao<UserBaseModel, String> daoUserBaseModel = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserBaseModel.class);
            execAlter(daoUserBaseModel, "ALTER TABLE 'table_01' ADD COLUMN 'c_19' Text ;");
            // Added after c_19, so it becomes the later of the two new columns; existing rows hold
            // NULL in both.
            execAlter(daoUserBaseModel, "ALTER TABLE 'table_01' ADD COLUMN 'c_18' Text ;");
        } catch (SQLException e) {
            // A throw on c_19 does not stop c_18 being added. The error is only printed.
            e.printStackTrace();
        }
    }
}
