/*
 * Pairs a topic with its list of posts, and both can be null.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class TopicBBsBean : Serializable {
    var topic: TopicBean? = null
    var list: List<BBsHomeBean>? = null
}
