/*
 * Adds columns c_11 (Integer) and c_12 (Text) to WeightChart through execAlter, then creates the
 * WeightTag table from its ORMLite class mapping if it is missing. Each step has its own try
 * block, and SQLExceptions are printed, not rethrown.
 */
package com.calmedor.weightrecord.db.upgrade;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.DBHelper;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightTag;
import com.fenvatia.library.db.upgrade.IDatabaseUpgrade;

import java.sql.SQLException;

import static com.calmedor.weightrecord.db.upgrade.UpgradeSql.execAlter;

/**
 * 体重图表新增字段，创建标签表
 *
 */
public class HandlerUpgrade10003 implements IDatabaseUpgrade {

    public HandlerUpgrade10003(){
    }

    @Override
    public void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Fetching the DAO can itself throw SQLException, and that skips both ALTERs.
            Dao<UserBaseModel, Integer> userBaseModelDao = DBHelper.getInstance(MainApplication.mContext).getDao(UserBaseModel.class);
            // The WeightTag table below is created even if either ALTER fails.
            execAlter(userBaseModelDao, "ALTER TABLE 'WeightChart' ADD COLUMN 'c_11' Integer ;");
            execAlter(userBaseModelDao, "ALTER TABLE 'WeightChart' ADD COLUMN 'c_12' Text ;");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            // An existing WeightTag table is left unchanged, so rerunning this step neither fails
            // nor drops rows.
            TableUtils.createTableIfNotExists(connectionSource, WeightTag.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
