/*
 * Lets the user turn the weigh-in reminder on or off and choose its time. remindTime and
 * remindOpen hold the on-screen values, and each change from the switch or time picker goes
 * through saveRemindSetting, which sends them with the rest of the stored setting to
 * SettingManager. A successful save schedules or cancels the local alert through isOpenTips and
 * posts a ShareEvent; a failed one stores the values locally and posts the same event. Turning the
 * switch on requires notification permission: when it is refused the switch flips back, and
 * needPermissionRecheck lets onResume switch it on if notifications have since been enabled.
 */
package com.calmedor.weightrecord.ui.me;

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

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.tipspush.AlertScheduler;
import com.calmedor.weightrecord.ui.dialog.TimeDialogFragment;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.NotificationPermissionUtil;
import com.calmedor.weightrecord.util.StatusBarUtils;
import com.ly.garsadex.utils.LogUtils;
import com.vivo.push.PushManager;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

public class RemindSettingActivity extends BaseMVPActivity {


    @BindView(R.id.check_remind_open)
    Switch mRemindSwitch;
    @BindView(R.id.ll_remind_time)
    LinearLayout mRemindTimeLayout;
    @BindView(R.id.mRemindTimeTv)
    TextView mRemindTimeTv;
    @BindView(R.id.titleLayout)
    CommonTitleLayout titleLayout;

    /**
     * Time string as produced by DateUtil.formatHourMinuteCompact, first taken from the account's
     * stored settings in onCreate.
     */
    private String remindTime;
    /**
     * Mirrors the switch state once the change listener accepts it.
     */
    private boolean remindOpen;

    /**
     * Set only when a switch-on attempt was refused; onResume reads it once and clears it.
     */
    private boolean needPermissionRecheck;

    /**
     * All other values are copied from the stored setting, so only the time and the on/off flag
     * change; the unit argument comes from AppPreferences.getTargetType() rather than from the
     * setting.
     */
    private void saveRemindSetting(String newRemindTime, boolean newRemindOpen) {

        SettingBean setting = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
        SettingManager.getInstance().saveSettingsRemote(setting.getTargetWeight(), newRemindTime, newRemindOpen, setting.getTargetType(), AppPreferences.getTargetType(), setting.getDecimalLength(), setting.getUnitLocation(), setting.getShowHistogramEmoji())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean advice) {
                        // The response may arrive while the screen is closing, and then nothing is
                        // scheduled or posted.
                        if (isFinishing()) {
                            return;
                        }
                        // A false result changes nothing: no alert scheduling and no event.
                        if (advice) {
                            isOpenTips(newRemindOpen);
                            EventBus.getDefault().post(new EventModels.ShareEvent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing()) {
                            return;
                        }
                        // keep the setting locally when the update fails
                        setting.setRemindTime(newRemindTime);
                        setting.setOpenRecommend(newRemindOpen);
                        AppPreferences.saveUserSetting(setting, UserAccountManager.getInstance().getUserId());
                        EventBus.getDefault().post(new EventModels.ShareEvent());

                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    private void showTimePicker() {


        TimeDialogFragment timeDialogFragment = new TimeDialogFragment();
        timeDialogFragment.show(getSupportFragmentManager(), "TimeDialogFragment");
        timeDialogFragment.setOnTimeSetListener(new TimeDialogFragment.OnTimeSetListener() {
            @Override
            public void onTimeSet(int hours, int min) {
                // Stored before saving so later switch toggles resend this time.
                remindTime = DateUtil.formatHourMinuteCompact(hours, min);
                mRemindTimeTv.setText(ViewUtil.formatRemindTime(remindTime));
                // Turning the switch on fires its change listener synchronously, which runs the
                // permission check and sets remindOpen before the save below reads it. If
                // permission is refused, the listener flips the switch back and remindOpen ends up
                // false.
                if (!mRemindSwitch.isChecked()) {
                    mRemindSwitch.setChecked(true);
                }
                saveRemindSetting(remindTime, remindOpen);
            }

            @Override
            public void onDismiss() {

            }
        });
    }


    /**
     * Starts this screen with no extras.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, RemindSettingActivity.class);
        context.startActivity(intent);
    }


    /**
     * When turning on, a logged-in user gets no local alert here. Otherwise any pending alert is
     * cancelled and a new one is scheduled at the hour and minute stored in AppPreferences, not at
     * remindTime. Turning off always cancels.
     */
    public void isOpenTips(boolean isopen) {

        LogUtils.log("lena", " isOpenTips " + isopen);
        if (isopen) {
            if (UserAccountManager.getInstance().isLogin()) {

                return;
            }
            AlertScheduler.cancelNotification(this);
            AlertScheduler.scheduleAlert(this, String.valueOf(AppPreferences.getRemindHour()), String.valueOf(AppPreferences.getRemindMinute()));
        } else {
            AlertScheduler.cancelNotification(this);
        }
    }


    @OnClick({R.id.ll_remind_time, R.id.tips_iv})
    public void onClickEvent(View v) {
        // Reports the click to the analytics tracker before dispatching on the id.
        com.bytedance.applog.tracker.Tracker.onClick(v);

        switch (v.getId()) {
            case R.id.id_left_layout:
                onBackPressed();
                break;
            case R.id.ll_remind_time:
                showTimePicker();
                break;
            // The info icon explains the notification permission through WarmTipDialog.
            case R.id.tips_iv:

                WarmTipDialog warmTipdialog = new WarmTipDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("type", WarmTipDialog.TYPE_REMIND_PERMISSION);
                warmTipdialog.setArguments(bundle);
                warmTipdialog.show(getSupportFragmentManager(), "WarmTipDialog");

                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleLayout.setTitleResAndColor(R.string.me_setting_remind, getResources().getColor(R.color.black));
        titleLayout.setBackground(getResources().getColor(R.color.white));
        titleLayout.setBottomLineVisibility(View.VISIBLE);
        titleLayout.setLeftIconVisibility(View.VISIBLE);
        // The whole title bar forwards its clicks to onClickEvent.
        titleLayout.setOnClickListener(this::onClickEvent);

        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        // State comes from two sources: the on/off flag from AppPreferences and the time from the
        // account's settings.
        remindOpen = AppPreferences.isOpenRecommend2();

        // Set before the change listener is attached, so restoring the saved state neither checks
        // permission nor saves.
        mRemindSwitch.setChecked(remindOpen);

        remindTime = UserAccountManager.getInstance().getSettings().getRemindTime();


        showRemindTimeLayout(remindOpen);

        mRemindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                com.bytedance.applog.tracker.Tracker.onCheckedChanged(buttonView, isChecked);
                // Only switching on needs permission; switching off is saved right away.
                if (isChecked) {
                    if (!NotificationPermissionUtil.showWarmTip(RemindSettingActivity.this, "开启记体重提醒，需要您允许“体重小本”向您发送通知，我们只会在必要时为您发送通知。", false)) {
                        // re-check in onResume once the user has been to the permission settings
                        needPermissionRecheck = true;
                        // This call re-enters the listener with false, which sets remindOpen to
                        // false, greys the time row and saves the off state before the outer call
                        // returns.
                        mRemindSwitch.setChecked(false);
                        return;
                    }
                }
                remindOpen = isChecked;
                showRemindTimeLayout(isChecked);
                saveRemindSetting(remindTime, remindOpen);

            }
        });

        // Vendor push SDK calls; any exception is swallowed so the screen still opens.
        try {
            com.heytap.msp.push.HeytapPushManager.requestNotificationPermission();
            PushManager.getInstance(this).turnOnPush();
        } catch (Exception e) {

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind_setting;
    }

    /**
     * Disabling the row stops it from delivering clicks, so the time picker opens only while
     * reminders are on, and the time text is redrawn in black or grey to match. Every call, the
     * one from onCreate included, reports the switch state to analytics.
     */
    public void showRemindTimeLayout(boolean isOpen) {
        AnalyticsTracker.INSTANCE.trackPushSwitch(isOpen);
        mRemindTimeLayout.setEnabled(isOpen);
        mRemindTimeTv.setText(ViewUtil.formatRemindTime(remindTime));
        mRemindTimeTv.setTextColor(getResources().getColor(isOpen ? R.color.black : R.color.me_text_gray));
    }



    @Override
    public IBasePresenter createPresenter() {
        // No presenter backs this screen.
        return null;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the switch runs the change listener, which repeats the permission check and
        // saves the on state. The flag is cleared either way, so only the first resume after a
        // refusal checks.
        if (needPermissionRecheck && NotificationPermissionUtil.areNotificationsEnabled(this)) {
            mRemindSwitch.setChecked(true);
        }
        needPermissionRecheck = false;
    }
}
