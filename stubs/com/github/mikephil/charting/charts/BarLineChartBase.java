// Stands in for MPAndroidChart v3.1's Chart and BarLineChartBase: a view that lays out an x axis
// and two y axes around its content, draws grid, labels, limit lines, the data (through its
// renderer), the highlight and the marker, and highlights the value nearest to a tap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * The description and the legend are only kept for their settings in this stub and are never
     * drawn; the library draws both when they are enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator(a -> postInvalidate());
    private final Transformer leftTransformer = new Transformer(mViewPortHandler);
    private final Transformer rightTransformer = new Transformer(mViewPortHandler);
    protected DataRenderer mRenderer;
    private MarkerView marker;
    private boolean drawMarkers = true;
    private Highlight highlighted;
    private OnChartValueSelectedListener selectionListener;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawGridBackground;
    private float minOffset = 15f;
    private float extraLeft, extraTop, extraRight, extraBottom;
    private final Paint gridBackgroundPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        linePaint.setStyle(Paint.Style.STROKE);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) mRenderer = renderer;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    /** Drops the data and the selection; the chart shows its no-data text until new data comes. */
    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    /** The minimum space in dp kept around the content. */
    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    /** Space in dp added on each side, beyond what the axes need. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = Utils.convertDpToPixel(left);
        extraTop = Utils.convertDpToPixel(top);
        extraRight = Utils.convertDpToPixel(right);
        extraBottom = Utils.convertDpToPixel(bottom);
    }

    /** Dragging the view port; with no zoom here there is nothing to drag, so this is only kept. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Pinch zoom; this chart has no zoom, so this is only kept. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Double-tap zoom; this chart has no zoom, so this is only kept. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        // This stub hands the chart to the marker here, whereas the library's setMarker only
        // stores the marker and leaves setChartView to the caller.
        if (marker != null) marker.setChartView(this);
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Selects that value (null clears the selection) without telling the listener. */
    public void highlightValue(Highlight highlight) {
        highlighted = highlight;
        invalidate();
    }

    /** Extra x range on each side, so the first and last values are drawn whole. */
    protected float xPadding() {
        return 0f;
    }

    /** Axes' ranges and labels, the content rectangle and the transformers, from the data. */
    protected void prepare() {
        float xMin = mData.getXMin(), xMax = mData.getXMax();
        if (mData.getEntryCount() == 0) {
            xMin = 0f;
            xMax = 1f;
        }
        mXAxis.calculate(xMin - xPadding(), xMax + xPadding());
        prepareYAxis(mAxisLeft);
        prepareYAxis(mAxisRight);
        mXAxis.computeEntries();
        mAxisLeft.computeEntries();
        mAxisRight.computeEntries();

        float left = extraLeft + yAxisSpace(mAxisLeft);
        float right = extraRight + yAxisSpace(mAxisRight);
        float xSpace = 0f;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            labelPaint.setTextSize(mXAxis.getTextSize());
            xSpace = Utils.calcTextHeight(labelPaint, "Q") + mXAxis.getYOffset() * 2f;
        }
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean bottomLabels = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED;
        boolean topLabels = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED;
        float top = extraTop + (topLabels ? xSpace : 0f);
        float bottom = extraBottom + (bottomLabels ? xSpace : 0f);
        float min = Utils.convertDpToPixel(minOffset);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top),
                Math.max(min, right), Math.max(min, bottom));
        leftTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange);
        rightTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisRight.mAxisMinimum, mAxisRight.mAxisRange);
    }

    private void prepareYAxis(YAxis axis) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getAxisDependency() != axis.getAxisDependency() || set.getEntryCount() == 0) continue;
            min = Math.min(min, set.getYMin());
            max = Math.max(max, set.getYMax());
        }
        if (min > max) {
            min = mData.getEntryCount() == 0 ? 0f : mData.getYMin();
            max = mData.getEntryCount() == 0 ? 1f : mData.getYMax();
        }
        axis.calculate(min, max);
    }

    private float yAxisSpace(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        labelPaint.setTextSize(axis.getTextSize());
        return Utils.calcTextWidth(labelPaint, axis.getLongestLabel()) + axis.getXOffset() * 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, infoPaint);
            return;
        }
        if (mRenderer == null) return;
        // This stub works out the axis ranges, offsets and transformers from the data on every
        // draw, so an invalidate is enough after the data changes; the library works them out in
        // notifyDataSetChanged, which callers invoke after changing data.
        prepare();
        if (drawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), gridBackgroundPaint);
        drawXAxisLines(canvas);
        drawYAxisLines(canvas, mAxisLeft);
        drawYAxisLines(canvas, mAxisRight);
        drawLimitLines(canvas, mAxisLeft, true);
        drawLimitLines(canvas, mAxisRight, true);

        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        Highlight h = validHighlight();
        if (h != null) mRenderer.drawHighlighted(canvas, h);
        canvas.restoreToCount(save);

        drawLimitLines(canvas, mAxisLeft, false);
        drawLimitLines(canvas, mAxisRight, false);
        drawXAxisLabels(canvas);
        drawYAxisLabels(canvas, mAxisLeft);
        drawYAxisLabels(canvas, mAxisRight);
        mRenderer.drawValues(canvas);
        if (h != null && marker != null && drawMarkers
                && mViewPortHandler.isInBounds(h.getDrawX(), h.getDrawY())) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            marker.refreshContent(set.getEntryForXValue(h.getX()), h);
            marker.draw(canvas, h.getDrawX(), h.getDrawY());
        }
    }

    private Highlight validHighlight() {
        if (highlighted == null) return null;
        DataSet<? extends Entry> set = mData.getDataSetByIndex(highlighted.getDataSetIndex());
        return set == null || set.getEntryCount() == 0 ? null : highlighted;
    }

    private void styleLine(AxisBase axis, boolean grid) {
        linePaint.setPathEffect(grid ? axis.getGridDashPathEffect() : null);
        linePaint.setColor(grid ? axis.getGridColor() : axis.getAxisLineColor());
        linePaint.setStrokeWidth(grid ? axis.getGridLineWidth() : axis.getAxisLineWidth());
    }

    private void drawXAxisLines(Canvas c) {
        if (!mXAxis.isEnabled()) return;
        Transformer t = leftTransformer;
        if (mXAxis.isDrawGridLinesEnabled()) {
            styleLine(mXAxis, true);
            for (float v : mXAxis.mEntries) {
                float x = t.pixelX(v);
                if (x < mViewPortHandler.contentLeft() - 1f || x > mViewPortHandler.contentRight() + 1f) continue;
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), linePaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            styleLine(mXAxis, false);
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            float y = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE
                    ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, linePaint);
        }
    }

    private void drawYAxisLines(Canvas c, YAxis axis) {
        if (!axis.isEnabled()) return;
        Transformer t = getTransformer(axis.getAxisDependency());
        if (axis.isDrawGridLinesEnabled()) {
            styleLine(axis, true);
            for (float v : axis.mEntries) {
                float y = t.pixelY(v);
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, linePaint);
            }
        }
        if (axis.isDrawZeroLineEnabled()) {
            linePaint.setPathEffect(null);
            linePaint.setColor(axis.getZeroLineColor());
            float y = t.pixelY(0f);
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, linePaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            styleLine(axis, false);
            float x = axis.getAxisDependency() == YAxis.AxisDependency.LEFT
                    ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), linePaint);
        }
    }

    private void drawLimitLines(Canvas c, YAxis axis, boolean behindData) {
        if (!axis.isEnabled() || axis.isDrawLimitLinesBehindDataEnabled() != behindData) return;
        Transformer t = getTransformer(axis.getAxisDependency());
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) continue;
            float y = t.pixelY(line.getLimit());
            linePaint.setColor(line.getLineColor());
            linePaint.setStrokeWidth(line.getLineWidth());
            linePaint.setPathEffect(line.getDashPathEffect());
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, linePaint);
            if (line.getLabel().isEmpty()) continue;
            labelPaint.setColor(line.getTextColor());
            labelPaint.setTextSize(line.getTextSize());
            labelPaint.setTypeface(line.getTypeface());
            float textHeight = Utils.calcTextHeight(labelPaint, line.getLabel());
            float above = y - line.getYOffset() - line.getLineWidth() / 2f;
            float below = y + line.getYOffset() + line.getLineWidth() / 2f + textHeight;
            switch (line.getLabelPosition()) {
                case LEFT_TOP:
                case LEFT_BOTTOM:
                    labelPaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(line.getLabel(), mViewPortHandler.contentLeft() + line.getXOffset(),
                            line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP ? above : below, labelPaint);
                    break;
                default:
                    labelPaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(line.getLabel(), mViewPortHandler.contentRight() - line.getXOffset(),
                            line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP ? above : below, labelPaint);
            }
        }
    }

    private void drawXAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        labelPaint.setColor(mXAxis.getTextColor());
        labelPaint.setTextSize(mXAxis.getTextSize());
        labelPaint.setTypeface(mXAxis.getTypeface());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        float textHeight = Utils.calcTextHeight(labelPaint, "Q");
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        float y;
        switch (pos) {
            case TOP:
                y = mViewPortHandler.contentTop() - mXAxis.getYOffset();
                break;
            case TOP_INSIDE:
                y = mViewPortHandler.contentTop() + mXAxis.getYOffset() + textHeight;
                break;
            case BOTTOM_INSIDE:
                y = mViewPortHandler.contentBottom() - mXAxis.getYOffset();
                break;
            default:
                y = mViewPortHandler.contentBottom() + mXAxis.getYOffset() + textHeight;
        }
        boolean centered = mXAxis.isCenterAxisLabelsEnabled();
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            float x = leftTransformer.pixelX(centered ? mXAxis.mCenteredEntries[i] : mXAxis.mEntries[i]);
            if (x < mViewPortHandler.contentLeft() - 1f || x > mViewPortHandler.contentRight() + 1f) continue;
            String text = mXAxis.getValueFormatter().getAxisLabel(
                    centered ? mXAxis.mCenteredEntries[i] : mXAxis.mEntries[i], mXAxis);
            c.drawText(text, x, y, labelPaint);
            if (pos == XAxis.XAxisPosition.BOTH_SIDED) {
                c.drawText(text, x, mViewPortHandler.contentTop() - mXAxis.getYOffset(), labelPaint);
            }
        }
    }

    private void drawYAxisLabels(Canvas c, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        Transformer t = getTransformer(axis.getAxisDependency());
        labelPaint.setColor(axis.getTextColor());
        labelPaint.setTextSize(axis.getTextSize());
        labelPaint.setTypeface(axis.getTypeface());
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        labelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? mViewPortHandler.contentLeft() - axis.getXOffset()
                : mViewPortHandler.contentRight() + axis.getXOffset();
        float shift = Utils.calcTextHeight(labelPaint, "A") / 2f + axis.getYOffset();
        for (int i = 0; i < axis.mEntries.length; i++) {
            c.drawText(axis.getFormattedLabel(i), x, t.pixelY(axis.mEntries[i]) + shift, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    performClick();
                    highlightTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Selects the value nearest to the tap; tapping the selected value again clears it. */
    private void highlightTap(float tapX, float tapY) {
        Highlight best = null;
        Entry bestEntry = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            Transformer t = getTransformer(set.getAxisDependency());
            for (Entry e : set.getValues()) {
                float px = t.pixelX(e.getX()), py = t.pixelY(e.getY());
                float dx = Math.abs(px - tapX), dy = Math.abs(py - tapY);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    bestEntry = e;
                    best = new Highlight(e.getX(), e.getY(), px, py, i, set.getAxisDependency());
                }
            }
        }
        if (best == null || best.equalTo(highlighted)) {
            highlighted = null;
            if (selectionListener != null) selectionListener.onNothingSelected();
        } else {
            highlighted = best;
            if (selectionListener != null) selectionListener.onValueSelected(bestEntry, best);
        }
        invalidate();
    }
}
