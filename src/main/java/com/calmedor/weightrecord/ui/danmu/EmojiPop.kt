/*
 * Shows a popup of eight emoji images, each of which closes the popup and reports a fixed integer
 * code to SelectListener. The codes used are 1 to 5 and 7 to 9; nothing here sends 6. Unlike
 * DietPop, the views are bound as soon as the content view is created. The listener is read only
 * when a click happens, so setting it later still takes effect.
 */
package com.calmedor.weightrecord.ui.danmu

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.drawable.loadResource
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class EmojiPop : BasePopupWindow {


    /**
     * May be null, in which case a click only dismisses the popup.
     */
    var listener: SelectListener? = null

    interface SelectListener {
        fun onSelect(v: View, type: Int)
    }

    /**
     * Uses gravity TOP with a vertical offset of 3 dp converted to pixels, passes 0 to
     * setBackground and turns blur off. The Fragment constructor repeats the same steps.
     */
    constructor(context: Context, listener: SelectListener?) : super(context) {
        setPopupGravity(Gravity.TOP)
        setOffsetY(DensityUtils.dp2px(getContext(), 3f))
        setBackground(0)
        setBlurBackgroundEnable(false)
        this.listener = listener

    }

    constructor(context: Fragment, listener: SelectListener?) : super(context) {
        setPopupGravity(Gravity.TOP)
        setOffsetY(DensityUtils.dp2px(getContext(), 3f))
        setBackground(0)
        setBlurBackgroundEnable(false)
        this.listener = listener
    }

    override fun onCreateContentView(): View {
        var view = createPopupById(R.layout.emjio_popwindow)
        bindViews(view)
        return view
    }

    /**
     * Each image loads its drawable. On click it reports to the Tracker, calls dismiss, and only
     * then calls onSelect, so the listener runs after the popup has started closing. Apart from
     * the view, the code is the only thing that identifies the emoji: for example, a tap on
     * iv_like gives 1 and a tap on iv_come_on gives 9.
     */
    private fun bindViews(view: View) {
        val ivPlus = view.findViewById<ImageView>(R.id.iv_plus)
        ivPlus.loadResource(R.drawable.emoji_plus)
        ivPlus.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            dismiss()
                listener?.onSelect(it, 4)
        }

        val ivCry = view.findViewById<ImageView>(R.id.iv_cry)
        ivCry.loadResource(R.drawable.emoji_crygif)
        ivCry.setOnClickListener{
            com.bytedance.applog.tracker.Tracker.onClick(it)
            dismiss()
            listener?.onSelect(it, 8)
        }

        val ivWuyu = view.findViewById<ImageView>(R.id.iv_wuyu)
        ivWuyu.loadResource(R.drawable.emoji_wuyu)
        ivWuyu.setOnClickListener{
            com.bytedance.applog.tracker.Tracker.onClick(it)
            dismiss()
            listener?.onSelect(it, 7)
        }

        val ivTrouble = view.findViewById<ImageView>(R.id.iv_trouble)
        ivTrouble.loadResource(R.drawable.emoji_trouble)
        ivTrouble.setOnClickListener{
            com.bytedance.applog.tracker.Tracker.onClick(it)
            dismiss()
            listener?.onSelect(it, 5)
        }

        val ivSmart = view.findViewById<ImageView>(R.id.iv_smart)
        ivSmart.loadResource(R.drawable.emoji_smart)
        ivSmart.setOnClickListener{
            com.bytedance.applog.tracker.Tracker.onClick(it)
            dismiss()
            listener?.onSelect(it, 3)
        }

        val ivHug = view.findViewById<ImageView>(R.id.iv_hug)
        ivHug.loadResource(R.drawable.emoji_hug)
        ivHug.setOnClickListener{
            com.bytedance.applog.tracker.Tracker.onClick(it)
            dismiss()
            listener?.onSelect(it, 2)
        }

        val ivComeOn = view.findViewById<ImageView>(R.id.iv_come_on)
        ivComeOn.loadResource(R.drawable.emoji_come_on)
        ivComeOn.setOnClickListener{
            com.bytedance.applog.tracker.Tracker.onClick(it)
            dismiss()
            listener?.onSelect(it, 9)
        }

        val ivLike = view.findViewById<ImageView>(R.id.iv_like)
        ivLike.loadResource(R.drawable.emoji_like)
        ivLike.setOnClickListener{
            com.bytedance.applog.tracker.Tracker.onClick(it)
            dismiss()
            listener?.onSelect(it, 1)
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig().from(0F)).toShow()
    }
}
