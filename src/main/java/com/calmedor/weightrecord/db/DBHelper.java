/*
 * Sets up the app's ORMLite-backed SQLite database through DBOpenHelper and acts as its listener
 * for creating and clearing tables. The private constructor names the database, sets version
 * 10017, registers itself as listener, keeps the helper's ConnectionSource and registers a chain
 * of upgrade handlers; getInstance runs it only on the first call. Callers then fetch DAOs through
 * getDao. onCreate creates every entity table that is missing, and clearing drops some tables and
 * rebuilds them by calling onCreate again.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.db.table.AnalysisFoods;
import com.calmedor.weightrecord.db.table.AnalysisLabels;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10001;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10002;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10003;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10004;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10005;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10006;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10007;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10008;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10009;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10010;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10011;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10012;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10013;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10014;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10016;
import com.calmedor.weightrecord.db.upgrade.HandlerUpgrade10017;
import com.fenvatia.library.db.DBOpenHelper;

import java.sql.SQLException;

public class DBHelper  implements DBOpenHelper.DBOpenHelperListener {

	private DBOpenHelper dbOpenHelper;
    ConnectionSource connectionSource;
    private static DBHelper instance;
    
    /**
     * Creates the instance lazily and returns it on every later call; the Context passed on those
     * later calls is ignored.
     */
    public static DBHelper getInstance(Context context) {
    	if(instance==null)
    		instance = new DBHelper(context);
    	return instance;
    	
    }
	private DBHelper(Context context) {
		// These are static fields of DBOpenHelper, assigned here before DBOpenHelper.getInstance
		// is called on the next line, so they apply to every user of DBOpenHelper.
		DBOpenHelper.DB_NAME = "weightChart";
		DBOpenHelper.DB_VERSION = 10017;
        dbOpenHelper = DBOpenHelper.getInstance(context);
        //设置dbopenHelper 的Listener
        dbOpenHelper.setDbOpenHelperListener(this);
        //初始化connectionSource
        connectionSource = dbOpenHelper.getConnectionSource();
		// Registers one upgrade handler per version number from 10000 through 10016, calling
		// DBOpenHelper.getInstance again on each line instead of using the dbOpenHelper field.
		// From 10014 on, the numbers are paired with HandlerUpgrade10016, HandlerUpgrade10017 and
		// a second HandlerUpgrade10017.
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10000, new HandlerUpgrade10001());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10001, new HandlerUpgrade10002());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10002, new HandlerUpgrade10003());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10003, new HandlerUpgrade10004());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10004, new HandlerUpgrade10005());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10005, new HandlerUpgrade10006());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10006, new HandlerUpgrade10007());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10007, new HandlerUpgrade10008());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10008, new HandlerUpgrade10009());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10009, new HandlerUpgrade10010());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10010, new HandlerUpgrade10011());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10011, new HandlerUpgrade10012());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10012, new HandlerUpgrade10013());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10013, new HandlerUpgrade10014());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10014, new HandlerUpgrade10016());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10015, new HandlerUpgrade10017());
		DBOpenHelper.getInstance(context).addDataBaseUpgrade(10016, new HandlerUpgrade10017());
    }
	public static final String WEIGTH_CHART_TABLE = "WeightChart";  // 体重记录
	/**
	 * String names for the tables; onCreate and clearDatabase work from the entity classes, not
	 * from these strings.
	 */
	public static final String USER_BASE_TABLE = "table_01";

	public static final String WEIGHT_TAG = "table_02";
	public static final String SIGN_CARD = "table_03";
	public static final String TARGET_PROGRESS = "table_04";
	public static final String TARGET_BODYGIRTH = "table_05";
	public static final String ANALYSIS_LABELS = "table_06";
	public static final String ANALYSIS_FOODS = "table_07";
	public static final String HABIT_DATA = "table_08";
	public static final String HABIT_SET = "table_09";


	/**
	 * Delegates to DBOpenHelper; D is inferred from the variable the result is assigned to, so the
	 * caller picks the DAO type.
	 */
	public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
		return dbOpenHelper.getDao(clazz);
	}

	/**
	 * This is called when the database is first created. Usually you should
	 * call createTable statements here to create the tables that will store
	 * your data.
	 */
	@Override
	public void onCreate(ConnectionSource connectionSource) {
		// Each table is created only if absent, so a repeat run adds just the missing ones. A
		// SQLException is logged and swallowed: creation stops at the failing table, later tables
		// are not attempted, and the caller gets no error.
		try {
			TableUtils.createTableIfNotExists(connectionSource, WeightChart.class); //体重
			TableUtils.createTableIfNotExists(connectionSource, UserBaseModel.class);
			TableUtils.createTableIfNotExists(connectionSource, WeightTag.class); //标签
			TableUtils.createTableIfNotExists(connectionSource, SignCard.class); //签卡
			TableUtils.createTableIfNotExists(connectionSource, UserTargetProgress.class);
			TableUtils.createTableIfNotExists(connectionSource, BodyGirth.class);
			TableUtils.createTableIfNotExists(connectionSource, AnalysisLabels.class);
			TableUtils.createTableIfNotExists(connectionSource, AnalysisFoods.class);
			TableUtils.createTableIfNotExists(connectionSource, UserHabitBean.class);
			TableUtils.createTableIfNotExists(connectionSource, UserHabitSettingBean.class);
		} catch (SQLException e) {
			LogUtils.e(DBHelper.class.getName(), "Can't create database " + e);
			e.printStackTrace();
		}

	}

	@Override
	public void onClearDatebase() {
		// Listener callback from DBOpenHelper; it does all its work in clearDatabase.
		clearDatabase();
	}

	private void clearDatabase(){
		try {
			// Only four of the ten tables are dropped (WeightChart, UserBaseModel and both habit
			// beans); the others keep their rows. The true argument is ORMLite's ignoreErrors
			// flag, so dropping a table that is not there does not fail.
			TableUtils.dropTable(connectionSource, WeightChart.class, true);
			TableUtils.dropTable(connectionSource, UserBaseModel.class, true);
			TableUtils.dropTable(connectionSource, UserHabitBean.class, true);
			TableUtils.dropTable(connectionSource, UserHabitSettingBean.class, true);

			// Recreates the four dropped tables empty; createTableIfNotExists leaves the other six
			// as they are.
			onCreate(connectionSource);
		} catch (SQLException e) {
			LogUtils.e(DBHelper.class.getName(), "Can't drop databases " + e);
			// Unlike onCreate, a failure here is rethrown unchecked, so the caller sees it.
			throw new RuntimeException(e);
		}
	}
}
