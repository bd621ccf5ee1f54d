/*
 * Pages habit-list fragments, one per day from the fixed startDate up to today. It converts
 * between a page position and a time value in seconds. getItem, getDateTimeAt and
 * getPositionByTime share the same day arithmetic, so a position and its time map back to each
 * other.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calmedor.weightrecord.ui.habit.HabitListFragment;
import com.calmedor.weightrecord.util.DateUtil;

import java.util.Date;

public class HabitPagerAdapter extends FragmentStatePagerAdapter {
    long selectedDateTime;
    /**
     * The fixed first page. Every position counts whole days from this date.
     */
    private int startDate = 20160101;

    public HabitPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new HabitListFragment();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putInt("position", position);
        fragmentArgs.putLong("dateTime", getDateTimeAt(position));
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    public long getDateTimeAt(int position) {
        long startTime = DateUtil.toCalendar(startDate).getTimeInMillis();
        long day = 60 * 60 * 24 * 1000L;
        // Adds whole 24-hour steps in milliseconds, then divides down to seconds; for example,
        // position 2 yields the start in seconds plus 172800. position * day is computed as a
        // long.
        return (startTime + (position * day)) / 1000;
    }

    /**
     * 拿到当前时间在第几页
     */
    public int getPositionByTime(long dateTime) {
        Date start = DateUtil.toDate(startDate);
        // The argument is in seconds, so it is scaled back to milliseconds before counting whole
        // days from the start.
        Date target = new Date(dateTime * 1000);
        return DateUtil.daysBetween(start, target);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    public void setSelectedDateTime(long curSelectDateTime) {
        selectedDateTime = curSelectDateTime;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        Date end = new Date();
        Date start = DateUtil.toDate(startDate);
        // Plus one so that today's page is included. The count is recomputed on every call, so it
        // grows as days pass.
        return DateUtil.daysBetween(start, end) + 1;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
