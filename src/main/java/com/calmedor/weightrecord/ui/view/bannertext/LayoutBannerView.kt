/*
 * A RelativeLayout that wraps a ViewFlipper and pages through group activity messages, two
 * messages to a page, on a timer. Construction reads the XML attributes and creates the flipper.
 * setMessages builds one page per pair of messages through populateFlipper and bindMessage.
 * startAutoScroll posts AutoScrollRunnable, which reposts itself while isRunning stays true. The
 * isRunning and isDetached flags decide whether a new cycle may start.
 */
package com.calmedor.weightrecord.ui.view.bannertext

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.annotation.AnimRes
import androidx.annotation.ColorInt
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.GroupMessage
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils
import com.ly.garsadex.utils.LogUtils
import com.calmedor.weightrecord.ui.view.bannertext.utils.BannerHelper

/**
 * 自定义横幅文本轮播控件。
 */
class LayoutBannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    // --- 组件实例 ---
    private var flipper: ViewFlipper? = null
    /**
     * Backing list for the pages: page k shows indices 2k and 2k+1. bindMessage reads it by index,
     * so it must be assigned before any binding.
     */
    private var messages: List<GroupMessage>? = null

    // --- 监听器 ---
    private var dataListener: BannerDataListener? = null
    private var clickListener: BannerClickListener? = null

    // --- 状态控制 ---
    private var isRunning = false
    private var isDetached = false
    /**
     * A single instance, so removeCallbacks in stopAutoScroll can cancel exactly what
     * startAutoScroll and run posted.
     */
    private val scrollRunnable = AutoScrollRunnable()

    // --- 属性配置 ---
    private var interval = 3000
    private var autoPlay = false

    @ColorInt
    private var textColor = Color.BLACK

    private var textSize = 16

    private var gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL

    /**
     * Records whether the XML gave an animation mode; without it the right-in/left-out pair is
     * used.
     */
    private var hasAnimAttr = false
    private var animMode = 0

    @AnimRes
    private var inAnimRes = R.anim.anim_right_in

    @AnimRes
    private var outAnimRes = R.anim.anim_left_out
    private var animDuration = 1000
    /**
     * After initAttributes this holds Paint flags rather than the raw attribute; the default -1
     * maps to anti-alias only.
     */
    private var textFlags = -1
    private var textStyle = Typeface.NORMAL

    init {
        // initAttributes also creates and adds the flipper, so every later flipper!! relies on
        // this running first.
        initAttributes(context, attrs, 0)
    }

    /**
     * 清除翻页动画。
     */
    private fun clearAnimations() {
        // Cleared before the delayed repopulate, so replacing the pages does not play stale in/out
        // animations.
        flipper?.inAnimation = null
        flipper?.outAnimation = null
    }

    /**
     * 构建消息文本。
     */
    private fun buildMessageText(message: GroupMessage?): String {
        // A null message or a null messageType yields an empty line.
        if (message == null) return ""
        val type = message.messageType ?: return ""

        // 昵称最多保留6个字符
        val nickName =
                message.user?.nickName?.let { if (it.length > 6) it.substring(0, 6) else it }
                        ?: "匿名用户"
        // Falls back when toUser or its nickname is null; names are cut to 6 characters, e.g.
        // "abcdefgh" becomes "abcdef".
        val toNickName =
                message.toUser?.let { u -> u.nickName?.let { if (it.length > 6) it.substring(0, 6) else it } }
                        ?: "匿名用户"
        // Taken from the summary's recordType for types 1 and 2; type 102 uses message.recordType
        // instead.
        val recordName = CardTypeUtils.getRecordTypeName(message.recordDataSummary?.recordType)

        // Unlisted types produce an empty string, so the row still shows its time but no text.
        return when (type) {
            1 -> "$nickName 赞了 $toNickName ${recordName}打卡"
            2 -> "$nickName 评论了 $toNickName ${recordName}打卡"
            101 -> "$nickName 加入小组"
            102 -> "$nickName 完成 ${CardTypeUtils.getRecordTypeName(message.recordType)}打卡"
            // The count suffix appears only when repeat exceeds 1, e.g. repeat 3 gives " 等3人";
            // null or 1 adds nothing.
            103 -> "$nickName 在排名中赞了 $toNickName" +
                    (message.repeat?.takeIf { it > 1 }?.let { " 等${message.repeat}人" } ?: "")

            107 -> "$nickName 解散了小组"
            else -> ""
        }
    }

    /**
     * 填充翻页器，每页两条消息。
     */
    private fun populateFlipper(list: List<GroupMessage>?) {

        // Stored even when empty; in that case the flipper's existing pages are left as they were.
        messages = list
        val count = messages?.size ?: 0
        // One skin resource id is shared by every tip icon on every page.
        val skinConfig = SkinThemeManager.getInstance().getResId("SIGN_FINISH_STATUS_TIP_RES")

        if (BannerHelper.isNotEmpty(messages)) {
            flipper!!.removeAllViews()
            // 每次执行生成两个小条的布局项
            for (i in 0 until count step 2) {
                // Loop step 2 builds one page per pair, e.g. 5 messages give pages for i = 0, 2
                // and 4, the last with one row.
                val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.item_banner_msg, null)

                // 第一条
                val tvMsg1 = itemView.findViewById<TextView>(R.id.tv_msg_name1)
                val tvTime1 = itemView.findViewById<TextView>(R.id.tv_comment_time1)
                val ivTip1 = itemView.findViewById<ImageView>(R.id.iv_tip1)
                ivTip1.setImageResource(skinConfig)

                bindMessage(tvTime1, tvMsg1, i)

                // 第二条 (如果存在)
                if (i + 1 < count) {
                    val tvMsg2 = itemView.findViewById<TextView>(R.id.tv_msg_name2)
                    val tvTime2 = itemView.findViewById<TextView>(R.id.tv_comment_time2)
                    val ivTip2 = itemView.findViewById<ImageView>(R.id.iv_tip2)
                    ivTip2.setImageResource(skinConfig)
                    bindMessage(tvTime2, tvMsg2, i + 1)
                } else {
                    // 没有第二条时隐藏第二行
                    val secondLayout = itemView.findViewById<View>(R.id.ll_second)
                    // An odd final message leaves the second row hidden.
                    secondLayout.gone()
                }

                // i / 2 keeps pages in message order: 0, 1, 2...
                flipper!!.addView(itemView, i / 2)
                LogUtils.log("addview$i")
            }
        }
    }

    /**
     * 加载/设置动画。
     */
    private fun loadAnimations(inRes: Int, outRes: Int) {
        // Both animations take animDuration, overriding the resource's own duration.
        val inAnim = AnimationUtils.loadAnimation(context, inRes).apply {
            duration = animDuration.toLong()
        }
        flipper!!.inAnimation = inAnim

        val outAnim = AnimationUtils.loadAnimation(context, outRes).apply {
            duration = animDuration.toLong()
        }
        flipper!!.outAnimation = outAnim
    }

    /**
     * 初始化 XML 属性配置。
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Attributes are read by index into TextBannerViewStyle, and each index is paired with one
        // field below.
        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.TextBannerViewStyle,
                defStyleAttr,
                0
        )

        interval = typedArray.getInteger(4, interval)
        autoPlay = typedArray.getBoolean(5, false)
        textColor = typedArray.getColor(6, textColor)

        // The dimension comes back in pixels and is converted to sp.
        if (typedArray.hasValue(7)) {
            textSize =
                    typedArray.getDimension(7, textSize.toFloat()).toInt()
            textSize = BannerHelper.pxToSp(context, textSize)
        }
        // Unknown gravity values keep the current default.
        gravity = when (typedArray.getInt(3, 0)) {
            GRAVITY_LEFT -> Gravity.LEFT or Gravity.CENTER_VERTICAL
            GRAVITY_CENTER -> Gravity.CENTER
            GRAVITY_RIGHT -> Gravity.RIGHT or Gravity.CENTER_VERTICAL
            else -> gravity
        }

        animDuration = typedArray.getInt(0, animDuration)

        // 动画模式配置
        hasAnimAttr = typedArray.hasValue(1)
        animMode = typedArray.getInt(1, animMode)
        // An unknown mode with the attribute present keeps the initial right-in/left-out
        // resources.
        if (hasAnimAttr) {
            when (animMode) {
                ANIM_BOTTOM_TO_TOP -> {
                    inAnimRes = R.anim.anim_bottom_in
                    outAnimRes = R.anim.anim_top_out
                }

                ANIM_TOP_TO_BOTTOM -> {
                    inAnimRes = R.anim.anim_top_in
                    outAnimRes = R.anim.anim_bottom_out
                }

                ANIM_RIGHT_TO_LEFT -> {
                    inAnimRes = R.anim.anim_right_in
                    outAnimRes = R.anim.anim_left_out
                }

                ANIM_LEFT_TO_RIGHT -> {
                    inAnimRes = R.anim.anim_left_in
                    outAnimRes = R.anim.anim_right_out
                }
            }
        } else {
            inAnimRes = R.anim.anim_right_in
            outAnimRes = R.anim.anim_left_out
        }

        // 文字样式配置
        textFlags = typedArray.getInt(2, textFlags)
        textFlags = when (textFlags) {
            FLAG_STRIKE_THROUGH -> Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            FLAG_UNDERLINE -> Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            else -> Paint.ANTI_ALIAS_FLAG
        }
        textStyle = typedArray.getInt(8, textStyle)
        // Unrecognised style values pass through unchanged; 0 stays Typeface.NORMAL.
        textStyle = when (textStyle) {
            TEXT_STYLE_BOLD -> Typeface.BOLD
            TEXT_STYLE_ITALIC -> Typeface.ITALIC
            TEXT_STYLE_BOLD_ITALIC -> Typeface.BOLD_ITALIC
            else -> textStyle
        }
        typedArray.recycle()

        // The flipper fills this layout; it is created only after the attributes are read.
        flipper = ViewFlipper(getContext())
        flipper!!.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(flipper)

        flipper!!.setOnClickListener {
            val position = flipper!!.displayedChild
            // Clicks on any page go to the same listener with no arguments.
            clickListener?.onClick()
        }
    }

    /**
     * 绑定消息。
     */
    private fun bindMessage(tvTime: TextView, tvName: TextView, pos: Int) {
        // 没有创建时间时使用当前时间
        val timeStr = DateUtils.formatTime(
                messages!![pos].createTime?.times(1000L) ?: System.currentTimeMillis()
        )
        // createTime is multiplied by 1000, so it is taken as seconds, e.g. 60 becomes 60000 ms.
        tvTime.text = timeStr

        val text = buildMessageText(messages!![pos])
        tvName.text = text
        // Replaces all paint flags with the mapped value rather than adding to them.
        tvName.paint.flags = textFlags
        tvName.setTypeface(null, textStyle)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetached = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only sets the flag; a cycle already posted is not cancelled here.
        isDetached = true
    }

    // --- 公共设置方法 ---

    /**
     * 设置横幅消息。
     * 如果当前原本就有数据，则在切换过程中停止并清空动画。
     */
    fun setMessages(list: List<GroupMessage>?, autoStart: Boolean = true) {

        // 在刷新数据之前，如果已经存在数据，则先停止动画并移除旧动画
        if (messages != null && messages!!.isNotEmpty()) {
            // Replacing existing data stops the cycle, then repopulates after animDuration through
            // UiManager and restarts only if autoStart is true.
            stopAutoScroll()
            clearAnimations()

            // 延迟 animDuration 后刷新数据
            UiManager.getInstance().postDelayed({
                populateFlipper(list)
                if (autoStart) startAutoScroll()
            }, animDuration.toLong())
        } else {
            // First load builds pages but ignores autoStart; scrolling begins only when
            // startAutoScroll is called.
            populateFlipper(list)
        }
    }

    fun setBannerClickListener(l: BannerClickListener?) {
        clickListener = l
    }

    fun setTextColor(@ColorInt color: Int) {
        textColor = color
    }

    /**
     * 启动自动滚动。
     */
    fun startAutoScroll() {
        LogUtils.log("view startAnim")
        // Prevents posting a second runnable while one is queued, and refuses to start while
        // detached.
        if (isRunning || isDetached) return
        isRunning = true
        // The first flip happens one interval after starting.
        postDelayed(scrollRunnable, interval.toLong())
    }

    /**
     * 停止自动滚动。
     */
    fun stopAutoScroll() {
        // Does nothing when no cycle is running.
        if (isRunning) {
            removeCallbacks(scrollRunnable)
            isRunning = false
        }
    }

    // --- 内部循环逻辑 ---

    /**
     * 自动滚动逻辑步进。
     */
    private inner class AutoScrollRunnable : Runnable {
        override fun run() {
            // Lets a queued run end quietly after the flag was cleared elsewhere.
            if (!isRunning) {
                stopAutoScroll()
                return
            }
            // 没有数据，或只有一页且停在第一页时不翻页
            if (messages == null || messages!!.isEmpty() || (messages!!.size <= 2 && flipper!!.displayedChild == 0)) {
                // With at most 2 messages there is one page, so the cycle ends instead of
                // flipping, e.g. 2 messages mean page 0 only.
                isRunning = false
                return
            }
            // Animations are reloaded on every step, so they pick up the current resources and
            // duration.
            loadAnimations(inAnimRes, outAnimRes)
            flipper!!.showNext()
            LogUtils.log("showNext" + flipper!!.displayedChild)
            // The next flip waits for the interval plus the animation time, e.g. 3000 + 1000 =
            // 4000 ms with the defaults.
            postDelayed(this, (interval + animDuration).toLong())
        }
    }

    /**
     * Raw attribute values that initAttributes maps onto Gravity, animation pairs, Paint flags and
     * Typeface styles.
     */
    companion object {
        private const val GRAVITY_LEFT = 0
        private const val GRAVITY_CENTER = 1
        private const val GRAVITY_RIGHT = 2
        private const val ANIM_BOTTOM_TO_TOP = 0
        private const val ANIM_TOP_TO_BOTTOM = 1
        private const val ANIM_RIGHT_TO_LEFT = 2
        private const val ANIM_LEFT_TO_RIGHT = 3
        private const val FLAG_STRIKE_THROUGH = 0
        private const val FLAG_UNDERLINE = 1
        private const val TEXT_STYLE_NORMAL = 0
        private const val TEXT_STYLE_BOLD = 1
        private const val TEXT_STYLE_ITALIC = 2
        private const val TEXT_STYLE_BOLD_ITALIC = 3
    }
}
