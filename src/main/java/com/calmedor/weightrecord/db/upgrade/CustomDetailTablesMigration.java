/*
 * Creates the CustomFoodDetail and CustomExerciseDetail tables through ORMLite when they are
 * absent; an SQLException is printed and not rethrown.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.db.table.CustomExerciseDetail;
import com.calmedor.weightrecord.db.table.CustomFoodDetail;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

public class CustomDetailTablesMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, CustomFoodDetail.class);
            // Not reached if the CustomFoodDetail create throws, because both calls share one try
            // block; an existing table is left as it is.
            TableUtils.createTableIfNotExists(connectionSource, CustomExerciseDetail.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
