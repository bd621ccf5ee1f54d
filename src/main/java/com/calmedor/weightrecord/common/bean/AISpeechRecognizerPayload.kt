/*
 * Holds the recognized text and a duration from a speech recognition reply.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class AISpeechRecognizerPayload : Serializable {
    var result: String? = null
    var duration: Int? = null
}
