/*
 * Holds one process-wide list of Fat entries. setFatList fills it, getFatList hands out the held
 * list itself rather than a copy, and clear resets it to null.
 */
package com.calmedor.weightrecord.ui.sign

import com.calmedor.weightrecord.common.bean.Fat
import kotlin.LazyThreadSafetyMode

class BodyFatManager private constructor() {
    private var fatList: ArrayList<Fat>? = null
    companion object {
        private val lazyInstance: BodyFatManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BodyFatManager() }

        @JvmStatic
        fun getInstance(): BodyFatManager = lazyInstance
    }

    fun clear() {
        fatList?.clear()
        fatList = null
    }

    fun getFatList(): ArrayList<Fat>? {
        return fatList
    }

    fun setFatList(fats: ArrayList<Fat>) {
        // Copying first keeps the data when the caller passes back the list from getFatList, which
        // the clear below would otherwise empty.
        val snapshot = ArrayList(fats)
        if (fatList == null) {
            fatList = ArrayList()
        } else {
            fatList?.clear()
        }

        fatList?.addAll(snapshot)
    }
}
