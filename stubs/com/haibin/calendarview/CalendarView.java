// Stands in for CalendarView 3.7's CalendarView: a weekday bar over pages of months (or, once
// setWeekView is called, of weeks, Monday first) that the user swipes between inside a date range.
// The app's MonthView/WeekView subclass draws each day; the view keeps the selected day and the
// marked days ("scheme dates"), and reports selections, intercepted days and month changes.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private static final int ROWS = 6;

    final int itemHeight;
    private final int weekBarHeight;
    private final WeekBar weekBar;
    private final ViewPager monthPager;
    private final ViewPager weekPager;
    private final List<BaseView> pages = new ArrayList<>();

    private Class<?> monthViewClass;
    private Class<?> weekViewClass;
    private boolean weekMode;
    private Calendar minRange;
    private Calendar maxRange;
    private Calendar selected;
    private Map<String, Calendar> schemeDates = new HashMap<>();
    private int shownYear;
    private int shownMonth;

    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are not read here, unlike the library, which takes its view classes, sizes,
     * colours, range and week start from them.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = dp(56);
        weekBarHeight = dp(40);
        FrameLayout content = new FrameLayout(context);
        monthPager = new ViewPager(context);
        monthPager.setId(View.generateViewId());
        weekPager = new ViewPager(context);
        weekPager.setId(View.generateViewId());
        weekBar = new WeekBar(context);
        LayoutParams monthParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * ROWS);
        monthParams.topMargin = weekBarHeight;
        content.addView(monthPager, monthParams);
        LayoutParams weekParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        weekParams.topMargin = weekBarHeight;
        content.addView(weekPager, weekParams);
        content.addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, weekBarHeight, Gravity.TOP));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        weekPager.setVisibility(GONE);

        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = Calendar.of(today);
        minRange = day(1971, 1, 1);
        maxRange = day(2055, 12, 31);
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(firstDayOfMonthPage(position), lastDayOfMonthPage(position));
            }
        });
        weekPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                java.util.Calendar start = weekStart(minRange);
                start.add(java.util.Calendar.DAY_OF_MONTH, position * 7);
                Calendar first = Calendar.of(start);
                start.add(java.util.Calendar.DAY_OF_MONTH, 6);
                onPageShown(first, Calendar.of(start));
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    // ---- setup ----

    /** The MonthView subclass that draws the month pages; shows months. */
    public void setMonthView(Class<?> cls) {
        monthViewClass = cls;
        weekMode = false;
        rebuild();
    }

    /** The WeekView subclass that draws the week pages; shows weeks. */
    public void setWeekView(Class<?> cls) {
        // Switches to week pages here; in the library this only sets the class for its week pages,
        // and which pages show is set by its show-mode attribute and by CalendarLayout folding the
        // month.
        weekViewClass = cls;
        weekMode = true;
        rebuild();
    }

    /** The days that can be selected, from the first to the last, both included. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minRange = day(minYear, minYearMonth, minYearDay);
        maxRange = day(maxYear, maxYearMonth, maxYearDay);
        if (!isInRange(selected)) {
            Calendar today = Calendar.of(java.util.Calendar.getInstance());
            selected = isInRange(today) ? today : minRange;
        }
        rebuild();
    }

    public Calendar getMinRangeCalendar() {
        return minRange;
    }

    public Calendar getMaxRangeCalendar() {
        return maxRange;
    }

    /** The weekday bar's background and text colours. */
    public void setWeekColor(int weekBackground, int weekTextColor) {
        weekBar.setBackgroundColor(weekBackground);
        weekBar.setTextColor(weekTextColor);
    }

    public ViewPager getMonthViewPager() {
        return monthPager;
    }

    // ---- state ----

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    /** The selected day, with its current marks (as the library keeps them). */
    public Calendar getSelectedCalendar() {
        mergeScheme(selected);
        return selected;
    }

    /** The days of the month now shown. */
    public List<Calendar> getCurrentMonthCalendars() {
        List<Calendar> days = new ArrayList<>();
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(shownYear, shownMonth - 1, 1);
        int count = cursor.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= count; d++) {
            Calendar calendar = day(shownYear, shownMonth, d);
            calendar.setCurrentMonth(true);
            days.add(calendar);
        }
        return days;
    }

    // ---- marked days ----

    /** Replaces the marked days; keys are the days' toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates == null ? new HashMap<>() : schemeDates;
        invalidatePages();
    }

    public void addSchemeDate(Calendar calendar) {
        schemeDates.put(calendar.toString(), calendar);
        invalidatePages();
    }

    public void removeSchemeDate(Calendar calendar) {
        schemeDates.remove(calendar.toString());
        invalidatePages();
    }

    public void clearSchemeDate() {
        schemeDates.clear();
        invalidatePages();
    }

    void mergeScheme(Calendar calendar) {
        calendar.mergeScheme(schemeDates.get(calendar.toString()));
    }

    // ---- moving ----

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    /** Selects the day (within the range) and shows its page. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar target = day(year, month, day);
        if (!isInRange(target)) {
            return;
        }
        select(target, false, smoothScroll);
    }

    /** Selects today (within the range) and shows its page. */
    public void scrollToCurrent() {
        Calendar today = Calendar.of(java.util.Calendar.getInstance());
        if (isInRange(today)) {
            select(today, false, false);
        }
    }

    public void scrollToPre(boolean smoothScroll) {
        ViewPager pager = weekMode ? weekPager : monthPager;
        pager.setCurrentItem(pager.getCurrentItem() - 1, smoothScroll);
    }

    public void scrollToNext(boolean smoothScroll) {
        ViewPager pager = weekMode ? weekPager : monthPager;
        pager.setCurrentItem(pager.getCurrentItem() + 1, smoothScroll);
    }

    // ---- listeners ----

    /** Also tells the listener of the day selected now, if it is in the range. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null && isInRange(selected)) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    // ---- internals ----

    private boolean isInRange(Calendar calendar) {
        return calendar.getTimeInMillis() >= minRange.getTimeInMillis()
                && calendar.getTimeInMillis() <= maxRange.getTimeInMillis();
    }

    void onDayClick(Calendar calendar) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (!isInRange(calendar)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar, true, true);
    }

    private void select(Calendar calendar, boolean isClick, boolean smoothScroll) {
        mergeScheme(calendar);
        selected = calendar;
        showPageOf(calendar, smoothScroll);
        invalidatePages();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    /** A page came into view: the month is reported, and a day on it selected if none is. */
    private void onPageShown(Calendar first, Calendar last) {
        Calendar month = weekMode ? selectedOr(first, last) : first;
        if (month.getYear() != shownYear || month.getMonth() != shownMonth) {
            shownYear = month.getYear();
            shownMonth = month.getMonth();
            if (monthChangeListener != null) {
                monthChangeListener.onMonthChange(shownYear, shownMonth);
            }
        }
        long time = selected.getTimeInMillis();
        if (time >= first.getTimeInMillis() && time <= last.getTimeInMillis()) {
            return;
        }
        Calendar today = Calendar.of(java.util.Calendar.getInstance());
        Calendar pick = today.getTimeInMillis() >= first.getTimeInMillis() && today.getTimeInMillis() <= last.getTimeInMillis()
                ? today : first.getTimeInMillis() < minRange.getTimeInMillis() ? minRange : first;
        if (isInRange(pick)) {
            select(pick, false, false);
        }
    }

    private Calendar selectedOr(Calendar first, Calendar last) {
        long time = selected.getTimeInMillis();
        return time >= first.getTimeInMillis() && time <= last.getTimeInMillis() ? selected : first;
    }

    private void showPageOf(Calendar calendar, boolean smoothScroll) {
        if (weekMode) {
            int page = daysBetween(weekStart(minRange), calendar.toJavaCalendar()) / 7;
            if (weekPager.getCurrentItem() != page) {
                weekPager.setCurrentItem(page, smoothScroll);
            }
        } else {
            int page = (calendar.getYear() - minRange.getYear()) * 12 + calendar.getMonth() - minRange.getMonth();
            if (monthPager.getCurrentItem() != page) {
                monthPager.setCurrentItem(page, smoothScroll);
            }
        }
    }

    /**
     * Weeks always start on Monday here; the library starts them on Sunday unless its week-start
     * setting is changed.
     */
    private static java.util.Calendar weekStart(Calendar calendar) {
        java.util.Calendar start = calendar.toJavaCalendar();
        int shift = (start.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        start.add(java.util.Calendar.DAY_OF_MONTH, -shift);
        return start;
    }

    /** Whole days from one midnight to another (a daylight-saving day still counts as one). */
    private static int daysBetween(java.util.Calendar from, java.util.Calendar to) {
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / 86_400_000.0);
    }

    private Calendar firstDayOfMonthPage(int position) {
        java.util.Calendar cursor = minRange.toJavaCalendar();
        cursor.set(java.util.Calendar.DAY_OF_MONTH, 1);
        cursor.add(java.util.Calendar.MONTH, position);
        return Calendar.of(cursor);
    }

    private Calendar lastDayOfMonthPage(int position) {
        java.util.Calendar cursor = firstDayOfMonthPage(position).toJavaCalendar();
        cursor.set(java.util.Calendar.DAY_OF_MONTH, cursor.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        return Calendar.of(cursor);
    }

    private void invalidatePages() {
        for (BaseView page : pages) {
            page.invalidate();
        }
    }

    private void rebuild() {
        pages.clear();
        monthPager.setVisibility(weekMode ? GONE : VISIBLE);
        weekPager.setVisibility(weekMode ? VISIBLE : GONE);
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        // No pages until the view class is given (the library's default view isn't here).
        if ((weekMode ? weekViewClass : monthViewClass) == null) return;
        if (weekMode) {
            weekPager.setAdapter(new PageAdapter(daysBetween(weekStart(minRange), weekStart(maxRange)) / 7 + 1));
        } else {
            int count = (maxRange.getYear() - minRange.getYear()) * 12 + maxRange.getMonth() - minRange.getMonth() + 1;
            monthPager.setAdapter(new PageAdapter(count));
        }
        showPageOf(selected, false);
    }

    private BaseView createPage(int position) {
        Class<?> cls = weekMode ? weekViewClass : monthViewClass;
        BaseView page;
        try {
            page = (BaseView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls, e);
        }
        page.host = this;
        java.util.Calendar cursor;
        int count;
        if (weekMode) {
            cursor = weekStart(minRange);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, position * 7);
            page.firstColumn = 0;
            count = 7;
        } else {
            // Month pages hold only the month's own days, shifted by firstColumn; the library by
            // default also fills the rest of the six-row grid with days of the adjacent months.
            cursor = firstDayOfMonthPage(position).toJavaCalendar();
            page.firstColumn = (cursor.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
            count = cursor.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        }
        int month = cursor.get(java.util.Calendar.MONTH);
        for (int i = 0; i < count; i++) {
            Calendar calendar = Calendar.of(cursor);
            calendar.setCurrentMonth(weekMode || cursor.get(java.util.Calendar.MONTH) == month);
            page.items.add(calendar);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return page;
    }

    private class PageAdapter extends PagerAdapter {
        private final int count;

        PageAdapter(int count) {
            this.count = Math.max(count, 0);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseView page = createPage(position);
            pages.add(page);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            pages.remove(object);
            container.removeView((View) object);
        }
    }

    public interface OnCalendarSelectListener {
        /** A tap on a day outside the range. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        /** Whether this day may not be selected. */
        boolean onCalendarIntercept(Calendar calendar);

        /** A tap on a day that onCalendarIntercept kept from being selected. */
        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
