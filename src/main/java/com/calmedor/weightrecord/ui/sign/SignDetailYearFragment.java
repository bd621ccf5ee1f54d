/*
 * Shows one year as twelve SignDetailYearItemView month views. The year comes from the "year"
 * argument, defaulting to 2020. Each month view gets the same SignDetailItem, plus the year, a
 * zero-based month and that month's day count. refreshMonthViews runs from onCreateView and from
 * every setCurrentSignDetailItem call, but returns early while rootView is null, so an item set
 * before the view exists is applied when the view is built.
 */
package com.calmedor.weightrecord.ui.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.sign.calender.AbstractBaseFragment;
import com.calmedor.weightrecord.ui.sign.calender.CalenderMonthAdapter;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class SignDetailYearFragment extends AbstractBaseFragment {

    private SignDetailItem currentSignDetailItem;


    private int year;

    private CalenderMonthAdapter calendarModel;
    private boolean firstLoad = true;

    private int pendingMonth;
    private int pendingCount;
    private String pendingTitle;

    public SignDetailYearFragment() {
    }

    private void refreshMonthViews() {

        // rootView is null until onCreateView has inflated the layout.
        if(rootView == null){
            return;
        }
        SignDetailYearItemView month1 = rootView.findViewById(R.id.month1);
        SignDetailYearItemView month2 = rootView.findViewById(R.id.month2);
        SignDetailYearItemView month3 = rootView.findViewById(R.id.month3);
        SignDetailYearItemView month4 = rootView.findViewById(R.id.month4);
        SignDetailYearItemView month5 = rootView.findViewById(R.id.month5);
        SignDetailYearItemView month6 = rootView.findViewById(R.id.month6);
        SignDetailYearItemView month7 = rootView.findViewById(R.id.month7);
        SignDetailYearItemView month8 = rootView.findViewById(R.id.month8);
        SignDetailYearItemView month9 = rootView.findViewById(R.id.month9);
        SignDetailYearItemView month10 = rootView.findViewById(R.id.month10);
        SignDetailYearItemView month11 = rootView.findViewById(R.id.month11);
        SignDetailYearItemView month12 = rootView.findViewById(R.id.month12);

        month1.setCurrentSignDetailItem(currentSignDetailItem);
        month2.setCurrentSignDetailItem(currentSignDetailItem);
        month3.setCurrentSignDetailItem(currentSignDetailItem);
        month4.setCurrentSignDetailItem(currentSignDetailItem);
        month5.setCurrentSignDetailItem(currentSignDetailItem);
        month6.setCurrentSignDetailItem(currentSignDetailItem);
        month7.setCurrentSignDetailItem(currentSignDetailItem);
        month8.setCurrentSignDetailItem(currentSignDetailItem);
        month9.setCurrentSignDetailItem(currentSignDetailItem);
        month10.setCurrentSignDetailItem(currentSignDetailItem);
        month11.setCurrentSignDetailItem(currentSignDetailItem);
        month12.setCurrentSignDetailItem(currentSignDetailItem);

        // getArguments() must be non-null here, or the call throws.
        year = getArguments().getInt("year", 2020);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Equals the year just set, because the calendar is read straight back.
        int todayInYear = calendar.get(Calendar.YEAR);

        // Calendar months are zero-based: January is 0 and December is 11.
        calendar.set(Calendar.MONTH, 0); // start from January

        month1.setDate(todayInYear, calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        // add rolls the day of month back when the next month is shorter. Starting from January
        // 31, it gives February 28, or 29 in a leap year, so no month is skipped, and
        // getActualMaximum returns that month's real length.
        calendar.add(Calendar.MONTH, 1);
        month2.setDate(todayInYear, calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        calendar.add(Calendar.MONTH, 1);
        month3.setDate(todayInYear, calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        calendar.add(Calendar.MONTH, 1);
        month4.setDate(todayInYear, calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        calendar.add(Calendar.MONTH, 1);
        month5.setDate(todayInYear, calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        calendar.add(Calendar.MONTH, 1);
        month6.setDate(todayInYear, calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        calendar.add(Calendar.MONTH, 1);
        month7.setDate(todayInYear, calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        calendar.add(Calendar.MONTH, 1);
        month8.setDate(todayInYear, calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        calendar.add(Calendar.MONTH, 1);
        month9.setDate(todayInYear, calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        calendar.add(Calendar.MONTH, 1);
        month10.setDate(todayInYear, calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        calendar.add(Calendar.MONTH, 1);
        month11.setDate(todayInYear, calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        calendar.add(Calendar.MONTH, 1);
        month12.setDate(todayInYear, calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setCurrentSignDetailItem(SignDetailItem currentSignDetailItem) {
        this.currentSignDetailItem = currentSignDetailItem;
        refreshMonthViews();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {


        // Inflated without a parent, so the layout's root takes no layout parameters from a
        // container.
        rootView = inflater.inflate(R.layout.fragment_sign_detail_year, null);

        refreshMonthViews();

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
