/*
 * Lays out up to five image thumbnails in one row, each a square whose side comes from the view's
 * measured width. setImageInfoList posts a task that reads the width and calls fillImages, which
 * copies the URLs, computes the side and runs layoutChildren. That method rebuilds every child
 * ImageView, places it with an explicit layout call and loads it through OssManager's resized URL
 * and Glide. width, itemSize, spacing and imageUrls are shared by these steps, so itemSize is
 * valid only after fillImages has run. openPreview turns a URL list into signed ImageInfo entries
 * and opens a full-screen preview, or hands a tap on the last slot to the add-photo listener.
 */
package com.calmedor.weightrecord.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calmedor.weightrecord.common.SignedImageUrl;
import com.fenvatia.library.util.NumberUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.ui.sign.activity.CustomImagePreviewActivity;
import com.calmedor.weightrecord.util.ResourceUtils;
import com.calmedor.weightrecord.component.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import library.ImagePreview;
import library.bean.ImageInfo;

public class NewFiveImageLayout extends ViewGroup {

    /**
     * Side of each square thumbnail in pixels, set in fillImages.
     */
    private int itemSize;
    protected Context context;
    private int width;

    private final static int MAX_DISPLAY_COUNT = 5;

    /**
     * Default gap between thumbnails: 5 dp converted to pixels.
     */
    private static final float DEFAULT_SPACING = ViewUtil.dpToPx(5.0F);
    private float spacing = DEFAULT_SPACING;

    private boolean imageClickable = true;

    /**
     * Copy of the URLs last passed to fillImages; layoutChildren reads only this list.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    private OnAddPhotoClickListener addPhotoListener;

    public NewFiveImageLayout(Context context) {
        super(context);
        init(context);
    }

    public NewFiveImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Splits the width into five equal squares after removing four gaps. Example: width 1000 and
     * spacing 15 give (1000 - 60) / 5 = 188. The side is always based on five slots, even when
     * fewer images are shown.
     */
    private void fillImages(final List<String> imageUrls) {
        itemSize = (int) ((width - (MAX_DISPLAY_COUNT - 1) * spacing) / MAX_DISPLAY_COUNT) ;

        setVisibility(VISIBLE);

        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);

        layoutChildren();
    }

    /**
     * Crops to fill its square and shows a gray background until an image loads.
     */
    private ImageView createImageView(final int position, final String imageUrl) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(ResourceUtils.getColor(R.color.gray_pic));
        return imageView;
    }

    /**
     * Returns the line height for the text size, from ascent (negative) to descent, rounded up.
     */
    private int measureTextHeight(float textSize) {
        Paint paint = new Paint();

        // Set textSize
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    /**
     * Reads the original size from the numbers after "notewidth_" and "noteheight_", each ending
     * at the next underscore, and scales the longer side to 2.5 times singleWidth. Example with
     * singleWidth 100: 600x1200 gives 125x250 and 1200x600 gives 250x125. At a ratio of 3 or more
     * the short side gets a floor: 400x2000 gives x 50 raised to 66, and 3000x500 gives y 41
     * raised to 100. Missing markers or a parse failure return null.
     */
    private Point computeImageSize(String url,int singleWidth){
        if (url.contains("notewidth_") && url.contains("noteheight_")) {
            try {
                //取原图的尺寸
                int lenght = url.indexOf("notewidth_");
                // 10 and 11 are the lengths of the two markers, so each substring starts just
                // after its marker.
                float imageWidth = NumberUtils.parseFloat(url.substring(lenght + 10, url.indexOf("_", lenght + 10)));
                lenght = url.indexOf("noteheight_");
                float imageHeight = NumberUtils.parseFloat(url.substring(lenght + 11, url.indexOf("_", lenght + 11)));

                //根据比例算出需要显示的图片尺寸
                Point size = new Point();
                //比例
                float scale = 0;
                if (imageHeight / imageWidth >= 1) {
                    if (imageHeight / imageWidth < 3) {
                        size.y = (int) (singleWidth * 2.5);
                        scale = imageHeight / imageWidth;
                        size.x = (int) (size.y / scale);
                    } else if (imageHeight / imageWidth >= 3) {
                        size.y = (int) (singleWidth * 2.5);
                        scale = imageHeight / imageWidth;
                        size.x = (int) (size.y / scale);
                        if (size.x < singleWidth * 2 / 3) {
                            size.x = singleWidth * 2 / 3;
                        }
                    }
                } else {
                    if (imageWidth / imageHeight < 3) {
                        size.x = (int) (singleWidth * 2.5);
                        scale = imageWidth / imageHeight;
                        size.y = (int) (size.x / scale);
                    } else if (imageWidth / imageHeight >= 3) {
                        size.x = (int) (singleWidth * 2.5);
                        scale = imageWidth / imageHeight;
                        size.y = (int) (size.x / scale);
                        if (size.y < singleWidth) {
                            size.y = singleWidth;
                        }
                    }
                }
                return size;
            } catch (Exception e) {

            }
        }
        return null;
    }
    /**
     * Null and empty lists both count as zero.
     */
    private int countImages(final List<String> imageUrls) {
        int totalCount = 0;
        if (imageUrls != null && imageUrls.size() != 0) {
            totalCount = imageUrls.size();
        }
        return totalCount;
    }

    /**
     * imageUrls is still empty here, so a new instance always starts GONE.
     */
    private void init(Context context) {
        this.context = context;
        int count = countImages(imageUrls);
        if (count == 0) {
            setVisibility(GONE);
        }
    }

    /**
     * Height comes from the layout params that updateHeight sets; children are not measured here.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Empty because addImageView positions each child itself when it is added.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    /**
     * Applies center-crop and then 3 dp rounded corners on all sides, with no fade-in. Any
     * exception during the request is printed and the view keeps its gray background.
     */
    private void loadImage(final ImageView imageView, Object imageUrl) {
        try {

            if (imageView == null || getContext() == null) {
                return;
            }
            RoundedCornersTransformation rct = new RoundedCornersTransformation(ViewUtil.dpToPx(3.0F), 0, RoundedCornersTransformation.CornerType.ALL);
            MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(), rct);
            ((RequestBuilder) Glide.with(getContext()).load(imageUrl).apply(RequestOptions.bitmapTransform(multiTransformation)).dontAnimate()).into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the child as a square with its left edge at position × (side + gap) and its top at 0.
     * Example: side 188, gap 15 and position 2 span 406 to 594.
     */
    private void addImageView(ImageView imageView, int position, String urls, boolean countPhotos) {
        int aleft = (int) ((itemSize + spacing) * position);
        imageView.layout(aleft, 0, aleft + itemSize, itemSize);
        addView(imageView);

        loadImageInto(imageView, urls);

    }

    /**
     * Sets the row's height to one thumbnail side; the view needs layout params, so it must
     * already be attached to a parent.
     */
    private void updateHeight(){
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = itemSize;
        this.setLayoutParams(params);
    }
    /**
     * Rebuilds all children from imageUrls. maxCount is 4 with five or more URLs, otherwise count
     * - 1; indices below it are added, and the next index is added last before the loop stops, so
     * at most five children exist. Example: 3 URLs add 0, 1, then 2 and stop; 7 URLs add 0 to 3,
     * then 4 and stop.
     */
    private void layoutChildren() {
        removeAllViews();
        int count = countImages(imageUrls);
        if (count > 0) {
            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }
        updateHeight();

        int maxCount = MAX_DISPLAY_COUNT - 1;
        if (count < (MAX_DISPLAY_COUNT )) {
            maxCount = count - 1;
        }

        for (int i = 0; i < count; i++) {
            String url = imageUrls.get(i);

                ImageView imageView = createImageView(i, url);
                if(i < maxCount){
                    addImageView(imageView, i, url, false);
                }else{
                    if (i == MAX_DISPLAY_COUNT - 1 || i == count - 1) {
                        addImageView(imageView, i, url, true);
                        return;
                    }
                }


        }

    }

    /**
     * A null url or missing context skips loading; otherwise OssManager turns the url into a
     * resized one and its callback passes that to loadImage.
     */
    protected void loadImageInto(final ImageView imageView, final String url) {
        if (getContext() == null || url == null) {
            return;
        }
        OssManager.getInstance().resolveResizedUrl(url, urlOut -> loadImage(imageView, urlOut));
    }

    /**
     * Posted, so the rebuild runs after the current message with the current itemSize and URLs.
     */
    public void refresh() {
        post(new Runnable() {
            @Override
            public void run() {
                layoutChildren();
            }
        });
    }

    /**
     * Does nothing when clicks are off, the list is null or empty, or position is past its end.
     * getContext() must be an Activity, or the cast throws ClassCastException.
     */
    protected void openPreview(final int position, String url, final ArrayList<String> urllist) {
        if (!imageClickable) {
            return;
        }
        if (urllist == null || position >= urllist.size() || urllist.size() == 0) {
            return;
        }

        ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), getChildAt(position), "SHARED_ELEMENT_NAME");
        //点击最后一张编辑按钮
        if (url != null && addPhotoListener != null) {
            // With an add-photo listener and a non-null url, the last slot acts as the add button:
            // index 4 with five or more URLs, else the final index. Example: with 3 URLs a tap at
            // 2 calls the listener.
            if (urllist.size() >= MAX_DISPLAY_COUNT) {
                if (position == MAX_DISPLAY_COUNT - 1) {
                    addPhotoListener.onAddPhotoClick();
                    return;
                }
            } else {
                if (position == urllist.size() - 1) {
                    addPhotoListener.onAddPhotoClick();
                    return;
                }
            }
        }

        // A new list of ImageInfo built from the urls, so removing an entry or updating urls below
        // leaves the caller's list intact.
        ArrayList<ImageInfo> tempList = new ArrayList<>();
        for (String u : urllist) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(u);
            imageInfo.setThumbnailUrl(u);
            tempList.add(imageInfo);
        }
        //过滤res图片
        if (tempList.get(tempList.size() - 1).getOriginUrl().startsWith("res")) {
            tempList.remove(tempList.size() - 1);
        }
        for (int i = 0; i < tempList.size(); i++) {
            ImageInfo info = tempList.get(i);
            try {
                // A result that is not an SignedImageUrl is turned into text, which gives "null" for
                // null. On ClientException that entry keeps its old urls.
                Object object = OssManager.getInstance().signSync(tempList.get(i).getOriginUrl());
                if (object instanceof SignedImageUrl) {
                    info.setThumbnailUrl(((SignedImageUrl) object).url);
                    info.setOriginUrl(((SignedImageUrl) object).url);
                } else {
                    info.setThumbnailUrl("" + object);
                    info.setOriginUrl("" + object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Opens the preview at position within the list as filtered above.
        ImagePreview.getInstance().
                setContext(getContext()).//传入上下文
                setImageInfoList(tempList).//传入数据集合
                setShowDownButton(true).setEnableDragCloseIgnoreScale(true).setEnableDragClose(true).setEnableClickClose(false).setShowErrorToast(false).
                setShowCloseButton(false).
                setShowIndicator(false).
                setIndex(position).
                startActivity(CustomImagePreviewActivity.class);
    }

    public void setImageClickable(boolean b) {
        imageClickable = b;
    }

    /**
     * A null or empty list only hides the view, leaving earlier children and stored URLs as they
     * were. Otherwise the work is posted so the measured width is read after this call, and the
     * list is copied only when that task runs.
     */
    public void setImageInfoList(final List<String> imageUrls) {
        int count = countImages(imageUrls);
        if (count == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        post(new Runnable() {
            @Override
            public void run() {
                width = getMeasuredWidth();
                fillImages(imageUrls);
            }
        });
    }

    public void setOnCLickAddPhoto(OnAddPhotoClickListener listener){
        addPhotoListener = listener;
    }


    public interface OnAddPhotoClickListener{
        void onAddPhotoClick();
    }
    /**
     * itemSize is recomputed only in fillImages, so a new gap changes the side at the next
     * setImageInfoList; refresh alone re-places children with the new gap but the old side.
     */
    public void setSpacing(float spacing){
        this.spacing = spacing;
    }
}
