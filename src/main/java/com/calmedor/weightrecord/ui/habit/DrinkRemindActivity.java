/*
 * Screen for the drink-water reminder: an on/off switch, start and end times, an interval, and a
 * daily drink-count target. onCreate sets defaults and asks the presenter for the saved settings,
 * which come back through showUserHabitSet. That method fills the views and then attaches the
 * switch listener. Switch changes and time picks save through updateUserHabit. Count picks are
 * also stored in SpUtils and announced with a SaveEvent. Turning reminders on needs notification
 * permission. If it is missing, the switch reverts, and onResume turns it back on once
 * notifications are enabled.
 */
package com.calmedor.weightrecord.ui.habit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.dialog.DrinkCountSelectDialog;
import com.calmedor.weightrecord.ui.dialog.TimeDialogFragment;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.NotificationPermissionUtil;
import com.calmedor.weightrecord.util.StatusBarUtils;
import com.fenvatia.library.util.ResultCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DrinkRemindActivity extends BaseMVPActivity implements HabitContract.HabitSettingView {


    @BindView(R.id.tv_remind_start_time)
    TextView mRemindStartTime;
    @BindView(R.id.tv_remind_end_time)
    TextView mRemindEndTime;
    @BindView(R.id.check_remind_open)
    Switch mRemindSwitch;

    @BindView(R.id.ll_remind_start_time)
    LinearLayout llRemindStartTime;
    @BindView(R.id.ll_remind_end_time)
    LinearLayout llRemindEndTime;

    @BindView(R.id.tv_remind_interval)
    TextView mRemindIntervalTime;
    @BindView(R.id.ll_remind_time_interval)
    LinearLayout llRemindInterval;
    @BindView(R.id.id_title_layout)
    CommonTitleLayout titleLayout;


    @BindView(R.id.tv_drink_alert_tip)
    TextView tvDrinkAlertTip;
    @BindView(R.id.tv_drink_tip)
    TextView tvDrinkTip;
    @BindView(R.id.tv_drink_count)
    TextView tvDrinkCount;



    /**
     * In seconds. The default 90 * 60 is 5400, shown through DateUtil.formatDuration.
     */
    private int intervalSeconds;
    /**
     * Held as four-digit strings like the defaults "0800" and "2000", and rendered with
     * ViewUtil.formatRemindTime.
     */
    private String startTime;
    private String endTime;
    private HabitListPresenter habitPresenter;

    private int habitType;
    /**
     * Set when turning the switch on was refused for lack of notification permission. onResume
     * reads it and then always clears it.
     */
    private boolean permissionDenied;
    private boolean permissionPending;
    /**
     * Passed to showTimeDialog to choose which value the picked hour and minute replace.
     */
    private static final int TIME_START = 0;
    private static final int TIME_END = 1;
    private static final int TIME_INTERVAL = 2;

    public static void to(Context context) {
        Intent intent = new Intent(context, DrinkRemindActivity.class);
        context.startActivity(intent);
    }

    @Override
    public IBasePresenter createPresenter() {
        habitPresenter = new HabitListPresenter(this);
        return habitPresenter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.ll_remind_start_time, R.id.ll_remind_end_time,
              R.id.ll_remind_time_interval, R.id.ll_drink_count,R.id.tips_iv})
    public void onClickEvent(View view) {
        Tracker.onClick(view);
        switch (view.getId()) {
            case R.id.ll_remind_start_time:
                showTimeDialog(TIME_START);
                break;
            case R.id.ll_remind_end_time:
                showTimeDialog(TIME_END);
                break;
            case R.id.ll_remind_time_interval:
                showTimeDialog(TIME_INTERVAL);
                break;
            case R.id.ll_drink_count:
                // The default shown in the picker is the last stored target, or 8 if none has been
                // stored.
                showDrinkCountDialog(15,
                        SpUtils.getInt("KEY_TARGET_DRINK_COUNT",8));
                break;
            case R.id.id_left_layout:
                onBackPressed();
                break;
            case R.id.tips_iv:
                WarmTipDialog dialog = new WarmTipDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 21);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "WarmTipDialog");
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleLayout.setTitleResAndColor(R.string.setting_remind, getResources().getColor(R.color.black));
        titleLayout.setBackground(getResources().getColor(R.color.white));
        titleLayout.setBottomLineVisibility(View.VISIBLE);
        titleLayout.setLeftIconVisibility(View.VISIBLE);
        // Clicks on the title layout go through the same switch on view id.
        titleLayout.setOnClickListener(this::onClickEvent);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);

        // These defaults stay in force when no setting for habitType loads, or when a loaded field
        // is null.
        startTime = "0800";
        endTime = "2000";
        intervalSeconds = 90 * 60;
        habitType = 1;
        habitPresenter.loadHabitSettings();
    }


    @Override
    public void onResume() {
        super.onResume();
        // When a user who was refused comes back with notifications now enabled, the switch turns
        // on. That fires its listener, which saves the reminder as on.
        if (permissionDenied && NotificationPermissionUtil.areNotificationsEnabled(this)) {
            mRemindSwitch.setChecked(true);
        }
        permissionDenied = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drink_remind;
    }


    /**
     * Only enables or disables the three rows; they stay visible either way.
     */
    public void showRemindTimeLayout(boolean isShow) {
        llRemindStartTime.setEnabled(isShow);
        llRemindEndTime.setEnabled(isShow);
        llRemindInterval.setEnabled(isShow);
    }
    @Override
    public void showUserHabitSet(List<UserHabitSettingBean> list) {
        // A null or empty list keeps the defaults and leaves the views as laid out, but still
        // attaches the switch listener.
        if (list == null || list.size() == 0) {
            setupSwitchListener();
            return;
        }
        UserHabitSettingBean bean = null;
        // The first setting whose type equals habitType wins.
        for (UserHabitSettingBean settingBean : list) {
            if (settingBean.getType() == habitType) {
                bean = settingBean;
                break;
            }
        }
        if (bean != null) {
            if (bean.getAlertTime() != null) startTime = bean.getAlertTime();
            if (bean.getOverAlertTime() != null) endTime = bean.getOverAlertTime();
            if (bean.getAlertTimeInterva() != null) intervalSeconds = bean.getAlertTimeInterva();
            // Alert code 2 means off, matching saveRemindSetting's mapping. Any other code, such
            // as 1, counts as on.
            boolean isAlert = bean.getAlert() != 2;
            int tempTargetCount = 0;
            // A null or zero target falls back to the stored count. For example, a null target
            // with nothing stored shows "8次".
            if (bean.getTargetCount() != null && bean.getTargetCount() != 0) {
                tempTargetCount = (int) bean.getTargetCount();
            }else{
                int lastCount = SpUtils.getInt("KEY_TARGET_DRINK_COUNT",8);
                tempTargetCount = lastCount;
            }

            // The state is set before the listener is attached, so loading does not trigger a
            // permission prompt or a save.
            mRemindSwitch.setChecked(isAlert);
            showRemindTimeLayout(isAlert);
            setupSwitchListener();
            mRemindStartTime.setText(ViewUtil.formatRemindTime(startTime));
            mRemindEndTime.setText(ViewUtil.formatRemindTime(endTime));
            mRemindIntervalTime.setText(DateUtil.formatDuration(intervalSeconds));

            tvDrinkCount.setText(tempTargetCount+"次");
            tvDrinkAlertTip.setText(getString(R.string.drink_sign_alert_tip,tempTargetCount));
            tvDrinkTip.setText(getString(R.string.drink_sign_tip,tempTargetCount));


        } else {
            // No setting matches habitType: the defaults and the views as laid out are kept.
            setupSwitchListener();
        }
    }

    /**
     * Each call replaces the previous listener on the switch.
     */
    private void setupSwitchListener() {
        mRemindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String tip = "开启经期提醒，需要您允许“体重小本”向您发送通知，我们只会在必要时为您发送通知。";

                Tracker.onCheckedChanged(buttonView,isChecked);

                if(isChecked){
                    boolean enabled = NotificationPermissionUtil.showWarmTip(DrinkRemindActivity.this,tip,false);
                    // A false result means notifications are not allowed, so the reminder is not
                    // saved as on.
                    if (!enabled) {
                        // Re-checked in onResume once notifications are allowed
                        permissionDenied = true;
                        // Unchecking re-enters this listener with isChecked false. That disables
                        // the rows and saves the reminder as off.
                        mRemindSwitch.setChecked(false);
                        return;
                    }
                }
                showRemindTimeLayout(isChecked);
                saveRemindSetting(startTime, endTime, intervalSeconds, isChecked);
            }
        });
    }


    /**
     * true maps to alert code 1 and false to 2. Only the start time, interval, end time and
     * habitType are filled; every other argument is null.
     */
    private void saveRemindSetting(String startTime, String endTime, int intervalSeconds, boolean isShow) {
        habitPresenter.updateUserHabit(isShow ? 1 : 2
                , startTime, intervalSeconds, null, null, null, null, null
                , endTime, null, habitType, null
                , null, null);
    }


    /**
     * The count sent to the presenter, with habitType and all other arguments null. The result is
     * also stored under KEY_TARGET_DRINK_COUNT, with KEY_HAS_SET_COUNT set to true, and a
     * SaveEvent is posted for other subscribers.
     */
    private void showDrinkCountDialog(int count, int defaultCount) {
        DrinkCountSelectDialog dialog = new DrinkCountSelectDialog();
        getSupportFragmentManager().beginTransaction().setTransition(4099);
        dialog.show(getSupportFragmentManager(), "DrinkCountSelectDialog");
        Bundle bundle = new Bundle();
        bundle.putInt("drinkCount", count);
        bundle.putInt("defaultCount", defaultCount);
        bundle.putString("title", "喝水次数");
        dialog.setArguments(bundle);
        dialog.setListener(new ResultCallback<Integer>() {
            @Override
            public void done(Integer integer) {
                tvDrinkCount.setText(integer + "次");
                tvDrinkAlertTip.setText(getString(R.string.drink_sign_alert_tip,integer));
                tvDrinkTip.setText(getString(R.string.drink_sign_tip,integer));
                SpUtils.putInt("KEY_TARGET_DRINK_COUNT",integer);
                SpUtils.putBoolean("KEY_HAS_SET_COUNT",true);
                habitPresenter.updateUserHabit(null,null,null, null
                        , null, null, null, null
                        , null, null, habitType, null, null
                        , integer);
                EventBus.getDefault().post(new EventModels.SaveEvent());
            }
        });
    }


    /**
     * For the interval, hour and minute become seconds; 1 h 30 min gives 3600 + 1800 = 5400. Any
     * pick turns the switch on, which can prompt for permission and save through the listener. The
     * final save then uses the switch's state afterwards, which is off if permission was refused.
     */
    private void showTimeDialog(int timeType) {
        TimeDialogFragment fragment = new TimeDialogFragment();
        fragment.show(getSupportFragmentManager(), "TimeDialogFragment");
        fragment.setOnTimeSetListener(new TimeDialogFragment.OnTimeSetListener() {
            @Override
            public void onTimeSet(int hour, int minute) {
                String time = DateUtil.formatHourMinuteCompact(hour, minute);
                if (timeType == TIME_START) {
                    startTime = time;
                    mRemindStartTime.setText(ViewUtil.formatRemindTime(startTime));
                } else if (timeType == TIME_END) {
                    endTime = time;
                    mRemindEndTime.setText(ViewUtil.formatRemindTime(endTime));
                } else if (timeType == TIME_INTERVAL) {
                    intervalSeconds = hour * 3600 + minute * 60;
                    mRemindIntervalTime.setText(DateUtil.formatDuration(intervalSeconds));
                }
                if (!mRemindSwitch.isChecked()) {
                    mRemindSwitch.setChecked(true);
                }
                saveRemindSetting(startTime, endTime, intervalSeconds, mRemindSwitch.isChecked());
            }

            @Override
            public void onDismiss() {

            }
        });
    }

}
