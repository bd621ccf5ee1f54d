package com.calmedor.weightrecord.common.bean

import java.io.Serializable

/**
 * 分组数据体
 */
class EatingRecipeGroupBean : Serializable {
    /**
     * 分组Id
     */
    var id: Int? = null

    /**
     * 分组名称
     */
    var name: String? = null

}
