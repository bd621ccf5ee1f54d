/*
 * Adds touch handling to the base chart. A drag past the touch slop moves the shared scroll
 * offset, and on release the chart either flings with an OverScroller or snaps to the nearest item
 * boundary. A slow tap, or a hold of 500 ms, is turned into an entry index and reported to
 * OnReportClickListener. In float drag mode, drags move a separate ScrollOffset that the marker
 * renderer reads instead, and on release its highlighted position becomes the click index.
 * FlingRunner reposts itself each animation frame and feeds deltas into scrollContent, which
 * clamps the offset to [0, max].
 */
package com.calmedor.weightrecord.ui.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.VelocityTrackerCompat;
import androidx.core.view.ViewCompat;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.view.chart.datasets.Entry;
import com.calmedor.weightrecord.ui.view.chart.datasets.EntryDataSet;
import com.calmedor.weightrecord.ui.view.chart.gesture.ScrollOffset;
import com.calmedor.weightrecord.ui.view.chart.line.LineChartRenderer;
import com.calmedor.weightrecord.ui.view.chart.line.MarkerRenderer;
import com.calmedor.weightrecord.ui.view.chart.gesture.GestureTouchListener;

public class ChartView extends ChartBaseView
{
  public static final int SCROLL_STATE_IDLE = 0;
  /** Notify when the last scroll gesture was a drag. */
  public static final int SCROLL_STATE_DRAGGING = 1;
  /** Notify when the last scroll gesture was a fling. */
  public static final int SCROLL_STATE_SETTLING = 2;
  private static final int INVALID_POINTER_ID = -1;
  /**
   * Quintic ease-out, f(t) = (t - 1)^5 + 1: f(0) = 0, f(1) = 1, and f(0.5) = 0.96875, so most of
   * the distance is covered early.
   */
  static final Interpolator SCROLL_INTERPOLATOR = new Interpolator()
  {
    @Override
    public float getInterpolation(float t)
    {
      t -= 1.0f;
      return t * t * t * t * t + 1.0f;
    }
  };
  /**
   * Delay in milliseconds between ACTION_DOWN and the long-press callback.
   */
  private final int longPressTimeout = 500;
  private final FlingRunner flingRunner = new FlingRunner();
  private VelocityTracker velocityTracker;
  /**
   * Touch/gesture listening
   **/
  private float lastTouchY;
  private float downTouchX;
  private float lastTouchX;
  private int touchSlop;
  private int minFlingVelocity;
  private int maxFlingVelocity;
  private ScrollOffset dragHelper;
  /**
   * IDLE after a touch down, DRAGGING once the slop is passed, SETTLING while a fling or snap
   * runs.
   */
  private int scrollState = SCROLL_STATE_IDLE;
  private int activePointerId = INVALID_POINTER_ID;
  private OnChartViewListener onChartViewListener;
  private OnReportClickListener reportClickListener;

  /**
   * 拖动模式
   */
  protected boolean floatDragMode = false;

  /**
   * Posted on each touch down and removed on up, cancel or a reported click. It reports a long
   * click at the last recorded touch position.
   */
  private Runnable longPressRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      onChartClick(lastTouchX, lastTouchY, true);
    }
  };

  public ChartView(Context context)
  {
    super(context);
  }

  public ChartView(Context context, @Nullable AttributeSet attrs)
  {
    super(context, attrs);
  }

  public ChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  private void onChartClick(float x, float y, boolean isLongClick)
  {
    if (chartData == null || chartData.getEntries() == null
        || chartData.getEntries().size() == 0)
    {
      return;
    }
    // Taps whose y is greater than the chart's getYMax() are ignored.
    if (y > chartData.getYMax())
    {
      return;
    }
    // Removing the pending long press here keeps one touch from being reported as both a click and
    // a long click.
    UiManager.getInstance().getHandler().removeCallbacks(longPressRunnable);
    if (reportClickListener == null)
    {
      return;
    }
    // A finger that moved more than 10 dp from where it went down is treated as a drag, not a
    // click.
    if (Math.abs(downTouchX - lastTouchX) > DensityUtils.dp2px(getContext(), 10))
    {
      return;
    }
    EntryDataSet<Entry> dataSet1 = chartData.getEntries().get(0);

    float width = dataSet1.getItemWidth();
    float x1 = dataSet1.getLeftOffset();
    // With a left margin, the margin is subtracted and half an item added, so a tap within half an
    // item of a point maps to that point. For example, width 40, margin 20, offset 0 and x 50 give
    // 50 - 20 + 20 = 50, which is index 1.
    if (dataSet1.getLeftOffset() > 0)
    {
      x1 = scrollOffset.getOffset() + x - dataSet1.getLeftOffset()
          + dataSet1.getItemWidth() / 2;
    }
    else
    {
      x1 = scrollOffset.getOffset() + x;
    }
    int index = (int) (x1 / width);
    Entry entry = dataSet1.getEntryAt(index);
    if (entry == null)
    {
      return;
    }

    // 点击位置无数据时，取距离最近的相邻点
    if (!entry.isHasData())
    {
      Entry left = dataSet1.getPreviousEntry(index);
      Entry right = dataSet1.getNextEntry(index);
      // Left is the default. Right replaces it only when strictly closer. For example, index 5
      // with neighbours at 3 and 7 picks 3.
      Entry use = null;
      if (left != null)
      {
        use = left;
      }
      if (right != null)
      {
        if (left != null)
        {
          if (right.getPosition() - index < index - left.getPosition())
          {
            use = right;
          }
        }
        else
        {
          use = right;
        }
      }
      if (use != null && use.isHasData())
      {
        if (isLongClick)
        {
          reportClickListener.onItemLongClick(use.getPosition());
        }
        else
        {
          reportClickListener.onItemClick(use.getPosition());
        }
        return;
      }
    }
    // If no neighbour with data was found either, the tap is not reported.
    if (!entry.isHasData())
    {
      return;
    }

    if (isLongClick)
    {
      reportClickListener.onItemLongClick(index);
    }
    else
    {
      reportClickListener.onItemClick(index);
    }
  }

  /**
   * 滚动
   */
  private void scrollContent(float offsetX, int offsetY)
  {
    // In drag mode the delta moves only dragHelper and the chart offset stays where it is.
    if (isFloatDragMode())
    {
      dragHelper.scrollBy(offsetX);
    }
    else
    {
      float offset = scrollOffset.getOffset();
      float scrollOffset = offset + offsetX;
      // A target strictly inside (0, max) gets the delta as given. At or past max it scrolls
      // exactly to max, and below 0 it scrolls back to 0; both edge cases also stop a running
      // fling. For example, offset 900, max 920 and dx 50 scroll by 20.
      if (scrollOffset > 0 && scrollOffset < this.scrollOffset.getMaxX(xAnimation, 0))
      {
        this.scrollOffset.scrollBy(offsetX);
      }
      else if (scrollOffset >= this.scrollOffset.getMaxX(xAnimation, 0))
      {
        this.scrollOffset.scrollBy(this.scrollOffset.getMaxX(xAnimation, 0) - offset);
        flingRunner.stopFling();
      }
      else if (scrollOffset < 0)
      {
        this.scrollOffset.scrollBy(-offset);
        flingRunner.stopFling();
      }
    }
    postInvalidate();
  }

  /**
   * 点击滑动事件处理
   */
  private void releaseTouch()
  {
    // Runs on both up and cancel. It empties the velocity tracker, ends drag mode and commits the
    // marker's highlighted index, and cancels any pending long press.
    if (velocityTracker != null)
    {
      velocityTracker.clear();
    }

    if (floatDragMode)
    {
      setClickIndex(selectionRenderer.getHighlightPosition());
      floatDragMode = false;
      dragHelper.setOffset(0);
    }
    UiManager.getInstance().getHandler().removeCallbacks(longPressRunnable);
  }

  /**
   * Moving to any state other than SETTLING stops a running fling, so a new touch down halts the
   * scroll.
   */
  private void setScrollState(int scrollState)
  {
    if (scrollState == this.scrollState)
    {
      return;
    }
    this.scrollState = scrollState;
    if (scrollState != SCROLL_STATE_SETTLING)
    {
      flingRunner.stopFling();
    }
  }

  @Override
  protected void init()
  {
    // Called from the base constructors. dragHelper must exist before MarkerRenderer receives it,
    // and both renderers share scrollOffset.
    super.init();
    dragHelper = new ScrollOffset();
    renderer = new LineChartRenderer(scrollOffset, this);
    selectionRenderer = new MarkerRenderer(scrollOffset, this, dragHelper);
    overscrollEffect = new GestureTouchListener(getContext());
    ViewConfiguration vc = ViewConfiguration.get(getContext());
    touchSlop = vc.getScaledTouchSlop();
    minFlingVelocity = vc.getScaledMinimumFlingVelocity();
    maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
  }

  public float getCurrVelocity()
  {
    if (flingRunner == null)
    {
      return 0f;
    }
    return flingRunner.getVelocity();
  }

  public OnChartViewListener getOnChartViewListener()
  {
    return onChartViewListener;
  }

  public OnReportClickListener getOnReportClick()
  {
    return reportClickListener;
  }

  public boolean isFloatDragMode()
  {
    return floatDragMode;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
  }

  @Override
  public boolean onTouchEvent(MotionEvent e)
  {
    boolean eventAddedToVelocityTracker = false;
    if (velocityTracker == null)
    {
      velocityTracker = VelocityTracker.obtain();
    }
    final int action = MotionEventCompat.getActionMasked(e);
    final int actionIndex = MotionEventCompat.getActionIndex(e);
    // A copy is fed to the velocity tracker and recycled at the end. On UP it is added before the
    // velocity is computed, and on every other action after the switch.
    MotionEvent vtEv = MotionEvent.obtain(e);
    switch (action)
    {
      case MotionEvent.ACTION_DOWN:
        // A touch down stops any fling (IDLE), clears the selection and restarts the long-press
        // timer.
        setScrollState(SCROLL_STATE_IDLE);
        activePointerId = e.getPointerId(0);
        lastTouchX = e.getX();
        lastTouchY = e.getY();
        downTouchX = e.getX();
        setClickIndex(-1);
        UiManager.getInstance().getHandler().removeCallbacks(longPressRunnable);
        UiManager.getInstance().getHandler().postDelayed(longPressRunnable, longPressTimeout);
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        activePointerId = e.getPointerId(actionIndex);
        lastTouchX = e.getX(actionIndex);
        lastTouchY = e.getY(actionIndex);
        break;
      case MotionEvent.ACTION_MOVE:
        final int activePointerIndex = e.findPointerIndex(activePointerId);
        if (activePointerIndex < 0)
        {
          return false;
        }
        final float x = e.getX(activePointerIndex);
        float dx = lastTouchX - x;
        // The slop is subtracted from the first move, so scrolling starts at the slop boundary
        // without a jump. For example, slop 8 and dx 12 scroll by 4.
        if (scrollState != SCROLL_STATE_DRAGGING)
        {
          boolean startScroll = false;
          if (Math.abs(dx) > touchSlop)
          {
            if (dx > 0)
            {
              dx -= touchSlop;
            }
            else
            {
              dx += touchSlop;
            }
            startScroll = true;
          }
          if (startScroll)
          {
            setScrollState(SCROLL_STATE_DRAGGING);
          }
        }

        // lastTouchX is only updated while dragging, so small moves add up until they exceed the
        // slop.
        if (scrollState == SCROLL_STATE_DRAGGING)
        {
          lastTouchX = x;
          lastTouchY = e.getY(activePointerIndex);
          scrollContent(dx, 0);
        }
        break;

      case MotionEvent.ACTION_CANCEL:
        releaseTouch();
        break;
      case MotionEvent.ACTION_UP:
        velocityTracker.addMovement(vtEv);
        eventAddedToVelocityTracker = true;
        // Velocity is measured in pixels per second and capped at maxFlingVelocity. It is negated
        // to match dx = last - x, so a leftward swipe increases the offset.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        float vel = -VelocityTrackerCompat.getXVelocity(velocityTracker, activePointerId);
        // A release slower than 500 px/s may count as a tap; onChartClick still applies its 10 dp
        // movement check.
        if (Math.abs(vel) < 500 && reportClickListener != null)
        {
          onChartClick(vtEv.getX(), vtEv.getY(), false);
        }

        if (!isFloatDragMode())
        {
          // Below the system minimum fling speed the chart snaps to a cell instead of flinging.
          if (Math.abs(vel) < minFlingVelocity)
          {
            vel = 0;
          }
          else
          {
            vel = Math.max(-maxFlingVelocity, Math.min(vel, maxFlingVelocity));
          }
          if (vel != 0)
          {
            flingRunner.fling((int) vel);
          }
          else
          {
            flingRunner.snapToCell();
          }
        }

        releaseTouch();
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // If the tracked finger lifts, tracking moves to the other remaining pointer (index 0 or
        // 1). Its x is rounded to the nearest pixel.
        if (e.getPointerId(actionIndex) == activePointerId)
        {
          // Pick a new pointer to pick up the slack.
          final int newIndex = actionIndex == 0 ? 1 : 0;
          activePointerId = e.getPointerId(newIndex);
          lastTouchX = (int) (e.getX(newIndex) + 0.5f);
        }
        break;
    }
    if (!eventAddedToVelocityTracker)
    {
      velocityTracker.addMovement(vtEv);
    }
    vtEv.recycle();
    return true;
  }

  public void setIsFloatDragMode(boolean mIsFloatDragMode)
  {
    this.floatDragMode = mIsFloatDragMode;
  }

  public void setOnChartViewListener(OnChartViewListener listener)
  {
    this.onChartViewListener = listener;
  }

  public void setOnReportClick(OnReportClickListener mOnReportClick)
  {
    this.reportClickListener = mOnReportClick;
  }

  public void setRangeChangeListener(LineChartRenderer.RangeChangeListener changeListener)
  {
    // Only takes effect while the renderer is a LineChartRenderer, which init assigns.
    if (renderer != null && renderer instanceof LineChartRenderer)
    {
      ((LineChartRenderer) renderer).setRangeChangeListener(changeListener);
    }
  }

  public interface OnChartViewListener
  {
    /**
     * snapToCell calls this with the start index once the offset already sits on an item boundary.
     */
    void onIndexChanged(int index);

    void onIndexSettled(int index);
  }

  /**
   * 滚动处理
   */
  private class FlingRunner implements Runnable
  {
    /**
     * The scroller always starts at 0, so the change in x between frames is the delta passed to
     * scrollContent.
     */
    private int lastX = 0;
    private boolean running = false;
    /**
     * A scheduleRun made during run() only sets this flag; endRun then posts the next frame, so at
     * most one frame is queued.
     */
    private boolean pendingRun = false;
    private OverScroller scroller = new OverScroller(getContext(), SCROLL_INTERPOLATOR);

    public FlingRunner()
    {
    }

    private void beginRun()
    {
      pendingRun = false;
      running = true;
    }

    private void endRun()
    {
      running = false;
      if (pendingRun)
      {
        scheduleRun();
      }
    }

    public void fling(int velocityX)
    {
      lastX = 0;
      setScrollState(SCROLL_STATE_SETTLING);
      // The bounds are unlimited; scrollContent clamps the offset at the edges and stops the fling
      // there.
      scroller.fling(0, 0, velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE,
          Integer.MAX_VALUE);
      scheduleRun();
    }

    public float getVelocity()
    {
      return scroller.getCurrVelocity();
    }

    void scheduleRun()
    {
      if (running)
      {
        pendingRun = true;
        return;
      }
      // Removing before posting keeps only one pending frame callback.
      removeCallbacks(this);
      ViewCompat.postOnAnimation(ChartView.this, this);
    }

    public void snapToCell()
    {
      if (chartData == null || chartData.getEntries() == null
          || chartData.getEntries().size() == 0)
      {
        return;
      }
      float scrollOff = scrollOffset.getOffset();
      float dotWidth = chartData.getEntries().get(0).getItemWidth();
      // The remainder is truncated to an int. If it is between 1 and width - 1, a 200 ms scroll
      // moves to the nearer boundary. For example, with width 40, an offset of 130 (remainder 10)
      // goes back to 120, and 150 (remainder 30) goes forward to 160. A remainder of exactly half
      // the width goes back.
      int dx = ((int) (scrollOff % dotWidth));
      if (dx >= 1 && dx <= (dotWidth - 1))
      {
        lastX = 0;
        setScrollState(SCROLL_STATE_SETTLING);
        if (dx > (dotWidth / 2))
        {
          scroller.startScroll(0, 0, (int) (dotWidth - dx), 0, 200);
        }
        else
        {
          scroller.startScroll(0, 0, -dx, 0, 200);
        }
        scheduleRun();
      }
      else if (onChartViewListener != null)
      {
        onChartViewListener.onIndexChanged(
            scrollOffset.computeStartIndex(xAnimation, dotWidth));
      }
    }

    public void stopFling()
    {
      // Removes the queued frame and stops the scroller.
      removeCallbacks(this);
      scroller.abortAnimation();
    }

    @Override
    public void run()
    {
      beginRun();
      final OverScroller scroller = this.scroller;
      // Each frame applies the change since the last frame. When the fling ends, snapToCell aligns
      // the offset, and a following snapToCell on an aligned offset reports the index.
      if (scroller.computeScrollOffset())
      {
        final int x = scroller.getCurrX();
        final int dx = x - lastX;
        lastX = x;
        scrollContent(dx, 0);
        scheduleRun();
      }
      else
      {
        snapToCell();
      }
      endRun();
    }
  }
}
