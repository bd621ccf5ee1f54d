/*
 * Bottom input bar for the AI chat screen. It switches between a text field and a hold-to-talk
 * label, shows either a small or a large function list, and turns the right button into stop, send
 * or camera. User actions go out through callbacks set by the host (voice, image, function
 * position, stop, action-mode margin), and typed text goes out as an EventBus InputText post. The
 * host sets state through startGenerating/stopGenerating, lockInput and setShowKeyboard, and the
 * private update methods then redraw icons, hint and list from audioMode, generating, locked and
 * the field's trimmed text. Several paths cast the context to Activity, so the view needs an
 * Activity context.
 */
package com.calmedor.weightrecord.ui.widget.ai

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.ActionMode
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.databinding.LayoutAiCenterKeyboardBinding
import com.calmedor.weightrecord.db.GuideRecordHelper
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.ai.adapter.AIAppFuncAdapter
import com.calmedor.weightrecord.ui.ai.component.AIFeatureConfig
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.ui.dialog.GuidePopup
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.AppStateHolder
import com.calmedor.weightrecord.util.listener.TextWatcherAdapter
import com.calmedor.weightrecord.util.ToastUtils

import org.greenrobot.eventbus.EventBus

/**
 * AI 体重管理师底部键盘视图
 *
 * 管理输入区、功能按钮列表、键盘/语音切换、拍照入口
 */
@SuppressLint("ClickableViewAccessibility")
class AIBottomKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this FrameLayout as a property initializer declared above the init
     * block, so it exists before setupListeners and the other init steps touch it.
     */
    private val binding = LayoutAiCenterKeyboardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Two instances of the same adapter: the one built with true backs rvAiAppFuncMax, and the
     * other backs rvAiAppFunc; each loads its own data in setupAdapters.
     */
    private val appFuncAdapter by lazy { AIAppFuncAdapter() }
    private val maxFuncAdapter by lazy { AIAppFuncAdapter(true) }

    /**
     * Starts from the persisted value; when true the text field is visible and the hold-to-talk
     * label hidden, and each toggle writes the new value back through AIFeatureConfig.
     */
    private var audioMode: Boolean = AIFeatureConfig.isAudioMode()
    /**
     * Changed only by startGenerating/stopGenerating; while true the right button shows stop and
     * the voice entries are refused by checkGenerating.
     */
    private var generating: Boolean = false
    /**
     * Set when a long press on the empty, unfocused field starts voice input; the next focus gain
     * consumes it and opens the soft keyboard once.
     */
    private var pendingVoiceInput = false

    /**
     * Read only when the field's selection or insertion action mode is being created; false stops
     * that mode from starting.
     */
    private var showKeyboard = false
    /**
     * Once lockInput sets it, nothing in this class clears it; while true updateHint never
     * switches to the large function list.
     */
    private var locked = false

    /** 语音输入回调（长按语音按钮 / 长按输入框） */
    var audioInputListener: (() -> Unit)? = null

    /** 图片输入回调 */
    var imageInputListener: (() -> Unit)? = null

    /** 功能列表点击回调，参数为 position */
    var appFuncListener: ((Int) -> Unit)? = null

    /** 停止生成回调 */
    var stopListener: (() -> Unit)? = null

    /** 输入框 ActionMode 回调，true=创建，false=销毁 */
    var bottomMarginListener: ((Boolean) -> Unit)? = null

    /**
     * Listeners and adapters are wired first, then updateAudioState applies the persisted mode to
     * the field's visibility and both button icons.
     */
    init {
        setupListeners()
        setupAdapters()
        updateAudioState()
    }

    fun setShowKeyboard(show: Boolean) {
        showKeyboard = show
    }

    private fun setupListeners() {
        // 语音/键盘切换按钮
        binding.ivAiInputLeft.setOnClickListener {
            onAudioToggleClick(it)
        }

        // 发送/停止 & 图片按钮
        binding.ivAiFuncRight.setOnClickListener {
            onImageButtonClick(it)
        }

        // 长按语音按钮
        binding.tvAudioTips.setOnLongClickListener {
            onAudioLongPress(it)
        }

        // 输入框交互
        binding.etAiContent.setTextIsSelectable(true)
        // Returning true consumes the long press, so the field's own long-press selection only
        // runs when onInputLongPress returns false.
        binding.etAiContent.setOnLongClickListener {
            onInputLongPress(it)
        }

        // Every text change recomputes hint, list choice and right-button icon, including the
        // change caused by clearInput after a send.
        binding.etAiContent.addTextChangedListener(TextWatcherAdapter { start, s ->
            onInputTextChanged(start, s)
        })

        binding.etAiContent.setOnFocusChangeListener { v, hasFocus ->
            onInputFocusChanged(v, hasFocus)
        }

        binding.etAiContent.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        // 输入框选择/粘贴 ActionMode 回调
        val actionModeCallback = object : ActionMode.Callback {
            // Returning false cancels the action mode, so the copy/paste menu only appears after
            // the host has called setShowKeyboard(true), and only then is the margin callback told
            // true.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                if (showKeyboard) {
                    bottomMarginListener?.invoke(true)
                }
                return showKeyboard
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return false
            }

            // Reports false when an action mode ends, so the host can undo the margin change it
            // made on creation.
            override fun onDestroyActionMode(mode: ActionMode?) {
                bottomMarginListener?.invoke(false)
            }
        }
        // One callback serves both the selection menu and the insertion (paste) menu.
        binding.etAiContent.customSelectionActionModeCallback = actionModeCallback
        binding.etAiContent.customInsertionActionModeCallback = actionModeCallback
    }

    /**
     * Flips and persists the mode, then swaps the visible input; e.g. starting from false, one
     * click shows the text field and the audio icon.
     */
    private fun onAudioToggleClick(v: View) {
        audioMode = !audioMode
        AIFeatureConfig.setAudioMode(audioMode)
        updateAudioState()
    }

    /**
     * Stop while generating wins over everything; sending needs text mode plus non-blank text;
     * every other case counts as the camera entry.
     */
    private fun onImageButtonClick(v: View) {
        when {
            generating -> stopListener?.invoke()
            audioMode && hasInputText() -> sendInputText()
            else -> {
                clearEditFocus()
                val reportClass = binding.ivAiFuncRight::class.java.simpleName
                AnalyticsTracker.reportClick(null, reportClass, "AI体重管理师_键盘_相机")

                // The image callback runs 100 ms later on the button's handler, after focus has
                // been cleared.
                binding.ivAiFuncRight.postDelayed({
                    notifyImageInput()
                }, 100)
            }
        }
    }

    private fun notifyImageInput() {
        imageInputListener?.invoke()
    }

    // ========== 语音输入 ==========
    private fun onAudioLongPress(v: View): Boolean {
        // Reported even when the voice callback is then refused; the method always returns true,
        // so while generating the press is consumed and only the toast appears.
        AnalyticsTracker.reportClick(null, binding.tvAudioTips::class.java.simpleName, "按住 说话")
        if (!checkGenerating()) {
            audioInputListener?.invoke()
        }
        return true
    }

    // ========== 输入框事件 ==========
    private fun onInputLongPress(v: View): Boolean {
        // Only an unfocused, blank field turns a long press into voice input; with focus or text
        // it returns false so normal selection can run.
        if (!binding.etAiContent.hasFocus() && !hasInputText()) {
            AnalyticsTracker.reportClick(null, 
                binding.etAiContent::class.java.simpleName,
                "发消息或按住说话"
            )
            if (!checkGenerating()) {
                pendingVoiceInput = true
                audioInputListener?.invoke()
            }
            return true
        }
        return false
    }

    private fun onInputTextChanged(start: Int, s: Editable?) {
        updateHint(binding.etAiContent.isFocused)
        updateSendButton()
    }

    private fun onInputFocusChanged(v: View, hasFocus: Boolean) {
        // Losing focus hides the soft keyboard if it is showing; both calls cast the context to
        // Activity.
        if (!hasFocus && ViewUtil.isSoftInputShowing(context as Activity)) {
            KeyboardHelper.hideKeyboard(context as Activity)
        }

        // The flag is cleared before showing the keyboard, so only the first focus gain after a
        // voice long press opens it.
        if (hasFocus && pendingVoiceInput) {
            pendingVoiceInput = false
            ViewUtil.showSoftInput(binding.etAiContent)
        }
        updateHint(hasFocus)
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Sends on the Send action or the unspecified action (0), and only with non-blank text; it
        // returns true in every case, so the action is consumed even when nothing is sent.
        if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEND) && hasInputText()) {
            sendInputText()
        }
        return true
    }

    private fun sendInputText() {
        // Leading and trailing whitespace is removed before posting; e.g. "  hi " is posted as
        // "hi".
        val trim = binding.etAiContent.text.trim()
        EventBus.getDefault().post(CommonEvents.CardEvents.InputText(trim.toString()))
        // Emptying the text fires the watcher while unfocused, which restores the camera icon, the
        // unfocused hint and, unless locked, the large list.
        clearInput()
    }

    fun clearEditFocus() {
        binding.etAiContent.clearFocus()
    }

    fun clearInput() {
        clearEditFocus()
        hideKeyboard()
        binding.etAiContent.setText("")
    }

    // ========== 外部控制方法 ==========
    fun lockInput() {
        // Redraws at once, so the small list replaces the large one without waiting for the next
        // text or focus change.
        locked = true
        updateHint(binding.etAiContent.isFocused)
        binding.contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    /** visible 为 false 且输入框有焦点时清除焦点 */
    fun clearFocusIfHidden(visible: Boolean) {
        if (!visible && binding.etAiContent.isFocused) {
            binding.etAiContent.clearFocus()
        }
    }

    /** 如果正在生成则显示提示并返回 true */
    fun checkGenerating(): Boolean {
        if (generating) {
            ToastUtils.showToast(context.getString(R.string.ai_chat_card_04))
            return true
        }
        return false
    }

    fun stopGenerating() {
        generating = false
        updateSendButton()
    }

    fun startGenerating() {
        // Switches the right button to the stop icon; its next click calls stopListener instead of
        // sending or opening the camera.
        generating = true
        updateSendButton()
    }

    // ========== UI 更新 ==========
    private fun updateHint(focusing: Boolean) {
        // The large list shows only when the field is unfocused, blank and unlocked; e.g. typing
        // one visible character switches to the small list, and clearing it while unfocused
        // switches back.
        switchFuncList(!focusing && !hasInputText() && !locked)
        binding.etAiContent.hint = context.getString(
            if (focusing) R.string.ai_center_08 else R.string.ai_center_05
        )
    }

    private fun crossFadeViews(toVisible: View, toHide: View, duration: Long = 250L) {
        // Skips when the target is already visible and the other list hidden, so repeated text
        // changes do not restart a finished fade.
        if (toVisible.visibility == VISIBLE && toHide.visibility != VISIBLE) return
        // The target is shown at its current alpha and faded to 1 while the other fades to 0, and
        // the other is hidden only in the end action.
        show(toVisible)
        toHide.animate()
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                hideView(toHide)
            }
            .start()

        toVisible.animate()
            .alpha(1f)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    private fun hideView(view: View){
        hide(view)
    }

    private fun showPictureTipIfNeeded() {
        if (!GuideRecordHelper.isShown("key_ai_chat_picture")) {
            binding.ivAiFuncRight.postDelayed({ showPictureTip() }, 200)
        }
    }

    private fun showPictureTip() {
        // The call arrives 200 ms after it was scheduled, so a view detached by then, or an app in
        // the background, gets no popup.
        if (!isAttachedToWindow) return

        if (!AppStateHolder.instance.isForeground()) {
            return
        }

        GuidePopup(context, 1053)
            .showAtAnchor(binding.ivAiFuncRight, 0f)
    }

    private fun switchFuncList(showMax: Boolean) {
        val targetList = if (showMax) binding.rvAiAppFuncMax else binding.rvAiAppFunc
        val hideList = if (showMax) binding.rvAiAppFunc else binding.rvAiAppFuncMax
        crossFadeViews(toVisible = targetList, toHide = hideList)
    }

    private fun updateAudioState() {
        if (audioMode) {
            hide(binding.tvAudioTips)
            show(binding.etAiContent)
        } else {
            show(binding.tvAudioTips)
            hide(binding.etAiContent)
        }
        val resId = if (audioMode) R.drawable.ic_ai_center_func_audio
        else R.drawable.ic_ai_center_func_keyboard
        binding.ivAiInputLeft.setImageResource(resId)
        updateSendButton()
    }

    private fun updateSendButton() {
        // Precedence is stop, then send, then camera, the same order onImageButtonClick uses, so
        // the icon shows what the next click does.
        if (generating) {
            binding.ivAiFuncRight.setImageResource(R.drawable.ic_ai_center_stop)
        } else {
            val resId = if (audioMode && hasInputText()) R.drawable.ic_ai_center_send
            else R.drawable.ic_ai_center_func_camera
            binding.ivAiFuncRight.setImageResource(resId)
        }
    }

    /**
     * Whitespace-only text counts as empty, so e.g. "   " neither shows the send icon nor hides
     * the large list.
     */
    private fun hasInputText(): Boolean = binding.etAiContent.text.trim().isNotEmpty()

    private fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(context as Activity)
    }

    private fun setupAdapters() {
        // Each click reports the item title, hides the keyboard and passes only the position to
        // appFuncListener, so the host maps positions to functions itself.
        appFuncAdapter.setOnItemClickListener { adapter, view, position ->
            val item = appFuncAdapter.getItem(position)
            AnalyticsTracker.reportClick(null, 
                view::class.java.simpleName,
                "AI体重管理师_${item?.title}"
            )
            hideKeyboard()
            appFuncListener?.invoke(position)
        }
        binding.rvAiAppFunc.adapter = appFuncAdapter
        appFuncAdapter.loadFuncData()

        // The large list forwards its positions through the same appFuncListener as the small
        // list.
        maxFuncAdapter.setOnItemClickListener { adapter, view, position ->
            val item = appFuncAdapter.getItem(position)
            AnalyticsTracker.reportClick(null, 
                view::class.java.simpleName,
                "AI体重管理师_${item?.title}_大"
            )
            hideKeyboard()
            appFuncListener?.invoke(position)
        }
        binding.rvAiAppFuncMax.adapter = maxFuncAdapter
        maxFuncAdapter.loadFuncData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If the field had focus, clearing it here runs the focus listener, which hides the soft
        // keyboard when it is still showing.
        binding.etAiContent?.clearFocus()
    }
}
