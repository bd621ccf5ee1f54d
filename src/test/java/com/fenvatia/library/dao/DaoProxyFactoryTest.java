/*
 * Tests the annotation-driven DAO proxy, the database helper's versioning and migrations, and
 * DatabaseManager's asynchronous calls inside a Robolectric application. Each test first calls
 * open, which drops the helper and manager singletons through reflection, sets the name and
 * version statics, and installs a schema listener that creates only the BodyGirth table and
 * records version mismatches. The steps list is the one log that observers, migrations and that
 * listener append to, and the assertions check its exact order. closeDatabase then closes
 * whichever helper the test left open.
 */
package com.fenvatia.library.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.BodyGirthDao;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.SignCardDao;
import com.calmedor.weightrecord.db.upgrade.SignCardTableMigration;
import com.fenvatia.library.annotation.Entity;
import com.fenvatia.library.annotation.Route;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoProxyFactoryTest {

    /**
     * The query method takes two ints but the SQL names only :userId, so the second test expects a
     * call to fail with IllegalArgumentException rather than quietly ignore the extra argument.
     */
    @Entity(entitie = BodyGirth.class)
    interface GirthsOfUser {
        @Route("select * from table_05 where c_02 = :userId")
        Observable<List<BodyGirth>> query(int userId, int extra);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test method, so every test starts with an empty
     * log.
     */
    private final List<String> steps = new ArrayList<>();

    /** Opens "weightChart" at a version as WeightDatabase does; the schema listener makes table_05. */
    private DatabaseHelper open(int version) throws Exception {
        // Nulls the static field named instance in both classes, so the next getInstance call does
        // not meet a helper built with an earlier name or version.
        for (Class<?> c : new Class<?>[]{DatabaseHelper.class, DatabaseManager.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // These statics must be set before getInstance below, since the helper is built from them.
        DatabaseHelper.databaseName = "weightChart";
        DatabaseHelper.databaseVersion = version;
        DatabaseHelper helper = DatabaseHelper.getInstance(app);
        helper.setListener(new DatabaseHelper.SchemaListener() {
            @Override
            public void onCreateSchema(ConnectionSource cs) {
                try {
                    TableUtils.createTable(cs, BodyGirth.class);
                } catch (SQLException e) {
                    // onCreateSchema declares no checked exception, so a failed create is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onVersionMismatch() {
                steps.add("mismatch");
            }
        });
        return helper;
    }

    @After
    public void closeDatabase() {
        DatabaseHelper.getInstance(app).close();
    }

    /**
     * createTime and isSync are fixed, so rows differ only in userId, dateNum and waist.
     */
    private static BodyGirth girth(int userId, int dateNum, float waist) {
        BodyGirth girth = new BodyGirth();
        girth.setUserid(userId);
        girth.setDatenum(dateNum);
        girth.setWaist(waist);
        girth.setCreateTime(1L);
        girth.setIsSync(0);
        return girth;
    }

    @Test
    public void annotatedDaoInsertsQueriesUpdatesAndDeletesWithNotifications() throws Exception {
        open(1).addObserver(new EntityObserver<BodyGirth>() {
            @Override
            public void onInserted(BodyGirth girth) {
                steps.add("inserted " + girth.getWaist());
            }

            @Override
            public void onUpdated(BodyGirth girth) {
                steps.add("updated " + girth.getWaist());
            }

            @Override
            public void onDeleted(BodyGirth girth) {
                steps.add("deleted");
            }
        });
        BodyGirthDao dao = new DaoProxyFactory.Builder().build().createProxy(app, BodyGirthDao.class);
        BodyGirth girth = girth(7, 20240105, 70.5f);

        // The second row belongs to user 8 with the same dateNum, so the query below must filter
        // by user: it gives one row, 70.5, and the next dateNum gives none.
        assertTrue(dao.insertBodyGirth(girth).blockingFirst());
        assertTrue(dao.insertBodyGirth(girth(8, 20240105, 90f)).blockingFirst());
        List<BodyGirth> rows = dao.queryBodyGirthByDate(7, 20240105).blockingFirst();
        assertEquals(1, rows.size());
        assertEquals(70.5f, rows.get(0).getWaist(), 0f);
        assertTrue(dao.queryBodyGirthByDate(7, 20240106).blockingFirst().isEmpty());

        // Updates the very object that was inserted, after changing its waist to 68.
        girth.setWaist(68f);
        assertTrue(dao.updateBodyGirth(girth).blockingFirst());
        assertEquals(68f, dao.queryAllBodyGirths(7).blockingFirst().get(0).getWaist(), 0f);
        assertTrue(dao.deleteBodyGirth(girth).blockingFirst());
        assertTrue(dao.queryAllBodyGirths(7).blockingFirst().isEmpty());
        // String concatenation prints floats with a decimal part, so 90f is logged as "90.0".
        assertEquals(Arrays.asList("inserted 70.5", "inserted 90.0", "updated 68.0", "deleted"), steps);
    }

    @Test
    public void queryOnMissingTableOrWithOtherArgumentsFails() throws Exception {
        open(1);
        DaoProxyFactory factory = new DaoProxyFactory.Builder().build();
        // table_05 exists, table_14 (SignCard) was never created
        factory.createProxy(app, SignCardDao.class).queryAllSignCards(7)
                .test().awaitDone(5, TimeUnit.SECONDS).assertNoValues().assertError(SQLException.class);
        // Arguments 7 and 1: the 1 has no placeholder in the SQL.
        factory.createProxy(app, GirthsOfUser.class).query(7, 1)
                .test().awaitDone(5, TimeUnit.SECONDS).assertNoValues().assertError(IllegalArgumentException.class);
    }

    @Test
    public void upgradeRunsMigrationsFromTheStoredVersionOnward() throws Exception {
        // Creates the file at version 1 and closes it, so the next open finds a stored version of
        // 1.
        open(1).getWritableDatabase();
        DatabaseHelper.getInstance(app).close();

        DatabaseHelper helper = open(3);
        // Migrations are keyed 0, 1 and 2. The expected log of just "1->3" shows that migration 0
        // is skipped, migration 1 (which logs nothing) runs, and migration 2 is called with
        // oldVersion 1 and newVersion 3. The empty SignCard query below passes only if migration 1
        // created that table.
        helper.addMigration(0, (cs, oldVersion, newVersion) -> steps.add("0"));
        helper.addMigration(1, new SignCardTableMigration());
        helper.addMigration(2, (cs, oldVersion, newVersion) -> steps.add(oldVersion + "->" + newVersion));
        helper.getWritableDatabase();
        assertEquals(Arrays.asList("1->3"), steps);
        SignCardDao dao = new DaoProxyFactory.Builder().build().createProxy(app, SignCardDao.class);
        assertTrue(dao.queryAllSignCards(7).blockingFirst().isEmpty());
        // Closed before reopening at version 4, which reads the stored version 3.
        helper.close();

        // no migration is registered for version 3: the schema listener hears of the mismatch
        open(4).getWritableDatabase();
        // The log keeps the earlier entry because the same test instance runs both opens.
        assertEquals(Arrays.asList("1->3", "mismatch"), steps);
    }

    @Test
    public void databaseManagerAnswersCallbacksOnTheMainThread() throws Exception {
        open(1);
        DatabaseManager manager = DatabaseManager.getInstance(app);
        final List<Object> results = new ArrayList<>();
        manager.saveAllAsync(Arrays.asList(girth(7, 1, 60f), girth(7, 2, 61f)), null, BodyGirth.class, null, true);
        manager.queryAllAsync(BodyGirth.class, result -> results.add(result), null);
        manager.queryLastAsync(BodyGirth.class, result -> results.add(result), null);
        // Idles the main looper so that posted callbacks run, and sleeps to give the background
        // work time, for at most 500 rounds of 10 ms.
        for (int i = 0; i < 500 && results.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The results arrive in the order the tasks were queued: first the list of both rows, then
        // the last row, whose waist is 61.
        assertEquals(2, ((List<?>) results.get(0)).size());
        assertEquals(61f, ((BodyGirth) results.get(1)).getWaist(), 0f);
        // a missing table answers null rather than an empty list
        assertNull(manager.queryAll(SignCard.class, null));
    }

    /**
     * The observer throws during the save. The later query is still expected to answer, and to
     * find the one row that was written before the throw.
     */
    @Test
    public void databaseManagerServesTasksAfterOneThrows() throws Exception {
        open(1).addObserver(new EntityObserver<BodyGirth>() {
            @Override
            public void onSavedAll(List<BodyGirth> girths) {
                throw new IllegalStateException("observer failed");
            }
        });
        DatabaseManager manager = DatabaseManager.getInstance(app);
        final List<Object> results = new ArrayList<>();
        manager.saveAllAsync(Arrays.asList(girth(7, 1, 60f)), null, BodyGirth.class, null, true);
        manager.queryAllAsync(BodyGirth.class, result -> results.add(result), null);
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, ((List<?>) results.get(0)).size());
    }
}
