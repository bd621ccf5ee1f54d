/*
 * Pager adapter that builds one DayDetailFragment per DateItem and keeps the live pages in a
 * SparseArray keyed by position. getItem fills each page's arguments with its position, dateTime
 * and the current type and adds the page to the cache, and destroyItem removes it. getItemType and
 * getTitle fall back to a default while a page is not cached, and setType and setSwipeEnabled
 * reach only cached pages.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calmedor.weightrecord.ui.sign.DayDetailFragment;
import com.calmedor.weightrecord.ui.sign.page.DayPageFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayDetailPageAdapter extends FragmentStatePagerAdapter {

    private List<DateItem> pageDatas = new ArrayList<>();

    /**
     * Holds only the pages that getItem created and destroyItem has not yet released, keyed by
     * pager position.
     */
    private SparseArray<DayPageFragment> fragments = new SparseArray<>();

    private DayDetailFragment.OnLoadDataListener loadDataListener;

    /**
     * Written into the arguments of pages created later; setType also pushes it to the pages that
     * already exist.
     */
    private int curType;

    private int pageCount = 0;

    private long selectedDateNum;

    /**
     * The list is kept by reference, not copied, so getCount reflects later changes the caller
     * makes to it.
     */
    public DayDetailPageAdapter(FragmentManager fm, int type, List<DateItem> pageDatas, DayDetailFragment.OnLoadDataListener listener) {
        super(fm);
        this.pageDatas = pageDatas;
        this.loadDataListener = listener;
        Calendar.getInstance();
        pageCount = pageDatas.size();
        this.curType = type;
    }

    public void setSwipeEnabled(boolean enabled){
        int count = fragments.size();
        for (int i = 0; i < count; i++){
            fragments.valueAt(i).setSwipeEnabled(enabled);
        }
    }

    public void setType(int type){
        int count = fragments.size();
        this.curType = type;
        for (int i = 0; i < count; i++){
            fragments.valueAt(i).setType(type);
        }
    }

    public int getItemType(int position){
        int type = 0;
        // Yields 0 when the page at this position has not been created yet or has been destroyed.
        DayPageFragment fragment = fragments.get(position);
        if (fragment != null) {
            type = fragment.getType();
        }
        return type;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        super.destroyItem(container, position, object);

        if (object != null){
            Fragment fragment = (Fragment) object;
            // SparseArray.indexOfValue compares by reference, so only the exact fragment instance
            // stored by getItem is found and removed.
            int index = fragments.indexOfValue((DayPageFragment) fragment);
            if (index >= 0) {
                fragments.removeAt(index);
            }
        }
    }

    public long getDateTime(int position) {
        int day = pageDatas.get(position).getDateTime();
        return day;
    }

    public static class DateItem {
        public int getDateTime() {
            return dateTime;
        }

        public void setDateTime(int dateTime) {
            this.dateTime = dateTime;
        }

        private int dateTime;

    }

    public int getPositionByDate(long dateNum) {

        int len = pageDatas.size();

        // Linear scan for an exact match. If no item holds this date the method returns 0, so an
        // unknown date maps to the first page; for example, dates [5, 6, 7] and dateNum 9 give 0.
        for (int index = 0; index < len; index++) {
            if (dateNum == pageDatas.get(index).getDateTime()) {
                return index;
            }
        }

        return 0;
    }

    public String getTitle(int position){
        String title = null;
        DayPageFragment fragment = fragments.get(position);
        if (fragment != null) {
            title = fragment.getTitle();
        }
        return title;
    }

    @Override
    public int getCount() {
        return pageDatas.size();
    }


    @Override
    public Fragment getItem(int position) {
        DayDetailFragment dayDetailFragment = new DayDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putLong("dateTime", getDateTime(position));
        bundle.putInt("curType", curType);
        dayDetailFragment.setArguments(bundle);
        dayDetailFragment.setOnLoadDataListener(loadDataListener);
        // The page is cached before it is returned so that getTitle, getItemType, setType and
        // setSwipeEnabled can reach it. Storing a DayDetailFragment here requires it to be a
        // DayPageFragment subtype.
        fragments.put(position, dayDetailFragment);
        return dayDetailFragment;
    }

    public void setSelectedDate(long dateNum) {
        this.selectedDateNum = dateNum;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
