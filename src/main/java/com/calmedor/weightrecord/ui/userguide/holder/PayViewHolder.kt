package com.calmedor.weightrecord.ui.userguide.holder

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calmedor.weightrecord.common.bean.UserPromotionalBean
import com.calmedor.weightrecord.common.bean.VipProductInfo
import com.calmedor.weightrecord.component.ViewUtil

/**
 * The pay page of the onboarding's last step (item_onboard_question_pay, a bare vertical
 * LinearLayout): the plan (current and target weight, the date it is reached), the VIP offer the
 * server recommends and other users' results. The purchase itself runs from the step's shared
 * button (OnboardThirdActivity), so this page only shows. The views are built here.
 */
class PayViewHolder(view: View) {
    private val rootView: View = view
    private val content: LinearLayout = (view as? LinearLayout) ?: LinearLayout(view.context).also {
        (view as? ViewGroup)?.addView(it)
    }
    private val planText: TextView = text(16f, true)
    private val productText: TextView = text(15f, false)
    private val promotionsLayout = LinearLayout(view.context).apply { orientation = LinearLayout.VERTICAL }

    init {
        content.orientation = LinearLayout.VERTICAL
        content.addView(planText)
        content.addView(productText)
        content.addView(promotionsLayout)
    }

    fun getView(): View = rootView

    /** The plan: from current to target weight, reached by targetDay. */
    fun bindPayData(dailyDeficitKcal: Int, bmi: Int, currentWeight: Float, targetWeight: Float, targetDay: String) {
        planText.text = "${ViewUtil.formatWeight(currentWeight)} → ${ViewUtil.formatWeight(targetWeight)}\n预计 $targetDay 达成目标"
    }

    /** The recommended VIP product's texts (its str1..str3: name, price, note). */
    fun setVipProduct(product: VipProductInfo) {
        productText.text = listOfNotNull(product.str1, product.str2, product.str3).joinToString("\n")
        productText.visibility = if (productText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Other users' results ("瘦了5.2公斤"), one line each. */
    fun setPromotionList(list: List<UserPromotionalBean>) {
        promotionsLayout.removeAllViews()
        list.forEach { bean ->
            val line = text(13f, false)
            line.text = bean.promotionStr ?: bean.weightChange?.let { "减重 ${ViewUtil.formatWeight(it)}" } ?: ""
            promotionsLayout.addView(line)
        }
    }

    /** Back to the page without an offer (a new product is on its way). */
    fun reset() {
        productText.text = ""
        productText.visibility = View.GONE
    }

    private fun text(sizeSp: Float, bold: Boolean): TextView = TextView(rootView.context).apply {
        textSize = sizeSp
        setTextColor(Color.parseColor("#333333"))
        if (bold) typeface = Typeface.DEFAULT_BOLD
        val pad = ViewUtil.dpToPx(8f)
        setPadding(pad, pad, pad, pad)
    }
}
