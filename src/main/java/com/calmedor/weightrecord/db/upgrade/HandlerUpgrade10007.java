/*
 * Creates the BodyGirth table, then adds a Text column c_10 to table_03 through the SignCard DAO.
 * Each step has its own try block, so a failure while creating the table still lets the ALTER run,
 * and errors are only printed.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.DBHelper;
import com.calmedor.weightrecord.db.SignCard;
import com.fenvatia.library.db.upgrade.IDatabaseUpgrade;

import java.sql.SQLException;

/**
 * 创建围度表，签到卡片表新增字段
 *
 */
public class HandlerUpgrade10007 implements IDatabaseUpgrade {

    public HandlerUpgrade10007(){
    }

    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, BodyGirth.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            Dao<SignCard, Integer> chartDao = DBHelper.getInstance(MainApplication.mContext).getDao(SignCard.class);
            // Existing rows read NULL in c_10. If the column already exists, executeRaw throws,
            // and the catch below prints the error.
            chartDao.executeRaw("ALTER TABLE 'table_03' ADD COLUMN 'c_10' Text ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
