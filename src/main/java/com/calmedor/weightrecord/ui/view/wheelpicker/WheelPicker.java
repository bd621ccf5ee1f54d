/*
 * scrollY is the single measure of where the wheel stands; selectedPosition is derived from it by
 * rounding to the nearest item, and reportedPosition remembers what the listener last heard so
 * only real changes are reported. A drag moves scrollY directly; a release, a tap on another row
 * or an animated set hands the motion to the OverScroller, whose steps are applied in
 * computeScroll. computeScroll runs both from drawing and from a posted frame callback until
 * settle finds the wheel exactly on an item. itemHeight is 0 until onSizeChanged, so touch
 * handling and animated moves need the view to be laid out first.
 */
package com.calmedor.weightrecord.ui.view.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. The item at the centre, between the two indicator lines, is the
 * selected one. Dragging and flinging scroll the wheel, which always comes to rest on an item and
 * then reports it to the OnItemSelectedListener. Setting the position from code moves the wheel
 * without a report, unless the move is animated, which settles like a user scroll.
 */
public class WheelPicker extends View {

    /**
     * Passed to onScrollStateChanged and returned by getScrollState.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List<?> data = new ArrayList<>();
    /**
     * Rows shown in the default height and used to divide the real height into rows; kept odd by
     * setVisibleItemCount.
     */
    private int visibleItemCount = 5;
    /**
     * During a scroll, the item nearest the centre; at rest, the item the wheel sits on.
     */
    private int selectedPosition;
    /**
     * Last position given to onItemSelected; moves made from code overwrite it so they produce no
     * report.
     */
    private int reportedPosition;
    // Distance of the wheel from item 0, in pixels; item i is centred when scrollY = i * itemHeight.
    private int scrollY;
    /**
     * Content height divided by visibleItemCount; 0 until onSizeChanged runs.
     */
    private int itemHeight;
    private int scrollState = SCROLL_STATE_IDLE;

    private int textColor = 0xFF999999;
    private int selectedTextColor = 0xFF333333;
    private int indicatorColor = 0xFFE5E5E5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint();

    /**
     * Its Y runs in the same pixels as scrollY, so computeScroll copies it across directly.
     */
    private final OverScroller scroller;
    /**
     * Obtained at the first event of a gesture and recycled at UP or CANCEL.
     */
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float downY;
    private float lastY;
    /**
     * downY is where the gesture began, for the slop test; lastY is the finger position already
     * applied to scrollY; moved turns true once the finger passes the touch slop.
     */
    private boolean moved;

    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Lets a posted frame callback drive computeScroll.
     */
    private final Runnable settleStep = this::computeScroll;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(18));
        indicatorPaint.setStrokeWidth(dp(1));
    }

    /**
     * Returns pixels as a float; callers cast where they need whole pixels.
     */
    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public List<?> getData() {
        return data;
    }

    /**
     * Replaces the items. The selected position is kept when it still exists, else it is clamped.
     */
    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // Stops any settle so it cannot carry on over the new items.
        scroller.forceFinished(true);
        // Clamps the old position into the new list and recentres scrollY: position 7 with a new
        // list of 5 items becomes 4.
        setPosition(selectedPosition);
        // The replacement itself is never reported as a selection change.
        reportedPosition = selectedPosition;
        requestLayout();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, false);
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        // With no items there is nothing to select and the call is ignored.
        if (data.isEmpty()) {
            return;
        }
        position = clamp(position);
        if (animated && itemHeight > 0) {
            scroller.forceFinished(true);
            // Scrolls over 250 ms from wherever the wheel stands; when it finishes, settle reports
            // the new position if it differs from the last reported one.
            scroller.startScroll(0, scrollY, 0, position * itemHeight - scrollY, 250);
            setScrollState(SCROLL_STATE_SETTLING);
            postSettleStep();
        } else {
            scroller.forceFinished(true);
            setPosition(position);
            // A move without animation is recorded as already reported, so no listener call
            // follows.
            reportedPosition = position;
            setScrollState(SCROLL_STATE_IDLE);
            invalidate();
        }
    }

    public void setCurrentItemPosition(int position, boolean animated) {
        setSelectedItemPosition(position, animated);
    }

    public void selectItem(int position, boolean animated) {
        setSelectedItemPosition(position, animated);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        // An odd count keeps the selected item in the middle row.
        visibleItemCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
        invalidate();
    }

    /** Text shown for the item at position. */
    protected String getItemText(int position) {
        // String.valueOf turns a null item into the text "null".
        return String.valueOf(data.get(position));
    }

    /** Called when the wheel comes to rest on a position other than the last one it reported. */
    protected void onItemSelected(int oldPosition, int newPosition) {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(newPosition), newPosition);
        }
    }

    /** Called when the scroll state changes between idle, dragging and settling. */
    protected void onScrollStateChanged(int state) {
    }

    public int getScrollState() {
        return scrollState;
    }

    private void setScrollState(int state) {
        // The hook fires only on a real change, so repeated settle steps in the same state stay
        // silent.
        if (scrollState != state) {
            scrollState = state;
            onScrollStateChanged(state);
        }
    }

    private int clamp(int position) {
        // Example with 5 items: 9 gives 4 and -2 gives 0; on an empty list it gives 0, so callers
        // check for empty data first.
        return Math.max(0, Math.min(data.size() - 1, position));
    }

    private void setPosition(int position) {
        selectedPosition = data.isEmpty() ? 0 : clamp(position);
        // An exact multiple of itemHeight, so the item sits centred; before layout this is 0 and
        // onSizeChanged recomputes it.
        scrollY = selectedPosition * itemHeight;
    }

    private int maxScroll() {
        // scrollY of the last item; 0 for an empty or one-item list.
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 44dp per row; with 5 rows at density 2 the default is 440 px plus padding, and
        // resolveSize lets exact or at-most specs override these defaults.
        int defaultHeight = (int) (dp(44) * visibleItemCount) + getPaddingTop() + getPaddingBottom();
        int width = resolveSize((int) dp(120), widthMeasureSpec);
        int height = resolveSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At least 1 so the divisions by itemHeight never divide by zero; example: 440 px of
        // content over 5 rows gives 88.
        itemHeight = Math.max(1, (h - getPaddingTop() - getPaddingBottom()) / visibleItemCount);
        // Text is at most 18dp and at most half a row high.
        textPaint.setTextSize(Math.min(dp(18), itemHeight * 0.5f));
        scroller.forceFinished(true);
        // The old pixel offset no longer matches the new row height, so the wheel is snapped back
        // onto the selected item.
        scrollY = selectedPosition * itemHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight <= 0) {
            return;
        }
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // One row beyond half the window on each side so rows partly in view are drawn too:
        // scrollY 300 with itemHeight 88 is item 3, and with 5 visible rows items 0 to 6 are
        // considered.
        int first = scrollY / itemHeight - visibleItemCount / 2 - 1;
        int last = scrollY / itemHeight + visibleItemCount / 2 + 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so this shift puts the middle of the glyphs on itemCenterY.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = Math.max(0, first); i <= Math.min(data.size() - 1, last); i++) {
            float itemCenterY = centerY + i * itemHeight - scrollY;
            float distance = Math.abs(itemCenterY - centerY);
            // Within half a row of the centre counts as the selected row, so the colour changes at
            // the halfway point of a scroll.
            boolean centred = distance < itemHeight / 2f;
            textPaint.setColor(centred ? selectedTextColor : textColor);
            // Items fade towards the edges of the wheel.
            float fade = Math.max(0f, 1f - distance / (itemHeight * (visibleItemCount / 2f + 0.5f)));
            // Alpha falls from the colour's full alpha at the centre to 30% of it at half the
            // window plus half a row: with 5 rows of 88 px that limit is 264 px, and an item 176
            // px away gets factor 0.3 + 0.7 * 1/3, about 0.53.
            textPaint.setAlpha((int) (Color.alpha(centred ? selectedTextColor : textColor) * (0.3f + 0.7f * fade)));
            canvas.drawText(getItemText(i), centerX, itemCenterY + baselineShift, textPaint);
        }
        indicatorPaint.setColor(indicatorColor);
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), top, getWidth() - getPaddingRight(), top, indicatorPaint);
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, indicatorPaint);
        // Drawn last so the overlay sits above the items and the lines.
        drawOverlay(canvas, centerY, itemHeight);
    }

    /** Lets a subclass draw over the wheel; centerY is the middle of the selected row. */
    protected void drawOverlay(Canvas canvas, float centerY, int rowHeight) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout, with no items or when disabled, the plain View behaviour applies.
        if (!isEnabled() || data.isEmpty() || itemHeight <= 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                moved = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning true for the DOWN is what makes the later events of the gesture arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (moved) {
                    // A finger moving up gives a positive dy and scrolls towards later items.
                    int dy = (int) (lastY - event.getY());
                    // Half an item of give at either end.
                    scrollY = Math.max(-itemHeight / 2, Math.min(maxScroll() + itemHeight / 2, scrollY + dy));
                    // Clamped so the selection stays valid while the wheel is pulled past either
                    // end.
                    selectedPosition = clamp(Math.round(scrollY / (float) itemHeight));
                    invalidate();
                    // Subtracting the whole pixels applied keeps the remainder lost by the int
                    // cast: lastY 100 and a finger at 97.6 give dy 2 and lastY 98, leaving 0.4 for
                    // the next move.
                    lastY -= dy;
                } else {
                    // Before the slop is passed lastY follows the finger, so the scroll starts
                    // from where the finger is when the drag begins.
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is negated because a downward finger lowers scrollY; this
                        // first fling only finds where a free fling within the list would stop.
                        scroller.fling(0, scrollY, 0, -velocity, 0, 0, 0, maxScroll());
                        int target = clamp(Math.round(scroller.getFinalY() / (float) itemHeight));
                        // The second fling is bounded to exactly that item's offset, so it comes
                        // to rest on an item: a free stop at 400 px with rows of 88 rounds to item
                        // 5, at 440 px.
                        scroller.fling(0, scrollY, 0, -velocity, 0, 0, target * itemHeight, target * itemHeight);
                        setScrollState(SCROLL_STATE_SETTLING);
                        postSettleStep();
                    } else {
                        settle();
                    }
                } else {
                    // A tap on a row above or below the centre scrolls that row in.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // Rounds the tap's distance from the centre to whole rows: a tap 100 px below
                    // the centre with rows of 88 gives 1, the next item.
                    int rows = Math.round((event.getY() - centerY) / itemHeight);
                    if (rows != 0) {
                        setSelectedItemPosition(selectedPosition + rows, true);
                    }
                    // Lets click listeners and accessibility services see the tap.
                    performClick();
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (moved) {
                    // A cancelled drag still comes to rest on an item.
                    settle();
                }
                recycleTracker();
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without effect.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Scrolls to the nearest item, or reports the current one when it is already in place. */
    private void settle() {
        int target = clamp(Math.round(scrollY / (float) itemHeight));
        // Pixels still to go to the nearest item; positive means the wheel must move towards later
        // items.
        int distance = target * itemHeight - scrollY;
        if (distance != 0) {
            // When this 200 ms scroll ends, computeScroll calls settle again, which then finds
            // distance 0 and reports.
            scroller.startScroll(0, scrollY, 0, distance, 200);
            setScrollState(SCROLL_STATE_SETTLING);
            postSettleStep();
        } else {
            selectedPosition = target;
            setScrollState(SCROLL_STATE_IDLE);
            reportSelection();
        }
    }

    private void reportSelection() {
        if (selectedPosition != reportedPosition && !data.isEmpty()) {
            int old = reportedPosition;
            // reportedPosition is updated before the callback, and the old value is passed along
            // for the listener.
            reportedPosition = selectedPosition;
            onItemSelected(old, selectedPosition);
        }
    }

    /**
     * The next step of settling, on a frame callback as well as on the next draw: a host that does
     * not draw (Robolectric) never calls computeScroll, and the wheel would never report its item.
     */
    private void postSettleStep() {
        invalidate();
        // At most one settle step is pending at a time.
        removeCallbacks(settleStep);
        postOnAnimation(settleStep);
    }

    @Override
    public void computeScroll() {
        // Once idle, neither drawing nor a leftover settle step changes anything.
        if (scrollState != SCROLL_STATE_SETTLING) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            // The selection follows the animation, so the highlight moves as the wheel passes each
            // row.
            selectedPosition = clamp(Math.round(scrollY / (float) itemHeight));
            postSettleStep();
        } else {
            // The scroller has finished; settle snaps any remaining offset or reports the item.
            settle();
            invalidate();
        }
    }
}
