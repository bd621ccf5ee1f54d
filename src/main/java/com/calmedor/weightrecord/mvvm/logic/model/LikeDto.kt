/*
 * Serializable like payload whose type defaults to 0 (article/community), while state and position
 * start as null.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class LikeDto: Serializable {
    /**
     * 类型
     * 0，文章/社区
     * 1，评论
     * 2，回复
     */
    var type: Int? = 0
    var state: Int? = null
    var position: Int? = null
}
