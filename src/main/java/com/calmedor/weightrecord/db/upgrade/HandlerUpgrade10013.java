/*
 * Creates the AnalysisLabels and AnalysisFoods tables from their class mappings, each only if it
 * is absent. Both calls share one try block, so a SQLException on the first skips the second, and
 * the error is printed and not rethrown.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.db.table.AnalysisFoods;
import com.calmedor.weightrecord.db.table.AnalysisLabels;
import com.fenvatia.library.db.upgrade.IDatabaseUpgrade;

import java.sql.SQLException;

/**
 * 增加分析标签表、分析食物表
 *
 */
public class HandlerUpgrade10013 implements IDatabaseUpgrade {

    public HandlerUpgrade10013(){
    }

    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, AnalysisLabels.class);
            TableUtils.createTableIfNotExists(connectionSource, AnalysisFoods.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
}
