/*
 * Plain Serializable holder of advert fields, each nullable and null until assigned.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class SignFinishAdvertBean : Serializable {
    var forceOpenAfter: Int? = null
    var adId: String? = null
    var jumpType: String? = null
    var imageUrl: String? = null
    var routePage: String? = null
}
