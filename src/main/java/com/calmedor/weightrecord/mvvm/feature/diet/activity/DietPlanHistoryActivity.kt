/*
 * Lists the user's past diet plans and refreshes the list when history is cleared. initView wires
 * the title bar, attaches the adapter with an empty-state view, and performs the first load. The
 * settings button opens DietSettingActivity. That activity posts ClearCacheEvent after a deletion,
 * and onPlanResetEvent responds by loading the history again. EventBus registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.bytedance.applog.tracker.Tracker
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.mvvm.feature.diet.viewModel.DietHistoryAdapter
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.ui.skin.SkinManager
import kotlinx.android.synthetic.main.activity_diet_plan_history.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DietPlanHistoryActivity : YmBasicActivity() {
    /**
     * Created lazily on first access, which happens in initView when it is attached to rv_history.
     */
    val dietPlanHistoryAdapter: DietHistoryAdapter by lazy { DietHistoryAdapter() }

    private fun initView() {
        tv_title.text = "历史数据统计"
        tv_right.text = "设置"
        tv_right.setTextColor(SkinManager.getInstance().currentSkin.skinColor)
        iv_left.setColorFilter(SkinManager.getInstance().currentSkin.skinColor)
        left.setOnClickListener {
            Tracker.onClick(it)
            finish()
        }
        right.setOnClickListener {
            Tracker.onClick(it)
            DietSettingActivity.start(this)
        }
        rv_history.adapter = dietPlanHistoryAdapter
        // The inflated layout is shown by the adapter whenever the plan list is empty.
        dietPlanHistoryAdapter.setEmptyView(
            LayoutInflater.from(
                rv_history.context
            ).inflate(R.layout.layout_danmu_empty, rv_history, false)
        )
        loadHistory()
    }

    private fun loadHistory() {
        // Every call attaches another observer tied to this activity's lifecycle, and each
        // emission replaces the adapter's whole list via setNewData.
        PlanDataManager.getInstance(this).getHistoryPlans().observe(this) {
            "it $it"
            dietPlanHistoryAdapter.setNewData(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true).init()
        setContentView(R.layout.activity_diet_plan_history)
        initView()
        // Registration comes after initView, so an event cannot trigger loadHistory before the
        // adapter is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The handler runs on the main thread because the reload it starts updates the adapter's
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlanResetEvent(accountStatusEvent: EventModels.ClearCacheEvent) {
        loadHistory()
    }

    companion object {
        fun start(
            context: Context
        ) {
            val intent = Intent(context, DietPlanHistoryActivity::class.java)
            context.startActivity(intent)
        }
    }
}
