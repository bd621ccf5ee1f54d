/*
 * A recipe edition; getCurrentEdition picks one by matching id to editionId.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

/**
 * 规格数据体
 */
class EatingRecipeEditionBean : Serializable {
    var id: Int? = null
    var intro: String? = null

    /**
     * json 名称 name
     */
    var name: String? = null

}
