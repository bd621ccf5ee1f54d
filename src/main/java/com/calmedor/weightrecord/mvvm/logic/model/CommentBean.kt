/*
 * Holds one comment as a Serializable bean whose fields all default to null: the commenter, an
 * optional replied-to user, the danmu it belongs to and any image strings.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class CommentBean: Serializable {
    var id: Int? = null
    var danmuId: Long? = null
    var userId: Int? = null
    var text: String? = null
    var replyText: String? = null
    var danmuText: String? = null
    var createTime: Int? = null
    var userName: String? = null
    var avatar: String? = null
    var replyUserId: Int? = null
    var replyUserName: String? = null
    /**
     * Null and an empty list are different states here, so callers must check for both.
     */
    var images: MutableList<String>? = null
    var anonymous: Int? = null
    var postUserAvatar: String? = null
    var danmuUserId: Int? = null
    var postUserName: String? = null
}
