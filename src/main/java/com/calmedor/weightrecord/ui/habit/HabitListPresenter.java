/*
 * Connects habit screens to a HabitRepository that each presenter creates for itself. Each
 * constructor stores only one of two views, so methods answering through setView need the
 * HabitSettingView constructor and those answering through listView need the HabitListView
 * constructor; the other field stays null. Loads subscribe with a DisposableObserver whose onError
 * and onComplete are empty, so a failed load leaves the view as it was, and no subscription is
 * kept. Writes pass straight to the repository.
 */
package com.calmedor.weightrecord.ui.habit;

import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.repository.HabitRepository;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class HabitListPresenter implements HabitContract.Presenter {

    private HabitContract.HabitSettingView setView;
    private HabitContract.HabitListView listView;
    private HabitRepository dataManager;

    public HabitListPresenter(HabitContract.HabitSettingView setView) {
        dataManager = new HabitRepository();
        this.setView = setView;
    }

    public HabitListPresenter(HabitContract.HabitListView listView) {
        dataManager = new HabitRepository();
        this.listView = listView;
    }

    @Override
    public void updateAlertOpen(int type, boolean isClose) {
        dataManager.setHabitStatus(type, isClose);

    }

    @Override
    public void loadHabitSettings() {

        dataManager.loadHabitSettings().subscribe(new DisposableObserver<List<UserHabitSettingBean>>() {
            @Override
            public void onNext(List<UserHabitSettingBean> bean) {
                setView.showUserHabitSet(bean);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void updateAlertTime(String JsonString) {
        dataManager.uploadHabitOrder(JsonString);
    }

    @Override
    public void saveUserHabit(UserHabitBean bean) {
        // Both the result and any error are ignored, so callers such as the fragment update their
        // own cache and UI without waiting for the save.
        dataManager.saveUserHabit(bean).subscribe(result -> { }, e -> { });
    }

    @Override
    public void loadHabitByType(int type) {
        // The requested type is handed back with the result so the view knows which habit the list
        // belongs to.
        dataManager.listHabitsByType(type).subscribe(new DisposableObserver<List<UserHabitBean>>() {
            @Override
            public void onNext(List<UserHabitBean> userHabitBean) {
                listView.showUserHabitByType(userHabitBean, type);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void updateUserHabit(Integer alert, String alertTime, Integer alertTimeInterva, Integer menstruationCycle, Integer menstruationDays, Integer menstruationForecast, Integer menstruationRecentDatenum, String name, String overAlertTime, Integer status, Integer type, Integer smartMenstruationCycle,
                                    Integer smartMenstruationDays, Integer targetCount) {
        dataManager.editHabitSetting(alert, alertTime, alertTimeInterva, menstruationCycle, menstruationDays, menstruationForecast,
                menstruationRecentDatenum, name, overAlertTime, status, type, smartMenstruationCycle, smartMenstruationDays, targetCount);
    }

    @Override
    public void removeHabitByType(int dateNum) {
        // Takes a day number, lists that day's habits through listHabitsByDate and delivers them
        // to showUserHabitByDateNum.
        dataManager.listHabitsByDate(dateNum).subscribe(new DisposableObserver<List<UserHabitBean>>() {
            @Override
            public void onNext(List<UserHabitBean> userHabitBean) {
                listView.showUserHabitByDateNum(userHabitBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void clearRecentRecord() {
        // Uses refreshHabitSettings instead of loadHabitSettings but delivers to the same
        // showUserHabitSet callback.
        dataManager.refreshHabitSettings().subscribe(new DisposableObserver<List<UserHabitSettingBean>>() {
            @Override
            public void onNext(List<UserHabitSettingBean> bean) {
                setView.showUserHabitSet(bean);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
