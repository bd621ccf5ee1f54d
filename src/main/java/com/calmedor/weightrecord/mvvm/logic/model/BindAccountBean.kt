/*
 * Extends the user base model with a nullable total of sign-in days.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import com.calmedor.weightrecord.db.UserBaseModel

class BindAccountBean: UserBaseModel() {
    var totalSignDays:Int? = null
}
