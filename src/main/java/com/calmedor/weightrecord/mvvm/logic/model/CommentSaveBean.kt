/*
 * Serializable holder of a string id, content text and a Long time, all null until set.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class CommentSaveBean :Serializable{
    var id: String? = null
    var content: String? = null
    var time: Long? = null
}
