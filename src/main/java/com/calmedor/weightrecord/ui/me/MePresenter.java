/*
 * Drives the me screen from EventBus events and a weight query. The constructor registers the
 * presenter with EventBus, and clear unregisters it and disposes pending queries. The handlers run
 * on the main thread, so they call the view directly. Login and account events toggle the login
 * layout, loading dialog, user info and report entry. loadWeightData reports the recorded day
 * count and the change from the initial weight.
 */
package com.calmedor.weightrecord.ui.me;

import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MePresenter implements MeContract.Presenter {

    private static final String TAG = "mira + MePresenter";
    private MeContract.View2 view;
    /**
     * Last list delivered by loadWeightData; null until the first query delivers.
     */
    private List<WeightChart> weightCharts;
    private final CompositeDisposable disposables = new CompositeDisposable();


    TargetDaysCalculator model;

    public MePresenter(MeContract.View2 view) {
        this.view = view;
        // The guard keeps the same instance from being registered twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        model = new TargetDaysCalculator();
    }

    @Override
    public void clear() {
        EventBus.getDefault().unregister(this);
        disposables.clear();
    }


    /**
     * 登陆状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountStatusEvent(EventModels.SignStatusEvent accountStatusEvent) {
        // Status 4 hides user info and reloads data; 5 shows user info according to the current
        // login state; both refresh the report entry, and other codes are ignored.
        switch (accountStatusEvent.getStatus()) {
            case 4:
                view.showUserInfo(false);
                view.refreshData();
                view.showReportEntry();
                break;
            case 5:
                boolean isLogin = UserAccountManager.getInstance().isLogin();
                view.showUserInfo(isLogin);
                view.showReportEntry();
                break;
            case 0:
            default:
        }
    }

    /**
     * 更新登陆状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(EventModels.UserStatusEvent loginStatusEvent) {
        // 1 disables the login layout and shows the loading dialog; 3, 7, 8 and 9 undo that; 6
        // undoes it and also reloads data and shows user info and the report entry; 2, 4, 5 and
        // unlisted codes do nothing.
        switch (loginStatusEvent.getStatus()) {
            case 1:
                view.setLoginLayoutEable(false);
                view.showLoadDialog(true);
                break;
            case 3:
                view.hideLoadDialog();
                view.setLoginLayoutEable(true);
                break;
            case 7:
            case 8:
            case 9:
                view.hideLoadDialog();
                view.setLoginLayoutEable(true);
                break;
            case 6:
                view.hideLoadDialog();
                view.setLoginLayoutEable(true);
                view.refreshData();
                view.showUserInfo(true);
                view.showReportEntry();
                break;
            case 2:
            case 4:
            case 5:
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitWeightEvent(EventModels.FinishEvent event) {
        // This only starts the query, so showInitWeight runs before its result arrives.
        loadWeightData();
        if (view != null) {
            view.showInitWeight();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemindSettingEvent(EventModels.ShareEvent event){
        view.showIsOpenRemind();
    }


    @Override
    public List<WeightChart> getWeightCharts() {
        return weightCharts;
    }

    @Override
    public void onWeightSet(String weight) {

    }

    @Override
    public void loadWeightData() {
        // Queries on the io scheduler and delivers on the main thread; each subscription goes into
        // disposables so clear can cancel it. Errors are swallowed and leave the last shown values
        // in place.
        model.queryLatestPerDay(UserAccountManager.getInstance().getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<WeightChart>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);

            }

            @Override
            public void onNext(List<WeightChart> weightCharts) {
                MePresenter.this.weightCharts = weightCharts;
                view.showWeightdays(weightCharts.size());
                // The change is the last record's weight minus the initial weight, so 68.5 and
                // 70.0 give -1.5; with no records or no initial weight it shows 0.
                if (weightCharts.size() <= 0) {
                    view.showWeightChange(0.0f);
                } else {
                    int size = weightCharts.size();
                    float newWeight = weightCharts.get(size - 1).getWeight();
                    Float oldWeight = UserAccountManager.getInstance().getInitialWeight();
                    if (oldWeight != null) {
                        view.showWeightChange(newWeight - oldWeight);
                    } else {
                        view.showWeightChange(0.0f);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Difference between the last and first entries, so a first of 72.0 and a last of 70.0 give
     * -2.0; a null or empty list gives 0.
     */
    private float calculateWeightChange(List<WeightChart> weightCharts) {
        if (weightCharts == null || weightCharts.size() == 0)
            return 0.0f;
        float firstW = weightCharts.get(0).getWeight();
        float latestW = weightCharts.get(weightCharts.size() - 1).getWeight();
        return latestW - firstW;
    }


}
