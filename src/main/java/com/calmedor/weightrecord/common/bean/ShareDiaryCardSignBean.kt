/*
 * Pairs a sign card with its signature image string; both start null.
 */
package com.calmedor.weightrecord.common.bean

import com.calmedor.weightrecord.db.SignCard
import java.io.Serializable

class ShareDiaryCardSignBean : Serializable {
    var signCard:SignCard? = null
    //签名图片
    var signImage:String? = null
}
