/*
 * Shows one fasting plan passed in the launching Intent and lets the user start it. onInit reads
 * the plan, builds the header and a list of detail sections in the adapter, and asks the view
 * model for the user's existing fasting records. Tapping the bottom button either sends non-VIP
 * users of VIP-only plans to the VIP page or builds newRecord and submits it, replacing an ongoing
 * record after a confirmation dialog. The view model's changeResult then opens the current-fasting
 * screen. While waitingVipReturn is set, that screen is opened from onRestart instead.
 */
package com.calmedor.weightrecord.ui.fasting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.DietPlanDetailEnum
import com.calmedor.weightrecord.common.bean.DietPlanDetailItem
import com.calmedor.weightrecord.common.bean.DietPlanDetailMod
import com.calmedor.weightrecord.common.bean.DietPlanDetailModContent
import com.calmedor.weightrecord.common.bean.FastingPlanBean
import com.calmedor.weightrecord.common.bean.FastingRecordBean
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.fasting.adapter.FastingPlanDetailAdapter
import com.calmedor.weightrecord.ui.fasting.viewmodel.FastingViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.util.VipUtils

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_fasting_plan_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener only for the bottom button; no other view is registered with
 * this listener.
 */
class FastingPlanDetailActivity : KBaseActivity<FastingViewModel, ViewDataBinding>(), View.OnClickListener {
    private val adapter by lazy {
        FastingPlanDetailAdapter(ArrayList())
    }

    /**
     * Set while the VIP page is open for a VIP-only plan. It keeps the changeResult observer from
     * navigating and lets onRestart navigate instead.
     */
    private var waitingVipReturn = false
    private var currentRecord: FastingRecordBean? = null
    private var previousRecord: FastingRecordBean? = null
    private var fastingPlan: FastingPlanBean? = null
    /**
     * One instance per screen, filled in place by each startFastingPlan call, so repeated taps
     * overwrite the same object.
     */
    private var newRecord = FastingRecordBean()

    override fun layoutId(): Int {
        return R.layout.activity_fasting_plan_detail
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onClick(v: View?) {
        // Cleared before the check so a tap by a user who is already VIP, or on a free plan,
        // navigates directly when the result arrives.
        waitingVipReturn = false
        when (v?.id) {
            R.id.rll_next -> {
                checkVipAndStart()
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Written under the same "data" key by the companion start helper; a missing or wrongly
        // typed extra closes the screen with a toast.
        fastingPlan = (intent.getSerializableExtra("data") as? FastingPlanBean)
        if (fastingPlan == null) {
            showToast("数据异常")
            finish()
            return
        }
        applyButtonSkin()
        bindListeners()
        initRecycler()
        observeViewModel()
        refreshData()
        viewModel.getLastCompleteFastingRecord(UserAccountManager.getInstance().userId)
        viewModel.getCurrentFastingRecord(UserAccountManager.getInstance().userId)

        // A guide dialog appears for every plan whose strategyUUID is neither "12-12" nor "14-10".
        if (fastingPlan?.strategyUUID != "12-12" && fastingPlan?.strategyUUID != "14-10") {
            showVipGuideDialog(5, ViewUtil.dpToPx(80f))
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the VIP page: continue once the membership is active
        if (waitingVipReturn && VipUtils.isVip()) {
            openCurrentFasting()
        }
    }

    private fun initRecycler() {
        adapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {

            }
        }
        rv_view.layoutManager = LinearLayoutManager(this)
        rv_view.adapter = adapter
    }

    private fun bindListeners() {
        rll_next.setOnClickListener(this)
        // Posted so that top_layout and title_color_view have been measured; before layout their
        // heights would be zero.
        ns_view.post {
            updateTitleScroll(this)
        }
    }

    private fun updateTitleScroll(activity: FastingPlanDetailActivity) {
        // Scroll threshold example: a 300px header and a 60px title bar give 300 * 2 / 3 - 60 =
        // 140px.
        activity.title_color_view.attachToScrollView(
            ns_view, top_layout.height * 2 / 3 - activity.title_color_view.height
        )
    }

    private fun applyButtonSkin() {
        SkinThemeManager.instance.run {
            rll_next.setGradient(getColor("COMMON_BUTTON_START_COLOR"), getColor("COMMON_BUTTON_END_COLOR"), 7)
        }
    }

    private fun observeViewModel() {
        viewModel.changeResult.observe(this) { result ->
            if (result) {
                // The result is still received while waiting for the VIP page, but navigation is
                // left to onRestart.
                if (!waitingVipReturn) {
                    openCurrentFasting()
                }
            } else {
                showToast("开始计划失败，请重试！")
            }
        }
        // The last completed record is stored in currentRecord and the current record in
        // previousRecord. Only previousRecord is read later, to decide whether a plan must be
        // replaced.
        viewModel.lastCompleteRecord.observe(this) { record ->
            currentRecord = record
        }
        viewModel.currentRecord.observe(this) { record ->
            previousRecord = record
        }
    }

    private fun checkVipAndStart() {
        // serviceCondition 2 marks a plan that needs VIP; the !! relies on onInit having finished
        // the screen when the plan is null.
        if (fastingPlan!!.serviceCondition == 2 && !VipUtils.isVip()) {
            waitingVipReturn = true
            VipAdvertActivity.into(this, 29, 5)
        } else {
            startFastingPlan()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(event: AppEvents.VipGetSuccessEvent) {
        if (isDestroyed) {
            return
        }
        // Refreshes the button label and VIP icon before starting, because the VIP state has just
        // changed.
        updateBottomBar()
        startFastingPlan()
    }

    private fun updateBottomBar() {
        ViewUtils.show(fl_bottom)
        ViewUtils.show(view_line)
        ViewUtils.hide(iv_vip_next)
        // The VIP icon is hidden first and shown again only in the VIP-required branch, so the
        // label and icon stay consistent on every call.
        tv_next.text = if (fastingPlan != null && fastingPlan!!.serviceCondition == 2 && !VipUtils.isVip()) {
            ViewUtils.show(iv_vip_next)
            "开通会员开始计划"
        } else {
            "开始计划"
        }
    }

    private fun bindHeader(title: String, picUrl: String, bgColor: Int) {
        title_color_view.setTitleText(title)
        tv_plan_name.text = title
        ImageLoader.loadImage(iv_plan_food, picUrl)
        top_bg.setBackgroundColor(bgColor)
        tv_plan_group.text = fastingPlan?.strategySubtitle
        start_view.setScore(fastingPlan?.difficulty ?: 0)
    }

    private fun refreshData() {
        fastingPlan?.also { plan ->
            bindHeader(plan.displayTitle ?: "", plan.pic ?: "", plan.getBackGroundColor())
            updateBottomBar()

            // Resulting order is the intro item, one item per plan mod, then an optional sources
            // item. For example, three mods plus refDocs give five rows.
            val list = arrayListOf<DietPlanDetailItem>()

            val data = DietPlanDetailItem()
            val introMod = DietPlanDetailMod().apply {
                content = DietPlanDetailModContent().apply {
                    text = plan.intro
                }
            }
            data.enumType = DietPlanDetailEnum.TYPE_INTRO
            data.mod = introMod
            list.add(data)

            plan.detail?.mods?.forEach { planModsBean ->
                DietPlanDetailItem().apply {
                    template = planModsBean.template
                    title = planModsBean.title
                    // The branch is chosen from enumType after template is set. Text-image mods
                    // keep their bean, and the eat-time item gets the whole plan, which
                    // startFastingPlan later reads.
                    when (enumType.template) {
                        DietPlanDetailEnum.TYPE_TEXT_IMAGE.template -> {
                            mod = planModsBean
                        }
                        DietPlanDetailEnum.TYPE_EAT_TIME.template -> {
                            this.plan = plan
                        }
                    }
                }.also {
                    list.add(it)
                }
            }
            // Added only when refDocs is non-null; an empty refDocs list still produces a sources
            // row.
            plan.detail?.refDocs?.also { refDocs ->
                DietPlanDetailItem().apply {
                    enumType = DietPlanDetailEnum.TYPE_SOURCE
                    this.refDocs = refDocs
                }.also { item ->
                    list.add(item)
                }
            }

            adapter.setNewData(list)
        }

    }

    private fun startFastingPlan() {
        // Start time is in whole seconds since the epoch.
        val startTime = Calendar.getInstance().timeInMillis / 1000
        // Takes eatTime from the first eat-time row's plan; if there is no such row or no value,
        // "090000" is used.
        val eatTime = adapter.data.firstOrNull { item ->
            item.enumType.type == DietPlanDetailEnum.TYPE_EAT_TIME.type
        }?.plan?.eatTime ?: "090000"

        fastingPlan?.also { plan ->
            newRecord.fastingUUID = plan.strategyUUID
            newRecord.fastingType = plan.strategyType
            newRecord.planName = plan.planName
            newRecord.serviceCondition = plan.serviceCondition
            newRecord.fastingDuration = plan.fastingDuration
            newRecord.eatDuration = plan.eatDuration
            newRecord.eatTime = eatTime
            newRecord.localCreateTime = startTime
            newRecord.userId = UserAccountManager.getInstance().userId
        }
        if (previousRecord != null) {
            // Nothing is submitted unless the user confirms; dismissing the dialog leaves the old
            // record untouched.
            showChangeFastingDialog {
                previousRecord!!.also { preRecord ->
                    if (preRecord.isFasting()) {
                        // An ongoing fast is closed one unit before the new record's eatStartTime.
                        // The predicted end times are cleared and the new record is chained as
                        // nextFastingRecord.
                        preRecord.fastingEndTime = newRecord.eatStartTime!! - 1L
                    }
                    preRecord.predictEatEndTime = null
                    preRecord.predictFastingEndTime = null
                    preRecord.nextFastingRecord = newRecord
                    viewModel.changeFastingPlan(UserAccountManager.getInstance().userId, preRecord)
                }
            }
        } else {
            viewModel.startFastingPlan(UserAccountManager.getInstance().userId, newRecord)
        }

    }

    private fun openCurrentFasting() {
        // Posts the start event before opening the current-fasting screen, then finishes so Back
        // does not return to this detail page.
        EventBus.getDefault().post(AppEvents.Fasting.FastingStartEvent())
        FastingCurrentActivity.into(this)
        finish()
    }

    private fun showChangeFastingDialog(result: (() -> Unit)? = null) {
        // Only the confirm button runs the callback; result may be null, in which case confirming
        // just closes the dialog.
        DialogHelper.showSecondContentSureDialog(supportFragmentManager, "确认切换断食计划吗？", "当前有计划正在进行，确定结束并开始新的计划吗？",
            rightFunText = "确认",
            rightFunc = {
                result?.invoke()
            }
        )
    }

    companion object {
        /**
         * Serializes the plan into the Intent under "data", the key onInit reads.
         */
        fun start(context: Context, fastingPlanDetailBean: FastingPlanBean) {
            val intent = Intent(context, FastingPlanDetailActivity::class.java)
            intent.putExtra("data", fastingPlanDetailBean)
            context.startActivity(intent)
        }
    }
}
