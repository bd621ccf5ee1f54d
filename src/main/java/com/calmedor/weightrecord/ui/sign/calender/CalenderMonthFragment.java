/*
 * A GridView that shows one month as seven day columns through a CalendarAdapter. setupCalendar
 * must be called before the grid shows anything. It builds the adapter from the month, year,
 * chosen day and first weekday, and sizes each cell. It then applies spacing and padding that
 * match that size.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.calmedor.weightrecord.util.DensityUtils;

public class CalenderMonthFragment extends GridView {

  /**
   * Replaced with a new adapter on each setupCalendar call.
   */
  private CalendarAdapter adapter;

  /**
   * Always this same grid once setupCalendar has run.
   */
  private GridView calendarGrid;
  private int year;
  private int month;

  private int firstDayOfWeek;
  private int selectedDay;
  private String weightUnit;
  private boolean isSelectable = true;

  public CalenderMonthFragment(Context context) {
    super(context);
  }

  public CalenderMonthFragment(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CalenderMonthFragment(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Takes month before year, while the CalendarAdapter constructor takes year first.
   */
  public void setupCalendar(int month, int year, int curDay, boolean isSelectable, int firstDayOfWeek, int daySize, String weightUnit) {
    calendarGrid = this;

    adapter = new CalendarAdapter(year, month, curDay, firstDayOfWeek);
    adapter.setSelectable(isSelectable);
    adapter.setDaySize(daySize);
    adapter.setWeightUnit(weightUnit);
    // screen width minus the side paddings and the six gaps, shared by seven columns
    int width = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 30f) - DensityUtils.dp2px(getContext(), 5f) * 6) / 7;
    // Example: on a 1080 px wide screen at density 3, 30 dp is 90 px and six 5 dp gaps are 90 px,
    // so (1080 - 90 - 90) / 7 = 128 px after integer truncation.
    adapter.setItemWidth(width);


    calendarGrid.setNumColumns(7);
    calendarGrid.setVerticalScrollBarEnabled(false);
    calendarGrid.setAdapter(adapter);

    // These 5 dp spacings are the six gaps subtracted in the width sum above.
    calendarGrid.setHorizontalSpacing(DensityUtils.dp2px(getContext(), 5f));
    calendarGrid.setVerticalSpacing(DensityUtils.dp2px(getContext(), 5f));
    // The 15 dp on each side adds up to the 30 dp subtracted in the width sum.
    calendarGrid.setPadding(DensityUtils.dp2px(getContext(), 15f), 0, DensityUtils.dp2px(getContext(), 15f), 0);

  }
}
