/*
 * Maps event type strings to enum constants and sorts them into step-like, message and card
 * events.
 */
package com.calmedor.weightrecord.common.bean

/** AI事件枚举类 */
enum class AIEventEnum(
        /** 事件的具体类型 */
        val type: String,
        /** 事件的具体文字描述 */
        val tips: String
    ) {

    /** 步骤信息 */
    EVENT_STEP("step", "步骤信息"),

    /** 普通信息 */
    EVENT_MSG("msg", "信息正文"),

    /** 卡片对象 */
    EVENT_CARD("card", "卡片对象"),

    /** 相关问题 */
    EVENT_QUESTION("question", "相关问题"),

    /** 相关推荐 */
    EVENT_RECOMMEND("commodity", "相关推荐"),

    /** 结果来源 */
    EVENT_STATEMENT("statement", "结果来源"),

    /** 结束事件 */
    EVENT_DONE("done", "结束事件");

    companion object {

        /** 通过类型获取到事件的枚举类 */
        fun fromType(type: String?): AIEventEnum {
            // Scans all seven constants in order. A null or unknown type matches none of them, so
            // the lookup falls back to EVENT_MSG; for example, fromType("unknown") returns
            // EVENT_MSG.
            for (eventEnum in values()) {
                if (eventEnum.type == type) {
                    return eventEnum
                }
            }
            return EVENT_MSG
        }

        /** 是否是步骤事件 */
        fun isProcessEvent(type: String?): Boolean {
            // Step, question, recommendation and statement events count as process events; msg,
            // card and done events do not.
            return type != null && (type == EVENT_STEP.type || type == EVENT_QUESTION.type || type == EVENT_RECOMMEND.type || type == EVENT_STATEMENT.type)
        }

        /** 是否是文字消息事件 */
        fun isMessageEvent(type: String?): Boolean{
            return type != null && type == EVENT_MSG.type
        }

        /** 是否是卡片对象事件 */
        fun isCardEvent(type: String?): Boolean{
            return type != null && type == EVENT_CARD.type
        }

    }

}
