/*
 * Pages day-detail fragments over a caller-supplied list of PageData, one page per entry. Each
 * page gets its position, its date value and the current tab as arguments. Fragments are tracked
 * by position in a sparse map from getItem until destroyItem, so the bulk setters and the tab and
 * title lookups reach only pages that exist at that moment. curType is shared state: changing it
 * through setAllFragmentsType also affects pages created later.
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
import com.calmedor.weightrecord.ui.sign.daydetail.DayDetailCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayPagerAdapter extends FragmentStatePagerAdapter {
    private long selectedDateTime;
    /**
     * Live pages keyed by position, filled in getItem and emptied in destroyItem. The entries are
     * DayDetailFragment instances seen through their callback interface.
     */
    private SparseArray<DayDetailCallback> fragments = new SparseArray<>();
    /**
     * The page source. getCount and getDateTimeAt read it directly, so its size sets the page
     * count.
     */
    private List<PageData> pageDatas = new ArrayList<>();
    private DayDetailFragment.OnLoadDataListener loadListener;
    /**
     * Passed to each new fragment as curType and kept in step by setAllFragmentsType.
     */
    private int curType;//当前选中的tab

    private int pageCount;

    public DayPagerAdapter(FragmentManager fm, int type, List<PageData> mPageDatas, DayDetailFragment.OnLoadDataListener listener) {
        super(fm);

        pageDatas = mPageDatas;
        loadListener = listener;
        Calendar calendar = Calendar.getInstance();
        pageCount = mPageDatas.size();
        curType = type;
    }

    @Override
    public Fragment getItem(int position) {
        DayDetailFragment fragment = new DayDetailFragment();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putInt("position", position);
        fragmentArgs.putLong("dateTime", getDateTimeAt(position));
        fragmentArgs.putInt("curType", curType);
        fragment.setArguments(fragmentArgs);
        // The load listener is set directly on the fragment, not passed through the arguments
        // bundle.
        fragment.setListener(loadListener);
        // Registers the new page so the bulk setters and the lookups below can reach it.
        fragments.put(position, fragment);
        return fragment;
    }

    public void setAllFragmentsFlag(boolean flag) {
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            fragments.valueAt(i).setEditable(flag);
        }
    }

    //设置所有的fragment的tab为某一个选中的tab
    public void setAllFragmentsType(int type) {
        int size = fragments.size();
        // Stored before the loop so that pages created afterwards in getItem also start on this
        // tab.
        curType = type;
        for (int i = 0; i < size; i++) {
            fragments.valueAt(i).setTabIndex(type);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        if (object != null) {
            Fragment fragment = (Fragment) object;
            // SparseArray.indexOfValue compares by reference, so only this exact fragment instance
            // is found and removed.
            int num = fragments.indexOfValue((DayDetailCallback) fragment);
            if (num >= 0) {
                fragments.removeAt(num);
            }
        }
    }

    /**
     * Returns the live page's tab index, or 0 when no fragment is held at that position.
     */
    public int getFragmentValue(int position) {
        DayDetailCallback fragment = fragments.get(position);
        if (fragment != null) {
            return fragment.getTabIndex();
        } else {
            return 0;
        }
    }

    public long getDateTimeAt(int position) {
        return pageDatas.get(position).getDateTime();

    }

    //根据时间找出对应的位置
    public int findPositionByDateTime(long dateTime) {
        // Linear scan. An unmatched value falls back to position 0, so a missing date looks the
        // same as the first page.
        int pagerCount = pageDatas.size();
        for (int i = 0; i < pagerCount; i++) {
            if (dateTime == pageDatas.get(i).getDateTime()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getCount() {
        return pageDatas.size();
    }

    public String getFragmentTitle(int position) {
        // Returns null when the page at that position is not alive at the moment.
        DayDetailCallback fragment = fragments.get(position);
        if (fragment != null) {
            return fragment.getTitle();
        }
        return null;
    }

    /**
     * Stores the value, then asks the pager to refresh its pages.
     */
    public void setSelectedDateTime(long curSelectDateNum) {
        selectedDateTime = curSelectDateNum;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public static class PageData {
        private int dateTime;

        public int getDateTime() {
            return dateTime;
        }

        public void setDateTime(int dateTime) {
            this.dateTime = dateTime;
        }
    }
}
