package com.calmedor.weightrecord.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class UserTargetPlanBean : MultiItemEntity, Serializable {
    var fictitious: Int? = 0 //是否是虚拟插入数据
    var lastWeight: Float? = null //vo才有
    /**
     * fictitious is declared above and already holds 0, so startDateNum also starts at 0, not
     * null.
     */
    var startDateNum: Int? = fictitious  //插入数据没有
    var startWeight: Float? = null
    var status: Int? = null // 2400年的数据status=1 后面的都为0
    var targetWeight: Float? = null
    var targetWeightDateNum: Int? = null
    var userId: Int? = null

    var visible: Int = 1

    var type = 1000//插入数据没有

    /**
     * Returns type, which defaults to 1000.
     */
    override fun getItemType(): Int {
        return type
    }


}
