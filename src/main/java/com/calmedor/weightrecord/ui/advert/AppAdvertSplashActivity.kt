/*
 * Shows a splash ad in a full-screen page that ignores the back key. The page closes when
 * AdManager's load callback fires or when a 9 s fallback expires, whichever comes first. The
 * companion's checkAndShowSplash decides whether to launch it. Ads must be allowed for the user,
 * the online config must have a non-zero showSp, the saved KEY_HOME_SPLASH_TIME is checked against
 * AdManager's splash interval, and the top activity must exist and not be a pay, splash, welcome
 * or post-content screen. The launch is then posted 100 ms later from that top activity.
 */
package com.calmedor.weightrecord.ui.advert

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.fasting.viewmodel.FastingViewModel
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.VipUtils
import com.calmedor.weightrecord.util.advert.AdManager
import me.jessyan.autosize.internal.CancelAdapt
import kotlin.math.abs

/**
 * 开屏广告页
 */
class AppAdvertSplashActivity: KBaseActivity<FastingViewModel, ViewDataBinding>(), CancelAdapt {

    companion object {
        const val TAG = "AppAdvertSplashActivity"
        /**
         * Fallback lifetime of 9000 ms, which ends the page even if the ad callback never arrives.
         */
        private const val SPLASH_TIMEOUT_DURATION = 9000L

        /**
         * 检查广告刷新时间
         */
        fun checkAndShowSplash() {
            try {
                if (!VipUtils.shouldShowAd()) {
                    return
                }
                // 检查当前设置
                UserConfigHelper.getSingleton().appOnlineConfig?.let { settings ->
                    if (settings.showSp == 0) {
                        return
                    }
                    // A stored value of 0, the default when the key is absent, skips the interval
                    // check entirely.
                    val lastShowTime = SpUtils.getLong("KEY_HOME_SPLASH_TIME", 0L)
                    if (lastShowTime > 0) {
                        // The interval is multiplied by 1000 to compare it with millisecond
                        // timestamps, so an interval of 30 gives a 30000 ms window.
                        val interval =
                            AdManager.getInstance().getSplashInterval()
                        val currentTime = System.currentTimeMillis()
                        if (currentTime <= lastShowTime && abs(currentTime - lastShowTime) <= interval * 1000) {
                            return@let
                        }
                    }

                    if (UiManager.getInstance().getCurrentActivity() == null) {
                        return@let
                    }
                    // These are substring matches on the class name, so any class containing
                    // "Splash", this page included, blocks a second launch on top of it.
                    val topActivity: Activity? = UiManager.getInstance().getTopActivity()
                    // 如果没有栈顶页面，或当前是支付界面、开屏广告界面，暂不显示
                    if (topActivity == null
                        || topActivity.componentName.className.contains("VipPay")
                        || topActivity.componentName.className.contains("Splash")
                        || topActivity.componentName.className.contains("Welcome")
                        || topActivity.componentName.className.contains("PostContentActivity")
                    ) {
                        return
                    }
                    // topActivity is captured now, and startSplash launches from it 100 ms later
                    // even if another page has come to the top by then.
                    UiManager.getInstance().postDelayed({startSplash(topActivity)}, 100)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun startSplash(topActivity: Activity) {
            val splashIntent = Intent(topActivity, AppAdvertSplashActivity::class.java)
            topActivity.startActivity(splashIntent)
        }
    }

    /**
     * Comes from the base activity's getHandler. When it is null, no timeout is scheduled.
     */
    private val handler: Handler? =  getHandler()

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        startSplashAd()
    }

    override fun layoutId(): Int {
        return R.layout.activity_app_advert_splash
    }

    /**
     * The timeout is scheduled even when the container is missing or loading throws.
     * finishIfNotFinishing then turns the later finish into a no-op.
     */
    private fun startSplashAd() {
        try {
            // 检查容器是否有效
            val container = findViewById<FrameLayout>(R.id.splash_container)
            if (container != null) {
                // 加载开屏广告
                loadSplashAd()
            } else {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
        // 设置超时兜底，超过超时的时间就退出
        handler?.postDelayed({
            finishIfNotFinishing(this@AppAdvertSplashActivity)
        }, SPLASH_TIMEOUT_DURATION)
    }

    private fun finishIfNotFinishing(activity: AppAdvertSplashActivity) {
        try {
            // The isFinishing check avoids a second finish when the ad callback has already closed
            // the page.
            if (!activity.isFinishing) {
                activity.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The override calls no super, so the back key does nothing and the page leaves only through
     * finish.
     */
    override fun onBackPressed() {
        // 禁用返回键
    }


    private fun loadSplashAd() {
        // The splash interval used in checkAndShowSplash is reused here as the auto-dismiss
        // duration passed to the loader.
        val autoDismissDuration =
            AdManager.getInstance().getSplashInterval()
        // SplashAdPositionCallback(0) reports position 0. The trailing lambda ignores the success
        // flag.
        AdManager.getInstance().loadSplashAd(
            this,
            findViewById<FrameLayout>(R.id.splash_container),
            autoDismissDuration, SplashAdPositionCallback(0)) { success ->
            // 广告加载结束后，无论成功与否都关闭开屏页面
            finish()
        }
    }
}
