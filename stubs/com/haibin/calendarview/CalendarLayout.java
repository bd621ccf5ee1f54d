// Stands in for CalendarView 3.7's CalendarLayout, the container that holds a CalendarView above
// other content. Here it lays its children out in a column; it does not fold the month into a week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
