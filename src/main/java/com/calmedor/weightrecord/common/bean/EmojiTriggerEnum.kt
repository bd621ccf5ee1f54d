/*
 * Lists the emoji trigger events, each with a string code and a description. Methods sort entries
 * into operation events and record events.
 */
package com.calmedor.weightrecord.common.bean

/**
 * 表情触发事件枚举
 */
enum class EmojiTriggerEnum(
    val event: String,
    val desc: String
) {
    TYPE_COLD_START("cold_start", "冷启动"),
    TYPE_WARM_START("warm_start", "热启动"),
    TYPE_COMP_SIGN("comp_sign", "完成页打卡"),
    TYPE_AI_SIGN("ai_sign", "AI打卡"),
    TYPE_CLICK("click", "点击宠物"),
    TYPE_SLIP_WEIGHT("slip_weight", "滑动体重条区域"),
    TYPE_SYSTEM_CONFIG("system_config", "系统配置");

    /**
     * 是否为操作事件
     */
    fun isAction(): Boolean = this == TYPE_SLIP_WEIGHT

    /**
     * True only for the two sign-in events, TYPE_COMP_SIGN and TYPE_AI_SIGN.
     */
    fun isRecord(): Boolean = this == TYPE_COMP_SIGN || this == TYPE_AI_SIGN


    /**
     * isRecordEvent finds the entry whose event code matches the string. A null or unknown code
     * returns false, and "ai_sign" returns true.
     */
    companion object {
        /**
         * 是否为记录事件
         */
        fun isRecordEvent(event: String?): Boolean =
            event?.let { entries.find { type -> type.event == event }?.isRecord() } ?: false
    }
}
