/*
 * Serializable activity item with a name, picture, tips and share picture. petId and sharePic map
 * from the JSON keys pet_id and share_pic.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class OpActivityParam : Serializable {
    var name: String? = null
    var pic: String? = null

    @JSONField(name = "pet_id")
    var petId: Int? = null
    var tips: String? = null
    @JSONField(name = "share_pic")
    var sharePic: String? = null

}
