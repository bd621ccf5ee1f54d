/*
 * Runs an analysis screen with four tabs whose pages are AnalysisContentLayout views. Previous and
 * next controls step the visible page through periods, and a title shows the year and month.
 * onCreate first needs scrollLayout and the other bound views to be set once super.onCreate
 * returns. It then attaches the adapter, stamps startTime with the current time in seconds, builds
 * the tabs, loads weight data, registers on EventBus and sets the title, in that order. Tab and
 * page selection are kept in step: selecting a tab moves the pager, and paging selects the tab.
 * Pages report period changes through OnPageChangeListener, which updates the arrows and the title
 * and sends the same period to the other pages.
 */
package com.calmedor.weightrecord.ui.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import java.lang.String;
import com.calmedor.weightrecord.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 分析界面
 */
public class AnalysisActivity extends BaseMVPActivity implements AnalysisContentLayout.PageChangeListener {

    public static final String TAG = "AboutUsActivity";
    public static final String KEY_NOT_UNIT_NAME = "not_u";

    @BindView(R.id.id_left_iv)
    AppCompatImageView idLeftIv;
    @BindView(R.id.id_left_layout)
    FrameLayout idLeftLayout;
    @BindView(R.id.app_title_rl)
    RelativeLayout appTitleRl;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.scroll_layout)
    public ViewPager scrollLayout;
    @BindView(R.id.month_report_previous)
    TextView monthReportPrevious;
    @BindView(R.id.month_report_next)
    TextView monthReportNext;
    @BindView(R.id.enter_month_previous)
    public LinearLayout monthPrevious;
    @BindView(R.id.enter_month_next)
    public LinearLayout monthNext;

    @BindView(R.id.titleTV)
    public TextView titleView_tv;

    /**
     * Read once in onCreate from the current skin, and used for the background of the selected
     * tab.
     */
    private int skinColor;
    /**
     * Unix time in seconds of the period shown. It starts at now, is handed to each page as the
     * page is created, and is replaced by the time each selected page reports.
     */
    private int startTime;
    /**
     * Set in loadData: 3 when a positive target weight exists and the latest weight is above it,
     * otherwise 1.
     */
    private int weightState;//当前状态，体重距离目标体重之间的关系，

    private static final Object lock = new Object();
    /**
     * Replaced in loadData by the map from SignCardManager. Pages created after that receive the
     * new map.
     */
    HashMap<Integer, Float> dayWeights = new HashMap<>();
    private boolean hasPendingSelection = false;

    /**
     * Stays -1 until changeTab runs, which then stores the selected tab index.
     */
    private int currentTab = -1;

    private String[] tabTitles = {"概况", "饮食", "运动", "标签"};
    private int[] tabIcons = {R.drawable.ic_analysis_tab_weight, R.drawable.ic_analysis_tab_food,
            R.drawable.ic_analysis_tab_exercise, R.drawable.ic_analysis_tab_tag};

    /**
     * Each callback restyles the tab's custom view. The selected branch of updateTabStyle also
     * moves the pager, so a reselection restyles the tab and syncs the pager again.
     */
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // 处理tab选中事件
            updateTabStyle(tab.getCustomView(), true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // 处理tab未选中事件
            updateTabStyle(tab.getCustomView(), false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // 处理tab重新被选中的事件
            updateTabStyle(tab.getCustomView(), true);
        }
    };

    private List<AnalysisContentLayout> contentLayouts = new ArrayList<>();

    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page receives startTime, its position, the day-weight map and this activity as
            // its PageChangeListener. This is how pages report period changes back here.
            AnalysisContentLayout layout = new AnalysisContentLayout(getApplicationContext());
            layout.setData(startTime, position, dayWeights,AnalysisActivity.this);
            container.addView(layout);
            // contentLayouts only holds pages that are currently alive, because destroyItem
            // removes them. The month arrows can therefore only reach pages the ViewPager still
            // holds.
            contentLayouts.add(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            contentLayouts.remove(object);
        }

        @Override
        public int getCount() {
            // Fixed at four pages, matching the four entries in tabTitles and tabIcons.
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, so identity is the only test needed.
            return view == object;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skinColor = SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinColor();

        scrollLayout.setAdapter(pagerAdapter);
        scrollLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When a tab tap moved the pager, the positions already match and nothing happens.
                // A swipe selects the matching tab.
                if (position != mTabLayout.getSelectedTabPosition()) {
                    mTabLayout.getTabAt(position).select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Stored in seconds as an int, the same unit pages report. updateTitle multiplies it by
        // 1000 again.
        startTime = (int) (System.currentTimeMillis() / 1000);
        // setupTabs selects tab 0 after its listener is attached, so the style change and
        // changeTab run and put the pager on page 0.
        setupTabs();
        loadData();
        registerEventBus();
        updateTitle();
    }

    private void setupTabs() {
        StatusBarUtil.setStatusBarMode(this, Color.WHITE, true);
        monthPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showPreviousMonth();
            }
        });

        monthNext.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showNextMonth();
            }
        });
        // Next is hidden at the start. OnPageChangeListener shows it again whenever the reported
        // index is not the last one.
        monthNext.setVisibility(View.GONE);
        // Each visibility change on these controls is also passed to VdsAgent with the same value.
        VdsAgent.onSetViewVisibility(monthNext, View.GONE);

        for (int i = 0; i < tabTitles.length; i++) {
            // 1. 创建tab
            TabLayout.Tab tab = mTabLayout.newTab();

            // 2. 添加到TabLayout
            mTabLayout.addTab(tab);
            // The custom view is set after addTab, and it must contain round_ll, icon2 and text2,
            // because updateTabStyle looks them up.
            tab.setCustomView(R.layout.layout_analysis_tab);

            ImageView icon = tab.getCustomView().findViewById(R.id.icon2);
            TextView title = tab.getCustomView().findViewById(R.id.text2);

            title.setText(tabTitles[i]);
            icon.setImageResource(tabIcons[i]);

            // Clearing the indicator leaves the background drawn by updateTabStyle as the only
            // mark of the selected tab.
            mTabLayout.setSelectedTabIndicator(null);
        }
        // 监听Tab切换
        mTabLayout.addOnTabSelectedListener(tabListener);

        // TabLayout already selects the first tab added, so this call arrives as a reselection. It
        // reaches the listener and applies the selected style.
        mTabLayout.getTabAt(0).select();
    }

    private void updateTabStyle(View view, boolean selected) {
        if (view == null)
            return;
        RoundLinearLayout rll = view.findViewById(R.id.round_ll);
        ImageView icon = view.findViewById(R.id.icon2);
        TextView text = view.findViewById(R.id.text2);
        if (icon == null || text == null)
            return;
        if (selected) {
            icon.setColorFilter(Color.WHITE);
            text.setTextColor(Color.WHITE);
            // 选中背景：皮肤色加半透明
            rll.setSolidColor((skinColor & 0xFFFFFF) | 0x99000000);

            // Only the selected branch syncs the pager, so unselect events never move it.
            changeTab();
        } else {
            // 0 is fully transparent, which removes the background.
            rll.setSolidColor(0);
            icon.setColorFilter(0xFF999999);
            text.setTextColor(0xFF999999);
        }
    }

    public void changeTab() {

        // false turns off smooth scrolling, so the pager jumps straight to the page of the
        // selected tab.
        scrollLayout.setCurrentItem(mTabLayout.getSelectedTabPosition(), false);
        currentTab = mTabLayout.getSelectedTabPosition();
    }

    private void showPreviousMonth() {

        int length = contentLayouts.size();
        // No live pages yet means there is nothing to step.
        if (length <= 0)
            return;
        AnalysisContentLayout layout = null;
        // Finds the live page whose position equals the pager's current item. If several match,
        // the last one wins.
        for (int i = 0; i < length; i++) {
            if (contentLayouts.get(i).getPosition() == scrollLayout.getCurrentItem()) {
                layout = contentLayouts.get(i);
            }
        }
        layout.showPrevious();
    }

    private void showNextMonth() {

        int length = contentLayouts.size();
        if (length <= 0)
            return;
        AnalysisContentLayout layout = null;
        // Same lookup as showPreviousMonth, but the matching page is asked to step forward
        // instead.
        for (int i = 0; i < length; i++) {
            if (contentLayouts.get(i).getPosition() == scrollLayout.getCurrentItem()) {
                layout = contentLayouts.get(i);
            }
        }
        layout.showNext();
    }

    @Override
    public IBasePresenter createPresenter() {
        // Supplies an empty presenter, since the base class requires one.
        return new IBasePresenter() {
        };
    }

    private void loadData() {
        Float targetWeight = UserAccountManager.getInstance().getTargetWeight();
        float startWeight = SettingDao.getLatestWeight();
        // For example, a target of 60 with a latest weight of 65 gives 3. A latest weight of 58,
        // or a null or zero target, gives 1.
        weightState = (targetWeight != null && targetWeight > 0 && startWeight > targetWeight) ? 3 : 1;
        dayWeights = SignCardManager.getInstance(this).getWeightChanges();
    }

    private void updateTitle() {
        if (titleView_tv == null)
            return;
        Calendar calendar = Calendar.getInstance();
        // startTime is in seconds, so it is widened to long before being multiplied by 1000,
        // keeping the product from overflowing an int.
        calendar.setTimeInMillis((long) startTime * 1000);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added. For example, a time in March gives 2 + 1 =
        // 3, and the title reads the year, 年, 3, 月.
        int month = calendar.get(Calendar.MONTH) + 1;
        titleView_tv.setText(year + "年" + String.valueOf(month) + "月");
    }

    /**
     * 注册eventBus
     */
    private void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when this activity is not yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void to(Activity activity) {
        Intent intent = new Intent(activity, AnalysisActivity.class);
        activity.startActivity(intent);
    }

    @Subscribe
    public void onCalenderClick(EventModels.CalendarClickEvent event) {
        // Calendar click events with any other form type are ignored here.
        if (event.getFormType() == 1004) {
            DayDetailActivity.to(this, event.getDateNum());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis_detail;
    }

    @OnClick(R.id.id_left_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_left_layout:
                onBackPressed();
                break;
        }
    }

    @Override
    public void OnPageChangeListener(int index, int eventIndex, int count, int eventTime) {
        // Only the page behind the selected tab drives the shared controls. Reports from other
        // pages stop here.
        if (index != mTabLayout.getSelectedTabPosition()) {
            return;
        }
        // For example, with count 5, index 0 hides previous and shows next, while index 4 shows
        // previous and hides next. With count 1, both are hidden.
        if (eventIndex > 0) {
            monthPrevious.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(monthPrevious, View.VISIBLE);
        } else {
            monthPrevious.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(monthPrevious, View.GONE);
        }
        if (eventIndex == count - 1) {
            monthNext.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(monthNext, View.GONE);
        } else {
            monthNext.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(monthNext, View.VISIBLE);
        }
        // The title follows the reported period, and pages instantiated later start from it.
        startTime = eventTime;
        updateTitle();
        int length = contentLayouts.size();
        for (int i = 0; i < length; i++) {
            AnalysisContentLayout layout = contentLayouts.get(i);
            // Sends the new period to every page not already on it. The selected page is skipped,
            // since it made the report.
            if (eventTime != layout.getEventTime() && layout.getPosition() != mTabLayout.getSelectedTabPosition()) {
                layout.selectPage(eventTime,eventIndex);
            }
        }
    }
}
