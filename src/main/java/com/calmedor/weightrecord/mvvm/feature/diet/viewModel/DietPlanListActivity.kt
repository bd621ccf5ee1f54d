/*
 * Shows a screen with two diet plan cards. It is launched with a plan name through start, marks
 * the matching plan as in progress, and opens the detail screen for whichever card is tapped. The
 * name travels in the DIET_TYPE extra and is read once in onCreate. It must be assigned before
 * initView runs, because the badge choice depends on it.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.viewModel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.ui.skin.SkinResourceManager
import com.calmedor.weightrecord.ui.view.RoundFrameLayout

class DietPlanListActivity : YmBasicActivity() {

    /**
     * Holds the plan name from the launch intent. It stays empty only until onCreate fills it, and
     * initView compares it against the literal plan names.
     */
    private var planType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setContentView(R.layout.activity_diet_plan_list)
        intent?.run {
            // The not-null assertion means the activity expects to be launched through start.
            // Without the DIET_TYPE extra this line throws and the screen does not open.
            planType = getStringExtra(DIET_TYPE)!!
        }
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = ""

        findViewById<AppCompatImageView>(R.id.iv_left).setColorFilter(SkinResourceManager.skinManager.getSkinFormId().getSkinColor())

        findViewById<RelativeLayout>(R.id.left).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<CardView>(R.id.cv_diet_jheng).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Each card passes its own fixed plan name to the detail screen, whatever value
                // planType holds.
                DietPlanDetailActivity.start(this@DietPlanListActivity,"均衡饮食")
            }
        })

        findViewById<CardView>(R.id.cv_diet_stong).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                DietPlanDetailActivity.start(this@DietPlanListActivity,"生酮饮食")
            }
        })

        // Exactly one badge is visible. An exact match on the first plan name shows its badge, and
        // any other value shows the second plan's badge.
        if (planType == "均衡饮食") {
            findViewById<RoundFrameLayout>(R.id.junheng_ing).visibility = View.VISIBLE
            findViewById<RoundFrameLayout>(R.id.shengtong_ing).visibility = View.GONE
        }else{
            findViewById<RoundFrameLayout>(R.id.junheng_ing).visibility = View.GONE
            findViewById<RoundFrameLayout>(R.id.shengtong_ing).visibility = View.VISIBLE
        }
    }

    companion object{

        const val DIET_TYPE = "DIET_TYPE"
        /**
         * Puts planName under DIET_TYPE, the same key onCreate reads back, so callers should pass
         * one of the two literal plan names for the badge to match.
         */
        fun start(context: Context,planName: String) {
            val intent = Intent(context, DietPlanListActivity::class.java).apply {
                putExtra(DIET_TYPE, planName)
            }
            context.startActivity(intent)
        }
    }
}
