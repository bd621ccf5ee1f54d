/*
 * Creates the UserHabitBean and UserHabitSettingBean tables through ORMLite when absent, leaving
 * existing tables untouched; the version numbers are ignored.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

public class UserHabitTablesMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, UserHabitBean.class);
            // Not reached if the UserHabitBean create throws, because both creates share one try;
            // the error is only printed.
            TableUtils.createTableIfNotExists(connectionSource, UserHabitSettingBean.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
