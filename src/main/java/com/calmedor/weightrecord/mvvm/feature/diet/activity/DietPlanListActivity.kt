/*
 * Shows the two diet plans as cards and marks which one is currently in use. The current plan name
 * arrives through the DIET_TYPE extra. initView reads it to toggle the "in progress" markers.
 * Tapping either card opens DietPlanDetailActivity for that card's fixed plan name.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.ui.skin.SkinManager
import kotlinx.android.synthetic.main.activity_diet_plan_list.*

class DietPlanListActivity : YmBasicActivity() {

    // This default is replaced in onCreate by the DIET_TYPE extra before initView reads it.
    private var dietType = "均衡饮食"

    private fun initView() {
        tv_title.text = "饮食计划"
        iv_left.setColorFilter(SkinManager.getInstance().currentSkin.skinColor)
        left.setOnClickListener {
            Tracker.onClick(it)
            finish()
        }
        // Each card always opens its own plan, independent of which plan is currently active.
        cv_diet_jheng.setOnClickListener {
            Tracker.onClick(it)
            DietPlanDetailActivity.start(this, "均衡饮食")
        }

        cv_diet_stong.setOnClickListener {
            Tracker.onClick(it)
            DietPlanDetailActivity.start(this, "生酮饮食")
        }


        // Only the exact name "均衡饮食" marks the balanced card; any other value marks the ketogenic
        // one.
        if (dietType == "均衡饮食") {

            junheng_ing.visibility = View.VISIBLE
            shengtong_ing.visibility = View.GONE
        }
        else {
            junheng_ing.visibility = View.GONE
            shengtong_ing.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true).init()
        setContentView(R.layout.activity_diet_plan_list)
        // The !! throws when the DIET_TYPE extra is missing; start always supplies it.
        intent?.let {
            dietType = it.getStringExtra(DIET_TYPE)!!
        }
        initView()
    }

    companion object {
        const val DIET_TYPE = "DIET_TYPE"

        /**
         * planName:均衡饮食 生酮饮食
         */
        fun start(
            context: Context,
            planName: String
        ) {
            val intent = Intent(context, DietPlanListActivity::class.java)
            intent.putExtra(DIET_TYPE, planName)
            context.startActivity(intent)
        }
    }
}
