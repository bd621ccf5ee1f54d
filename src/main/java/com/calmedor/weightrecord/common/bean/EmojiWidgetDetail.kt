/*
 * Holds nullable lists of background colors, texts and image URLs for one widget state.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class EmojiWidgetDetail : Serializable {
    var bgColors: List<String>? = null
    var texts: List<String>? = null
    var imageUrls: List<String>? = null
}
