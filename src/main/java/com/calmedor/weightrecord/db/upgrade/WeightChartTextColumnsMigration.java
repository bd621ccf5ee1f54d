/*
 * Adds two Text columns, c_13 and then c_14, to WeightChart through a WeightChart DAO from
 * WeightDatabase; connectionSource and the version arguments are not read.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

/**
 * WeightChart 增加两个字段 c_13、c_14
 */

public class WeightChartTextColumnsMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // If getDao2 throws, neither ALTER runs.
            Dao<WeightChart, String> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightChart.class);
            execAlter(dao, "ALTER TABLE 'WeightChart' ADD COLUMN 'c_13' Text ;");
            // Added after c_13, and like it holds NULL in rows that existed before the ALTER.
            execAlter(dao, "ALTER TABLE 'WeightChart' ADD COLUMN 'c_14' Text ;");
        } catch (SQLException e) {
            // If c_13 fails, c_14 is still attempted. The exception is only printed.
            e.printStackTrace();
        }
    }
}
