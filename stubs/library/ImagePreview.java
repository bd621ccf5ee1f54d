// Stands in for BigImageViewPager's ImagePreview (as the app's build of it has it): the settings
// of one image preview, set in a chain, then start opens the preview screen (or the app's own
// screen, which reads them back).
package library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import library.bean.ImageInfo;
import library.tool.common.NetworkUtil;
import library.view.ImagePreviewActivity;
import library.view.listener.OnBigImageClickListener;
import library.view.listener.OnBigImageDoubleClickListener;
import library.view.listener.OnBigImageLongClickListener;
import library.view.listener.OnBigImagePageChangeListener;
import library.view.listener.OnOriginProgressListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImagePreview {

    /** Which image a page shows first: the thumbnail, the original, or by network. */
    public enum LoadStrategy {
        Default, AlwaysOrigin, AlwaysThumb, NetworkAuto
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private WeakReference<Context> context = new WeakReference<>(null);
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    private int index;
    private String data;
    private String folderName = "Download";
    private LoadStrategy loadStrategy = LoadStrategy.Default;
    private boolean showIndicator = true;
    private boolean showCloseButton;
    private boolean showDownButton = true;
    private boolean showErrorToast;
    private boolean enableClickClose = true;
    private int errorPlaceHolder = android.R.drawable.ic_menu_report_image;
    private OnBigImageClickListener bigImageClickListener;
    private OnBigImageDoubleClickListener bigImageDoubleClickListener;
    private OnBigImageLongClickListener bigImageLongClickListener;
    private OnBigImagePageChangeListener bigImagePageChangeListener;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = new WeakReference<>(context);
        return this;
    }

    public Context getContext() {
        return context.get();
    }

    public ImagePreview setImageInfoList(List<ImageInfo> list) {
        imageInfoList = list == null ? new ArrayList<>() : list;
        return this;
    }

    /** Urls that serve as both thumbnail and original. */
    public ImagePreview setImageList(List<String> urls) {
        List<ImageInfo> list = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(url);
                info.setOriginUrl(url);
                list.add(info);
            }
        }
        imageInfoList = list;
        return this;
    }

    public ImagePreview setImage(String url) {
        List<String> one = new ArrayList<>();
        one.add(url);
        return setImageList(one);
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getIndex() {
        return index;
    }

    /** Text (the app's post JSON) that the preview screen reads back. */
    public ImagePreview setData(String data) {
        this.data = data;
        return this;
    }

    public String getData() {
        return data;
    }

    /** The folder under external storage that downloads go to. */
    public String getFolderName() {
        return folderName;
    }

    public ImagePreview setLoadStrategy(LoadStrategy strategy) {
        loadStrategy = strategy == null ? LoadStrategy.Default : strategy;
        return this;
    }

    public LoadStrategy getLoadStrategy() {
        return loadStrategy;
    }

    public ImagePreview setShowIndicator(boolean show) {
        showIndicator = show;
        return this;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        showCloseButton = show;
        return this;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public ImagePreview setShowDownButton(boolean show) {
        showDownButton = show;
        return this;
    }

    public boolean isShowDownButton() {
        return showDownButton;
    }

    /** Whether a page that fails to load says so in a toast. */
    public ImagePreview setShowErrorToast(boolean show) {
        showErrorToast = show;
        return this;
    }

    public boolean isShowErrorToast() {
        return showErrorToast;
    }

    /** Whether a tap on a page closes the preview. */
    public ImagePreview setEnableClickClose(boolean enable) {
        enableClickClose = enable;
        return this;
    }

    public boolean isEnableClickClose() {
        return enableClickClose;
    }

    /** Dragging a page down to close it: these pages have no drag gesture, so it is only accepted. */
    public ImagePreview setEnableDragClose(boolean enable) {
        return this;
    }

    /** Dragging a page up to close it: not offered here (see setEnableDragClose). */
    public boolean isEnableUpDragClose() {
        return false;
    }

    /** Dragging a zoomed page to close it: not offered here (see setEnableDragClose). */
    public ImagePreview setEnableDragCloseIgnoreScale(boolean enable) {
        return this;
    }

    public ImagePreview setErrorPlaceHolder(int drawableRes) {
        errorPlaceHolder = drawableRes;
        return this;
    }

    public int getErrorPlaceHolder() {
        return errorPlaceHolder;
    }

    /** Whether the preview may load originals at all: every strategy but AlwaysThumb. */
    public boolean isOriginAllowed() {
        return loadStrategy != LoadStrategy.AlwaysThumb;
    }

    /**
     * Whether the page at index starts on a thumbnail that differs from its original, so a
     * "view original" button has something to show.
     */
    public boolean isShowOriginButton(int index) {
        if (imageInfoList == null || index < 0 || index >= imageInfoList.size()) return false;
        ImageInfo info = imageInfoList.get(index);
        if (info.getOriginUrl() == null || info.getOriginUrl().equalsIgnoreCase(info.getThumbnailUrl())) return false;
        switch (loadStrategy) {
            case AlwaysOrigin:
                return false;
            case NetworkAuto:
                Context c = context.get();
                return c == null || !NetworkUtil.isWiFi(c);
            default:
                return true;
        }
    }

    /** Without a custom progress layout the preview shows its own. */
    public int getProgressLayoutId() {
        return -1;
    }

    public OnOriginProgressListener getOnOriginProgressListener() {
        return null;
    }

    public int getCloseIconResId() {
        return android.R.drawable.ic_menu_close_clear_cancel;
    }

    public int getDownIconResId() {
        return android.R.drawable.ic_menu_save;
    }

    public ImagePreview setBigImageClickListener(OnBigImageClickListener listener) {
        bigImageClickListener = listener;
        return this;
    }

    public OnBigImageClickListener getBigImageClickListener() {
        return bigImageClickListener;
    }

    public ImagePreview setBigImageDoubleClickListener(OnBigImageDoubleClickListener listener) {
        bigImageDoubleClickListener = listener;
        return this;
    }

    public OnBigImageDoubleClickListener getBigImageDoubleClickListener() {
        return bigImageDoubleClickListener;
    }

    public ImagePreview setBigImageLongClickListener(OnBigImageLongClickListener listener) {
        bigImageLongClickListener = listener;
        return this;
    }

    public OnBigImageLongClickListener getBigImageLongClickListener() {
        return bigImageLongClickListener;
    }

    public ImagePreview setBigImagePageChangeListener(OnBigImagePageChangeListener listener) {
        bigImagePageChangeListener = listener;
        return this;
    }

    public OnBigImagePageChangeListener getBigImagePageChangeListener() {
        return bigImagePageChangeListener;
    }

    /** Back to the defaults, once a preview closes. */
    public void reset() {
        imageInfoList = new ArrayList<>();
        index = 0;
        data = null;
        loadStrategy = LoadStrategy.Default;
        showIndicator = true;
        showCloseButton = false;
        showDownButton = true;
        showErrorToast = false;
        enableClickClose = true;
        errorPlaceHolder = android.R.drawable.ic_menu_report_image;
        bigImageClickListener = null;
        bigImageDoubleClickListener = null;
        bigImageLongClickListener = null;
        bigImagePageChangeListener = null;
    }

    /** Opens the library's preview screen, growing out of transitionView when one is given. */
    public void start(View transitionView) {
        Bundle options = null;
        if (transitionView != null && transitionView.getWidth() > 0) {
            options = ActivityOptionsCompat.makeScaleUpAnimation(transitionView, 0, 0,
                    transitionView.getWidth(), transitionView.getHeight()).toBundle();
        }
        launch(ImagePreviewActivity.class, options);
    }

    /** Opens the given screen, which reads these settings back. */
    public void startActivity(Class<? extends Activity> activityClass) {
        launch(activityClass, null);
    }

    private void launch(Class<?> activityClass, Bundle options) {
        Context c = context.get();
        if (c == null || imageInfoList == null || imageInfoList.isEmpty()) return;
        if (index < 0 || index >= imageInfoList.size()) index = 0;
        Intent intent = new Intent(c, activityClass);
        if (!(c instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent, options);
    }
}
