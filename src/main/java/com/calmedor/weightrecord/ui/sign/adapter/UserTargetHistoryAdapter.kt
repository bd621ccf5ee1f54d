/*
 * Binds each UserTargetPlanBean into a history row showing the plan's date range with its day
 * count, the start, target and latest weights, the weight change and a medal image. convert fills
 * the row and re-attaches the medal click listener on every bind. The click goes through
 * onMedalItemClick, which opens the medal phase screen, shows a toast, or runs the callback the
 * host registers with setClickCallback.
 */
package com.calmedor.weightrecord.ui.sign.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil as DensityUtils
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.ui.medal.MedalPhaseTargetActivity
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.FontUtils as FontUtil
import com.calmedor.weightrecord.util.WeightChangeFormatter
import com.calmedor.weightrecord.util.ToastUtils

open class UserTargetHistoryAdapter :
    BaseQuickAdapter<UserTargetPlanBean, BaseViewHolder>(R.layout.item_user_target_history, mutableListOf()) {
    /**
     * Loaded once per adapter and applied to the latest-weight and weight-change views in every
     * row.
     */
    private val typeface: Typeface = FontUtil.loadDinFont(MainApplication.mContext)
    /**
     * Nullable; when nothing is registered, a click that reaches the callback branch does nothing.
     */
    private var clickCallback: (() -> Unit)? = null

    /**
     * Replaces the listener on each bind, so a recycled row's click always acts on the bean it
     * currently shows.
     */
    private fun bindMedalClick(view: ImageView, bean: UserTargetPlanBean) {
        view.setOnClickListener {
            onMedalItemClick(bean, this, it)
        }
    }

    override fun convert(helper: BaseViewHolder, item: UserTargetPlanBean) {
        val iv = helper.getView<ImageView>(R.id.iv_target_medal)!!
        bindMedalClick(iv, item)
        val weightUnit = DensityUtils.getWeightUnitName(mContext)
        // The date text is built only when startDateNum is present, and the target date is then
        // asserted non-null. The day count adds 1 to daysBetween so both end dates are counted: a
        // result of 6 shows as 7天.
        val date = if (item.startDateNum != null) {
            "${
                DateUtils.formatDate(
                    item.startDateNum!!.toInt()
                )
            } - ${
                DateUtils.formatDate(
                    item.targetWeightDateNum!!
                )
            }（${
                DateUtils.daysBetween(
                    DateUtils.toDate(item.startDateNum!!.toInt()),
                    DateUtils.toDate(item.targetWeightDateNum!!)
                ) + 1
            }天）"
        } else {
            ""
        }
        // tv_weight_change gets the target weight here, but the call after this chain overwrites
        // it.
        helper.setTypeface(R.id.tv_weight_last, typeface)
            .setTypeface(R.id.tv_weight_change, typeface)
            .setText(R.id.tv_target_time, date)
            .setText(
                R.id.tv_weight_start,
                item.startWeight?.let { DensityUtils.formatWeightForDisplay(it.toFloat()) } ?: "--"
            )
            .setText(
                R.id.tv_weight_target,
                item.targetWeight?.let { DensityUtils.formatWeightForDisplay(it.toFloat()) } ?: "--"
            )
            .setText(
                R.id.tv_weight_last,
                if (0f == (item.lastWeight ?: 0f)) "--" else DensityUtils.formatWeightForDisplay(item.lastWeight!!)
            )
            .setText(R.id.tv_weight_unit, "$weightUnit /")
            .setText(R.id.tv_weight_unit1, weightUnit)
            .setText(R.id.tv_weight_change, item.targetWeight?.let { DensityUtils.formatWeightForDisplay(it.toFloat()) } ?: "--")

        val userTargetType = item.userTargetType
        val startWeight = item.startWeight ?: 0f
        val lastWeight = item.lastWeight ?: 0f
        // The change is last minus start and is shown only when both weights are positive. For
        // example, start 70 and last 68.5 pass -1.5, along with userTargetType, to
        // changeColorText.
        helper.setText(
            R.id.tv_weight_change,
            if (startWeight > 0f && lastWeight > 0f) WeightChangeFormatter.changeColorText(lastWeight - startWeight, userTargetType) else "--"
        )

        // A medal without a level gets the local placeholder drawable; otherwise its picture is
        // loaded from picUrl.
        if (item.medalInfo?.level == null) {
            iv.setImageResource(R.drawable.ic_medal_target_no)
        } else {
            iv.loadImage(item.medalInfo?.detail?.picUrl)
        }
    }

    private fun onMedalItemClick(item: UserTargetPlanBean, adapter: UserTargetHistoryAdapter, view: View) {

        // Ignores rapid repeat taps on the same view id.
        if (ClickUtils.isFastDoubleClick(view.id)) {
            return
        }

        // Checked in this order: a medal opens its phase history, a plan with fictitious == 1 only
        // shows a toast, and any other plan triggers the registered callback.
        if(item.medalInfo != null){
            // 阶段历史
            MedalPhaseTargetActivity.start(adapter.mContext, item.medalInfo!!)
        }else{
            if (item.fictitious != null && item.fictitious==1) {
                ToastUtils.showToast(adapter.mContext.getString(R.string.user_target_44))
            }else{
                adapter.clickCallback?.invoke()
            }
        }
    }

    fun setClickCallback(callback: (() -> Unit)?){
        this.clickCallback = callback
    }



    fun getClickCallback(): (() -> Unit)? = this.clickCallback
}
