/*
 * Creates the UserHabitBean and UserHabitSettingBean tables from their ORMLite class mappings when
 * they do not exist. Both calls share one try block, so a SQLException while creating the first
 * means the second is not attempted. Errors are printed, not rethrown.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.fenvatia.library.db.upgrade.IDatabaseUpgrade;

import java.sql.SQLException;

/**
 * 增加用户习惯表、用户习惯设置表
 *
 */
public class HandlerUpgrade10014 implements IDatabaseUpgrade {

    public HandlerUpgrade10014() {
    }

    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, UserHabitBean.class);
            TableUtils.createTableIfNotExists(connectionSource, UserHabitSettingBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
