/*
 * Persists which onboarding guides and one-off tips have been seen, in a private SharedPreferences
 * file named GUIDE_SP opened through the application context. Five guides store a timestamp in
 * milliseconds. Each of their is-methods reports true while the last save is under twelve hours
 * old, or after the entry has been pinned to -1. The matching save-method writes on the io
 * scheduler. The remaining flags are plain booleans that start false and become true once their
 * save-method runs. Most of those boolean writes commit on the caller's thread; saveClickChart
 * instead runs on the io scheduler.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmedor.weightrecord.MainApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class GuideSharePreference {
    public static final String SP_NAME = "GUIDE_SP";

    /**
     * Window of 12 × 60 × 60 × 1000 = 43,200,000 ms within which a timestamp guide still counts as
     * clicked.
     */
    private static final long TIME = 12 * 60 * 60 * 1000; //12小时

    /**
     * The five timestamp keys from here down hold a long: either a click time in milliseconds or
     * -1 once the guide is settled for good.
     */
    private static final String KEY_GUIDE_CLICK_ADD = "click_add_time";
    private static final String KEY_GUIDE_CLICK_DIALOG_ITEM = "click_add_item_time";
    private static final String KEY_GUIDE_CLICK_HABIT_ITEM = "click_habit_item_time";
    private static final String KEY_GUIDE_CLICK_TAG = "click_tag_time";
    private static final String KEY_GUIDE_CLICK_HISTORY = "click_add_history_time";
    /**
     * These two keys, unlike the timestamp keys above, hold booleans.
     */
    private static final String KEY_GUIDE_CLICK_DIET_UNIT_ITEM = "click_diet_unit_item_tip";
    private static final String KEY_GUIDE_CLICK_DIET_UNIT_MORE = "click_diet_unit_more_tip";

    private static final String KEY_SHOW_APP_STORE_COMMENT = "show_app_store_comment";

    private static final String KEY_SHOW_SET_SKIN_TIP = "show_set_skin_tip";

    private static final String KEY_SHOW_ADAPTER_SKIN_TIP = "show_adapter_skin_tip";

    private static final String KEY_SHOW_ADD_BODY_GIRTH_TOAST = "show_add_body_girth";

    private static final String KEY_GUIDE_CLICK_YEAR_REPORT = "click_year_report";

    private static final String KEY_SHOW_SIGN_WEIGHT_REPEAT_TIP = "show_sign_weight_repeat";

    private static final String KEY_GUIDE_CLICK_CHART = "click_chart";

    private static final String KEY_SHOW_SET_RED_TIP = "show_set_red_tip";

    /**
     * Looks the file up on every call through MainApplication.mContext, so that context must be
     * set before any method here runs; if it is null, the call throws a NullPointerException.
     */
    public static SharedPreferences getSharePreference() {
        return MainApplication.mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 点击加号时 首页显示的引导
     */
    public static boolean isClickAdd() {
        // A missing key reads as 0, which is far more than twelve hours before any current clock,
        // so a guide that was never saved reports false.
        long preTime = getSharePreference().getLong(KEY_GUIDE_CLICK_ADD, 0);
        // The -1 check comes before the clock test, so a pinned guide stays clicked however much
        // time passes.
        if (preTime == -1) {
            // -1 nerver show again
            return true;
        }
        // True only while fewer than twelve hours have passed. Example: saved at 1,000,000 and
        // checked at 4,600,000 (one hour later) gives true; checked at 44,200,000 it gives false,
        // because the test uses >=.
        return System.currentTimeMillis() - preTime >= TIME ? false : true;
    }

    /**
     * 保存 点击加号时 首页引导
     */
    public static void saveClickAdd(boolean isClick, long time) {
        // The read and write run on an io worker after subscribe returns, so an is-method called
        // straight afterwards may still see the old value; the caller does not observe the stream.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                              @Override
                              public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                  SharedPreferences pref = getSharePreference();
                                  long preTime = getSharePreference().getLong(KEY_GUIDE_CLICK_ADD, 0);
                                  // isClick true always stores -1. isClick false stores the given
                                  // time, unless -1 is already stored, in which case -1 is kept.
                                  // Once pinned, the entry cannot be turned back into a timestamp
                                  // by this method.
                                  if (!isClick)
                                      if (preTime != -1) {
                                          // -1 nerver show again
                                          pref.edit().putLong(KEY_GUIDE_CLICK_ADD, time).commit();
                                      } else
                                          pref.edit().putLong(KEY_GUIDE_CLICK_ADD, -1).commit();
                                  else
                                      pref.edit().putLong(KEY_GUIDE_CLICK_ADD, -1).commit();
                                  // Reached only after commit has returned; the stream emits no
                                  // values, only completion.
                                  emitter.onComplete();
                              }
                          }
        )
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 点击items列表项时 首页显示的引导
     */
    public static boolean isClickAddItem() {
        // Same rules as isClickAdd, applied to the item-list key: -1 is permanent, an unsaved key
        // gives false, and otherwise the result is true inside the twelve-hour window.
        long preTime = getSharePreference().getLong(KEY_GUIDE_CLICK_DIALOG_ITEM, 0);
        if (preTime == -1) {
            // -1 nerver show again
            return true;
        }
        return System.currentTimeMillis() - preTime >= TIME ? false : true;
    }

    /**
     * 保存 点击items列表项时 首页引导
     */
    public static void saveClickAddItem(boolean isClick, long time) {
        // Same pinning rules as saveClickAdd, for KEY_GUIDE_CLICK_DIALOG_ITEM, and likewise
        // asynchronous on the io scheduler.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                              @Override
                              public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                  SharedPreferences pref = getSharePreference();
                                  long preTime = getSharePreference().getLong(KEY_GUIDE_CLICK_DIALOG_ITEM, 0);
                                  if (!isClick)
                                      if (preTime != -1) {
                                          // -1 nerver show again
                                          pref.edit().putLong(KEY_GUIDE_CLICK_DIALOG_ITEM, time).commit();
                                      } else
                                          pref.edit().putLong(KEY_GUIDE_CLICK_DIALOG_ITEM, -1).commit();
                                  else
                                      pref.edit().putLong(KEY_GUIDE_CLICK_DIALOG_ITEM, -1).commit();
                                  emitter.onComplete();
                              }
                          }
        )
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 点击item标签 首页显示相关习惯引导
     */
    public static boolean isClickHabitItem() {
        // Same window and -1 rules as isClickAdd, read from the habit-item key.
        long preTime = getSharePreference().getLong(KEY_GUIDE_CLICK_HABIT_ITEM, 0);
        if (preTime == -1) {
            // -1 nerver show again
            return true;
        }
        return System.currentTimeMillis() - preTime >= TIME ? false : true;
    }

    /**
     * 保存 点击item标签 首页引导 相关习惯引导
     */
    public static void saveClickHabitItem(boolean isClick, long time) {
        // Same pinning rules as saveClickAdd, for KEY_GUIDE_CLICK_HABIT_ITEM.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                              @Override
                              public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                  SharedPreferences pref = getSharePreference();
                                  long preTime = getSharePreference().getLong(KEY_GUIDE_CLICK_HABIT_ITEM, 0);
                                  if (!isClick)
                                      if (preTime != -1) {
                                          // -1 nerver show again
                                          pref.edit().putLong(KEY_GUIDE_CLICK_HABIT_ITEM, time).commit();
                                      } else
                                          pref.edit().putLong(KEY_GUIDE_CLICK_HABIT_ITEM, -1).commit();
                                  else
                                      pref.edit().putLong(KEY_GUIDE_CLICK_HABIT_ITEM, -1).commit();
                                  emitter.onComplete();
                              }
                          }
        )
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 点击tag 首页表示图引导
     */
    public static boolean isClickTag() {
        // Same window and -1 rules as isClickAdd, read from the tag key.
        long preTime = getSharePreference().getLong(KEY_GUIDE_CLICK_TAG, 0);
        if (preTime == -1) {
            // -1 nerver show again
            return true;
        }
        return System.currentTimeMillis() - preTime >= TIME ? false : true;
    }

    /**
     * 保存 点击tag 首页引导 表示图
     */
    public static void saveClickTag(boolean isClick, long time) {
        // Same pinning rules as saveClickAdd, for KEY_GUIDE_CLICK_TAG.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                              @Override
                              public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                  SharedPreferences pref = getSharePreference();
                                  long preTime = getSharePreference().getLong(KEY_GUIDE_CLICK_TAG, 0);
                                  if (!isClick)
                                      if (preTime != -1) {
                                          // -1 nerver show again
                                          pref.edit().putLong(KEY_GUIDE_CLICK_TAG, time).commit();
                                      } else
                                          pref.edit().putLong(KEY_GUIDE_CLICK_TAG, -1).commit();
                                  else
                                      pref.edit().putLong(KEY_GUIDE_CLICK_TAG, -1).commit();
                                  emitter.onComplete();
                              }
                          }
        )
                .subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * 点击column历史 首页显示的引导
     */
    public static boolean isClickAddHistory() {
        // Same window and -1 rules as isClickAdd, read from the history key.
        long preTime = getSharePreference().getLong(KEY_GUIDE_CLICK_HISTORY, 0);
        if (preTime == -1) {
            // -1 nerver show again
            return true;
        }
        return System.currentTimeMillis() - preTime >= TIME ? false : true;
    }

    /**
     * 保存 点击column历史 首页引导
     */
    public static void saveClickAddHistory(boolean isClick, long time) {
        // Same pinning rules as saveClickAdd, for KEY_GUIDE_CLICK_HISTORY.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                              @Override
                              public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                  SharedPreferences pref = getSharePreference();
                                  long preTime = getSharePreference().getLong(KEY_GUIDE_CLICK_HISTORY, 0);
                                  if (!isClick)
                                      if (preTime != -1) {
                                          // -1 nerver show again
                                          pref.edit().putLong(KEY_GUIDE_CLICK_HISTORY, time).commit();
                                      } else
                                          pref.edit().putLong(KEY_GUIDE_CLICK_HISTORY, -1).commit();
                                  else
                                      pref.edit().putLong(KEY_GUIDE_CLICK_HISTORY, -1).commit();
                                  emitter.onComplete();
                              }
                          }
        )
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 饮食页面单位切换 item项是否点击过
     */
    public static boolean isClickDietUnitItem() {
        // Boolean flag that reads false until saveClickDietUnitItem has run.
        return getSharePreference().getBoolean(KEY_GUIDE_CLICK_DIET_UNIT_ITEM, false);
    }

    /**
     * 饮食页面单位切换 item项保存是否点击
     */
    public static void saveClickDietUnitItem(boolean isClick) {
        // Writes true with commit, blocking the calling thread until the value is on disk.
        getSharePreference().edit().putBoolean(KEY_GUIDE_CLICK_DIET_UNIT_ITEM, true).commit();
    }

    /**
     * 饮食页面单位切换 更多项是否点击过
     */
    public static boolean isClickDietUnitMore() {
        return getSharePreference().getBoolean(KEY_GUIDE_CLICK_DIET_UNIT_MORE, false);
    }

    /**
     * 饮食页面单位切换 更多项保存是否点击
     */
    public static void saveClickDietUnitMore(boolean isClick) {
        getSharePreference().edit().putBoolean(KEY_GUIDE_CLICK_DIET_UNIT_MORE, true).commit();
    }

    /**
     * 年度报告是否点击
     */
    public static boolean isClickYearReport() {
        // False until saveIsClickYearReport has written this key.
        return getSharePreference().getBoolean(KEY_GUIDE_CLICK_YEAR_REPORT, false);
    }

    /**
     * 年度报告保存点击
     */
    public static void saveIsClickYearReport() {
        // Synchronous commit, so isClickYearReport sees true as soon as this returns.
        getSharePreference().edit().putBoolean(KEY_GUIDE_CLICK_YEAR_REPORT, true).commit();
    }

    /**
     * 应用商店评价是否展示
     */
    public static boolean isShowAppStoreComment() {
        // Starts false; saveShowAppStoreComment is the only write to this key in this class.
        return getSharePreference().getBoolean(KEY_SHOW_APP_STORE_COMMENT, false);
    }


    /**
     * 保存应用商店评论展示
     */
    public static void saveShowAppStoreComment() {
        getSharePreference().edit().putBoolean(KEY_SHOW_APP_STORE_COMMENT, true).commit();
    }

    /**
     * 设置皮肤tips是否展示
     */
    public static boolean isShowSetSkinTip() {
        // False until saveShowSetSkinTip runs.
        return getSharePreference().getBoolean(KEY_SHOW_SET_SKIN_TIP, false);
    }


    /**
     * 保存设置tips展示
     */
    public static void saveShowSetSkinTip() {
        getSharePreference().edit().putBoolean(KEY_SHOW_SET_SKIN_TIP, true).commit();
    }

    /**
     * 自适应皮肤tips是否展示
     */
    public static boolean isShowAdapterSkinTip() {
        // False until saveShowAdapterSkinTip runs.
        return getSharePreference().getBoolean(KEY_SHOW_ADAPTER_SKIN_TIP, false);
    }


    /**
     * 保存自适应皮肤tips展示
     */
    public static void saveShowAdapterSkinTip() {
        getSharePreference().edit().putBoolean(KEY_SHOW_ADAPTER_SKIN_TIP, true).commit();
    }

    /**
     * 设置红色皮肤tips是否展示
     */
    public static boolean isShowSetRedTip() {
        // False until saveShowSetRedTip runs.
        return getSharePreference().getBoolean(KEY_SHOW_SET_RED_TIP, false);
    }


    /**
     * 保存设置红色皮肤tips展示
     */
    public static void saveShowSetRedTip() {
        getSharePreference().edit().putBoolean(KEY_SHOW_SET_RED_TIP, true).commit();
    }


    /**
     * 添加围度toast提示
     */
    public static boolean isShowAddBodyGirthToast() {
        // False until saveShowAddBodyGirthToast runs.
        return getSharePreference().getBoolean(KEY_SHOW_ADD_BODY_GIRTH_TOAST, false);
    }


    /**
     * 保存添加围度toast提示
     */
    public static void saveShowAddBodyGirthToast() {
        getSharePreference().edit().putBoolean(KEY_SHOW_ADD_BODY_GIRTH_TOAST, true).commit();
    }


    /**
     * 重复体重是否已提示
     */
    public static boolean isShowSignWeightRepeat() {
        // False until saveSignWeightRepeat runs.
        return getSharePreference().getBoolean(KEY_SHOW_SIGN_WEIGHT_REPEAT_TIP, false);
    }


    /**
     * 保存重复体重的提示为
     */
    public static void saveSignWeightRepeat() {
        getSharePreference().edit().putBoolean(KEY_SHOW_SIGN_WEIGHT_REPEAT_TIP, true).commit();
    }

    /**
     * Boolean flag that is set asynchronously by saveClickChart.
     */
    public static boolean isClickChart() {
        return getSharePreference().getBoolean(KEY_GUIDE_CLICK_CHART, false);
    }


    public static void saveClickChart() {
        // Unlike the other boolean saves, this write runs on an io worker, so isClickChart can
        // still read false for a short time after this call.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                              @Override
                              public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                  // With no application context, the subscription ends without
                                  // writing and without emitting completion.
                                  if(MainApplication.mContext == null){
                                      return;
                                  }
                                  getSharePreference().edit().putBoolean(KEY_GUIDE_CLICK_CHART, true).commit();
                                  emitter.onComplete();
                              }
                          }
        )
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}
