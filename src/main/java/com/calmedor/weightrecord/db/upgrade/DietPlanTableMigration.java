/*
 * Adds an Integer column c_20 to table_01, then creates the SignCard and DietPlanBean tables if
 * they are missing, each step group in its own try block that prints any SQLException.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

public class DietPlanTableMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Declared outside the try but used only inside it; the DAO comes from WeightDatabase, not
        // from connectionSource.
        Dao<UserBaseModel, String> daoUserBaseModel = null;
        try {
            daoUserBaseModel = WeightDatabase.getInstance(MainApplication.mContext).getDao2(UserBaseModel.class);
            // On a second run SQLite rejects the duplicate c_20 and the error goes to the catch
            // below.
            daoUserBaseModel.executeRaw("ALTER TABLE 'table_01' ADD COLUMN 'c_20' Integer ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            // Reached, like the next line, even when the ALTER above throws. It is a
            // no-op if SignCard already exists.
            TableUtils.createTableIfNotExists(connectionSource, SignCard.class);
            // Skipped if the SignCard create throws.
            TableUtils.createTableIfNotExists(connectionSource, DietPlanBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
