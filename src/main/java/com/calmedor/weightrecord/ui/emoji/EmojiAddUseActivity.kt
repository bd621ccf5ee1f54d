/*
 * Shows one emoji set from the launching intent, lets the user edit it if it is a custom set, and
 * applies it as the user's current emoji. onInit reads the intent bean and the saved setting,
 * themes the views, wires clicks, starts observing the view model, and renders the four slots.
 * Photo picks and the alpha checkbox change that same bean in place and set hasChanges, which
 * refreshLayoutVisibility uses to choose one bottom button. Submitting uploads any local images,
 * writes back the returned URLs, and passes the bean to the view model, whose useEmoji result
 * saves it and returns to the main screen.
 */
package com.calmedor.weightrecord.ui.emoji

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ktx.immersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.BubbleResources
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.common.bean.EmojiWeightBean
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.dialog.behind.emoji.EmojiDescDialogFragment
import com.calmedor.weightrecord.ui.emoji.adapter.holder.EmojiInfoHolder
import com.calmedor.weightrecord.ui.emoji.component.EmojiBubbleTextHelper
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.ui.widget.EmojiBubbleView
import com.calmedor.weightrecord.ui.widget.title.TitleView
import com.calmedor.weightrecord.util.ColorHelper
import com.calmedor.weightrecord.util.ConfigHelper
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.VipUtils
import com.calmedor.weightrecord.util.tools.AppPhotoTools

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handles its own clicks through onClick, and fixes the AutoSize design width through getSizeInDp
 * and isBaseOnWidth.
 */
class EmojiAddUseActivity : KBaseActivity<EmojiViewModel, ViewDataBinding>(), CustomAdapt,
    View.OnClickListener {
    /**
     * Bean being previewed and edited; photo picks and alpha toggles change its emoji in place.
     * Null when the activity was started without a bean; refreshData then renders nothing.
     */
    private var emojiSetting: EmojiSettingBean? = null

    //当前使用emoji
    private var savedEmojiSetting: EmojiSettingBean? = null
    /**
     * Worked out once in onInit. While hasChanges is false, it makes refreshLayoutVisibility show
     * the "using" button instead of the add-use button.
     */
    private var isCurrentEmoji: Boolean = false
    /**
     * Slot index held between pickPhoto and the asynchronous photo dialog callback: 0 fixed, 1
     * sad, 2 smile, 3 now, matching setEmojiImages.
     */
    private var pendingSlot = 0
    /**
     * Only ever moves from false to true: set by a photo pick, or by an alpha toggle that differs
     * from savedAlpha. It decides whether submitEmoji uploads images and whether back asks to
     * save.
     */
    private var hasChanges = false

    //原始不透明度
    private var savedAlpha = 0F

    /**
     * Week-strip view iv_emoji_week_03, which also gets slot 2's image. The bubble animations
     * resize, pivot and scale it.
     */
    private var emojiImageView: ImageView? = null

    /**
     * Order matters: savedEmojiSetting must exist before isCurrentEmoji is computed, and
     * emojiImageView must be found before initBubble uses it. refreshData runs last and ends with
     * refreshLayoutVisibility.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        immersionBar {
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
        }
        // Null when into() was called without a bean.
        emojiSetting = intent.getSerializableExtra("emojiSettingBean") as EmojiSettingBean?
        //获取已设置的emoji
        savedEmojiSetting = com.calmedor.weightrecord.db.SettingDao.getEmojiSetting(UserAccountManager.getInstance().getUserId())
        // Stays false when there is no bean to compare.
        isCurrentEmoji = emojiSetting?.isCurrentEmoji(savedEmojiSetting) ?: false
        initTheme()
        bindListeners()
        startObserving()
        emojiImageView = findViewById<View>(R.id.iv_emoji_week_03) as ImageView
        initBubble()
        refreshData()
    }

    /**
     * Pulls the background, divider, button gradient, outline and text colour, and switch drawable
     * from the active skin, so each skin restyles this screen.
     */
    private fun initTheme() {
        val skinManager = SkinThemeManager.getInstance()
        val themeTextColor = skinManager.getColor("COMMON_NEW_BASIC_BUTTON")
        val emojiBg = skinManager.getImageRes("EMOJI_SETTING_ADD_USE_BG")
        findViewById<ImageView>(R.id.iv_emoji_bg).setImageResource(emojiBg)
        val emojiLine = skinManager.getImageRes("EMOJI_SETTING_ADD_USE_LINE")
        findViewById<ImageView>(R.id.iv_emoji_line).setImageResource(emojiLine)
        val startColor = skinManager.getColor("COMMON_BUTTON_START_COLOR")
        val endColor = skinManager.getColor("COMMON_BUTTON_END_COLOR")
        findViewById<RoundLinearLayout>(R.id.rll_add_use)
            .setGradient(startColor, endColor, 7)
        findViewById<RoundLinearLayout>(R.id.rll_add_using)
            .setSolidWithStroke(0, themeTextColor, false)
        findViewById<TextView>(R.id.tv_add_using).setTextColor(themeTextColor)
        val alphaDrawableId = SkinThemeManager.getInstance().getImageRes("APP_SWITCH_BUTTON_BG")
        findViewById<CheckBox>(R.id.cb_emoji_alpha).setButtonDrawable(alphaDrawableId)
    }

    /**
     * Slot pickers, the week strip and the alpha checkbox get listeners only for a custom emoji.
     * For other emoji, taps on them do nothing.
     */
    private fun bindListeners() {
        findViewById<TitleView>(R.id.title_view).titleIv.setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.iv_vip_label).setOnClickListener(this)
        findViewById<CardView>(R.id.cv_open_vip).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_add_use).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_add_using).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_emoji_desc).setOnClickListener(this)
        if (emojiSetting != null && emojiSetting!!.isCustomEmoji()) {
            findViewById<LinearLayout>(R.id.ll_emoji_week).setOnClickListener(this)
            findViewById<FrameLayout>(R.id.fl_emoji_change_smile).setOnClickListener(this)
            findViewById<FrameLayout>(R.id.fl_emoji_change_sad).setOnClickListener(this)
            findViewById<FrameLayout>(R.id.fl_emoji_change_fixed).setOnClickListener(this)
            findViewById<FrameLayout>(R.id.fl_emoji_change_now).setOnClickListener(this)
            findViewById<CheckBox>(R.id.cb_emoji_alpha).setOnCheckedChangeListener { v: CompoundButton, isChecked: Boolean ->
                if (!v.isPressed) return@setOnCheckedChangeListener
                if (emojiSetting?.emoji == null) {
                    // A custom set may have no weight bean yet; one is created so the alpha has
                    // somewhere to be stored.
                    emojiSetting?.emoji = EmojiWeightBean()
                }
                // Checked stores a fixed 0.3 opacity for the "now" slot; unchecked clears it to
                // null.
                emojiSetting?.emoji?.weightNowAlpha = if (isChecked) 0.3f else null
                // Elvis binds tighter than !=, so an unchecked box (null) compares as 0f. Saved
                // 0.3 and unchecked gives 0.3 != 0 and so true; checking it again gives 0.3 == 0.3
                // and so false. An earlier change, such as a picked photo, is kept.
                hasChanges = hasChanges || savedAlpha != emojiSetting?.emoji?.weightNowAlpha ?: 0f
                // Reloads slot 3 with its current image and the new alpha so the preview matches
                // the checkbox.
                setEmojiImages(3, R.drawable.ic_weight_emoji_add, R.drawable.ic_weight_emoji_block, emojiSetting?.emoji?.weightNow, emojiSetting?.emoji?.weightNowAlpha)
                refreshLayoutVisibility()
            }
        }
    }

    /**
     * Runs on each useEmoji result that follows saveEmoji. It first re-enables the add-use button
     * that submitEmoji disabled. A null result changes nothing else, so the user stays here and
     * can retry.
     */
    private fun startObserving() {
        viewModel.useEmoji.observe(this) { bean: EmojiSettingBean? ->
            findViewById<RoundLinearLayout>(R.id.rll_add_use).isEnabled = true
            if (bean != null) {
                if (bean.isCustomEmoji()) {
                    // The draft kept by onBackPressed has now been applied, so it is dropped.
                    SpUtils.clearCustomEmojiDraft()
                }
                if (!VipUtils.isVip() && bean.isLimitFree()) {
                    // Limit-free emoji used by a non-VIP user are also recorded separately in
                    // SpUtils.
                    SpUtils.saveLimitFreeEmoji(bean)
                }
                SpUtils.putBoolean("KEY_HOME_EMOJI_EXPIRE_TIPS", false)
                // From here SettingDao returns this bean as the user's current setting. The flags,
                // cleared bubbles and events that follow let other screens refresh before the main
                // screen is brought to the front.
                SettingDao.saveEmojiSetting(UserAccountManager.getInstance().getUserId(), bean)
                ConfigHelper.getInstance().setEmojiChanged(true)
                EmojiBubbleTextHelper.instance.clearBubbles()
                EventBus.getDefault().post(AppEvents.EmojiEvents.EmojiUpdatedEvent())
                EventBus.getDefault().post(AppEvents.HomeRefreshEvent())
                NewMainActivity.toTop(this)
            }
        }
    }

    /**
     * Chooses placeholders by emoji kind. Default emoji use built-in drawables with no URL. Custom
     * emoji use the add drawable for the large preview and the block drawable for the week strip.
     * Any other kind uses the default image for both. Only slot 3 gets an alpha.
     */
    private fun refreshData() {
        // With no bean, even refreshLayoutVisibility is skipped, so the buttons keep their layout
        // state.
        val settingBean = emojiSetting ?: return
        findViewById<TextView>(R.id.tv_add_use).text =
            getString(if (settingBean.isCustomEmoji()) R.string.emoji_add_use_03 else R.string.emoji_home_guide_02)
        findViewById<TextView>(R.id.tv_emoji_name).text = settingBean.name
        ViewUtils.visible(findViewById<TextView>(R.id.tv_emoji_desc))
        EmojiInfoHolder(findViewById<ConstraintLayout>(R.id.cl_add_use), findViewById<TextView>(R.id.tv_emoji_use), settingBean)
        if (settingBean.isDefEmoji()) {
            setEmojiImages(2, BubbleResources.getDefaultEmoji(2), null, null, null)
            setEmojiImages(1, BubbleResources.getDefaultEmoji(1), null, null, null)
            setEmojiImages(0, BubbleResources.getDefaultEmoji(0), null, null, null)
            setEmojiImages(3, BubbleResources.getDefaultEmoji(3), null, null, null)
        } else if (settingBean.isCustomEmoji()) {
            // The alpha option is shown and the description and usage line are hidden only when
            // editing a custom set.
            ViewUtils.visible(findViewById<LinearLayout>(R.id.ll_emoji_alpha))
            ViewUtils.gone(findViewById<TextView>(R.id.tv_emoji_desc))
            ViewUtils.gone(findViewById<TextView>(R.id.tv_emoji_use))
            val alphaImage = R.drawable.ic_weight_emoji_add
            val alphaResImage = R.drawable.ic_weight_emoji_block
            val emojiWeightBean = settingBean.emoji
            setEmojiImages(2, alphaImage, alphaResImage, emojiWeightBean?.weightSmile, null)
            setEmojiImages(1, alphaImage, alphaResImage, emojiWeightBean?.weightSad, null)
            setEmojiImages(0, alphaImage, alphaResImage, emojiWeightBean?.weightFixed, null)
            setEmojiImages(3, alphaImage, alphaResImage, emojiWeightBean?.weightNow, emojiWeightBean?.weightNowAlpha)
            // Example: a stored alpha of 0.3 gives savedAlpha 0.3 and a checked box; a null alpha
            // gives 0 and an unchecked box.
            savedAlpha = emojiWeightBean?.weightNowAlpha ?: 0f
            findViewById<CheckBox>(R.id.cb_emoji_alpha).isChecked = savedAlpha > 0f
        } else {
            val alphaImage = R.drawable.ic_default_image
            val alphaResImage = R.drawable.ic_default_image
            val emojiWeightBean = settingBean.emoji
            setEmojiImages(2, alphaImage, alphaResImage, emojiWeightBean?.weightSmile, null)
            setEmojiImages(1, alphaImage, alphaResImage, emojiWeightBean?.weightSad, null)
            setEmojiImages(0, alphaImage, alphaResImage, emojiWeightBean?.weightFixed, null)
            setEmojiImages(3, alphaImage, alphaResImage, emojiWeightBean?.weightNow, emojiWeightBean?.weightNowAlpha)
            savedAlpha = emojiWeightBean?.weightNowAlpha ?: 0f
            findViewById<CheckBox>(R.id.cb_emoji_alpha).isChecked = savedAlpha > 0f
        }
        refreshLayoutVisibility()
    }

    /**
     * Returns at once for a non-custom bean. A null bean falls through, and the safe calls then
     * show nothing. Each slot's change overlay appears once that slot has an image, and is never
     * hidden again here.
     */
    private fun updateEmojiLayouts() {
        if (emojiSetting != null && !emojiSetting!!.isCustomEmoji()) {
            return
        }
        if (emojiSetting?.emoji?.weightSmile != null)
            ViewUtils.visible(findViewById<RoundLinearLayout>(R.id.rll_emoji_change_smile))
        if (emojiSetting?.emoji?.weightSad != null)
            ViewUtils.visible(findViewById<RoundLinearLayout>(R.id.rll_emoji_change_sad))
        if (emojiSetting?.emoji?.weightFixed != null)
            ViewUtils.visible(findViewById<RoundLinearLayout>(R.id.rll_emoji_change_fixed))
        if (emojiSetting?.emoji?.weightNow != null)
            ViewUtils.visible(findViewById<RoundLinearLayout>(R.id.rll_emoji_change_now))
    }

    /**
     * Hides all three bottom controls, then shows exactly one. The current, unchanged emoji shows
     * "using". A VIP user, or an emoji marked non-VIP, shows add-use. Anything else shows the
     * open-VIP card.
     */
    private fun refreshLayoutVisibility() {
        updateEmojiLayouts()
        ViewUtils.gone(findViewById<CardView>(R.id.cv_open_vip))
        ViewUtils.gone(findViewById<RoundLinearLayout>(R.id.rll_add_use))
        ViewUtils.gone(findViewById<RoundLinearLayout>(R.id.rll_add_using))
        val isVip = VipUtils.isVip()
        when {
            isCurrentEmoji && !hasChanges -> {
                ViewUtils.visible(findViewById<RoundLinearLayout>(R.id.rll_add_using))
            }
            // A null emojiSetting gives null here, not false, so a non-VIP user with no bean sees
            // the open-VIP card.
            isVip || emojiSetting?.isVipEmoji() == false -> {
                // Add-use is enabled for any non-custom emoji, but a custom one needs a complete
                // weight bean. Example: a custom set with only three of four slots filled, if
                // isComplete requires all four, shows a disabled button.
                ColorHelper.setButtonEnabled(
                    emojiSetting?.isCustomEmoji() == false || (emojiSetting?.emoji?.isComplete()
                        ?: false),
                    findViewById<RoundLinearLayout>(R.id.rll_add_use)
                )
                ViewUtils.visible(findViewById<RoundLinearLayout>(R.id.rll_add_use))
            }
            else -> {
                ViewUtils.visible(findViewById<CardView>(R.id.cv_open_vip))
            }
        }
    }

    /**
     * Maps a slot to its large preview and its week-strip views: 0 uses week 01 and 04, 1 uses
     * week 02, 2 uses week 03, and any other index is treated as slot 3 with week 05 to 07. The
     * preview uses defRes as its placeholder. The week views use errorRes when given, else defRes.
     */
    private fun setEmojiImages(
        index: Int, defRes: Int, errorRes: Int?, url: String?, alpha: Float?
    ) {
        val views: MutableList<ImageView> = arrayListOf()
        val targetView = when (index) {
            0 -> {
                views.add(findViewById<ImageView>(R.id.iv_emoji_week_01))
                views.add(findViewById<ImageView>(R.id.iv_emoji_week_04))
                findViewById<ImageView>(R.id.iv_emoji_fixed)
            }
            1 -> {
                views.add(findViewById<ImageView>(R.id.iv_emoji_week_02))
                findViewById<ImageView>(R.id.iv_emoji_sad)
            }
            2 -> {
                views.add(findViewById<ImageView>(R.id.iv_emoji_week_03))
                findViewById<ImageView>(R.id.iv_emoji_smile)
            }
            else -> {
                views.add(findViewById<ImageView>(R.id.iv_emoji_week_05))
                views.add(findViewById<ImageView>(R.id.iv_emoji_week_06))
                views.add(findViewById<ImageView>(R.id.iv_emoji_week_07))
                findViewById<ImageView>(R.id.iv_emoji_now)
            }
        }
        EmojiTools.loadEmojiImage(targetView, defRes, url, alpha)
        for (view in views) {
            EmojiTools.loadEmojiImage(view, errorRes ?: defRes, url, alpha)
        }
    }

    /**
     * Counts bubble rotations; showBubble takes it modulo 3 to pick the next text.
     */
    private var bubbleIndex = 0
    /**
     * Does nothing visible unless the bubble setting is on. In histogram mode the emoji is shrunk
     * and the bubble starts hidden, and the first enter animation starts 100 ms later, once the
     * view has a size. Otherwise a static text bubble is shown.
     */
    private fun initBubble() {
        if (com.calmedor.weightrecord.db.SettingDao.isEmojiBubbleEnabled()) {
            val showH = EmojiTools.shouldShowHistogramEmoji()
            updateEmojiImage(showH)
            showBubble(showH)
            ViewUtils.visible(findViewById(R.id.bubble_view))
            if (showH) findViewById<EmojiBubbleView>(R.id.bubble_view).postDelayed({
                if (isFinishing) {
                    return@postDelayed
                }
                playEnterAnimation()
            }, 100)
        } else {
            ViewUtils.gone(findViewById(R.id.bubble_view))
        }
    }

    /**
     * In animated mode, resets the bubble to scale 0 and full alpha so the next enter animation
     * can grow it. Text index example: with two bubbles, bubbleIndex 2 gives 2 % 3 = 2, which is
     * past the end, so index 0 is used. bubbleIndex goes up even when there are no texts.
     */
    private fun showBubble(showH: Boolean) {
        if (showH) {
            findViewById<EmojiBubbleView>(R.id.bubble_view).scaleX = 0f
            findViewById<EmojiBubbleView>(R.id.bubble_view).scaleY = 0f
            findViewById<EmojiBubbleView>(R.id.bubble_view).alpha = 1f
            val bubbles = emojiSetting?.bubbles
            bubbles?.takeIf { it.isNotEmpty() }?.let {
                var index = bubbleIndex % 3
                if (index >= it.size) {
                    index = 0
                }
                val text = it[index]
                findViewById<EmojiBubbleView>(R.id.bubble_view).setBubbleContent(
                    2,
                    text,
                    true
                )
            }
            bubbleIndex++
        } else {
            // Non-animated mode always shows the same fixed prompt string.
            findViewById<EmojiBubbleView>(R.id.bubble_view).setBubbleContent(
                2,
                getText(R.string.emoji_add_use_01)
            )
        }
    }

    /**
     * Grows the emoji from 0.7 to 1 around its bottom centre, and the bubble from 0 to 1 around
     * its tail point, over 250 ms, then fades in the bubble content. Exit is scheduled 4600 ms
     * after the start, so enter, exit and showBubble repeat in a loop until the activity is
     * finishing.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun playEnterAnimation() {
        if (emojiImageView != null) {
            emojiImageView!!.pivotX = emojiImageView!!.width / 2f
            emojiImageView!!.pivotY = emojiImageView!!.height.toFloat()
        }
        val emojiScaleXAnim = ObjectAnimator.ofFloat(emojiImageView, "scaleX", 0.7f, 1f)
        val emojiScaleYAnim = ObjectAnimator.ofFloat(emojiImageView, "scaleY", 0.7f, 1f)
        findViewById<EmojiBubbleView>(R.id.bubble_view).pivotX = findViewById<EmojiBubbleView>(R.id.bubble_view).bubbleLeftX
        findViewById<EmojiBubbleView>(R.id.bubble_view).pivotY = findViewById<EmojiBubbleView>(R.id.bubble_view).height.toFloat()
        val emojiBubbleXAnim = ObjectAnimator.ofFloat(findViewById<EmojiBubbleView>(R.id.bubble_view), "scaleX", 0f, 1f)
        val emojiBubbleYAnim = ObjectAnimator.ofFloat(findViewById<EmojiBubbleView>(R.id.bubble_view), "scaleY", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(emojiScaleXAnim, emojiScaleYAnim, emojiBubbleXAnim, emojiBubbleYAnim)
        animatorSet.duration = 250
        animatorSet.start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                findViewById<EmojiBubbleView>(R.id.bubble_view).fadeInBubble()
            }
        })
        findViewById<EmojiBubbleView>(R.id.bubble_view).postDelayed({
            if (isFinishing) {
                return@postDelayed
            }
            playExitAnimation()
        }, 4600L)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun playExitAnimation() {
        val emojiScaleXAnim = ObjectAnimator.ofFloat(emojiImageView, "scaleX", 1f, 0.7f)
        val emojiScaleYAnim = ObjectAnimator.ofFloat(emojiImageView, "scaleY", 1f, 0.7f)
        val emojiBubbleAlpha = ObjectAnimator.ofFloat(findViewById<EmojiBubbleView>(R.id.bubble_view), "alpha", 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(emojiScaleXAnim, emojiScaleYAnim, emojiBubbleAlpha)
        animatorSet.duration = 250
        animatorSet.start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                showBubble(true)
                playEnterAnimation()
            }
        })
    }

    /**
     * Forces the emoji view to a 40 dp square. In histogram mode it also pre-sets the
     * bottom-centre pivot and 0.7 scale, which is the resting state the enter animation starts
     * from. The bubble image comes from the bean's weight bean, or null if there is none.
     */
    private fun updateEmojiImage(showH: Boolean) {
        if (emojiImageView != null) {
            val sizePx = ViewUtil.dpToPx(40f)
            val layoutParams = emojiImageView!!.layoutParams
            layoutParams.width = sizePx
            layoutParams.height = sizePx
            emojiImageView!!.layoutParams = layoutParams
            if (showH) {
                emojiImageView!!.pivotX = sizePx / 2f
                emojiImageView!!.pivotY = sizePx.toFloat()
                emojiImageView!!.scaleX = 0.7f
                emojiImageView!!.scaleY = 0.7f
            }
        }
        findViewById<EmojiBubbleView>(R.id.bubble_view)
            .setBubbleImage(emojiSetting?.emoji?.emojiBubble)
    }

    /**
     * Opens the description dialog for the current bean; with no bean it does nothing.
     */
    private fun showDescDialog() {
        val settingBean = emojiSetting ?: return
        val dialog = EmojiDescDialogFragment.newInstance(settingBean)
        dialog.show(
            supportFragmentManager,
            dialog.javaClass.simpleName
        )
    }

    /**使用提示弹窗*/
    private fun showUseTipDialog(result: ((Boolean) -> Unit)? = null) {
        // The negative button (save_no) reports false and the positive button (save) reports true.
        // Both are no-ops when no callback is given.
        DialogHelper.showSecondContentSureDialog(
            supportFragmentManager,
            getString(R.string.warm_tips_dialog_text),
            getString(R.string.emoji_add_use_11),
            getString(R.string.save_no),
            getString(R.string.save),
            { result?.invoke(false) },
            { result?.invoke(true) },
            true)
    }

    /**点击使用按钮 点击提交emoji到服务器*/
    private fun submitEmoji() {
        // Blocks only an incomplete weight bean; a bean without one goes straight on to saving.
        // The button is disabled until the useEmoji observer or an upload error turns it back on.
        if (emojiSetting?.emoji?.isComplete() == false) {
            return
        }
        findViewById<RoundLinearLayout>(R.id.rll_add_use).isEnabled = false
        if (hasChanges) {
            val history = emojiSetting?.emoji
            if (history != null) {
                val pathMap = history.getUploadPathMap()
                // Keys and values are read from the same map, so the i-th returned URL goes to the
                // i-th slot. Example: {0: a.jpg, 3: b.jpg} uploads [a.jpg, b.jpg], and results
                // [u1, u2] set slot 0 to u1 and slot 3 to u2.
                uploadImages(pathMap.values.toList()) { arrayList: List<String> ->
                    var index = 0
                    for (slot in pathMap.keys) {
                        history.setEmojiWeightUrl(slot, arrayList[index++])
                    }
                    saveEmoji()
                }
            }
        } else {
            saveEmoji()
        }
    }

    /**
     * Collects the upload URLs into the caller's list and passes that list on; errors are handled
     * by the wrapping listener in uploadImages.
     */
    internal class UploadCallback(
        private val list: ArrayList<String>, private val function: ((List<String>) -> Unit)?
    ) : OssManager.UploadListener {
        override fun onSuccess(url: ArrayList<String>) {
            list.addAll(url)
            function?.invoke(list)
        }

        override fun onError(err: String) {}
    }

    /**
     * With an empty path list, the callback runs at once with an empty list, so saving goes ahead
     * with no upload. On error, the button is re-enabled and the message is shown on the UI
     * thread, so the user can tap again.
     */
    private fun uploadImages(
        paths: List<String>,
        function: ((List<String>) -> Unit)? = null
    ) {
        val list = arrayListOf<String>()
        if (paths.isEmpty()) {
            function?.invoke(list)
            return
        }
        val callback = UploadCallback(list, function)
        OssManager.getInstance().uploadImages(
            paths,
            object : OssManager.UploadListener {
                override fun onSuccess(url: ArrayList<String>) {
                    callback.onSuccess(url)
                }

                override fun onError(err: String) {
                    callback.onError(err)
                    runOnUiThread {
                        findViewById<RoundLinearLayout>(R.id.rll_add_use).isEnabled = true
                        showToast(err)
                    }
                }
            }
        )
    }

    /**
     * Starts the save; its result comes back through the useEmoji observer set up in
     * startObserving.
     */
    private fun saveEmoji() {
        emojiSetting?.let {
            viewModel.addUseEmoji(UserAccountManager.getInstance().getUserId(), it)
        }
    }

    /**
     * The slot must be stored first because the photo result arrives later through the dialog
     * callback.
     */
    private fun pickPhoto(slot: Int) {
        pendingSlot = slot
        showTakePhotoDialog()
    }

    /**
     * A cancelled or empty pick changes nothing. Otherwise the first picked media's local path is
     * put into the bean for the pending slot and previewed. The local path is replaced by an
     * uploaded URL in submitEmoji. Only slot 3 keeps its alpha.
     */
    private fun showTakePhotoDialog() {
        val option = AppPhotoTools.createCropOptions(336)
        AppPhotoTools.showPhotoDialog(this, cropOptions = option) { medias ->
            if (medias.isNotEmpty()) {
                hasChanges = true
                val imagePath = AppPhotoTools.getMediaPath(medias[0])
                emojiSetting?.setEmojiWeightUrl(pendingSlot, imagePath)
                if (pendingSlot == 3) {
                    setEmojiImages(
                        pendingSlot, R.drawable.ic_weight_emoji_add,
                        R.drawable.ic_weight_emoji_block,
                        imagePath,
                        emojiSetting?.emoji?.weightNowAlpha
                    )
                } else {
                    setEmojiImages(
                        pendingSlot, R.drawable.ic_weight_emoji_add,
                        R.drawable.ic_weight_emoji_block,
                        imagePath,
                        null
                    )
                }
                refreshLayoutVisibility()
            }
        }
    }

    /**
     * A non-VIP user editing a custom set keeps the edits as a draft and leaves without a prompt.
     * Otherwise the save prompt appears only when the set is complete and changed. Choosing save
     * stays here until the observer goes to the main screen.
     */
    override fun onBackPressed() {
        if (!VipUtils.isVip() && emojiSetting != null && emojiSetting!!.isCustomEmoji()) {
            emojiSetting?.emoji?.let { SpUtils.saveCustomEmojiDraft(it) }
            super.onBackPressed()
            return
        }
        if (emojiSetting?.emoji?.isComplete() == true && hasChanges) {
            showUseTipDialog {
                if (it) {
                    submitEmoji()
                } else {
                    // The qualified super is needed inside the lambda to reach the activity's own
                    // back handling.
                    super@EmojiAddUseActivity.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    override fun onClick(v: View?) {
        // Taps repeated too quickly on the same view id are dropped; a null view is keyed as id 0.
        if (ClickUtils.isFastClick(v?.id ?: 0)) {
            return
        }
        when (v?.id) {
            R.id.ll_emoji_week -> {
                // The week strip only explains itself with a toast; it is clickable only for
                // custom emoji.
                showToast(getString(R.string.emoji_add_use_08))
            }
            R.id.tv_emoji_desc -> {
                showDescDialog()
            }
            R.id.cv_open_vip -> {
                VipAdvertActivity.into(this, 35, 13)
            }
            R.id.rll_add_use -> {
                submitEmoji()
            }
            R.id.rll_add_using -> {
                NewMainActivity.toTop(this)
            }
            R.id.iv_vip_label -> {
                PersonalVipActivity.start(this, 35)
            }
            // Each change overlay opens the photo picker for its slot, using the same numbering as
            // setEmojiImages.
            R.id.fl_emoji_change_smile -> {
                pickPhoto(2)
            }
            R.id.fl_emoji_change_sad -> {
                pickPhoto(1)
            }
            R.id.fl_emoji_change_fixed -> {
                pickPhoto(0)
            }
            R.id.fl_emoji_change_now -> {
                pickPhoto(3)
            }
        }
    }

    /**
     * After a VIP purchase, recomputes the buttons and submits right away for any non-custom emoji
     * or a complete custom one. A null bean meets neither test, so nothing is submitted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(event: AppEvents.VipGetSuccessEvent) {
        if (isFinishing) {
            return
        }
        refreshLayoutVisibility()
        if (emojiSetting?.isCustomEmoji() == false || emojiSetting?.emoji?.isComplete() == true) {
            submitEmoji()
        }
    }

    /**
     * With isBaseOnWidth true, AutoSize lays out this screen as if it were 390 dp wide.
     */
    override fun getSizeInDp(): Float {
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun layoutId(): Int {
        return R.layout.activity_emoji_add_use
    }

    companion object {
        @JvmStatic
        fun into(context: Context, emoji: EmojiSettingBean? = null) {
            val intent = Intent(context, EmojiAddUseActivity::class.java)
            intent.putExtra("emojiSettingBean", emoji)
            context.startActivity(intent)
        }
    }
}
