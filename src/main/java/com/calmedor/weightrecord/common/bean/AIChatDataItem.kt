/*
 * Serializable chat message entry whose type value also serves as its list item type, so a
 * multi-type adapter can choose a layout per message. The other fields carry reply text, steps,
 * questions, recommendations and image size.
 */
package com.calmedor.weightrecord.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class AIChatDataItem() : MultiItemEntity, Serializable {

    companion object {
        /**
         * 发送文本内容
         */
        const val TYPE_SEND_TEXT = 1

        /**
         * 返回最终Markdown结果
         */
        const val TYPE_REPLY_MARKDOWN = 2

        /**
         * 发送图片
         * */
        const val TYPE_SEND_IMAGE = 3
    }

    /**
     * 消息类型
     * */
    var type = TYPE_SEND_TEXT

    /**
     * 是否有图片内容返回
     */
    var isPicReply = false

    /**
     * 输出信息
     */
    var text: String? = null

    /**
     * 输出信息来源
     */
    var source: String? = null

    /**
     * 卡片ID
     */
    var cardIds: MutableList<String>? = null

    /**
     * 相关问题
     */
    var questions: MutableList<String>? = null

    /**
     * 输出最终完整信息
     */
    var allText: String? = null

    /**
     * 步骤信息
     */
    var steps: MutableList<String>? = null

    /**
     * 相关推荐
     */
    var recommends: MutableList<AIRecommendBean>? = null

    /**
     * 返回的图片信息的尺寸（宽度，高度）
     */
    var showImageSize: Pair<Int, Int>? = null

    /**
     * 动画等待
     */
    var animLoading = true

    /**
     * Returns type unchanged, so type should hold one of the TYPE_ constants; a new item defaults
     * to TYPE_SEND_TEXT.
     */
    override fun getItemType(): Int {
        return type
    }
}
