/*
 * Hosts a chat list as a FrameLayout: a RecyclerView fed by AIChatAdapter, a footer view that is
 * stretched so a new exchange can sit at the top of the screen, and a fade-in down arrow. A
 * question enters through addReplyMessage, which appends the user row and then an empty reply row
 * (type 2) through addLoadingItem. Streamed pieces then arrive through updateMarkdownContent,
 * addCard, addStep, setQuestions, setRecommends and setSource. Each writes into the last type-2
 * item, then updates either the cached on-screen row view or rebinds the row with a payload.
 * finishReply delivers queued cards and posts a ReplyFinishedEvent, and userLocked, set by the
 * scroll listener, the down arrow and the reply lifecycle, decides whether updates keep the bottom
 * in view.
 */
package com.calmedor.weightrecord.ui.widget.ai

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.AIChatDataItem
import com.calmedor.weightrecord.common.bean.AIRecommendBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.LayoutAiCenterChatBinding
import com.calmedor.weightrecord.ui.ai.adapter.AIChatAdapter
import com.calmedor.weightrecord.ui.ai.component.AiCardHelper
import com.calmedor.weightrecord.ui.ai.component.RecyclerViewScrollHelper
import com.calmedor.weightrecord.ui.ai.component.ReplyStateTracker
import com.calmedor.weightrecord.util.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ClickableViewAccessibility")
class AICenterChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view during construction, before the init block, so
     * setupRecyclerView can use the binding's views.
     */
    private val binding: LayoutAiCenterChatBinding =
        LayoutAiCenterChatBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter: AIChatAdapter by lazy { AIChatAdapter() }
    /**
     * Card ids received after the first card of a reply; they wait here until flushPendingCardIds
     * hands them to the last reply item, on the next markdown update or at finishReply.
     */
    private val pendingCardIds = mutableListOf<String>()
    /**
     * Cached item view of the last adapter row, filled lazily by getLastReplyItemView and cleared
     * whenever a new reply row is added, so updates reach the row of the current reply.
     */
    private var lastReplyView: AICenterChatItemView? = null

    private var footerView: AICenterChatFooterView? = null

    /**
     * Stays false for the first second after construction; until then maybeScrollToReply does
     * nothing.
     */
    private var ready = false
    /**
     * True between adding a user message and adding its reply row, so maybeScrollToReply pins the
     * user message (count - 2) rather than the reply row to the top.
     */
    private var pendingReply = false

    private lateinit var scrollHelper: RecyclerViewScrollHelper
    /**
     * Only changes what the down arrow does: a helper bottom scroll while generating, otherwise a
     * jump to the latest row.
     */
    private var isGenerate = false
    /**
     * True from the start of a finger drag until the list is idle again, so any fling after the
     * drag is included; only then does refreshDownButton let the position decide userLocked.
     */
    private var userScrolling = false
    /**
     * When true, streamed updates keep scrolling to the bottom and the down arrow stays hidden;
     * set by the arrow or by a drag, cleared by a new reply row or finishReply.
     */
    private var userLocked = false


    /**
     * Called after each down-arrow click that passes the alpha check.
     */
    var hideKeyboardListener: (() -> Unit)? = null

    init {
        setupRecyclerView()
        postDelayed({
            ready = true
        }, 1000)
    }

    /**
     * RecyclerView、Adapter、Footer、滚动与点击
     */
    @SuppressLint("InflateParams")
    private fun setupRecyclerView() {
        adapter.setOnItemClickListener { _, _, _ ->
        }

        footerView = AICenterChatFooterView(context)
        adapter.setFooterView(footerView!!)


        binding.rvAiChat.adapter = adapter
        // Keeps up to 400 off-screen rows in RecyclerView's view cache, so rows scrolled away and
        // back keep their views without a fresh bind.
        binding.rvAiChat.setItemViewCacheSize(400)


        binding.rvAiChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // A drag begins: from now until idle, refreshDownButton derives userLocked
                        // from the position.
                        userScrolling = true
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        userScrolling = false
                        // Cleared before the final check, so the settled position updates only the
                        // arrow, not the lock.
                        refreshDownButton()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll step, programmatic ones included, keeping the arrow in step
                // with the position.
                refreshDownButton()
            }
        })

        scrollHelper = RecyclerViewScrollHelper.create(binding.rvAiChat)

        binding.ivArrowDown.setOnClickListener {
            onDownButtonClick(it)
        }
    }

    private fun onDownButtonClick(view: View) {
        if (ClickUtils.isFastDoubleClick(view.id)) {
            return
        }

        // Only a fully faded-in arrow reacts; taps during the 250 ms fade-in or fade-out are
        // ignored because alpha is below 1.
        if (binding.ivArrowDown.alpha >= 1f) {
            // Turns auto-follow back on, so later streamed updates keep the bottom in view.
            userLocked = true

            if (isGenerate)
                scrollHelper.scrollToBottom()
            else {
                // Stops any fling first so it cannot carry the list away from the jump done by
                // scrollToLatest.
                binding.rvAiChat.stopScroll()
                scrollToLatest()
            }

            hideKeyboardListener?.invoke()
        }
    }

    /**
     * 刷新消息数据
     */
    private fun refreshItem(it: AIChatDataItem?) {
        if (it == null) return
        // Finds the row by equality searching from the end, then passes payload 1 to
        // notifyItemChanged, which asks for a partial rebind rather than a full one.
        val lastIndexOf = adapter.data.lastIndexOf(it)
        adapter.notifyItemChanged(lastIndexOf, 1)
    }

    private fun doScrollToLatest() {
        val lm = binding.rvAiChat.layoutManager as LinearLayoutManager
        val last = adapter.itemCount - 1
        // Offset 0 aligns the top of the last adapter position with the top of the list.
        lm.scrollToPositionWithOffset(last, 0)
        // Posted so the check runs after the jump; if that position is not fully visible, it falls
        // back to smoothScrollToPosition.
        binding.rvAiChat.post { ensureLatestVisible(lm, last) }
    }

    private fun ensureLatestVisible(lm: LinearLayoutManager, last: Int) {
        val visibleLast = lm.findLastCompletelyVisibleItemPosition()
        if (visibleLast != last) binding.rvAiChat.smoothScrollToPosition(last)
    }

    private fun scrollToBottomLater() {
        scrollHelper.scrollToBottom()
    }

    /**
     * 设置不足一屏时，拉伸footer
     */
    private fun maybeScrollToReply() {
        // Ignored during the first second after construction, so no footer expansion or scroll
        // happens then.
        if (!ready) {
            return
        }
        val count = adapter.data.size
        when (count) {
            0 -> return
            1 -> {
                val item0 = adapter.getItem(0)
                // A single item goes on to scroll only if it is not a reply row.
                if (item0?.type != 2) {
                } else {
                    return
                }
            }

            // With two items: user then reply, or reply then reply, stop here and clear
            // pendingReply; user then user, or reply then user, go on. Three or more items always
            // go on.
            2 -> {
                val item0 = adapter.getItem(0)
                val position: Int

                if (item0?.type != 2) {
                    val item1 = adapter.getItem(1)
                    if (item1?.type == 2) {
                        position = 0
                        pendingReply = false
                    } else {
                        position = 1
                    }
                } else {
                    val item2 = adapter.getItem(0)
                    val item3 = adapter.getItem(1)
                    if ((item2?.type == 2) && item3?.type == 2) {
                        pendingReply = false
                        return
                    }

                    position = 1
                }

                if (position == 0) {
                    return
                }
            }

            else -> {
            }
        }

        // Marks a reply in progress in ReplyStateTracker and stretches the footer, so the chosen
        // row can reach the top even when the content is shorter than one screen.
        ReplyStateTracker.setReplying(true)
        val replyPos = count - 1
        val replyLastSecondPos = count - 2
        footerView?.expand()

        // Example: with 3 older items, addReplyMessage makes count 5 with pendingReply true, so
        // finalPos is 3, the user message; a call from addLoadingItem alone gives 4, the reply
        // row.
        val finalPos = if (pendingReply) replyLastSecondPos else replyPos
        // Posted rather than run at once, after the adapter insert that led to this call.
        binding.rvAiChat.post { scrollToPosition(finalPos) }
        pendingReply = false
    }

    private fun scrollToPosition(pos: Int) {
        val lm = binding.rvAiChat.layoutManager as LinearLayoutManager
        lm.scrollToPositionWithOffset(pos, 0)
    }

    /**
     * 提交卡片ID到当前回复View
     */
    private fun flushPendingCardIds() {
        if (pendingCardIds.isNotEmpty()) {
            val lastMarkdownItem = getLastMarkdownItem()
            lastMarkdownItem?.apply {
                if (this.cardIds == null) {
                    this.cardIds = mutableListOf()
                }
                this.cardIds?.addAll(pendingCardIds)
            }
            // Fills lastReplyView if the last row is laid out; otherwise it stays null and the
            // item is rebound instead.
            getLastReplyItemView()
            if (lastReplyView != null) {
                lastReplyView?.addCards(pendingCardIds)
            } else {
                refreshItem(lastMarkdownItem)
            }
            pendingCardIds.clear()
        }
    }


    private fun showDownAnim(isShow: Boolean) {
        if (isShow) {
            // Fade-in sets VISIBLE at once, so a second show request while it runs is skipped.
            if (binding.ivArrowDown.visibility == View.VISIBLE) {
                return
            }

            binding.ivArrowDown.post {
                fadeInDownButton()
            }
        } else {
            if (binding.ivArrowDown.visibility == View.GONE) {
                return
            }
            binding.ivArrowDown.post {
                fadeOutDownButton()
            }
        }
    }

    private fun fadeInDownButton() {
        binding.ivArrowDown.visibility = View.VISIBLE
        binding.ivArrowDown.animate()
            .alpha(1f)
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    private fun fadeOutDownButton() {
        // Slides the arrow 20 dp down while shrinking it to 0.6 and fading it out;
        // fadeInDownButton restores 0, 1 and 1, and only the end action sets GONE.
        binding.ivArrowDown.animate()
            .alpha(0f)
            .translationY(DensityUtils.dp2px(20f).toFloat())
            .scaleX(0.6f)
            .scaleY(0.6f)
            .setDuration(250)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction { hideDownButtonView() }
            .start()
    }

    private fun hideDownButtonView() {
        binding.ivArrowDown.visibility = View.GONE
    }


    private fun getLastReplyItemView() {
        // Looks the view up only once per reply: after addLoadingItem clears it, the first update
        // made while the last row is laid out caches it.
        if (lastReplyView == null) {
            val lastReplyViewHolder =
                binding.rvAiChat.findViewHolderForAdapterPosition(adapter.data.lastIndex) as? BaseViewHolder
            if (lastReplyViewHolder != null) {
                lastReplyView =
                    lastReplyViewHolder.getView<AICenterChatItemView>(R.id.chat_item_view)
            }
        }
    }

    private fun getLastSecondHeight() {
        // Right after a reply row is added, size - 2 is the row just before it, normally the
        // user's message.
        val lastIndex = adapter.data.size - 2
        if (lastIndex < 0) {
            return
        }
        // Waits 250 ms for layout, then gives the footer that row's height, or 0 if it has no view
        // holder yet.
        binding.rvAiChat.postDelayed({
            val lastSecondVH = binding.rvAiChat.findViewHolderForAdapterPosition(lastIndex)
            var lastSecondHeight = lastSecondVH?.itemView?.height ?: 0
            footerView?.setLastSecondHeight(lastSecondHeight)
        }, 250)
    }

    fun addLoadingItem(
        picReply: Boolean = false,
        noAnimLoading: Boolean = false,
        skipScroll: Boolean = false
    ) {
        // Cleared so later updates do not land on the previous reply's row.
        lastReplyView = null

        // 类型 2 为 AI 回复
        val item = AIChatDataItem().apply {
            this.type = 2
            this.isPicReply = picReply
            this.animLoading = !noAnimLoading
        }

        adapter.addData(item)

        getLastSecondHeight()

        // A new reply starts with auto-follow off until the user taps the arrow or drags to the
        // bottom.
        userLocked = false

        // skipScroll leaves both the footer and the scroll position as they are.
        if (!skipScroll) {
            maybeScrollToReply()
        }
        // Cleared here too, since skipScroll bypasses maybeScrollToReply, so the flag never
        // carries over to the next reply.
        pendingReply = false
    }

    /**
     * 添加用户消息并追加加载项
     */
    fun addReplyMessage(msg: String, type: Int = 1, showImageSize: Pair<Int, Int>? = null) {

        // Type 3 is stored as 3 and makes the reply a picture reply; type 6 has its text rebuilt
        // by AiCardHelper.buildAnalyseText; 6 and every other type are stored as 1.
        val picReply = type == 3

        val content = if (type == 6) {
            AiCardHelper.buildAnalyseText(msg)
        } else {
            msg
        }

        val item = AIChatDataItem().apply {
            this.type = if (picReply) 3 else 1
            this.text = content
            this.showImageSize = showImageSize
        }

        adapter.addData(item)
        // Tells maybeScrollToReply, reached through addLoadingItem, to pin this user message
        // rather than the reply row.
        pendingReply = true
        addLoadingItem(picReply)
    }

    /**
     * 添加卡片到当前回复消息
     */
    fun addCard(id: String, isFirstCard:Boolean = false) {
        // Cards after the first are only queued; they appear with the next markdown update or at
        // finishReply.
        if (isFirstCard.not())  {
            pendingCardIds.add(id)
        } else  {
            // The first card is written and shown at once and may trigger a follow scroll.
            val lastMarkdownItem = getLastMarkdownItem()
            lastMarkdownItem?.apply {
                if (this.cardIds == null) {
                    this.cardIds = mutableListOf()
                }
                this.cardIds?.add(id)
            }

            getLastReplyItemView()

            if (lastReplyView != null) {
                lastReplyView?.addCard(id)
            } else {
                refreshItem(lastMarkdownItem)
            }

            scrollToBottomIfNeeded()
        }
    }

    /**
     * 追加 Markdown 文本
     */
    fun updateMarkdownContent(msg: String, allMsg: String) {
        val lastMarkdownItem = getLastMarkdownItem()
        lastMarkdownItem?.apply {
            // The item's text is replaced by msg and allText by allMsg, while a cached row view
            // receives msg through appendText.
            this.text = msg
            allText = allMsg
        }

        getLastReplyItemView()
        // Queued cards go out before the new text, so each markdown chunk also delivers the cards
        // that arrived since the previous one.
        flushPendingCardIds()

        if (lastReplyView != null) {
            lastReplyView!!.appendText(msg)
        } else {
            refreshItem(lastMarkdownItem)
        }

        scrollToBottomIfNeeded()
    }

    /**
     * 回复结束
     */
    fun finishReply() {
        // Cards still queued when the stream ends are delivered here, and the follow scroll runs
        // before auto-follow is released.
        flushPendingCardIds()
        scrollToBottomIfNeeded()
        EventBus.getDefault().post(CommonEvents.CardEvents.ReplyFinishedEvent())
        userLocked = false
    }

    /**
     *  设置提问
     */
    fun setQuestions(questions: List<String>) {
        val lastMarkdownItem = getLastMarkdownItem()
        lastMarkdownItem?.questions = questions.toMutableList()

        getLastReplyItemView()

        if (lastReplyView != null) {
            lastReplyView?.setQuestions(questions)
        } else {
            refreshItem(lastMarkdownItem)
        }

        scrollToBottomIfNeeded()
    }

    /**
     *  设置推荐
     */
    fun setRecommends(recommends: List<AIRecommendBean>) {
        val lastMarkdownItem = getLastMarkdownItem()
        lastMarkdownItem?.recommends = recommends.toMutableList()

        getLastReplyItemView()

        if (lastReplyView != null) {
            lastReplyView?.setRecommends(recommends)
        } else {
            refreshItem(lastMarkdownItem)
        }

        scrollToBottomIfNeeded()
    }

    /**
     *  设置来源
     */
    fun setSource(source: String) {
        val lastMarkdownItem = getLastMarkdownItem()
        lastMarkdownItem?.source = source

        getLastReplyItemView()

        if (lastReplyView != null) {
            lastReplyView?.setSource(source)
        } else {
            refreshItem(lastMarkdownItem)
        }

        scrollToBottomIfNeeded()
    }

    /**
     * 添加步骤
     */
    fun addStep(step: String) {
        val lastMarkdownItem = getLastMarkdownItem()
        lastMarkdownItem?.apply {
            if (this.steps == null) {
                this.steps = mutableListOf()
            }
            this.steps?.add(step)
        }

        getLastReplyItemView()

        if (lastReplyView != null) {
            // The view receives only the new step, while the item keeps the whole list for any
            // later rebind.
            lastReplyView?.setStep(step)
        } else {
            refreshItem(lastMarkdownItem)
        }

        scrollToBottomIfNeeded()
    }

    /**
     *  首条回复markdown不显示时，移除空内容
     */
    fun removeLastMarkdownItemIfIdle() {
        getLastReplyItemView()
        // A reply row with no laid-out view is judged by whether its item holds text or cards.
        val isMarkdownVisible = lastReplyView?.isMarkdownVisible()
            ?: (!getLastMarkdownItem()?.text.isNullOrEmpty() || !getLastMarkdownItem()?.cardIds.isNullOrEmpty())

        // When nothing would show, the last reply item is removed at its last equal position in
        // the data.
        if (isMarkdownVisible.not()) {
            val lastMarkdownItem = getLastMarkdownItem()
            lastMarkdownItem?.let {
                val lastIndexOf = adapter.data.lastIndexOf(it)
                adapter.remove(lastIndexOf)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReplyHeight(heightChangedEvent: CommonEvents.CardEvents.HeightChangedEvent) {
        // Events arriving while detached are dropped.
        if (!this.isAttachedToWindow) {
            return
        }

        // With two or fewer items the footer keeps its size; only later exchanges pass the reply
        // height to it.
        if (adapter.data.size > 2) {
            footerView?.setReplayHeight(heightChangedEvent.height)
        }

    }

    fun scrollToLatest() {
        if (adapter.getItemCount() > 0) {
            binding.rvAiChat.post { this.doScrollToLatest() }
        }
    }

    fun scrollToBottomIfNeeded() {
        // Follows new content only while userLocked is true, so a reader who dragged away stays
        // where they are.
        if (adapter.itemCount > 0 && userLocked) {
            binding.rvAiChat.post { this.scrollToBottomLater() }
        }
    }

    private fun refreshDownButton() {
        val atBottom = scrollHelper.isAtBottom()

        if (userScrolling) {
            // During a drag and its fling, reaching the bottom turns auto-follow on and leaving it
            // turns it off.
            userLocked = atBottom
        }

        // Example: scrolled up with userLocked false shows the arrow; at the bottom, or with
        // userLocked true, it hides.
        showDownAnim(!atBottom && !userLocked)
    }

    fun scrollToBottom() {
        scrollHelper.scrollToBottom()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached and unregistered on detach, so onReplyHeight receives
        // events only in that span.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 工具：获取最后一条 Markdown 消息项
     */
    fun getLastMarkdownItem(): AIChatDataItem? {
        var lastMarkdownItem: AIChatDataItem? = null
        val data = adapter.data
        // Walks backwards from the end and stops at the first type-2 item; returns null when there
        // is no reply row, an empty list included.
        val listIterator = data.listIterator(data.size)
        while (listIterator.hasPrevious()) {
            val previous = listIterator.previous()
            if (previous.type == 2) {
                lastMarkdownItem = previous
                break
            }
        }
        return lastMarkdownItem
    }

    fun isGenerating(): Boolean {
        return isGenerate
    }

    /**
     * Read by onDownButtonClick and isGenerating.
     */
    fun setGenerate(generate: Boolean) {
        isGenerate = generate
    }
}
