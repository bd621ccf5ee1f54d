/*
 * Builds the home screen's title bar from layout_home_title, tints its icons with the current skin
 * color and pushes its content below the status bar. Mall and search taps open other activities.
 * The head image, setting button and setting layout share one click behaviour, installed by
 * setImgHeadClickListener. A week-report dot and an unread-count badge share the bar: EventBus
 * follow-count events drive the badge, and updateWeekReportEntry decides the dot from
 * HomeDataManager's report entries and the dismissal stored in WeekReportPrefs. The host calls
 * updateWeightInfo and updateLoginState to fill the time text and to swap the avatar for the
 * setting icon.
 */
package com.calmedor.weightrecord.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.HomeDataManager;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.common.bean.WeekReportEntryResponse;
import com.calmedor.weightrecord.common.transform.EdgeTransformation;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.UserPrefs;
import com.calmedor.weightrecord.db.WeekReportPrefs;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.sign.NewSearchFoodActivity;
import com.calmedor.weightrecord.ui.sign.AnalysisActivity;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;

import com.fenvatia.library.util.ResultCallback;

import java.util.Calendar;
import java.util.List;

import com.calmedor.weightrecord.common.SignedImageUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTitleView extends RelativeLayout {

    public AppCompatImageView headImageView;
    public ImageDraweeView settingButton;
    public RelativeLayout contentLayout;
    public Button timeButton;
    public AppCompatImageView timeIcon;

    private Context context;
    private View rootView;
    /**
     * Tint for the time, mall, search and setting icons; it is read from SkinManager in initView
     * and replaced by setSkinColor.
     */
    private int skinColor;
    private RelativeLayout mallLayout;
    private AppCompatImageView mallButton;
    private AppCompatImageView searchButton;
    /**
     * This class never makes the week-report dot and the unread badge below visible together: a
     * positive unread count hides the dot, and the dot is shown only while the badge is GONE.
     */
    private LinearLayout weekReportLayout;
    private LinearLayout unreadLayout;
    public FrameLayout settingLayout;

    private TextView unreadCountText;

    public HomeTitleView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        // Registering here, before attach, lets follow-count events reach the view as soon as it
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check is needed because the constructor has already registered, and EventBus throws
        // when a subscriber registers twice; after a detach this registers the view again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching unregisters so the bus stops holding this view; onAttachedToWindow registers
        // it again if the view is reattached.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void initView() {
        if (rootView == null) {
            // With attachToRoot true, inflate returns this view, so rootView is this and the
            // lookups below search the inflated children.
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_home_title, this, true);
        }
        skinColor = SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor();
        setBackgroundColor(Color.WHITE);
        contentLayout = rootView.findViewById(R.id.content_ll);
        settingButton = rootView.findViewById(R.id.title_setting_btn);
        weekReportLayout = rootView.findViewById(R.id.week_report_rl);
        unreadLayout = rootView.findViewById(R.id.unread_rl);
        unreadCountText = rootView.findViewById(R.id.unread_count_tv);
        timeButton = rootView.findViewById(R.id.title_time);
        timeIcon = rootView.findViewById(R.id.title_time_iv);
        mallLayout = rootView.findViewById(R.id.mall_layout);
        mallButton = rootView.findViewById(R.id.mall_button);
        searchButton = rootView.findViewById(R.id.search_button);
        headImageView = rootView.findViewById(R.id.head_image_view);
        settingLayout = (FrameLayout) rootView.findViewById(R.id.title_setting_rl);
        timeIcon.setColorFilter(skinColor);
        mallButton.setColorFilter(skinColor);
        searchButton.setColorFilter(skinColor);
        settingButton.setColorFilter(skinColor);
        // The view must be built with an Activity context, because this cast and the mall click
        // handlers below cast getContext() to Activity.
        RelativeLayout.LayoutParams params = (LayoutParams) contentLayout.getLayoutParams();
        // The content is offset from the top by what ImmersionBar.getStatusBarHeight returns for the host Activity.
        params.topMargin = ImmersionBar.getStatusBarHeight((Activity) getContext());
        contentLayout.setLayoutParams(params);
        mallLayout.setVisibility(VISIBLE);
        mallButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // A tap goes through only when TouchTriggerGuard.allowTriggerWithin allows the
                // R.id.mall_layout key with 1000; the button and its layout use the same key, so
                // both open AnalysisActivity under one shared check.
                if (!TouchTriggerGuard.allowTriggerWithin(R.id.mall_layout, 1000)) {
                    return;
                }
                AnalysisActivity.to((Activity) getContext());
            }
        });
        mallLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (!TouchTriggerGuard.allowTriggerWithin(R.id.mall_layout, 1000)) {
                    return;
                }
                AnalysisActivity.to((Activity) getContext());
            }
        });

        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Search taps pass the same R.id.mall_layout key, so they are checked together
                // with the mall taps.
                if (!TouchTriggerGuard.allowTriggerWithin(R.id.mall_layout, 1000)) {
                    return;
                }
                NewSearchFoodActivity.toActivity(getContext());
            }
        });
    }

    public void setSkinColor(int skinColor) {
        // Returns without storing the color when timeIcon is null; otherwise the new color is
        // stored and reapplied to the four tinted icons.
        if (timeIcon == null) {
            return;
        }
        this.skinColor = skinColor;
        timeIcon.setColorFilter(skinColor);
        mallButton.setColorFilter(skinColor);
        searchButton.setColorFilter(skinColor);
        settingButton.setColorFilter(skinColor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadCountEvent(EventModels.FollowCountEvent event) {
        // Runs on the main thread. A positive count hides the week-report dot and shows the badge;
        // zero or a negative count hides the badge but does not bring the dot back, which only
        // updateWeekReportEntry does.
        if (unreadLayout != null) {
            if (event.count > 0) {
                weekReportLayout.setVisibility(View.GONE);
                unreadLayout.setVisibility(View.VISIBLE);
                // The text is capped at 99: a count of 150 shows "99", and a count of 7 shows "7".
                unreadCountText.setText(Math.min(99, event.count) + "");
            } else {
                unreadLayout.setVisibility(View.GONE);
            }
        }
    }

    public void updateWeekReportEntry() {
        if (weekReportLayout == null) {
            return;
        }
        // Logged-out users never see the dot; for logged-in users the decision is made in the
        // callback registered with HomeDataManager.
        if (UserAccountManager.getInstance().isLogin()) {
            HomeDataManager.getInstance().addCallback(new ResultCallback() {
                @Override
                public void done(Object o) {
                    // The entries are read from HomeDataManager rather than from the callback
                    // argument, and weekReportLayout is checked again before use.
                    List<WeekReportEntryResponse> reports = HomeDataManager.getInstance().getReportEntries();
                    if (weekReportLayout == null) {
                        return;
                    }
                    // No entries, whether the list is null or empty, hide the dot.
                    if (reports == null || reports.size() <= 0) {
                        weekReportLayout.setVisibility(View.GONE);
                        return;
                    }
                    boolean isWeekReport = false;
                    // With Monday as the first day, setting DAY_OF_WEEK to MONDAY moves to this
                    // week's Monday, and subtracting seven days gives last week's Monday; on a
                    // Sunday this week's Monday is six days back, so the result is thirteen days
                    // back.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setFirstDayOfWeek(Calendar.MONDAY);
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    calendar.add(Calendar.DATE, -7);
                    int lastWeekDateNum = DateUtil.calendarToDateNum(calendar);

                    // Any entry whose location is "week_report" and whose date number equals last
                    // week's Monday marks a report; the loop keeps scanning after a match without
                    // changing the result.
                    for (int i = 0, count = reports.size(); i < count; i++) {
                        WeekReportEntryResponse report = reports.get(i);
                        if ("week_report".equals(report.getLocation()) && lastWeekDateNum == report.getDatenum()) {
                            isWeekReport = true;
                        }
                    }
                    // The dot hides when no report matches, or when the stored dismissal date
                    // equals last week's Monday, which is the value the click handlers in
                    // setImgHeadClickListener store.
                    if (!isWeekReport || lastWeekDateNum == WeekReportPrefs.getHomeRedDotDateNum()) {
                        weekReportLayout.setVisibility(View.GONE);
                    } else {
                        // The dot is shown only while the unread badge is GONE; if the badge is
                        // visible, the dot keeps its current visibility.
                        if (unreadLayout.getVisibility() == View.GONE) {
                            weekReportLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else {
            weekReportLayout.setVisibility(View.GONE);
        }
    }

    public void updateWeightInfo(WeightChart todayRealWeight, WeightChart lastWeight) {
        Calendar calendar = Calendar.getInstance();
        StringBuilder timeText = new StringBuilder();
        // A weight recorded today shows the today label and its update time and hides the time
        // icon; for example, an update at 14:30 gives "今天 14:30".
        if (todayRealWeight != null) {
            timeText.append("今天 ");
            calendar.setTime(todayRealWeight.getUpdateTime());
            timeText.append(ViewUtils.twoDigitString(calendar.get(Calendar.HOUR_OF_DAY)));
            timeText.append(":");
            timeText.append(ViewUtils.twoDigitString(calendar.get(Calendar.MINUTE)));
            timeIcon.setVisibility(View.GONE);
        } else {
            timeIcon.setVisibility(View.VISIBLE);
            // Otherwise the text gives how many days ago the last weight was, measured from the
            // start of today, then the formatted weight, the unit from
            // AppPreferences.getTargetType and, if present, the tag name.
            if (lastWeight != null) {
                timeText.append(DateUtil.formatRelativeDaysAgo(lastWeight.getTime(), DateUtil.getDayStartUnix(System.currentTimeMillis())) + " ");
                timeText.append(ViewUtil.formatWeightForDisplay(lastWeight.getWeight()));
                timeText.append(EnumWeightUnit.get(AppPreferences.getTargetType()).getName());
                if (StringUtils.isNotNullOrEmpty(lastWeight.getTagName())) {
                    timeText.append(" " + lastWeight.getTagName());
                }
            }
        }

        // When both weights are null the text stays empty, so the button and the icon hide;
        // otherwise the icon shows only beside the last-weight text, never beside today's time.
        if (timeText.length() == 0) {
            timeButton.setVisibility(View.GONE);
            timeIcon.setVisibility(View.GONE);
        } else {
            timeButton.setText(timeText.toString());
            timeButton.setVisibility(View.VISIBLE);
            if (todayRealWeight != null) {
                timeIcon.setVisibility(View.GONE);
            } else {
                timeIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateLoginState(boolean isLogin) {
        if (isLogin) {
            // When isLogin is true, getCurrentUser must return a user, because its avatar is read
            // without a null check.
            UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();

            settingButton.setVisibility(GONE);
            headImageView.setVisibility(View.VISIBLE);

            // A non-empty avatar is loaded by Glide through SignedImageUrl, with a 2dp
            // EdgeTransformation, into the head image; otherwise the setting button shows
            // ic_main_left_me in its place, as when logged out.
            if (StringUtils.isNotNullOrEmpty(user.getSocialAvatar())) {
                Glide.with(getContext()).load(new SignedImageUrl(user.getSocialAvatar())).transform(new EdgeTransformation(DensityUtils.dp2px(getContext(), 2.0f)))
                        .into(headImageView);
                settingButton.setVisibility(GONE);

            } else {
                settingButton.setVisibility(VISIBLE);
                headImageView.setVisibility(View.GONE);
                settingButton.setImageResource(R.drawable.ic_main_left_me);
            }

        } else {
            settingButton.setVisibility(VISIBLE);
            headImageView.setVisibility(View.GONE);
            settingButton.setImageResource(R.drawable.ic_main_left_me);
        }
    }

    public void setImgHeadClickListener(final OnClickListener clickListener) {
        // The head image, setting button and setting layout each get the same handler, so every
        // entry point logs home_mine_click, clears the first-click flag in UserPrefs and dismisses
        // the dot the same way; calling this method again replaces all three handlers.
        headImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                AnalyticsTracker.INSTANCE.trackSimpleEvent("home_mine_click");
                UserPrefs.setRedClickFirst(false);

                // A visible dot is dismissed by storing last week's Monday, computed as in
                // updateWeekReportEntry, so that method keeps the dot hidden until the week
                // changes.
                if (weekReportLayout.getVisibility() == VISIBLE) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setFirstDayOfWeek(Calendar.MONDAY);
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    calendar.add(Calendar.DATE, -7);
                    WeekReportPrefs.setHomeRedDotDateNum(DateUtil.calendarToDateNum(calendar));
                    weekReportLayout.setVisibility(GONE);
                }
                // The dot is re-evaluated even when it was already hidden; then the click goes to
                // the caller's listener, which may be null.
                updateWeekReportEntry();
                if (clickListener!= null) clickListener.onClick(v);
            }
        });

        settingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                AnalyticsTracker.INSTANCE.trackSimpleEvent("home_mine_click");
                UserPrefs.setRedClickFirst(false);
                if (weekReportLayout.getVisibility() == VISIBLE) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setFirstDayOfWeek(Calendar.MONDAY);
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    calendar.add(Calendar.DATE, -7);
                    WeekReportPrefs.setHomeRedDotDateNum(DateUtil.calendarToDateNum(calendar));
                    weekReportLayout.setVisibility(GONE);
                }
                updateWeekReportEntry();
                if (clickListener!= null) clickListener.onClick(v);
            }
        });
        settingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                AnalyticsTracker.INSTANCE.trackSimpleEvent("home_mine_click");
                UserPrefs.setRedClickFirst(false);
                if (weekReportLayout.getVisibility() == VISIBLE) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setFirstDayOfWeek(Calendar.MONDAY);
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    calendar.add(Calendar.DATE, -7);
                    WeekReportPrefs.setHomeRedDotDateNum(DateUtil.calendarToDateNum(calendar));
                    weekReportLayout.setVisibility(GONE);
                }
                updateWeekReportEntry();
                if (clickListener!= null) clickListener.onClick(v);
            }
        });
    }
}
