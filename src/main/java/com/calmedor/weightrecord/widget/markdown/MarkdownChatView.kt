/*
 * Streams markdown text into a vertical list of TextViews and adds AI card views to an inner
 * container. appendMarkdown buffers each chunk, and flushMarkdown re-renders the pending text into
 * the last TextView. When the parser finds special text, the text up to and including it is
 * rendered as complete, and a new TextView takes the rest. Custom cards are created lazily and
 * bound to component ids, and question, recommendation and source cards are skipped while an
 * unbound custom card is pending. reset empties every buffer, map and child view, and
 * startDrawListener fires whenever a child is added to an empty container.
 */
package com.calmedor.weightrecord.widget.markdown

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AIRecommendBean
import com.calmedor.weightrecord.ui.ai.component.AIComponentManager
import com.calmedor.weightrecord.ui.view.ReadMoreTextView
import com.calmedor.weightrecord.ui.widget.ai.card.AICardCustomView
import com.calmedor.weightrecord.ui.widget.ai.card.AICardQuestionView
import com.calmedor.weightrecord.ui.widget.ai.card.AICardRecommendView
import com.calmedor.weightrecord.ui.widget.ai.card.AICardSourceView
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.widget.markdown.util.MarkdownParser as SpecialTextHelper

/**
 * 支持卡片解析的 Markdown 内容展示
 */
@SuppressLint("ClickableViewAccessibility")
class MarkdownChatView @JvmOverloads constructor(
    private var context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val renderer = MarkdownRenderer(context)
    /**
     * Collects every appended chunk until reset. flushMarkdown reads a local of the same name
     * instead.
     */
    private val rawMarkdown = StringBuilder()
    /**
     * Holds only the text not yet rendered as complete. After a split it keeps just the part that
     * follows the special text.
     */
    private val pendingMarkdown = StringBuilder()
    private var container: LinearLayout? = null
    private var specialTextParser: SpecialTextHelper? = null
    /**
     * The TextView that receives streaming render calls. When it is null, the next flush creates
     * one.
     */
    private var lastTextView: TextView? = null
    /**
     * A card that has been created but not yet bound. Binding sets this back to null, so the next
     * id gets a new card.
     */
    private var customCard: AICardCustomView? = null
    /**
     * Maps component ids to bound cards in insertion order, so each id is bound at most once.
     */
    private val cardsById = LinkedHashMap<String, AICardCustomView>()
    /**
     * Passed to question cards, so questions added after recommendations see true.
     */
    private var recommendShown = false
    private var textSize = 17f
    private var lineSpacingDp = 5
    private val sideMargin = ViewUtil.dpToPx(8f)
    private val smallMargin = ViewUtil.dpToPx(4f)
    var startDrawListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_markdown_show, this, true)
        container = findViewById(R.id.ll_markdown)
        specialTextParser = SpecialTextHelper()

        reset()
    }

    /**
     * Applies only to TextViews created after this call; existing views keep their size.
     */
    fun setTextSize(size: Float) {
        textSize = size
    }

    fun bindCardIds(cardIds: List<String>) {
        cardIds.forEach {
            bindCustomCard(it)
        }
    }

    /**
     * If context is null, addCustomCard creates nothing and customCard stays null, so the
     * condition below fails and nothing is bound.
     */
    private fun bindCustomCard(componentId: String) {
        if (cardsById.containsKey(componentId)) return
        if (customCard == null) {
            addCustomCard()
        }
        // The containsValue check stops a card that is already mapped to one id from being bound
        // again to another.
        if (!cardsById.containsKey(componentId) && customCard?.let { !cardsById.containsValue(it) } == true) {
            val bean = AIComponentManager.instance.getDietCard(componentId)
            customCard?.setCard(bean)
            cardsById[componentId] = customCard!!
            customCard = null
        }
    }

    fun appendMarkdown(markdown: String) {
        rawMarkdown.append(markdown)
        pendingMarkdown.append(markdown)
        flushMarkdown()
    }

    private fun flushMarkdown() {
        try {
            if (lastTextView == null) {
                addMarkdownView()
            }
            // Example: pending is "abc\nS\ndef" and the parser returns "S". If needsDivider is
            // true, the completed text becomes "abc\n---\nS" and pending becomes "\ndef".
            val rawMarkdown = pendingMarkdown.toString()
            val specialText = specialTextParser?.findSpecialText(rawMarkdown)
            if (!specialText.isNullOrEmpty()) {
                // With limit 2 the split happens only at the first occurrence; any later copies
                // stay in the remainder.
                val markdowns = rawMarkdown.split(specialText, limit = 2)
                var showMarkdown = markdowns[0]
                showMarkdown = if (specialTextParser?.needsDivider(specialText) == true) {
                    if (!showMarkdown.endsWith("---\n")) {
                        "$showMarkdown---\n$specialText"
                    } else {
                        "$showMarkdown$specialText"
                    }
                } else {
                    "$showMarkdown$specialText"
                }
                val showRenderMarkdown = markdowns[1]
                // Replacing the buffer means the next flush parses only the text after the special
                // text.
                pendingMarkdown.clear()
                pendingMarkdown.append(showRenderMarkdown)

                // flush之前
                renderer.renderComplete(lastTextView, showMarkdown)

                // In the example above, the completed text ends with "S", not "\n", and the
                // remainder starts with a single "\n", so separate is false.
                val separate = isSplitBoundary(showMarkdown, showRenderMarkdown)
                addMarkdownView(separate)

                // flush之后
                renderer.render(lastTextView, showRenderMarkdown)
            } else {
                // Renders the whole pending buffer, not just the new chunk, so each call redraws
                // the current paragraph in full.
                renderer.render(lastTextView, rawMarkdown)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 判断特殊文本前后的内容是否应分成独立的文本段。
     * 后续内容以空行开头，或前段以换行结尾且后续内容以换行开头时，
     * 需要新建一个承接后文的 TextView，避免上下段落视觉上被黏成一段。
     */
    private fun isSplitBoundary(startText: String, endText: String): Boolean {
        try {
            val start = trimSpaces(startText)
            val end = trimSpaces(endText)
            // Example: end "\n\nb" gives true at once. Start "a\n" with end "\nb" gives true.
            // Start "a" with end "\nb" gives false.
            if (!end.startsWith("\n\n")) {
                if (!start.endsWith("\n") || !end.startsWith("\n")) {
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace();
            return false
        }

        return true
    }

    /**
     * Strips only ' ' characters, so "  \nx " becomes "\nx" and the newline checks look past
     * trailing spaces. A string of only spaces becomes "".
     */
    private fun trimSpaces(s: String): String {
        if (s.isEmpty()) return s
        var start = 0
        var end = s.length - 1
        while (start <= end && s[start] == ' ') start++
        if (start > end) return ""
        while (end >= start && s[end] == ' ') end--
        return s.substring(start, end + 1)
    }

    fun addQuestions(questions: List<String>, isDetail: Boolean = false) {
        addQuestionCard(questions, isDetail)
    }

    /**
     * 追加 AI 推荐卡片
     */
    fun addRecommendations(recommendations: List<AIRecommendBean>, isReconnectLoad: Boolean = false) {
        // Set before the card is added, so any question card added later is told recommendations
        // are shown.
        recommendShown = true
        addRecommendCard(recommendations, isReconnectLoad)
    }

    /**
     * 追加来源说明。
     */
    fun addSource(source: String) {
        addSourceCard(source)
    }

    fun reset() {
        rawMarkdown.clear()
        pendingMarkdown.clear()
        // The parser is reset too, so special-text detection starts fresh for the next message.
        specialTextParser?.reset()
        cardsById.clear()
        // Removes every card and TextView. The first view added afterwards fires startDrawListener
        // again.
        container?.removeAllViews()
        lastTextView = null
        customCard = null
        recommendShown = false
    }

    private fun addCustomCard() {
        context?.let {
            if (customCard == null) {
                customCard = AICardCustomView(it)
                notifyStartDrawIfEmpty()
                container?.addView(customCard)
            }
        }
    }

    private fun addQuestionCard(questions: List<String>, isDetail: Boolean) {
        context?.let {
            // This return leaves addQuestionCard itself, so no question card is added while an
            // unbound custom card is pending.
            if (customCard != null) return
            val questionView = AICardQuestionView(it)
            val lp = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(sideMargin, sideMargin, sideMargin, sideMargin)
            questionView.layoutParams = lp
            if (isDetail) {
                questionView.showDetailQuestions(questions, recommendShown)
            } else {
                questionView.showQuestions(questions, recommendShown)
            }
            container?.addView(questionView)
        }
    }

    private fun addRecommendCard(recommendations: List<AIRecommendBean>, isReconnectLoad: Boolean) {
        context?.let {
            if (customCard != null) return
            val recommendView = AICardRecommendView(it)
            val lp = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(sideMargin, sideMargin, sideMargin, sideMargin)
            recommendView.layoutParams = lp
            recommendView.setData(recommendations)
            container?.addView(recommendView)
        }
    }

    private fun addSourceCard(source: String) {
        context?.let {
            if (customCard != null) return
            val sourceView = AICardSourceView(it)
            val lp = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            // Uses a top margin of zero, unlike the other cards.
            lp.setMargins(sideMargin, 0, sideMargin, sideMargin)
            sourceView.layoutParams = lp
            sourceView.bindSource(source)
            container?.addView(sourceView)
        }
    }

    private fun addMarkdownView(separate: Boolean = false) {
        // When context is null it returns without a view, leaving lastTextView unchanged.
        val tv = TextView(context ?: return)
        val lp = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        // A separated paragraph gets a fixed top margin of 40 raw pixels, while the small margin
        // is converted from dp.
        lp.setMargins(sideMargin, if (separate) 40 else smallMargin, sideMargin, sideMargin)
        tv.layoutParams = lp

        tv.textSize = this.textSize
        // Line spacing is an extra amount converted from dp to pixels, with the multiplier kept at
        // 1.
        tv.setLineSpacing(DensityUtils.dp2px(context, this.lineSpacingDp.toFloat()).toFloat(), 1f)
        tv.setTextColor(Color.parseColor("#333333"))
        tv.highlightColor = ContextCompat.getColor(context!!, R.color.color_10_333333)
        //关键点：设置文本可以选中
        tv.setTextIsSelectable(true)

        // Installs the link-touch movement method from ReadMoreTextView.
        tv.movementMethod = ReadMoreTextView.LinkTouchMovementMethod.getInstance()

        lastTextView = tv
        // The check runs before addView, so the child count reflects only earlier children and the
        // listener fires for the first view.
        notifyStartDrawIfEmpty()
        container?.addView(tv)
    }


    private fun notifyStartDrawIfEmpty() {
        // When container is null, childCount compares as null, not 0, so the listener does not
        // fire.
        if (container?.childCount == 0) {
            startDrawListener?.invoke()
        }
    }
}
