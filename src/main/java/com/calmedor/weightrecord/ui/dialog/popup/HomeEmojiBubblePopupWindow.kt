/*
 * Shows a short-lived popup at the top of the screen with a row of seven emoji slots and a speech
 * bubble, in one of two forms. In the week form, showEmoji loads the chosen emoji into its slot
 * and puts text into the bubble above that slot; the text comes from buildBubbleText or from a
 * given override. In the speech-bubble form, setting bean puts its text over the middle slot, with
 * no emoji selected. Both forms post the entry animation so it runs after layout, and schedule a
 * dismiss 4.6 s later. dismiss plays an exit animation first and calls the library's dismiss only
 * when that animation ends; the dismissing flag stops repeated calls from starting the exit again.
 */
package com.calmedor.weightrecord.ui.dialog.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EmojiBubbleTextBean
import com.calmedor.weightrecord.common.bean.EmojiImageLoadBean
import com.calmedor.weightrecord.common.BubbleResources
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.RectBean
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.ui.widget.EmojiBubbleView
import com.calmedor.weightrecord.util.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.Random
import razerdp.basepopup.BasePopupWindow

/**
 * 首页表情气泡弹窗
 */
class HomeEmojiBubblePopupWindow(context: Context) : BasePopupWindow(context), View.OnClickListener {

    private var rootLayout: LinearLayout? = null
    private var bubbleView: EmojiBubbleView? = null
    /**
     * Seven slots in layout order, bound in onViewCreated. An emoji index 0..6 picks the same
     * position in this array, in emojiLayouts and in the bubble's description slots.
     */
    private var emojiViews: Array<ImageView> = emptyArray()
    private var emojiLayouts: Array<FrameLayout> = emptyArray()
    /**
     * The emoji shown by showEmoji, which animates together with the bubble. It stays null in the
     * speech-bubble form, so only the bubble animates.
     */
    private var selectedEmoji: ImageView? = null
    /**
     * Set when the exit animation starts. After that, dismiss returns early, so the timer and a
     * tap on the root can't start a second exit.
     */
    private var dismissing = false

    /** False for the speech-bubble form (HomeEmojiAnimView): the week's emoji row stays hidden. */
    private var showEmojiRow = true

    /**
     * The speech-bubble form: the home emoji's bubble text (EmojiBubbleTextBean.showBubbleText)
     * shown over the middle slot, then dismissed after the same 4.6 s as the week's bubble. A
     * bean without text shows nothing.
     */
    var bean: EmojiBubbleTextBean? = null
        set(value) {
            // Setting a non-null bean binds it at once. Setting null only clears the field and
            // leaves whatever is already shown.
            field = value
            value?.let { bindBubbleText(it) }
        }

    init {
        // Inflates popup_emoji_bubble through createPopupById. The view references are filled in
        // onViewCreated, not here.
        setContentView(createContentView())
    }

    constructor(context: Context, showEmojiRow: Boolean) : this(context) {
        this.showEmojiRow = showEmojiRow
        if (!showEmojiRow) {
            // Hides every slot container collected so far. While emojiLayouts is still empty, this
            // loop hides nothing.
            emojiLayouts.forEach { it.visibility = View.GONE }
        }
    }

    private fun bindBubbleText(bean: EmojiBubbleTextBean) {
        val text = bean.showBubbleText()
        // Null or empty text returns before any view is touched, so no animation and no
        // auto-dismiss is scheduled.
        if (text.isNullOrEmpty()) return
        val bubble = bubbleView ?: return
        bubble.setBubbleImage(BubbleResources.getBubbleImage())
        bubble.setBubbleDescAt(BUBBLE_CENTER_INDEX, text)
        // Posting defers the animation until after layout, when the bubble's height and
        // bubbleLeftX can be read for the pivot.
        bubble.post { playEntryAnimation() }
        // Same 4.6 s lifetime as showEmoji. The dismiss goes through the exit animation.
        bubble.postDelayed({ dismiss() }, 4600L)
    }

    fun createContentView(): View {
        return createPopupById(R.layout.popup_emoji_bubble)
    }

    private fun bindRootClick() {
        rootLayout?.setOnClickListener(this)
    }

    private fun setupPopup() {
        setPopupGravity(Gravity.TOP)
            .setOffsetY(ViewUtil.dpToPx(40f))
            .setTouchable(true)
            .setOutSideDismiss(true)
            .setBackgroundColor(Color.TRANSPARENT)
        bindRootClick()
    }

    /**
     * @param emojiIndex 表情索引 0~6
     * @param emojiImageLoadBean 表情资源
     * @param weekChats 本周数据
     * @param lastWeekChats 上周数据
     */
    fun showEmoji(
        emojiIndex: Int,
        emojiImageLoadBean: EmojiImageLoadBean,
        weekChats: SparseArray<RectBean.MainRectItemData?>,
        lastWeekChats: SparseArray<RectBean.MainRectItemData?>,
        weekFirstDate: Date,
        bubbleTextOverride: String? = null
    ) {
        // Used as a pivot before layout: the horizontal centre and bottom of a 40 dp emoji, since
        // the view has no real size yet.
        val emojiHeight = ViewUtil.dpToPx(40f)

        // An emojiIndex outside 0..6 throws here. The catch prints it, and nothing is shown or
        // scheduled.
        try {
            val ivEmoji = emojiViews[emojiIndex]
            selectedEmoji = ivEmoji
            ivEmoji.let { iv ->
                EmojiTools.loadWeightEmoji(iv, emojiImageLoadBean)
                iv.pivotX = emojiHeight / 2f
                iv.pivotY = emojiHeight.toFloat()
                // Starts at the 0.7 scale the entry animation begins from, so the emoji doesn't
                // flash at full size before the animation runs.
                iv.scaleX = 0.7f
                iv.scaleY = 0.7f
            }

            val layout = emojiLayouts[emojiIndex]
            layout.visibility = View.VISIBLE

            val bubble = bubbleView
            bubble?.setBubbleImage(BubbleResources.getBubbleImage())

            // A non-null override is shown as given and skips buildBubbleText, even when it is
            // empty.
            val bubbleText: CharSequence = bubbleTextOverride
                ?: buildBubbleText(emojiIndex, weekChats, lastWeekChats, weekFirstDate)

            bubbleView?.setBubbleDescAt(emojiIndex, bubbleText)

            ivEmoji.post {
                playEntryAnimation()
            }

            // Tied to the emoji view, so the popup closes even if the user never taps.
            ivEmoji.postDelayed({ dismiss() }, 4600L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works out the day the slot stands for and describes it. A future day gets a random line from
     * emoji_bubble_str. Any other day gets a date label, that day's minimum weight and its change,
     * plus a week total on the latest recorded day of the current week.
     */
    private fun buildBubbleText(
        emojiIndex: Int,
        weekChats: SparseArray<RectBean.MainRectItemData?>,
        lastWeekChats: SparseArray<RectBean.MainRectItemData?>,
        weekFirstDate: Date
    ): CharSequence {
        try {
            val calendar = Calendar.getInstance().apply {
                time = weekFirstDate
                // The slot date is weekFirstDate plus emojiIndex days. For example, with a Monday
                // as weekFirstDate, index 2 gives the Wednesday.
                add(Calendar.DAY_OF_YEAR, emojiIndex)
            }
            val currentDate = calendar.time
            val currentDateNum = DateUtils.toDateNum(currentDate)

            // weekChats is looked up by the DateUtils.toDateNum key, so a day without an entry
            // gives null.
            val currentData = weekChats.get(currentDateNum)
            val today = Date()
            val todayNum = DateUtils.toDateNum(today)

            val weightUnitName = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
            val sameWeek = DateUtils.isSameWeek(currentDate, today)

            // Comparing the numeric date keys decides whether the slot's day lies in the future.
            if (currentDateNum > todayNum) {
                val emoji = context.resources.getStringArray(R.array.emoji_bubble_str)
                return emoji[Random().nextInt(emoji.size)]
            } else {
                val tipBuilder = StringBuilder()
                if (currentDateNum == todayNum) {
                    tipBuilder.append("今天")
                } else if (sameWeek) {
                    // Subtracting 1 turns ViewUtil.getDayOfWeek's result into an index of the
                    // label array: a result of 1 picks the first label and 7 the last.
                    val weekNum = ViewUtil.getDayOfWeek(currentDate) - 1
                    tipBuilder.append(arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")[weekNum])
                } else if (DateUtils.isSameYear(currentDate, today)) {
                    tipBuilder.append(DateUtils.formatMonthDay(currentDate))
                } else {
                    tipBuilder.append(DateUtils.formatDateNum(currentDateNum))
                }

                // With no records that day, the prompt is returned as the plain builder, without
                // Html parsing.
                if (currentData?.list.isNullOrEmpty()) {
                    tipBuilder.append("，诶？还没记体重呢！")
                    return tipBuilder
                }

                // Shows the day's minimum weight, or 0 when the data is missing.
                tipBuilder.append(" ").append(ViewUtil.formatWeightForDisplay(currentData?.minWeight ?: 0f)).append(weightUnitName)
                val currentWeightChange = currentData?.weightChange ?: 0f

                if (currentWeightChange == 0f) {
                    tipBuilder.append("，")
                    // A zero change on the initial record returns the start message at once and
                    // skips the week total.
                    if (currentData?.isInitWeight == true) {
                        return tipBuilder.append("体重记录启程。坚持打卡，向目标迈进。")
                    } else {
                        tipBuilder.append("体重无变化")
                    }
                } else {
                    val goal = UserAccountManager.getInstance().getTargetWeight()
                    val initWeight = SettingDao.getInitialWeight()
                    // decreaseToGoal holds only when an initial weight is set, the target is
                    // positive and the target is below the initial weight. For example, with
                    // initial 70 and target 60, a change of -0.5 takes the first color; with
                    // target 80, the same change takes the second.
                    val decreaseToGoal = initWeight != 0f && (goal != null && goal > 0) && (goal - initWeight < 0)
                    // Zero change was handled above, so here <= 0 means a loss.
                    val keepDecreaseToGoal = if (decreaseToGoal) currentWeightChange <= 0 else currentWeightChange > 0
                    val red = if (keepDecreaseToGoal) 0 else 1
                    val textColor = if (red == 0) {
                        "#29CB7C"
                    } else {
                        "#F65B4F"
                    }
                    tipBuilder.append("，")
                    // The sign only chooses the word. The amount is shown as an absolute value
                    // inside a font tag, which Html.fromHtml turns into colored text.
                    tipBuilder.append(if (currentWeightChange <= 0) "轻了" else "重了").append(" ")
                    tipBuilder.append("<font color=\"$textColor\">").append(ViewUtil.formatWeightForDisplay(kotlin.math.abs(currentWeightChange))).append("</font>")
                    tipBuilder.append(weightUnitName)
                }

                // The week total is only considered for a day of the current week.
                if (sameWeek) {
                    var currentWeekData: RectBean.MainRectItemData? = null
                    // SparseArray keeps its keys in ascending order, so scanning from the end
                    // finds the latest date with records.
                    for (i in weekChats.size() - 1 downTo 0) {
                        val value = weekChats.valueAt(i)
                        if (value != null && !value.list.isNullOrEmpty()) {
                            currentWeekData = value
                            break
                        }
                    }
                    // The total is appended only to the bubble of that latest recorded day.
                    if (currentWeekData != null && currentDateNum == currentWeekData.dateNum) {
                        var lastWeekData: RectBean.MainRectItemData? = null
                        // The baseline is the last recorded day of last week.
                        for (i in lastWeekChats.size() - 1 downTo 0) {
                            val value = lastWeekChats.valueAt(i)
                            if (value != null && !value.list.isNullOrEmpty()) {
                                lastWeekData = value
                                break
                            }
                        }
                        // Without any record last week, the first recorded day of this week
                        // becomes the baseline.
                        if (lastWeekData == null) {
                            for (i in 0 until weekChats.size()) {
                                val value = weekChats.valueAt(i)
                                if (value != null && !value.list.isNullOrEmpty()) {
                                    lastWeekData = value
                                    break
                                }
                            }
                        }
                        // No total is shown when the baseline is the same day. For example, 68.2
                        // now against a baseline of 69.0 gives -0.8, appended with the unit.
                        if (lastWeekData != null && currentWeekData.dateNum != lastWeekData.dateNum) {
                            val weekWeightChange = currentWeekData.minWeight - lastWeekData.minWeight
                            tipBuilder.append("，本周共 ")
                            if (weekWeightChange > 0) {
                                tipBuilder.append("+").append(ViewUtil.formatWeightForDisplay(weekWeightChange)).append(weightUnitName)
                            } else {
                                tipBuilder.append("-").append(ViewUtil.formatWeightForDisplay(kotlin.math.abs(weekWeightChange))).append(weightUnitName)
                            }
                        }
                    }
                }

                // Parses the builder so the font tag becomes a color span.
                return Html.fromHtml(tipBuilder.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure gives an empty bubble text instead of throwing out of showEmoji.
            return ""
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun playEntryAnimation() {
        // Runs after layout, so the real width and height replace the 40 dp pivot and the emoji
        // grows from its bottom centre.
        selectedEmoji?.apply {
            pivotX = width / 2f
            pivotY = height.toFloat()
        }

        // In the speech-bubble form no emoji is selected: only the bubble animates.
        val emojiAnims = selectedEmoji?.let {
            listOf(
                ObjectAnimator.ofFloat(it, "scaleX", 0.7f, 1f),
                ObjectAnimator.ofFloat(it, "scaleY", 0.7f, 1f)
            )
        } ?: emptyList()

        // The bubble grows out of the point bubbleLeftX on its bottom edge.
        bubbleView?.apply {
            pivotX = bubbleLeftX
            pivotY = height.toFloat()
        }

        val bubbleScaleX = ObjectAnimator.ofFloat(bubbleView, "scaleX", 0f, 1f)
        val bubbleScaleY = ObjectAnimator.ofFloat(bubbleView, "scaleY", 0f, 1f)

        // The emoji goes from 0.7 to 1 while the bubble goes from 0 to 1, all together over 250
        // ms.
        val animatorSet = AnimatorSet().apply {
            playTogether(emojiAnims + listOf<Animator>(bubbleScaleX, bubbleScaleY))
            duration = 250
            start()
        }

        // When the scale-in ends, the bubble's fadeInBubble is called.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                bubbleView?.fadeInBubble()
            }
        })
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun playExitAnimation(callback: (() -> Unit)? = null) {
        // Set first, so a dismiss that arrives during the 250 ms exit returns early.
        dismissing = true
        val emojiAnims = selectedEmoji?.let {
            listOf(
                ObjectAnimator.ofFloat(it, "scaleX", 1f, 0.7f),
                ObjectAnimator.ofFloat(it, "scaleY", 1f, 0.7f)
            )
        } ?: emptyList()
        // The bubble fades out instead of scaling, while the emoji shrinks back to 0.7.
        val alpha = ObjectAnimator.ofFloat(bubbleView, "alpha", 1f, 0f)
        AnimatorSet().apply {
            playTogether(emojiAnims + listOf<Animator>(alpha))
            duration = 250
            start()
            // The callback, which here is the library's dismiss, runs only after the fade ends.
            addListener(AnimationEndCallback(callback))
        }
    }

    override fun dismiss() {
        if (dismissing) return
        // The popup is closed by the exit animation's end callback, not directly.
        playExitAnimation { super.dismiss() }
    }

    override fun onClick(v: View) {
        // Only the root layout registers this listener, in bindRootClick.
        if (v.id == R.id.ll_root) {
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Runs once the content view exists. Each array must hold seven views in slot order for
        // indices 0..6 in showEmoji to work.
        rootLayout = contentView.findViewById(R.id.ll_root)
        bubbleView = contentView.findViewById(R.id.bubble_view)
        emojiViews = arrayOf(
            contentView.findViewById(R.id.iv_emoji_01),
            contentView.findViewById(R.id.iv_emoji_02),
            contentView.findViewById(R.id.iv_emoji_03),
            contentView.findViewById(R.id.iv_emoji_04),
            contentView.findViewById(R.id.iv_emoji_05),
            contentView.findViewById(R.id.iv_emoji_06),
            contentView.findViewById(R.id.iv_emoji_07)
        )
        emojiLayouts = arrayOf(
            contentView.findViewById(R.id.fl_emoji_01),
            contentView.findViewById(R.id.fl_emoji_02),
            contentView.findViewById(R.id.fl_emoji_03),
            contentView.findViewById(R.id.fl_emoji_04),
            contentView.findViewById(R.id.fl_emoji_05),
            contentView.findViewById(R.id.fl_emoji_06),
            contentView.findViewById(R.id.fl_emoji_07)
        )
        // Popup settings and the root click listener are applied only after the views are bound,
        // because bindRootClick needs rootLayout.
        setupPopup()
    }

    companion object {
        /** The middle of the seven slots, where the speech bubble points. */
        private const val BUBBLE_CENTER_INDEX = 3
    }

    /**
     * Adapts a nullable lambda to an animator listener. A null callback makes the animation end do
     * nothing.
     */
    private class AnimationEndCallback(private val callback: (() -> Unit)?) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            callback?.invoke()
        }
    }
}
