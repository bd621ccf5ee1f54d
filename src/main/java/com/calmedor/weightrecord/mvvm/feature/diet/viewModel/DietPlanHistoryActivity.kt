/*
 * Shows saved diet plan history in rv_history and reloads it when a plan is reset.
 * PlanDataManager's history LiveData feeds DietHistoryAdapter. An empty-state layout stands in for
 * the list when it has no rows. The right title action opens DietSettingActivity. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy, and an OnPlanResetEvent in
 * between runs the load again.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.viewModel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.Observer

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventbusIds
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.ui.skin.SkinResourceManager
import kotlinx.android.synthetic.main.activity_diet_plan_history.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DietPlanHistoryActivity : YmBasicActivity() {

    /**
     * lazy creates the adapter the first time initView attaches it to rv_history.
     */
    val dietPlanHistoryAdapter by lazy { DietHistoryAdapter() }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DietPlanHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The observer is bound to this activity's lifecycle, and each emitted list fully replaces the
     * adapter's rows through setNewData.
     */
    private fun refreshALlData() {
        PlanDataManager.get(this).getPlanHistory().observe(this, Observer {
            dietPlanHistoryAdapter.setNewData(it)
        })
    }

    private fun initView() {
        tv_title.text = "历史数据统计"
        tv_right.text = "设置"
        tv_right.setTextColor(SkinResourceManager.skinManager.skinFormId.skinColor)
        iv_left.setColorFilter(SkinResourceManager.skinManager.skinFormId.skinColor)
        left.setOnClickListener {
            finish()
        }
        right.setOnClickListener {
            DietSettingActivity.start(this@DietPlanHistoryActivity)
        }
        rv_history.adapter = dietPlanHistoryAdapter
        // rv_history is passed only for layout params; attachToRoot is false, so the adapter
        // decides where the view goes.
        val mEmptyView =
            LayoutInflater.from(rv_history.context).inflate(R.layout.layout_danmu_empty, rv_history, false)
        dietPlanHistoryAdapter.emptyView = mEmptyView
        refreshALlData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setContentView(R.layout.activity_diet_plan_history)
        initView()
        // Registration comes after initView, so the first load starts before any reset event can
        // ask for another one.
        EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery keeps the reload on the main thread, where LiveData.observe must be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlanResetEvent(accountStatusEvent: EventbusIds.OnPlanResetEvent) {
        refreshALlData()
    }

}
