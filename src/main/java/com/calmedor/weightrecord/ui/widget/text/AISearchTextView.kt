/*
 * Keeps every appended chunk in a raw buffer and redraws the view whenever that buffer holds more
 * mention tokens of the form {name#digits} than it did before. In the redraw, each token shrinks
 * to just its name, painted bold in a fixed color. append feeds highlightMentions, which records
 * token ranges in highlightRanges, and clearText empties both so the next append starts from
 * nothing. The raw buffer is scanned, not the displayed text, so a token split across several
 * append calls is still found once it is complete.
 */
package com.calmedor.weightrecord.ui.widget.text

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AnswererUserBean
import com.calmedor.weightrecord.util.ResourceUtils
import java.util.regex.Pattern

class AISearchTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : androidx.appcompat.widget.AppCompatTextView(context, attrs) {

    private val tag = "AISearchTextView"
    private val textBuffer = StringBuilder()
    /**
     * Keys are token start offsets in the raw buffer and values are the offsets just past the
     * closing brace; only its size is compared against each new scan.
     */
    private val highlightRanges = mutableMapOf<Int, Int>()

    override fun append(text: CharSequence?, start: Int, end: Int) {
        super.append(text, start, end)
        textBuffer.append(text)
        val newText = textBuffer.toString()
        highlightMentions(newText)
    }

    // 这里处理文本内容：将 {名字#id} 替换为名字，并给名字加粗着色
    private fun highlightMentions(str: String) {
        val normalBlack = ResourceUtils.getColor(R.color.normal_black)
        val spannableString = SpannableString(str)
        // A token is a brace, 1 to 32 characters without #, { or }, a #, 4 to 12 digits and a
        // closing brace.
        val pattern = Pattern.compile("[{]([^#{}]{1,32})#(\\d{4,12})[}]")
        val matcher = pattern.matcher(spannableString)
        val newRanges = mutableMapOf<Int, Int>()
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            newRanges[start] = end
        }
        // The view is rebuilt only when the scan finds more tokens than were recorded before, so
        // appends that add only plain text leave the current display untouched.
        if (newRanges.isNotEmpty()&& highlightRanges.size < newRanges.size) {
            var userAddress = 0
            highlightRanges.putAll(newRanges)
            val peopleLists = mutableListOf<AnswererUserBean>()
            for (en in newRanges) {
                try {
                    val p = AnswererUserBean()
                    p.oldStart = en.key
                    p.oldEnd = en.value
                    val subStr = str.substring(en.key + 1, en.value - 1)
                    val index = subStr.indexOf("#")
                    if (index == -1) {
                        continue
                    }
                    p.info = subStr
                    p.id = subStr.substring(index + 1)
                    p.name = subStr.substring(0, index)
                    // userAddress is the total shrink of earlier tokens. For "hi {Ann#1234} ok"
                    // the token spans 3..13 and subStr is "Ann#1234", so the name lands at 3..6
                    // and userAddress becomes 3 - 10 = -7 for the next token.
                    p.newStart = en.key + userAddress
                    p.newEnd = p.newStart !!+ index
                    p.id?.let {
                        // toInt throws for ids beyond the Int range, and the catch then drops that
                        // token from the list.
                        it.toInt()
                    }
                    peopleLists.add(p)
                    userAddress += (p.name!!.length - (en.value - en.key))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            var newText = str
            for (i in peopleLists.size - 1 downTo 0) {
                val people = peopleLists[i]
                val replace = "{" + people.info + "}"
                // replace swaps every occurrence of the token, so repeated identical tokens all
                // shrink to the name.
                newText = newText.replace(replace, people.name!!, false)
            }
            val nr = SpannableString(newText)
            for (i in peopleLists.size - 1 downTo 0) {
                val people = peopleLists[i]
                val span = ClickableColorSpan(normalBlack)
                nr.setSpan(span, people.newStart!!, people.newEnd!!, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // LinkMovementMethod is what lets a ClickableSpan receive touches.
            movementMethod = LinkMovementMethod.getInstance()
            text = nr
        }
    }

    class ClickableColorSpan(private val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) {

        }

        /**
         * Draws the span in the given color and in bold, without the default link underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
            ds.isUnderlineText = false
            ds.isFakeBoldText = true
        }
    }


    /**
     * Also resets highlightRanges so the next token count is compared from zero.
     */
    fun clearText() {
        textBuffer.clear()
        highlightRanges.clear()
        text = ""
    }
}
