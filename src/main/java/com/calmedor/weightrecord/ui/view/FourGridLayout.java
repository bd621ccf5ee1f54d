/*
 * Shows up to four image tiles inside a fixed 110dp square and opens a full-screen preview when
 * one is tapped. setUrlList copies the urls into mUrls, rebuildChildren clears the children and
 * places each tile by hand with explicit layout() calls, and loadImage fills each tile through
 * Glide, signing http urls through OssManager first. A tap goes to previewImage, which either
 * calls the add-photo listener for a "res" url or signs the whole list and opens ImagePreview at
 * the tapped index. The same mUrls list drives the layout, the "+N" overlay and the preview, so
 * child index and url index must stay equal.
 */
package com.calmedor.weightrecord.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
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
import com.calmedor.weightrecord.common.SignedImageUrl;
import com.calmedor.weightrecord.ui.view.roundimage.RoundImageView;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.util.ViewUtils;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import library.ImagePreview;

/**
 * 图片布局 4张
 */
public class FourGridLayout extends ViewGroup {

    /**
     * Computed once when the class loads, from MainApplication.mContext, so that context must be
     * set before the first grid is created; nothing in this class changes mSpacing afterwards.
     */
    private static final float DEFAULT_SPACING = DensityUtils.dp2px(MainApplication.mContext, 2);
    private static final int MAX_DISPLAY_COUNT = 4;
    private float mSpacing = DEFAULT_SPACING;
    /**
     * Side of the whole square in pixels, reset to 110dp at the start of every rebuild; half tiles
     * are derived from it.
     */
    private int mItemSize;

    private boolean mClickable = true;

    protected Context mContext;

    private OnAddPhotoClickListener mListener;

    /**
     * Owned copy of the last list given to setUrlList; tile click handlers read this field at tap
     * time, so they see the current list rather than the one present when the tile was made.
     */
    private ArrayList<String> mUrls = new ArrayList<>();

    public FourGridLayout(Context context) {
        super(context);
        init(context);
    }

    public FourGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Copies the caller's list instead of keeping it, so later changes to that list reach the grid
     * only through another setUrlList call.
     */
    private void fillUrls(List<String> mUrls) {
        this.setVisibility(VISIBLE);
        this.mUrls.clear();
        this.mUrls.addAll(mUrls);
        rebuildChildren();
    }

    /**
     * Each tile captures its own position and url but passes the live mUrls list, so the preview
     * always works on the current full list.
     */
    private RoundImageView createImageView(final int position, final String url) {
        RoundImageView imageView = new RoundImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                previewImage(position, url, mUrls);
            }
        });
        return imageView;
    }

    /**
     * Height of one text line at the given size in pixels, from the font's ascent to its descent,
     * rounded up.
     */
    private int getTextHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    /**
     * Reads two integers from the url, each following "notewidth_" or "noteheight_" and ending at
     * the next underscore, and scales them against sumWidth. The longer side becomes 2.5 ×
     * sumWidth and the other follows the ratio; at a ratio of 3 or more the short side is held at
     * no less than two thirds of sumWidth for tall images, or sumWidth for wide ones. Example:
     * width 100, height 200, sumWidth 300 gives y 750 and x 375. A missing key or a parse
     * exception gives null.
     */
    private Point calculateNoteSize(String imageUrl, int sumWidth) {
        Point result = null;
        if (imageUrl.contains("notewidth_") && imageUrl.contains("noteheight_")) {
            try {
                int start = imageUrl.indexOf("notewidth_") + 10;
                float widthCount = DataUtil.getInteger(imageUrl.substring(start, imageUrl.indexOf("_", start)));
                start = imageUrl.indexOf("noteheight_") + 11;
                float heightCount = DataUtil.getInteger(imageUrl.substring(start, imageUrl.indexOf("_", start)));

                result = new Point();

                float widthHeightPercent = heightCount / widthCount;//高度/宽度比例
                float heightWidthPercent = widthCount / heightCount;//宽度/高度比例

                if (widthHeightPercent >= 1) {//宽低竖屏图
                    if (widthHeightPercent < 3) {
                        //这里就是 宽低图片的真实宽度和图片view的宽度
                        result.y = (int) (sumWidth * 2.5);
                        result.x = (int) (result.y / widthHeightPercent);
                    } else if (widthHeightPercent >= 3) {//高度大于宽度3倍之上使用宽做参照物
                        result.y = (int) (sumWidth * 2.5);
                        result.x = (int) (result.y / widthHeightPercent);
                        if (result.x < ((sumWidth * 2) / 3)) {
                            result.x = (sumWidth * 2) / 3;
                        }
                    }
                } else {//宽高横屏图
                    if (heightWidthPercent < 3) {
                        //这里就是 宽高图片的真实宽度和图片view的宽度
                        result.x = (int) (sumWidth * 2.5);
                        result.y = (int) (result.x / heightWidthPercent);
                    } else if (heightWidthPercent >= 3) {//宽度大于高度3倍之上使用高度做参照物
                        result.x = (int) (sumWidth * 2.5);
                        result.y = (int) (result.x / heightWidthPercent);
                        if (result.y < sumWidth) {
                            result.y = sumWidth;
                        }
                    }
                }


            } catch (Exception e) {
                // 尺寸解析失败时不返回尺寸
            }
        }
        return result;
    }

    /**
     * Treats null the same as an empty list, giving 0.
     */
    private int getListSize(List<String> list) {
        if (list == null || list.size() == 0) return 0;
        return list.size();
    }

    /**
     * mUrls is still empty here, so every new grid starts GONE until urls arrive.
     */
    private void init(Context context) {
        mContext = context;
        if (getListSize(mUrls) == 0) {
            setVisibility(GONE);
        }
    }

    /**
     * Places one tile inside the mItemSize square according to the total count: two urls give two
     * full-height columns, three give a full-height left column with two stacked tiles on the
     * right, four or more give a 2x2 grid. Example at density 3: mItemSize 330px, spacing 6px,
     * halfSize (330 - 6) / 2 = 162, so the right column spans 168 to 330. Bounds are set before
     * addView and onLayout does nothing, so these bounds are final.
     */
    private void layoutItem(RoundImageView childAt, int position, String url, int length, boolean lastOne) {
        int l = 0, t = 0, r = 0, b = 0;
        // left, top, right, bottom
        int halfSize = (int) ((mItemSize - mSpacing) / 2);

        if (length == 2) {
            switch (position) {
                case 0:
                    childAt.setCornerRadii(ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), 0, 0);

                    l = 0;
                    t = 0;
                    r = halfSize;
                    b = mItemSize;
                    break;
                case 1:
                    l = (int) (halfSize + mSpacing);
                    t = 0;
                    r = mItemSize;
                    b = mItemSize;
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    if (length == 3) {
                        childAt.setCornerRadii(ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), 0, 0);
                    } else {
                        childAt.setCornerRadii(ViewUtils.dpToPx(5), 0, 0, 0);
                    }
                    l = 0;
                    t = 0;
                    r = halfSize;
                    b = length == 3 ? mItemSize : halfSize;
                    break;
                case 1:
                    l = (int) (halfSize + mSpacing);
                    t = 0;
                    r = mItemSize;
                    b = halfSize;
                    break;
                case 2:
                    if (length == 3) {
                        l = (int) (halfSize + mSpacing);
                        t = (int) (halfSize + mSpacing);
                        r = mItemSize;
                        b = mItemSize;
                    } else {
                        childAt.setCornerRadii(0, ViewUtils.dpToPx(5), 0, 0);
                        t = (int) (halfSize + mSpacing);
                        l = 0;
                        r = halfSize;
                        b = mItemSize;
                    }
                    break;
                case 3:
                    l = (int) (halfSize + mSpacing);
                    t = (int) (halfSize + mSpacing);
                    r = mItemSize;
                    b = mItemSize;
                    break;
            }
        }

        childAt.layout(l, t, r, b);
        addView(childAt);

        // Only the element at position 4 arrives with lastOne true; that position matches no case
        // above, so its view keeps 0,0,0,0 bounds and has zero size.
        if (lastOne) {
            // Counts the urls beyond the four visible tiles, for example seven urls give "+3";
            // exactly four urls never reach here because the loop ends before position 4.
            int moreCount = getListSize(mUrls) - 4;
            if (moreCount > 0) {
                TextView tvMoreCount = new TextView(mContext);
                tvMoreCount.setText("+" + String.valueOf(moreCount));
                tvMoreCount.setTextColor(0xffffffff);
                tvMoreCount.setPadding(0, (int) mSpacing, 0, 0);
                tvMoreCount.setTextSize(15);
                tvMoreCount.setGravity(Gravity.CENTER);
                tvMoreCount.setBackgroundColor(Color.BLACK);
                tvMoreCount.getBackground().setAlpha(155);
                // The overlay covers the lower-right quarter of the fourth tile: with halfSize 162
                // and spacing 6 it starts at 162 + 81 + 6 = 249 on both axes and ends at 330.
                int left = (int) (halfSize + halfSize / 2 + mSpacing);
                int top = (int) (halfSize + halfSize / 2 + mSpacing);
                tvMoreCount.layout(left, top, mItemSize, mItemSize);
                addView(tvMoreCount);
            }
        }

        loadImage(childAt, url);
    }

    /**
     * Rebuilds from scratch each time: removes all children, shows or hides the grid by url count,
     * then either fills the square with one tile or hands positions 0 to 4 to layoutItem, stopping
     * at position 4 so later urls get no view.
     */
    private void rebuildChildren() {
        mItemSize = ViewUtils.dpToPx(110);
        removeAllViews();
        int length = getListSize(mUrls);
        if (length > 0) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
        // A single url resizes this view's own layout params to the square, so the view must
        // already have layout params, from inflation or from being added to a parent, or
        // getLayoutParams gives null.
        if (length == 1) {
            String url = mUrls.get(0);
            int width = mItemSize;
            int height = mItemSize;
            RoundImageView childAt = createImageView(0, url);

            childAt.setCornerRadii(ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), 0, 0);

            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = width;
            params.height = height;
            setLayoutParams(params);
            // left, top, right, bottom
            childAt.layout(0, 0, mItemSize, mItemSize);
            addView(childAt);
            loadImage(childAt, url);
        } else {
            for (int i = 0; i < length; i++) {
                String url = mUrls.get(i);
                RoundImageView childAt = createImageView(i, url);
                if (i == MAX_DISPLAY_COUNT) {
                    layoutItem(childAt, i, url, length, true);
                    return;
                }
                layoutItem(childAt, i, url, length, false);
            }
        }
    }

    /**
     * Picks the source by prefix: "http" urls are signed asynchronously and loaded in the
     * callback, "res" urls load an integer resource id, and anything else is read as a local file
     * path. Every branch center-crops, and the corner transformation uses radius 0. Exceptions
     * thrown while starting a load, such as a non-numeric resource id, are caught and printed.
     */
    protected void loadImage(final RoundImageView imageView, String url) {
        if (getContext() == null) return;
        if (url == null) return;
        try {
            final RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(0, 0, RoundedCornersTransformation.CornerType.ALL);
            final MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(), roundedCornersTransformation);
            if (url.startsWith("http")) {
                // The callback may run after the screen has closed, so it checks the context again
                // and skips a destroyed or finishing Activity before calling Glide.
                OssManager.getInstance().signAsyncWithDefaultFolder(url, new ResultCallback<Object>() {
                    @Override
                    public void done(Object entity) {
                        if (imageView == null) return;
                        if (getContext() == null) return;
                        if (getContext() instanceof Activity
                                && (((Activity) getContext()).isDestroyed() || ((Activity) getContext()).isFinishing())) return;
                        Glide.with(getContext())
                                .load(entity)
                                .apply(RequestOptions.bitmapTransform(multiTransformation))
                                .dontAnimate()
                                .into(imageView);
                    }
                });
            } else if (url.startsWith("res")){
                // Parses the characters after the first seven with Integer.valueOf; a url of seven
                // characters or fewer loads nothing.
                if (url.length()>7){
                    String substring = url.substring(7);
                    Glide.with(getContext())
                            .load(Integer.valueOf(substring))
                            .apply(RequestOptions.bitmapTransform(multiTransformation))
                            .dontAnimate()
                            .into(imageView);
                }
            } else {
                Glide.with(getContext())
                        .load("file:///" + url)
                        .apply(RequestOptions.bitmapTransform(multiTransformation))
                        .dontAnimate()
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tiles are positioned by explicit layout() calls as they are added, so nothing is
     * repositioned here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    /**
     * Posting defers the rebuild to the view's message queue, so it runs on the UI thread after
     * the current work returns.
     */
    public void refresh() {
        post(new Runnable() {
            @Override
            public void run() {
                rebuildChildren();
            }
        });
    }

    /**
     * Returns first when clicks are disabled, so setmClickable(false) blocks both the preview and
     * onAddPhotoClick. The host context must be an Activity, since it is cast before any other
     * work.
     */
    protected void previewImage(int position, String url, ArrayList<String> imageInfos) {
        if (!mClickable) return;
        if (imageInfos == null) return;
        if (position >= imageInfos.size()) return;
        if (imageInfos.size() == 0) return;

        ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), getChildAt(position), "SHARED_ELEMENT_NAME");

        if (url != null && url.startsWith("res")) {//点击的是加号，不顾全局点击事件
            if (mListener != null) {
                mListener.onAddPhotoClick();
            }
            return;
        }

        // 去掉最后一个加号
        ArrayList<String> cloneList = (ArrayList<String>) imageInfos.clone();
        int dataPosition = cloneList.size() - 1;
        // Trimming the clone leaves mUrls, and with it the shown tiles, unchanged; only a trailing
        // "res" entry is checked and dropped.
        if (cloneList.get(dataPosition).startsWith("res")) {
            cloneList.remove(dataPosition);
        }

        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < cloneList.size(); i++) {
            try {
                // Each url is signed synchronously; one whose signing throws or returns null keeps
                // its unsigned url, so imageList stays aligned with the tiles.
                Object signSync = OssManager.getInstance().signSync(cloneList.get(i));
                if (signSync instanceof SignedImageUrl) {
                    imageList.add(((SignedImageUrl) signSync).url);
                } else {
                    imageList.add(signSync != null ? signSync + "" : cloneList.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                imageList.add(cloneList.get(i));
            }
        }

        // setIndex uses the tap position against the trimmed list, which still lines up because
        // only a trailing entry can be removed; getChildAt(position) hits the tapped tile because
        // the "+N" overlay is added after all tiles.
        ImagePreview.getInstance()
                .setContext(getContext())
                .setImageList(imageList)
                .setShowErrorToast((false))
                .setShowCloseButton(false)
                .setEnableDragClose(true)
                .setEnableClickClose(false)
                .setEnableClickClose(true)
                .setShowIndicator(true)
                .setIndex(position)
                .start(getChildAt(position));
    }

    /**
     * Gives the image view explicit params and bounds of width × height and sets this view's
     * height to match; this view must already have layout params.
     */
    protected void setItemSize(RatioImageView imageView, int width, int height) {
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // left, top, right, bottom
        imageView.layout(0, 0, width, height);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnCLickAddPhoto(OnAddPhotoClickListener mOnCLickAddPhoto) {
        this.mListener = mOnCLickAddPhoto;
    }

    /**
     * A null or empty list only hides the view; mUrls and the existing children stay as they were.
     */
    public void setUrlList(List<String> urlList) {
        if (getListSize(urlList) == 0) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            fillUrls(urlList);
        }
    }

    public void setmClickable(boolean mClickable) {
        this.mClickable = mClickable;
    }

    /**
     * 图片点击加号监听
     */
    public interface OnAddPhotoClickListener {
        void onAddPhotoClick();
    }

}
