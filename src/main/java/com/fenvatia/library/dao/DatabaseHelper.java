/*
 * Process-wide SQLite open helper built on ORMLite. One instance, created from the application
 * context, opens the database named by the static databaseName at databaseVersion. Table creation
 * is left to a SchemaListener, and upgrades run registered migration listeners in ascending
 * version order. The helper also keeps a per-class Dao cache and the EntityObserver list that
 * DatabaseManager reads to send change notifications.
 */
package com.fenvatia.library.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.fenvatia.library.db.migration.DatabaseUpgradeListener;

import java.sql.SQLException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 本地数据库基类，提供数据库建表，数据版本更新
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Callbacks for creating tables and for an upgrade that has no registered migration for the
     * old version.
     */
    public static interface SchemaListener {
        void onCreateSchema(ConnectionSource cs);

        void onVersionMismatch();
    }


    /**
     * Read only when the singleton is constructed, so any change must happen before the first
     * getInstance call.
     */
    public static String databaseName = "db";
    public static int databaseVersion = 1;

    private SchemaListener listener;
    /**
     * Copy-on-write, so DatabaseManager can iterate it on its worker thread while observers are
     * added or removed.
     */
    private CopyOnWriteArrayList<EntityObserver<?>> observers = new CopyOnWriteArrayList<>();
    private Map<String, Dao> daoCache = new HashMap<>();

    /**
     * Keyed by the version a migration upgrades from, and kept in ascending order.
     */
    private Map<Integer, DatabaseUpgradeListener> migrations = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer lhs, Integer rhs) {
            return lhs - rhs;
        }
    });

    private DatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    private static volatile DatabaseHelper instance;

    /**
     * The context is used only on the first call; later calls return the existing instance.
     */
    public static DatabaseHelper getInstance(Context context) {
        Context con = context.getApplicationContext();
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(con);
                }
            }
        }
        return instance;
    }


    public <T> void addObserver(EntityObserver<T> observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void addMigration(int oldVersion, DatabaseUpgradeListener listener) {
        migrations.put(oldVersion, listener);
    }

    public List<EntityObserver<?>> getObservers() {
        return observers;
    }

    @Override
    public void close() {
        super.close();
        for (String key : daoCache.keySet()) {
            Dao dao = daoCache.get(key);
        }
    }

    public <T> void removeObserver(EntityObserver<T> observer) {
        if (observer != null && observers.contains(observer)) {
            observers.remove(observer);
        }
    }

    public void setListener(SchemaListener listener) {
        this.listener = listener;
    }

    @Override
    public ConnectionSource getConnectionSource() {
        return connectionSource;
    }

    /**
     * Keyed by simple class name; the first Dao created for a name is returned for that name
     * afterwards.
     */
    @Override
    public synchronized <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        String className = clazz.getSimpleName();
        Dao dao = null;
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }

        return (D) dao;
    }


    /**
     * Creates no tables itself; unless a listener is set before the database is first opened, the
     * schema stays empty.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        if (listener != null) {
            listener.onCreateSchema(connectionSource);
        }
    }

    /*
             * (non-Javadoc)
             *
             * @see
             * com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper#onUpgrade
             * (android.database.sqlite.SQLiteDatabase,
             * com.j256.ormlite.support.ConnectionSource, int, int)
             */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource cs, int oldVersion, int newVersion) {
        boolean runed = false;
        // Starting at the entry keyed by oldVersion, that migration and every later one in key
        // order run, each given the same old and new version. Example: with migrations at 1, 2 and
        // 3 and oldVersion 2, migrations 2 then 3 run; oldVersion 4 matches none and reports a
        // mismatch.
        for (Map.Entry<Integer, DatabaseUpgradeListener> entry : migrations.entrySet()) {
            if (entry.getKey() == oldVersion) {
                runed = true;
            }
            if (runed) {
                entry.getValue().onUpgrade(cs, oldVersion, newVersion);
            }
        }
        if (!runed) {
            if (this.listener != null) {
                listener.onVersionMismatch();
            }
        }
    }

}
