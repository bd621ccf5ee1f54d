/*
 * Horizontally scrolling chart view that connects a guide axis renderer and a guide data renderer
 * to the viewport inherited from ChartBaseView, moves that viewport one frame at a time, and maps
 * taps back to data entries. A fling or a snap starts the inner FlingRunnable's OverScroller at x
 * 0. On each animation frame, the change in scroller x goes to scrollChart, which either passes it
 * to the FloatDragHandler or clamps the viewport offset between 0 and its maximum. When the
 * scroller finishes, the offset is snapped to a whole entry width and the listener receives the
 * centred position. Tap and long-press x values become an entry index through the scroll offset
 * and the first data set's entry width, falling back to the nearest entry that has data.
 */
package com.calmedor.weightrecord.ui.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.ui.base.ActivityStack;
import com.calmedor.weightrecord.ui.view.chart.datasets.Entry;
import com.calmedor.weightrecord.ui.view.chart.datasets.LineDataSet2;
import com.calmedor.weightrecord.ui.view.chart.renderer.ChartCallbacks;
import com.calmedor.weightrecord.ui.view.chart.renderer.GuideAxisRenderer;
import com.calmedor.weightrecord.ui.view.chart.renderer.GuideDataRenderer;
import com.calmedor.weightrecord.ui.view.chart.support.ChartConfig;
import com.calmedor.weightrecord.ui.view.chart.support.FloatDragHandler;

public class GuideChartView extends ChartBaseView {
    /**
     * These are the values held in scrollState; only scrollStateSettling leaves a running
     * animation alive, as setScrollState shows.
     */
    public static final int scrollStateIdle = 0;
    public static final int scrollStateDragging = 1;
    public static final int scrollStateSettling = 2;
    private static final int invalidPointerId = -1;
    // 五次方缓出插值
    static final Interpolator scrollInterpolator = new Interpolator() {
        // Shifting t to t-1 makes (t-1)^5+1 run from 0 at t=0 to 1 at t=1, rising quickly at
        // first: t=0.5 already gives 0.96875.
        public float getInterpolation(float t) {
            --t;
            return t * t * t * t * t + 1.0F;
        }
    };
    private ChartReportListener reportClickListener;
    private VelocityTracker velocityTracker;
    private final int longPressDelay = 500;
    /**
     * Starts at scrollStateIdle and changes only through setScrollState.
     */
    private int scrollState = 0;
    private int touchSlop;
    private float downX;
    private float downY;
    private float currentX;
    private int activePointerId = -1;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private final FlingRunnable flinger = new FlingRunnable();
    private OnChartViewListener onChartViewListener;
    /**
     * When true, scroll deltas move the FloatDragHandler instead of the viewport offset.
     */
    protected boolean isFloatDragMode = false;
    private FloatDragHandler floatDragHandler;

    /**
     * The cast relies on initComponents having installed a GuideDataRenderer; while dataRenderer
     * is still null the call does nothing.
     */
    public void setUnit(int type,String unitText){
        if (dataRenderer != null) {
            ((GuideDataRenderer) dataRenderer).setUnit(type,unitText);
        }
    }

    /**
     * The scroller always starts at x 0, so each frame applies only the change since lastScrollerX
     * to the chart.
     */
    private class FlingRunnable implements Runnable {
        private int lastScrollerX;
        /**
         * isPaused and hasPendingPost let run() gather any repost request made while it executes
         * and issue a single post at the end through resume().
         */
        private boolean isPaused;
        private boolean hasPendingPost;
        private OverScroller scroller;

        public FlingRunnable() {
            this.lastScrollerX = 0;
            this.isPaused = false;
            this.hasPendingPost = false;
            this.scroller = new OverScroller(GuideChartView.this.getContext(), GuideChartView.scrollInterpolator);
        }

        /**
         * Also clears hasPendingPost, so resume() replays only requests made after this call.
         */
        private void pause() {
            this.hasPendingPost = false;
            this.isPaused = true;
        }

        private void resume() {
            this.isPaused = false;
            if (this.hasPendingPost) {
                this.postAnimation();
            }
        }

        /**
         * lastScrollerX is reset because every fling restarts the scroller at x 0. The bounds are
         * the whole int range, so the scroller never stops at an edge on its own; scrollChart does
         * the clamping.
         */
        public void fling(int velocityX) {
            this.lastScrollerX = 0;
            GuideChartView.this.setScrollState(GuideChartView.scrollStateSettling);
            this.scroller.fling(0, 0, velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            this.postAnimation();
        }

        public float getVelocity(){
            return scroller.getCurrVelocity();
        }

        /**
         * Removing any queued copy first keeps at most one pending frame callback for this
         * runnable.
         */
        void postAnimation() {
            if (this.isPaused) {
                this.hasPendingPost = true;
            } else {
                GuideChartView.this.removeCallbacks(this);
                ViewCompat.postOnAnimation(GuideChartView.this, this);
            }
        }

        /**
         * Rounds the offset to a multiple of the first data set's entry width over 200 ms. With
         * width 40 and offset 130, mod is 10, which is not over 20, so the chart scrolls by -10 to
         * 120. At offset 150, mod is 30, so it scrolls by +10 to 160. A remainder below 1 or above
         * ew-1 counts as aligned and reports the centred position instead.
         */
        public void snapToNearestEntry() {
            if (chartData != null && chartData.getDataSets() != null && chartData.getDataSets().size() != 0) {
                float dx = viewport.getScrollOffset();
                float ew = ((LineDataSet2) chartData.getDataSets().get(0)).getEntryWidth();
                int mod = (int) (dx % ew);
                if (mod >= 1 && mod <= ew - 1) {
                    this.lastScrollerX = 0;
                    GuideChartView.this.setScrollState(GuideChartView.scrollStateSettling);
                    if ((float) mod > ew / 2.0f) {
                        this.scroller.startScroll(0, 0, (int) (ew - mod), 0, 200);
                    } else {
                        this.scroller.startScroll(0, 0, -mod, 0, 200);
                    }

                    this.postAnimation();
                } else {
                    if (onChartViewListener != null) {
                        // Also reached on the frame after a snap animation ends, because run()
                        // calls this method again once the scroller is finished.
                        onChartViewListener.onValueSnapped(viewport.getCenterPosition(chartWidth, ew));
                    }

                }
            }
        }

        /**
         * After abortAnimation, the next computeScrollOffset returns false, so a frame that run()
         * has already queued again ends in snapToNearestEntry.
         */
        public void stopScroll() {
            GuideChartView.this.removeCallbacks(this);
            this.scroller.abortAnimation();
        }

        /**
         * pause() before the scroll step and resume() after it turn postAnimation into one
         * deferred post, even when scrollChart stopped the scroller in between; the next frame
         * then finds the scroller finished and snaps.
         */
        public void run() {
            this.pause();
            OverScroller scroller = this.scroller;
            if (scroller.computeScrollOffset()) {
                int nx = scroller.getCurrX();
                int dx = nx - this.lastScrollerX;
                this.lastScrollerX = nx;
                GuideChartView.this.scrollChart(dx, 0);
                this.postAnimation();
            } else {
                this.snapToNearestEntry();
            }

            this.resume();
        }
    }

    public GuideChartView(Context context) {
        super(context);
    }

    public GuideChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        // The FloatDragHandler must exist before GuideDataRenderer is built, because the renderer
        // receives it; both renderers share the inherited viewport.
        floatDragHandler = new FloatDragHandler();
        axisRenderer = new GuideAxisRenderer(viewport, this);
        dataRenderer = new GuideDataRenderer(viewport, this, floatDragHandler);
        chartConfig = new ChartConfig(getContext());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Touch slop and fling limits come from ViewConfiguration already scaled to device pixels.
        this.touchSlop = configuration.getScaledTouchSlop();
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public float getCurrVelocity() {
        return flinger == null ? 0:flinger.getVelocity();
    }

    public OnChartViewListener getOnChartViewListener() {
        return this.onChartViewListener;
    }

    public ChartReportListener getOnReportClick() {
        return reportClickListener;
    }

    public boolean isFloatDragMode() {
        return isFloatDragMode;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setIsFloatDragMode(boolean mIsFloatDragMode) {
        this.isFloatDragMode = mIsFloatDragMode;
    }

    public void setOnChartViewListener(OnChartViewListener onScrollListener) {
        this.onChartViewListener = onScrollListener;
    }

    public void setOnReportClick(ChartReportListener listener) {
        this.reportClickListener = listener;
    }

    public void setRangeChangeListener(ChartCallbacks.RangeChangeListener listener) {
        // The listener is applied only when the axis renderer implements ChartCallbacks; otherwise
        // it is dropped.
        if (axisRenderer != null && axisRenderer instanceof ChartCallbacks) {
            ((ChartCallbacks) axisRenderer).setRangeChangeListener(listener);
        }
    }

    /**
     * Reuses the stored down coordinates as a long click; handleClick cancels this runnable on the
     * ActivityStack handler before reporting.
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            handleClick(downX, downY, true);
        }
    };

    /**
     * Without a start offset, index = (x + scrollOffset) / entryWidth: width 40, offset 120 and x
     * 75 give 195, which is index 4. With start offset 20, the start offset is subtracted and half
     * an entry added: 120-20+75+20 = 195, again index 4.
     */
    private void handleClick(float startX, float startY, boolean isLongClick) {
        if (chartData == null || chartData.getDataSets() == null || chartData.getDataSets().size() == 0) {
            return;
        }
        // Touches below the data's content bottom are ignored and leave any pending long press in
        // place.
        if (startY > chartData.getContentBottom()) {
            return;
        }
        ActivityStack.getInstance().getHandler().removeCallbacks(longPressRunnable);
        if (this.reportClickListener != null) {
            // A touch that moved more than 10 dp horizontally from its down point reports nothing.
            if (Math.abs(currentX - downX) > DensityUtils.dp2px(getContext(), 10)) {
                return;
            }
            final LineDataSet2<Entry> set = ((LineDataSet2) chartData.getDataSets().get(0));

            float ew = set.getEntryWidth();
            float ox = 0.0f;
            if (set.getStartOffset() > 0) {
                ox = viewport.getScrollOffset() - set.getStartOffset();
                ox += startX;
                ox += ew / 2;
            } else {
                ox = startX + viewport.getScrollOffset();
            }
            final int pos = (int) (ox / ew);
            Entry entry = set.getEntry(pos);
            // A null entry at the computed index means nothing is reported.
            if (entry == null) {
                return;
            }
            if (entry.isHasData()) {
                if(isLongClick){
                    this.reportClickListener.onReportLongClick(pos);
                }else{
                    this.reportClickListener.onReportClick(pos);
                }
                return;
            }
            // 点击处无数据时，取前后最近的一个数据点
            Entry before = set.getPreviousEntry(pos);
            Entry after = set.getNextEntry(pos);
            // The closer neighbour wins, and because the comparison is strict, an equal distance
            // keeps the previous entry. For pos 5 with neighbours at 3 and 6, the next one is 1
            // away against 2, so 6 is reported.
            Entry found = null;
            if (before != null) {
                found = before;
            }
            if (after != null) {
                if (found == null) {
                    found = after;
                } else {
                    if (after.getPosition() - pos < pos - before.getPosition()) {
                        found = after;
                    }
                }
            }
            if (found != null && found.isHasData()) {
                if(isLongClick){
                    this.reportClickListener.onReportLongClick(found.getPosition());
                }else{
                    this.reportClickListener.onReportClick(found.getPosition());
                }
            }else {
                if(!entry.isHasData()){
                    return;
                }
                if(isLongClick){
                    this.reportClickListener.onReportLongClick(pos);
                }else{
                    this.reportClickListener.onReportClick(pos);
                }
            }
        }
    }

    /**
     * In float drag mode only the drag handler moves. Otherwise offset+dx strictly inside (0, max)
     * is applied as given, and reaching or passing either end lands exactly on that end. With max
     * 500, offset 490 and dx 30, the viewport moves by 10 to 500.
     */
    private void scrollChart(float dx, int dy) {
        if (isFloatDragMode()) {
            floatDragHandler.dragBy(dx);
        } else {
            // 超出范围时限制在边界内并停止惯性滚动
            float offset = viewport.getScrollOffset();
            if (offset + dx > 0 && offset + dx < viewport.getMaxScrollOffset(chartWidth, 0)) {
                viewport.scrollBy(dx);
            } else if (offset + dx >= viewport.getMaxScrollOffset(chartWidth, 0)) {
                viewport.scrollBy(viewport.getMaxScrollOffset(chartWidth, 0) - offset);
                flinger.stopScroll();
            } else if (offset + dx <= 0) {
                viewport.scrollBy(0 - offset);
                flinger.stopScroll();
            }
        }
        // postInvalidate redraws after either branch and may be called off the UI thread.
        this.postInvalidate();
    }

    /**
     * Any state other than settling (value 2) cancels the running animation; setting the current
     * state again does nothing.
     */
    private void setScrollState(int s) {
        if (s != this.scrollState) {
            this.scrollState = s;
            if (s != 2) {
                this.flinger.stopScroll();
            }

        }
    }

    /**
     * onValueSnapped receives viewport.getCenterPosition for the first data set's entry width once
     * scrolling rests on an entry boundary.
     */
    public interface OnChartViewListener {
        void onChartScrolled(int pos);

        void onValueSnapped(int pos);
    }
}
