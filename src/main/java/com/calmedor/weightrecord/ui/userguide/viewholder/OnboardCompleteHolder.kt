/*
 * Hosts the last onboarding step, which swaps an estimate view for a pay view inside fl_container.
 * The init block inflates both child holders, wires the estimate view's next action to this page's
 * rl_next and shows the estimate view first. switchToPayView later replaces it, and the data
 * setters forward to the matching child holder.
 */
package com.calmedor.weightrecord.ui.userguide.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AIWeightChange
import com.calmedor.weightrecord.common.bean.UserPromotionalBean
import com.calmedor.weightrecord.common.bean.VipProductInfo
import com.calmedor.weightrecord.ui.userguide.holder.EstimateViewHolder
import com.calmedor.weightrecord.ui.userguide.holder.PayViewHolder

class OnboardCompleteHolder(view: View) : BaseQuestionHolder(view), View.OnClickListener {
    private var estimateHolder: EstimateViewHolder? = null
    private var payHolder: PayViewHolder? = null

    private val rootView: View = view
    private val nextButton: View = view.findViewById(R.id.rl_next)
    private val container: FrameLayout = view.findViewById(R.id.fl_container)

    /**
     * initEvents and addEstimateView use the holders that initHolders creates; run earlier, their
     * safe calls would skip them.
     */
    init {
        initHolders()
        initEvents()
        addEstimateView()
    }


    private fun initHolders() {
        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied.
        val estimateView = LayoutInflater.from(rootView.context)
            .inflate(R.layout.item_onboard_question_estimate, null)
        estimateHolder = EstimateViewHolder(estimateView)
        val payView = LayoutInflater.from(estimateView.context)
            .inflate(R.layout.item_onboard_question_pay, null)
        payHolder = PayViewHolder(payView)
    }

    private fun initEvents() {
        estimateHolder?.setOnNextClick {
            // Forwards to whatever listener rl_next has, so both buttons advance the same way.
            nextButton.performClick()
        }
    }

    private fun addEstimateView() {
        container.addView(estimateHolder?.getView())
    }

    override fun bind(stepIndex: Int) {

    }

    override fun getResult(): ArrayList<Any> {
        // The result is always [1], whatever was shown.
        return arrayListOf(1)
    }

    fun bindEstimateData(
        age: Int,
        height: Int,
        currentWeight: Float,
        targetWeight: Float,
        targetDay: String,
        data: List<AIWeightChange>,
    ) {
        // data only feeds the estimate view, and targetDay only the pay view.
        estimateHolder?.bindData(age, height, currentWeight, targetWeight, data)
        payHolder?.bindPayData(age, height, currentWeight, targetWeight, targetDay)
    }

    fun setVipProduct(vipProduct: VipProductInfo) {
        payHolder?.setVipProduct(vipProduct)
    }

    fun resetPayView() {
        payHolder?.reset()
    }

    fun setPromotionList(list: List<UserPromotionalBean>) {
        payHolder?.setPromotionList(list)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_next -> {

            }
        }
    }

    fun switchToPayView() {
        // Clearing first keeps one child in the container; a second call removes and re-adds the
        // pay view.
        container.removeAllViews()
        container.addView(payHolder?.getView())
    }
}
