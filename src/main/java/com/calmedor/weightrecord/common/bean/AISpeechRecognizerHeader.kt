/*
 * Carries the header fields of a speech recognition reply; two derived flags test the status code
 * and are left out of fastjson serialization.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class AISpeechRecognizerHeader : Serializable {
    var message_id: String? = null
    var task_id: String? = null
    var namespace: String? = null
    var name: String? = null
    var status: Int? = null
    var status_text: String? = null

    @get:JSONField(serialize = false)
    val isSuccess: Boolean
        get() {
            // A null status gives false rather than failing.
            return status != null && status == 20000000
        }

    @get:JSONField(serialize = false)
    val isTokenInvalid: Boolean
        get() {
            return status != null && status == 40000001
        }
}
