/*
 * Keeps one-time guide and tip state in a private SharedPreferences file named by GUIDE_PREF_NAME,
 * opened through MainApplication.mContext. It holds two kinds of entry. Boolean flags are set to
 * true by the setXShown-style calls and read back with false as the default. Timestamp entries are
 * written by the setXTime methods on an RxJava io thread and read by the isXExpired methods. A
 * timestamp entry holds either the last time passed in or -1, and once -1 is stored these methods
 * never replace it. Every method needs MainApplication.mContext to be set first.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmedor.weightrecord.MainApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class GuidePreferences {

    /**
     * Public, so code outside this class can refer to the same preferences file.
     */
    public static final String GUIDE_PREF_NAME = "GUIDE_SP";

    /**
     * Timestamp key shared by setAddTime and isAddTimeExpired; it holds a click time in
     * milliseconds or the lasting value -1, and the four keys after it follow the same scheme.
     */
    private static final String CLICK_ADD_TIME_KEY = "click_add_time";

    private static final String CLICK_ADD_ITEM_TIME_KEY = "click_add_item_time";

    private static final String CLICK_HABIT_ITEM_TIME_KEY = "click_habit_item_time";

    private static final String CLICK_TAG_TIME_KEY = "click_tag_time";

    private static final String CLICK_ADD_HISTORY_TIME_KEY = "click_add_history_time";

    /**
     * The boolean flag keys from here on are only ever written with true and read with a false
     * default, so an absent key means the tip has not been marked yet.
     */
    private static final String CLICK_DIET_UNIT_ITEM_TIP_KEY = "click_diet_unit_item_tip";

    private static final String CLICK_DIET_UNIT_MORE_TIP_KEY = "click_diet_unit_more_tip";

    /**
     * 首次点击日历
     */
    private static final String CLICK_HOME_CALENDAR_KEY = "click_home_calendar";


    private static final String CLICK_YEAR_REPORT_KEY = "click_year_report";
    private static final String SHOW_APP_STORE_COMMENT_KEY = "show_app_store_comment";

    private static final String SHOW_ADD_BODY_GIRTH_KEY = "show_add_body_girth";

    private static final String SHOW_SET_RED_TIP_KEY = "show_set_red_tip";

    private static final String SHOW_SET_SKIN_TIP_KEY = "show_set_skin_tip";

    private static final String SHOW_ADAPTER_SKIN_TIP_KEY = "show_adapter_skin_tip";

    private static final String SHOW_SIGN_WEIGHT_REPEAT_KEY = "show_sign_weight_repeat";

    private static final String SHOW_SIGN_ADD_FOOD_KEY = "show_sign_add_food";
    private static final String SHOW_SIGN_ADD_EXERCISE_KEY = "show_sign_add_exercise";

    /**
     * Twelve hours in milliseconds: 1000 * 60 * 60 * 12 = 43,200,000, small enough for the int
     * arithmetic before it widens to long.
     */
    private static final long HALF_DAY_MILLIS = 1000 * 60 * 60 * 12;

    /**
     * 设置添加点击时间
     *
     * @param expired true 显示已过期
     * @param timeMS  点击时间
     */
    public static void setAddTime(final boolean expired, final long timeMS) {
        // The read and the write both run on an io thread after subscribe, so this call returns
        // before anything is stored and a read made right after may still see the old value.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                SharedPreferences preferences = getPreferences();
                long old = getPreferences().getLong(CLICK_ADD_TIME_KEY, 0);
                // A stored -1 wins over timeMS, so once an entry holds -1 every later call leaves
                // it at -1 whatever it passes.
                if (expired || old == -1) {
                    //已经过期
                    preferences.edit().putLong(CLICK_ADD_TIME_KEY, -1).commit();
                } else {
                    // Otherwise timeMS replaces any earlier time; passing
                    // System.currentTimeMillis(), for example, restarts the twelve-hour window
                    // that isAddTimeExpired measures.
                    preferences.edit().putLong(CLICK_ADD_TIME_KEY, timeMS).commit();
                    //此次修改过期
                }
                // subscribe() is called with no handlers, so an error thrown by the write goes to
                // RxJava's global error handler instead of back to the caller.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Unlike the timestamp setters, the boolean setters write synchronously with commit on the
     * calling thread.
     */
    public static void setSignAddExerciseShown() {
        getPreferences().edit().putBoolean(SHOW_SIGN_ADD_EXERCISE_KEY, true).commit();
    }

    public static void setSignAddFoodShown() {
        getPreferences().edit().putBoolean(SHOW_SIGN_ADD_FOOD_KEY, true).commit();
    }

    /**
     * 设置添加历史点击时间
     *
     * @param expired
     * @param timeMS
     */
    public static void setAddHistoryTime(final boolean expired, final long timeMS) {
        // Same lasting -1 rule as setAddTime, applied to the entry that isAddHistoryExpired reads.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                SharedPreferences preferences = getPreferences();
                long old = getPreferences().getLong(CLICK_ADD_HISTORY_TIME_KEY, 0);
                if (expired || old == -1) {
                    //已经过期
                    preferences.edit().putLong(CLICK_ADD_HISTORY_TIME_KEY, -1).commit();
                } else {
                    preferences.edit().putLong(CLICK_ADD_HISTORY_TIME_KEY, timeMS).commit();
                    //此次修改过期
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Same scheme for the add-item entry read by isAddItemExpired.
     */
    public static void setAddItemTime(final boolean expired, final long timeMS) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                SharedPreferences preferences = getPreferences();
                long old = getPreferences().getLong(CLICK_ADD_ITEM_TIME_KEY, 0);
                if (expired || old == -1) {
                    //已经过期
                    preferences.edit().putLong(CLICK_ADD_ITEM_TIME_KEY, -1).commit();
                } else {
                    preferences.edit().putLong(CLICK_ADD_ITEM_TIME_KEY, timeMS).commit();
                    //此次修改过期
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Same scheme for the habit-item entry read by isHabitItemExpired.
     */
    public static void setHabitItemTime(final boolean expired, final long timeMS) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                SharedPreferences preferences = getPreferences();
                long old = getPreferences().getLong(CLICK_HABIT_ITEM_TIME_KEY, 0);
                if (expired || old == -1) {
                    //已经过期
                    preferences.edit().putLong(CLICK_HABIT_ITEM_TIME_KEY, -1).commit();
                } else {
                    preferences.edit().putLong(CLICK_HABIT_ITEM_TIME_KEY, timeMS).commit();
                    //此次修改过期
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Same scheme for the tag entry read by isTagExpired.
     */
    public static void setTagTime(final boolean expired, final long timeMS) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                SharedPreferences preferences = getPreferences();
                long old = getPreferences().getLong(CLICK_TAG_TIME_KEY, 0);
                if (expired || old == -1) {
                    //已经过期
                    preferences.edit().putLong(CLICK_TAG_TIME_KEY, -1).commit();
                } else {
                    preferences.edit().putLong(CLICK_TAG_TIME_KEY, timeMS).commit();
                    //此次修改过期
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * This flag is written on an io thread, unlike the other boolean setters, which commit on the
     * calling thread.
     */
    public static void setHomeCalendarClicked() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // With no application context the subscription ends without writing and without
                // onComplete, since getPreferences would dereference the null context.
                if (MainApplication.mContext == null) {
                    return;
                }
                SharedPreferences preferences = getPreferences();
                preferences.edit().putBoolean(CLICK_HOME_CALENDAR_KEY, true).commit();
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public static void setDietUnitItemTipShown(boolean isClick) {
        getPreferences().edit().putBoolean(CLICK_DIET_UNIT_ITEM_TIP_KEY, true).commit();
    }

    public static void setDietUnitMoreTipShown(boolean isClick) {
        getPreferences().edit().putBoolean(CLICK_DIET_UNIT_MORE_TIP_KEY, true).commit();
    }

    /**
     * 年度报告
     */

    public static void setYearReportShown() {
        getPreferences().edit().putBoolean(CLICK_YEAR_REPORT_KEY, true).commit();
    }

    public static void setAdapterSkinTipShown() {
        getPreferences().edit().putBoolean(SHOW_ADAPTER_SKIN_TIP_KEY, true).commit();
    }


    public static void setAddBodyGirthShown() {
        getPreferences().edit().putBoolean(SHOW_ADD_BODY_GIRTH_KEY, true).commit();
    }


    public static void setAppStoreCommentShown() {
        getPreferences().edit().putBoolean(SHOW_APP_STORE_COMMENT_KEY, true).commit();
    }


    public static void setSetRedTipShown() {
        getPreferences().edit().putBoolean(SHOW_SET_RED_TIP_KEY, true).commit();
    }


    public static void setSetSkinTipShown() {
        getPreferences().edit().putBoolean(SHOW_SET_SKIN_TIP_KEY, true).commit();
    }

    public static void setSignWeightRepeatShown() {
        getPreferences().edit().putBoolean(SHOW_SIGN_WEIGHT_REPEAT_KEY, true).commit();
    }


    /**
     * Looks the file up on every call and throws NullPointerException if MainApplication.mContext
     * has not been set.
     */
    public static SharedPreferences getPreferences() {
        return MainApplication.mContext.getSharedPreferences(GUIDE_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns true when the entry is -1 or when fewer than HALF_DAY_MILLIS have passed since the
     * stored time, and false otherwise.
     */
    public static boolean isAddTimeExpired() {
        // An absent entry reads as 0, so the gap becomes the whole current epoch time, far above
        // twelve hours, and the result is false.
        long old = getPreferences().getLong(CLICK_ADD_TIME_KEY, 0);

        if (old == -1) {
            return true;
        } else {
            // Example: stored 1,000,000 and now 44,199,999 gives a gap of 43,199,999, just under
            // HALF_DAY_MILLIS, and returns true. One millisecond later the gap reaches 43,200,000
            // and it returns false. A stored time in the future gives a negative gap and also
            // returns true.
            return System.currentTimeMillis() - old >= HALF_DAY_MILLIS ? false : true;
        }
    }

    public static boolean isSignAddExerciseShown() {
        return getPreferences().getBoolean(SHOW_SIGN_ADD_EXERCISE_KEY, false);
    }

    public static boolean isSignAddFoodShown() {
        return getPreferences().getBoolean(SHOW_SIGN_ADD_FOOD_KEY, false);
    }

    /**
     * Same twelve-hour rule as isAddTimeExpired, applied to the entry written by
     * setAddHistoryTime.
     */
    public static boolean isAddHistoryExpired() {
        long old = getPreferences().getLong(CLICK_ADD_HISTORY_TIME_KEY, 0);

        if (old == -1) {
            return true;
        } else {
            return System.currentTimeMillis() - old >= HALF_DAY_MILLIS ? false : true;
        }
    }

    /**
     * Same rule, applied to the entry written by setAddItemTime.
     */
    public static boolean isAddItemExpired() {
        long old = getPreferences().getLong(CLICK_ADD_ITEM_TIME_KEY, 0);

        if (old == -1) {
            return true;
        } else {
            return System.currentTimeMillis() - old >= HALF_DAY_MILLIS ? false : true;
        }
    }

    /**
     * Reads the flag that setHomeCalendarClicked writes asynchronously, so a read just after that
     * call may still return false.
     */
    public static boolean isHomeCalendarClicked() {
        return getPreferences().getBoolean(CLICK_HOME_CALENDAR_KEY, false);
    }

    public static boolean isDietUnitItemTipShown() {
        return getPreferences().getBoolean(CLICK_DIET_UNIT_ITEM_TIP_KEY, false);
    }

    public static boolean isDietUnitMoreTipShown() {
        return getPreferences().getBoolean(CLICK_DIET_UNIT_MORE_TIP_KEY, false);
    }

    /**
     * Same rule, applied to the entry written by setHabitItemTime.
     */
    public static boolean isHabitItemExpired() {
        long old = getPreferences().getLong(CLICK_HABIT_ITEM_TIME_KEY, 0);

        if (old == -1) {
            return true;
        } else {
            return System.currentTimeMillis() - old >= HALF_DAY_MILLIS ? false : true;
        }
    }

    /**
     * Same rule, applied to the entry written by setTagTime.
     */
    public static boolean isTagExpired() {
        long old = getPreferences().getLong(CLICK_TAG_TIME_KEY, 0);

        if (old == -1) {
            return true;
        } else {
            return System.currentTimeMillis() - old >= HALF_DAY_MILLIS ? false : true;
        }
    }

    /**
     * 年度报告
     */
    public static boolean isYearReportShown() {
        // Only setYearReportShown turns this on; until then the default false is returned.
        return getPreferences().getBoolean(CLICK_YEAR_REPORT_KEY, false);
    }

    public static boolean isAdapterSkinTipShown() {
        return getPreferences().getBoolean(SHOW_ADAPTER_SKIN_TIP_KEY, false);
    }

    public static boolean isAddBodyGirthShown() {
        return getPreferences().getBoolean(SHOW_ADD_BODY_GIRTH_KEY, false);
    }

    public static boolean isAppStoreCommentShown() {
        return getPreferences().getBoolean(SHOW_APP_STORE_COMMENT_KEY, false);
    }

    public static boolean isSetRedTipShown() {
        return getPreferences().getBoolean(SHOW_SET_RED_TIP_KEY, false);
    }

    public static boolean isSetSkinTipShown() {
        return getPreferences().getBoolean(SHOW_SET_SKIN_TIP_KEY, false);
    }

    /**
     * Pairs with setSignWeightRepeatShown; it stays false until that call has committed.
     */
    public static boolean isSignWeightRepeatShown() {
        return getPreferences().getBoolean(SHOW_SIGN_WEIGHT_REPEAT_KEY, false);
    }

}
