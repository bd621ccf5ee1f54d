/*
 * Plain serializable record that ties a picture string to a food and its author.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class FoodPicture:Serializable {
    var id: Int? = null
    var foodId: Int? = null
    var authorId: Int? = null
    var type: Int? = null
    var picture: String? = null
    var authorName: String? = null
}
