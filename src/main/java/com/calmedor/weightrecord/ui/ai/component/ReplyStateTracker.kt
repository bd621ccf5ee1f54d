/*
 * Holds a replying flag that callers set, and measures the top activity's content height for the
 * reply area.
 */
package com.calmedor.weightrecord.ui.ai.component

import android.app.Activity
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.base.UiManager

/**
 * AI 对话的回复状态，以及回复区可用的窗口高度
 */
object ReplyStateTracker {

    /** 是否有回答正在生成 */
    private var replying = false

    @JvmStatic
    fun setReplying(replying: Boolean) {
        this.replying = replying
    }

    /** 当前页面内容区的高度；页面未布局时取屏幕高度 */
    @JvmStatic
    fun windowHeight(): Int {
        val activity: Activity? = UiManager.getInstance().topActivity
        val height = activity?.findViewById<android.view.View>(android.R.id.content)?.height ?: 0
        // With no top activity, no content view or a view not yet laid out, the height reads 0 and
        // falls back to the screen height.
        return if (height > 0) height else ViewUtil.getScreenHeight()
    }
}
