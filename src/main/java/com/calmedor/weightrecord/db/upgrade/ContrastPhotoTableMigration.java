/*
 * Adds a Text column c_17 to WeightChart and then creates the ContrastPhotoBean table if it is
 * missing. Both steps share one try block, and any SQLException is printed rather than rethrown.
 * The version arguments are not read.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.ContrastPhotoBean;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

public class ContrastPhotoTableMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The WeightChart DAO comes from WeightDatabase; the connectionSource argument is used
            // only for the table create below.
            Dao<WeightChart, String> daoWeightChart = WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightChart.class);
            execAlter(daoWeightChart, "ALTER TABLE 'WeightChart' ADD COLUMN 'c_17' Text ;");
            // Still reached if the ALTER throws, for instance when c_17 already exists.
            TableUtils.createTableIfNotExists(connectionSource, ContrastPhotoBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
       
    }
}
