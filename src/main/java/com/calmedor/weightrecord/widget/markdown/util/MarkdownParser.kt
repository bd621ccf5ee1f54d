package com.calmedor.weightrecord.widget.markdown.util

/**
 * Finds where a streaming Markdown answer may be cut into separately shown blocks: at a rule line
 * ("---" on a line of its own, with the line break after it). Text up to and including the rule is
 * finished and is not rendered again.
 */
class MarkdownParser {

    private val rule = Regex("(?m)^-{3,}[ \\t]*\\n")

    /** The first rule line in content, with its line break, or null. */
    fun findSpecialText(content: String?): String? {
        if (content.isNullOrEmpty()) return null
        return rule.find(content)?.value
    }

    /**
     * Whether a rule must be put before the special text when the finished block is shown: not
     * for a rule line itself, which is the divider.
     */
    fun needsDivider(specialText: String?): Boolean {
        if (specialText.isNullOrEmpty()) return false
        return !rule.matches(specialText)
    }

    /** Forgets the answer seen so far; the parser keeps nothing between calls. */
    fun reset() {
    }
}
