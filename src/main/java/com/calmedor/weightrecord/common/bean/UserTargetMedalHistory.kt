/*
 * Holds an optional list of user medals alongside an optional level.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class UserTargetMedalHistory : Serializable {
    var medals: List<MedalUserBean>? = null

    var level: Int? = null
}
