/*
 * A one-off hint bubble. The constructor builds a rounded, skin-coloured TextView with the text
 * from guideText(type), and hooks the popup's own dismiss listener to store the seen flag from
 * shownKey(type) before passing the event on. setOnDismissListener is overridden, so a caller's
 * listener is stored and called from that wrapper instead of replacing it. show measures the text
 * and centres it under the anchor, and the other show names all delegate to it. The popup isn't
 * focusable, so key input stays with the screen beneath.
 */
package com.calmedor.weightrecord.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.util.SpUtils

/**
 * Guide bubble shown once under a view, by guide type (1019, 1037 … 1052). Tapping the bubble
 * or, unless setTouchDismiss(false), outside it closes it; closing records the type's guide as
 * shown under the key its page checks.
 */
class GuideDialog(context: Context, private val type: Int) : PopupWindow(context) {
    private val textView = TextView(context)
    private var dismissListener: OnDismissListener? = null

    init {
        val density = context.resources.displayMetrics.density
        textView.text = guideText(type)
        textView.setTextColor(Color.WHITE)
        textView.textSize = 13f
        // Long hints wrap at 240 dp.
        textView.maxWidth = (240 * density).toInt()
        textView.setPadding((12 * density).toInt(), (8 * density).toInt(), (12 * density).toInt(), (8 * density).toInt())
        textView.background = GradientDrawable().apply {
            cornerRadius = 8 * density
            setColor(SkinManager.getInstance(context).currentSkin.skinColor)
        }
        textView.setOnClickListener { dismiss() }
        contentView = textView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = false
        // With outside touches allowed, a tap outside the bubble closes it; setTouchDismiss(false)
        // turns this off.
        isOutsideTouchable = true
        // super is called because setOnDismissListener is overridden below; going through the
        // override would only store a listener, and the flag would never be written.
        super.setOnDismissListener {
            shownKey(type)?.let { SpUtils.putBoolean(it, true) }
            dismissListener?.onDismiss()
        }
    }

    override fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        dismissListener = onDismissListener
    }

    fun setTouchDismiss(touchDismiss: Boolean) {
        isOutsideTouchable = touchDismiss
    }

    /**
     * Shows the bubble centred under the anchor; nothing shows while the anchor has no window.
     */
    fun show(anchor: View) {
        if (isShowing || anchor.windowToken == null) return
        // The popup hasn't been laid out yet, so the text is measured without limits to learn its
        // width.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        try {
            // Offset example: a 300 px anchor and a 200 px bubble give x = 50, which centres it; a
            // bubble wider than its anchor gets a negative offset.
            showAsDropDown(anchor, (anchor.width - textView.measuredWidth) / 2, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showAt(anchor: View) = show(anchor)

    fun showAtView(anchor: View) = show(anchor)

    fun showGuide(anchor: View) = show(anchor)

    fun showAtAnchor(anchor: View) = show(anchor)

    companion object {
        private fun guideText(type: Int): String = when (type) {
            1019 -> "点击可选择查看体围数据"
            1037 -> "点击标题可切换查看的数据"
            1038 -> "点击查看更多体重数据"
            1042 -> "点击可自定义这一餐的食谱"
            1043 -> "点击可更换其他饮食计划"
            1045 -> "左滑可管理小组成员"
            1049 -> "菜谱宫上新啦，点击查看更多菜谱"
            1050 -> "点击查看为你推荐的相似菜谱"
            1051 -> "有问题？点这里问问AI"
            1052 -> "上传食物图片，帮大家看清份量"
            else -> ""
        }

        /**
         * The flag (SpUtils) that says the type's guide was seen; types whose page keeps its own
         * flag have none.
         */
        private fun shownKey(type: Int): String? = when (type) {
            // Types 1019, 1037, 1038 and 1051 map to null, so closing their bubble writes no flag.
            1042 -> "key_recipes_guide"
            1043 -> "key_change_plan_tip"
            1045 -> "key_group_member_guide"
            1049 -> "key_recipe_detail"
            1050 -> "key_recipe_detail_refer"
            1052 -> "key_food_picture_tip"
            else -> null
        }
    }
}
