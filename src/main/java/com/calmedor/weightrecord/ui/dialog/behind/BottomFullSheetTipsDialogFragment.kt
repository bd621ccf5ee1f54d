/*
 * Shows a full-height bottom sheet of tips. Its content comes from one of two arguments: a
 * positive "type" looked up through BottomSheetTipsFactory, or a serialized BottomSheetTipsBean
 * under "data". onViewCreated resolves the bean, wires the confirm button and then fills the
 * views. Pressing the button sets confirmed before dismissing, so onDismiss tells dismissListener
 * whether the sheet closed through confirmation (true) or any other way (false).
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
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.widget.AppButtonView
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView

import me.jessyan.autosize.internal.CustomAdapt

/**
 * 1、传大于 0 的类型值，根据类型提供文案；
 * 2、传 [BottomSheetTipsBean] 实体，根据提供的实体内容填充界面内容；
 */
class BottomFullSheetTipsDialogFragment : BaseFullBottomSheetFragment(),
    CustomAdapt {

    /**
     * Stays -1 until onViewCreated reads the arguments; only values above 0 select the factory
     * path.
     */
    private var tipsType = -1
    private var bean: BottomSheetTipsBean? = null

    /**
     * 默认为 false，点击确定按钮时，值为 true
     */
    private var confirmed = false
    /**
     * Called once per dismissal with the confirmed flag; it is a plain property, so the caller
     * sets it after creating the fragment, and it is not kept in the arguments.
     */
    var dismissListener: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
       return inflater.inflate(R.layout.fragment_dialog_bottom_full_sheet_tips, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke(confirmed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fallback -1 applies only when arguments is null; a Bundle without "type" yields 0
        // from getInt, which also falls through to the "data" branch.
        tipsType = arguments?.getInt("type") ?: -1
        if (tipsType > 0) {
            bean = BottomSheetTipsFactory.getData(requireContext(), tipsType)
        } else {
            // A missing value, or one that is not a BottomSheetTipsBean, leaves bean null;
            // bindData then changes nothing and the layout's own texts stay.
            val obj = arguments?.getSerializable("data")
            if (obj is BottomSheetTipsBean) {
                bean = obj
            }
        }
        setupListeners()
        bindData()
    }

    private fun bindData() {
        bean?.run {
            // Hides the whole title row for a null or empty title; the text is still assigned
            // below.
            if (title.isNullOrEmpty()) {
                ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.ll_title))
            }

            requireView().findViewById<TextView>(R.id.tv_title).text = title
            // isTipsHtml decides whether tips is parsed as HTML markup or shown as plain text.
            requireView().findViewById<FontWeightTextView>(R.id.tv_desc).text = if (isTipsHtml) Html.fromHtml(tips) else tips

            // A null btnText or tipsSize keeps the layout's defaults; tipsSize goes through
            // TextView.textSize, so 14 means 14sp.
            btnText?.run {
                requireView().findViewById<AppButtonView>(R.id.bottom_view).setButtonText(this)
            }

            tipsSize?.run {
                requireView().findViewById<FontWeightTextView>(R.id.tv_desc).textSize = this.toFloat()
            }
        }
    }

    private fun setupListeners() {
        requireView().findViewById<AppButtonView>(R.id.bottom_view).setBottomClickListener {
            onConfirmClick(it)
        }
    }

    /**
     * The flag must be set before dismissAllowingStateLoss, because that dismissal triggers
     * onDismiss, which reads it; this variant still dismisses after the host has saved its state.
     */
    private fun onConfirmClick(view: View?) {
        confirmed = true
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * 通过传入 [BottomSheetTipsBean] 创建
         */
        fun createWithData(bottomSheetTipsBean: BottomSheetTipsBean): BottomFullSheetTipsDialogFragment {
            val args = Bundle()
            args.putSerializable("data", bottomSheetTipsBean)
            return BottomFullSheetTipsDialogFragment().apply {
            arguments = args }
        }

        /**
         * 通过传入类型创建，根据类型在 [BottomSheetTipsFactory.getData] 查找相关数据
         */
        fun createWithType(type: Int): BottomFullSheetTipsDialogFragment {
            val args = Bundle()
            args.putSerializable("type", type)
            return BottomFullSheetTipsDialogFragment().apply {
                arguments = args }
        }

        const val REQUEST_CODE = 1001
    }

    override fun getPeekHeight(): Int {
        // Peek height is one fifth of the screen height, so a 2000px screen gives 400.
        return (ViewUtil.getScreenHeight() / 5.0f).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Through AndroidAutoSize's CustomAdapt, this and getSizeInDp make the sheet scale against a
     * 390dp-wide design.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 390f
    }
}
