/*
 * Supplies a ViewPager with one CalenderMonthView page per month, from a start month up to the
 * current month. The page count comes from a stored start timestamp in seconds, or from January
 * 2016 when that value is not positive. The setters store selection, filter, listener and sign
 * data, and instantiateItem copies that state into each new page. Changes reach pages that already
 * exist only through refreshAllMonths, or through the setters that call notifyDataSetChanged.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.util.DateUtils;
import com.fenvatia.library.util.DateHelper;

import java.util.Calendar;
import java.util.Date;

public class SportCalenderAdapter extends PagerAdapter {

    private ViewPagerAutoHeight viewPager;
    private boolean clickable = true;
    private int selectDateNum;
    private int startTime;

    private SparseArray<String> signArray;

    private int formType;
    private int filterCardType;//过滤卡片类型
    private String filterFoodName; // 根据名称过滤饮食

    private CalenderDataHelper.OnSetItemDataListener onSetItemDataListener;

    public SportCalenderAdapter(FragmentManager fm, ViewPagerAutoHeight viewPager) {
        this.viewPager = viewPager;
        // Read once at construction, so getCount keeps using this start value; it is multiplied by
        // 1000 there, so it is treated as epoch seconds.
        startTime = SignCardManager.getInstance(MainApplication.mContext).getWeekNum();
    }

    public void refreshAllMonths() {
        // PagerAdapter keeps existing pages by default because getItemPosition returns
        // POSITION_UNCHANGED, so the live month views are refreshed one by one below.
        super.notifyDataSetChanged();
        int childCount = viewPager.getChildCount();
        // Every child of the pager is cast to CalenderMonthView, so only pages made by
        // instantiateItem may be attached to it.
        for (int i = 0; i < childCount; i++) {
            ((CalenderMonthView) viewPager.getChildAt(i)).refresh();
        }
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        notifyDataSetChanged();
    }

    /**
     * 设置默认选中时间
     *
     * @param curSelectDateNum int
     */
    public void setSelectDate(int curSelectDateNum, int mFormType) {
        selectDateNum = curSelectDateNum;
        formType = mFormType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int month;

        Calendar calendar = Calendar.getInstance();
        // Example for the fallback: in March 2017 the count is (2017 - 2016) * 12 + 3 = 15 pages.
        if (startTime > 0) {
            // The +1 counts the current month itself, so a start in the current month gives one
            // page.
            month = DateUtils.monthsBetween(new Date(startTime * 1000L), calendar.getTime()) + 1;
        } else {
            calendar.setTime(DateHelper.getCurrentDate());
            month = (calendar.get(Calendar.YEAR) - 2016) * 12 + (calendar.get(Calendar.MONTH) + 1);
        }

        return month;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The filter and form setters do not notify, so they only affect pages built after the call.
     */
    public void setFilterCardType(int mFilterCardType) {
        this.filterCardType = mFilterCardType;
    }

    public void setFilterFoodName(String mFilterFoodName) {
        this.filterFoodName = mFilterFoodName;
    }

    public void setFormType(int formType) {
        this.formType = formType;
    }

    public void setOnSetItemDataListener(CalenderDataHelper.OnSetItemDataListener onSetItemDataListener) {
        this.onSetItemDataListener = onSetItemDataListener;
    }

    public void setSignArray(SparseArray<String> signArray) {
        this.signArray = signArray;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is built against the activity on top of UiManager rather than the
        // container's context.
        CalenderMonthView mCalenderMonthView = new CalenderMonthView(UiManager.getInstance().getTopActivity());
        mCalenderMonthView.setOnSetItemDataListener(onSetItemDataListener);
        // Sign data is handed to the page only for this one form type; other pages keep their own
        // default.
        if (formType == 1007) {
            mCalenderMonthView.setSignArray(signArray);
        }
        // The month index counts down as the position grows. With 15 pages, position 0 gets index
        // 14 and position 14 gets index 0.
        mCalenderMonthView.setData(getCount() - position - 1
                , getCount(), selectDateNum, clickable,
                formType, filterCardType,
                filterFoodName);
        container.addView(mCalenderMonthView);
        return mCalenderMonthView;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
