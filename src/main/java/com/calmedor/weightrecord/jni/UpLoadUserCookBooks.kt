/*
 * Serializable wrapper carrying a nullable list of UpLoadUserCookBook records.
 */
package com.calmedor.weightrecord.jni

import java.io.Serializable

class UpLoadUserCookBooks : Serializable {
    var list:List<UpLoadUserCookBook>? = null
}
