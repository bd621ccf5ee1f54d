/*
 * Holds the home screen's two MVP interfaces. MainUiView, which extends MvpView, lists what the
 * presenter can ask the screen to draw: dates, banner, popup, rects, hints and progress. MainView,
 * which extends IBasePresenter, lists what the screen can call on the presenter: loading,
 * refreshing, the selected date, weight records and the input dialog. Each side calls the other
 * only through these methods.
 */
package com.calmedor.weightrecord.ui.main;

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
 * Contract between HomeFragment (MainUiView) and HomePresenter (MainView): the presenter loads the
 * home records, week chart and banner; the fragment shows them.
 */
public class MainContract {

    /**
     * This is the screen side: it extends MvpView.
     */
    public interface MainUiView extends MvpView {
        void setTabVisible(boolean isLogin);

        void updateDate(boolean changeUser, Date newDataDate);

        void scrollToPosition(int days);

        void showBanner(HomeBannerEntry homeBannerEntry);

        void showTarget();

        void showWarmDailog(int wayType);

        void setRefreshing(boolean needResetWeekPosition);

        void showRectsForDate(SparseArray<RectBean> rects, Date targetTime);

        void showGuide();

        void reloadHome();

        void showHint(String initialWeight, Integer dateNum);

        void updateProgress(int actionId, int dateZeoUnix);

        void showPopup(MainPopupResponse mainPopupResponse);
    }

    /**
     * This is the presenter side, not a screen: it extends IBasePresenter.
     */
    public interface MainView extends IBasePresenter {
        void showLoading();

        void showRects(SparseArray<RectBean> rectBeans);

        void clear();

        /**
         * The screen reads the presenter's current weight records through this method.
         */
        List<WeightChart> getWeightCharts();

        void refreshData();

        Float getTargetWeight();

        void addWeightRecord(WeightChart weightChart);

        void showInputDialog(InputWeightDialog.WeightDialogData data, Date date);

        void updateRecord(String adId, int type, String version);

        void resetChart();

        /**
         * The flag lets the presenter treat the initial selection differently from a later date
         * change.
         */
        void setSelectedDate(Date date, boolean isFirstLoad);

        void showTip(String content);
    }
}
