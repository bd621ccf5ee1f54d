/*
 * Wraps a single nullable access token string so it can be serialized.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class UserAssessToken : Serializable {

    /**
     *  TOKEN
     */
    var accessToken :String ? = null


}
