package com.calmedor.weightrecord.widget.markdown

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.TextView

/**
 * Shows Markdown text in a TextView: headings (# to ######) bold and larger, **bold** runs, list
 * items ("- ", "* ", "+ ") with a bullet, numbered items as they are, and a rule line ("---") as
 * an empty line. While an answer streams in, an unfinished "**" stays as typed until its closing
 * pair arrives.
 */
class MarkdownRenderer(private val context: Context?) {

    /** Shows markdown, which may still be growing, in textView. */
    fun render(textView: TextView?, markdown: CharSequence) {
        textView?.text = toSpanned(markdown.toString())
    }

    /** Shows a finished block of markdown in textView. */
    fun renderComplete(textView: TextView?, markdown: CharSequence) {
        textView?.text = toSpanned(markdown.toString().trimEnd('\n'))
    }

    private fun toSpanned(markdown: String): CharSequence {
        val out = SpannableStringBuilder()
        val lines = markdown.split("\n")
        for ((i, raw) in lines.withIndex()) {
            var line = raw
            val start = out.length
            val heading = headingLevel(line)
            when {
                heading > 0 -> line = line.substring(heading).trimStart()
                isRule(line) -> line = ""
                isBullet(line) -> line = "• " + line.trimStart().substring(2)
            }
            appendInline(out, line)
            if (heading > 0 && out.length > start) {
                out.setSpan(StyleSpan(Typeface.BOLD), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val size = if (heading <= 2) 1.3f else 1.15f
                out.setSpan(RelativeSizeSpan(size), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (i < lines.size - 1) out.append('\n')
        }
        return out
    }

    private fun headingLevel(line: String): Int {
        var level = 0
        while (level < line.length && level < 6 && line[level] == '#') level++
        return if (level > 0 && (line.length == level || line[level] == ' ')) level else 0
    }

    private fun isRule(line: String) = line.trim().let { it.length >= 3 && it.all { c -> c == '-' } }

    private fun isBullet(line: String): Boolean {
        val t = line.trimStart()
        return t.length >= 2 && (t[0] == '-' || t[0] == '*' || t[0] == '+') && t[1] == ' '
    }

    /** Appends line, turning each closed **…** pair into bold text. */
    private fun appendInline(out: SpannableStringBuilder, line: String) {
        var index = 0
        while (index < line.length) {
            val open = line.indexOf("**", index)
            val close = if (open >= 0) line.indexOf("**", open + 2) else -1
            if (open < 0 || close < 0) {
                out.append(line.substring(index))
                return
            }
            out.append(line.substring(index, open))
            val boldStart = out.length
            out.append(line.substring(open + 2, close))
            out.setSpan(StyleSpan(Typeface.BOLD), boldStart, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            index = close + 2
        }
    }
}
