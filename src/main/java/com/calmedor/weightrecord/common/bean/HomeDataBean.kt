/*
 * Serializable container of nullable lists and fields; every member starts null, so readers must
 * handle absent data.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import java.io.Serializable

class HomeDataBean : Serializable {

    var goodsList:List<GoodBean>? = null
    var recipes:List<EatingRecipeBean>? = null
    var postList:List<BBsHomeBean>? = null
    var showYearReportEntrance:Int? = null
    var yearReportUrl:String? = null
}
