/*
 * Shows a centered confirm dialog with a title, an optional subtitle and cancel and confirm
 * buttons, all filled from a CommonConfirmBean. show puts the bean in the arguments and shows the
 * dialog. initData reads the bean back, applies cancelability, wires both buttons and binds the
 * texts. Each button dismisses the dialog and then calls its own callback, while dismissCallback
 * fires from onDismiss on every dismissal. Views are looked up through a cache that is emptied in
 * onDestroyView.
 */
package com.calmedor.weightrecord.ui.dialog.behind

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.DensityUtils
class CommonConfirmDialogFragment : BaseDialogFragmentNew(),View.OnClickListener {

    companion object{

        fun create(): CommonConfirmDialogFragment {
            return CommonConfirmDialogFragment()
        }

        /**
         * Callbacks are set on the returned instance afterwards; they are plain fields, not
         * arguments, so a fragment recreated by the system has none.
         */
        fun show(fragmentManager: FragmentManager,bean:CommonConfirmBean):CommonConfirmDialogFragment{
            val create = create()
            val bundle = Bundle()
            bundle.putSerializable("data", bean)
            create.arguments=bundle
            create.show(fragmentManager, "CommonDialogFragment")
            return create
        }
    }


    private var bean:CommonConfirmBean?=null

    var confirmCallback: (() -> Unit)? = null

    var cancelCallback: (() -> Unit)? = null

    var dismissCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_dialog_common_confirm
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Outside touches never cancel this dialog; the bean's isCancelable, applied below,
        // decides whether it can be cancelled in other ways such as the back key.
        if (dialog != null){
            dialog!!.setCanceledOnTouchOutside(false)
        }

        // A missing or differently typed argument falls back to a default CommonConfirmBean, so
        // bean is non-null from here on.
        bean=if (arguments?.getSerializable("data") is CommonConfirmBean) {
            arguments?.getSerializable("data") as CommonConfirmBean
        } else {
            null
        } ?: CommonConfirmBean()
        isCancelable = bean?.isCancelable ?: true
        bindKeyListener()
        bindBean()
    }

    private fun bindKeyListener() {
        (getCachedView(R.id.rll_cancel) as RoundLinearLayout).setOnClickListener(this)
        (getCachedView(R.id.rll_confirm) as RoundLinearLayout).setOnClickListener(this)
    }

    private fun bindBean() {
        bean?.let {
            (getCachedView(R.id.tv_title) as TextView).text=it.title
            // The subtitle view is made visible only when the bean supplies a subtitle; otherwise
            // it keeps its state from the layout.
            if (it.subtitle!=null){
                (getCachedView(R.id.tv_subtitle) as FontWeightTextView).let { subtitle ->
                    ViewUtils.show(subtitle)
                    subtitle.text=it.subtitle
                }
            }
            // Null cancel or confirm texts keep the layout's own labels.
            if (it.cancelText!=null){
                (getCachedView(R.id.tv_cancel) as FontWeightTextView).text=it.cancelText
            }
            if (it.confirmText!=null){
                (getCachedView(R.id.tv_confirm) as FontWeightTextView).text=it.confirmText
            }

        }
    }

    /**
     * Leaves 48dp in total beside the centered dialog; for example, if dpToPx(48F) is 144px, a
     * 1080px-wide screen gives a 936px dialog.
     */
    override fun getDialogWidth(): Int {
        return DensityUtils.getScreenWidth(context) - ViewUtil.dpToPx(48F)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getThemeResId(): Int {
        return R.style.dialog_center_anim
    }

    /**
     * Dismissal comes first, so each callback runs while the dialog is already closing;
     * dismissCallback follows on its own through onDismiss.
     */
    override fun onClick(view: View) {
        when(view.id){
            R.id.rll_confirm->{
                dismissAllowingStateLoss()
                confirmCallback?.invoke()
            }
            R.id.rll_cancel->{
                dismissAllowingStateLoss()
                cancelCallback?.invoke()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    /**
     * Filled lazily by getCachedView, keyed by view id.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Returns null before the view exists; only views that were found are cached.
     */
    override fun getCachedView(viewId: Int): View? {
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
     * Emptying the cache here stops views from a destroyed hierarchy from being reused.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

}
