/*
 * Shows a list of image paths as one image sized from its aspect ratio or as a grid of up to three
 * columns, positioning each child with layout() because onLayout is empty. bindImages finds the
 * usable width, at once from the RecyclerView minus ancestor padding and margins or after a post
 * from the measured width; bindUrls then derives cell and single-image sizes, copies the paths and
 * calls rebuildChildren, which recreates every child and writes the container height into the
 * layout params. loadImage picks a source by prefix: "http" paths are signed through OssManager
 * first, "res" paths are resource ids, others local files.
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
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.util.DensityUtils;
import com.fenvatia.library.util.DataUtil;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.SignedImageUrl;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import library.ImagePreview;

/**
 * <p>
 * ninegrid layout <br/>
 * <p>
 */

public class NineGridLayout extends ViewGroup {

    // 单图下图片默认宽高
    private int singleImageWidth;
    private int singleImageHeight;
    /**
     * Evaluated once when the class loads, so MainApplication.mContext must already be set before
     * any NineGridLayout is first used.
     */
    private static final float defaultSpacing = DensityUtils.dp2px(MainApplication.mContext, 4.0F);
    protected Context context;
    /**
     * Usable width in pixels for the grid, set by bindImages just before bindUrls; every cell is a
     * third of it after two spacings are taken off.
     */
    private int containerWidth;
    /**
     * Called instead of the preview when the tapped entry starts with "res".
     */
    private OnAddPhotoListener onAddPhotoListener;
    /**
     * 每张子view之间的间距
     */
    private float spacing = defaultSpacing;
    /**
     * 最大展示图片数量，超出展示的数量文本提示
     */
    private static final int maxDisplayCount = 9;
    /**
     * 是否显示所有图片，false则最多只显示9张，多出数量使用文字提示，true显示所有图片
     */
    private boolean showAll = false;
    /**
     * 行数
     */
    private int rowCount;
    /**
     * 列数
     */
    private int columnCount;

    /**
     * Cell side in pixels: with containerWidth 300 and spacing 12, (300 - 24) / 3 = 92.
     * updateContainerHeight reads it, while layoutImage computes the same value itself.
     */
    private int itemSize;
    /**
     * 图片是否可点击预览
     */
    private boolean clickable = true;

    /**
     * 单图模式时，图片是否有固定宽高
     */
    private boolean singleImageFixed;

    /**
     * Owned copy of the bound paths; bindUrls clears and refills it so the caller's list is not
     * kept, and click listeners read it at tap time.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Notified when a "res" entry is tapped, in place of opening the preview.
     */
    public interface OnAddPhotoListener {
        void onAddPhotoClick();
    }

    public NineGridLayout(Context context) {
        super(context);
        init(context);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.spacing = defaultSpacing;

        init(context);
    }



    /**
     * imageUrls is always empty here, so every new instance starts GONE until bindImages makes it
     * visible.
     */
    private void init(Context context) {
        this.context = context;
        if (getUrlCount(imageUrls) == 0) {
            setVisibility(GONE);
        }
    }

    /**
     * 配置图片列表
     */
    private void bindUrls(List<String> imageUrls) {
        // Same cell formula as layoutImage, recomputed on each bind so a changed spacing or width
        // takes effect.
        itemSize = (int) ((containerWidth - spacing * 2) / 3);
        setVisibility(VISIBLE);
        if(imageUrls!=null&&imageUrls.size()==1){
            // Thumbnail unit for a single image: screen width less 144 dp and two spacings,
            // divided by three. A 1080 px screen where 144 dp is 432 px and spacing is 12 gives
            // (1080 - 432 - 24) / 3 = 208.
            int imageThumbnailWidth = (int) ((DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 144.0F) - spacing * 2) / 3);
            // computeImageSize returns null when the path carries no readable size, which selects
            // the square fallback below.
            Point point = computeImageSize(imageUrls.get(0),imageThumbnailWidth);
            if(point!=null){
                setSingleImageSize(point.x,point.y);
                requestLayout();
            }else {
                // A square of 1.8 thumbnails, e.g. 208 * 1.8 = 374 px per side.
                setSingleImageSize((int)(imageThumbnailWidth*1.8F),(int)(imageThumbnailWidth*1.8F));
                requestLayout();
            }

        }

        // Copied only after the single-image size is set, because rebuildChildren reads both.
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);

        rebuildChildren();
    }



    /**
     * 创建图片，可自定义
     */
    private RatioImageView createImageView(final int position, final String url) {
        RatioImageView imageView = new RatioImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(ResourceUtil.getColor(R.color.gray_pic));
        // position and url are fixed per view, but imageUrls is the field, so the preview sees the
        // list as it is when tapped.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                openPreview(position, url, imageUrls);
            }
        });
        return imageView;
    }

    /**
     * 计算给定索引的图片在GridLayout中的位置
     *
     * @param childNum 索引
     *
     * @return int[0]:行，int[1]:列
     */
    private int[] getGridPosition(int childNum) {
        // Scans every cell of the rowCount by columnCount grid in row-major order: with
        // columnCount 3, child 4 is row 1, column 1. An index outside the grid leaves {0, 0}.
        int[] position = new int[2];
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                if ((columnCount * i + j) == childNum) {
                    position[0] = i;
                    position[1] = j;
                }
            }
        }
        return position;
    }

    /**
     * 计算行列数
     *
     * @param length 图片数量
     */
    private void computeGridSize(int length) {
        // 1 to 3 images form one row of that many columns, 4 to 6 a 2 by 3 grid, and 7 or more
        // three columns with three rows, or ceil(length / 3) rows when showAll is set, so 10
        // images give 4 rows. Cells stay one third wide even with fewer columns.
        if (length <= 3) {
            rowCount = 1;
            columnCount = length;
        } else if (length <= 6) {
            rowCount = 2;
            columnCount = 3;
        } else {
            // 大于6张固定3列
            columnCount = 3;
            if (showAll) {
                rowCount = length / columnCount;
                if ((length % columnCount) > 0) {
                    rowCount += 1;
                }
            } else {
                rowCount = 3;
            }
        }

    }

    /**
     * 子View在添加时已手动布局
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }


    /**
     * 单图模式绑定图片时的回调，子类可重写
     */
    protected boolean onBindImage(RatioImageView imageView, String url, int width) {
        // rebuildChildren calls this in single-image mode before addView and does not read the
        // result; the default does nothing.
        return true;
    }

    /**
     * 图片加载
     */
    protected void loadImage(RatioImageView imageView, String url) {
        // Returns without loading when the view has no context or the path is null, leaving the
        // gray background.
        if (getContext() == null || url == null) {
            return;
        }
        try {
            // CenterCrop runs before the 2 dp rounding, so the corners are cut on the already
            // cropped bitmap.
            int corners = DensityUtils.dp2px(MainApplication.mContext, 2.0F);
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(corners, 0, RoundedCornersTransformation.CornerType.ALL);
            final com.bumptech.glide.load.MultiTransformation<Bitmap> multiTransformation = new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(), transformation);
            // Signing finishes later in a callback, so the view may be detached by the time the
            // result arrives.
            if(url.startsWith("http")){
                OssManager.getInstance().signAsyncWithDefaultFolder(url, new ResultCallback<Object>() {
                    @Override
                    public void done(Object result) {
                        // Glide refuses to start a load for a destroyed Activity, so the callback
                        // drops the result once the hosting Activity is finishing or destroyed.
                        if (getContext() instanceof Activity
                                && (((Activity) getContext()).isDestroyed() || ((Activity) getContext()).isFinishing())) return;
                        if (imageView != null && NineGridLayout.this.getContext() != null) {
                            // The signing result is handed to Glide unchanged as the load model.
                            Glide.with(NineGridLayout.this.getContext()).load(result).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(multiTransformation)).dontAnimate().into(imageView);
                        }
                    }
                });
            }else if(url.startsWith("res")){
                // res 开头的本地资源图片
                if(url.length()>7) {
                    // The text after the first seven characters must parse as an integer resource
                    // id; the length check skips an empty id, and a non-numeric one throws and is
                    // caught below.
                    Glide.with(getContext())
                            .load(Integer.valueOf(url.substring(7)))
                            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(multiTransformation))
                            .dontAnimate()
                            .into(imageView);
                }
            }else {
                Glide.with(getContext())
                        .load("file:///" + url)
                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(multiTransformation))
                        .dontAnimate()
                        .into(imageView);
            }
        } catch (Exception e) {
            // A failed load only prints the stack trace; the cell keeps its gray background.
            e.printStackTrace();
        }
    }

    /**
     * Children are never measured; each gets its bounds straight from layout(), and the container
     * height comes from the layout params written in rebuildChildren.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 更新容器高度
     */
    private void updateContainerHeight() {
        // Rows of cells plus the gaps between them: 3 rows of 92 with spacing 12 give 276 + 24 =
        // 300. The view must already have layout params.
        int h = itemSize;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = (int) (h * rowCount + spacing * (rowCount - 1));
        setLayoutParams(layoutParams);
    }

    /**
     * 重新布局
     */
    private void rebuildChildren() {
        // Every bind or refresh starts from no children, so earlier image views and the count
        // overlay are dropped.
        removeAllViews();

        int count = getUrlCount(imageUrls);
        if (count > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        // 单张图片
        if (count == 1) {
            // Single image: the container takes singleImageHeight and the one child is placed at
            // the top left with the single-image size.
            String url = imageUrls.get(0);
            RatioImageView imageView = createImageView(0, url);
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = singleImageHeight;
            setLayoutParams(layoutParams);
            // Bounds set before addView persist because onLayout never moves children.
            imageView.layout(0,0, singleImageWidth, singleImageHeight);
            onBindImage(imageView, url, containerWidth);
            addView(imageView);
            loadImage(imageView, url);
            return;
        }

        // rowCount and columnCount must be set before updateContainerHeight and getGridPosition
        // read them.
        computeGridSize(count);
        updateContainerHeight();

        // Without showAll at most nine cells are built: indexes 0 to 7 plain, and index 8 plain
        // when there are exactly nine or with a "+n" overlay when there are more, after which the
        // loop stops; 12 paths give nine images and "+3".
        for (int i = 0; i < count; i++) {
            String url = imageUrls.get(i);
            if (!showAll) {
                if (i < maxDisplayCount - 1) {
                    layoutImage(createImageView(i, url), i, url, false);
                } else {
                    if (count > maxDisplayCount) {
                        layoutImage(createImageView(i, url), i, url, true);
                        return;
                    }
                    layoutImage(createImageView(i, url), i, url, false);
                }
            } else {
                // With showAll every path gets a cell, continuing down as many rows as
                // computeGridSize allotted.
                layoutImage(createImageView(i, url), i, url, false);
            }
        }
    }

    /**
     * 布置ImageView位置
     *
     * @param imageView    实例
     * @param i            位置
     * @param url          图片链接地址
     * @param isShowAll    是否显示剩余数量提示
     */
    private void layoutImage(RatioImageView imageView, int i, String url, boolean isShowAll) {
        // Cell bounds from row and column: with size 92 and spacing 12, column 2 spans 208 to 300.
        int size = (int) ((containerWidth - spacing * 2) / 3);
        int[] position = getGridPosition(i);
        int left = (int) ((size + spacing) * position[1]);
        int top = (int) ((size + spacing) * position[0]);
        int right = left + size;
        int bottom = top + size;
        imageView.layout(left, top, right, bottom);
        addView(imageView);
        if (isShowAll) {
            // Count of paths not shown, e.g. 12 - 9 = 3.
            int number = getUrlCount(imageUrls) - maxDisplayCount;
            if (number > 0) {
                TextView textView = new TextView(context);
                textView.setText("+" + String.valueOf(number));
                textView.setTextColor(Color.WHITE);
                // Pushes the label down from the top by half the cell less one line height of a 30
                // px paint.
                textView.setPadding(0, size / 2 - getTextHeight(30), 0, 0);
                textView.setTextSize(30);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundColor(Color.BLACK);
                // Alpha 120 of 255 leaves the black background translucent over the image.
                textView.getBackground().setAlpha(120);
                // Same bounds as the image and added after it, so the overlay draws on top.
                textView.layout(left, top, right, bottom);
                addView(textView);
            }
        }
        // Loading starts after addView so the image view is already in the hierarchy.
        loadImage(imageView, url);
    }

    /**
     * Line height of a plain Paint at the given size: descent minus ascent, rounded up.
     */
    private int getTextHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Null-safe size: null and empty both give 0.
     */
    private int getUrlCount(List<String> list) {
        return (list == null || list.size() == 0) ? 0 : list.size();
    }

    /**
     * 刷新界面
     */
    public void refresh() {
        // Posted so the rebuild runs later on the UI thread, using whatever fields are set by
        // then.
        post(new Runnable() {
            @Override
            public void run() {
                rebuildChildren();
            }
        });
    }

    protected void openPreview(int position, String url, ArrayList<String> imageUrls) {
        // When previews are disabled, taps do nothing at all, including on the add-photo entry.
        if (!clickable) {
            return;
        }
        if (imageUrls == null || position >= imageUrls.size() || imageUrls.size() == 0) {
            return;
        }

        // The view's context is cast to Activity here, so this view must be hosted by an Activity.
        ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), getChildAt(position), "SHARED_ELEMENT_NAME");
        // A "res" entry acts as the add-photo tile: it goes to the listener and no preview opens.
        if(url!=null&&url.startsWith("res")){
                if(onAddPhotoListener!=null){
                    onAddPhotoListener.onAddPhotoClick();
                }
            return;
        }
        // A trailing "res" entry is dropped from the preview list; since it is last, the indexes
        // of real images and the preview index still match.
        ArrayList<String> clone = (ArrayList<String>) imageUrls.clone();
        if(clone.get(imageUrls.size()-1) .startsWith("res")){
            clone.remove(imageUrls.size()-1);
        }
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < clone.size(); i++) {
            try {
                // Each URL is signed synchronously on this thread. A failed signing keeps the
                // unsigned URL, so entries stay aligned with position.
                Object signUrl = OssManager.getInstance().signSync(clone.get(i));
                // A SignedImageUrl contributes its url field; any other result is turned into a
                // string.
                if(signUrl instanceof SignedImageUrl){
                    urls.add(((SignedImageUrl)signUrl).url);
                }else {
                    urls.add(""+signUrl);
                }

            } catch (Exception e) {
                e.printStackTrace();
                urls.add(clone.get(i));
            }

        }
        // The preview opens on the tapped index and starts its transition from the tapped child
        // view.
        ImagePreview.getInstance()

                .setContext(getContext())

                .setImageList(urls)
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
     * 是否显示所有图片
     */
    public void setIsShowAll(boolean isShowAll) {
        // Read by computeGridSize and rebuildChildren, so it applies from the next bind or
        // refresh.
        this.showAll = isShowAll;
    }

    /**
     * Receives taps on "res" entries.
     */
    public void setOnCLickAddPhoto(OnAddPhotoListener mOnCLickAddPhoto){
        this.onAddPhotoListener = mOnCLickAddPhoto;
    }

    /**
     * 设置间隔大小
     */
    public void setSpacing(float spacing) {
        // layoutImage uses it on the next rebuild, while itemSize picks it up only when bindUrls
        // runs again.
        this.spacing = spacing;
    }

    /**
     * When false, openPreview returns at once for every tap.
     */
    public void setmClickable(boolean mClickable) {
        this.clickable = mClickable;
    }



    /**
     * 单图需要固定尺寸的时候调用
     */
    protected void setImageSize(RatioImageView imageView, int imageWidth, int imageHeight) {
        // Gives a single image a fixed size and makes the container exactly as tall as that image.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageHeight));
        imageView.layout(0, 0, imageWidth, imageHeight);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = imageHeight;
        setLayoutParams(layoutParams);
    }

    /**
     * 设置单图模式下的图片宽高
     */
    public void setSingleImageSize(int imageWidth, int imageHeight) {
        // Only stores the size; bindUrls overwrites it whenever exactly one path is bound, and
        // rebuildChildren applies it.
        singleImageWidth = imageWidth;
        singleImageHeight = imageHeight;
    }

    /**
     * bind image urls
     */
    public void bindImages(List<String> imageUrls, RecyclerView recyclerView, boolean isShareModel) {
        // A null or empty list hides the view and leaves the current children as they are.
        if (getUrlCount(imageUrls) == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Share mode computes the width at once: the RecyclerView width minus its padding and this
        // view's padding, then minus each ancestor's padding and horizontal margins up to the
        // root. Every ancestor's layout params must be MarginLayoutParams for the cast.
        if (isShareModel && recyclerView.getWidth() != 0) {// 共享模式处理
            containerWidth = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight() - getPaddingLeft() - getPaddingRight();
            View v = this;
            while (v.getParent() != null && v.getParent() instanceof View) {
                v = (View) v.getParent();
                if (v != null) {
                    containerWidth -= v.getPaddingLeft();
                    containerWidth -= v.getPaddingRight();
                    if (v.getLayoutParams() != null) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                        containerWidth -= layoutParams.leftMargin;
                        containerWidth -= layoutParams.rightMargin;
                    }
                }
            }
            bindUrls(imageUrls);
        } else {
            // Otherwise binding waits for a post so the measured width is known; a null
            // RecyclerView cancels the bind.
            post(new Runnable() {
                @Override
                public void run() {
                    if(recyclerView==null){
                        return;
                    }
                    containerWidth = getMeasuredWidth();
                    bindUrls(imageUrls);
                }
            });
        }
    }

    /**
     * Reads the numbers after "notewidth_" and "noteheight_" up to the next underscore. With 800
     * by 600 and a 208 thumbnail, the width is 2.5 * 208 = 520 and the height 520 / 1.333 = 390; a
     * wide 1200 by 300 gives height 130, raised to 208; a 300 by 1200 image gets height 520 and
     * width 130, raised to 208 * 2 / 3 = 138. A missing underscore or bad number is caught and
     * yields null.
     */
    private Point computeImageSize(String url,int imageThumbnailWidth){

        if(url.contains("notewidth_")&&url.contains("noteheight_")){
            try{
                float imageWidth = DataUtil.getFloat(url.substring(url.indexOf("notewidth_")+10, url.indexOf("_" ,url.indexOf("notewidth_")+10)));
                float imageHeight = DataUtil.getFloat(url.substring(url.indexOf("noteheight_")+11, url.indexOf("_" ,url.indexOf("noteheight_")+11)));
                Point point = new Point();
                float ratio = imageHeight / imageWidth;//高宽比
                float ratio2 = imageWidth / imageHeight;//宽高比
                if (ratio < 1){
                    if (ratio2 < 3) {
                        point.x = (int) (imageThumbnailWidth * 2.5);
                        point.y = (int) (point.x / ratio2);
                    } else if (ratio2 >= 3) {
                        point.x = (int) (imageThumbnailWidth * 2.5);
                        point.y = (int) (point.x / ratio2);
                        if (point.y < imageThumbnailWidth) {
                            point.y = imageThumbnailWidth;
                        }
                    }
                }else {
                    if ( ratio < 3) {
                        point.y = (int) (imageThumbnailWidth * 2.5);
                        point.x = (int) (point.y / ratio);
                    } else if ( ratio >= 3) {
                        point.y = (int) (imageThumbnailWidth * 2.5);
                        point.x = (int) (point.y / ratio);
                        if (point.x < imageThumbnailWidth * 2 / 3) {
                            point.x = imageThumbnailWidth * 2 / 3;
                        }
                    }
                }
                return  point;
            }catch (Exception e){
                // 宽高解析失败时返回 null
            }

        }
        return null;
    }




}
