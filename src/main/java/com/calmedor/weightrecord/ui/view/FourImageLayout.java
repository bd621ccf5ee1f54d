/*
 * Shows up to four square image tiles in a single row and opens a preview screen when one is
 * tapped. setImageInfoList posts to the message queue so the measured width is known, fillImages
 * derives the tile size from that width and copies the list, and rebuildChildren places the tiles
 * by hand with explicit layout() calls, covering the last shown tile with a dark overlay and the
 * total count. loadImage signs every url through OssManager and loads it with Glide; previewImage
 * either calls the add-photo listener or signs the list and starts CustomImagePreviewActivity.
 */
package com.calmedor.weightrecord.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.SignedImageUrl;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.ui.sign.activity.CustomImagePreviewActivity;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.ViewUtils;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import library.ImagePreview;
import library.bean.ImageInfo;

/**
 * 图片布局 4张
 */
public class FourImageLayout extends ViewGroup {

    /**
     * Computed once when the class loads, from MainApplication.mContext; setSpacing replaces
     * mSpacing for a single instance.
     */
    private static final float DEFAULT_SPACING = DensityUtils.dp2px(MainApplication.mContext, 4);
    private static final int MAX_DISPLAY_COUNT = 4;
    private float mSpacing = DEFAULT_SPACING;
    /**
     * Side of each square tile in pixels, computed in fillImages from the measured width.
     */
    private int mItemSize;
    private boolean mShowAll = false;
    private int mItemWidth;
    private int mItemHeight;

    private boolean mClickable = true;

    protected Context mContext;

    private OnAddPhotoClickListener mListener;

    /**
     * Owned copy of the last list; tile click handlers read this field at tap time.
     */
    private ArrayList<ImageInfo> mImageInfos = new ArrayList<>();
    /**
     * Captured inside the runnable posted by setImageInfoList, so the width is read after layout
     * has run.
     */
    private int mMeasuredWidth;

    public FourImageLayout(Context context) {
        super(context);
        init(context);
    }

    public FourImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void fillImages(List<ImageInfo> mUrls) {
        // Four tiles and three gaps fill the width: with 1000px and 12px spacing, (1000 - 36) / 4
        // = 241px per tile.
        mItemSize = (int) ((mMeasuredWidth - 3 * mSpacing) / 4);
        this.setVisibility(VISIBLE);
        this.mImageInfos.clear();
        this.mImageInfos.addAll(mUrls);
        rebuildChildren();
    }

    private RatioImageView createImageView(final int position, final String url) {
        RatioImageView imageView = new RatioImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(ResourceUtil.getColor(R.color.gray_pic));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                previewImage(position, url, mImageInfos);
            }
        });
        return imageView;
    }

    private int getTextHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    /**
     * Same parsing and scaling as the grid view: the longer side becomes 2.5 × sumWidth, for
     * example sumWidth 300 gives 750, and a missing key or a parse exception gives null.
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

    private int getListSize(List<ImageInfo> list) {
        if (list == null || list.size() == 0) return 0;
        return list.size();
    }

    /**
     * mImageInfos is empty at construction, so the view starts GONE.
     */
    private void init(Context context) {
        mContext = context;
        if (getListSize(mImageInfos) == 0) {
            setVisibility(GONE);
        }
    }

    /**
     * Tile i starts at (mItemSize + mSpacing) × i, so 241px tiles with 12px gaps start at 0, 253,
     * 506 and 759. The last shown tile also gets a translucent rounded cover and a label. Both are
     * added after the tile, so child indices 0 to 3 still match tile positions in previewImage.
     */
    private void layoutItem(RatioImageView childAt, int position, String url, boolean lastOne) {
        int left = (int) ((mItemSize + mSpacing) * position), top = 0, right = left + mItemSize, bottom = top + mItemSize;
        childAt.layout(left, top, right, bottom);
        addView(childAt);

        if (lastOne) {
            // The label shows the size of the full list, not the hidden remainder: six images give
            // 6.
            int moreCount = getListSize(mImageInfos);
            if (moreCount > 0) {
                RoundLinearLayout linearLayout = new RoundLinearLayout(mContext);
                linearLayout.setSolidColor(0x4D_000000);
                linearLayout.setCornerRadius(ViewUtils.dpToPx(2));
                linearLayout.layout(left, top, right, bottom);
                addView(linearLayout);

                TextView tvMoreCount = new TextView(mContext);
                tvMoreCount.setText("全部形体照\n" + moreCount);
                tvMoreCount.setTextColor(0xffffffff);
                tvMoreCount.setTextSize(11);
                tvMoreCount.setGravity(Gravity.CENTER);
                // The label box runs from 15dp above the tile's middle down to its bottom, and
                // gravity centers the two lines inside that box.
                tvMoreCount.layout(left, (top + bottom) / 2 - ViewUtils.dpToPx(15), right, bottom);
                addView(tvMoreCount);
            }
        }
        loadImage(childAt, url);
    }

    /**
     * Sets this view's height to one tile; the view must already have layout params.
     */
    private void adjustHeight() {
        int height = mItemSize;

        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    private void rebuildChildren() {
        removeAllViews();
        int length = getListSize(mImageInfos);
        if (length > 0) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
        adjustHeight();
        // Index of the last shown tile. Tiles before it are plain and the tile at it gets the
        // overlay. Example: 2 images give 1, so tile 0 is plain and tile 1 is covered; 6 images
        // give 3, so tiles 0 to 2 are plain, tile 3 is covered, the loop returns, and images 4 and
        // 5 get no views.
        int allowLength = length < MAX_DISPLAY_COUNT ? length - 1 : MAX_DISPLAY_COUNT - 1;

        for (int i = 0; i < length; i++) {
            String url = mImageInfos.get(i).getOriginUrl();
            RatioImageView childAt = createImageView(i, url);
            if (i < allowLength) {
                layoutItem(childAt, i, url, false);
            } else if (i == MAX_DISPLAY_COUNT - 1 || i == length - 1) {// 这里要判断一下当前数组长度
                layoutItem(childAt, i, url, true);
                return;
            }
        }
    }

    /**
     * Every url goes through OssManager's asynchronous signing, and Glide loads the signed result
     * in the callback with center-crop and 2dp rounded corners. The callback skips the load once
     * the Activity is destroyed. Exceptions raised while starting the signing are caught and
     * printed.
     */
    protected void loadImage(final RatioImageView imageView, String url) {
        if (getContext() == null) return;
        if (url == null) return;
        try {
            final RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(ViewUtils.dpToPx(2), 0, RoundedCornersTransformation.CornerType.ALL);
            final MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(), roundedCornersTransformation);
            OssManager.getInstance().signAsyncWithDefaultFolder(url, new ResultCallback<Object>() {
                @Override
                public void done(Object entity) {
                    if (imageView == null) return;
                    if (getContext() == null) return;
                    if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) return;
                    Glide.with(getContext())
                            .load(entity)
                            .apply(RequestOptions.bitmapTransform(multiTransformation))
                            .dontAnimate()
                            .into(imageView);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting defers the rebuild to the message queue, so it runs on the UI thread after the
     * current work returns; it reuses the current mItemSize.
     */
    public void refresh() {
        post(new Runnable() {
            @Override
            public void run() {
                rebuildChildren();
            }
        });
    }

    protected void previewImage(int position, String url, ArrayList<ImageInfo> imageInfos) {
        if (!mClickable) return;
        if (imageInfos == null) return;
        if (position >= imageInfos.size()) return;
        if (imageInfos.size() == 0) return;

        ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), getChildAt(position), "SHARED_ELEMENT_NAME");

        // With a listener, a tap on the overlay tile (index 3 with four or more images, else the
        // last) goes to onAddPhotoClick instead of the preview; without one, every tile previews.
        if (url != null && mListener != null) {//点击的是加号，不顾全局点击事件

            if (imageInfos.size() >= MAX_DISPLAY_COUNT) {//当前是四个或者四个以上，然后点击的是第四个
                if (position == 3) {
                    mListener.onAddPhotoClick();
                    return;
                }
            } else if (position == imageInfos.size() - 1) {//点击了最后一个
                mListener.onAddPhotoClick();
                return;
            }
        }


        // ArrayList.clone is shallow, so the ImageInfo objects are shared with mImageInfos, and
        // the signed urls written below also replace the urls stored in this view's list.
        ArrayList<ImageInfo> cloneList = (ArrayList<ImageInfo>) imageInfos.clone();
        int dataPosition = cloneList.size() - 1;
        // Only a trailing entry whose origin url starts with "res" is dropped, so earlier
        // positions and setIndex(position) still line up.
        if (cloneList.get(dataPosition).getOriginUrl().startsWith("res")) {
            cloneList.remove(dataPosition);
        }
        for (int i = 0; i < cloneList.size(); i++) {
            ImageInfo imageInfo = cloneList.get(i);
            // Signing replaces both the thumbnail and the origin url; if signSync throws, the
            // entry keeps its previous urls.
            try {
                Object signSync = OssManager.getInstance().signSync(cloneList.get(i).getOriginUrl());
                if (signSync instanceof SignedImageUrl) {
                    imageInfo.setThumbnailUrl(((SignedImageUrl) signSync).url);
                    imageInfo.setOriginUrl(((SignedImageUrl) signSync).url);
                } else {
                    imageInfo.setThumbnailUrl(signSync + "");
                    imageInfo.setOriginUrl(signSync + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Opens CustomImagePreviewActivity at the tapped index with the trimmed, signed list.
        ImagePreview.getInstance()
                .setContext(getContext())
                .setImageInfoList(cloneList)
                .setShowDownButton((true))
                .setEnableDragCloseIgnoreScale(true)
                .setEnableDragClose(true)
                .setEnableClickClose(false)
                .setShowErrorToast(false)
                .setShowCloseButton(false)
                .setShowIndicator(false)
                .setIndex(position)
                .startActivity(CustomImagePreviewActivity.class);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置item大小
     */
    public void setItemSize(int itemWidth, int itemHeight) {
        mItemWidth = itemWidth;
        mItemHeight = itemHeight;

    }

    /**
     * 设置图片item是否需要点击
     */
    public void setImageClickable(boolean clickAble) {
        mClickable = clickAble;
    }

    /**
     * A null or empty list only hides the view. Otherwise the caller's list is read later, on the
     * UI thread inside the posted runnable, after layout has given the view a width, so changes
     * made to that list in between are included.
     */
    public void setImageInfoList(List<ImageInfo> imageInfos) {
        if (getListSize(imageInfos) == 0) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            post(new Runnable() {
                @Override
                public void run() {
                    mMeasuredWidth = getMeasuredWidth();
                    fillImages(imageInfos);
                }
            });

        }
    }

    /**
     * 设置是否显示全部
     */
    public void setIsShowAll(boolean isShowAll) {
        this.mShowAll = isShowAll;
    }

    public void setOnCLickAddPhoto(OnAddPhotoClickListener mOnCLickAddPhoto) {
        this.mListener = mOnCLickAddPhoto;
    }

    /**
     * Read when tiles are sized in fillImages and positioned in rebuildChildren; tiles already
     * laid out keep their old gaps.
     */
    public void setSpacing(float spacing) {
        mSpacing = spacing;
    }

    /**
     * Tiles and overlays are positioned by explicit layout() calls as they are added, so nothing
     * is repositioned here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    /**
     * 图片点击加号监听
     */
    public interface OnAddPhotoClickListener {
        void onAddPhotoClick();
    }
}
