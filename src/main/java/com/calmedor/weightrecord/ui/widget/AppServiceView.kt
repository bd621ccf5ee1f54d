/*
 * A clickable layout that opens a mini program page when tapped, but only once its inner container
 * has faded in. Calling refresh either fills the tip text from HTML or reveals the description. It
 * then posts a fade of the container to full opacity after 20 seconds. Taps before that fade
 * completes are ignored, because the click handler checks the container's alpha.
 */
package com.calmedor.weightrecord.ui.widget

import android.app.Activity
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.calmedor.weightrecord.databinding.LayoutAppServiceBinding
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.util.AppUtil

/**
 * 在线客服
 */
class AppServiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutAppServiceBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        bindClickListener()
    }

    private fun bindClickListener() {
        // 打开小程序的客服页
        setOnClickListener { onViewClick(it) }
    }

    private fun onViewClick(view: View) {
        // The container counts as shown only at alpha 1. For example, at alpha 0.5 midway through
        // the 250 ms fade, a tap does nothing.
        if (binding.container.alpha < 1f) {
            // 没显示完不给点击
            return
        }

        AppUtil.launchMiniProgram(context, "YOUR_MINI_PROGRAM_ORIGINAL_ID", "pages/contactus/qrcode", "YOUR_WECHAT_APP_ID")
    }

    /**
     * 内容显示 Html 文字
     */
    private fun showServiceText() {
        binding.tvServiceTips.text = Html.fromHtml("如遇问题，可<font color=\"#7497FF\">联系客服协助解决</font>")
    }

    /**
     * 内容显示 描述
     */
    private fun showServiceDesc() {
        binding.tvServiceDesc.visible()
    }

    private fun fadeInButton() {
        // The delayed post can still run after the view has left the window, so returning here
        // skips the animation in that case.
        if (!isAttachedToWindow) {
            // 页面已关闭
            return
        }
        // The cast requires the view's context to be an Activity.
        KeyboardHelper.attach(context as Activity)
        binding.container.animate().alpha(1f).setDuration(250L).start()
    }

    /**
     * to: true 显示描述，false 显示文字
     */
    fun refresh(to: Boolean = false) {
        if (to) {
            showServiceDesc()
        } else {
            showServiceText()
        }

        // 按钮延迟 20s 展示
        postDelayed({ fadeInButton() }, 20 * 1000)
    }
}
