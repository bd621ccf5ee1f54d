/*
 * Shows the membership privilege grid. It builds one VipPrivilegeBean per entry of a string
 * resource array, pairs each with a description and a fixed icon by index, and hands the list to a
 * BaseQuickAdapter attached to the rv_view RecyclerView. Construction inflates the layout, wires
 * the "all" row click, creates the adapter and only then loads data, because the setup steps need
 * the inflated views and loadFunctions needs the adapter. A tap on an item opens
 * VipPrivilegeActivity with a page index mapped from its position, and the "all" row opens it with
 * no index.
 */
package com.calmedor.weightrecord.ui.widget.vip

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.VipPrivilegeBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.persional.vip.VipPrivilegeActivity

/**
 * 描述：会员页面
 */
class VipFunctionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewCache = mutableMapOf<Int, View?>()

    var clickListener: ((String) -> Unit)? = null

    private var adapter: BaseQuickAdapter<VipPrivilegeBean, BaseViewHolder>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_vip_function, this, true)
        initClickListener()
        initAdapter()
        loadFunctions()
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<VipPrivilegeBean, BaseViewHolder>(R.layout.item_vip_function) {
            override fun convert(helper: BaseViewHolder, item: VipPrivilegeBean) {
                // A null icon falls back to resource id 0, and the visibility of the iv_tag badge
                // is driven by hasAI through setGone.
                helper.setImageResource(R.id.iv_vip_func, item.icon ?: 0)
                    .setText(R.id.tv_vip_fun_name, item.name)
                    .setText(R.id.tv_vip_func_desc, item.desc)
                    .setGone(R.id.iv_tag, item.hasAI)
            }
        }

        // A tap is dropped when ClickUtils.isFastClick reports a repeat for the tapped view's id.
        // Otherwise, only while the account config's isNewVipCenterFunc flag is set, the position
        // is translated to a page index and the activity is opened. With the flag unset, the tap
        // has no effect.
        adapter?.setOnItemClickListener itemClick@{ adapter, view, position ->
            if (ClickUtils.isFastClick(view!!.id)) {
                return@itemClick
            }
            if (UserAccountManager.getInstance().getConfig().isNewVipCenterFunc) {
                // map list position to the privilege page index
                val type = when (position) {
                    0 -> 0
                    1 -> 3
                    2 -> 5
                    3 -> 2
                    5 -> 4
                    6 -> 11
                    7 -> 7
                    8 -> 13
                    else -> 1
                }
                VipPrivilegeActivity.into(context, type)
                return@itemClick
            }

        }
        (getViewById(R.id.rv_view) as RecyclerView).adapter = adapter
    }

    private fun initClickListener() {
        (getViewById(R.id.ll_vip_fun_all) as LinearLayout).setOnClickListener {
            if (ClickUtils.isFastClick(it.id)) {
                return@setOnClickListener
            }
            VipPrivilegeActivity.into(context)
        }
    }

    /**
     * vip_function_desc must have at least as many entries as vip_function, and vip_function must
     * have at most ten entries to match the icons array, or indexing throws.
     */
    @SuppressLint("SetTextI18n")
    fun loadFunctions() {
        val list = mutableListOf<VipPrivilegeBean>()
        val functions =
            context.applicationContext.resources.getStringArray(R.array.vip_function)
        val funcDescs =
            context.applicationContext.resources.getStringArray(R.array.vip_function_desc)
        val icons = arrayOf(
            R.drawable.ic_vip_func_recognition,
            R.drawable.ic_vip_func_eating,
            R.drawable.ic_vip_func_fasting,
            R.drawable.ic_vip_func_trend,
            R.drawable.ic_vip_func_emoji,
            R.drawable.ic_vip_func_ai,
            R.drawable.ic_vip_func_ad,
            R.drawable.ic_vip_func_plan,
            R.drawable.ic_vip_func_weight,
            R.drawable.ic_vip_func_more
        )

        functions.forEachIndexed { index, str ->
            val function = VipPrivilegeBean()
            function.name = str
            function.desc = funcDescs[index]
            function.icon = icons[index]
            // hasAI is set when the name contains any of the four listed substrings, and every
            // other item keeps the bean's default.
            if (str.contains("拍照识图")
                || str.contains("趋势分析")
                || str.contains("减肥鼓励师")
                || str.contains("智能营养师")
            ) {
                function.hasAI = true
            }
            list.add(function)
        }
        // Replaces the adapter's whole list, so calling this again rebuilds the list rather than
        // adding to it. If the adapter has not been created yet, nothing is set.
        adapter.apply {
            this?.setNewData(list)
        }
    }

    /**
     * Shows or hides the row that opens the privilege activity without an index.
     */
    fun setVipCenter(isVipCenter: Boolean) {
        if (isVipCenter) {
            ViewUtils.visible(getViewById(R.id.ll_vip_fun_all) as LinearLayout)
        } else {
            ViewUtils.gone(getViewById(R.id.ll_vip_fun_all) as LinearLayout)
        }
    }


    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Uses the same caching rule as the other views: only found views are stored.
     */
    fun getViewById(id: Int): View? {
        return if (viewCache.containsKey(id)) {
            viewCache[id]
        } else {
            val view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }
}
