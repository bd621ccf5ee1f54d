package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.DBHelper;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.fenvatia.library.db.upgrade.IDatabaseUpgrade;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

/**
 * 更新user表
 *
 */
public class HandlerUpgrade10005 implements IDatabaseUpgrade {

    public HandlerUpgrade10005(){
    }

    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Dao<UserBaseModel, Integer> userBaseModelDao = DBHelper.getInstance(MainApplication.mContext).getDao(UserBaseModel.class);
            // Columns are appended in the order listed, so c_13 comes before c_12. Existing rows
            // hold NULL in all three, and a failure on one does not skip the others.
            execAlter(userBaseModelDao, "ALTER TABLE 'table_01' ADD COLUMN 'c_11' Integer ;");
            execAlter(userBaseModelDao, "ALTER TABLE 'table_01' ADD COLUMN 'c_13' Integer ;");
            execAlter(userBaseModelDao, "ALTER TABLE 'table_01' ADD COLUMN 'c_12' Integer ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
