/*
 * Creates the UserTargetProgress table through ORMLite if it does not exist, whatever the version
 * numbers, and prints any SQLException instead of rethrowing it.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.db.UserTargetProgress;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

/**
 * 新增表 ： UserTargetProgress
 */

public class UserTargetProgressTableMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // An existing UserTargetProgress table is kept with its rows.
            TableUtils.createTableIfNotExists(connectionSource, UserTargetProgress.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
