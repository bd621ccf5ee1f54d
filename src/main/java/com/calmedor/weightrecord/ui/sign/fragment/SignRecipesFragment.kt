/*
 * Shows the meal plan for one day and one meal card type, or a recommendation when no plan is
 * stored. It lists the foods, totals their nutrients, draws a macro percentage chart and hands
 * foods not yet added to a caller-supplied callback. refreshData asks SignRecipesViewModel for the
 * stored cook book. If that comes back empty, SignFoodViewModel loads recommendations, which
 * findReferUnit and buildFood turn into list rows. Loading waits until the fragment is both
 * resumed and visible, and EventBus events can trigger it again. Sticky food-ID events feed
 * refreshAddButton, which sets the selectedFoods and addState that onClick uses. The fragment
 * registers with EventBus in onInit and unregisters in onDestroy.
 */
package com.calmedor.weightrecord.ui.sign.fragment

import com.calmedor.weightrecord.util.NumberFormatter
import android.annotation.SuppressLint
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker as CommunityReporter
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.jni.CookBookCard
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.sign.activity.SignRecipesPlanActivity
import com.calmedor.weightrecord.ui.sign.component.AppCalculationUtil
import com.calmedor.weightrecord.ui.sign.viewmodel.SignRecipesViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.view.PercentDietRelativeLayout
import com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.NumberUtils as NumberUtil
import com.fenvatia.library.util.ResultCallback
import java.util.Date
import kotlin.math.roundToInt
import com.fenvatia.library.util.ToastUtil as ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 食谱推荐Fragment
 * 负责展示食谱计划或推荐列表及营养成分汇总，支持一键添加到打卡
 */
class SignRecipesFragment : KBaseFragment<SignRecipesViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * The argument keys "eventTime" and "cardType" must match the keys onInit reads back with
     * requireArguments.
     */
    companion object Factory {
        fun newInstance(eventTime: Int, cardType: Int): SignRecipesFragment {
            return SignRecipesFragment().apply {
                arguments = Bundle().apply {
                    putInt("eventTime", eventTime)
                    putInt("cardType", cardType)
                }
            }
        }
    }

    // 基础数据
    private var eventTime: Int? = null // 打卡时间（秒）
    /**
     * Day number from DateUtils.getDayNum for eventTime; it is compared against
     * CookBookChangedEvent.day and passed to both cook book loaders.
     */
    private var eventDay = 0  // 事件日期
    /**
     * Set from the arguments and replaced by ChangeCardTypeEvent; refreshData and
     * loadCalorieTargets assert it non-null, so they must not run before onInit.
     */
    private var cardType: Int? = null // 卡别

    /**
     * visibleToUser, resumed and refreshed together make the load run once, only when the page is
     * both resumed and visible; events that arrive while hidden reset refreshed so the next show
     * reloads.
     */
    private var visibleToUser = false // 是否对用户可见
    private var resumed = false // 是否已恢复
    private var refreshed = false // 数据是否已刷新

    /**
     * The adapter's data is the single source for the nutrition summary and for the add-button
     * state.
     */
    private var adapter: BaseQuickAdapter<SignCard.UserSignCardFood, BaseViewHolder>? = null // 食谱列表适配器

    /**
     * Read by buildFood's 拳 branch to find the rate for a unitCategory; stays null when there is
     * no online config.
     */
    private var estimateUnits: List<AppOnlineConfigResponse.EstimateUnit>? = null // 估算单位配置

    // ViewModel（懒加载）
    private val signFoodViewModel: SignFoodViewModel by lazy { SignFoodViewModel() }

    // 回调
    private var syncListener: ResultCallback<CustomNestedScrollView>? = null // 滚动同步监听
    /**
     * Receives selectedFoods when the add button is clicked with at least one food not yet added.
     */
    private var foodsCallback: ((ArrayList<SignCard.UserSignCardFood>) -> Unit)? = null // 食物添加回调

    /**
     * Holds the body weight that buildFood reads and the diet plan applied by the diet-plan
     * observer.
     */
    private val calculationUtil = AppCalculationUtil() // 计算工具

    /**
     * Rebuilt by refreshAddButton; this same list instance is handed to foodsCallback, so every
     * later refresh clears and refills what the receiver holds.
     */
    private val selectedFoods = ArrayList<SignCard.UserSignCardFood>() // 未添加的食物列表
    /**
     * Keys of the latest sticky FoodIdsEvent; rows whose foodId is in here count as already added.
     */
    private val addedFoodIds = mutableListOf<Int>() // 已添加到打卡的食物ID列表

    // 添加按钮状态：-1可添加 0部分已添加 1全部已添加
    private var addState = -1

    private var cookBooks: List<CookBookCard>? = null // 原始食谱卡片列表

    override fun layoutId(): Int = R.layout.fragment_sign_recipes

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)

    /**
     * Registration comes first, so a pending sticky FoodIdsEvent is delivered straight away; the
     * isRegistered check avoids registering the same subscriber twice, which EventBus rejects.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 初始化基础数据
        eventTime = requireArguments().getInt("eventTime", (Date().time / 1000).toInt())
        // When the argument is missing, eventTime defaults to the current epoch seconds;
        // multiplying by 1000L produces Long milliseconds, so the Int seconds value cannot
        // overflow.
        eventDay = DateUtils.getDayNum(Date(eventTime!! * 1000L))
        // getInt returns 0 when the key is absent.
        cardType = requireArguments().getInt("cardType")

        // 获取估算单位配置
        AppPreferences.getOnlineConfig()?.let {
            // If there is no online config, estimateUnits stays null and buildFood falls back to a
            // rate of 0.75.
            estimateUnits = it.estimateUnits
        }

        // 初始化各个模块
        initButtons()
        // Buttons and the adapter are set up before the observers, because an emission handled
        // while adapter is still null would be dropped silently by the safe calls.
        initRecyclerView()
        observeViewModels()
        // post defers the callback until the view is attached and laid out, so setSyncListener
        // must be called before this runnable runs.
        requireView().findViewById<CustomNestedScrollView>(R.id.ns_view)
            .post { finishSyncScroll(this) }
    }

    /**
     * 将滚动视图回调给滚动同步监听
     */
    private fun finishSyncScroll(fragment: SignRecipesFragment) {
        // view is null if the fragment's view was destroyed before the posted runnable ran; done
        // then receives null.
        fragment.syncListener?.done(fragment.view?.findViewById<CustomNestedScrollView>(R.id.ns_view))
    }


    /**
     * 加载热量目标值（从计算工具获取）
     */
    private fun loadCalorieTargets() {
        // Runs right after applyDietPlan in the diet-plan observer, so the targets reflect the
        // newest plan.
        val target = calculationUtil.calculateTargetCalorie(cardType!!)
        val calTarget = target.tarCalorie
        val proteinTarget = target.tarProtein
        val fatTarget = target.tarFat
        val carbTarget = target.tarCarbohydrate
    }

    /**
     * 更新营养成分汇总显示（热量、蛋白质、脂肪、碳水及占比饼图）
     */
    @SuppressLint("SetTextI18n")
    private fun updateNutritionSummary(data: List<SignCard.UserSignCardFood>) {
        // Energy factors of 4 kcal per gram for protein and carbohydrate and 9 kcal per gram for
        // fat.
        val caloryWeight = 4   // 蛋白质和碳水热量换算系数
        val fatWeight = 9      // 脂肪热量换算系数

        // 汇总所有食物的营养素
        var calories = 0
        var protein = 0f
        var fat = 0f
        var carbon = 0f

        // Nutrients that buildFood left null count as zero here.
        for (item in data) {
            // 处理NPE：使用?: 0或?: 0f
            calories += item.calory ?: 0
            protein += item.protein ?: 0f
            fat += item.fat ?: 0f
            carbon += item.carbohydrate ?: 0f
        }

        // 更新营养素数值显示
        requireView().findViewById<TextView>(R.id.tv_nutrition_calorie).text = calories.toString()
        // Shown with one decimal place and the gram suffix 克.
        requireView().findViewById<TextView>(R.id.tv_nutrition_protein).text = DensityUtil.formatDecimal(protein, 1) + "克"
        requireView().findViewById<TextView>(R.id.tv_nutrition_fat).text = DensityUtil.formatDecimal(fat, 1) + "克"
        requireView().findViewById<TextView>(R.id.tv_nutrition_carbon).text = DensityUtil.formatDecimal(carbon, 1) + "克"

        // 计算百分比占比
        val exeCa = carbon * caloryWeight
        val proCa = protein * caloryWeight
        val fatCa = fat * fatWeight
        val total = exeCa + proCa + fatCa
        // Example: protein 10 g, fat 5 g and carbohydrate 20 g give 40, 45 and 80 kcal, 165 in
        // total, so protein is round(24.2) = 24 and carbohydrate is round(48.5) = 48. A positive
        // protein or carbohydrate amount guarantees total > 0 before the division.
        val proPercent = if (protein > 0) (proCa / total * 100).roundToInt() else 0
        val carbonPercent = if (carbon > 0) (exeCa / total * 100).roundToInt() else 0
        // Fat is taken as the remainder, so the three percentages always add up to 100; in the
        // example that is 100 - 48 - 24 = 28.
        val fatPercent = 100 - carbonPercent - proPercent
        // 更新饼图
        requireView().findViewById<PercentDietRelativeLayout>(R.id.percent_view).setPercents(
            proPercent / 100f,
            fatPercent / 100f,
            carbonPercent / 100f
        )

        // 更新百分比文字
        requireView().findViewById<TextView>(R.id.tv_nutrition_protein_percent).text = "$proPercent%"
        requireView().findViewById<TextView>(R.id.tv_nutrition_fat_percent).text = "$fatPercent%"
        requireView().findViewById<TextView>(R.id.tv_nutrition_carbon_percent).text = "$carbonPercent%"
    }

    /**
     * 从单个食物详情中查找参考单位
     * @param food 食物详情
     * @return 参考单位详情，未找到时为null
     */
    private fun findReferUnit(food: SingleFoodDetail): FoodUnitDetail? {
        // Requires food.referUnit to be non-null, because the !! below throws otherwise.
        var unitDetail: FoodUnitDetail? = null
        // For a 拳 unit, a synthetic unit is built with count 1 and the food's unitCategory;
        // buildFood sends any unit text starting with 拳 to its estimation branch.
        if (food.referUnit!!.startsWith("拳")) {
            // 特殊处理：拳单位
            unitDetail = FoodUnitDetail().apply {
                count = 1f
                foodType = 1
                unitText = "拳"
                type = 1
                unitCategory = food.unitCategory
            }
        } else {
            // 从常用单位列表中查找第一个匹配项
            unitDetail = food.recentUnit?.firstOrNull { it.unitText == food.referUnit }
        }
        // Null when no recentUnit has the same text; the recommendation observer then leaves that
        // food out.
        return unitDetail
    }

    /**
     * 构建食物卡片数据
     * 根据单位计算食量、热量、营养素等
     * @param eatCount 食用数量
     * @param food 食物详情
     * @param referUnit 参考单位
     * @param estimateUnit 估算单位
     */
    private fun buildFood(
        eatCount: Float,
        food: FoodDetail,
        referUnit: FoodUnitDetail?,
        estimateUnit: AppOnlineConfigResponse.EstimateUnit?
    ): SignCard.UserSignCardFood {
        // Weight is worked out by one of three routes: a 拳 reference unit, a real reference unit,
        // or an explicit estimateUnit. If neither unit is given, the weight stays null.
        val foodCard = SignCard.UserSignCardFood()
        var eatWeight: Float? = null  // 实际食用重量（克）
        var coefficient: Float?

        if (referUnit != null) {
            // 使用参考单位计算
            if (referUnit.unitText!!.startsWith("拳")) {
                // 特殊处理：拳单位（按用户信息估算重量）
                val isMale = UserManager.getInstance().getCurrentUser()
                // The first configured estimate unit with the same unitCategory supplies the rate;
                // 0.75 is used when there is none.
                val estimateUnitAd = estimateUnits?.firstOrNull { it.unitCategory == referUnit.unitCategory }
                // Weight is eatCount times the rounded ideal weight from CalorieCalculator,
                // computed from sex (default 2), the BMI of calculationUtil.weight and the height
                // (default 170), and the rate.
                eatWeight = eatCount *
                        CalorieCalculator.getIdealWeightRounded(
                            isMale?.sex ?: 2, HealthCalculator.calcBmi(
                                calculationUtil.weight,
                                isMale?.height?.toFloat() ?: 170f
                            ), estimateUnitAd?.rate
                                ?: 0.75f)
                foodCard.unitCategory = referUnit.unitCategory
                foodCard.unitType = SignCard.UserSignCardFood.ESTIMATE
            } else {
                // 实际单位：按单位重量换算
                coefficient = (eatCount / (referUnit.count ?: 1f))
                // If the unit has no readable weight, eatWeight stays null and all nutrients
                // become null.
                eatWeight = referUnit.readEatWeight()?.let { coefficient!! * it }
                foodCard.unitType = SignCard.UserSignCardFood.ACTUARY
            }
            foodCard.unit = referUnit.unitText
        } else if (estimateUnit != null) {
            // 使用估算单位计算（拳）
            val isMale = UserManager.getInstance().getCurrentUser()
            // Unlike the 拳 reference-unit branch, the rate here comes straight from estimateUnit,
            // with no configuration lookup and no default.
            coefficient = CalorieCalculator.getIdealWeightRounded(
                isMale?.sex ?: 2, HealthCalculator.calcBmi(
                    calculationUtil.weight,
                    isMale?.height?.toFloat()
                        ?: 170f
                ), estimateUnit.rate.toFloat())
            eatWeight = eatCount * coefficient
            foodCard.unitCategory = estimateUnit.unitCategory
            foodCard.unit = "拳"
            foodCard.unitType = SignCard.UserSignCardFood.ESTIMATE
        }

        // 基础数据
        foodCard.count = eatCount
        // Null means no weight could be derived, so the nutrients are cleared rather than guessed;
        // updateNutritionSummary then counts them as 0.
        if (eatWeight == null) {
            // 无法计算重量时，营养素设为null
            foodCard.carbohydrate = null
            foodCard.protein = null
            foodCard.fat = null
            foodCard.calory = null
        } else {
            // 根据食用重量计算营养素（每100g含量 × 食用重量/100）
            foodCard.carbohydrate = food.carbohydrate?.let { NumberUtil.roundFloat(it.toFloat() * eatWeight / 100, 1) }
            foodCard.protein = food.protein?.let { NumberUtil.roundFloat(it.toFloat() * eatWeight / 100, 1) }
            foodCard.fat = food.fat?.let { NumberUtil.roundFloat(it.toFloat() * eatWeight / 100, 1) }
            // Calories are rounded to an Int; 116 per 100 g at 150 g gives 116 × 1.5 = 174.
            foodCard.setCalory(food.calory?.let { (it * (eatWeight / 100)).roundToInt() })
        }
        // 标识信息
        food.foodId?.let { foodCard.foodId = it }
        foodCard.foodName = food.name
        foodCard.weight = eatWeight ?: 0f
        // A missing foodType defaults to 1.
        foodCard.foodType = food.foodType ?: 1
        return foodCard
    }

    /**
     * 获取打卡食物ViewModel
     */
    @JvmName("signFoodViewModelOf")
    private fun getSignFoodViewModel(): SignFoodViewModel {
        return signFoodViewModel
    }

    /**
     * 刷新数据：按日期和卡别加载食谱
     */
    private fun refreshData() {
        // The result arrives through the viewModel.cookBooks observer in observeViewModels.
        viewModel.getLocalCookBookByDateAndType(UserManager.getInstance().getUserId(), cardType!!, eventDay)
    }

    /**
     * 初始化RecyclerView（食谱列表）
     */
    private fun initRecyclerView() {
        adapter = object :
            BaseQuickAdapter<SignCard.UserSignCardFood, BaseViewHolder>(R.layout.item_sign_recipes) {
            override fun convert(helper: BaseViewHolder, item: SignCard.UserSignCardFood) {
                // The quantity view is shown only for rows that have a unit, and its text is set
                // only in that case.
                helper.setText(R.id.tv_diet_name, item.foodName)
                    .setGone(R.id.tv_diet_num, item.unit != null)
                if (item.unit != null) {
                    // The count is formatted through NumberFormatter from its string form, and the
                    // unit text is appended directly.
                    helper.setText(
                        R.id.tv_diet_num,
                        "${NumberFormatter.format(item.count.toString())}${item.unit}"
                    )
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_view)
            .layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts empty; the observers fill it with setNewData.
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    /**
     * 初始化按钮和点击事件
     */
    private fun initButtons() {
        requireView().findViewById<TextView>(R.id.tv_recipes_custom).setOnClickListener(this) // 自定义方案
        requireView().findViewById<AppCompatTextView>(R.id.tv_recipes_add).setOnClickListener(this) // 一键添加
        // All three buttons go through onClick; the add and added buttons share one branch there.
        requireView().findViewById<TextView>(R.id.tv_recipes_added).setOnClickListener(this) // 已全部添加

        // 设置主题色
        val mainColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_THIRD_TAB")
        // The theme colour is read once at setup, so a later skin change does not recolour this
        // button.
        requireView().findViewById<AppCompatTextView>(R.id.tv_recipes_add).setTextColor(mainColor)
        // 设置按钮图标颜色
        requireView().findViewById<AppCompatTextView>(R.id.tv_recipes_add).compoundDrawablesRelative.forEach {
            // compoundDrawablesRelative has entries for all four sides and any of them may be
            // null; SRC_IN tints each present icon with the text colour.
            if (it != null) {
                it.colorFilter = PorterDuffColorFilter(mainColor,
                    android.graphics.PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * 观察ViewModel数据变化
     */
    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {
        // 食谱数据
        viewModel.cookBooks.observe(viewLifecycleOwner) { cookBooks ->
            if (!cookBooks.isNullOrEmpty()) {
                // 有食谱数据时，展示食谱列表
                val singleRecipes = cookBooks[0]
                // Only the first cook book of the result is shown.
                requireView().findViewById<TextView>(R.id.tv_recipes_name).text = CardTypeUtils.getCardTypeName(cardType) + "计划"
                val foods = singleRecipes.foods
                if (foods.isNullOrEmpty()) {
                    // 食谱为空，显示空状态UI
                    ViewUtils.gone(requireView().findViewById(R.id.ll_data))
                    ViewUtils.visible(requireView().findViewById(R.id.ll_empty))
                    requireView().findViewById<PercentDietRelativeLayout>(R.id.percent_view).setPercents(0f, 0f, 0f)
                    requireView().findViewById<TextView>(R.id.tv_nutrition_calorie).text = "0"
                    requireView().findViewById<TextView>(R.id.tv_nutrition_protein).text = "0克"
                    requireView().findViewById<TextView>(R.id.tv_nutrition_fat).text = "0克"
                    requireView().findViewById<TextView>(R.id.tv_nutrition_carbon).text = "0克"
                    requireView().findViewById<TextView>(R.id.tv_nutrition_protein_percent).text = "0%"
                    requireView().findViewById<TextView>(R.id.tv_nutrition_fat_percent).text = "0%"
                    requireView().findViewById<TextView>(R.id.tv_nutrition_carbon_percent).text = "0%"
                } else {
                    // 更新列表
                    ViewUtils.visible(requireView().findViewById(R.id.ll_data))
                    ViewUtils.gone(requireView().findViewById(R.id.ll_empty))
                    // Summary and button state are recalculated from the adapter's data after it
                    // is replaced.
                    adapter?.setNewData(singleRecipes.foodsList)
                    // 更新营养汇总
                    adapter?.data?.let { data -> updateNutritionSummary(data) }
                    refreshAddButton()
                }
            } else {
                // 无食谱数据，显示推荐
                requireView().findViewById<TextView>(R.id.tv_recipes_name).text = CardTypeUtils.getCardTypeName(cardType) + "推荐"
                // Recommendations for the same day are delivered to the getCookBookData observer
                // below.
                getSignFoodViewModel().loadRecommendCookBook(eventDay) // 加载推荐食谱
            }
        }

        // 饮食计划数据
        getSignFoodViewModel().getDietPlanLive().observe(viewLifecycleOwner) {
            // The plan is applied before the targets are loaded, because loadCalorieTargets reads
            // from calculationUtil.
            calculationUtil.applyDietPlan(it) // 应用饮食计划
            loadCalorieTargets() // 加载热量目标
        }

        // 推荐食谱数据
        getSignFoodViewModel().getCookBookData().observe(viewLifecycleOwner) { data ->
            cookBooks = data?.cookBooks
            // 转换推荐数据格式（含单位处理）
            val foodsList = mutableListOf<SignCard.UserSignCardFood>()
            // Each cook card contributes its mainFood, which must be present because of the !!. A
            // missing count is treated as 1, and foods without a matching reference unit are
            // skipped.
            data?.cookBooks?.forEach { cookCard ->
                val food = cookCard.mainFood?.food!!
                findReferUnit(food)?.let {
                    val weight = cookCard.mainFood?.count ?: 1f
                    // estimateUnit is null here, so buildFood takes one of its reference-unit
                    // routes.
                    foodsList.add(buildFood(weight, food.transformBean(), it, null))
                }
            }
            // 更新列表
            adapter?.setNewData(foodsList)
            // 更新营养汇总
            adapter?.data?.let { data -> updateNutritionSummary(data) }
            // Applies the current addedFoodIds to the newly shown recommendation rows.
            refreshAddButton()
        }
    }

    /**
     * 刷新添加按钮状态
     * 根据已添加食物ID更新按钮可见性
     */
    private fun refreshAddButton() {
        // selectedFoods is rebuilt from the adapter rows each time, so it never keeps stale rows.
        selectedFoods.clear()
        // 收集未添加的食物
        adapter?.data?.forEach {
            // Membership is checked on the nullable foodId.
            if (addedFoodIds.contains(it.foodId).not()) {
                selectedFoods.add(it)
            }
        }
        // 更新状态
        addState = if (selectedFoods.size == 0) {
            // Example: with 5 rows of which 2 are added, 3 stay selected and addState is 0; with 0
            // rows selected it is 1, and with all 5 selected it is -1.
            1 // 全部已添加
        } else if (selectedFoods.size == adapter?.data?.size) {
            -1 // 全部是新的
        } else {
            0 // 部分已添加
        }

        // 根据状态更新按钮显示
        if (addState == 1) {
            // Only state 1 swaps in the "all added" button; states -1 and 0 both keep the add
            // button.
            ViewUtils.gone(requireView().findViewById(R.id.tv_recipes_add))
            ViewUtils.visible(requireView().findViewById(R.id.tv_recipes_added))
        } else {
            ViewUtils.visible(requireView().findViewById(R.id.tv_recipes_add))
            ViewUtils.gone(requireView().findViewById(R.id.tv_recipes_added))
        }
        // 无食物时隐藏所有按钮
        if (adapter?.data.isNullOrEmpty()) {
            // With no rows at all, both buttons are hidden, overriding the state above.
            ViewUtils.gone(requireView().findViewById(R.id.tv_recipes_add))
            ViewUtils.gone(requireView().findViewById(R.id.tv_recipes_added))
        }
    }

    /**
     * 事件总线：卡别变更通知
     * 当用户切换卡别时，重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardTypeChanged(changeCardTypeEvent: AppEvents.RecipePlanEvents.ChangeCardTypeEvent) {
        // Events can arrive after the fragment is detached, so handling stops there.
        if (isDetached) {
            return
        }
        cardType = changeCardTypeEvent.cardType
        // Reloads now if visible; otherwise clearing refreshed makes onResume or
        // setUserVisibleHint reload later.
        if (userVisibleHint) {
            refreshData()
        } else {
            refreshed = false
        }
    }

    /**
     * 事件总线：食谱变更
     * 变更日期与当前日期一致时刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDayFoodUpdated(event: AppEvents.CookBookEvents.CookBookChangedEvent) {
        if (isDetached) {
            return
        }
        // Only changes for the day this page shows cause a reload.
        if (eventDay == event.day) {
            refreshData()
        }
    }

    /**
     * 事件总线（粘性）：已添加食物ID列表
     * 用于判断哪些食物已添加到打卡
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onExcludedFoodsSticky(event: AppEvents.CookBookEvents.FoodIdsEvent) {
        if (isDetached) {
            return
        }
        addedFoodIds.clear()
        // Only the keys of the foodIds map are used.
        addedFoodIds.addAll(event.foodIds.keys)
        // A non-null value means the cook book observer has already produced a result; before that
        // there are no rows to compare against.
        if (viewModel.cookBooks.value != null) {
            refreshAddButton()
        }
    }

    /**
     * 事件总线：饮食状态变更，状态为2或3时重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDietStatusChanged(dietStatusEvent: AppEvents.DietStatusEvent) {
        val status = dietStatusEvent.status
        // Only statuses 2 and 3 trigger a reload, with the same visible-or-defer handling as
        // onCardTypeChanged.
        if (status == 2 || status == 3) {
            if (userVisibleHint) {
                refreshData()
            } else {
                refreshed = false
            }
        }
    }

    /**
     * 设置滚动同步监听
     */
    fun setSyncListener(syncListener: ResultCallback<CustomNestedScrollView>) {
        // Must be set before the post in onInit runs, or the scroll view is never delivered.
        this.syncListener = syncListener
    }

    /**
     * 设置食物添加回调
     */
    fun setFoodsCallback(foodsCallback: ((ArrayList<SignCard.UserSignCardFood>) -> Unit)?) {
        this.foodsCallback = foodsCallback
    }

    /**
     * 获取食物添加回调
     */
    fun getFoodsCallback(): ((ArrayList<SignCard.UserSignCardFood>) -> Unit)? {
        return foodsCallback
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_recipes_custom -> {
                // 跳转自定义方案页
                SignRecipesPlanActivity.into(requireContext(), eventTime?.toLong())
            }
            R.id.tv_recipes_add, R.id.tv_recipes_added -> {
                // 一键添加或已添加点击（如果全部已添加则提示）
                if (addState == 1) {
                    // When everything is already added, either button only shows a toast.
                    ToastHelper.showToast(getString(R.string.sign_recipes_explain_plan_13), context)
                } else {
                    // The callback is only invoked when there are foods left to add, but the
                    // tracking event below is sent either way.
                    if (selectedFoods.size > 0) {
                        foodsCallback?.invoke(selectedFoods)
                    }
                    // 数据上报
                    CommunityReporter.trackEvent("add_item", hashMapOf<String, String>().apply {
                        // Fixed codes for source page, punch type and area, sent unchanged.
                        put("srcPage", "3") // 页面来源
                        put("punchType", "4") // 打卡类型
                        put("srcArea", "4") // 区域来源
                    })
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration in onInit.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 页面恢复时检查是否需要刷新数据
     */
    override fun onResume() {
        super.onResume()
        // onResume and setUserVisibleHint each check the other's flag, so whichever comes second
        // triggers the single load.
        resumed = true
        if (visibleToUser && !refreshed) {
            refreshed = true
            refreshData()
        }
    }

    /**
     * 设置用户可见性，可见时自动加载数据
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        visibleToUser = visible
        // Loads only once the fragment is resumed, so the view and observers already exist.
        if (resumed && visible && !refreshed) {
            refreshed = true
            refreshData()
        }
    }
}
