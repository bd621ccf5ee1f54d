/*
 * Lets the user define a custom serving unit for a food: how many of the unit (edt_unit_num) equal
 * how many grams or millilitres (edt_num), with a live preview sentence in tv_foodunit_tip.
 * Callers start it through toActivity, onCreate reads the extras back, and initView sets up one of
 * two modes: a typed amount, or the "拳" mode, where the amount is computed from the user's weight,
 * height, sex and a category rate. Saving builds a UnitDto. With a known foodId it goes through
 * the view model, whose unit LiveData then writes a CustomFoodDetail row on the IO dispatcher,
 * posts a FoodUnitEvent and finishes. Without a foodId the event is posted directly. Picking an
 * estimate category comes back through onActivityResult with request code 99.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.NewFoodDetail
import com.calmedor.weightrecord.common.bean.UnitBean
import com.calmedor.weightrecord.common.bean.UnitDto
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.table.CustomFoodDetail
import com.calmedor.weightrecord.drawable.setGone
import com.calmedor.weightrecord.drawable.setVisible
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.food.viewModel.AddCustomUnitViewModel
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.DigitsInputFilter
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class AddCustomUnitActivity : YmBasicActivity() {
    /**
     * Its unit LiveData is what triggers persistence and closing in observeViewModel.
     */
    private val viewModel: AddCustomUnitViewModel by viewModels()
    /**
     * -1 means there is no stored food: saveUnit then sends a null foodId and posts the event
     * itself instead of calling the view model.
     */
    private var foodId = -1
    /**
     * Non-null when an existing unit is being edited; initView prefills from it, and
     * onSelectUnitClick opens the picker only when it is set.
     */
    private var unitDto: UnitDto? = null
    private var foodName: String? = null
    private var unitCategory: String? = null
    /**
     * Set only from the picker result in onActivityResult.
     */
    private var selectedEstimateUnit: UnitBean.FoodUnit.EstimateUnit? = null
    /**
     * Amount in the basic unit. For "拳" it keeps the value copied from unitDto; for other units
     * saveUnit parses it from edt_num, or sets it to null when the field is empty.
     */
    private var quantity: Int? = null
    /**
     * Online-config entry whose unitCategory matches the current category; null when no entry
     * matches.
     */
    private var estimateUnitConfig: AppOnlineConfigResponse.EstimateUnit? = null
    /**
     * Rate passed to CalorieCalculator.getIdealWeightRounded. It comes from the config entry or
     * from the picker; when it is null, updateTipText falls back to its quantity argument.
     */
    private var rate: Float? = null
    /**
     * Unit name. The value "拳" switches the screen into the estimated-amount mode.
     */
    private var unitText: String? = null

    companion object {
        /**
         * Packs every argument under the extra keys that onCreate reads back, so a key renamed
         * here must be renamed there too. A basicUnit of "克" selects gram wording; any other value
         * selects millilitre wording.
         */
        @JvmStatic
        fun toActivity(
            context: Context,
            foodName: String,
            foodId: Int = -1,
            foodType: Int,
            unitDto: UnitDto? = null,
            foodDetail: NewFoodDetail? = null,
            basicUnit: String = "克",
            unitText: String? = null,
            unitCategory: String? = null
        ) {
            val intent = Intent(context, AddCustomUnitActivity::class.java)
            intent.putExtra("foodId", foodId)
            intent.putExtra("foodunit", unitDto)
            intent.putExtra("foodtype", foodType)
            intent.putExtra("foodName", foodName)
            intent.putExtra("FOODDETAIL", foodDetail)
            intent.putExtra("basicunit", basicUnit)
            intent.putExtra("unitname", unitText)
            intent.putExtra("unitcategory", unitCategory)
            context.startActivity(intent)
        }
    }

    /**
     * Its calory field, read as a value per 100 basic units, feeds the preview; its nutrition
     * fields are copied into the stored row by fillCustomFoodDetail.
     */
    private var foodDetail: NewFoodDetail? = null
    /**
     * getStringExtra yields null when the extra is absent, and null takes the millilitre branches
     * because it is not equal to "克".
     */
    private var basicUnit: String? = "克"

    private var foodType = 1// 食物类型，默认1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_custom_unit);
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // The extras must be read before initView, because every branch there depends on them.
        val intentData: Intent? = intent
        intentData?.let {
            foodId = it.getIntExtra("foodId",-1)
            foodType = it.getIntExtra("foodtype",1)
            unitDto = it.getSerializableExtra("foodunit") as UnitDto?
            foodDetail = it.getSerializableExtra("FOODDETAIL") as NewFoodDetail?
            foodName = it.getStringExtra("foodName")
            basicUnit = it.getStringExtra("basicunit")
            unitText = it.getStringExtra("unitname")
            unitCategory = it.getStringExtra("unitcategory")
        }
        // initView runs before the observer is attached; observeViewModel only reacts to a save.
        initView()
        observeViewModel()
    }

    /**
     * Returns the first configured estimate unit whose unitCategory equals the argument. It
     * returns null for a null category, for a missing or empty config list, or when nothing
     * matches.
     */
    private fun findEstimateUnit(unitCategory: String?): AppOnlineConfigResponse.EstimateUnit? {
        if (unitCategory == null) return null
        val config = AppPreferences.getOnlineConfig()
        if (config.estimateUnits.isNullOrEmpty()) return null
        return config.estimateUnits.firstOrNull { it.unitCategory == unitCategory }
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.left).setOnClickListener { onBackClick(it) }

        findViewById<TextView>(R.id.tv_right).apply {
            text = "保存"
            setTextColor(SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR"))
        }

        // Only the label and hint wording differ between weight and volume; the arithmetic is the
        // same.
        if (basicUnit == "克") {
            findViewById<TextView>(R.id.tv_add_food_basicunit).text = "等价克数"
            findViewById<TextView>(R.id.tv_foodunit_tip).text = "请添加单位并填写对应分量的等价重量（克数）"
        } else {
            findViewById<TextView>(R.id.tv_add_food_basicunit).text = "等价毫升"
            findViewById<TextView>(R.id.tv_foodunit_tip).text = "请添加单位并填写对应分量的等价体积（毫升）"
        }
        if (unitDto != null) {
            unitDto?.let {
                // Count is shown as a whole number, e.g. 2.5f becomes "2"; a null count leaves the
                // field empty.
                findViewById<EditText>(R.id.edt_unit_num).setText((it.count?.toInt() ?: "").toString())
                quantity = it.quantity
                unitText = it.unitText
                unitCategory = it.unitCategory
                // In "拳" mode the amount is computed rather than typed, so the editable amount is
                // hidden, the tappable tv_num is shown and the count is locked.
                if (it.unitText == "拳") {
                    // 估算单位：拳
                    findViewById<EditText>(R.id.edt_num).setGone()
                    findViewById<TextView>(R.id.tv_num).setVisible()
                    findViewById<TextView>(R.id.tv_num).text = (it.quantity ?: "").toString()
                    findViewById<EditText>(R.id.edt_unit_num).setEnabled(false)
                } else {
                    // 普通克数/毫升
                    findViewById<EditText>(R.id.edt_num).setFilters(arrayOf(DigitsInputFilter()))
                    findViewById<EditText>(R.id.edt_num).setVisible()
                    findViewById<TextView>(R.id.tv_num).setGone()
                    findViewById<EditText>(R.id.edt_unit_num).setEnabled(true)
                    findViewById<EditText>(R.id.edt_num).setText((it.quantity ?: "").toString())
                }
            }
        } else {
            // 新建
            if (unitText == "拳") {
                findViewById<EditText>(R.id.edt_num).setGone()
                findViewById<TextView>(R.id.tv_num).setVisible()
                findViewById<EditText>(R.id.edt_unit_num).setEnabled(false)
            } else {
                findViewById<EditText>(R.id.edt_num).setFilters(arrayOf(DigitsInputFilter()))
                findViewById<EditText>(R.id.edt_num).setVisible()
                findViewById<TextView>(R.id.tv_num).setGone()
                findViewById<EditText>(R.id.edt_unit_num).setEnabled(true)
            }
        }

        findViewById<TextView>(R.id.tv_title).text = "添加自定义单位(${unitText ?: ""})"

        // A category on the edited unit takes precedence over the one passed as an extra.
        estimateUnitConfig = findEstimateUnit(unitDto?.unitCategory ?: unitCategory)
        rate = estimateUnitConfig?.rate
        if(unitDto?.quantity == null){
            // No stored quantity, so 0 is passed; this only matters for "拳" without a rate.
            updateTipText(rate, 0)
        }else{
            updateTipText(rate, unitDto?.quantity!!)
        }
        // Weight is today's recorded value; if that is 0f, the initial weight is used when
        // positive, otherwise 0. For example, no record today and an initial weight of 60 gives
        // 60. BMI is computed from weight and height, then the rounded ideal amount for the rate.
        // updateTipText and onActivityResult repeat the same sequence.
        if ((unitDto?.unitText == "拳" || unitText == "拳") && estimateUnitConfig != null) {
            val user = UserAccountManager.getInstance().currentUser
            // getWeightAt takes the current time in epoch seconds as an Int.
            var weight = SignCardManager.getInstance(MainApplication.mContext).getWeightAt((System.currentTimeMillis() / 1000).toInt())
            if (weight == 0f) {
                val initialWeight = UserAccountManager.getInstance().getInitialWeight()
                weight = if (initialWeight.toFloat() > 0) initialWeight.toFloat() else 0f
            }
            val bmi = HealthCalculator.calcBmi(weight, user.height.toInt())
            val idealWeight = CalorieCalculator.getIdealWeightRounded(
                user.sex.toInt(), bmi, estimateUnitConfig!!.rate!!
            )
            findViewById<TextView>(R.id.tv_num).text = "${idealWeight.roundToInt()}（按${unitDto?.unitCategory ?: unitCategory}估算）"
        }

        // Clearing the count writes "1" back, which fires this watcher again with non-empty text.
        // afterTextChanged refreshes the preview with quantity 0.
        findViewById<EditText>(R.id.edt_unit_num).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    findViewById<EditText>(R.id.edt_unit_num).setText("1")
                }
            }

            override fun afterTextChanged(p0: Editable?) {
                updateTipText(rate, 0)
            }

        })

        // After each amount edit, a count of zero or less is reset to "1". An empty amount
        // restores the generic hint; otherwise the preview is rebuilt.
        findViewById<EditText>(R.id.edt_num).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                if(findViewById<EditText>(R.id.edt_unit_num).text.toString().toLong()<=0){
                    findViewById<EditText>(R.id.edt_unit_num).setText("1")
                }
                if(findViewById<EditText>(R.id.edt_num).text.toString().isEmpty()){
                    if(basicUnit == "克"){
                        findViewById<TextView>(R.id.tv_foodunit_tip).text = "请添加单位并填写对应分量的等价重量（克数）"
                     }else{
                        findViewById<TextView>(R.id.tv_foodunit_tip).text = "请添加单位并填写对应分量的等价体积（毫升）"
                     }
                }else{
                    updateTipText(rate, 0)
                }
            }
        })

        // Opens the estimate-category picker; onSelectUnitClick ignores the tap unless a unit is
        // being edited.
        findViewById<TextView>(R.id.tv_num).setOnClickListener { onSelectUnitClick(it) }

        findViewById<RelativeLayout>(R.id.right).setOnClickListener { onSaveClick(it) }
    }

    /**
     * Logs the click with the tracker, then closes without saving.
     */
    override fun onBackClick(v: View) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        finish()
    }

    /**
     * Forwards the same food extras to the picker but forces the unit name to "拳"; the chosen
     * category returns in onActivityResult under request code 99.
     */
    private fun onSelectUnitClick(it: View) {
        com.bytedance.applog.tracker.Tracker.onClick(it)
        if(unitDto == null){
            return
        }
        val intent = Intent(this@AddCustomUnitActivity, FoodTypeSelectListActivity::class.java)
        intent.putExtra("foodId", foodId)
        intent.putExtra("foodtype", foodType)
        intent.putExtra("foodName", foodName)
        intent.putExtra("FOODDETAIL", foodDetail)
        intent.putExtra("basicunit", basicUnit)
        intent.putExtra("unitname", "拳")
        intent.putExtra("unitcategory", unitCategory)
        startActivityForResult(intent, 99)
    }

    private fun onSaveClick(it: View) {
        com.bytedance.applog.tracker.Tracker.onClick(it)
        saveUnit()
    }

    /**
     * For each unit the view model emits, the food's details plus the merged unit list are written
     * on the IO dispatcher. Only then, back on the main thread, the event is posted and the screen
     * closed. No row is written when foodDetail or its foodId is null.
     */
    private fun observeViewModel(){
        viewModel.unit.observe(this){
            lifecycleScope.launch{
                withContext(Dispatchers.IO){
                    val customFoodDetail = CustomFoodDetail()
                    foodDetail?.let {foodDetail ->
                        fillCustomFoodDetail(customFoodDetail, foodDetail, it)
                    }
                    if (customFoodDetail.foodId != null) {
                        val foodDetailDao = WeightDatabase.getInstance(MainApplication.mContext)
                            .getDao2(CustomFoodDetail::class.java)
                        // Looks up this food's stored row for the current user: foodId is matched
                        // against column c_03 and userId against c_02.
                        val foodSelf = foodDetailDao.queryBuilder().where().eq("c_03", customFoodDetail.foodId).and().eq(
                            "c_02", UserAccountManager.getInstance().userId
                        ).query()
                        if (foodSelf == null || foodSelf.isEmpty()) {
                            foodDetailDao.create(customFoodDetail)
                        } else {
                            // Reuses the first match's localId before updating, so an existing row
                            // is updated instead of a second one being created.
                            customFoodDetail.localId = foodSelf[0].localId
                            foodDetailDao.update(customFoodDetail)
                        }
                    }
                }
                EventBus.getDefault().post(EventModels.FoodUnitEvent(2, true, it,null))
                finish()
            }
        }
    }

    /**
     * Returns without feedback when there is no current user, the count is empty, or no unit name
     * is known (after falling back to the edited unit's text). Example: count "3" and amount "150"
     * produce count 3.0f and quantity 150.
     */
    private fun saveUnit() {
        val user = UserAccountManager.getInstance().currentUser
        if (user == null) {
            return
        }
        if(unitText == null){
            unitText = unitDto?.unitText
        }
        if (findViewById<EditText>(R.id.edt_unit_num).text.toString().isNotEmpty() && !unitText.isNullOrEmpty()) {
            if(findViewById<EditText>(R.id.edt_unit_num).text.toString().toLong()<=0){
                findViewById<EditText>(R.id.edt_unit_num).setText("1")
            }
            // "拳" units keep the quantity taken from unitDto, which is null for a new unit.
            if (unitText != "拳") {
                if (findViewById<EditText>(R.id.edt_num).text.toString().isNotEmpty() && findViewById<EditText>(
                        R.id.edt_num
                    ).text.toString() != "选填"
                ) {
                    quantity = findViewById<EditText>(R.id.edt_num).text.toString().toInt()
                } else {
                    quantity = null
                }
            }
            val unitChoose = UnitDto()
            unitChoose.userId = user.userId
            unitChoose.count = findViewById<EditText>(R.id.edt_unit_num).text.toString().toFloat()
            unitChoose.foodId = if (foodId == -1) null else foodId
            unitChoose.foodType = foodType
            unitChoose.quantity = quantity
            unitChoose.type = 2
            unitChoose.unitCategory = unitCategory
            // Carries the edited unit's id, so an edit targets that unit; it is null for a new
            // unit.
            unitChoose.unitId = unitDto?.unitId
            unitChoose.unitText = unitText

            // With a stored food, the save completes in observeViewModel; otherwise the caller
            // receives the unsaved unit through the event.
            if (foodId != -1) {
                viewModel.saveOrUpdateFoodUnit(user.userId, unitChoose, 1)
            } else {
                EventBus.getDefault().post(
                    EventModels.FoodUnitEvent(
                        2, false, unitChoose, null
                    )
                )
                finish()
            }
        }
    }

    /**
     * Builds the preview sentence and writes nothing when the count or unit name is empty. For
     * "拳", the amount is the ideal weight for the rate, or the quantity argument when the rate is
     * null. Calories are calory/100 times the rounded amount, e.g. 200 and 150 give 300 kcal.
     */
    private fun updateTipText(rate: Float?, quantity: Int) {
        val foodCntStr = findViewById<EditText>(R.id.edt_unit_num).text.toString()
        val foodMuStr = findViewById<EditText>(R.id.edt_num).text.toString()
        if (foodCntStr.isNotEmpty() && unitText?.isNotEmpty() == true) {
            // && binds tighter than ||, so this reads: (amount present and not "选填") or the unit
            // is "拳".
            if (foodMuStr.isNotEmpty() && foodMuStr != "选填" || unitText == "拳") {
                if (unitText == "拳") {
                    val user = UserAccountManager.getInstance().currentUser
                    var weight = SignCardManager.getInstance(MainApplication.mContext).getWeightAt((System.currentTimeMillis() / 1000).toInt())
                    if (weight == 0f) {
                        val initialWeight = UserAccountManager.getInstance().getInitialWeight()
                        weight = if (initialWeight.toFloat() > 0) initialWeight.toFloat() else 0f
                    }
                    val idealWeight = rate?.let {
                        val bmi = HealthCalculator.calcBmi(weight, user.height.toInt())
                        CalorieCalculator.getIdealWeightRounded(
                            user.sex.toInt(), bmi, it
                        )
                    } ?: quantity.toFloat()
                    if (foodDetail?.calory == null) {
                        findViewById<TextView>(R.id.tv_foodunit_tip).text = "${foodName}，${findViewById<EditText>(R.id.edt_unit_num).text}${unitText}=${idealWeight.roundToInt()}${basicUnit}"
                    } else {
                        findViewById<TextView>(R.id.tv_foodunit_tip).text = "${foodName}，${findViewById<EditText>(R.id.edt_unit_num).text}${unitText}=${idealWeight.roundToInt()}${basicUnit}，含热量${(foodDetail?.calory!!.toFloat() / 100 * idealWeight.roundToInt()).roundToInt()}千卡"
                    }
                } else {
                    // A per-unit figure is appended only for counts above 1: count 3 with 100
                    // gives 100/3 = 33.3, shown as "1<unit>=33<basic unit>".
                    val v1 = if (foodCntStr.toLong() > 1) "（1${unitText}=${(foodMuStr.toFloat() / foodCntStr.toFloat()).roundToInt()}${basicUnit}）"
                    else ""

                    // Calories are omitted when the food has no calory value or the edited unit
                    // carries a category.
                    if (foodDetail?.calory == null || unitDto?.unitCategory != null) {
                        findViewById<TextView>(R.id.tv_foodunit_tip).text = "${foodName}，${findViewById<EditText>(R.id.edt_unit_num).text}${unitText}=${findViewById<EditText>(R.id.edt_num).text}${basicUnit}${v1}"
                    } else {
                        findViewById<TextView>(R.id.tv_foodunit_tip).text = "${foodName}，${findViewById<EditText>(R.id.edt_unit_num).text}${unitText}=${findViewById<EditText>(R.id.edt_num).text.toString().toFloat().roundToInt()}${basicUnit}${v1}，含热量${(foodDetail?.calory!!.toFloat() / 100 * (findViewById<EditText>(R.id.edt_num).text.toString().toFloat())).roundToInt()}千卡"
                    }
                }
            } else {
                // Without an amount, the preview shows only the food name, count and unit.
                findViewById<TextView>(R.id.tv_foodunit_tip).text = "${foodName}，${findViewById<EditText>(R.id.edt_unit_num).text}${unitText}"
            }
        }
    }

    /**
     * Copies the food's nutrition, lights, name, unit and ids into the row, stamps lastTime in
     * epoch seconds and the current userId, and stores recentUnit, usedFoodUnits and the merged
     * custom unit list as JSON strings.
     */
    private fun fillCustomFoodDetail(customFoodDetail: CustomFoodDetail, foodDetail: NewFoodDetail, unitDto: UnitDto) {
        customFoodDetail.apply {
            /**
             * 蛋白质
             */
            protein = foodDetail.protein?.toFloat()
            /**
             * 脂肪
             */
            fat = foodDetail.fat?.toFloat()
            /**
             * 碳水
             */
            carbohydrate = foodDetail.carbohydrate?.toFloat()
            /**
             * 热量
             */
            calory = foodDetail.calory?.toFloat()

            this.foodId = foodDetail.foodId

            this.foodType = foodDetail.foodType

            /**
             * 健康灯
             */
            healthLight = foodDetail.healthLight


            /**
             * 生酮灯
             */
            ketogenicLight = foodDetail.ketogenicLight

            lastTime = (System.currentTimeMillis() / 1000).toInt()

            name = foodDetail.name

            userId = UserAccountManager.getInstance().userId


            /**
             * 基础单位
             */
            unit = foodDetail.unit

            recentUnit = JSON.toJSONString(foodDetail.recentUnit)

            usedFoodUnits = JSON.toJSONString(foodDetail.usedFoodUnits)

            // Merge rule: every existing entry with the same unitId is replaced in place, and an
            // unmatched unit is put first. A null unitId matches existing entries whose unitId is
            // also null.
            val customFoodUnits = ArrayList<UnitDto>()
            if (foodDetail.customUnit.isNullOrEmpty()) {
                customFoodUnits.add(unitDto)
            } else {
                val customNew = foodDetail.customUnit ?: ArrayList()
                var isExist = false
                // There is no break, so every entry with a matching unitId is replaced.
                for ((index, foodUnitDto) in foodDetail.customUnit!!.withIndex()) {
                    if (foodUnitDto.unitId == unitDto.unitId) {
                        isExist = true
                        customNew[index] = unitDto
                    }
                }
                if (!isExist) {
                    // Inserting at index 0 places the newest custom unit at the head of the list.
                    customNew.add(0, unitDto)
                }
                customFoodUnits.addAll(customNew)
            }
            customUnit = JSON.toJSONString(customFoodUnits)
        }
    }

    /**
     * Reacts only to an OK result for request 99. unitCategory is overwritten even when the result
     * carries no usable unit; the rate, unit name and display change only when a unit with a
     * category and a rate arrives.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 99) {
            // The safe cast yields null when the extra is missing or has another type.
            selectedEstimateUnit = data?.getSerializableExtra("unitCategory") as? UnitBean.FoodUnit.EstimateUnit
            unitCategory = selectedEstimateUnit?.unitCategory
            if (selectedEstimateUnit != null && !unitCategory.isNullOrEmpty() && selectedEstimateUnit?.rate != null) {
                rate = selectedEstimateUnit!!.rate
                updateTipText(rate, 0)
                unitText = "拳"
                val user = UserAccountManager.getInstance().currentUser
                var weight = SignCardManager.getInstance(MainApplication.mContext).getWeightAt((System.currentTimeMillis() / 1000).toInt())
                if (weight == 0f) {
                    val initialWeight = UserAccountManager.getInstance().getInitialWeight()
                    weight = if (initialWeight.toFloat() > 0) initialWeight.toFloat() else 0f
                }
                val bmi = HealthCalculator.calcBmi(weight, user.height.toInt())
                val idealWeight = CalorieCalculator.getIdealWeightRounded(
                    user.sex.toInt(), bmi, selectedEstimateUnit!!.rate!!
                )
                // Shows the same "amount（按category估算）" text that initView produces for the
                // configured rate.
                findViewById<TextView>(R.id.tv_num).text = "${idealWeight.roundToInt()}（按${unitCategory}估算）"
            }
        }
    }

}
