/*
 * Lists share functions through a BaseQuickAdapter whose rows use item_share_medal and show each
 * ShareFunc's title and icon. The list starts with ShareFunc.defaultFuncs, and refreshFuncs swaps
 * it for allFuncs. Tapping a row reports that item's type, converted to Int, to
 * onShareFuncListener.
 */
package com.calmedor.weightrecord.ui.share.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.ShareFunc
import com.calmedor.weightrecord.databinding.LayoutShareFuncBinding

class ShareFuncNewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutShareFuncBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Receives the tapped item's type after toInt(); it is not called when the item or its type is
     * null.
     */
    var onShareFuncListener: ((type: Int) -> Unit)? = null

    private var adapter: BaseQuickAdapter<ShareFunc, BaseViewHolder>? = null
    init {
        initAdapter()
        loadDefaultFuncs()
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<ShareFunc, BaseViewHolder>(R.layout.item_share_medal) {
            override fun convert(helper: BaseViewHolder, item: ShareFunc) {
                helper.setText(R.id.tv_share_func, item.title)
                        .setImageResource(R.id.iv_share_func, item.icon ?: 0)
            }
        }
        // The adapter has to exist before the click listener and setAdapter, which is why
        // initAdapter runs before loadDefaultFuncs in init.
        adapter!!.setOnItemClickListener { adapter, view, position -> onItemClicked(adapter, view, position) }
        binding.shareList.setAdapter(adapter)
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is looked up through the field adapter, not the lambda's parameter; both refer
        // to the same instance here.
        this.adapter?.getItem(position)?.type?.let {
            onShareFuncListener?.invoke(it.toInt())
        }
    }

    private fun loadDefaultFuncs() {
        val funcs = ShareFunc.defaultFuncs(context)
        // setNewData replaces the whole list rather than appending to it.
        adapter?.setNewData(funcs)
    }

    /**
     * Replaces whatever list is showing with the full set; callers decide when this happens.
     */
    fun refreshFuncs() {
       val funcs = ShareFunc.allFuncs(context)
       adapter?.setNewData(funcs)
    }
}
