/*
 * Shows a full-width sheet pinned to the bottom of the screen, built from a layout that has five
 * clickable option rows. Each row click does three things in order: it reports the click to
 * Tracker, passes a fixed index from 0 to 4 and the clicked view to onItemSelected, and dismisses
 * the dialog. Set onItemSelected before the dialog is shown; while it is null, a click only
 * dismisses. Tapping outside the sheet cancels it without calling back.
 */
package com.calmedor.weightrecord.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.R

class ShareOptionDialog(context: Context) : Dialog(context) {
    
    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.layout_main_share_bottom, null)
    
    // 点击事件回调，参数为点击的选项索引
    var onItemSelected: ((Int, View) -> Unit)? = null
    
    init {
        // The non-null assertion throws if the dialog has no window when it is constructed.
        val window = window!!
        val params = window.attributes
        // Clearing the decor padding and making the background transparent let the layout reach
        // the screen edges without the default dialog frame.
        window.decorView.setPadding(0, 0, 0, 0)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        // Attributes are a copy that must be assigned back before the size and gravity changes
        // take effect.
        window.attributes = params
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        
        setContentView(contentView)
        setCanceledOnTouchOutside(true)
        
        // 设置点击事件
        bindClickListeners(contentView)
    }
    
    /**
     * The indexes follow the order the rows are bound here: ll_wx is 0, ll_wx_moment is 1, ll_xhs
     * is 2, ll_save is 3 and ll_other is 4.
     */
    private fun bindClickListeners(view: View) {
        view.findViewById<LinearLayout>(R.id.ll_wx).setOnClickListener {
            Tracker.onClick(it)
            onItemSelected?.invoke(0, it)
            dismiss()
        }
        
        view.findViewById<LinearLayout>(R.id.ll_wx_moment).setOnClickListener {
            Tracker.onClick(it)
            onItemSelected?.invoke(1, it)
            dismiss()
        }
        
        view.findViewById<LinearLayout>(R.id.ll_xhs).setOnClickListener {
            Tracker.onClick(it)
            onItemSelected?.invoke(2, it)
            dismiss()
        }
        
        view.findViewById<LinearLayout>(R.id.ll_save).setOnClickListener {
            Tracker.onClick(it)
            onItemSelected?.invoke(3, it)
            dismiss()
        }
        
        view.findViewById<LinearLayout>(R.id.ll_other).setOnClickListener {
            Tracker.onClick(it)
            onItemSelected?.invoke(4, it)
            dismiss()
        }
    }
}
