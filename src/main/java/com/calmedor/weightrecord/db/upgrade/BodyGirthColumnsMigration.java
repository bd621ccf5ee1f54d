/*
 * Adds three Float columns, c_10 to c_12, to table_05 through a BodyGirth DAO taken from
 * WeightDatabase rather than from the connectionSource passed in. The version arguments are not
 * read, so the same three statements run on every call.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

/**
 * 圍度表  增加三个字段
 */

public class BodyGirthColumnsMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            Dao<BodyGirth, String> daoBodyGirth = WeightDatabase.getInstance(MainApplication.mContext).getDao2(BodyGirth.class);
            // Existing rows get NULL in each new Float column, as no DEFAULT is given.
            execAlter(daoBodyGirth, "ALTER TABLE 'table_05' ADD COLUMN 'c_10' Float ;");
            execAlter(daoBodyGirth, "ALTER TABLE 'table_05' ADD COLUMN 'c_11' Float ;");
            execAlter(daoBodyGirth, "ALTER TABLE 'table_05' ADD COLUMN 'c_12' Float ;");
        } catch (SQLException e) {
            // A failing ALTER does not skip the ones after it. The error is printed and the
            // upgrade continues.
            e.printStackTrace();
        }
    }
}
