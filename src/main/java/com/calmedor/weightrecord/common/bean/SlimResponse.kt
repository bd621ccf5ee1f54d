/*
 * Serializable response bundling phases, overall process counts and per-day progress records with
 * total days, type and user id.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class SlimResponse : Serializable {

    var phases: List<Phase>? = null
    var processCount: ProcessCount? = null
    var processResponses: List<ProgressResponse>? = null
    var totalDay: Int? = null
    var type: Int? = null
    var userId: Int? = null

}
