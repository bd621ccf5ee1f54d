/*
 * Adds one Float column, c_10, to table_01 with a single raw ALTER run through the UserBaseModel
 * DAO, and any SQLException is printed rather than passed to the caller.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.DBHelper;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.fenvatia.library.db.upgrade.IDatabaseUpgrade;

import java.sql.SQLException;

/**
 * 用户信息表新增字段
 *
 */
public class HandlerUpgrade10002 implements IDatabaseUpgrade {

    public HandlerUpgrade10002(){
    }

    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Dao<UserBaseModel, Integer> userBaseModelDao = DBHelper.getInstance(MainApplication.mContext).getDao(UserBaseModel.class);
            // Existing rows hold NULL in c_10 because no DEFAULT is given. If the column is
            // already there, executeRaw throws and the catch below only prints it.
            userBaseModelDao.executeRaw("ALTER TABLE 'table_01' ADD COLUMN 'c_10' Float ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
