/*
 * Groups four widget display states, each an EmojiWidgetDetail.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class EmojiWidgetBean : Serializable {
    var recorded: EmojiWidgetDetail? = null
    var noRecord: EmojiWidgetDetail? = null
    var recall: EmojiWidgetDetail? = null
    var bigBreak: EmojiWidgetDetail? = null
}
