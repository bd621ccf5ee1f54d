/*
 * Sets up the app's single ORMLite database through the shared DatabaseHelper. The constructor
 * names the database, sets its version, registers itself as schema listener and adds the table and
 * column migrations keyed by version. onCreateSchema creates every entity table that is missing,
 * and onVersionMismatch drops a subset of tables and rebuilds the schema through that same method.
 * getDao2 and getDao hand out ORMLite DAOs from the helper.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.common.bean.FastingRecordBean;
import com.calmedor.weightrecord.common.bean.Fat;
import com.calmedor.weightrecord.common.bean.FoodLibBean;
import com.calmedor.weightrecord.common.bean.FoodPictureBean;
import com.calmedor.weightrecord.common.bean.ResponseCacheBean;
import com.calmedor.weightrecord.common.bean.SignRecipesBean;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.db.table.AnalysisFoods;
import com.calmedor.weightrecord.db.table.AnalysisLabels;
import com.calmedor.weightrecord.db.table.CustomExerciseDetail;
import com.calmedor.weightrecord.db.table.CustomFoodDetail;
import com.calmedor.weightrecord.db.upgrade.AnalysisTablesMigration;
import com.calmedor.weightrecord.db.upgrade.BodyGirthColumnsMigration;
import com.calmedor.weightrecord.db.upgrade.BodyGirthTableMigration;
import com.calmedor.weightrecord.db.upgrade.ContrastPhotoTableMigration;
import com.calmedor.weightrecord.db.upgrade.CustomDetailTablesMigration;
import com.calmedor.weightrecord.db.upgrade.DietPlanColumnsMigration;
import com.calmedor.weightrecord.db.upgrade.DietPlanTableMigration;
import com.calmedor.weightrecord.db.upgrade.FatTableMigration;
import com.calmedor.weightrecord.db.upgrade.SignCardTableMigration;
import com.calmedor.weightrecord.db.upgrade.UserBaseModelFloatColumnMigration;
import com.calmedor.weightrecord.db.upgrade.UserBaseModelIntColumnMigration;
import com.calmedor.weightrecord.db.upgrade.UserBaseModelIntColumnsMigration;
import com.calmedor.weightrecord.db.upgrade.UserBaseModelTextColumnsMigration;
import com.calmedor.weightrecord.db.upgrade.UserBaseModelTextColumnsMigration2;
import com.calmedor.weightrecord.db.upgrade.UserHabitColumnsMigration;
import com.calmedor.weightrecord.db.upgrade.UserHabitTablesMigration;
import com.calmedor.weightrecord.db.upgrade.UserTargetProgressTableMigration;
import com.calmedor.weightrecord.db.upgrade.WeightChartColumnsMigration;
import com.calmedor.weightrecord.db.upgrade.WeightChartFatColumnMigration;
import com.calmedor.weightrecord.db.upgrade.WeightChartTagColumnsMigration;
import com.calmedor.weightrecord.db.upgrade.WeightChartTextColumnsMigration;
import com.calmedor.weightrecord.db.upgrade.WeightTagTableMigration;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;
import com.fenvatia.library.dao.DatabaseHelper;

import java.sql.SQLException;

public class WeightDatabase implements DatabaseHelper.SchemaListener {
    public static final String TABLE_01 = "table_01";
    public static final String WEIGHT_CHART_TABLE = "WeightChart";  // 体重
    public static final String TABLE_02 = "table_02";  // 体重标签
    public static final String TABLE_04 = "table_04";
    public static final String TABLE_05 = "table_05";  // 三围
    public static final String TABLE_06 = "table_06";
    public static final String TABLE_07 = "table_07";
    public static final String TABLE_08 = "table_08";
    public static final String TABLE_09 = "table_09";
    public static final String TABLE_10 = "table_10";
    public static final String TABLE_11 = "table_11";  // 对比照片
    public static final String TABLE_12 = "table_12";
    public static final String TABLE_13 = "table_13";
    public static final String TABLE_14 = "table_14";
    public static final String TABLE_15 = "table_15";

    /**
     * Obtained once in the constructor; every DAO and the connection come from it.
     */
    private DatabaseHelper dbHelper;
    /**
     * Used by dropAllTables; onCreateSchema uses the connection passed to it instead.
     */
    ConnectionSource connectionSource;

    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static WeightDatabase instance = null;

    private WeightDatabase(Context context) {
        // databaseName and databaseVersion are static on DatabaseHelper and are assigned before
        // its getInstance, so they are already set when the helper instance is obtained.
        DatabaseHelper.databaseName = "weightChart";
        // Raising this version goes together with registering a migration below; the highest key
        // registered so far, 10023, is one below 10024.
        DatabaseHelper.databaseVersion = 10024;
        dbHelper = DatabaseHelper.getInstance(context);
        // Registering this object sends the helper's onCreateSchema and onVersionMismatch
        // callbacks back here.
        dbHelper.setListener(this);
        connectionSource = dbHelper.getConnectionSource();
        // Each migration is registered under its version key, and the helper is fetched again
        // through getInstance on each line rather than through dbHelper.
        DatabaseHelper.getInstance(context).addMigration(10000, new WeightChartColumnsMigration());
        DatabaseHelper.getInstance(context).addMigration(10001, new UserBaseModelFloatColumnMigration());
        DatabaseHelper.getInstance(context).addMigration(10002, new WeightTagTableMigration());
        DatabaseHelper.getInstance(context).addMigration(10003, new SignCardTableMigration());
        DatabaseHelper.getInstance(context).addMigration(10004, new UserBaseModelIntColumnsMigration());
        DatabaseHelper.getInstance(context).addMigration(10005, new UserTargetProgressTableMigration());
        DatabaseHelper.getInstance(context).addMigration(10006, new BodyGirthTableMigration());
        DatabaseHelper.getInstance(context).addMigration(10007, new BodyGirthColumnsMigration());
        DatabaseHelper.getInstance(context).addMigration(10008, new WeightChartTextColumnsMigration());
        DatabaseHelper.getInstance(context).addMigration(10009, new UserBaseModelIntColumnMigration());
        DatabaseHelper.getInstance(context).addMigration(10010, new WeightChartFatColumnMigration());
        DatabaseHelper.getInstance(context).addMigration(10011, new WeightChartTagColumnsMigration());
        DatabaseHelper.getInstance(context).addMigration(10012, new AnalysisTablesMigration());
        DatabaseHelper.getInstance(context).addMigration(10013, new UserHabitTablesMigration());
        DatabaseHelper.getInstance(context).addMigration(10014, new UserHabitColumnsMigration());
        DatabaseHelper.getInstance(context).addMigration(10015, new UserBaseModelTextColumnsMigration());
        DatabaseHelper.getInstance(context).addMigration(10016, new UserBaseModelTextColumnsMigration());
        DatabaseHelper.getInstance(context).addMigration(10017, new DietPlanTableMigration());
        DatabaseHelper.getInstance(context).addMigration(10019, new ContrastPhotoTableMigration());
        DatabaseHelper.getInstance(context).addMigration(10020, new CustomDetailTablesMigration());
        DatabaseHelper.getInstance(context).addMigration(10021, new FatTableMigration());
        DatabaseHelper.getInstance(context).addMigration(10022, new UserBaseModelTextColumnsMigration2());
        DatabaseHelper.getInstance(context).addMigration(10023, new DietPlanColumnsMigration());
    }

    /**
     * Drops seven tables, ignoring drop errors through the true flag, then rebuilds the schema.
     * Tables not on the drop list, such as WeightTag or BodyGirth, keep their rows, because
     * createTableIfNotExists leaves existing tables alone.
     */
    private void dropAllTables() {
        try {
            TableUtils.dropTable(connectionSource, WeightChart.class, true);
            TableUtils.dropTable(connectionSource, UserBaseModel.class, true);
            TableUtils.dropTable(connectionSource, UserHabitBean.class, true);
            TableUtils.dropTable(connectionSource, UserHabitSettingBean.class, true);
            TableUtils.dropTable(connectionSource, ContrastPhotoBean.class, true);
            TableUtils.dropTable(connectionSource, CustomFoodDetail.class, true);
            TableUtils.dropTable(connectionSource, CustomExerciseDetail.class, true);
            onCreateSchema(connectionSource);
        } catch (SQLException e) {
            LogUtils.log(WeightDatabase.class.getName(), "Can't drop databases " + e);
            throw new RuntimeException(e);
        }
    }

    /**
     * The context from the first call builds the instance; contexts passed later are ignored.
     */
    public static WeightDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new WeightDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreateSchema(ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, WeightChart.class);
            TableUtils.createTableIfNotExists(connectionSource, UserBaseModel.class);
            TableUtils.createTableIfNotExists(connectionSource, WeightTag.class);
            TableUtils.createTableIfNotExists(connectionSource, SignCard.class);
            TableUtils.createTableIfNotExists(connectionSource, UserTargetProgress.class);
            TableUtils.createTableIfNotExists(connectionSource, BodyGirth.class);
            TableUtils.createTableIfNotExists(connectionSource, AnalysisLabels.class);
            TableUtils.createTableIfNotExists(connectionSource, AnalysisFoods.class);
            TableUtils.createTableIfNotExists(connectionSource, UserHabitBean.class);
            TableUtils.createTableIfNotExists(connectionSource, UserHabitSettingBean.class);
            TableUtils.createTableIfNotExists(connectionSource, DietPlanBean.class);
            TableUtils.createTableIfNotExists(connectionSource, ContrastPhotoBean.class);
            TableUtils.createTableIfNotExists(connectionSource, CustomFoodDetail.class);
            TableUtils.createTableIfNotExists(connectionSource, CustomExerciseDetail.class);
            TableUtils.createTableIfNotExists(connectionSource, Fat.class);
            TableUtils.createTableIfNotExists(connectionSource, FastingRecordBean.class);
            TableUtils.createTableIfNotExists(connectionSource, SignRecipesBean.class);
            TableUtils.createTableIfNotExists(connectionSource, ResponseCacheBean.class);
            TableUtils.createTableIfNotExists(connectionSource, FoodLibBean.class);
            TableUtils.createTableIfNotExists(connectionSource, FoodPictureBean.class);
        } catch (SQLException e) {
            LogUtils.log(WeightDatabase.class.getName(), "Can't create database " + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onVersionMismatch() {
        dropAllTables();
    }

    /**
     * The caller's expected DAO type fixes D, and the helper's DAO for clazz is returned as is.
     */
    public <D extends Dao<T, ?>, T> D getDao2(Class<T> clazz) throws SQLException {
        return dbHelper.getDao(clazz);
    }

    /**
     * getDao2 with the DAO type given, for callers that don't name it (the tables have int ids).
     */
    public <T> Dao<T, Integer> getDao(Class<T> clazz) throws SQLException {
        return dbHelper.getDao(clazz);
    }
}
