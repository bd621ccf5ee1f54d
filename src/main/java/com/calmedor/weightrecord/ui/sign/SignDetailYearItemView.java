package com.calmedor.weightrecord.ui.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.util.DateUtils;

import java.util.Calendar;

/**
 * One month of the record history's year page: the month's name over a small grid of its days,
 * a week a row starting on Monday. A day with a record of the item is filled; a weighing day
 * with a loss or a gain is drawn in green or red.
 */
public class SignDetailYearItemView extends View {

    private static final int RECORD_COLOR = Color.parseColor("#5D9FFA");
    private static final int DOWN_COLOR = Color.parseColor("#3CC48E");
    private static final int UP_COLOR = Color.parseColor("#F65B4F");
    private static final int EMPTY_COLOR = Color.parseColor("#EEEEEE");

    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private SignDetailItem currentSignDetailItem;
    private int year;
    /** 0-based, as Calendar.MONTH. */
    private int month;
    private int dayCount;

    public SignDetailYearItemView(Context context) {
        this(context, null);
    }

    public SignDetailYearItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        titlePaint.setColor(Color.parseColor("#333333"));
        titlePaint.setTextSize(12 * density);
    }

    public void setCurrentSignDetailItem(SignDetailItem item) {
        this.currentSignDetailItem = item;
        invalidate();
    }

    /**
     * @param month    0-based month
     * @param dayCount the number of days of that month
     */
    public void setDate(int year, int month, int dayCount) {
        this.year = year;
        this.month = month;
        this.dayCount = dayCount;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (100 * density);
        }
        float cell = width / 7f;
        // A title line and up to six week rows.
        setMeasuredDimension(width, (int) (20 * density + cell * 6));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dayCount <= 0) return;
        canvas.drawText((month + 1) + "月", 0, 14 * density, titlePaint);
        float cell = getWidth() / 7f;
        float radius = cell * 0.35f;
        float top = 20 * density;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // Monday is column 0.
        int column = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int row = 0;
        for (int day = 1; day <= dayCount; day++) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
            dayPaint.setColor(colorOf(DateUtils.getDateNumByCalendar(calendar)));
            canvas.drawCircle(column * cell + cell / 2, top + row * cell + cell / 2, radius, dayPaint);
            if (++column == 7) {
                column = 0;
                row++;
            }
        }
    }

    private int colorOf(int dateNum) {
        SignDetailItem item = currentSignDetailItem;
        if (item == null) return EMPTY_COLOR;
        if (item.weightDownDayMap.containsKey(dateNum)) return DOWN_COLOR;
        if (item.weightUpDayMap.containsKey(dateNum)) return UP_COLOR;
        if (item.getSignCards().containsKey(dateNum)) return RECORD_COLOR;
        return EMPTY_COLOR;
    }
}
