/*
 * Describes a recipe's author and publish time; isApp is derived and left out of fastjson output.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class EatingRecipeAuthorBean : Serializable {
    var avatar: String? = null
    var name: String? = null
    var source: String? = null
    var author: Int? = null
    var pubTime: Long? = null

    @get:JSONField(serialize = false)
    val isApp: Boolean
        get() {
            // Author code 0 counts as the app; null gives false.
            return author != null && author == 0
        }
}
