/*
 * Process-wide singleton that resolves the active skin and derives theme resources from it. Preset
 * skins 0 to 9 map by index onto the parallel name, color and drawable arrays, while id 99999999
 * marks a custom skin kept as stored. getSkinFormId loads the skin from SurfacePreference once and
 * caches it, and saveSkin persists a new one and replaces the cache. For custom backgrounds,
 * getCustomTheme either downloads the user's image through an OSS-signed URL with Glide or paints
 * a flat color. It then applies brightness and blur with GPUImage on an io thread and caches the
 * result as a file named by an MD5 of those settings.
 */
package com.calmedor.weightrecord.ui.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.utils.bitmap.BitmapUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.ClientConfig;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.db.SurfacePreference;
import com.calmedor.weightrecord.util.Md5Util;
import com.calmedor.weightrecord.util.ResourceUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;
import com.fenvatia.library.util.AsyncListener;
import com.fenvatia.library.util.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/**
 * description ：皮肤规则
 */
public class SkinResourceManager {

    /**
     * Context from whichever getInstance call created the singleton; Glide loads and resource-name
     * lookups use it.
     */
    private Context context;

    public final static int[] defaultSkinColor = {-4554818, -9534526, -8865616, -5743000, -1855891, -2317958,
            -2771331, -1271430};

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile  SkinResourceManager skinManager;

    /**
     * 单例实现
     */
    private SkinResourceManager(Context context){
        this.context = context;
        skinBeans = new ArrayList<>();
    }

    /**
     * Only the first call's context is kept; later calls ignore the argument. The unsynchronized
     * check serves the common case, and the re-check inside the lock stops two racing threads from
     * both creating an instance. The static name, color and drawable arrays are filled at class
     * load from MainApplication.mContext, so that context must be set before this class is first
     * touched.
     */
    public static SkinResourceManager getInstance(Context context) {
        if(skinManager != null){
            return skinManager;
        }

        if(skinManager == null){
            synchronized (SkinResourceManager.class){
                if(skinManager == null){
                    skinManager = new SkinResourceManager(context);
                }
            }
        }

        return skinManager;
    }

    private List<SkinBean> skinBeans;


    public synchronized void initSkin(){

    }



    private SkinBean curSkinBean;
    /**
     * Persists first, then swaps the cached bean so later getSkinFormId calls return this skin
     * without reading preferences again.
     */
    public void saveSkin(SkinBean skinBean) {
        SurfacePreference.setUserSkin(skinBean);
        curSkinBean = skinBean;
    }

    /**
     * Builds a new preset SkinBean from the four parallel ten-entry arrays. Any id outside 0 to 9,
     * including the custom id 99999999, falls back to preset 0, and the bean records the clamped
     * id: getSkinById(12) yields id 0 with skin_name1, rect_theme1, bg1 and bg1_select.
     */
    public SkinBean getSkinById(int skinId) {
        if(skinId < 0 || skinId >= themeNames.length){
            skinId = 0;
        }
        SkinBean skinBean = new SkinBean();
        skinBean.setSkinId(skinId);
        skinBean.setSkinName(themeNames[skinId]);
        skinBean.setSkinColor(ResourceUtils.getColor(themeColors[skinId]));
        skinBean.setSkinThemeDrawable(themeBgs[skinId]);
        skinBean.setSkinPreviewDrawable(themeBgSelects[skinId]);
        return skinBean;
    }

    /** The skin in use (= getSkinFormId()). */
    public SkinBean getCurrentSkin() {
        return getSkinFormId();
    }

    /**
     * Lazily loads and caches the stored skin; once cached, the same object is returned until
     * saveSkin replaces it. Preset fields are rebuilt from resource names rather than the arrays,
     * using id plus one because those names start at 1: stored id 0 resolves rect_theme1, bg1 and
     * bg1_select. The stored preset id must lie within themeNames.
     */
    public SkinBean getSkinFormId(){

        if (curSkinBean == null) {
            curSkinBean = SurfacePreference.getUserBackground();
            // 99999999 表示自定义皮肤
            if (curSkinBean.getSkinId() != 99999999) {
                int id = curSkinBean.getSkinId() + 1;
                curSkinBean.setSkinName(themeNames[curSkinBean.getSkinId()]);
                curSkinBean.setSkinColor(ResourceUtils.getColor(ViewUtils.getResourceId(context, "rect_theme" + id, "color")));
                curSkinBean.setSkinThemeDrawable(ViewUtils.getDrawableId(context, "bg" + id));
                curSkinBean.setSkinPreviewDrawable(ViewUtils.getDrawableId(context,"bg" + id +"_select"));
            }
        }
        return curSkinBean;
    }

    /**
     * Preset ids 0 to 9 map to banners 1 to 10; any other id, including a custom skin, gets banner
     * 1. The context argument is only used to reach the singleton.
     */
    public int getWeekReportBg(Context context) {
        int skinId = SkinResourceManager.getInstance(context).getSkinFormId().getSkinId();
        switch (skinId) {
            case 0:
                return R.drawable.week_report_banner_1;
            case 1:
                return R.drawable.week_report_banner_2;
            case 2:
                return R.drawable.week_report_banner_3;
            case 3:
                return R.drawable.week_report_banner_4;
            case 4:
                return R.drawable.week_report_banner_5;
            case 5:
                return R.drawable.week_report_banner_6;
            case 6:
                return R.drawable.week_report_banner_7;
            case 7:
                return R.drawable.week_report_banner_8;
            case 8:
                return R.drawable.week_report_banner_9;
            case 9:
                return R.drawable.week_report_banner_10;
            default:
                return R.drawable.week_report_banner_1;
        }
    }

    /**
     * A custom skin gets a fixed white at alpha 0x66 (about 40% opaque); presets 0 to 9 map to
     * week_report_btn_1 to 10, and any other id maps to btn_1.
     */
    public int getWeekReportBtnColor(Context context) {
        int skinId = SkinResourceManager.getInstance(context).getSkinFormId().getSkinId();
        switch (skinId) {
            case 99999999:
                return 0x66FFFFFF;
            case 0:
                return ResourceUtils.getColor(R.color.week_report_btn_1);
            case 1:
                return ResourceUtils.getColor(R.color.week_report_btn_2);
            case 2:
                return ResourceUtils.getColor(R.color.week_report_btn_3);
            case 3:
                return ResourceUtils.getColor(R.color.week_report_btn_4);
            case 4:
                return ResourceUtils.getColor(R.color.week_report_btn_5);
            case 5:
                return ResourceUtils.getColor(R.color.week_report_btn_6);
            case 6:
                return ResourceUtils.getColor(R.color.week_report_btn_7);
            case 7:
                return ResourceUtils.getColor(R.color.week_report_btn_8);
            case 8:
                return ResourceUtils.getColor(R.color.week_report_btn_9);
            case 9:
                return ResourceUtils.getColor(R.color.week_report_btn_10);
            default:
                return ResourceUtils.getColor(R.color.week_report_btn_1);
        }
    }


    /**
     * Resolves a signed URL for the skin image in the skin folder, then loads it with Glide on an
     * io thread and delivers it on the main thread. A null URL or any load failure reports
     * done(null); nothing is cached here.
     */
    public void getSkinBitmap(SkinBean skinBean, final AsyncListener<Bitmap> asyncListener) throws ClientException {
        OssManager.getInstance().signAsyncInFolder(skinBean.getSkinImage(), "skin", new ResultCallback<Object>() {
            @Override
            public void done(final Object url) {
                if (url != null) {
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                            // submit().get() blocks until the bitmap is decoded, which is
                            // acceptable only because subscribe runs on Schedulers.io().
                            Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();
                            // onComplete is never emitted, and the observer's onComplete is empty,
                            // so callers hear only through done.
                            emitter.onNext(bitmap);
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Bitmap>() {
                        @Override
                        public void onNext(Bitmap value) {
                            asyncListener.done(value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            asyncListener.done(null);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
                    asyncListener.done(null);
                }
            }
        });
    }

    /**
     * Returns a file path for a custom background: the skin image when its name is set, otherwise
     * a flat fill of the skin color, both with brightness and blur applied. With a null listener
     * nothing happens. Results are cached in APP_CACHE_DIR under an MD5 of the source and
     * settings, so a repeat request skips the download and rendering.
     */
    public void getCustomTheme(final SkinBean skinBean, final AsyncListener<String> asyncListener) throws ClientException, ExecutionException, InterruptedException {
        if (asyncListener == null) {
            return;
        }
        if ( StringUtils.isNotNull(skinBean.getSkinImage())) {
            // The cache key is image name, brightness, a space and blur concatenated: image a.jpg,
            // brightness 60 and blur 30 hash a.jpg60 30. It must match md5_32 below or cached
            // files would never be found.
            File file = new File(ClientConfig.APP_CACHE_DIR + Md5Util.stringMd5Hex(skinBean.getSkinImage() + skinBean.getBrightness() + " " + skinBean.getBlur()));
            if (!file.exists()) {
                OssManager.getInstance().signAsyncInFolder(skinBean.getSkinImage(), "skin", new ResultCallback<Object>() {
                    @Override
                    public void done(final Object url) {
                        if (url != null) {
                            Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                    Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();

                                    GPUImage gpuImage = new GPUImage(MainApplication.mContext);
                                    gpuImage.setImage(bitmap); //设置要渲染的bitmap

                                    // Settings are divided by 100 and the brightness is centered:
                                    // 50 gives a filter value of 0, 100 gives +0.4 and 0 gives
                                    // -0.4.
                                    float bright = skinBean.getBrightness() / 100f;
                                    float blur = skinBean.getBlur() / 100f;

                                    GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
                                    filterGroup.addFilter(new GPUImageBrightnessFilter((bright - 0.5f) * 0.8f));
                                    // Small blur values are skipped: 1 gives 0.01f, which compares
                                    // just below the double 0.01. Otherwise the radius is blur
                                    // times 50, so 30 becomes 15, split into ten box passes of
                                    // 1.5.
                                    if (blur > 0.01) {
                                        filterGroup.addFilter(new AppImageGaussianBlurFilter(blur * 50));
                                    }

                                    gpuImage.setFilter(filterGroup);
                                    // Renders synchronously on this io thread.
                                    Bitmap bitmapWithFilterApplied = gpuImage.getBitmapWithFilterApplied(); //返回渲染后的bitmap
                                    String md5_32 = Md5Util.stringMd5Hex(skinBean.getSkinImage() + skinBean.getBrightness() + " " + skinBean.getBlur());
                                    BitmapUtils.saveImageByBitmap(bitmapWithFilterApplied, ClientConfig.APP_CACHE_DIR, md5_32);
                                    // Emits the same directory plus hash that the existence check
                                    // above looks for.
                                    emitter.onNext(ClientConfig.APP_CACHE_DIR + md5_32);
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<String>() {
                                @Override
                                public void onNext(String value) {
                                    asyncListener.done(value);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Any exception from download, filtering or saving ends here
                                    // as done(null).
                                    asyncListener.done(null);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        } else {
                            // Without a signed URL, reports null and leaves the cache untouched.
                            asyncListener.done(null);
                        }
                    }
                });
            } else {
                // On a cache hit the path is delivered straight away on the calling thread, not
                // through the main-thread scheduler.
                asyncListener.done(file.getAbsolutePath());
            }
        } else {
            // The empty string forces string concatenation, so color and brightness are joined
            // rather than added: color -16777216, brightness 50 and blur 0 hash -1677721650 0.
            File file = new File(ClientConfig.APP_CACHE_DIR + Md5Util.stringMd5Hex(skinBean.getSkinColor()  + "" + skinBean.getBrightness() + " " + skinBean.getBlur()));
            if (!file.exists()) {
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // A 10×10 bitmap filled with the color serves as the source image, so the
                        // same filter chain runs as for uploaded images.
                        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                        new Canvas(bitmap).drawColor(skinBean.getSkinColor());

                        GPUImage gpuImage = new GPUImage(MainApplication.mContext);
                        gpuImage.setImage(bitmap); //设置要渲染的bitmap

                        float bright = skinBean.getBrightness() / 100f;
                        float blur = skinBean.getBlur() / 100f;

                        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
                        filterGroup.addFilter(new GPUImageBrightnessFilter((bright - 0.5f) * 0.8f));
                        if (blur > 0.01) {
                            filterGroup.addFilter(new AppImageGaussianBlurFilter(blur * 50));
                        }
                        gpuImage.setFilter(filterGroup);
                        Bitmap bitmapWithFilterApplied = gpuImage.getBitmapWithFilterApplied(); //返回渲染后的bitmap
                        String md5_32 = Md5Util.stringMd5Hex(skinBean.getSkinColor()  + "" + skinBean.getBrightness() + " " + skinBean.getBlur());
                        BitmapUtils.saveImageByBitmap(bitmapWithFilterApplied, ClientConfig.APP_CACHE_DIR, md5_32);
                        emitter.onNext(ClientConfig.APP_CACHE_DIR + md5_32);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        asyncListener.done(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        asyncListener.done(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                // Same cache-hit path as the image branch, answered on the calling thread.
                asyncListener.done(file.getAbsolutePath());
            }
        }
    }

    /**
     * 是否有皮肤
     */
    public boolean hasUserSkin() {
        return SurfacePreference.hasUserSkin();
    }

    /**
     *  皮肤名称
     */
    public final static String[] themeNames = new String[] {
            MainApplication.mContext.getResources().getString(R.string.skin_name1),
            MainApplication.mContext.getResources().getString(R.string.skin_name2),
            MainApplication.mContext.getResources().getString(R.string.skin_name3),
            MainApplication.mContext.getResources().getString(R.string.skin_name4),
            MainApplication.mContext.getResources().getString(R.string.skin_name5),
            MainApplication.mContext.getResources().getString(R.string.skin_name6),
            MainApplication.mContext.getResources().getString(R.string.skin_name7),
            MainApplication.mContext.getResources().getString(R.string.skin_name8),
            MainApplication.mContext.getResources().getString(R.string.skin_name9),
            MainApplication.mContext.getResources().getString(R.string.skin_name10)
    };

    /**
     *
     * 设置皮肤色值
     * （和colors.xml rect_theme1-10一一对应）
     */
    public final static int[] themeColors = new int[] {
            R.color.rect_theme1,
            R.color.rect_theme2,
            R.color.rect_theme3,
            R.color.rect_theme4,
            R.color.rect_theme5,
            R.color.rect_theme6,
            R.color.rect_theme7,
            R.color.rect_theme8,
            R.color.rect_theme9,
            R.color.rect_theme10};



    /**
     *
     * 设置背景底图（bg1-10）
     *
     */
    public final static int[] themeBgs = new int[] {
            R.drawable.bg1,
            R.drawable.bg2,
            R.drawable.bg3,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg6,
            R.drawable.bg7,
            R.drawable.bg8,
            R.drawable.bg9,
            R.drawable.bg10};


    /**
     *
     * 设置预览背景底图（bg1_select-10_select）
     *
     */
    public final static int[] themeBgSelects = new int[] {
            R.drawable.bg1_select,
            R.drawable.bg2_select,
            R.drawable.bg3_select,
            R.drawable.bg4_select,
            R.drawable.bg5_select,
            R.drawable.bg6_select,
            R.drawable.bg7_select,
            R.drawable.bg8_select,
            R.drawable.bg9_select,
            R.drawable.bg10_select};

    /**
     * A separate SkinBean held on the singleton; it is only stored and returned here and does not
     * affect getSkinFormId.
     */
    private SkinBean sexTempSkinBean;

    public SkinBean getSexTempSkinBean() {
        return sexTempSkinBean;
    }

    public void setSexTempSkinBean(SkinBean sexTempSkinBean) {
        this.sexTempSkinBean = sexTempSkinBean;
    }
}
