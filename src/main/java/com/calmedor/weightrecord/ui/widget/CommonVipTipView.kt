/*
 * A banner view that inflates its own layout and, when its status button is tapped, opens
 * VipAdvertActivity with the current enterFrom value. Callers switch its texts with one of the
 * show methods, may shrink the button with setCompactLayout, and may replace the default tap
 * action with setClickListener.
 */
package com.calmedor.weightrecord.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.component.ViewUtil

class CommonVipTipView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val startColor = SkinThemeManager.getInstance().getColor("COMMON_BUTTON_START_COLOR")
    val endColor = SkinThemeManager.getInstance().getColor("COMMON_BUTTON_END_COLOR")

    /**
     * Read when the button is tapped, not when the listener is bound, so showTrialState and
     * setCompactLayout can change it later; whichever of them runs last decides the value.
     */
    var enterFrom = 15

    init {
        // Inflation must come first because bindClick and every show method look up children by id
        // in the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_common_vip_tip, this, true)
        bindClick()
        setup()
    }

    private fun setup() {

    }

    private fun bindClick() {
        findViewById<RoundLinearLayout>(R.id.rll_recipes_status).setOnClickListener {
            VipAdvertActivity.into(context, enterFrom, 3)
        }
    }


    fun showNormalState() {
        findViewById<TextView>(R.id.tv_recipes_title).text =
            context.getText(R.string.recipe_plan_vip_09)
        findViewById<TextView>(R.id.tv_recipes_tip).text =
            context.getText(R.string.recipe_plan_vip_02)
        findViewById<TextView>(R.id.tv_recipes_status).text =
            context.getText(R.string.sign_record_recipes_10)
    }

    fun showAltState() {
        findViewById<TextView>(R.id.tv_recipes_title).text =
            context.getText(R.string.recipe_plan_vip_08)
        findViewById<TextView>(R.id.tv_recipes_tip).text =
            context.getText(R.string.recipe_plan_vip_02)
        findViewById<TextView>(R.id.tv_recipes_status).text =
            context.getText(R.string.sign_record_recipes_10)
    }

    /**
     * Only the title and tip change here; the status text keeps whatever the layout or an earlier
     * call put there.
     */
    fun showTrialState() {
        findViewById<TextView>(R.id.tv_recipes_title).text =
            context.getText(R.string.recipe_plan_vip_06)
        findViewById<TextView>(R.id.tv_recipes_tip).text =
            context.getText(R.string.recipe_plan_vip_10)
        enterFrom = 23
    }


    fun setCompactLayout() {
        val layoutParams = findViewById<RoundLinearLayout>(R.id.rll_recipes_status).layoutParams
        layoutParams.width = ViewUtil.dpToPx(98f)
        layoutParams.height = ViewUtil.dpToPx(28f)
        // Reassigning the modified params makes the view request a new layout at the 98 by 28 dp
        // size.
        findViewById<RoundLinearLayout>(R.id.rll_recipes_status).layoutParams = layoutParams

        findViewById<TextView>(R.id.tv_recipes_status).textSize = 12f
        enterFrom = 9
    }

    /**
     * Replaces the listener set in bindClick, so after this call a tap no longer opens
     * VipAdvertActivity.
     */
    fun setClickListener(clickListener: OnClickListener) {
        findViewById<RoundLinearLayout>(R.id.rll_recipes_status).setOnClickListener(clickListener)
    }

}
