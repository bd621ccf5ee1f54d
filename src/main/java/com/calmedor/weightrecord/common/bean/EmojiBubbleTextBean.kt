package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class EmojiBubbleTextBean : Serializable{
    /**
     * All three fields are nullable and start null until assigned.
     */
    var startTime : Long? = null
    var weightChange : Float? = null
    var bubbleText : String? = null

    /** The EmojiTriggerEnum event that asked for this animation; equal triggers queue once. */
    var trigger : String? = null
    /** The webp URLs to pick the animation from, and the one picked. */
    var animation : MutableList<String>? = null
    var animWebpUrl : String? = null
    /** A higher priority interrupts the animation playing. */
    var priority : Int? = null
    var ability : Int? = null

    /** The bubble text to show with the animation; null or empty shows none. */
    fun showBubbleText(): String? = bubbleText
}
