/*
 * Habit values read from JSON, where properties map to differently named keys, such as statusName
 * from level and sceneName from scene_type.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class RecognitionHabitValue:Serializable {
    @JSONField(name = "water_ml")
    var waterValue: Int? = null

    @JSONField(name = "level")
    var statusName: String? = null

    @JSONField(name = "count")
    var count: Int? = null

    @JSONField(name = "scene_type")
    var sceneName: String? = null
}
