package com.calmedor.weightrecord.ui.me;

import android.content.Context;

import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.basemvp.MvpView;
import com.calmedor.weightrecord.db.WeightChart;

import java.util.List;

/**
 * Contract between the "me" screen and its presenter.
 */
public class MeContract {

  public interface View2 extends MvpView {

    void showIsOpenRemind();

    void setLoginLayoutEable(boolean isEnable);

    void showWarmDailog(int type);

    void hideLoadDialog();

    /**
     * isLogin asks the view to fill the shown user info; false shows the logged-out state.
     */
    void showUserInfo(boolean isLogin);

    void showInitWeight();

    void showReportEntry();

    void showWeightChange(float mChangeWeight);

    void refreshData();

    void showWeightdays(int dayCount);

    /**
     * isLoadData tells the view which kind of loading is shown.
     */
    void showLoadDialog(boolean isLoadData);

    Context getContext();

  }

  public interface Presenter extends IBasePresenter {

    /**
     * Reloads the user's weight records and hands the counts to the view.
     */
    void loadWeightData();

    void onWeightSet(String weight);

    void clear();

    /**
     * Gives the view the presenter's current chart data.
     */
    List<WeightChart> getWeightCharts();


  }
}
