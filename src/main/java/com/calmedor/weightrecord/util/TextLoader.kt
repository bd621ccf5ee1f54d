package com.calmedor.weightrecord.util

import com.calmedor.weightrecord.MainApplication

/**
 * Reads a text asset of the app (e.g. a JSON table); "" when it is missing or unreadable.
 */
object TextLoader {

    @JvmStatic
    fun readText(name: String): String {
        if (name.isEmpty()) return ""
        return try {
            MainApplication.mContext.assets.open(name).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
            ""
        }
    }
}
