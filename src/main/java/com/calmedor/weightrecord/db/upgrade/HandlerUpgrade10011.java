/*
 * Adds a FLOAT column named fat to WeightChart with one raw ALTER through the WeightChart DAO, and
 * any SQLException is printed and swallowed.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.DBHelper;
import com.calmedor.weightrecord.db.WeightChart;
import com.fenvatia.library.db.upgrade.IDatabaseUpgrade;

import java.sql.SQLException;

/**
 * 体重表增加体脂率
 *
 */
public class HandlerUpgrade10011 implements IDatabaseUpgrade {

    public HandlerUpgrade10011(){
    }

    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Dao<WeightChart, Integer> weightChartDao = DBHelper.getInstance(MainApplication.mContext).getDao(WeightChart.class);
            // Earlier weight rows hold NULL in fat, since no DEFAULT is given. A second run throws
            // on the duplicate column, and that error is only printed.
            weightChartDao.executeRaw("ALTER TABLE 'WeightChart' ADD COLUMN 'fat' FLOAT ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
