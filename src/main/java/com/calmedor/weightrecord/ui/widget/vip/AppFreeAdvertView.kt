/*
 * Shows a scaled promo strip for a cached "splash" banner to non-VIP users; tapping its open
 * button clears the activity stack and jumps to that banner. Construction runs in this order:
 * inflate the layout, wire the click, resize the children, then read the banner from the
 * preference cache. showAdvert reveals the view only if a banner was found, and
 * getSplashBannerHeight reports the height the strip takes.
 */
package com.calmedor.weightrecord.ui.widget.vip

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BannerEntryResponse
import com.calmedor.weightrecord.common.bean.CacheBean
import com.calmedor.weightrecord.common.bean.HomeBannerEntry
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.view.RoundImageView
import com.calmedor.weightrecord.ui.view.MainShadowLayout
import com.calmedor.weightrecord.util.JumpHelper
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.VipUtils

class AppFreeAdvertView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by getSplashBanner; it stays null for VIP users, an empty cache or a parse error,
     * which makes showAdvert a no-op.
     */
    private var splashBanner: BannerEntryResponse? = null
    private var clickListener: OnClickListener? = null
    private var advertHeight= 0

    init {
        // Inflation must come first, because both following calls look up children of this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_app_free_advert, this, true)
        setupClickListener()
        adjustSizes()
    }

    // 按屏幕宽度相对 390dp 的比例缩放各控件尺寸
    private fun adjustSizes(){
        // Design width is 390dp: a 1080px-wide screen at density 3 gives 1080/1170 ≈ 0.92, so the
        // 52dp logo (156px) becomes about 144px.
        val ratio = ViewUtil.getScreenWidth() * 1f / ViewUtil.dpToPx(390f)
        findViewById<RoundImageView>(R.id.iv_logo).also {
            (it.layoutParams as MarginLayoutParams).apply {
                width = (ViewUtil.dpToPx(52f)*ratio).toInt()
                height = (ViewUtil.dpToPx(52f)*ratio).toInt()
                setMargins((ViewUtil.dpToPx(30f)*ratio).toInt(),0,0,0)
                it.layoutParams = this
            }
        }
        findViewById<TextView>(R.id.tv_name).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (ViewUtil.dpToPx(20f)*ratio))
        }
        findViewById<TextView>(R.id.tv_desc).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (ViewUtil.dpToPx(14f)*ratio))
        }
        findViewById<TextView>(R.id.tv_vip_open).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (ViewUtil.dpToPx(14f)*ratio))
        }
        findViewById<MainShadowLayout>(R.id.sl_vip_open).also {
            (it.layoutParams as MarginLayoutParams).apply {
                setMargins(0,0,(ViewUtil.dpToPx(17f)*ratio).toInt(),0)
                it.layoutParams = this
            }
        }
        findViewById<LinearLayout>(R.id.ll_vip_open).also {
            (it.layoutParams as MarginLayoutParams).apply {
                width = (ViewUtil.dpToPx(96f)*ratio).toInt()
                height = (ViewUtil.dpToPx(30f)*ratio).toInt()
                it.layoutParams = this
            }
        }
        // Capped at both 15% of screen height and 100dp: at density 3, a 1600px-high screen gives
        // min(240, 300) = 240px.
        advertHeight = minOf((ViewUtil.getScreenHeight()*0.15f).toInt(),ViewUtil.dpToPx(100f))
        findViewById<ConstraintLayout>(R.id.cl_free_advert).also {
            it.layoutParams.height = advertHeight
            // Assigning the params back makes the view request a new layout with the changed
            // height.
            it.layoutParams = it.layoutParams
        }
        getSplashBanner()
    }

    private fun setupClickListener() {
        findViewById<LinearLayout>(R.id.ll_vip_open).setOnClickListener { v ->
            handleClick(v)
        }
    }

    private fun handleClick(view: View) {
        // Closes every activity tracked by UiManager before notifying the caller and jumping with
        // the banner.
        UiManager.getInstance().finishAllActivities()
        clickListener?.onClick(view)
        JumpHelper.jump(splashBanner)
    }

    private fun getSplashBanner(){
        try {
            val splashConfig = SpUtils.getString("KEY_CACHE_HOME_BANNER")
            if (StringUtils.isNotNullOrEmpty(splashConfig)) {
                val cacheConfig: CacheBean<HomeBannerEntry> =
                    JSON.parseObject(splashConfig, HomeBannerCacheType())
                // The return inside forEach leaves getSplashBanner, so the first non-null entry
                // with location "splash" wins; while the user is VIP, no entry matches.
                cacheConfig.values?.list?.forEach {
                    if (it != null && !VipUtils.isVip() && "splash" == it.location) {
                        splashBanner = it
                        return
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
            // Drops the unreadable cache so later views don't try to parse it again.
            SpUtils.remove("KEY_CACHE_HOME_BANNER")
        }
    }

    fun showAdvert(listener: OnClickListener? = null) {
        // The listener is stored and the view shown only when a banner exists; otherwise the call
        // changes nothing.
        splashBanner?.let {
            this.clickListener = listener
            visibility = VISIBLE
        }
    }

    fun getSplashBannerHeight() = if(splashBanner!=null) advertHeight else 0
}
