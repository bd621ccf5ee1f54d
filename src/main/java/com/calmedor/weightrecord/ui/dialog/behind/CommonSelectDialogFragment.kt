/*
 * Shows a dialog with a wheel picker whose items, start position, title and button text come from
 * a CommonSelectBean. show passes the bean through the arguments. initData reads it, wires the
 * close icon and the bottom button, and binds the picker. The bottom button reports the picker's
 * current index through selectCallback before dismissing, while the close icon dismisses and then
 * calls confirmCallback. Views are fetched through a cache that onDestroyView empties.
 */
package com.calmedor.weightrecord.ui.dialog.behind

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.CommonSelectBean
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker
import com.calmedor.weightrecord.ui.widget.AppButtonView

/**
 * 主要用于滚轮选择
 */
class CommonSelectDialogFragment : BaseDialogFragmentNew(), View.OnClickListener{

    companion object{

        fun create():CommonSelectDialogFragment{
            return CommonSelectDialogFragment()
        }

        fun show(fragmentManager: FragmentManager,bean:CommonSelectBean):CommonSelectDialogFragment{
            val create = create()
            val bundle = Bundle()
            bundle.putSerializable("data", bean)
            create.arguments=bundle
            create.show(fragmentManager, "CommonDialogFragment")
            return create
        }
    }


    private var bean:CommonSelectBean?=null

    /**
     * Runs only after the close icon dismisses the dialog; the bottom button never calls it.
     */
    var confirmCallback: (() -> Unit)? = null

    /**
     * Receives the index the wheel rests on when the bottom button is tapped.
     */
    var selectCallback: ((Int)->Unit)? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Outside touches do not close the picker.
        if (dialog != null){
            dialog!!.setCanceledOnTouchOutside(false)
        }

        // Falls back to a default CommonSelectBean, so bean is non-null below.
        bean=if (arguments?.getSerializable("data") is CommonSelectBean) {
            arguments?.getSerializable("data") as CommonSelectBean
        } else {
            null
        } ?: CommonSelectBean()

        bindKeyListener()
        bindBean()
    }

    private fun bindBean() {
        // The list is given to the picker before the position is set, so bean.position indexes the
        // new list.
        bean?.let {bean-> 
            (getCachedView(R.id.tv_title) as TextView).text=bean.title
            bean.confirmText?.let {
                (getCachedView(R.id.bottom_view) as AppButtonView).setButtonText(it)
            }
            (getCachedView(R.id.wheel_picker) as WheelPicker).setData(bean.list)
            (getCachedView(R.id.wheel_picker) as WheelPicker).setSelectedItemPosition(bean.position,false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dialog_common_select
    }

    private fun bindKeyListener() {
        (getCachedView(R.id.iv_dismiss) as ImageView).setOnClickListener(this)
        (getCachedView(R.id.bottom_view) as AppButtonView).setBottomClickListener {
            // The index is read at tap time, so it reflects where the wheel stopped, and the
            // callback runs before the dialog is dismissed.
            selectCallback?.invoke((getCachedView(R.id.wheel_picker) as WheelPicker).getCurrentItemPosition())
            dismissAllowingStateLoss()
        }
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.iv_dismiss->{
                dismissAllowingStateLoss()
                confirmCallback?.invoke()
            }
        }
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * On a cache miss the lookup goes to the fragment's view; a view that is not found is not
     * stored, so it can still be found once the view exists.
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
