package com.calmedor.weightrecord.ui.habit;

import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;

import java.util.List;

/**
 * MVP contract: a list view and a settings view, both driven by one presenter.
 */
public interface HabitContract {
    interface HabitListView {
        void showHabits(List<UserHabitBean> habits);
        void showHabitsAt(List<UserHabitBean> habits, int position);
    }

    interface HabitSettingView {
        void showUserHabitSet(List<UserHabitSettingBean> habitSettings);
    }

    interface Presenter extends IBasePresenter {
        void loadHabits();
        void refreshHabits();
        void toggleHabit(int habitId);
        void setHabitEnabled(int habitId, boolean enabled);
        void deleteHabit(int habitId);
        void saveHabit(UserHabitBean habit);
        /**
         * All numeric arguments are boxed, so callers can pass null.
         */
        void saveHabitSetting(Integer habitType, String lineName, Integer lineType, Integer callType, Integer repeatType, Integer remindHour,
                                         Integer remindMinute, String startTime, String templateCode, Integer remindType, Integer backstageVersion,
                                         Integer pageType, Integer greatType, Integer greatValue);
        void setHabitSettings(List<UserHabitSettingBean> habitSettings);
    }
}
