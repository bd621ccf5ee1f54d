/*
 * Declares the contract between the habit screens and their presenter. One view receives habit
 * lists by date or by type, another receives the habit settings, and the presenter loads, saves,
 * updates and removes habits and alert settings for them.
 */
package com.calmedor.weightrecord.ui.habit;

import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;

import java.util.List;

public interface HabitContract {
    interface HabitListView {
        void showUserHabitByDateNum(List<UserHabitBean> habits);
        void showUserHabitByType(List<UserHabitBean> habits, int habitType);
    }

    interface HabitSettingView {
        void showUserHabitSet(List<UserHabitSettingBean> habitSettings);
    }

    interface Presenter extends IBasePresenter {
        void loadHabitSettings();
        void clearRecentRecord();
        void loadHabitByType(int habitType);
        void updateAlertOpen(int habitType, boolean isClose);
        void removeHabitByType(int dateNum);
        void saveUserHabit(UserHabitBean habit);
        /**
         * Every value is a boxed Integer or a String, so any of them can be passed as null.
         */
        void updateUserHabit(Integer alert, String alertTime, Integer alertTimeInterval, Integer menstruationCycle, Integer menstruationDays, Integer menstruationForecast,
                                         Integer menstruationRecentDatenum, String name, String overAlertTime, Integer status, Integer type,
                                         Integer smartMenstruationCycle, Integer smartMenstruationDays, Integer targetCount);
        /**
         * The habit order arrives as a single JSON string, not as objects.
         */
        void updateAlertTime(String habitOrderJson);

        /** = clearRecentRecord (the home habit card's name): the settings not switched off, as the day's habit list loads them. */
        default void loadHabits() {
            clearRecentRecord();
        }

        /** = saveUserHabit (the home habit card's name). */
        default void saveHabit(UserHabitBean habit) {
            saveUserHabit(habit);
        }
    }
}
