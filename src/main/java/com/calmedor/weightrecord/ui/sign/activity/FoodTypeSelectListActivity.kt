/*
 * Lets the user pick one estimate-unit category from a list built from the online config, and
 * shows what one such unit weighs for the current user. When a calorie value is known, it also
 * shows how much energy that unit holds. Opened through start(), it runs in estimate mode: saving
 * either builds a temporary food with one custom unit (when foodId is -1) or saves a single unit
 * through the view model. A saved unit returns through viewModel.unit, is merged into the food's
 * custom units and written to the local CustomFoodDetail table on Dispatchers.IO, then a type-2
 * FoodUnitEvent is posted and the screen finishes. Outside estimate mode, the right button opens
 * AddCustomUnitActivity with the chosen category instead.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.NewFoodDetail
import com.calmedor.weightrecord.common.bean.UnitBean.FoodUnit.EstimateUnit
import com.calmedor.weightrecord.common.bean.UnitDto
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.table.CustomFoodDetail
import com.calmedor.weightrecord.common.bean.TempFoodDetail
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.food.viewModel.AddCustomUnitViewModel
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.ColorUtils
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 食物类型列表
 */

class FoodTypeSelectListActivity : YmBasicActivity() {

    /**
     * The unit and saved LiveData of this view model decide when the screen finishes.
     * saveOrUpdateFoodUnit and saveOrUpdateFood are the only writes requested from it here.
     */
    private val viewModel by viewModels<AddCustomUnitViewModel>()

    private val foodTypeAdapter by lazy {
        FoodTypeSelectListAdapter()
    }
    /**
     * Position of the selected row in estimateUnits, or -1 while nothing is selected. A later row
     * click uses it to clear the old selection.
     */
    private var selectedIndex = -1
    private var selectedUnit: EstimateUnit? = null
    /**
     * Backing list handed to the adapter by setNewData. Selection flags are flipped in place, and
     * notifyDataSetChanged then redraws the rows.
     */
    private val estimateUnits = ArrayList<EstimateUnit>()
    /**
     * Set only from the "isEstimate" extra. When true, the right button saves instead of opening
     * AddCustomUnitActivity.
     */
    private var isEstimate = false
    /**
     * Stays -1 when no food id was passed. In that case saving goes through saveTempFood, and
     * saveUnit would send a null foodId.
     */
    private var foodId = -1
    private var foodType: Int = 1
    /**
     * Unit passed in as "foodunit". Its type and unitId are reused when saving, and its
     * unitCategory picks the preselected row.
     */
    private var unitDto: UnitDto? = null
    private var unitName: String? = null
    /**
     * Category to preselect in loadEstimateUnits, compared by equality with each config entry's
     * unitCategory.
     */
    private var unitCategory: String? = null
    /**
     * Replaced in onCreate by the "basicunit" extra, which must be present because it is read with
     * !!.
     */
    private var basicUnit = "克"
    private var foodName: String? = null
    var foodDetail: NewFoodDetail? = null

    companion object {

        const val UNITCATEGORY = "unitCategory"

        /**
         * Always sets isEstimate to true, so the started screen saves directly. foodDetail is
         * required here, although the screen treats it as nullable.
         */
        fun start(
            context: Context, foodId: Int, foodType: Int,
            foodName: String?, foodDetail: NewFoodDetail, unit: String, unitName: String?
        ) {
            val intent = Intent(context, FoodTypeSelectListActivity::class.java)
            intent.putExtra("foodId", foodId)
            intent.putExtra("foodtype", foodType)
            intent.putExtra("foodName", foodName)
            intent.putExtra("FOODDETAIL", foodDetail)
            intent.putExtra("basicunit", unit)
            intent.putExtra("unitname", unitName)
            intent.putExtra("isEstimate", true)
            context.startActivity(intent)
        }

    }

    /**
     * Builds a one-count UnitDto for the selected category and hands it to the view model. It
     * returns silently when nobody is logged in, and a missing unitName falls back to "拳" and
     * stays in the field.
     */
    private fun saveUnit() {
        val user = UserAccountManager.getInstance().currentUser
        if (user == null) {
            return
        }
        if (unitName == null) {
            unitName = "拳"
        }
        val unitDto = UnitDto()
        unitDto.userId = user.userId
        unitDto.count = 1f
        if (foodId == -1) {
            unitDto.foodId = null
        } else {
            unitDto.foodId = foodId
        }
        unitDto.foodType = foodType
        // Type and unitId are carried over from the incoming unit. When no unit was passed, type
        // is 2 and unitId is null.
        unitDto.type = this.unitDto?.type ?: 2
        unitDto.unitCategory = selectedUnit?.unitCategory
        unitDto.unitId = this.unitDto?.unitId
        unitDto.unitText = unitName
        viewModel.saveOrUpdateFoodUnit(user.userId, unitDto, 1)
    }

    /**
     * Copies the nutrient, light and identity fields of ustomFoodInfo into foodDetail. It stamps
     * lastTime in epoch seconds and stores the unit lists as JSON strings on the row.
     */
    fun fillCustomFood(
        foodDetail: CustomFoodDetail,
        ustomFoodInfo: NewFoodDetail,
        unitDto: UnitDto,
    ) {
        foodDetail.apply {
            protein = ustomFoodInfo.protein?.toFloat()
            fat = ustomFoodInfo.fat?.toFloat()
            carbohydrate = ustomFoodInfo.carbohydrate?.toFloat()
            calory = ustomFoodInfo.calory?.toFloat()
            ketogenicLight = ustomFoodInfo.ketogenicLight
            healthLight = ustomFoodInfo.healthLight
            foodId = ustomFoodInfo.foodId
            foodType = ustomFoodInfo.foodType
            lastTime = (System.currentTimeMillis() / 1000).toInt()
            name = ustomFoodInfo.name
            userId = UserAccountManager.getInstance().getUserId()
            unit = ustomFoodInfo.unit
            recentUnit = JSON.toJSONString(ustomFoodInfo.recentUnit)
            usedFoodUnits = JSON.toJSONString(ustomFoodInfo.usedFoodUnits)
            // Merges the saved unit into the food's custom units: every entry with the same unitId
            // is replaced, and if none matches, the unit is inserted at the front. Example: ids
            // [5, 7] with saved id 7 give [5, saved]; saved id 9 gives [saved, 5, 7]. The existing
            // list on ustomFoodInfo is changed in place.
            val newUnits = if (ustomFoodInfo.customUnit.isNullOrEmpty()) {
                arrayListOf<UnitDto>().apply {
                    add(unitDto)
                }
            } else ustomFoodInfo.customUnit!!.apply {
                var contain = false
                forEachIndexed { i, excludeInitUnitDto ->
                    if (excludeInitUnitDto.unitId == unitDto.unitId) {
                        this[i] = unitDto
                        contain = true
                    }
                }
                if (!contain) {
                    add(0, unitDto)
                }
            }
            customUnit = JSON.toJSONString(newUnits)
        }
    }

    /**
     * Sets up the title, toolbar button, list and row clicks. It runs before loadEstimateUnits,
     * which may re-enable the button for a preselected row.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_type_toast).text =
            getString(R.string.select_estimate_tip, foodName, foodName)
        val currentUser = UserAccountManager.getInstance().currentUser
        // The weight used for BMI is the recorded weight at the current second. When that is 0,
        // the account's initial weight is used if it is positive, otherwise 0.
        var weight = SignCardManager.getInstance(MainApplication.mContext)
            .getWeightAt((System.currentTimeMillis() / 1000).toInt())
        if (weight == 0f) weight = if (UserAccountManager.getInstance()
                .initialWeight.toFloat() > 0
        ) UserAccountManager.getInstance().initialWeight.toFloat() else 0f
        findViewById<TextView>(R.id.tv_title).setText("选择食物类型")
        // In non-estimate mode "next" stays disabled until a row is selected. In both modes the
        // text starts at 40% alpha and turns full color on selection.
        if (!isEstimate) {
            findViewById<TextView>(R.id.tv_right).setText("下一步")
            findViewById<RelativeLayout>(R.id.right).isEnabled = false
            findViewById<TextView>(R.id.tv_right).setTextColor(
                ColorUtils.withAlpha(
                    0.4f,
                    SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR")
                )
            )
        } else {
            findViewById<TextView>(R.id.tv_right).setText("保存")
            findViewById<RelativeLayout>(R.id.right).isEnabled = true
            findViewById<TextView>(R.id.tv_right).setTextColor(
                ColorUtils.withAlpha(
                    0.4f,
                    SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR")
                )
            )
        }
        findViewById<RelativeLayout>(R.id.left).setOnClickListener {
            onBackPressed()
        }
        findViewById<RecyclerView>(R.id.rv_unit).adapter = foodTypeAdapter
        findViewById<RelativeLayout>(R.id.right).setOnClickListener {
            if (!isEstimate) {
                AddCustomUnitActivity.toActivity(
                    this, foodName ?: "",
                    foodId, foodType, null, foodDetail, basicUnit, unitName, selectedUnit?.unitCategory
                )
            } else {
                // Save in estimate mode needs a selection; without one, the click does nothing.
                if (selectedUnit == null) return@setOnClickListener
                if (foodId == -1) {
                    //foodId 为 -1 时作为新的临时食物保存
                    saveTempFood()
                } else {
                    saveUnit();
                }
            }
        }

        // Clicking the row that is already selected is ignored. Otherwise the new row is flagged
        // before the old one is cleared, so exactly one row stays selected.
        foodTypeAdapter.setOnItemClickListener { adapter, view, position ->
            if (estimateUnits[position].isSelected) {
                return@setOnItemClickListener
            }
            findViewById<TextView>(R.id.tv_right).setTextColor(
                SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR")
            )
            findViewById<RelativeLayout>(R.id.right).isEnabled = true
            estimateUnits[position].isSelected = true
            if (selectedIndex != -1) {
                estimateUnits[selectedIndex].isSelected = false
            }
            selectedIndex = position
            selectedUnit = estimateUnits[position]
            foodTypeAdapter.notifyDataSetChanged()
            // Requires a logged-in user and a non-null rate on the selected unit; if either is
            // null, this throws.
            val gender = currentUser!!.sex
            val bmi = HealthCalculator.calcBmi(
                weight,
                currentUser.height.toInt()
            )
            // estimateWeight is expressed in basicUnit, and its rounded value appears in the tip.
            val estimateWeight = CalorieCalculator.getIdealWeightRounded(
                gender.toInt(), bmi,
                selectedUnit!!.rate!!
            )
            val foodInfo = foodDetail
            if (foodInfo?.calory == null) {
                findViewById<TextView>(R.id.tv_type_toast).text =
                    "${foodName}，1${unitName}=${estimateWeight.roundToInt()}${basicUnit}"
            } else {
                // calory is treated as a per-100 value of the basic unit. For example, calory 150
                // and estimateWeight 120.4 give 150 / 100 × 120 = 180, shown as 180 kcal.
                val r = (foodInfo.calory!!.toFloat() / 100) * estimateWeight.roundToInt()
                findViewById<TextView>(R.id.tv_type_toast).text =
                    "${foodName}，1${unitName}=${estimateWeight.roundToInt()}${basicUnit}，含热量${r.roundToInt()}千卡"
            }

        }
    }

    /**
     * Rebuilds EstimateUnit copies of the configured categories with selection cleared, then
     * preselects the entry matching unitCategory. If several entries match, the last one wins.
     */
    private fun loadEstimateUnits() {
        val config = AppPreferences.getOnlineConfig()
        config.estimateUnits.forEach {
            val estimateUnit = EstimateUnit()
            estimateUnit.isSelected = false
            estimateUnit.rate = it.rate
            estimateUnit.unitCategory = it.unitCategory
            estimateUnits.add(estimateUnit)
        }
        estimateUnits.forEachIndexed { i, estimateUnit ->
            if (estimateUnit.unitCategory == unitCategory) {
                estimateUnit.isSelected = true
                selectedIndex = i
                selectedUnit = estimateUnit
            }
        }
        // A preselected row lets the user save at once, so the button is enabled and drawn at full
        // color.
        if (selectedUnit != null) {
            findViewById<TextView>(R.id.tv_right).setTextColor(
                SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR")
            )
            findViewById<RelativeLayout>(R.id.right).isEnabled = true
        }
        foodTypeAdapter.setNewData(estimateUnits)

    }

    private fun observeViewModel() {
        // For each saved unit, the food row is built and written on Dispatchers.IO. The event post
        // and finish run back on the main thread only after the write completes.
        viewModel.unit.observe(this, { savedUnit ->
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val newFoodDetail = CustomFoodDetail()
                    foodDetail?.let {
                        fillCustomFood(newFoodDetail, it, savedUnit)
                    }

                    // The database write is skipped whenever no foodId ended up on the row.
                    if (newFoodDetail.foodId != null) {
                        val dao = WeightDatabase.getInstance(MainApplication.mContext)
                            .getDao2(CustomFoodDetail::class.java)
                        // Looks for an existing row whose c_03 equals the food id and whose c_02
                        // equals the current user. The first match's localId is reused, so the
                        // update replaces that row rather than adding a second one.
                        val customFoods =
                            dao.queryBuilder().where().eq("c_03", newFoodDetail.foodId)
                                .and().eq("c_02", UserAccountManager.getInstance().getUserId()).query()
                        if (customFoods == null || customFoods.isEmpty()) {
                            dao.create(newFoodDetail)
                        } else {
                            newFoodDetail.localId = customFoods[0].localId
                            dao.update(newFoodDetail)
                        }
                    }
                }
                EventBus.getDefault()
                    .post(EventModels.FoodUnitEvent(2, true, savedUnit, null))
                finish()
            }

        })
        // Finishes the screen only when the emitted value is true.
        viewModel.saved.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    /**
     * Builds a temporary food from foodDetail's nutrients with a single custom unit for the
     * selected category, and saves it only when foodId is -1. Here unitName defaults to "拳"
     * without changing the field.
     */
    private fun saveTempFood() {
        val tempFoodDetail = TempFoodDetail()
        tempFoodDetail.name = foodName
        tempFoodDetail.unit = basicUnit
        tempFoodDetail.userId = UserAccountManager.getInstance().getUserId()
        tempFoodDetail.fat = foodDetail?.fat?.toFloat()
        tempFoodDetail.protein = foodDetail?.protein?.toFloat()
        tempFoodDetail.calory = foodDetail?.calory?.toFloat()
        tempFoodDetail.carbohydrate = foodDetail?.carbohydrate?.toFloat()
        val unitDto = UnitDto()
        unitDto.userId = UserAccountManager.getInstance().getUserId()
        unitDto.count = 1f
        unitDto.foodType = foodType
        unitDto.type = this.unitDto?.type ?: 2
        unitDto.unitCategory = selectedUnit?.unitCategory
        unitDto.unitText = unitName ?: "拳"
        tempFoodDetail.customUnit.add(unitDto)
        if (foodId == -1) {
            viewModel.saveOrUpdateFood(UserAccountManager.getInstance().getUserId(), tempFoodDetail, 1)
        }
    }

    /**
     * Returns the selected EstimateUnit (null when none) under UNITCATEGORY with RESULT_OK before
     * closing.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(UNITCATEGORY, selectedUnit)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * Extras must be read before observeViewModel, initView and loadEstimateUnits, which all use
     * them. The EventBus registration here is paired with the unregister in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_type_select_list)
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        intent?.apply {
            isEstimate = getBooleanExtra("isEstimate", false)
            foodId = getIntExtra("foodId", -1)
            foodType = getIntExtra("foodtype", 1)
            unitDto = getSerializableExtra("foodunit") as UnitDto?
            foodDetail = getSerializableExtra("FOODDETAIL") as NewFoodDetail?
            foodName = getStringExtra("foodName")
            basicUnit = getStringExtra("basicunit")!!
            unitName = getStringExtra("unitname")
            unitCategory = getStringExtra("unitcategory")
            // An incoming unit's category overrides the "unitcategory" extra for preselection.
            unitDto?.let {
                unitCategory = it.unitCategory
            }
        }
        observeViewModel()
        initView()
        loadEstimateUnits()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any type-2 FoodUnitEvent closes this screen, whatever posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFoodReceive(ustomFoodEvent: EventModels.FoodUnitEvent) {
        if (ustomFoodEvent.type == 2) {
            finish()
        }
    }

    /**
     * Binds each EstimateUnit row with its category text and a theme-tinted check icon that is
     * shown only for the selected row.
     */
    class FoodTypeSelectListAdapter :
        BaseQuickAdapter<EstimateUnit, BaseViewHolder>(R.layout.item_food_unit) {
        override fun convert(helper: BaseViewHolder, item: EstimateUnit) {
            helper.getView<ImageView>(R.id.iv_selected)
                .setColorFilter(
                    SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR")
                )
            helper.setText(R.id.tv_food_type, item.unitCategory)
            helper.setGone(R.id.iv_selected, item.isSelected)
        }
    }
}
