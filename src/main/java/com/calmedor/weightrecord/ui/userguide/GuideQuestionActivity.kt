package com.calmedor.weightrecord.ui.userguide

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.ui.dialog.GuideDialog
import com.calmedor.weightrecord.ui.userguide.onboard.OnboardFirstActivity
import com.calmedor.weightrecord.ui.userguide.viewholder.NormalQuestionHolder
import com.calmedor.weightrecord.ui.userguide.viewholder.QuestionItem
import kotlinx.android.synthetic.main.activity_guide_question_layout.*

class GuideQuestionActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(), View.OnClickListener {

    companion object {
        /**
         * Checks the account config flag and, when it is on, starts the onboarding screen in place
         * of this one; the true result tells the caller to skip its own launch.
         */
        private fun launchOnboardIfNeeded(activity: Activity): Boolean {
            if (UserAccountManager.getInstance().config.isOnboardAnimAB) {
                OnboardFirstActivity.start(activity)
                return true
            }
            return false
        }

        /**
         * Launches this screen only when the onboarding branch did not already start another
         * screen.
         */
        fun start(context: Activity) {
            if (launchOnboardIfNeeded(context)) {
                return
            }
            context.startActivity(Intent(context, GuideQuestionActivity::class.java))
        }

        fun startWithTransition(context: Activity) {
            if (launchOnboardIfNeeded(context)) {
                return
            }
            context.startActivity(Intent(context, GuideQuestionActivity::class.java))
            // Same launch path as start, plus an override so the closing screen uses the alpha
            // exit animation and no enter animation.
            context.overridePendingTransition(0, R.anim.activity_out_from_alpha)
        }
    }

    var absTranslateX = 0
    var dialog: GuideDialog? = null
    private var timestamp: Long = 0
    private var adapter: NormalQuestionHolder.SelectQuestionAdapter? = null
    // Index of the checked answer in the adapter, or -1 while nothing is chosen; the next button
    // and crown logic both read it.
    private var selectedIndex = -1

    // Sets up the bars, the click listener and the two answers, then waits for the first layout
    // pass, because the core image position needs the measured container height.
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColorInt(Color.WHITE)
            .navigationBarDarkIcon(true)
            .init()
        initView()
        initAdapter()

        // 布局完成后再执行动画，确保初始状态已设置
        cl_content.post {
            layoutCoreImage()
        }
    }

    private fun initAdapter() {
        val questionItems = ArrayList<QuestionItem>()
        val femaleItem = QuestionItem()
        femaleItem.isSelected = false
        femaleItem.text = "我是女生"
        // The value field is what gets passed on: 1 for the first answer, 2 for the second.
        femaleItem.value = 1
        questionItems.add(femaleItem)

        val maleItem = QuestionItem()
        maleItem.isSelected = false
        maleItem.text = "我是男生"
        maleItem.value = 2
        questionItems.add(maleItem)

        adapter = NormalQuestionHolder.SelectQuestionAdapter(questionItems)
        // Taps on an item's child views are routed to handleItemChildClick.
        adapter?.setOnItemChildClickListener { adapter, view, position -> handleItemChildClick(adapter, view, position) }
        
        rv_view.adapter = adapter
    }

    // Keeps a single choice: for example, tapping 0 first sets it and shows its crown; tapping 0
    // again changes nothing; tapping 1 then clears 0, fades the crown and selects 1.
    private fun handleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.cb, R.id.ll_view -> {
                // 如果已经选中了其他选项，先取消选中，并隐藏皇冠图片
                if (selectedIndex != -1) {
                    // 如果已经选中当前项，则直接返回
                    if (selectedIndex == position) {
                        // A repeat tap on the chosen item exits before any animation or adapter
                        // refresh.
                        return
                    }

                    // 取消选中其他选项
                    this.adapter?.data?.get(selectedIndex)?.isSelected = false
                    // The payload argument asks the adapter for a partial refresh of just that
                    // row.
                    this.adapter?.notifyItemChanged(selectedIndex, 1)
                    
                    // 切换选择时，先淡出旧皇冠，更新图片，再淡入新皇冠
                    fadeCrownAndUpdate(position)
                } else {
                    // 首次选择时，更新皇冠图片并启动皇冠动画
                    updateCrownImage(position)
                    
                    // 皇冠和核桃复原动画
                    resetCrownAndCore()
                }
                
                // 设置当前项为选中状态
                this.adapter?.data?.get(position)?.isSelected = true
                this.adapter?.notifyItemChanged(position, 1)
                // Recorded only after both rows are updated, so the deselect step above still sees
                // the old index.
                selectedIndex = position

                // 启用下一步按钮
                rl_next.isEnabled = true
            }
        }
    }

    // Runs after layout; it sets the core image's top margin and then schedules the entrance
    // animations.
    private fun layoutCoreImage() {
        // 获取根容器高度
        val containerHeight = cl_content.height
        
        // 核桃图片高度
        val coreHeightPx = ViewUtil.dpToPx(211f)
        
        // 皇冠图片在布局中的位置和大小
        val crownTopPx = ViewUtil.dpToPx(45f)
        // The crown area's height is taken as the gap between its 45dp top and a 425dp bottom,
        // i.e. 380dp.
        val crownHeightPx = ViewUtil.dpToPx(425f) - crownTopPx
        
        // 核桃上边距 = 剩余空间的一半 + 核桃高度 - 向上移动100dp
        val marginTopPx = (containerHeight - coreHeightPx - crownHeightPx) / 2 + coreHeightPx - ViewUtil.dpToPx(100f)
        
        // 设置边距
        val params = iv_core.layoutParams as ConstraintLayout.LayoutParams
        // With one pixel per dp and a 1000px container: (1000 - 211 - 380) / 2 = 204 by integer
        // division, plus 211, minus 100, gives a 315px top margin.
        params.setMargins(0, marginTopPx, 0, 0)
        iv_core.layoutParams = params
        
        // 在核桃位置设置完成后，启动入场动画
        rl_next.postDelayed({
            // The 100ms post lets the new margin be applied before the views fade in.
            runEntranceAnimations()
        }, 100)
    }

    private fun updateCrownImage(position: Int) {
        // 根据选中的性别更新皇冠图片
        val crownResId = if (position == 0) {
            // Position 0 maps to the first crown image and any other position to the second.
            R.drawable.ic_onboarding_sex_woman // 女性
        } else {
            R.drawable.ic_onboarding_sex_man // 男性
        }
        
        iv_crown.setImageResource(crownResId)
    }

    /**
     * 启动入场动画
     * 同时执行：
     * 1. iv_core渐变动画 (0.5秒)
     * 2. iv_bottom渐变动画 (0.5秒)
     * 3. cl_bottom从底部向上偏移动画 (0.5秒)
     */
    private fun runEntranceAnimations() {
        
        // The core and bottom images animate to full alpha, so they are expected to start hidden.
        iv_core.animate()
            .alpha(1.0f)
            .setStartDelay(100)
            .setDuration(500)
            .start()
            
        iv_bottom.animate()
            .alpha(1.0f)
            .setStartDelay(100)
            .setDuration(500)
            .start()

        // The bottom panel starts 350dp below its resting place and slides up to zero translation.
        val translateY = ViewUtil.dpToPx(350f)
        
        val animator = ObjectAnimator.ofFloat(cl_bottom, "translationY", translateY.toFloat(), 0f)
        animator.startDelay = 100
        animator.duration = 500
        animator.start()
    }

    /**
     * 皇冠替换动画 - 先淡出旧皇冠，更换图片，再淡入新皇冠
     */
    private fun fadeCrownAndUpdate(position: Int) {
        // 1. 淡出旧皇冠
        iv_crown.animate()
            .alpha(0f)
            .setDuration(300)
            .start()
        
        // 2. 延迟后更换图片并淡入新皇冠
        UiManager.getInstance().postDelayed({
            // The image swap waits 300ms, the length of the fade-out, so the old picture never
            // changes while visible.
            updateCrownImage(position)
            iv_crown.animate()
                .alpha(1f)
                .setDuration(300)
                .start()
        }, 300)
    }

    /**
     * 皇冠和核桃复原动画
     */
    private fun resetCrownAndCore() {
        // 显示皇冠
        iv_crown.animate()
            .alpha(1f)
            .setDuration(300)
            .start()
            
        // 核桃位移
        iv_core.animate()
            .translationY(ViewUtil.dpToPx(5f).toFloat())
            .setDuration(300)
            .start()
    }

    // Besides wiring the next button, this logs the screen's analytics event once per init.
    private fun initView() {
        rl_next.setOnClickListener(this)
        AnalyticsTracker.trackSimpleEvent("onboarding_goal")
    }

    override fun layoutId(): Int {
        return R.layout.activity_guide_question_layout
    }

    // Back presses only show a prompt to pick a gender; no super call is made, so the screen stays
    // open.
    override fun onBackPressed() {
        showToast("请选择您的性别👆")
    }

    // Flips each view between visible and invisible; any view that is not visible, gone included,
    // becomes visible.
    fun toggleViewVisible(vararg views: View) {
        for (v in views) {
            if (v.visibility == View.VISIBLE) {
                v.visibility = View.INVISIBLE
            } else {
                v.visibility = View.VISIBLE
            }
        }
    }

    // Status bar preferences given to the base activity as a triple, with white as the colour
    // resource.
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(false, true, R.color.white)

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rl_next -> {
                // 检查是否有选中
                if (selectedIndex == -1) return
                
                // 防抖点击
                if (ClickUtils.isFastClick(2131365443)) {
                    return
                }
                
                // 获取选中的性别值并跳转
                val selectedItem = adapter?.data?.firstOrNull { (it as QuestionItem).isSelected }
                // Falls back to 0 if no checked item is found; otherwise this is 1 or 2 from
                // initAdapter.
                val sex = selectedItem?.value ?: 0
                // Hands the chosen value to the next question screen.
                UserQuestionActivity.startWithGender(this, sex)
            }
        }
    }

}
