package com.calmedor.weightrecord.util

/**
 * The reminder the main screen shows once when it opens next (after a VIP purchase from the
 * onboarding scenes): 0 none, 1 the set-reminder prompt. Taking it clears it.
 */
class ReminderManager private constructor() {

    companion object {
        const val REMIND_NONE = 0
        const val REMIND_SET_ALERT = 1

        private val sInstance by lazy { ReminderManager() }

        @JvmStatic
        fun getInstance(): ReminderManager = sInstance
    }

    private var remindType = REMIND_NONE

    fun setRemindType(type: Int) {
        remindType = type
    }

    fun getRemindType(): Int = remindType

    /** The pending reminder, cleared so it shows once. */
    fun takeRemindType(): Int {
        val type = remindType
        remindType = REMIND_NONE
        return type
    }
}
