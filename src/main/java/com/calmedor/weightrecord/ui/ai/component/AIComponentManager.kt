/*
 * Keeps one process-wide record of which card view is current, plus a map of diet cards keyed by
 * cardId. Many methods are aliases over these same two pieces of state. For example, setOwner,
 * setActiveCard and setCurrent all change the same id, and isReady turns false after any of the
 * clear aliases.
 */
package com.calmedor.weightrecord.ui.ai.component

import com.calmedor.weightrecord.common.bean.RecognitionDietCard

/**
 * AI 对话卡片的协调者
 *
 * 记录当前正在编辑的卡片（以卡片 View 的 id 区分），编辑页返回的事件只由该卡片处理；
 * 同时按 cardId 缓存流式回答里的饮食卡片，供渲染时查找。
 */
class AIComponentManager private constructor() {

    /** 当前卡片的 View id，null 表示没有 */
    private var currentId: Int? = null

    /** 上一次由卡片写入的打卡时间（秒） */
    private var startTime = 0

    /** 流式回答中的饮食卡片，按 cardId */
    private val dietCards = HashMap<String, RecognitionDietCard>()

    /** 标记（或取消标记）当前卡片 */
    fun setCurrent(id: Int, current: Boolean) {
        if (current) {
            currentId = id
        } else if (currentId == id) {
            // This clears only when unmarking the current id. With current 7, setCurrent(3, false)
            // leaves 7 in place.
            currentId = null
        }
    }

    fun isCurrent(id: Int): Boolean = currentId == id

    fun clearCurrent() {
        currentId = null
    }

    fun setOwner(id: Int, owner: Boolean) = setCurrent(id, owner)

    fun isOwner(id: Int): Boolean = isCurrent(id)

    fun setActiveCard(id: Int, active: Boolean) = setCurrent(id, active)

    fun isActiveCard(id: Int): Boolean = isCurrent(id)

    fun clearActiveCard() = clearCurrent()

    fun clearView() = clearCurrent()

    fun resetState() = clearCurrent()

    /** 有卡片在等待编辑结果时为 true */
    fun isReady(): Boolean = currentId != null

    fun getStartTime(): Int = startTime

    fun setStartTime(time: Int) {
        startTime = time
    }

    fun putCard(cardId: String, card: RecognitionDietCard) {
        // A repeated cardId replaces the earlier card, and no method here removes entries.
        dietCards[cardId] = card
    }

    fun cacheCard(cardId: String, card: RecognitionDietCard) = putCard(cardId, card)

    fun getDietCard(cardId: String): RecognitionDietCard? = dietCards[cardId]

    fun findCard(cardId: String): RecognitionDietCard? = getDietCard(cardId)

    companion object {

        // Built on first access. lazy uses its default synchronized mode, so one instance is made.
        private val manager by lazy { AIComponentManager() }

        @JvmStatic
        fun getInstance(): AIComponentManager = manager

        /** 当前对话的协调者（即单例） */
        @JvmStatic
        fun getCurrentComponent(): AIComponentManager = manager

        @get:JvmName("sharedInstance")
        val instance: AIComponentManager
            get() = manager

        // Returns the companion object itself, not the manager.
        val shared: Companion
            get() = this
    }
}
