/*
 * Lists diet plan strategies grouped by classification and marks the one the user is following. On
 * init it asks the view model for the user's classification list. When that arrives, it flattens
 * the list into header and strategy rows and only then asks for today's plan. That plan is stored
 * on the adapter so every row can check itself against it. Tapping a row opens the current-plan
 * screen for the active plan, or the detail screen for any other. A diet-status event of type 3
 * closes the list.
 */
package com.calmedor.weightrecord.ui.recipes.plan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.DietPlanClassifyBean
import com.calmedor.weightrecord.common.bean.DietPlanHeaderBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.recipes.adapter.NewDietPlanAdapter
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.util.DateUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class NewDietPlanListActivity : KBaseActivity<DietPlanViewModel, ViewDataBinding>(),
    View.OnClickListener {

    companion object {

        @JvmStatic
        fun into(context: Context) {
            val intent = Intent(context, NewDietPlanListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Created lazily with an empty list and filled by setData, and it also holds today's plan in
     * planBean.
     */
    private val adapter by lazy { NewDietPlanAdapter(arrayListOf()) }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        bindBackButton()
        bindRecyclerView()
        observeData()
        viewModel.getDietPlanClassify(UserAccountManager.getInstance().getUserId())
    }

    override fun layoutId(): Int {
        return R.layout.activity_new_diet_plan
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    private fun bindRecyclerView() {
        adapter.setOnItemChildClickListener { _, _, position ->
            val plan = adapter.getItem(position)
            plan?.let {
                // A row counts as current only when its strategy UUID matches today's plan and
                // that plan is flagged as current. A matching UUID on a plan that is not current
                // still opens the detail screen.
                val isCurrentPlan = it.t.strategyUUID == adapter.planBean?.strategyUUID &&
                    adapter.planBean?.isCurrentPlan == true
                if (isCurrentPlan) {
                    NewCurrentDietPlanActivity.launch(this)
                    return@setOnItemChildClickListener
                }
                NewDietPlanDetailActivity.startWithPlan(this, it.t)
            }
        }
        findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    private fun bindBackButton() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
    }

    private fun observeData() {
        viewModel.classifyList.observe(this) {
            setData(it)
            // Today's plan is fetched after the classification rows are set, so the marker lands
            // on rows that already exist. Each new classification emission triggers another fetch.
            viewModel.getTodayDietPlan(DateUtils.toDayCode(Date()))
        }

        viewModel.dietPlan.observe(this) {
            adapter.planBean = it
            // planBean affects every row's state, so the whole list is redrawn rather than single
            // items.
            adapter.notifyDataSetChanged()
        }
    }

    private fun setData(classifyBeans: List<DietPlanClassifyBean>) {
        val items = mutableListOf<DietPlanHeaderBean>()
        classifyBeans.forEach {
            // Each group adds one header row built from its display group name, followed by one
            // row per strategy. A group with null strategies gives just the header.
            items.add(DietPlanHeaderBean(true, it.displayGroup))
            it.strategies?.forEach { simple ->
                items.add(DietPlanHeaderBean(simple))
            }
        }
        adapter.setNewData(items)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dietPlanStatusEvent(dietStatusEvent: AppEvents.DietStatusEvent) {
        // Type 3 closes this screen. Other diet-status types leave it open and do not reload.
        if (dietStatusEvent.type == 3) {
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> finish()
        }
    }
}
