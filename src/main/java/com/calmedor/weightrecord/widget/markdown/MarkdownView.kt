/*
 * Renders Markdown that arrives in pieces into a vertical stack of TextViews inside the inflated
 * container. Each appendMarkdown call adds the piece to two buffers and re-renders the pending
 * buffer into the current TextView. When the parser finds a special text, the part up to and
 * including it is rendered as complete, and only the remainder stays pending in a newly added
 * TextView. reset must run before anything is appended, as the constructor does, because it
 * creates the first TextView.
 */
package com.calmedor.weightrecord.widget.markdown

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.widget.markdown.util.MarkdownParser

@SuppressLint("ClickableViewAccessibility")
class MarkdownView: LinearLayout {

    private val renderer: MarkdownRenderer

    /**
     * Filled lazily by findCachedView; entries stay until clearViewCache is called.
     */
    val viewCache = mutableMapOf<Int, View>()

    private var currentTextView: TextView? = null

    /**
     * Holds every piece appended since the last reset and is never trimmed when a split happens.
     */
    private val rawBuilder = StringBuilder()

    /**
     * Holds only the text not yet rendered as complete; renderMarkdown replaces it with the tail
     * after a split.
     */
    private val markdownBuilder = StringBuilder()

    private var textSize = 15f
    private var lineSpacingDp: Int = 5

    private var context: Context? = null
    private var container: LinearLayout? = null
    private var parser: MarkdownParser? = null

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        renderer = MarkdownRenderer(context)
        this.context = context
        LayoutInflater.from(context).inflate(R.layout.layout_markdown_show, this, true)
        container = findViewById(R.id.ll_markdown)
        parser = MarkdownParser()
        reset()
    }

    /**
     * 添加用来显示文本的View
     */
    private fun addTextView(hasTopMargin: Boolean) {
        val curContext = context ?: return

        val view = TextView(curContext)
        val lp = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        if (hasTopMargin) {
            // A raw pixel value, since LayoutParams margins are in pixels, unlike the dp-based
            // line spacing below.
            lp.topMargin = 40
        }
        view.layoutParams = lp
        view.setTextSize(textSize)
        val cpx = DensityUtils.dp2px(curContext, lineSpacingDp.toFloat())
        view.setLineSpacing(cpx.toFloat(), 1f)
        view.setTextColor(Color.parseColor("#333333"))
        view.highlightColor= ContextCompat.getColor(curContext,R.color.color_10_333333)
        // Every later render and split targets this newest view.
        currentTextView = view

        container?.addView(view)
    }

    /**
     * 指定文本位置之前是否有段落间隔
     */
    private fun hasParagraphBreak(source: String, paragraph: String): Boolean {
        var result = false
        try {
            val s = trimSpaces(source)
            val p = trimSpaces(paragraph)

            // Spaces are trimmed first, so "a\n " followed by " \nb" still counts as a paragraph
            // break through the single-newline rule.
            if (p.startsWith("\n\n")
                || (s.endsWith("\n")
                        && p.startsWith("\n"))
            ) {
                result = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private fun renderMarkdown() {
        try {
            val content = markdownBuilder.toString()

            /**
             * 在特殊文本处切分：前段完成渲染，后段在新的TextView中继续渲染
             */
            val specialText = parser?.findSpecialText(content)
            if (specialText.isNullOrEmpty()) {
                renderer.render(currentTextView, content)
            } else {
                // With limit 2 only the first occurrence splits, so later copies stay in after.
                // For example, "abcXdef" with special text "X" gives before "abcX" and after
                // "def".
                val splitStr = content.split(specialText, limit = 2)
                val before = splitStr[0] + specialText
                val after = splitStr[1]
                markdownBuilder.clear()
                markdownBuilder.append(after)
                // before must be rendered into the old view before addTextView replaces
                // currentTextView.
                renderer.renderComplete(currentTextView, before)
                addTextView(hasParagraphBreak(before, after))
                renderer.render(
                    currentTextView, after
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the space character is stripped; newlines are kept so hasParagraphBreak can still test
     * them. For example, "  \n a " becomes "\n a".
     */
    private fun trimSpaces(source: String): String {
        if (source.isEmpty()) return source
        var start = 0
        var end = source.length - 1
        while (start <= end && source[start] == ' ') {
            start++
        }
        // An all-space string returns empty here.
        if (start > end) return ""
        while (end >= start && source[end] == ' ') {
            end--
        }
        return source.substring(start, end + 1)
    }

    /**
     * Markdown渲染
     */
    fun appendMarkdown(markdown: String) {
        rawBuilder.append(markdown)
        markdownBuilder.append(markdown)
        renderMarkdown()
    }

    /**
     * 重设
     */
    fun reset() {
        rawBuilder.clear()
        markdownBuilder.clear()
        parser?.reset()
        container?.removeAllViews()
        addTextView(false)
    }

    /**
     * 添加普通文本
     */
    fun appendPlainText(markdown: String) {
        rawBuilder.append(markdown)
        markdownBuilder.append(markdown)

        // Skips the special-text check, so a special text appended here stays pending until the
        // next appendMarkdown call splits it.
        renderer.render(
            currentTextView, markdownBuilder.toString()
        )
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(@IdRes viewId: Int): View? {
        // Only non-null lookups are cached, so a missing id is searched again on each call.
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

}
