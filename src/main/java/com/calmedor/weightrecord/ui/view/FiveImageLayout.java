/*
 * Shows up to five square images in a single row, each loaded through an OSS-signed URL with
 * Glide. setImageInfoList posts showImages, which sizes the row and copies the URLs into urlList.
 * layoutChildren then rebuilds the children and places each one by hand, because onLayout does
 * nothing. Tapping an image either fires the add-photo callback for the last visible slot or opens
 * a full-screen preview built from synchronously signed URLs. The shared urlList is read again at
 * click time by every item's listener.
 */
package com.calmedor.weightrecord.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.SignedImageUrl;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.ViewUtils;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import library.ImagePreview;

public class FiveImageLayout extends ViewGroup {
    // item之间的间隙
    private int spacing = DEFAULT_SPACING;
    // context
    protected Context context;

    /**
     * Row width in pixels, computed in showImages and written into the layout params by
     * updateLayoutParams; refreshLayout reuses the last value without recomputing it.
     */
    private int totalWidth;
    private boolean isShowAll;  // 是否显示全部图片
    /**
     * item的size
     */
    private int itemSize;
    /**
     * Defaults to 30 dp. showImages copies it into itemSize, so every item is a square of this
     * side.
     */
    private int itemHeight = DensityUtils.dp2px(MainApplication.mContext, 30.0F);  // 图片高度
    private int itemWidth;  // 图片宽度

    private int itemGap;
    private int itemPadding;

    // 一行最多显示数量
    private static final int MAX_SHOW_COUNT = 5;


    private OnAddPhotoListener onAddPhotoListener;

    /**
     * 加号点击回调接口
     */
    public interface OnAddPhotoListener {
        void onAddPhoto();
    }

    private boolean imageClickable = true;
    // item之间的间隙,默认4
    private static final int DEFAULT_SPACING = DensityUtils.dp2px(MainApplication.mContext, 4.0F);

    /**
     * Cleared and refilled in place, never replaced, because every click listener from
     * createImageView reads this same list when tapped.
     */
    private ArrayList<String> urlList = new ArrayList<>();

    public FiveImageLayout(Context context) {
        super(context);
        init(context);
    }

    public FiveImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The field initializer has already run, so the list is empty here and the view always
        // starts out GONE.
        if (countItems(this.urlList) == 0) {
            this.setVisibility(GONE);
        }
    }


    /**
     * Left empty on purpose: children keep the bounds given in layoutImage, and later layout
     * passes do not move them.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    private void showImages(List<String> urlList) {
        itemSize = itemHeight;
        //实际每行显示的item个数
        int divCount = Math.min(urlList.size(), MAX_SHOW_COUNT);

        // Example: itemSize 90 px, spacing 12 px, seven URLs gives divCount 5 and a width of 5*90
        // + 4*12 = 498 px.
        totalWidth = itemSize * divCount + spacing * (divCount - 1);
        setVisibility(VISIBLE);
        this.urlList.clear();
        this.urlList.addAll(urlList);
        layoutChildren();
    }


    private void layoutImage(RatioImageView v, int position, String url, boolean showMore) {
        // Items sit side by side at a fixed step; with itemSize 90 and spacing 12, position 2
        // spans 204 to 294.
        int childLeft = (itemSize + spacing) * position;
        int childTop = 0;
        int childRight = childLeft + itemSize;
        int childBottom = childTop + itemSize;
        // Bounds are set before addView, and the empty onLayout keeps them after the requested
        // relayout.
        v.layout(childLeft, childTop, childRight, childBottom);
        addView(v);
        loadImage(v, url);
    }

    private void updateLayoutParams() {
        int childHeight = itemSize;
        // Requires existing layout params, so the view must already sit in a parent; it is sized
        // to exactly one row.
        LayoutParams params = getLayoutParams();
        params.height = childHeight;
        params.width = totalWidth;
        setLayoutParams(params);
    }

    private void layoutChildren() {
        removeAllViews();
        int size = countItems(urlList);
        if (size > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        updateLayoutParams();
        // 最多显示五张图

        int FullChilds = (size < MAX_SHOW_COUNT ? size - 1 : 4);
        RatioImageView view;
        String url;
        // Trace: three URLs lay out indexes 0 and 1, then 2 matches size - 1 and returns. Seven
        // URLs lay out 0 to 3, then 4 returns, so at most five children exist.
        for (int i = 0; i < size; i++) {
            url = urlList.get(i);
            view = createImageView(i, url);
            if (i < FullChilds) {
                layoutImage(view, i, url, false);

                // 只放4张图
            } else if (i == 4) {
                // 最后一张
                layoutImage(view, i, url, true);
                return;
            } else if (i == size - 1) {
                // 最后一张
                layoutImage(view, i, url, true);
                return;
            }
        }
    }


    protected void loadImage(RatioImageView view, String url) {

        // A null URL leaves the item with its gray background.
        if (getContext() == null || url == null) {
            return;
        }

        try {

            // MultiTransformation applies CenterCrop first, then rounds all corners by 3 dp.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(ViewUtils.dpToPx(3.0F), 0, RoundedCornersTransformation.CornerType.ALL);

            final MultiTransformation<Bitmap> bitmapTransform = new MultiTransformation<>(new CenterCrop(), transformation);

            // The URL is signed asynchronously; whatever the callback receives is handed straight
            // to Glide as the load model.
            OssManager.getInstance().signAsyncWithDefaultFolder(url, new ResultCallback<Object>() {
                @Override
                public void done(Object e) {
                    if (view == null) {
                        return;
                    }

                    if (getContext()==null){
                        return;
                    }

                    // The callback can arrive after the host activity is gone, and Glide.with
                    // rejects a destroyed activity, so the load is dropped instead.
                    Context context = getContext();
                    if (context instanceof FragmentActivity) {
                        if (((FragmentActivity) context).isDestroyed()) {
                            return;
                        }
                    } else if (context instanceof Activity) {
                        if (((Activity) context).isDestroyed()) {
                            return;
                        }

                    }

                    Glide.with(getContext())
                            .load(e)
                            .apply(RequestOptions.bitmapTransform(bitmapTransform))
                            .dontAnimate()
                            .into(view);

                }
            });
        } catch (Exception e) {
            // Failures while setting up the request are printed and swallowed; the item simply
            // stays blank.
            e.printStackTrace();
        }
    }


    public void refreshLayout() {
        // Rebuilds the children from the current urlList on the next main-thread pass, keeping the
        // previous itemSize and totalWidth.
        post(new Runnable() {
            @Override
            public void run() {
                layoutChildren();
            }
        });
    }

    protected void previewImage(final int position, String url, ArrayList<String> uList) {
        if (!imageClickable) {
            return;
        }

        // Out-of-range positions and empty lists do nothing.
        if (uList == null || position >= uList.size() || uList.size() == 0) {
            return;
        }

        ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext()
                , getChildAt(position), "SHARED_ELEMENT_NAME");
        //点击加号回调
        if (url != null && onAddPhotoListener != null) {
            //超过4张
            if (uList.size() >= 5) {
                if (position == 4) {
                    onAddPhotoListener.onAddPhoto();
                    return;
                }
            } else {
                //没超过4张，放最后
                if (position == uList.size() - 1) {
                    onAddPhotoListener.onAddPhoto();
                    return;
                }
            }
        }
        // Works on a copy so that dropping the trailing entry does not change the shared urlList.
        ArrayList<String> list = (ArrayList<String>) uList.clone();
        int lastIndex = uList.size() - 1;
        // A trailing entry starting with "res" is left out of the preview.
        if (list.get(lastIndex).startsWith("res")) {
            list.remove(lastIndex);
        }

        List<String> array = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            try {
                // Each URL is signed synchronously. One that fails to sign is kept as it is.
                Object o = OssManager.getInstance().signSync(list.get(i));
                if (o instanceof SignedImageUrl) {
                    array.add(((SignedImageUrl) o).url);
                } else {
                    array.add(o + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                array.add(list.get(i));
            }
        }

        // Each signed entry keeps the index of its source, so setIndex(position) opens on the
        // tapped image, and the tapped child is used as the start view.
        ImagePreview.getInstance()
                .setContext(getContext())
                .setImageList(array)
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
     * 根据图片链接获取图片宽高
     */
    private Point getImageSizeFromUrl(String url, int diffSize) {
        // Expects tokens such as notewidth_400_ and noteheight_800_, each number ending at the
        // next underscore.
        if (url.contains("notewidth_") && url.contains("noteheight_")) {
            // 尝试从图片链接中解析
            try {
                int start = 0;
                start = url.indexOf("notewidth_") + "notewidth_".length();
                // If no underscore follows the number, indexOf returns -1 and substring throws;
                // the catch below then yields null.
                String sub = url.substring(start, url.indexOf("_", start));
                float width = com.fenvatia.library.util.DataUtil.getInteger(sub);
                start = url.indexOf("noteheight_") + "noteheight_".length();
                sub = url.substring(start, url.indexOf("_", start));
                float height = com.fenvatia.library.util.DataUtil.getInteger(sub);
                Point point = new Point();
                float ratio = height / width;
                float inverseRatio = width / height;

                // The longer side is set to 2.5 * diffSize and the other side is scaled by the
                // ratio. Example: width 400, height 800, diffSize 100 gives ratio 2, y = 250, x =
                // 125.
                if (ratio >= 1) {
                    // 高宽比不小于1
                    if (ratio < 3.0F) {
                        // 高宽比1 - 3
                        point.y = (int) (diffSize * 2.5);
                        point.x = (int) (point.y / ratio);
                    } else if (ratio >= 3.0F) {
                        // 高宽比不小于3，限制最小宽度
                        point.y = (int) (diffSize * 2.5);
                        point.x = (int) (point.y / ratio);
                        // Very tall images keep a minimum width: width 100, height 1000 gives x =
                        // 25, which is raised to 100*2/3 = 66.
                        if (point.x < diffSize * 2 / 3) {
                            point.x = diffSize * 2 / 3;
                        }
                    }
                } else {
                    // 高宽比小于1
                    if (inverseRatio < 3.0F) {
                        // 宽高比1 - 3
                        point.x = (int) (diffSize * 2.5);
                        point.y = (int) (point.x / inverseRatio);
                    } else if (inverseRatio >= 3.0F) {
                        // 宽高比不小于3，限制最小高度
                        point.x = (int) (diffSize * 2.5);
                        point.y = (int) (point.x / inverseRatio);
                        // Very wide images keep a minimum height of diffSize.
                        if (point.y < diffSize) {
                            point.y = diffSize;
                        }
                    }
                }
                return point;
            } catch (Exception e) {
                // 解析失败时返回null
            }
        }
        return null;
    }

    private int countItems(List<String> picInfoList) {
        // Null and empty both count as zero items.
        if (picInfoList == null || picInfoList.size() == 0) {
            return 0;
        }
        return picInfoList.size();
    }

    /**
     * 创建一个显示图片的ImageView
     *
     * @param position 第几个View
     * @param url      显示图片的url
     */
    private RatioImageView createImageView(final int position, final String url) {
        RatioImageView imageView = new RatioImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field, not a snapshot, so the click sees the list as it is at tap
                // time.
                previewImage(position, url, urlList);
            }
        });

        // The gray fill shows until Glide delivers the bitmap, or stays if loading is skipped or
        // fails.
        imageView.setBackgroundColor(ResourceUtil.getColor(R.color.gray_pic));
        return imageView;
    }

    /**
     * 测量文字高度
     *
     * @param textSize 文字大小
     * @return 返回的文字高度
     */
    private int measureTextHeight(float textSize) {
        // 创建画笔
        Paint mPaint = new Paint();
        //设置字体大小
        mPaint.setTextSize(textSize);

        //获取字体基线信息
        Paint.FontMetrics fm = mPaint.getFontMetrics();

        // The ascent is negative, so this is the full line height: ascent -37.1 and descent 9.8
        // give 46.9, rounded up to 47.
        return (int) Math.ceil(fm.descent - fm.ascent);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only this view's own size is measured, taken from the exact layout params; the children
        // are never measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setImageClickable(boolean clickAble) {
        this.imageClickable = clickAble;
    }


    /**
     * Only the height affects sizing, and it takes effect at the next showImages call; the items
     * stay square.
     */
    public void setItemSize(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
    }


    public void setImageInfoList(final List<String> imageList) {
        if (countItems(imageList) == 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // The layout is deferred to the message queue instead of running inside this call;
        // visibility is set at once.
        post(new Runnable() {
            @Override
            public void run() {
                showImages(imageList);
            }
        });
    }


    public void setIsShowAll(boolean is) {
        isShowAll = is;
    }

    public void setOnCLickAddPhoto(OnAddPhotoListener mOnCLickAddPhoto) {
        onAddPhotoListener = mOnCLickAddPhoto;
    }


    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
