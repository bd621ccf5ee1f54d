/*
 * Serializable topic with a name, badge, subtitle and counts. existLabel defaults to true and
 * isTop defaults to 0.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class TopicBean : MultiItemEntity, Serializable {
    var name: String? = null
    var badge: String? = null
    var subtitle: String? = null
    var existLabel: Boolean = true
    var userTimes: Int? = null
    var postTimes: Int? = null
    var isTop: Int = 0

    /**
     * Every topic reports item type 2 to multi-type adapters.
     */
    override fun getItemType(): Int {
        return 2
    }
}
