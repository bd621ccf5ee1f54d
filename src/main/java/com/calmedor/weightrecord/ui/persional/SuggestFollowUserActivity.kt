/*
 * Shows a list of recommended users to follow and lets the user follow the chosen ones in one
 * request. onInit wires the views, then asks the view model for recommendations using the current
 * user id, sex and weight. When the list arrives, every entry is preselected and the confirm
 * button's count is refreshed. Checkbox taps and the select-all toggle change the adapter's
 * selection, which is the shared state behind the count and the ids sent. Confirming sends a batch
 * follow for the selected ids, and the activity closes once a result comes back.
 */
package com.calmedor.weightrecord.ui.persional

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.adapter.SuggestUserAdapter
import com.calmedor.weightrecord.ui.persional.viewmodel.SocialUserViewModel
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager

import kotlinx.android.synthetic.main.activity_suggest_user_layout.*

import org.greenrobot.eventbus.EventBus

class SuggestFollowUserActivity : KBaseActivity<SocialUserViewModel, ViewDataBinding>(),
    View.OnClickListener {

    private val adapter by lazy { SuggestUserAdapter() }
    /**
     * True while everything counts as selected, so the next tap on tv_cancel clears the selection.
     * It starts true because each newly loaded list is selected in full.
     */
    private var selectAllNext = true

    override fun layoutId() = R.layout.activity_suggest_user_layout

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        iv_close.setOnClickListener(this)

        observeViewModel()
        setupViews()
    }

    /**
     * 观察 ViewModel 数据
     */
    private fun observeViewModel() {
        // Each delivered list replaces the adapter data and is selected in full, so the button
        // count equals the list size until the user changes it.
        viewModel.recommendUsersLiveData.observe(this) { list ->
            adapter.setNewData(list)
            adapter.selectAll()
            updateConfirmText()
        }
        // Any batch follow result posts a tip event and closes the screen; the result value itself
        // is not read.
        viewModel.batchFollowResultLiveData.observe(this) {
            EventBus.getDefault()
                .post(EventModels.ShowTipEvent())
            finish()
        }
    }

    /**
     * 初始化视图和事件
     */
    private fun setupViews() {
        // The cast requires tv_sure's background to be a GradientDrawable; any other drawable
        // throws ClassCastException here. Its gradient takes the two theme button colors.
        val gd = tv_sure.background as GradientDrawable
        gd.setColors(
            intArrayOf(
                SkinThemeManager.lazyInstance.getColor("COMMON_BUTTON_START_COLOR"),
                SkinThemeManager.lazyInstance.getColor("COMMON_BUTTON_END_COLOR")
            )
        )

        tv_sure.setOnClickListener {
            val popularIds = adapter.getSelectedIdsString()
            // With nothing selected, confirming just closes the screen and sends no request.
            if (popularIds.isNotEmpty()) {
                viewModel.batchFollow(
                    UserAccountManager.getInstance().userId,
                    popularIds,
                    1, 1
                )
            } else {
                finish()
            }
        }

        tv_cancel.setOnClickListener {
            toggleSelectAll()
            updateConfirmText()
        }

        rl_user.adapter = adapter

        adapter.setOnItemChildClickListener { _, view, position ->
            val userId = adapter.getData()[position].userId
            if (view.id == R.id.cb) {
                // The `!!` throws if the tapped entry has no userId.
                adapter.toggleSelection(position, userId!!)
            }
            // Runs after any child view click, including ones other than the checkbox, so the
            // label always matches the adapter's count.
            updateConfirmText()
        }

        loadRecommendUsers()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_close -> finish()
        }
    }

    /**
     * 切换全选/取消全选，并更新按钮文字
     */
    private fun toggleSelectAll() {
        // Flips the flag and the adapter selection together. For example, after a load with five
        // users, the first tap clears all (count 0) and the second selects all five again.
        if (selectAllNext) {
            selectAllNext = false
            tv_cancel.text = "全选"
            tv_cancel.setTextColor(ContextCompat.getColor(this, R.color.color_FF7094FF))
            adapter.clearSelection()
        } else {
            selectAllNext = true
            tv_cancel.text = "取消勾选"
            tv_cancel.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            adapter.selectAll()
        }
    }

    /**
     * 更新确认按钮文字
     */
    private fun updateConfirmText() {
        val selectedCount = adapter.getSelectedCount()
        // The label always includes the current selected count, which can be zero.
        tv_sure.text = "(已选$selectedCount" + "个)进入社区"
    }

    /**
     * 请求推荐用户列表
     */
    private fun loadRecommendUsers() {
        val weightValue = SignCardManager.getInstance().currentWeight
        // A sex of 0 is sent when there is no current user.
        val userSex = UserAccountManager.getInstance().currentUser?.sex ?: 0
        viewModel.recommendFollowUser(
            UserAccountManager.getInstance().userId,
            userSex,
            weightValue,
            1
        )
    }

    override fun shouldTintIcon() = false

    companion object {
        /**
         * 启动当前Activity
         */
        fun start(context: Context) {
            // The context must be an Activity; otherwise the cast throws after the new screen has
            // been started.
            context.startActivity(Intent(context, SuggestFollowUserActivity::class.java))
            (context as Activity).overridePendingTransition(
                R.anim.acrivity_in_from_up,
                android.R.anim.fade_out
            )
        }
    }
}
