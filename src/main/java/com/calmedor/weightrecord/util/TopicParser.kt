/*
 * Finds "#topic" runs and known "@nickname" mentions in text and colours them with spans.
 * parseTopics returns the topic words, parse marks each topic with a colour or a click span, and
 * parseAtUsers colours every place each given nickname appears.
 */
package com.calmedor.weightrecord.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.calmedor.weightrecord.common.bean.AtUser

/**
 * Post and share texts: "#topic" (up to the next space or '#') and "@nickname" are drawn in the
 * link colour; topics are tappable when a listener is given.
 */
object TopicParser {

    private const val LINK_COLOR = 0xff3381e2.toInt()
    /**
     * Group 1 is the topic without '#'; e.g. "#run#gym now" gives "run" and "gym", and a lone '#'
     * matches nothing.
     */
    private val TOPIC = Regex("#([^#\\s]+)")

    @JvmStatic
    fun parseTopics(text: String?): List<String> =
        if (text == null) emptyList() else TOPIC.findAll(text).map { it.groupValues[1] }.toList()

    @JvmStatic
    fun parse(text: String?, onTopicClick: ((String) -> Unit)?, context: Context?): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text ?: "")
        TOPIC.findAll(builder).forEach { match ->
            val range = match.range
            val span: Any = if (onTopicClick == null) {
                ForegroundColorSpan(LINK_COLOR)
            } else {
                // Taps reach onClick only when the TextView uses a link movement method such as
                // LinkMovementMethod.
                object : ClickableSpan() {
                    override fun onClick(widget: View) = onTopicClick(match.groupValues[1])

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = LINK_COLOR
                    }
                }
            }
            // range.last is inclusive, so +1 gives the exclusive span end.
            builder.setSpan(span, range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    @JvmStatic
    fun parseAtUsers(text: String?, users: List<AtUser>?, context: Context?): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text ?: "")
        // Null nicknames are dropped and duplicates merged so each name is searched once.
        users?.mapNotNull { it.nickName }?.distinct()?.forEach { name ->
            val mention = "@$name"
            var index = builder.indexOf(mention)
            while (index >= 0) {
                builder.setSpan(ForegroundColorSpan(LINK_COLOR), index, index + mention.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The search resumes after the current mention, so each repeated mention is
                // coloured.
                index = builder.indexOf(mention, index + mention.length)
            }
        }
        return builder
    }
}
