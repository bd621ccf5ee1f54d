// Stands in for NineGridView's NineGridView: shows a post's pictures in a grid of up to three
// columns (two for four pictures), one picture alone at its own size and ratio, and at most
// maxSize pictures, the last showing "+N" for the rest. Pictures are loaded by the app's ImageLoader.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridView extends ViewGroup {
    private static ImageLoader imageLoader;

    private final int gridSpacing;
    private int singleImageSize;
    private float singleImageRatio = 1f;
    private int maxSize = 9;
    private int columnCount;
    private int rowCount;
    private int itemWidth;
    private int itemHeight;
    private NineGridViewAdapter adapter;
    private List<ImageInfo> shown = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This stub ignores attrs, so gridSpacing is always 3dp and singleImageSize starts at
        // 250dp. Any spacing, single-picture size, ratio or max size set in XML has no effect
        // here, unlike the library's NineGridView, which reads these from its styled attributes.
        gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        singleImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** The largest side, in pixels, of a picture shown alone. */
    public void setSingleImageSize(int singleImageSize) {
        this.singleImageSize = singleImageSize;
    }

    /** Width over height of a picture shown alone. */
    public void setSingleImageRatio(float singleImageRatio) {
        this.singleImageRatio = singleImageRatio;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        List<ImageInfo> all = adapter.getImageInfo();
        if (all == null || all.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = maxSize > 0 ? Math.min(all.size(), maxSize) : all.size();
        shown = new ArrayList<>(all.subList(0, count));
        rowCount = count / 3 + (count % 3 == 0 ? 0 : 1);
        columnCount = 3;
        if (count == 4) {
            rowCount = 2;
            columnCount = 2;
        } else if (count < 3) {
            rowCount = 1;
            columnCount = count;
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = imageView(i, all);
            addView(imageView, generateDefaultLayoutParams());
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), imageView, shown.get(i).getThumbnailUrl());
            }
            if (imageView instanceof NineGridViewWrapper) {
                ((NineGridViewWrapper) imageView).setMoreNum(i == count - 1 && all.size() > count ? all.size() - count : 0);
            }
        }
        requestLayout();
    }

    private ImageView imageView(int position, List<ImageInfo> all) {
        if (position < imageViews.size()) {
            return imageViews.get(position);
        }
        ImageView imageView = adapter.generateImageView(getContext());
        imageView.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, position, adapter.getImageInfo()));
        imageViews.add(imageView);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        if (!shown.isEmpty() && totalWidth > 0) {
            if (shown.size() == 1) {
                itemWidth = Math.min(singleImageSize, totalWidth);
                itemHeight = (int) (itemWidth / singleImageRatio);
                if (itemHeight > singleImageSize) {
                    itemWidth = (int) (itemWidth * (singleImageSize * 1f / itemHeight));
                    itemHeight = singleImageSize;
                }
            } else {
                itemWidth = (totalWidth - gridSpacing * 2) / 3;
                itemHeight = itemWidth;
            }
            width = itemWidth * columnCount + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = itemHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / columnCount;
            int column = i % columnCount;
            int left = (itemWidth + gridSpacing) * column + getPaddingLeft();
            int top = (itemHeight + gridSpacing) * row + getPaddingTop();
            child.layout(left, top, left + itemWidth, top + itemHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Loads the pictures; the app sets one for all grids with setImageLoader. */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        /** A cached bitmap of the picture, or null. */
        Bitmap getCacheImage(String url);
    }
}
