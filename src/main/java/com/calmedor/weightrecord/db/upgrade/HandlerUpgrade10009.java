package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.DBHelper;
import com.calmedor.weightrecord.db.WeightChart;
import com.fenvatia.library.db.upgrade.IDatabaseUpgrade;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

/**
 * 体重图表新增字段
 */
public class HandlerUpgrade10009 implements IDatabaseUpgrade {

    public HandlerUpgrade10009(){
    }

    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Dao<WeightChart, Integer> weightChartDao = DBHelper.getInstance(MainApplication.mContext).getDao(WeightChart.class);
            // Both Text columns start as NULL on existing rows. If c_13 already exists, the error
            // is printed and c_14 is still added in this run.
            execAlter(weightChartDao, "ALTER TABLE 'WeightChart' ADD COLUMN 'c_13' Text ;");
            execAlter(weightChartDao, "ALTER TABLE 'WeightChart' ADD COLUMN 'c_14' Text ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
