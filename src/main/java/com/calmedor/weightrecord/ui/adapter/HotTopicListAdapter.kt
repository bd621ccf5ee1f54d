/*
 * Binds topic list rows with a #-prefixed name, an optional badge and an optional description.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.mvvm.logic.model.TopicBean

class HotTopicListAdapter : BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.item_hot_topic_list) {

    override fun convert(helper: BaseViewHolder, item: TopicBean?) {
        helper.setText(R.id.tv_topic_name, "#${item!!.name}")
                .setText(R.id.tv_badge, item.badge)
                .setGone(R.id.rl_badge, item.badge!=null)
                .setGone(R.id.tv_topic_describe, !item.subtitle.isNullOrEmpty())
                .setText(R.id.tv_topic_describe, "${item.subtitle}")
    }
}
