/*
 * Shows the user's current diet plan: its date range, day count, average calories, weight change
 * since the start, nutrition budget, plan header and up to three recipe cards, with buttons to
 * change the plan, view history and move on to the next step. onInit reads the launch extras,
 * wires up clicks and the recipe over-scroll, subscribes to the view models and then asks
 * DietPlanViewModel for today's plan. When that plan arrives, its strategyUUID starts two more
 * loads: the plan detail on the same view model and the recipe list on a separate EatingViewModel,
 * whose results fill the header and the recipe area. The plan and detail beans are kept in fields
 * so click handlers can use them, and EventBus events reload the plan, close the screen or refresh
 * the VIP label.
 */
package com.calmedor.weightrecord.ui.recipes.plan

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.DietPlanDetailBean
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.view.MainShadowLayout
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollLayout
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.ChartDbHelper
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.mvvm.feature.diet.activity.DietPlanHistoryActivity
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.dialog.GuideDialog
import com.calmedor.weightrecord.ui.eating.EatingRecipeListActivity
import com.calmedor.weightrecord.ui.eating.adapter.EatingRecipeCardAdapter
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.ui.recipes.RecipesPlanActivity
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.blur.RevealArcLayout
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollCallback
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollHorizontalRecyclerView
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.ui.widget.CommonNutritionBudgetView
import com.calmedor.weightrecord.ui.widget.title.TitleColorView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.DrawableUtils
import com.calmedor.weightrecord.util.VipUtils
import com.calmedor.weightrecord.util.text.TextDrawableHelper

import java.util.Date

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewCurrentDietPlanActivity : KBaseActivity<DietPlanViewModel, ViewDataBinding>(),
    View.OnClickListener {
    companion object {
        /**
         * A null isFromDetail leaves the extra out, and onInit then reads the default false. The
         * date travels as a Serializable extra and is read back with a safe cast, so a missing
         * date stays null.
         */
        fun launch(context: Context, isFromDetail: Boolean? = false, eventDate: Date? = null) {
            val intent = Intent(context, NewCurrentDietPlanActivity::class.java)
            if (isFromDetail != null) {
                intent.putExtra("isFromDetail", isFromDetail)
            }
            if (eventDate != null) {
                intent.putExtra("eventDate", eventDate)
            }
            context.startActivity(intent)
        }
    }
    /**
     * When set, this date can cap the shown date range at the plan's end date.
     */
    private var eventDate: Date? = null
    /**
     * Latest plan from the view model. While it is null, onClick only reloads data and opens
     * nothing.
     */
    private var dietPlanBean: DietPlanBean? = null
    /**
     * Latest plan detail. openRecipeList takes its UUID and title from here, so the recipe list
     * cannot open before the detail has loaded.
     */
    private var dietPlanDetailBean: DietPlanDetailBean? = null
    /**
     * Assigned only once recipes arrive, and rebuilt on each delivery. onVipGetSuccessEvent checks
     * isInitialized before using it.
     */
    private lateinit var recipeAdapter: EatingRecipeCardAdapter
    /**
     * A second view model, created on first use, that loads only the recipe cards. It is separate
     * from the base class's viewModel.
     */
    private val eatingViewModel by lazy { EatingViewModel() }
    private var isFromDetail = false

    override fun layoutId() = R.layout.activity_new_diet_plan_current

    override fun onInit(savedInstanceState: Bundle?) {
        isFromDetail = intent.getBooleanExtra("isFromDetail", false)
        eventDate = intent.getSerializableExtra("eventDate") as? Date
        // Outside those two cases the bottom bar and divider keep their layout visibility, because
        // this code only ever shows them.
        if (isFromDetail || !VipUtils.isVip()) { // 从选择计划过来或者没有VIP的一直显示
            findViewById<MainShadowLayout>(R.id.fl_bottom).show()
            findViewById<View>(R.id.view_line).show()
        }
        applySkinColors()
        bindClickListeners()
        setupRecipeScroll()
        observeViewModels()
        refreshData()
        updateVipNextLabel()
        // The tip is posted 150 ms later so the anchor view has been laid out before the popup is
        // placed against it.
        findViewById<TextView>(R.id.tv_plan_change).postDelayed({
            showChangeTipIfNeeded(this)
        }, 150L)
    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tv_plan_change).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_budget_detail).setOnClickListener(this)
        findViewById<MainShadowLayout>(R.id.sl_budget_detail).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_recipe_more).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_history).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_desc).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_next).setOnClickListener(this)
        // Posted so the height reads in updateTitleOffset run after the first layout pass, when
        // they are no longer zero.
        findViewById<NestedScrollView>(R.id.ns_view).post {
            updateTitleOffset()
        }

        // Only the end values 0 and 1 change the button color: fully transparent gives white text,
        // fully opaque gives black. Values in between keep the last color.
        findViewById<TitleColorView>(R.id.title_color_view).alphaChangeListener = {
            if(it == 0f){
                findViewById<TextView>(R.id.tv_plan_change).setTextColor(ContextCompat.getColor(this@NewCurrentDietPlanActivity, R.color.white))
            }else if(it == 1f){
                findViewById<TextView>(R.id.tv_plan_change).setTextColor(ContextCompat.getColor(this@NewCurrentDietPlanActivity, R.color.black))
            }
        }
    }

    private fun updateTitleOffset() {
        // The threshold is two thirds of the header height minus the title bar height, using
        // integer division. For example, a 600 px header and a 100 px title give 600*2/3 - 100 =
        // 300 px of scroll.
        findViewById<TitleColorView>(R.id.title_color_view).attachToScrollView(findViewById<NestedScrollView>(R.id.ns_view),(findViewById<RevealArcLayout>(R.id.top_layout).height * 2 /3) -  findViewById<TitleColorView>(R.id.title_color_view).height)
    }

    private fun applySkinColors() {
        val skinManager = SkinThemeManager.getInstance()
        val start = skinManager.getColor("COMMON_BUTTON_START_COLOR")
        val end = skinManager.getColor("COMMON_BUTTON_END_COLOR")
        // Paints the next-step button with the skin's button gradient colors. The third argument
        // is passed to setGradient exactly as written.
        findViewById<RoundLinearLayout>(R.id.rll_next).setGradient(start, end, 7)
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {
        viewModel.dietPlan.observe(this) { bean ->
            dietPlanBean = bean
            // Everything in this block needs startDateNum. Without it, the date, day count,
            // calories and weight views are not updated.
            bean?.startDateNum?.let { startDateNum ->
                val startDate = DateUtils.formatDateNum(startDateNum)
                val today = DateUtils.toDateNum(Date())
                // By default the range runs from the plan start to today. It switches to the
                // plan's end date only when an eventDate was passed, the plan has an endDateNum,
                // and the event's date number is later than that end.
                var dateRange = "$startDate-${DateUtils.formatDateNum(today)}（今天）"
                eventDate?.let { eventDate ->
                    if (bean.endDateNum != null) {
                        val endTime = DateUtils.toDateNum(eventDate)
                        if(endTime>bean.endDateNum!!){
                            dateRange = "$startDate-${DateUtils.formatDateNum(bean.endDateNum!!)}（截止日）"
                        }
                    }
                }

                findViewById<TextView>(R.id.tv_date).text = dateRange
                val dayDuration =
                    DateUtils.daysBetween(DateUtils.fromDateNum(startDateNum), Date()) + 1
                findViewById<TextView>(R.id.tv_day).text = dayDuration.toString()

                val todayCalories =
                    SignCardManager.getInstance(MainApplication.mContext).getAverageCalorie(startDateNum, today)
                // A result of -1 is shown as "--" with the calorie unit hidden. Any other value is
                // shown as a number with the unit.
                if (todayCalories == -1) {
                    findViewById<TextView>(R.id.tv_day_cal_unit).hide()
                    findViewById<TextView>(R.id.tv_day_cal).text = "--"
                } else {
                    findViewById<TextView>(R.id.tv_day_cal_unit).show()
                    findViewById<TextView>(R.id.tv_day_cal).text = todayCalories.toString()
                }

                val weightUnit = EnumWeightUnit.get(SettingDao.getWeightUnit())
                val initialWeight =
                    SignCardManager.getInstance(MainApplication.mContext).getWeightChange(
                        bean.startWeight
                            ?: UserAccountManager.getInstance().initialWeight ?: 0.0f, startDateNum, today
                    )
                // Four cases: -10000 shows "--" with no unit, a negative change shows the value
                // with the unit, a positive change adds a "+" sign, and exactly zero shows a
                // no-change label with no unit.
                if (initialWeight == -10000f) {
                    findViewById<TextView>(R.id.tv_weight_unit).text = ""
                    findViewById<TextView>(R.id.tv_loss_weight).text = "--"
                } else if (initialWeight < 0) {
                    findViewById<TextView>(R.id.tv_weight_unit).text = weightUnit.getName()
                    findViewById<TextView>(R.id.tv_loss_weight).text =
                        ViewUtil.formatWeightForDisplay(initialWeight)
                } else if (initialWeight > 0) {
                    findViewById<TextView>(R.id.tv_weight_unit).text = weightUnit.getName()
                    findViewById<TextView>(R.id.tv_loss_weight).text = "+" + ViewUtil.formatWeightForDisplay(initialWeight)
                } else {
                    findViewById<TextView>(R.id.tv_weight_unit).text = ""
                    findViewById<TextView>(R.id.tv_loss_weight).text = "无变化"
                }
            }

            if (bean != null) {
                // A custom calorie value is passed only when caloryType is 2. Otherwise it is
                // null.
                val customCalories = bean.takeIf { it.caloryType == 2 }?.customCalory
                findViewById<CommonNutritionBudgetView>(R.id.cnb_view).setBudget(
                    bean,
                    bean.caloryGapRatio ?: 0,
                    customCalories
                ).setNutritionRatio(
                    bean.carbohydrateRatio ?: 55,
                    bean.proteinRatio ?: 20,
                    bean.fatRatio ?: 25
                )
            }
            // The strategy UUID starts both follow-up loads. The detail and recipe observers below
            // handle their results.
            bean?.strategyUUID?.let {

                viewModel.getDietPlanDetail(UserAccountManager.getInstance().userId, it)
                eatingViewModel.getEatingRecipes(UserAccountManager.getInstance().userId, it)
            }


        }

        viewModel.dietPlanDetail.observe(this) { bean ->
            dietPlanDetailBean = bean
            bean?.let { detail ->
                findViewById<TitleColorView>(R.id.title_color_view).setTitleText(detail.displayTitle)
                findViewById<TextView>(R.id.tv_plan_name).text = detail.displayTitle
                ImageLoader.load(findViewById<ImageView>(R.id.iv_plan_food), detail.pic)
                findViewById<FrameLayout>(R.id.top_bg).setBackgroundColor(detail.getBackGroundColor())

                // The description gets the "more" icon, tinted white, only when the detail has an
                // intro. Otherwise tv_desc keeps its previous content.
                detail.intro?.let { intro ->
                    val drawable = ContextCompat.getDrawable(this, R.drawable.ic_common_more)
                    DrawableUtils.tintDrawableColor(drawable, ContextCompat.getColor(this, R.color.white))
                    TextDrawableHelper.setTextWithDrawable(
                        findViewById<TextView>(R.id.tv_desc),
                        intro,
                        drawable
                    )
                }
            }
        }

        eatingViewModel.recipes.observe(this) { list ->
            list?.let { showRecipeCards(it) }
        }
    }

    /**
     * Picks a layout by list size. More than two items use the horizontal over-scroll list with
     * its footer and "more" button. Exactly two use a two-column grid. One item, or an empty list,
     * uses the single-card layout. Each branch creates a new adapter, and at most three items are
     * ever shown.
     */
    private fun showRecipeCards(list: List<EatingRecipeBean>) {
        var linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        if (list.size > 2) {
            findViewById<TextView>(R.id.tv_recipe_more).show()
            findViewById<CoordinatorLayout>(R.id.cl_footer).show()
            findViewById<RecyclerView>(R.id.rv_view_min).hide()
            recipeAdapter = EatingRecipeCardAdapter(R.layout.item_eating_recipe)
            findViewById<OverScrollHorizontalRecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
            findViewById<OverScrollHorizontalRecyclerView>(R.id.rv_view).adapter = recipeAdapter
        } else {
            findViewById<TextView>(R.id.tv_recipe_more).hide()
            findViewById<CoordinatorLayout>(R.id.cl_footer).hide()
            findViewById<RecyclerView>(R.id.rv_view_min).show()
            // This cast assumes rv_view_min sits inside a LinearLayout. The margins are changed on
            // the existing params object and then set back on the view.
            val params = (findViewById<RecyclerView>(R.id.rv_view_min).layoutParams as LinearLayout.LayoutParams)
            if (list.size > 1) {
                params.setMargins(
                    0,
                    ViewUtil.dpToPx(10f),
                    ViewUtil.dpToPx(16f),
                    0
                )
                // This reassignment works because GridLayoutManager is a subclass of
                // LinearLayoutManager. The two-column grid is built with the default vertical
                // orientation.
                linearLayoutManager = GridLayoutManager(this, 2)
                recipeAdapter = EatingRecipeCardAdapter(R.layout.item_eating_recipe_court)
            } else {
                params.setMargins(
                    ViewUtil.dpToPx(16f),
                    0,
                    ViewUtil.dpToPx(16f),
                    ViewUtil.dpToPx(16f)
                )
                recipeAdapter = EatingRecipeCardAdapter(R.layout.item_eating_recipe_card)

            }

            findViewById<RecyclerView>(R.id.rv_view_min).layoutParams = params
            findViewById<RecyclerView>(R.id.rv_view_min).layoutManager = linearLayoutManager
            findViewById<RecyclerView>(R.id.rv_view_min).adapter = recipeAdapter

        }
        recipeAdapter.setNewData(list.take(3))
    }

    private fun setupRecipeScroll() {
        initOverScroll()
    }


    private fun initOverScroll() {
        findViewById<OverScrollHorizontalRecyclerView>(R.id.rv_view).addOverScrollListener { view, offset ->
            updateFooterOffset(this, view, offset)
        }
        // This callback sets the drag behaviour: how far the list may stretch, how hard it
        // resists, and what happens when it is released.
        findViewById<OverScrollHorizontalRecyclerView>(R.id.rv_view).setOverScrollCallback(object : OverScrollCallback() {
            override fun onSpringBack(overScroll: OverScrollLayout, child: View): Boolean {
                val offset = overScroll.getOffset(child)
                // Letting go after dragging at least 90 dp past the end opens the full recipe
                // list. The same 90 dp threshold flips the footer hint in updateFooterOffset.
                if (offset <= -ViewUtil.dpToPx(90f)) {
                    openRecipeList()
                }
                return super.onSpringBack(overScroll, child)
            }

            override fun getMaxOffset(overScroll: OverScrollLayout, child: View, direction: Int): Int {
                // For direction values 2 and 8 the limit is a positive 50 dp. Any other direction
                // gets -50 dp.
                if (direction == 2 || direction == 8) {
                    return ViewUtil.dpToPx(50f)
                }
                return -ViewUtil.dpToPx(50f)
            }

            override fun getDampingFactor(overScroll: OverScrollLayout, child: View, direction: Int): Float {
                // Resistance grows with the drag distance: 1 + (|offset| / width) * 7. For
                // example, a 1000 px wide list dragged 500 px gives 1 + 0.5 * 7 = 4.5.
                return 1 + (Math.abs(overScroll.getOffset(child)) * 1.0f / child.width) * (4 * 2 - 1)
            }
        })
    }

    private fun updateFooterOffset(activity: NewCurrentDietPlanActivity, view: View, rawOffset: Int) {
        // The footer stops following the drag at -60 dp, while rawOffset keeps driving the hint
        // text. At rest (offset 0) the footer sits 60 dp to the right. A -30 dp drag moves it to
        // 30 dp, and -60 dp or beyond puts it at 0.
        val offset = if (rawOffset < -ViewUtil.dpToPx(60f)) -ViewUtil.dpToPx(60f) else rawOffset
        // Until the drag passes -90 dp the arrow points one way and the text tells the user to
        // keep swiping. Past -90 dp the arrow turns 180 degrees and the text tells them to let go.
        if (rawOffset > -ViewUtil.dpToPx(90f)) {
            activity.findViewById<ImageView>(R.id.iv_footer).rotation = 0f
            activity.findViewById<TextView>(R.id.tv_footer).text = "滑动查看更多食谱"
        } else {
            activity.findViewById<ImageView>(R.id.iv_footer).rotation = 180f
            activity.findViewById<TextView>(R.id.tv_footer).text = "释放查看更多食谱"
        }
        val msg = "finalOffset:$offset/offset:$rawOffset"
        activity.findViewById<LinearLayout>(R.id.ll_footer).translationX = (offset + ViewUtil.dpToPx(60f)).toFloat()
    }

    private fun openRecipeList() {
        // Does nothing until the plan detail and its UUID are known. A missing title is passed as
        // an empty string.
        dietPlanDetailBean?.strategyUUID?.let {
            EatingRecipeListActivity.into(
                this,
                it,
                dietPlanDetailBean?.displayTitle ?: ""
            )
        }
    }

    private fun showVipAdvert() {
        VipAdvertActivity.into(
            this,
            9,
            2
        )
    }

    private fun showChangeTipIfNeeded(activity: NewCurrentDietPlanActivity) {
        // Returns early once ChartDbHelper reports the tip as shown. Otherwise the guide popup is
        // anchored to the plan-change button.
        if (ChartDbHelper.hasShownChangeTip()) {
            return
        }
        activity.showChangePopup(activity.findViewById<TextView>(R.id.tv_plan_change))
    }

    private fun updateVipNextLabel() {
        // VIP users get one label with the VIP icon hidden. Other users see the icon and a
        // different label. onClick for rll_next makes the matching split between the plan screen
        // and the VIP advert.
        if (VipUtils.isVip()) {
            findViewById<ImageView>(R.id.iv_vip_next).hide()
            findViewById<TextView>(R.id.tv_next).text = getString(R.string.diet_plan_04)
        } else {
            findViewById<ImageView>(R.id.iv_vip_next).show()
            findViewById<TextView>(R.id.tv_next).text = getString(R.string.diet_plan_05)
        }
    }

    private fun showChangePopup(anchor: View) {
        GuideDialog(this, 1043).showAt(anchor)
    }

    private fun refreshData() {
        // Loads the plan for today's date number. The dietPlan observer then starts the detail and
        // recipe loads.
        viewModel.getTodayDietPlan(DateUtils.toDateNum(Date()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dietPlanStatusEvent(dietStatusEvent: AppEvents.DietStatusEvent) {
        // Events can arrive after the activity is destroyed, so nothing is touched in that case.
        if (isDestroyed) {
            return
        }
        // Status 2 reloads the plan and status 3 closes the screen. Other status values are
        // ignored.
        when (dietStatusEvent.status) {
            2 -> refreshData()
            3 -> finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(event: AppEvents.VipGetSuccessEvent) {
        if (isDestroyed) {
            return
        }
        updateVipNextLabel()
        // A VIP change refreshes the existing cards, if any have been created yet, without
        // fetching the recipes again.
        if (::recipeAdapter.isInitialized) {
            recipeAdapter.notifyDataSetChanged()
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        // Returns true, false and the white color resource to the base class's status-bar setup.
        return Triple(first = true, second = false, third = R.color.white)
    }


    override fun onClick(v: View?) {
        // Until a plan has loaded, any click just retries the load, so the screens below never
        // open without plan data.
        if (dietPlanBean == null) {
            refreshData()
            return
        }
        when (v?.id) {
            R.id.tv_budget_detail, R.id.sl_budget_detail -> {
                // 预算明细
                NewDietPlanElementActivity.into(this)
            }
            R.id.tv_history -> {
                DietPlanHistoryActivity.start(this)
            }
            R.id.tv_recipe_more -> {
                openRecipeList()
            }
            R.id.rll_next -> {
                if (VipUtils.isVip()) {
                    RecipesPlanActivity.start(this)
                } else {
                    showVipAdvert()
                }

            }
            R.id.tv_desc -> {
                // The detail screen is opened with the plan's strategyUUID and is skipped when
                // that UUID is null.
                dietPlanBean?.strategyUUID?.let {
                    NewDietPlanDetailActivity.startWithUuid(this, it);
                }
            }
            R.id.tv_plan_change -> {
                NewDietPlanListActivity.into(this)
            }
        }
    }
}
