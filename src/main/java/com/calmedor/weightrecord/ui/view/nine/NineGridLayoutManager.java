/*
 * A RecyclerView layout manager that places items in a fixed, non-scrolling grid of spanCount
 * columns. onMeasure works out square cells from the given width and sets an exact height for the
 * rows needed. onLayoutChildren scraps the attached views, calculateRects fills one cached Rect
 * per position, and layoutItems binds, measures and places each view exactly in its Rect.
 * onMeasure overwrites the single-item size with the grid cell width, so values from
 * setSingleItemSize last only until the next measure.
 */
package com.calmedor.weightrecord.ui.view.nine;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NineGridLayoutManager extends RecyclerView.LayoutManager {

  public static final int TYPE_ITEM = 1;
  public static final int TYPE_GRID = 1 << 2;

  private int spanCount = 3;
  private int maxCount = 9;
  private int spacing; // fixed space

  private int itemWidth;
  private int itemHeight;

  private int singleItemWidth; // item width if only one photo
  private int singleItemHeight; // item height if only one photo

  /**
   * One Rect per adapter position, created on first use and then reset in place on each layout.
   */
  private LazyCache<Rect> itemRects;

  public NineGridLayoutManager(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();

    // Defaults of 3dp spacing and 180dp single-item size, converted to pixels.
    this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
    this.singleItemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, metrics);
    this.singleItemHeight= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, metrics);

    itemRects = new LazyCache<>(new LazyCache.Factory<Rect>() {
      @Override public Rect get() {
        return new Rect();
      }
    });
  }

  public int getSpacing() {
    return spacing;
  }

  public int getItemWidth() {
    return itemWidth;
  }

  public int getSpanCount() {
    return spanCount;
  }

  public void setSingleItemSize(int width, int height) {
    this.singleItemWidth = width;
    this.singleItemHeight = height;
  }

  public void setSpanCount(int spanCount) {
    this.spanCount = spanCount;
  }

  @Override public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
        RecyclerView.LayoutParams.WRAP_CONTENT);
  }

  /**
   * Auto-measure is off, so RecyclerView calls this class's onMeasure, which sets the exact
   * height.
   */
  @Override public boolean isAutoMeasureEnabled() {
    return false;
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    super.onLayoutChildren(recycler, state);
    // The pre-layout pass is skipped, so no predictive item animations are laid out.
    if (state.isPreLayout()) {
      return;
    }
    if (state.getItemCount() == 0) {
      removeAndRecycleAllViews(recycler);
      return;
    }
    detachAndScrapAttachedViews(recycler); // 分离屏幕所有的view到"临时缓存"中，等待重用
    calculateRects();  // 计算item的位置大小
    layoutItems(recycler); // 布局item
  }

  private void layoutItems(RecyclerView.Recycler recycler) {
    for (int index = 0; index < getItemCount(); index++) {
      Rect rect = itemRects.getOrCreate(index);
      View view = recycler.getViewForPosition(index); // 通过itemView的位置来判断缓存里面是否有缓存的itemView
      // The view has to be attached before it can be measured and laid out.
      addView(view);  // 必须先添加进去之后再布局
      // The size is forced to exactly the Rect's size, whatever the item's own LayoutParams ask
      // for.
      view.measure(View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY));
      layoutDecorated(view, rect.left, rect.top, rect.right, rect.bottom); // 设置大小和位置
    }
  }

  /**
   * 计算每个item的rect
   */
  private void calculateRects() {
    int childCount = Math.min(getItemCount(), maxCount);
    if (childCount <= 0) {
      return;
    }
    int left = getPaddingLeft(), top = getPaddingTop();

    // Exactly one item gets the single-item size. Otherwise cells are filled left to right.
    if (getItemCount() == 1) {
      for (int index = 0; index < getItemCount(); index++) {
        Rect rect = itemRects.getOrCreate(index);
        rect.set(left, top, left + singleItemWidth, top + singleItemHeight);
      }
    } else {
      for (int index = 0; index < getItemCount(); index++) {
        Rect rect = itemRects.getOrCreate(index);
        rect.set(left, top, left + itemWidth, top + itemHeight);
        left += itemWidth + spacing;
        // Wraps after every spanCount items. For example, with spanCount 3, index 2 ends a row,
        // and index 3 starts at paddingLeft, itemHeight + spacing lower.
        if ((index + 1) % spanCount == 0) {
          left = getPaddingLeft();
          top += itemHeight + spacing;
        }
      }
    }
  }

  @Override public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
      int heightSpec) {
    // Called first so a measured size exists even when the method returns early below.
    super.onMeasure(recycler, state, widthSpec, heightSpec);

    if (getItemCount() <= 0 || state.isPreLayout()) {
      return;
    }

    // fix itemWidth and itemHeight
    int availableWidth = View.MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
    // For example, available width 600, spacing 9 and spanCount 3 give (600 - 18) / 3 = 194. Cells
    // are square.
    itemWidth = (availableWidth - (spanCount - 1) * spacing) / spanCount;
    itemHeight = itemWidth;
    singleItemWidth = itemWidth;
    singleItemHeight = itemWidth;

    int count = getItemCount();
    int height = 0;

    // Heights are defined for one to three rows. More items than that add one row per spanCount
    // items.
    if(count < 0){
      return;
    }else if(count == 1){  // 只有一张图
      height = singleItemHeight;
    }else if( count > 0 && count <= spanCount){ // 一行
      height = 1 * itemHeight;
    }else if( count > spanCount && count <= 2*spanCount){ // 两行
      height = 2 * itemHeight + spacing;
    }else if( count > 2*spanCount && count <= 3*spanCount){ // 三行
      height = 3 * itemHeight + 2 * spacing;
    }else{
      int rows = (count + spanCount - 1) / spanCount;
      height = rows * itemHeight + (rows - 1) * spacing;
    }

    height += getPaddingTop()+getPaddingBottom();

    // Measuring again with an exact height fixes the RecyclerView to the grid's full height.
    super.onMeasure(recycler, state, widthSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
  }
}
