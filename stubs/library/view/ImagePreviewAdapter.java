// Stands in for BigImageViewPager's ImagePreviewAdapter: one zoomable page per image, loaded with
// Glide as the preview's load strategy says (thumbnail or original), switched to the original on
// request; taps, double taps and long presses go to the preview's listeners.
package library.view;

import android.app.Activity;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

import java.util.List;

import library.ImagePreview;
import library.bean.ImageInfo;
import library.tool.common.NetworkUtil;
import library.tool.ui.ToastUtil;
import library.view.helper.SubsamplingScaleImageViewDragClose;
import library.view.listener.OnBigImageClickListener;
import library.view.listener.OnBigImageDoubleClickListener;
import library.view.listener.OnBigImageLongClickListener;

/**
 * Unlike the library's adapter, which downloads each image to a file and hands it to the
 * subsampling view for tiled decoding (with GIFs shown in another view), this stub has Glide draw
 * a drawable straight into the page.
 */
public class ImagePreviewAdapter extends PagerAdapter {
    private final Activity activity;
    private final List<ImageInfo> images;
    private final SparseArray<SubsamplingScaleImageViewDragClose> pages = new SparseArray<>();

    public ImagePreviewAdapter(Activity activity, List<ImageInfo> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SubsamplingScaleImageViewDragClose page = new SubsamplingScaleImageViewDragClose(activity);
        ImagePreview preview = ImagePreview.getInstance();
        page.setOnClickListener(v -> {
            OnBigImageClickListener listener = preview.getBigImageClickListener();
            if (listener != null) listener.onClick(v, position);
            if (preview.isEnableClickClose()) activity.finish();
        });
        page.setOnLongClickListener(v -> {
            OnBigImageLongClickListener listener = preview.getBigImageLongClickListener();
            return listener != null && listener.onLongClick(v, position);
        });
        page.setOnDoubleTapListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                OnBigImageDoubleClickListener listener = preview.getBigImageDoubleClickListener();
                if (listener == null) return false;
                listener.onDoubleClick(page);
                return true;
            }
        });
        ImageInfo info = images.get(position);
        load(page, startsWithOrigin(info) ? info.getOriginUrl() : info.getThumbnailUrl(), info.getThumbnailUrl());
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pages.put(position, page);
        return page;
    }

    /**
     * Unlike the library, this stub does not look for an original that is already in Glide's disk
     * cache; the choice rests only on a missing thumbnail, the strategy, and Wi-Fi for
     * NetworkAuto.
     */
    private boolean startsWithOrigin(ImageInfo info) {
        if (info.getThumbnailUrl() == null) return true;
        switch (ImagePreview.getInstance().getLoadStrategy()) {
            case AlwaysOrigin:
                return true;
            case NetworkAuto:
                return NetworkUtil.isWiFi(activity);
            default:
                return false;
        }
    }

    private void load(SubsamplingScaleImageViewDragClose page, String url, String thumbnail) {
        if (activity.isDestroyed()) return;
        ImagePreview preview = ImagePreview.getInstance();
        RequestBuilder<Drawable> request = Glide.with(activity).load(url).error(preview.getErrorPlaceHolder());
        if (thumbnail != null && !thumbnail.equals(url)) request = request.thumbnail(Glide.with(activity).load(thumbnail));
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirst) {
                if (preview.isShowErrorToast()) ToastUtil.getInstance().showShort(activity, "图片加载失败");
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target,
                                           @NonNull DataSource dataSource, boolean isFirst) {
                return false;
            }
        }).into(page);
    }

    /** Shows the original of that image on its page, if the page is there. */
    public void loadOrigin(ImageInfo info) {
        int position = images == null ? -1 : images.indexOf(info);
        SubsamplingScaleImageViewDragClose page = position < 0 ? null : pages.get(position);
        if (page != null) load(page, info.getOriginUrl(), info.getThumbnailUrl());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View page = (View) object;
        container.removeView(page);
        pages.remove(position);
        if (!activity.isDestroyed()) Glide.with(activity).clear(page);
    }

    /** Lets go of the pages' images when the screen closes. */
    public void release() {
        for (int i = 0; i < pages.size(); i++) {
            if (!activity.isDestroyed()) Glide.with(activity).clear(pages.valueAt(i));
        }
        pages.clear();
    }
}
