/*
 * Wraps either a header title or an online-config exercise Met entry as a row of a sectioned list,
 * with sync state and selection.
 */
package com.calmedor.weightrecord.common.bean

import com.chad.library.adapter.base.entity.SectionEntity
import java.io.Serializable

class ExerciseSectionBean : SectionEntity<AppOnlineConfigResponse.ExerciseType.Met>, Serializable {

    var state: Int = 0                              //历史数据状态(1新增数据，0透传，-1修改或删除数据）
    var isSelected: Boolean = false


    /**
     * Header rows carry only a title; content rows come from the Met constructor below.
     */
    constructor(isHeader: Boolean, header: String?) : super(isHeader, header)

    constructor(exerciseType: AppOnlineConfigResponse.ExerciseType.Met) : super(exerciseType)
}
