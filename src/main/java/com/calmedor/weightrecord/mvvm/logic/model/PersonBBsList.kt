/*
 * Wraps one person's post list with a privacy flag and a total.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class PersonBBsList : Serializable {
    var privateSet: Int? = 0 // 是否设置私人  1  已设置
    var list: List<BBsHomeBean>? = null

    var total: Int? = privateSet
}
