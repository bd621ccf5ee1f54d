/*
 * Plays a four-step search progress animation inside a supplied FrameLayout, then collapses it and
 * fades in a bonus label. The constructor inflates the layout, wires the click listeners and sets
 * up a RecyclerView adapter, and a click on the container starts the sequence. Each step appends a
 * row, grows the container by one row height, waits two seconds, then marks that row done through
 * a payload change whose binding starts the next step. After the last row the container shrinks to
 * zero while fading, and tvBonus fades in. Animator callbacks check the shared stopped flag, which
 * stop() sets.
 */
package com.calmedor.weightrecord.ui.search.adapter.holder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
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
import com.calmedor.weightrecord.common.bean.VipPrivilegeBean
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.component.ViewUtil

class SearchLoadingHolder(flContainer: FrameLayout) {

    private var tvBonus: TextView? = null
    private var container: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var tvSubtitle: TextView? = null
    private var vipLayout: RoundLinearLayout? = null
    private var adapter: BaseQuickAdapter<VipPrivilegeBean, BaseViewHolder>? = null
    /**
     * Set only by stop() and never cleared here; animators keep running, but their listeners skip
     * height changes and follow-up steps once it is true.
     */
    private var stopped: Boolean = false

    private val parentLayout: FrameLayout = flContainer
    private val context: Context = flContainer.context

    /**
     * Parallel to icons: step i shows titles[i] with icons[i], so both lists must stay the same
     * length, and that length decides how many steps run.
     */
    private val titles = listOf("分析你的问题", "搜索营养学知识", "从社区找到相关内容", "研究总结答案")
    private val icons = listOf(
        R.drawable.ic_search_loading_01, R.drawable.ic_search_loading_02,
        R.drawable.ic_search_loading_03, R.drawable.ic_search_loading_04
    )

    init {
        initViews()
        setupClickListeners()
        setupRecyclerView()
    }

    private fun initViews() {
        // Clears the container first so that building another holder on the same FrameLayout does
        // not stack a second loading layout.
        parentLayout.removeAllViews()
        // With a non-null root, View.inflate attaches the layout and returns the root itself, so
        // the lookups below search inside parentLayout.
        val view = View.inflate(context, R.layout.layout_search_loading, parentLayout)
        tvBonus = view.findViewById<TextView>(R.id.tv_bonus)
        container = view.findViewById<LinearLayout>(R.id.ll_container)
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        tvSubtitle = view.findViewById<TextView>(R.id.tv_subtitle)
        vipLayout = view.findViewById<RoundLinearLayout>(R.id.layoutVip)

    }

    private fun setupClickListeners() {
        //vip广告
        vipLayout?.setOnClickListener {
            VipAdvertActivity.into(context, 31, 6)
        }

        parentLayout.setOnClickListener {
            // Hides the label before the sequence so fadeInTitle can bring it back from alpha 0 to
            // 1 at the end.
            tvBonus?.alpha = 0f
            tvBonus?.text = "今日剩2次"
            startLoopAnimation()
        }
    }

    private fun setupRecyclerView() {
        adapter = object :
            BaseQuickAdapter<VipPrivilegeBean, BaseViewHolder>(R.layout.item_search_loading) {
            override fun convert(helper: BaseViewHolder, item: VipPrivilegeBean) {
                helper.setText(R.id.tv_search_loading, item.name)
                    .setImageResource(
                        R.id.iv_search_loading,
                        item.icon ?: R.drawable.ic_search_loading_01
                    )
            }

            override fun convertPayloads(
                helper: BaseViewHolder,
                item: VipPrivilegeBean,
                payloads: MutableList<Any>
            ) {
                // Rows updated with a payload come here instead of convert: the row's loading
                // indicator is swapped for its static icon.
                super.convertPayloads(helper, item, payloads)
                helper.setVisible(R.id.anim_loading, false)
                    .setVisible(R.id.iv_search_loading, true)
                // The payload is the next step's index, sent by startItemAnimation as
                // notifyItemChanged(index, index + 1); with four icons, payloads 1 to 3 start
                // another step and payload 4 ends the sequence.
                val index = payloads[0] as Int
                if (index < icons.size) {
                    container?.post { startItemAnimation(index) }
                } else {
                    container?.postDelayed({ collapseContainer() }, 500)
                }
            }
        }

        val animator = DefaultItemAnimator()
        animator.addDuration = 200L
        animator.removeDuration = 200L
        // Without change animations, the payload update rebinds the row in place rather than
        // cross-fading it.
        animator.supportsChangeAnimations = false
        recyclerView?.itemAnimator = animator
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
    }

    /**
     * 缩放收缩容器
     */
    private fun collapseContainer() {
        container?.let { collapseContainer ->
            val startHeight = collapseContainer.height
            val animator = ValueAnimator.ofInt(startHeight, 0)
            animator.duration = 500
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener {
                // Runs on every animation frame while the stopped flag is false.
                if (stopped) return@addUpdateListener
                val currentHeight = it.animatedValue as Int
                setContainerHeight(currentHeight)
                // Alpha follows the remaining height, e.g. starting at 120 px, a current height of
                // 60 px gives alpha 0.5 and reaching 0 gives full transparency.
                val alpha = currentHeight.toFloat() / startHeight
                container?.alpha = alpha
            }
            animator.start()
            animator.addListener(object : AnimatorListenerAdapter() {
                @SuppressLint("Recycle")
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (stopped) return
                    // Runs only after the collapse finishes, so the label appears once the list is
                    // gone.
                    fadeInTitle()
                }
            })
        }
    }

    /**
     * 淡入文字
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun fadeInTitle() {
        val visibleAnim = ObjectAnimator.ofFloat(tvBonus, "alpha", 0f, 1f)
        visibleAnim.duration = 200
        visibleAnim.start()
    }

    private fun startLoopAnimation() {
        // Always starts from step 0; later steps are chained through convertPayloads.
        startItemAnimation(0)
    }

    /**
     * 以动画的方式启动item动画ui
     * @param index item索引
     */
    private fun startItemAnimation(index: Int) {
        addItemData(index)
        val itemHeight = ViewUtil.dpToPx(30f)
        // Grows the container by exactly one row: for index 2 and itemHeight h from
        // ViewUtil.dpToPx(30f), the height animates from 2h to 3h over 200 ms.
        val animator = ValueAnimator.ofInt(itemHeight * index, itemHeight * (index + 1))
        animator.duration = 200
        animator.addUpdateListener {
            if (stopped) return@addUpdateListener
            val currentHeight = it.animatedValue as Int
            setContainerHeight(currentHeight)
        }
        animator.start()
        animator.addListener(object : AnimatorListenerAdapter() {
            @SuppressLint("Recycle")
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (stopped) return
                // Holds each finished step on screen for two seconds before marking it done and
                // triggering the next one.
                container?.postDelayed({
                    adapter?.notifyItemChanged(index, index + 1)
                }, 2000)
            }
        })
    }

    /**
     * 添加item数据
     * @param index item索引
     */
    private fun addItemData(index: Int) {
        adapter?.apply {
            val bean = VipPrivilegeBean()
            // index must be below icons.size; callers guarantee this through startLoopAnimation
            // passing 0 and convertPayloads checking the bound.
            bean.icon = icons[index]
            bean.name = titles[index]
            addData(bean)
        }
    }

    private fun scheduleItemReveals() {
        val count = icons.size
        var nextRevealDelay = 200
        for (i in 0..count) {
            container?.postDelayed({ revealItem(i) }, nextRevealDelay.toLong())
            nextRevealDelay += 2000
        }
    }

    private fun revealItem(index: Int) {
        if (index < icons.size) {
            val itemHeight = ViewUtil.dpToPx(30f)
            val animator = ValueAnimator.ofInt(itemHeight * index, itemHeight * (index + 1))
            animator.duration = 150
            animator.addUpdateListener {
                if (stopped) return@addUpdateListener
                val currentHeight = it.animatedValue as Int
                setContainerHeight(currentHeight)
            }
            animator.start()
        }
        if (index > 0) {
            adapter?.notifyItemChanged(index - 1, index)
        } else {
            addItemData(index)
        }
    }

    private fun populateAdapter() {
        val data = ArrayList<VipPrivilegeBean>()
        val count = icons.size
        for (i in 0 until count) {
            val bean = VipPrivilegeBean()
            bean.icon = icons[i]
            bean.name = titles[i]
            data.add(bean)
        }
        adapter?.setNewData(data)
    }

    private fun setContainerHeight(heightPx: Int) {
        val layoutParams = container?.layoutParams
        layoutParams?.height = heightPx
        // Assigning the params back through the container's setter makes the new height take
        // effect in the next layout pass; with a null container nothing happens.
        container?.layoutParams = layoutParams
    }

    private fun animateLayoutIn(layout: FrameLayout, position: Int) {
        val anim = AnimationUtils.loadAnimation(layout.context, R.anim.anim_item_add_expand)
        anim.startOffset = 200L
        layout.startAnimation(anim)
    }

    fun stop() {
        // Does not cancel running animators or already posted callbacks; it only makes the flag
        // checks skip their work.
        stopped = true
    }
}
