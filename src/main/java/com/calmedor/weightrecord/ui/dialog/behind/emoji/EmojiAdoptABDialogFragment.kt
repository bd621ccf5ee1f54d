/*
 * Shows a full-screen dialog that cannot be cancelled, with three emoji cards. After it opens, the
 * cards flip one by one to reveal each emoji, and then their confirm views pulse in turn until one
 * is chosen. The emojiParam list from the OpActivityData argument is matched by index to six
 * parallel view lists, so positions 0 to 2 mean the same card in every list. Choosing a card fades
 * out the picker, flies that card's image to the large showcase spot and starts looping
 * decorations; reset plays this backwards and resumes the pulse, and next passes the chosen param
 * to EmojiShareDialogFragment. selectedPosition and the alpha of ll_emoji_select are the shared
 * state that gates clicks, pulsing and the next step.
 */
package com.calmedor.weightrecord.ui.dialog.behind.emoji

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.mvvm.logic.model.OpActivityData
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.calmedor.weightrecord.ui.widget.AppGradientButtonView
import com.calmedor.weightrecord.component.ViewUtil
/**
 * 表情领养弹窗
 */
class EmojiAdoptABDialogFragment : BaseDialogFragmentNew(), View.OnClickListener {
    /**
     * Translation from the card image's resting spot to the showcase spot; only moveEmojiToTarget
     * writes it, and a reset leaves it unchanged.
     */
    private var offsetX = 0f
    private var offsetY = 0f

    private var alphaAnimator: ObjectAnimator? = null    //透明度动画
    private var rotationAnimator: ObjectAnimator? = null //旋转角度动画

    private var opActivityData: OpActivityData? = null //表情数据

    /**
     * Wraps to 0 after the last confirm view, so with three cards the pulse order is 0, 1, 2, 0
     * and so on.
     */
    private var currentIndex = 0  //以递增方式开-关动画的轮流循环，此字段代表当前索引
    /**
     * -1 means nothing is chosen; startPulseLoop, hideSelectedEmoji, the next button and the
     * no-argument getters all read it.
     */
    private var selectedPosition = -1  //被选中的表情位置
    /**
     * The six lists below are filled once in initViews in the same 01, 02, 03 order, and every
     * index-based method relies on that alignment.
     */
    private val confirmViews = mutableListOf<View>()  //确认按钮视图列表
    private val selectImages = mutableListOf<ImageView>()  //选择表情图片列表
    private val emojiLayouts = mutableListOf<View>()  //表情布局列表
    private val emojiImages = mutableListOf<ImageView>()  //表情图片列表
    private val tvEmojiNames = mutableListOf<TextView>()  //表情名称列表
    private val tvEmojiDesc = mutableListOf<TextView>()   //表情描述列表
    /**
     * Filled once, 100 ms after initViews, with the top-left of iv_emoji; moveEmojiToTarget aims
     * at a largeSizePx box placed at that point.
     */
    private var screenLocation = IntArray(2)   //屏幕位置数组（动画起始和结束点用）

    /**
     * The dp inputs 80 and 240 differ by the factor 3 that moveEmojiToTarget uses as its end
     * scale, so the small image grows to the large size.
     */
    private var smallSizePx: Int = ViewUtil.dpToPx(80f) //小尺寸表情图片px尺寸（被点击之后变尺寸之前）
    private var largeSizePx: Int = ViewUtil.dpToPx(240f) //大尺寸表情图片px尺寸（点击之后变更尺寸）

    override fun getLayoutId() = R.layout.fragment_dialog_emoji_adopt_ab

    override fun getGravity() = Gravity.CENTER

    override fun getDimAmount() = 0.9f

    /**
     * Back presses and outside touches are disabled, so only iv_close or the next button dismisses
     * the dialog. A missing or wrongly typed argument falls back to a new OpActivityData instead
     * of failing.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
        val data = (arguments?.getSerializable("data") as? OpActivityData)
        opActivityData = data ?: OpActivityData()
        bindKeyListener()
        initViews()
    }

    /**
     * Every listed id must exist in the layout, because !! throws on a missing view; all these
     * clicks are routed to onClick.
     */
    private fun bindKeyListener() {
        getCachedView(R.id.iv_close)!!.setOnClickListener(this)            //关闭按钮
        getCachedView(R.id.rll_emoji_01)!!.setOnClickListener(this)        //表情按钮 01
        getCachedView(R.id.rll_confirm_01)!!.setOnClickListener(this)
        getCachedView(R.id.rll_emoji_02)!!.setOnClickListener(this)
        getCachedView(R.id.rll_confirm_02)!!.setOnClickListener(this)
        getCachedView(R.id.rll_emoji_03)!!.setOnClickListener(this)
        getCachedView(R.id.rll_confirm_03)!!.setOnClickListener(this)
        getCachedView(R.id.tv_emoji_reset)!!.setOnClickListener(this)      //重置表情按钮
        getCachedView(R.id.btn_next)!!.setOnClickListener(this)            //下一步
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        confirmViews += listOf(
            getCachedView(R.id.rll_confirm_01)!!,
            getCachedView(R.id.rll_confirm_02)!!,
            getCachedView(R.id.rll_confirm_03)!!
        )
        selectImages += listOf(
            getCachedView(R.id.iv_emoji_select_01) as ImageView,
            getCachedView(R.id.iv_emoji_select_02) as ImageView,
            getCachedView(R.id.iv_emoji_select_03) as ImageView
        )
        emojiLayouts += listOf(
            getCachedView(R.id.rll_emoji_01)!!,
            getCachedView(R.id.rll_emoji_02)!!,
            getCachedView(R.id.rll_emoji_03)!!
        )
        emojiImages += listOf(
            getCachedView(R.id.iv_emoji_01) as ImageView,
            getCachedView(R.id.iv_emoji_02) as ImageView,
            getCachedView(R.id.iv_emoji_03) as ImageView
        )
        tvEmojiNames += listOf(
            getCachedView(R.id.tv_emoji_01) as TextView,
            getCachedView(R.id.tv_emoji_02) as TextView,
            getCachedView(R.id.tv_emoji_03) as TextView
        )
        tvEmojiDesc += listOf(
            getCachedView(R.id.tv_emoji_desc_01) as TextView,
            getCachedView(R.id.tv_emoji_desc_02) as TextView,
            getCachedView(R.id.tv_emoji_desc_03) as TextView
        )
        refreshData()

        // 获取图标的屏幕坐标
        getCachedView(R.id.iv_emoji)?.postDelayed({
            getCachedView(R.id.iv_emoji)?.getLocationOnScreen(screenLocation)
            startIntroAnimation()
        }, 100)
    }

    /**
     * 刷新弹窗数据
     */
    private fun refreshData() {
        // The size check skips entries past the third card; with fewer than three entries the
        // remaining cards keep their layout defaults, and a null emojiParam leaves every card
        // untouched.
        opActivityData?.emojiParam?.let {
            it.forEachIndexed { index, param ->
                if (index >= tvEmojiNames.size) return@forEachIndexed
                tvEmojiDesc[index].text = param.tips
                val placeholderRes = getDefaultBackgroundRes(index)
                // isEmojiUnlocked always returns false, so only the else branch runs: each card
                // shows its placeholder back, the click prompt text and a hidden confirm view
                // until its flip reveals it.
                if (isEmojiUnlocked()) {
                    tvEmojiNames[index].text = param.name
                    confirmViews[index].visibility = View.VISIBLE
                    ImageLoader.loadImage(selectImages[index], param.pic, placeholderRes, placeholderRes)
                } else {
                    tvEmojiNames[index].text = getString(R.string.emoji_share_adopt_click)
                    confirmViews[index].visibility = View.INVISIBLE
                    val size = smallSizePx
                    // The preloads request the picture at the small and large pixel sizes ahead of
                    // time, before the flip and the move need it.
                    Glide.with(requireContext()).load(param.pic).preload(size, size)
                    selectImages[index].setImageResource(placeholderRes)
                }
                val size = largeSizePx
                Glide.with(requireContext()).load(param.pic).preload(size, size)
            }
        }
    }

    private fun startIntroAnimation() {
        getCachedView(R.id.iv_emoji)?.postDelayed({
            // With no emojiParam no card flips, so no confirm view becomes visible, onEmojiClicked
            // rejects every card and the pulse loop never starts.
            if (opActivityData?.emojiParam != null) {
                startFlipAnimation(0)
            }
        }, 300)
    }

    /**
     * Placeholder backs: index 0 gets the left art, index 2 the right art, and index 1 or any
     * other index the center art.
     */
    private fun getDefaultBackgroundRes(index: Int): Int {
        return when (index) {
            0 -> R.drawable.ic_emoji_ab_def_left
            2 -> R.drawable.ic_emoji_ab_def_right
            else -> R.drawable.ic_emoji_ab_def_center
        }
    }

    // 表情始终按未解锁状态展示
    private fun isEmojiUnlocked(): Boolean = false

    /**
     * A null position means the current selection; -1 or an index past the list end gives null
     * through getOrNull.
     */
    private fun getEmojiName(position: Int? = null): String? {
        return opActivityData?.emojiParam?.getOrNull(position ?: selectedPosition)?.name
    }

    private fun getEmojiPic(position: Int? = null): String? {
        return opActivityData?.emojiParam?.getOrNull(position ?: selectedPosition)?.pic
    }

    override fun getWindowAnim() = R.style.alpha_anim_short

    override fun getDialogHeight() = LinearLayout.LayoutParams.MATCH_PARENT

    /**
     * 启动无限循环缩放动画，用于突出显示确认按钮
     */
    private fun startPulseLoop() {
        // Each round scales one confirm view up to 1.3 and back twice within 600 ms, waits 1000 ms
        // and then moves to the next index. The loop stops at its next call once a card is
        // selected or the fragment is detached; hideSelectedEmoji restarts it after a reset.
        if(!isAdded) return
        if (selectedPosition >= 0) return
        val target = confirmViews[currentIndex]
        val scaleX =
            ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.3f, 1f, 1.3f, 1f)
        val scaleY =
            ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.3f, 1f, 1.3f, 1f)
        val animatorSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 600
            interpolator = LinearInterpolator()
        }
        animatorSet.start()

        animatorSet.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                currentIndex++
                if (currentIndex >= confirmViews.size) {
                    currentIndex = 0
                }
                target.postDelayed({ startPulseLoop() }, 1000)
            }

        })
    }

    /**
     * 启动按顺序循环翻转动画
     * @param index 当前需要动画的卡牌索引
     */
    private fun startFlipAnimation(index: Int) {
        // Base case: after the last card (index 3 with three cards) the pulse starts 300 ms later.
        // With the 100 ms and 300 ms start delays, three 600 ms flips and three 100 ms gaps, the
        // first pulse begins about 2.8 s after initViews.
        if (index >= emojiLayouts.size) {
            getCachedView(R.id.ll_emoji_select)?.postDelayed({ startPulseLoop() }, 300)
            return
        }
        val card = emojiLayouts[index]
        // 翻转动画
        val flipAnimation = AnimatorSet().apply {
            // Turns the card to -180 degrees; updateCardFace swaps the face halfway through, when
            // the card is edge-on.
            val rotationAnimator = ObjectAnimator.ofFloat(card, "rotationY", 0f, -180f).apply {
                duration = 600
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animation ->
                    updateCardFace(index, animation)
                }
            }
            play(rotationAnimator)
        }
        flipAnimation.start()
        flipAnimation.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!isAdded) return
                // Making the confirm view visible is what makes this card clickable, because
                // onEmojiClicked rejects any card whose confirm view is not visible.
                confirmViews[index].visibility = View.VISIBLE
                //当前卡牌翻转完成后，暂停0.1秒再翻转下一张
                getCachedView(R.id.ll_emoji_select)?.postDelayed({ startFlipAnimation(index + 1) }, 100)
            }

        })
    }

    /**
     * 在旋转过程中更新卡片正反面
     * @param index 当前动画的卡牌索引
     */
    private fun updateCardFace(index: Int, animation: ValueAnimator) {
        if (!isAdded) return
        val rotation = animation.animatedValue as Float
        // From -90 to -180 the back of the card faces the viewer, and setting the children to 180
        // lets the combined turn show the image and text unmirrored. The text check limits this to
        // the first frame past -90, because later frames find the name already set.
        if (rotation <= -90f) {
            if (tvEmojiNames[index].text != getEmojiName(index)) {
                ImageLoader.loadImage(selectImages[index], getEmojiPic(index), getDefaultBackgroundRes(index), getDefaultBackgroundRes(index))
                tvEmojiNames[index].text = getEmojiName(index)
                selectImages[index].rotationY = 180f
                tvEmojiNames[index].rotationY = 180f
                tvEmojiDesc[index].rotationY = 180f
            }
        }
    }

    private fun onEmojiClicked(position: Int) {
        // ll_emoji_select is exactly 1 only while the picker is fully shown. It drops to 0 on a
        // choice and returns to 1 only when the 600 ms fade after a reset ends, so taps during
        // either transition are ignored.
        if (getCachedView(R.id.ll_emoji_select)!!.alpha != 1f) return
        if (confirmViews[position].visibility != View.VISIBLE) return
        getCachedView(R.id.ll_emoji_select)!!.alpha = 0.0f
        moveEmojiToTarget(position)
    }

    private fun showSelectionState() {
        // 显示选择页面并执行动画
        getCachedView(R.id.ll_emoji_select)!!.animate().alpha(1.0f).setDuration(600).start()
        // 隐藏展示视图和下一步按钮
        getCachedView(R.id.fl_emoji_show)!!.alpha = 0.0f
        // Hidden at once rather than faded, so the showcase is gone while the chosen image flies
        // back to its card.
        getCachedView(R.id.btn_next)!!.alpha = 0.0f
        // 重置选择
        hideSelectedEmoji()
    }

    private fun hideSelectedEmoji() {
        // Nothing happens without an active selection. selectedPosition is cleared only in the end
        // callback, so the callback still reads the chosen index.
        if (selectedPosition < 0) return
        // Reverses the move over 600 ms: translation returns to 0 and scale returns to 1.
        val target = emojiImages[selectedPosition]
        animateEmojiTo(target, 0f, 0f, 1f) {
            // 恢复选中表情图的透明度
            selectImages[selectedPosition].alpha = 1.0f
            selectedPosition = -1
            target.setImageResource(0)
            // 确保气泡图标可见
            getCachedView(R.id.iv_emoji_bubble)!!.alpha = 1.0f
            (getCachedView(R.id.tv_emoji_subtitle) as TextView).text =
                getString(R.string.emoji_share_adopt_subtitle_01)
            (getCachedView(R.id.tv_emoji_name) as TextView).text = ""
            // The loop continues only because selectedPosition was cleared just above.
            startPulseLoop()
        }
    }

    private fun moveEmojiToTarget(selectedTo: Int) {
        // Set first, because getEmojiPic here and getEmojiName in showFinalState read the
        // selection through their default argument.
        selectedPosition = selectedTo
        val targetView = emojiImages[selectedPosition]
        // 加载选中的表情
        ImageLoader.loadImage(
            targetView,
            getEmojiPic(),
            getDefaultBackgroundRes(selectedPosition),
            getDefaultBackgroundRes(selectedPosition)
        )
        // 原始选中的图不可见
        selectImages[selectedPosition].alpha = 0.0f
        // 移动加载的移动表情到大图进行动画
        val targetLocation = IntArray(2)
        targetView.getLocationOnScreen(targetLocation)
        // Aligns the image center with the center of a largeSizePx box at screenLocation; with a
        // center pivot the 3x scale keeps that center in place. Example: screenLocation x 100,
        // largeSizePx 720, image x 40 and smallSizePx 240 give 100 + 360 - (40 + 120) = 300.
        // smallSizePx / 2 is integer division.
        offsetX =
            screenLocation[0] + largeSizePx / 2f - (targetLocation[0] + smallSizePx / 2)
        offsetY =
            screenLocation[1] + largeSizePx / 2f - (targetLocation[1] + smallSizePx / 2)
        // 显示展示布局并执行动画
        showFinalState()
        animateEmojiTo(targetView, offsetX, offsetY, 3f)
    }

    private fun showFinalState() {
        // 设置选中表情的文字
        val emojiName = getEmojiName()
        (getCachedView(R.id.tv_emoji_subtitle) as TextView).text =
            getString(R.string.emoji_share_adopt_subtitle_02, emojiName)
        (getCachedView(R.id.tv_emoji_name) as TextView).text = emojiName
        // 隐藏气泡图标
        getCachedView(R.id.iv_emoji_bubble)!!.alpha = 0.0f
        // 淡入展示视图和下一步按钮
        val constantInterpolator = DecelerateInterpolator()
        // Both fades wait 400 ms, so they finish near the end of the 600 ms move that starts right
        // after.
        getCachedView(R.id.fl_emoji_show)!!.animate().alpha(1.0f).setDuration(250).setStartDelay(400)
            .setInterpolator(constantInterpolator).start()
        getCachedView(R.id.btn_next)!!.animate().alpha(1.0f).setDuration(250).setStartDelay(400).setInterpolator(constantInterpolator).start()
        // 添加循环旋转动画
        if (rotationAnimator == null) {
            // Created only once per fragment and not cancelled here, so the spin and the 0.2 to 1
            // to 0.2 fade keep running through later resets and choices.
            rotationAnimator = ObjectAnimator.ofFloat(getCachedView(R.id.iv_emoji_anim_01), "rotation", 0f, 360f).apply {
                repeatCount = ObjectAnimator.INFINITE
                duration = 7000
                interpolator = LinearInterpolator()
                startDelay = 400
                start()
            }
        }
        // 添加淡入/淡出动画
        if (alphaAnimator == null) {
            alphaAnimator = ObjectAnimator.ofFloat(getCachedView(R.id.iv_emoji_anim_02), "alpha", 0.2f, 1f, 0.2f).apply {
                repeatCount = ObjectAnimator.INFINITE
                duration = 2000
                interpolator = LinearInterpolator()
                startDelay = 400
                start()
            }
        }
    }

    /**
     * All four properties tween together over 600 ms, and onFinish runs only from the end action,
     * so callers can rely on the view having reached its target.
     */
    private fun animateEmojiTo(
        view: ImageView,
        translateX: Float,
        translateY: Float,
        toScale: Float,
        onFinish: (() -> Unit)? = null
    ) {
        view.animate()
            .translationX(translateX)
            .translationY(translateY)
            .scaleX(toScale)
            .scaleY(toScale)
            .setDuration(600)
            .withEndAction { finishMoveAnimation(view, translateX, translateY, onFinish) }
            .start()
    }

    /**
     * 完成移动动画并设置最终状态
     * 图标缩放动画完成后结束
     */
    private fun finishMoveAnimation(
        targetView: ImageView,
        finalX: Float,
        finalY: Float,
        onFinish: (() -> Unit)? = null
    ) {
        // 动画后施加最终位置的弹簧动画
        springToPosition(targetView, finalX, finalY)
        // 调用完成回调
        onFinish?.invoke()
    }

    /**
     * The springs target the translation the tween has just reached, with damping 0.8, medium
     * stiffness and a start velocity of 1, so the view settles at or near the tween's end point.
     */
    private fun springToPosition(target: ImageView, finalX: Float, finalY: Float) {
        // 配置弹簧动画
        val translationXSpring = SpringAnimation(target, DynamicAnimation.TRANSLATION_X).apply {
            spring = SpringForce(finalX).apply {
                dampingRatio = 0.8f
                stiffness = SpringForce.STIFFNESS_MEDIUM  // 1500
            }
            setStartVelocity(1f)
        }
        val translationYSpring = SpringAnimation(target, DynamicAnimation.TRANSLATION_Y).apply {
            spring = SpringForce(finalY).apply {
                dampingRatio = 0.8f
                stiffness = SpringForce.STIFFNESS_MEDIUM  // 1500
            }
            setStartVelocity(1f)
        }
        // 启动弹簧动画
        translationXSpring.start()
        translationYSpring.start()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // 关闭弹窗
            R.id.iv_close -> dismissAllowingStateLoss()
            // 点击任意表情包
            R.id.rll_emoji_01, R.id.rll_confirm_01, R.id.rll_emoji_02, R.id.rll_confirm_02, R.id.rll_emoji_03, R.id.rll_confirm_03 -> {
                // A card and its confirm view map to the same position, so tapping either one
                // selects that card.
                val position = when (v.id) {
                    R.id.rll_emoji_01, R.id.rll_confirm_01 -> 0
                    R.id.rll_emoji_02, R.id.rll_confirm_02 -> 1
                    R.id.rll_emoji_03, R.id.rll_confirm_03 -> 2
                    else -> null
                }
                position?.let { onEmojiClicked(it) }
            }
            // 点击重置按钮
            R.id.tv_emoji_reset -> showSelectionState()
            // 点击下一步按钮
            R.id.btn_next -> {
                if (selectedPosition < 0) return
                // The label shown on the next button is passed to the share dialog as its action.
                val action = (getCachedView(R.id.btn_next) as AppGradientButtonView).getTextView().text.toString()
                // If the selection has no matching param, nothing is shown and this dialog stays
                // open.
                opActivityData?.emojiParam?.getOrNull(selectedPosition)?.let {
                    EmojiShareDialogFragment.show(
                        parentFragmentManager,
                        action,
                        it
                    )
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the cached views, so a new view hierarchy is looked up again instead of reusing
        // views from the destroyed one.
        clearViews()
    }

    val cachedViews = mutableMapOf<Int, View>()
    /**
     * Looks up each view once and caches it by id. A missing root view or id returns null and
     * caches nothing; the callers that use !! then throw.
     */
    override fun getCachedView(viewId: Int): View? {
        var result = cachedViews[viewId]
        if (result == null) {
            result = view?.findViewById(viewId) ?: return null
            cachedViews[viewId] = result
        }
        return result
    }

    override fun clearViews() {
        cachedViews.clear()
    }

    companion object {

        fun create(): EmojiAdoptABDialogFragment {
            return EmojiAdoptABDialogFragment()
        }

        fun showDialog(
            fragmentManager: FragmentManager, data: OpActivityData
        ) {
            try {
                val dialog = create().apply {
                    arguments = Bundle().apply {
                        putSerializable("data", data)
                    }
                }
                // Exceptions from show, such as the state-loss error when a commit comes after the
                // state is saved, are caught and printed so the caller keeps running.
                dialog.show(fragmentManager, "HabitAdoptABDialogFragment")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
