/*
 * Shows a weight-target summary as a swipeable Banner carousel with up to two pages: a plan page
 * and a score page. The init block reads the weight unit name and looks up the banner and its
 * indicator. Each bindData call builds a fresh list of MedalTip pages and passes it to
 * setupBanner, which installs a new MyBannerAdapter. The adapter picks a layout by each page's
 * hasScore flag and fills either BannerOneViewHolder (score, stars, detail rows) or
 * BannerTowViewHolder (date range, weights, percentage). Tapping the score page's tip area opens a
 * dialog through the host activity's fragment manager.
 */
package com.calmedor.weightrecord.ui.widget.target

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserTargetMedalData
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.bean.UserTargetScoreBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.widget.AppStarMedalView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.util.TextGradientUtil
import com.calmedor.weightrecord.util.WeightChangeFormatter
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import java.util.Date
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class PhaseTargetMedalView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {

    /**
     * Read once here and reused by every bind, so a later settings change only shows on a newly
     * built view.
     */
    private val unit: String
    private var banner: Banner<MedalTip, MyBannerAdapter>? = null
    private var indicator: RectangleIndicator? = null


    init {
        unit = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
        // With a parent and attachToRoot true, inflate returns the parent, so rootView is this
        // view and the lookups below search the inflated children.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_phase_target_medal,this,true)
        banner = rootView.findViewById(R.id.banner_view)
        indicator = rootView.findViewById(R.id.ri_indicator)
        initViews()
    }

    /**
     * Called on every bindData, so each call replaces the previous adapter and its pages. The dp
     * sizes draw a 6dp-high dot for normal pages and a 12dp-wide dot for the selected page, with a
     * 5dp gap and a 3dp radius.
     */
    private fun setupBanner(list: MutableList<MedalTip>) {
        banner!!.setAdapter(MyBannerAdapter(list))
            .setIndicator(indicator, false)
            .setIndicatorHeight(ViewUtil.dpToPx(6f))
            .setIndicatorRadius(ViewUtil.dpToPx(3f))
            .setIndicatorNormalWidth(ViewUtil.dpToPx(6f))
            .setIndicatorSelectedWidth(ViewUtil.dpToPx(12f))
            .setIndicatorSpace(ViewUtil.dpToPx(5f))
            .setIndicatorNormalColorRes(R.color.color_534634)
            .setIndicatorSelectedColorRes(R.color.color_978462)
    }

    private fun initViews() {

    }

    /**
     * Does nothing when the context is not a FragmentActivity, for example when the view is built
     * from a wrapped or application context.
     */
    private fun showTargetDialog() {
        val fragmentActivity: FragmentActivity? = context as? FragmentActivity
        val fragmentManager: FragmentManager? =
            fragmentActivity?.supportFragmentManager
        fragmentManager?.let { DialogFragmentHelper.showDialog(it, 1003) }
    }

    /**
     * Page order is fixed: the plan page comes first, and is added only when visibility is true
     * and a plan exists. The score page follows whenever a score exists. A null data or an empty
     * one binds an empty banner.
     */
    fun bindData(data: UserTargetMedalData?, visibility: Boolean) {
        val list: MutableList<MedalTip> = ArrayList()
        if (visibility) {
            val bean: UserTargetPlanBean? = data?.userTargetPlanBean
            if (bean != null) {
                val data1 = MedalTip()
                data1.plan = bean
                list.add(data1)
            }
        }
        val scoreBean: UserTargetScoreBean? = data?.userTargetScoreBean
        scoreBean?.let {
            val data2 = MedalTip()
            data2.hasScore = true
            data2.score = it
            // visibility also controls the score page's first detail row and star (see
            // setDetailVisible).
            data2.showMedal = visibility
            val planBean: UserTargetPlanBean? = data?.userTargetPlanBean
            if (planBean != null) {
                // When the target type is 3, onBindView shows the ratio label it also uses for a
                // positive weight change.
                data2.showRatio = planBean.userTargetType != 3
                // A plan that is present must carry both date numbers; the !! asserts this.
                val startDate: Date = DateUtils.parseDateNum(planBean.startDateNum!!)
                val targetDate: Date = DateUtils.parseDateNum(planBean.targetWeightDateNum!!)
                // Adding one counts both end days: if daysBetween returns 29, dayCount is 30.
                // onBindView uses this value to cap the shown sign-in days.
                val day: Int = DateUtils.daysBetween(startDate, targetDate) + 1

                data2.dayCount = day
            }
            list.add(data2)
        }

        setupBanner(list)

    }

    /**
     * One banner page. Plan pages set only plan. Score pages set score and hasScore, and the
     * adapter reads hasScore to choose the layout.
     */
    inner class MedalTip {
        var plan: UserTargetPlanBean? = null
        var score: UserTargetScoreBean? = null
        var hasScore: Boolean = false
        var showRatio: Boolean = true
        var dayCount: Int? = null
        var showMedal: Boolean = true
    }

    inner class MyBannerAdapter(var data: MutableList<MedalTip>) :
        BannerAdapter<MedalTip, RecyclerView.ViewHolder>(data) {

        /**
         * These values must match onCreateHolder: 1 builds the score layout (item_01) and 0 builds
         * the plan layout (item_02). The adapter position counts the loop's extra pages, so the
         * page is looked up by its real position, as onBindView gets it.
         */
        override fun getItemViewType(position: Int): Int {
            return if (data[getRealPosition(position)].hasScore) {
                1
            } else {
                0
            }
        }


        @SuppressLint("SetTextI18n")
        override fun onBindView(
            holder: RecyclerView.ViewHolder,
            tipBean: MedalTip,
            position: Int,
            size: Int
        ) {
            // The holder class follows getItemViewType and onCreateHolder, so each page reaches
            // exactly one branch.
            if (holder is BannerOneViewHolder) {
                holder.setDetailVisible(tipBean.showMedal)

                val score: UserTargetScoreBean? = tipBean.score
                score?.let {
                    holder.scoreText.text = it.score.toString()
                    val isDu: Boolean = tipBean.showRatio
                    val ratioStr = (if (isDu) "减重" else "增重")
                    // The fraction is turned into a rounded percent: 0.123 becomes 12.3, which
                    // rounds to 12.
                    val ratio = score.weightChangeRatio?.times(100)?.roundToInt()
                    holder.detail1.text = ratioStr +"比例 $ratio%"
                    val changeType: Float = score.weightChange ?: 0f
                    // The sign of weightChange picks the label. Zero or null takes the second
                    // label, and only the absolute value is formatted, so -2.5 is shown as 2.5
                    // under that label. A null change shows --.
                    val typeStr = if (changeType > 0) "增重" else "减重"
                    val change = score.weightChange?.let { abs(it) }?.let {
                        ViewUtil.formatWeightForDisplay(it)
                    }
                    holder.detail2.text = "$typeStr ${change ?: "--"}$unit"
                    // A null ratio shows 0. A ratio above 1 is capped, so 1.07 becomes 107 and is
                    // shown as 100.
                    val rate = score.signDaysRatio?.times(100)?.roundToInt() ?: 0
                    holder.detail3.text = "打卡比例 ${min(rate,100)}%"
                    // Sign-in days are capped at the plan's day count. For example, 35 days
                    // against a 30-day plan shows 30. Without a day count the value is shown as
                    // is, and a null count shows --.
                    val days = score.signDays
                        ?.let {
                            min(
                                it,
                                tipBean.dayCount ?:it
                            )
                        } ?: "--"
                    holder.detail4.text = "打卡 ${days}天"

                    // Each star score drops any fraction through toInt. A null score becomes 0,
                    // and a negative one is raised to 0.
                    holder.star1.setScore(
                        (score.weightChangeRatioScore?.toInt()
                            ?: 0).coerceAtLeast(0)
                    )
                    holder.star2.setScore(
                        (score.weightChangeScore?.toInt()
                            ?: 0).coerceAtLeast(0)
                    )
                    holder.star3.setScore(
                        (score.signDaysRatioScore?.toInt()
                            ?: 0).coerceAtLeast(0)
                    )
                    holder.star4.setScore(
                        (score.signDaysScore?.toInt()
                            ?: 0).coerceAtLeast(0)
                    )
                }

                // The listener is set on every bind, so a recycled holder always opens the dialog
                // from the current adapter.
                holder.tipView.setOnClickListener {
                    showTargetDialog()
                }
            } else if (holder is BannerTowViewHolder) {
                val plan: UserTargetPlanBean? = tipBean.plan
                plan?.let {
                    // Missing weights count as 0. The change is last minus start, so 68.5 against
                    // 72 gives -3.5, and it is passed with the target type to the formatter.
                    val lastWeight: Float = plan.lastWeight ?: 0f
                    val startWeight: Float = plan.startWeight ?: 0f
                    val weightChange = lastWeight - startWeight
                    // The range text appears only when a start date exists; otherwise it is empty.
                    // Here the target date number is asserted non-null with !!, just as in
                    // bindData.
                    val targetTime =  plan.startDateNum?.let { startDate ->
                        val start = startDate.toInt()
                        val startStr = DateUtils.formatDateNum(start)
                        val end = DateUtils.formatDateNum(plan.targetWeightDateNum!!)
                        val startDateStr = DateUtils.parseDateNum(start)
                        val endDateStr = DateUtils.parseDateNum(plan.targetWeightDateNum!!)
                        // This uses the same inclusive day count as bindData, so the shown day
                        // total matches the cap applied on the score page.
                        val day = DateUtils.daysBetween(startDateStr, endDateStr) + 1
                        "$startStr - $end  ${day}天"
                    } ?: ""
                    holder.targetTime.setText(targetTime)

                    holder.weightLast.setText(
                        ViewUtil.formatWeightForDisplay(lastWeight)
                    )
                    holder.weightChange.setText(
                        WeightChangeFormatter.formatWeightChange(
                            weightChange, plan.userTargetType
                        )
                    )
                    holder.weightUnit.setText(unit)
                    holder.weightUnit1.setText(unit)
                    holder.weightAchieve.setText(plan.getPercent().toString())

                }

            }
        }

        /**
         * viewType 0 builds the plan layout. Any other value builds the score layout, which
         * matches getItemViewType returning only 0 or 1.
         */
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            if (viewType == 0) {
                val view = inflater.inflate(R.layout.item_phase_target_medal_02, parent, false)
                return BannerTowViewHolder(view)
            }else {

                val view = inflater.inflate(R.layout.item_phase_target_medal_01, parent, false)
                return BannerOneViewHolder(view)
            }

        }
    }

    /**
     * Holds the score page's views. The font and gradient are applied once when the holder is
     * created, not on each bind, so recycled holders keep them.
     */
    inner class BannerOneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var scoreText: TextView
        var tipView: View

        var star1: AppStarMedalView
        var star2: AppStarMedalView
        var star3: AppStarMedalView
        var star4: AppStarMedalView

        var detail1: TextView
        var detail2: TextView
        var detail3: TextView
        var detail4: TextView


        init {
            scoreText = itemView.findViewById(R.id.tv_medal_score)
            tipView = itemView.findViewById(R.id.fl_score_tip)
            detail1 = itemView.findViewById(R.id.tv_score_detail_01)
            detail2 = itemView.findViewById(R.id.tv_score_detail_02)
            detail3 = itemView.findViewById(R.id.tv_score_detail_03)
            detail4 = itemView.findViewById(R.id.tv_score_detail_04)

            star1 = itemView.findViewById(R.id.star_score_01)
            star2 = itemView.findViewById(R.id.star_score_02)
            star3 = itemView.findViewById(R.id.star_score_03)
            star4 = itemView.findViewById(R.id.star_score_04)

            scoreText.setTypeface(FontUtils.loadHqFont(context))
            TextGradientUtil.setGradientColor(
                scoreText, R.color.color_FFF5DA, R.color.color_F7C453
            )

        }

        /**
         * Only the first detail row and its star are toggled. The other three rows and stars stay
         * as the layout defines them.
         */
        fun setDetailVisible(visibility: Boolean) {
            if (visibility) {
                detail1.visibility = VISIBLE
                star1.visibility = VISIBLE
            } else {
                detail1.visibility = GONE
                star1.visibility = GONE
            }
        }

    }

    /**
     * Holds the plan page's views. weightUnit and weightUnit1 both receive the same unit string
     * during binding.
     */
    inner class BannerTowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var targetTime: TextView
        var weightLast: TextView
        var weightChange: TextView
        var weightAchieve: TextView
        var weightUnit: TextView
        var weightUnit1: TextView

        init {
            targetTime = itemView.findViewById(R.id.tv_target_time)
            weightLast = itemView.findViewById(R.id.tv_weight_last)
            weightChange = itemView.findViewById(R.id.tv_weight_change)
            weightAchieve = itemView.findViewById(R.id.tv_weight_achieve)
            weightUnit = itemView.findViewById(R.id.tv_weight_unit)
            weightUnit1 = itemView.findViewById(R.id.tv_weight_unit1)

            // The typeface is loaded once and shared by the three number fields.
            val typeface: Typeface? = FontUtils.loadHqFont(context)
            weightLast.setTypeface(typeface)
            weightChange.setTypeface(typeface)
            weightAchieve.setTypeface(typeface)

            TextGradientUtil.setGradientColor(
                weightLast, R.color.color_FFF5DA, R.color.color_F7C453
            )
            TextGradientUtil.setGradientColor(
                weightChange, R.color.color_FFF5DA, R.color.color_F7C453
            )
            TextGradientUtil.setGradientColor(
                weightAchieve, R.color.color_FFF5DA, R.color.color_F7C453
            )

        }

    }

}
