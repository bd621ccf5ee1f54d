package com.calmedor.weightrecord.util

import android.content.Context
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.bean.BannerEntryResponse
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.star.StarSkyActivity
import com.calmedor.weightrecord.ui.web.ActivityWebActivity

/**
 * Opens what a banner points at, by its jumpType (as the community banners do): "web" the web
 * page (url / schemeUrl; a weightnote:// link opens its screen), "miniprogram" the WeChat mini
 * program, "stars" the star sky. from and type say where the banner was tapped; no screen reads
 * them.
 */
object JumpHelper {

    @JvmStatic
    @JvmOverloads
    fun jump(banner: BannerEntryResponse?, from: Int = 0, type: Int = 0) {
        if (banner == null) return
        val context: Context = UiManager.getInstance().getTopActivity() ?: MainApplication.mContext
        when (banner.jumpType) {
            "web" -> {
                if (RouterUtils.open(context, banner.url) || RouterUtils.open(context, banner.schemeUrl)) return
                ActivityWebActivity.to(context, banner.url, banner.schemeUrl, true, false)
            }
            "miniprogram" -> AppUtil.launchMiniProgram(
                context, banner.miniProgramID, banner.miniProgramPath, "YOUR_WECHAT_APP_ID"
            )
            "stars" -> StarSkyActivity.toActivity(context)
        }
    }
}
