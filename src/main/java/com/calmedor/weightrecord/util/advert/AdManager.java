package com.calmedor.weightrecord.util.advert;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.interstitial.api.ATInterstitial;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.calmedor.weightrecord.common.UserConfigHelper;
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse;
import com.calmedor.weightrecord.util.VipUtils;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads the app's ads: the splash through the GDT SDK, the banner, feed and interstitial slots
 * through AnyThink. Nothing loads before init (after the privacy consent) or for a VIP.
 * AnyThink's loaders are not in this build, so those slots answer that no ad came.
 */
public class AdManager {

    /** GDT placement of the hot-start splash. */
    private static final String SPLASH_POS_ID = "YOUR_GDT_SPLASH_POS_ID";

    public static final AdManager instance = new AdManager();

    private boolean initialized = false;
    private WeakReference<Activity> adActivity = new WeakReference<>(null);

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Run from MainApplication.initSdk, once the user agreed to the privacy terms.
     */
    public void init() {
        initialized = true;
    }

    private boolean canLoad() {
        return initialized && VipUtils.shouldShowAd();
    }

    /**
     * Seconds between two hot-start splash ads: the online config's cdTime (minutes).
     */
    public int getSplashInterval() {
        AppOnlineConfigResponse config = UserConfigHelper.Companion.getSingleton().getAppOnlineConfig();
        Integer cdTime = config != null ? config.getCdTime() : null;
        return cdTime != null ? cdTime * 60 : 0;
    }

    /**
     * Fetches a splash ad into the container; onResult gets whether one was shown.
     */
    public void loadSplashAd(Activity activity, ViewGroup container, int fetchDelay,
                             final AdLoadCallback callback, final Function1<Boolean, Unit> onResult) {
        if (!canLoad()) {
            onResult.invoke(false);
            return;
        }
        SplashAD splashAD = new SplashAD(activity, SPLASH_POS_ID, new SplashADListener() {
            @Override
            public void onADDismissed() {
                callback.onAdDismissed();
                onResult.invoke(true);
            }

            @Override
            public void onNoAD(AdError error) {
                onResult.invoke(false);
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
            }
        }, fetchDelay * 1000);
        splashAD.fetchAndShowIn(container);
    }

    public void loadBannerAd(Activity activity, int width, AdListener listener) {
        requestNative(listener);
    }

    public void loadFeed(Context context, int width, AdListener listener) {
        requestNative(listener);
    }

    /**
     * Loads an interstitial for the activity; getAdActivity then gives that activity.
     */
    public void loadInterstitialAd(Activity activity, String showTimeKey, int cdMinutes, AdListener listener) {
        adActivity = new WeakReference<>(activity);
        requestNative(listener);
    }

    /**
     * AnyThink's loaders are not in this build: the slot is told at once that no ad came.
     */
    private void requestNative(AdListener listener) {
        listener.onLoadResult(true);
    }

    /**
     * The loaded interstitial, or null.
     */
    public ATInterstitial getInterstitialAd() {
        return null;
    }

    /**
     * The screen the interstitial was asked for, or null.
     */
    public Activity getAdActivity() {
        return adActivity.get();
    }

    /**
     * What happens to an ad slot; every callback is optional.
     */
    public interface AdListener {
        default void onLoadResult(boolean isError) {
        }

        default void onAdLoaded(AdInfo adInfo) {
        }

        default void onAdShow() {
        }

        default void onAdImpression() {
        }

        default void onAdClick() {
        }

        default void onAdClose(boolean error) {
        }

        default void onAdClosed() {
        }

        default void onAdRemoved(boolean isVip) {
        }
    }

    /**
     * The splash slot the ad is for, told when the ad is closed.
     */
    public interface AdLoadCallback {
        int getPosition();

        void onAdDismissed();
    }
}
