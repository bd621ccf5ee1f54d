// Stands in for CalendarView 3.7's WeekBar: the row of weekday names above the days (Monday first).
package com.haibin.calendarview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {
    /**
     * Fixed Monday first, unlike the library's WeekBar, which follows the calendar's week-start
     * setting.
     */
    private static final String[] NAMES = {"一", "二", "三", "四", "五", "六", "日"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        for (String name : NAMES) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(0xFF333333);
            text.setTextSize(12);
            addView(text, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }
}
