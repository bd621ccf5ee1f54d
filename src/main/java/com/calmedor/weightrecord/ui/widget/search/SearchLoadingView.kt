/*
 * Shows search progress as a list of step rows that grows one row at a time and collapses when the
 * search finishes. Callers add steps with setStep and end the run with completeLoading. Neither
 * call changes a row directly: each marks a row as pending and posts a check to the main handler.
 * The check sends a payload change only once that row has also been bound. The payload handler
 * swaps the row's spinner for an icon, then either appends the next step or collapses the
 * container and resets everything. release stops pending work.
 */
package com.calmedor.weightrecord.ui.widget.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.SearchStepBean
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.search.component.SearchHistoryManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.component.ViewUtil

/**
 * 加载中布局
 */
@SuppressLint("ClickableViewAccessibility")
class SearchLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every scheduled step goes through this handler, so resetState and release can drop all
     * pending callbacks in one call.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val stepMessages = listOf(
        "@[" + "正在分析问题" + "]" + "(step:analyse)",
        "@[" + "正在搜索知识库" + "]" + "(step:knowledge)",
        "@[" + "正在搜索社区经验" + "]" + "(step:experience)",
        "@[" + "找到21条内容" + "]" + "(step:recall)",
        "@[" + "总结答案" + "]" + "(step:complete)"
    )

    private var adapter: BaseQuickAdapter<SearchStepBean, BaseViewHolder>? = null
    /**
     * Set once per cycle by completeLoading and cleared by showLoadingState, so a cycle can finish
     * only once.
     */
    private var loadingComplete = false

    /**
     * Every step received through setStep, in arrival order. A step's index is its row position.
     * Rows are appended from this list later, so the adapter can lag behind it.
     */
    private val steps = mutableListOf<SearchStepBean>()
    /**
     * Set by release. Animator update listeners check it before touching the layout.
     */
    private var detached = false
    /**
     * Positions that convert has bound. A payload change is only sent to a row that exists.
     */
    private val adapterPositions = mutableSetOf<Int>()
    /**
     * Positions whose step has finished. A row advances only when it is in both sets, so whichever
     * of binding or marking happens second triggers the change.
     */
    private val pendingPositions = mutableSetOf<Int>()

    /**
     * The layout must be inflated before the setup calls look up child views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_search_loading, this, true)
        initViews()
        setupVipClick()
        setupAdapter()
    }

    private fun initViews() {

    }

    private fun setupVipClick() {
        findViewById<RoundLinearLayout>(R.id.rll_open_vip)?.setOnClickListener {
            VipAdvertActivity.into(context,31, 6)
        }
    }

    /**
     * 更新计数和状态显示
     */
    @SuppressLint("SetTextI18n")
    fun updateCounts(weightCount: Int,dietCount : Int) {
        // A negative dietCount shows search_ai_23 without a number. Any other value is formatted
        // into search_ai_22.
        findViewById<TextView>(R.id.tv_status)?.text = if (dietCount < 0) {
            context.getString(R.string.search_ai_23)
        }else{
            context.getString(R.string.search_ai_22,dietCount.toString())
        }
        findViewById<TextView>(R.id.tv_not_count)?.text = context.getString(R.string.search_ai_15,weightCount.toString())
    }

    /**
     * 显示结果状态
     */
    fun showResultState() {
        ViewUtils.hide(findViewById<FontWeightTextView>(R.id.tv_status))
        ViewUtils.hide(findViewById<LinearLayout>(R.id.ll_container))
        ViewUtils.show(findViewById<LinearLayout>(R.id.ll_not_count))
    }

    /**
     * 显示开始时状态
     */
    fun showLoadingState() {
        loadingComplete = false
        ViewUtils.show(findViewById<FontWeightTextView>(R.id.tv_status))
        ViewUtils.show(findViewById<LinearLayout>(R.id.ll_container))
        ViewUtils.hide(findViewById<LinearLayout>(R.id.ll_not_count))

        resetState()
    }

    fun completeLoading() {
        // Repeated calls in one cycle are ignored until showLoadingState clears the flag.
        if (loadingComplete) return
        loadingComplete = true
        // With three steps, pos is 2 and the payload is 3, which addStepItem ignores as past the
        // list. With no steps, pos is -1; it is never bound, so the check does nothing.
        val pos = steps.size - 1
        pendingPositions.add(pos)
        scheduleStepCheck(pos)
    }

    fun release() {
        detached = true
        // Running animators are not cancelled; their listeners stop applying values once detached
        // is true.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun notifyLastItemChanged() {
        adapter?.notifyItemChanged(steps.size - 1, 1)
    }

    private fun scheduleStepCheck(pos: Int) {
        mainHandler.post { checkStepStatus(pos) }
    }

    private fun checkStepStatus(pos: Int) {
        // The payload pos + 1 is the index of the step to append after this row finishes.
        if (pos in pendingPositions && pos in adapterPositions) {
            adapter?.notifyItemChanged(pos, pos + 1)
        }
    }

    private fun resetState() {
        // Removing callbacks first stops posted setStep work from acting on the lists cleared
        // below.
        mainHandler.removeCallbacksAndMessages(null)
        // The status text stays transparent during loading until fadeInStatusAndReset fades it
        // back in.
        findViewById<TextView>(R.id.tv_status)?.alpha = 0f
        findViewById<LinearLayout>(R.id.ll_container)?.alpha = 1f
        adapter?.setNewData(mutableListOf())
        setContainerHeight(0)
        steps.clear()
        adapterPositions.clear()
        pendingPositions.clear()
    }

    fun setStep(bean: SearchStepBean) {
        // The index is captured before adding, so the posted block refers to this step's position.
        val pos = steps.size
        steps.add(bean)
        mainHandler.post {
            // The first step is shown directly. Each later step only finishes the previous row,
            // whose payload then appends this one. For example, the second step, pos 1, marks row
            // 0 pending.
            if (pos == 0) {
                addStepItem(0)
            } else {
                pendingPositions.add(pos - 1)
                scheduleStepCheck(pos - 1)
            }
        }
    }

    private fun startItemExpandAnimation(layout: FrameLayout, position: Int) {
        val animation = AnimationUtils.loadAnimation(layout.context, R.anim.anim_item_add_expand)
        animation.startOffset = 200
        layout.startAnimation(animation)
    }

    // 按预设的步骤文案依次展示加载进度
    private fun playStepMessages() {
        val size = stepMessages.size
        for (i in 0..size) {
            mainHandler.postDelayed({ animateStepProgress(i) }, 2000)
        }
    }

    private fun addStepItem(pos: Int) {
        // Guards against the payload sent for the last step, which points one past the list.
        if (pos >= steps.size) return
        adapter?.addData(steps[pos])
        val itemHeight = ViewUtil.dpToPx(30f)
        // Each row is 30dp, so the container grows by one row. For pos 2, it animates from 60dp to
        // 90dp over 200ms.
        ValueAnimator.ofInt(pos * itemHeight, (pos + 1) * itemHeight).apply {
            duration = 200
            addUpdateListener { anim ->
                if (detached) return@addUpdateListener
                setContainerHeight(anim.animatedValue as Int)
            }
            start()
        }
    }

    private fun animateStepProgress(targetStep: Int) {
        if (targetStep < stepMessages.size) {
            val itemHeight = ViewUtil.dpToPx(30f)
            val fromHeight = targetStep * itemHeight
            val toHeight = (targetStep + 1) * itemHeight
            ValueAnimator.ofInt(fromHeight, toHeight).apply {
                duration = 150
                addUpdateListener { anim ->
                    if (detached) return@addUpdateListener
                    setContainerHeight(anim.animatedValue as Int)
                }
                start()
            }
        }

        if (targetStep > 0) {
            adapter?.notifyItemChanged(targetStep - 1, targetStep)
        } else {
            addStepFromMessage(stepMessages[targetStep])
        }
    }

    private fun addStepFromMessage(msg: String) {
        val bean = SearchHistoryManager.parseStep(msg) ?: return
        adapter?.addData(bean)
    }

    private fun setupAdapter() {
        adapter = object : BaseQuickAdapter<SearchStepBean, BaseViewHolder>(R.layout.item_search_loading) {

            override fun convert(helper: BaseViewHolder, item: SearchStepBean) {
                helper.apply {
                    // A fresh bind always shows the spinner. The scheduled check then finishes the
                    // row at once if its step was already marked pending.
                    val pos = adapterPosition
                    adapterPositions.add(pos)
                    setText(R.id.tv_search_loading, item.name)
                        .setImageResource(R.id.iv_search_loading, getStepIconRes(item))
                        .setVisible(R.id.anim_loading, true)
                        .setVisible(R.id.iv_search_loading, false)
                    scheduleStepCheck(pos)
                }
            }

            override fun convertPayloads(helper: BaseViewHolder, item: SearchStepBean, payloads: List<Any>) {
                super.convertPayloads(helper, item, payloads)
                helper.setVisible(R.id.anim_loading, false)
                    .setVisible(R.id.iv_search_loading, true)

                // The payload is the next step's index, supplied by checkStepStatus.
                val pos = payloads[0] as Int
                // Posting defers the adapter change until after the current bind pass.
                mainHandler.post {
                    if (item.isStepComplete()) {
                        collapseContainer()
                    } else {
                        addStepItem(pos)
                    }
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_view)?.apply {
            itemAnimator = DefaultItemAnimator().apply {
                addDuration = 200
                removeDuration = 200
                // Change animations are off, so a payload update swaps the spinner for the icon
                // without a crossfade.
                supportsChangeAnimations = false
            }
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchLoadingView.adapter
        }
    }

    private fun setContainerHeight(height: Int) {
        findViewById<LinearLayout>(R.id.ll_container)?.layoutParams?.height = height
        // Reassigning the same params object makes the view lay itself out again with the new
        // height.
        findViewById<LinearLayout>(R.id.ll_container)?.layoutParams = findViewById<LinearLayout>(R.id.ll_container)?.layoutParams
    }

    private fun collapseContainer() {
        val llContainer = findViewById<LinearLayout>(R.id.ll_container)

        llContainer?.let { llContainer ->

            val currentHeight = llContainer.height

            // Shrinks from the measured height to 0 over 500ms while alpha falls in step. From
            // 90dp, the halfway point is 45dp with alpha 0.5.
            ValueAnimator.ofInt(currentHeight, 0).apply {
                duration = 500
                interpolator = LinearInterpolator()
                addUpdateListener { animator ->
                    if (detached) return@addUpdateListener
                    val animatedValue = animator.animatedValue as Int
                    setContainerHeight(animatedValue)
                    val alpha = animatedValue.toFloat() / currentHeight
                    llContainer.alpha = alpha
                }
                start()

                addListener(object : AnimatorListenerAdapter() {
                    @SuppressLint("Recycle")
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Skips the fade and reset once the view has been released.
                        if (detached) return
                        fadeInStatusAndReset()
                    }
                })
            }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun fadeInStatusAndReset() {
        ObjectAnimator.ofFloat(findViewById<FontWeightTextView>(R.id.tv_status), "alpha", 0f, 1f).apply {
            duration = 200
            start()
        }

        // The fade is already started, and its frames set alpha after resetState zeroes it. The
        // reset empties rows and lists, so the next setStep starts again at position 0.
        resetState()
    }

    private fun getStepIconRes(bean: SearchStepBean): Int {
        // Any step value other than the three listed gets the second icon.
        return when (bean.step) {
            "analyse" -> R.drawable.ic_search_loading_01
            "experience" -> R.drawable.ic_search_loading_03
            "complete" -> R.drawable.ic_search_loading_04
            else -> R.drawable.ic_search_loading_02
        }
    }
}
