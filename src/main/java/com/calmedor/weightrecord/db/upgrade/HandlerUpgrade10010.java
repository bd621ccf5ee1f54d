/*
 * Adds one Integer column, c_14, to table_01 with a raw ALTER through the UserBaseModel DAO. Any
 * SQLException is printed and the upgrade goes on.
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
 * 用户信息表字段增加
 */
public class HandlerUpgrade10010 implements IDatabaseUpgrade {

    public HandlerUpgrade10010(){
    }

    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Dao<UserBaseModel, Integer> userBaseModelDao = DBHelper.getInstance(MainApplication.mContext).getDao(UserBaseModel.class);
            // Rows already in table_01 hold NULL in c_14 because no DEFAULT is given. If c_14
            // already exists, this throws and only the printed error results.
            userBaseModelDao.executeRaw("ALTER TABLE 'table_01' ADD COLUMN 'c_14' Integer ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
