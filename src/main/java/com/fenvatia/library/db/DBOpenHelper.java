/*
 * Opens the single OrmLite SQLite database for the app and keeps the shared state around it. That
 * state is a per-class DAO cache, the change listeners that DBFactory notifies, and version-keyed
 * upgrade steps. Schema creation and the fallback when no upgrade path exists are handed to an
 * optional DBOpenHelperListener. DB_NAME and DB_VERSION are read only when the instance is built,
 * so they must be set before the first getInstance call.
 */
package com.fenvatia.library.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.fenvatia.library.db.upgrade.IDatabaseUpgrade;

import java.sql.SQLException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DBOpenHelper extends OrmLiteSqliteOpenHelper{

    public static int DB_VERSION = 1;
    public static String DB_NAME = "db";
    /**
     * Volatile, so the double-checked lazy creation in getInstance publishes a fully built helper.
     */
    private static volatile DBOpenHelper instance;
    /**
     * Copy-on-write, so listeners can be added or removed while DBFactory iterates it; each
     * iteration sees a snapshot.
     */
    private CopyOnWriteArrayList<AbstractDBChange<?>> changeList = new CopyOnWriteArrayList<>();
    private DBOpenHelperListener dbOpenHelperListener;
    /**
     * Keyed by simple class name; getDao is synchronized because this HashMap is not.
     */
    private Map<String, Dao> daos = new HashMap<String, Dao>();
    /**
     * Sorted by ascending version, so onUpgrade visits the upgrade steps oldest first.
     */
    private Map<Integer, IDatabaseUpgrade> mUpgradeMaps = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer lhs, Integer rhs) {
            return lhs-rhs;
        }
    });
    private DBOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static DBOpenHelper getInstance(Context ctx) {
        ctx = ctx.getApplicationContext();
        if (instance == null) {
            synchronized (DBOpenHelper.class) {
                if (instance == null)
                    instance = new DBOpenHelper(ctx);
            }
        }
        return instance;
    }


    /**
     * Adding a listener that is already registered does nothing.
     */
    public <T> void addChangeListener(AbstractDBChange<T> listen) {
        if (listen != null && !changeList.contains(listen)) {
            changeList.add(listen);
        }
    }

    public List<AbstractDBChange<?>> getChangeListenerList() {
        return changeList;
    }

    public <T> void removeChangeListener(AbstractDBChange<T> listen) {
        if (listen != null && changeList.contains(listen)) {
            changeList.remove(listen);
        }
    }

    public void setDbOpenHelperListener(DBOpenHelperListener listener){
        this.dbOpenHelperListener = listener;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        if (dbOpenHelperListener != null) {
            dbOpenHelperListener.onCreate(connectionSource);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        boolean upgradeSucess = false;
        // Runs the step registered for oldVersion and every later step. For example, with steps 1,
        // 2 and 3 and oldVersion 2, steps 2 and 3 run.
        for (Map.Entry<Integer, IDatabaseUpgrade> entry : mUpgradeMaps.entrySet()) {
            if(entry.getKey() == oldVersion){
                upgradeSucess = true;
            }
            if(upgradeSucess){
                entry.getValue().onUpgrade(connectionSource, oldVersion, newVersion);
            }
        }
        // If no step was registered for oldVersion, nothing was run, and the listener is asked to
        // clear the database instead.
        if(!upgradeSucess && dbOpenHelperListener != null){
            dbOpenHelperListener.onClearDatebase();
        }
    }


    /**
     * Registering the same version again replaces the earlier step.
     */
    public void addDataBaseUpgrade(int version,IDatabaseUpgrade upgrade){
        mUpgradeMaps.put(version,upgrade);
    }

    @Override
    public void close() {
        super.close();
        for (String key : daos.keySet()) {
            Dao dao = daos.get(key);
        }
    }

    @Override
    public ConnectionSource getConnectionSource() {
        return connectionSource;
    }


    @Override
    public synchronized <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daos.containsKey(className)) {
            dao = daos.get(className);
        }
        if(dao == null){
            dao = super.getDao(clazz);
            daos.put(className, dao);
        }
        return (D) dao;
    }


    public interface DBOpenHelperListener{
        void onClearDatebase();
        void onCreate(ConnectionSource connectionSource);
    }
}
