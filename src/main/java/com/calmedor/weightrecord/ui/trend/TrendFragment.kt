/*
 * Builds the trend tab: a header with the user's avatar, latest weight and goal progress, BMI,
 * metabolism, heart-rate and waist cards, a weight-speed comparison, a week-report entry, and
 * weight, food and exercise charts. onInit applies theme colours, binds clicks and LiveData
 * observers, then fills the static header; after a 100 ms delay afterFirstLayout creates the chart
 * holders and starts loading. loadTrendData picks one weight record per displayed day, hands the
 * map to the weight holder and asks TrendViewModel.fetchSimilarUser for comparison data. The
 * LiveData result flows through applyTrendBean into the speed views and the three chart holders.
 * EventBus events re-run these steps, and loads wait in pendingLoad while the tab is hidden.
 */
package com.calmedor.weightrecord.ui.trend

import com.calmedor.weightrecord.common.EventModels
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.heytap.msp.push.HeytapPushManager
import com.vivo.push.PushClient
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.HomeDataManager
import com.calmedor.weightrecord.common.bean.BarChartBean
import com.calmedor.weightrecord.common.bean.TrendBean
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.NotificationPermissionUtil
import com.calmedor.weightrecord.util.UserDisplayHelper
import com.fenvatia.library.util.NumberUtils
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.ChartDbHelper
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.db.DataObserverManager
import com.calmedor.weightrecord.db.WeekReportPrefs
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.databindings.ViewDataBindingAdapter
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.repository.TargetDaysCalculator
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.me.BmiActivity
import com.calmedor.weightrecord.ui.me.HealthCenterActivity
import com.calmedor.weightrecord.ui.me.MoreReportActivity
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.activity.BodyGirthActivity
import com.calmedor.weightrecord.ui.sign.activity.ReduceWeightManagerActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.trend.holder.TrendDataHolder
import com.calmedor.weightrecord.ui.trend.holder.TrendWeightHolder
import com.calmedor.weightrecord.ui.trend.viewmodel.TrendViewModel
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.ui.web.WeekReportWebActivity
import com.calmedor.weightrecord.util.AiTextUtil
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.NumberFormatter
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.VipUtils
import io.reactivex.observers.DisposableObserver
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.fragment_home_trend.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Sizes its layout against a 390 dp wide design through CustomAdapt, and is its own click listener
 * for every clickable view in the layout.
 */
class TrendFragment : KBaseFragment<TrendViewModel, ViewDataBinding>(), View.OnClickListener, CustomAdapt {

    /**
     * Last result delivered by the view model, set in refreshAnalysisHealthStat; it stays null
     * until the first result arrives, and openWeightAnalysis does nothing while it is null.
     */
    internal var trendBean: TrendBean? = null

    companion object {

        fun newInstance(): TrendFragment {
            val args = Bundle()
            val fragment = TrendFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun enableImmersionBar(): Boolean = true

    override fun layoutId(): Int = R.layout.fragment_home_trend

    /**
     * The holders are only created in initHolders, after the first-layout delay, so every use
     * before then goes through a null-safe call and quietly does nothing.
     */
    internal var weightChartHolder: TrendWeightHolder? = null
    private var weightListHolder: TrendDataHolder? = null
    internal var foodListHolder: TrendDataHolder? = null
    internal var motionListHolder: TrendDataHolder? = null
    /**
     * Remembers whether the analysis card was last seen off screen, so the floating icon is
     * animated only when that state flips and not on every scroll tick.
     */
    private var analysisOffScreen = false
    /**
     * Reset at the start of each loadTrendData and set once any displayed day has a record; it
     * decides the speed texts, the list binding and whether the analysis click opens the analysis
     * page or a tip.
     */
    internal var hasWeightRecords = false
    /**
     * True when the oldest day slot had no record and had to be filled by searching earlier days
     * or by a fallback value.
     */
    internal var searchedOlder = false
    /**
     * Main-looper handler, created in initContent; it only carries the delayed loading dialog,
     * which stopLoading cancels by clearing every pending callback.
     */
    private var handler: Handler? = null
    /**
     * Set when a load is asked for while the tab is not visible; setUserVisibleHint runs the load
     * and clears it once the tab is shown.
     */
    private var pendingLoad = false

    /**
     * Re-read from the current skin in applyThemeColors so that theme switches recolour the views.
     */
    private var themeColor: Int = SkinThemeManager.holder.getTheme().getColor("BASIC_THEME_COLOR_THIRD_TAB")
    /**
     * Range chosen in the time dialog, 1 by default; updateTimeLabels maps 2 and 3 to their own
     * labels and any other value to the default label, and refreshTrendViews copies it into the
     * weight holder.
     */
    private var timeType = 1
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    fun changeMainBackground() {
        applyThemeColors()
    }

    /**
     * The unit argument is not read; refreshWeightInfo fetches the unit again from SettingDao.
     */
    fun changeUint(unit: Int) {
        refreshWeightInfo()
    }

    override fun isBaseOnWidth(): Boolean = true
    override fun getSizeInDp(): Float = 390F

    /**
     * Each step depends on views from the layout, and they run in order inside one try, so an
     * exception in an early step is printed and the later steps (click binding, observers,
     * content) are skipped.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        try {
            // Pushes the title below the status bar plus a further 48 dp.
            ll_title.setPadding(0, ImmersionBar.getStatusBarHeight(this) + ViewUtil.dpToPx(48f), 0, 0)
            applyThemeColors()
            bindClickListeners()
            observeViewModel()
            initContent()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindBmiStats(targetPlan: UserTargetPlanBean?) {
        tv_bmi.text = "--"
        tv_metabolize.text = "--"
        rfl_bmi_type.hide()
        iv_bmi_change.hide()
        tv_bmi_change.hide()

        // Falls back to birth year 1995 when no user is loaded; the same year feeds the metabolism
        // estimate and the heart-rate range below.
        val year = UserAccountManager.getInstance().currentUser?.year ?: 1995
        // BMI
        if (targetPlan != null) {
            val latestChart = WeightDb.getInstance(requireContext()).latestChart
            // A missing user height falls back to 170; the height > 0 check skips the BMI block
            // for a stored height of zero or less.
            val height = UserAccountManager.getInstance().currentUser?.height ?: 170
            if (targetPlan.startWeight != null && targetPlan.targetWeight != null && height > 0) {
                val curWeight: Float
                val weightReduce: Float
                // A plan started after the latest record is measured from its start weight
                if (latestChart != null && (targetPlan.startDateNum == null || targetPlan.startDateNum!! <= latestChart.dateNum)) {
                    curWeight = latestChart.weight
                    // The weight difference since the plan start is passed through calcBmi, and
                    // that converted difference is what the change badge shows.
                    weightReduce = HealthCalculator.calcBmi(curWeight - (targetPlan.startWeight ?: 0F), height.toFloat())
                } else {
                    // Without a usable record the start weight is the current weight, and the
                    // change stays 0 so the badge stays hidden.
                    curWeight = targetPlan.startWeight!!
                    weightReduce = 0F
                }
                tv_metabolize.text = HealthCalculator.getBmrEstimate(curWeight, height.toFloat(), year).toString()
                val bmiValue = HealthCalculator.calcBmi(curWeight, height.toFloat())
                tv_bmi.text = NumberUtils.formatFloat(bmiValue, 1)
                rfl_bmi_type.show()
                // The binding adapters choose the badge colour and category text from the BMI
                // value itself.
                ViewDataBindingAdapter.setViewSolidColor(rfl_bmi_type, bmiValue)
                ViewDataBindingAdapter.setViewText(tv_bmi_type, bmiValue)

                if (weightReduce != 0F) {
                    iv_bmi_change.show()
                    tv_bmi_change.setText(NumberUtils.formatFloat(abs(weightReduce), 1))
                    tv_bmi_change.show()

                    // Only a plan whose start weight is above its target counts as a loss plan
                    // (style 1); a start weight of zero or less, or a gain or equal plan, uses
                    // style 3.
                    var style = 0
                    val startWeight = targetPlan.startWeight!!
                    if(startWeight <= 0){
                        style = 3
                    }else if(startWeight > targetPlan.targetWeight!!){
                        style = 1
                    }else{
                        style = 3
                    }
                    // Returns [colour, 1 when the weight rose]; the colour tints both the number
                    // and the arrow icon.
                    val res_style = getTrendStyle(style ,startWeight,curWeight )
                    tv_bmi_change.setTextColor(res_style[0])
                    iv_bmi_change.setImageResource(if(res_style[1] == 1) R.drawable.ic_weight_analysis_up else R.drawable.ic_weight_analysis_down)
                    iv_bmi_change.setColorFilter(res_style[0])
                }
            }
        }

        // Bullseye range by birth year
        val bullseyeLow = HealthCalculator.getLowerHeartRate(year)
        val bullseyeHigh = HealthCalculator.getUpperHeartRate(year)
        tv_bullseye.text = "$bullseyeLow-$bullseyeHigh"
    }

    /**
     * [colour, 1 when the value rose]. With a loss plan (style 1) a fall is good (green) and a rise
     * bad (red); with any other plan the other way round.
     */
    private fun getTrendStyle(style: Int, before: Float, after: Float): IntArray {
        // Example: style 1, before 80, after 78 gives up = false and good = true, so green with a
        // down arrow; equal values also count as not up.
        val up = after > before
        val good = if (style == 1) !up else up
        return intArrayOf(ResourceUtils.getColor(if (good) R.color.color_61C882 else R.color.color_F95D51), if (up) 1 else 0)
    }

    @SuppressLint("SetTextI18n")
    private fun bindBodyStats(targetPlan: UserTargetPlanBean?) {
        tv_body.text = "--"
        iv_body_change.hide()
        tv_body_change.hide()

        if (targetPlan?.startDateNum != null) {
            val startDateNum = targetPlan.startDateNum!!.toInt()
            // The code treats element 0 of this list as the current measurement and element 1 as
            // the previous one.
            val bodyList = SignCardManager.getInstance(MainApplication.mContext).getWaistGirthsSince(startDateNum)
            if (bodyList.size > 0) {
                val bodyGirth = bodyList[0] ?: return
                tv_body.text = bodyGirth.waist.toString()
                if (bodyList.size > 1) {
                    val lastBody = bodyList[1]
                    if (lastBody.datenum != null && lastBody.waist != null) {
                        iv_body_change.show()
                        tv_body_change.show()
                        // Both waists were checked non-null above; the sign is kept for
                        // getTrendStyle and dropped only for the displayed number.
                        val diff = bodyGirth.waist!! - lastBody.waist!!
                        tv_body_change.text = NumberUtils.formatFloat(abs(diff), 1)

                        val startWeight = targetPlan.startWeight ?: 0F
                        val targetWeight = targetPlan.targetWeight ?: 0F
                        // Same rule as in bindBmiStats: start above target (and above zero) is a
                        // loss plan, so a shrinking waist shows green.
                        val style = if (startWeight > 0 && startWeight > targetWeight) {
                            1
                        } else {
                            3
                        }
                        val res_style = getTrendStyle(style ,lastBody.waist!!,bodyGirth.waist!! )
                        tv_body_change.setTextColor(res_style[0])
                        iv_body_change.setImageResource(if(res_style[1] == 1) R.drawable.ic_weight_analysis_up else R.drawable.ic_weight_analysis_down)
                        iv_body_change.setColorFilter(res_style[0])
                    }
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showTargetGuide() {
        ChartDbHelper.setGuideNeeded(false)
        val verticalMargin = ViewUtil.dpToPx(6f)
        val horizontalPadding = ViewUtil.dpToPx(10f)
        com.hyy.highlightpro.HighlightPro.with(requireActivity())
                .setHighlightParameter {
                    com.hyy.highlightpro.parameter.HighlightParameter.Builder()
                            .setHighlightView(tv_desc)
                            .setTipsViewId(R.layout.item_trend_target_guide)
                            .setHighlightShape(com.hyy.highlightpro.shape.RectShape(verticalMargin.toFloat(), verticalMargin.toFloat(), 0f))
                            .setHighlightHorizontalPadding(20f)
                            .setHighlightVerticalPadding(20f)
                            .setConstraints(com.hyy.highlightpro.parameter.Constraints.TopToBottomOfHighlight + com.hyy.highlightpro.parameter.Constraints.StartToStartOfHighlight)
                            .setMarginOffset(com.hyy.highlightpro.parameter.MarginOffset(tv_desc.width / 2 - ViewUtil.dpToPx(75f), horizontalPadding))
                            .build()
                }
                .setBackgroundColor(Color.parseColor("#80000000"))
                .setOnShowCallback { }
                .setOnDismissCallback { }
                .interceptBackPressed(true)
                .show()
    }

    /**
     * Called when the time range changes, because an open tip would point at a bar from the
     * previous range.
     */
    private fun hideFoodMotionTips() {
        ll_chart_food_tips.visibility = View.GONE
        ll_chart_motion_tips.visibility = View.GONE
    }

    /**
     * Explanatory dialog shown instead of the analysis page when there are no weight records in
     * the range.
     */
    private fun showHomeTrendTimeTip() {
        val dialog = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", 57)
        bundle.putString("text", getString(R.string.home_trend_time_05))
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "WarmTipDialog")
    }

    /**
     * Storing the preference keeps onWeekReportEntries from showing the dot again.
     */
    private fun dismissReportDot() {
        if (rll_report_dot.visibility == View.VISIBLE) {
            SpUtils.putBoolean("KEY_HOME_TREND_REPORT_TIPS", true)
            rll_report_dot.hide()
        }
    }

    /**
     * Fades and slides the floating analysis icon in when the analysis card scrolls out of view,
     * and out again (down by 100 dp) when the card returns; skipped entirely when AiTextUtil is
     * enabled.
     */
    private fun updateAnalysisIconVisibility() {
        if (AiTextUtil.isEnabled()) return
        val rect = Rect()
        // getGlobalVisibleRect returns false once no part of the card is visible on screen.
        val visible = cv_analysis.getGlobalVisibleRect(rect)
        if (analysisOffScreen != !visible) {
            analysisOffScreen = !visible
            val log = "setOnScrollChangeListener: $visible"
            val hidePx = ViewUtil.dpToPx(100f)
            if (analysisOffScreen) {
                iv_analysis.animate().alpha(1f).setDuration(250).start()
                iv_analysis.animate().translationY(0f).setDuration(250).start()
            } else {
                iv_analysis.animate().alpha(0f).setDuration(250).start()
                iv_analysis.animate().translationY(hidePx.toFloat()).setDuration(250).start()
            }
        }
    }

    /**
     * Returns the lowest-weight record stored for that day, or null when the day has none; on
     * equal weights the earlier entry in the list wins.
     */
    private fun findLightestChart(dateNum: Int, map: SparseArray<List<WeightChart>>): WeightChart? {
        val list = map[dateNum]
        if (list.isNullOrEmpty()) return null
        var lightest = list[0]
        for (i in list.indices) {
            if (list[i].weight < lightest.weight) lightest = list[i]
        }
        return lightest
    }

    private fun showWarmTipDialog(type: Int) {
        val dialog = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", type)
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "WarmTipDialog")
    }

    /**
     * Rounds through ViewUtil.roundWeight to the given scale, then drops trailing zeros from the
     * text.
     */
    private fun formatRounded(value: Float, scale: Int): String =
            stripZeros(ViewUtil.roundWeight(value, scale).toString())

    /**
     * VIP users get the weight list and VIP panel, plus the analysis card and icon unless
     * AiTextUtil is enabled; everyone else gets the locked icon and the upgrade views instead.
     */
    private fun updateVipViews() {
        if (VipUtils.isVip()) {
            rv_weight.show()
            ll_vip.show()
            if (!AiTextUtil.isEnabled()) {
                iv_analysis.show()
                sl_analysis.show()
                view_weight_speed_line.show()
            } else {
                iv_analysis.hide()
                sl_analysis.hide()
                view_weight_speed_line.hide()
            }
            iv_weight_vip.hide()
            fl_vip_no.hide()
            sl_open_view.hide()
        } else {
            rv_weight.hide()
            ll_vip.hide()
            iv_analysis.hide()
            sl_analysis.hide()
            view_weight_speed_line.hide()
            iv_weight_vip.show()
            fl_vip_no.show()
            sl_open_view.show()
        }
    }

    private fun stripZeros(value: String): String = NumberFormatter.stripTrailingZeros(value)

    /**
     * Hides the dot, then waits for HomeDataManager to deliver report entries; onWeekReportEntries
     * decides whether the dot comes back.
     */
    private fun refreshWeekReportEntry() {
        rll_report_dot.hide()
        HomeDataManager.getInstance().addCallback { onWeekReportEntries(it) }
    }

    /**
     * Speed type -1 is the same value updateWeightSpeedViews uses for no comparison data.
     */
    private fun resetWeightSpeedViews() {
        wsi_view.setSpeedType(-1)
        tv_weight_change.text = "--"
        tv_weight_speed.text = "--"
    }

    @SuppressLint("SetTextI18n")
    private fun refreshWeightInfo() {
        val unitName = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
        tv_weight_unit.text = getString(R.string.home_trend_02, unitName)
        tv_weight_unit1.text = unitName

        val weight = UserAccountManager.getInstance().latestWeight
        tv_last_weight.text = ViewUtil.formatWeightForDisplay(weight) + unitName
        tv_weight_day.text = ""
        tv_target_rate.text = "--"

        val targetPlan = UserAccountManager.getInstance().targetPlan
        if (targetPlan != null) {
            // 记录天数
            if (targetPlan.startDateNum != null && targetPlan.startDateNum != 0) {
                // Counts the start day itself: a plan started today shows 1.
                val daysBetween = DateUtils.daysBetween(DateUtils.toDate(targetPlan.startDateNum!!), Date()) + 1
                tv_weight_day.text = "${daysBetween}天"
            }

            // 目标进度
            if (targetPlan.startWeight != null && targetPlan.targetWeight != null && weight != 0F) {
                val startWeight = targetPlan.startWeight!!
                val targetWeight = targetPlan.targetWeight!!
                // Example loss plan: start 80, target 70, weight 75 gives (80 − 75) / 10 × 100 =
                // 50%; gain plan start 50, target 60, weight 55 also gives 50%. An equal start and
                // target reads 0% above the target and 100% otherwise.
                var progress = if (startWeight == targetWeight) {
                    if (weight > targetWeight) 0F else 100F
                } else {
                    val totalDiff = startWeight - targetWeight
                    if (totalDiff > 0) {
                        // 减重
                        (startWeight - weight) / totalDiff * 100
                    } else {
                        // 增重
                        (weight - startWeight) / (targetWeight - startWeight) * 100
                    }
                }
                // Clamps to 0–100, so overshooting the target reads 100% and moving away from it
                // reads 0%.
                progress = maxOf(minOf(progress, 100F), 0F)
                tv_target_rate.text = "${progress.roundToInt()}%"
                // A difference of exactly zero falls into the loss wording below.
                val weightDiff = weight - startWeight
                val diffAbsStr = ViewUtil.formatWeightForDisplay(abs(weightDiff))
                val surplusWeight = ViewUtil.formatWeightForDisplay(abs(weight - targetWeight))


                // At or past 100% the remaining-weight wording is replaced by the goal-reached
                // text.
                val surplusWeightDesc = if(progress >= 100){
                    "目标已达成"
                }else{
                    "距离目标${surplusWeight}${unitName}"
                }

                tv_desc.text = if (weightDiff > 0) {
                    "已增重$diffAbsStr$unitName，$surplusWeightDesc"
                } else {
                    "已减重$diffAbsStr$unitName，$surplusWeightDesc"
                }
            }
        }

        // BMI & Bullseye & Body stats
        bindBmiStats(targetPlan)
        bindBodyStats(targetPlan)
    }

    /**
     * Registers this fragment for every clickable view in the header, cards and tips.
     */
    private fun bindClickListeners() {
        iv_head.setOnClickListener(this)
        tv_name.setOnClickListener(this)
        tv_time.setOnClickListener(this)
        tv_weight_contrast_click.setOnClickListener(this)
        tv_food_contrast.setOnClickListener(this)
        tv_motion_contrast.setOnClickListener(this)
        cl_target.setOnClickListener(this)
        cl_bmi.setOnClickListener(this)
        cl_body.setOnClickListener(this)
        cl_metabolize.setOnClickListener(this)
        cl_bullseye.setOnClickListener(this)
        cl_more.setOnClickListener(this)
        cv_analysis.setOnClickListener(this)
        iv_analysis.setOnClickListener(this)
        ll_chart_food_tips.setOnClickListener(this)
        ll_chart_motion_tips.setOnClickListener(this)
        iv_weight_vip.setOnClickListener(this)
        sl_open_view.setOnClickListener(this)

        // View.setOnScrollChangeListener exists only from API 23, so older devices never move the
        // floating analysis icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ns_view.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ -> updateAnalysisIconVisibility() })
        }
    }

    /**
     * Both observers end the loading dialog; an error is shown as an empty TrendBean, so the speed
     * and chart views fall back to their blank states.
     */
    private fun observeViewModel() {
        viewModel.getErrorMessageLiveData().observe(viewLifecycleOwner) {
            stopLoading()
            applyTrendBean(TrendBean())
        }
        viewModel.getTrendDataLiveData().observe(viewLifecycleOwner) { data ->
            stopLoading()
            applyTrendBean(data)
        }
    }

    /**
     * Speed views go first because they call updateTrend on the weight holder before the food and
     * exercise charts read its range.
     */
    private fun applyTrendBean(data: TrendBean) {
        updateWeightSpeedViews(data)
        refreshAnalysisHealthStat(data)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshAnalysisHealthStat(data: TrendBean) {
        lifecycleScope.launch(Dispatchers.Main) {
            trendBean = data
            // The user's own diet and exercise stats are counted from the local sign cards off the
            // main thread, then bound to the food and exercise charts.
            launch(Dispatchers.IO) { RefreshAnalysisHealthStatData(data, this@TrendFragment).refresh() }
            // Leaves the coroutine before the chart step when the holder is missing or returns no
            // range, though the IO refresh has already been launched.
            val rangePair = weightChartHolder?.getWeightRange() ?: return@launch
            val dayCount = weightChartHolder?.getDayCount() ?: 7
            foodListHolder?.bindWeightTrend(dayCount, rangePair, data, searchedOlder)
            motionListHolder?.bindWeightTrend(dayCount, rangePair, data, searchedOlder)
        }
    }

    /**
     * Builds the views that do not depend on chart holders; the 100 ms post gives the layout time
     * to measure before holders bind to it.
     */
    private fun initContent() {
        handler = Handler(Looper.getMainLooper())
        resetWeightSpeedViews()
        refreshWeekReportEntry()
        updateVipViews()
        loadUserAvatarAndName()
        refreshWeightInfo()
        rv_weight.postDelayed({
            afterFirstLayout()
        }, 100)
    }

    /**
     * Shows the plan's current week number, week 1 when there is no plan, with a fixed in-progress
     * phase text.
     */
    private fun showReportWeekNumber() {
        val targetPlan = UserAccountManager.getInstance().targetPlan
        tv_report_title.text = StringBuilder().append('\u7b2c').append(targetPlan?.userPlanToWeek
                ?: 1).append('\u5468').toString()
        tv_report_phase.text = "进行中"
    }

    /**
     * The delayed callback may fire after the fragment has left its activity, so it bails out
     * before touching views.
     */
    private fun afterFirstLayout() {
        if (isDetached || context == null) {
            return
        }
        initHolders()
        refreshTrendViews()
    }

    /**
     * Recolours the header gradient and accent views from the current skin; theme type 2 selects
     * the blue set of backgrounds and images, and any other or null type the default set.
     */
    private fun applyThemeColors() {
        val bgStartColor = SkinThemeManager.holder.getTheme().getColor("WEIGHT_ANALYSIS_BG_START")
        val bgEndColor = SkinThemeManager.holder.getTheme().getColor("WEIGHT_ANALYSIS_BG_END")
        rll_top.setGradient(bgStartColor,bgEndColor,0)

        themeColor = SkinThemeManager.holder.getTheme().getColor("BASIC_THEME_COLOR_THIRD_TAB")

        rll_last_weight.setSolidColor(themeColor)
        rll_me_color.setSolidColor(themeColor)
        iv_more.setColorFilter(themeColor)
        tv_report_phase.setTextColor(themeColor)
        iv_vip_no_01.setImageResource(AiTextUtil.chooseDrawable(R.drawable.ic_home_trend_05, R.drawable.ic_home_trend_05_hw))

        val themeType = SkinThemeManager.holder.getTheme().getThemeType()
        if (themeType == null || themeType != 2){
            rll_weight_speed.setSolidColor(ContextCompat.getColor(requireContext(), R.color.color_FFF3F8))
            iv_vip_no_02.setImageResource(AiTextUtil.chooseDrawable(R.drawable.ic_home_trend_06, R.drawable.ic_home_trend_06_hw))
            iv_vip_no_03.setImageResource(R.drawable.ic_home_trend_07)
            rll_report.setSolidColor(ContextCompat.getColor(requireContext(), R.color.color_FFEFF6))
        } else {
            rll_weight_speed.setSolidColor(ContextCompat.getColor(requireContext(), R.color.color_EFF8FF))
            iv_vip_no_02.setImageResource(AiTextUtil.chooseDrawable(R.drawable.ic_home_trend_06_blue, R.drawable.ic_home_trend_06_blue_hw))
            iv_vip_no_03.setImageResource(R.drawable.ic_home_trend_07_blue)
            rll_report.setSolidColor(ContextCompat.getColor(requireContext(), R.color.color_EFF7FF))
        }

        refreshHolders()
    }

    /**
     * Each holder is optional because the holders may not have been created yet, while the two bar
     * charts are layout views and always exist.
     */
    private fun refreshHolders() {
        weightChartHolder?.refreshTheme()
        chart_food.refreshTheme()
        chart_motion.refreshTheme()
        weightListHolder?.refreshTheme()
        foodListHolder?.refreshTheme()
        motionListHolder?.refreshTheme()
    }

    /**
     * Fills the speed label and weight change, updates the weight chart, then binds the weight
     * list with the chart's range.
     */
    private fun updateWeightSpeedViews(data: TrendBean) {
        val weightSpeedType = data.changeBetterThanPct ?: -1
        val rangePair: Pair<Float, Float?>?

        if (!hasWeightRecords) {
            tv_weight_speed.text = "--"
            tv_weight_change.text = "--"
        } else {
            // Example: a changeBetterThanPct of 45 falls in 40..59 and picks the second label; a
            // missing value becomes -1 and shows "--".
            tv_weight_speed.text = when (weightSpeedType) {
                -1 -> "--"
                in 0..39 -> "较差"
                in 40..59 -> "正常波动"
                in 60..79 -> "良好"
                else -> "优秀"
            }
            // The holder returns null until it has data, which shows as "--"; a positive change
            // gets an explicit plus sign.
            val weightChange = weightChartHolder?.getWeightChange()
            if (weightChange != null) {
                tv_weight_change.text = ((if (weightChange > 0) "+" else "") + ViewUtil.formatWeightForDisplay(weightChange))
            } else {
                tv_weight_change.text = "--"
            }
        }

        wsi_view.setSpeedType(-1)
        loadSpeedDesc(weightSpeedType)
        weightChartHolder?.updateTrend(data)
        rangePair = weightChartHolder?.getWeightRange()
        if (rangePair != null) {
            weightListHolder?.bindWeightTrend(weightChartHolder?.getDayCount() ?: 7, rangePair, data, hasWeightRecords)
        }
    }

    /**
     * Opens the range picker; on a pick it stores the range, hides open bar tips and reloads.
     */
    private fun showWeightTimeDialog() {
        val fragment = WeightTimeDialogFragment.newInstance(timeType)
        fragment.show(childFragmentManager, "WeightTimeDialogFragment")
        fragment.timeListener = {
            handler?.postDelayed({
                if (!isDetached) showLoadDialog()
            }, 100)
            timeType = it
            hideFoodMotionTips()
            refreshTrendViews()
        }
    }

    /**
     * Pushes the chosen range into the weight holder before loading, so getDayCount in
     * loadTrendData uses the new range.
     */
    private fun refreshTrendViews() {
        weightChartHolder?.rangeType = timeType
        updateTimeLabels()
        loadTrendIfVisible()
    }

    /**
     * userVisibleHint false means the tab is hidden; the load is deferred instead of dropped.
     */
    private fun loadTrendIfVisible() {
        if (userVisibleHint) {
            loadTrendData()
        } else {
            pendingLoad = true
        }
    }

    /**
     * Builds the per-day weight map for the displayed range, hands it to the weight holder and
     * requests comparison data; any exception ends the loading dialog.
     */
    private fun loadTrendData() {

        lifecycleScope.launch(Dispatchers.Main) {
            try {
                hasWeightRecords = false
                searchedOlder = false
                val signDataManager: SignCardManager = SignCardManager.getInstance(MainApplication.mContext)
                // A null result from SignCardManager is treated as no records at all.
                val dbMap = signDataManager.getWeightChartsByDate() ?: SparseArray()
                val chartMap = LinkedHashMap<Int, WeightChart>()
                val calendar = Calendar.getInstance()
                val dayCount = weightChartHolder?.getDayCount() ?: 7
                // Lightest record per day, newest day first; the oldest slot falls back to an earlier record
                for (i in 0 until dayCount) {
                    val dateNum = DateUtils.toDateNum(calendar.time)
                    val chart = findLightestChart(dateNum, dbMap)
                    if (chart != null) {
                        hasWeightRecords = true
                        chartMap[dateNum] = chart
                    } else if (i == dayCount - 1) {
                        searchedOlder = true
                        // Searches at most 1000 earlier days for a record.
                        var attempts = 1000
                        var found: WeightChart? = null
                        while (found == null && attempts > 0) {
                            calendar.add(Calendar.DAY_OF_MONTH, -1)
                            attempts--
                            val dn = DateUtils.toDateNum(calendar.time)
                            found = findLightestChart(dn, dbMap)
                        }
                        // Fallback order: the plan's start weight and date, then the first day in
                        // the stored map, then a chart holding initialWeightFallback (0 when
                        // null).
                        if (found == null) {
                            val targetPlan = UserAccountManager.getInstance().targetPlan
                            if (targetPlan != null) {
                                val chart = WeightChart()
                                chart.weight = targetPlan.startWeight ?: 0F
                                chart.dateNum = targetPlan.startDateNum ?: 0
                                found = chart
                            } else if (dbMap.size() != 0) {
                                found = findLightestChart(dbMap.keyAt(0), dbMap)
                            }
                            if (found == null) {
                                found = WeightChart()
                                found.weight = UserAccountManager.getInstance()?.initialWeightFallback ?: 0F
                            }
                        }
                        // The oldest slot is always inserted, so for a day count of one or more
                        // the map is never empty and keys.first() has an entry.
                        chartMap[dateNum] = found!!
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                }
                // Insertion runs from today backwards, so the first key is the newest day with a
                // record (or the oldest slot) and the last key is the oldest slot.
                val firstKey = chartMap.keys.first()
                val firstChart = chartMap[firstKey]
                // The oldest weight is sent only when a real record exists in the range; otherwise
                // the view model gets null.
                val lastChart = if (hasWeightRecords) {
                    chartMap[chartMap.keys.last()]
                } else {
                    null
                }
                if (firstChart != null) {
                    weightChartHolder?.weightMapSetter = chartMap
                    val user = UserAccountManager.getInstance().currentUser!!
                    // The non-null assertions on the user throw into the catch block below, which
                    // ends the loading dialog without a request.
                    viewModel.fetchSimilarUser(lastChart?.weight, dayCount, user.userId, user.height!!, user.sex!!, user.year!!, firstChart.weight)
                } else {
                    stopLoading()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                stopLoading()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadSpeedDesc(type: Int) {
        val unitName = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
        var message = if (hasWeightRecords && type != -1) {
            "速度超过 $type% 同基数的用户，" + when (type) {
                in 0..39 -> "继续加油！\uD83D\uDCAA"
                in 40..59 -> "相信你可以更好！\uD83D\uDE06"
                in 60..79 -> "真棒！\uD83D\uDC4D"
                else -> "哇太棒了！\uD83C\uDF89"
            }
        } else {
            // A missing speed type (-1) leaves the message empty; any other type without records
            // shows the no-records text.
            if (type != -1) "当前还没有体重记录" else ""
        }

        val weight = UserAccountManager.getInstance().latestWeight
        val targetPlan = UserAccountManager.getInstance().targetPlan
        // Without a plan with both weights, or with a latest weight of 0, the description is not
        // written by this method at all.
        if (targetPlan != null && targetPlan.startWeight != null && targetPlan.targetWeight != null && weight != 0F) {
            val startWeight = targetPlan.startWeight!!.toFloat()
            val targetWeight = targetPlan.targetWeight!!.toFloat()
            val surplusWeight = abs(weight - targetWeight)
            // At or below the target no estimate is fetched and only the speed message is shown.
            if (weight - targetWeight <= 0) {
                tv_weight_speed_desc.text = message
                return
            }
            val schedulers = TargetDaysCalculator().calcDaysToTarget(targetWeight, startWeight, weight)
            // Errors and completion are ignored, so a failing estimate leaves the previous
            // description in place.
            schedulers.subscribe(object : DisposableObserver<Int>() {
                override fun onNext(integer: Int) {
                    if (isDetached) return
                    if (tv_weight_speed_desc == null) return
                    // Results -1 and -2 keep the plain message without a duration.
                    if (integer == -2 || integer == -1) {
                        tv_weight_speed_desc.text = message
                    } else {
                        val prefix = if (hasWeightRecords) "，" else ""
                        message += prefix + "剩余 " + ViewUtil.formatWeightForDisplay(surplusWeight) + ' ' + unitName + "预计还需"
                        var days = integer
                        // Estimates below one day are raised to 1 day so the text never shows zero
                        // weeks.
                        if (days < 1) days = 1
                        // Up to 90 days is shown in whole weeks rounded up: 10 days gives ceil(10
                        // / 7) = 2 weeks, 90 days gives 13; longer spans use
                        // DateUtils.formatDayCount.
                        val msgDays = if (days <= 90) {
                            val weeks = NumberFormatter.stripTrailingZeros(ceil(days / 7f).toString())
                            " " + weeks + " 周"
                        } else {
                            DateUtils.formatDayCount(days)
                        }
                        tv_weight_speed_desc.text = message + msgDays
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
        }
    }

    /**
     * Copies the same label into both time views.
     */
    private fun updateTimeLabels() {
        val timeTextRes = when (timeType) {
            2 -> R.string.home_trend_time_03
            3 -> R.string.home_trend_time_04
            else -> R.string.home_trend_time_02
        }
        tv_time.text = getText(timeTextRes)
        tv_time1.text = tv_time.text
    }

    /**
     * Holders wrap views that must already be laid out, which is why this runs from
     * afterFirstLayout.
     */
    private fun initHolders() {
        val activity = requireContext()
        weightChartHolder = TrendWeightHolder(activity, line_chart)
        weightListHolder = TrendDataHolder(rv_weight)

        initFoodChart()
        foodListHolder = TrendDataHolder(rv_food)

        initMotionChart()
        motionListHolder = TrendDataHolder(rv_motion)
    }

    /**
     * Positions the food tip over the tapped bar, or hides it when the chart reports a deselect.
     */
    private fun initFoodChart() {
        chart_food.onBarChartClickListener = { data, x, y, isShow ->
            if (!isShow) {
                ll_chart_food_tips.visibility = View.GONE
            } else {
                val offset = ViewUtil.dpToPx(49f)
                // Clamps the tip between the chart edges: with offset 147 px and a 1000 px chart,
                // x = 100 gives left 0 and x = 950 gives left 706; top sits 35 dp above the tap,
                // never below 0.
                val left = min(max(x - offset, 0), chart_food.width - offset * 2)
                val top = max(ViewUtil.dpToPx(55f) + y - ViewUtil.dpToPx(90f), 0)
                ll_chart_food_tips.visibility = View.VISIBLE
                val lp = ll_chart_food_tips.layoutParams as ConstraintLayout.LayoutParams
                lp.setMargins(left, top, 0, 0)
                ll_chart_food_tips.layoutParams = lp
                showChartTip(data, ll_chart_food_tips)
            }
        }
    }

    /**
     * Same placement rule as initFoodChart, for the exercise chart and its tip.
     */
    private fun initMotionChart() {
        chart_motion.onBarChartClickListener = { data, x, y, isShow ->
            if (!isShow) {
                ll_chart_motion_tips.visibility = View.GONE
            } else {
                val offset = ViewUtil.dpToPx(49f)
                val left = min(max(x - offset, 0), chart_motion.width - offset * 2)
                val top = max(ViewUtil.dpToPx(55f) + y - ViewUtil.dpToPx(90f), 0)
                ll_chart_motion_tips.visibility = View.VISIBLE
                val lp = ll_chart_motion_tips.layoutParams as ConstraintLayout.LayoutParams
                lp.setMargins(left, top, 0, 0)
                ll_chart_motion_tips.layoutParams = lp
                showChartTip(data, ll_chart_motion_tips)
            }
        }
    }

    /**
     * Missing bar values show as 0; each number is wrapped in a font tag so the value is coloured
     * apart from its label.
     */
    private fun showChartTip(data: BarChartBean, view: View) {
        val tvName = view.findViewById<TextView>(R.id.tv_tips_name)
        val tvMe = view.findViewById<TextView>(R.id.tv_me)
        val tvAverage = view.findViewById<TextView>(R.id.tv_average)
        val tvExcellent = view.findViewById<TextView>(R.id.tv_excellent)
        tvName.text = data.name
        tvMe.text = Html.fromHtml("我的  <font color='#333333'>" + formatRounded(data.value ?: 0F, 1) + "</font>")
        tvAverage.text = Html.fromHtml("平均  <font color='#333333'>" + formatRounded(data.averageValue ?: 0F, 1) + "</font>")
        tvExcellent.text = Html.fromHtml("优秀  <font color='#333333'>" + formatRounded(data.excellentValue ?: 0F, 1) + "</font>")
    }

    /**
     * Without a loaded user nothing is changed; an empty avatar URL uses the default image,
     * otherwise OssManager supplies the resized URL asynchronously before loading it.
     */
    private fun loadUserAvatarAndName() {
        val user = UserAccountManager.getInstance().currentUser ?: return
        val avatarUrl = UserDisplayHelper.avatarUrl(user)
        if (avatarUrl.isNullOrEmpty()) {
            iv_head.setImageResource(R.drawable.ic_user_def_avatar)
        } else {
            OssManager.getInstance().resolveResizedUrl(avatarUrl) {
                ImageLoader.loadImage(iv_head, it)
            }
        }
        tv_name.text = UserDisplayHelper.displayName(user)
    }

    /**
     * Routes each tap; repeated fast taps on the same view id are ignored by ClickUtils.
     */
    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick(v?.id ?: 0)) return
        when (v?.id) {
            R.id.iv_head, R.id.tv_name -> {
                PersonalDataCenterActivity.start(requireContext(), UserAccountManager.getInstance().userId)
            }
            R.id.tv_time -> showWeightTimeDialog()
            R.id.tv_weight_contrast_click -> {
                showWarmTipDialog(66)
            }
            R.id.tv_food_contrast -> showWarmTipDialog(67)
            R.id.tv_motion_contrast -> showWarmTipDialog(68)
            R.id.cl_target -> ReduceWeightManagerActivity.start(requireContext())
            R.id.cl_body -> BodyGirthActivity.toActivity(requireContext())
            R.id.cl_bmi -> openBmiPage(0)
            R.id.cl_metabolize -> openBmiPage(1)
            R.id.cl_bullseye -> openBmiPage(2)
            R.id.cl_more -> HealthCenterActivity.start(requireContext())
            R.id.cv_analysis, R.id.iv_analysis -> {
                // Without weight records in range the analysis page would have no data, so a tip
                // dialog is shown instead.
                if (!hasWeightRecords) showHomeTrendTimeTip() else openWeightAnalysis()
            }
            R.id.iv_weight_vip, R.id.sl_open_view -> VipAdvertActivity.intoForce(requireContext(), 34, 12)
            R.id.ll_chart_food_tips -> {
                ll_chart_food_tips.visibility = View.GONE
                chart_food.clearSelection()
            }
            R.id.ll_chart_motion_tips -> {
                ll_chart_motion_tips.visibility = View.GONE
                chart_motion.clearSelection()
            }
        }
    }

    fun changeWeight(weight: Float, date: Date?, weightChart: WeightChart?) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddSignEvent(event: AppEvents.AddSignEvent) {
        if (isDetached) return
    }

    /**
     * Only status 5 refreshes the avatar, name and header weight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountStatusEvent(event: EventModels.SignStatusEvent) {
        if (isDetached) return
        if (event.status == 5) {
            loadUserAvatarAndName()
            refreshWeightInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileUpdatedEvent(event: AppEvents.ProfileUpdatedEvent) {
        if (isDetached) return
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBbsDelEvent(event: AppEvents.BbsDelEvent) {
        if (isDetached) return
        // Reloads only when the event asks for it, and defers the load while the tab is hidden.
        if (event.needReload) loadTrendIfVisible()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeekReportRefreshEvent(event: AppEvents.ReportEvents.WeekReportRefreshEvent) {
        if (isDetached) return
        refreshWeekReportEntry()
    }

    /**
     * Type 1 reloads the charts and the header, type 3 only the charts, types 0 and 2 only the
     * header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: AppEvents.RefreshEvent) {
        if (isDetached) return
        if (event.type == 1 || event.type == 3) loadTrendIfVisible()
        if (event.type == 0 || event.type == 1 || event.type == 2) refreshWeightInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrendReloadEvent(event: AppEvents.TrendReloadEvent) {
        if (isDetached) return
        loadTrendIfVisible()
    }

    /**
     * Both the header and the week-report entry show weights, so both are refreshed in the new
     * unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnitChangedEvent(event: AppEvents.UnitChangedEvent) {
        if (isDetached) return
        refreshWeightInfo()
        refreshWeekReportEntry()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(event: AppEvents.VipGetSuccessEvent) {
        if (isDetached) return
        updateVipViews()
    }

    /**
     * Request code 2001 is the one passed by onGuideReportClick; on success it prompts for
     * notifications and turns push on, ignoring any exception from the two push SDK calls.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 2001) {
            NotificationPermissionUtil.showWarmTipDialog(requireActivity(), "开启系统消息通知，第一时间接收最新体重周报，及时了解上周体重变化。", true, false)
            try {
                HeytapPushManager.requestNotificationPermission()
                PushClient.getInstance(requireContext()).turnOnPush { }
            } catch (e: Exception) {

            }
        }
    }

    fun refreshData() {
        refreshWeightInfo()
    }

    /**
     * On becoming visible it restarts the speed animation, checks the guide after 100 ms and runs
     * any load deferred while hidden.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            try {
                if (!isAdded) return
                // The synthetic view is null before the layout exists, in which case nothing is
                // done.
                val mWsiView = wsi_view ?: return
                mWsiView.startAnimation()
                rv_weight.postDelayed({ showGuideIfNeeded() }, 100)
                if (pendingLoad) {
                    loadTrendData()
                    pendingLoad = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The guide flag is cleared in showTargetGuide, so this shows the overlay at most once per
     * stored flag.
     */
    private fun showGuideIfNeeded() {
        if (isDetached) return
        if (ChartDbHelper.isGuideNeeded()) {
            showTargetGuide()
        }
    }

    /**
     * Opens the report guide page with request code 2001, handled in onActivityResult.
     */
    private fun onGuideReportClick(view: View) {
        dismissReportDot()
        WeekReportWebActivity.to(
            requireActivity() as AppCompatActivity, "https://app.example/weekReport/page/guide.html", 0, 2001
        )
    }

    /**
     * Storing the report date makes hasLastWeekReport false next time, and the posted event makes
     * this fragment rebuild the entry.
     */
    private fun onReportClick(hasLastWeekReport: Boolean, reportDateNum: Int, view: View) {
        dismissReportDot()
        if (hasLastWeekReport) {
            WeekReportPrefs.setRedDotDateNum(reportDateNum)
            EventBus.getDefault().post(AppEvents.ReportEvents.WeekReportRefreshEvent())
        }
        startActivity(Intent(requireContext(), MoreReportActivity::class.java))
    }

    /**
     * Passes the latest result to the analysis page as a fastjson string.
     */
    private fun openWeightAnalysis() {
        trendBean ?: return
        WeightAnalysisActivity.launch(requireContext(), JSON.toJSONString(trendBean))
    }

    /**
     * Uses the latest stored record's weight, then the plan start weight, and does nothing when
     * neither exists.
     */
    private fun openBmiPage(index: Int) {
        val latestChart = WeightDb.getInstance(requireContext()).latestChart
        if (latestChart != null) {
            BmiActivity.to(activity, latestChart.weight, index)
        } else {
            val targetPlan = UserAccountManager.getInstance().targetPlan
            if (targetPlan?.startWeight != null) {
                BmiActivity.to(activity, targetPlan.startWeight!!, index)
            }
        }
    }

    /**
     * Created lazily on first show and reused afterwards.
     */
    private var loadDialog: com.calmedor.weightrecord.ui.view.LoadingDialog? = null

    private fun showLoadDialog() {
        if (loadDialog == null) {
            loadDialog = com.calmedor.weightrecord.ui.view.LoadingDialog.LoadingDialogBuilder(activity).createDialog(true)
        }
        loadDialog?.show()
    }

    private fun hideLoadDialog() {
        if (loadDialog?.isShowing == true) {
            loadDialog?.dismiss()
        }
    }

    /**
     * Removing every pending handler callback also cancels a loading dialog that has not appeared
     * yet.
     */
    private fun stopLoading() {
        handler?.removeCallbacksAndMessages(null)
        hideLoadDialog()
    }

    /**
     * Only the first report entry is checked; a week_report entry with a date drives the report
     * card, anything else falls back to the guide entry.
     */
    private fun onWeekReportEntries(entries: Any?) {
        if (!isAdded || isDetached) return
        try {
            val reportEntryResponsesList = HomeDataManager.getInstance().reportEntries
            var managed = false
            if (!reportEntryResponsesList.isNullOrEmpty()) {
                val entry = reportEntryResponsesList[0]
                if ("week_report" == entry.location && entry.datenum != null) {
                    managed = true
                    val reportDateNum = entry.datenum!!
                    // DateUtils.daysDiff between the report date and now must be 1 or less, and
                    // the report date must differ from the one stored when the user last opened
                    // it.
                    val weeksAgo = DateUtils.daysDiff(DateUtils.toDate(reportDateNum), Date())
                    val lastReportDateNum = WeekReportPrefs.getRedDotDateNum()
                    val hasLastWeekReport = weeksAgo <= 1 && lastReportDateNum != reportDateNum
                    tv_report_phase.show()

                    if (hasLastWeekReport) {
                        rll_report_new.show()
                        tv_report_title.text = "上周"
                        tv_report_phase.text = entry.phase
                    } else {
                        rll_report_new.hide()
                        showReportWeekNumber()
                    }
                    // The click listener captures this entry's date, so a later refresh replaces
                    // it with one for the new entry.
                    rll_report.setOnClickListener { v -> this.onReportClick(hasLastWeekReport, reportDateNum, v) }
                }
            }
            // The guide entry shows the red dot until dismissReportDot stores the preference.
            if (!managed) {
                if (!SpUtils.getBoolean("KEY_HOME_TREND_REPORT_TIPS", false)) {
                    rll_report_dot.show()
                } else {
                    rll_report_dot.hide()
                }
                tv_report_title.text = getText(R.string.home_trend_11)
                tv_report_phase.hide()
                rll_report.setOnClickListener { v -> this.onGuideReportClick(v) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registers in onCreate and unregisters in onDestroy, so events reach the fragment even while
     * its view is gone; each handler returns early once the fragment is detached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        DataObserverManager.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        DataObserverManager.getInstance().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
