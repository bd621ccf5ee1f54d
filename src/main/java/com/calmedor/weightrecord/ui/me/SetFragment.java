/*
 * Shows a settings screen. On setup it fills the reminder status, start weight and target weight
 * rows from the account settings and AppPreferences, and wires the title bar's back action. Taps
 * on each row go to another screen, to an app-store rating page, or to a mini program launch. The
 * rows are refreshed on every onResume and on each EventBus ItemTypeEvent, while a NextEvent
 * refreshes only the weight rows. The fragment registers with the bus in initView and unregisters
 * in onDestroy, and it delegates loading dialogs to the hosting YmBasicActivity.
 */
package com.calmedor.weightrecord.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPFragment;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.basemvp.YmBasicActivity;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.login.LoginManager;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.sign.activity.ReduceWeightManagerActivity;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;
import com.calmedor.weightrecord.util.AppStoreUtils;
import com.calmedor.weightrecord.util.AppUtil;
import com.calmedor.weightrecord.util.NotificationPermissionUtil;
import com.calmedor.weightrecord.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 更多设置页的fragment
 */

public class SetFragment extends BaseMVPFragment implements MeContract.View2 {
    /**
     * Path passed to launchMiniProgram when the shopping row is tapped; its query string carries
     * the shop parameters for the landing page.
     */
    private final String miniProgramPath = "pages/home/dashboard/index?kdt_id=YOUR_SHOP_ID&dc_ps=YOUR_DC_PS";
    @BindView(R.id.tv_remind_is_open)
    TextView mRemindIsOpen;
    @BindView(R.id.tv_target_value)
    TextView mTargetWeightTv;
    @BindView(R.id.title_layout)
    CommonTitleLayout titleLayout;
    @BindView(R.id.tv_init_weight_value)
    TextView mInitWeightTv;
    /**
     * Unit code from AppPreferences.getTargetType(), reread in bindSettingRows and refreshData;
     * showInitWeight maps it through EnumWeightUnit.get to the unit name appended to each weight
     * label.
     */
    private int weightUnit;
    @BindView(R.id.ll_shopping)
    LinearLayout mShoppingLl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    /**
     * Fills every row from current state, then configures the title bar. weightUnit is read before
     * showInitWeight runs because the weight labels append that unit's name.
     */
    private void bindSettingRows() {
        showUserInfo(LoginManager.getInstance(MainApplication.mContext).isLoggedIn());
        weightUnit = AppPreferences.getTargetType();
        showIsOpenRemind();
        changeUint(weightUnit);
        changeMainBackground();
        showInitWeight();

        titleLayout.setTitle("更多设置").setTitleColor(getResources().getColor(R.color.black)).setBackground(getResources().getColor(R.color.white));
        // The listener sits on the whole title layout, so it compares the clicked view's id and
        // finishes the activity only for the left-layout id; every tap is still passed to
        // Tracker.onClick.
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (v.getId() == com.huantansheng.easyphotos.R.id.id_left_layout)
                    getActivity().finish();

            }
        });
    }

    public static SetFragment newInstance() {
        return new SetFragment();
    }

    @Override
    public void initView() {
        // The rows are already filled here, so the bus registration that follows only adds later
        // updates on top of the initial values.
        bindSettingRows();
        showReportEntry();
        // EventBus throws if an already registered object registers again, so repeated initView
        // calls must check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Runs on the main thread because it touches views; the null check skips the update once
     * unbinding has cleared the bound TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitWeightEvent(EventModels.NextEvent event) {
        if (mInitWeightTv == null) {
            return;
        }
        showInitWeight();
    }

    /**
     * Performs the same full refresh as onResume for any ItemTypeEvent, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventModels.ItemTypeEvent event) {
        refreshData();
    }

    /**
     * Returns the host activity, which is null while the fragment is detached; showIsOpenRemind
     * and launchMiniProgram receive this value.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void changeMainBackground() {
    }

    /**
     * Does nothing when detached; the cast requires the host to be a YmBasicActivity, otherwise a
     * ClassCastException is thrown.
     */
    @Override
    public void showLoadDialog(boolean isBack) {
        if (getActivity() == null) {
            return;
        }
        ((YmBasicActivity) getActivity()).showLoadDialog(isBack);
    }

    @Override
    public void hideLoadDialog() {
        if (getActivity() == null) {
            return;
        }
        ((YmBasicActivity) getActivity()).hideLoadDialog();
    }

    @Override
    public void showReportEntry() {
    }

    @Override
    public void showUserInfo(boolean isLogin) {
    }

    @Override
    public void changeUint(int unit) {
    }

    @Override
    public void changeTarget(float target) {
    }

    @Override
    public void showWeightChange(float weightChange) {
    }

    @Override
    public void showWeightdays(int days) {
    }

    @Override
    public void setLoginLayoutEable(boolean isEable) {

    }

    /**
     * A single handler for every bound row: the binding forwards each row's debounced click here,
     * and the switch chooses the action by view id. The target row logs two analytics events
     * before it opens the same ReduceWeightManagerActivity that the start-weight row opens without
     * logging.
     */
    @OnClick({R.id.ll_account, R.id.ll_init_weight, R.id.ll_target_set, R.id.ll_remind_set, R.id.ll_check_upgrade_us, R.id.ll_shopping, R.id.ll_private_set})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_account:
                SettingActivity.to(getActivity());
                break;
            case R.id.ll_remind_set:
                AlertSetActivity.Companion.start(getActivity());
                break;
            case R.id.ll_target_set:
                AnalyticsTracker.INSTANCE.trackSimpleEvent("xb_me_goal_click");
                AnalyticsTracker.INSTANCE.trackSimpleEvent("rightbar_target_click");
                ReduceWeightManagerActivity.Companion.start(getActivity());
                break;
            case R.id.ll_init_weight:
                ReduceWeightManagerActivity.Companion.start(getActivity());
                break;

            case R.id.ll_check_upgrade_us:
                AppStoreUtils.openAppStoreForRating(getActivity());
                break;
            case R.id.ll_shopping:
                // The shop click is logged to both analytics helpers before the mini program is
                // opened at miniProgramPath.
                AnalyticsHelper.onEvent("c_shop_click");
                AnalyticsTracker.INSTANCE.trackSimpleEvent("home_mall_click");
                AppUtil.launchMiniProgram(getContext(), "YOUR_MINI_PROGRAM_ID",
                        miniProgramPath, "YOUR_WECHAT_APP_ID");
                break;
            case R.id.ll_private_set:
                PrivateSetActivity.Companion.start(getActivity());
                break;
            default:
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus no longer holds this fragment once
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so that changes made in screens opened from onClickEvent appear
        // when the user returns.
        refreshData();
    }

    @Override
    public void refreshData() {
        // The unit is reread before the activity check, so it stays current even when the view
        // updates are skipped.
        weightUnit = AppPreferences.getTargetType();
        if (getActivity() == null) {
            return;
        }
        showIsOpenRemind();
        changeUint(weightUnit);
        showInitWeight();
    }

    @Override
    public void showInitWeight() {
        if (getActivity() == null) {
            return;
        }
        // Settings hold the target plans as a JSON array string. An empty array sets both weight
        // rows to the not-set text.
        SettingBean bean = UserAccountManager.getInstance().getSettings();
        if (StringUtils.isEmptyJsonArray(bean.getUserTargetList())) {
            mInitWeightTv.setText(getResources().getString(R.string.traget_no_setting));
            mTargetWeightTv.setText(getResources().getString(R.string.traget_no_setting));
        } else {
            // Only the first plan is shown. The start row changes only when both the start date
            // and the start weight are present. For example, a first plan with start weight 65 and
            // no start date leaves the start row with its previous text. The target row changes
            // whenever the target weight is present.
            List<UserTargetPlanBean> listbean = JSON.parseArray(bean.getUserTargetList(), UserTargetPlanBean.class);
            if (listbean != null && listbean.size() > 0) {
                if (listbean.get(0).getStartDateNum() != null && listbean.get(0).getStartWeight() != null) {
                    mInitWeightTv.setText(ViewUtil.formatWeightForDisplay(listbean.get(0).getStartWeight()) + " " + EnumWeightUnit.get(weightUnit).getName());
                }
                if (listbean.get(0).getTargetWeight() != null && listbean.get(0).getTargetWeight() != null) {
                    mTargetWeightTv.setText(ViewUtil.formatWeightForDisplay(listbean.get(0).getTargetWeight()) + " " + EnumWeightUnit.get(weightUnit).getName());
                }
            }
        }
    }

    @Override
    public void showIsOpenRemind() {
        if (getActivity() == null) {
            return;
        }
        boolean isOpen = false;
        // Reminders count as on only when the account's push switch is 1 and system notifications
        // are enabled for the app. For example, push switch 1 with notifications turned off in
        // system settings shows the not-open text.
        if (UserAccountManager.getInstance().getSettings().getPushSwitch() == 1
                && NotificationPermissionUtil.areNotificationsEnabled(getContext())) {
            isOpen = true;
        } else {
            isOpen = false;
        }
        if (isOpen) {
            mRemindIsOpen.setText("已开启");
        } else {
            mRemindIsOpen.setText(getResources().getString(R.string.remind_no_open));
        }
    }

    @Override
    public void showWarmDailog(int type) {
        // The dialog type travels in the arguments bundle under the "type" key. An attached
        // activity is required, because getActivity() is dereferenced to get the fragment manager.
        WarmTipDialog dialog = new WarmTipDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        dialog.show(getActivity().getSupportFragmentManager(), "WarmTipDialog");
    }


}
