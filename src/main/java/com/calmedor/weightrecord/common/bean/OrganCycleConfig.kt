/*
 * Serializable configuration record of nullable text, limit and score fields; all start null, so
 * callers must supply defaults when reading them.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class OrganCycleConfig : Serializable {

    var aliasName: String? = null
    var dayLimitNum: Int? = null
    var dayScoreLimit: Int? = null
    var desc: String? = null
    var integral: Float? = null
    var needFlag: Int? = null
    var num: Int? = null
    var punchType: Int? = null
    var tagName: String? = null
    var weekScoreLimit: Int? = null
    var recordType: Int? = null
}
