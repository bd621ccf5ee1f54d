/*
 * Creates the UserTargetProgress table from its ORMLite class mapping when it is absent. A
 * SQLException is printed and not rethrown, so the upgrade continues.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.db.UserTargetProgress;
import com.fenvatia.library.db.upgrade.IDatabaseUpgrade;

import java.sql.SQLException;

/**
 * 创建用户目标进度表
 *
 */
public class HandlerUpgrade10006 implements IDatabaseUpgrade {

    public HandlerUpgrade10006(){
    }

    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // If the table exists, nothing is created or changed.
            TableUtils.createTableIfNotExists(connectionSource, UserTargetProgress.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
