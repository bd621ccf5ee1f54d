/*
 * Shows and edits the menstruation settings: forecast and alert switches, period length, cycle
 * length, reminder time and the most recent record. On creation it asks the presenter for the
 * saved settings and reads the last record and stored lengths locally; showUserHabitSet then
 * applies the type 0 entry and only afterwards attaches the switch listeners. Each edit saves
 * locally where needed and sends a partial update through updateUserHabit, passing null for fields
 * it leaves alone. An EventBus subscription to DelTypeEvent updates the recent-record row, and the
 * two delete dialogs hand deletion to UserHabitManager.
 */
package com.calmedor.weightrecord.ui.habit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.component.YesNoDialog;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.NewDateNumSelectDialog;
import com.calmedor.weightrecord.ui.dialog.TimeDialogFragment;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.NotificationPermissionUtil;
import com.calmedor.weightrecord.util.StatusBarUtils;
import com.fenvatia.library.util.ResultCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HabitRemindSettingActivity extends BaseMVPActivity implements HabitContract.HabitSettingView {

    /**
     * Status codes sent to the presenter; showUserHabitSet also reads 2 as forecast off.
     */
    private static final int STATUS_OPEN = 1;
    private static final int STATUS_CLOSED = 2;

    @BindView(R.id.ll_alert)
    LinearLayout llAlert;
    @BindView(R.id.titleLayout)
    CommonTitleLayout titleLayout;
    @BindView(R.id.check_forecast_open)
    Switch sbForecast;
    @BindView(R.id.check_alert_open)
    Switch sbAlertOpen;
    @BindView(R.id.tv_remind_time)
    TextView tvRemindTime;
    @BindView(R.id.tv_recent_forecast)
    TextView tvRecentForecast;
    @BindView(R.id.tv_init_menstruation_day_value)
    TextView tvMenstruationDay;
    @BindView(R.id.tv_init_menstruation_cycle_value)
    TextView tvMenstruationCycle;
    @BindView(R.id.tv_recent_record)
    TextView tvRecentRecord;
    @BindView(R.id.tv_alert_tip)
    TextView tvAlertTip;
    @BindView(R.id.ll_clear_recent_record)
    LinearLayout llClearRecentRecord;
    @BindView(R.id.ll_forecast)
    LinearLayout llForecast;
    @BindView(R.id.ll_remind_time_set)
    LinearLayout llRemindTimeSet;
    private HabitListPresenter habitPresenter;

    /**
     * Default reminder time, replaced by the server's alertTime in showUserHabitSet or by a pick
     * in the time dialog, and sent with every alert switch change.
     */
    private String remindTime = "080000";
    /**
     * Set when the user turns the alert on but the notification tip reports no permission.
     */
    private boolean alertPermissionDenied;

    @Override
    public int getLayoutId() {
        return R.layout.activity_habit_remind_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because EventBus refuses a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleLayout.setTitle("经期设置")
                .setTitleColor(getResources().getColor(R.color.black))
                .setBackground(getResources().getColor(R.color.white))
                .setBottomLineVisibility(View.VISIBLE)
                .setLeftIconVisibility(View.VISIBLE)
                .setOnClickListener(this::onClickEvent);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
//        表示属性界面已经隐藏
        llAlert.setVisibility(View.GONE);
        tvAlertTip.setVisibility(View.GONE);
        llRemindTimeSet.setVisibility(View.GONE);
        // Relies on habitPresenter already being set by createPresenter.
        loadMenstruationInfo();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHabitMenstruationDelEvent(EventModels.DelTypeEvent delTypeEvent) {
        // TYPE_SECOND hides the record row and its delete button; TYPE_FIRST re-reads the last
        // record; any other type is ignored.
        int type = delTypeEvent.getDelType();
        if (type == EventModels.DelTypeEvent.TYPE_SECOND) {
            llClearRecentRecord.setVisibility(View.GONE);
            tvRecentRecord.setVisibility(View.GONE);
        } else if (type == EventModels.DelTypeEvent.TYPE_FIRST) {
            refreshRecentRecord();
        }
    }

    /**
     * Starts the settings load and fills the views from local data. Stored values of 0 or below
     * show as unset, e.g. cycle 0 shows 未设置 and cycle 28 shows 28天.
     */
    private void loadMenstruationInfo() {
        habitPresenter.loadHabitSettings();
        UserHabitBean lastRecord = UserHabitManager.getInstance().getLastRecord();
        // Only the delete button is hidden here; refreshRecentRecord later also manages the text
        // row's visibility.
        if (lastRecord == null) {
            llClearRecentRecord.setVisibility(View.GONE);
        } else {
            String dateStart = DateUtil.formatDateYmd(lastRecord.getDatenum());
            String dateEnd = DateUtil.formatDateYmd(lastRecord.getOverDatenum());
            tvRecentRecord.setText(String.format(getString(R.string.target_recent_menstruation_record), dateStart, dateEnd));
        }
        int day = AppPreferences.getStoredMenstruationDay();
        int cycle = AppPreferences.getStoredMenstruationCycle();
        tvMenstruationCycle.setText(cycle > 0 ? cycle + "天" : "未设置");
        tvMenstruationDay.setText(day > 0 ? day + "天" : "未设置");
    }

    /**
     * Called only after showUserHabitSet has set the initial states, so those setChecked calls do
     * not fire these listeners and send the loaded values straight back.
     */
    private void bindSwitchListeners() {
        sbForecast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                com.bytedance.applog.tracker.Tracker.onCheckedChanged(buttonView, isChecked);
                // Turning the forecast on shows and refreshes the forecast text; turning it off
                // hides it. Either way the flag is saved locally and sent as the sixth update
                // argument.
                tvRecentForecast.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) showForecastText();

                AppPreferences.setMenstruationForecast(isChecked);
                habitPresenter.updateUserHabit(null, null, null,
                        null, null, isChecked ? STATUS_OPEN : STATUS_CLOSED, null, null,
                        null, null, 0, null, null, null);
            }
        });
        sbAlertOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                com.bytedance.applog.tracker.Tracker.onCheckedChanged(buttonView, isChecked);

                // If the permission tip returns false, the switch is flipped back; that re-enters
                // this listener with isChecked false, which takes the else branch and sends
                // STATUS_CLOSED.
                if (isChecked && !NotificationPermissionUtil.showWarmTip(HabitRemindSettingActivity.this, "开启经期提醒，需要您允许“体重小本”向您发送通知，我们只会在必要时为您发送通知。", false)) {
                    alertPermissionDenied = true;
                    sbAlertOpen.setChecked(false);
                } else {
                    // The reminder-time row is enabled only while alerts are on; the status goes
                    // out as the first argument with the current remindTime.
                    llRemindTimeSet.setEnabled(isChecked);
                    habitPresenter.updateUserHabit(isChecked ? STATUS_OPEN : STATUS_CLOSED, remindTime, null,
                            null, null, null, null, null,
                            null, null, 0, null, null, null);
                }
            }
        });
    }


    /**
     * Builds the forecast line from the stored cycle and day and colours two parts of it. The
     * first coloured part runs from just after "周期" up to "天和"; the second from just after "天数" to
     * the character before the last. The format string must contain these markers, or the indices
     * are invalid.
     */
    private void showForecastText() {
        String recentForecast = String.format(getString(R.string.target_recent_menstruation_forecast),
                AppPreferences.getForecastCycle(), AppPreferences.getForecastDay());
        SpannableString span = new SpannableString(recentForecast);
        span.setSpan(new ForegroundColorSpan(0xffee6f6d), recentForecast.indexOf("周期") + 2,
                recentForecast.indexOf("天和"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(0xffee6f6d), recentForecast.indexOf("天数") + 2,
                span.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRecentForecast.setText(span);
    }

    /**
     * type 1 edits the period length and type 2 the cycle; dateRange and defaultDate are passed
     * through to the dialog, with 15 and 60 as the ranges used by onClickEvent.
     */
    private void showDateNumSelectDialog(int type, int dateRange, int defaultDate) {
        NewDateNumSelectDialog dateNumSelectDialog = new NewDateNumSelectDialog();
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dateNumSelectDialog.show(getSupportFragmentManager(), "NewDateNumSelectDialog");
        Bundle args = new Bundle();
        args.putInt("dateRange", dateRange);
        args.putInt("defaultDate", defaultDate);
        args.putString("title", getString(type == 1 ? R.string.target_set_menstruation_day : R.string.target_set_menstruation_cycle));
        dateNumSelectDialog.setArguments(args);
        dateNumSelectDialog.setListener(new ResultCallback<Integer>() {
            @Override
            public void done(Integer date) {
                // Skips the update when the bound day view is null.
                if (tvMenstruationDay != null) {
                    if (type == 1) {
                        tvMenstruationDay.setText(date + "天");
                        AppPreferences.setMenstruationDay(date);
                        // Period length is sent as the fifth and thirteenth arguments and also
                        // saved locally.
                        habitPresenter.updateUserHabit(null, null, null,
                                null, date, null, null, null,
                                null, null, 0, null, date, null);
                    } else if (type == 2) {
                        tvMenstruationCycle.setText(date + "天");
                        AppPreferences.setMenstruationCycle(date);
                        // Cycle length is sent as the fourth and twelfth arguments.
                        habitPresenter.updateUserHabit(null, null, null,
                                date, null, null, null, null,
                                null, null, 0, date, null, null);
                    }
                    //不管是修改周期天数和经期天数，都修改预测值
                    showForecastText();
                }
            }
        });
    }

    /**
     * Unlike loadMenstruationInfo, this also toggles the record text and sets both rows back to
     * visible when a record exists.
     */
    private void refreshRecentRecord() {
        UserHabitBean lastRecord = UserHabitManager.getInstance().getLastRecord();
        if (lastRecord == null) {
            llClearRecentRecord.setVisibility(View.GONE);
            tvRecentRecord.setVisibility(View.GONE);
        } else {
            tvRecentRecord.setVisibility(View.VISIBLE);
            llClearRecentRecord.setVisibility(View.VISIBLE);
            String dateStart = DateUtil.formatDateYmd(lastRecord.getDatenum());
            String dateEnd = DateUtil.formatDateYmd(lastRecord.getOverDatenum());
            tvRecentRecord.setText(String.format(getString(R.string.target_recent_menstruation_record), dateStart, dateEnd));
        }
    }


    /**
     * Starts the screen with no extras; type is not put on the intent.
     */
    public static void to(Context context, int type) {

        Intent intent = new Intent(context, HabitRemindSettingActivity.class);
        context.startActivity(intent);
    }


    private void showTimeDialog() {
        TimeDialogFragment mDialog = new TimeDialogFragment();
        mDialog.show(getSupportFragmentManager(), "TimeDialogFragment");
        mDialog.setOnTimeSetListener(new TimeDialogFragment.OnTimeSetListener() {
            @Override
            public void onTimeSet(int hour, int minute) {
                // The picked time is stored in compact form, shown in display form, and sent with
                // status 1, so choosing a time also sends the alert as on.
                remindTime = DateUtil.formatHourMinuteCompact(hour, minute);
                tvRemindTime.setText(ViewUtil.formatRemindTime(remindTime));
                habitPresenter.updateUserHabit(1, remindTime, null,
                        null, null, null, null, null,
                        null, null, 0, null, null, null);
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    public void showUserHabitSet(List<UserHabitSettingBean> data) {
        // With no saved settings the views keep their defaults and only the listeners are
        // attached.
        if (data == null || data.size() == 0) {
            bindSwitchListeners();
            return;
        }
        for (UserHabitSettingBean datum : data) {
            // Only the first entry of type 0 is applied; the break skips any later ones.
            if (datum.getType() == 0) {
                // A null or 2 forecast value means off; any other value means on.
                if (datum.getMenstruationForecast() == null || datum.getMenstruationForecast() == 2) {
                    tvRecentForecast.setVisibility(View.GONE);
                    sbForecast.setChecked(false);
                } else {
                    tvRecentForecast.setVisibility(View.VISIBLE);
                    Integer smartMenstruationDays = datum.getSmartMenstruationDays();
                    Integer smartMenstruationCycle = datum.getSmartMenstruationCycle();
                    // The smart day and cycle values are cached and the forecast text rebuilt only
                    // when both are present; otherwise any previously shown text stays.
                    if (smartMenstruationDays != null && smartMenstruationCycle != null) {
                        AppPreferences.setMenstruationForecastDay(smartMenstruationDays);
                        AppPreferences.setMenstruationForecastCycle(smartMenstruationCycle);
                        showForecastText();
                    }
                    sbForecast.setChecked(true);
                }
                // Only an alert value of 1 counts as on; the time row's enabled state follows the
                // switch.
                if (datum.getAlert() == 1) {
                    sbAlertOpen.setChecked(true);
                    llRemindTimeSet.setEnabled(true);
                } else {
                    sbAlertOpen.setChecked(false);
                    llRemindTimeSet.setEnabled(false);
                }
                // A null alertTime keeps the current remindTime, which may be the default.
                if (datum.getAlertTime() != null)
                    remindTime = datum.getAlertTime();
                tvRemindTime.setText(ViewUtil.formatRemindTime(remindTime));
                refreshRecentRecord();
                break;
            }
        }
        // Runs after the loop on this path too, so listeners are attached whether or not a type 0
        // entry was found.
        bindSwitchListeners();
    }

    @Override
    public IBasePresenter createPresenter() {
        habitPresenter = new HabitListPresenter(this);
        return habitPresenter;
    }

    @OnClick({R.id.id_left_layout, R.id.ll_menstruation_day, R.id.ll_menstruation_cycle,
            R.id.ll_clear_record, R.id.ll_remind_time_set, R.id.ll_clear_recent_record})
    public void onClickEvent(View view) {
        com.bytedance.applog.tracker.Tracker.onClick(view);
        // Period and cycle rows open the number dialog with the stored value as default; the back
        // area behaves like the system back key.
        switch (view.getId()) {
            case R.id.id_left_layout:
                onBackPressed();
                break;
            case R.id.ll_menstruation_day:
                showDateNumSelectDialog(1, 15, AppPreferences.getStoredMenstruationDay());
                break;
            case R.id.ll_remind_time_set:
                showTimeDialog();
                break;
            case R.id.ll_menstruation_cycle:
                showDateNumSelectDialog(2, 60, AppPreferences.getStoredMenstruationCycle());
                break;
            case R.id.ll_clear_record:
                // Both delete dialogs can be dismissed only by their buttons; confirming calls
                // UserHabitManager, and this handler does not refresh the views itself.
                new YesNoDialog.Builder(UiManager.getInstance().getTopActivity(), "确定删除所有经期记录吗？")
                        .setNegativeButtonText(UiManager.getInstance().getTopActivity().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                                dialog.dismiss();
                            }
                        }).setPositiveButtonText(UiManager.getInstance().getTopActivity().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        UserHabitManager.getInstance().clearMenstruation();
                        dialog.dismiss();
                    }
                }).setCancelable(false).create().show();
                break;
            case R.id.ll_clear_recent_record:
                new YesNoDialog.Builder(UiManager.getInstance().getTopActivity(), "确定删除最近一次经期记录吗？")
                        .setNegativeButtonText(UiManager.getInstance().getTopActivity().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                                dialog.dismiss();
                            }
                        }).setPositiveButtonText(UiManager.getInstance().getTopActivity().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        UserHabitManager.getInstance().deleteLastMenstruation();
                        dialog.dismiss();
                    }
                }).setCancelable(false).create().show();
                break;
            default:
                break;
        }
    }
}
