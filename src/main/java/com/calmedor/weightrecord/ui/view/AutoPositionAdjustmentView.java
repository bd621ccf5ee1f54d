/*
 * Shows a horizontal list that snaps one page at a time and tells a PositionAdjustmentListener
 * which position it settled on. It also turns taps and long presses on a strip of seven equal
 * columns into column numbers 1 to 7, which go to PageIndexManager. The constructor attaches a
 * PagerSnapHelper and the scroll listener. bindAdapter must then run so item count and widths are
 * known. Each onDraw rebuilds the seven hit rectangles that onTouchEvent tests against.
 * currentPosition is written both when scrolling settles and by scrollToLast.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.PageIndexManager;
import com.calmedor.weightrecord.ui.base.UiManager;

public class AutoPositionAdjustmentView extends RecyclerView {
    private LinearLayoutManager layoutManager;
    private int itemCount = 0;
    private Context context;
    private int scrollRange;
    private int horizontalMarginDp = 15;
    private PositionAdjustmentListener positionListener;
    private int currentPosition;
    private int unusedInt;
    Handler handler;
    private int itemWidth;
    private int initialOffset;
    private AutoPositionAdjustmentView selfView;
    private androidx.recyclerview.widget.PagerSnapHelper snapHelper;
    /**
     * Seven hit rectangles in view coordinates; they stay null until the first onDraw, so touches
     * before then report nothing.
     */
    private RectF[] itemBounds;
    private int itemWidthDp = 32;
    private int contentWidth;
    private int contentHeight;
    private Adapter adapter;

    /**
     * Deltas from the most recent onScrolled call, read when a drag begins.
     */
    int scrollDx, scrollDy;

    private float downX = 0,downY = 0;
    /**
     * Only type 1 reports column taps; other values make reportClickedItem do nothing after
     * hit-testing.
     */
    private int adjustType = 1;
    /**
     * Milliseconds a finger must stay down, within touchSlop pixels, before a long press is
     * reported.
     */
    private final int longPressDelay = 800;
    private final int touchSlop = 10;
    /**
     * Set by the delayed long-press task so the following ACTION_UP does not also report a plain
     * click.
     */
    private boolean longPressFired = false;

    public AutoPositionAdjustmentView(Context context) {
        this(context, null);
    }

    /**
     * A column counts only if both the down point and the up point lie inside the same rectangle;
     * otherwise clickedPosition stays -1 and -1 is passed on. Indices are 1-based, so
     * itemBounds[2] yields 3. The rectangles do not overlap, so at most one test matches. Long
     * presses call notifyIndexReset and short taps call notifyIndexSelected; both log the same
     * analytics event first.
     */
    private void reportClickedItem(float downX, float downY, float upX, float upY, boolean longClick) {
        if (itemBounds == null) {
            return;
        }
        int clickedPosition = -1;
        if (itemBounds[0].contains(downX, downY) && itemBounds[0].contains(upX, upY)) {
            clickedPosition = 1;
        }

        if (itemBounds[1].contains(downX, downY) && itemBounds[1].contains(upX, upY)) {
            clickedPosition = 2;
        }

        if (itemBounds[2].contains(downX, downY) && itemBounds[2].contains(upX, upY)) {
            clickedPosition = 3;
        }

        if (itemBounds[3].contains(downX, downY) && itemBounds[3].contains(upX, upY)) {
            clickedPosition = 4;
        }

        if (itemBounds[4].contains(downX, downY) && itemBounds[4].contains(upX, upY)) {
            clickedPosition = 5;
        }

        if (itemBounds[5].contains(downX, downY) && itemBounds[5].contains(upX, upY)) {
            clickedPosition = 6;
        }

        if (itemBounds[6].contains(downX, downY) && itemBounds[6].contains(upX, upY)) {
            clickedPosition = 7;
        }

        if (adjustType == 1) {
            AnalyticsHelper.onEvent("c_home_strip");
            if (longClick) {
                PageIndexManager.getInstance().notifyIndexReset(clickedPosition);
            } else {
                PageIndexManager.getInstance().notifyIndexSelected(clickedPosition);
            }
        }
    }

    public void scrollToLast() {
        // Posting defers the scroll to a later turn of the main loop. itemCount comes from
        // computeLayoutMetrics; with no adapter bound it is 0, and the target becomes -1.
        UiManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                scrollToPosition(itemCount - 1);
                currentPosition = itemCount - 1;
            }
        });
    }

    /**
     * 初始化滚动监听器
     */
    public void initScrollListener() {
        // Uses setOnScrollListener, which replaces any listener set earlier through the same call
        // rather than adding another.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (layoutManager == null) {
                    return;
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 停止滚动

                    /**
                     * 滚动停止时查找最后一个可见的view
                     */
                    int pos = layoutManager.findLastVisibleItemPosition();
                    String posStr = "position:" + pos;
                    // When the first two items are both visible at the start of the list, the last
                    // visible one would be 1; this maps that case back to 0.
                    if (pos == 1 && layoutManager.findFirstVisibleItemPosition() == 0) {
                        pos = 0;
                    }
                    if (positionListener != null && pos >= 0) {
                        // currentPosition is updated whenever a listener exists, even if the check
                        // below skips the callback.
                        currentPosition = pos;
                        View targetView = layoutManager.findViewByPosition(pos);
                        // The listener fires only if the settled item's left edge is within 100 dp
                        // of the list's left edge.
                        if (targetView != null && targetView.getLeft() < ViewUtil.dpToPx(100)) {
                            positionListener.onPositionSelected(pos);
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { // 拖拽
                    snapHelper.findTargetSnapPosition(layoutManager, scrollDx, scrollDy);
                    int dx = scrollDx;
                    if (positionListener != null) {
                        // Fires once when a drag starts, not for every move.
                        positionListener.onDragging();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollDx = dx;
                scrollDy = dy;
            }
        });
    }

    /**
     * 当前选中的是哪个view
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Content size is the view size minus padding. It is recomputed on every draw, so the hit
        // rectangles follow any resize.
        contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        computeItemBounds();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every branch falls through to super.onTouchEvent, so scrolling and snapping still
        // receive the event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                longPressFired = false;

                // Schedules a long press 800 ms after touch-down. The runnable reports with the
                // down point as both ends, so it resolves to the column under the finger.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        longPressFired = true;
                        reportClickedItem(downX, downY, downX, downY, true);
                    }
                }, longPressDelay);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = (int) event.getX() - downX;
                float dy = (int) event.getY() - downY;
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    // Moving more than 10 px on either axis clears everything queued on this
                    // handler, which cancels the pending long press.
                    handler.removeCallbacksAndMessages(null);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                float upX = event.getX();
                float upY = event.getY();
                // Clears the pending long press, so a release before 800 ms is reported only as a
                // click.
                handler.removeCallbacksAndMessages(null);
                if (!longPressFired) {
                    reportClickedItem(downX, downY, upX, upY, false);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacksAndMessages(null);
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // The cast means any layout manager that is not a LinearLayoutManager throws
        // ClassCastException here; null passes through.
        layoutManager = (LinearLayoutManager) layout;
    }

    public void setOnPositionAdjustmentListener(PositionAdjustmentListener listener) {
        positionListener = listener;
    }

    public static class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
        /**
         * Milliseconds per density-independent pixel; lower values scroll faster.
         */
        private float scrollSpeed = 0.35f;

        private Context context;

        public ScrollSpeedLinearLayoutManger(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // The value is milliseconds per pixel. At density 2 it is 0.175 ms, so a 1000
                    // px scroll takes about 175 ms.
                    return scrollSpeed / displayMetrics.density;
                }

                @Override
                public PointF computeScrollVectorForPosition(int target) {
                    return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(target);
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

    public void setType(int type) {
        adjustType = type;
    }

    public void bindAdapter(Adapter adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
        // computeLayoutMetrics returns early when adapter is null, so the adapter must be stored
        // before this call.
        computeLayoutMetrics();
    }

    public AutoPositionAdjustmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPositionAdjustmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // A Handler built with no arguments uses the looper of the constructing thread, which is
        // normally the UI thread for a view.
        handler = new Handler();
        snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
        initScrollListener();
    }

    public void computeItemBounds() {
        itemBounds = new RectF[7];
        // The strip is split into seven equal slots between two side margins, and a fixed-width
        // rectangle is centred in each slot. If dpToPx(15) is 45 and dpToPx(32) is 96, a content
        // width of 1080 gives slots of (1080 - 90) / 7 = 141 px and an offset of (141 - 96) / 2 =
        // 22. Slot 0 then spans 67 to 163 px.
        int contentLeft = ViewUtil.dpToPx(horizontalMarginDp);
        int top = ViewUtil.dpToPx(0);
        int bottom = contentHeight - top;
        int realitemWidth = ViewUtil.dpToPx(itemWidthDp);
        int width = (contentWidth - 2 * contentLeft) / 7;
        int offset = (width - realitemWidth) / 2;
        for (int i = 0; i < itemBounds.length; i++) {
            int left = contentLeft + offset + (i * width);
            // Each rectangle covers the full content height, so only the x position decides the
            // hit.
            itemBounds[i] = new RectF(left, top, left + realitemWidth, bottom);
        }
    }

    public void computeLayoutMetrics() {
        if (adapter == null) {
            return;
        }
        itemCount = adapter.getItemCount();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display d = windowManager.getDefaultDisplay();
        d.getMetrics(dm);
        // Each item is the screen width minus 32 dp. If that is 1080 - 96 = 984 px, five items
        // give scrollRange 4920 and initialOffset -492.
        int itemMaxWidth = dm.widthPixels - ViewUtil.dpToPx(32);
        itemWidth = itemMaxWidth;
        scrollRange = itemCount * itemMaxWidth;
        initialOffset = -itemMaxWidth / 2;
    }

    /**
     * onPositionSelected receives the settled position after the list goes idle, and onDragging is
     * called when a user drag begins.
     */
    public interface PositionAdjustmentListener {
        void onPositionSelected(int pos);

        void onDragging();

        void onPositionChanged(int oldPos, int newPos);
    }
}
