/*
 * Serializable group summary with a nullable id, level, user id and joinable value, all integers.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class GroupBaseInfo : Serializable {
    var groupId: Int? = null
    var level: Int? = null
    var userId: Int? = null
    var joinable: Int? = null
}
