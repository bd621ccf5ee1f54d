/*
 * Draws each month cell for period tracking with the calendar library's MonthView callbacks. Days
 * carrying a type-0 UserHabitBean scheme get a filled circle and white number. Other days are
 * classified from the nearest records that UserHabitManager finds around them. Past days use the
 * real record spans and the distance to the next record. Today and later days are projected
 * forward from the previous record's start in steps of cycleLength. The selected day gets an
 * outline ring, and onDrawText reloads periodLength and cycleLength on every call.
 */
package com.calmedor.weightrecord.ui.view.habitcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.MonthView;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.HabitDateNav;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.habit.UserHabitManager;
import com.calmedor.weightrecord.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * describe:月经日历
 */
public class MenstruationMonthView extends MonthView {

    //默认周期
    private final static int DEFAULT_CYCLE_LENGTH = 28;

    /**
     * Inclusive window, in days before a known or predicted next start, in which an unmarked day's
     * number gets PERIOD_LABEL_COLOR; the exact distance OVULATION_DAY gets OVULATION_LABEL_COLOR
     * instead.
     */
    private final static int MIN_PERIOD_DAY = 10;
    private final static int MAX_PERIOD_DAY = 19;
    //排卵日
    private final static int OVULATION_DAY = 14;
    private final static int PERIOD_COLOR = 0xFF75D3D3;
    private final static int PERIOD_LABEL_COLOR = 0xFFFFC29F;
    //排卵日文字颜色
    private final static int OVULATION_LABEL_COLOR = 0xFF9EB1FF;
    private final static int FERTILE_COLOR = 0x63FF7062;
    //来例假颜色
    private final static int PINK_COLOR = 0xFFFF7062;
    //选中描边颜色
    private final static int STROKE_COLOR = 0xFFFDA8CF;
    //圆半径
    private final int circleRadius;


    /**
     * Both values are refreshed at the start of every onDrawText from UserHabitManager, with
     * preferences and DEFAULT_CYCLE_LENGTH as fallbacks.
     */
    private int periodLength;
    private int cycleLength;
    private Paint unusedPaint = new Paint();
    private Paint periodLabelPaint = new Paint();
    private Paint ovulationLabelPaint = new Paint();
    private Paint fertileFillPaint = new Paint();
    //来例假
    private Paint periodFillPaint = new Paint();
    //被点击线条
    private Paint strokePaint = new Paint();


    private Context context;
    private int smallGap;
    private float textOffset;
    private int ringOffset;
    private int dotSize;
    private int minDatenum;
    /**
     * yyyyMMdd numbers of every day spanned by type-0 records drawn so far by onDrawScheme;
     * entries are only added, never cleared here.
     */
    Set<Integer> recordedDates = new HashSet<>();

    public MenstruationMonthView(Context context) {
        super(context);
        this.context = context;
        smallGap = dpToPx(getContext(), 4);
        ringOffset = dpToPx(getContext(), 4);
        dotSize = dpToPx(getContext(), 8);

        mSelectTextPaint.setFakeBoldText(false);
        mSelectTextPaint.setTextSize(dpToPx(context, 16));

        periodLabelPaint.setAntiAlias(true);
        periodLabelPaint.setTextAlign(Paint.Align.CENTER);
        periodLabelPaint.setColor(PERIOD_COLOR);
        periodLabelPaint.setFakeBoldText(true);
        periodLabelPaint.setTextSize(dpToPx(context, 12f));
        ovulationLabelPaint.setAntiAlias(false);
        ovulationLabelPaint.setTextAlign(Paint.Align.CENTER);
        ovulationLabelPaint.setColor(PERIOD_LABEL_COLOR);
        ovulationLabelPaint.setFakeBoldText(true);
        ovulationLabelPaint.setTextSize(dpToPx(context, 12f));

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(STROKE_COLOR);
        strokePaint.setStrokeWidth(dpToPx(context, 1f));
        circleRadius = dpToPx(context, 13);

        periodFillPaint.setAntiAlias(true);
        periodFillPaint.setStrokeWidth(dpToPx(context, 4));
        periodFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        periodFillPaint.setColor(PINK_COLOR);
        fertileFillPaint.setAntiAlias(true);
        fertileFillPaint.setStrokeWidth(dpToPx(context, 4));
        fertileFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fertileFillPaint.setColor(FERTILE_COLOR);


        minDatenum = 20201107;

    }


    /**
     * 添加记录的时间
     */
    private void addRecordedDays(UserHabitBean menstruationRecord) {
        // The start day is added before the loop, so a record whose end precedes its start still
        // contributes its start day.
        recordedDates.add(menstruationRecord.getDatenum());
        int datenum = menstruationRecord.getDatenum();
        int endRecordDatenum = menstruationRecord.getOverDatenum();
        while (true) {
            // Stepping through Calendar rather than adding 1 to the number handles month and year
            // rollover: 20210130 to 20210202 adds 20210130, 20210131, 20210201 and 20210202.
            Calendar calendar = DateUtil.toCalendar(datenum);
            calendar.add(Calendar.DATE, 1);
            datenum = DateUtil.dateToDateNum(calendar.getTime());
            if (datenum > endRecordDatenum) {
                break;
            }
            recordedDates.add(datenum);
        }
    }

    /**
     * dp转为px
     */
    private static int dpToPx(final Context context, final float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 13dp at density 2.75 gives
        // 35.75 + 0.5 = 36.25, so 36px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * 绘制日期文本
     */
    private void drawDayLabel(Canvas canvas, com.haibin.calendarview.Calendar date, int x, int y, int labelColor) {
        // This mutates the library's shared mSelectTextPaint, so the color and the 13dp size stay
        // on it for any later draw that uses the paint without resetting them.
        mSelectTextPaint.setColor(labelColor);
        mSelectTextPaint.setTextSize(dpToPx(context, 13f));
        String label = date.isCurrentDay() ? "今" : String.valueOf(date.getDay());
        canvas.drawText(label, x, y + mTextBaseLine, mSelectTextPaint);
    }

    // yyyyMMdd 格式的日期数
    private int toDatenum(com.haibin.calendarview.Calendar calendar) {
        // Year 2021, month 3, day 5 gives 20210305. Because of this layout, integer comparison of
        // these numbers matches calendar order, which the comparisons in onDrawText rely on.
        return calendar.getYear() * 10000
                + calendar.getMonth() * 100
                + calendar.getDay();
    }

    @Override
    protected void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {
        if (calendar.getSchemes() != null && calendar.getSchemes().size() > 0) {
            for (com.haibin.calendarview.Calendar.Scheme scheme : calendar.getSchemes()) {
                // Each scheme object is cast to UserHabitBean, so every scheme on this view must
                // carry one.
                UserHabitBean record = (UserHabitBean) scheme.getObj();
                if (record.getType() == 0) {
                    // Only the first type-0 scheme is drawn. The return stops the loop after one
                    // filled circle.
                    addRecordedDays(record);
                    canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, periodFillPaint);
                    return;
                }
            }
        }
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme) {
        // The ring radius exceeds circleRadius by ringOffset, so it encloses any filled day circle
        // instead of covering it.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius + ringOffset, strokePaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        mSelectTextPaint.setFakeBoldText(true);
        int centerX = x + mItemWidth / 2;
        int top = y;
        int centerY = mItemHeight / 2;
        // cy lifts the text 1dp above the cell top. It is added to mTextBaseLine when the number
        // is drawn.
        int cy = top - dpToPx(context, 1f);

        periodLength = UserHabitManager.getInstance().getMenstruationDays();
        cycleLength = UserHabitManager.getInstance().getCycleDays();
        // A zero from the manager means no value, and the stored preference is used instead.
        // periodLength gets no further default, so a zero here means no future day ever falls
        // inside a predicted period.
        if (periodLength == 0){
            periodLength = AppPreferences.getMenstruationDay();
        }
        if (cycleLength == 0){
            cycleLength = AppPreferences.getMenstruationCycle();
        }
        // The cycle is forced to a non-zero default because it is later used as a divisor in the
        // quotient and remainder steps.
        if (cycleLength == -1 || cycleLength ==0){
            cycleLength = DEFAULT_CYCLE_LENGTH;
        }

        int datenum = toDatenum(calendar);
        boolean isRecorded = false;
        // The same type-0 test as onDrawScheme, which has already painted the circle behind these
        // days. Only the white number is added here.
        if (hasScheme){
            for (com.haibin.calendarview.Calendar.Scheme scheme : calendar.getSchemes()) {
                UserHabitBean  record = (UserHabitBean) scheme.getObj();
                if (record.getType() == 0){
                    isRecorded = true;
                    break;
                }
            }
        }
        if (isRecorded) { //记录的天数绘制月经颜色
            mSelectTextPaint.setColor(0xFFFFFFFF);
            String label = calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay());
            canvas.drawText(label, centerX, mTextBaseLine + cy, mSelectTextPaint);
        } else {
            HabitDateNav habitDateNav = UserHabitManager.getInstance().findSurroundingRecords(datenum);
            // Without any surrounding record the day gets the plain label color used for
            // unclassified days.
            if (habitDateNav == null) {
                drawDayLabel(canvas, calendar, centerX, cy, -12960440);
                return;
            }
            UserHabitBean next = habitDateNav.getNext();
            UserHabitBean previous = habitDateNav.getPrevious();
            // This branch holds strictly past days. Today and future days fall to the projection
            // branch below.
            if (datenum < DateUtil.dateToDateNum(new Date())) {
                if ((next != null) && (previous != null)) {
                    // The day lies on or before the previous record's end date, so it is inside
                    // that record's span and is drawn like a recorded day.
                    if (previous.getOverDatenum() >= datenum) {
                        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius,  periodFillPaint);
                        drawDayLabel(canvas, calendar, centerX, cy, 0xFFFFFFFF);
                    } else {
                        int nextRecordDatenum = next.getDatenum();
                        Date today = DateUtil.toDate(datenum);
                        // Days from this day to the next record's start. For example, from
                        // 20210306 to a next start of 20210320 is 14, which equals OVULATION_DAY.
                        int currentDayToNextRecordDays = DateUtil.daysBetween(today, DateUtil.toDate(nextRecordDatenum));
                        if (currentDayToNextRecordDays <= MAX_PERIOD_DAY && currentDayToNextRecordDays >= MIN_PERIOD_DAY) {
                            if (currentDayToNextRecordDays == OVULATION_DAY) {
                                drawDayLabel(canvas, calendar, centerX, cy, OVULATION_LABEL_COLOR);
                            } else {
                                drawDayLabel(canvas, calendar, centerX, cy, PERIOD_LABEL_COLOR);
                            }
                        } else {
                            drawDayLabel(canvas, calendar, centerX, cy, PERIOD_COLOR);
                        }
                    }
                } else if ((previous == null) && (next != null)) {
                    int nextRecordDatenum = next.getDatenum();
                    Date today = DateUtil.toDate(datenum);
                    int currentDayToNextRecordDays = DateUtil.daysBetween(today, DateUtil.toDate(nextRecordDatenum));
                    // With no earlier record, days more than 60 before the first known start are
                    // left unclassified.
                    if(currentDayToNextRecordDays > 60){
                        drawDayLabel(canvas, calendar, centerX, cy, -12960440);
                    } else {
                        if (currentDayToNextRecordDays <= MAX_PERIOD_DAY && currentDayToNextRecordDays >= MIN_PERIOD_DAY) {
                            if (currentDayToNextRecordDays == OVULATION_DAY) {
                                drawDayLabel(canvas, calendar, centerX, cy, OVULATION_LABEL_COLOR);
                            } else {
                                drawDayLabel(canvas, calendar, centerX, cy, PERIOD_LABEL_COLOR);
                            }
                        } else {
                            drawDayLabel(canvas, calendar, centerX, cy, PERIOD_COLOR);
                        }
                    }
                } else if ((next == null) && (previous != null)) {
                    if (previous.getOverDatenum() >= datenum) {
                        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, periodFillPaint);
                        drawDayLabel(canvas, calendar, centerX, cy, 0xFFFFFFFF);
                    } else {
                        int previousRecordDatenum = previous.getDatenum();
                        // The duration is inclusive: a record from 20210301 to 20210305 lasts 4 +
                        // 1 = 5 days.
                        int previousDuration = DateUtil.daysBetween(DateUtil.toDate(previousRecordDatenum), DateUtil.toDate(previous.getOverDatenum())) + 1;
                        int previousRecordDatenumToCurrentDatenumDays = DateUtil.daysBetween(DateUtil.toDate(previousRecordDatenum), DateUtil.toDate(datenum));
                        int quotient = previousRecordDatenumToCurrentDatenumDays / cycleLength;
                        int remainder = previousRecordDatenumToCurrentDatenumDays % cycleLength;
                        // At least one whole cycle has passed since the previous start, and the
                        // position inside the current cycle falls within the previous duration.
                        // With a start of 20210301, a duration of 5 and a cycle of 28, day
                        // 20210331 is 30 days on: quotient 1, remainder 2, and 3 <= 5, so it gets
                        // a predicted circle.
                        if ((quotient != 0) && (remainder >= 0) && (remainder + 1) <= previousDuration) {
                            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, fertileFillPaint);
                            drawDayLabel(canvas, calendar, centerX, cy, 0xFFFFFFFF);
                        } else {
                            // Days left until the next predicted start. A remainder of 14 in a
                            // 28-day cycle leaves 14, which gets the ovulation label color.
                            int periodToCurrentDatenumDays = cycleLength - remainder;
                            if (periodToCurrentDatenumDays <= MAX_PERIOD_DAY && periodToCurrentDatenumDays >= MIN_PERIOD_DAY) {
                                if (periodToCurrentDatenumDays == OVULATION_DAY) {
                                    drawDayLabel(canvas, calendar, centerX, cy, OVULATION_LABEL_COLOR);
                                } else {
                                    drawDayLabel(canvas, calendar, centerX, cy, PERIOD_LABEL_COLOR);
                                }
                            } else {
                                drawDayLabel(canvas, calendar, centerX, cy, PERIOD_COLOR);
                            }
                        }
                    }
                } else {
                    drawDayLabel(canvas, calendar, centerX, cy, -12960440);
                }
            } else {
                if (previous != null) {
                    int previousRecordDatenum = previous.getDatenum();
                    Date currentDatenumDate = DateUtil.toDate(datenum);
                    int previousRecordDatenumToCurrentDatenumDays = DateUtil.daysBetween(DateUtil.toDate(previousRecordDatenum), currentDatenumDate);
                    int quotient = previousRecordDatenumToCurrentDatenumDays / cycleLength;
                    int remainder = previousRecordDatenumToCurrentDatenumDays % cycleLength;
                    // Projection from the previous start uses the configured periodLength rather
                    // than the record's own length. With a start of 20210301, a cycle of 28 and a
                    // period of 5, day 20210330 is 29 days on: remainder 1, and 2 <= 5, so it gets
                    // a circle.
                    if (!(quotient < 0 ||remainder < 0) && remainder + 1 <= periodLength) {
                        // Only today, still inside the previous record's first cycle, gets the
                        // recorded-period fill. Every later predicted day uses fertileFillPaint.
                        if ((datenum == DateUtil.dateToDateNum(new Date())) && (quotient == 0)) {
                            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius,  periodFillPaint);
                        } else {
                            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius,  fertileFillPaint);
                        }
                        drawDayLabel(canvas, calendar, centerX, cy, 0xFFFFFFFF);
                    } else {
                        // Same countdown as the past-only branch. For example, day 20210315 is 14
                        // days after a 20210301 start, and 28 - 14 = 14 gives the ovulation color.
                        int periodToCurrentDatenumTotalDays = cycleLength - remainder;
                        if (periodToCurrentDatenumTotalDays <= MAX_PERIOD_DAY && periodToCurrentDatenumTotalDays >= MIN_PERIOD_DAY) {
                            if (periodToCurrentDatenumTotalDays == OVULATION_DAY) {
                                drawDayLabel(canvas, calendar, centerX, cy, OVULATION_LABEL_COLOR);
                            } else {
                                drawDayLabel(canvas, calendar, centerX, cy, PERIOD_LABEL_COLOR);
                            }
                        } else {
                            drawDayLabel(canvas, calendar, centerX, cy, PERIOD_COLOR);
                        }
                    }
                } else {
                    drawDayLabel(canvas, calendar, centerX, cy, -12960440);
                }
            }
        }
    }
}
