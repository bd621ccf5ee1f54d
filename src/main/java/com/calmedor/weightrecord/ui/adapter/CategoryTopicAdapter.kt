/*
 * Binds topic rows in one of two layouts, topic or label, chosen for the whole list through
 * setItemViewType rather than per item. Topic rows show the name, an optional badge and a
 * subtitle; label rows show the name and an add-new marker.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.mvvm.logic.model.TopicBean

class CategoryTopicAdapter(list: MutableList<TopicBean>) : BaseMultiItemQuickAdapter<TopicBean, BaseViewHolder>(list) {

    companion object {
        const val TYPE_TOPIC = 1
        const val TYPE_LABEL = 2
    }

    init {
        addItemType(TYPE_TOPIC, R.layout.item_category_topic_list)
        addItemType(TYPE_LABEL, R.layout.item_category_label_list)
    }

    /**
     * Defaults to the label layout until setItemViewType is called.
     */
    private var itemViewType: Int = TYPE_LABEL

    override fun convert(helper: BaseViewHolder, item: TopicBean?) {
        item?.let { itemBean ->
            if (helper.itemViewType == TYPE_TOPIC) {
                // The badge and subtitle views show only when a value is present, because a true
                // flag in setGone means visible; a null name renders as a bare '#'.
                helper.setText(R.id.tv_topic_name, "#" + (itemBean.name ?: ""))
                        .setText(R.id.tv_badge, itemBean.badge)
                        .setGone(R.id.rl_badge, itemBean.badge != null)
                        .setGone(R.id.tv_topic_describe, !itemBean.subtitle.isNullOrEmpty())
                        .setText(R.id.tv_topic_describe, itemBean.subtitle.toString())
            } else {
                // The add-new marker shows only for labels that do not exist yet.
                helper.setText(R.id.tv_topic_name, "#" + (itemBean.name ?: ""))
                        .setGone(R.id.tv_add_new, !itemBean.existLabel)
            }
        }
    }


    /**
     * Every position reports the same type, overriding the per-item type of the multi-item base.
     */
    override fun getItemViewType(position: Int): Int {
        return itemViewType
    }

    fun setItemViewType(itemViewType: Int) {
        this.itemViewType = itemViewType
    }
}
