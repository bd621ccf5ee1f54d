/*
 * Holds a medal's picture URL, name, intro text and share description, all nullable.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class MedalDetailBean : Serializable {
    var picUrl: String? = null
    var name: String? = null
    var intro: String? = null
    var shareDesc: String? = null
}
