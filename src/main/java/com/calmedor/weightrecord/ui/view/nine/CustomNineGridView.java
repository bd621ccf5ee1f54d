/*
 * Lays out thumbnails either as a single image, sized from singleImageSize and singleImageRatio,
 * or as a grid of three columns. Four images use a two-by-two grid when displayStyle is 1.
 * setAdapter has to run first. It caps the list at maxSize, sets the row and column counts, and
 * builds an ImageView per image through the adapter. It also starts each thumbnail load through
 * the static loader and finally stores the shown list. onMeasure and onLayout then work out the
 * item size and place the children from those shared fields. Because the loader is static, one
 * loader serves every instance.
 */
package com.calmedor.weightrecord.ui.view.nine;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridViewWrapper;
import com.calmedor.weightrecord.R;

import java.util.ArrayList;
import java.util.List;

public class CustomNineGridView extends ViewGroup {

  // 单张图
  private int singleImageSize = 250;
  // 和宽高比
  private float singleImageRatio = 1.0F;

  /**
   * A value of 0 or below turns off the cap in setAdapter.
   */
  private int maxSize = 9;
  // 图片间距
  private int gridSpacing = 3;

  /**
   * These are assigned only in setAdapter. onMeasure and onLayout use them only once imageInfos is
   * non-null, and setAdapter sets imageInfos after assigning these.
   */
  private int columnCount;
  private int rowCount;

  private int itemWidth;
  private int itemHeight;

  private List<ImageInfo> imageInfos;
  private int displayStyle = 0;
  private CustomNineGridViewAdapter adapter;
  /**
   * Cleared at the start of each setAdapter, so every cell gets a new view whose click listener
   * captures its own position.
   */
  private List<ImageView> imageViews;

  public final static int MODE_GRID = 0;
  public final static int MODE_SINGLE = 1;

  private static com.lzy.ninegrid.NineGridView.ImageLoader imageLoader;

  public CustomNineGridView(Context context) {
    this(context, null);
  }

  public CustomNineGridView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomNineGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    DisplayMetrics metrics = context.getResources()
      .getDisplayMetrics();
    // The defaults are converted from dp to pixels before the attributes are read. Values given in
    // XML are dimensions already resolved to pixels, and they replace the converted defaults.
    this.gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridSpacing,
      metrics);
    this.singleImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
      singleImageSize, metrics);

    // Styleable indices as read here: 0 spacing, 1 maxSize, 2 displayStyle, 3 single-image ratio,
    // 4 single-image size. The TypedArray is recycled right after.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.J0);
    gridSpacing = (int) a.getDimension(0, gridSpacing);
    singleImageSize = a.getDimensionPixelSize(4, singleImageSize);
    singleImageRatio = a.getFloat(3, singleImageRatio);
    maxSize = a.getInt(1, maxSize);
    displayStyle = a.getInt(2, displayStyle);
    a.recycle();

    imageViews = new ArrayList<>();
  }


  private ImageView getOrCreateImageView(final int position) {
    ImageView imageView;
    if (position < imageViews.size()) {
      imageView = imageViews.get(position);
    } else {
      imageView = adapter.generateImageView(getContext());
      // The listener reads adapter.getImageInfo() at click time, so it passes the adapter's full
      // list, not the list capped to maxSize.
      imageView.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          com.bytedance.applog.tracker.Tracker.onClick(v);
          // 具体点击监听
          adapter.onImageItemClick(v, CustomNineGridView.this, position, adapter.getImageInfo());
        }
      });
      imageViews.add(imageView);
    }
    return imageView;
  }

  public static com.lzy.ninegrid.NineGridView.ImageLoader getImageLoader() {
    return imageLoader;
  }

  public static void setImageLoader(com.lzy.ninegrid.NineGridView.ImageLoader imageLoader) {
    CustomNineGridView.imageLoader = imageLoader;
  }

  public int getMaxSize() {
    return maxSize;
  }

  /**
   * Child i goes to row i / columnCount and column i % columnCount. For example, with 3 columns,
   * child 4 is at row 1, column 1, with left = itemWidth + gridSpacing + paddingLeft.
   */
  @Override protected void onLayout(boolean change, int l, int t, int r, int b) {
    if (imageInfos == null) {
      return;
    }
    int childrenCount = imageInfos.size();
    for (int i = 0; i < childrenCount; i++) {
      ImageView imageView = (ImageView) getChildAt(i);
      int rowNum = i / columnCount;
      int columnNum = i % columnCount;

      int left = (itemWidth + gridSpacing) * columnNum + getPaddingLeft();
      int top = (itemHeight + gridSpacing) * rowNum + getPaddingTop();
      int right = left + itemWidth;
      int bottom = top + itemHeight;
      imageView.layout(left, top, right, bottom);
    }
  }

  /**
   * Single image example: availableWidth 600, singleImageSize 500, ratio 0.5 gives width 500 and
   * height 1000. That height is over 500, so the width scales to 250 and the height to 500. Grid
   * example: width 600, spacing 9 gives (600 - 18) / 3 = 194 per square cell.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // 除去内间距
    int availableWidth = width - getPaddingLeft() - getPaddingRight();
    // With no images the view measures zero high and takes the width from the spec.
    int height = 0;
    if (imageInfos != null && imageInfos.size() > 0) {
      if (imageInfos.size() == 1) {
        // 单张图
        this.itemWidth = singleImageSize <= availableWidth ? singleImageSize : availableWidth;
        this.itemHeight = (int) (itemWidth / singleImageRatio);
        if (itemHeight > singleImageSize) {
          itemWidth = (int) (itemWidth * (singleImageSize * 1f / itemHeight));
          itemHeight = singleImageSize;
        }
      } else {
        // 默认三列
        this.itemWidth = this.itemHeight = (availableWidth - gridSpacing * 2) / 3;
      }
      // The size is rebuilt from the cell size, the counts set in setAdapter and the padding. For
      // example, 3 columns of 194 with spacing 9 give 600 before padding.
      width = itemWidth * columnCount + gridSpacing * (columnCount - 1);
      width += getPaddingLeft() + getPaddingRight();
      // 多行高度
      height = itemHeight * rowCount + gridSpacing * (rowCount - 1);
      height += getPaddingTop() + getPaddingBottom();
    }
    setMeasuredDimension(width, height);
  }

  /**
   * 设置适配器
   */
  public void setAdapter(@NonNull
  CustomNineGridViewAdapter adapter) {
    imageViews.clear();
    this.adapter = adapter;
    // 每次调用setAdapter 重新设置图片数据
    List<ImageInfo> imageInfo = adapter.getImageInfo();
    // A null or empty list hides the view and returns early. The children and imageInfos from an
    // earlier call stay as they were.
    if (imageInfo == null || imageInfo.isEmpty()) {
      setVisibility(GONE);
      return;
    }

    setVisibility(VISIBLE);

    int newShowImageCount = imageInfo.size();
    if (maxSize > 0 && newShowImageCount > maxSize) { //最多显示maxSize张图片
      // subList is a view over the adapter's list, not a copy.
      imageInfo = imageInfo.subList(0, maxSize);
      newShowImageCount = imageInfo.size();
    }

    // 计算行数和列数
    this.rowCount = newShowImageCount / 3 + (newShowImageCount % 3 == 0 ? 0 : 1);
    this.columnCount = 3;

    if (displayStyle == 1 && newShowImageCount == 4) {
      rowCount = 2;
      columnCount = 2;
    }

    // Old children are removed before the new views are added, so child index i matches image i.
    removeAllViews();
    for (int i = 0; i < newShowImageCount; i++) {
      ImageView iv = getOrCreateImageView(i);
      if (iv == null) {
        return;
      }

      // Without a loader the views are still added, but stay empty.
      if (imageLoader != null) {
        // 加载图片
        imageLoader.onDisplayImage(getContext(), iv, imageInfo.get(i).getThumbnailUrl());
      }
      addView(iv, generateDefaultLayoutParams());
    }

    // 如果图片数量超过maxSize, view 需要显示额外样式
    if (adapter.getImageInfo().size() > maxSize) {
      // 获取到最后一个图片
      View lastView = getChildAt(maxSize - 1);
      if (lastView instanceof NineGridViewWrapper) {
        NineGridViewWrapper wrapper = (NineGridViewWrapper) lastView;
        wrapper.setMoreNum(adapter.getImageInfo().size() - maxSize);
      }
    }

    // Set last, so measure and layout ignore the images until the children are in place.
    imageInfos = imageInfo;
    // 重新布局
    requestLayout();
  }

  /**
   * The setters below only change fields; the new values are used on the next measure or
   * setAdapter call. Spacing and size are taken in pixels here.
   */
  public void setGridSpacing(int gridSpacing) {
    this.gridSpacing = gridSpacing;
  }

  public void setMaxSize(int maxSize) {
    this.maxSize = maxSize;
  }

  public void setSingleImageRatio(float singleImageRatio) {
    this.singleImageRatio = singleImageRatio;
  }

  public void setSingleImageSize(int singleImageSize) {
    this.singleImageSize = singleImageSize;
  }
}
