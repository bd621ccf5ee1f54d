package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.DBHelper;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightChart;
import com.fenvatia.library.db.upgrade.IDatabaseUpgrade;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

/**
 * 创建用户信息表，体重图表新增字段
 *
 */
public class HandlerUpgrade10001 implements IDatabaseUpgrade {

    public HandlerUpgrade10001(){
    }

    /**
     * The version arguments are not read, so the same statements run whatever oldVersion and
     * newVersion are passed.
     */
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // This step does nothing if the table already exists, so a repeat run does not fail
            // here.
            TableUtils.createTableIfNotExists(connectionSource, UserBaseModel.class);
            Dao<WeightChart, Integer> weightChartDao = DBHelper.getInstance(MainApplication.mContext).getDao(WeightChart.class);
            // Existing rows hold NULL in each new column. SQLite rejects adding a column the table
            // already has; each ALTER runs on its own, so a failure is printed and the rest still run.
            execAlter(weightChartDao, "ALTER TABLE 'WeightChart' ADD COLUMN 'dateNum' Integer ;");
            execAlter(weightChartDao, "ALTER TABLE 'WeightChart' ADD COLUMN 'weightId' Integer ;");
            execAlter(weightChartDao, "ALTER TABLE 'WeightChart' ADD COLUMN 'isSyno' Integer ;");
            execAlter(weightChartDao, "ALTER TABLE 'WeightChart' ADD COLUMN 'updateTime' date ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
