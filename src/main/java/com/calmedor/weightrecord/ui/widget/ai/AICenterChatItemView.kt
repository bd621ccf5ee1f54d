/*
 * Renders one AI chat reply as a FrameLayout: it feeds text, card ids, questions, recommendations
 * and a source into the markdown view, and swaps a loading indicator for that content.
 * setPicLoading chooses which of two loaders is shown and stores that choice, and showContent
 * later reads it to dismiss the same loader once the markdown view starts drawing. While attached
 * to a window the view is registered on the EventBus. attachState moves from 1 to 2 on the first
 * attach and from 2 to 3 on a StateEvent, and only in state 2 does a LayoutEvent post the markdown
 * view's height as a HeightChangedEvent.
 */
package com.calmedor.weightrecord.ui.widget.ai

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.AIChatDataItem
import com.calmedor.weightrecord.common.bean.AIRecommendBean
import com.calmedor.weightrecord.databinding.LayoutAiCenterChatItemBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ClickableViewAccessibility")
class AICenterChatItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    private var binding: LayoutAiCenterChatItemBinding

    init {
        // The layout is inflated straight into this view, so no addView call is needed; this must
        // run before initEvents, which reads binding.
        binding = LayoutAiCenterChatItemBinding.inflate(LayoutInflater.from(context), this, true)
        initEvents()
    }

    private fun updateLoadingState(isLoading: Boolean) {
    }

    private fun initEvents() {
        // The markdown view calls this when it begins drawing, which reveals the content and hides
        // the loader.
        binding.markdownView.startDrawListener = {
            showContent()
        }
    }

    private var attachState = 1
    //1 :尚未 attach；2 :已经 attach，等待 layout；3 :收到 state

    private fun postHeightEvent(view: AICenterChatItemView) {
        // Reports the markdown view's height, not the height of this whole item.
        EventBus.getDefault().post(CommonEvents.CardEvents.HeightChangedEvent(view.binding.markdownView.height))
    }

    fun addCard(cardId:String){
        binding.markdownView.bindCardIds(listOf(cardId))
    }
    fun addCards(cardIds:List<String>){
        binding.markdownView.bindCardIds(cardIds)
    }

    fun appendText(msg:String){
        binding.markdownView.appendMarkdown(msg)
    }

    /**
     * With clearRelated true, the related-loading animation is hidden first and the flag is also
     * passed to the markdown view.
     */
    fun setQuestions(questions: List<String>,clearRelated:Boolean = false){
        if (clearRelated){
            hideRelatedLoading()
        }
        binding.markdownView.addQuestions(questions,clearRelated)
    }

    fun setRecommends(recommends: List<AIRecommendBean>,clearRelated:Boolean = false){
        if (clearRelated){
            hideRelatedLoading()
        }
        binding.markdownView.addRecommendations(recommends,clearRelated)
    }

    fun setSource(source: String) {
        binding.markdownView.addSource(source)
    }


    fun setStep(step: String) {
        binding.aiLoading.addStep(step)
    }

    /**
     * Only the one matching step string shows the related-loading animation; any other step leaves
     * it unchanged.
     */
    fun updateRelatedLoading(step: String){
        when(step){
            "分析相关信息"->{
                show(binding.animLoadingRelated)
            }
        }
    }

    fun showContent() {
        show(binding.markdownView)
        // usePicLoading defaults to false, so if setPicLoading was never called, the plain loader
        // is hidden.
        if (usePicLoading){
            binding.aiPicLoading.hideWithFade()
        }else{
            hide(binding.aiLoading)
        }
    }

    fun hideRelatedLoading(){
        hide(binding.animLoadingRelated)
    }

    // 在 onAttachedToWindow 中注册事件总线
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering on detach limits event delivery to the time this view
        // is in a window.
        EventBus.getDefault().register(this)
        // State only moves forward, so attaching again after a detach leaves state 2 or 3 as it
        // is.
        if (attachState == 1) {
            attachState = 2
        }
    }


    // 在 onDetachedFromWindow 中取消注册事件总线
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    fun isMarkdownVisible(): Boolean{
        return binding.markdownView.visibility == VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLayoutEvent(event: CommonEvents.CardEvents.LayoutEvent) {
        // 先检查附加状态
        if (!isAttachedToWindow) return

        if (attachState == 2) {
            // post defers the height read to a later main-thread message, which gives the pending
            // layout a chance to set the new height.
            post {
                postHeightEvent(this@AICenterChatItemView)
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateEvent(event: CommonEvents.CardEvents.StateEvent) {
        if (!isAttachedToWindow) return

        // Once the state is 3, later LayoutEvents stop posting heights.
        if (attachState == 2) {
            attachState = 3
        }
    }

    /**
     * Each field is applied only when it is non-null and non-empty, and only the last step is
     * shown: steps ["a","b"] calls setStep("b"). useText picks item.text; otherwise item.allText
     * is appended.
     */
    fun bindItem(item: AIChatDataItem,useText:Boolean = false){
        item.steps?.apply {
            if (isNotEmpty()) {
                setStep(last())
            }
        }
        item.cardIds?.apply {
            if (isNotEmpty()) {
                addCards(this)
            }
        }
        if (useText){
            item.text?.apply {
                if (isNotEmpty()) {
                    appendText(this)
                }
            }
        }else{
            item.allText?.apply {
                if (isNotEmpty()) {
                    appendText(this)
                }
            }
        }

        item.questions?.apply {
            if (isNotEmpty()) {
                // clearRelated keeps its default of false here, so the related-loading animation
                // stays as it is.
                setQuestions(this)
            }
        }
        item.recommends?.apply {
            if (isNotEmpty()) {
                setRecommends(this)
            }
        }
        item.source?.apply {
            if (isNotEmpty()) {
                setSource(this)
            }
        }

    }

    fun clearContent(){
    }

    private var usePicLoading = false
    fun setPicLoading(isPic:Boolean){
        usePicLoading = isPic
        // With isPic true, the picture loader is started and shown; with false, only the plain
        // loader is shown.
        if (isPic){
            binding.aiPicLoading.startLoading()
            show(binding.aiPicLoading)
        }else{
            show(binding.aiLoading)
        }

    }

}
