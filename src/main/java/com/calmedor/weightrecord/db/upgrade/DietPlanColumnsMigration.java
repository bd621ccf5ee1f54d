package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

public class DietPlanColumnsMigration implements DatabaseUpgradeListener {
    /**
     * Adds six Text columns to table_10. Old rows read NULL in each until written.
     */
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Dao<DietPlanBean, String> daoDietPlan = null;
        try {
            daoDietPlan = WeightDatabase.getInstance(MainApplication.mContext).getDao2(DietPlanBean.class);
            // Order matters on failure: a throw at one column skips all later ones, and the
            // exception is only printed.
            daoDietPlan.executeRaw("ALTER TABLE 'table_10' ADD COLUMN caloryType Text ;");
            daoDietPlan.executeRaw("ALTER TABLE 'table_10' ADD COLUMN customCalory Text ;");
            daoDietPlan.executeRaw("ALTER TABLE 'table_10' ADD COLUMN ratioType Text ;");
            daoDietPlan.executeRaw("ALTER TABLE 'table_10' ADD COLUMN carbohydrateRatio Text ;");
            daoDietPlan.executeRaw("ALTER TABLE 'table_10' ADD COLUMN fatRatio Text ;");
            daoDietPlan.executeRaw("ALTER TABLE 'table_10' ADD COLUMN proteinRatio Text ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
