/*
 * Hosts an interstitial ad that AdManager already holds: on creation it takes that ad and shows
 * it, and finishes at once if none is available. EventBus ties the page to the ad's lifecycle. An
 * AdShowEvent puts AppAdvertCloseDialogFragment on screen, either immediately when this activity
 * is on top or 500 ms later on the activity AdManager reports as the ad activity, with
 * AdCloseDialog for hosts that are not FragmentActivity. An AdCloseEvent relaunches UiManager's
 * top activity when it differs from the ad activity, then finishes this page without a transition.
 */
package com.calmedor.weightrecord.ui.advert

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.anythink.interstitial.api.ATInterstitial
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.util.advert.AdManager
import me.jessyan.autosize.internal.CancelAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 插页广告页面
 */
class AppAdvertInterstitialActivity : FragmentActivity(), CancelAdapt {

    companion object {
        const val TAG = "AppInterstitialActivity"
        fun start(context: Context) {
            context.startActivity(Intent(context, AppAdvertInterstitialActivity::class.java))
        }
    }

    /**
     * Set in loadAndShowAd; it stays null when AdManager had no ad ready.
     */
    private var interstitialAd: ATInterstitial? = null

    /**
     * 返回判断指定的Activity 是不是跟栈顶的Activity 相同，若相同则将保持原样，若不同则使 Activity 到栈顶
     */
    private fun returnToTopActivity(curActivity: Activity) {
        val topActivity: Activity? =
            UiManager.getInstance().getTopActivity()
        // Activities are compared by class name, so a different instance of the same class counts
        // as already on top and nothing is started.
        if (topActivity != null && topActivity.componentName.className != curActivity.componentName.className) {
            val intent = Intent()
            intent.component = topActivity.componentName
            // With CLEAR_TOP plus SINGLE_TOP, an existing instance of that class in the task is
            // reused and gets the intent in onNewIntent. The activities above it are cleared, and
            // the receiver also gets adPageFrom = 1.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("adPageFrom", 1)
            startActivity(intent)
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0, 0 right after finish suppresses the exit animation.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_advert_splash)
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        EventBus.getDefault().register(this)
        loadAndShowAd()
    }

    private fun loadAndShowAd() {
        // 获取广告
        interstitialAd = AdManager.getInstance().getInterstitialAd()
        // finish() does not return from this method. The safe call on the next line is what skips
        // show when there is no ad.
        if (interstitialAd == null) {
            finish()
        }
        interstitialAd?.show(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInterstitialAdCloseEvent(event: AppEvents.AdEvents.AdCloseEvent) {
        // Ignores a repeated close event once finish has already been called.
        if (isFinishing) {
            return
        }
        try {
            val topActivity: Activity? =
                AdManager.getInstance().getAdActivity()
            if (topActivity != null) {
                returnToTopActivity(topActivity)
            }
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInterstitialAdShowEvent(adShowEvent: AppEvents.AdEvents.AdShowEvent) {
        try {
            if (isFinishing) {
                return
            }

            // 检查当前组件是否是栈顶组件。如果是，直接显示关闭对话框；如果不是，延迟显示关闭对话框
            val topComponentName = UiManager.getInstance().getTopActivity()?.componentName
            // This is a substring match of the top activity's class name against this class's
            // simple name. A null top activity yields null, which the check below treats as not in
            // the foreground, so the delayed branch runs.
            val isInForeground = topComponentName?.className?.contains(this.javaClass.simpleName)

            if (isInForeground == true) {
                // 当前组件在栈顶，显示关闭对话框
                if (!supportFragmentManager.isStateSaved) {
                    AppAdvertCloseDialogFragment.show(supportFragmentManager)
                }
            } else {
                // 当前组件不在栈顶，延迟显示关闭对话框
                findViewById<FrameLayout>(R.id.splash_container).postDelayed({
                    try {
                        if (this.isFinishing) {
                            return@postDelayed
                        }
                        val topActivity =
                            AdManager.getInstance().getAdActivity()
                        topActivity?.let { activity ->
                            if (!activity.isDestroyed) {
                                try {
                                    if (activity is FragmentActivity) {
                                        if (!activity.supportFragmentManager.isStateSaved) {
                                            AppAdvertCloseDialogFragment.show(activity.supportFragmentManager)
                                        }
                                    } else {
                                        // 否则使用降级方案
                                        showCloseDialog(activity)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 500)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showCloseDialog(topActivity: Activity) {
        val dialog = AdCloseDialog(topActivity)
        dialog.show()
    }
}
