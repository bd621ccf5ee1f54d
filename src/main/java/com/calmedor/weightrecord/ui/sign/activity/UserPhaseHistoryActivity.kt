/*
 * Lists the user's past phase-target plans and opens the edit screen for the one the user taps. In
 * onInit, the phaseList observer is registered first; then setupAdapter binds the list and
 * requests the plans for the current user. Each non-empty result is stored as JSON in the user's
 * settings and saved. refreshHistory then rebuilds the list from that stored JSON, not from the
 * emission itself. A weight change of -1 also triggers that rebuild.
 */
package com.calmedor.weightrecord.ui.sign.activity

import com.gyf.immersionbar.ImmersionBar
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.databinding.ActivityUserPhaseHistoryBinding
import com.calmedor.weightrecord.db.SettingDao as UserSettings
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.ui.base.component.WeightTargetHelper
import com.calmedor.weightrecord.ui.medal.MedalPhaseTargetHistoryActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.adapter.UserTargetHistoryAdapter
import com.calmedor.weightrecord.ui.sign.viewmodel.SetTargetViewModel
import com.calmedor.weightrecord.util.tools.AdapterBinder
import java.util.Date

class UserPhaseHistoryActivity : KBaseViewBindingActivity<SetTargetViewModel, ActivityUserPhaseHistoryBinding>() {

    private val historyAdapter by lazy { UserTargetHistoryAdapter() }

    companion object {

        /**
         * Starts the screen with no extras; the list always comes from the current user's settings
         * and the view model.
         */
        fun start(context: Context) {
            val starter = Intent(context, UserPhaseHistoryActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * 刷新历史列表
     */
    private fun refreshHistory() {
        val historyList = ArrayList<UserTargetPlanBean>()
        val userTargetList = UserManager.getInstance().getSettings().userTargetList
        val targetList = JSON.parseArray(userTargetList, UserTargetPlanBean::class.java)
        // Keeps plans whose status is null or 0. When parsing yields null, dataList is null and
        // the adapter is given an empty list.
        val dataList = targetList?.filter { it.status == null || it.status == 0 }
        if (dataList.isNullOrEmpty()) {
            historyAdapter.setNewData(historyList)
            return
        }
        dataList.forEach {
            // Plans without a target date are skipped, because that date bounds the weight lookup
            // below.
            if (it.targetWeightDateNum == null) return@forEach
            it.type = 1003
            val lastWeight = SignCardManager.getInstance().getLastWeightInRange(it.startDateNum!!, it.targetWeightDateNum!!)
            // This test reads the parsed lastWeight before it is overwritten, so a plan is dropped
            // only when all three stored weights are null.
            if (it.startWeight == null && it.targetWeight == null && it.lastWeight == null) return@forEach
            // A result of 0f is treated as no recorded weight. For example, with startWeight 70.5
            // and no weight in range, lastWeight becomes 70.5.
            it.lastWeight = if (lastWeight == 0f) it.startWeight else lastWeight
            historyList.add(it)
        }
        historyAdapter.setNewData(historyList)
    }

    override fun inflateBinding() = ActivityUserPhaseHistoryBinding.inflate(layoutInflater)

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.title_view).init()
        // Registered before setupAdapter issues the request, so the first result is observed.
        observeTargets()
        setupAdapter()
        initData()
    }

    private fun setupAdapter() {
        historyAdapter.setClickCallback {
            // Passes the whole displayed list to the medal calculation and opens the medal history
            // screen with its result.
            WeightTargetHelper.getInstance().calcTargetHistoryMedals(historyAdapter.data) {
                MedalPhaseTargetHistoryActivity.start(this@UserPhaseHistoryActivity, it)
            }
        }
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as UserTargetPlanBean
            val dataList = historyAdapter.data
            // num encodes the tapped plan's position: 0 for the only item, 1 for the last, 2 for
            // the first and 3 for a middle one. The neighbours' start dates are passed as edit
            // bounds.
            var num = 1
            // Matches by startDateNum, so the first plan with that start date is used.
            val index = dataList.indexOfFirst { it.startDateNum == item.startDateNum }
            val size = dataList.size
            var startDateNum: Int? = null
            var endDateNum: Int? = null
            // Checking size == 1 first keeps a single item from reaching index - 1. For example,
            // tapping index 1 of 3 gives num 3, start = item 0's date and end = item 2's date.
            when {
                size == 1 -> {
                    num = 0
                }
                size - 1 == index -> {
                    num = 1
                    startDateNum = dataList[index - 1].startDateNum
                }
                index == 0 -> {
                    num = 2
                    endDateNum = dataList[index + 1].startDateNum
                }
                else -> {
                    num = 3
                    startDateNum = dataList[index - 1].startDateNum
                    endDateNum = dataList[index + 1].startDateNum
                }
            }
            SetTargetActivity.launchEdit(this@UserPhaseHistoryActivity, item, num, startDateNum, endDateNum)
        }
        AdapterBinder.bind(layoutInflater, historyAdapter)
        binding.historyList.adapter = historyAdapter
        viewModel.listUserTargetList(UserManager.getInstance().getUserId())
    }

    private fun observeTargets() {
        viewModel.phaseList.observe(this) {
            // Null or empty results leave the stored settings unchanged, but the list is still
            // rebuilt from them.
            if (!it.isNullOrEmpty()) {
                val settingBean = UserManager.getInstance().getSettings()
                settingBean.userTargetList = JSON.toJSONString(it)
                UserSettings.saveSetting(settingBean, UserManager.getInstance().getUserId())
            }
            refreshHistory()
        }
    }

    override fun changeWeight(weight: Float, date: Date?, chart: WeightChart?) {
        // -1f acts as a signal to reload the list; any other weight is ignored here.
        if (weight == -1f) {
            refreshHistory()
        }
    }

    private fun initData() {
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }
}
