package com.calmedor.weightrecord.common.bean

import java.io.Serializable

/**
 * 类的介绍：结束时的数据
 */
class AISignFinishData() : Serializable {

    /** cardJson */
    var cardJson: String? = null

    /** CardData */
    var cardData: RecognitionDietCard? = null

    /** 需要拼接的问题内容 */
    var question: String? = null

    /**
     * 是否直接传入AIComment
     * */
    var requestAIComment = true

    /** AI 点评  */
    var aiComment: String? = null

    /** 相关问题 */
    var questions: MutableList<String>? = null

    /** 推荐信息 */
    var recommends: MutableList<AIRecommendBean>? = null

    /** 会话ID */
    var sessionId: String? = null

}
