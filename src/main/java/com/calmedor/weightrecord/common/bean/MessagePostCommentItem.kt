/*
 * Serializable entry that derives its view type from the comment it holds: assigning comment
 * recomputes type, while setType overrides it until the next assignment.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class MessagePostCommentItem : Serializable {

    object PostCommentItemType{
        const val TYPE_COMMENT = 1
        const val TYPE_REPLY = 2
        const val TYPE_FROM_MESSAGE_5 = 3
        const val TYPE_FROM_MESSAGE_1 = 4
        const val TYPE_FROM_MESSAGE_6 = 5
    }

    private var type :Int = PostCommentItemType.TYPE_COMMENT

    fun getItemType():Int{
        return type
    }

    fun getType():Int{
        return type
    }

    fun setType(type:Int){
        this.type = type
    }

    var comment:DanmuMessageResponse? = null
        set(value){
            field = value
            updateItemType()
        }

    var postBase:String? = null


    /**
     * Checks messageType 1, 6 and 5 before replyUserId, so such a message is never classed as a
     * reply; for example, messageType 5 with replyUserId 9 gives TYPE_FROM_MESSAGE_5.
     */
    private fun updateItemType() {

        type = when {
            comment?.messageType == 1 -> {
                PostCommentItemType.TYPE_FROM_MESSAGE_1
            }
            comment?.messageType == 6 -> {
                PostCommentItemType.TYPE_FROM_MESSAGE_6
            }
            comment?.messageType == 5 -> {
                PostCommentItemType.TYPE_FROM_MESSAGE_5
            }
            // A null comment, or a null or non-positive replyUserId, falls through to
            // TYPE_COMMENT.
            comment?.replyUserId != null && (comment?.replyUserId ?: 0) > 0 ->
            {
                PostCommentItemType.TYPE_REPLY
            }else -> {
                PostCommentItemType.TYPE_COMMENT
            }

        }
    }
}
