/*
 * Open ranking entry for one day that extends BaseGroupRankInfo with record counts, weight change,
 * sign state, like state and linked posts.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean

open  class DayRanking : BaseGroupRankInfo() {

    var id: Int? = null
    var recordTypeCount : Int? = 0;
    var recordNum: Int? = null;

    var hasDrinkWater: Int? = null;
    var totalWeightChange: Float? = null;

    var signRecordCount: Int? = 0;
    /**
     * Fastjson reads and writes this field under the JSON key isSign.
     */
    @JSONField(name = "isSign")
    var signFinished: Int? = null;

    var isFirstSelf = false

    //是否已赞
    var likeStatus : Int? = null
    //点赞人数
    var likeCount : Int? = 0
    //帖子列表
    var postBases : List<BBsHomeBean>? = null

    /**
     * Every DayRanking reports item type 1.
     */
    override fun getItemType(): Int  = 1


}
