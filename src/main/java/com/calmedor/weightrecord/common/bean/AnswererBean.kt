/*
 * Serializable holder of an answerer's nullable id, name and avatar.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class AnswererBean: Serializable {
    var id: Int? = null
    var name: String? = null
    var avatar: String? = null
}
