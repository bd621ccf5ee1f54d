/*
 * Pairs a name and a string value with an optional habit setting bean.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class HabitCardItem : Serializable {
    var value: String? = null
    var name: String? = null
    var userHabitSettingBean: UserHabitSettingBean? = null
}
