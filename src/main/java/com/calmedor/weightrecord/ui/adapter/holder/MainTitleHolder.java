/*
 * Home-screen title row holder that passes login state and the current and previous weight records
 * to its HomeTitleView. When a second title view used by other screens is supplied, it passes them
 * to that view too. bind does nothing, so the row shows data only when its owner calls the setters
 * and refresh methods.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.view.HomeTitleView;

/**
 * 首页标题项
 */
public class MainTitleHolder extends HomeBaseViewHolder {
    @BindView(R.id.home_title_layout)
    public HomeTitleView mHomeTitleView; // 首页标题view
    /**
     * Set only through setExtraTitleView. Once it is present, refreshUserInfo updates it in place
     * of the home title view.
     */
    HomeTitleView extraTitleView; // 其余界面通用头部

    private WeightChart weightChart; // 当前体重记录
    private WeightChart lastWeightChart; // 上一次体重记录
    private boolean titleShown; // 是否显示

    public MainTitleHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
    }

    /**
     * Left empty, so the item and settings passed in are ignored.
     */
    @Override
    public void bind(SignCardItem item, SettingBean settingBean) {

    }

    public void setTitleColor(int color){
        if (mHomeTitleView == null)
            return;
        mHomeTitleView.setSkinColor(color);
    }


    /**
     * Taken from UiManager's top activity, not from the item view's context.
     */
    public Activity getActivity(){
        return UiManager.getInstance().getTopActivity();
    }

    /**
     * Updates exactly one view: the extra title if it is set, otherwise the home title.
     * reloadUserInfo is the variant that updates both.
     */
    public void refreshUserInfo() {
        titleShown = true;
        if (extraTitleView != null) {
            extraTitleView.updateLoginState(UserAccountManager.getInstance().isLogin());
        } else {
            if (mHomeTitleView != null) {
                mHomeTitleView.updateLoginState(UserAccountManager.getInstance().isLogin());
            }
        }
    }


    /**
     * Supplying the extra view pushes the current login state to it at once, and the home title
     * view is not updated.
     */
    public void setExtraTitleView(HomeTitleView extraTitleView){
        this.extraTitleView = extraTitleView;
        refreshUserInfo();
    }

    /**
     * The records are stored first, but if the home title view is null, neither view is updated,
     * the extra one included.
     */
    public void setWeightCharts(WeightChart weightChart, WeightChart lastWeightChart) {
        this.weightChart = weightChart;
        this.lastWeightChart = lastWeightChart;
        this.weightChart = weightChart;
        if (mHomeTitleView == null)
            return;
        mHomeTitleView.updateWeightInfo(weightChart, lastWeightChart);
        if (extraTitleView != null) {
            extraTitleView.updateWeightInfo(this.weightChart, this.lastWeightChart);
        }
    }

    /**
     * Returns early when the home title view is null, and then does not update the extra view
     * either.
     */
    public void reloadUserInfo() {
        if (mHomeTitleView == null)
            return;
        mHomeTitleView.updateLoginState(UserAccountManager.getInstance().isLogin());
        if (extraTitleView != null){
            extraTitleView.updateLoginState(UserAccountManager.getInstance().isLogin());
        }
    }
}
