/*
 * A custom View that holds the chart data, one horizontal scroll offset, three animation helpers
 * and the selected index, and draws through a renderer and then a marker renderer that a subclass
 * creates. setChartData sets the scroll limit from the data set that can scroll furthest.
 * getIndexAt and scrollToIndex convert between that offset and an entry index using the data set's
 * item width.
 */
package com.calmedor.weightrecord.ui.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.ui.view.chart.datasets.ChartData;
import com.calmedor.weightrecord.ui.view.chart.datasets.Entry;
import com.calmedor.weightrecord.ui.view.chart.datasets.EntryDataSet;
import com.calmedor.weightrecord.ui.view.chart.gesture.ChartScroller;
import com.calmedor.weightrecord.ui.view.chart.gesture.GestureTouchListener;
import com.calmedor.weightrecord.ui.view.chart.line.ChartRenderer;
import com.calmedor.weightrecord.ui.view.chart.line.MarkerRenderer;

import java.util.List;

public class ChartBaseView extends View
{
  protected ChartRenderer renderer;
  protected MarkerRenderer selectionRenderer;
  protected GestureTouchListener overscrollEffect;
  protected ChartData<EntryDataSet<Entry>> chartData;
  /**
   * Created with the field, so it already exists when the constructors call init(); a subclass can
   * hand the same instance to its renderers.
   */
  protected ChartScroller scrollOffset = new ChartScroller();
  /**
   * 动画效果
   */
  protected ProgressAnimation dotAnimation;
  protected ViewAnimation viewAnimation;
  protected OffsetAnimation xAnimation;

  /**
   * -1 means nothing is selected; setChartData puts it back to -1.
   */
  protected int clickIndex = -1;

  public ChartBaseView(Context context)
  {
    super(context);
    init();
  }

  public ChartBaseView(Context context, @Nullable AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public ChartBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Index = (offset - gap/2) / gap + itemCount, truncated and capped at the last entry. For
   * example, gap 40, offset 100 and itemCount 7 give 80/40 + 7 = 9, unless the set has fewer than
   * 10 entries.
   */
  public int getIndexAt(EntryDataSet data)
  {
    float dotGap = data.getItemWidth();
    return (int) Math.min(
        (scrollOffset.getOffset() - dotGap / 2) / dotGap + chartData.getItemCount(),
        data.getEntryCount() - 1);
  }

  protected void init()
  {
    // Makes sure onDraw is called for this view; the view is then rendered on a software layer.
    setWillNotDraw(false);
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    dotAnimation = new ProgressAnimation();
    viewAnimation = new ViewAnimation();
    xAnimation = new OffsetAnimation();
  }

  public void scrollToIndex(int position, EntryDataSet data)
  {
    if (scrollOffset == null)
    {
      return;
    }
    // The delta is the target offset (position * gap) minus the current offset. It is raised so
    // the result is not below 0, then capped by getMaxX. For example, gap 40, position 5 and
    // offset 60 give a delta of +140.
    float dotGap = data.getItemWidth();
    float offset = (position * dotGap) - scrollOffset.getOffset();
    if (offset + scrollOffset.getOffset() < 0)
    {
      offset = -scrollOffset.getOffset();
    }
    scrollOffset.scrollBy(Math.min(offset,
        scrollOffset.getMaxX(xAnimation, dotGap)));
  }

  public ChartData getChartData()
  {
    return chartData;
  }

  public int getClickIndex()
  {
    return clickIndex;
  }

  public ViewAnimation getViewAnimation()
  {
    return viewAnimation;
  }

  public ProgressAnimation getViewDotAnimation()
  {
    return dotAnimation;
  }

  public OffsetAnimation getViewXAnimation()
  {
    return xAnimation;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // The renderer is null until a subclass's init assigns it. The selection renderer is drawn
    // after the line renderer, so the marker sits on top.
    if (renderer == null)
    {
      return;
    }
    renderer.draw(canvas);
    selectionRenderer.draw(canvas);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public boolean onTouchEvent(MotionEvent e)
  {
    return super.onTouchEvent(e);
  }

  /**
   * The click index and maximum scroll are reset before the empty check, so empty data leaves the
   * chart unscrollable. Each set can scroll itemWidth * (entryCount - itemCount). For example, 40
   * * (30 - 7) = 920. The largest value wins and brings its left offset with it. A set with fewer
   * entries than itemCount gives a negative value and never wins.
   */
  public void setChartData(ChartData data)
  {
    if (scrollOffset == null)
    {
      return;
    }
    this.chartData = data;
    List<EntryDataSet<Entry>> dataSets = data.getEntries();
    clickIndex = -1;
    scrollOffset.setMaxX(0);
    if (dataSets == null || dataSets.size() == 0)
    {
      return;
    }
    for (int i = 0; i < dataSets.size(); i++)
    {
      EntryDataSet<Entry> dataSet = dataSets.get(i);
      float maxX = dataSet.getItemWidth() * (dataSet.getEntryCount() - data.getItemCount());
      if (maxX > scrollOffset.getMaxX(xAnimation, 0))
      {
        scrollOffset.setMaxX(maxX);
        scrollOffset.setLeftOffset(dataSet.getLeftOffset());
      }
    }
  }

  /**
   * Uses postInvalidate, so this can be called off the UI thread.
   */
  public void setClickIndex(int clickIndex)
  {
    this.clickIndex = clickIndex;
    postInvalidate();
  }

  @Override
  public void computeScroll()
  {
  }
}
