/*
 * Shows a preview of one emoji set. The set arrives as a Serializable intent extra, and its name
 * and images are loaded into the fixed, sad, smile and now slots plus seven weekly icons. An
 * optional speech bubble sits over the third weekly icon. When the bubble setting is off, the
 * bubble is hidden. For an enchanted emoji, the icon and bubble run a repeating loop: the enter
 * animation schedules the exit animation, and the exit's end calls showBubble and the enter
 * animation again.
 */
package com.calmedor.weightrecord.ui.emoji

import com.gyf.immersionbar.ImmersionBar
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.BubbleResources
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.ActivityEmojiPreviewBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.widget.EmojiBubbleView
import kotlin.Triple
import me.jessyan.autosize.internal.CustomAdapt
import kotlin.jvm.JvmStatic

/**
 * 表情预览页面
 */
class EmojiPreviewActivity : KBaseViewBindingActivity<EmojiViewModel, ActivityEmojiPreviewBinding>(), CustomAdapt,
    View.OnClickListener {
    /**
     * Null when the activity was started without a bean; bindPreview then leaves the name and
     * image views untouched.
     */
    private var emojiSetting: EmojiSettingBean? = null
    /**
     * The view that is resized and animated; onInit points it at the third weekly icon.
     */
    private var emojiView: ImageView? = null
    /**
     * Counts bubble shows so that successive loops rotate through up to three messages; it is only
     * ever incremented.
     */
    private var bubbleIndex = 0

    override fun inflateBinding(): ActivityEmojiPreviewBinding = ActivityEmojiPreviewBinding.inflate(layoutInflater)

    /**
     * With AutoSize, layouts are scaled as if the screen width were 390dp.
     */
    override fun isBaseOnWidth(): Boolean = true

    override fun getSizeInDp(): Float = 390f


    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.title_view).init()
        // The key must match the one written in into.
        emojiSetting = intent.getSerializableExtra("emojiSettingBean") as EmojiSettingBean?
        initTheme()
        initPlaceholder()
        // Assigned before setupBubble because resizePreview and playEnterAnimation read emojiView.
        emojiView = binding.ivEmojiWeek03
        setupBubble()
        bindPreview()
    }

    override fun onClick(v: View?) {
        // Repeated clicks on the same view id within the ClickUtils window are dropped; a null
        // view is checked as id 0.
        if (ClickUtils.isFastDoubleClick(v?.id ?: 0)) {
            return
        }
        when (v?.id) {
        }
    }

    private fun setupBubble() {
        // With bubbles disabled no animation is scheduled, so the preview stays static.
        if (!SettingDao.isEmojiBubbleEnabled()) {
            binding.bubbleView.hide()
            return
        }
        val isEnchantedEmoji = EmojiTools.isEnchantedEmoji()
        // Resizing first sets the 0.7 starting scale that playEnterAnimation animates up from.
        resizePreview(isEnchantedEmoji)
        showBubble(isEnchantedEmoji)
        binding.bubbleView.show()
        if (isEnchantedEmoji) {
            // Delayed by 100 ms and skipped if the activity is already finishing;
            // playEnterAnimation reads the views' width and height for its pivots.
            binding.bubbleView.postDelayed({
                if (!isFinishing) {
                    playEnterAnimation()
                }
            }, 100)
        }
    }

    private fun initPlaceholder() {
    }

    private fun bindPreview() {
        val setting = emojiSetting ?: return
        binding.tvEmojiName.text = setting.name
        // Default sets use bundled drawables chosen by slot index. Other sets load by name through
        // EmojiTools, with the block image as placeholder for custom sets and the generic default
        // image otherwise.
        if (setting.isDefEmoji()) {
            loadEmojiImages(2, BubbleResources.getDefaultEmoji(2))
            loadEmojiImages(1, BubbleResources.getDefaultEmoji(1))
            loadEmojiImages(0, BubbleResources.getDefaultEmoji(0))
            loadEmojiImages(3, BubbleResources.getDefaultEmoji(3))
        } else {
            val placeholder = if (setting.isCustomEmoji()) R.drawable.ic_weight_emoji_block
            else R.drawable.ic_default_image
            loadEmojiImages(2, placeholder, placeholder, setting.emoji?.weightSmile)
            loadEmojiImages(1, placeholder, placeholder, setting.emoji?.weightSad)
            loadEmojiImages(0, placeholder, placeholder, setting.emoji?.weightFixed)
            // Only the now slot passes an alpha value.
            loadEmojiImages(3, placeholder, placeholder, setting.emoji?.weightNow, setting.emoji?.weightNowAlpha)
        }
    }

    private fun initTheme() {
        val key = SkinThemeManager.getInstance().getThemeResId("EMOJI_PREVIEW_BG")
        binding.ivBg.setImageResource(key)
    }

    /**
     * type picks the slots: 0 is fixed with weekly icon 1, 1 is sad with icon 2, 2 is smile with
     * icon 3, and any other value is now with icons 4 to 7. The large view loads imageRes, while
     * the icons load imageTopRes when it is given and imageRes otherwise; bindPreview's default
     * branch passes only imageRes, so both share it.
     */
    private fun loadEmojiImages(type: Int, imageRes: Int, imageTopRes: Int? = null, imageName: String? = null, emojiAlpha: Float? = null) {
        val emojiView: ImageView
        val iconViews = mutableListOf<ImageView>()
        when (type) {
            0 -> {
                emojiView = binding.ivFixed
                iconViews.add(binding.ivEmojiWeek01)
            }
            1 -> {
                emojiView = binding.ivSad
                iconViews.add(binding.ivEmojiWeek02)
            }
            2 -> {
                emojiView = binding.ivSmile
                iconViews.add(binding.ivEmojiWeek03)

            }
            else -> {
                emojiView = binding.ivNow
                iconViews.add(binding.ivEmojiWeek04)
                iconViews.add(binding.ivEmojiWeek05)
                iconViews.add(binding.ivEmojiWeek06)
                iconViews.add(binding.ivEmojiWeek07)
            }
        }
        EmojiTools.loadEmoji(emojiView, imageRes, imageName, emojiAlpha)
        iconViews.forEach {
            EmojiTools.loadEmoji(it, imageTopRes ?: imageRes, imageName, emojiAlpha)
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun playExitAnimation() {
        // 设置缩放动画的起始值和结束值
        val scaleXAnimator = ObjectAnimator.ofFloat(emojiView, "scaleX", 1f, 0.7f)
        val scaleYAnimator = ObjectAnimator.ofFloat(emojiView, "scaleY", 1f, 0.7f)

        // 气泡透明度变为 0
        val alphaAnimator = ObjectAnimator.ofFloat(binding.bubbleView, "alpha", 1f, 0f)

        // 组合动画
        val animatorSet = AnimatorSet().apply {
            // 同时播放三个动画
            playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
            duration = 250  // 总时间 0.25秒
        }
        // 启动动画
        animatorSet.start()

        // When the exit finishes, the next bubble message is set up at scale 0 and the enter
        // animation runs again, which closes the loop.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                showBubble(true)
                playEnterAnimation()
            }
        })

    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun playEnterAnimation() {

        // 设置图标的缩放中心点为底部中心，即缩放时底部固定
        emojiView?.pivotX = emojiView?.width?.div(2f) ?: 0f
        emojiView?.pivotY = emojiView?.height?.toFloat() ?: 0f

        // 设置图标的缩放动画
        val scaleXAnimator = ObjectAnimator.ofFloat(emojiView, "scaleX", 0.7f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(emojiView, "scaleY", 0.7f, 1f)

        // 设置气泡的缩放中心点和动画
        binding.bubbleView?.apply {
            // The bubble grows out of the point bubbleLeftX on its bottom edge.
            pivotX = bubbleLeftX
            pivotY = height.toFloat()
        }

        // The bubble scales from 0 because showBubble(true) left it at scale 0.
        val scaleXAnimatorBubble = ObjectAnimator.ofFloat(binding.bubbleView, "scaleX", 0f, 1f)
        val scaleYAnimatorBubble = ObjectAnimator.ofFloat(binding.bubbleView, "scaleY", 0f, 1f)

        // 创建动画集并设置总时间为0.25s
        val animatorSet = AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator, scaleXAnimatorBubble, scaleYAnimatorBubble)
            duration = 250 // 0.25s
        }

        // 启动动画
        animatorSet.start()

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Once both the icon and the bubble reach full size, the bubble's own fade-in
                // runs.
                binding.bubbleView?.fadeInBubble()
            }
        })

        // The 4600 ms delay counts from the start of this animation. The bubble therefore stays up
        // about 4350 ms after the 250 ms enter ends, and one full cycle takes about 4850 ms (4600
        // ms plus the 250 ms exit).
        binding.bubbleView?.postDelayed({
            if (!this@EmojiPreviewActivity.isFinishing)
                playExitAnimation()
        }, 4600L)
    }


    private fun resizePreview(isEnchantedEmoji: Boolean) {
        emojiView?.let {
            // 40dp is converted to pixels and applied to both width and height.
            val finalSizeInPx = ViewUtil.dpToPx(40f)

            // Access the LayoutParams and modify the width and height
            val layoutParams = it.layoutParams
            layoutParams.width = finalSizeInPx
            layoutParams.height = finalSizeInPx
            it.layoutParams = layoutParams

            // Only the enchanted case starts shrunk to 0.7, with its pivot at bottom centre (x
            // equals half the size, y equals the full size) so the icon shrinks toward its base;
            // otherwise the scale is left unchanged.
            if (isEnchantedEmoji) {
                it.pivotX = finalSizeInPx / 2f
                it.pivotY = finalSizeInPx.toFloat()
                it.scaleX = 0.7f
                it.scaleY = 0.7f
            }
        }
    }

    private fun showBubble(isEnchantedEmoji: Boolean) {
        if (isEnchantedEmoji) {
            // Resets the scale to 0 and the alpha to 1, so a bubble faded out by the previous exit
            // can grow again.
            binding?.bubbleView?.scaleX = 0f
            binding?.bubbleView?.scaleY = 0f
            binding?.bubbleView?.alpha = 1f
            emojiSetting?.bubbles?.takeIf { it.isNotEmpty() }?.let { bubbles ->
                val index = bubbleIndex % 3
                val message = if (index < bubbles.size) bubbles[index] else bubbles[0]
                binding?.let {
                    it.bubbleView.setBubbleContent(2, message, true)
                }
            }
            bubbleIndex++
        } else {
            binding?.let {
                // A non-enchanted emoji gets a fixed string instead of the set's bubble messages.
                it.bubbleView?.setBubbleContent(2, getText(R.string.emoji_add_use_01))
            }
        }
    }

    companion object{

        @JvmStatic
        fun into(context: Context, bean: EmojiSettingBean? = null) {
            context.startActivity(Intent(context, EmojiPreviewActivity::class.java).apply {
                putExtra("emojiSettingBean", bean)
            })
        }
    }
}
