/*
 * Draws one month of a habit calendar where a day whose first type-2 UserHabitBean scheme has a
 * count of exactly 1 gets a filled circle. The selected day gets an outer ring, and day numbers
 * are coloured by record and date. The library calls onDrawSelected, onDrawScheme and onDrawText
 * for each cell. All three centre on x + mItemWidth / 2 and y + mItemHeight / 2 and size their
 * shapes from circleRadius and the dp gaps made in the constructor.
 */
package com.calmedor.weightrecord.ui.view.habitcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.util.DateUtil;

import java.util.Date;

public class ExcrementMonthView extends MonthView {

    private static final int accentColor = 0xFFD9E6FF; // 日历圆形填充颜色
    private static final int strokeColor = 0xFF7899FF; // 选中圆环颜色
    private static final int outlineColor =0XFF98999D;
    private static final int whiteColor = 0xffffffff; // 有记录日期的文字颜色
    private static final int textColor = 0xFFD0D0D0; // 未来日期的文字颜色
    /**
     * Read once at class initialisation; each view instance then shares this single value.
     */
    private static final int purpleTextColor = SkinThemeManager.Companion.getLazyInstance().getColor("Purple_textColor");//日期文字颜色

    /**
     * Stroke paint, 1dp wide, for the ring around the selected day.
     */
    private Paint ringPaint = new Paint();
    //日期画笔
    private Paint dayTextPaint = new Paint();
    //画实心点
    private Paint fillPaint = new Paint();

    private final int circleRadius;
    private int smallGap;
    private int mediumGap;

    private Context context;

    /**
     * All dp sizes become pixels here, once, before any drawing happens.
     */
    public ExcrementMonthView(Context context) {
        super(context);
        this.context = context;
        smallGap = dpToPx(getContext(), 2f);
        mediumGap = dpToPx(getContext(), 4f);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(strokeColor);
        ringPaint.setStrokeWidth(dpToPx(context, 1f));
        circleRadius = dpToPx(context, 11.0f);


        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(dpToPx(context, 4f));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(accentColor);

        //日期画笔属性
        dayTextPaint.setAntiAlias(true);
        dayTextPaint.setTextAlign(Paint.Align.CENTER);
        dayTextPaint.setColor(textColor);
        dayTextPaint.setFakeBoldText(true);
        dayTextPaint.setTextSize(dpToPx(context, 16));
    }



    /**
     * Rounds to nearest by adding 0.5 before the cast: 2dp at density 1.5 gives 3.0 + 0.5 = 3.5,
     * then 3.
     */
    private static int dpToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //绘制习惯记录的实心圆
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // A null or empty scheme list leaves the cell undecorated.
        if(calendar.getSchemes() != null && calendar.getSchemes().size() > 0){
            for (Calendar.Scheme scheme : calendar.getSchemes()) {
                // Each scheme object must be a UserHabitBean, or this cast throws.
                UserHabitBean habitBean = (UserHabitBean)scheme.getObj();
                if(habitBean.getType() != 2){
                    continue;
                }
                int count = habitBean.getCount();
                // Only a count of exactly 1 draws the dot; 0, 2 or any other count draws nothing
                // for that day.
                if(count == 1){
                    canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, fillPaint);
                }
                //只处理第一条该类型的记录
                break;
            }

        }
    }

    //绘制选中日期的圆环
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The ring radius is circleRadius + 4dp, and the dot ends at about +2dp, so a 2dp gap
        // separates them.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius + mediumGap,
                ringPaint);
        // True lets the library still draw the scheme underneath the selected ring.
        return true;
    }

    /**
     * The library's shared text paints are restyled on each call to bold, 16dp, white for selected
     * and purple otherwise.
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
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
        // Compares the cell's calendar string with today's date number as strings; a cell that
        // sorts later is drawn in dayTextPaint's light grey.
        String numValue = String.valueOf(DateUtil.dateToDateNum(new Date()));
        String itemValue = calendar.toString();
        boolean compare = itemValue.compareTo(numValue) > 0;
        if(hasScheme){
            //判断是否有该习惯的记录
            boolean isPredict = false;
            // Any type-2 scheme switches the text to the white selected paint, whatever its count.
            for (Calendar.Scheme scheme : calendar.getSchemes()) {
                UserHabitBean habitBean = (UserHabitBean)scheme.getObj();
                if(habitBean.getType() == 2){
                    isPredict = true;
                    break;
                }
            }
            // Today is labelled 今 instead of its day number; the text sits 1dp above the library
            // baseline.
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
