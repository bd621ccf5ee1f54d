/*
 * Adds a Text column c_18 to WeightChart, then makes sure the SignCard and Fat tables exist. All
 * three steps share one try block, so an SQLException from a create stops what follows and is only
 * printed.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.bean.Fat;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

public class FatTableMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The DAO comes from WeightDatabase; connectionSource is used only by the two table
            // creates.
            Dao<WeightChart, String> daoWeightChart = WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightChart.class);
            execAlter(daoWeightChart, "ALTER TABLE 'WeightChart' ADD COLUMN 'c_18' Text ;");
            // Both creates still run when the ALTER throws. The SignCard create is a no-op if
            // that table exists.
            TableUtils.createTableIfNotExists(connectionSource, SignCard.class);
            // Skipped if the SignCard create throws; an existing Fat table is left untouched.
            TableUtils.createTableIfNotExists(connectionSource, Fat.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
