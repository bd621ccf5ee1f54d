/*
 * Drives one AI chat page. A question from typed text, speech, an example or a tapped follow-up
 * goes through send, which resets the per-reply state, locks the keyboard and starts the streamed
 * request. Stream events from the view model are applied to the chat view as they arrive. The
 * reply ends in finishReply when the stream closes, when the user stops it or when an error
 * arrives during generation. The generating flag makes that ending run once per reply, and the
 * closing flag makes the close animation run once.
 */
package com.calmedor.weightrecord.ui.ai.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingFragment
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.common.bean.AIEventEnum
import com.calmedor.weightrecord.common.bean.AIRecommendBean
import com.calmedor.weightrecord.databinding.FragmentAiCenterBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.ai.AIViewModel
import com.calmedor.weightrecord.ui.ai.component.AIComponentManager
import com.calmedor.weightrecord.ui.food.FoodRecognitionActivity
import com.calmedor.weightrecord.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The AI weight coach's page in AICenterActivity: the welcome with its example questions until the
 * first question, the chat whose replies stream in through the activity's AIViewModel (steps, text,
 * cards, follow-up questions, source), the keyboard (typed or spoken input, stop, camera) and the
 * hold-to-talk overlay.
 */
class AICenterFragment : KBaseViewBindingFragment<AIViewModel, FragmentAiCenterBinding>() {

    private var keyboardHeightCallback: ((Int) -> Unit)? = null
    /**
     * Filled from sessionIdLiveData and sent with every question. A question asked before the id
     * arrives is sent with an empty string.
     */
    private var sessionId = ""
    /**
     * Holds the full text of the current reply, built from message chunks and cleared by each
     * send.
     */
    private val replyText = StringBuilder()
    /**
     * Stays true until the first streamed card of a reply is added, so only that card is added
     * with true.
     */
    private var firstCard = true
    private var generating = false
    private var closing = false

    companion object {
        fun newInstance() = AICenterFragment()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAiCenterBinding.inflate(inflater, container, false)

    override fun isShareVM(): Boolean = true

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(false, false, R.color.white)

    /** Told the soft keyboard's height (0 when it is down) each time it changes. */
    fun setKeyboardHeightCallback(callback: (Int) -> Unit) {
        keyboardHeightCallback = callback
    }

    override fun onInit(savedInstanceState: Bundle?) {
        val binding = requireBinding()
        binding.closeImage.setOnClickListener { animateIrisClose() }
        // Stopping cancels the stream and ends the reply at once. If the closed stream later
        // reports loading as true, the generating flag makes that second finishReply do nothing.
        binding.bottomKeyboard.stopListener = {
            viewModel.cancelEventSource()
            finishReply()
        }
        binding.bottomKeyboard.audioInputListener = { binding.speechRecordView.show() }
        binding.bottomKeyboard.imageInputListener = { FoodRecognitionActivity.into(requireActivity()) }
        binding.speechRecordView.speechListener = { send(it) }
        binding.chatView.hideKeyboardListener = { binding.bottomKeyboard.clearEditFocus() }
        // Keyboard height is the root view's height minus the visible frame's bottom: 2400 and
        // 1600 give 800, and a closed keyboard gives 0.
        KeyboardHelper.observeKeyboard(binding.root) { frame, open ->
            keyboardHeightCallback?.invoke(if (open) binding.root.rootView.height - frame.bottom else 0)
        }

        viewModel.sessionIdLiveData.observe(viewLifecycleOwner) { sessionId = it ?: "" }
        viewModel.eventLiveData.observe(viewLifecycleOwner) { onStreamEvent(it.first, it.second ?: "") }
        viewModel.streamTextLiveData.observe(viewLifecycleOwner) {
            binding.chatView.addCard(it, firstCard)
            firstCard = false
        }
        // true when the stream has closed
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { if (it) finishReply() }
        // Errors that arrive while no reply is generating are dropped without a toast.
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            if (generating) {
                it?.let { message -> ToastUtils.showToast(message) }
                finishReply()
            }
        }
        EventBus.getDefault().register(this)
        viewModel.getAIChatSessionId(UserAccountManager.getInstance().userId)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInputText(event: CommonEvents.CardEvents.InputText) {
        send(event.text)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExampleSelected(event: CommonEvents.CardEvents.ExampleSelected) {
        send(event.text)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuestionClicked(event: CommonEvents.CardEvents.QuestionClicked) {
        if (event.send) {
            send(event.question)
        }
    }

    /** Asks the question: it and a loading reply join the chat, and the reply streams in. */
    private fun send(text: String) {
        val binding = requireBinding()
        // Blank text, or a reply the keyboard reports as still generating, drops the question, so
        // only one reply runs at a time.
        if (text.isBlank() || binding.bottomKeyboard.checkGenerating()) {
            return
        }
        hide(binding.initView)
        show(binding.chatView)
        binding.bottomKeyboard.lockInput()
        // State is reset before the request, so the first events of this reply start from empty
        // text and a fresh first card.
        replyText.setLength(0)
        firstCard = true
        generating = true
        binding.chatView.addReplyMessage(text)
        binding.chatView.setGenerate(true)
        binding.bottomKeyboard.startGenerating()
        viewModel.getAIChatSSEData(UserAccountManager.getInstance().userId, text, sessionId)
    }

    private fun onStreamEvent(event: AIEventEnum, data: String) {
        val chatView = requireBinding().chatView
        when (event) {
            AIEventEnum.EVENT_MSG -> {
                // Each chunk is passed along with the text so far. Chunks "Hel" then "lo" give
                // ("lo", "Hello") on the second call.
                replyText.append(data)
                chatView.updateMarkdownContent(data, replyText.toString())
            }
            AIEventEnum.EVENT_STEP -> chatView.addStep(data)
            // Question and recommendation data arrive as JSON arrays, which fastjson parses into
            // lists of strings and of AIRecommendBean.
            AIEventEnum.EVENT_QUESTION -> chatView.setQuestions(JSON.parseArray(data, String::class.java))
            AIEventEnum.EVENT_RECOMMEND -> chatView.setRecommends(JSON.parseArray(data, AIRecommendBean::class.java))
            AIEventEnum.EVENT_STATEMENT -> chatView.setSource(data)
            else -> {}
        }
    }

    private fun finishReply() {
        // Keeps the several callers above from ending the same reply twice.
        if (!generating) {
            return
        }
        generating = false
        val binding = requireBinding()
        // Only a reply with no message text asks the chat to drop its last markdown item.
        if (replyText.isEmpty()) {
            binding.chatView.removeLastMarkdownItemIfIdle()
        }
        binding.chatView.finishReply()
        binding.chatView.setGenerate(false)
        binding.bottomKeyboard.stopGenerating()
    }

    /** A card of the reply waits for what its record screen saves: back then leaves at once. */
    fun isPendingSign(): Boolean = AIComponentManager.getInstance().isReady()

    /** Closes the page: it shrinks into its close button, then the activity finishes. */
    fun animateIrisClose() {
        if (closing) {
            return
        }
        closing = true
        viewModel.cancelEventSource(false)
        val root = view
        // Without an attached view there is nothing to animate, so the activity finishes at once.
        if (root == null || !root.isAttachedToWindow) {
            activity?.finish()
            return
        }
        val close = requireBinding().closeImage
        // The pivot sits at the close button's centre, taken from its left and top: left 40 and
        // width 48 give pivotX 64.
        root.pivotX = close.left + close.width / 2f
        root.pivotY = close.top + close.height / 2f
        // Scales and fades the page to nothing over 300 ms, then finishes the activity when that
        // ends.
        root.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(300)
            .withEndAction { activity?.finish() }
            .start()
    }

    /**
     * While the hold-to-talk overlay shows, the finger's moves and release go to it (a cancel area,
     * sending on release); otherwise null, and the activity dispatches the event as usual.
     */
    fun handleTouchEvent(event: MotionEvent): Boolean? {
        // A null return means the activity handles the event itself. That happens when there is no
        // view, no overlay, or an overlay that is not visible.
        val speechView = view?.findViewById<View>(R.id.speech_record_view) ?: return null
        if (speechView.visibility != View.VISIBLE) {
            return null
        }
        return speechView.onTouchEvent(event)
    }
}
