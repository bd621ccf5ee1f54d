/*
 * Adds four Text columns, c_21 to c_24, to table_01 in numeric order through a UserBaseModel DAO
 * from WeightDatabase. The version arguments and connectionSource are not read, so the same four
 * statements run on each call.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

public class UserBaseModelTextColumnsMigration2 implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // If fetching the DAO throws, no column is added.
            Dao<UserBaseModel, String> daoUserBaseModel = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserBaseModel.class);
            execAlter(daoUserBaseModel, "ALTER TABLE 'table_01' ADD COLUMN 'c_21' Text ;");
            execAlter(daoUserBaseModel, "ALTER TABLE 'table_01' ADD COLUMN 'c_22' Text ;");
            execAlter(daoUserBaseModel, "ALTER TABLE 'table_01' ADD COLUMN 'c_23' Text ;");
            // No DEFAULT is given, so existing rows hold NULL in all four new columns.
            execAlter(daoUserBaseModel, "ALTER TABLE 'table_01' ADD COLUMN 'c_24' Text ;");
        } catch (SQLException e) {
            // A throw at one column still lets the later ones be added. Nothing is rethrown.
            e.printStackTrace();
        }
    }
}
