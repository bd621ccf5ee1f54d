/*
 * Shows the recommended foods for one meal as a column of tabs: one recipe list per food card,
 * plus a last tab for searching custom foods. A refresh first asks the view model for the day's
 * diet plan. That plan is applied to calculationUtil and used to load a template, and the loaded
 * template triggers the cookbook request. The returned cards get computed portion counts and are
 * bound into child fragments that share one container and are swapped with hide and show. EventBus
 * events reload the data, or mark a reload as pending while the fragment is not visible, and
 * food-id events recolour the tab titles.
 */
package com.calmedor.weightrecord.ui.sign.fragment

import com.calmedor.weightrecord.login.UserAccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.common.event.AppEventMessages
import com.calmedor.weightrecord.common.AppEvents.DietStatusEvent
import com.calmedor.weightrecord.common.AppEvents.CookBookEvents as FoodEventMessages
import com.calmedor.weightrecord.db.AppPreferences as OnlineConfigCache
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.jni.CookBookBean
import com.calmedor.weightrecord.jni.CookBookCard
import com.calmedor.weightrecord.jni.CookFoodDetail
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.fragment.RecipesFoodListFragment
import com.calmedor.weightrecord.ui.fragment.SearchFoodResultFragment
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.sign.component.AppCalculationUtil
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.view.VerticalCommonNavigator
import com.calmedor.weightrecord.ui.view.VerticalLineIndicator
import com.calmedor.weightrecord.ui.view.VerticalPagerTitleViewNew as VerticalPagerTitleView
import com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
import com.calmedor.weightrecord.util.CalorieCalculator as AgeUtil
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.CardTypeUtils as DisplayTextUtil
import com.calmedor.weightrecord.util.ResourceUtils as ResUtil
import com.fenvatia.library.util.DataUtil
import com.fenvatia.library.util.ResultCallback as SyncListener
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import kotlin.math.roundToInt

class SignCateringFragment : KBaseFragment<SignFoodViewModel, ViewDataBinding>(){

    companion object {
        /**
         * The event time is expected in epoch seconds, because every reader multiplies it by 1000
         * before building a Date. Both values are read back in onInit.
         */
        fun newInstance(eventTime: Int,cardType:Int): SignCateringFragment {
            val args = Bundle().apply {
                putInt("eventTime", eventTime)
                putInt("cardType", cardType)
            }
            val fragment = SignCateringFragment().apply {
                arguments = args
            }
            return fragment
        }
    }

    /**
     * Holds epoch seconds truncated to Int. Three places convert it to a date number with `*
     * 1000L`, and each of them dereferences it with `!!`.
     */
    private var eventTime: Int? = null  //事件时间

    /**
     * loadCookBooks dereferences this with `!!`, so it has to be set by onInit or by a
     * CardTypeChangeEvent before the first load.
     */
    private var cardType: Int? = null  //当前添加卡片类型


    private var onFoodSelected: ((CookFoodDetail) -> Unit)? = null
    private var onTabChangedListener: (() -> Unit)? = null
    /**
     * When false, a reload is still owed. setUserVisibleHint sets it to true just before it
     * refreshes, and events that arrive while the fragment is hidden set it back to false.
     */
    private var hasRefreshed = false

    /**
     * Index into fragments of the child that is currently shown. The last index is always the
     * custom-food tab.
     */
    private var selectedIndex = 0

    private lateinit var fragmentContainerHelper: FragmentContainerHelper

    /**
     * Both listeners receive the scroll views only once, in the post queued by onInit. A listener
     * set later than that gets nothing.
     */
    private var nsViewSyncListener: SyncListener<CustomNestedScrollView?>? = null
    private var cnsViewSyncListener: SyncListener<CustomNestedScrollView?>? = null

    /**
     * Holds one RecipesFoodListFragment per card, in card order, followed by the custom-food
     * fragment. Its size is therefore the card count plus one, which matches the indicator's
     * getCount.
     */
    private val fragments = ArrayList<Fragment>()

    private val calculationUtil = AppCalculationUtil()


    /**
     * Only the keys are read: a tab is highlighted when any of its foods has an id in this map.
     */
    private val foodIds = LinkedHashMap<Int, String>()

    /**
     * Holds the cards from the last bind. Its indices line up with fragments and with cardHasFood.
     */
    private val cookBooks = ArrayList<CookBookCard>()

    private lateinit var customFoodFragment: SearchFoodResultFragment

    /**
     * Rates looked up by unitCategory for foods measured in 拳. If this is null or has no matching
     * rate, those foods get no calorie-based amount.
     */
    private var estimateUnits: List<AppOnlineConfigResponse.EstimateUnit>? = null


    private val dietPlanViewModel: DietPlanViewModel by lazy {
        DietPlanViewModel()
    }

    /**
     * Maps each tab index to whether its card holds a food from foodIds. getTitleView reads it to
     * choose the title colour.
     */
    private val cardHasFood = HashMap<Int, Boolean?>()
    override fun layoutId(): Int = R.layout.fragment_sign_catering

    override fun isLightStatusBar() = Triple(true, false, R.color.white)


    /**
     * Only loads cookbooks when visible; otherwise leaves the work to setUserVisibleHint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCardTypeChanged(changeCardTypeEvent: AppEventMessages.CardTypeChangeEvent) {
        if(isDetached){
            return
        }
        cardType = changeCardTypeEvent.cardType

        // While the fragment is visible, this reloads only the cookbooks with the plan already
        // held. The deferred path goes through refreshData instead, which runs the whole plan,
        // template and cookbook chain.
        if (userVisibleHint) {
            loadCookBooks()
        } else {
            hasRefreshed = false
        }

    }


    /**
     * Because this subscription is sticky, registering in onInit hands over the last posted event
     * right away, possibly before any cards exist. The check below keeps it away from the
     * indicator until bindCookBooks, which then runs refreshIndicatorChecks itself.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFoodIdsEvent(event: FoodEventMessages.FoodIdsEvent) {
        if(isDetached){
            return
        }
        foodIds.clear()
        foodIds.putAll(event.foodIds)
        if (cookBooks.isNotEmpty()) {
            refreshIndicatorChecks()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWarmTipEvent(event: AppEventMessages.WarmTipEvent) {
        if(isDetached){
            return
        }
        showWarmTipDialog()
    }


    /**
     * bindCookBooks copies the current value into each list fragment. A listener set after binding
     * only reaches the fragments created by the next bind.
     */
    fun setOnFoodSelected(l: ((CookFoodDetail) -> Unit)?) {
        this.onFoodSelected = l
    }

    fun getOnFoodSelected(): ((CookFoodDetail) -> Unit)? {
        return onFoodSelected
    }

    /**
     * Fired only by clicks that change the card tab. bindCookBooks resetting the selection to 0
     * and selectCustomTab do not fire it.
     */
    fun setOnTabChangedListener(l: (() -> Unit)?) {
        this.onTabChangedListener = l
    }

    fun getOnTabChangedListener(): (() -> Unit)? {
        return onTabChangedListener
    }

    fun isFirstTabSelected(): Boolean {
        return selectedIndex == 0
    }



    override fun onInit(savedInstanceState: Bundle?) {
        // EventBus throws when the same subscriber registers twice. The matching unregister
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // If the argument is missing, the current time is used, converted to seconds.
        eventTime = requireArguments().getInt("eventTime", (Date().time / 1000).toInt())
        cardType = requireArguments().getInt("cardType")

        setupCustomTabClick()
        observeViewModels()


        val appConfig = OnlineConfigCache.getOnlineConfig()
        if (appConfig != null) {
            estimateUnits = appConfig.estimateUnits
        }

        // post defers the lookup until the view has been laid out. The nullable lookups inside it
        // yield null if the view is gone by then.
        requireView().findViewById<CustomNestedScrollView>(R.id.ns_view).post(Runnable {
            nsViewSyncListener?.done(view?.findViewById(R.id.ns_view) as CustomNestedScrollView?)
            cnsViewSyncListener?.done(view?.findViewById(R.id.cns_view) as CustomNestedScrollView?)
        })

        // This is lateinit. bindCookBooks, tab clicks and selectCustomTab all call it, so it must
        // be assigned before any of them runs.
        fragmentContainerHelper = FragmentContainerHelper(requireView().findViewById<MagicIndicator>(R.id.magic_indicator))


    }

    fun setCnsViewSyncListener(listener: SyncListener<CustomNestedScrollView?>) {
        cnsViewSyncListener = listener
    }

    fun setNsViewSyncListener(listener: SyncListener<CustomNestedScrollView?>) {
        nsViewSyncListener = listener
    }

    private fun setupCustomTabClick() {
        requireView().findViewById<TextView>(R.id.tv_custom).setOnClickListener {
            selectCustomTab()
        }
    }

    /**
     * The chain runs in this order: diet plan LiveData, then template load, then template
     * LiveData, then loadCookBooks, then cookbook LiveData, then binding. Every observer is tied
     * to viewLifecycleOwner.
     */
    private fun observeViewModels() {


        dietPlanViewModel.getTemplateLiveData().observe(viewLifecycleOwner) {
            loadCookBooks()
        }



        viewModel.getDietPlanLive().observe(viewLifecycleOwner) {

            // If the day has no plan, the default plan from DietPlanHelper is applied, and the
            // template request uses the "junheng" id with the fixed plan name.
            calculationUtil.applyDietPlan(it ?: DietPlanHelper.getInstance().getDefaultPlan())
            dietPlanViewModel.loadTemplate(
                UserAccountManager.getInstance().getUserId(),
                it?.strategyUUID ?: "junheng",
                it?.planName ?: "均衡饮食"
            )

        }


        viewModel.getCookBookLiveData().observe(viewLifecycleOwner) {


            // The loader is hidden even when the result is empty. A null result or a null card
            // list leaves the existing tabs as they are.
            ViewUtils.hide(requireView().findViewById(R.id.pb_loading))

            val cookBooks: List<CookBookCard>? = it?.cookBooks

            if (it != null && cookBooks != null) {

                // Counts are written onto the cards before bindCookBooks hands the cards to the
                // child fragments.
                updateFoodCounts(cookBooks)

                bindCookBooks(it)

            }


        }
    }

    private fun loadCookBooks() {
        // Targets are computed for the current card type. Any missing nutrient target is sent as
        // 0.
        val targetDiff = calculationUtil.calculateTargetCalorie(cardType!!)


        viewModel.loadCookBooks(
            UserAccountManager.getInstance().getUserId(),
            calculationUtil.dietPlan,
            DateUtil.getDateNum(Date(eventTime!!.toLong() * 1000L)),
            cardType!!,
            targetDiff.tarProtein ?: 0,
            targetDiff.tarFat ?: 0,
            targetDiff.tarCarbohydrate ?: 0, targetDiff.tarCalorie ?: 0, calculationUtil.sex, calculationUtil.birthYear, DateUtil.getDateNum(Date(eventTime!!.toLong() * 1000L)), 1
        )




    }

    /**
     * For each card, its main food and sub foods are checked against foodIds, and a food without
     * an id is looked up under key 0. For example, if foodIds contains 12 and a card's sub food
     * has id 12, that tab title takes the theme colour. Entries left over from an earlier, longer
     * card list stay in cardHasFood, but getTitleView reads only indices below the current card
     * count.
     */
    private fun refreshIndicatorChecks() {
        cookBooks.forEachIndexed { index, card ->
            val foods = ArrayList<CookFoodDetail?>()
            card.mainFood?.let { foods.add(it) }
            card.subFoods?.let { foods.addAll(it) }
            cardHasFood[index] = foods.firstOrNull { s -> foodIds.containsKey(s?.food?.foodId ?: 0) } != null
        }
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator).navigator.notifyDataSetChanged()
    }

    /**
     * Only fragments that are currently added are removed. commitAllowingStateLoss avoids an
     * exception when the state has already been saved.
     */
    private fun removeChildFragments() {
        if (fragments.isEmpty()) return
        val ft = childFragmentManager.beginTransaction()
        fragments.forEach {
            if (it.isAdded) {
                ft.remove(it)
            }
        }
        ft.commitAllowingStateLoss()
    }

    /**
     * Runs these steps in order: removes the old children, clears both lists, builds one list
     * fragment per card plus the custom fragment, selects index 0, shows it, rebuilds the
     * indicator and recolours the titles.
     */
    private fun bindCookBooks(recipes: CookBookBean) {
        removeChildFragments()
        fragments.clear()
        cookBooks.clear()

        // This local variable shadows the field. `this.cookBooks` is the field being refilled.
        val cookBooks = recipes.cookBooks
        cookBooks?.let { state ->
            this.cookBooks.addAll(state)
            for (i in cookBooks.indices) {

                val args = Bundle().apply {
                    putString("strategyType", calculationUtil.dietPlan?.strategyType)
                    putInt("cardType", cardType ?: 0)
                    putSerializable("data", cookBooks[i])
                    putInt("index", i)
                }

                val fragment = RecipesFoodListFragment.newInstance(args)
                // The listener is stored as a snapshot of its value at bind time.
                fragment.foodSelectedListener = onFoodSelected
                fragments.add(fragment)
            }



            // The custom-food fragment is always appended last. It is reached through tv_custom,
            // not through a visible tab title.
            val customFood = Bundle()
            customFood.putString("strategyType", calculationUtil.dietPlan?.strategyType)
            customFood.putInt("cardType", cardType ?: 0)
            customFood.putBoolean("custom", true)
            customFoodFragment = SearchFoodResultFragment.newInstance(customFood)
            fragments.add(customFoodFragment)



            // The selection resets to the first card without invoking onTabChangedListener.
            selectedIndex = 0
            fragmentContainerHelper.handlePageSelected(0, false)
            showFragmentAt(0)
            setupIndicator(cookBooks)
            // This runs after setupIndicator so that its notifyDataSetChanged reaches the new
            // navigator.
            refreshIndicatorChecks()


        }

    }

    /**
     * Builds a new navigator on each bind. The extra last entry keeps indicator indices aligned
     * with fragments.
     */
    private fun setupIndicator(
        state: List<CookBookCard>
    ) {

        // The theme colour is used both for titles of cards holding a selected food and as the
        // clip colour.
        val mainColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_THIRD_TAB")

        val navigator = VerticalCommonNavigator(requireContext())

        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return state.size + 1
            }

            @SuppressLint("ResourceAsColor")
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = VerticalPagerTitleView(context)
                // 最后一项是自定义食物页，不显示标题
                if (index == state.size) {
                    view.visibility = View.GONE
                } else {
                    // A missing entry counts as having no food, so the title is drawn in the grey
                    // text colour.
                    val hasFood = cardHasFood[index] ?: false
                    view.setText(state[index].categoryDisplay)
                    view.textSize = UIUtil.dip2px(MainApplication.mContext, 12.0).toFloat()
                    view.setTextColor(
                        if (hasFood) mainColor else Color.parseColor(
                            "#333333"
                        )
                    )
                    view.setBgColor(Color.parseColor("#ffffff"))
                    view.setClipColor(mainColor)
                    // A click on the tab that is already selected does nothing. Otherwise the
                    // click moves the indicator, swaps the child and notifies the listener.
                    view.setOnClickListener { _ ->
                        if (selectedIndex != index) {
                            selectedIndex = index
                            fragmentContainerHelper.handlePageSelected(index, false)
                            showFragmentAt(index)
                            onTabChangedListener?.invoke()
                        }
                    }
                }
                return view
            }

            @SuppressLint("WrongConstant")
            override fun getIndicator(context: Context): IPagerIndicator {
                // The indicator colour is transparent, so no line is drawn, and the offset is 10.
                val indicator: VerticalLineIndicator = VerticalLineIndicator(context)
                indicator.mode = 1
                indicator.setColors(Color.TRANSPARENT)
                indicator.setXOffset(10f)
                return indicator
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator).navigator = navigator


    }

    /**
     * The child is chosen by position. With 3 cards, fragments has 4 entries and index 3 is the
     * custom tab, which also turns tv_custom white instead of grey. index must be below
     * fragments.size.
     */
    private fun showFragmentAt(index: Int) {
        if (fragments.isEmpty()) return

        if (index == fragments.size - 1) {
            requireView().findViewById<TextView>(R.id.tv_custom).setBackgroundColor(Color.WHITE)
        } else {
            requireView().findViewById<TextView>(R.id.tv_custom).setBackgroundColor(ResUtil.getColor(R.color.color_F5F5F5))
        }

        val ft = childFragmentManager.beginTransaction()
        for (i in fragments.indices) {
            // Every other child that is added gets hidden, so only the target stays visible.
            if (i == index) continue
            val fragment = fragments[i]
            if (fragment.isAdded) {
                ft.hide(fragment)
            }
        }
        val fragment = fragments[index]
        // A child is added with its index as the tag the first time it is shown, and is only shown
        // on later visits. After a rebind, the new fragments are not added yet, so they are added
        // again.
        if (!fragment.isAdded || childFragmentManager.findFragmentByTag(index.toString()) == null) {
            ft.add(R.id.fragment_container, fragment, index.toString())
            ft.addToBackStack(null)
        } else {
            ft.show(fragment)
        }

        ft.commitAllowingStateLoss()
    }

    /**
     * Jumps to the last fragment, the custom-food search, without firing onTabChangedListener.
     */
    fun selectCustomTab() {
        if (selectedIndex != fragments.size - 1) {
            selectedIndex = fragments.size - 1
            fragmentContainerHelper.handlePageSelected(selectedIndex, false)
            showFragmentAt(selectedIndex)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDietStatusChanged(dietStatusEvent: DietStatusEvent) {
        if(isDetached){
            return
        }
        // Only status values 2 and 3 trigger a reload; every other value is ignored.
        when (dietStatusEvent.getStatus()) {
            2,
            3 ->
                if (userVisibleHint) {
                    refreshData()
                } else {
                    hasRefreshed = false
                }
        }
    }

    /**
     * Pairs with the guarded register in onInit.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This runs on the first time the fragment becomes visible, and again after an event was
        // deferred. The flag is set first, so if refreshData returns early because there is no
        // view, the load is not retried from here.
        if (isVisibleToUser && !hasRefreshed) {
            hasRefreshed = true
            refreshData()
        }
    }


    /**
     * Shows the loader and requests the plan for eventTime's date. The result arrives through the
     * getDietPlanLive observer, not through a return value.
     */
    private fun refreshData() {

        if (isDetached || view == null) {
            return
        }
        ViewUtils.show(requireView().findViewById(R.id.pb_loading))

        viewModel.getTodayDietPlan(DateUtil.getDateNum(Date(eventTime!!.toLong() * 1000L)))
    }


    /**
     * The calorie budget for each card comes from its referFood, and the main food and each sub
     * food with a food entry are scaled to that budget. A card without referFood is skipped
     * entirely. A card without sub foods still has its main food updated, and mainFood must be
     * non-null once referFood is present.
     */
    private fun updateFoodCounts(list: List<CookBookCard>) {
        for (item in list) {
            val mainCookFood = item.referFood ?: continue
            // May be null. In that case updateFoodCount returns the food unchanged.
            val calorie = calcCalorie(mainCookFood)
            updateFoodCount(calorie, item.mainFood!!)
            val subFoods = item.subFoods ?: continue
            if (subFoods.isEmpty()) {
                continue
            }
            for (subFood in subFoods) {
                if (subFood.food == null) continue
                updateFoodCount(calorie, subFood)
            }

        }
    }

    /**
     * Turns a calorie budget into a count, with calory taken per 100 units of count. For grams
     * with calory 100, budget 200 and unitWeight "50": 20000/100 gives 200, 200/50 gives 4 units,
     * and the count is 4×50 = 200. The other branches fall through to the shared rounding at the
     * end.
     */
    private fun updateFoodCount(totalCalorie: Int? = 0, subCookFood: CookFoodDetail): CookFoodDetail {
        val cookFood = subCookFood.food!!
        val calory = cookFood.calory
        val referUnit = cookFood.referUnit
        val unitWeight = cookFood.unitWeight
        if (totalCalorie == null || referUnit == null) {
            return subCookFood
        }
        var weight = 0f
        var quantity = 0f
        //如果是克或毫升，首要展示重量
        if (referUnit == "克" || referUnit == "毫升") {
            // A missing unitWeight means steps of 1. A non-numeric value throws
            // NumberFormatException.
            val gramPerUnit = (unitWeight ?: "1").toFloat()

            val amountPerOneUnitCalory = (totalCalorie * 100).toFloat() / (calory ?: 1f)

            // toInt truncates, so a partial unit is dropped: 230/50 = 4.6 becomes 4.
            val hasTotalAmountCount = (amountPerOneUnitCalory / gramPerUnit).toInt()

            val maxAmount = cookFood.maxWeight?.toFloat() ?: Float.MAX_VALUE
            val minAmount = (cookFood.minWeight ?: 0).toFloat()

            // Clamps the unit count between minWeight and maxWeight, both divided by gramPerUnit.
            // If the minimum exceeds the maximum, the maximum wins.
            val usefulAmountCount = minOf(maxAmount / gramPerUnit, maxOf(minAmount / gramPerUnit, hasTotalAmountCount.toFloat()))


            // Returns here, skipping the shared rounding below.
            subCookFood.count = usefulAmountCount * gramPerUnit
            return subCookFood
        } else if (referUnit == "拳") {
            val unitCategory = cookFood.unitCategory
            // If no rate matches the category, weight and quantity stay 0, so the rounding below
            // yields 0 or the minWeight bound.
            val prater = if (unitCategory != null) estimateUnits?.find { it.unitCategory == unitCategory }?.rate else null
            if (prater != null) {
                // The value named age serves as the weight of one unit. Dividing grams by it gives
                // a unit count, and calcFoodWeight multiplies by it in the other direction.
                val age = AgeUtil.getIdealWeightRounded(calculationUtil.sex, HealthCalculator.calcBmi(calculationUtil.weight, calculationUtil.height), prater.toFloat())
                weight = totalCalorie.toFloat() / calory!! * 100 / age
                quantity = weight * 1
            }
        } else {
            // unit must be non-null here. If it equals referUnit, findRecentUnit supplies a 1:1
            // unit.
            val recentUnit = findRecentUnit(referUnit, cookFood.unit!!, cookFood.recentUnit)

            if (recentUnit != null && cookFood.calory != null && cookFood.calory != 0f) {
                // Converts the budget to a 100-based amount, divides by the unit's quantity, then
                // scales by the unit's count. For example, a budget of 150 with calory 150 gives
                // 100, a unit quantity of 50 gives 2, and a unit count of 1 gives a quantity of 2.
                val unitWeight100 = totalCalorie.toFloat() / calory!! * 100
                if (recentUnit.quantity != null) {
                    weight = unitWeight100 / recentUnit.quantity!!
                    quantity = weight * (recentUnit.count ?: 1f)
                }
            }
        }


        // The quantity is rounded with roundFloat to one decimal, then doubled, rounded and
        // halved, which leaves a multiple of 0.5: 2.3 becomes 4.6, then 5, then 2.5.
        if (unitWeight.isNullOrEmpty()) {
            val roundQuantity = com.fenvatia.library.util.NumberUtils.roundFloat(quantity, 1)
            subCookFood.count = (roundQuantity * 2).roundToInt() / 2f
        } else {
            // The lower bound is minWeight × unitWeight and the upper bound is maxWeight ×
            // unitWeight, with the upper bound applied last. The result is then rounded to whole
            // units: a quantity of 3 with unitWeight "2" gives 1.5, which rounds to 2, so the
            // count is 4.
            val minQuantity = cookFood.minWeight?.let { maxOf(quantity, it.toFloat() * unitWeight.toFloat()) } ?: quantity
            val maxQuantity = cookFood.maxWeight?.let { minOf(minQuantity, it.toFloat() * unitWeight.toFloat()) } ?: minQuantity

            val unit = (maxQuantity / unitWeight.toFloat()).roundToInt()

            //设置份量
            subCookFood.count = unit * unitWeight.toFloat()
        }

        return subCookFood
    }


    /**
     * Returns calories rather than a weight. The food's count is turned into a 100-based amount
     * through the 拳 rate or the recent unit, then multiplied by calory/100 and rounded. For
     * example, count 2 with a unit of count 1 and quantity 50 gives 100, which at calory 120
     * returns 120. It returns null when the unit, the rate or calory is missing, and a null count
     * counts as 1.
     */
    private fun calcFoodWeight(mainCookFood: CookFoodDetail): Int? {
        val count = mainCookFood.count ?: 1f
        val mainFood = mainCookFood.food!!
        val referUnit = mainFood.referUnit ?: return null


        val result: Float? = when (referUnit) {
            "拳" -> {
                val unitCategory = mainFood.unitCategory
                val prater = if (unitCategory != null) estimateUnits?.find { it.unitCategory == unitCategory }?.rate else null
                if (prater != null) {
                    val age = AgeUtil.getIdealWeightRounded(calculationUtil.sex, HealthCalculator.calcBmi(calculationUtil.weight, calculationUtil.height), prater.toFloat())

                    count * age
                } else {
                    null
                }
            }
            else -> {
                val recentUnit = findRecentUnit(referUnit, mainFood.unit!!, mainFood.recentUnit)

                if (recentUnit != null && recentUnit.quantity != null) {
                    (count / (recentUnit.count ?: 1f)) * recentUnit.quantity!!
                } else {
                    null
                }
            }
        }
        if (result != null) {
            val calory = mainFood.calory ?: return null
            return  (calory * (result / 100)).roundToInt()
        }
        return null
    }

    /**
     * Computes count/100 × calory, truncated toward zero: a count of 150 at calory 80 gives 120. A
     * null count returns null, while a missing food or calory gives 0.
     */
    private fun calcCalorie(referFood: CookFoodDetail): Int? {
        val count = referFood.count
        if (count == null) {
            return null
        }
        val qty = count / 100
        return (qty * (referFood.food?.calory ?: 0f)).toInt()
    }


    /**
     * If the reference unit equals the food's own unit, this returns a synthetic detail with
     * quantity 1 and count 1. Otherwise it returns the first recent unit whose text matches, or
     * null if none does.
     */
    private fun findRecentUnit(referUnit: String, unit: String, recentUnits: List<FoodUnitDetail>?): FoodUnitDetail? {
        if (referUnit == unit) {
            return FoodUnitDetail().apply {
                quantity = 1
                unitText = referUnit
                count = 1f
            }
        }
        return recentUnits?.find { it.unitText == referUnit }
    }

    private fun showWarmTipDialog() {
        // Does nothing until a cookbook has loaded. The plan and its name are dereferenced with
        // `!!`, so a plan must have been applied by then.
        val cookBook = viewModel.getCookBookLiveData().value ?: return
        val title = "${calculationUtil.dietPlan!!.planName!!.replace("饮食", "")}" + (cardType?.let { "${DisplayTextUtil.getCardTypeName(it)}建议" } ?: "")
        val text = StringBuilder()

        // The body is markup: each suggestion is a bold title followed by its description, with an
        // extra `<br>` placed between suggestions.
        cookBook.suggests?.forEach {
            if (text.isNotEmpty()) {
                text.append("<br>")
            }
            text.append("<b>${it.title}</b>")
                .append("<br>")
            text.append("${it.desc}<br>")
        }

        val dialog = WarmTipDialog()
        dialog.arguments = Bundle().apply {
            putInt("type", 56)
            putString("title", title)
            putString("text", text.toString())
        }
        dialog.show(childFragmentManager, "WarmTipDialog")
        dialog.setOnDismissListener { dismissWarmTipDialog() }
    }

    private fun dismissWarmTipDialog() {

    }
}
