/*
 * Plain Serializable holder for an item's display data; every field is nullable and there is no
 * logic, so callers must handle missing values.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class GoodBean : Serializable {
    var title: String? = null
    var alias: String? = null
    var width: Float? = null
    var height: Float? = null
    var url: String? = null
    var subTitle: String? = null
    var imageUrl: String? = null
    var id: Int? = null
    var price: Int? = null
    var activitiesTag: String? = null
}
