/*
 * Draws the tap tooltip for a line chart: a ringed dot on the selected entry, a dashed vertical
 * guide, a white rounded box with the entry's weight and a date or date range, and an arrow when
 * the point lies off screen. onDrawData reads the selected index from the chart view. In float
 * drag mode it shifts that index by the drag offset and snaps to the nearest entry with data.
 * getClickIndex repeats the same selection and returns the resulting position. The paints are
 * built once and restyled during each draw, so colour, size and style are set again before every
 * use.
 */
package com.calmedor.weightrecord.ui.view.chart.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.WindowManager;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.ui.view.chart.ChartBaseView;
import com.calmedor.weightrecord.ui.view.chart.ChartView;
import com.calmedor.weightrecord.ui.view.chart.ViewAnimation;
import com.calmedor.weightrecord.ui.view.chart.ViewXAnimation;
import com.calmedor.weightrecord.ui.view.chart.datasets.ChartData;
import com.calmedor.weightrecord.ui.view.chart.datasets.Entry;
import com.calmedor.weightrecord.ui.view.chart.datasets.LineChartData;
import com.calmedor.weightrecord.ui.view.chart.scroll.FloatDragHandler;
import com.calmedor.weightrecord.ui.view.chart.scroll.ViewPortHandler;
import com.calmedor.weightrecord.util.ResourceUtils;
import com.calmedor.weightrecord.util.ViewUtils;

import java.util.Calendar;

/**
 * 点击小提示框渲染器
 */
public class FloatRenderer extends Renderer {

    protected Paint mRenderDashLine = new Paint(Paint.ANTI_ALIAS_FLAG); //虚线

    protected Paint mRenderDateText = new Paint(Paint.ANTI_ALIAS_FLAG); //文字

    protected Paint mRenderCircle = new Paint(Paint.ANTI_ALIAS_FLAG); //点

    protected Paint mRenderRect = new Paint(Paint.ANTI_ALIAS_FLAG); //框

    /**
     * Supplies the drag offset that moves the selection while the chart is in float drag mode.
     */
    private FloatDragHandler floatDragHandler;

    private ViewAnimation viewAnimation;

    private ViewXAnimation viewXAnimation;

    private Context mContext;

    private float mCircieRadius = ResourceUtils.getDimension(R.dimen.qb_px_2);//小点的半径

    private float mCircieOutsideRadius = ResourceUtils.getDimension(R.dimen.qb_px_4);//空心点的外圈半径

    private float mSelectCircieOutsideRadius = ResourceUtils.getDimension(R.dimen.qb_px_9);//选中点的外圈半径

    /**
     * Real display width in pixels. It is the right edge for keeping the box on screen and for
     * deciding that a point lies past the right side.
     */
    private float maxWidth;

    /**
     * The two arrow bitmaps are decoded once here and drawn beside the date only when the selected
     * point is off screen.
     */
    private Bitmap leftArrow;

    private Bitmap rightArrow;

    /**
     * Skin colour, read once at construction, so a later skin change does not reach an existing
     * renderer.
     */
    private int mThemeColor;

    public FloatRenderer(ViewPortHandler viewPortHandler, ChartBaseView chartBaseView, FloatDragHandler floatDragHandler) {
        super(viewPortHandler, chartBaseView);
        this.floatDragHandler = floatDragHandler;
        mContext = MainApplication.mContext;
        mThemeColor = SkinResourceManager.getInstance(mContext).getSkinFormId().getSkinColor();
        mRenderDashLine.setStyle(Paint.Style.STROKE);
        mRenderDashLine.setAntiAlias(true);
        mRenderDashLine.setStrokeWidth(DensityUtils.dp2px(MainApplication.mContext, 0.5f));
        mRenderDashLine.setColor(mThemeColor);
        // Dashes of 5 px drawn, then 5 px skipped, starting at phase 0.
        mRenderDashLine.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        mRenderRect.setStyle(Paint.Style.STROKE);
        mRenderRect.setAntiAlias(true); // 设置抗锯齿
        mRenderRect.setStrokeWidth(DensityUtils.dp2px(MainApplication.mContext, 1f)); // 设置画笔宽度

        mRenderDateText.setAntiAlias(true);
        mRenderDateText.setColor(mThemeColor);
        mRenderDateText.setTextSize(DensityUtils.sp2px(mContext, 14));
        viewAnimation = chartBaseView.getViewAnimation();
        viewXAnimation = chartBaseView.getViewXAnimation();

        mRenderCircle.setStyle(Paint.Style.FILL);
        mRenderCircle.setAntiAlias(true);
        // On devices below API 17, or with no WindowManager, this becomes 0.
        maxWidth = getHasVirtualKey();
        leftArrow = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.chart_pop_left);
        rightArrow = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.chart_pop_right);
    }

    @Override
    public void onDrawData(Canvas c) {
        int clickIndex = chartBaseView.getClickIndex();
        if (clickIndex < 0)
            return;
        ChartData chartData = chartBaseView.getChartData();
        if (chartData == null || chartData.getmDataSets() == null || chartData.getmDataSets().isEmpty())
            return;

        LineChartData lineChartData = (LineChartData) chartData.getmDataSets().get(0);
        // Entry for the tapped column. In drag mode it is replaced by the entry nearest the drag
        // offset.
        Entry selectEntry = lineChartData.getEntryForIndex(Math.max(clickIndex, 0));
        if (selectEntry == null)
            return;
        float scrollX = mViewPortHandler.getScrollX();
        if (((ChartView) chartBaseView).isIsFloatDragMode()) {
            // The drag handler's scroll is negated, and half an item width is added away from zero
            // so the division below rounds to the nearest column. Example with itemWidth 40: a
            // handler scroll of -50 gives 50+20=70, and 70/40 becomes 1, so the index moves one
            // column right. A scroll of 50 gives -70, which becomes -1.
            float currentScrollX = -floatDragHandler.getScrollX();
            if (currentScrollX > 0) {
                currentScrollX += lineChartData.getItemWidth() / 2f;
            } else {
                currentScrollX -= lineChartData.getItemWidth() / 2f;
            }
            int index = clickIndex + (int) (currentScrollX / lineChartData.getItemWidth());
            index = Math.max(index, 0);
            selectEntry = lineChartData.getEntryForIndex(index);
            // If the snapped column has no data, the nearest earlier or later entry with data is
            // used. When both exist, the later one wins only when it is strictly closer, so a tie
            // goes to the earlier one.
            if (selectEntry == null || !selectEntry.isHasData()) {//如果没找到就找前后一个
                Entry before = lineChartData.getUpData(index);
                Entry nexEntry = lineChartData.getNextData(index);
                if (before != null)
                    selectEntry = before;
                if (nexEntry != null) {
                    if (before == null) {
                        selectEntry = nexEntry;
                    } else {
                        selectEntry = nexEntry.getPosition() - index < index - before.getPosition() ? nexEntry : before;
                    }
                }
            }
            //如果两侧都没找到，那么跳过
            if (selectEntry == null || !selectEntry.isHasData())
                return;
            scrollX = mViewPortHandler.getScrollX();
        }
        float rectWidth = DensityUtils.dp2px(mContext, 85);
        float rectHeight = DensityUtils.dp2px(mContext, 40);
        // Content x minus scroll gives a screen x. It can be negative or beyond maxWidth when the
        // selected point is scrolled out of view, and that case picks the arrows below.
        float circleAxisX = lineChartData.getX(viewXAnimation, selectEntry.getPosition()) - scrollX;
        float circleAxisY = lineChartData.getY(viewAnimation, selectEntry.getWeight());
        //画空心点
        mRenderCircle.setColor(0x33000000 | mThemeColor & 0x00ffffff);
        c.drawCircle(circleAxisX, circleAxisY, mSelectCircieOutsideRadius, mRenderCircle);
        mRenderCircle.setColor(mThemeColor);
        mRenderCircle.setShadowLayer(0, 0, 0, 0);
        mRenderCircle.setColor(Color.WHITE);
        // The white ring gets a soft shadow, and the shadow is cleared before the inner dot so it
        // does not spread onto the dot or later draws.
        mRenderCircle.setShadowLayer(5, 0, 0, 0x18000000);
        c.drawCircle(circleAxisX, circleAxisY, mCircieOutsideRadius, mRenderCircle);
        mRenderCircle.setColor(mThemeColor);
        mRenderCircle.setShadowLayer(0, 0, 0, 0);
        //画点
        c.drawCircle(circleAxisX, circleAxisY, mCircieRadius, mRenderCircle);
        float textAxisY = lineChartData.getY(viewAnimation, selectEntry.getWeight());
        float halfHeight = (float) (rectHeight / 2.0);
        // Screen y grows downward, so max keeps the box centre from rising above half a box height
        // over the line's maximum value. It sits one full box height above the point otherwise,
        // then moves down 5 dp.
        float drawRectY = (float) (Math.max(textAxisY - halfHeight - halfHeight, lineChartData.getY(viewAnimation, lineChartData.getMaxLineValue()) - halfHeight)) + DensityUtils.dp2px(mContext, 5);
        float halfRectWidth = rectWidth / 2f;
        float diffCenterX = mCircieRadius;
        //提示框中心横坐标，限制在屏幕内
        float rectCenterX = circleAxisX;
        // The box centre is clamped so the box stays at least one dot radius inside the left edge
        // (x=0) and the right edge (maxWidth). For example, with half width 127.5 px and a point
        // at x=50, the centre moves to 127.5 plus the radius.
        if ((circleAxisX - halfRectWidth) < diffCenterX) {
            rectCenterX = halfRectWidth + diffCenterX;
        } else if ((circleAxisX + halfRectWidth) > (maxWidth - diffCenterX)) {
            rectCenterX = maxWidth - halfRectWidth - diffCenterX;
        }
        // The guide runs from the chart data's minimum y down to the chart bottom at the point's
        // screen x.
        c.drawLine(lineChartData.getX(viewXAnimation, selectEntry.getPosition()) - scrollX, chartData.getmYMin(), lineChartData.getX(viewXAnimation, selectEntry.getPosition()) - scrollX, chartData.getChartBottom(), mRenderDashLine);
        RectF rectF = new RectF(rectCenterX - halfRectWidth, drawRectY - halfHeight, rectCenterX + halfRectWidth, drawRectY + halfHeight);
        mRenderRect.setColor(Color.WHITE);
        // The same paint fills the box white and then strokes its border, so its style is switched
        // for each pass.
        mRenderRect.setStyle(Paint.Style.FILL);
        c.drawRoundRect(rectF, (float) (DensityUtils.dp2px(mContext, 2)), (float) (DensityUtils.dp2px(mContext, 2)), mRenderRect); // 设置矩形的凹陷区大小,填充颜色
        // Border uses the theme RGB at alpha 0x7f.
        int mThemeColorRect = 0x7f000000 | mThemeColor & 0x00ffffff;
        mRenderRect.setColor(mThemeColorRect);
        mRenderRect.setStyle(Paint.Style.STROKE);
        c.drawRoundRect(rectF, (float) (DensityUtils.dp2px(mContext, 2)), (float) (DensityUtils.dp2px(mContext, 2)), mRenderRect); // 设置矩形的凹陷区大小,只绘制矩形的边框

        //画文本
        Paint.FontMetrics fontMetricsInt = mRenderDateText.getFontMetrics();
        float fontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
        // Each baseline centres the text on the box centre. The weight then moves up 8 dp and the
        // date moves down 8 dp, making two stacked lines.
        float weightY = drawRectY + (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom - DensityUtils.dp2px(mContext, 8);
        float dateY = drawRectY + fontHeight / 2f - fontMetricsInt.bottom + DensityUtils.dp2px(mContext, 8);
        // Colour and size are set again here because the date text below leaves this shared paint
        // at 11 sp and translucent grey.
        mRenderDateText.setColor(Color.parseColor("#323232"));
        mRenderDateText.setTextSize(DensityUtils.sp2px(mContext, 14));
        String weightString = "" + ViewUtil.getTextByBodyType(selectEntry.getWeight(), chartData.getBodyType());
        float weightWidth = mRenderDateText.measureText(weightString);
        c.drawText(weightString, rectCenterX - weightWidth / 2, weightY, mRenderDateText);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectEntry.getLastDate());
        // Gets a fresh Calendar because getTextByType can move the date it is given.
        String dateS = getTextByType(chartData.getScaleType(), calendar);
        mRenderDateText.setTextSize(DensityUtils.sp2px(mContext, 11));
        mRenderDateText.setColor(0x7f323232);
        float dateSWidth = mRenderDateText.measureText(dateS);
        float startX = rectCenterX - dateSWidth / 2;
        // The point is off the left edge. The date moves right 4 dp and a left arrow is drawn just
        // before it.
        if (circleAxisX < 0) {
            c.drawText(dateS, startX + DensityUtils.dp2px(mContext, 4), dateY, mRenderDateText);
            // The source rectangle takes the bitmap's top-left 7×8 dp area, and it is drawn at the
            // same size next to the date.
            Rect rect = new Rect(0, 0, DensityUtils.dp2px(mContext, 7), DensityUtils.dp2px(mContext, 8));
            float arrowX = startX - DensityUtils.dp2px(mContext, 4);
            float arrowY = dateY - DensityUtils.dp2px(mContext, 6.5f);
            RectF rect2 = new RectF(arrowX, arrowY, arrowX + rect.width(), arrowY + rect.height());
            Paint paint = new Paint();
            paint.setAntiAlias(true);// 抗锯齿
            // SRC_ATOP tints the arrow's opaque pixels to the same translucent grey as the date
            // text.
            paint.setColorFilter(new PorterDuffColorFilter(0x7f323232, PorterDuff.Mode.SRC_ATOP));
            c.drawBitmap(leftArrow, rect, rect2, paint);
        } else if (circleAxisX > maxWidth) {
            c.drawText(dateS, startX - DensityUtils.dp2px(mContext, 4), dateY, mRenderDateText);
            Rect rect = new Rect(0, 0, DensityUtils.dp2px(mContext, 7), DensityUtils.dp2px(mContext, 8));
            float arrowX = startX + dateSWidth - DensityUtils.dp2px(mContext, 1);
            float arrowY = dateY - DensityUtils.dp2px(mContext, 6.5f);
            RectF rect2 = new RectF(arrowX, arrowY, arrowX + rect.width(), arrowY + rect.height());
            Paint paint = new Paint();
            paint.setAntiAlias(true);// 抗锯齿
            paint.setColorFilter(new PorterDuffColorFilter(0x7f323232, PorterDuff.Mode.SRC_ATOP));
            c.drawBitmap(rightArrow, rect, rect2, paint);
        } else {
            c.drawText(dateS, startX, dateY, mRenderDateText);
        }
    }

    private int getHasVirtualKey() {
        // getRealSize reports the full display, including any system bars, unlike the plain
        // display size.
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            manager.getDefaultDisplay().getRealSize(point);
        }
        return point.x;
    }

    /**
     * Builds the tooltip date from the chart's scale type. Type 2003 gives year/month. Type 2002
     * gives the Monday and Sunday of the entry's week as month/day-month/day. Any other type gives
     * year/month/day.
     */
    private String getTextByType(int scaleType, Calendar calendar) {
        StringBuilder bui = new StringBuilder();
        if (scaleType == 2003) {
            bui.append(calendar.get(Calendar.YEAR));
            bui.append("/");
            bui.append(ViewUtils.get2DigitNumber(calendar.get(Calendar.MONTH) + 1));
        } else if (scaleType == 2002) {
            // This moves the calendar to the Monday of its Monday-first week. Adding 6 days
            // afterward reaches that week's Sunday, so a Wednesday yields its own week's Monday
            // through Sunday.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);//设置开始一星期的第一天 星期一
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            bui.append(ViewUtils.get2DigitNumber(calendar.get(Calendar.MONTH) + 1));
            bui.append("/");
            bui.append(ViewUtils.get2DigitNumber(calendar.get(Calendar.DAY_OF_MONTH)));
            calendar.setFirstDayOfWeek(Calendar.MONDAY);//设置开始一星期的第一天 星期一
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            calendar.add(Calendar.DAY_OF_MONTH, 6);
            bui.append("-");
            bui.append(ViewUtils.get2DigitNumber(calendar.get(Calendar.MONTH) + 1));
            bui.append("/");
            bui.append(ViewUtils.get2DigitNumber(calendar.get(Calendar.DAY_OF_MONTH)));

        } else {
            bui.append(calendar.get(Calendar.YEAR));
            bui.append("/");
            bui.append(ViewUtils.get2DigitNumber(calendar.get(Calendar.MONTH) + 1));
            bui.append("/");
            bui.append(ViewUtils.get2DigitNumber(calendar.get(Calendar.DAY_OF_MONTH)));
        }
        return bui.toString();
    }


    /**
     * 获取当前选中的点坐标，拖动模式下取离拖动位置最近的有数据的点
     */
    public int getClickIndex() {
        // With no data it returns 0 rather than the view's click index.
        if (null == chartBaseView || chartBaseView.getChartData() == null || chartBaseView.getChartData().getmDataSets().size() == 0)
            return 0;
        LineChartData lineChartData = (LineChartData) chartBaseView.getChartData().getmDataSets().get(0);
        mViewPortHandler.getScrollX();
        int clickIndex = chartBaseView.getClickIndex();
        // Repeats onDrawData's drag rounding and nearest-entry search, so the result matches the
        // entry the tooltip draws.
        if (((ChartView) chartBaseView).isIsFloatDragMode()) {
            float currentScrollX = -floatDragHandler.getScrollX();
            if (currentScrollX > 0)
                currentScrollX += lineChartData.getItemWidth() / 2f;
            else
                currentScrollX -= lineChartData.getItemWidth() / 2f;
            int index = Math.max((int) (currentScrollX / lineChartData.getItemWidth()) + clickIndex, 0);
            Entry selectEntry = lineChartData.getEntryForIndex(index);
            if (selectEntry == null || !selectEntry.isHasData()) {//如果没找到就找前后一个
                Entry before = lineChartData.getUpData(index);
                Entry nexEntry = lineChartData.getNextData(index);
                if (before != null)
                    selectEntry = before;
                if (nexEntry != null) {
                    if (before == null)
                        selectEntry = nexEntry;
                    else {
                        //如果往后找的点距选中中心位置占据格子个数小于 选中中心位置 离往前找的点的距离，则设置为往后找的点
                        selectEntry = nexEntry.getPosition() - index < index - before.getPosition() ? nexEntry : before;
                    }
                }
            }
            //找到有数据的点就用它的位置
            if (selectEntry != null && selectEntry.isHasData()) {
                // The entry's position is returned, not the raw column index. When no entry with
                // data is found, the view's click index is kept.
                clickIndex = selectEntry.getPosition();
            }
        }
        return clickIndex;
    }

}
