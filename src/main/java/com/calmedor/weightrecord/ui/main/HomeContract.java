/*
 * Defines the contract between the home screen and its presenter. The view side receives display
 * commands: countdown, banner, mall and close entries, empty state, date tips, popups, progress
 * and the chart. The presenter side loads banners, popups and records, and saves or deletes
 * weights and remarks. A presenter drives the screen only through these view calls, and the view
 * hands over its Context for any presenter work that needs one.
 */
package com.calmedor.weightrecord.ui.main;

import android.content.Context;
import android.util.SparseArray;

import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.basemvp.MvpView;
import com.calmedor.weightrecord.common.bean.HomeBannerEntry;
import com.calmedor.weightrecord.common.bean.MainPopupResponse;
import com.calmedor.weightrecord.db.RectBean;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;

import java.util.Date;
import java.util.List;

/**
 * Only a holder for the two nested interfaces; it has no state or members of its own.
 */
public class HomeContract {
    public interface HomeView extends MvpView {
        void showCountdown(int time);
        void showBanner(HomeBannerEntry bannerData);
        void showMallEntry(boolean show);
        void showVipClose(boolean show);

        void showEmptyState();
        void hideEmptyState();

        void showDateSelect(boolean isTips, Date date);
        void showTip(String title, Integer showType);

        void showPopup(MainPopupResponse response);
        void showWarmDailog(int code);
        void hideRefreshing();

        void showProgress(int value, int colorLimit);
        /**
         * The chart data arrives keyed by int in a SparseArray, with the date it belongs to.
         */
        void showChart(SparseArray<RectBean> value, Date date);

        Context getContext();
    }

    public interface Presenter extends IBasePresenter {
        void loadBanner();
        Float getTargetWeight();

        void loadPopup();

        void refreshHome();
        void updateChart(SparseArray<RectBean> value);

        void loadRecords(String date);
        List<WeightChart> getWeightList();

        void saveRemark(String cDate, int weightValue, String remark);

        void deleteWeight(WeightChart weightChart);
        void clear();

        void loadByDate(Date date, boolean isPageChange);

        void saveWeight(InputWeightDialog.WeightDialogData data, Date currentDate);
    }
}
