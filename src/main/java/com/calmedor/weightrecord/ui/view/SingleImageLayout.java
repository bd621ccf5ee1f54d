/*
 * A single column of square image views, one per URL, stacked top to bottom with spacing between
 * them. setImageInfoList posts a bind so the view's laid-out width is known; the bind uses that
 * width as the item size, computes the total height, stores the URLs and rebuilds the children.
 * refreshChildren removes old children, resizes the layout params to one column and gives each
 * image its bounds directly, because onLayout does nothing. Each URL is signed through OssManager
 * before Glide loads it with centre crop and rounded corners.
 */
package com.calmedor.weightrecord.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calmedor.weightrecord.util.DensityUtils;
import com.fenvatia.library.util.DataUtil;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.util.ViewUtils;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 单图
 */
public class SingleImageLayout extends ViewGroup {
    /**
     * Caps the number of items counted in totalHeight.
     */
    private static final int maxImageCount = 9;

    private int itemWidth;

    private int itemHeight;

    /**
     * 16 dp, converted once when the class loads, using the application context.
     */
    private static final int defaultSpacing = DensityUtils.dp2px(MainApplication.mContext, 16.0F);

    private int spacing = defaultSpacing;

    private ArrayList<String> imageUrls = new ArrayList<>();

    protected Context context;

    private int totalHeight;

    /**
     * The bind posted by the most recent setImageInfoList call, kept so that a newer call can
     * remove it before it runs.
     */
    private Runnable pendingBind;

    private void bindImageUrls(List<String> infoList) {

        // Items are square: the height is forced to the width, replacing any height given to
        // setItemSize.
        itemHeight = itemWidth;

        int imageCount = Math.min(infoList.size(), maxImageCount);

        // E.g. 3 images at 300 px with 48 px spacing give 300 * 3 + 2 * 48 = 996 px.
        totalHeight = itemHeight * imageCount + (imageCount -1 ) * spacing;

        setVisibility(VISIBLE);

        imageUrls.clear();
        imageUrls.addAll(infoList);

        refreshChildren();
    }

    public SingleImageLayout(Context context) {
        super(context);
        initialize(context);
    }

    public SingleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        // imageUrls is still empty at this point, so every new view starts GONE until a non-empty
        // list is bound.
        this.context = context;

        int count = countItems(imageUrls);
        if (count == 0) {
            setVisibility(GONE);
        }
    }

    /**
     * Treats null the same as an empty list.
     */
    private int countItems(List<String> infos) {
        if (infos == null || infos.size() == 0) {
            return 0;
        }
        return infos.size();
    }

    /**
     * Children get their bounds in layoutImageAt, and this pass leaves those bounds unchanged.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    private RatioImageView createImageView(int index, final String url) {
        // Each image gets a new RatioImageView that centre-crops its bitmap.
        RatioImageView imageView = new RatioImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    private Point computeImageSize(String url, int width) {
        // Reads the width and height written after the notewidth_ and noteheight_ markers (10 and
        // 11 characters long, each value ending at the next underscore) and scales them so the
        // long side is 2.5 times width. E.g. width 100 and a 600 x 900 image give heightScale 1.5,
        // so y is 250 and x is 166. Tall images with ratio 3 or more keep x at least two thirds of
        // width, and wide ones keep y at least width. Returns null if either marker is missing or
        // parsing throws.
        if (!url.contains("notewidth_") || !url.contains("noteheight_")) {
            return null;
        }
        try {
            int widthIndex = url.indexOf("notewidth_") + 10;
            int maxWidthIndex = url.indexOf("_", widthIndex);
            float widthInt = DataUtil.getInteger(url.substring(widthIndex, maxWidthIndex));
            int heightIndex = url.indexOf("noteheight_") + 11;
            int maxHeightIndex = url.indexOf("_", heightIndex);
            float heightInt = DataUtil.getInteger(url.substring(heightIndex, maxHeightIndex));
            float heightScale = heightInt / widthInt;
            float widthScale = widthInt / heightInt;
            int lastSize = 0;
            Point point = new Point();
            if (heightScale >= 1) {
                if (heightScale < 3) {
                    lastSize = (int) (width * 2.5);
                    point.y = lastSize;
                    point.x = (int) (lastSize / heightScale);
                } else if (heightScale >= 3) {
                    lastSize = (int) (width * 2.5);
                    point.y = lastSize;
                    point.x = (int) (lastSize / heightScale);
                    if (point.x < width * 2 / 3) {
                        point.x = width * 2 / 3;
                    }
                }
            } else if (widthScale >= 3) {
                lastSize = (int) (width * 2.5);
                point.x = lastSize;
                point.y = (int) (lastSize / widthScale);
                if (point.y < width) {
                    point.y = width;
                }
            } else if (widthScale < 3) {
                lastSize = (int) (width * 2.5);
                point.x = lastSize;
                point.y = (int) (lastSize / widthScale);
            }
            return point;
        } catch (Exception e) {

        }
        return null;
    }

    private void layoutImageAt(RatioImageView imageView, int imageIndex, String url) {
        int x = 0;
        // E.g. index 2 with 300 px items and 48 px spacing starts at y = 696. The bounds are set
        // before addView, and the empty onLayout keeps them.
        int y = (itemWidth + spacing) * imageIndex;
        int width = itemWidth;
        int height = itemWidth;
        imageView.layout(x, y, x + width, y + height);
        addView(imageView);
        loadImageInto(imageView, url);
    }

    private void updateLayoutSize() {
        // Sizes this view to one column: itemWidth wide and totalHeight tall. The view must
        // already have layout params from a parent, or this fails.
        LayoutParams params = getLayoutParams();
        params.height = totalHeight;
        params.width = itemWidth;
        setLayoutParams(params);
    }

    private void refreshChildren() {
        // Old children are dropped on every refresh, so every image is created and loaded again.
        removeAllViews();

        int count = countItems(imageUrls);
        if (count > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        updateLayoutSize();
        for (int i = 0; i < count; i++) {
            String url = imageUrls.get(i);
            RatioImageView imageView = createImageView(i, url);
            layoutImageAt(imageView, i, url);
        }
    }

    protected void loadImageInto(final RatioImageView imageView, String url) {
        // Returns early if there is no context or the URL is null. The actual load happens in the
        // OssManager callback, which checks that the host activity is not destroyed before passing
        // the signed result to Glide.
        if (getContext() == null || url == null) {
            return;
        }
        try {
            // 10 dp radius on every corner, applied after the centre crop.
            RoundedCornersTransformation corners = new RoundedCornersTransformation(ViewUtils.dpToPx(10.f), 0, RoundedCornersTransformation.CornerType.ALL);

            final com.bumptech.glide.load.MultiTransformation options = new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(), corners);

            // 请求OSS认证
            OssManager.getInstance().signAsyncWithDefaultFolder(url,
                    new ResultCallback<Object>() {
                        @Override
                        public void done(Object result) {
                            if (imageView != null && getContext() != null
                                    && !(getContext() instanceof Activity && ((Activity) getContext()).isDestroyed())) {
                                ((RequestBuilder) Glide.with(getContext()).load(result)
                                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(options)).dontAnimate()).into(imageView);
                            }
                        }
                    }
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestRefresh() {
        // Rebuilds the children from the stored URLs in a posted runnable. It does not recompute
        // the item size or totalHeight.
        post(new Runnable() {
            @Override
            public void run() {
                refreshChildren();

            }
        });
    }

    public void setItemSize(int width, int height) {
        // A later bind from setImageInfoList replaces both values with the view's width.
        itemWidth = width;
        this.itemHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }

    public void setImageInfoList(final List<String> imageInfoList) {

        // A bind still pending for an earlier list is dropped. A null or empty list hides the view
        // at once. Otherwise the bind is posted so getWidth() reports the laid-out width, which
        // becomes the square item size.
        removeCallbacks(pendingBind);
        int count = countItems(imageInfoList);
        if (count == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        pendingBind = new Runnable() {
            @Override
            public void run() {
                itemWidth = getWidth();
                bindImageUrls(imageInfoList);
            }
        };
        post(pendingBind);
    }

    public void setSpacing(int px) {
        // Takes effect on the next bind. Existing children keep their offsets until they are
        // rebuilt.
        spacing = px;
    }

}
