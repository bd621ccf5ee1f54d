/*
 * Renders streamed markdown chunks as a vertical column of TextViews interleaved with AI card
 * views. Each chunk is added to renderBuffer, and renderAppCard then works through it in order. It
 * removes diet-card markup and caches the parsed cards, splits out reference cards into
 * AICardCustomView instances, and sends the prose around them to MarkdownRenderer. Text that
 * cannot be rendered yet stays in renderBuffer, and the whole current block is re-rendered as more
 * chunks arrive. When SpecialTextHelper finds a marker, the text up to it is finalized and a new
 * TextView starts. resetState clears all buffers and child views so the view can be reused.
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
import com.calmedor.weightrecord.common.bean.RecognitionDietCard
import com.calmedor.weightrecord.ui.ai.component.AIComponentManager
import com.calmedor.weightrecord.ui.widget.ai.card.AICardCustomView
import com.calmedor.weightrecord.ui.widget.ai.card.AICardQuestionView
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.DensityUtils
import kotlin.jvm.JvmOverloads
import u7.CardTextParser
import u7.SpecialTextHelper

/**
 * 结合 AI 组件卡片视图的自定义视图
 * 支持在Markdown文本流中嵌入AI卡片组件
 * 
 * 使用方式：
 * ```
 * val markdownWithView = MarkdownChatOldView(context)
 * 
 * // 流式输出时，逐段追加文本
 * markdownWithView.appendMarkdown(chunk)
 *
 *
 * ```
 */
@SuppressLint("ClickableViewAccessibility")
class MarkdownChatOldView @JvmOverloads constructor(
    private var context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    /**
     * Holds every generated child view; it comes from the inflated layout.
     */
    private var container: LinearLayout? = null
    private val renderer = MarkdownRenderer(context)
    /**
     * Collects every chunk ever appended; it is only appended to here and cleared in resetState.
     */
    private val fullMarkdown = StringBuilder()
    /**
     * Holds the text that showRenderMarkdown renders; appendRenderedText overwrites it on each
     * call.
     */
    private val pendingText = StringBuilder()
    /**
     * Holds the text of the current block that is not yet finished; renderer.render redraws this
     * whole text on each chunk instead of only the new part.
     */
    private val renderBuffer = StringBuilder()
    /**
     * Diet cards parsed from the stream, keyed by cardId, used as a fallback when a reference card
     * is filled.
     */
    private val dietCards: MutableMap<String, RecognitionDietCard> = mutableMapOf()
    /**
     * Maps cardId to a card view that has already been filled, so the same view is never assigned
     * data twice.
     */
    private val cardViews: MutableMap<String, AICardCustomView> = mutableMapOf()
    /**
     * Chunks that arrive while rendering is true; on the next append made outside rendering they
     * move into pendingText, not renderBuffer.
     */
    private val cacheBuffer = StringBuilder()
    private var currentTextView: TextView? = null
    /**
     * A card view that has been added but not yet filled; while it is non-null, addAICardView and
     * addQuestionView do nothing.
     */
    private var currentCardView: AICardCustomView? = null
    private var textSize: Float = 17F
    private var lineSpacing: Int = 5
    private var specialTextHelper: SpecialTextHelper? = null
    private var cardParser: CardTextParser? = null
    /**
     * Pixel margins, converted once at construction.
     */
    private var horizontalMargin = ViewUtil.dpToPx(8f)
    private var verticalMargin = ViewUtil.dpToPx(4f)
    private var rendering = false
    /**
     * Called when the first child view is added to an empty container.
     */
    var startDrawListener: (() -> Unit)? = null

    init {
        // 初始化视图
        LayoutInflater.from(context).inflate(R.layout.layout_markdown_show, this, true)
        container = findViewById<LinearLayout>(R.id.ll_markdown)
        specialTextHelper = SpecialTextHelper()
        cardParser = CardTextParser()

        // Runs the same clearing as a reuse, leaving an empty container.
        resetState()


    }




    // -------------------
    // 公有方法
    // -------------------

    /**
     * 核心方法：重置状态
     */
    fun resetState() {
        fullMarkdown.clear()
        pendingText.clear()
        specialTextHelper?.reset()
        renderBuffer.clear()
        dietCards.clear()
        cardViews.clear()
        // After this the container is empty, so the next added view fires startDrawListener again.
        container?.removeAllViews()
        currentTextView=null
        currentCardView = null
    }


    /**
     * 渲染AI组件卡片
     */
    private fun renderAppCard( ) {
        // Set so that appendMarkdown calls made during this pass are diverted to cacheBuffer.
        rendering=true
        try {
            var markdown = renderBuffer.toString()
            val hasCardText = cardParser?.hasCardText(markdown) ?: false
            // With no card markup, the whole accumulated buffer is re-rendered into the current
            // TextView, and renderBuffer keeps it for the next chunk.
            if (!hasCardText) {
                // 如果没有卡片文本，直接追加到当前文本视图
                appendRenderedText(markdown)
            } else {

                //1.先处理食物卡片
                val newTextBuilder = StringBuilder()
                // Diet-card text is removed from markdown. For example, "ab" + card (3 chars at
                // index 2) + "cd" becomes "abcd", with currentPos ending at 5.
                if (cardParser?.hasDietCard(markdown) == true) {
                    val dietCardResult = cardParser?.splitDietCards(markdown)
                    if (!dietCardResult?.first.isNullOrEmpty()) {
                        var currentPos = 0
                        dietCardResult?.first?.forEachIndexed { index, cardText ->
                            //保存非组件文本
                            val cardStartIndex = markdown.indexOf(cardText)
                            if (cardStartIndex > 0 && cardStartIndex > currentPos) {
                                val nonCardText = markdown.substring(currentPos, cardStartIndex)
                                newTextBuilder.append(nonCardText)
                            }
                            //处理carId
                            val dietCard =
                                dietCardResult.second.elementAtOrNull(index)
                            dietCard?.cardId?.let { userId ->
                                dietCards[userId] = dietCard
                                // Cached in AIComponentManager so a reference card in a later
                                // chunk can still find this card.
                                AIComponentManager.instance.cacheCard(userId, dietCard)
                            }
                            currentPos = cardStartIndex + cardText.length

                        }

                        if (currentPos < markdown.length) {
                            // 将剩余文本追加到新文本中
                            val remainingText = markdown.substring(currentPos)
                            newTextBuilder.append(remainingText)
                        }
                        markdown = newTextBuilder.toString()
                        newTextBuilder.clear()
                    }
                }

                //然后处理普通卡片

                if (cardParser?.hasRefCard(markdown) == true ) {

                    // Prose before the first reference card is flushed, and the TextView reference
                    // is dropped, so the text after the card starts a new TextView below it.
                    val firstCardIndex = cardParser?.findCardStart(markdown) ?: -1
                    if (firstCardIndex > 0) {
                        // 将卡片前的文本追加到当前文本视图
                        val textBeforeCard = markdown.substring(0, firstCardIndex)
                        appendRenderedText(textBeforeCard)
                        // 重置当前TextView，准备处理后续文本
                        clearCurrentTextView()
                        // 去掉已显示的卡片前文本
                        markdown = markdown.substring(firstCardIndex)
                    }
                    // 创建新的卡片视图
                    addAICardView()


                    // 处理卡片文本
                    val refCardResult = cardParser?.splitRefCards(markdown)
                    if (!refCardResult?.first.isNullOrEmpty()){
                        var currentPos = 0
                        refCardResult?.let { cardResult ->
                            cardResult.first.forEachIndexed { index, cardText ->
                                
                                // 1. 提取卡片前的非组件文本
                                val cardStartIndex = markdown.indexOf(cardText)
                                // Prose between cards goes into a new TextView placed after the
                                // previous card view.
                                if(cardStartIndex>0 && cardStartIndex>currentPos) {
                                    val nonCardText =
                                            markdown.substring(currentPos, cardStartIndex)
                                    // 将非组件文本显示在卡片视图之前
                                    appendRenderedText(nonCardText)
                                    clearCurrentTextView()
                                }
                                // 如果不是第一个卡片，先创建新的卡片视图
                                if (index > 0) {
                                    // Creates a view only if the previous one was filled and
                                    // released; otherwise the pending view is reused.
                                    addAICardView()
                                }
                                // 2. 处理组件内容
                                val card = cardResult.second.elementAtOrNull(index)

                                // 3. 处理卡片数据

                                // 将卡片数据填充到当前卡片视图
                                card?.cardId?.let { userId ->
                                    currentCardView?.let {
                                        if(!cardViews.containsValue(it)) {
                                            val carDietCard =
                                                AIComponentManager.instance.findCard(userId) ?:
                                                dietCards[userId]

                                            currentCardView?.setCard(carDietCard)
                                            cardViews[userId] = currentCardView!!
                                            // 重置卡片视图引用
                                            currentCardView = null
                                        }

                                    }

                                }
                                
                                // 4. 更新当前位置

                                currentPos = cardStartIndex +cardText.length

                            }
                            
                            // 5. 处理最后一个卡片后的文本
                            if (currentPos <= markdown.length) {

                                // markdown becomes only the text after the last card.
                                val remainingText = markdown.substring(currentPos)
                                markdown=remainingText

                            }

                        }
                    }



                }

                // 处理剩余文本
                if (cardParser?.hasCardText(markdown) == false) {
                    // Rendered only when no card markup remains. A partial card (or a null parser)
                    // leaves the text in renderBuffer to wait for more chunks.
                    appendRenderedText(markdown)
                }
                // 更新渲染缓冲区状态
                renderBuffer.clear()
                // The remainder becomes the new buffer, and the next chunk is appended after it.
                renderBuffer.append(markdown)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }

        // Reset after the catch, so an exception inside the pass does not leave the flag set.
        rendering=false
    }




    /**
     * 核心方法：追加markdown文本并渲染
     */
    fun appendMarkdown(markdown: String) {
        fullMarkdown.append(markdown)
        // True only when this call is made from inside renderAppCard on the same thread, for
        // example through startDrawListener.
        if (rendering){
            cacheBuffer.append(markdown)
        }else{
            if(cacheBuffer.isNotEmpty()){
                pendingText.append(cacheBuffer.toString())
                cacheBuffer.clear()
            }
            renderBuffer.append(markdown)
            renderAppCard()
        }
    }

    // 支持末尾文本显示 和 推荐问题详情选项
    fun appendQuestions(questions: List<String>,drawable: Boolean = false) {
        // The question view is appended after all existing content.
        addQuestionView(questions,drawable)
    }

    /**
     * 设置文字大小
     */
    fun setTextSize(size: Float) {
        // Only affects TextViews created after this call; existing ones keep their size.
        this.textSize = size
    }



    /**
     * 添加新的AI卡片视图
     */
    private fun addAICardView() {
        if (currentCardView != null) return
        val ctx = context ?: return
        val card = AICardCustomView(ctx)
        currentCardView = card
        // Called before addView, so the childCount check still sees an empty container.
        notifyDrawIfEmpty()
        container?.addView(card)  // 新卡片添加到末尾
    }

    private fun addQuestionView(questions: List<String>,drawable: Boolean) {
        // Skipped while a card view is waiting for data.
        if (currentCardView != null) return
        val ctx = context ?: return
        val card = AICardQuestionView(ctx)
        val params =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    setMargins(horizontalMargin,horizontalMargin,horizontalMargin,horizontalMargin)
                }

        card.layoutParams = params
        if(drawable){
            card.showDetailQuestions(questions)
        }else{
            card.showQuestions(questions)
        }
        container?.addView(card)
    }

    private fun addTextView(isBlock: Boolean) {
        val ctx = context ?: return
        val tv = TextView(ctx)
        val params =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    // The top margin is a raw 40 pixels at a block boundary, otherwise
                    // verticalMargin.
                    setMargins(horizontalMargin, if(isBlock)40 else verticalMargin, horizontalMargin, horizontalMargin)
                }
        tv.layoutParams = params
        // 动态调整文字属性
        tv.textSize = textSize
        // Extra spacing between lines, converted from dp, with a line-height multiplier of 1.
        tv.setLineSpacing(DensityUtils.dp2pxFloat(ctx, lineSpacing.toFloat()), 1f)
        // 特定颜色
        tv.setTextColor(Color.parseColor("#333333"))
        tv.highlightColor = ContextCompat.getColor(ctx, R.color.color_10_333333)
        tv.setTextIsSelectable(true)
        currentTextView = tv
        notifyDrawIfEmpty()
        container?.addView(tv)  // 新TextView添加到末尾
    }

    private fun clearCurrentTextView() {
        currentTextView = null
    }



    private fun showRenderMarkdown() {
        try {
            var markdown = pendingText.toString()
            val specialText = specialTextHelper?.findSpecialText(markdown)
            if (!specialText.isNullOrEmpty()) {
                // Splits at the first occurrence only, so after always exists and may contain
                // further markers.
                val splits = markdown.split(specialText, limit = 2)
                val before = splits[0]
                val after = splits[1]
                var nextTextBlock = before
                // For example, before "abc" with marker "X" gives the block "abc---\nX".
                if (!before.startsWith("---\n")) {
                    // 前文不以 "---\n" 开头时，在特殊文本前补上分隔符
                    nextTextBlock = before + "---\n" + specialText
                } else {
                    nextTextBlock = before + specialText
                }
                markdown = after

                pendingText.clear()
                pendingText.append(markdown)

                renderBuffer.clear()
                renderBuffer.append(markdown)

                // Finalizes the current TextView with the text up to and including the marker. The
                // rest goes into a new TextView and also becomes the new renderBuffer.
                renderer.renderComplete(currentTextView, nextTextBlock)

                val isBlock = isBlockBoundary(nextTextBlock,markdown)
                addTextView(isBlock)
                renderer.render(currentTextView, markdown)
            }else{
                renderer.render(currentTextView, markdown)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 将新追加的Markdown文本追加到当前TextView
     */
    private fun appendRenderedText(text: String) {
        // 如果文本只包含卡片，则跳过  如果文本为空，则跳过
        if (cardParser?.isCardOnly(text) != false) {
            return
        }

        if (text.isNullOrBlank()) {
            return
        }


         // 确保当前TextView存在
        if (currentTextView == null) {
            // Created lazily, so a block containing only cards creates no empty TextView.
            addTextView(false)
        }

        pendingText.clear()
        pendingText.append(text)

        showRenderMarkdown()
    }

    // 检查是否为块级元素边界

    private fun isBlockBoundary(before: String, next: String):Boolean {
        try {
            var beforeStart =trimSpaces(before)
            var nextEnd = trimSpaces(next)
            // For example, next "foo\n\n  " trims to "foo\n\n", which counts as a boundary.
            if (nextEnd.endsWith("\n\n") ||
                    (beforeStart.startsWith("\n")&&nextEnd.endsWith("\n"))) {
                return true
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Strips only space characters, so newlines survive for the boundary checks.
     */
    private fun trimSpaces(input: String):String {
        if (input.isEmpty()) return input;

        var start = 0;
        var end = input.length - 1;

        // 找到第一个非空格字符的位置
        while (start <= end && input[start] == ' ') {
            start++;
        }

        // 如果整个字符串都是空格，返回空字符串
        if (start > end) return "";

        // 找到最后一个非空格字符的位置
        while (end >= start && input[end] == ' ') {
            end--;
        }

        // 返回去除字符串两端空格后的子字符串
        return input.substring(start, end + 1);
    }


    

    
    // 容器为空时通知开始绘制
    private fun notifyDrawIfEmpty() {
        // A null container gives null == 0, which is false, so the listener is not called.
        if (container?.childCount == 0) {
            startDrawListener?.invoke()
        }
    }
}
