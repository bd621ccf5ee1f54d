/*
 * Shows a full-screen bottom sheet of tips with a single confirm button. The content is a
 * BottomSheetTipsBean, either built by BottomSheetTipsFactory from a numeric type in the arguments
 * or passed in serialized. onViewCreated resolves the bean, wires the button, then fills the
 * title, text, button label and text size through findCachedView. Callers set confirmCallback and
 * dismissCallback on the instance returned by createWithType or createWithBean. The view cache is
 * only valid for the current view and is emptied in onDestroyView.
 */
package com.calmedor.weightrecord.ui.dialog.behind

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BottomSheetTipsBean
import android.text.method.LinkMovementMethod
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.widget.AppButtonView
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView

import me.jessyan.autosize.internal.CustomAdapt

/**
 * 底部带确认按钮的提示信息弹窗
 */
class BottomSheetTipsDialogFragment : BaseFullBottomSheetFragment(), CustomAdapt {

    /**
     * Runs when the bottom button is tapped, just before the sheet is dismissed; dismissCallback
     * also fires afterwards, from onDismiss.
     */
    var confirmCallback: (() -> Unit)? = null

    var dismissCallback: (() -> Unit)? = null
    /**
     * Views already found, keyed by resource id; entries belong to the current view hierarchy
     * only.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Stays -1 until onViewCreated reads the arguments; any value above zero selects the factory
     * path.
     */
    private var type: Int = -1
    private var tipsBean:BottomSheetTipsBean?=null

    companion object{
        const val TYPE_1 = 1

        const val TYPE_2 = 2

        const val TYPE_3 =3

        const val TYPE_4 = 4

        const val TYPE_5 = 5

        const val TYPE_6 = 6

        const val TYPE_7=7

        const val TYPE_8=8

        const val TYPE_9=9

        const val TYPE_10=10

        const val TYPE_11=11

        /** The phase-target rules (opened full-height through DialogFragmentHelper.showDialog). */
        const val TYPE_1003 = 1003

        /**
         * Only the type is stored here; the bean is built later in onViewCreated, where a context
         * is available.
         */
        fun createWithType(type: Int):BottomSheetTipsDialogFragment{
            val bundle = Bundle()
            bundle.putInt("type", type)
            val sheetTipsDialogFragment = BottomSheetTipsDialogFragment()
            sheetTipsDialogFragment.arguments = bundle
            return sheetTipsDialogFragment
        }

        /**
         * No type is stored, so onViewCreated takes the serialized bean from the "data" key
         * instead.
         */
        fun createWithBean(bean:BottomSheetTipsBean):BottomSheetTipsDialogFragment{
            val bundle = Bundle()
            bundle.putSerializable("data", bean)
            val sheetTipsDialogFragment = BottomSheetTipsDialogFragment()
            sheetTipsDialogFragment.arguments = bundle
            return sheetTipsDialogFragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_dialog_bottom_sheet_tips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so a fragment made by createWithBean gets 0
        // here, not -1; both values fail the type > 0 test and lead to the serialized bean.
        type = arguments?.getInt("type") ?: -1
        tipsBean = if (type > 0) {
            BottomSheetTipsFactory.createBean(requireContext(), type)
        } else {
            // A missing or differently typed entry leaves tipsBean null, and bindBean then keeps
            // the layout's own content.
            if (arguments?.getSerializable("data") is BottomSheetTipsBean) {
                arguments?.getSerializable("data") as BottomSheetTipsBean
            } else {
                null
            }
        }
        // The listener is attached before the bean is checked, so the button still confirms and
        // dismisses when no bean was found.
        bindButtonListener()
        bindBean()
    }

    private fun bindBean() {

        val bean = tipsBean?:return
        // An empty title hides its whole row, but the text is still assigned below.
        if (bean.title.isNullOrEmpty()){
            ViewUtils.hide(this.findCachedView(R.id.ll_title) as LinearLayout)
        }
        (this.findCachedView(R.id.tv_title) as TextView).text = bean.title
        // Spannable tips need LinkMovementMethod so that clickable spans inside them respond to
        // taps; other tips are either parsed as HTML or shown as raw text.
        if (bean.isSpannable){
            (findCachedView(R.id.tv_desc) as FontWeightTextView).text=bean.spannableString
            (findCachedView(R.id.tv_desc) as FontWeightTextView).movementMethod = LinkMovementMethod.getInstance()
        }else{
            (findCachedView(R.id.tv_desc) as FontWeightTextView).text=if (bean.isTipsHtml){
                Html.fromHtml(bean.tips)
            }else{
                bean.tips
            }
        }
        // A null btnText keeps the button's default label.
        bean.btnText?.let {
            (findCachedView(R.id.bottom_view) as AppButtonView).setButtonText(it)
        }
        // The textSize setter goes through TextView.setTextSize(float), so tipsSize is in sp; for
        // example, 14 gives 14sp.
        bean.tipsSize?.let {
            (findCachedView(R.id.tv_desc) as FontWeightTextView).textSize=it.toFloat()
        }

    }

    private fun bindButtonListener() {
        (this.findCachedView(R.id.bottom_view) as AppButtonView).setBottomClickListener {
            confirmCallback?.invoke()
            // dismissAllowingStateLoss does not throw when the host state was already saved, so a
            // late tap cannot crash it.
            dismissAllowingStateLoss()
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Fires on every dismissal, including the confirm path and back presses, so it can run after
     * confirmCallback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }


    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Checks the cache first, then the fragment's view. A null result, because the view is not
     * created yet or the id is absent, is not cached, so a later call looks again.
     */
    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = getView()?.findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    /**
     * With isBaseOnWidth true, AutoSize scales this fragment's layout so that the screen width
     * counts as 390dp.
     */
    override fun getSizeInDp(): Float {
        return 390F
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Cached views belong to the destroyed hierarchy; clearing them stops a recreated view from
     * being handed stale instances.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
