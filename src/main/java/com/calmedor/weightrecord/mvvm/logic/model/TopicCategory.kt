/*
 * Serializable holder for a single topic category name, which may be null.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class TopicCategory : Serializable {
    var category:String? = null
}
