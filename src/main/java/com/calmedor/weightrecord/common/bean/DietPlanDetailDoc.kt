/*
 * Serializable reference entry that holds a text and a URL.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class DietPlanDetailDoc: Serializable {

    // 文本
    var text: String? = null

    // 链接
    var url: String? = null

}
