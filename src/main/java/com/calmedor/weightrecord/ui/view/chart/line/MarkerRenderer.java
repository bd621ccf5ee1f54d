/*
 * Draws the highlight for the selected entry of a line chart: a haloed dot on the point, a dashed
 * vertical guide and a rounded pop-up box with the weight and a date label. draw takes the clicked
 * index from the chart view. In float-drag mode it shifts that index by the drag offset, rounded
 * to whole item widths, and snaps to the nearest entry that has data. getHighlightPosition
 * resolves the index the same way for callers. Paints, radii, theme colour, screen width and arrow
 * bitmaps are set up once in the constructor and reused on every draw.
 */
package com.calmedor.weightrecord.ui.view.chart.line;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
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
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.chart.ChartBaseView;
import com.calmedor.weightrecord.ui.view.chart.ChartView;
import com.calmedor.weightrecord.ui.view.chart.OffsetAnimation;
import com.calmedor.weightrecord.ui.view.chart.ViewAnimation;
import com.calmedor.weightrecord.ui.view.chart.datasets.ChartData;
import com.calmedor.weightrecord.ui.view.chart.datasets.Entry;
import com.calmedor.weightrecord.ui.view.chart.datasets.EntryDataSet;
import com.calmedor.weightrecord.ui.view.chart.gesture.ChartScroller;
import com.calmedor.weightrecord.ui.view.chart.gesture.ScrollOffset;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.ViewUtils;

import java.util.Calendar;

public class MarkerRenderer extends ChartRenderer{

    protected Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //小圆点半径
    private float innerDotRadius = ResourceUtil.getDimension(R.dimen.qb_px_2);
    //环半径
    private float outerDotRadius = ResourceUtil.getDimension(R.dimen.qb_px_4);
    //光晕半径
    private float haloRadius = ResourceUtil.getDimension(R.dimen.qb_px_9);

    private ViewAnimation viewAnimation;
    private OffsetAnimation viewXAnimation;
    /**
     * Gives the drag distance that, in float-drag mode, moves the highlight away from the clicked
     * index.
     */
    private ScrollOffset dragHandler;

    private Context context = MainApplication.mContext;

    //主题色
    private int themeColor;

    //屏幕宽度
    private float screenWidth;

    /**
     * Arrow icons drawn beside the date when the point lies past the left or right screen edge;
     * they are tinted at draw time.
     */
    private Bitmap leftPopImage;
    private Bitmap rightPopImage;

    public MarkerRenderer(ChartScroller viewPortHandler, ChartBaseView chartView,ScrollOffset dragHandler) {
        super(viewPortHandler, chartView);
        this.dragHandler = dragHandler;
        themeColor = SkinThemeManager.Companion.getLazyInstance().getColor("BASIC_THEME_COLOR");

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DensityUtils.dp2px(MainApplication.mContext, 0.5f));

        linePaint.setColor(themeColor);
        linePaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setAntiAlias(true);
        boxPaint.setStrokeWidth(DensityUtils.dp2px(MainApplication.mContext, 1f));

        textPaint.setAntiAlias(true);
        textPaint.setColor(themeColor);
        textPaint.setTextSize(DensityUtils.sp2px(context, 14));

        viewAnimation = chartView.getViewAnimation();
        viewXAnimation = chartView.getViewXAnimation();

        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);

        // Limits the pop-up box horizontally; see getScreenWidth for when this is 0.
        screenWidth = getScreenWidth();

        leftPopImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.chart_pop_left);
        rightPopImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.chart_pop_right);
    }

    private int getScreenWidth(){

        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealSize exists only from API 17; below that, or without a WindowManager, the point
        // stays at 0 and 0 is returned.
        if (wm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        }

        return point.x;
    }

    /**
     * Returns year/month for scale 2003, the week's Monday-to-Sunday range as month/day-month/day
     * for 2002, and year/month/day otherwise. Months get +1 because Calendar months start at 0.
     * The week branch moves the given calendar.
     */
    private String formatDate(int chartMode,Calendar calendar){
        //年/月
        if(chartMode == 2003){
            return calendar.get(Calendar.YEAR) + "/" + ViewUtils.twoDigitString(calendar.get(Calendar.MONTH) + 1);
        //周一至周日的日期范围
        }else if(chartMode == 2002){
            String str = "";
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            str += ViewUtils.twoDigitString(calendar.get(Calendar.MONTH) + 1) + "/" + ViewUtils.twoDigitString(calendar.get(Calendar.DAY_OF_MONTH));
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            // From the week's Monday, adding 6 days reaches its Sunday, rolling into the next
            // month or year where needed.
            calendar.add(Calendar.DATE,6);
            str = str + "-";
            str += ViewUtils.twoDigitString(calendar.get(Calendar.MONTH)+1) + "/" + ViewUtils.twoDigitString(calendar.get(Calendar.DAY_OF_MONTH));

            return str;
        }else{
            return calendar.get(Calendar.YEAR) + "/" + ViewUtils.twoDigitString(calendar.get(Calendar.MONTH) + 1) + "/" + ViewUtils.twoDigitString(calendar.get(Calendar.DATE));
        }
    }

    @Override
    public void draw(Canvas c) {

        // A negative index means nothing is selected, so no marker is drawn.
        int position = chartView.getClickIndex();

        if (position < 0)
            return;

        ChartData chartData = chartView.getChartData();
        if (null == chartData || null == chartData.getEntries() || chartData.getEntries().isEmpty())
            return;
        EntryDataSet entryDataSet = (EntryDataSet) chartData.getEntries().get(0);
        Entry drawEntry = entryDataSet.getEntryAt(Math.max(position,0));

        if(drawEntry == null)return;

        float curTouchX = viewPortHandler.getOffset();

        if(((ChartView)(chartView)).isFloatDragMode()){
            float dragEndOffsetX = dragHandler.getOffset();
            dragEndOffsetX = -dragEndOffsetX;

            // Adding half an item width away from zero before the truncating int cast rounds to
            // the nearest item. With width 40, an offset of -50 becomes 70 for a shift of +1. An
            // offset of -10 becomes 30 for a shift of 0, and +30 becomes -50 for a shift of -1.
            dragEndOffsetX = dragEndOffsetX>0?dragEndOffsetX + entryDataSet.getItemWidth() / 2f:dragEndOffsetX - entryDataSet.getItemWidth() / 2f;
            int targetPosition = (int)(dragEndOffsetX / entryDataSet.getItemWidth()) + position;
            // Clamped at 0 so the shift cannot land before the first entry.
            targetPosition = Math.max(targetPosition,0);

            drawEntry = entryDataSet.getEntryAt(targetPosition);

            // If the target slot has no recorded weight, the closer of the previous and next
            // entries is used. A tie goes to the previous one because the comparison is strict:
            // target 5 with neighbours at 3 and 7 picks 3.
            if(null == drawEntry || !drawEntry.isHasData()){
                Entry drawEntry1 = entryDataSet.getPreviousEntry(targetPosition);
                Entry drawEntry2 = entryDataSet.getNextEntry(targetPosition);
                if(drawEntry1 != null) drawEntry = drawEntry1;
                if(drawEntry2 != null && (drawEntry1 == null || (drawEntry2.getPosition() - targetPosition < targetPosition - drawEntry1.getPosition()))) drawEntry = drawEntry2;
            }

            // With no neighbour holding data, nothing is drawn.
            if(drawEntry == null || !drawEntry.isHasData())return;
            curTouchX = viewPortHandler.getOffset();
        }

        //弹框宽度
        float popBoxWidth = DensityUtils.dp2px(context, 85);
        //弹框高度
        float popBoxHeight = DensityUtils.dp2px(context, 40);

        //x位置
        float x = entryDataSet.getAnimatedXPosition( viewXAnimation, drawEntry.getPosition()) - curTouchX;
        //y位置
        float y = entryDataSet.getAnimatedYPosition( viewAnimation, drawEntry.getWeight());

        // Halo uses the theme colour with its alpha replaced by 0x33, so it shows faintly around
        // the dot.
        circlePaint.setColor(themeColor & 0xFFFFFF | (0x33 << 24));
        c.drawCircle(x, y, haloRadius, circlePaint);

        circlePaint.setColor(themeColor);
        circlePaint.setShadowLayer(0, 0, 0f, 0);
        circlePaint.setColor(Color.WHITE);
        // White ring with a soft shadow. The shadow is cleared before the inner dot because
        // circlePaint is reused and would otherwise carry it into the next circles.
        circlePaint.setShadowLayer(5F, 0, 0, 0x18000000);
        c.drawCircle(x, y, outerDotRadius, circlePaint);

        circlePaint.setColor(themeColor);
        circlePaint.setShadowLayer(0, 0, 0, 0x00000000);
        c.drawCircle(x, y, innerDotRadius, circlePaint);

        // topY puts the box centre a full box height above the point, and bottomY half a box above
        // the y of the maximum line value. Taking the larger y (lower on screen) keeps the box
        // from rising past that line; 5 dp of gap is then added.
        float topY = entryDataSet.getAnimatedYPosition(viewAnimation, drawEntry.getWeight()) - popBoxHeight / 2f - popBoxHeight / 2f;
        float bottomY = entryDataSet.getAnimatedYPosition(viewAnimation, entryDataSet.getMaxLineValue()) - popBoxHeight / 2f;
        float delY = Math.max(topY,bottomY);
        delY += DensityUtils.dp2px(context, 5);

        //弹框中心X最小值
        float minCenterX = popBoxWidth / 2f + innerDotRadius;
        // The box centre is clamped so its edges stay at least the inner dot radius inside the
        // screen, even when the point itself is off screen.
        float maxCenterX = screenWidth - popBoxWidth / 2f - innerDotRadius;
        float delX = x;
        if(delX - popBoxWidth / 2f < innerDotRadius){
            delX =minCenterX;
        }else if(delX + popBoxWidth / 2f > screenWidth - innerDotRadius){
            delX =maxCenterX;
        }

        //画线
        c.drawLine(entryDataSet.getAnimatedXPosition(viewXAnimation, drawEntry.getPosition()) - curTouchX,
                chartData.getYMin(), entryDataSet.getAnimatedXPosition(viewXAnimation, drawEntry.getPosition()) - curTouchX,
                chartData.getAvailableRange(), linePaint);

        // The same boxPaint fills the box white and then outlines it in the theme colour at alpha
        // 0x7f, so its style is switched between the two calls.
        RectF rectF = new RectF(delX - popBoxWidth / 2f, delY - popBoxHeight / 2f, delX + popBoxWidth / 2f, delY + popBoxHeight / 2f);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.FILL);
        c.drawRoundRect(rectF,DensityUtils.dp2px(context, 2),DensityUtils.dp2px(context, 2),boxPaint);

        int grayThemeColor = themeColor & 0xFFFFFF | (0x7f << 24);
        boxPaint.setColor(grayThemeColor);
        boxPaint.setStyle(Paint.Style.STROKE);
        c.drawRoundRect(rectF,DensityUtils.dp2px(context, 2),DensityUtils.dp2px(context, 2),boxPaint);

        textPaint.setTextSize(DensityUtils.sp2px(context, 14));
        // Adding (bottom - top) / 2 - bottom to a y gives the baseline that centres one line of
        // this text size on that y.
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        //以弹框中心为基准，两行文字分别上移、下移8dp
        float firstY = delY + (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom  - DensityUtils.dp2px(context, 8);
        float secondY = delY + (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom  + DensityUtils.dp2px(context, 8);

        // Weight text is dark grey, replacing the theme colour the constructor set on textPaint.
        textPaint.setColor(Color.parseColor("#323232"));
        textPaint.setTextSize(DensityUtils.sp2px(context, 14));
        // Centred on delX, the clamped box centre, rather than on the point.
        String firstText = "" + ViewUtil.formatWeightByBodyType(drawEntry.getWeight(),chartData.getBodyType());
        float firstTextDelX = delX - textPaint.measureText(firstText) / 2f;

        c.drawText(firstText, firstTextDelX, firstY, textPaint);

        // A fresh Calendar is used because formatDate may move it.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(drawEntry.getLastDate());
        String timeText = formatDate(chartData.getScaleType(),calendar);

        // Set after the weight is measured, so the date is measured and drawn at 11 sp.
        textPaint.setTextSize(DensityUtils.sp2px(context, 11));

        //时间格式
        if(x < 0) {
            //间隔
            float test = DensityUtils.dp2px(context, 4f);
            // Point beyond the left edge: the date shifts 4 dp right and a left arrow is drawn
            // just before it.
            float textMouthDelX = delX - textPaint.measureText(timeText) / 2f;

            textPaint.setColor(0x7F323232);
            c.drawText(timeText, textMouthDelX + test, secondY, textPaint);

            // Source is the top-left 7 x 8 dp region of the bitmap and the destination has the
            // same size, so that region is drawn unscaled.
            Rect bitmapRect = new Rect(0,0,DensityUtils.dp2px(context, 7),DensityUtils.dp2px(context, 8));
            float bitmapLeft = textMouthDelX - DensityUtils.dp2px(context, 4);
            float bitmapTop = secondY - DensityUtils.dp2px(context, 6.5f);
            RectF bitmapRectF = new RectF(bitmapLeft,bitmapTop,bitmapLeft + bitmapRect.width(),bitmapTop + bitmapRect.height());
            Paint bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            // SRC_ATOP recolours only the bitmap's opaque pixels with the same half-transparent
            // grey as the date.
            ColorFilter colorFilter = new PorterDuffColorFilter(0x7F323232, PorterDuff.Mode.SRC_ATOP);
            bitmapPaint.setColorFilter(colorFilter);
            c.drawBitmap(leftPopImage,bitmapRect,bitmapRectF,bitmapPaint);
        }else if(x > screenWidth){
            //间隔
            float test = DensityUtils.dp2px(context, 4f);
            // Point beyond the right edge: the date shifts 4 dp left and the right arrow sits just
            // after the date's measured end.
            float textMouthDelX = delX - textPaint.measureText(timeText) / 2f;

            textPaint.setColor(0x7F323232);
            c.drawText(timeText, textMouthDelX - test, secondY, textPaint);

            Rect bitmapRect = new Rect(0,0,DensityUtils.dp2px(context, 7),DensityUtils.dp2px(context, 8));
            float bitmapLeft = textMouthDelX + textPaint.measureText(timeText) - DensityUtils.dp2px(context, 1);
            float bitmapTop = secondY - DensityUtils.dp2px(context, 6.5f);
            RectF bitmapRectF = new RectF(bitmapLeft,bitmapTop,bitmapLeft + bitmapRect.width(),bitmapTop + bitmapRect.height());
            Paint bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            ColorFilter colorFilter = new PorterDuffColorFilter(0x7F323232, PorterDuff.Mode.SRC_ATOP);
            bitmapPaint.setColorFilter(colorFilter);
            c.drawBitmap(rightPopImage,bitmapRect,bitmapRectF,bitmapPaint);
        }else {
            // Point on screen: the date is centred under the weight.
            float textMouthDelX = delX - textPaint.measureText(timeText) / 2f;
            textPaint.setColor(0x7F323232);
            c.drawText(timeText, textMouthDelX, secondY, textPaint);
        }
    }

    /**
     * Uses the same drag rounding and nearest-data snapping as draw. Returns 0 when there is no
     * chart view, data or data set. Returns the clicked index when not dragging or when no entry
     * with data is found.
     */
    public int getHighlightPosition() {
        if(null == chartView || null == chartView.getChartData() || chartView.getChartData().getEntries().size() == 0) {
            return 0;
        }

        EntryDataSet entryDataSet = (EntryDataSet) chartView.getChartData().getEntries().get(0);
        viewPortHandler.getOffset();
        int position = chartView.getClickIndex();

        if(((ChartView)(chartView)).isFloatDragMode()) {

            float dragEndOffsetX = dragHandler.getOffset();
            dragEndOffsetX = -dragEndOffsetX;

            dragEndOffsetX = dragEndOffsetX>0?dragEndOffsetX + entryDataSet.getItemWidth() / 2f:dragEndOffsetX - entryDataSet.getItemWidth() / 2f;
            int targetPosition = (int)(dragEndOffsetX / entryDataSet.getItemWidth()) + position;
            targetPosition = Math.max(targetPosition,0);

            Entry drawEntry = entryDataSet.getEntryAt(targetPosition);

            if(null == drawEntry || !drawEntry.isHasData()){
                Entry drawEntry1 = entryDataSet.getPreviousEntry(targetPosition);
                Entry drawEntry2 = entryDataSet.getNextEntry(targetPosition);
                if(drawEntry1 != null) drawEntry = drawEntry1;
                if(drawEntry2 != null && (drawEntry1 == null || (drawEntry2.getPosition() - targetPosition < targetPosition - drawEntry1.getPosition()))) drawEntry = drawEntry2;
            }

            if(drawEntry == null || !drawEntry.isHasData())return position;

            return drawEntry.getPosition();
        }
        return position;
    }
}
