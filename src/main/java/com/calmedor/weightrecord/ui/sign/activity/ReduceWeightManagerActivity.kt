/*
 * Lists the user's unfinished weight-loss targets and opens the screen for editing one or creating
 * a new one. onInit registers an observer on viewModel.phaseList, and initList then creates the
 * adapter and asks the view model to load the targets. When loaded targets arrive, they are
 * written as JSON into the user settings and saved. Every refresh, including one from
 * HistoryStartEvent, then rebuilds the rows from those settings with buildTargetList. Tapping a
 * target works out its neighbours' start dates and passes them to SetTargetActivity.launchEdit.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.adapter.SlimManagerAdapter
import com.calmedor.weightrecord.ui.sign.viewmodel.SetTargetViewModel
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.StringUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Date

class ReduceWeightManagerActivity : KBaseActivity<SetTargetViewModel, ViewDataBinding>() {

    /**
     * Assigned only in initList. Any read before that, for example by an observer or event, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: SlimManagerAdapter

    override fun layoutId(): Int = R.layout.activity_reduce_weight_manager

    /**
     * For a target row, this finds where the tapped item sits among the real targets and tells the
     * edit screen its neighbours' start dates. With targets starting 10, 20 and 30, tapping the
     * one at 20 gives position 1, type 3, a start bound of 10 and an end bound of 30.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (view.id) {
            R.id.target_root -> {
                val item = this.adapter.data[i]

                // 根据当前的item在集合中的位置，确定为第一个还是中间还是最后一个
                val currentFirst = this.adapter.data.filter {
                    // Only target rows of type 1001 or 1003 count. The header (1000) and separator
                    // (1002) rows are left out, so positions index real targets only.
                    return@filter it.type == 1001 || it.type == 1003
                }
                val size = currentFirst.size

                var position = -1
                // Matching is by startDateNum, and the first match wins, so two targets with the
                // same start date resolve to the earlier one.
                for ((index, value) in currentFirst.withIndex()) if (value.startDateNum == item.startDateNum) {
                    position = index
                    break
                }

                var startDateNum: Int? = null
                var endDateNum: Int? = null
                val type: Int

                when {
                    size == 1 -> {
                        startDateNum = null
                        endDateNum = null
                        type = 0
                    }
                    // A single target was already handled as type 0, so from here size is at least
                    // 2. Then the last and first checks cannot both hold, and each edge has only
                    // one neighbour.
                    size - 1 == position -> { // 最后一个

                        startDateNum = currentFirst[position - 1].startDateNum
                        type = 1

                    }
                    position == 0 -> { // 第一个
                        endDateNum = currentFirst[position + 1].startDateNum
                        type = 2

                    }
                    else -> { // 其他
                        startDateNum = currentFirst[position - 1].startDateNum
                        endDateNum = currentFirst[position + 1].startDateNum
                        type = 3
                    }
                }
                SetTargetActivity.launchEdit(this, item, type, startDateNum, endDateNum)
            }
            R.id.tv_add_new_target -> {
                // The add button opens the create screen with no bounds.
                SetTargetActivity.launchNew(this)
            }
        }
    }

    /**
     * Rebuilds the rows from settings.userTargetList rather than from view-model data. A 1000
     * header row always comes first, and only targets with status null or 0 are kept. If every
     * target is finished, only the header is returned.
     */
    private fun buildTargetList(): ArrayList<UserTargetPlanBean> {
        val settings = UserAccountManager.getInstance().settings
        val data = ArrayList<UserTargetPlanBean>()
        data.add(UserTargetPlanBean().apply { type = 1000 })
        if (!StringUtils.isEmptyJsonArray(settings.userTargetList)) {

            var notCompleteList = JSON.parseArray(settings.userTargetList, UserTargetPlanBean::class.java)

            if (notCompleteList.size > 0) {
                notCompleteList = notCompleteList.filter {
                    return@filter (it.status == null) || it.status == 0
                }
                if (notCompleteList.isEmpty()) {
                    return data
                }
                // 包含整个目标
                if (notCompleteList[0].targetWeightDateNum == null) {
                    notCompleteList[0].type = 1001
                    // 第一个的类型设置为整体目标的类型
                    notCompleteList[0].lastWeight = SignCardManager.getInstance().getLastWeightInRange(notCompleteList[0].startDateNum!!, DateUtil.dateToDateNum(Date()))
                    if (notCompleteList[0].lastWeight == 0f) notCompleteList[0].lastWeight = notCompleteList[0].startWeight
                    data.add(notCompleteList[0])


                    // With only the overall target there is no separator row.
                    if (notCompleteList.size <= 1) {
                        return data
                    }

                    // Each later phase gets a 1003 row with the latest weight in its own
                    // start-to-target range. The !! throws if either date is null.
                    data.add(UserTargetPlanBean().apply { type = 1002 })
                    for (i in 1 until notCompleteList.size) {
                        notCompleteList[i].type = 1003
                        notCompleteList[i].lastWeight = SignCardManager.getInstance().getLastWeightInRange(notCompleteList[i].startDateNum!!, notCompleteList[i].targetWeightDateNum!!)
                        if (notCompleteList[i].lastWeight == 0f) notCompleteList[i].lastWeight = notCompleteList[i].startWeight
                        data.add(notCompleteList[i])
                    }
                } else {
                    // In this branch the loop starts at index 1, so the first kept target gets no
                    // row. A lastWeight of 0 is left as it is here.
                    data.add(UserTargetPlanBean().apply { type = 1002 })
                    // 从第二项开始加入
                    for (i in 1 until notCompleteList.size) {
                        notCompleteList[i].type = 1003
                        notCompleteList[i].lastWeight = SignCardManager.getInstance().getLastWeightInRange(notCompleteList[i].startDateNum!!, notCompleteList[i].targetWeightDateNum!!)
                        data.add(notCompleteList[i])
                    }
                }
            }
        }

        return data
    }

    /**
     * observeTargets runs before initList, whose load request feeds phaseList.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {onBackClick(it)}
        observeTargets()
        initList()
    }

    private fun observeTargets() {
        viewModel.phaseList.observe(this@ReduceWeightManagerActivity, Observer{onTargetsChanged(it)})
    }

    /**
     * A null or empty result leaves the stored list alone and redraws from it. Otherwise the
     * result replaces the stored JSON and is saved under the current userId before redrawing, so
     * the screen always shows what is persisted.
     */
    private fun onTargetsChanged(it: List<UserTargetPlanBean>?) {
        if (it == null || it.isEmpty()) {
            val list = buildTargetList()
            this@ReduceWeightManagerActivity.adapter.setNewData(list)
        } else {
            val settings = UserAccountManager.getInstance().settings
            settings.userTargetList = JSON.toJSONString(it)
            AppPreferences.saveUserSetting(settings, UserAccountManager.getInstance().userId)
            val list = buildTargetList()
            this@ReduceWeightManagerActivity.adapter.setNewData(list)
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)

    override fun onBackClick(v: View) {
        Tracker.onClick(v)
        finish()
    }

    private fun initList() {
        adapter = SlimManagerAdapter(ArrayList())
        val rv = findViewById<RecyclerView>(R.id.rv_slim_manager)
        rv.adapter = adapter
        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener{ adapter, view, i  -> onItemChildClick(adapter, view, i)})
        // The result comes back through phaseList to onTargetsChanged.
        viewModel.listUserTargetList(UserAccountManager.getInstance().userId)
    }

    /**
     * Redraws from the current settings when HistoryStartEvent is delivered on the main thread,
     * without asking the view model to reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserTargetChangeEvent(events: EventModels.HistoryStartEvent) {
        val list = buildTargetList()
        adapter.setNewData(list)
    }

    companion object {

        /**
         * Uses a plain startActivity, so no result comes back to the caller.
         */
        fun start(context: Context) {
            val starter = Intent(context, ReduceWeightManagerActivity::class.java)
            context.startActivity(starter)
        }
    }
}
