/*
 * Shows the user's current phase weight target together with finished plans and weekly progress.
 * onInit wires clicks and LiveData observers and then asks SetTargetViewModel for the target list.
 * When phaseList arrives, a non-empty list is saved as JSON in the account settings.
 * requestPlanRefresh then has WeightTargetHelper recompute week data, and loadTargetPlans
 * re-parses the saved JSON into currentPlan and targetPlans and binds every section from those two
 * fields. Event-bus events restart this chain either at the view-model request or at the helper
 * recompute.
 */
package com.calmedor.weightrecord.ui.sign.activity

import com.gyf.immersionbar.ImmersionBar
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.bean.UserTargetWeekBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil as DensityUtils
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.databinding.ActivityUserPhaseTargetBinding
import com.calmedor.weightrecord.db.SettingDao as UserSettings
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.isCurrentYear
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.repository.TargetDaysCalculator
import com.calmedor.weightrecord.ui.base.component.WeightTargetHelper
import com.calmedor.weightrecord.ui.dialog.behind.weight.WeightTargetWeekDialogFragment
import com.calmedor.weightrecord.ui.dialog.GuideDialog
import com.calmedor.weightrecord.ui.medal.MedalPhaseTargetActivity
import com.calmedor.weightrecord.ui.medal.MedalPhaseTargetHistoryActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.adapter.UserTargetHistoryAdapter
import com.calmedor.weightrecord.ui.sign.viewmodel.SetTargetViewModel
import com.calmedor.weightrecord.ui.trend.viewmodel.TrendViewModel
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.FontUtils as FontUtil
import com.calmedor.weightrecord.util.WeightChangeFormatter as WeightColorUtils
import io.reactivex.observers.DisposableObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * Handles clicks itself through View.OnClickListener; every clickable view is registered in
 * bindClickListeners.
 */
class UserPhaseTargetActivity : KBaseViewBindingActivity<SetTargetViewModel, ActivityUserPhaseTargetBinding>(),
    View.OnClickListener {

    /**
     * Receives at most the first three history plans; the full list lives in targetPlans.
     */
    private val historyAdapter by lazy { UserTargetHistoryAdapter() }
    /**
     * Built directly here, not obtained from a provider; fetchSimilarUser results come back
     * through its trend LiveData, which fills the week ratio.
     */
    private val trendViewModel by lazy { TrendViewModel() }
    /**
     * The plan with no target date, or null when there is none; cleared at the start of every
     * loadTargetPlans.
     */
    private var currentPlan: UserTargetPlanBean? = null
    /**
     * Finished plans in stored order. Item clicks use it to find neighbouring plans, and the
     * history medal calculation also reads it.
     */
    private val targetPlans: MutableList<UserTargetPlanBean> = mutableListOf()
    /**
     * Set only inside the medal callback, so later reloads do not open the history medal screen
     * again.
     */
    private var historyMedalShown = false
    /**
     * Read from the launch intent; when true, the editing guide is shown once after layout.
     */
    private var autoGenerate = false

    companion object {
        fun start(context: Context) =
            context.startActivity(Intent(context, UserPhaseTargetActivity::class.java))

        fun startAutoGenerate(context: Context) {
            val intent = Intent(context, UserPhaseTargetActivity::class.java)
            // The same key is read back in onInit; without it the guide stays hidden.
            intent.putExtra("isAutoGenerate", true)
            context.startActivity(intent)
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(false, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        // Lets ImmersionBar adjust the title bar layout for the status bar.
        ImmersionBar.with(this).titleBar(R.id.fl_title).init()
        autoGenerate = intent.getBooleanExtra("isAutoGenerate", false)
        bindClickListeners()
        observeViewModels()
        initHistoryAdapter()
        // Runs after observeViewModels so the list request started here is already observed when
        // its result arrives.
        initData()
        maybeShowGuide()
    }

    private fun maybeShowGuide() {
        if (!autoGenerate) return
        // Posting waits until tvTargetEdit is laid out, so the guide can anchor to its real
        // position.
        requireBinding().tvTargetEdit.post { showGuideNow(this) }
    }

    private fun showGuideNow(activity: UserPhaseTargetActivity) {
        val guidePopup = GuideDialog(activity, 1054)
        guidePopup.show(activity.requireBinding().tvTargetEdit)
    }

    private fun bindClickListeners() {
        requireBinding().ivAdd.setOnClickListener(this)
        requireBinding().ivMedal.setOnClickListener(this)
        requireBinding().llTargetComplete.setOnClickListener(this)
        requireBinding().tvTargetEdit.setOnClickListener(this)
        requireBinding().tvWeekAll.setOnClickListener(this)
        requireBinding().tvHistoryAll.setOnClickListener(this)
    }

    private fun observeViewModels() {
        // An empty or null result does not overwrite the saved list, but the refresh below still
        // runs, and the screen rebuilds from whatever was saved before.
        viewModel.phaseList.observe(this) { plans ->
            if (!plans.isNullOrEmpty()) {
                UserManager.getInstance().settings.let { setting ->
                    setting.userTargetList = JSON.toJSONString(plans)
                    UserSettings.saveSetting(setting, UserManager.getInstance().userId)
                }
            }
            requestPlanRefresh()
        }
        trendViewModel.getTrendDataLiveData()
            .observe(this) { data ->
                val changeStr = data.changeBetterThanPct?.let { "${it.toInt()}%" } ?: "--"
                requireBinding().weekChangeView.showRatio(changeStr)
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOnUserTargetHistoryMedalEvent(event: CommonEvents.RefreshEvent) {
        if (isFinishing) return
        loadTargetData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserTargetChangeEvent(event: CommonEvents.TargetRefreshEvent) {
        if (isFinishing) return
        requestPlanRefresh()
    }

    private fun requestPlanRefresh() {
        WeightTargetHelper.instance.calcTargetWeekData {
            // The helper calls back asynchronously, so a closing activity must not rebind its
            // views.
            if (isFinishing) return@calcTargetWeekData
            loadTargetPlans()
        }
    }

    private fun initData() {
        val font = FontUtil.loadHqFont(this)
        requireBinding().tvTargetWeight.typeface = font
        requireBinding().tvPercent.typeface = font
        loadTargetData()
    }

    private fun loadTargetData() {
        viewModel.listUserTargetList(UserManager.getInstance().userId)
    }

    override fun onClick(v: View) {
        // Repeated taps on the same view id within the debounce window are ignored.
        if (ClickUtils.isFastDoubleClick(v.id)) return
        when (v.id) {
            R.id.iv_medal -> MedalPhaseTargetActivity.start(this, currentPlan?.medalInfo)
            // The completion banner and the add button both open the editor for a new plan.
            R.id.ll_target_complete, R.id.iv_add -> SetTargetActivity.launchNew(this)
            // Mode 0 with no neighbour dates, as for a single plan.
            R.id.tv_target_edit -> currentPlan?.let { SetTargetActivity.launchEdit(this, it, 0, null, null) }
            R.id.tv_history_all -> UserPhaseHistoryActivity.start(this)
            R.id.tv_week_all -> WeightTargetWeekDialogFragment.show(supportFragmentManager)
            else -> {}
        }
    }

    private fun initHistoryAdapter() {
        historyAdapter.setClickCallback { openHistoryMedal() }
        historyAdapter.setOnItemClickListener { adapter, _, position ->
            val selected = adapter.getItem(position) as UserTargetPlanBean
            val states = targetPlans
            val total = states.size
            val currentIndex = states.indexOfFirst { it.startDateNum == selected.startDateNum }
            // The mode tells the editor which neighbouring plans bound the selected one
            val (mode, prevStart, nextStart) = when {
                total == 1 -> Triple(0, null, null)
                // With three plans, index 0 gives mode 2 with next = states[1], index 1 gives mode
                // 3 with both states[0] and states[2], and index 2 gives mode 1 with prev =
                // states[1].
                total - 1 == currentIndex -> Triple(1, states[currentIndex - 1].startDateNum, null)
                currentIndex == 0 -> Triple(2, null, states[currentIndex + 1].startDateNum)
                else -> Triple(3, states[currentIndex - 1].startDateNum, states[currentIndex + 1].startDateNum)
            }
            SetTargetActivity.launchEdit(this, selected, mode, prevStart, nextStart)
        }
        requireBinding().rvSlimManager.adapter = historyAdapter
    }

    private fun loadTargetPlans() {
        // Both fields are reset first so plans removed from the saved list do not survive a
        // reload.
        targetPlans.clear()
        currentPlan = null
        // Only plans whose status is null or 0 are kept; a null parse result leaves both fields
        // empty.
        val historyPlans = JSON.parseArray(UserManager.getInstance().settings.userTargetList, UserTargetPlanBean::class.java)
            ?.filter { plan ->
                plan.status == null || plan.status?.toInt() == 0
            }
        if (!historyPlans.isNullOrEmpty()) {
            // A plan without a target date is the current one, the others are history
            for (plan in historyPlans) {
                if (plan.targetWeightDateNum == null) {
                    currentPlan = plan
                } else {
                    plan.type = 1003
                    // A result of 0f means no weigh-in inside the plan's range, so lastWeight
                    // falls back to startWeight. For example, a plan starting at 70 with no
                    // records ends with lastWeight 70.
                    val targetWeight = SignCardManager.getInstance()
                        .getLastWeightInRange(plan.startDateNum!!, plan.targetWeightDateNum!!)
                    // Plans where all three weights are null are left out of the history.
                    if (plan.startWeight != null || plan.targetWeight != null || plan.lastWeight != null) {
                        plan.lastWeight = if (targetWeight == 0f) plan.startWeight else targetWeight
                        targetPlans.add(plan)
                    }
                }
            }
            currentPlan?.let {
                // Same rule as for history plans, but the range runs from the plan start to today.
                val todayWeight = SignCardManager.getInstance()
                    .getLastWeightInRange(it.startDateNum!!, DateUtils.toDateNum(Date()))
                it.lastWeight = if (todayWeight == 0f) it.startWeight else todayWeight
            }
        }
        // Binds the current plan first; bindCurrentPlan then calls refreshContent.
        bindCurrentPlan()
        historyAdapter.setNewData(targetPlans.take(3))
        when {
            targetPlans.isEmpty() -> {
                requireBinding().flTargetHistory.gone()
                requireBinding().rvSlimManager.gone()
            }
            else -> {
                requireBinding().flTargetHistory.visible()
                requireBinding().rvSlimManager.visible()
                // The "all" link appears only when some plans are hidden from the three-row
                // preview.
                if (targetPlans.size > 3) {
                    requireBinding().tvHistoryAll.visible()
                } else {
                    requireBinding().tvHistoryAll.gone()
                }
                // The first load with history opens the medal screen through the helper.
                if (!historyMedalShown) {
                    openHistoryMedal()
                }
            }
        }
    }

    private fun bindCurrentPlan() {
        // The unit label follows the saved weight-unit setting.
        val unit = EnumWeightUnit.get(UserSettings.getWeightUnit()).getName()
        currentPlan?.let { plan ->
            val timeText = plan.startDateNum?.let { start ->
                if (start.isCurrentYear()) {
                    "${DateUtils.formatDate(start)} - 至今（${DateUtils.daysBetween(DateUtils.toDate(start), Date()) + 1}天）"
                } else {
                    "${DateUtils.formatDateWithYear(start)} - 至今（${DateUtils.daysBetween(DateUtils.toDate(start), Date()) + 1}天）"
                }
            }.orEmpty()
            requireBinding().tvTargetDate.text = timeText
            requireBinding().tvTargetWeight.text = plan.targetWeight?.let { DensityUtils.formatWeightForDisplay(it) } ?: "--"
            requireBinding().tvWeightUnit.text = unit
            requireBinding().tvSlogan.text = plan.slogan ?: getString(R.string.user_target_slogan)
            val percent = plan.getPercent()
            // The progress bar animates to the same percentage that the text shows.
            requireBinding().progressView.setProgressCompat(percent, true)
            requireBinding().tvPercent.text = percent.toString()
            // A medal level marks a completed plan: the banner and medal image replace the
            // progress bar.
            if (plan.medalInfo?.level != null) {
                requireBinding().llTargetComplete.visible()
                requireBinding().progressView.gone()
                requireBinding().ivMedal.visible()
                requireBinding().ivMedal.loadImage(plan.medalInfo?.detail?.picUrl)
            } else {
                requireBinding().llTargetComplete.gone()
                requireBinding().progressView.show()
                requireBinding().ivMedal.gone()
            }
        }
        // refreshContent does nothing when there is no current plan.
        refreshContent()
    }

    private fun openHistoryMedal() {
        // The helper derives medal data from the finished plans, and its callback marks the medal
        // as shown and opens the history medal screen.
        WeightTargetHelper.instance.calcTargetHistoryMedals(targetPlans) { medalData ->
            historyMedalShown = true
            MedalPhaseTargetHistoryActivity.start(this, medalData)
        }
    }

    private fun refreshContent() {
        // Used only for the range view; the change figures come from the plan's own lastWeight.
        val currentWeight = UserManager.getInstance().latestWeight
        currentPlan?.let { plan ->
            val isLoss = plan.userTargetType != 3
            val last = (plan.lastWeight ?: 0f).toFloat()
            val start = (plan.startWeight ?: 0f).toFloat()
            val target = (plan.targetWeight ?: 0f).toFloat()
            // Missing weights count as 0. Example: last 68.5 and start 70 give diff -1.5.
            val diff = last - start

            requireBinding().weightRangeView.bindPhaseProgress(formatWeight(currentWeight), formatWeight(start), formatWeight(target))
            var weightDesc = WeightColorUtils.formatChange(diff, plan.userTargetType) ?: ""
            // Reads the progress that bindCurrentPlan just set; at 100 the day estimate is
            // skipped.
            if (requireBinding().progressView.progress == 100) {
                requireBinding().ptcChange.bindChangeWeight(weightDesc)
            } else {
                // Clears the day text first, because the estimate arrives asynchronously. The
                // callback uses the nullable binding in case the views are already gone.
                requireBinding().ptcChange.bindChangeWeight(weightDesc, "")
                fetchTargetDays(plan) {
                    binding?.ptcChange?.bindChangeWeight(weightDesc, it)
                }
            }

            val helper = WeightTargetHelper.instance
            val latestWeek = helper.getLastWeek()
            val weekChangeDesc = latestWeek?.weekWeightChange?.let {
                WeightColorUtils.formatChange(it.toFloat(), plan.userTargetType)
            }
            val bestWeeks = helper.getBestWeekState()
            requireBinding().bestWeekView.bindBestWeek(bestWeeks.first, bestWeeks.second, bestWeeks.third, plan.userTargetType)
            // Whether this week's change matches or beats the best week
            val isWeekBreak = if (latestWeek?.weekWeightChange != null && bestWeeks.third?.weekWeightChange != null) {
                if (isLoss) {
                    latestWeek.weekWeightChange!! <= bestWeeks.third?.weekWeightChange!!
                } else latestWeek.weekWeightChange!! >= bestWeeks.third?.weekWeightChange!!
            } else false
            requireBinding().weekChangeView.bindDateRange(plan.startDateNum, isWeekBreak, latestWeek, weekChangeDesc)

            if (latestWeek?.weekWeightChange != null) {
                // The similar-user comparison needs a week change; its ratio is shown by the
                // observer registered in observeViewModels.
                submitWeekWeight(latestWeek)
            }

            val historyWeeks = helper.getWeekList()
            // Newest weeks first, at most four of them in the preview
            val visibleWeeks = if (historyWeeks.size > 4) {
                requireBinding().tvWeekAll.visible()
                historyWeeks.takeLast(4).reversed().toMutableList()
            } else {
                requireBinding().tvWeekAll.gone()
                historyWeeks.reversed().toMutableList()
            }
            // The view gets both the preview and the full list, newest first.
            requireBinding().weekListView.setWeekData(plan.userTargetType, visibleWeeks, historyWeeks.reversed().toMutableList(), true)
            // The whole week section is hidden when there are no weeks.
            if (historyWeeks.isEmpty()) {
                requireBinding().slWeek.gone()
            } else requireBinding().slWeek.visible()
        }
    }

    private fun submitWeekWeight(bean: UserTargetWeekBean) {
        // Measures from the previous week's weigh-in, or from the first one when there is no
        // previous week.
        val fromDate = bean.preWeekWeightDateNum ?: bean.firstWeekWeightDateNum
        val days = DateUtils.daysBetween(DateUtils.toDate(fromDate!!), DateUtils.toDate(bean.weekWeightDateNum!!))
        val user = UserManager.getInstance().currentUser
        trendViewModel.fetchSimilarUser(
            bean.weekWeight,
            days,
            user.userId,
            user.height.toInt(),
            user.sex.toInt(),
            user.year.toInt(),
            bean.preWeekWeight ?: bean.firstWeekWeight!!
        )
    }

    private fun fetchTargetDays(plan: UserTargetPlanBean, callback: (String) -> Unit) {
        // An estimate needs a positive start weight. With a valid start but no target weight, the
        // callback never fires and the day text stays empty.
        if (plan.startWeight != null && plan.startWeight!! > 0) {
            if (plan.targetWeight != null) {
                TargetDaysCalculator().calcDaysToTarget(
                    plan.targetWeight!!.toFloat(),
                    plan.startWeight,
                    plan.lastWeight?.toFloat() ?: 0f
                ).subscribe(DayCountObserver(callback))
            }
        } else {
            // Without a usable start weight, the day label shows the placeholder.
            callback("--天")
        }
    }

    private fun formatWeight(value: Float): String = DensityUtils.formatWeightForDisplay(value)

    override fun inflateBinding(): ActivityUserPhaseTargetBinding {
        return ActivityUserPhaseTargetBinding.inflate(layoutInflater)
    }

    /**
     * Turns one emitted day count into a label for the callback; errors also produce the
     * placeholder.
     */
    class DayCountObserver(private val callback: (String) -> Unit) : DisposableObserver<Any>() {
        override fun onComplete() {}

        override fun onNext(count: Any) {
            // Casting to Number accepts any numeric emission type.
            handleDayCount((count as Number).toInt())
        }

        override fun onError(throwable: Throwable) {
            callback("--天")
        }

        private fun handleDayCount(days: Int) {
            // Both -1 and -2 produce the placeholder instead of a day count.
            if (days == -2 || days == -1) {
                callback("--天")
            } else {
                // Counts below 1 are raised to 1, e.g. 0 is shown as 1 day.
                callback(DateUtils.formatDayStr(maxOf(days, 1)))
            }
        }
    }
}
