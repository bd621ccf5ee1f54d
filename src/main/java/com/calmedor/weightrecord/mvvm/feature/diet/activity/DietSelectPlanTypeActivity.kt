/*
 * Screen where the user chooses between a normal and a VIP way of making a diet plan before going
 * on to DietSetPlanActivity. start() passes the diet type in the DIET_TYPE extra, and onCreate
 * reads it back. initView then styles the header and the Next button and picks the starting
 * option, and bindClickListeners sends the save button and both option rows to onClick.
 * setContentView must run before both helpers, because each looks up its views with findViewById.
 * selectedPlanType and the two check icons are always changed together, so the field matches what
 * is shown.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.VipUtils

class DietSelectPlanTypeActivity : YmBasicActivity(), View.OnClickListener {
    /**
     * Holds only a default until onCreate replaces it with the intent extra.
     */
    private var dietType = "均衡饮食"
    /**
     * Stays 0 until initView sets it to 1 (normal) or 2 (VIP).
     */
    private var selectedPlanType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setContentView(R.layout.activity_new_plan_making)
        // A missing extra, or one sent as null through start(), falls back to the same default as
        // the field.
        dietType = intent.getStringExtra(DIET_TYPE) ?: "均衡饮食"
        initView()
        bindClickListeners()
    }

    private fun initView() {
        val theme = SkinThemeManager.getInstance()
        // The Next button's gradient runs from the theme's common button start colour to its end
        // colour.
        val buttonStartDrawable = theme.getThemeColor("COMMON_BUTTON_START_COLOR")
        val buttonEndDrawable = theme.getThemeColor("COMMON_BUTTON_END_COLOR")
        findViewById<RoundLinearLayout>(R.id.rl_next).setGradient(
            buttonStartDrawable,
            buttonEndDrawable,
            7
        )

        findViewById<TextView>(R.id.tv_title).text = "选择制定方式"

        val right = findViewById<RelativeLayout>(R.id.right)
        // The right-hand header area is not used on this screen, so it is hidden.
        ViewUtils.hide(right)

        findViewById<RelativeLayout>(R.id.left).setOnClickListener { onBackClick() }

        // 默认选中当前用户计划，如果是VIP则选中VIP
        if (VipUtils.isVip()) {
            // VIP users start on option 2 with the VIP row checked; everyone else starts on option
            // 1.
            selectedPlanType = 2
            findViewById<ImageView>(R.id.iv_vip_check).setImageResource(R.drawable.ic_plan_checked)
            findViewById<ImageView>(R.id.iv_normal_check).setImageResource(R.drawable.ic_plan_unchecked)
        } else {
            findViewById<ImageView>(R.id.iv_vip_check).setImageResource(R.drawable.ic_plan_unchecked)
            findViewById<ImageView>(R.id.iv_normal_check).setImageResource(R.drawable.ic_plan_checked)
            selectedPlanType = 1
        }
    }

    private fun bindClickListeners() {
        findViewById<AppCompatTextView>(R.id.tv_save).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_normal_check).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_vip_check).setOnClickListener(this)
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * The view is force-unwrapped, so a null view throws here; ids other than these three are
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_save -> {
                // This screen is not finished here, so going back from the next screen returns to
                // it with the same selection. DietSetPlanActivity takes the diet type only.
                DietSetPlanActivity.start(this, dietType)
            }

            // Sets both icons in every branch, so exactly one row appears checked whatever the
            // previous state was.
            R.id.ll_normal_check -> {
                findViewById<ImageView>(R.id.iv_vip_check).setImageResource(R.drawable.ic_plan_unchecked)
                findViewById<ImageView>(R.id.iv_normal_check).setImageResource(R.drawable.ic_plan_checked)
                selectedPlanType = 1
            }

            R.id.ll_vip_check -> {
                findViewById<ImageView>(R.id.iv_vip_check).setImageResource(R.drawable.ic_plan_checked)
                findViewById<ImageView>(R.id.iv_normal_check).setImageResource(R.drawable.ic_plan_unchecked)
                selectedPlanType = 2
            }
        }
    }

    companion object {

        const val DIET_TYPE = "DIET_TYPE"

        /**
         * planName may be null; onCreate then uses the default diet type.
         */
        fun start(context: Context, planName: String?) {
            val intent = Intent(context, DietSelectPlanTypeActivity::class.java)
            intent.putExtra(DIET_TYPE, planName)
            context.startActivity(intent)
        }

    }
}
