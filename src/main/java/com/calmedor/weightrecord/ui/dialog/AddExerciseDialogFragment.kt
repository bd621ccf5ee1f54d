/*
 * Shows a bottom dialog where the user picks an amount and a unit for one exercise and sees the
 * estimated minutes and calories before adding or editing the record. Arguments carry the exercise
 * and either an existing record or a last-used unit as JSON. initData parses them into
 * exerciseDetail and the merged recentUnits list, whose positions map to the 1-based UnitPicker
 * values. updateUnitPicker fills the picker and calls updateRulerForUnit to build the RulerWheel
 * labels in rulerData, and updateDisplay reads both widgets to fill the labels. An
 * ExerciseUnitEvent triggers a refetch through SignExerciseViewModel, and updateExerciseData
 * rebuilds the units from the LiveData result; the done button hands the chosen amount and unit to
 * OnUnitCompleteListener.
 */
package com.calmedor.weightrecord.ui.dialog

import android.annotation.SuppressLint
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.ViewModelFactory
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.ExerciseUnit
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignExerciseViewModel
import com.calmedor.weightrecord.ui.exercise.CustomExerciseDataActivity
import com.calmedor.weightrecord.ui.sign.ExerciseDetailActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.CustomSwitchView
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.rulerwheel.RulerWheel
import com.calmedor.weightrecord.ui.view.wheelpicker.UnitPicker
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.SpUtils
import com.fenvatia.library.util.NumberUtils
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddExerciseDialogFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * Amount to preselect, taken from an existing record or the last-used unit; updateRulerForUnit
     * uses it to place the wheel and sets it back to 0 once it rebuilds the scale.
     */
    private var count: Float = 0f
    /**
     * Body weight given to CalorieCalculator.getMetCalorie; it comes from the arguments, or from
     * the account's initial weight when that value is 0.
     */
    private var weight: Float = 0f
    private var unitLabel: String? = null
    private var selectedUnitText: String? = null
    /**
     * 1-based picker value to preselect, or -1 for the picker's default; updateRulerForUnit resets
     * it to -1 whenever it rebuilds the scale.
     */
    private var selectedIndex: Int = -1 // 绑定当前选择的单位

    /**
     * Switched by toggleMode between SignCard.UserSignCardFood.ACTUARY and ESTIMATE; wheel moves
     * update the labels only outside ESTIMATE, and the done button reports only in ACTUARY.
     */
    private var state = 1
    private lateinit var rulerWheel: RulerWheel
    /**
     * Labels of the wheel's ticks; rulerWheel.value is used as an index into this list, and null
     * means no scale exists yet, which makes updateDisplay and the done button do nothing.
     */
    var rulerData: List<String>? = null
    var rulerMode = -1 // 当前刻度类型：1为0.1间隔，2为1间隔
    private var unitCompleteListener: OnUnitCompleteListener? = null
    private var isEdit: Boolean = false
    /**
     * Passed on unchanged to ExerciseDetailActivity.
     */
    private var eventTime = 0

    private lateinit var unitPicker: UnitPicker
    private lateinit var tvExerciseName: TextView
    private lateinit var tvNum: TextView
    private lateinit var tvUnit: TextView

    private lateinit var tvExerciseWeight: TextView
    private lateinit var tvExerciseUnit: TextView

    private lateinit var tvTitle: TextView
    private lateinit var switchView: CustomSwitchView
    private lateinit var tvDone: AppCompatTextView
    private lateinit var llBottom: RoundLinearLayout
    private lateinit var ivQuestion: AppCompatImageView
    private lateinit var roundLayout: RoundLinearLayout
    private lateinit var tvMore: TextView
    private lateinit var customLayout: RoundLinearLayout
    private lateinit var tvCalorie: TextView

    private var estimateUnits: List<AppOnlineConfigResponse.EstimateUnit>? = null // 估算单位列表
    private lateinit var exerciseDetail: ExerciseDetail // 解析后的运动详情
    /**
     * Index 0 is always the default unit, followed by the exercise's custom units and then its
     * recent units; a list index plus one is the matching picker value.
     */
    private val recentUnits = ArrayList<ExerciseUnit>() // 合并后的单位列表（默认单位+自定义单位+最近使用）
    private lateinit var viewModel: SignExerciseViewModel  // ViewModel初始化

    /**
     * Receives the chosen exercise, amount and unit; the fourth argument is this fragment when
     * adding and null when editing, since an edit dismisses the dialog itself after the call.
     */
    interface OnUnitCompleteListener {
        fun onUnitComplete(
            exerciseDetail: ExerciseDetail,
            count: Float,
            recentUnit: ExerciseUnit,
            dialogFragment: AddExerciseDialogFragment?
        )
    }

    fun setOnUnitCompleteListener(onUnitCompleteListener: OnUnitCompleteListener) {
        unitCompleteListener = onUnitCompleteListener
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initData() {
        // Every argument is read through arguments!!, so the fragment must be created with a
        // Bundle.
        val recentUnitStr = arguments!!.getString("selectUnit")
        val userFoodStr = arguments!!.getString("signExercise")
        val searchDetailStr = arguments!!.getString("exerciseDetail")
        arguments!!.getInt("cardType")
        isEdit = arguments!!.getBoolean("isEdit", false)
        weight = arguments!!.getFloat("weight", 0f)
        eventTime = arguments!!.getInt("eventTime", 0)
        // A weight of 0 means none was passed, so the account's initial weight is used for MET
        // calories.
        if (weight == 0f) {
            weight = UserAccountManager.getInstance().initialWeight.toFloat()
        }

        exerciseDetail = JSON.parseObject(searchDetailStr, ExerciseDetail::class.java)
        //用户记录
        val userFood = JSON.parseObject(userFoodStr, SignCard.UserSignCardExercise::class.java)
        //最近选择
        val recentUnit = JSON.parseObject(recentUnitStr, FoodDetail.RecentUnit::class.java)
        //添加可选择的单位，第一个为默认单位
        val defaut = ExerciseUnit()
        // The default unit pairs 10 of the exercise's base unit with 10 minutes, so for it
        // updateDisplay's minutes equal the selected number.
        defaut.count = 10f
        defaut.minute = 10f
        defaut.unitText = exerciseDetail.unit
        recentUnits.add(0, defaut)
        exerciseDetail.customUnit?.let {
            recentUnits.addAll(it)
        }
        exerciseDetail.recentUnit?.let {
            recentUnits.addAll(it)
        }

        // 如果是自定义，针对没有热量，无法查看数据
        if (exerciseDetail.exerciseType == 1) {
            customLayout.visibility = View.INVISIBLE
        } else {
            // Non-custom exercises hide the detail entry only when neither met nor calory is
            // known, the same case that makes rl_detail open CustomExerciseDataActivity.
            if (exerciseDetail.met == null && exerciseDetail.calory == null) {
                customLayout.visibility = View.INVISIBLE
            } else {
                customLayout.visibility = View.VISIBLE
            }
        }
        //met的显示详情，显示运动热量
        val type = exerciseDetail.unitType
        // The per-hour calorie line shows only when the value the unitType needs exists, calory
        // for type 1 and met otherwise; in all other cases the 'more' text takes its place.
        if (exerciseDetail.calory != null && type == 1) {
            tvMore.visibility = View.GONE
            tvCalorie.visibility = View.VISIBLE
        } else if (exerciseDetail.met != null && type != 1) {
            tvMore.visibility = View.GONE
            tvCalorie.visibility = View.VISIBLE
        } else {
            tvMore.visibility = View.VISIBLE
            tvCalorie.visibility = View.GONE
        }

        unitLabel = "运动"
        // Per-60-minute figure: a unitType other than 1 derives it from met, weight and 60
        // minutes, while type 1 shows calory as an hourly value; a missing value shows 0.
        val text = if (exerciseDetail.unitType != 1) {
            val getMetCalorie =
                CalorieCalculator.getMetCalorie(exerciseDetail.met, weight, 60f)
            "${getMetCalorie?.roundToInt() ?: 0}千卡/60分钟"
        } else {
            val getCalory = exerciseDetail.calory

            "${getCalory?.roundToInt() ?: 0}千卡/60分钟"
        }
        tvCalorie.text = text
        tvDone.text = if (isEdit) "修改" else "添加"

        tvExerciseName.text = exerciseDetail.name

        // The labels follow the wheel only outside ESTIMATE mode.
        rulerWheel.setScrollingListener(object : RulerWheel.ScrollingListener<Any?> {
            override fun onScrollingFinished(wheel: RulerWheel) {
                if (rulerData == null) {
                    return
                }
                // Together with setMinScrollPosition(1) this keeps the selection at index 1 or
                // above, so the smallest pickable amount is 0.1 on the kilometre scale and 1 on
                // the other scale.
                if (rulerWheel.value <= 1) {
                    rulerWheel.setDefault(1)
                    if (state != SignCard.UserSignCardFood.ESTIMATE) {
                        updateDisplay()
                    }
                }
            }

            override fun onChanged(
                wheel: RulerWheel,
                oldValue: Any?,
                newValue: Any?
            ) {
                // Index 0 is an amount of zero, so it triggers no label update.
                if (rulerWheel.value <= 0) {
                    return
                }
                if (state != SignCard.UserSignCardFood.ESTIMATE) {
                    updateDisplay()
                }
            }

            override fun onScrollingStarted(wheel: RulerWheel) {}
        })
        rulerWheel.setMinScrollPosition(1)
        unitPicker.setDividerColor(0x00FFFFFF)
        // An existing record wins over the last-used unit: the first unit with matching text
        // becomes the 1-based preselection and the record's amount the preset count; with no match
        // selectedIndex stays -1.
        if (userFood != null) {
            for ((i, item) in recentUnits.withIndex()) {
                if (item.unitText == userFood.unit) {
                    selectedIndex = i + 1
                    break
                }
            }
            count = userFood.count
        } else if (recentUnit != null) {
            for ((i, item) in recentUnits.withIndex()) {
                if (item.unitText == recentUnit.unitText) {
                    selectedIndex = i + 1
                    break
                }
            }
            count = recentUnit.count!!
        }
        // updateUnitPicker has to run first because it builds rulerData through
        // updateRulerForUnit, and updateDisplay returns at once without it.
        updateUnitPicker()
        updateDisplay()
    }

    /**
     * Looks up the views and tints the button gradient, number, unit, ruler lines and picker text
     * from SkinThemeManager colours.
     */
    private fun initView(view: View) {
        rulerWheel = view.findViewById(R.id.unit_ruler)
        unitPicker = view.findViewById(R.id.np_add_diet_dialog)
        tvExerciseName = view.findViewById(R.id.tv_exercise_name)
        tvNum = view.findViewById(R.id.number_tv)
        tvUnit = view.findViewById(R.id.unit_tv)

        tvExerciseWeight = view.findViewById(R.id.tv_exercise_weight)
        tvExerciseUnit = view.findViewById(R.id.tv_unit)
        tvTitle = view.findViewById(R.id.tv_title)
        switchView = view.findViewById(R.id.switch_view)
        tvDone = view.findViewById(R.id.tv_done)
        llBottom = view.findViewById(R.id.ll_add)
        ivQuestion = view.findViewById(R.id.iv_estimate)
        roundLayout = view.findViewById(R.id.red_node_rl)
        customLayout = view.findViewById(R.id.rl_custom)
        tvMore = view.findViewById(R.id.tv_more)
        tvCalorie = view.findViewById(R.id.tv_calorie)
        //皮肤
        llBottom.setGradient(
            SkinThemeManager.getLazyInstance().getColor("COMMON_BUTTON_START_COLOR"),
            SkinThemeManager.getLazyInstance().getColor("COMMON_BUTTON_END_COLOR"),
            7
        )
        val color = SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR_SECOND")
        tvNum.setTextColor(color)
        tvUnit.setTextColor(color)
        rulerWheel.setmarkLineColor(color)
        rulerWheel.setMarkLineStartColor(color)
        rulerWheel.setMarkLineEndColor(color)
        unitPicker.setSelectedTextColor(color)
    }

    /**
     * 更新滑轮数据
     */
    private fun updateRulerForUnit(currentUnit: ExerciseUnit?) {
        if (currentUnit == null) return
        if (currentUnit.unitText == null) return
        // 公里类单位刻度为0.1，其余单位刻度为1
        var showIndex = 10 // 索引
        var found = false // 是否找到当前数值对应的刻度
        val ruler = ArrayList<String>()
        var modType = 10
        var currentInterval = 2 // 当前滑轮间隔

        // Units containing 公里 get 201 ticks from 0.0 to 20.0 in steps of 0.1; the count is
        // compared to one decimal, so a count of 2.5 matches at i = 25 and the wheel opens there.
        if (currentUnit.unitText!!.contains("公里")) {
            val scalefactor = 0.1f // 倍数

            var i = 0
            while (i <= 200) {
                if (count != 0f && !found && NumberUtils.formatFloat(
                        count,
                        1
                    ) == NumberUtils.formatFloat(i * scalefactor, 1)
                ) {
                    showIndex = i
                    found = true
                }
                ruler.add(i, NumberUtils.formatFloat(i * scalefactor, 1))
                i++
            }

            rulerWheel.setLineDivder(DensityUtils.dp2px(context, 8f))
            currentInterval = 1
        } else {
            // 添加0-1000范围的滑轮数值
            var i = 0
            // Other units get 1001 ticks from 0 to 1000; the count is rounded first, so 12.6 opens
            // at 13, and a count above 1000 finds no tick.
            while (i <= 1000) {
                if (count != 0f && !found && count.roundToInt() == i) {
                    showIndex = i
                    found = true
                }
                ruler.add(i, "$i")
                i++
            }
            rulerWheel.setLineDivder(DensityUtils.dp2px(context, 8f))
            modType = 5
        }

        // 首次加载、刻度类型变化或找到当前数值时更新刻度
        if (rulerData == null || rulerMode != currentInterval || found) {
            rulerData = ruler
            rulerWheel.setModType(modType)
            rulerWheel.setData(showIndex, rulerData)
            rulerMode = currentInterval
            count = 0f
            selectedIndex = -1
        }


        // Tick line sizes are set on every call, whether or not the data was rebuilt.
        rulerWheel.setLineSizes(
            DensityUtils.dp2px(context, 28f),
            DensityUtils.dp2px(context, 17f),
            DensityUtils.dp2px(context, 17f)
        )
    }

    /**
     * 初始化单位选择器
     */
    private fun updateUnitPicker() {
        // Picker values are 1-based: value v shows recentUnits[v - 1].
        val units = recentUnits // 使用合并后的 recentUnits
        if (units.isNotEmpty()) {
            val unitNames = Array(units.size) { "" }
            for (i in units.indices) {
                if (units[i].unitText == null) {
                    unitNames[i] = "未知"
                } else if (units[i].multiple != null && units[i].multiple!! > 1) { // 在unit后面添加"x倍数"
                    unitNames[i] = "${units[i].unitText}x${units[i].multiple}"
                } else {
                    unitNames[i] = units[i].unitText!!
                }
            }

            // Clearing displayedValues first lets minValue and maxValue change before the new
            // label array of matching length is set.
            unitPicker.displayedValues = null
            unitPicker.minValue = 1
            unitPicker.maxValue = units.size
            unitPicker.displayedValues = unitNames
            // Without a preselection the second entry, the first custom or recent unit, is chosen
            // when it exists, else the default unit; the 0-based index below mirrors this choice.
            val currentValue = if (units.size > 1) 2 else 1

            unitPicker.value = currentValue

            if (selectedIndex != -1) {
                unitPicker.setValueImmediate(selectedIndex)
            }
            val defaltIndex = if (units.size > 1) 1 else 0
            val index = if (selectedIndex != -1) selectedIndex - 1 else defaltIndex
            updateRulerForUnit(units[index])
            // Each change remembers the unit text so a refetch in updateExerciseData can reselect
            // it, then rebuilds the scale and refreshes the labels.
            unitPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                if (newVal in 1..units.size) {
                    selectedUnitText = units[newVal - 1].unitText // 绑定当前选择的单位
                    updateRulerForUnit(units[newVal - 1])
                    updateDisplay()
                }
            }
            // The picker's bitmap click opens CustomExerciseDataActivity for this exercise.
            unitPicker.setOnBitmapClickListener {
                context?.let {
                    CustomExerciseDataActivity.toActivity(
                        it,
                        exerciseDetail.exerciseId!!,
                        exerciseDetail.name!!,
                        exerciseDetail.exerciseType!!
                    )
                }
            }
        }
    }

    /**
     * 更新主显示内容
     */
    private fun updateDisplay() {
        // Both a built scale and a picker value within the unit list are needed; otherwise the
        // labels stay as they are.
        if (rulerData == null) return

        val units = recentUnits
        if (unitPicker.value < 1 || unitPicker.value > units.size) return

        val currentUnit = units[unitPicker.value - 1]
        tvUnit.text = "${currentUnit.unitText}"

        val selectedNumber = rulerData!![rulerWheel.value]

        // 计算卡路里消耗
        val baseCount =
            if (currentUnit.count == 0f) 1f else currentUnit.count!! // 避免除0
        val number = selectedNumber.toFloat()
        // Minutes scale the unit's time by amount over base count: a unit with count 1 and minute
        // 6 at amount 2.5 gives 15 minutes, and a unit without minutes gives 0.
        val minute = (number / baseCount) * (currentUnit.minute ?: 0f)
        // A unitType other than 1 passes met, weight and those minutes to CalorieCalculator; type
        // 1 prorates the hourly calory, so 300 over 15 minutes rounds to 75. A missing value makes
        // the title fall back to unitLabel.
        val exerciseCalory = if (exerciseDetail.unitType != 1) {
            var getMetCalorie: Float? =
                CalorieCalculator.getMetCalorie(exerciseDetail.met, weight, minute)
            getMetCalorie?.roundToInt()
        } else {
            var getCalory: Int? =
                exerciseDetail.calory?.let {
                    (it * selectedNumber.toFloat() / baseCount * (currentUnit.minute
                        ?: 0f) / 60).roundToInt()
                }
            getCalory
        }

        val title = exerciseCalory?.let {
            "消耗${it}千卡"
        } ?: unitLabel
        tvTitle.text = title

        // 显示样式
        tvExerciseWeight.visibility =
            if (currentUnit.unitText!!.endsWith("分钟") || currentUnit.minute == null) View.INVISIBLE else View.VISIBLE
        // The approximate-minutes line is hidden for units already counted in 分钟 and for units
        // without a minute value.
        tvExerciseUnit.visibility =
            if (currentUnit.unitText!!.endsWith("分钟") || currentUnit.minute == null) View.INVISIBLE else View.VISIBLE
        tvExerciseWeight.text = "${minute.roundToInt()}"
        tvExerciseUnit.text = "分钟(约)"


        // The shown number is the amount times a positive multiple, so 3 with multiple 2 gives
        // 6.0, trimmed to 6; a missing or non-positive multiple shows the tick text as it is.
        currentUnit.multiple?.let {
            if (it > 0) {
                tvNum.text = trimTrailingZeros("${(selectedNumber.toFloat() * it)}")
            } else {
                tvNum.text = trimTrailingZeros(selectedNumber) // 容错处理
            }
        } ?: run {
            tvNum.text = trimTrailingZeros(selectedNumber) // 未设置倍数时的默认显示
        }


    }

    // 去掉小数点后单独的0
    fun trimTrailingZeros(floatStr: String): String {
        // Only a fraction of exactly one 0 is dropped: 6.0 becomes 6, while 6.50 and 6.05 are
        // returned unchanged.
        if (floatStr.contains(".")) {
            val afterDot = floatStr.substring(floatStr.indexOf(".") + 1)
            if (afterDot == "0") return floatStr.substring(0, floatStr.indexOf("."))
        }
        return floatStr
    }

    private fun toggleMode() {
        // Entering estimate mode only changes hints: the red dot shows until the showEstimateRed
        // preference is true, and wheel moves stop refreshing the labels.
        if (state == SignCard.UserSignCardFood.ACTUARY) { // 估算
            state = SignCard.UserSignCardFood.ESTIMATE
            ivQuestion.visibility = View.VISIBLE
            val showEstimateRed = SpUtils.getBoolean("showEstimateRed")
            roundLayout.visibility = (if (!showEstimateRed) View.VISIBLE else View.GONE)
        } else { // 精算
            // Back in ACTUARY the picker and scale are rebuilt and the labels refreshed, since
            // wheel moves did not update them while estimating.
            state = SignCard.UserSignCardFood.ACTUARY
            updateUnitPicker()
            updateDisplay()
            ivQuestion.visibility = View.GONE
            roundLayout.visibility = View.GONE
        }
    }

    /**
     * The done row, close icon, detail row and question icon go through onClick; the switch
     * toggles the mode.
     */
    private fun bindClickListeners(view: View) {
        view.findViewById<LinearLayout>(R.id.ll_add).setOnClickListener(this)

        view.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener(this)
        view.findViewById<View>(R.id.rl_detail).setOnClickListener(this)
        ivQuestion.setOnClickListener(this)
        switchView.setOnClickCheckedListener {
            toggleMode()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature must be requested before the dialog content is set, which happens once
        // this view is made.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_add_exercise, null, true)
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory()
        ).get(SignExerciseViewModel::class.java)
        // The observer is bound to the fragment's lifecycle, so a refetched detail is delivered
        // only once the fragment is started, after the views and data below are set up.
        viewModel.exerciseDetailLiveData.observe(this) { exerciseDetail ->
            // 处理运动详情 (a failed load posts null: nothing to show)
            exerciseDetail?.let { updateExerciseData(it) }
        }
        // initView must come before initData and bindClickListeners, which read the lateinit view
        // fields it assigns.
        initView(view)

        initData()
        bindClickListeners(view)

        return view
    }

    /**
     * Rebuilds the unit list from a refetched detail with the same order and visibility rules as
     * initData, then reselects the unit last picked in the picker or named by an event.
     */
    private fun updateExerciseData(exerciseDetail: ExerciseDetail) {
        recentUnits.clear()
        this@AddExerciseDialogFragment.exerciseDetail = exerciseDetail
        // 添加默认单位
        val defaut = ExerciseUnit()
        defaut.count = 10f
        defaut.minute = 10f
        defaut.unitText = this@AddExerciseDialogFragment.exerciseDetail.unit
        recentUnits.add(0, defaut)
        // 更新单位列表
        this@AddExerciseDialogFragment.exerciseDetail.customUnit?.let {
            recentUnits.addAll(it)
        }
        this@AddExerciseDialogFragment.exerciseDetail.recentUnit?.let {
            recentUnits.addAll(it)
        }

        // 如果是自定义，针对没有热量，无法查看数据
        if (this@AddExerciseDialogFragment.exerciseDetail.exerciseType == 1) customLayout.visibility = View.INVISIBLE else {
            if (this@AddExerciseDialogFragment.exerciseDetail.met == null && this@AddExerciseDialogFragment.exerciseDetail.calory == null) {
                customLayout.visibility = View.INVISIBLE
            } else {
                customLayout.visibility = View.VISIBLE
            }
        }
        //met的显示详情，显示运动热量
        val type = exerciseDetail.unitType
        if (exerciseDetail.calory != null && type == 1) {
            tvMore.visibility = View.GONE
            tvCalorie.visibility = View.VISIBLE
        } else if (exerciseDetail.met != null && type != 1) {
            tvMore.visibility = View.GONE
            tvCalorie.visibility = View.VISIBLE
        } else {
            tvMore.visibility = View.VISIBLE
            tvCalorie.visibility = View.GONE
        }
        unitLabel = "运动"
        val text = if (exerciseDetail.unitType != 1) {
            val getMetCalorie =
                CalorieCalculator.getMetCalorie(exerciseDetail.met, weight, 60f)
            "${getMetCalorie?.roundToInt() ?: 0}千卡/60分钟"
        } else {
            val getCalory = exerciseDetail.calory

            "${getCalory?.roundToInt() ?: 0}千卡/60分钟"
        }
        tvCalorie.text = text


        // 选择对应的单位
        for ((index, unit) in recentUnits.withIndex()) {
            // Matching goes by selectedUnitText; with no match selectedIndex keeps its earlier
            // value, and -1 lets the picker fall back to its default.
            if (unit.unitText == selectedUnitText) {
                selectedIndex = index + 1
                break
            }
        }
        // 更新单位选择器
        updateUnitPicker()

        // 更新显示
        updateDisplay()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Registered once here and released in onDestroy, so posted ExerciseUnitEvents reach the
        // fragment while it exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The dialog window is made transparent and pinned full-width to the bottom, sized to its
        // content.
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(R.color.transparent)
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            window.setWindowAnimations(R.style.input_weight_dialog_anim)
        }
    }



    @SuppressLint("UseRequireInsteadOfGet")
    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        when (v!!.id) {
            R.id.iv_dialog_close -> dismiss()
            R.id.ll_add -> {
                unitCompleteListener?.let {
                    // This return leaves only the let block, so an edit still dismisses below.
                    if (rulerData == null) return@let
                    val count = rulerData!![rulerWheel.value].toFloat()
                    if (state == SignCard.UserSignCardFood.ACTUARY) { // 精算状态下返回运动详情
                        val units = recentUnits
                        // A zero amount is rejected with a minimum-value toast, skipped for 克 and
                        // 毫升; this return leaves onClick entirely, so an edit dialog stays open.
                        if (count <= 0) {
                            // 数值需大于0
                            if (unitPicker.value in 1..units.size) {
                                val currentUnit = units[unitPicker.value - 1]

                                if (currentUnit.unitText != "克" && currentUnit.unitText != "毫升") {
                                    Toast.makeText(
                                        MainApplication.mContext,
                                        "最小值为0.5" + currentUnit.unitText,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            return
                        }
                        if (unitPicker.value in 1..units.size) {
                            val currentUnit = units[unitPicker.value - 1]
                            // When adding, the fragment is handed over and not dismissed here;
                            // when editing, null is passed and the dialog closes below.
                            unitCompleteListener?.onUnitComplete(
                                exerciseDetail,
                                count,
                                currentUnit,
                                if (isEdit) null else this@AddExerciseDialogFragment
                            )
                        }
                    }
                }
                // Edits close the dialog whenever the click reaches here, including outside
                // ACTUARY mode or with no listener set.
                if (isEdit) dialog!!.dismiss()
            }

            R.id.rl_detail -> {
                context?.let { context ->
                    if (exerciseDetail.calory == null) {
                        if (exerciseDetail.met == null) {
                            CustomExerciseDataActivity.toActivity(
                                context,
                                exerciseDetail.exerciseId!!,
                                exerciseDetail.name!!,
                                exerciseDetail.exerciseType!!
                            )
                        }

                    }
                    // an exercise whose calories are known opens its detail, as a food opens its own
                    if (exerciseDetail.calory != null || exerciseDetail.met != null) {
                        ExerciseDetailActivity.toActivity(context, exerciseDetail.name!!, exerciseDetail.exerciseId, eventTime, exerciseDetail.exerciseType)
                    }
                }
            }
        }
    }

    /**
     * 运动单位变更后重新获取运动详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomExerciseEvent(customExerciseEvent: EventModels.ExerciseUnitEvent) {
        // Events without requestNet are ignored.
        if (!customExerciseEvent.requestNet) {
            return
        }
        when (customExerciseEvent.type) {
            // Type 2 remembers the event's unit so it is reselected after the refetch, type 4
            // clears the selection so the default applies, and other types refetch while keeping
            // the selection.
            2 -> {
                customExerciseEvent.exerciseUnit?.let {
                    selectedUnitText = it.unitText
                }

            }

            4 -> {

                selectedUnitText = null
                selectedIndex = -1
            }
        }
        // The result comes back through exerciseDetailLiveData and reaches updateExerciseData.
        viewModel.searchExerciseDetail(
            exerciseDetail.exerciseId,
            exerciseDetail.exerciseType!!,
            UserAccountManager.getInstance().userId,
            1
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
