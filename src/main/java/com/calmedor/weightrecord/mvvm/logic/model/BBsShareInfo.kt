/*
 * Holds a post's share text, thumbnail and link. getMakeLink appends &isDebug=1 or &isDebug=0 to
 * link, and gives "null&isDebug=…" when link is null.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import java.io.Serializable

class BBsShareInfo : Serializable {
    var descr: String? = null
    var thumbImage: String? = null
    var title: String? = null
    var link: String? = null

    fun getMakeLink(isDEBUG: Boolean):String{
        return "$link${if (isDEBUG) "&isDebug=1" else "&isDebug=0"}"
    }
}
