/*
 * Reference to a card, holding only its id read from the card_id JSON key.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class RecognitionRefCard: Serializable {
    @JSONField(name = "card_id")
    var cardId: String? = null
}
