/*
 * Serializable holder for a function entry's title, icon id and whether it shows at the start.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class AIAppFuncData : Serializable {

    /**
     * 标题
     */
    var title: String? = null

    /**
     * 显示的图标
     */
    var icon: Int? = null

    /**
     * 是否在Start位置展示
     */
    var showStart: Boolean = false

}
