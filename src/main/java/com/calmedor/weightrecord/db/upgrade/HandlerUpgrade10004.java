/*
 * Creates the SignCard table from its ORMLite class mapping if it does not exist yet, and prints
 * any SQLException instead of passing it to the caller.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.db.SignCard;
import com.fenvatia.library.db.upgrade.IDatabaseUpgrade;

import java.sql.SQLException;

/**
 * 签到卡片表更新
 *
 */
public class HandlerUpgrade10004 implements IDatabaseUpgrade {

    public HandlerUpgrade10004(){
    }

    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // An existing table is left unchanged, so rerunning keeps its rows.
            TableUtils.createTableIfNotExists(connectionSource, SignCard.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
