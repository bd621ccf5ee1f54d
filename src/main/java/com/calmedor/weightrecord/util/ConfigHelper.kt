package com.calmedor.weightrecord.util

/**
 * Flags of the app's own configuration that screens hand to each other: emojiChanged is set when
 * the user changes the emoji set in use, for the home emoji to reload.
 */
class ConfigHelper private constructor() {

    @Volatile
    private var emojiChanged = false

    fun setEmojiChanged(changed: Boolean) {
        emojiChanged = changed
    }

    fun isEmojiChanged(): Boolean = emojiChanged

    companion object {
        private val instance = ConfigHelper()

        @JvmStatic
        fun getInstance(): ConfigHelper = instance
    }
}
