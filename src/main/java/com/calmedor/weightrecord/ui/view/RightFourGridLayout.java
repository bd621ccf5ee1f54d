/*
 * Shows up to four images from a list of url strings inside one square cell, tiled by count, with
 * a "+N" label when more urls exist. setUrlList copies the urls into urlList, and rebuildGrid
 * removes every child and creates one image view per url, placing each with a direct layout()
 * call. onMeasure and onLayout place no children, so those direct bounds are the ones children
 * keep. Each tile loads through loadImage, which picks a source by url prefix. A tap goes to
 * previewImages, which either fires the add-photo listener or opens a full-screen preview of the
 * signed urls.
 */
package com.calmedor.weightrecord.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.util.DensityUtils;
import com.fenvatia.library.util.DataUtil;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.SignedImageUrl;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.ui.view.roundimage.RoundImageView;
import com.calmedor.weightrecord.util.ViewUtils;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import library.ImagePreview;

public class RightFourGridLayout extends ViewGroup {

    /**
     * Spacing between tiles in pixels, computed once when the class loads from 2dp via
     * MainApplication.mContext; it also serves as the "+N" label's bottom padding.
     */
    private static final float DEFAULT_GAP = DensityUtils.dp2px(MainApplication.mContext, 2.0F);
    /**
     * 最多显示4张
     */
    private static final int MAX_VISIBLE_COUNT = 4;

    public interface OnAddPhotoClickListener {
        void onAddPhotoClick();
    }
    /**
     * Live list behind the grid. updateUrls replaces its contents in place, and tile click
     * handlers read it at tap time.
     */
    private ArrayList<String> urlList;
    /**
     * Side of the square grid in pixels, reset to 90dp on every rebuild; all tile bounds are
     * fractions of it.
     */
    private int cellSize;
    private float gap = DEFAULT_GAP;
    protected Context context;
    /**
     * When false, previewImages returns at once, so taps neither open the preview nor reach the
     * add-photo listener.
     */
    private boolean clickable = true;
    private OnAddPhotoClickListener addPhotoListener;

    public RightFourGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = DEFAULT_GAP;
        urlList = new ArrayList<>();
        // urlList must exist before init, which reads its size to decide the starting visibility.
        init(context);
    }

    public RightFourGridLayout(Context context) {
        super(context);
        gap = DEFAULT_GAP;
        urlList = new ArrayList<>();
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Sizes the given view and makes this layout exactly as tall as it; this layout's width is
     * left unchanged.
     */
    protected void setImageSize(RatioImageView imageView, int draweeWidth, int draweeHeight) {
        imageView.setLayoutParams(new LayoutParams(draweeWidth, draweeHeight));
        imageView.layout(0, 0, draweeWidth, draweeHeight);
        LayoutParams thisLp = getLayoutParams();
        thisLp.height = draweeHeight;
        setLayoutParams(thisLp);
    }

    protected void loadImage(final RoundImageView imageView, String url) {
        if (getContext() == null || url == null) {
            return;
        }
        try {
            // Radius and margin are both zero, so after CenterCrop this step leaves the corners
            // square.
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(0,0, RoundedCornersTransformation.CornerType.ALL);
            final MultiTransformation options = new MultiTransformation<>(new CenterCrop(), roundedCornersTransformation);
            if (url.startsWith("http")) {
                OssManager.getInstance().signAsyncWithDefaultFolder(url, new ResultCallback<Object>() {
                    @Override
                    public void done(Object t) {
                        // The signing callback can arrive after the screen has gone, so a
                        // destroyed or finishing Activity gets no load.
                        if (getContext() instanceof Activity
                                && (((Activity) getContext()).isDestroyed() || ((Activity) getContext()).isFinishing())) return;
                        if (imageView != null && imageView.getContext() != null) {
                            Glide.with(imageView.getContext()).load(t)
                                    .apply(RequestOptions.bitmapTransform(options))
                                    .dontAnimate().into(imageView);
                        }
                    }
                });
            } else if (url.startsWith("res")) {
                // Only a url longer than seven characters has an id to parse; shorter "res" urls
                // load nothing.
                if (url.length()>7) {
                    Glide.with(getContext()).load(Integer.valueOf(url.substring(7)))
                            .apply(RequestOptions.bitmapTransform(options))
                            .dontAnimate().into(imageView);
                }
            } else {
                Glide.with(getContext()).load("file:///" + url)
                        .apply(RequestOptions.bitmapTransform(options))
                        .dontAnimate().into(imageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Each tile captures its own position and url, while the list is read from urlList when the
     * tap happens.
     */
    private RoundImageView createImageView(final int position, final String url) {
        RoundImageView imageView = new RoundImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                previewImages(position, url, urlList);
            }
        });
        return imageView;
    }

    public void setmClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * A url starting with "res" is the add-photo tile, and tapping it only notifies
     * addPhotoListener. Otherwise the list is cloned, so dropping a trailing "res" entry leaves
     * urlList untouched. The remaining urls are signed and the preview opens at the tapped
     * position. Only the last entry can be dropped, so earlier indexes still match tile positions.
     */
    protected void previewImages(int position, String url, ArrayList<String> urlList) {
        if (!clickable) {
            return;
        }
        // Guards the later getChildAt(position) and urls.get calls against an empty list or an
        // out-of-range position.
        if (urlList == null || position >= urlList.size() || urlList.size() == 0) {
            return;
        }
        ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), getChildAt(position), "SHARED_ELEMENT_NAME");
        if (url != null && url.startsWith("res")) {
            if (addPhotoListener != null) {
                addPhotoListener.onAddPhotoClick();
            }
            return;
        }

        ArrayList<String> urls = (ArrayList<String>) urlList.clone();
        if (urls.get(urls.size() - 1).startsWith("res")) {
            urls.remove(urls.size() - 1);
        }

        List<String> previewUrls = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            try {
                // Signs each url synchronously on the calling thread. An entry that throws keeps
                // its unsigned url, so previewUrls stays aligned with position.
                Object obj = OssManager.getInstance().signSync(urls.get(i));
                if (obj instanceof SignedImageUrl) {
                    previewUrls.add(((SignedImageUrl) obj).url);
                } else {
                    previewUrls.add("" + obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
                previewUrls.add(urls.get(i));
            }
        }
        ImagePreview.getInstance()
                .setContext(getContext())
                .setImageList(previewUrls)
                .setShowErrorToast(false)
                .setShowCloseButton(false)
                .setEnableDragClose(true)
                .setEnableClickClose(false)
                .setEnableClickClose(true)
                .setShowIndicator(true)
                .setIndex(position)
                .start(getChildAt(position));
    }

    /**
     * Places nothing: tiles keep the bounds that rebuildGrid and layoutItem set by calling
     * layout() directly.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    public void setOnCLickAddPhoto(OnAddPhotoClickListener listener) {
        addPhotoListener = listener;
    }

    /**
     * Ascent is negative, so descent minus ascent is the full line span, rounded up to whole
     * pixels.
     */
    private int measureTextHeight(float textSize) {
        Paint p = new Paint();
        p.setTextSize(textSize);
        Paint.FontMetrics fm = p.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Reads the source size from "notewidth_<w>_" and "noteheight_<h>_" markers in the url. It
     * returns null when a marker is missing or a value has no closing underscore, because
     * substring then throws. The long side is fixed at 2.5 × maxWidth and the short side is scaled
     * by the aspect ratio, with a floor for ratios of 3 or more. Example with maxWidth 100:
     * 300×1200 gives ratio 4, y = 250, x = 62, raised to the floor 66.
     */
    private Point computeItemSize(String url, int maxWidth) {
        if (!url.contains("notewidth_") || !url.contains("noteheight_")) {
            return null;
        }

        try {
            float widthNum;
            float heightNum;
            int widthStartIndex = url.indexOf("notewidth_") + "notewidth_".length();
            int widthEndIndex = url.indexOf("_", widthStartIndex);
            String width = url.substring(widthStartIndex, widthEndIndex);
            widthNum = DataUtil.getFloat(width);

            int heightStartIndex = url.indexOf("noteheight_") + "noteheight_".length();
            String height = url.substring(heightStartIndex, url.indexOf("_", heightStartIndex));
            heightNum = DataUtil.getFloat(height);
            // 宽高比
            float ratio = heightNum / widthNum;
            float ratioRevert = widthNum / heightNum;

            Point point = new Point();
            // 长图
            if (ratio >= 1) {
                if (ratio < 3) {
                    int maxHeight = (int) (maxWidth * 2.5);
                    point.y = maxHeight;
                    point.x = (int) ((float) maxHeight / ratio);
                } else if (ratio >= 3) {
                    int maxHeight = (int) (maxWidth * 2.5);
                    point.y = maxHeight;
                    point.x = (int) ((float) maxHeight / ratio);
                    if (point.x < maxWidth * 2 / 3) {
                        point.x = maxWidth * 2 / 3;
                    }
                }
            } else {
                // 非长图
                if (ratioRevert < 3) {
                    int maxWidthViewWidth = (int) (maxWidth * 2.5);
                    point.x = maxWidthViewWidth;
                    point.y = (int) ((float) maxWidthViewWidth / ratioRevert);
                } else if (ratioRevert >= 3) {
                    int maxWidthViewWidth = (int) (maxWidth * 2.5);
                    point.x = maxWidthViewWidth;
                    point.y = (int) ((float) maxWidthViewWidth / ratioRevert);
                    // Wide images keep at least maxWidth of height: 1200×300 with maxWidth 100
                    // gives x = 250 and y = 62, raised to 100.
                    if (point.y < maxWidth) {
                        point.y = maxWidth;
                    }
                }
            }
            return point;
        } catch (Exception e) {
            // 尺寸标记无法解析
        }
        return null;
    }

    /**
     * Copies into the existing list rather than keeping the caller's, so the caller's later edits
     * don't reach the grid.
     */
    private void updateUrls(List<String> newUrlList) {
        setVisibility(VISIBLE);
        urlList.clear();
        urlList.addAll(newUrlList);
        rebuildGrid();
    }

    /**
     * Removes every child first, so rebuilding never stacks tiles. A single url fills the whole
     * square and also sets this view's width and height to cellSize. Two or more urls go through
     * layoutItem, and the loop stops after index 4, so at most five views are built.
     */
    private void rebuildGrid() {
        cellSize = ViewUtils.dpToPx(90.0F);
        final int urlCount = getUrlCount(urlList);
        removeAllViews();
        if (urlCount > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        if (urlCount == 1) {
            String url = urlList.get(0);
            RoundImageView imageView = createImageView(0, url);
            imageView.setCornerRadii(0, 0,ViewUtils.dpToPx(10.0F),ViewUtils.dpToPx(10.0F));
            LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = layoutParams.height = cellSize;
            setLayoutParams(layoutParams);
            imageView.layout(0, 0, cellSize, cellSize);
            addView(imageView);
            loadImage(imageView, url);
        } else {
            for (int i = 0; i < urlCount; i++) {
                String url = urlList.get(i);
                RoundImageView imageView = createImageView(i, url);
                // The fifth url matches no case in layoutItem, so its view gets zero-size bounds;
                // only this call adds the "+N" overlay.
                if (i == 4) {
                    layoutItem(imageView, i, url, urlCount, true);
                    break;
                } else {
                    layoutItem(imageView, i, url, urlCount, false);
                }
            }
        }
    }

    /**
     * Tiles split the cellSize square around gap. With cellSize 270 and gap 6, singleSize = (270 −
     * 6) / 2 = 132, so the left column spans 0–132 and the right column 138–270, and rows split
     * the same way. Two urls give two full-height columns. Three give a full-height left column
     * and a split right column. Four or more give a 2×2 grid.
     */
    private void layoutItem(RoundImageView imageView, int subPosition, String url, int urlCount, boolean showNumFlag) {
        int width = cellSize;
        int height = cellSize;
        // 单个格子的边长
        int singleSize = (int) ((width - gap) / 2f);
        int l = 0;
        int t = 0;
        int r = 0;
        int b = 0;
        if (urlCount == 2) {
            switch (subPosition) {
                case 0:
                    l = 0;
                    t = 0;
                    r = singleSize;
                    b = height;
                    break;
                case 1:
                    l = (int) (singleSize + gap);
                    t = 0;
                    r = width;
                    b = height;
                    imageView.setCornerRadii(0, 0,ViewUtils.dpToPx(10.0F),ViewUtils.dpToPx(10.0F));
                    break;
            }
        } else if (urlCount == 3) {
            switch (subPosition) {
                case 0:
                    l = 0;
                    t = 0;
                    r = singleSize;
                    b = height;
                    break;
                case 1:
                    l = (int) (singleSize + gap);
                    t = 0;
                    r = width;
                    b = singleSize;
                    imageView.setCornerRadii(0, 0,ViewUtils.dpToPx(10.0F),0);
                    break;
                case 2:
                    l = (int) (singleSize + gap);
                    t = (int) (singleSize + gap);
                    r = width;
                    b = height;
                    imageView.setCornerRadii(0, 0,0,ViewUtils.dpToPx(10.0F));
                    break;
            }
        } else {
            switch (subPosition) {
                case 0:
                    l = 0;
                    t = 0;
                    r = singleSize;
                    b = singleSize;
                    break;
                case 1:
                    l = (int) (singleSize + gap);
                    t = 0;
                    r = width;
                    b = singleSize;
                    imageView.setCornerRadii(0, 0,ViewUtils.dpToPx(10.0F),0);
                    break;
                case 2:
                    l = 0;
                    t = (int) (singleSize + gap);
                    r = singleSize;
                    b = height;
                    break;
                case 3:
                    l = (int) (singleSize + gap);
                    t = (int) (singleSize + gap);
                    r = width;
                    b = height;
                    imageView.setCornerRadii(0, 0,0,ViewUtils.dpToPx(10.0F));
                    break;
            }
        }

        imageView.layout(l, t, r, b);
        addView(imageView);

        // 显示+数字 -- 超过4个

        int subCount = getUrlCount(urlList);
        if (showNumFlag) {
            if (subCount - MAX_VISIBLE_COUNT > 0) {
                View shadowView = LayoutInflater.from(context).inflate(R.layout.shadow_text_layout, null);
                TextView textView = new TextView(context);
                textView.setText("+" + String.valueOf(subCount - MAX_VISIBLE_COUNT));
                textView.setTextColor(Color.WHITE);
                textView.setPadding(0, 0, 0, (int) gap);
                textView.setTextSize(13);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundColor(Color.TRANSPARENT);

                // The overlay covers the lower-right of the last tile: with singleSize 132 and gap
                // 6, l = t = (int)(132 + 66 + 6) = 204, up to cellSize 270.
                l = (int) ((float) (singleSize + singleSize / 2) + gap);
                t = (int) ((float) (singleSize + singleSize / 2) + gap);
                r = cellSize;
                b = cellSize;
                shadowView.layout(l, t, r, b);
                addView(shadowView);
                textView.layout(l, t, r, b);
                addView(textView);
            }
        }
        loadImage(imageView, url);
    }

    private int getUrlCount(List<String> data) {
        return data == null || data.size() == 0 ? 0 : data.size();
    }

    /**
     * urlList is always empty here, so every new grid starts GONE until setUrlList gives it urls.
     */
    private void init(Context context) {
        this.context = context;
        int subCount = getUrlCount(urlList);
        if (subCount == 0) {
            setVisibility(GONE);

        }
    }

    /**
     * An empty or null list only hides the view; the stored urls and tiles stay as they were.
     */
    public void setUrlList(List<String> urlList) {
        if (getUrlCount(urlList) == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            updateUrls(urlList);
        }
    }

    /**
     * Posts the rebuild to the view's message queue, so it runs on the UI thread after the current
     * message finishes.
     */
    public void refresh() {
        post(new Runnable() {
            @Override
            public void run() {
                rebuildGrid();
            }
        });
    }
}
