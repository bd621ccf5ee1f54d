/*
 * Keeps the applied skin and a skin under trial in a process-wide singleton. It builds the
 * built-in skins from parallel resource tables indexed by skin id, and renders a skin's background
 * into a cached image file. getCurrentSkin reads the saved skin from UserPrefs once and refills
 * its name, colour and drawables from resources. saveCurrentSkin writes a skin back and replaces
 * that cached copy. getProcessedSkinPath turns either a remote image (address signed through
 * OssManager, fetched with Glide) or a plain colour into a brightness-adjusted, optionally blurred
 * bitmap with GPUImage on the IO scheduler. It stores the result under an MD5 name built from the
 * source and the settings.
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
import com.calmedor.weightrecord.common.ApiConfig;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.db.UserPrefs;
import com.calmedor.weightrecord.util.Md5Util;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;
import com.fenvatia.library.util.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

public class SkinManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile SkinManager instance;


    public static final int[] SKIN_COLORS = new int[]{
            0xFFBA7FBE,
            0xFF6E83C2,
            0xFF78B8B0,
            0xFFA85E68,
            0xFFE3AE6D,
            0xFFDCA17A,
            0xFFD5B67D,
            0xFFEC997A,
    };

    /**
     * Filled when the class is first loaded, so MainApplication.mContext must already be set by
     * then. Its length of 10 also bounds the ids that createSkin accepts.
     */
    public static final String[] SKIN_NAMES = new String[]{
            MainApplication.mContext.getResources().getString(R.string.skin_name1), MainApplication.mContext.getResources().getString(R.string.skin_name2), MainApplication.mContext.getResources().getString(R.string.skin_name3), MainApplication.mContext.getResources().getString(R.string.skin_name4),
            MainApplication.mContext.getResources().getString(R.string.skin_name5), MainApplication.mContext.getResources().getString(R.string.skin_name6), MainApplication.mContext.getResources().getString(R.string.skin_name7), MainApplication.mContext.getResources().getString(R.string.skin_name8),
            MainApplication.mContext.getResources().getString(R.string.skin_name9), MainApplication.mContext.getResources().getString(R.string.skin_name10)
    };

    /**
     * This table, THEME_DRAWABLE_RES, PREVIEW_DRAWABLE_RES and SKIN_NAMES are parallel: index i
     * describes skin id i. getCurrentSkin instead finds the same resources by name with id + 1
     * (rect_theme1, bg1, bg1_select for id 0), so the names and this order must stay in step.
     */
    public static final int[] THEME_COLOR_RES = new int[]{
            R.color.rect_theme1,
            R.color.rect_theme2,
            R.color.rect_theme3,
            R.color.rect_theme4,
            R.color.rect_theme5,
            R.color.rect_theme6,
            R.color.rect_theme7,
            R.color.rect_theme8,
            R.color.rect_theme9,
            R.color.rect_theme10,
    };

    public static final int[] THEME_DRAWABLE_RES = new int[]{
            R.drawable.bg1,
            R.drawable.bg2,
            R.drawable.bg3,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg6,
            R.drawable.bg7,
            R.drawable.bg8,
            R.drawable.bg9,
            R.drawable.bg10,
    };

    public static final int[] PREVIEW_DRAWABLE_RES = new int[]{
            R.drawable.bg1_select,
            R.drawable.bg2_select,
            R.drawable.bg3_select,
            R.drawable.bg4_select,
            R.drawable.bg5_select,
            R.drawable.bg6_select,
            R.drawable.bg7_select,
            R.drawable.bg8_select,
            R.drawable.bg9_select,
            R.drawable.bg10_select,
    };

    private List<SkinBean> skinList;
    private SkinBean currentSkin;
    /**
     * Set only through setTempSkin. While it is non-null, isUseCurrentSkin reports false.
     */
    private SkinBean tempSkin;
    /**
     * Whatever Context the first getInstance call received. Glide loads and resource-id lookups
     * use it for the life of the process.
     */
    private Context context;

    private SkinManager(Context context) {
        this.context = context;
        skinList = new ArrayList<>();
    }

    public static SkinManager getInstance(Context context) {

        // Lock-free fast path once the instance exists. Only the first caller's Context is kept,
        // and Contexts passed later are ignored.
        if (instance != null) {
            return instance;
        }
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once, without a result, when callback is null. On a cache hit the path is
     * delivered synchronously on the calling thread. Otherwise it arrives later on the main
     * thread, and a failed sign, load, filter or save delivers null.
     */
    public void getProcessedSkinPath(SkinBean skinBean, ResultCallback<String> callback) throws ClientException, ExecutionException, InterruptedException {
        if (callback == null) {
            return;
        }

        if (StringUtils.isNotNullOrEmpty(skinBean.getSkinImage())) {

            // This cache name must be built from exactly the same string as newPath below;
            // otherwise the file written on a miss would never be found again. For example,
            // brightness 50 and blur 0 hash the image key followed by "50 0".
            File file = new File(ApiConfig.CACHE_DIR + Md5Util.stringMd5Hex(skinBean.getSkinImage() + skinBean.getBrightness() + " " + skinBean.getBlur()));
            if (!file.exists()) {
                OssManager.getInstance().signAsyncInFolder(skinBean.getSkinImage(), "skin", new ResultCallback<Object>() {

                    @Override
                    public void done(Object s) {
                        if (s != null) {


                            Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> e) throws Exception {
                                    // Glide's submit().get() blocks until the bitmap loads. That
                                    // is only acceptable because subscribe runs on the IO
                                    // scheduler. A load failure throws here and ends in onError.
                                    Bitmap mBitmap = Glide.with(context).asBitmap().load(s).submit().get();

                                    GPUImage image = new GPUImage(MainApplication.mContext);
                                    image.setImage(mBitmap);
                                    //// 亮度 -1~1
                                    //// 模糊 0~1
                                    float brightness = skinBean.getBrightness() / 100f;
                                    float blur = skinBean.getBlur() / 100f;
                                    GPUImageFilterGroup filter = new GPUImageFilterGroup();
                                    // Maps a 0..100 brightness onto -0.4..0.4 around 0: 50 gives
                                    // (0.5 - 0.5) * 0.8 = 0, 100 gives 0.4, and 0 gives -0.4.
                                    filter.addFilter(new GPUImageBrightnessFilter((brightness - 0.5f) * 0.8f));
                                    // A blur setting of 1 or less gives 0.01 or less and adds no
                                    // blur filter. A setting of 30 passes 0.3 * 50 = 15 to
                                    // BlurFilterGroup.
                                    if (blur > 0.01) {
                                        filter.addFilter(new BlurFilterGroup(blur * 50f));
                                    }
                                    image.setFilter(filter);
                                    Bitmap bitmap = image.getBitmapWithFilterApplied();
                                    String newPath = Md5Util.stringMd5Hex(skinBean.getSkinImage() + skinBean.getBrightness() + " " + skinBean.getBlur());
                                    String pathDir = ApiConfig.CACHE_DIR;
                                    BitmapUtils.saveImageByBitmap(bitmap, pathDir, newPath);
                                    e.onNext(pathDir + newPath);
                                }

                            })
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new DisposableObserver<String>() {
                                        @Override
                                        public void onNext(String s) {
                                            callback.done(s);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            callback.done(null);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                    });


                        } else {
                            callback.done(null);
                        }
                    }
                });
            } else {
                // The file already exists for this image and these settings, so no signing,
                // download or filtering happens.
                callback.done(file.getAbsolutePath());
            }


        } else {
            // The leading "" makes the colour int join as decimal text, so the key is the colour,
            // then brightness, a space, and blur. This key must match newPath below.
            File file = new File(ApiConfig.CACHE_DIR + Md5Util.stringMd5Hex("" + skinBean.getSkinColor() + skinBean.getBrightness() + " " + skinBean.getBlur()));
            if (!file.exists()) {
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        // A solid colour has no detail to lose, so a 10x10 bitmap filled with it
                        // is enough to filter and save.
                        Bitmap mBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                        Canvas mCavas = new Canvas(mBitmap);
                        mCavas.drawColor(skinBean.getSkinColor());

                        GPUImage image = new GPUImage(MainApplication.mContext);
                        image.setImage(mBitmap);
                        //// 亮度 -1~1
                        //// 模糊 0~1
                        float brightness = skinBean.getBrightness() / 100f;
                        float blur = skinBean.getBlur() / 100f;

                        GPUImageFilterGroup filter = new GPUImageFilterGroup();
                        filter.addFilter(new GPUImageBrightnessFilter((brightness - 0.5f) * 0.8f));
                        if (blur > 0.01) {
                            filter.addFilter(new BlurFilterGroup(blur * 50f));
                        }
                        image.setFilter(filter);
                        Bitmap bitmap = image.getBitmapWithFilterApplied();
                        String newPath = Md5Util.stringMd5Hex("" + skinBean.getSkinColor() + skinBean.getBrightness() + " " + skinBean.getBlur());
                        String pathDir = ApiConfig.CACHE_DIR;
                        BitmapUtils.saveImageByBitmap(bitmap, pathDir, newPath);
                        e.onNext(pathDir + newPath);

                    }
                })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<String>() {
                            @Override
                            public void onNext(String s) {
                                callback.done(s);
                            }

                            @Override
                            public void onError(Throwable e) {
                                callback.done(null);
                            }

                            @Override
                            public void onComplete() {

                            }

                        });
            } else {
                callback.done(file.getAbsolutePath());
            }
        }

    }

    public SkinBean getTempSkin() {
        return tempSkin;
    }

    /**
     * Signs the image address in the "skin" folder and then loads it with Glide on the IO
     * scheduler, with no filtering or caching to file. The bitmap reaches the callback on the main
     * thread, or null if signing yields null or the load fails.
     */
    public void loadSkinBitmap(SkinBean skinBean, ResultCallback<Bitmap> callback) throws ClientException {
        OssManager.getInstance().signAsyncInFolder(skinBean.getSkinImage(), "skin", new ResultCallback<Object>() {

            @Override
            public void done(Object s) {
                if (s != null) {


                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                            Bitmap mBitmap = Glide.with(context).asBitmap().load(s).submit().get();
                            e.onNext(mBitmap);
                        }
                    })
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DisposableObserver<Bitmap>() {
                                @Override
                                public void onNext(Bitmap s) {
                                    callback.done(s);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    callback.done(null);
                                }

                                @Override
                                public void onComplete() {

                                }

                            });


                } else {
                    callback.done(null);
                }
            }
        });
    }

    /**
     * Any id outside 0..9 falls back to skin 0, so -1 and 10 both build the first skin. Each call
     * returns a new bean.
     */
    public SkinBean createSkin(int skinId) {
        if (skinId < 0 || skinId >= SKIN_NAMES.length) {
            skinId = 0;
        }
        SkinBean skinBean = new SkinBean();
        skinBean.setSkinId(skinId);
        skinBean.setSkinName(SKIN_NAMES[skinId]);
        skinBean.setSkinColor(ResourceUtil.getColor(THEME_COLOR_RES[skinId]));
        skinBean.setSkinThemeDrawable(THEME_DRAWABLE_RES[skinId]);
        skinBean.setSkinPreviewDrawable(PREVIEW_DRAWABLE_RES[skinId]);

        return skinBean;
    }

    /**
     * Loads once and then returns the cached bean, so changes made to UserPrefs elsewhere are not
     * seen until saveCurrentSkin replaces it.
     */
    public SkinBean getCurrentSkin() {
        if (currentSkin == null) {
            currentSkin = UserPrefs.getSkin();
            // Skins with id 99999999 keep their saved fields as they are. Any other id must be
            // 0..9, because it indexes SKIN_NAMES directly, and the name-based resource lookups
            // use id + 1.
            if (currentSkin.getSkinId() != 99999999) {
                int id = currentSkin.getSkinId() + 1;
                currentSkin.setSkinName(SKIN_NAMES[currentSkin.getSkinId()]);
                currentSkin.setSkinColor(ResourceUtil.getColor(ViewUtils.getResourceId(context, "rect_theme" + id, "color")));
                currentSkin.setSkinThemeDrawable(ViewUtils.getDrawableId(context, "bg" + id));
                currentSkin.setSkinPreviewDrawable(ViewUtils.getDrawableId(context, "bg" + id + "_select"));
            }
        }
        return currentSkin;
    }


    public int getButtonColor(Context context) {
        // A fixed colour, the same whatever skin is applied.
        return ResourceUtil.getColor(R.color.week_report_btn_8);
    }

    public int getBannerDrawable(Context context) {
        return R.drawable.week_report_banner_8;
    }

    public boolean isSkinUnlocked() {
        return UserPrefs.hasSkin();
    }

    public synchronized void refresh() {

    }

    /** Start-up set-up (MainApplication.initSdk, off the main thread): loads the applied skin. */
    public void init() {
        // The first call reads UserPrefs and resolves resources, so running it here at start-up
        // keeps that work off later callers.
        getCurrentSkin();
    }

    /** The singleton over the application context. */
    public static SkinManager getInstance() {
        return getInstance(MainApplication.mContext);
    }

    // The callers' other names for the applied skin
    public SkinBean getCurrent() {
        return getCurrentSkin();
    }

    public SkinBean getSkin() {
        return getCurrentSkin();
    }

    public SkinBean getSkinFormId() {
        return getCurrentSkin();
    }

    public SkinBean getCurrentSkin2() {
        return getCurrentSkin();
    }

    public int getSkinColor() {
        // Reads the applied skin only. A skin under trial through setTempSkin does not change this
        // colour.
        return getCurrentSkin().getSkinColor();
    }

    public void setCurrentSkin(SkinBean skinBean) {
        // Persists as well as applying, just like saveCurrentSkin.
        saveCurrentSkin(skinBean);
    }

    public SkinBean getSkinByIndex(int skinId) {
        // Out-of-range ids give skin 0, through createSkin.
        return createSkin(skinId);
    }

    /** False while a skin is only being tried (setTempSkin): pages then show that one. */
    public boolean isUseCurrentSkin() {
        return tempSkin == null;
    }

    public SkinBean getSexTempSkin() {
        // Returns the same field as getTempSkin.
        return tempSkin;
    }


    /**
     * 保存并使用指定的皮肤
     */
    public void saveCurrentSkin(SkinBean skinBean){
        // Writes to UserPrefs before replacing the cached bean. tempSkin is left as it is, so a
        // trial skin still set keeps isUseCurrentSkin false.
        UserPrefs.setSkin(skinBean);
        currentSkin = skinBean;
    }
    /**
     * 选择了一个临时的皮肤
     */
    public void setTempSkin(SkinBean tempSkin) {
        // Passing null ends the trial, and isUseCurrentSkin then reports true.
        this.tempSkin = tempSkin;
    }

}
