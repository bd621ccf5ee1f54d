/*
 * Draws each month cell of a recipe-plan calendar: a rounded background, the day number ("今" for
 * today), a calorie total from the plan attached to the day, and a copy-state icon. The
 * constructor reads theme colours and icon bitmaps and fixes an end date once. onDrawText compares
 * each current-month day with today and that end date to choose the text paint and whether an icon
 * is drawn. onDrawScheme draws nothing and onDrawSelected only returns true, so all visible
 * content comes from onDrawText.
 */
package com.calmedor.weightrecord.ui.view.habitcalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.MonthView;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.common.bean.RecipesPlanCopyBean;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RecipesPlanMonthView extends MonthView {

    private final Context context;
    private final Paint summaryPaint = new Paint();
    private final Paint iconPaint = new Paint();
    private final Paint dayPaint = new Paint();
    private final Paint planPaint = new Paint();
    private final Paint backgroundPaint = new Paint();


    private final int selectedColor;
    private final int planFillColor;
    private final int todayFillColor;

    private final int normalTextColor;
    private final int planStrokeColor;

    private final Calendar calendarInstance;
    private final Bitmap checkBitmap;
    private final Bitmap checkOffBitmap;
    private final Bitmap arrowBitmap;

    // 圆角半径
    private final int cornerRadius = ViewUtil.dpToPx(4.5f);

    // 圆角边距
    private final int padding = ViewUtil.dpToPx(2.5f);

    // 内部静距
    private final int innerPadding = ViewUtil.dpToPx(2f);

    public RecipesPlanMonthView(Context context) {
        super(context);
        SkinThemeManager.SkinThemeHolder themeHolder = SkinThemeManager.holder;
        this.selectedColor = themeHolder.getInstance().getColor("NewMainActivity_tabSelectColor");
        this.normalTextColor = 0xff333333;
        this.planFillColor = 0x4d333333;
        this.planStrokeColor = 0x4dffffff;
        this.todayFillColor = 0xb3ffffff;
        this.context = context;
        this.calendarInstance = Calendar.getInstance();
        this.calendarInstance.setFirstDayOfWeek(Calendar.MONDAY);
        // Calendar.MONDAY is 2, so this sets day-of-week 8; the lenient Calendar resolves it as
        // the Sunday that closes the current Monday-first week.
        this.calendarInstance.set(Calendar.DAY_OF_WEEK, calendarInstance.getFirstDayOfWeek() + 6);
        // Moving nine weeks on makes the range cover this week plus nine more, ten weeks in all,
        // ending on a Sunday.
        this.calendarInstance.add(Calendar.WEEK_OF_YEAR, 9);

        dayPaint.setAntiAlias(true);
        this.dayPaint.setTextAlign(Paint.Align.LEFT);
        this.dayPaint.setColor(planFillColor);
        this.dayPaint.setFakeBoldText(true);
        this.dayPaint.setTextSize(dpToPx(context, 16f));

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        summaryPaint.setTextAlign(Paint.Align.CENTER);
        summaryPaint.setColor(normalTextColor);
        summaryPaint.setAntiAlias(true);
        summaryPaint.setTextSize(DensityUtils.dp2px(context, 9f));

        planPaint.setAntiAlias(true);
          planPaint.setStyle(Paint.Style.FILL);
         planPaint.setColor(0xffffd87c);

        // 普通日期的画笔
        mCurMonthTextPaint.setTextSize(dpToPx(context, 16f));
        mCurMonthTextPaint.setColor(normalTextColor);
        mCurMonthTextPaint.setTextAlign(Paint.Align.LEFT);

        checkBitmap = BitmapFactory.decodeResource(getResources(), themeHolder.getInstance().getResId("Common_checkRes"));
        checkOffBitmap = BitmapFactory.decodeResource(getResources(), themeHolder.getInstance().getResId("Common_checkRes_off"));
        Integer skinTheme = themeHolder.getInstance().getThemeType();
        // A null theme type or type 2 gets the blue arrow; any other type gets the red one.
        if (skinTheme != null && 2 != skinTheme.intValue()){
            arrowBitmap = BitmapFactory.decodeResource(getResources(), com.calmedor.weightrecord.R.drawable.ic_recipes_plan_copy_arrow_red);
        }else {
            arrowBitmap = BitmapFactory.decodeResource(getResources(), com.calmedor.weightrecord.R.drawable.ic_recipes_plan_copy_arrow_blue);
        }
    }

    /**
     * Uses AutoSize's conversion, whereas the summary text size and the padding fields use other
     * dp helpers.
     */
    private static int dpToPx(Context context, float dp) {
        return AutoSizeUtils.dp2px(context, dp);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {
    }

    /**
     * 绘制背景、日期和图标
     */
    @Override
    protected void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The cell is inset by innerPadding on the left and bottom and by padding on the top and
        // right. For example, a cell at x=0 that is 100px wide, with padding 5 and innerPadding 4,
        // spans 4 to 95.
        int startX = x + innerPadding;
        int startY = y + padding;
        int endX = x + mItemWidth - padding;
        int endY = y + mItemHeight - innerPadding;

        // 确定背景的颜色
        backgroundPaint.setColor(calendar.isCurrentMonth() ? todayFillColor : planStrokeColor);

        RectF rect = new RectF(startX, startY, endX, endY);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);

        // Cells outside the current month show only the background.
        if (calendar.isCurrentMonth()) {
            // 显示范围是否为今天到10周以内
            int date = Integer.parseInt(calendar.toString());
            final boolean inRange = date >= DateUtils.getDateNum(new Date())
                    && date <= DateUtils.getDateNum(calendarInstance.getTime());

            Paint.FontMetrics fontMetrics = mCurMonthTextPaint.getFontMetrics();

            int txtLeft = startX + dpToPx(context, 4f);
            // fontMetrics.top is negative, so subtracting it moves the baseline down by the font's
            // top extent; the glyph tops then sit 2dp below the inset top.
            int dayTextPos = (int) (startY - fontMetrics.top + dpToPx(context, 2f));
            String text = calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay());
            // With several schemes, the last scheme's bean decides hasCopy and fromDate, while
            // each bean that has plans draws its calorie text at the same spot.
            boolean hasCopy = false, fromDate = false;
            if (hasScheme) {
                for (com.haibin.calendarview.Calendar.Scheme scheme : calendar.getSchemes()) {
                    // Every scheme object must be a RecipesPlanCopyBean; any other type throws
                    // ClassCastException here.
                    RecipesPlanCopyBean bean = (RecipesPlanCopyBean) scheme.getObj();
                    // 是否存在计划
                    boolean hasPlan = bean.getCurPlans() != null && !bean.getCurPlans().isEmpty();
                    if (hasPlan) {
                        String summary = bean.getCurrentPlanTotalCalories() + "千卡";
                        if (StringUtils.isNotNullOrEmpty(summary)) {
                            Paint.FontMetricsInt fontMetricsInt = summaryPaint.getFontMetricsInt();
                            // This offset centres text on a y value. For example, top -10 and
                            // bottom 3 give 13/2 - 3 = 3.5.
                            float baseline = ((fontMetricsInt.bottom - fontMetricsInt.top) / 2f - fontMetricsInt.bottom);
                            // 文字位置
                            canvas.drawText(summary, (float) startX + (float) (mItemWidth - padding) / 2f, (float) endY - dpToPx(context, 9.5f) + baseline, summaryPaint);
                        }
                    }
                    hasCopy = bean.getCopyPlans() != null;
                    fromDate = bean.isFormDateNum();
                }
            }

            // Days outside the range use dayPaint's 30%-alpha grey instead of the normal text
            // paint.
            canvas.drawText(text, txtLeft, dayTextPos, inRange ? mCurMonthTextPaint : dayPaint);

            // 复制
            if (inRange) {
                // The icon box is 14dp square, 3dp in from the inset right edge and 6dp below the
                // inset top.
                RectF b = new RectF(endX - dpToPx(context, 17f),
                        startY + dpToPx(context, 6f),
                        endX - dpToPx(context, 3f),
                        startY + dpToPx(context, 20f));
                // fromDate takes priority and shows the arrow; otherwise the icon shows checked or
                // unchecked depending on whether copy plans exist.
                if (fromDate) {
                    canvas.drawBitmap(arrowBitmap, null, b, iconPaint);
                } else {
                    // 是否有复制的计划
                    if (hasCopy) {
                        canvas.drawBitmap(checkBitmap, null, b, iconPaint);
                    } else {
                        canvas.drawBitmap(checkOffBitmap, null, b, iconPaint);
                    }
                }
            }

        }
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme) {
        // Draws nothing for the selected state and always returns true.
        return true;
    }

}
