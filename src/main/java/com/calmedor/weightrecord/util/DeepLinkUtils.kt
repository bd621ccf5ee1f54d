package com.calmedor.weightrecord.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AIRecommendBean
import com.calmedor.weightrecord.ui.dialog.fragment.TipDialogFragment
import com.calmedor.weightrecord.ui.web.WebActivity

object DeepLinkUtils {

    /**
     * When the dialog is dismissed without confirming, the flag stays unset and the prompt appears
     * again next time; if showInActivity returns null, nothing runs.
     */
    private fun showOpenLinkConfirm(context: Context, key: String, appName: String, onConfirm: (() -> Unit)? = null) {
        if (SpUtils.getBoolean(key, false)) {
            onConfirm?.invoke()
        } else {
            TipDialogFragment.showInActivity(context, appName)?.let {
                it.onConfirm = {
                    SpUtils.putBoolean(key, true)
                    onConfirm?.invoke()
                }
            }

        }
    }

    /**
     * 处理跳转逻辑
     * @return url 非空时返回 true
     */
    private fun dispatchDeepLink(context: Context, url: String?): Boolean {
        // Only null or empty URLs return false, and that is the only case that lets
        // openRecommendLink fall through to the next URL.
        if (url.isNullOrEmpty()) return false
        if (url.startsWith("weightnote://")) {
            RouterUtils.open(context, url)
            return true
        }

        if (url.startsWith("mp://")) {
            val temp = url.replace("mp://", "")
            val slashIndex = temp.indexOf("/")
            val userName = if (slashIndex >= 0) temp.substring(0, slashIndex) else temp
            val path = if (slashIndex >= 0) temp.substring(slashIndex) else ""
            AppUtil.launchMiniProgram(context, userName, path, "YOUR_WECHAT_APP_ID")
            return true
        }
        // These defaults cover http and any unlisted scheme, all sharing the isShowWEB flag.
        var appName = context.getString(R.string.app_open_web)
        var key = "isShowWEB"
        if (url.startsWith("taobao://")){
            appName = context.getString(R.string.app_open_tb)
            key = "isShowTB"
        }else if (url.startsWith("openapp.jdmoble://")){
            appName = context.getString(R.string.app_open_jd)
            key = "isShowJD"
        }else if (url.startsWith("xhsdiscover://")){
            appName = context.getString(R.string.app_open_xhs)
            key = "isShowXHS"
        }

        // An http URL reaches WebActivity only when no outside activity resolves it.
        if (canResolveDeepLink(context, url)) {
            showOpenLinkConfirm(context, key, appName) {
                startDeepLink(context, url)
            }
        } else {
            if (url.startsWith("http")) {
                WebActivity.to(context, url)
            } else {
                ToastUtils.showToast(context.getString(R.string.str_invalid_link))
            }
        }
        // This returns true even after the invalid-link toast, so an unopenable Taobao URL stops
        // the JD and common URLs from being tried.
        return true
    }

    /**
     * 按照顺序 taobaoUrl > jdUrl > commonUrl 处理
     */
    fun openRecommendLink(context: Context, data: AIRecommendBean) {
        try {
            val taobaoUrl = data.taobaoUrl?.replace("tbopen://", "taobao://")
            if (dispatchDeepLink(context, taobaoUrl)) return

            if (dispatchDeepLink(context, data.jdUrl)) return
            dispatchDeepLink(context, data.commonUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 判断是否支持 DeepLink
     */
    fun canResolveDeepLink(context: Context, deepLink: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
            // API 33 and above use the ResolveInfoFlags overload, and older versions use the int
            // overload; any exception counts as not resolvable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(0)) != null
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
            }
        } catch (_: Exception) {
            false
        }
    }

    /**
     * 跳转 DeepLink
     */
    fun startDeepLink(context: Context, deepLink: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply {
                // NEW_TASK lets startActivity work from a context that is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
            true
        } catch (_: Exception) {
            // A failed start returns false, but dispatchDeepLink ignores this result.
            false
        }
    }
}
