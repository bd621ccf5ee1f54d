package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Runs one ALTER of an upgrade step on its own, so a failing ALTER (a column the table already
 * has) is only printed and the step's later ALTERs still run.
 */
final class UpgradeSql {

    private UpgradeSql() {
    }

    static void execAlter(Dao<?, ?> dao, String sql) {
        try {
            dao.executeRaw(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
