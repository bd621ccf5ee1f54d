/*
 * Shows the details of one food: its image, name, labels, health light, energy split, serving
 * units, energy values, glycemic data, ingredients and suggested AI questions. onInit reads the
 * intent extras, wires the views and asks the view model for the diet plan of the event day. When
 * that plan arrives, it sets strategyType and only then calls requestFoodDetail, so the health
 * light always uses the current strategy. The loaded detail is kept in foodDetail for the menu,
 * the picture screens and the correction screen. Unit selection reruns showUnitInfo, and EventBus
 * handlers reload the detail or update the image when other screens change the food.
 */
package com.calmedor.weightrecord.ui.food

import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.helper.ImageLoader
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huantansheng.easyphoto.R as EasyPhotoR
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.BodyViewHolder
import com.mylhyl.circledialog.params.DialogParams
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.common.bean.SearchHomeItem
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.db.ChartDbHelper
import com.calmedor.weightrecord.jni.RecipeUtil
import com.calmedor.weightrecord.model.FoodDataStore
import com.calmedor.weightrecord.mvvm.feature.food.viewModel.CustomFoodDataViewModel
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.sign.viewmodel.QueryPlanViewModel
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.dialog.GuideDialog
import com.calmedor.weightrecord.ui.food.adapter.FoodIngredientAdapter
import com.calmedor.weightrecord.ui.food.adapter.FoodUnitAdapter
import com.calmedor.weightrecord.ui.food.component.FoodComponentHelper
import com.calmedor.weightrecord.ui.search.SearchActivity
import com.calmedor.weightrecord.ui.search.adapter.SearchHomeAdapter
import com.calmedor.weightrecord.ui.sign.activity.CustomFoodDataActivity
import com.calmedor.weightrecord.ui.sign.activity.FoodCorrectActivity
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.AiTextUtil
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.util.NumberFormatter
import kotlinx.android.synthetic.main.activity_food_details.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import kotlin.math.min
import java.lang.Math.rint

class FoodDetailsActivity : KBaseActivity<QueryPlanViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Last detail returned by requestFoodDetail; stays null until the first load succeeds, so
     * click handlers that read it do nothing before then.
     */
    private var foodDetail: SingleFoodDetail? = null

    private var foodName: String? = null

    /**
     * Null means the caller gave no id; onInit maps a missing or zero extra to null.
     */
    private var foodId: Int? = null

    /**
     * Event timestamp in seconds; onInit multiplies it by 1000 to build a Date.
     */
    private var eventTime: Int? = null

    /**
     * Set by onInit to 1 when the extra is missing, so it is non-null after onInit. The menu and
     * image clicks branch on values 1 and 2.
     */
    private var foodType: Int? = null

    private var labelAdapter: BaseQuickAdapter<SingleFoodDetail.LightLabel, BaseViewHolder>? = null

    /**
     * Null whenever the food has neither recent nor custom units; showUnitInfo then falls back to
     * a fixed 100-unit portion.
     */
    private var unitAdapter: FoodUnitAdapter? = null

    /**
     * Assigned only in showMoreMenuDialog; the menu callbacks dismiss it, which is safe only
     * because they can run only after that dialog is shown.
     */
    private lateinit var mDialog: BaseCircleDialog

    /**
     * Default strategy, used until the diet plan supplies a strategyType. showHealthLight compares
     * it to choose which light field to show.
     */
    private var strategyType = "均衡饮食类"

    private val ingredientAdapter by lazy { FoodIngredientAdapter() }

    private val aiAdapter by lazy { SearchHomeAdapter(java.util.ArrayList()) }

    private var foodDataStore = FoodDataStore()

    /**
     * Built directly by the lazy delegate; its deleteResult LiveData is observed in
     * observeViewModels.
     */
    private val customFoodDataViewModel by lazy { CustomFoodDataViewModel() }

    override fun onInit(savedInstanceState: Bundle?) {
        // A missing foodId extra reads as 0 and becomes null. A missing foodType reads as 1,
        // matching start, which only puts these extras when they are non-null.
        foodName = intent.getStringExtra("foodName")
        foodId = intent.getIntExtra("foodId", 0).let { if (it == 0) null else it }
        eventTime = intent.getIntExtra("eventTime", 0)
        foodType = intent.getIntExtra("foodType", 1)

        // The views and adapters are set up before observing, so the first dietPlan emission finds
        // every adapter attached.
        initClickListeners()
        initFoodLabelList()
        initIngredientList()
        initAiAdapter()
        observeViewModels()

        // This call starts the load chain; the dietPlan observer, not onInit, triggers
        // requestFoodDetail. For example, eventTime 1700000000 becomes 1700000000000 ms before
        // DateUtils.toDateInt turns it into a date integer.
        viewModel.fetchTodayDietPlan(DateUtils.toDateInt(Date(eventTime!!.toLong() * 1000)))
    }

    private fun initClickListeners() {
        iv_title_food.setOnClickListener(this)
        iv_food.setOnClickListener(this)
        iv_more.setOnClickListener(this)
        iv_food_tips.setOnClickListener(this)
        rll_food_more.setOnClickListener(this)
        tv_food_correct.setOnClickListener(this)

        // View.setOnScrollChangeListener needs API 23, so older devices get no header fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The pixel thresholds are computed once here rather than on every scroll callback.
            val d20 = ViewUtil.dpToPx(20f)
            val d80 = ViewUtil.dpToPx(80f)
            ns_view.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onNutritionScrollChanged(d20, d80, v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        }

        val typeface = FontUtils.loadDinFont(this)
        tv_food_calory.typeface = typeface
        tv_food_calory_kj.typeface = typeface
    }

    private fun onNutritionScrollChanged(d20: Int, d80: Int, v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The header stays hidden until scrollY reaches d20, then shows at scrollY / d80, capped
        // at 1. At density 3, d20 is 60 px and d80 is 240 px, so scrollY 120 gives alpha 0.5. The
        // current title fades twice as fast: 1 - min(1, 0.5 * 2) = 0.
        val alpha = if (scrollY < d20) 0f else min(1f, scrollY / d80.toFloat())
        ll_title_food.alpha = alpha
        tv_title_cur.alpha = 1 - min(1f, alpha * 2)
    }

    private fun initIngredientList() {
        rv_food_detail.layoutManager = LinearLayoutManager(this)
        rv_food_detail.adapter = ingredientAdapter
    }

    private fun initFoodLabelList() {
        val color = ContextCompat.getColor(this, R.color.color_61C882)
        // The chip background is the same colour at 15% alpha, so each label shows coloured text
        // on a lighter tint of that colour.
        val color2 = ColorUtils.withAlpha(0.15f, color)

        val colorRed = ContextCompat.getColor(this, R.color.color_F95D51)
        val colorRed2 = ColorUtils.withAlpha(0.15f, colorRed)

        labelAdapter = object :
            BaseQuickAdapter<SingleFoodDetail.LightLabel, BaseViewHolder>(R.layout.item_food_detail_label) {
            override fun convert(helper: BaseViewHolder, item: SingleFoodDetail.LightLabel) {
                // A label with avail == 1 is drawn green; any other value, including unknown ones,
                // is drawn red.
                helper.setTextColor(R.id.tv_food_label, if (item.avail == 1) color else colorRed)
                    .setText(R.id.tv_food_label, item.label)
                helper.getView<RoundLinearLayout>(R.id.rll_food_label)
                    .setSolidColor(if (item.avail == 1) color2 else colorRed2)
            }
        }

        val manager = LinearLayoutManager(this)
        // The labels scroll horizontally in one row.
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rv_food_label.layoutManager = manager
        rv_food_label.adapter = labelAdapter
    }

    private fun observeViewModels() {
        // Every emission, including a null plan, reloads the detail. A null plan or null
        // strategyType keeps the previous strategyType.
        viewModel.dietPlan.observe(this) { dietPlan: DietPlanBean? ->
            dietPlan?.strategyType?.let {
                this.strategyType = it
            }
            requestFoodDetail()
        }
        // Deletion is triggered from the menu through confirmDeleteCustomFood and
        // onDeleteCustomFoodConfirmed; the result comes back here.
        customFoodDataViewModel.deleteResult.observe(this) {
            onCustomFoodDeleted(it)
        }
    }

    private fun onCustomFoodDeleted(success: Boolean) {
        // On failure the screen stays open with no message. On success, other screens are notified
        // through the DelCustomFoodEvent and this one closes.
        if (success) {
            EventBus.getDefault().post(EventModels.DelCustomFoodEvent())
            finish()
        }
    }

    /**
     * The returned subscription is not kept, hence the lint suppression. Both callbacks touch
     * views directly.
     */
    @SuppressLint("CheckResult")
    private fun requestFoodDetail() {
        // Each call reloads the whole screen, rebuilding the labels, unit list, nutrition split
        // and AI list from the new detail.
        foodDataStore.getFoodDetail(foodType, foodName, foodId, UserAccountManager.getInstance().getUserId())
            .subscribe({ singleFoodDetail ->
                foodDetail = singleFoodDetail
                // The scroll content becomes visible only after a successful load; on error only a
                // toast is shown.
                ViewUtils.visible(ns_view)

                // 更新主图
                val iconUrl = when (singleFoodDetail.foodType) {
                    // For foodType 1, the image is img when it is non-empty, otherwise the first
                    // entry of foodPictures. When img is empty, the picture guide is also offered
                    // through showPictureTip.
                    1 -> {
                        val picture = singleFoodDetail.img?.takeIf { it.isNotEmpty() } ?: singleFoodDetail.foodPictures?.firstOrNull()?.picture
                        if (singleFoodDetail.img.isNullOrEmpty()) {
                            showPictureTip()
                        }
                        picture
                    }
                    else -> singleFoodDetail.foodImg
                }
                ImageLoader.load(iv_title_food, iconUrl)
                ImageLoader.load(iv_food, iconUrl)

                tv_title_name.text = singleFoodDetail.name
                tv_name.text = singleFoodDetail.name

                // 标签列表
                if (singleFoodDetail.lightLabels.isNullOrEmpty()) {
                    ViewUtils.gone(rv_food_label)
                } else {
                    ViewUtils.visible(rv_food_label)
                    labelAdapter?.setNewData(singleFoodDetail.lightLabels)
                }

                // 显示健康等级
                showHealthLight(singleFoodDetail)

                // 营养向
                val fat = (singleFoodDetail.fat?.toDouble() ?: 0.0) * 9
                val protein = (singleFoodDetail.protein?.toDouble() ?: 0.0) * 4
                val carbohydrate = (singleFoodDetail.carbohydrate?.toDouble() ?: 0.0) * 4
                // Energy per macronutrient uses 9 kcal/g for fat and 4 kcal/g for protein and
                // carbohydrate. For example, fat 10, protein 5 and carbohydrate 20 give 90 + 20 +
                // 80 = 190.
                val value = fat + protein + carbohydrate

                // Protein and carbohydrate are rounded percentages, and fat takes the remainder so
                // the three always sum to 100. In the example, 20/190 gives 11, 80/190 gives 42
                // and fat gets 47. When all three are zero, both divisions give NaN, toInt turns
                // it into 0, and fat gets 100.
                var pProtein = rint(protein.div(value) * 100).toInt()
                var pCarbohydrate = rint(carbohydrate.div(value) * 100).toInt()
                var pFat = 100 - pProtein - pCarbohydrate

                food_nutrition_view.setNutrition(pCarbohydrate, pProtein, pFat)

                // 单位列表
                initUnitList(singleFoodDetail)
                // initUnitList must run first, because showUnitInfo branches on whether it left
                // unitAdapter null.
                showUnitInfo(singleFoodDetail)
                showGlycemicInfo(singleFoodDetail)

                // 配料表
                ingredientAdapter.setNewData(FoodComponentHelper.buildIngredientList(singleFoodDetail, false))

                // ai列表
                if (singleFoodDetail.suggestedQuestions.isNullOrEmpty() || AiTextUtil.isEnabled()) {
                    // The AI row is hidden when there are no suggested questions or when
                    // AiTextUtil.isEnabled() returns true.
                    rv_ai.visibility = View.GONE
                } else {
                    rv_ai.visibility = View.VISIBLE
                    // All questions go into one item of type 4, so the list always holds a single
                    // row.
                    val item = SearchHomeItem()
                    item.type = 4
                    item.ais = singleFoodDetail.suggestedQuestions
                    item.isAIRelated = true
                    aiAdapter.setNewData(mutableListOf(item))
                }

            }, {
                showToast(getString(R.string.str_request_error))
            })
    }

    private fun refreshIngredientWeights() {
        // Passes the selected unit, or null when there is no unit list, so ingredient weights
        // follow the chosen portion.
        ingredientAdapter.updateFromUnitDetail(unitAdapter?.getSelectedUnit())
    }

    @SuppressLint("SetTextI18n")
    private fun showUnitInfo(singleFoodDetail: SingleFoodDetail) {
        val foodUnit = singleFoodDetail.unit

        // 总量/可食部
        var value: Int? = null
        // Stays null when there is no unit list, which sends the later branch to the 100-unit
        // fallback.
        val selectedUnit: FoodUnitDetail?

        if (unitAdapter != null) {
            selectedUnit = unitAdapter?.getSelectedUnit()
            value = selectedUnit?.readEatWeight()

            // 总量
            val isMatchFoodUnit = selectedUnit?.unitText == singleFoodDetail.unit

            // The weight suffix is omitted only when the selected unit's text equals the food's
            // own unit and that unit is non-empty. Otherwise it appends the edible weight, or "--"
            // when unknown, plus the unit.
            val unitWeightDesc = if (isMatchFoodUnit && !singleFoodDetail.unit.isNullOrEmpty()) {
                ""
            } else {
                "${value ?: "--"}${singleFoodDetail.unit}"
            }

            // 自定义单位
            val customUnitTip = if (selectedUnit?.type == 2) "自定义" else ""

            // The brackets appear only when there is a custom marker (type 2) or a weight suffix.
            val customDesc = if (unitWeightDesc.isEmpty() && customUnitTip.isEmpty()) {
                ""
            } else {
                "($customUnitTip$unitWeightDesc)"
            }

            // For example, count 1.0, unit text "bowl" and edible weight 150 on a food measured in
            // g gives "每1bowl(150g)", assuming NumberFormatter trims the decimal.
            tv_food_desc_unit.text = "每${NumberFormatter.format(selectedUnit?.count?.toString())}${selectedUnit?.unitText}$customDesc"
            refreshIngredientWeights()
        } else {
            selectedUnit = null
        }

        // Edible-weight text starts grey on every call, so the blue set below does not persist
        // after switching units.
        tv_food_weight_eat.setTextColor(ContextCompat.getColor(this, R.color.color_60_333333))

        // 展示规则：有单位=总量+（可食部）；无单位=可食部
        if (unitAdapter == null) {
            value = 100 // 可食部
            // With no unit list, the portion is fixed at 100 of the food's unit and the edible
            // part is the whole portion.
            tv_food_desc_unit.text = "每100${foodUnit}"
        } else {
            // 总量
            val unitWeightDesc = if (selectedUnit?.eatWeight == null) {
                ""
            } else {
                "（总重量 ${selectedUnit.quantity ?: "--"}${foodUnit}）"
            }
            // Total weight is shown only when the unit has an eatWeight; quantity may still print
            // as "--".
            tv_food_weight.text = unitWeightDesc

            // Blue marks a unit whose edible weight differs from its total quantity; a missing
            // value on either side keeps the default grey.
            if (selectedUnit?.quantity == null || selectedUnit.eatWeight == null || selectedUnit.eatWeight == selectedUnit.quantity) {
                // 全部可食用
            } else {
                // 不可食用蓝色
                tv_food_weight_eat.setTextColor(ContextCompat.getColor(this, R.color.color_6197FF))
            }
            // value is read again through readEatWeight, so the energy below always matches the
            // selected unit.
            value = selectedUnit?.readEatWeight()
        }

        tv_food_weight_eat.text = "可食部 ${value ?: "--"}${singleFoodDetail.unit}"

        // 热量
        val calorie = value?.let { v ->
            singleFoodDetail.calory?.let { cal ->
                rint(((cal.toFloat()) * v / 100.0f).toDouble()).toInt()
            }
        }
        // Energy scales the per-100 calory by the edible weight and rounds to the nearest integer.
        // For example, calory 200 with value 150 gives 300; a null value or calory shows "--".
        tv_food_calory.text = calorie?.let { NumberFormatter.format(it.toString()) } ?: "--"

        // 热量单位
        val kcalorie = value?.let { v ->
            singleFoodDetail.calory?.let { cal ->
                rint(((cal.toFloat()) * v / 100.0f).toDouble() * typePercent).toInt()
            }
        }
        // The second figure multiplies the same scaled energy by typePercent before rounding: 300
        // * 4.1858518 = 1255.76, which shows as 1256.
        tv_food_calory_kj.text = kcalorie?.let { NumberFormatter.format(it.toString()) } ?: "--"

    }

    @SuppressLint("SetTextI18n")
    private fun showGlycemicInfo(singleFoodDetail: SingleFoodDetail) {
        val colorFilterGreen = Color.parseColor("#FF8DE8AD")
        val colorFilterRed = Color.parseColor("#FFFC6B46")
        val gi = singleFoodDetail.gi?.toDouble() ?: 0.0
        val gl = singleFoodDetail.gl?.toDouble() ?: 0.0
        // A null or zero gi or gl counts as absent; the whole section is hidden only when both are
        // absent.
        if (gi == 0.0 && gl == 0.0) ViewUtils.gone(cl_food_refer)
        else {
            ViewUtils.visible(cl_food_refer)
            ll_food_gi.visibility = if (gi == 0.0) View.GONE else View.VISIBLE
            ll_food_gl.visibility = if (gl == 0.0) View.GONE else View.VISIBLE

            if (gi != 0.0) {
                tv_food_gi.text = "${singleFoodDetail.gi}"
                // GI below 55 is low, above 70 is high, and 55 to 70 inclusive is medium. For
                // example, 55 and 70 are both medium. Only high is coloured red.
                tv_food_gi_level.text =
                    if (gi < 55) "低GI" else if (gi > 70) "高GI" else "中GI"
                tv_food_gi_level.setTextColor(if (gi > 70) colorFilterRed else colorFilterGreen)
            }
            if (gl != 0.0) {
                tv_food_gl.text = "${singleFoodDetail.gl}"
                // GL uses the bounds 10 and 20 in the same way, so 10 and 20 are medium and only
                // values above 20 are red.
                tv_food_gl_level.text = if (gl < 10) "低GL" else if (gl > 20) "高GL" else "中GL"
                tv_food_gl_level.setTextColor(if (gl > 20) colorFilterRed else colorFilterGreen)
            }
        }
    }

    private fun showHealthLight(singleFoodDetail: SingleFoodDetail) {
        // The strategy string compared here selects ketogenicLight; every other strategyType uses
        // healthLight.
        val healthLight = if (strategyType != "低碳饮食类") {
            singleFoodDetail.healthLight
        } else singleFoodDetail.ketogenicLight

        // The tips text is made visible first because the fallback branch hides it. Without this,
        // a view hidden by an earlier load would stay hidden.
        ViewUtils.visible(tv_type_tips)
        when (healthLight) {
            1 -> {
                tv_type.text = "绿灯食物"
                tv_type_tips.text = "推荐食用"
                iv_type.setImageResource(R.drawable.food_left_green)
            }
            2 -> {
                tv_type.text = "黄灯食物"
                tv_type_tips.text = "适量食用"
                iv_type.setImageResource(R.drawable.food_left_yellow)
            }
            3 -> {
                tv_type.text = "红灯食物"
                tv_type_tips.text = "少量食用"
                iv_type.setImageResource(R.drawable.food_left_red)
            }
            else -> {
                ViewUtils.gone(tv_type_tips)
                tv_type.text = getString(R.string.app_calorie_no)
                iv_type.setImageResource(R.drawable.food_left_gray)
            }
        }
    }

    private fun initUnitList(singleFoodDetail: SingleFoodDetail) {
        // The unit row appears only when the food has recent or custom units. Otherwise
        // unitAdapter is set to null, so showUnitInfo uses the fixed 100 portion.
        if (singleFoodDetail.recentUnit.isNullOrEmpty() &&
            singleFoodDetail.customUnit.isNullOrEmpty()
        ) {
            // 不显示
            ViewUtils.gone(ll_food_unit)
            unitAdapter = null
            return
        } else ViewUtils.visible(ll_food_unit)
        // A new adapter is built on every load, so the unit selection resets after a reload.
        unitAdapter = FoodUnitAdapter()

        unitAdapter?.setOnItemClickListener { adapter, view, position ->
            onUnitSelected(singleFoodDetail, adapter, view, position)
        }

        rv_food_unit.adapter = unitAdapter

        val units = mutableListOf<FoodUnitDetail>()
        // A 100-unit entry in the food's own unit always comes first, so the list holds recent
        // plus custom units plus one.
        val defaultUnit = FoodUnitDetail().apply {
            userId = UserAccountManager.getInstance().getUserId()
            count = 100f
            quantity = 100
            foodId = singleFoodDetail.foodId
            foodType = singleFoodDetail.foodType
            type = 1 // 强制系统默认
            unitText = singleFoodDetail.unit
        }
        units.add(defaultUnit)
        singleFoodDetail.recentUnit?.let {
            units.addAll(it)
        }
        singleFoodDetail.customUnit?.let {
            units.addAll(it)
        }

        // “拳”单位的重量需要按用户信息计算
        units.forEach {
            // Units with this text get their quantity recomputed from the user's latest weight and
            // the unit's category, replacing any stored quantity.
            if (it.unitText == "拳") {
                val measuredComputeFist = RecipeUtil.getEstimateQuantity(
                    UserAccountManager.getInstance().getLatestWeight(), it.unitCategory
                )
                it.quantity = measuredComputeFist.toInt()
            }
        }

        // Item width depends on the number of units, so it is set before the data.
        unitAdapter?.updateItemWidth(units.size)
        unitAdapter?.setNewData(units)
    }

    private fun onUnitSelected(
        singleFoodDetail: SingleFoodDetail,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Tapping the already selected unit does nothing. Otherwise the whole list redraws to move
        // the highlight, and the figures are recomputed.
        if (unitAdapter?.getSelectedPosition() == position) return
        unitAdapter?.setSelectedPosition(position)
        unitAdapter?.notifyDataSetChanged()

        //显示对应单位数值
        showUnitInfo(singleFoodDetail)
        // Redraws the ingredient rows after showUnitInfo has pushed the new unit into the adapter
        // through refreshIngredientWeights.
        ingredientAdapter.notifyDataSetChanged()
    }

    private fun showMoreMenuDialog() {
        mDialog = com.mylhyl.circledialog.CircleDialog.Builder()
            .setBodyView(R.layout.custom_food_new_dialog) { holder: BodyViewHolder -> bindMoreMenu(holder) }
            .configDialog { params: DialogParams? -> configureMenuDialog(params) }
            .show(supportFragmentManager)
    }

    private fun bindMoreMenu(holder: BodyViewHolder) {
        // The add-picture item and its separator are shown only for foodType 1. The delete item
        // and its divider are shown only for foodType 2, and the edit text also differs by type.
        holder.dialogView.findViewById<TextView>(R.id.tv_first).apply {
            visibility = if (foodType == 1) View.VISIBLE else View.GONE
        }
        holder.dialogView.findViewById<View>(R.id.view_first).apply {
            visibility = if (foodType == 1) View.VISIBLE else View.GONE
        }
        holder.dialogView.findViewById<TextView>(R.id.tv_first).apply {
            text = getString(R.string.food_pic_detail_11)
        }
        holder.dialogView.findViewById<TextView>(EasyPhotoR.id.tv_content).apply {
            text = if (foodType == 2) "修改营养元素或添加自定义单位" else "添加自定义单位"
        }
        holder.dialogView.findViewById<TextView>(R.id.tv_first).setOnClickListener {
            onAddPictureClicked(it)
        }
        holder.dialogView.findViewById<View>(R.id.view_divider).apply {
            visibility = if (foodType == 2) View.VISIBLE else View.GONE
        }
        holder.dialogView.findViewById<TextView>(R.id.tv_del).apply {
            visibility = if (foodType == 2) View.VISIBLE else View.GONE
        }
        holder.dialogView.findViewById<TextView>(EasyPhotoR.id.tv_content).setOnClickListener {
            onEditUnitClicked(it)
        }
        holder.dialogView.findViewById<TextView>(R.id.tv_del).setOnClickListener {
            onDeleteClicked(it)
        }
        holder.dialogView.findViewById<RoundLinearLayout>(R.id.rl_cancle).setOnClickListener {
            onCancelClicked(it)
        }
    }

    private fun onAddPictureClicked(it: View) {
        mDialog.dismiss()
        foodDetail?.let {
            FoodPictureActivity.start2(this, it)
        }
    }

    private fun onEditUnitClicked(it: View) {
        foodId?.let {
            // foodType is non-null after onInit; the editor opens only when a food id is known,
            // but the menu is dismissed either way.
            CustomFoodDataActivity.toActivity(
                this,
                it,
                foodName!!,
                foodType!!,
                strategyType
            )
        }
        mDialog.dismiss()
    }

    private fun onDeleteClicked(it: View) {
        mDialog.dismiss()
        confirmDeleteCustomFood()
    }

    private fun onCancelClicked(it: View) {
        mDialog.dismiss()
    }

    private fun configureMenuDialog(params: DialogParams?) {
        params?.apply {
            gravity = Gravity.BOTTOM
            // Side padding is converted from 15 dp. The bottom value of 50 is passed as given.
            mPadding = intArrayOf(
                ViewUtil.dpToPx(15f),
                0,
                ViewUtil.dpToPx(15f),
                50
            )
            animStyle = R.style.input_weight_dialog_anim
        }
    }

    //配料表详情弹窗
    private fun showIngredientDialog() {
        foodDetail?.let { detail ->
            val selectedIndex = unitAdapter?.getSelectedPosition() ?: 0
            FoodIngredientDialogFragment.newInstance(detail, selectedIndex)
                .show(supportFragmentManager, "FoodIngredientDialogFragment")
        }
    }

    private fun showFoodTipDialog() {
        // Always opens the same guide dialog; 1001 is passed as given.
        DialogFragmentHelper.showVipGuideDialog(supportFragmentManager, 1001)
    }


    private fun initAiAdapter() {

        // Tapping a suggested question opens the search screen with that text.
        aiAdapter.onTextSelected = {
            SearchActivity.into(this@FoodDetailsActivity, it)
        }

        rv_ai.layoutManager = LinearLayoutManager(this)
        rv_ai.adapter = aiAdapter


    }


    //首次上传图片，引导图片
    private fun showPictureTip() {
        // The guide is shown only while ChartDbHelper reports no entry for this key.
        if (!ChartDbHelper.hasKey("key_food_picture_tip")) {
            GuideDialog(this, 1052).showAt(iv_food)
        }
    }


    private fun confirmDeleteCustomFood() {
        DialogHelper.showSecondSureDialog(
            supportFragmentManager,
            "确认删除该自定义食物吗？",
            function1 = { onDeleteCustomFoodConfirmed(window.decorView) }
        )
    }

    private fun onDeleteCustomFoodConfirmed(view: View) {
        // Runs only when foodId is set. The request sends the user id, foodName and 1, and its
        // result arrives through the deleteResult observer.
        foodId?.let { customFoodDataViewModel.deleteCustomFood(UserAccountManager.getInstance().getUserId(), foodName!!, 1) }
    }

    override fun layoutId() = R.layout.activity_food_details

    /**
     * EventBus delivers these events on the main thread; each handler returns early once the
     * activity is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUseFoodPictureEvent(event: AppEvents.FoodEvents.FoodImageEvent) {
        if (isFinishing) {
            return
        }
        // Only an image event for this food id replaces both image views; a null foodId ignores
        // every image event.
        if (foodId != null && foodId == event.foodId) {
            ImageLoader.load(iv_title_food, event.imageUrl)
            ImageLoader.load(iv_food, event.imageUrl)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeFoodPictureEvent(event: AppEvents.FoodEvents.FoodPicturesChangedEvent) {
        if (isFinishing) {
            return
        }

        // Only the stored picture list is replaced, with no redraw. It matters for later
        // picture-screen openings and for the image fallback after a reload.
        foodDetail?.let {
            it.foodPictures = event.pictures
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomFoodEvent(event: AppEvents.CustomFoodChangedEvent) {
        if (isFinishing) {
            return
        }
        // Reloads with the current strategyType, without fetching the diet plan again.
        requestFoodDetail()
    }

    override fun isLightStatusBar() = Triple(true, false, R.color.white)

    companion object {
        // foodId and foodType extras are added only when non-null, so onInit's defaults of 0
        // (meaning null) and 1 apply when they are omitted.
        fun start(context: Context, foodName: String, foodId: Int?, eventTime: Int, foodType: Int?) {
            val intent = Intent(context, FoodDetailsActivity::class.java)
            intent.putExtra("foodName", foodName)
            intent.putExtra("eventTime", eventTime)
            foodId?.let {
                intent.putExtra("foodId", it)
            }
            foodType?.let {
                intent.putExtra("foodType", it)
            }
            context.startActivity(intent)
        }

        const val typePercent = 4.1858518
    }


    override fun onClick(view: View?) {
        // Rapid repeat clicks are filtered per view id; a null view uses id 0.
        if (ClickUtils.isFastClick(view?.id ?: 0)) return
        when (view?.id) {
            R.id.iv_more -> showMoreMenuDialog()
            R.id.tv_food_correct -> foodDetail?.let {
                FoodCorrectActivity.startWithDetail(this, it)
            }

            R.id.iv_food_tips -> {
                showFoodTipDialog()
            }

            R.id.iv_title_food, R.id.iv_food -> {
                foodDetail?.let {
                    // foodType 1 opens the picture screen. Other types open the custom-food
                    // editor, but only when foodId is known. Both paths require a loaded
                    // foodDetail.
                    if (foodType == 1 && foodType != null) {
                        FoodPictureActivity.start2(this, it)
                    } else {
                        if (foodId != null) {
                            CustomFoodDataActivity.toActivity(
                                this,
                                foodId!!,
                                foodName!!,
                                foodType!!,
                                strategyType
                            )
                        }
                    }
                }
            }

            R.id.rll_food_more -> {
                showIngredientDialog()
            }
        }
    }

}
