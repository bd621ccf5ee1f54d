package com.calmedor.weightrecord.model;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.fenvatia.library.util.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The habit model as the habit pages and the onboarding call it: the user's habit settings
 * (table_09: switched on or off, their targets) and records (table_08), read and written in the
 * local database, with HabitModel's server sync behind them.
 */
public class UserHabitModel extends HabitModel {

    private static final int STATUS_CLOSED = 2;

    private Dao<UserHabitSettingBean, Integer> settingDao() throws Exception {
        return WeightDatabase.getInstance(MainApplication.mContext).getDao(UserHabitSettingBean.class);
    }

    private Dao<UserHabitBean, Integer> habitDao() throws Exception {
        return WeightDatabase.getInstance(MainApplication.mContext).getDao(UserHabitBean.class);
    }

    /** Switches a habit on or off, locally and on the server. */
    public void setHabitEnabled(int type, boolean enabled) {
        updateLocalHabitSet(type, !enabled);
    }

    /** Saves a habit record locally; once saved it is sent to the server. */
    public Observable<Boolean> updateHabit(final UserHabitBean habit) {
        return saveOrUpdateUserHabit(habit).doOnNext(saved -> {
            if (saved) {
                updateUserHabit(Collections.singletonList(habit));
            }
        });
    }

    /** The user's setting of a habit type, or null. */
    public UserHabitSettingBean getHabitSetting(int type) {
        try {
            return settingDao().queryBuilder().where()
                    .eq(UserHabitSettingBean.C_USER_ID, UserInfoCache.getInstance().getCurrentUID())
                    .and().eq(UserHabitSettingBean.C_TYPE, type)
                    .queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The user's setting of a habit type (null when none), handed to the callback on the main thread. */
    public void getHabitSetting(Integer type, ResultCallback<UserHabitSettingBean> callback) {
        if (type == null) {
            callback.done(null);
            return;
        }
        Observable.fromCallable(() -> {
                    List<UserHabitSettingBean> found = new ArrayList<>();
                    UserHabitSettingBean setting = getHabitSetting(type.intValue());
                    if (setting != null) found.add(setting);
                    return found;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> callback.done(found.isEmpty() ? null : found.get(0)),
                        e -> callback.done(null));
    }

    /** Stores a habit's target (targetType 1 daily, 2 weekly); true when the setting was written. */
    public boolean updateTarget(int userId, int type, Integer targetType, Integer targetCount) {
        try {
            List<UserHabitSettingBean> settings = settingDao().queryBuilder().where()
                    .eq(UserHabitSettingBean.C_USER_ID, userId)
                    .and().eq(UserHabitSettingBean.C_TYPE, type)
                    .query();
            int written = 0;
            for (UserHabitSettingBean setting : settings) {
                setting.setTargetType(targetType);
                setting.setTargetCount(targetCount);
                written += settingDao().update(setting);
            }
            return written > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** How many habits the user has switched on. */
    public int getHabitCount() {
        try {
            return (int) settingDao().queryBuilder().where()
                    .eq(UserHabitSettingBean.C_USER_ID, UserInfoCache.getInstance().getCurrentUID())
                    .and().ne(UserHabitSettingBean.C_STATUS, STATUS_CLOSED)
                    .countOf();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** The user's habit records from startDateNum to endDateNum (both included). */
    public List<UserHabitBean> getUserHabits(int startDateNum, int endDateNum) {
        try {
            return habitDao().queryBuilder().where()
                    .eq(UserHabitBean.C_USER_ID, UserInfoCache.getInstance().getCurrentUID())
                    .and().between(UserHabitBean.C_DATE_NUM, startDateNum, endDateNum)
                    .query();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The user's records of one habit type, on the main thread. */
    public Observable<List<UserHabitBean>> loadHabits(int type) {
        return getLocalUserHabitByType(type);
    }
}
