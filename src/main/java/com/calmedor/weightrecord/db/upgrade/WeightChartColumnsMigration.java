package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

/**
 * 新建 UserBaseModel 表，WeightChart 增加 dateNum、weightId、isSyno、updateTime 字段
 */

public class WeightChartColumnsMigration implements DatabaseUpgradeListener {

    /**
     * Creates the UserBaseModel table, then adds four columns to WeightChart. Existing rows get
     * NULL in each new column.
     */
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Runs first, so this table exists even if a later ALTER throws. It is a no-op when
            // the table is already there.
            TableUtils.createTableIfNotExists(connectionSource, UserBaseModel.class);
            Dao<WeightChart, String> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightChart.class);
            // Each ALTER runs on its own, so a failure is printed and the rest still run.
            execAlter(dao, "ALTER TABLE 'WeightChart' ADD COLUMN 'dateNum' Integer ;");
            execAlter(dao, "ALTER TABLE 'WeightChart' ADD COLUMN 'weightId' Integer ;");
            execAlter(dao, "ALTER TABLE 'WeightChart' ADD COLUMN 'isSyno' Integer ;");
            execAlter(dao, "ALTER TABLE 'WeightChart' ADD COLUMN 'updateTime' date ;");
        } catch (SQLException e) {
            // The error is only printed and the upgrade goes on.
            e.printStackTrace();
        }
    }

}
