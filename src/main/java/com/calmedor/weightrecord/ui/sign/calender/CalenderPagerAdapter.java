/*
 * ViewPager adapter whose pages are CalenderMonthView instances, one per month, with the oldest
 * month first and the current month last. Selection, clickability, form type, filters and the
 * listener are stored here and handed to each page when instantiateItem creates it. The filter and
 * form type setters only store values for pages made afterwards, while refreshMonthViews asks
 * every page already attached to refresh.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.fenvatia.library.util.DateUtils2;

import java.util.Calendar;
import java.util.Date;

public class CalenderPagerAdapter extends PagerAdapter {


    private ViewPagerAutoHeight viewPager;

    private boolean clickable = true;

    private int selectedDate;

    private int formType;

    private int filterCardType;

    private String filterFoodName;

    private int startTimestamp;

    private  CalenderMonthAdapter.OnSetItemDataListener onSetItemDataListener;

    public CalenderPagerAdapter(FragmentManager fm, ViewPagerAutoHeight viewPager) {
        this.viewPager = viewPager;
        // Read once; when positive it marks the oldest month that getCount includes.
        this.startTimestamp = SignCardManager.getInstance(MainApplication.mContext).getWeekNum();

    }

    public void refreshMonthViews() {
        super.notifyDataSetChanged();
        // Each child is cast to CalenderMonthView, so the pager must hold only pages made by
        // instantiateItem.
        final int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            CalenderMonthView calenderMonthView = (CalenderMonthView) viewPager.getChildAt(i);
            calenderMonthView.refresh();
        }
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        notifyDataSetChanged();
    }

    public void setSelectedDate(int selectedDate,int formType) {
        this.selectedDate = selectedDate;
        this.formType = formType;
        notifyDataSetChanged();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setFilterCardType(int filterCardType) {
        this.filterCardType = filterCardType;
    }

    public void setFilterFoodName(String filterFoodName) {
        this.filterFoodName = filterFoodName;
    }

    public void setFormType(int formType) {
        this.formType = formType;
    }

    @Override
    public int getCount() {

        Calendar currentCalendar = Calendar.getInstance();
        if(startTimestamp > 0) {
            // The start month and the current month both count, hence the +1.
            return DateUtil.monthsBetween(new Date((long)startTimestamp * 1000), currentCalendar.getTime()) + 1;
        }else {
            currentCalendar.setTime(DateUtils2.getNow());
            // With no start timestamp, counts January 2016 through the current month inclusive;
            // example: March 2016 gives 3 pages.
            int diffYear = currentCalendar.get(Calendar.YEAR) - 2016;
            int to2016Month = diffYear * 12 + currentCalendar.get(Calendar.MONTH) + 1;

            return to2016Month;
        }
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so identity is
        // enough.
        return view == object;
    }

    public void setOnSetItemDataListener(CalenderMonthAdapter.OnSetItemDataListener onSetItemDataListener) {
        this.onSetItemDataListener = onSetItemDataListener;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        CalenderMonthView cmv = new CalenderMonthView(UiManager.getInstance().getTopActivity());
        cmv.setOnSetItemDataListener(onSetItemDataListener);
        // Turns a position into months back from now: the last position gives 0, the current
        // month, and position 0 gives the oldest month.
        cmv.bindMonth(getCount() - position - 1,getCount(), selectedDate, clickable,formType,filterCardType,filterFoodName);
        container.addView(cmv);
        return cmv;

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();


    }
}
