/*
 * Pages a ViewPager by calendar year, one SignDetailYearFragment per year, ending at the current
 * year. The first year comes from a start time read once from SignCardManager in the constructor.
 * Live fragments are kept in a position-keyed map, filled by getItem and instantiateItem and
 * emptied by destroyItem, so setSignDetailItem can push a new item to every page on screen.
 */
package com.calmedor.weightrecord.ui.sign;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calmedor.weightrecord.MainApplication;

import java.util.Calendar;

public class SignDetailYearAdapter extends FragmentStatePagerAdapter {

    private int currentYear = 2020;
    private int startYear;
    private int currentPosition;
    private int startTime;
    private ViewPager viewPager;
    private SignDetailItem signDetailItem;
    private String title;
    private int selectedYear;
    private SparseArray<SignDetailYearFragment> fragments = new SparseArray<>();

    public SignDetailYearAdapter(FragmentManager fm, ViewPager viewPagerAutoHeight) {
        super(fm);
        viewPager = viewPagerAutoHeight;
        startTime = SignCardManager.getInstance(MainApplication.mContext).getWeekNum();
        Calendar instance = Calendar.getInstance();
        currentYear = instance.get(Calendar.YEAR);
        // start time is stored in seconds
        instance.setTimeInMillis(startTime *1000L);
        startYear = instance.get(Calendar.YEAR);
    }

    public void setClickable(boolean clickable) {
        notifyDataSetChanged();
    }


    /**
     * Keeps the item for pages created later and hands it to each tracked page now.
     */
    public void setSignDetailItem(SignDetailItem currentSignDetailItem) {
        this.signDetailItem = currentSignDetailItem;
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            fragments.valueAt(i).setCurrentSignDetailItem(currentSignDetailItem);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        // The FragmentManager can return a restored fragment without calling getItem, so it is
        // recorded here too and given the current item.
        if (object instanceof SignDetailYearFragment) {
            SignDetailYearFragment fragment = (SignDetailYearFragment) object;
            fragments.put(position, fragment);
            if (signDetailItem != null) {
                fragment.setCurrentSignDetailItem(signDetailItem);
            }
        }
        return object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        if (object != null) {
            Fragment fragment = (Fragment) object;
            // Looks the page up by instance rather than by position, since
            // SparseArray.indexOfValue compares references.
            int i = fragments.indexOfValue((SignDetailYearFragment) fragment);
            if (i >= 0) {
                fragments.removeAt(i);
            }
        }
    }


    @Override
    public int getCount() {
        // Pages run from the start year through the current year inclusive, so a start time two
        // years back gives 3 pages; with no positive start time there are always 3.
        if (startTime>0){
            return currentYear - startYear + 1;
        }
        return  3;
    }

    @Override
    public Fragment getItem(int position) {
        SignDetailYearFragment fragment = new SignDetailYearFragment();
        fragment.setCurrentSignDetailItem(signDetailItem);
        // With 3 pages, position 0 gets the current year minus 2 and position 2 gets the current
        // year.
        Bundle bundle = new Bundle();
        // the last page is the current year
        bundle.putInt("year", Calendar.getInstance().get(Calendar.YEAR) - (getCount() - position - 1));
        fragment.setArguments(bundle);
        // Tracked so setSignDetailItem can reach every live page (restored pages are tracked in
        // instantiateItem); destroyItem removes the entry again.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
