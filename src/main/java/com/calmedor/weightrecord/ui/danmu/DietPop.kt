/*
 * Shows a centered popup whose text is the title given at construction and whose two buttons both
 * report to one ClickListener. Outside touches and the back key do not close it, so it stays open
 * until code dismisses it, and neither button does so here. Content is bound in onViewCreated,
 * which runs after the constructor has stored title and listener.
 */
package com.calmedor.weightrecord.ui.danmu

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R
import razerdp.basepopup.BaseLazyPopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class DietPop : BaseLazyPopupWindow {

    var listener: ClickListener? = null
    var title: String = ""

    interface ClickListener {
        fun onClick(v: View)
    }

    /**
     * Both constructors apply the same window settings, so a change to one needs the same change
     * in the other.
     */
    constructor(title: String, context: Context, listener: ClickListener?) : super(context) {
        setPopupGravity(Gravity.CENTER)
        setOutSideTouchable(false)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        this.listener = listener
        this.title = title
    }

    constructor(title: String, context: Fragment, listener: ClickListener?) : super(context) {
        setPopupGravity(Gravity.CENTER)
        setOutSideTouchable(false)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        this.listener = listener
        this.title = title
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.diet_dialog)
    }



    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig().from(0F)).toShow()
    }
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        bindViews(contentView)
    }

    /**
     * The title is copied into the text once, so later changes to title do not reach a view that
     * already exists. Both buttons pass the clicked view to the same listener, so a listener tells
     * them apart by the view's id.
     */
    private fun bindViews(view: View) {
        val contentDiet: TextView = view.findViewById(R.id.content_diet)
        val tvJH: TextView = view.findViewById(R.id.tv_diet_jh)
        val tvST: TextView = view.findViewById(R.id.tv_diet_st)
        contentDiet.text = title
        tvJH.setOnClickListener(View.OnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            listener?.onClick(it)
        })
        tvST.setOnClickListener(View.OnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            listener?.onClick(it)
        })
    }

}
