/*
 * Pages one HabitListFragment per day, from a fixed start day through today, and converts between
 * page positions and times in Unix seconds. getItem hands each fragment its position and the time
 * getTimeByPosition computes for it, and getPositionByTime maps a time back to a position.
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

public class HabitListPageAdapter extends FragmentStatePagerAdapter {


    /**
     * DateUtil converts this packed value into a Calendar or Date, and page 0 corresponds to that
     * day.
     */
    private int startDate =20160101;//开始年月
    long selectedDateTime;//选中的日期

    public HabitListPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public long getTimeByPosition(int position){
        // This adds position days in milliseconds to the start, then divides by 1000 to get
        // seconds. The long cast avoids int overflow: for position 30, 30 * 86,400,000 =
        // 2,592,000,000, which is above Integer.MAX_VALUE.
        return (DateUtil.toCalendar(startDate).getTimeInMillis()+((long)60*60*24*1000 * position))/1000;
    }
    public int getPositionByTime(long dateTime){
        // dateTime is in seconds, so it is scaled by 1000 before DateUtil counts the days.
        return DateUtil.getDaysBetween(DateUtil.toDate(startDate),new Date(dateTime*1000));
    }
    public void setSelectedDateTime(long curSelectDateTime){
        selectedDateTime=curSelectDateTime;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        Date date = new Date();
        // The +1 counts today as a page, and because the count is recomputed on each call, it
        // grows as the current date advances.
        return DateUtil.getDaysBetween(DateUtil.toDate(startDate),date)+1;
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new HabitListFragment();
        Bundle bundle =new Bundle();
        bundle.putInt("position",position);
        bundle.putLong("dateTime",getTimeByPosition(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
