/*
 * Shows a food picker made of a search field, a vertical tab strip of food-library categories and
 * a container whose child fragments are swapped on tab changes. onInit reads the arguments and
 * calls refreshData, which asks the view model for the day's diet plan. The dietPlan observer
 * applies that plan and requests the food library, and the foodLib observer rebuilds every child
 * fragment and tab through setupFoodTabs. The fragments list always holds the search-result
 * fragment first, one list fragment per category next, and a custom-food fragment last.
 * FoodTabAdapter adds a hidden tab at each end so a tab index equals its fragments index, and
 * selectedTabIndex is shared by the search field, the custom tab and the tab clicks.
 */
package com.calmedor.weightrecord.ui.sign.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.common.bean.FoodLibListBean
import com.calmedor.weightrecord.component.ViewUtil as SoftInputUtil
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.ui.fragment.SearchFoodResultFragment
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.fragment.FoodLibListFragment
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.sign.component.AppCalculationUtil
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout
import com.calmedor.weightrecord.ui.view.VerticalCommonNavigator
import com.calmedor.weightrecord.ui.view.VerticalLineIndicator
import com.calmedor.weightrecord.ui.view.VerticalPagerTitleViewNew
import com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.ResourceUtils as ColorUtil2
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil

import com.fenvatia.library.util.ResultCallback

import java.util.Date

import kotlin.Triple

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * sign record fragment
 * 记录页面 食物列表显示fragment
 *
 */
class SignRecordFragment
    : KBaseFragment<DietPlanViewModel, ViewDataBinding>() {
    // Child at index 0; every text change in et_search is forwarded to it, and it is replaced by a
    // new instance on each tab rebuild.
    private var searchResultFragment: SearchFoodResultFragment? = null
    private lateinit var fragmentContainerHelper: FragmentContainerHelper
    // Handed to each category list fragment when it is created, so setting it only affects tabs
    // built by later rebuilds.
    private var onFoodClickListener: ((FoodLibBean) -> Unit)? = null
    private var onEmptyTouchListener: (() -> Unit)? = null
    // True between the keyboard's show and hide callbacks; the scroll listener dismisses the
    // keyboard only while this is set.
    private var isScrolling = false
    // Index into fragments and the tab strip: 0 is the search result fragment and fragments.size -
    // 1 is the custom fragment.
    private var selectedTabIndex = 0

    // Event time in seconds; refreshData multiplies it by 1000 to build the Date for the plan
    // request.
    private var eventTime: Int? = null
    private var cardType: Int? = null
    private var fragments: ArrayList<Fragment> = ArrayList()
    private val calculationUtil = AppCalculationUtil()

    companion object {
        // The two keys written here are the ones onInit reads back from the arguments.
        fun createFragment(evenTime: Int, cardType: Int): SignRecordFragment {
            val fragment = SignRecordFragment()
            val bundle = Bundle()
            bundle.putInt("eventTime", evenTime)
            bundle.putInt("cardType", cardType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Rebuilds all child fragments and tabs. Example: foods in categories A, B, A give fragments
    // [search, A, B, custom], titles [A, B] and an adapter count of 4.
    private fun setupFoodTabs(foodLibs: List<FoodLibBean>?) {
        // Old children must be removed from the container before the list is cleared, or they
        // would stay attached with nothing referring to them.
        removeFragments()
        fragments.clear()
        
        val tabTitles = mutableListOf<String>()

        // 获取饮食计划
        val dietPlan = calculationUtil.dietPlan

        val dietPlanTypeName = dietPlan?.strategyType
        
        // 添加搜索结果Fragment
        searchResultFragment = SearchFoodResultFragment.newInstance(
                Bundle().apply {
                    putString("dietPlanType", dietPlanTypeName)
                    // Omitted when cardType is null, whereas the custom fragment below always
                    // receives a value, defaulting to 0.
                    cardType?.let { putInt("cardType", it) }
                }
        )
        fragments.add(searchResultFragment!!)

        // 处理食物库分类
        if (foodLibs != null) {
            // 使用LinkedHashMap保持插入顺序
            val categories = linkedMapOf<String, MutableList<FoodLibBean>>()
            
            // 按分类收集食物
            foodLibs.forEach { food ->
                val category = food.category ?: return@forEach
                val foodList = categories.getOrPut(category) { mutableListOf() }
                // Uses FoodLibBean equality, so a repeated food is listed only once within its
                // category.
                if (!foodList.contains(food)) {
                    foodList.add(food)
                }
            }
            
            // 为每个分类创建Fragment
            categories.forEach { (category, foods) ->
                val foodLibListBean = FoodLibListBean().apply {
                    this.strategyType = dietPlanTypeName
                    this.cardType = this@SignRecordFragment.cardType ?: 0
                    this.category = category
                    this.foods = foods
                }

                val fragment = FoodLibListFragment.newInstance(
                        Bundle().apply {
                            putSerializable("data", foodLibListBean)
                        }
                ).apply {
                    onFoodSelected = onFoodClickListener
                }
                fragments.add(fragment)
                tabTitles.add(category)
            }
        }

        // 添加自定义食物Fragment
        val customFragment = SearchFoodResultFragment.newInstance(
                Bundle().apply {
                    putString("dietPlanType", dietPlanTypeName)
                    putInt("cardType", cardType ?: 0)
                    putBoolean("custom", true)
                }
        )
        fragments.add(customFragment)

        // 显示第一个Fragment并设置Tab
        selectedTabIndex = 0
        // Shows the search fragment and moves the indicator to index 0 so the strip and the
        // container agree after a rebuild.
        showFragment(0)
        setupNavigator(tabTitles)
        fragmentContainerHelper.handlePageSelected(0)
        
        // 隐藏加载指示器
        ViewUtils.hide(requireView().findViewById<ProgressBar>(R.id.pb_loading))
    }

    // Creates a new navigator on each rebuild; the colour here is a local from the third-tab theme
    // key, not the themeColor field.
    private fun setupNavigator(tabList: List<String>) {
        val themeColor: Int =
                SkinThemeManager.instance.getThemeColor("BASIC_THEME_COLOR_THIRD_TAB")

        val navigator = VerticalCommonNavigator(requireContext())
        navigator.adapter = FoodTabAdapter(tabList,themeColor, this)
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator).navigator = navigator
    }
    
     fun clearSearchFocus() {
        view?.findViewById<EditText>(R.id.et_search)?.clearFocus()
    }

    // Returns early when the view is gone, so it is harmless when called from focus or scroll
    // callbacks late in the lifecycle.
    fun hideKeyboard() {
        if (view?.findViewById<EditText>(R.id.et_search) == null) {
            return
        }
        SoftInputUtil.hideSoftInput(requireView().findViewById<EditText>(R.id.et_search))
    }

     fun clearSearchText() {
        view?.findViewById<EditText>(R.id.et_search)?.setText("")
    }

    fun requestSearchFocus() {
        view?.findViewById<EditText>(R.id.et_search)?.requestFocus()
    }

    fun isSearchFocused(): Boolean {
        return view?.findViewById<EditText>(R.id.et_search)?.isFocused ?: false
    }

    
    // The dietPlan result drives the foodLib request: a null plan is replaced by a default plan,
    // and a null strategyUUID falls back to "junheng".
    private fun observeViewModel() {
        viewModel
                .dietPlan
                .observe(viewLifecycleOwner) { dietPlan ->
                    calculationUtil.applyDietPlan(dietPlan ?: DietPlanHelper.getInstance().createDefaultPlan())
                    viewModel.getDietPlanFoodLibToLocal(UserManager.getInstance().getUserId(), calculationUtil.dietPlan!!.strategyUUID ?: "junheng")
                }
        viewModel.foodLib
                .observe(viewLifecycleOwner) {list ->
                    setupFoodTabs(list)
                }
    }
    
    // Removes only fragments that are still added; commitAllowingStateLoss lets this run even
    // after the state has been saved.
    private fun removeFragments() {
        if (fragments.isEmpty()) return
        val transaction = childFragmentManager.beginTransaction()
        for (i in fragments.indices) {
            val fragment = fragments[i]
            if (fragment.isAdded) {
                transaction.remove(fragment)
            }
        }
        transaction.commitAllowingStateLoss()
    }
    
    // The last index styles tv_custom as selected (white, 14, bold) and every other index resets
    // it. All other added children are hidden, then the target is shown or added under its index
    // as the tag.
    private fun showFragment(position: Int) {
        if (fragments.isEmpty()) return
        
        // 处理自定义Tab的样式
        if (position == fragments.size - 1) {
            requireView().findViewById<TextView>(R.id.tv_custom).setBackgroundColor(Color.WHITE)
            requireView().findViewById<TextView>(R.id.tv_custom).setTextSize(14f)
            requireView().findViewById<TextView>(R.id.tv_custom).typeface = Typeface.DEFAULT_BOLD
        } else {
            requireView().findViewById<TextView>(R.id.tv_custom).setBackgroundColor(ColorUtil2.getColor(R.color.color_FAFAFA))
            requireView().findViewById<TextView>(R.id.tv_custom).setTextSize(12f)
            requireView().findViewById<TextView>(R.id.tv_custom).typeface = Typeface.DEFAULT
        }
        
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        for (i in fragments.indices) {
            if (i != position) {
                val fragment = fragments[i]
                if (fragment.isAdded) {
                    transaction.hide(fragment)
                }
            }
        }
        
        val fragment = fragments[position]
        // After a rebuild the new fragment at an index is not yet added, so it goes to the else
        // branch. Example: position 2 is added with tag "2".
        if (fragment.isAdded && fm.findFragmentByTag(position.toString()) != null) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.fragment_container, fragment, position.toString())
            // Each first-time add is also pushed onto the child back stack.
            transaction.addToBackStack(null)
        }
        transaction.commitAllowingStateLoss()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    // Skipped when the view no longer exists. Example: eventTime 1700000000 becomes
    // Date(1700000000000L) before DateUtils.getDateNum converts it.
    private fun refreshData() {
        if (isDetached || view == null) return
        ViewUtils.show(requireView().findViewById<ProgressBar>(R.id.pb_loading))
        viewModel.getTodayDietPlan( DateUtils.getDateNum(Date(eventTime!!.toLong() * 1000)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDietStatusEvent(dietStatusEvent: AppEvents.DietStatusEvent) {
        if (isDetached) return
        val statusType: Int = dietStatusEvent.status
        // Only status values 2 and 3 trigger a reload; every other status is ignored.
        if (statusType == 2 || statusType == 3) {
            refreshData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeCardTypeEvent(changeCardTypeEvent: AppEvents.RecipePlanEvents.ChangeCardTypeEvent) {
        if (isDetached) return
        // Stored before the reload so the rebuilt children receive the new card type.
        cardType = changeCardTypeEvent.cardType
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFoodImageEvent(event: AppEvents.FoodEvents.FoodImageEvent) {
        if (isDetached) return
        // Updates img in place on the first food whose non-null foodId matches. No new value is
        // posted to foodLib, so its observer does not fire and the tabs are not rebuilt.
        val list: List<FoodLibBean>? = viewModel.foodLib.value
        if (list != null) {
            for (foodLibBean in list) {
                if (foodLibBean.foodId != null
                    && foodLibBean.foodId == event.foodId
                ) {
                    foodLibBean.img = event.img
                    break
                }
            }
        }
    }

    // Set by applyThemeColor and used as the search box border colour.
    private var themeColor = Color.WHITE // 默认颜色
    
    
    override fun layoutId(): Int {
        return R.layout.fragment_sign_record
    }
    
    // The isRegistered guard keeps EventBus from registering the same instance twice. eventTime
    // defaults to the current time in seconds and cardType defaults to 0.
    override fun onInit(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        eventTime =
                requireArguments().getInt("eventTime", (Date().time / 1000).toInt())
        cardType = requireArguments().getInt("cardType")

        applyThemeColor()

        initViews()
        observeViewModel()


        // Posting waits for layout so the sync callbacks receive laid-out scroll views; a callback
        // is skipped if its setter was not called before this runs.
        requireView().findViewById<CustomNestedScrollView>(R.id.ns_view).post {
                scrollSyncTop?.done(requireView().findViewById<CustomNestedScrollView>(R.id.ns_view))
            scrollSyncCustom?.done(requireView().findViewById<CustomNestedScrollView>(R.id.cns_view))
        }
        // 初始化 fragmentContainerHelper
        fragmentContainerHelper = FragmentContainerHelper(requireView().findViewById(R.id.magic_indicator))
        refreshData()
    }
    
    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        // 初始化搜索框图标
         requireView().findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
        
        // 初始化搜索框文本提示
        requireView().findViewById<EditText>(R.id.et_search).hint = ColorUtil2.getString(R.string.search_and_add)
        
        // 设置搜索框文本变化监听
        requireView().findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // The active icon shows when there is text or focus. The clear button follows the
            // untrimmed length, unlike hasSearchText, which trims.
            override fun afterTextChanged(s: Editable) {
                val length = s.length
                if (length > 0 || isSearchFocused()) {
                    requireView().findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_search_act)
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
                }
                setClearButtonVisible(s.isNotEmpty())
                searchResultFragment?.onSearchTextChanged(s.toString())
            }
        })

        // 设置搜索框失去焦点时收起键盘
        requireView().findViewById<EditText>(R.id.et_search).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                SoftInputUtil.showSoftInput(requireView().findViewById<EditText>(R.id.et_search))
                requireView().findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_search_act)
            } else {
                if (!hasSearchText())
                    requireView().findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
                hideKeyboard()
            }
        }
        
        // 设置搜索框触摸监听
        requireView().findViewById<EditText>(R.id.et_search).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (selectedTabIndex != 0) {
                    selectedTabIndex = 0
                    fragmentContainerHelper.handlePageSelected(selectedTabIndex, false)
                    showFragment(selectedTabIndex)
                }
                onEmptyTouchListener?.invoke()
            }
            false
        }
        
        // 设置清除按钮点击事件
        requireView().findViewById<ImageButton>(R.id.ib_del).setOnClickListener { clearSearchText() }
        
        // 设置自定义Tab点击事件
        requireView().findViewById<TextView>(R.id.tv_custom).setOnClickListener { showCustomTab() }
        
        // 设置键盘状态监听
        KeyboardHelper.get(activity).setListener( object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardShow() {
                isScrolling = true
            }

            override fun onKeyboardHide() {
                isScrolling = false
            }
        })
        
        // 设置滚动监听：键盘弹出时滚动列表则收起键盘
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<CustomNestedScrollView>(R.id.ns_view).setOnScrollChangeListener(View.OnScrollChangeListener {
                    scrollView,
                    scrollX,
                    scrollY,
                    oldScrollX,
                    oldScrollY
                ->
                if (isScrolling) {
                    hideKeyboard()
                }
            })
        }
    }

    /** 设置搜索框按下回调  */
    fun setOnEmptyTouchListener(listener: (() -> Unit)?) {
        onEmptyTouchListener = listener
    }

    fun getOnEmptyTouchListener(): (() -> Unit)? {
        return onEmptyTouchListener
    }

    /** 设置食物结果点击回调  */
    fun setOnFoodClickListener(listener: ((FoodLibBean) -> Unit)?) {
        onFoodClickListener = listener
    }

    fun getOnFoodClickListener(): ((FoodLibBean) -> Unit)? {
        return onFoodClickListener
    }

    private var scrollSyncTop: ResultCallback<CustomNestedScrollView>? = null

    /** 设置ns_view布局完成后的回调  */
    fun setScrollSyncTop(syncListener: ResultCallback<CustomNestedScrollView>) {
        this.scrollSyncTop = syncListener
    }


    private var scrollSyncCustom: ResultCallback<CustomNestedScrollView>? = null

    /** 设置cns_view布局完成后的回调  */
    fun setScrollSyncCustom(syncListener: ResultCallback<CustomNestedScrollView>) {
        this.scrollSyncCustom = syncListener
    }
    
     // Drops search focus, then selects the last index unless it is already selected; this is the
     // same path used when tv_custom is clicked.
     fun showCustomTab() {
        // 清除搜索框焦点
        if (isSearchFocused()) {
            clearSearchFocus()
        }
        
        // 切换到自定义Tab
        if (selectedTabIndex != fragments.size - 1) {
            selectedTabIndex = fragments.size - 1
            fragmentContainerHelper.handlePageSelected(selectedTabIndex, false)
            showFragment(selectedTabIndex)
        }
    }

    // Uses requireView, so it can only run once the view exists; onInit calls it before the
    // listeners are set.
    fun applyThemeColor() {
        themeColor =
                SkinThemeManager.instance.getThemeColor("BASIC_THEME_COLOR")
        // 更新搜索框边框颜色
        requireView().findViewById<RoundRelativeLayout>(R.id.rl_search).setStroke(themeColor, DensityUtil.dpToPx(1f))
    }

     fun setClearButtonVisible(visible: Boolean) {
        requireView().findViewById<ImageButton>(R.id.ib_del).visibility =
                if (visible) View.VISIBLE else View.GONE
    }
    
    // Trims before checking, so text with only spaces counts as empty.
    fun hasSearchText(): Boolean {
        return view?.findViewById<EditText>(R.id.et_search)?.text?.trim()?.isNotEmpty() ?: false
    }


    // Pairs with the registration in onInit.
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Count is titles + 2: index 0 and the last index are hidden placeholders for the search and
    // custom fragments. Example: titles [A, B] give count 4, where index 1 shows list[0] = A and
    // index 3 is hidden.
    class FoodTabAdapter(
        private val list: List<String>,
        private val color: Int,
        private val fragment: SignRecordFragment
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return list.size + 2
        }

        /**
         * The line is drawn transparent, so a selected tab is marked only by its title view.
         */
        override fun getIndicator(context: Context): IPagerIndicator {
            return VerticalLineIndicator(context).apply {
                mode = 1
                setColors(Color.TRANSPARENT)
                setXOffset(10f)
            }
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView =
                    VerticalPagerTitleViewNew(context)
            if (index == 0 || index == count - 1) {
                simplePagerTitleView.visibility = View.GONE
            } else {
                simplePagerTitleView.setText(list[index-1])
                // Sizes are converted from dp to pixels before being passed to the title view.
                simplePagerTitleView.setTextSize(DensityUtil.dpToPx(12f).toFloat())
                simplePagerTitleView.setSelectedTextSize(DensityUtil.dpToPx(14f).toFloat())
                simplePagerTitleView.setTextColor(Color.parseColor("#333333"))
                simplePagerTitleView.setBgColor(Color.parseColor("#ffffff"))
                simplePagerTitleView.setClipColor(color)
                simplePagerTitleView.setIsTextBold(false)
                // Clears search focus first. Selecting a different tab updates the shared index,
                // the indicator and the container, and scrolls ns_view back to the top.
                simplePagerTitleView.setOnClickListener {
                    // 清除搜索框焦点
                    if (fragment.isSearchFocused()) {
                        fragment.clearSearchFocus()
                    }

                    // 切换 Tab
                    if (fragment.selectedTabIndex != index) {
                        fragment.selectedTabIndex = index
                        fragment.fragmentContainerHelper.handlePageSelected(index, false)
                        fragment.showFragment(index)
                        fragment.requireView().findViewById<CustomNestedScrollView>(R.id.ns_view).scrollTo(0, 0)
                    }
                }
            }

            return simplePagerTitleView
        }

    }
}
