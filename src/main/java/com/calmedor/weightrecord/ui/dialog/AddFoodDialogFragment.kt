/*
 * Shows a bottom dialog in which the user picks a serving of one food: a unit picker lists the
 * food's units, a ruler wheel picks the amount, and the header shows the resulting weight and
 * kilocalories. onCreateView runs initView, then initData, which reads the food, diet plan and any
 * earlier pick from the arguments and builds recentUnits. setupUnitPicker and setupRuler then fill
 * both wheels, and updateDisplay recomputes the texts after each change. The add button reports
 * the pick through UnitCompleteListener, either as a measured unit or as a fist estimate matched
 * by unitCategory. A FoodUnitEvent refetches the food through SignFoodViewModel, and its LiveData
 * result re-runs bindFoodDetail to rebuild the lists.
 */
package com.calmedor.weightrecord.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.ViewModelFactory
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.common.bean.NewFoodDetail
import com.calmedor.weightrecord.component.TapThrottle
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.recipes.component.RecipePlanHelper
import com.calmedor.weightrecord.ui.sign.NewFoodDetailActivity
import com.calmedor.weightrecord.ui.sign.activity.CustomFoodDataActivity
import com.calmedor.weightrecord.ui.sign.activity.EstimateActivity
import com.calmedor.weightrecord.ui.sign.activity.FoodTypeSelectListActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.view.CustomSwitchView
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.rulerwheel.RulerWheel
import com.calmedor.weightrecord.ui.view.wheelpicker.UnitPicker
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.SpUtils
import com.fenvatia.library.util.NumberUtils
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddFoodDialogFragment : BaseDialogFragment(), View.OnClickListener {
    
    /**
     * Callbacks fired by the add button. dialogFragment is null in edit mode, because the dialog
     * then closes itself. Otherwise it is this dialog, so the host decides when to dismiss it.
     */
    interface UnitCompleteListener {
        fun onUnitPicked(
            foodDetail: FoodDetail,
            count: Float,
            recentUnit: FoodDetail.RecentUnit,
            dialogFragment: AddFoodDialogFragment?
        )
        fun onEstimatePicked(
            foodDetail: FoodDetail,
            count: Float,
            recentUnit: AppOnlineConfigResponse.EstimateUnit,
            dialogFragment: AddFoodDialogFragment?
        )
    }
    
    /**
     * Its positions index unitList. getValue() is a position, not the amount itself.
     */
    private lateinit var rulerWheel: RulerWheel
    private lateinit var unitPicker: UnitPicker
    private lateinit var foodNameText: TextView
    private lateinit var numberText: TextView
    private lateinit var unitText: TextView
    private lateinit var foodWeightText: TextView
    private lateinit var foodUnitText: TextView
    private lateinit var titleText: TextView
    private lateinit var switchView: CustomSwitchView
    private lateinit var doneText: androidx.appcompat.widget.AppCompatTextView
    private lateinit var bottomLayout: RoundLinearLayout
    private lateinit var estimateImage: androidx.appcompat.widget.AppCompatImageView
    private lateinit var estimateDotLayout: RoundLinearLayout
    
    // 查看更多相关控件
    private lateinit var moreText: TextView
    private lateinit var customLayout: RoundLinearLayout
    private lateinit var moreLayout: LinearLayout
    private lateinit var moreImage: ImageView
    private lateinit var calorieText: TextView
    private lateinit var dotView: ImageView
    
    private var unitCompleteListener: UnitCompleteListener? = null
    private var deleteListener: (() -> Unit)? = null
    private var previewChangeListener: ((SignCard.UserSignCardFood) -> Unit)? = null
    private var dialogDismissListener: ((Boolean) -> Unit)? = null
    /** True once the add button has handed a pick (or the delete button a removal) to its listener. */
    private var dismissByResult = false
    private lateinit var foodDetail: FoodDetail
    private var mealType: String? = null
    /**
     * Labels of the ruler positions, as numbers in text form. The label at rulerWheel.getValue()
     * is parsed as the count that is shown and reported.
     */
    private var unitList: List<String>? = null
    /**
     * Units in unitPicker order, where picker value v is recentUnits[v - 1]. The food's own unit
     * is always added first, and a fist entry may be put in front of it.
     */
    private var recentUnits = mutableListOf<FoodDetail.RecentUnit>()
    /**
     * Estimate units from the online config. initData replaces a missing list with an empty one,
     * so lookups by unitCategory find nothing instead of failing.
     */
    private var estimateUnits: List<AppOnlineConfigResponse.EstimateUnit>? = null
    
    /**
     * Amount to preselect on the ruler. setupRuler uses it once and then resets it to 0.
     */
    private var count: Float = 0f
    /**
     * 1-based picker value of the unit to preselect, or -1 when there is none.
     */
    private var selectedIndex = -1
    /**
     * ACTUARY or ESTIMATE, set by setupRuler from the unit text. It decides which callback the add
     * button fires and which builder notifyPreviewChange uses.
     */
    private var unitMode = 1
    private lateinit var viewModel: SignFoodViewModel
    /**
     * Body weight used for the fist estimate. A weight of 0 in the arguments is replaced by the
     * account's initial weight.
     */
    private var weight: Float = 0f
    private var eventTime = 0
    private var isEdit = false
    
    /**
     * The value "生酮饮食" makes the colour dot use ketogenicLight instead of healthLight.
     */
    private var dietPlan = "均衡饮食"
    /**
     * The unit last chosen in the picker or announced by an event. bindFoodDetail looks it up
     * again after the food is reloaded.
     */
    private var selectedUnitText: String? = null
    
    /**
     * Registers with EventBus only once, since this can run again. It then turns the window into a
     * full-width, bottom-aligned sheet with a transparent background.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setWindowAnimations(R.style.input_weight_dialog_anim)
        }
    }
    
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        when (v!!.id) {
            R.id.fl_food_detail -> {
                context?.let { ctx ->
                    NewFoodDetailActivity.toActivity(
                        ctx,
                        foodDetail.name!!,
                        foodDetail.foodId,
                        eventTime,
                        foodDetail.foodType
                    )
                }
            }
            R.id.iv_dialog_close -> {
                dismiss()
            }
            // Reads the count from the ruler's label. For a gram list at position 150 it reads
            // 150, and for a unit list at position 3 it reads 1.5. A zero count is rejected with a
            // toast.
            R.id.ll_add -> {
                unitCompleteListener?.let { listener ->
                    unitList?.let { units ->
                        val countValue = units[rulerWheel.getValue()].toFloat()
                        // Measured units have a minimum that depends on the unit. It is 0.5 for
                        // unit counts, and for 克 or 毫升 it is the unit's quantity, or 1 when that
                        // is missing.
                        if (unitMode == SignCard.UserSignCardFood.ACTUARY) {
                            if (countValue <= 0) {
                                if (unitPicker.value >= 1 && unitPicker.value <= recentUnits.size) {
                                    val mRecentUnit = recentUnits[unitPicker.value - 1]
                                    if (mRecentUnit.unitText != "克" && mRecentUnit.unitText != "毫升") {
                                        Toast.makeText(
                                            MainApplication.mContext,
                                            "最小值为0.5${mRecentUnit.unitText}",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        if (mRecentUnit.quantity != null) {
                                            Toast.makeText(
                                                MainApplication.mContext,
                                                "最小值为${mRecentUnit.quantity}${mRecentUnit.unitText}",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        } else {
                                            Toast.makeText(
                                                MainApplication.mContext,
                                                "最小值为1${mRecentUnit.unitText}",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }
                                // Leaving onClick here also skips the edit-mode dismiss below, so
                                // the dialog stays open after a rejected zero.
                                return
                            } else {
                                if (unitPicker.value >= 1 && unitPicker.value <= recentUnits.size) {
                                    val mRecentUnit = recentUnits[unitPicker.value - 1]
                                    // Set before the callback, so that a dismiss started by the
                                    // host makes onDismiss report true.
                                    dismissByResult = true
                                    listener.onUnitPicked(foodDetail, countValue, mRecentUnit, if (isEdit) null else this)
                                }
                            }
                        } else {
                            if (countValue <= 0) {
                                Toast.makeText(
                                    MainApplication.mContext,
                                    "最小值为0.5拳",
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            } else {
                                if (unitPicker.value >= 1 && unitPicker.value <= recentUnits.size) {
                                    val mRecentUnit = recentUnits[unitPicker.value - 1]
                                    // The fist entry is matched to an estimate unit by
                                    // unitCategory. Without a match, nothing is reported and
                                    // dismissByResult stays false.
                                    val mEstimateUnit = estimateUnits!!.firstOrNull { it.unitCategory == mRecentUnit.unitCategory }
                                    mEstimateUnit?.let { dismissByResult = true; listener.onEstimatePicked(foodDetail, countValue, it, if (isEdit) null else this) }
                                }
                            }
                        }
                    }
                }
                // In edit mode the listener got null instead of the dialog, so the dialog closes
                // itself here.
                if (isEdit){
                    dialog!!.dismiss()
                }
            }
            R.id.rl_detail -> {
                context?.let { ctx ->
                    foodDetail.name?.let { foodName ->
                        NewFoodDetailActivity.toActivity(
                            ctx,
                            foodName,
                            foodDetail.foodId,
                            eventTime,
                            foodDetail.foodType
                        )
                    }
                }
            }
            // Opens the estimate page and hides its red dot. The "showEstimateRed" flag keeps that
            // choice.
            R.id.iv_estimate -> {
                context?.let { ctx ->
                    EstimateActivity.toActivity(ctx)
                    estimateDotLayout.visibility = View.GONE
                    SpUtils.putBoolean("showEstimateRed", true)
                }
            }
            R.id.tv_more -> {
                context?.let {
                    // A food without an id cannot open its custom data page, so the click does
                    // nothing.
                    if (foodDetail.foodId == null){
                        return
                    }
                    CustomFoodDataActivity.toActivity(
                        it,
                        foodDetail.foodId!!,
                        foodDetail.name!!,
                        foodDetail.foodType!!
                    )
                }
            }
        }
    }

    
    /**
     * The order matters. The observer is attached before any reload. initView must bind the views
     * before initData writes to them. bindClickListeners runs last because the delete button's
     * visibility reads isEdit, which initData sets.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // `requestFeature` must run before the dialog gets its content (once this view is made), or
        // the window throws.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val root = inflater.inflate(R.layout.dialog_add_food, null, true)
        
        val factory = ViewModelFactory()
        viewModel = ViewModelProvider(this, factory)[SignFoodViewModel::class.java]
        // Fires with the result of searchFoodDetail, which onCustomFoodEvent starts, and rebuilds
        // the units and the display.
        viewModel.getFoodDetailLive().observe(this) { foodDetail ->
            bindFoodDetail(foodDetail)
        }
        
        initView(root)
        initData()
        bindClickListeners(root)
        return root
    }

    /**
     * Rebuilds recentUnits from a reloaded food in the same way as initData. The base unit comes
     * first, then custom units, then recent units. For a gram food the fist is moved to the front.
     * Example: unit 克, custom [碗], recent [拳] gives [克, 碗, 拳] and then [拳, 克, 碗]. Without 拳 the
     * list becomes [拳(估算), 克, 碗].
     */
    private fun bindFoodDetail(foodDetail: FoodDetail?) {
        recentUnits.clear()
        this.foodDetail = foodDetail!!
        
        // 构建recentUnits列表
        val unit = dietPlan == "生酮饮食"
        // Light level 1, 2 or 3 selects the green, yellow or red dot below. Any other value, or a
        // missing one, gives grey.
        val calo = if (unit) foodDetail.ketogenicLight ?: 0 else foodDetail.healthLight ?: 0
        val note = FoodDetail.RecentUnit()
        note.quantity = 1
        note.unitText = foodDetail.unit
        note.count = 1.0f
        recentUnits.add(0, note)
        
        foodDetail.customUnit?.let { recentUnits.addAll(it) }
        foodDetail.recentUnit?.let { recentUnits.addAll(it) }
        
        val unitText = note.unitText
        if (unitText == "克") {
            val recentUnit = recentUnits.firstOrNull { it.unitText == "拳" }
            if (recentUnit == null) {
                val note1 = FoodDetail.RecentUnit()
                note1.quantity = 1
                note1.unitText = "拳(估算)"
                note1.count = 1.0f
                recentUnits.add(0, note1)
            } else {
                // 删除旧的，添加最新的
                val removeAt = recentUnits.removeAt(recentUnits.indexOf(recentUnit))
                recentUnits.add(0, removeAt)
            }
        }
        
        // 根据标签显示不同UI
        if (foodDetail.foodType != 1) {
            if (foodDetail.calory != null) {
                customLayout.visibility = View.VISIBLE
            } else {
                customLayout.visibility = View.INVISIBLE
            }
        } else {
            customLayout.visibility = View.INVISIBLE
        }
        
        // Without a calorie value, the "more" link replaces the per-100 g calorie text, and the
        // dot is grey.
        if (foodDetail.calory == null) {
            dotView.setImageResource(R.drawable.food_left_gray)
            moreImage.visibility = View.GONE
            moreText.visibility = View.VISIBLE
            calorieText.visibility = View.GONE
        } else {
            moreText.visibility = View.GONE
            moreImage.visibility = View.VISIBLE
            calorieText.visibility = View.VISIBLE
            when (calo) {
                1 -> dotView.setImageResource(R.drawable.food_left_green)
                2 -> dotView.setImageResource(R.drawable.food_left_yellow)
                3 -> dotView.setImageResource(R.drawable.food_left_red)
                else -> dotView.setImageResource(R.drawable.food_left_gray)
            }
        }
        
        calorieText.text = "${foodDetail.calory?.roundToInt() ?: 0}千卡/100克"
        foodWeightText.text = "100"
        foodUnitText.text = foodDetail.unit
        foodNameText.text = foodDetail.name
        
        // 查找当前unit在recentUnits中的位置（1-based）
        for (i in recentUnits.indices) {
            if (recentUnits[i].unitText == selectedUnitText) {
                selectedIndex = i + 1
                break
            }
        }
        // 设置单位选择器
        setupUnitPicker()
        updateDisplay()
    }
    
    /**
     * Binds every view field, then applies the skin colours to the add button, the number and unit
     * texts, the ruler marks and the picker.
     */
    private fun initView(view: View) {
        rulerWheel = view.findViewById(R.id.unit_ruler)
        unitPicker = view.findViewById(R.id.np_add_diet_dialog)
        foodNameText = view.findViewById(R.id.tv_food_name)
        numberText = view.findViewById(R.id.number_tv)
        unitText = view.findViewById(R.id.unit_tv)
        foodWeightText = view.findViewById(R.id.tv_food_weight)
        foodUnitText = view.findViewById(R.id.tv_unit)
        titleText = view.findViewById(R.id.tv_title)
        switchView = view.findViewById(R.id.switch_view)
        doneText = view.findViewById(R.id.tv_done)
        bottomLayout = view.findViewById(R.id.ll_add)
        estimateImage = view.findViewById(R.id.iv_estimate)
        estimateDotLayout = view.findViewById(R.id.red_node_rl)
        customLayout = view.findViewById(R.id.rl_custom)
        moreText = view.findViewById(R.id.tv_more)
        moreLayout = view.findViewById(R.id.fl_food_detail)
        moreImage = view.findViewById(R.id.iv_more)
        calorieText = view.findViewById(R.id.tv_calorie)
        dotView = view.findViewById(R.id.view_dot)
        
        // 设置皮肤颜色
        bottomLayout.setGradient(
            SkinThemeManager.getInstance()
                .getColor("COMMON_BUTTON_START_COLOR"),
            SkinThemeManager.getInstance()
                .getColor("COMMON_BUTTON_END_COLOR"),
            7
        )
        val skinThemeColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_SECOND")
        numberText.setTextColor(skinThemeColor)
        unitText.setTextColor(skinThemeColor)
        rulerWheel.setmarkLineColor(skinThemeColor)
        rulerWheel.setMarkLineStartColor(skinThemeColor)
        rulerWheel.setMarkLineEndColor(skinThemeColor)
        unitPicker.setSelectedTextColor(skinThemeColor)
    }
    
    /**
     * 初始化数据和事件监听器
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun initData() {
        // 处理估算单位相关逻辑
        AppPreferences.getOnlineConfig()?.let { config ->
            estimateUnits = config.estimateUnits
        }
        // From here on estimateUnits is never null, because the lookups in onClick and
        // updateDisplay depend on that.
        if (estimateUnits == null) {
            estimateUnits = ArrayList()
        }
        
        // 获取Bundle参数
        arguments!!.let { args ->
            dietPlan = args.getString("dietPlan", "均衡饮食")
            // The arguments carry the food, an optional signFood and an optional selectUnit as
            // JSON strings. They also carry cardType for the meal, an edit flag, the body weight
            // and an event time.
            val selectUnitJson = args.getString("selectUnit")
            val signFoodJson = args.getString("signFood")
            val foodDetailJson = args.getString("foodDetail")
            val type = args.getInt("cardType")
            isEdit = args.getBoolean("isEdit", false)
            weight = args.getFloat("weight", 0f)
            eventTime = args.getInt("eventTime", 0)
            
            if (weight == 0f) {
                weight = UserAccountManager.getInstance().initialWeight.toFloat()
            }
            
            // 解析foodDetail JSON
            foodDetail = JSON.parseObject(foodDetailJson, FoodDetail::class.java)
            
            // 解析signCardFood和selectUnit
            val signCardFood = JSON.parseObject(signFoodJson, SignCard.UserSignCardFood::class.java)
            // signFood (an entry being edited) wins over selectUnit when the starting unit and
            // count are chosen. selectUnit is read only when signFood is absent.
            val selectUnitItem = JSON.parseObject(selectUnitJson, FoodDetail.RecentUnit::class.java)
            
            // 初始化recentUnits
            val unit = dietPlan == "生酮饮食"
            // Builds the same unit order and the same light, dot and layout state as
            // bindFoodDetail, described there.
            val calo = if (unit) foodDetail.ketogenicLight ?: 0 else foodDetail.healthLight ?: 0
            val note = FoodDetail.RecentUnit()
            note.quantity = 1
            note.unitText = foodDetail.unit
            note.count = 1.0f
            recentUnits.add(0, note)
            
            foodDetail.customUnit?.let { recentUnits.addAll(it) }
            foodDetail.recentUnit?.let { recentUnits.addAll(it) }
            
            val unitText = note.unitText
            if (unitText == "克") {
                val recentUnit = recentUnits.firstOrNull { it.unitText == "拳" }
                if (recentUnit == null) {
                    val note1 = FoodDetail.RecentUnit()
                    note1.quantity = 1
                    note1.unitText = "拳(估算)"
                    note1.count = 1.0f
                    recentUnits.add(0, note1)
                } else {
                    // 删除旧的，添加最新的
                    val removeAt = recentUnits.removeAt(recentUnits.indexOf(recentUnit))
                    recentUnits.add(0, removeAt)
                }
            }
            
            // 根据标签显示不同UI
            if (foodDetail.foodType != 1) {
                if (foodDetail.calory != null) {
                    customLayout.visibility = View.VISIBLE
                } else {
                    customLayout.visibility = View.INVISIBLE
                }
            } else {
                customLayout.visibility = View.INVISIBLE
            }
            
            if (foodDetail.calory == null) {
                dotView.setImageResource(R.drawable.food_left_gray)
                moreImage.visibility = View.GONE
                moreText.visibility = View.VISIBLE
                calorieText.visibility = View.GONE
            } else {
                moreText.visibility = View.GONE
                moreImage.visibility = View.VISIBLE
                calorieText.visibility = View.VISIBLE
                when (calo) {
                    1 -> dotView.setImageResource(R.drawable.food_left_green)
                    2 -> dotView.setImageResource(R.drawable.food_left_yellow)
                    3 -> dotView.setImageResource(R.drawable.food_left_red)
                    else -> dotView.setImageResource(R.drawable.food_left_gray)
                }
            }
            
            // 根据type设置mealType
            mealType = when (type) {
                // Card types 1002, 1003 and 1004 give lunch, dinner and snack, and any other value
                // gives breakfast. mealType becomes the title whenever no kilocalories can be
                // computed.
                1002 -> "午餐"
                1003 -> "晚餐"
                1004 -> "加餐"
                else -> "早餐"
            }
            
            // 设置编辑模式UI
            doneText.text = if (isEdit) "修改" else "添加"
            
            calorieText.text = "${foodDetail.calory?.roundToInt() ?: 0}千卡/100克"
            // A first title showing kilocalories per 100 g. updateDisplay replaces it at the end
            // of initData.
            titleText.text = "摄入${foodDetail.calory?.roundToInt() ?: 0}千卡"
            foodWeightText.text = "100"
            foodUnitText.text = foodDetail.unit.toString()
            foodNameText.text = foodDetail.name
            
            // 设置rulerWheel的监听器
            rulerWheel.setScrollingListener(object : RulerWheel.ScrollingListener<Any> {
                // Position 0, the zero entry, is ignored. Any other position refreshes the texts
                // and sends a preview.
                override fun onChanged(
                    wheel: RulerWheel,
                    oldValue: Any?,
                    newValue: Any?
                ) {
                    if (rulerWheel.getValue() <= 0) {
                        return
                    }
                    updateDisplay()
                    notifyPreviewChange()
                }

                override fun onScrollingStarted(wheel: RulerWheel) {
                    if (unitList == null) {
                        return
                    }

                    // When a scroll starts at position 0 or 1, the ruler is set to position 1,
                    // which is "1" in a gram list and 0.5 in a unit list.
                    if (rulerWheel.getValue() <= 1) {
                        rulerWheel.setDefault(1)
                        updateDisplay()
                    }

                }

                override fun onScrollingFinished(wheel: RulerWheel) {
                }
            })
            // Keeps the ruler from resting on position 0, the zero amount.
            rulerWheel.setMinScrollPosition(1)
            
            // 设置unitPicker
            unitPicker.setDividerColor(0xffffff)
            
            // 查找当前unit在recentUnits中的位置
            signCardFood?.let {
                // Picker values are 1-based, hence i + 1. The count is taken only when the entry's
                // unit is found in the list.
                for (i in recentUnits.indices) {
                    if (recentUnits[i].unitText == it.unit) {
                        selectedIndex = i + 1 // 转换为1-based索引
                        break
                    }
                }
                // 如果找到了，设置count
                if (selectedIndex != -1) {
                    this.count = it.count
                }
            } ?: selectUnitItem?.let {
                // Same lookup for the selectUnit pick, used when no signFood was passed.
                for (i in recentUnits.indices) {
                    if (recentUnits[i].unitText == it.unitText) {
                        selectedIndex = i + 1 // 转换为1-based索引
                        break
                    }
                }
                // 如果找到了，设置count
                if (selectedIndex != -1) {
                    this.count = it.count!!
                }
            }
            
            // 初始化单位选择器（会设置滚动监听器）
            setupUnitPicker()
            updateDisplay()
        }
    }

    /**
     * 设置单位选择器
     */
    private fun setupUnitPicker() {
        // With no units there is nothing to show, and the ruler stays unset.
        val itemCount = recentUnits.size
        if (itemCount == 0) {
            return
        }

        // One label per unit in recentUnits order. A missing unit text is shown as "未知".
        val unitDialogNames = arrayOfNulls<String>(itemCount)
        var len = 0
        val length = unitDialogNames.size

        while (len < length) {
            val recentUnit = recentUnits[len]
            unitDialogNames[len] = recentUnit.unitText ?: "未知"
            len++
        }

        unitPicker.setDisplayedValues(null)
        unitPicker.setMinValue(1)
        unitPicker.setMaxValue(unitDialogNames.size)
        unitPicker.setDisplayedValues(unitDialogNames)
        // 默认选中第二项
        unitPicker.setValue(if (unitDialogNames.size > 1) 2 else 1)

        // 如果selectedIndex有值，才能设置
        if (selectedIndex != -1) {
            // A found preselection overrides the default picker value set above.
            unitPicker.setValueImmediate(selectedIndex)
        }

        // Chooses which unit the ruler is built for. By default it is the second entry, which
        // skips a fist in front, unless the current unit is "拳". A preselection wins. Example:
        // with [拳(估算), 克, 碗] and nothing selected, the picker shows 克 and so does the ruler.
        var index = 0
        if (recentUnits.size > 1) {
            // 当前单位不是【拳】时默认取第二项
            if (selectedUnitText != "拳") {
                index = 1
            }
        }
        // 已选中过单位时以选中项为准
        if (selectedIndex != -1) {
            index = selectedIndex - 1
        }

        setupRuler(recentUnits[index])

        // The "拳(估算)" placeholder must never stay selected, so stopping on it snaps back to
        // value 2.
        unitPicker.setOnScrollListener { _, scrollState ->
            if (scrollState == WheelPicker.SCROLL_STATE_IDLE) {
                // The value is 1-based, so 1 is subtracted to get the list index.
                val recentUnit = recentUnits[unitPicker.value - 1]
                val approximateAccountUnit = recentUnit.unitText == "拳(估算)"
                if (approximateAccountUnit) {
                    // 停在估算单位时，滑到第二项
                    unitPicker.value = 2
                }
            }
        }

        var lastIndex = -1
        // Landing on the fist placeholder opens the food type list so the user can define a fist
        // unit, at most once per 500 ms. Any other unit becomes selectedUnitText and gets a new
        // ruler and display.
        unitPicker.setOnValueChangedListener { _, _, newValue ->
            if (newValue >= 1 && newValue <= recentUnits.size) {
                val recentUnit = recentUnits[newValue - 1]

                val approximateAccountUnit = recentUnit.unitText == "拳(估算)"
                if (approximateAccountUnit) {
                    context?.let { context ->
                        unitPicker.isExpand()
                        val logMessage = "lastIndex " + lastIndex + "  new " + newValue
                        if (TapThrottle.isTapAllowedAfter(500L)) {
                            FoodTypeSelectListActivity.start(
                                context,
                                foodDetail.foodId!!,
                                foodDetail.foodType!!,
                                foodDetail.name,
                                toNewFoodDetail(foodDetail),
                                foodDetail.unit!!,
                                "拳"
                            )
                        }
                    }
                } else {
                    selectedUnitText = recentUnit.unitText
                    setupRuler(recentUnit)
                    updateDisplay()
                }
            }
            lastIndex = newValue
        }

        // The picker's image opens the custom unit data page for this food.
        unitPicker.setOnBitmapClickListener {
            context?.let { ctx ->
                CustomFoodDataActivity.toActivity(
                    ctx,
                    foodDetail.foodId!!,
                    foodDetail.name!!,
                    foodDetail.foodType!!
                )
            }
        }
    }

    /**
     * 转换为NewFoodDetail
     */
    private fun toNewFoodDetail(result: FoodDetail): NewFoodDetail {
        // Copies the fields that the food type list needs. calory and id are turned into strings.
        val newFoodDetail = NewFoodDetail()
        newFoodDetail.calory = result.calory?.toString()
        newFoodDetail.foodId = result.foodId
        newFoodDetail.carbohydrate = result.carbohydrate
        newFoodDetail.cellulose = result.cellulose
        newFoodDetail.foodType = result.foodType
        newFoodDetail.fiberDietary = result.fiberDietary
        newFoodDetail.healthLight = result.healthLight
        newFoodDetail.id = result.id?.toString()
        newFoodDetail.lights = result.lights
        newFoodDetail.name = result.name
        newFoodDetail.protein = result.protein
        newFoodDetail.unit = result.unit
        newFoodDetail.ketogenicLight = result.ketogenicLight
        newFoodDetail.fat = result.fat
        return newFoodDetail
    }

    /**
     * 根据不同单位，重置Ruler
     */
    private fun setupRuler(recentUnit: FoodDetail.RecentUnit?) {
        // A null unit or unit text leaves the ruler as it is.
        val unitText = recentUnit?.unitText ?: return

        val list = mutableListOf<String>()
        // modType is 5 for weight or volume units and 2 for countable units. A change between the
        // two forces new ruler data.
        var modType = 2
        var maxNum = 100
        var isFindSelectedNum = false

        // 带有g字克字、毫升字样的
        if (unitText.contains("g") || unitText.contains("克") || unitText == "毫升") {
            // Builds labels 0 to 5000, so position equals amount. maxNum is the starting position:
            // the rounded count when it is in range, else 100. Example: a count of 150.4 starts at
            // position 150.
            var i = 0;
            val j = 5000;
            // The post-increment runs the body for i = 1 to 5001 and adds i - 1, which gives 5001
            // entries.
            while (i++ <= j) {
                if (count != 0f && !isFindSelectedNum && count.roundToInt() == i - 1) {
                    maxNum = i - 1
                    isFindSelectedNum = true
                }
                list.add(i - 1, (i - 1).toString())
            }

            rulerWheel.setLineDivder(DensityUtils.dp2px(context, 8F))
            modType = 5
            unitMode = SignCard.UserSignCardFood.ACTUARY
        } else {
            // Units that contain 拳 are estimates, and all other countable units are measured.
            unitMode = if (unitText.contains("拳")) SignCard.UserSignCardFood.ESTIMATE else SignCard.UserSignCardFood.ACTUARY
            maxNum = 2
            // 201 steps of 0.5, from 0 to 100. The default start is position 2, which is 1.0. A
            // count of 2.5 matches position 5 after both are formatted to one decimal.
            val tempCount = FloatArray(201) { (it * 0.5f) }
            for ((key, value) in tempCount.withIndex()) {
                if (count != 0f && !isFindSelectedNum && NumberUtils.formatFloat(count,1) == NumberUtils.formatFloat(value,1)) {
                    maxNum = key
                    isFindSelectedNum = true
                }
                list.add(key, NumberUtils.formatFloat(value,1))
            }
            rulerWheel.setLineDivder(DensityUtils.dp2px(context, 44F))
          
        }
        
        // New data is set only when there is no list yet, the mode changed, or a preset count was
        // found. Count and selectedIndex are then cleared so the preset applies once. Moving
        // between two gram units keeps the current list and position.
        if (unitList == null || rulerWheel.modType != modType || isFindSelectedNum) {
            unitList = list

            rulerWheel.modType = modType
            rulerWheel.setData(maxNum, list)

            count = 0f
            selectedIndex = -1
        }

        rulerWheel.setLineSizes(DensityUtils.dp2px(context, 28F), DensityUtils.dp2px(context, 17F),
                DensityUtils.dp2px(context, 17F))
    }
    
    fun getUnitList(): List<String>? {
        return unitList
    }

    fun setUnitList(unitList: List<String>?) {
        this.unitList = unitList
    }

    /**
     * 更新界面显示
     */
    private fun updateDisplay() {
        // Nothing is drawn until the ruler has a list and the picker points inside recentUnits.
        val units = unitList ?: return
        
        // 获取unitPicker当前位置的item
        val pickerIndex = unitPicker.value - 1 // unitPicker使用1-based索引，需要转换为0-based
        if (pickerIndex < 0 || pickerIndex >= recentUnits.size) {
            return
        }
        
        val item = recentUnits[pickerIndex]
        this.unitText.text = "${item.unitText}"
        val itemNum = units[rulerWheel.getValue()]

        val unitText1 = item.unitText
        // For a fist, the grams come from the estimate rate, the user's sex and the BMI from
        // weight and height. Example: ruler 1.5, count 1 and rounded ideal weight 120 give 180,
        // and 50 kcal per 100 g gives 90 kcal.
        if (unitText1 == "拳") {
            // 估算单位模式
            val mEstimateUnit = estimateUnits!!.firstOrNull { it.unitCategory == item.unitCategory }
            val atomicReference = mEstimateUnit?.rate
            // Without a positive rate only the amount is shown, and the title falls back to the
            // meal name.
            if (atomicReference == null || atomicReference.toFloat() <= 0.0f) {
                numberText.text = trimTrailingZeros(itemNum)
                titleText.text = mealType
                return
            }
            
            val mine = UserAccountManager.getInstance().currentUser
            val sex = mine.sex.toInt()
            val bmi = HealthCalculator.calcBmi(this.weight, mine.height.toFloat())
            val idealWeightRounded =
                CalorieCalculator.getIdealWeightRounded(sex, bmi, atomicReference.toFloat())
            val calculateCount = (itemNum.toFloat() / item.count!!) * idealWeightRounded.toFloat()
            foodWeightText.text = "${calculateCount.roundToInt()}"
            foodUnitText.text = "${foodDetail.unit}(约)"
            foodWeightText.visibility = View.VISIBLE
            foodUnitText.visibility = View.VISIBLE
            numberText.text = trimTrailingZeros(itemNum)
            
            if (foodDetail.calory != null) {
                val totalDiet = (calculateCount / 100 * foodDetail.calory!!)
                titleText.text = "摄入${totalDiet.roundToInt()}千卡"
            } else {
                titleText.text = mealType
            }
        } else {
            // Weight and unit are hidden for 克, 毫升 or units with no quantity, since the number
            // alone already says it.
            foodWeightText.visibility = if (unitText1 == "克" || unitText1 == "毫升" || item.quantity == null) View.INVISIBLE else View.VISIBLE
            foodUnitText.visibility = if (unitText1 == "克" || unitText1 == "毫升" || item.quantity == null) View.INVISIBLE else View.VISIBLE
            // 普通单位模式
            if (item.quantity == null || item.quantity!! <= 0 || item.count == null) {
                numberText.text = trimTrailingZeros(itemNum)
                titleText.text = mealType
                return
            }

            // Grams are the ruler amount divided by the unit's count, times its quantity. Example:
            // a 碗 with quantity 200 and count 1 at 1.5 gives 300, and 116 kcal per 100 g gives 348
            // kcal.
            val calculateCount = (itemNum.toFloat() / item.count!!) * item.quantity!!
            foodWeightText.text = "${calculateCount.roundToInt()}"
            foodUnitText.text = foodDetail.unit
            numberText.text = trimTrailingZeros(itemNum)

            if (foodDetail.calory != null) {
                val totalDiet = (calculateCount / 100 * foodDetail.calory!!)
                titleText.text = "摄入${totalDiet.roundToInt()}千卡"
            } else {
                titleText.text = mealType
            }
        }
    }
    
    /**
     * 清除数字后面不必要的0
     *
     */
    fun trimTrailingZeros(s: String): String {
        // Only a single "0" after the point is removed: "2.0" becomes "2". "2.5" and "2.00" are
        // returned as they are.
        if (!s.contains(".")) {
            return s
        }
        val substring = s.substring(s.indexOf(".") + 1)
        return if (substring == "0") {
            s.substring(0, s.indexOf("."))
        } else {
            s
        }
    }

    fun setOnUnitCompleteListener(listener: UnitCompleteListener) {
        this.unitCompleteListener = listener
    }

    /** Edit mode shows the delete button; a tap hands the removal to the host and closes. */
    fun setOnDeleteListener(listener: () -> Unit) {
        this.deleteListener = listener
    }

    /** While the ruler turns, the food as the add button would report it. */
    fun setOnPreviewChangeListener(listener: (SignCard.UserSignCardFood) -> Unit) {
        this.previewChangeListener = listener
    }

    /** On dismissal: true when a pick or a removal was handed on, false when closed without one. */
    fun setOnDialogDismissListener(listener: (Boolean) -> Unit) {
        this.dialogDismissListener = listener
    }

    /**
     * Passes on whether a pick or a removal was handed on. The close button, a logout event or any
     * other dismissal reports false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogDismissListener?.invoke(dismissByResult)
    }

    /**
     * Builds the same food the add button would report and sends it. It does nothing with no
     * listener, a zero count, a picker out of range, or an estimate unit with no matching
     * category.
     */
    private fun notifyPreviewChange() {
        val listener = previewChangeListener ?: return
        val units = unitList ?: return
        val pickerIndex = unitPicker.value - 1
        if (pickerIndex < 0 || pickerIndex >= recentUnits.size) return
        val countValue = units[rulerWheel.getValue()].toFloat()
        if (countValue <= 0) return
        val item = recentUnits[pickerIndex]
        // Copies the selected unit into the FoodUnitDetail that RecipePlanHelper expects.
        val unit = FoodUnitDetail().also {
            it.foodId = item.foodId
            it.unitId = item.unitId
            it.quantity = item.quantity
            it.unitText = item.unitText
            it.unitCategory = item.unitCategory
            it.count = item.count
            it.type = item.type
            it.foodType = item.foodType
            it.lastTime = item.lastTime
        }
        if (unitMode == SignCard.UserSignCardFood.ACTUARY) {
            listener(RecipePlanHelper.createFood(countValue, foodDetail, unit, weight))
        } else {
            val estimateUnit = estimateUnits?.firstOrNull { it.unitCategory == item.unitCategory } ?: return
            listener(RecipePlanHelper.createEstimateFood(countValue, foodDetail, unit, weight, estimateUnit))
        }
    }
    
    /**
     * 绑定点击事件
     */
    private fun bindClickListeners(view: View) {
        // The delete button appears only in edit mode, and only if setOnDeleteListener was called
        // before the view was created.
        view.findViewById<View>(R.id.ll_add).setOnClickListener(this)
        view.findViewById<View>(R.id.iv_sign_del).apply {
            visibility = if (isEdit && deleteListener != null) View.VISIBLE else View.GONE
            setOnClickListener {
                dismissByResult = true
                deleteListener?.invoke()
                dismiss()
            }
        }
        view.findViewById<View>(R.id.iv_dialog_close).setOnClickListener(this)
        view.findViewById<View>(R.id.rl_detail).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_more).setOnClickListener(this)
        moreLayout.setOnClickListener(this)
        estimateImage.setOnClickListener(this)
    }
    
    /**
     * Handles only events with requestNet set. Type 2 names the unit to select after the reload,
     * and type 4 clears any selection. Each handled event then refetches this food, and the
     * LiveData result re-runs bindFoodDetail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomFoodEvent(customFoodEvent: EventModels.FoodUnitEvent) {
        if (customFoodEvent.requestNet != true) {
            return
        }
        if (customFoodEvent.type == 2) {
            val mRecentUnit = customFoodEvent.unitDto
            mRecentUnit?.let {
                selectedUnitText = it.unitText
            }
        } else if (customFoodEvent.type == 4) {
            selectedUnitText = null
            selectedIndex = -1
        }

        viewModel.searchFoodDetail(
            UserAccountManager.getInstance().userId,
            foodDetail.foodType!!,
            2,
            foodDetail.foodId
        )
    }
    
    /**
     * A LogoutEvent closes the dialog, and onDismiss then reports whatever dismissByResult holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCustomFoodEvent(delCustomFoodEvent: EventModels.LogoutEvent) {
        dismiss()
    }


    /**
     * Undoes the EventBus registration made in onActivityCreated, so no events arrive after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }
}
