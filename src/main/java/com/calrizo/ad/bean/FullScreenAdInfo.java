/*
 * Wraps a full-screen ad's data and routes player events to two listeners: clicks and exposures go
 * to the AdClickListener, while close, completion, error and skip go to the FullScreenAdListener,
 * each skipped when that listener is null. Showing the ad launches the reward video activity with
 * fields read from the ad data, but only when that data is RewardAdData. setOrientation has to be
 * called before showing for its value to reach the launch; until then it is 0.
 */
package com.calrizo.ad.bean;

import android.content.Context;
import android.text.TextUtils;

import com.calrizo.ad.activity.CalrizoRewardVodActivity;
import com.calrizo.ad.base.BaseAdInfo;
import com.calrizo.ad.listener.FullScreenAdListener;
import com.calrizo.ad.listener.CalrizoFullScreenListener;
import com.calrizo.ad.model.ICalrizoNativeRewardAd;
import com.calrizo.settings.config.AdSwitchConfig;
import com.calrizo.core.data.AdData;
import com.calrizo.core.data.RewardAdData;
import com.calrizo.core.callback.AdClickListener;

public class FullScreenAdInfo extends BaseAdInfo implements CalrizoFullScreenListener {
    private AdClickListener adClickListener;
    private FullScreenAdListener listener;
    private int styleType;
    private int orientation;

    public FullScreenAdInfo(AdData adData, FullScreenAdListener listener, int styleType, AdClickListener adClickListener) {
        super(adClickListener);
        this.adData = adData;
        this.listener = listener;
        this.styleType = styleType;
        this.adClickListener = adClickListener;
    }

    @Override
    public void onAdReward() {

    }

    @Override
    public ICalrizoNativeRewardAd getAdmNativeRewardAd() {
        // Casts the stored ad data directly, so callers rely on it being RewardAdData.
        return (RewardAdData) getAdData();
    }

    @Override
    public void onAdClick() {
        if (adClickListener != null) {
            adClickListener.onAdClick(this);
        }
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onAdClose(this);
        }
    }

    @Override
    public void onAdExposure() {
        if (adClickListener != null) {
            adClickListener.onAdExpose(this);
        }
    }

    @Override
    public void onVideoCompleted() {
        if (listener != null) {
            listener.onVideoCompleted(this);
        }
    }

    @Override
    public void onVideoError() {
        if (listener != null) {
            listener.onVideoError(this, "视频播放异常");
        }
    }

    @Override
    public void onVideoSkip() {
        if (listener != null) {
            listener.onVideoSkip(this);
        }
    }

    @Deprecated
    public void showFullScreen(Context context) {
        showFullScreenAd(context);
    }

    public void showFullScreenAd(Context context) {
        // Returns silently when there is no context or no ad data; ad data of any type other than
        // RewardAdData also launches nothing.
        if (context == null || getAdData() == null) return;
        if (getAdData() instanceof RewardAdData) {
            RewardAdData rewardAdData = (RewardAdData) getAdData();
            // Prefers the cached video URL and falls back to the remote URL when the cache URL is
            // empty or null. The boolean after the image URL is true when either this object's
            // orientation or the global switch config orientation equals 1, so orientation 0 with
            // config 1 still passes true.
            CalrizoRewardVodActivity.start(context, getKey(),
                    TextUtils.isEmpty(rewardAdData.getVideoCacheUrl()) ? rewardAdData.getVideoUrl() : rewardAdData.getVideoCacheUrl(), rewardAdData.getTitle(), rewardAdData.getDesc(),
                    rewardAdData.getImageUrl(), (1 == orientation) || (AdSwitchConfig.getInstance().getScreenOrientation() == 1), true, styleType, playConfig, getAdData().getExtraInfo(), getAdData().getStyleInfo());
        }
    }

    @Override
    public void onVideoCache() {
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
