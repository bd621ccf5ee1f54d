/*
 * A bottom popup for applying to join a group. The init block inflates the content view, and
 * onViewCreated looks up its views, sets gravity and outside-tap dismissal, and registers the two
 * buttons. showJoiningGroup switches the content from the message form to a tip naming the group.
 * Cancel only dismisses, while confirm dismisses and passes the trimmed message text to the
 * callback. The view fields stay null until onViewCreated runs, and showJoiningGroup and onClick
 * depend on them.
 */
package com.calmedor.weightrecord.ui.dialog

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.fenvatia.library.util.ResultCallback
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class GroupAddPopupWindow(context: Context) : BasePopupWindow(context), View.OnClickListener {


    private var messageEdit: EditText? = null
    private var cancelLayout: RoundLinearLayout? = null
    private var confirmLayout: RoundLinearLayout? = null
    private var callback: ResultCallback<String?>? = null
    private var applyLayout: LinearLayout? = null
    private var tipLayout: LinearLayout? = null
    private var nameText: TextView? = null
    private var cancelText: TextView? = null
    private var sureText: TextView? = null

    init {
        // Setting the content here means the views exist as soon as construction finishes.
        setContentView(createContentView())
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        messageEdit = contentView.findViewById(R.id.et_group_add_msg)
        cancelLayout = contentView.findViewById(R.id.rll_group_cancel)
        confirmLayout = contentView.findViewById(R.id.rll_group_confirm)
        applyLayout = contentView.findViewById(R.id.ll_add_apply)
        tipLayout = contentView.findViewById(R.id.ll_add_tip)
        nameText = contentView.findViewById(R.id.tv_add_name)
        cancelText = contentView.findViewById(R.id.tv_add_cancel)
        sureText = contentView.findViewById(R.id.tv_add_sure)
        initPopup()
    }

    fun initPopup() {
        // Taps outside the popup dismiss it, the same as the cancel button.
        setPopupGravity(Gravity.BOTTOM).setTouchable(true).setOutSideDismiss(true)
        setClickListeners()
    }

    fun createContentView(): View {
        return createPopupById(R.layout.popup_group_add)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow()
    }

    private fun setClickListeners() {
        cancelLayout!!.setOnClickListener(this)
        confirmLayout!!.setOnClickListener(this)
    }

    fun setCallback(callback: ResultCallback<String?>?) {
        this.callback = callback
    }

    fun showJoiningGroup(groupName: String) {
        // Hides the message form and shows the tip section in its place, then relabels both
        // buttons for that mode.
        applyLayout!!.visibility = View.GONE
        tipLayout!!.visibility = View.VISIBLE
        cancelText!!.text = context.getString(R.string.group_info_add_tip_cancel)
        sureText!!.text = context.getString(R.string.group_info_add_tip_sure)
        // The group name is HTML-escaped before it goes into the markup, so "A<b>&B" shows
        // literally instead of being parsed. For example, "&" becomes "&amp;".
        nameText!!.text = Html.fromHtml("正在加入小组：<b><font>${TextUtils.htmlEncode(groupName)}</font></b>")
    }

    override fun onClick(v: View) {
        val id = v.id
        if (R.id.rll_group_cancel == id) {
            dismiss()
        } else if (R.id.rll_group_confirm == id) {
            dismiss()
            // Dismisses before calling back. The trim removes leading and trailing characters up
            // to and including space, so "  hi\n" becomes "hi"; with no callback set, nothing more
            // happens.
            callback?.let { it.done(messageEdit!!.text.toString().trim { it <= ' ' }) } ?: return
        }
    }
}
