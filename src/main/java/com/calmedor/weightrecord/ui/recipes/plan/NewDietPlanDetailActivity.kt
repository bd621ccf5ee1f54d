/*
 * Shows one diet plan's details and lets the user adopt it as their current plan. onInit gets the
 * plan uuid from either a serialized simple bean or a string extra and asks DietPlanViewModel for
 * the detail. The detail observer builds the adapter's item list and then asks EatingViewModel for
 * recipes, which are filled into the recipe items. The bottom button copies the user profile and
 * plan fields into planDraft, sends non-VIP users to the VIP page for VIP plans, and otherwise
 * asks for confirmation and calls switchPlan. The mSetPlanInfo result then goes to
 * addOrChangePlan; the vipPending flag links onClick, onRestart and the EventBus handlers.
 */
package com.calmedor.weightrecord.ui.recipes.plan

import com.calmedor.weightrecord.common.EventModels
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.DietPlanDetailBean
import com.calmedor.weightrecord.common.bean.DietPlanDetailEnum
import com.calmedor.weightrecord.common.bean.DietPlanDetailItem
import com.calmedor.weightrecord.common.bean.DietPlanDetailMod
import com.calmedor.weightrecord.common.bean.DietPlanDetailModContent
import com.calmedor.weightrecord.common.bean.DietPlanSimpleBean
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.diet.activity.DietSetPlanSetp2Activity
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.eating.EatingRecipeListActivity
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.ui.me.UserInfoActivity
import com.calmedor.weightrecord.ui.recipes.adapter.NewDietPlanDetailAdapter
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.VipUtils

import kotlinx.android.synthetic.main.activity_new_diet_plan_detail.*

import java.util.ArrayList
import java.util.Date

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新版方案详情页面
 */
class NewDietPlanDetailActivity : KBaseActivity<DietPlanViewModel, ViewDataBinding>(), View.OnClickListener {

    companion object {

        /**
         * onInit reads "viewMode" with getBooleanExtra and a default of false, so passing null
         * ends up as false. When the value is true, the bottom bar stays hidden.
         */
        fun startWithUuid(context: Context, strategyUUID: String, isCurretUse: Boolean? = true) {
            val intent = Intent(context, NewDietPlanDetailActivity::class.java)
            intent.putExtra("uuid", strategyUUID)
            intent.putExtra("viewMode", isCurretUse)
            context.startActivity(intent)
        }

        /**
         * This sets no "viewMode" extra, so viewMode starts false here. It turns true only if the
         * loaded plan's uuid equals DietPlanHelper's current uuid.
         */
        fun startWithPlan(context: Context, planBean: DietPlanSimpleBean) {
            val intent = Intent(context, NewDietPlanDetailActivity::class.java)
            intent.putExtra("dietPlanSimpleBean", planBean)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return  R.layout.activity_new_diet_plan_detail
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * Stays null until the detail observer delivers a result. onClick treats null as a request to
     * reload rather than to act.
     */
    private var detailPlan: DietPlanDetailBean? = null
    private var simplePlan: DietPlanSimpleBean? = null
    private lateinit var strategyUuid:String
    /**
     * Set only when submitNewPlan sends a non-VIP user to the VIP page, and cleared on every
     * click. While it is true, openCurrentPlan is suppressed after addOrChangePlan and the
     * status-3 finish is skipped.
     */
    private var vipPending = false
    private var viewMode = false

    /**
     * Filled in by submitNewPlan and later handed to addOrChangePlan, so it must be filled before
     * mSetPlanInfo fires.
     */
    private var planDraft: DietPlanBean = DietPlanBean()

    /**
     * Starts with an empty list; the detail observer replaces the data with setNewData.
     */
    private val adapter: NewDietPlanDetailAdapter by lazy { NewDietPlanDetailAdapter(arrayListOf()) }
    private val eatingViewModel: EatingViewModel by lazy { EatingViewModel() }

    /**
     * strategyUuid must be set before the observers and the first request, because both read it.
     * The uuid is taken from the bean first, then the "uuid" extra, then "junheng".
     */
    override fun onInit(savedInstanceState: Bundle?) {
        val tempBean = intent.getSerializableExtra("dietPlanSimpleBean")
        simplePlan = tempBean as? DietPlanSimpleBean
        strategyUuid = simplePlan?.strategyUUID ?: intent.getStringExtra("uuid") ?: "junheng"
        viewMode = intent.getBooleanExtra("viewMode",false)
        initView()
        initRecyclerView()
        registerObserve()
        viewModel.getDietPlanDetail(UserAccountManager.getInstance().userId, strategyUuid)

        // Shows the header from the simple bean before the detail arrives; setHeaderInfo in the
        // observer overwrites it later.
        simplePlan?.let {
            setHeaderInfo(it.displayTitle, it.pic, it.getBackGroundColor())
        }

        showVipGuideDialog(6, ViewUtil.dpToPx(80f))
    }

    /**
     * Runs on return from the VIP page: if a pending purchase succeeded, the screen moves on to
     * the current plan.
     */
    override fun onRestart() {
        super.onRestart()
        if (vipPending && VipUtils.isVip()) {
            openCurrentPlan()
        }
    }

    private fun initView() {
        rll_next.setOnClickListener(this)

        val skinManager = SkinThemeManager.instance
        val startColor = skinManager.getColor("COMMON_BUTTON_START_COLOR")
        val endColor = skinManager.getColor("COMMON_BUTTON_END_COLOR")
        rll_next.setGradient(startColor, endColor, 7)

        // Posted so that the layout heights are measured. With top_layout at 300px and
        // title_color_view at 60px, the scroll offset is 300*2/3-60 = 140.
        ns_view.post {
            title_color_view.attachToScrollView(ns_view, top_layout.height * 2 / 3 - title_color_view.height )
        }
    }


    override fun onClick(view: View?) {
        // Resetting here means a pending VIP state survives only until the user taps again.
        vipPending = false
        if (null == detailPlan) {
            // 当前数据为空，点击刷新数据
            viewModel.getDietPlanDetail(UserAccountManager.getInstance().userId, strategyUuid)
            return
        }

        when (view?.id) {
            R.id.rll_next -> {
                // checkUserInfo returns true when the profile is incomplete, which aborts the
                // click.
                if (checkUserInfo()) return
                if (isNextStepMode()) {
                    DietSetPlanSetp2Activity.start(this, detailPlan!!.planName ?: "")
                } else {
                    submitNewPlan()
                }
            }
        }
    }

    /**
     * Always returns false, so onClick always calls submitNewPlan and updateBottomBar never shows
     * the "下一步" label.
     */
    private fun isNextStepMode(): Boolean {
        return false
    }


    private fun registerObserve() {
        viewModel.dietPlanDetail.observe(this@NewDietPlanDetailActivity) {
            detailPlan = it
            if (null != it) {
                setHeaderInfo(it.displayTitle, it.pic, it.getBackGroundColor())

                // Only promotes false to true, so a screen started in view mode stays in view
                // mode.
                if (!viewMode){
                    viewMode = it.strategyUUID == DietPlanHelper.getInstance().strategyUUID
                }

                updateBottomBar()

                // Items are added in a fixed order: the intro, then one item per server mod in
                // server order, then an optional source item.
                val list = ArrayList<DietPlanDetailItem>()
                var item: DietPlanDetailItem

                // 简介
                item = DietPlanDetailItem()
                val introContent = DietPlanDetailModContent()
                introContent.text = it.intro
                val introMod = DietPlanDetailMod()
                introMod.content = introContent
                item.setItemType(DietPlanDetailEnum.TYPE_INTRO)
                item.setMod(introMod)
                list.add(item)

                // 方案内容
                it.detail?.mods?.forEach { mod ->
                    item = DietPlanDetailItem()
                    item.setTemplate(mod.template)
                    item.setTitle(mod.title)
                    // Text-image items keep their mod and budget items get the whole bean. Other
                    // templates carry only template and title; recipe items get their data later
                    // from the recipes observer.
                    if (item.getDetailEnum().template == DietPlanDetailEnum.TYPE_TEXT_IMAGE.template) {
                        item.setMod(mod)
                    } else if (item.getDetailEnum().template == DietPlanDetailEnum.TYPE_BUDGET.template) {
                        item.setDetailBean(it)
                    }
                    list.add(item)
                }

                // 数据、内容来源
                if (it.detail?.refDocs != null && it.detail?.refDocs!!.isNotEmpty()) {
                    item = DietPlanDetailItem()
                    item.setItemType(DietPlanDetailEnum.TYPE_SOURCE)
                    item.setRefDocs(it.detail?.refDocs)
                    list.add(item)
                }
                adapter.setNewData(list)
            }

            // 加载餐食列表
            eatingViewModel.getEatingRecipes(UserAccountManager.getInstance().userId, strategyUuid)
        }
        // 餐食
        eatingViewModel.recipes.observe(this@NewDietPlanDetailActivity) {
            // Every recipe-type item receives the same list. The request is issued inside the
            // detail observer, so it even runs when the detail is null.
            val items = adapter.data
            items.forEach { item ->
                if (item.isRecipeType()) {
                    item.setRecipeList(it)
                }
            }
            adapter.notifyDataSetChanged()
        }


        // Fires after switchPlan's request. The stored plan is then updated from planDraft.
        viewModel.mSetPlanInfo.observe(this@NewDietPlanDetailActivity) {
            checkExistingPlan()
        }

        // Any mLoading emission hides the dialog, whatever its value.
        viewModel.mLoading.observe(this@NewDietPlanDetailActivity) {
            hideLoadDialog()
        }
    }

    // Check user information.
    private fun checkUserInfo(): Boolean {
        // The profile counts as incomplete when there is no current user or when year, height or
        // sex is null.
        val userBaseModel = UserAccountManager.getInstance().currentUser
        val checkStatus = userBaseModel?.year == null || userBaseModel.height == null || userBaseModel.sex == null
        if (checkStatus) {
            showToast("请确认您的基本信息是否完整")
        }
        return checkStatus
    }

    private fun initRecyclerView() {
        adapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.tv_update -> {
                    UserInfoActivity.launch(this)
                }
                R.id.tv_go_recipe -> {
                    // Clicks are ignored until a detail with a uuid has loaded.
                    val tempUuid = detailPlan?.strategyUUID ?: return@setOnItemChildClickListener
                    val planName = detailPlan?.displayTitle ?: ""
                    EatingRecipeListActivity.into(this, tempUuid, planName)
                }
                R.id.tv_sub_vip ->{
                    VipAdvertActivity.into(this, 8 ,2)
                }
            }
        }
        rv_view.layoutManager = LinearLayoutManager(this)
        rv_view.adapter = adapter
    }

    /**
     * This is the same request as onInit and the reload path in onClick.
     */
    private fun refreshData() {
        viewModel.getDietPlanDetail(UserAccountManager.getInstance().userId, strategyUuid)
    }

    /**
     * 设置头部文案
     */
    private fun setHeaderInfo(text: String?, pic: String?, color: Int) {
        title_color_view.setTitleText(text)
        tv_plan_name.text = text
        ImageLoader.load(iv_plan_food, pic)
        top_bg.setBackgroundColor(color)
    }

    private fun showChangePlanDialog(dataTime: String) {

        // Confirming shows a non-cancelable-style loading dialog and switches the plan. The
        // loading ends through mLoading or the addOrChangePlan callback.
        DialogHelper.showSecondContentSureDialog(supportFragmentManager,
                getString(R.string.warm_tips_dialog_text),
                getString(R.string.recipe_plan_detail_08,dataTime),
                rightFunc = {
                    showLoadDialog(false)
                    switchPlan()
                })


    }

    private fun switchPlan() {
        viewModel.switchPlan(UserAccountManager.getInstance().userId, strategyUuid)
    }

    /**
     * Finishes this screen so that going back does not return here.
     */
    private fun openCurrentPlan() {
        NewCurrentDietPlanActivity.launch(this, true)
        finish()
    }

    private fun checkExistingPlan() {
        // The callback always hides the loading dialog. It opens the current plan only when a plan
        // was added and no VIP purchase is pending.
        DietPlanHelper.getInstance().addOrChangePlan(planDraft) { isAdd ->
            hideLoadDialog()
            if (isAdd) {
                if (!vipPending){
                    openCurrentPlan()
                }
            }
        }
    }

    /**
     * planDraft is filled before the VIP check, so that onVipGetSuccessEvent can call switchPlan
     * later and checkExistingPlan will still find a complete draft.
     */
    private fun submitNewPlan() {
        val dataTime: String?
        val userBaseModel = UserAccountManager.getInstance().currentUser
        planDraft!!.userId = UserAccountManager.getInstance().userId
        planDraft!!.startDateNum = DateUtils.toDateNum(Date())
        planDraft!!.sex = userBaseModel.sex
        planDraft!!.height = userBaseModel.height
        planDraft!!.year = userBaseModel.year
        planDraft!!.activityModel = userBaseModel.activityModel
        // The creation time is stored as whole seconds since the epoch in an Int.
        planDraft!!.createTime = (System.currentTimeMillis() / 1000).toInt()
        planDraft!!.startWeight = UserAccountManager.getInstance().initialWeight

        planDraft!!.status = 0
        planDraft!!.createStatus = 1
        planDraft!!.strategyType = detailPlan!!.strategyType
        planDraft!!.strategyUUID = detailPlan!!.strategyUUID
        planDraft!!.planName = detailPlan!!.planName
        planDraft!!.serviceCondition = detailPlan!!.serviceCondition
        planDraft!!.caloryType = 1
        planDraft!!.ratioType = 1
        // A null gap ratio becomes 0; a value such as 15.7 is truncated to 15.
        planDraft!!.caloryGapRatio = detailPlan!!.caloryGapRatio?.toInt() ?: 0
        // 三大营养素比例
        planDraft!!.carbohydrateRatio = detailPlan!!.carbohydrateRatio
        planDraft!!.proteinRatio = detailPlan!!.proteinRatio
        planDraft!!.fatRatio = detailPlan!!.fatRatio

        // A VIP-only plan for a non-VIP user stops here, with the draft ready and vipPending set.
        if (detailPlan!!.serviceCondition == 2 && !VipUtils.isVip()) {
            vipPending = true
            VipAdvertActivity.into(this, 8 ,2)
            return
        }

        //本地今天计划开始时间 存储 做比较
        val nowSaveDietPlan = PlanDataManager.getInstance(this).getDietPlan(planDraft!!.startDateNum!!)
        if (null != nowSaveDietPlan) {
            val date = DateUtils.fromDateNum(nowSaveDietPlan.startDateNum!!)
            dataTime = DateUtils.formatDate(date)
        } else {
            dataTime = null
        }

        showChangePlanDialog(dataTime ?: "今天")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dietPlanStatusEvent(dietStatusEvent: AppEvents.DietStatusEvent) {
        if (isDestroyed) {
            return
        }
        // Status 3 closes the screen unless a VIP purchase is pending.
        if (dietStatusEvent.status == 3) {
            if (!vipPending){
                this.finish()
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accountStatusEvent(accountStatusEvent: EventModels.SignStatusEvent) {
        if (isDestroyed) {
            return
        }
        // Status 5 redraws the list so that items can reflect the new account state.
        if (accountStatusEvent.status == 5) {
            adapter.notifyDataSetChanged()
        }
    }


    /**
     *  更新底部操作bar状态
     */
    private fun updateBottomBar() {
        // viewMode hides the bar regardless of the plan. Otherwise, available == 0 hides it and
        // any other value shows it.
        if (viewMode) {
            ViewUtils.hide(fl_bottom)
            ViewUtils.hide(view_line)
        } else {
            detailPlan?.let { plan ->
                if (plan.available == 0) {
                    ViewUtils.hide(fl_bottom)
                    ViewUtils.hide(view_line)
                } else {
                    ViewUtils.show(fl_bottom)
                    ViewUtils.show(view_line)
                }

                // The VIP icon is hidden first and shown again only for a VIP plan when the user
                // is not a VIP.
                ViewUtils.hide(iv_vip_next)
                if (isNextStepMode()) {
                    tv_next.text = "下一步"
                } else {
                    // VIP 方案
                    if (plan.serviceCondition == 2 && !VipUtils.isVip()) {
                        tv_next.text = "开通会员并使用此方案"
                        ViewUtils.show(iv_vip_next)
                    } else {
                        tv_next.text = "使用此方案"
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(event: AppEvents.VipGetSuccessEvent) {
        if (isDestroyed) {
            return
        }
        // Refreshes VIP-dependent list items and relabels the button. If a purchase was pending,
        // it switches straight to the prepared planDraft.
        adapter.refreshVipStatus()
        updateBottomBar()
        if (vipPending) {
            switchPlan()
        }
    }
}
