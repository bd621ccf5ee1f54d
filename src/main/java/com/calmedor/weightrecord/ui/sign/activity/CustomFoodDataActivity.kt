/*
 * Shows and edits the nutrition data and serving units of one food. The food is a system food
 * (foodType 1, read-only), an existing custom food, or a new one (foodId -1). onCreate reads the
 * extras, builds the views and registers the view-model observers, then loads either the full food
 * detail or only the unit list. Edits made in other screens come back as FoodUnitEvents on the
 * event bus and update the nutrition values or the custom units. customUnits,
 * tempFoodDetail.customUnit and foodDetail.customUnit are changed together on each add, edit and
 * removal, and refreshUnitLists then rebuilds the chips of the units not yet used.
 */
package com.calmedor.weightrecord.ui.sign.activity

import com.calmedor.weightrecord.db.WeightDatabase
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.NewFoodDetail
import com.calmedor.weightrecord.common.bean.UnitBean.FoodUnit
import com.calmedor.weightrecord.common.bean.UnitDto
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.db.table.CustomFoodDetail
import com.calmedor.weightrecord.common.bean.TempFoodDetail
import com.calmedor.weightrecord.drawable.dpToPx
import com.calmedor.weightrecord.drawable.getDrawable
import com.calmedor.weightrecord.drawable.setGone
import com.calmedor.weightrecord.drawable.setVisible
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.food.viewModel.CustomFoodDataViewModel
import com.calmedor.weightrecord.ui.me.FoodUnitDialogFragment
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.RecycleViewDivider
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the nutrition values as strings, so they can be shown, passed on as extras and turned into
 * floats only when saving.
 */
class CustomFoodDataActivity : YmBasicActivity() {
    /**
     * Set only by the unit dialog; index 0 maps to "克" and any other value maps to "毫升".
     */
    private var unitTypeIndex = 0//0代表g，1代表ml
    /**
     * Holds calory unrounded, while carbohydrate, protein and fat are held rounded to one decimal;
     * calory is rounded to a whole number only when the summary is built.
     */
    private var calory: String? = null
    private var carbohydrate: String? = null
    private var protein: String? = null
    private var fat: String? = null
    private var foodName: String? = null
    /**
     * The full unit list from the view model; refreshUnitLists does nothing until this is set.
     */
    private var foodUnits: ArrayList<FoodUnit>? = null
    private var unitListExpanded = false //是否展开列表
    /**
     * -1 means a new custom food that is not saved yet; this changes the title, hides the system
     * block and forces foodType to 2.
     */
    private var foodId = -1
    private var unitName = "克"
    /**
     * The full recent-unit summary built in onFoodDetailLoaded, shown again when the list is
     * collapsed.
     */
    private var unitListText = ""
    /**
     * 1 marks system data: the save button is hidden and onSaveClick returns at once; 2 is a
     * custom food.
     */
    private var foodType = 1
    private val viewModel by viewModels<CustomFoodDataViewModel>()

    /**
     * Opens the add-unit screen for a unit chip that is not yet used, or the estimate screen for
     * the "拳" unit. editingUnitIndex is reset to -1 so the FoodUnitEvent that returns inserts a
     * new custom unit instead of overwriting one; foodName must be non-null here.
     */
    private fun onUnitViewClick(unit: FoodUnit, view: View) {
        Tracker.onClick(view)
        if (unit.unit != "拳") {
            AddCustomUnitActivity.toActivity(this, foodName!!, foodId, foodType, null, foodDetail, unitName, unit.unit)
            editingUnitIndex = -1
        } else {
            val intent = Intent(this, FoodTypeSelectListActivity::class.java)
            intent.putExtra("foodId", foodId)
            intent.putExtra("foodtype", foodType)
            intent.putExtra("foodName", foodName)
            intent.putExtra("FOODDETAIL", foodDetail)
            intent.putExtra("basicunit", unitName)
            intent.putExtra("unitname", unit.unit)
            intent.putExtra("isEstimate", true)
            startActivity(intent)
            editingUnitIndex = -1
        }
    }

    /**
     * Replaced by the loaded detail; its customUnit is pointed at customUnits after each change
     * and is passed to the other screens as the FOODDETAIL extra.
     */
    private var foodDetail = NewFoodDetail()
    /**
     * Backing list of the custom-unit adapter; positions from adapter clicks index into it
     * directly.
     */
    private var customUnits = arrayListOf<UnitDto>()
    /**
     * The object sent by onSaveClick; its customUnit list mirrors customUnits through every add,
     * replace and removal.
     */
    private var tempFoodDetail = TempFoodDetail()
    /**
     * -1 while a new unit is being added; otherwise the position of the custom unit being edited,
     * which event type 2 then replaces in place.
     */
    private var editingUnitIndex = -1

    /**
     * foodUnits minus every unit already in the custom or recent lists, rebuilt on each
     * refreshUnitLists call.
     */
    private val displayUnits = ArrayList<FoodUnit>()//用于显示的数据
    private val systemAdapter by lazy { SystemUnitAdapter() }
    private val customAdapter by lazy { CustomUnitAdapter() }

    companion object {
        private const val EXTRA_FOOD_ID = "foodId"
        private const val EXTRA_FOOD_NAME = "foodName"
        private const val EXTRA_FOOD_TYPE = "foodType"

        /**
         * Only foodId, foodName and foodType are read back in onCreate; with the defaults, foodId
         * -1 opens the screen for a new custom food.
         */
        @JvmStatic
        fun toActivity(context: Context, foodId: Int = -1, foodName: String, foodType: Int = 1,
                       strategyType: String? = null, source: Int = 0, fromSearch: Boolean = false) {
            val intent = Intent(context, CustomFoodDataActivity::class.java)
            intent.putExtra(EXTRA_FOOD_ID, foodId)
            intent.putExtra(EXTRA_FOOD_NAME, foodName)
            intent.putExtra(EXTRA_FOOD_TYPE, foodType)
            // The diet plan's strategy, where the screen was opened from (2: a food search found
            // nothing) and whether a search opened it.
            intent.putExtra("strategyType", strategyType)
            intent.putExtra("source", source)
            intent.putExtra("fromSearch", fromSearch)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_food_data)
        // Registered before any view is built, so events posted while the screen is alive reach
        // onEventFoodReceive; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        intent?.let {
            foodId = it.getIntExtra(EXTRA_FOOD_ID, -1)
            foodName = it.getStringExtra(EXTRA_FOOD_NAME)
            foodType = it.getIntExtra(EXTRA_FOOD_TYPE, 1)
        }
        // The views are set up before the observers are registered, and the observers before
        // loadFoodData, so the first result finds both the views and a listener ready.
        initView()
        observeViewModel()
        loadFoodData()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. Type 3 closes the screen. Type 2 either closes it after a request
     * to the server or applies a locally added or edited unit. Type 1 carries new nutrition
     * values. Other types, such as the 4 this screen posts itself, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFoodReceive(event: EventModels.FoodUnitEvent) {
        when (event.type) {
            3 -> {
                finish()
            }
            2 -> {
                if (event.isRequestNet) {
                    finish()
                } else {
                    // For a new unit, -1 inserts at index 0 of both lists so it shows first; an
                    // edit replaces the same index in both, which relies on the two lists being in
                    // the same order.
                    if (editingUnitIndex == -1) {
                        customUnits.add(0, event.unitDto)//在第一个插入数据
                        tempFoodDetail.customUnit.add(0, event.unitDto)
                    } else {
                        customUnits[editingUnitIndex] = event.unitDto
                        tempFoodDetail.customUnit[editingUnitIndex] = event.unitDto
                    }
                    customAdapter.notifyDataSetChanged()
                    // foodDetail shares the updated list so the screens opened next receive it.
                    foodDetail.customUnit = customUnits
                    refreshUnitLists(foodDetail.customUnit, foodDetail.recentUnit)
                }
            }
            1 -> {
                // Values are rounded as in onFoodDetailLoaded, e.g. fat 3.45 becomes "3.5", so
                // both paths show the same precision.
                fat = formatDecimal(event.foodDetail.fat.toString(), 1)
                protein = formatDecimal(event.foodDetail.protein.toString(), 1)
                calory = event.foodDetail.calory.toString()
                carbohydrate = formatDecimal(event.foodDetail.carbohydrate.toString(), 1)
                // calory is rounded to a whole number only for display, e.g. 120.5 shows as 121,
                // while the unrounded string is stored.
                setNutritionSummary(formatSummaryPart(formatDecimal(calory!!, 0))
                        + formatSummaryPart(protein) + formatSummaryPart(fat) + formatSummaryPart(carbohydrate))
                foodDetail.fat = fat
                foodDetail.protein = protein
                foodDetail.calory = calory
                foodDetail.carbohydrate = carbohydrate
            }
        }
    }

    private fun observeViewModel() {
        // The view model is expected to send (position, success) here; only a successful removal
        // changes the local lists.
        viewModel.removeUnitResult.observe(this) { pair -> onLoadingChanged(pair as Pair<*, *>) }
        viewModel.foodDetailLive.observe(this) { pair -> onFoodDetailLoaded(pair) }
        viewModel.unitList.observe(this) { list -> onUnitsLoaded(list) }
    }

    /**
     * Only the custom list is given a layout manager here.
     */
    private fun setupRecyclerViews() {
        findViewById<RecyclerView>(R.id.rv_system_unit).adapter = systemAdapter
        findViewById<RecyclerView>(R.id.rv_custom_unit).adapter = customAdapter
        findViewById<RecyclerView>(R.id.rv_custom_unit).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_custom_unit).addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.food_list_divider))
        customAdapter.setNewData(customUnits)
        // Deleting a unit depends on whether it was synced: a unit with a unitId is removed on the
        // server first and locally only after the result arrives; a unit without one is removed at
        // once from customUnits and tempFoodDetail.
        customAdapter.setOnItemChildClickListener { adapter, view, position -> //自定义单位的删除和编辑事件
            when (view.id) {
                R.id.tv_right_delete -> {
                    //删除自定义单位，所以需要判断这个单位有没有同步到服务器，如果同步到服务器需要带上ID
                    if (customAdapter.data[position].unitId != null) {
                        val unitId = customAdapter.data[position].unitId
                        if (unitId != null) {
                            viewModel.removeFoodUnit(position, UserAccountManager.getInstance().userId, unitId.toInt())
                        }
                    } else {
                        // removeAt returns the removed entry, which is then removed from
                        // tempFoodDetail by value.
                        tempFoodDetail.customUnit.remove(customUnits.removeAt(position))
                        customAdapter.notifyDataSetChanged()
                        // Called without recentUnit, so recent units are not removed from the chip
                        // list during this refresh.
                        refreshUnitLists(customUnits)
                    }
                }
                // Tapping a unit opens it for editing; editingUnitIndex records the position so
                // the FoodUnitEvent that returns overwrites that entry instead of inserting one.
                R.id.ll_content -> {
                    if (customAdapter.data[position].unitText != "拳") {
                        AddCustomUnitActivity.toActivity(this, foodName!!, foodId, foodType, customUnits[position], foodDetail, unitName)
                    } else {
                        val intent = Intent(this, FoodTypeSelectListActivity::class.java)
                        intent.putExtra("foodId", foodId)
                        intent.putExtra("foodtype", foodType)
                        intent.putExtra("foodName", foodName)
                        intent.putExtra("FOODDETAIL", foodDetail)
                        intent.putExtra("basicunit", unitName)
                        intent.putExtra("foodunit", customUnits[position])
                        intent.putExtra("unitname", "拳")
                        intent.putExtra("isEstimate", true)
                        startActivity(intent)
                    }
                    editingUnitIndex = position
                }
            }
        }
    }

    // 加载数据
    private fun loadFoodData() {
        // The last argument 2 is passed through to the view model as is. A new food has no detail
        // to fetch, so only the unit list is requested and onUnitsLoaded builds the chips.
        if (foodId != -1) {
            viewModel.loadFoodDetail(foodId, foodType, UserAccountManager.getInstance().userId, 2)
        } else {
            viewModel.loadUnitList()
        }
    }

    // ViewModel回调函数
    private fun onFoodDetailLoaded(it: Pair<NewFoodDetail, Any>) {
        // The first element is the food detail and the second is the unit list, which is cast to
        // ArrayList<FoodUnit>; foodId and foodType must be non-null here, or the !! operators
        // throw.
        foodDetail = it.first
        val recentUnit = foodDetail.recentUnit//最近使用单位

        if (recentUnit.isNullOrEmpty()) {
            findViewById<android.view.View>(R.id.ll_food_system).setGone()
        } else {
            setVisible(findViewById(R.id.ll_food_system))
        }
        foodId = foodDetail.foodId!!
        foodType = foodDetail.foodType!!
        calory = foodDetail.calory
        // Missing values stay null, and formatSummaryPart then leaves them out of the summary.
        carbohydrate = foodDetail.carbohydrate?.let { formatDecimal(it, 1) }
        protein = foodDetail.protein?.let { formatDecimal(it, 1) }
        fat = foodDetail.fat?.let { formatDecimal(it, 1) }
        findViewById<TextView>(R.id.tv_food_name).text = foodDetail.name
        findViewById<TextView>(R.id.tv_food_unit).text = foodDetail.unit
        unitName = foodDetail.unit.toString()
        setNutritionSummary(formatSummaryPart(calory?.let { formatDecimal(it, 0) })
                + formatSummaryPart(protein) + formatSummaryPart(fat) + formatSummaryPart(carbohydrate))

        //最近使用  常用单位
        if (!foodDetail.recentUnit.isNullOrEmpty()) {
            setVisible(findViewById(R.id.ll_recentunit_title))
            val builder = StringBuilder()
            // Each unit is written as count, unitText, "=", quantity and the food unit, joined by
            // a comma and two spaces with no separator after the last. For example, count 2.0,
            // text "U" and quantity 150 in "克" give "2U=150克".
            foodDetail.recentUnit!!.forEachIndexed { index, unit ->
                builder.append(if (index == foodDetail.recentUnit!!.size - 1) "${unit.count?.toInt()}${unit.unitText}=${unit.quantity}${foodDetail.unit}" else "${unit.count?.toInt()}${unit.unitText}=${unit.quantity}${foodDetail.unit},  ")
            }
            findViewById<TextView>(R.id.tv_unit_list).text = builder
            unitListText = builder.toString()
            //从第二个开始列表显示
            if (foodDetail.recentUnit!!.size > 1) {
                systemAdapter.setNewData(foodDetail.recentUnit!!.subList(1, foodDetail.recentUnit!!.size))
            } else if (foodDetail.recentUnit?.size == 1) {
                findViewById<android.view.View>(R.id.fl_pull_down).setGone()
            }
        } else {
            findViewById<android.view.View>(R.id.ll_recentunit_title).setGone()
        }
        //自定义单位
        foodDetail.customUnit?.let { customUnits = it }
        // Added onto tempFoodDetail.customUnit without clearing it, so that list starts out equal
        // to customUnits only when it was empty before.
        tempFoodDetail.customUnit.addAll(customUnits)
        customAdapter.setNewData(customUnits)
        foodType = foodDetail.foodType!!
        foodId = foodDetail.foodId!!
        foodUnits = it.second as? ArrayList<FoodUnit>
        refreshUnitLists(foodDetail.customUnit, foodDetail.recentUnit)
    }

    /**
     * An empty or null result leaves foodUnits and the chips as they are.
     */
    private fun onUnitsLoaded(list: List<FoodUnit>?) {
        if (!list.isNullOrEmpty()) {
            foodUnits = list as ArrayList<FoodUnit>
            refreshUnitLists()
        }
    }

    /**
     * A failed removal changes nothing locally, and the unit stays in the list.
     */
    private fun onLoadingChanged(it: Pair<*, *>) {
        if (it.second as Boolean) {
            lifecycleScope.launch { removeCustomUnit(it.first as Int) }
        }
    }

    /**
     * 单位已在服务器删除：同步移除本地列表与数据库中的该单位，再通知自定义单位页并刷新列表。
     */
    private suspend fun removeCustomUnit(position: Int) {
        // The removed unit is kept so its unitText can be stripped from the stored used units
        // below. It is removed from tempFoodDetail by value rather than by position, so a
        // differing order there does not remove the wrong entry.
        val removedUnit = customUnits.removeAt(position)
        // foodDetail is pointed at the shortened list, so fillCustomFoodDetail below stores the
        // current units.
        tempFoodDetail.customUnit.remove(removedUnit)
        foodDetail.customUnit = customUnits
        customAdapter.notifyDataSetChanged()
        withContext(Dispatchers.IO) {
            // The database work runs on the IO dispatcher; the function resumes on the caller's
            // dispatcher when it finishes.
            val customDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(CustomFoodDetail::class.java)

            val customDetail = CustomFoodDetail()
            fillCustomFoodDetail(customDetail, foodDetail)
            customDetail.customUnit = JSON.toJSONString(customUnits)

            // 自定义食物在数据库的id
            val customList = customDao.queryBuilder().where()
                .eq("c_03", customDetail.foodId).and()
                .eq("c_02", UserAccountManager.getInstance().userId).query()
            customList?.forEach {
                // Copying the stored localId lets update target the existing row instead of an
                // unsaved one.
                if (it.foodId == customDetail.foodId) {
                    customDetail.localId = it.localId
                    if (!it.usedFoodUnits.isNullOrEmpty()) {
                        val units = JSON.parseArray(it.usedFoodUnits, UnitDto::class.java)
                        if (!units.isNullOrEmpty()) {
                            // Entries with the same unitText as the removed unit are dropped, so a
                            // deleted unit does not stay among the used units; if the stored list
                            // is empty, the usedFoodUnits from foodDetail are kept.
                            units.removeAll { unit -> unit.unitText == removedUnit.unitText }
                            customDetail.usedFoodUnits = JSON.toJSONString(units)
                        }
                    }
                    customDao.update(customDetail)
                }
            }
        }
        // Back on the main thread once the database work has finished.
        EventBus.getDefault().post(EventModels.FoodUnitEvent(4, true, null, null))
        customAdapter.notifyDataSetChanged()
        refreshUnitLists(foodDetail.customUnit, foodDetail.recentUnit)
    }

    // UI更新
    private fun initFoodInfo() {
        // Sets up the header from the extras before any data is loaded; only custom foods get a
        // unit-picker listener.
        findViewById<TextView>(R.id.tv_food_name).text = foodName
        if (foodId == -1) {
            findViewById<TextView>(R.id.tv_food_nutrition_content).text = "选填"
            findViewById<android.view.View>(R.id.ll_food_system).setGone()
            // A new food is always custom, so later checks treat it as type 2 and the save button
            // stays visible.
            foodType = 2
            findViewById<LinearLayout>(R.id.ll_select_unit).setOnClickListener { this.onUnitPickerClick(it) }
        } else {
            if (foodType == 1) {
                setVisible(findViewById(R.id.ll_food_system))
                // A system food's unit cannot be changed, so its picker drawable is removed and no
                // listener is set.
                findViewById<TextView>(R.id.tv_food_unit).setCompoundDrawables(null, null, null, null)
            } else {
                findViewById<android.view.View>(R.id.ll_food_system).setGone()
                findViewById<LinearLayout>(R.id.ll_select_unit).setOnClickListener { this.onUnitPickerClickFromBar(it) }
            }
        }
    }

    override fun onBackClick(v: View) {
        Tracker.onClick(v)
        finish()
    }

    private fun onUnitPickerClick(view: View) {
        Tracker.onClick(view)
        showUnitDialog()
    }

    private fun onUnitPickerClickFromBar(view: View) {
        Tracker.onClick(view)
        showUnitDialog()
    }

    /**
     * The picked index reaches onUnitTypeSelected through the async listener, which updates the
     * label and foodDetail.unit.
     */
    private fun showUnitDialog() {
        val dialogFragment = FoodUnitDialogFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dialogFragment.show(supportFragmentManager, "CustomFoodDataActivity")
        dialogFragment.setAsyncListener { integer -> this@CustomFoodDataActivity.onUnitTypeSelected(integer) }
    }

    /**
     * A null index throws at the !! operator.
     */
    private fun onUnitTypeSelected(integer: Int?) {
        unitTypeIndex = integer!!
        unitName = if (unitTypeIndex == 0) "克" else "毫升"
        findViewById<TextView>(R.id.tv_food_unit).text = unitName
        foodDetail.unit = unitName
    }

    /**
     * Builds the text shown for the nutrition row. Empty content shows "选填". Otherwise everything
     * from the last comma on is cut off, which removes the separator that formatSummaryPart adds
     * after each value. For example, "120,  3.5,  " becomes "120,  3.5". A system food shows
     * "系统数据" instead of the values.
     */
    private fun setNutritionSummary(content: String) {
        if (content.isEmpty()) {
            findViewById<TextView>(R.id.tv_food_nutrition_content).text = "选填"
            return
        }
        var foodSystem = -1
        for (i in content.length - 1 downTo 0) {
            if (content[i] == ',') {
                foodSystem = i
                break
            }
        }
        val showContent = if (foodSystem != -1) content.substring(0, foodSystem) else ""
        if (foodType != 1) {
            findViewById<TextView>(R.id.tv_food_nutrition_content).text = showContent
        } else {
            findViewById<TextView>(R.id.tv_food_nutrition_content).text = "系统数据"
        }
    }

    /**
     * Turns the string values of a NewFoodDetail into the float fields of the database row; a
     * value that is not a number makes toFloat throw NumberFormatException, and null values stay
     * null.
     */
    private fun fillCustomFoodDetail(customDetail: CustomFoodDetail, tempFoodDetail: NewFoodDetail) {
        customDetail.protein = tempFoodDetail.protein?.toFloat()
        customDetail.fat = tempFoodDetail.fat?.toFloat()
        customDetail.carbohydrate = tempFoodDetail.carbohydrate?.toFloat()
        customDetail.calory = tempFoodDetail.calory?.toFloat()
        customDetail.foodId = tempFoodDetail.foodId
        customDetail.foodType = tempFoodDetail.foodType
        customDetail.healthLight = tempFoodDetail.healthLight
        customDetail.ketogenicLight = tempFoodDetail.ketogenicLight
        // Seconds since the epoch, cut to an Int.
        customDetail.lastTime = (System.currentTimeMillis() / 1000).toInt()
        customDetail.name = tempFoodDetail.name
        customDetail.userId = UserAccountManager.getInstance().userId
        customDetail.unit = tempFoodDetail.unit
        // The unit lists are stored as JSON strings in the row.
        customDetail.recentUnit = JSON.toJSONString(tempFoodDetail.recentUnit)
        customDetail.usedFoodUnits = JSON.toJSONString(tempFoodDetail.usedFoodUnits)
    }

    /**
     * Clears the parent first, so repeated refreshes replace the chips instead of adding more.
     */
    private fun addUnitViews(unitList: List<FoodUnit>?, parent: ViewGroup) {
        parent.removeAllViews()
        if (unitList.isNullOrEmpty()) {
            return
        }
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // All chips share one LayoutParams object, giving each a 9 dp end margin.
        layoutParams.marginEnd = dpToPx(9).toInt()
        unitList.forEach { unit ->
            val textView = TextView(this)
            textView.background = getDrawable(R.drawable.bg_stroke)
            // The "拳" unit is labelled with the "(估算)" suffix, matching the estimate flow that
            // onUnitViewClick opens for it.
            if (unit.unit == "拳") {
                textView.text = "拳(估算)"
            } else {
                textView.text = unit.unit
            }
            textView.layoutParams = layoutParams
            textView.setPadding(dpToPx(12).toInt(), dpToPx(3).toInt(), dpToPx(12).toInt(), dpToPx(3).toInt())
            textView.gravity = Gravity.CENTER
            textView.minWidth = dpToPx(41).toInt()
            textView.textSize = 12f
            parent.addView(textView)
            textView.setOnClickListener { this.onUnitViewClick(unit, it) }
        }
    }

    /**
     * initFoodInfo runs first because it can change foodType, which the title and save-button
     * checks below read.
     */
    private fun initView() {
        initFoodInfo()
        if (foodId == -1) {
            findViewById<TextView>(R.id.tv_title).text = "自定义食物数据"
        } else {
            if (foodType == 1) {
                findViewById<TextView>(R.id.tv_title).text = "食物数据"
            } else {
                findViewById<TextView>(R.id.tv_title).text = "自定义食物数据"
            }
        }
        findViewById<RelativeLayout>(R.id.left).setOnClickListener { onBackClick(it) }
        findViewById<TextView>(R.id.tv_right).apply { text = "保存" }
        findViewById<TextView>(R.id.tv_right).setTextColor(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
        val drawable = getDrawable(R.drawable.ic_food_add)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable!!.setTint(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
        }
        // The save button is hidden for system foods, although its click listener is still set
        // below.
        if (foodType == 1) {
            findViewById<android.view.View>(R.id.right).setGone()
        }
        findViewById<RelativeLayout>(R.id.right).setOnClickListener { onSaveClick(it) }
        findViewById<LinearLayout>(R.id.ll_nutrition_detail).setOnClickListener { onNutritionDetailClick(it) }
        findViewById<FrameLayout>(R.id.fl_pull_down).setOnClickListener { onPullDownClick(it) }
        setupRecyclerViews()
        findViewById<ImageView>(R.id.iv_more).setOnClickListener { view -> openUnitSelectList(view) }
    }


    /**
     * Nothing is saved for system data. Blank nutrition strings become null and the others are
     * parsed to floats. A new food is sent without an id; a custom food carries its foodId. An
     * existing food whose type is neither 1 nor 2 is not saved.
     */
    private fun onSaveClick(view: View?) {
        Tracker.onClick(view)
        if (foodType == 1) {
            return
        }
        tempFoodDetail.name = findViewById<TextView>(R.id.tv_food_name).text.toString()
        tempFoodDetail.unit = findViewById<TextView>(R.id.tv_food_unit).text.toString()
        tempFoodDetail.userId = UserAccountManager.getInstance().userId
        tempFoodDetail.fat = if (TextUtils.isEmpty(fat)) null else fat?.toFloat()
        tempFoodDetail.protein = if (TextUtils.isEmpty(protein)) null else protein?.toFloat()
        tempFoodDetail.calory = if (TextUtils.isEmpty(calory)) null else calory?.toFloat()
        tempFoodDetail.carbohydrate = if (TextUtils.isEmpty(carbohydrate)) null else carbohydrate?.toFloat()
        if (foodId == -1) {
            viewModel.saveOrUpdateFood(UserAccountManager.getInstance().userId, tempFoodDetail, 1)
        } else {
            if (foodType == 2) {
                tempFoodDetail.foodId = foodId
                viewModel.saveOrUpdateFood(UserAccountManager.getInstance().userId, tempFoodDetail, 1)
            }
        }
    }

    /**
     * Passes the current strings and unit to the nutrition editor; its result returns as a type 1
     * FoodUnitEvent.
     */
    private fun onNutritionDetailClick(view: View?) {
        Tracker.onClick(view)
        AddCustomNutritionActivity.toActivity(this, foodType, calory, carbohydrate, protein, fat, unitName)
    }

    /**
     * Rounds half up to num decimals, e.g. ("3.45", 1) gives "3.5" and ("120.5", 0) gives "121"; a
     * non-numeric string makes the BigDecimal constructor throw.
     */
    private fun formatDecimal(str: String, num: Int): String {
        return BigDecimal(str).setScale(num, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * Defaults to null lists, which removes nothing, so every loaded unit becomes a chip.
     */
    private fun refreshUnitLists(customUnit: java.util.ArrayList<UnitDto>? = null, recentUnit: java.util.ArrayList<UnitDto>? = null) {
        // Before the unit list arrives there is nothing to compare against, so the chips are left
        // unchanged.
        if (foodUnits == null) {
            return
        }
        displayUnits.clear()
        displayUnits.addAll(foodUnits!!)
        // Matches on the unit text. For example, with foodUnits A, B and C and a custom unit with
        // unitText "B", only A and C become chips.
        foodUnits!!.forEach { unit ->
            if (!customUnit.isNullOrEmpty()) {
                customUnit.forEach { customUnitDto ->
                    if (unit.unit == customUnitDto.unitText) {
                        displayUnits.remove(unit)
                    }
                }
            }
            if (!recentUnit.isNullOrEmpty()) {
                recentUnit.forEach { customUnitDto ->
                    if (unit.unit == customUnitDto.unitText) {
                        displayUnits.remove(unit)
                    }
                }
            }
        }
        // The "my units" header, title and divider are shown only when custom units were passed
        // in.
        if (customUnit.isNullOrEmpty()) {
            findViewById<android.view.View>(R.id.ll_my_unit).setGone()
            findViewById<android.view.View>(R.id.my_unit).setGone()
            findViewById<android.view.View>(R.id.dive_my_unit).setGone()
        } else {
            setVisible(findViewById(R.id.ll_my_unit))
            setVisible(findViewById(R.id.my_unit))
            setVisible(findViewById(R.id.dive_my_unit))
        }
        this.addUnitViews(displayUnits, findViewById(R.id.ll_unit_room))
    }

    /**
     * 展开最近使用单位列表
     */
    private fun onPullDownClick(view: View?) {
        // Toggles nothing itself. Expanded, the list is hidden and the full summary is shown
        // again. Collapsed, the list is shown and the summary line keeps only the first unit,
        // since the list holds the units from the second on. The pull-down button is then hidden,
        // so it works once.
        Tracker.onClick(view)
        val recentUnit = foodDetail.recentUnit
        if (recentUnit.isNullOrEmpty()) {
            findViewById<android.view.View>(R.id.ll_food_system).setGone()
            return
        } else {
            //系统单位  常用单位
            setVisible(findViewById(R.id.ll_food_system))
            if (unitListExpanded) {
                findViewById<android.view.View>(R.id.rv_system_unit).setGone()
                findViewById<TextView>(R.id.tv_unit_list).text = unitListText
            } else {
                setVisible(findViewById(R.id.rv_system_unit))
                findViewById<TextView>(R.id.tv_unit_list).text =
                        "${recentUnit[0].count?.toInt()}${recentUnit[0].unitText}=${recentUnit[0].quantity}$unitName"
            }
        }
        // Reached only when recent units exist, because the empty case returns early.
        findViewById<android.view.View>(R.id.fl_pull_down).setGone()
    }

    /**
     * 打开全部单位列表
     */
    private fun openUnitSelectList(view: View) {
        // Opens the full unit list with the current foodDetail, so that screen sees the latest
        // custom units.
        Tracker.onClick(view)
        val intent = Intent(this, UnitSelectListActivity::class.java)
        intent.putExtra("foodId", foodId)
        intent.putExtra("foodname", foodName)
        intent.putExtra("foodType", foodType)
        intent.putExtra("FOODDETAIL", foodDetail)
        startActivity(intent)
    }

    /**
     * Appends the comma-and-spaces separator that setNutritionSummary later cuts from the end;
     * null or empty values add nothing.
     */
    private fun formatSummaryPart(text: String?): String {
        return if (text.isNullOrEmpty()) "" else text + ",  "
    }

    /**
     * Looks up the first estimate unit in the stored online config whose category matches; a null
     * category or an empty config gives null.
     */
    private fun findEstimateUnit(unitCategory: String?): AppOnlineConfigResponse.EstimateUnit? {
        if (unitCategory == null) return null
        val onlineConfig = AppPreferences.getOnlineConfig()
        val units = onlineConfig.estimateUnits
        if (units.isNullOrEmpty()) return null
        return units.firstOrNull { it.unitCategory == unitCategory }
    }

    /**
     * Rows of the user's custom units; the delete and content views send child clicks to the
     * handler set in setupRecyclerViews.
     */
    inner class CustomUnitAdapter : BaseQuickAdapter<UnitDto, BaseViewHolder>(R.layout.item_custom_unit) {
        override fun convert(helper: BaseViewHolder, item: UnitDto) {
            helper.addOnClickListener(R.id.tv_right_delete, R.id.ll_content)
            if (item.unitText == "拳") {
                val user: UserBaseModel = UserAccountManager.getInstance().getCurrentUser()
                // Today's weight is read for the current time in seconds; 0 means none was
                // recorded, and then the initial weight is used if it is positive, otherwise 0.
                var weight = SignCardManager.getInstance(MainApplication.mContext).getWeightAt((System.currentTimeMillis() / 1000).toInt())
                if (weight == 0f) {
                    val initialWeight = UserAccountManager.getInstance().getInitialWeight()
                    weight = if (initialWeight.toFloat() > 0) initialWeight.toFloat() else 0f
                }
                // Without a configured rate for this unit's category, bmi stays null and the row
                // shows only the count and the unit text.
                val rate = findEstimateUnit(item.unitCategory)?.rate
                val bmi: Float? = rate?.let { rateValue ->
                    val rateFloat = rateValue.toFloat()
                    // The BMI from weight and height is passed with the rate to
                    // getIdealWeightRounded, and the result is shown as whole grams.
                    CalorieCalculator.getIdealWeightRounded(user.sex, HealthCalculator.calcBmi(weight, user.height.toInt()), rateFloat)
                }
                if (bmi != null) {
                    helper.setText(R.id.tv_item_custom_unit, "${item.count?.toInt()}${item.unitText}=${bmi.roundToInt()}克")
                } else {
                    helper.setText(R.id.tv_item_custom_unit, "${item.count?.toInt()}${item.unitText}")
                }
            } else {
                // Units saved without a quantity show only the count and the text, e.g. "1U".
                if (item.quantity == null) {
                    helper.setText(R.id.tv_item_custom_unit, "${item.count?.toInt()}${item.unitText}")
                } else {
                    // The quantity is labelled with the current unitName.
                    helper.setText(R.id.tv_item_custom_unit, "${item.count?.toInt()}${item.unitText}=${item.quantity}${unitName}")
                }
            }
        }
    }

    /**
     * Rows of the recent units from the second on, each labelled with the current unitName.
     */
    inner class SystemUnitAdapter : BaseQuickAdapter<UnitDto, BaseViewHolder>(R.layout.item_system_unit) {
        override fun convert(helper: BaseViewHolder, item: UnitDto) {
            helper.setText(R.id.tv_item_unit, "${item.count?.toInt()}${item.unitText}=${item.quantity}${unitName}")
        }
    }
}
