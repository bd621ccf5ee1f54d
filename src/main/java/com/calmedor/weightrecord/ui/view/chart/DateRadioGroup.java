/*
 * A four-tab selector (day, week, month, year) inflated from a layout. curType decides which tab
 * gets the selected background and text color. A click applies a type only when it differs from
 * the current one or a forced refresh is pending; it then restyles the tabs, saves the choice to
 * preferences and notifies the listener. resetSelection clears the highlight and arms
 * forceRefresh, so the next click fires even on the current tab.
 */
package com.calmedor.weightrecord.ui.view.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.DrawableUtils;

public class DateRadioGroup extends RelativeLayout implements View.OnClickListener
{
  public static final int TYPE_DAY = 1001;
  public static final int TYPE_WEEK = 1002;
  public static final int TYPE_MONTH = 1003;
  public static final int TYPE_YEAR = 1004;
  /**
   * No tab maps to TYPE_ALL; with this type refreshStyle highlights none.
   */
  public static final int TYPE_ALL = 1005;

  public static final int CURVE_BASIC = 2001;
  public static final int CURVE_PATTERN = 2002;
  public static final int CURVE_YEAR = 2003;
  private TextView weekView;
  private int curType = 1001;
  private TextView monthView;
  private TextView yearView;
  private TextView dayView;
  private OnDateChangeListener onDateChangeListener;
  private RoundLinearLayout rootView;
  /**
   * ARGB values; the theme color is replaced in initViews.
   */
  private int unselectedTextColor = 0xB0333333;
  private int themeColor = 0xFFFFF0F7;
  @ColorInt
  private int selectTextColor;

  /**
   * Set by resetSelection and cleared by the next click.
   */
  private boolean forceRefresh = false;

  public DateRadioGroup(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViews();
    refreshStyle();
  }

  private void initViews()
  {
    selectTextColor = 0xFF000000;
    LayoutInflater.from(getContext()).inflate(R.layout.layout_date_radiogroup, this, true);
    themeColor = SkinThemeManager.Companion.getLazyInstance().getColor("BASIC_THEME_COLOR");
    rootView = findViewById(R.id.root_view);
    weekView = findViewById(R.id.week_tv);
    monthView = findViewById(R.id.month_tv);
    yearView = findViewById(R.id.year_tv);
    dayView = findViewById(R.id.day_tv);

    weekView.setOnClickListener(DateRadioGroup.this);
    monthView.setOnClickListener(DateRadioGroup.this);
    yearView.setOnClickListener(DateRadioGroup.this);
    dayView.setOnClickListener(DateRadioGroup.this);
  }

  /**
   * Clears every tab first, then highlights the one matching curType. A value outside day to year
   * leaves all tabs unselected.
   */
  private void refreshStyle()
  {
    dayView.setBackground(null);
    weekView.setBackground(null);
    monthView.setBackground(null);
    yearView.setBackground(null);

    weekView.setTextColor(unselectedTextColor);
    monthView.setTextColor(unselectedTextColor);
    yearView.setTextColor(unselectedTextColor);
    dayView.setTextColor(unselectedTextColor);

    Drawable selectedBg = DrawableUtils.getDrawableById(R.drawable.chart_date_group_item_bg);

    // Keeps the theme's RGB and sets its alpha to 0x33, because & binds tighter than |. For
    // example, 0xFFFFF0F7 becomes 0x33FFF0F7.
    rootView.setSolidColor(themeColor & 0x00FFFFFF | 0x33000000);
    if (curType == TYPE_DAY)
    {
      dayView.setBackgroundDrawable(selectedBg);
      dayView.setTextColor(selectTextColor);
    }
    else if (curType == TYPE_WEEK)
    {
      weekView.setBackgroundDrawable(selectedBg);
      weekView.setTextColor(selectTextColor);
    }
    else if (curType == TYPE_MONTH)
    {
      monthView.setBackgroundDrawable(selectedBg);
      monthView.setTextColor(selectTextColor);
    }
    else if (curType == TYPE_YEAR)
    {
      yearView.setBackgroundDrawable(selectedBg);
      yearView.setTextColor(selectTextColor);
    }
  }

  /**
   * Clears the styling only; curType keeps its value.
   */
  public void resetSelection()
  {
    forceRefresh = true;
    dayView.setBackground(null);
    weekView.setBackground(null);
    monthView.setBackground(null);
    yearView.setBackground(null);

    weekView.setTextColor(unselectedTextColor);
    monthView.setTextColor(unselectedTextColor);
    yearView.setTextColor(unselectedTextColor);
    dayView.setTextColor(unselectedTextColor);
  }

  public int getCurType()
  {
    return curType;
  }

  public OnDateChangeListener getOnDateChangeListener()
  {
    return onDateChangeListener;
  }

  @Override
  public void onClick(View v)
  {
    com.bytedance.applog.tracker.Tracker.onClick(v);
    int currentType = 0;
    switch (v.getId())
    {
      case R.id.week_tv:
        currentType = TYPE_WEEK;
        break;
      case R.id.day_tv:
        currentType = TYPE_DAY;
        break;
      case R.id.month_tv:
        currentType = TYPE_MONTH;
        break;
      case R.id.year_tv:
        currentType = TYPE_YEAR;
        break;
    }
    // Clicking the already-selected tab does nothing unless a reset armed forceRefresh.
    if (currentType != curType || forceRefresh)
    {
      curType = currentType;
      forceRefresh = false;
      refreshStyle();
      AppPreferences.setChartDateRadio(curType);
      if (onDateChangeListener != null)
      {
        onDateChangeListener.onDateChanged(curType);
      }
    }
  }

  /**
   * Restyles the tabs but neither saves the type nor notifies the listener.
   */
  public void setCurType(int curType)
  {
    this.curType = curType;
    refreshStyle();
  }

  /**
   * Sets the day tab's label; the null check guards the field before use.
   */
  public void setDatText(String text)
  {
    if (dayView == null)
    {
      return;
    }
    dayView.setText(text);
  }

  public void setMonthText(String text)
  {
    if (monthView == null)
    {
      return;
    }
    monthView.setText(text);
  }

  public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener)
  {
    this.onDateChangeListener = onDateChangeListener;
  }

  /**
   * The new color is applied at once to the selected tab.
   */
  public void setSelectTextColor(int selectTextColor)
  {
    this.selectTextColor = selectTextColor;
    refreshStyle();
  }

  public void setWeekText(String text)
  {
    if (weekView == null)
    {
      return;
    }
    weekView.setText(text);
  }

  public interface OnDateChangeListener
  {
    /**
     * type = 1001 日视图 type = 1002 周视图 type = 1003 月视图 type = 1004 年视图
     */
    void onDateChanged(int type);
  }
}
