/*
 * Adds a FLOAT column named fat to WeightChart with one raw ALTER through a WeightChart DAO from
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

public class WeightChartFatColumnMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Dao<WeightChart, String> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightChart.class);
            // Existing rows get NULL for fat; a duplicate column makes SQLite reject this and the
            // catch prints it.
            dao.executeRaw("ALTER TABLE 'WeightChart' ADD COLUMN 'fat' FLOAT ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
