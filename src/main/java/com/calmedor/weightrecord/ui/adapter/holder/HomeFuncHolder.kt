/*
 * Builds the home screen's horizontal row of feature shortcuts inside a ViewHolder. Construction
 * creates the list adapter and may show a one-time guide popup; observeUserConfig then fills the
 * row with a fixed default list through setFuncData. setFuncData replaces the adapter data and
 * rebuilds the item spacing from the new item count. Tapping an item opens its deep link and, when
 * it carries a mark, clears the red label.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AIRecommendBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil as DensityUtils
import com.calmedor.weightrecord.db.GuideRecordHelper
import com.calmedor.weightrecord.ext.loadImage as setImageUrl
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker as ClickReporter
import com.calmedor.weightrecord.ui.dialog.GuidePopup
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.HItemDecoration
import com.calmedor.weightrecord.ui.widget.redhot.AppRedLabelView
import com.calmedor.weightrecord.util.DeepLinkUtils
import com.calmedor.weightrecord.util.SpUtils as PreferenceUtils

/**
 * 首页功能区 ViewHolder
 */
class HomeFuncHolder(view: View) : HomeBaseViewHolder(view) {

    private val context: Context = view.context
    private var adapter: BaseQuickAdapter<AIRecommendBean, BaseViewHolder>?=null

    private val recyclerView: RecyclerView = view.findViewById(R.id.rv_home_func)

    /**
     * The adapter must be attached before the popup anchors to recyclerView.
     */
    init {
        initAdapter()
        showTipsIfNeeded()
    }

    private fun createDefaultFuncs(): MutableList<AIRecommendBean> = arrayListOf<AIRecommendBean>().apply {
        add(AIRecommendBean().apply { title = "食谱广场"; commonUrl = "weightnote://recipesquare" })
        add(AIRecommendBean().apply { title = "轻断食"; commonUrl = "weightnote://fasting" })
        add(AIRecommendBean().apply { title = "查热量"; commonUrl = "weightnote://aiSearch?type=1" })
        add(AIRecommendBean().apply { title = "小组件"; commonUrl = "weightnote://widgetguide" })
        add(AIRecommendBean().apply { title = "阶段目标"; commonUrl = "weightnote://progress" })
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<AIRecommendBean, BaseViewHolder>(
            R.layout.item_home_weight_week_func
        ) {
            override fun convert(holder: BaseViewHolder, item: AIRecommendBean) {
                val iv = holder.getView<ImageView>(R.id.iv_home_func)
                if (item.icon.isNullOrEmpty()) {
                    // Resource 0 clears any icon left in a recycled row when this item has none.
                    iv.setImageResource(0)
                } else {
                    iv.setImageUrl(item.icon)
                }

                holder.setText(R.id.tv_home_func, item.title)

                // With this adapter's setGone, the label is shown only when mark is non-empty and
                // hidden otherwise.
                holder.setGone(R.id.red_label, !item.mark.isNullOrEmpty())

                val labelView = holder.getView<AppRedLabelView>(R.id.red_label)
                // Text and style are set only when getHomeFuncMarkType resolves a type; a null
                // type leaves the label as last bound.
                item.getHomeFuncMarkType()?.let { type ->
                    labelView.setLabel(item.mark!!)
                    labelView.setRedHotType(type)
                }
            }
        }.also { ad ->
            ad.setOnItemClickListener { _, view, position ->
                if (ClickUtils.isFastDoubleClick(view.id)) return@setOnItemClickListener
                // getItem can return null for a stale position, and the click is then ignored.
                ad.getItem(position)?.let { item ->
                    ClickReporter.reportClick(null, view.javaClass.simpleName, item.title ?: "")
                    DeepLinkUtils.openRecommendLink(context, item)
                    // Only marked items clear their label and are rebound, so the row redraws
                    // without the mark.
                    if (item.getHomeFuncMarkType() != null) {
                        view.findViewById<AppRedLabelView>(R.id.red_label)?.markRead()
                        ad.notifyItemChanged(position)
                    }
                }
            }
        }

        recyclerView.adapter = adapter
    }

    private fun updateItemDecoration(count: Int) {
        // All existing decorations are removed first so repeated calls do not stack spacing.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }

        // More than five items get a fixed 8dp gap. Five or fewer are spread across the screen:
        // 32dp plus 60dp per item is taken from the screen width and the rest is split across the
        // count − 1 gaps. For example, 5 items need 332dp, about 996px at density 3, so a 1080px
        // screen gives (1080 − 996) / 4 = 21px. A count of 0 or 1 divides by 1.
        if (count > 5) {
            var padding = DensityUtils.dpToPx(8f)
            recyclerView.addItemDecoration(HItemDecoration(padding))
        } else {
            val v = DensityUtils.dpToPx(32f+count * 60)
            val margin = (DensityUtils.getScreenWidth() - v) / (count - 1).coerceAtLeast(1)
            recyclerView.addItemDecoration(HItemDecoration(margin))
        }
    }

    private fun showTipsIfNeeded() {
        // The guide shows only while this preference flag is true and the guide record has no
        // entry for this key.
        if (!PreferenceUtils.getBoolean("KEY_HOME_APP_FUNC_TIPS", false)) return
        if (GuideRecordHelper.hasShown("key_home_app_func")) return
        GuidePopup(
            context, 1055
        ).showAtAnchor(recyclerView, 0f)
    }

    /**
     * The online config carries no home function list (AppOnlineConfigResponse has none and the
     * server sends none), so the row shows the default functions.
     */
    fun observeUserConfig() {
        setFuncData(createDefaultFuncs())
    }

    fun setFuncData(data: List<AIRecommendBean>) {
        adapter?.let { ad ->
            ad.setNewData(data)
            // Spacing depends on the item count after the replacement, so it is computed after
            // setNewData.
            updateItemDecoration(ad.itemCount)
        } }
}
