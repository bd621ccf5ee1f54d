/*
 * Adds an Integer c_11 and a Text c_12 to WeightChart, then creates the WeightTag table through
 * connectionSource if it is missing. The version arguments are not read, and any SQLException is
 * printed rather than rethrown.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.WeightTag;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

/**
 * WeightChart 增加 c_11、c_12 字段，新建 WeightTag 表
 */

public class WeightTagTableMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // If getDao2 below throws, neither ALTER nor the WeightTag create runs.
        try {
            // The DAO is for UserBaseModel, but the ALTER text itself names WeightChart as the
            // table to change.
            Dao<UserBaseModel, String> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserBaseModel.class);
            execAlter(dao, "ALTER TABLE 'WeightChart' ADD COLUMN 'c_11' Integer ;");
            execAlter(dao, "ALTER TABLE 'WeightChart' ADD COLUMN 'c_12' Text ;");
            // Runs after both ALTERs; a failing ALTER does not stop this table being created.
            TableUtils.createTableIfNotExists(connectionSource, WeightTag.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
