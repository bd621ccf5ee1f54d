/*
 * Serializable pairing of a SingleFoodDetail with a nullable Float count.
 */
package com.calmedor.weightrecord.jni

import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import java.io.Serializable

class CookFoodDetail : Serializable {
    var food:SingleFoodDetail? = null
    var count:Float? = null
}
