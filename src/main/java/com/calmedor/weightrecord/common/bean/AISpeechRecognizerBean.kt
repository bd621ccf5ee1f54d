/*
 * Serializable pair of an optional header and an optional payload.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class AISpeechRecognizerBean() : Serializable {

    var header: AISpeechRecognizerHeader? = null

    var payload: AISpeechRecognizerPayload? = null

}
