/*
 * Serializable detail body that holds reference documents and a list of content modules.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class DietPlanDetailData: Serializable {

    var refDocs: List<DietPlanDetailDoc>? = null
    var mods: List<DietPlanDetailMod>? = null

}
