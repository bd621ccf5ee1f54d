/*
 * Adds six Text columns, caloryType, customCalory, ratioType, carbohydrateRatio, fatRatio and
 * proteinRatio, to table_10 through a DietPlanBean DAO from WeightDatabase. The version arguments
 * are not read, and any SQLException is printed instead of rethrown.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

public class DietPlanColumnsMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Declared before the try but used only inside it; if getDao2 throws, no ALTER runs.
        Dao<DietPlanBean, String> daoDietPlan = null;
        try {
            daoDietPlan = WeightDatabase.getInstance(MainApplication.mContext).getDao2(DietPlanBean.class);
            // Each ALTER runs on its own: a throw at one column does not skip the later ones, and
            // the exception is only printed.
            execAlter(daoDietPlan, "ALTER TABLE 'table_10' ADD COLUMN caloryType Text ;");
            execAlter(daoDietPlan, "ALTER TABLE 'table_10' ADD COLUMN customCalory Text ;");
            execAlter(daoDietPlan, "ALTER TABLE 'table_10' ADD COLUMN ratioType Text ;");
            execAlter(daoDietPlan, "ALTER TABLE 'table_10' ADD COLUMN carbohydrateRatio Text ;");
            execAlter(daoDietPlan, "ALTER TABLE 'table_10' ADD COLUMN fatRatio Text ;");
            // Each added column holds NULL in existing rows, since none of these statements gives
            // a DEFAULT.
            execAlter(daoDietPlan, "ALTER TABLE 'table_10' ADD COLUMN proteinRatio Text ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
