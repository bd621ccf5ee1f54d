/*
 * Draws every day cell of a month calendar built on the calendar library's MonthView. All drawing
 * happens in onDrawText, which renders a rounded background, the day number and decorations taken
 * from the first scheme's WeightAnalysisDayData object: a progress ring or a sign dot, the weight
 * text and a tinted up or down arrow. onPreviewHook loads the skin colours before drawing, and
 * onDrawText depends on them for the ring gradient and the selected-week shadow. For today's cell
 * with one scheme type and positive calories, the view posts a CaloriesEvent with a position on
 * EventBus instead of drawing the calories.
 */
package com.calmedor.weightrecord.ui.view.habitcalendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.AppEvents;
import com.calmedor.weightrecord.ui.sign.calender.WeightAnalysisDayData;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.component.ViewUtil;

import java.util.Date;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

public class WeightMonthView extends MonthView {

    private final Context mContext;
    private final Paint mSolidPaint = new Paint();
    private final Paint mTrackPaint = new Paint();
    private final Paint mProgressPaint = new Paint();
    private final Paint mSignPaint = new Paint();
    private final Paint mWeightPaint = new Paint();
    private final Paint mArrowPaint = new Paint();
    // 今天之后的日期文字
    private final Paint mSelPaint = new Paint();

    private final Paint weekPaint = new Paint();

    /**
     * Both bitmaps are shared by all cells. Each is decoded on first use and decoded again if it
     * has been recycled.
     */
    private Bitmap arrowUp,arrowDown;

    /**
     * Radius of the grey track circle and of the oval that bounds the progress arc.
     */
    private final  int mDotRadius;
    private final  int small_padding;
    private final  int padding;
    private final  int smallestPadding;

    /**
     * ARGB values. futureTextColor is darkTextColor at alpha 0x4D, and the two fills are white at
     * alpha 0x4D and 0xB3.
     */
    private final int darkTextColor = 0xff333333;
    private final int futureTextColor = 0x4D333333;
    private final int cellFillColor = 0X4DFFFFFF;
    private final int selectedfillColor = 0XB3FFFFFF;
    private final int trackColor = 0XFFF5F5F9;
    private final int signColor = 0XFFAEC8FE;
    private final int weekFillColor = 0xFFFFFFFF;


    /**
     * These stay 0 (fully transparent) until onPreviewHook reads them from the skin.
     */
    private int progressStartColor = 0;
    private int progressEndColor = 0;
    private int shadowColor = 0;
    /**
     * drawArc measures angles clockwise from 3 o'clock, so -90 is 12 o'clock.
     */
    private float startAngle = -90;
    /**
     * Angle that a round stroke cap reaches past the end of an arc. It is set once in the
     * constructor.
     */
    private float arcOffsetAngle;
    private int round;

    public WeightMonthView(Context context) {
        super(context);
        this.mContext = context;

        // Corner radius for the cell background rectangles.
        round = ViewUtil.dpToPx(4.5f);
        small_padding = ViewUtil.dpToPx(2.5f);
        padding = ViewUtil.dpToPx(2.0f);
        smallestPadding = ViewUtil.dpToPx(1.5f);

        mDotRadius = dpToPx(context,7);
        // 外圈半径
        int outerRadius = dpToPx(context,8);
        float strokeWidth = dpToPx(context,2);
        // Radius of the stroke centre line when the stroke's outer edge sits on outerRadius.
        float progressRadius = outerRadius - strokeWidth / 2f;
        // asin(half stroke / radius), in degrees. At 3 px per dp this gives outerRadius 24, stroke
        // 6, progressRadius 21, and asin(3/21) of about 8.2 degrees.
        arcOffsetAngle = (float) Math.toDegrees(Math.asin(strokeWidth / 2f / progressRadius));
        this.mTrackPaint.setStrokeWidth(dpToPx(context,2));
        this.mTrackPaint.setAntiAlias(true);
        this.mTrackPaint.setStyle(Paint.Style.STROKE);
        this.mTrackPaint.setColor(trackColor);


        this.mProgressPaint.setStrokeWidth(strokeWidth);
        this.mProgressPaint.setAntiAlias(true);
        this.mProgressPaint.setStyle(Paint.Style.STROKE);


        this.mSelPaint.setAntiAlias(true);
        this.mSelPaint.setTextAlign(Paint.Align.LEFT);
        this.mSelPaint.setColor(futureTextColor);
        this.mSelPaint.setFakeBoldText(true);
        this.mSelPaint.setTextSize(dpToPx(context,16));

        this.mSolidPaint.setAntiAlias(true);
        this.mSolidPaint.setStyle(Paint.Style.FILL);

        this.mSignPaint.setAntiAlias(true);
        this.mSignPaint.setStyle(Paint.Style.FILL);
        this.mSignPaint.setColor(signColor);


        // Colour and size for the weight text drawn at the bottom of each cell.
        this.mWeightPaint.setColor(0xff333333);
        this.mWeightPaint.setAntiAlias(true);
        this.mWeightPaint.setTextSize(dpToPx(context,11));

        // Fill for the selected-week cell background. Its glow shadow is added in onPreviewHook
        // once the skin colour is known.
        this.weekPaint.setAntiAlias(true);
        this.weekPaint.setColor(weekFillColor);
    }

    /**
     * 将dp转换px值
     *
     * @param context  上下文
     * @param dpVal    输入dp值
     * @return 对应的px值
     */
    private static int dpToPx(Context context, float dpVal) {
        return AutoSizeUtils.dp2px(context,dpVal);
    }


    /**
     * 更新配置
     */
    @Override
    protected void onPreviewHook() {
        // The colours are read again on each hook call, so a skin change shows on the next draw.
        // The arc itself takes its colours from the shader set in onDrawText.
        progressStartColor = SkinThemeManager.Companion.getInstance().getColor("WEIGHT_ANALYSIS_PROGRESS_START");
        progressEndColor = SkinThemeManager.Companion.getInstance().getColor("WEIGHT_ANALYSIS_PROGRESS_END");
        mProgressPaint.setColor(progressStartColor);

        shadowColor = SkinThemeManager.Companion.getInstance().getColor("NewMainActivity_tabSelectColor");
        // 3dp blur with no offset, so the glow spreads evenly around the selected-week cells.
        weekPaint.setShadowLayer(dpToPx(mContext, 3f), 0, 0, shadowColor);
    }

    /**
     * Left empty: scheme decorations are drawn in onDrawText.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    /**
     * Draws nothing and returns true.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {


        // Only current-month days with a non-empty scheme list get data, and only the first scheme
        // is used.
        Calendar.Scheme scheme = null;
        if (hasScheme && calendar.isCurrentMonth() && calendar.getSchemes() != null && !calendar.getSchemes().isEmpty()) {
            scheme = calendar.getSchemes().get(0);
        }
        WeightAnalysisDayData weekData = null;
        if (scheme != null) {
            // The scheme object must be a WeightAnalysisDayData, otherwise the cast throws.
            weekData = (WeightAnalysisDayData) scheme.getObj();
        }
        // Inset of the cell box: 2dp on the left and bottom, 2.5dp on the top and right.
        int left = x + padding;
        int top = y + small_padding;

        int right = x + mItemWidth - small_padding;
        int bottom = y + mItemHeight - padding;

        RectF rectF = new RectF(left, top, right, bottom);
        // Selected-week cells use the white paint with the glow. Other cells use a denser white
        // for current-month days than for the rest.
        if (weekData != null && weekData.isSelectedWeek()) {
            canvas.drawRoundRect(rectF, round, round, weekPaint);
        } else {
            mSolidPaint.setColor(calendar.isCurrentMonth() ? selectedfillColor : cellFillColor );
            canvas.drawRoundRect(rectF, round, round, mSolidPaint);
        }

        // The inherited month paint is reset on every call before it draws the day number.
        mCurMonthTextPaint.setFakeBoldText(true);
        mCurMonthTextPaint.setTextSize(dpToPx(mContext, 16));
        mCurMonthTextPaint.setColor(0xff333333);
        mCurMonthTextPaint.setTextAlign(Paint.Align.LEFT);
        if (calendar.isCurrentMonth()) {
            // The two dates are compared as strings, so the order is lexicographic. It matches
            // date order only when both strings use the same fixed-width digit format.
            boolean isFutureTime = calendar.toString().compareTo(String.valueOf(DateUtils.getDateNum(new Date()))) > 0;
            Paint.FontMetrics fontMetrics = mCurMonthTextPaint.getFontMetrics();
            // Subtracting the font's top metric puts the glyph tops at the cell top, and 2dp more
            // pushes them lower.
            int baseLine = (int) (top - fontMetrics.top + dpToPx(mContext, 2));
            int textX = left + dpToPx(mContext, 4f);
            // Today shows "今" instead of its number, and dates after today use the faded paint.
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()), textX, baseLine, isFutureTime? mSelPaint : mCurMonthTextPaint);
        }
        // Without day data the cell keeps only its background and number.
        if (weekData == null)
            return;

        // scheme is not null here because weekData came from it.
        if (calendar.isCurrentDay() && scheme.getType() == 3003) {
            if (weekData.getCalories() > 0) {
                int xc = right - dpToPx(mContext, 12f);
                int yc = top + dpToPx(mContext, 5f);
                // The x position is right + 1dp (xc is right - 12dp, plus 13dp) and y is top +
                // 5dp. The text is the truncated calories plus "千卡". The event is posted on every
                // redraw of this cell.
                EventBus.getDefault().post(new AppEvents.CaloriesEvent(xc + dpToPx(mContext, 13f), yc, (int) weekData.getCalories() + "千卡"));
            }
        }
        // 这几种类型显示进度环，其余显示打卡圆点
        boolean isHasProgress = scheme.getType() == 3003 || scheme.getType() == 1004 || scheme.getType() == 2001;

        if (isHasProgress) {
            // A negative progress draws no ring. Progress is a percentage, so 50 sweeps 180
            // degrees.
            if (weekData.getProgress() >= 0) {
                int xc = right - dpToPx(mContext, 12f);
                int yc = top + dpToPx(mContext, 13.5f);


                // The full track circle is drawn first, and the arc is painted over it.
                canvas.drawCircle(xc, yc, mDotRadius, mTrackPaint);

                RectF oval = new RectF(xc - mDotRadius, yc - mDotRadius, xc + mDotRadius, yc + mDotRadius);

                float sweepAngle = 360f * weekData.getProgress() / 100;
                int[] rotating = new int[]{progressStartColor, progressEndColor};
                float rotateAngle = startAngle;
                // Type 2001 reverses the colours and makes the arc end at 12 o'clock. With a sweep
                // of 90, rotateAngle is 360 - 90 - 90 = 180, so the arc runs from 9 o'clock to 270
                // (12 o'clock). Butt caps keep that end flat.
                if (scheme.getType() == 2001) {
                    rotating = new int[]{progressEndColor, progressStartColor};
                    rotateAngle = 360 + startAngle - sweepAngle;
                    mProgressPaint.setStrokeCap(Paint.Cap.BUTT);
                } else {
                    // Other types start at 12 o'clock shifted by arcOffsetAngle, so the round cap
                    // begins at 12 o'clock rather than before it.
                    rotateAngle = startAngle + arcOffsetAngle;
                    mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
                }
                // The gradient covers only the swept fraction: from 0 to sweep/360 of the circle, or
                // for type 2001 the last sweep/360 of it, ending at 12 o'clock.
                float[] positions = scheme.getType() == 2001
                        ? new float[]{1 - sweepAngle / 360f, 1}
                        : new float[]{0, sweepAngle / 360f};
                // A SweepGradient starts at 3 o'clock. Rotating its local matrix by -90 degrees
                // about the centre moves the start to 12 o'clock, so the positions line up with
                // the arc.
                SweepGradient sweepGradient = new SweepGradient(xc, yc, rotating, positions);
                Matrix matrix = new Matrix();
                matrix.setRotate(-90f, xc, yc);
                sweepGradient.setLocalMatrix(matrix);
                // The shader overrides the paint colour and is replaced on every draw.
                mProgressPaint.setShader(sweepGradient);
                canvas.drawArc(oval, rotateAngle, sweepAngle, false, mProgressPaint);
            }
        }
        // Cell types without a ring show a 4dp sign dot, 10dp in from the top-right corner.
        if (!isHasProgress) {
            if (weekData.isHasSign()) {
                canvas.drawCircle(right - dpToPx(mContext, 10), top + dpToPx(mContext, 10), dpToPx(mContext, 4), mSignPaint);
            }
        }


        String weightText = weekData.getWeight();
        if (StringUtils.isNotNullOrEmpty(weightText)) {
            Paint.FontMetricsInt mWeightFontInt = mWeightPaint.getFontMetricsInt();
            // Half the text height minus the bottom metric gives the offset from the vertical
            // centre to the baseline, which centres the text on textSt.
            float mWeightFontBaseline = (mWeightFontInt.bottom - mWeightFontInt.top) / 2f - mWeightFontInt.bottom;

            // The arrow's bottom edge sits 6dp above the cell bottom, and the weight text is
            // centred 9.5dp above it.
            float arrowTop = bottom - dpToPx(mContext, 6f);
            int textSt = bottom - dpToPx(mContext, 9.5f);

            canvas.drawText(weightText, left + dpToPx(mContext, 4f), textSt + mWeightFontBaseline, mWeightPaint);

            // Zero or a negative direction draws no arrow. 1 draws the up arrow, and any other
            // positive value draws the down arrow.
            if (weekData.getArrowDirection() > 0) {
                int offset = dpToPx(mContext, 7f);
                // SRC_ATOP paints arrowColor only over the bitmap's opaque pixels, which tints the
                // arrow shape.
                mArrowPaint.setColorFilter(new PorterDuffColorFilter(weekData.getArrowColor(), PorterDuff.Mode.SRC_ATOP));
                // A 7dp square whose right edge is 4dp inside the cell.
                RectF arrowRecf = new RectF(right - offset - dpToPx(mContext, 4f), arrowTop - offset, right - dpToPx(mContext, 4f), arrowTop);
                if (weekData.getArrowDirection() == 1) {
                    if (arrowUp == null || arrowUp.isRecycled())
                        arrowUp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_calendar_weight_arrow_up);
                    canvas.drawBitmap(arrowUp, null, arrowRecf,mArrowPaint);
                } else {
                    if (arrowDown == null || arrowDown.isRecycled()) {
                        arrowDown = BitmapFactory.decodeResource(getResources(), R.drawable.ic_calendar_weight_arrow_down);
                    }
                    canvas.drawBitmap(arrowDown, null, arrowRecf, mArrowPaint);
                }
            }
        }
    }



}
