/*
 * Draws one month of a habit calendar where days carrying a type-1 UserHabitBean scheme get a
 * filled circle plus a progress arc, the selected day gets an outer ring, and day numbers get a
 * colour chosen by record and date. The calendar library calls onDrawSelected, onDrawScheme and
 * onDrawText for each day cell. All three read the same cell geometry: x and y plus mItemWidth and
 * mItemHeight give the centre, and circleRadius with the dp gaps sets the sizes.
 */
package com.calmedor.weightrecord.ui.view.habitcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.util.DateUtil;

import java.util.Date;

public class DrinkMonthView extends MonthView {

    private static final int accentColor = 0xFFD9E6FF; // 日历圆形填充颜色
    private static final int strokeColor = 0xFF7899FF; // 选中圆环与进度弧线颜色
    private static final int outlineColor =0XFF7899FF;
    private static final int whiteColor = 0xffffffff; // 有记录日期的文字颜色
    private static final int textColor = 0xFFD0D0D0; // 未来日期的文字颜色
    /**
     * Read once when the class is initialised and then shared, fixed, by every instance.
     */
    private static final int purpleTextColor = SkinThemeManager.Companion.getLazyInstance().getColor("Purple_textColor");//日期文字颜色

    /**
     * Stroke-only paint, 1dp wide, for the selection ring drawn around the day's circle.
     */
    private Paint ringPaint = new Paint();
    //未完成时的填充画笔
    private Paint progressFillPaint = new Paint();
    /**
     * Same fill colour as progressFillPaint; used when the count reaches or passes the target.
     */
    private Paint completePaint = new Paint();
    //进度弧线画笔
    private Paint progressArcPaint = new Paint();
    //日期画笔
    private Paint dayTextPaint = new Paint();
    /**
     * Android measures arc angles clockwise from three o'clock, so -90 starts the progress arc at
     * twelve o'clock.
     */
    private float arcStartAngle = -90f;

    /**
     * Base radius of the day circle, 11dp; at density 2.75 that is 30px.
     */
    private final int circleRadius;
    private int smallGap;
    private int mediumGap;
    private int largeGap;

    private Context context;

    /**
     * Every pixel size is converted from dp once here, so all later drawing reuses these pixel
     * values.
     */
    public DrinkMonthView(Context context) {
        super(context);
        this.context = context;
        smallGap = dpToPx(getContext(), 2f);
        mediumGap = dpToPx(getContext(), 4f);
        largeGap = dpToPx(getContext(), 8f);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(strokeColor);
        ringPaint.setStrokeWidth(dpToPx(context, 1f));
        circleRadius = dpToPx(context, 11.0f);

        completePaint.setAntiAlias(true);
        completePaint.setStrokeWidth(dpToPx(context, 2f));
        completePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        completePaint.setColor(accentColor);

        progressFillPaint.setAntiAlias(true);
        progressFillPaint.setStrokeWidth(dpToPx(context, 2f));
        progressFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressFillPaint.setColor(accentColor);

        progressArcPaint.setStrokeWidth(dpToPx(context, 2f));
        progressArcPaint.setAntiAlias(true);
        progressArcPaint.setStyle(Paint.Style.STROKE);
        progressArcPaint.setColor(strokeColor);

        //日期画笔属性
        dayTextPaint.setAntiAlias(true);
        dayTextPaint.setTextAlign(Paint.Align.CENTER);
        dayTextPaint.setColor(textColor);
        dayTextPaint.setFakeBoldText(true);
        dayTextPaint.setTextSize(dpToPx(context, 16));
    }



    /**
     * Adds 0.5 before the int cast so positive values round to nearest: 11dp at density 2.75 gives
     * 30.25 + 0.5 = 30.75, then 30.
     */
    private static int dpToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //绘制习惯记录的完成进度
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Days with no scheme list, or an empty one, draw nothing.
        if(calendar.getSchemes() != null && calendar.getSchemes().size() > 0){
            for (Calendar.Scheme scheme : calendar.getSchemes()) {
                // The cast needs every scheme object on a day to be a UserHabitBean.
                UserHabitBean habitBean = (UserHabitBean)scheme.getObj();
                if(habitBean.getType() != 1){
                    continue;
                }
                int count = habitBean.getCount();
                int targetCount = habitBean.getTargetCount();
                // This branch handles partial progress only, and a count at or above the target
                // draws the completed circle. Since count must be above 0 and below targetCount, the
                // division below never sees a zero target. When both are 0, the second branch draws
                // the completed circle.
                if(count > 0 && count < targetCount){
                    // The fill radius is circleRadius + 1dp, and its 2dp FILL_AND_STROKE reaches
                    // to about +2dp. A count of 0 or less against a positive target matches
                    // neither branch, so that day keeps no decoration.
                    canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius+dpToPx(context, 1f), progressFillPaint);
                    RectF rectF = new RectF(x + mItemWidth / 2 - circleRadius-dpToPx(context, 1f),
                            y + mItemHeight / 2 - circleRadius-dpToPx(context, 1f),
                            x + mItemWidth / 2 + circleRadius+dpToPx(context, 1f),
                            y + mItemHeight / 2 + circleRadius+dpToPx(context, 1f));
                    // The float cast comes first, so the division keeps its fraction: count 1 of
                    // target 3 gives 120.0 degrees, and 3 of 8 gives 135.
                    float sweepAngle = (float) count * 360 / targetCount;
                    canvas.drawArc(rectF, arcStartAngle, sweepAngle, false, progressArcPaint);
                }else if(count >= targetCount){
                    // For a completed day, the circle uses completePaint and the arc is drawn as a
                    // full 360-degree ring in the stroke colour.
                    canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius+dpToPx(context, 1f), completePaint);
                    RectF rectF = new RectF(x + mItemWidth / 2 - circleRadius-dpToPx(context, 1f),
                            y + mItemHeight / 2 - circleRadius-dpToPx(context, 1f),
                            x + mItemWidth / 2 + circleRadius+dpToPx(context, 1f),
                            y + mItemHeight / 2 + circleRadius+dpToPx(context, 1f));
                    float sweepAngle = 360;
                    canvas.drawArc(rectF, arcStartAngle, sweepAngle, false, progressArcPaint);
                }
                //只处理第一条该类型的记录
                break;
            }

        }
    }

    //绘制选中日期的圆环
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The ring sits at circleRadius + 4dp, outside the roughly +2dp reach of the progress
        // circle and arc, so the two never overlap.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius + mediumGap,
                ringPaint);
        // Returning true lets the library go on and draw the scheme for a selected day too.
        return true;
    }

    /**
     * The library's shared text paints are set to bold, 16dp and their colours on every call, so
     * the look holds whatever the base class set before.
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The baseline is lifted 1dp above the library's mTextBaseLine.
        int top = y - dpToPx(context, 1f);
        calendar.isWeekend();

        mSelectTextPaint.setFakeBoldText(true);
        mSchemeTextPaint.setFakeBoldText(true);
        mOtherMonthTextPaint.setFakeBoldText(true);
        mSelectTextPaint.setTextSize(dpToPx(context, 16));
        mSchemeTextPaint.setTextSize(dpToPx(context, 16));
        mOtherMonthTextPaint.setTextSize(dpToPx(context, 16));
        //选中字体用白色
        mSelectTextPaint.setColor(whiteColor);
        //其余字体颜色
        mSchemeTextPaint.setColor(purpleTextColor);
        mOtherMonthTextPaint.setColor(purpleTextColor);
        Paint selectedTextPaint = mSelectTextPaint;
        // Today's date number and the cell's calendar string are compared as strings, and compare
        // is true when the cell's string sorts after today's. Such days use dayTextPaint, which is
        // the light grey.
        String numValue = String.valueOf(DateUtil.dateToDateNum(new Date()));
        String itemValue = calendar.toString();
        boolean compare = itemValue.compareTo(numValue) > 0;
        if(hasScheme){
            //判断是否有该习惯的记录
            boolean isPredict = false;
            // Only a type-1 scheme turns the text white; schemes of other types fall back to the
            // date-based colour.
            for (Calendar.Scheme scheme : calendar.getSchemes()) {
                UserHabitBean habitBean = (UserHabitBean)scheme.getObj();
                if(habitBean.getType() == 1){
                    isPredict = true;
                    break;
                }
            }
            // The current day shows 今 in place of its number.
            canvas.drawText(calendar.isCurrentDay() ?  "今" : String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    isPredict ? selectedTextPaint : (compare ? dayTextPaint : mOtherMonthTextPaint));
        }else{
            canvas.drawText(calendar.isCurrentDay() ?  "今" : String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    compare ? dayTextPaint : mOtherMonthTextPaint);

        }
    }
}
