/*
 * Month calendar header for an analysis screen: a swipeable pager of months, a year-month title,
 * and previous/next arrows. setData stores the event time in seconds and the position, maps the
 * position to a card type, and builds the pager, whose last page is the current month. Each page
 * change reports the month to PageChangeCallback and redraws the arrows and title.
 * setAnalysisDetail builds a date-keyed map of sign records, and hasData consults it for some card
 * types when the month adapter asks whether a day has data. setData relies on the inflation and
 * binding that the constructors perform.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.AnalysisDetailBean;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.sign.SignDetailItem;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AnalysisHeadLayout extends LinearLayout implements CalenderMonthAdapter.OnSetItemDataListener {

    @BindView(R.id.calender_ll)
    RoundLinearLayout calenderLl;


    @BindView(R.id.viewPager)
    ViewPagerAutoHeight viewPager;


    @BindView(R.id.enter_month_previous)
    LinearLayout llPrevious;
    @BindView(R.id.enter_month_next)
    LinearLayout llNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.day_ll)
    LinearLayout dayLl;

    /**
     * Receives, on each page change, the position, the current page index, the page count, and a
     * timestamp in seconds for the selected month. It may be null.
     */
    private PageChangeCallback pageChangeListener;

    public interface PageChangeCallback {
        void OnPageChangeListener(int cardType, int offset, int count, int currentDay);
    }

    /**
     * Seconds since the epoch of the event to open on; zero or less means start on the current
     * month.
     */
    private int eventTime;
    private int cardType;

    int position;

    private static final Object LOCK = new Object();

    private AnalysisDetailBean analysisDetail;

    private int userTargetType;

    public CalenderPagerAdapter calendarAdapter;

    private int skinColor;

    public AnalysisHeadLayout(Context context) {
        super(context);
        initView();
    }

    public AnalysisHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnalysisHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initViewPager() {
        viewPager.setLineHeight(DensityUtils.dp2px(getContext(), 48f));
        //填充列表
        setupAdapter();

        //切换月份时回调数据
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Calendar c = Calendar.getInstance();
                // Pages count back from the last one, which is the current month. Example: with 12
                // pages, item 9 gives offset 2, so c moves two months before today while keeping
                // today's day and time, and the callback gets that moment in seconds.
                int offset = calendarAdapter.getCount() - viewPager.getCurrentItem() - 1;
                c.add(Calendar.MONTH, -offset);
                if (pageChangeListener != null) {
                    pageChangeListener.OnPageChangeListener(getPosition(), viewPager.getCurrentItem(), viewPager.getAdapter().getCount(), (int)(c.getTimeInMillis()/1000));
                }
                updateNavigation(position, viewPager.getAdapter().getCount(), c);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        Float startWeight = UserAccountManager.getInstance().getInitialWeight();
        float weightTarget = AppPreferences.getTargetWeight();
        // userTargetType becomes 3 only when a positive initial weight exists and the target
        // weight is above it. A missing or non-positive initial weight gives 1.
        if (startWeight != null && startWeight > 0 && weightTarget > startWeight) {
            userTargetType = 3;
        } else {
            userTargetType = 1;
        }
        scrollToEventDate();
    }


    private void updateNavigation(int position, int count, Calendar c) {
        // Previous is hidden on the first page and Next on the last, so the arrows never lead
        // outside 0..count-1.
        if (position > 0) llPrevious.setVisibility(VISIBLE);
        else llPrevious.setVisibility(GONE);
        if (position == count - 1) llNext.setVisibility(GONE);
        else llNext.setVisibility(VISIBLE);

        tvTitle.setText(DateUtil.formatYearMonth(DateUtil.calendarToDateNum(c)));
        tvTitle.setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));

    }

    HashMap<Integer, Float> weightChangeMap;

    HashMap<Integer, SignDetailItem.SignDetailData> signCardMap;

    private void computeCardType() {
        // Positions 0 to 5 each pick a fixed card type. Any other position leaves cardType at its
        // previous value, which is 0 initially.
        switch (position) {
            case 0:
                cardType = 3003;
                break;
            case 1:
                cardType = 1004;
                break;
            case 2:
                cardType = 2001;
                break;
            case 3:
                cardType = 3001;
                break;
            case 4:
                cardType = 4001;
                break;
            case 5:
                cardType = 3004;
                break;
        }
    }

    private void scrollToEventDate() {
        if (eventTime <= 0) return;
        // Next is hidden up front because the pager starts on the current month. If the jump below
        // changes the page, onPageSelected recomputes both arrows and the title.
        llNext.setVisibility(View.GONE);
        tvTitle.setText(DateUtil.formatYearMonth(DateUtil.dateToDateNum(new Date(eventTime * 1000L))));
        tvTitle.setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));
        ((TextView) findViewById(R.id.day1)).setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));
        ((TextView) findViewById(R.id.day2)).setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));
        ((TextView) findViewById(R.id.day3)).setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));
        ((TextView) findViewById(R.id.day4)).setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));
        ((TextView) findViewById(R.id.day5)).setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));
        ((TextView) findViewById(R.id.day6)).setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));
        ((TextView) findViewById(R.id.day7)).setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));

        Date today = new Date();
        // Example: an event three months ago with 12 pages gives offset 3, so the pager moves to
        // item 8.
        int offset = DateUtil.monthsBetween(new Date(eventTime * 1000L), today);
        viewPager.setCurrentItem(calendarAdapter.getCount() - offset - 1);
    }

    public void initView() {
        skinColor = SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinColor();
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true makes this LinearLayout the parent of the layout's
        // views, so ButterKnife.bind(this) can find them by id.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_analysis_header, this,
                true);
        ButterKnife.bind(this);
    }

    public void setEventAndPosition(int eventTime, int position) {
        this.eventTime = eventTime;
        this.position = position;
        computeCardType();
        // Before setData builds the adapter, only the fields change. Afterwards the new card type
        // is pushed to the adapter and every month page is refreshed.
        if (calendarAdapter != null) {
            calendarAdapter.setFilterCardType(cardType);
            calendarAdapter.refreshMonthViews();
        }
    }


    public int getCardType() {
        return cardType;
    }

    public int getEventTime() {
        return eventTime;
    }

    public int getOffsetMonth() {
        // Returns 0 before the pager is built; otherwise it returns the same months-back count
        // that onPageSelected uses.
        if (calendarAdapter == null) return 0;
        return calendarAdapter.getCount() - viewPager.getCurrentItem() - 1;
    }

    public int getPosition() {
        return position;
    }

    public void setupAdapter() {
        // The FragmentManager comes from the top Activity, which must be a FragmentActivity or the
        // cast fails.
        calendarAdapter = new CalenderPagerAdapter(
                ((FragmentActivity) UiManager.getInstance().getTopActivity()).getSupportFragmentManager(), viewPager);
        calendarAdapter.setFormType(1004);
        calendarAdapter.setOnSetItemDataListener(this);
        // The pager is told the page count before the adapter is attached, then starts on the last
        // page, the current month.
        viewPager.setTotalPage(calendarAdapter.getCount());
        // Uses the cardType computed beforehand, so computeCardType must run before this method,
        // as setData does.
        calendarAdapter.setFilterCardType(cardType);
        calendarAdapter.notifyDataSetChanged();
        viewPager.setAdapter(calendarAdapter);
        viewPager.setCurrentItem(calendarAdapter.getCount() - 1);
        viewPager.onCurrentPage(calendarAdapter.getCount() - 1);
    }

    @Override
    public boolean hasData(int timestamp, int formType, boolean hasData) {
        // The incoming flag is returned unchanged unless detail data is set, the flag is false,
        // the card type is 4001 or 3003, and the sign map exists.
        if (analysisDetail == null || hasData
                || !(cardType == 4001 || cardType == 3003)
                || signCardMap == null) {
            return hasData;
        }
        // In that case a day counts as having data only if it has a sign record and is not after
        // today. The timestamp is in seconds.
        int dateNum = DateUtil.dateToDateNum(new Date(timestamp * 1000L));
        return signCardMap.containsKey(dateNum) && dateNum <= DateUtil.dateToDateNum(new Date());
    }

    public void setAnalysisDetail(AnalysisDetailBean analysisDetail) {
        this.analysisDetail = analysisDetail;
        // The map is rebuilt on each call, and analysisDetail must not be null.
        signCardMap = new HashMap<>();
        int size = analysisDetail.getHabitDetailItems() == null ? 0 : analysisDetail.getHabitDetailItems().size();
        for (int i = 0; i < size; i++) {
            HashMap<Integer, SignDetailItem.SignDetailData> records = analysisDetail.getHabitDetailItems().get(i).getSignCards();
            for (Integer dateNum : records.keySet()) {
                SignDetailItem.SignDetailData detail = records.get(dateNum);
                // Days whose record has no habit beans are skipped. When several items share a
                // date, the later item's record replaces the earlier one.
                if (detail.getHabitBeans().isEmpty()) continue;
                signCardMap.put(dateNum, detail);
            }
        }
    }


    public void setData(int eventTime, int position, HashMap<Integer, Float> weightChangeMap, PageChangeCallback listener) {
        this.weightChangeMap = weightChangeMap;
        this.eventTime = eventTime;
        this.position = position;
        this.pageChangeListener = listener;
        // If the views are not bound yet, the values are only stored. Each call that passes this
        // check creates a new adapter and adds another page listener.
        if (viewPager == null) return;
        computeCardType();
        initViewPager();
    }

    public void goPrevious() {
        // The bound checks keep the item within 0..count-1. goNext also needs the adapter that
        // setData builds.
        if (viewPager.getCurrentItem() <= 0) return;
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    public void goNext() {
        if (viewPager.getCurrentItem() >= calendarAdapter.getCount() - 1) return;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @OnClick({R.id.enter_month_next, R.id.enter_month_previous})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.enter_month_previous:
                goPrevious();
                break;
            case R.id.enter_month_next:
                goNext();
                break;
            default:
                break;
        }
    }

}
