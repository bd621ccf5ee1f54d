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
 * userbase表新增字段
 *
 */
public class HandlerUpgrade10017 implements IDatabaseUpgrade {

    public HandlerUpgrade10017() {
    }

    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Dao<UserBaseModel, Integer> userBaseModelDao = DBHelper.getInstance(MainApplication.mContext).getDao(UserBaseModel.class);
            // c_19 is added before c_18, so it comes first in the table's column order. Both start
            // as NULL on existing rows, and if c_19 fails, c_18 is still added.
            execAlter(userBaseModelDao, "ALTER TABLE 'table_01' ADD COLUMN 'c_19' Text ;");
            execAlter(userBaseModelDao, "ALTER TABLE 'table_01' ADD COLUMN 'c_18' Text ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
