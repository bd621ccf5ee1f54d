/*
 * Shows text cut to a maximum number of lines with a colored suffix appended, and switches between
 * that collapsed text and the full text. Every setText schedules applyTruncation after layout.
 * That pass records the full text and asks findSuffixCutIndex how many characters the last allowed
 * line must lose for the suffix to fit the view width. It then sets the shortened text plus
 * suffix, which re-enters setText. expand, collapse and toggle change state, whose setter swaps
 * the shown text and notifies the listener. LinkTouchMovementMethod is a separate movement method
 * that fires tapped ClickableSpans.
 */
package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.ArrowKeyMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import com.calmedor.weightrecord.R

/**
 * 文本按照指定的最大行数截取
 * 当文本内容不够时，不显示末尾省略
 */
class ReadMoreTextView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {
    companion object {
        private const val DEFAULT_MAX_LINE = 4
    }

    // 展开/收缩状态监听
    private var changeListener: OnStateChangeListener? = null

    //最大行数
    private var readMoreMaxLine = DEFAULT_MAX_LINE
    // 更多
    private var readMoreText: String = "...全部"
    // 更多的字体颜色
    private var readMoreColor = 0xFF869AB7.toInt()
    // 省略的字符是否和正文在内联在一行内
    private var inlineSuffix = false;

    // 原始文本
    private var originalText: CharSequence = ""
    // 截断后的文本
    private var collapsedText: CharSequence = ""
    // 展开/收缩状态
    var state: State = State.COLLAPSED
        /**
         * Every state change goes through setText, which schedules another truncation pass. In
         * EXPANDED that pass stops at isExpanded(), so the full text stays.
         */
        private set(value) {
            field = value;
            val text = when(field) {
                State.EXPANDED -> originalText
                State.COLLAPSED -> collapsedText
            }
            setText(text)

            changeListener?.onStateChanged(field)
        }

    // 是否不可被截断
    private val isNotTruncatable: Boolean
        get() = if (!inlineSuffix) {
            visibility == INVISIBLE //不可见
                    || lineCount <= readMoreMaxLine //不足最大行
                    || isExpanded() //展开状态
                    || text == null //为空
                    || text == collapsedText //已截断
        } else {
            // In inline mode lineCount is not compared with the limit, so text shorter than
            // readMoreMaxLine still passes and gets the suffix appended.
            text == null || lineCount == 0 //为空或者未初始化
                    || isExpanded() //展开状态
                    || visibility == INVISIBLE //不可见
                    || text == collapsedText //已截断
        }

    /**
     * 根据指定的最大行数[maxLine]和[readMoreText]，从右向左逐个缩短文本查找合适的末尾截取位置
     */
    private fun findSuffixCutIndex(maxLine: Int, readMoreText: String): Int {
        // 行数不足最大行数，且内联显示时
        if (lineCount < maxLine && inlineSuffix) {
            // Inline text with fewer lines than the limit has room after its last line, so nothing
            // is cut.
            return 0
        } else if (lineCount == maxLine && inlineSuffix && maxLine > 1) {
            // 行数刚好等于最大行数，且内联显示时
            val start = layout.getLineVisibleEnd(maxLine - 2) + 1
            val end = layout.getLineVisibleEnd(maxLine - 1)
            val text = this.text.subSequence(start, end).toString()
            var indexCount = -1
            val textBounds = Rect()
            paint.getTextBounds(text, 0, text.length, textBounds)
            do {
                indexCount++
                val finalIndex = text.length - indexCount
                // Reached once even the suffix alone is too wide; indexCount then equals
                // text.length + 1.
                if (finalIndex < 0) {
                    //循环不切割
                    break;
                }
                val suffixText = "${text.substring(0, finalIndex)}${readMoreText}"
                paint.getTextBounds(suffixText, 0, suffixText.length, textBounds)
            } while(textBounds.width() > width)
            return indexCount
        } else {
            // 原始文本的起点
            val start = if (maxLine > 1) layout.getLineVisibleEnd(maxLine - 2) + 1 else 0
            // 原始文本的结束点，不包括半个截取字符
            val end = layout.getLineVisibleEnd(maxLine - 1)
            // 截取字符串
            val text = this.text.subSequence(start, end).toString()
            // 从右向左截取字符位置
            var indexCount = -1
            val textBounds = Rect()
            paint.getTextBounds(text, 0, text.length, textBounds)
            // Drops one character at a time from the end until the line plus suffix is no wider
            // than the view. For a 20-character line where only 17 characters plus the suffix fit,
            // the loop ends with indexCount = 3.
            do {
                indexCount++
                val finalIndex = text.length - indexCount
                if (finalIndex < 0) {
                    //循环不切割
                    break;
                }
                val suffixText = "${text.substring(0, finalIndex)}${readMoreText}"
                paint.getTextBounds(suffixText, 0, suffixText.length, textBounds)
            } while(textBounds.width() > width)
            return indexCount
        }
    }

    /**
     * 文本截取
     */
    private fun applyTruncation() {
        // The final setText(collapsedText) below schedules another pass; this check is what is
        // meant to end it.
        if (isNotTruncatable) {
            return
        }
        // 1） 记录最初的文本内容
        originalText = this@ReadMoreTextView.text

        // 2） 执行截取
        // 截断字节的长度
        val cutSpareTextLen = findSuffixCutIndex(readMoreMaxLine, readMoreText)
        // A single inline line keeps all the text and just appends the suffix.
        if (inlineSuffix && lineCount == 1) {
            // 显示成内联样式
            collapsedText = SpannableStringBuilder().run {
                append(originalText)
                val suffixStart = length
                append(readMoreText)
                // Colors only the suffix range; SpannedString makes an immutable copy of the
                // builder.
                setSpan(ForegroundColorSpan(readMoreColor), suffixStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                SpannedString(this)
            }
        } else {
            // 当前控件能够显示的文字结束的索引
            val textVisibleEnd = if (inlineSuffix) layout.getLineVisibleEnd(minOf(readMoreMaxLine, lineCount) - 1)
                else layout.getLineVisibleEnd(readMoreMaxLine - 1)
            // 计算原始文本截取后应该显示的文字
            //如果截取后不通过,至少多留一个字符查看（因为此时一个字符显示两行）
            var visibleText = (textVisibleEnd - 2 - cutSpareTextLen).takeIf { it > 0 } ?:
            (textVisibleEnd - 1 - cutSpareTextLen)
            // 如果前面预留了字符则可以少截取一个字节
            if (inlineSuffix && cutSpareTextLen == 0) {
                // Inline with nothing to cut keeps everything up to the last shown line's visible end.
                visibleText = textVisibleEnd
            }
            // 获取截取后的文本内容
            val cutText = originalText.subSequence(0, visibleText).toString()

            // cutText comes from visibleText. A textVisibleEnd of 120 with cutSpareTextLen 3 keeps
            // 120 - 2 - 3 = 115 characters. A textVisibleEnd of 4 with a cut of 2 gives 0, which
            // falls back to 4 - 1 - 2 = 1. Inline with no cut keeps all 120.
            collapsedText = SpannableStringBuilder().run {
                append(cutText)
                val suffixStart = length
                append(readMoreText)
                setSpan(ForegroundColorSpan(readMoreColor), suffixStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                SpannedString(this)
            }
        }
        // 设置显示
        setText(collapsedText)
    }

    private fun init() {
    }

    fun reset() {
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView, defStyleAttr, 0).apply {
            // Attributes are read by position in the ReadMoreTextView styleable array; missing
            // ones keep the current field values.
            readMoreMaxLine = getInt(2, readMoreMaxLine)
            readMoreText = getString(3) ?: readMoreText
            readMoreColor = getColor(1, readMoreColor)
            inlineSuffix = getBoolean(0, inlineSuffix)
        }.recycle()
    }

    // 获取截断正文的监听
    fun getChangeListener(): OnStateChangeListener? = changeListener

    // 收缩正文内容
    fun collapse() {
        // 未展开或没有内容则不处理
        if (isCollapsed() || collapsedText.isEmpty()) {
            return
        }

        // The state setter shows collapsedText and calls the listener.
        state = State.COLLAPSED
    }

    // 展开正文内容
    fun expand() {
        // 已展开或没有内容则不处理
        if (isExpanded() || originalText.isEmpty()) {
            return
        }

        // Shows originalText, which applyTruncation recorded on the last pass that actually
        // truncated.
        state = State.EXPANDED
    }

    fun isCollapsed() = state == State.COLLAPSED;
    //是否已经是展开状态
    fun isExpanded() = state == State.EXPANDED;

    // 展开/收起状态切换
    fun toggle() {
        when (state) {
            State.EXPANDED -> collapse()
            State.COLLAPSED -> expand()
        }
    }

    fun setChangeListener(listener: OnStateChangeListener?) {
        changeListener = listener
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
    }

    fun setReadMoreMaxLine(max: Int) {
        readMoreMaxLine = max
        // Re-truncates right away instead of after layout, so it uses the current layout and
        // lineCount.
        applyTruncation()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // Truncation needs a layout with line data. If the view is laid out and no new layout is
        // pending, posting the pass to a later message is enough.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            post {
                applyTruncation()
            }
        } else {
            // Otherwise it waits for the next layout and removes the listener so it fires once. It
            // still posts, so truncation runs after that layout pass finishes.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    post {
                        applyTruncation()
                    }
                }
            })
        }
    }

    // 全文展开与全文收起的状态
    enum class State {
        // 全文状态(显示完整的文本内容)
        EXPANDED,
        // 收缩状态(显示收缩后的文本内容)
        COLLAPSED
    }

    // 状态切换回调
    interface OnStateChangeListener {
        // 状态（展开/收起）切换
        fun onStateChanged(state: State)
    }

    /**
     * Runs a ClickableSpan when it is tapped, while the text stays selectable: every other touch
     * goes to ArrowKeyMovementMethod (what setTextIsSelectable installs), so a long press still
     * selects and copies. A tap past the end of a line hits no span.
     */
    class LinkTouchMovementMethod : ArrowKeyMovementMethod() {

        /**
         * A DOWN over a span is consumed too, so the matching UP arrives here; the click fires on
         * UP only.
         */
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val action = event.action
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                val layout = widget.layout
                if (layout != null) {
                    // Turns the touch point into layout coordinates by removing the padding and
                    // adding the scroll offset.
                    val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                    val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                    val line = layout.getLineForVertical(y)
                    if (x >= layout.getLineLeft(line) && x <= layout.getLineRight(line)) {
                        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                        val links = buffer.getSpans(offset, offset, ClickableSpan::class.java)
                        if (links.isNotEmpty()) {
                            if (action == MotionEvent.ACTION_UP) {
                                links[0].onClick(widget)
                            }
                            return true
                        }
                    }
                }
            }
            return super.onTouchEvent(widget, buffer, event)
        }

        companion object {
            private var instance: LinkTouchMovementMethod? = null

            /** One shared instance, as LinkMovementMethod.getInstance(). */
            @JvmStatic
            fun getInstance(): LinkTouchMovementMethod {
                // Created lazily on the first call and reused afterwards.
                return instance ?: LinkTouchMovementMethod().also { instance = it }
            }
        }
    }

    /**
     * 初始化
     */
    init {
        // Declared after all property initializers, so attribute values overwrite the defaults
        // instead of being overwritten by them.
        initAttrs(context, attrs, defStyleAttr)
        init()
    }
}
