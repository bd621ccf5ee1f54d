/*
 * Creates the SignCard table through ORMLite if it is absent, ignoring the version numbers; an
 * existing table is left untouched and any SQLException is only printed.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.db.SignCard;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

public class SignCardTableMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, SignCard.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
