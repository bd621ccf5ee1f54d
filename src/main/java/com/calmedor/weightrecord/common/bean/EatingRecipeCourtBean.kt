/*
 * A named recipe group as parsed: its id, name and recipe list.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

/**
 *
 * Describe 食谱分组
 */
class EatingRecipeCourtBean : Serializable {
    var groupId: Int? = null
    var groupName: String? = null
    var recipes: List<EatingRecipeBean>? = null

}
