/*
 * Holds a speech token with its app key; expireTime defaults to zero.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class AISpeechTokenParams : Serializable {
    var token: String? = null
    var appKey: String? = null
    var expireTime: Int = 0
}
