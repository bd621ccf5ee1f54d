/*
 * Binds hot topic cards at a fixed width and caps the name's width to leave room for a badge. A
 * tap on a card opens the topic detail screen.
 */
package com.calmedor.weightrecord.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.mvvm.logic.model.TopicBean
import com.calmedor.weightrecord.ui.tag.TopicDetailActivity

class HotTopicAdapter : BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.item_hot_topic) {

    /**
     * Computed once as the screen width minus 72dp, halved, so two cards fit per row.
     */
    val itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(72f)) / 2

    override fun convert(helper: BaseViewHolder, item: TopicBean) {
        val cslItem = helper.getView<ConstraintLayout>(R.id.item_topic)

        val cslParams = cslItem.layoutParams
        cslParams.width = itemWidth
        cslItem.layoutParams = cslParams

        val tv = helper.getView<TextView>(R.id.tv_topic_name)

        // Badges longer than one character reserve 33dp, and single-character ones reserve 23dp.
        tv.maxWidth = if (item.badge.isNullOrEmpty()){
            itemWidth
        }else{
            itemWidth -   if (item.badge!!.length>1) DensityUtil.dpToPx(33f) else DensityUtil.dpToPx(23f)
        }


        // The listener is set again on every bind so it captures the current item.
        helper.getView<ConstraintLayout>(R.id.item_topic).setOnClickListener {
            openTopicDetail(this,item, it)
        }

        helper.setText(R.id.tv_topic_name, "#${item.name}")
                .setText(R.id.tv_topic_describe, "${item.subtitle}")
                .setText(R.id.tv_badge, item.badge)
                .setGone(R.id.rl_badge, !item.badge.isNullOrEmpty())
    }

    private fun openTopicDetail(
            adapter: HotTopicAdapter,
            topic: TopicBean,
            view: View
    ) {
        // Requires a non-null topic name.
        TopicDetailActivity.start(adapter.mContext, topic.name!!)
    }
}
