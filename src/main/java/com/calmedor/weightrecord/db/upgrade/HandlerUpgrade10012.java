/*
 * Adds two Text columns to WeightChart, one Text column to table_03 through the SignCard DAO, and
 * four Integer columns to table_02 through the WeightTag DAO. Each DAO is fetched just before the
 * statements that use it. A SQLException that escapes, such as one from fetching a DAO, reaches
 * the catch, is printed, and skips the statements after it.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.DBHelper;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightTag;
import com.fenvatia.library.db.upgrade.IDatabaseUpgrade;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

/**
 * 体重图表、签到卡片表新增字段
 *  标签表新增带默认值的字段
 */
public class HandlerUpgrade10012 implements IDatabaseUpgrade {

    public HandlerUpgrade10012(){
    }

    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Dao<WeightChart, Integer> weightChartDao = DBHelper.getInstance(MainApplication.mContext).getDao(WeightChart.class);
            // Each of the seven ALTERs runs on its own, so one failing ALTER does not skip
            // the others.
            execAlter(weightChartDao, "ALTER TABLE 'WeightChart' ADD COLUMN 'c_15' Text ;");
            execAlter(weightChartDao, "ALTER TABLE 'WeightChart' ADD COLUMN 'c_16' Text ;");
            Dao<SignCard, Integer> signCardDao = DBHelper.getInstance(MainApplication.mContext).getDao(SignCard.class);
            execAlter(signCardDao, "ALTER TABLE 'table_03' ADD COLUMN 'c_11' Text ;");
            Dao<WeightTag, Integer> weightTagDao = DBHelper.getInstance(MainApplication.mContext).getDao(WeightTag.class);
            // With DEFAULT 1, rows already in table_02 read 1 in this column and in c_08 and c_10.
            // c_09 has no default and reads NULL, so an existing tag row ends up as c_07=1,
            // c_08=1, c_09=NULL, c_10=1.
            execAlter(weightTagDao, "ALTER TABLE 'table_02' ADD COLUMN 'c_07' Integer DEFAULT 1;");
            execAlter(weightTagDao, "ALTER TABLE 'table_02' ADD COLUMN 'c_08' Integer DEFAULT 1;");
            execAlter(weightTagDao, "ALTER TABLE 'table_02' ADD COLUMN 'c_09' Integer ;");
            execAlter(weightTagDao, "ALTER TABLE 'table_02' ADD COLUMN 'c_10' Integer DEFAULT 1;");

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
