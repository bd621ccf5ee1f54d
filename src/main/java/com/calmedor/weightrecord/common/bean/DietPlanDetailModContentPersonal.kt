/*
 * Serializable vip user profile with an avatar URL, a social name and a description.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class DietPlanDetailModContentPersonal: Serializable {

    // vip用户头像
    var avatarUrl: String? = null

    // vip用户名
    var socialName: String? = null

    // vip用户描述
    var description: String? = null

}
