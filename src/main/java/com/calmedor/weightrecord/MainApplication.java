/*
 * Application subclass that sets up process-wide state at startup. onCreate stores the application
 * context in a static field, configures screen adaptation, per-process WebView data directories
 * and MMKV, and replaces the ActivityThread's Instrumentation with a wrapper. The SDK setup in
 * initSdk runs from onCreate only when the stored PRIVACY_AGREE flag is true, and it is public, so
 * other code can call it directly. initSdk checks whether the process name contains a colon; in
 * such secondary processes it skips the skin load and every step from the vendor push channels
 * onward. getCurApplication finds the running instance by reflection rather than through mContext.
 */
package com.calmedor.weightrecord;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.widget.ImageView;

import anet.channel.util.AppLifecycle;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ly.garsadex.utils.DevUtils;
import com.ly.garsadex.utils.LogUtils;
import com.lzy.ninegrid.NineGridView;
import com.meituan.android.walle.WalleChannelReader;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.airec.RecAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.socialize.PlatformConfig;
import com.umeng.umcrash.UMCrash;
import com.calmedor.weightrecord.common.http.HttpConfig;
import com.calmedor.weightrecord.common.http.HttpInitializer;
import com.calmedor.weightrecord.common.SignedImageUrl;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.advert.hook.InstrumentationHook;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.blur.BlurHelper;
import com.calmedor.weightrecord.ui.view.bottompanel.PanelUtils;
import com.calmedor.weightrecord.ui.view.nine.CustomNineGridView;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.advert.AdManager;
import com.calmedor.weightrecord.util.listener.ActivityLifecycleListener;
import com.calmedor.weightrecord.util.listener.AppLifecycleListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import ren.yale.android.retrofitcachelibrx2.RetrofitCache;

public class MainApplication extends Application {
    /**
     * Set first thing in onCreate and null before that, so static code must not read it earlier.
     * initCrashReport relies on it being set before initSdk runs.
     */
    public static Context mContext;
    private static final String className = "MainApplication";
    /**
     * Compared against the current process name in setWebViewProcessSuffix, so any process whose
     * name differs from this exact string gets its own WebView data suffix.
     */
    private static final String packageName = "com.calmedor.weightrecord";
    /**
     * Null until the push SDK's register callback reports success, and it stays null if
     * registration fails.
     */
    public String deviceToken;


    /**
     * Matches the current pid against the running app processes. Returns null for a null context,
     * a null process list or no match, and the caller treats null as unknown and does nothing.
     */
    private String getCurrentProcessName(Context context) {
        if (context == null)
            return null;
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == myPid) {
                return process.processName;
            }
        }
        return null;
    }

    /**
     * Reads the static ActivityThread instance and swaps its Instrumentation for an
     * InstrumentationHook that wraps the existing one, so activity operations pass through the
     * wrapper. If any of the three caught reflection exceptions occurs, it is printed and the
     * original Instrumentation stays in place.
     */
    private void hookInstrumentation() {
        try {
            //首先取得ActivityThread类的静态field sCurrentActivityThread，获得ActivtyThread的实例
            Class<?> mActivityThreadClass = Class.forName("android.app.ActivityThread");
            Field mActivityThreadField = mActivityThreadClass.getDeclaredField("sCurrentActivityThread");
            mActivityThreadField.setAccessible(true);
            // get(null) works because sCurrentActivityThread is a static field.
            Object mActivityThread = mActivityThreadField.get(null);
            //其次取得ActivityThread类的mInstrumentation属性
            Field mInstrumentationField = mActivityThreadClass.getDeclaredField("mInstrumentation");
            mInstrumentationField.setAccessible(true);
            Instrumentation mInstrumentation = (Instrumentation) mInstrumentationField.get(mActivityThread);
            //把Instrumentation换成自定义InstrumentationHook
            mInstrumentationField.set(mActivityThread, new InstrumentationHook(mInstrumentation));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * If either registration throws, the exception is printed and swallowed, so startup goes on
     * without that listener.
     */
    private void registerLifecycleCallbacks() {
        try {
            AppLifecycle.registerLifecycleListener(new AppLifecycleListener());
            registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The channel read from the APK by Walle is attached to crash reports, so they can be split by
     * distribution channel.
     */
    private void initCrashReport() {
        String channel = WalleChannelReader.getChannel(mContext);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
        strategy.setAppChannel(channel);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * The global settings map is applied before the ad config is built and initialised. The keys
     * and values are passed through unchanged.
     */
    private void initAdSdk() {
        Map<String, Boolean> optimizeInfo = new HashMap<>();
        optimizeInfo.put("hieia", false);
        GlobalSetting.setConvOptimizeInfo(optimizeInfo);
        BDAdConfig config = new BDAdConfig.Builder()
                .putExtraParam("pk_change_rc", "false")
                .putExtraParam("mi_market_rc", "false")
                .build(this);
        config.init();
    }

    /**
     * Both grid view types share the same Glide-backed loader.
     */
    private void initImageLoader() {
        NineGridView.setImageLoader(new GlideImageLoader());
        CustomNineGridView.setImageLoader(new GlideImageLoader());
    }

    private class GlideImageLoader implements NineGridView.ImageLoader {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            // A URL containing "http", such as any https address, is loaded through SignedImageUrl
            // with full disk caching. Anything else, such as a local file path, is loaded directly
            // with no disk cache. Both fall back to the default image on error.
            if (url.contains("http")) {
                Glide.with(context).load(new SignedImageUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_default_image)
                        .into(imageView);
            } else {
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.ic_default_image)
                        .into(imageView);
            }

        }

        /**
         * Returns null, so the grid views never get a cached bitmap from this loader.
         */
        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }

    }

    private void loadNativeLibrary() {
        try {
            System.loadLibrary("msaoaidsec");
        } catch (UnsatisfiedLinkError e) {
            // The OAID SDK's native library is not in this build: go on without it.
            e.printStackTrace();
        }
    }

    /**
     * Tries ActivityThread.currentApplication first and falls back to
     * AppGlobals.getInitialApplication only when the first lookup returns null or throws.
     * Reflection errors are swallowed. Returns null if both lookups fail, and the cast throws
     * ClassCastException if the running Application is another type.
     */
    public static MainApplication getCurApplication() {
        Application curApp = null;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentApplication = activityThread.getDeclaredMethod("currentApplication");
            currentApplication.setAccessible(true);
            curApp = (Application) currentApplication.invoke(null);
            String msg = "curApp class1:" + curApp;
        } catch (Exception e) {
            String msg = "e:" + e.toString();
        }

        if (curApp != null)
            return (MainApplication) curApp;

        try {
            Class<?> activityThread = Class.forName("android.app.AppGlobals");
            Method currentApplication = activityThread.getDeclaredMethod("getInitialApplication");
            currentApplication.setAccessible(true);
            curApp = (Application) currentApplication.invoke(null);
            String msg = "curApp class2:" + curApp;
        } catch (Exception e) {
            String msg = "e:" + e.toString();
        }

        return (MainApplication) curApp;
    }

    /**
     * From Android P on, processes may not share one WebView data directory. Every process except
     * the main one uses its full name as the suffix, for example com.calmedor.weightrecord:push.
     * This must happen before the process first uses a WebView, which is why onCreate calls it
     * early.
     */
    private void setWebViewProcessSuffix(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(context);
            if (processName == null)
                return;
            if (!packageName.equals(processName)) { // 判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * The returned string is attached to crash reports. The uid is read when the crash happens,
     * not when the callback is registered.
     */
    private void registerCrashCallback(){
        UMCrash.registerUMCrashCallback(()->{
            int userId = AccountPrefs.getCurrentUserUid();
            LogUtils.log("UserId = " + userId + " 发生崩溃");
            return "weight note app crash，用户："+ userId +"发生崩溃";
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public void initSdk() {
        initAdSdk();
        registerLifecycleCallbacks();
        loadNativeLibrary();
        // Computed once and captured by the background thread below.
        boolean mIsOtherProcess = isOtherProcess();

        // Skin loading runs off the main thread, so it may still be running after onCreate
        // returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getApplicationContext() == null) {
                    return;
                }
                if (!mIsOtherProcess) {
                    SkinManager.getInstance(getApplicationContext()).init();
                }

            }
        }).start();

        if (getApplicationContext() == null) {
            return;
        }
        PanelUtils.setApplication(this);
        //初始化屏幕适配
        AutoSizeConfig.getInstance()
                .setUseDeviceSize(true)
                .setCustomFragment(true)
                .setDesignWidthInDp(375)
                .setDesignHeightInDp(812);

        // Push registration runs in every process, because it comes before the secondary-process
        // check below.
        PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
        PushAgent.getInstance(getApplicationContext()).setPackageListenerEnable(false);

        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                String msg = "注册成功：deviceToken：-------->  " + s;
                // Written from the SDK callback, so readers may see null while registration is
                // still pending.
                deviceToken = s;

            }

            @Override
            public void onFailure(String s, String s1) {
                String msg = "注册失败：-------->  " + "s:" + s + ",s1:" + s1;
            }
        });

        if (getApplicationContext() == null) {
            return;
        }
        if (mIsOtherProcess) {
            return;
        }
        // 小米通道
        MiPushRegistar.register(getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // OPPO通道
        OppoRegister.register(getApplicationContext(), "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        // 华为通道
        HuaWeiRegister.register(getApplicationContext());

        // vivo推送通道注册
        VivoRegister.register(getApplicationContext());
        // 荣耀推送通道注册
        HonorRegister.register(getApplicationContext());

        // Overwrites the app resources' configuration with defaults, for example fontScale 1.0, so
        // the system font-size setting does not scale text.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());

        //微信分享
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // The same FileProvider authority is used for WeChat, Weibo and QQ sharing: the package
        // name plus ".fileprovider", for example com.calmedor.weightrecord.fileprovider.
        PlatformConfig.setWXFileProvider(getPackageName()+".fileprovider");

        //QQ分享
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // 新浪微博
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setSinaFileProvider(getPackageName()+".fileprovider");
        PlatformConfig.setQQFileProvider(getPackageName()+".fileprovider");

        DevUtils.setDebug(false);

        // Creates the database singleton early. The returned instance is not kept.
        WeightDatabase.getInstance(this);
        // Cache keys ignore the token parameter, so a cached response is reused after the token
        // changes.
        RetrofitCache.getInstance().init(this).addIgnoreParam("token");
        HttpInitializer.init(getApplicationContext(),new HttpConfig());

        // Default settings are written before the stored login is restored below.
        AppPreferences.initDefaultSetting();

        // The stored login is restored (token checked, tags and push set up) every time the SDKs
        // initialise.
        UserAccountManager.getInstance().loginUser(false);

        BlurHelper.init(getApplicationContext());

        // bugly
        initCrashReport();

        // AiRec
        RecAgent.setDebugMode(false);
        // A false result does not stop startup. Image loading, the crash callback and ads still
        // initialise.
        boolean initSuccess = RecAgent.init();
        if (!initSuccess) {
            String msg = "AIRec SDK initialization failed." + initSuccess;
        }

        initImageLoader();

        registerCrashCallback();

        // Ad setup comes last, after the ad SDK config at the top of initSdk and the
        // Instrumentation wrapper installed in onCreate.
        AdManager.getInstance().init();
    }

    /**
     * Treats a process whose name contains a colon, for example package:remote, as secondary.
     * Returns false if no running process matches this pid.
     */
    public boolean isOtherProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                if (processInfo.processName.contains(":")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Steps before the privacy check run in every process on every launch. mContext is assigned
     * first because later code reads it statically.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        MainApplication.mContext = getApplicationContext();
        UiManager.getInstance();
        AutoSize.initCompatMultiProcess(this);
        setWebViewProcessSuffix(this);
        MMKV.initialize(this);
        hookInstrumentation();
        // The third-party SDKs in initSdk do not start from here until this flag is true.
        boolean isGuidFinish = SpUtils.getBoolean("PRIVACY_AGREE");
        if(isGuidFinish){
            initSdk();
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void clear() {

    }
}
