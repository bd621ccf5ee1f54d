/*
 * Creates the BodyGirth table if it is missing, then adds a Text column c_10 to table_14 through a
 * SignCard DAO. The two steps sit in separate try blocks, so a failure in the first still lets the
 * second run.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

/**
 * 新增  記錄圍度的表 BodyGirth，SignCard 增加 c_10 字段
 */

public class BodyGirthTableMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, BodyGirth.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Dao<SignCard, String> daoSignCard;
        try {
            daoSignCard = WeightDatabase.getInstance(MainApplication.mContext).getDao2(SignCard.class);
            // If c_10 already exists, SQLite rejects this statement and the error lands in the
            // catch below.
            daoSignCard.executeRaw("ALTER TABLE 'table_14' ADD COLUMN 'c_10' Text ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
