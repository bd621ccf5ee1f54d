package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.DBHelper;
import com.fenvatia.library.db.upgrade.IDatabaseUpgrade;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

/**
 * 围度表新增字段
 *
 */
public class HandlerUpgrade10008 implements IDatabaseUpgrade {

    public HandlerUpgrade10008(){
    }

    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Dao<BodyGirth, Integer> bodyGirthDao = DBHelper.getInstance(MainApplication.mContext).getDao(BodyGirth.class);
            // The three Float columns are added in order c_10, c_11, c_12. Existing rows hold NULL
            // in each, and a failing statement does not skip the ones after it.
            execAlter(bodyGirthDao, "ALTER TABLE 'table_05' ADD COLUMN 'c_10' Float ;");
            execAlter(bodyGirthDao, "ALTER TABLE 'table_05' ADD COLUMN 'c_11' Float ;");
            execAlter(bodyGirthDao, "ALTER TABLE 'table_05' ADD COLUMN 'c_12' Float ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
