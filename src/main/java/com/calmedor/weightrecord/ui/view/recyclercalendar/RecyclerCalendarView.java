package com.calmedor.weightrecord.ui.view.recyclercalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.databinding.ItemCalendarDataBinding;
import com.calmedor.weightrecord.databinding.RecyclerCalendarBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Vertical list of months, from the month of the earliest to the month of the latest allowed day,
 * on which a range of days is picked: the first tap starts the range, the second (on or after the
 * start) ends it, and a tap after that starts a new one. Days outside the allowed dates or barred by
 * the intercept listener are not picked.
 */
public class RecyclerCalendarView extends FrameLayout {

    public interface OnCalendarInterceptListener {
        /** Whether the day is barred from being picked. */
        boolean onCalendarIntercept(Calendar calendar);

        /** A barred day was tapped. */
        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        /** A day outside the allowed dates was tapped. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** The range would have ended before its start (isOutOfMinRange) or could not be taken. */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        /** The range changed; end is null while only the start is picked. */
        void onCalendarRangeSelect(Calendar start, Calendar end);
    }

    private final RecyclerCalendarBinding binding;
    private final MonthAdapter adapter = new MonthAdapter();
    private final Map<String, Calendar> schemes = new HashMap<>();
    private int minDateNum;
    private int maxDateNum = Integer.MAX_VALUE;
    private int firstYear;
    private int firstMonth;
    private int monthCount;
    private Calendar start;
    private Calendar end;
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarRangeSelectListener rangeSelectListener;

    public RecyclerCalendarView(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerCalendarView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = RecyclerCalendarBinding.inflate(LayoutInflater.from(context), this);
        binding.monthPager.setVisibility(View.GONE);
        binding.calendarList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.calendarList.setAdapter(adapter);
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        this.interceptListener = listener;
        adapter.notifyDataSetChanged();
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        this.rangeSelectListener = listener;
    }

    /**
     * Shows the months from minDateNum to maxDateNum (yyyyMMdd) with startDateNum..endDateNum
     * picked, reports that range, and scrolls to the range's end.
     */
    public void setDateRange(int minDateNum, int maxDateNum, int startDateNum, int endDateNum) {
        this.minDateNum = minDateNum;
        this.maxDateNum = maxDateNum;
        firstYear = minDateNum / 10000;
        firstMonth = minDateNum / 100 % 100;
        int lastYear = maxDateNum / 10000;
        int lastMonth = maxDateNum / 100 % 100;
        monthCount = Math.max(1, (lastYear - firstYear) * 12 + lastMonth - firstMonth + 1);
        start = startDateNum > 0 ? fromDateNum(startDateNum) : null;
        end = endDateNum > 0 && start != null && endDateNum >= startDateNum ? fromDateNum(endDateNum) : null;
        adapter.notifyDataSetChanged();
        Calendar shown = end != null ? end : start != null ? start : fromDateNum(maxDateNum);
        int position = (shown.getYear() - firstYear) * 12 + shown.getMonth() - firstMonth;
        binding.calendarList.scrollToPosition(Math.max(0, Math.min(monthCount - 1, position)));
        if (rangeSelectListener != null) {
            rangeSelectListener.onCalendarRangeSelect(start, end);
        }
    }

    /** Marks days with their scheme text; keys are the days' toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes.clear();
        if (schemeDate != null) {
            schemes.putAll(schemeDate);
        }
        adapter.notifyDataSetChanged();
    }

    public void clearSchemeDate() {
        schemes.clear();
        adapter.notifyDataSetChanged();
    }

    private static Calendar fromDateNum(int dateNum) {
        Calendar calendar = new Calendar();
        calendar.setYear(dateNum / 10000);
        calendar.setMonth(dateNum / 100 % 100);
        calendar.setDay(dateNum % 100);
        calendar.setCurrentMonth(true);
        return calendar;
    }

    Calendar getScheme(Calendar day) {
        return schemes.get(day.toString());
    }

    boolean isInRange(Calendar day) {
        int num = day.toDateNum();
        return num >= minDateNum && num <= maxDateNum;
    }

    boolean isIntercepted(Calendar day) {
        return interceptListener != null && interceptListener.onCalendarIntercept(day);
    }

    boolean isSelected(Calendar day) {
        if (start == null) {
            return false;
        }
        if (end == null) {
            return day.equals(start);
        }
        return day.compareTo(start) >= 0 && day.compareTo(end) <= 0;
    }

    void onDayClick(Calendar day) {
        if (isIntercepted(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (!isInRange(day)) {
            if (rangeSelectListener != null) {
                rangeSelectListener.onCalendarSelectOutOfRange(day);
            }
            return;
        }
        if (start == null || end != null || day.compareTo(start) < 0) {
            start = day;
            end = null;
        } else {
            end = day;
        }
        adapter.notifyDataSetChanged();
        if (rangeSelectListener != null) {
            rangeSelectListener.onCalendarRangeSelect(start, end);
        }
    }

    private static class MonthHolder extends RecyclerView.ViewHolder {
        final ItemCalendarDataBinding binding;

        MonthHolder(ItemCalendarDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {
        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MonthHolder(ItemCalendarDataBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            int index = firstMonth - 1 + position;
            int year = firstYear + index / 12;
            int month = index % 12 + 1;
            holder.binding.rangeMonthView.setMonth(RecyclerCalendarView.this, year, month);
            // The divider line separates a month from the one above it.
            holder.binding.line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return monthCount;
        }
    }
}
