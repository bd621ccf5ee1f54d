/*
 * Binds a multi-type list of weight-target plans: a title row with an add button, current plan
 * cards, a history title and history cards. Plan cards show the date range, start, target and
 * recent weights, the change from the start, a privacy icon and a progress percentage that also
 * sets the circle view's angle. Current plans also ask TargetDaysCalculator for a days-to-target
 * estimate, whose emitted value ForecastObserver turns into text. The typeface and the theme
 * gradient colours are loaded once in init and reused by every bind.
 */
package com.calmedor.weightrecord.ui.adapter

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.repository.TargetDaysCalculator
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DietCircleView
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.FontUtils
import io.reactivex.observers.DisposableObserver
import kotlin.math.roundToInt
import java.util.Date

class SlimManagerAdapter(data: List<UserTargetPlanBean?>?) : BaseMultiItemQuickAdapter<UserTargetPlanBean, BaseViewHolder>(data) {
    /**
     * Loaded once in init and applied to the weight-change text of every plan card.
     */
    val typeface: Typeface
    override fun convert(helper: BaseViewHolder, item: UserTargetPlanBean) {
        when (item.itemType) {
            SlimManagerAdapter.Companion.TYPE_TITLE -> {
                helper.addOnClickListener(R.id.tv_add_new_target)
                // The title button's background must be a GradientDrawable. Its gradient is
                // recoloured with the theme colours held in startColor and endColor.
                val background = helper.getView<TextView>(R.id.tv_add_new_target).background as GradientDrawable
                background.setColors(intArrayOf(startColor, endColor))
            }
            SlimManagerAdapter.Companion.TYPE_ITEM, SlimManagerAdapter.Companion.TYPE_HISTORY -> {
                helper.getView<TextView>(R.id.tv_weight_change).setTypeface(typeface)
                helper.addOnClickListener(R.id.target_root)
                // With a start date and no end date this reads "<start>-至今"; without a start date
                // the subtitle stays empty.
                var subTitle = ""
                if (item.startDateNum != null) {
                    subTitle = (DateUtil.formatDateYmdNum(item.startDateNum!!) + "-"
                            + if (item.targetWeightDateNum == null) "至今" else DateUtil.formatDateYmdNum(item.targetWeightDateNum!!))
                }
                // Every field is reset to a default on each bind because holders are recycled. A
                // null or zero weight shows "- -", the change shows "--" and the finish icon is
                // hidden until the progress check below.
                helper.setText(R.id.tv_plan_duration, subTitle)
                        .setText(R.id.tv_start_weight, if (item.startWeight != null && item.startWeight != 0f) ViewUtil.formatWeightForDisplay(item.startWeight!!) + ViewUtil.getWeightUnitName(mContext) else "- -")
                        .setText(R.id.tv_target_weight, if (item.targetWeight != null && item.targetWeight != 0f) ViewUtil.formatWeightForDisplay(item.targetWeight!!) + ViewUtil.getWeightUnitName(mContext) else "- -")
                        .setText(R.id.tv_recent_weight, if (item.lastWeight == null || item.lastWeight == 0f) "- -" else ViewUtil.formatWeightForDisplay(item.lastWeight!!) + ViewUtil.getWeightUnitName(mContext))
                        .setText(R.id.tv_weight_change, "--")
                        .setText(R.id.tv_weight_type, "已减重")
                        .setGone(R.id.iv_finish, false)
                // A current plan counts its days from the start date to now and adds one. A day
                // count of 1 from the start therefore shows "(2天)".
                if (item.getItemType() == SlimManagerAdapter.Companion.TYPE_ITEM) {
                    helper.setGone(R.id.ll_forecast, true)
                    val days = DateUtil.daysBetween(DateUtil.toDate(item.startDateNum!!), Date())
                    helper.setText(R.id.tv_duration_day, "(" + (days + 1) + "天" + ")")
                    val tvForecast = helper.getView<TextView>(R.id.tv_forecast_time)
                    showForecast(item, tvForecast)
                } else {
                    // History cards count to the target date instead, so they need both
                    // startDateNum and targetWeightDateNum to be set.
                    val days = DateUtil.daysBetween(DateUtil.toDate(item.startDateNum!!), DateUtil.toDate(item.targetWeightDateNum!!))
                    helper.setText(R.id.tv_duration_day, "(" + (days + 1) + "天" + ")")
                }
                val ivStatus = helper.getView<ImageView>(R.id.iv_status)
                setPrivacyIcon(ivStatus, item.visible)
                val circleView = helper.getView<DietCircleView>(R.id.dietCircleView)
                // History cards pass the same skin colour twice to the circle. Current cards
                // instead get the theme gradient on their root layout.
                if (item.getItemType() == SlimManagerAdapter.Companion.TYPE_HISTORY) {
                    circleView.updateColors(false, SkinThemeManager.getLazyInstance().getColor("SignCardRecordActivity_circleGradientStartColor"), SkinThemeManager.getLazyInstance().getColor("SignCardRecordActivity_circleGradientStartColor"))
                } else {
                    val bg = helper.getView<RoundConstraintLayout>(R.id.target_root)
                    bg.setGradient(startColor, endColor, 7)

                }
                // Without a target weight the percentage shows "--" and the circle is empty.
                if (item.targetWeight == null) {
                    helper.setText(R.id.tv_percent, "--")
                    circleView.mAngle = 0f
                } else {
                    // percent stays 0 when the recent or start weight is missing, so the circle
                    // angle below ends up 0.
                    var percent = 0f
                    var title = ""
                    var startWeight = 0f
                    var targetWeight = 0f
                    if (item.lastWeight != null && item.lastWeight != 0f) {
                        if (item.startWeight != null) {
                            startWeight = item.startWeight!!
                            val recentWeight = item.lastWeight!!
                            targetWeight = item.targetWeight!!
                            // progress towards the target, whether the plan is to lose or to gain weight
                            val ratio: Float
                            // Losing from 80 to 70 with a recent weight of 75 gives
                            // (80-75)/(80-70)*100 = 50. Gaining from 50 to 60 with 55 also gives
                            // 50. When start equals target, the result is 0 above the target and
                            // 100 otherwise.
                            ratio = if (startWeight == targetWeight) {
                                if (recentWeight > targetWeight) {
                                    0f
                                } else {
                                    100f
                                }
                            } else if (startWeight - targetWeight > 0) {
                                (startWeight - recentWeight) / (startWeight - targetWeight) * 100
                            } else {
                                (recentWeight - startWeight) / (targetWeight - startWeight) * 100
                            }
                            // The value is clamped to 0..100. Overshooting, e.g. 68 on the 80→70
                            // plan (120), shows 100%, and moving the wrong way shows 0%.
                            percent = ratio.coerceAtMost(100f)
                            percent = percent.coerceAtLeast(0f)
                            helper.setText(R.id.tv_percent, percent.roundToInt().toString() + "%")
                            // The finish icon appears once the rounded value is 100, so 99.6%
                            // already counts as done.
                            if (percent.roundToInt() == 100) {
                                helper.setGone(R.id.iv_finish, true)
                            }
                            // The label follows the direction from the start weight, not the
                            // plan's direction. An unchanged weight keeps the default "已减重" label
                            // with "--".
                            if (recentWeight > startWeight) {
                                title = "已增重"
                                helper.setText(R.id.tv_weight_type, title).setText(R.id.tv_weight_change, ViewUtil.formatWeightForDisplay(recentWeight - startWeight))
                            } else if (recentWeight < startWeight) {
                                helper.setText(R.id.tv_weight_type, "已减重").setText(R.id.tv_weight_change, ViewUtil.formatWeightForDisplay(startWeight - recentWeight))
                            } else {
                                helper.setText(R.id.tv_weight_change, "--")
                            }
                        } else {
                            helper.setText(R.id.tv_percent, "--")
                        }
                    } else {
                        helper.setText(R.id.tv_percent, "--")
                    }
                    // The progress is converted to degrees, e.g. 50% becomes 180.
                    circleView.mAngle = percent / 100 * 360
                }
            }
        }
    }

    /**
     * Privacy codes 1 to 4 each map to an icon; any other value falls back to the public icon.
     */
    private fun setPrivacyIcon(view: ImageView, visible: Int) {
        var resId = R.drawable.ic_slim_card_privacy_public
        when (visible) {
            1 -> resId = R.drawable.ic_slim_card_privacy_public
            2 -> resId = R.drawable.ic_slim_card_privacy_safe
            3 -> resId = R.drawable.ic_slim_card_privacy_fans
            4 -> resId = R.drawable.ic_slim_card_privacy_circle
        }
        view.setImageResource(resId)
    }

    /**
     * These initializers appear above init, and Kotlin runs initializers and init blocks in
     * textual order. So the zeros are assigned before init calls loadThemeColors; placing them
     * after init would wipe the loaded colours.
     */
    private var startColor = 0
    private var endColor = 0
    fun loadThemeColors() {
        val theme = SkinThemeManager.getLazyInstance()
        startColor = theme.getColor("COMMON_BUTTON_START_COLOR")
        endColor = theme.getColor("COMMON_BUTTON_END_COLOR")
    }

    /**
     * A missing or non-positive start weight shows "--天" at once. A missing target leaves the text
     * as it is. A missing recent weight is passed as 0f, after the target and start weights.
     */
    fun showForecast(mSlimInfo: UserTargetPlanBean, tvForecast: TextView) {
        if ((mSlimInfo.startWeight ?: 0f) <= 0) {
            tvForecast.setText("--天")
            return
        }
        if (mSlimInfo.targetWeight != null) {
            val timeCalculator = TargetDaysCalculator()
            timeCalculator.calcDaysToTarget(mSlimInfo.targetWeight!!, mSlimInfo.startWeight!!, if (mSlimInfo.lastWeight != null) mSlimInfo.lastWeight!!.toFloat() else 0f)
                    .subscribe(ForecastObserver(tvForecast))
        }
    }

    /**
     * Turns the emitted day count into text: -1 and -2 show "--天". Any other value below 1 is
     * raised to 1. Under 60 days shows "N天", 60 to 180 shows months, and above 180 shows "半年多".
     */
    class ForecastObserver(private val view: TextView?) : DisposableObserver<Int>() {
        fun showDays(days: Int) {
            if (view == null) {
                return
            }
            when (days) {
                -1 -> view.setText("--天")
                -2 -> view.setText("--天")
                else -> {
                    var dayss = days
                    if (dayss < 1) {
                        dayss = 1
                    }
                    if (dayss < 60) {
                        view.setText(dayss.toString() + "天")
                    } else if (dayss <= 180) {
                        // Days are rounded to 30-day months, e.g. 75 gives 2.5, which rounds up to
                        // 3, and 180 gives 6.
                        val months = (dayss / 30f).roundToInt()
                        view.setText(months.toString() + "个月")
                    } else {
                        view.setText("半年多")
                    }
                }
            }
        }

        /**
         * Errors are swallowed, leaving whatever text the view already had.
         */
        override fun onError(e: Throwable) {}
        override fun onNext(d: Int) {
            showDays(d)
        }

        override fun onComplete() {}

    }

    /**
     * The colours must be loaded here, before any bind, because the title and current-plan cards
     * read them. Each item type is also tied to its layout.
     */
    init {
        typeface = FontUtils.loadDinFont(MainApplication.mContext)
        loadThemeColors()
        addItemType(SlimManagerAdapter.Companion.TYPE_TITLE, R.layout.item_slim_manager_title)
        addItemType(SlimManagerAdapter.Companion.TYPE_ITEM, R.layout.item_slim_manager)
        addItemType(SlimManagerAdapter.Companion.TYPE_HISTORY_TITLE, R.layout.item_slim_manager_his_title)
        addItemType(SlimManagerAdapter.Companion.TYPE_HISTORY, R.layout.item_slim_manager_history)
    }

    /**
     * These must match the itemType of each bean. TYPE_HISTORY_TITLE has a layout but no branch in
     * convert, so its layout is shown without any binding.
     */
    companion object {
        const val TYPE_TITLE = 1000
        const val TYPE_ITEM = 1001
        const val TYPE_HISTORY_TITLE = 1002
        const val TYPE_HISTORY = 1003
    }
}
