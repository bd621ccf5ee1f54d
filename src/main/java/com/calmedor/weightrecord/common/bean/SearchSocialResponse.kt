/*
 * Serializable search result holding a nullable list of social users and two nullable string
 * fields.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import java.io.Serializable

class SearchSocialResponse : Serializable {

     var users: List<SocialUserBean>? = null

    var ops_request_misc: String? = null

    var request_id: String? = null
}
