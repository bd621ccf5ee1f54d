package com.calmedor.weightrecord.ui.share.component

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.calmedor.weightrecord.login.share.TextShareManager

/**
 * Shares a text (a link, a share code with its message) to a platform through the Umeng text
 * share (login.share.TextShareManager). Platforms are the share sheets' numbers: 1001 WeChat
 * friends, 1002 WeChat moments, 1003 QQ, 1005 Weibo; any other (1004 Xiaohongshu, which the
 * callers open as an app) copies the text, so it can be pasted there.
 */
object ShareManager {

    const val PLAT_WECHAT = 1001
    const val PLAT_MOMENTS = 1002
    const val PLAT_QQ = 1003
    const val PLAT_XHS = 1004
    const val PLAT_WEIBO = 1005

    /** Shares text to plat; onShared runs once the share was handed over (or the text copied). */
    @JvmStatic
    fun share(activity: Activity, plat: Int, text: String?, onShared: (() -> Unit)?) {
        val manager = TextShareManager(activity)
        manager.text = text ?: ""
        when (plat) {
            PLAT_WECHAT -> manager.shareWeixin()
            PLAT_MOMENTS -> manager.shareWeixinCircle()
            PLAT_QQ -> manager.shareQq()
            PLAT_WEIBO -> manager.shareSinaWithImage()
            else -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText("share", text ?: ""))
            }
        }
        onShared?.invoke()
    }
}
