/*
 * Serializable pairing of a nullable food id with a Float count.
 */
package com.calmedor.weightrecord.jni

import java.io.Serializable

class FoodCount : Serializable {
    var count: Float? = null
    var id: Int? = null
}
