/*
 * Serializable upload record for one user cookbook entry: card type, date and time integers,
 * status, ids and sign-card foods.
 */
package com.calmedor.weightrecord.jni

import com.calmedor.weightrecord.db.SignCard
import java.io.Serializable

class UpLoadUserCookBook : Serializable {
    var cardType: Int? = null
    var datenum: Int? = null
    var eventTime: Int? = null
    var createTime: Int? = null
    var updateTime: Int? = null
    var id: Int? = null
    var status: Int? = null
    var userid: Int? = null
    var foods: List<SignCard.UserSignCardFood>? = null
}
