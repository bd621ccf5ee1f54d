/*
 * Serializable trace fields (trace id and info, scene, item id and type) carried with one item.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class UmengTrace : Serializable {
    var traceIdStr: String? = null
    var traceInfo: String? = null
    var sceneId: String? = null
    var itemId: String? = null
    var itemType: String? = null
}
