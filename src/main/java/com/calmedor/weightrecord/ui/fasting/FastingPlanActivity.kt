/*
 * Lists fasting plans for the current user as one flat list. The view model's plan classifications
 * are flattened in order into the adapter, and a child click on an item opens its detail screen. A
 * fasting-start event closes the list.
 */
package com.calmedor.weightrecord.ui.fasting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.FastingPlanBean
import com.calmedor.weightrecord.common.bean.FastingPlanClassifyBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.fasting.adapter.FastingPlanAdapter
import com.calmedor.weightrecord.ui.fasting.viewmodel.FastingViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FastingPlanActivity : KBaseActivity<FastingViewModel, ViewDataBinding>(),
    View.OnClickListener {
    /**
     * Starts empty; `setData` replaces its contents each time the plan data changes.
     */
    private val adapter by lazy { FastingPlanAdapter(ArrayList()) }
    companion object {
        @JvmStatic
        fun into(context: Context) {
            context.startActivity(Intent(context, FastingPlanActivity::class.java))
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> =
        Triple(true, false, R.color.white)


    /**
     * Registers the observer before requesting the plan list, so the result that comes back is
     * handled.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.rl_title).init()
        initExtra()
        initList()
        observePlans()
        viewModel.getFastingPlanList(UserAccountManager.getInstance().userId)
    }

    private fun initExtra() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_fasting_plan
    }

    private fun initList() {
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            val item = adapter.getItem(i)
            if (item != null) {
                FastingPlanDetailActivity.start(this, item)
            }
        }
        findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    private fun observePlans() {
        // A null emission is treated as an empty list, which clears the adapter.
        viewModel.planClassify.observe(this) {
            onPlansLoaded(it ?: emptyList())
        }
    }

    private fun onPlansLoaded(data: List<FastingPlanClassifyBean>) {
        setData(data)
    }

    /**
     * Strategies are appended class by class and keep their order. For example, classes holding 2
     * and 3 strategies give 5 items; a class with null strategies adds none.
     */
    private fun setData(planClassifyBeans: List<FastingPlanClassifyBean>) {
        val tempList = mutableListOf<FastingPlanBean>()
        planClassifyBeans.forEach {planClassifyBean->
            planClassifyBean.strategies?.forEach { fastingPlanBean->
                tempList.add(fastingPlanBean)
            }
        }
        adapter.setNewData(tempList)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    /**
     * Closes this list once a fast starts. The `isDestroyed` check stops a late event from calling
     * `finish` on a destroyed activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFastingStartEvent(event: AppEvents.Fasting.FastingStartEvent) {
        if (isDestroyed) {
            return
        }

        finish()

    }
}
