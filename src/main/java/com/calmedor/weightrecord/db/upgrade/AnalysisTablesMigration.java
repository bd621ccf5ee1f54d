/*
 * Creates the AnalysisLabels and AnalysisFoods tables through ORMLite when they are missing, and
 * prints any SQL error instead of passing it on.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.db.table.AnalysisFoods;
import com.calmedor.weightrecord.db.table.AnalysisLabels;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;

public class AnalysisTablesMigration implements DatabaseUpgradeListener {
    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, AnalysisLabels.class);
            // Skipped if the AnalysisLabels create throws, because both calls share one try block;
            // an existing table is left as it is.
            TableUtils.createTableIfNotExists(connectionSource, AnalysisFoods.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
