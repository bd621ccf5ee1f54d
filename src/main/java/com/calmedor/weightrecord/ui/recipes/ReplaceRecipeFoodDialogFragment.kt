/*
 * A bottom sheet that lists foods from the diet plan's food library that could replace one food,
 * lets the user pick one, and passes the choice back through onFoodSelected. onViewCreated calls
 * readArguments, which restores the arguments, binds the views, builds the adapter, starts
 * observing and then requests the library. The foodLib observer narrows the list to the replaced
 * food's category minus excluded ids, records where the current food sits, and asks the view model
 * to work out calories. localFoodLib then fills the adapter. selectedPosition is shared by row
 * styling, item taps and the confirm button, and views are found through a cache that is cleared
 * in onDestroyView.
 */
package com.calmedor.weightrecord.ui.recipes

import com.calmedor.weightrecord.util.NumberFormatter
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.view.MainShadowLayout
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.recipes.component.RecipePlanHelper
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.userguide.UserGuideHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.StringUtils

/**
 * 点击 替换 的弹窗
 */
class ReplaceRecipeFoodDialogFragment : BaseFullBottomSheetFragment(), View.OnClickListener {
    private val themeColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_THIRD_TAB")
    private var plan: DietPlanBean? = null
    private var planUuid: String? = null

    private val viewModel: DietPlanViewModel by lazy {
        DietPlanViewModel()
    }
    private var adapter: BaseQuickAdapter<FoodLibBean, BaseViewHolder>? = null
    private var signFood: SignCard.UserSignCardFood? = null
    private var selectedFoodId: Int? = null
    private var excludedFoodIds = listOf<Int>()
    var onFoodSelected: ((FoodLibBean?) -> Unit)? = null
    private var selectedPosition: Int = -1

    /**
     * The plan id is picked in order: the planUUID argument, then the plan's strategyUUID, then
     * the literal "junheng".
     */
    private fun requestPlanFoods() {
        viewModel.getDietPlanFoodLib(UserAccountManager.getInstance().getUserId(), planUuid ?: plan?.strategyUUID ?: "junheng")
    }


    private fun readArguments() {
        plan = arguments?.getSerializable("plan") as? DietPlanBean
        signFood = arguments?.getSerializable("signFood") as? SignCard.UserSignCardFood

        // 初始化选中的 foodId（仅当 signFood 有效且非删除）
        signFood?.takeIf { !it.isDelete }?.foodId?.let {
            selectedFoodId = it
        }

        // foodIds is a JSON array of ints, e.g. "[3,7]" excludes foods 3 and 7; with no argument
        // the exclusion list stays empty.
        arguments?.getString("foodIds")?.let {
            excludedFoodIds = JSON.parseArray(it, Int::class.java)
        }

        planUuid = arguments?.getString("planUUID")
        // The order matters: observers need the adapter to exist, and the confirm button starts
        // disabled until a row is tapped, before any data is requested.
        bindViews()
        setupAdapter()
        observeData()
        setSureEnabled(false)
        requestPlanFoods()
    }

    private fun setupAdapter() {
        adapter = object : BaseQuickAdapter<FoodLibBean, BaseViewHolder>(R.layout.item_recipes_food_add_detail) {
            override fun convert(helper: BaseViewHolder, item: FoodLibBean) {
                val ivPortrait: ImageView = helper.getView(R.id.iv_food)
                ImageLoader.loadImage(ivPortrait, item?.img)
                // 文字
                helper.setText(R.id.tv_food_name, item?.name)

                // Each library item is expected to carry signCardFood; a null one throws here.
                val signFood = item.signCardFood!!
                val counts = NumberFormatter.format(signFood.count.toString())
                val units = signFood.unit
                val calo = if (signFood.calory != null) {
                    "${signFood.calory}千卡"
                } else {
                    getString(R.string.app_calorie_no)
                }
                // The description joins the formatted count, the unit, a slash and either the
                // kilocalorie value or the no-calorie string.
                val foodDesc = "$counts$units/$calo"
                helper.setText(R.id.tv_food_desc, foodDesc)

                // Runs on every bind, so a row's border follows whatever selectedPosition is at
                // that moment.
                updateItemStyle(helper)
            }
        }.also { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                toggleSelection(position)
            }

            // 设置 RecyclerView 的布局管理器和适配器
            val recyclerView: RecyclerView = getCachedView(R.id.rv_view) as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }
    }


    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        val tvTitle: TextView = getCachedView(R.id.tv_title) as TextView
        tvTitle.text = "${signFood?.category}备选食物"
        // tv_no is the "don't replace" action; it gets the theme text colour and is looked up
        // again below for its click listener.
        val tvSure: TextView = getCachedView(R.id.tv_no) as TextView
        tvSure.setTextColor(themeColor)

        val ivClose: ImageView = getCachedView(R.id.iv_close) as ImageView
        ivClose.setOnClickListener(this)
        val tvNo: TextView = getCachedView(R.id.tv_no) as TextView
        tvNo.setOnClickListener(this)
        val flBottom: MainShadowLayout = getCachedView(R.id.fl_bottom) as MainShadowLayout
        flBottom.setOnClickListener(this)

        // 添加点击事件
        val rllSure: RoundLinearLayout = getCachedView(R.id.rll_sure) as RoundLinearLayout
        rllSure.setOnClickListener(this)

    }

    private fun applyButtonGradient() {
        val skinThemeManager = SkinThemeManager.getInstance()
        val startColor = skinThemeManager.getColor("COMMON_BUTTON_START_COLOR")
        val endColor = skinThemeManager.getColor("COMMON_BUTTON_END_COLOR")
        (getCachedView(R.id.rll_sure) as RoundLinearLayout).setGradient(startColor, endColor, 7)
    }

    private fun observeData() {
        viewModel.foodLib.observe(viewLifecycleOwner) { foods ->
            // 过滤掉排除的食物并找到选中的 position,但保持 signFood 中的数据不变
            val filterList = RecipePlanHelper.filterByCategory(foods, signFood?.category ?: "")
                .filter { it.foodId !in excludedFoodIds }
            // 记录当前选中的 position
            signFood?.let { signFood ->
                for (i in filterList.indices) {
                    val foodId = signFood.foodId
                    val id = filterList[i].foodId
                    if (id != null) {
                        if (foodId == id) {
                            // 如果是删除的 不显示选中
                            if (!signFood.isDelete) {
                                selectedPosition = i
                            }
                            break
                        }
                    }
                }
            }

            // 根据 signFood 计算食物的卡路里
            viewModel.getFoodCaloriesCal(signFood?.caloryFloat ?: 0f, filterList.toList())
        }

        viewModel.localFoodLib.observe(viewLifecycleOwner) { foods ->
            foods?.let {
                adapter?.setNewData(it)
                (getCachedView(R.id.rv_view) as RecyclerView).post {
                    (getCachedView(R.id.rv_view) as RecyclerView).scrollToPosition(selectedPosition)
                }
            }
        }
    }

    /**
     * When enabled, the confirm button gets the skin gradient. When disabled, its style is handed
     * to UserGuideHelper.
     */
    private fun setSureEnabled(enabled: Boolean) {
        (getCachedView(R.id.rll_sure) as RoundLinearLayout).isEnabled = enabled
        if (enabled) {
            applyButtonGradient()
        } else {
            UserGuideHelper.updateButtonStyle(false, getCachedView(R.id.rll_sure) as RoundLinearLayout)
        }
    }

    private fun selectPosition(position: Int) {
        selectedPosition = position
        // Rebinding every row clears the old highlight and draws the new one.
        adapter?.notifyDataSetChanged()
        setSureEnabled(true)

    }


    /**
     * The check is by food id, not by position, so tapping the food that is already selected does
     * nothing.
     */
    private fun toggleSelection(position: Int) {
        val foodLibBean = adapter?.data?.get(position)
        if (selectedFoodId != foodLibBean?.foodId) {
            selectedFoodId = foodLibBean?.foodId
            selectPosition(position)
        }
    }


    /**
     * The selected row gets a 2dp border in the theme colour. Other rows get a 1dp grey border.
     */
    private fun updateItemStyle(holder: BaseViewHolder) {
        val rllFoodDetail = holder.getView<RoundLinearLayout>(R.id.rll_food_detail)
        if (selectedPosition == holder.layoutPosition) {
            rllFoodDetail.setStyle(Color.WHITE, themeColor, ViewUtil.dpToPx(2f), false)
        } else {
            rllFoodDetail.setStyle(
                Color.WHITE,
                ContextCompat.getColor(requireContext(), R.color.color_10_333333),
                ViewUtil.dpToPx(1f),
                false
            )
        }
    }


    companion object {
        /**
         * The bundle keys must match the ones readArguments reads. foodIds and planUUID may be
         * null.
         */
        fun newInstance(
            initialPlan: DietPlanBean, signFood: SignCard.UserSignCardFood,
            foodIds: String? = null, planUUID: String? = null
        ): ReplaceRecipeFoodDialogFragment {
            val args = Bundle().apply {
                putSerializable("plan", initialPlan)
                putSerializable("signFood", signFood)
                putString("foodIds", foodIds)
                putString("planUUID", planUUID)
            }
            return ReplaceRecipeFoodDialogFragment().apply {
                arguments = args
            }
        }

    }

    override fun getPeekHeight(): Int {
        // The collapsed sheet shows 160dp.
        return ViewUtils.dpToPx(requireContext(), 160).toInt()
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 设置软键盘模式
        dialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Closing dismisses without invoking the callback, unlike tv_no, which sends null to
            // mean the food is kept.
            R.id.iv_close -> dismissAllowingStateLoss()
            R.id.tv_no -> {
                // 传递不替换的标识
                onFoodSelected?.invoke(null)
                dismissAllowingStateLoss()
            }

            R.id.rll_sure -> {
                // 传递选中的食物
                adapter?.data?.let { data ->
                    val selectedFood = data[selectedPosition]
                    onFoodSelected?.invoke(selectedFood)
                }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // It inflates with the fragment's own layoutInflater, not the inflater passed in.
        return layoutInflater.inflate(R.layout.dialog_recipe_food_add, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here because it needs the inflated view and viewLifecycleOwner for observing.
        readArguments()
    }

    /**
     * Maps a view id to the view found for it, so repeated lookups skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    private fun clearViewCache() {
        viewCache.clear()
    }

    private fun getCachedView(id: Int): View? {
        // Only views that are found get stored. A miss returns null and is looked up again on the
        // next call.
        return viewCache[id] ?: view?.findViewById<View>(id).also { if (it != null) viewCache[id] = it }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache keeps it from holding views of a destroyed hierarchy, so a recreated
        // view is looked up fresh.
        clearViewCache()
    }
}
