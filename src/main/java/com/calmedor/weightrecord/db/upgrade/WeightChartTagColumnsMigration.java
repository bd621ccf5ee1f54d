/*
 * Adds Text columns c_15 and c_16 to WeightChart, a Text column c_11 to table_14 and four Integer
 * columns c_07 to c_10 to table_02, using WeightChart, SignCard and WeightTag DAOs from
 * WeightDatabase. connectionSource and the version arguments are not read.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.WeightTag;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

/**
 * Desc: 往表 WeightChart 中，添加字段 c_15 ,  c_16, 往 SignCard 中添加 c_11, weightTag 中添加 7,8,9,10
 */

public class WeightChartTagColumnsMigration implements DatabaseUpgradeListener {
    /**
     * Alters WeightChart, table_14 and then table_02. Each ALTER runs on its own, so one failing
     * ALTER does not skip the others.
     */
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Dao<WeightChart, String> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightChart.class);
            execAlter(dao, "ALTER TABLE 'WeightChart' ADD COLUMN 'c_15' Text ;");
            execAlter(dao, "ALTER TABLE 'WeightChart' ADD COLUMN 'c_16' Text ;");
            // A throw from this getDao2 skips the table_14 and table_02 ALTERs but keeps the
            // WeightChart columns already added.
            Dao<SignCard, String> daoSignCard = WeightDatabase.getInstance(MainApplication.mContext).getDao2(SignCard.class);
            execAlter(daoSignCard, "ALTER TABLE 'table_14' ADD COLUMN 'c_11' Text ;");
            Dao<WeightTag, String> daoWeightTag = WeightDatabase.getInstance(MainApplication.mContext).getDao2(WeightTag.class);
            // DEFAULT 1 fills the new column with 1 in every existing row; c_09 has no DEFAULT, so
            // a row that existed before reads c_07=1, c_08=1, c_09=NULL, c_10=1.
            execAlter(daoWeightTag, "ALTER TABLE 'table_02' ADD COLUMN 'c_07' Integer DEFAULT 1;");
            execAlter(daoWeightTag, "ALTER TABLE 'table_02' ADD COLUMN 'c_08' Integer DEFAULT 1;");
            execAlter(daoWeightTag, "ALTER TABLE 'table_02' ADD COLUMN 'c_09' Integer ;");
            execAlter(daoWeightTag, "ALTER TABLE 'table_02' ADD COLUMN 'c_10' Integer DEFAULT 1;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
