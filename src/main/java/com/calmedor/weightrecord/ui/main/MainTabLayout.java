package com.calmedor.weightrecord.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.HomeDataManager;
import com.calmedor.weightrecord.common.bean.UnreadMessageCount;
import com.calmedor.weightrecord.common.bean.WeekReportEntryResponse;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.component.ClickUtils;
import com.calmedor.weightrecord.databinding.LayoutMainTabBinding;
import com.calmedor.weightrecord.db.WeekReportPrefs;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.model.MessageModel;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SpUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.Calendar;
import java.util.List;

/**
 * The main screen's bottom bar: home (0), the center add button (1), the community (2), the market
 * (3) and the personal center (4). A tap tells the listener; selectTab only redraws, so callers
 * that switch pages themselves keep the bar in step without a second notification.
 */
public class MainTabLayout extends LinearLayout implements View.OnClickListener {

    public interface TabChangeListener {
        void tabChange(int position);
    }

    private final LayoutMainTabBinding binding;

    private TabChangeListener tabChangeListener;

    /**
     * The page tab drawn as selected. The add tab (1) opens a dialog over the page and is never
     * selected.
     */
    private int selectedTab = 0;

    private boolean homeTipShowing;

    public MainTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public MainTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        binding = LayoutMainTabBinding.inflate(LayoutInflater.from(context), this, true);
        binding.idHomeLayout.setOnClickListener(this);
        binding.centerView.setOnClickListener(this);
        binding.ivCenterAdd.setOnClickListener(this);
        binding.idTrendLayout.setOnClickListener(this);
        binding.idChartLayout.setOnClickListener(this);
        binding.idMeLayout.setOnClickListener(this);
        if (!isInEditMode()) {
            updateTheme();
        }
    }

    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        int position;
        if (view == binding.idHomeLayout) {
            position = 0;
        } else if (view == binding.idTrendLayout) {
            position = 2;
        } else if (view == binding.idChartLayout) {
            position = 3;
        } else if (view == binding.idMeLayout) {
            position = 4;
        } else {
            position = 1;
        }
        selectTab(position);
        if (tabChangeListener != null) {
            tabChangeListener.tabChange(position);
        }
    }

    /**
     * Draws the tab as selected without telling the listener. The add tab leaves the selection as
     * it is.
     */
    public void selectTab(int position) {
        if (position == 1) {
            return;
        }
        selectedTab = position;
        updateTheme();
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * The selected tab and the add button take the skin's theme colour; the others are grey.
     */
    public void updateTheme() {
        int themeColor = SkinThemeManager.Companion.getInstance().getColor("BASIC_THEME_COLOR");
        int normalColor = getResources().getColor(R.color.color_50_333333);
        int homeColor = selectedTab == 0 ? themeColor : normalColor;
        binding.idHomeIv.setColorFilter(homeColor);
        binding.idHomeTv.setTextColor(homeColor);
        int trendColor = selectedTab == 2 ? themeColor : normalColor;
        binding.idTrendIv.setColorFilter(trendColor);
        binding.idTrendTv.setTextColor(trendColor);
        int marketColor = selectedTab == 3 ? themeColor : normalColor;
        binding.idChartIv.setColorFilter(marketColor);
        binding.idChartTv.setTextColor(marketColor);
        int meColor = selectedTab == 4 ? themeColor : normalColor;
        binding.idMeIv.setColorFilter(meColor);
        binding.idMeTv.setTextColor(meColor);
        binding.ivCenterAdd.setColorFilter(themeColor);
        binding.rllReportWeek.setSolidColor(themeColor);
    }

    /**
     * The skin preview draws the bar in the theme being previewed.
     */
    public void applySkinTheme() {
        updateTheme();
    }

    /**
     * While home shows another day, its tab offers the way back to today.
     */
    public void setHomeTipShowing(boolean showing) {
        homeTipShowing = showing;
        binding.idHomeTv.setText(showing ? R.string.main_tab_home_today : R.string.main_tab_home);
    }

    public boolean isHomeTipShowing() {
        return homeTipShowing;
    }

    /**
     * The community tab keeps its dot until it has been opened once.
     */
    public void updateCircleTip() {
        binding.redNode.setVisibility(SpUtils.getBoolean("KEY_HOME_TAB_SECOND_CLICK") ? View.GONE : View.VISIBLE);
    }

    /**
     * Refreshes the community dot and, for a signed-in user, the unread message count on the
     * community tab.
     */
    public void loadUnreadCount() {
        updateCircleTip();
        if (!UserAccountManager.getInstance().isLogin()) {
            showUnreadCount(0);
            return;
        }
        new MessageModel().getUnreadCount().subscribe(new DisposableObserver<HttpResponse<UnreadMessageCount>>() {
            @Override
            public void onNext(HttpResponse<UnreadMessageCount> response) {
                if (response.getResult() != null && response.getResult().getCode() == 0 && response.getData() != null) {
                    showUnreadCount(response.getData().getCount());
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

    private void showUnreadCount(int count) {
        if (count > 0) {
            binding.tvMessageRed.setText(String.valueOf(Math.min(99, count)));
            binding.tvMessageRed.setVisibility(View.VISIBLE);
        } else {
            binding.tvMessageRed.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the week-report tip while last week's report exists and has not been opened (the
     * personal center stores the opened report's date).
     */
    public void updateReportTip() {
        List<WeekReportEntryResponse> entries = HomeDataManager.getInstance().getReportEntries();
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        int lastWeekNum = DateUtil.calendarToDateNum(calendar);
        boolean unread = false;
        if (entries != null) {
            for (WeekReportEntryResponse entry : entries) {
                if ("week_report".equals(entry.getLocation()) && entry.getDatenum() != null
                        && entry.getDatenum() == lastWeekNum && lastWeekNum != WeekReportPrefs.getRedDotDateNum()) {
                    unread = true;
                }
            }
        }
        binding.rllReportWeek.setVisibility(unread ? View.VISIBLE : View.GONE);
    }
}
