/*
 * Tests the older db framework. DBManager turns the annotated HabitSetDao interface into a working
 * DAO, and DBOpenHelper tells the registered change listener about each write. The test drops the
 * DBOpenHelper and DBFactory singletons, lets the helper's onCreate make the UserHabitSettingBean
 * table, and logs creations and deletions. It then inserts, queries and deletes one bean through
 * the DAO, and checks both the rows and the order of the log.
 */
package com.fenvatia.library.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.j256.ormlite.support.ConnectionSource;
import com.fenvatia.library.db.common.DatabaseName;
import com.fenvatia.library.db.common.Delete;
import com.fenvatia.library.db.common.Insert;
import com.fenvatia.library.db.common.Query;
import com.j256.ormlite.table.TableUtils;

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

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBManagerTest {

    /** A DAO as the db framework's callers declare one (the app's own DAOs are the dao framework's). */
    @DatabaseName(entitie = UserHabitSettingBean.class)
    interface HabitSetDao {
        /**
         * The :userId placeholder is expected to take the method's single argument, so a query for
         * 7 finds the bean inserted for user 7.
         */
        @Query("select * from table_09 where c_14 = :userId ")
        Observable<List<UserHabitSettingBean>> queryHabitSetByUserId(int userId);

        @Insert
        Observable<Boolean> insertHabitSet(UserHabitSettingBean bean);

        @Delete
        Observable<Boolean> delete(UserHabitSettingBean bean);
    }

    @Test
    public void databaseNameDaoWritesThroughDBFactoryAndNotifiesChanges() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears both singletons so that getInstance builds a helper that this test's listener can
        // create the table for.
        for (Class<?> c : new Class<?>[]{DBOpenHelper.class, DBFactory.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        DBOpenHelper helper = DBOpenHelper.getInstance(app);
        // Only onCreate does work here: it makes the table that the DAO reads and writes.
        helper.setDbOpenHelperListener(new DBOpenHelper.DBOpenHelperListener() {
            @Override
            public void onClearDatebase() {
            }

            @Override
            public void onCreate(ConnectionSource cs) {
                try {
                    TableUtils.createTable(cs, UserHabitSettingBean.class);
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        final List<String> changes = new ArrayList<>();
        // Only creation and deletion are logged; an update would add nothing to the list.
        helper.addChangeListener(new AbstractDBChange<UserHabitSettingBean>() {
            @Override
            public void onCreate(UserHabitSettingBean bean) {
                changes.add("created " + bean.getName());
            }

            @Override
            public void onDelete(UserHabitSettingBean bean) {
                changes.add("deleted " + bean.getName());
            }
        });
        HabitSetDao dao = new DBManager.Builder().build().create(app, HabitSetDao.class);
        UserHabitSettingBean bean = new UserHabitSettingBean();
        bean.setUserId(7);
        bean.setName("drink");

        assertTrue(dao.insertHabitSet(bean).blockingFirst());
        List<UserHabitSettingBean> rows = dao.queryHabitSetByUserId(7).blockingFirst();
        assertEquals(1, rows.size());
        assertEquals("drink", rows.get(0).getName());
        // A user with no rows gives an empty list, not null.
        assertTrue(dao.queryHabitSetByUserId(8).blockingFirst().isEmpty());
        assertTrue(dao.delete(bean).blockingFirst());
        assertTrue(dao.queryHabitSetByUserId(7).blockingFirst().isEmpty());
        // One entry per write, in the order the writes ran, each carrying the bean's name.
        assertEquals(Arrays.asList("created drink", "deleted drink"), changes);
    }
}
