/*
 * Lets the user pick one unit for a food from a list loaded from the server, tags units that
 * already exist so they cannot be picked, and then either returns the choice to the caller or
 * opens the next step screen. onCreate reads the food context from the intent. initData then
 * fetches and tags the list off the main thread, while a ViewModel request for the food's details
 * adds recent units through observeViewModel. The selection lives both in selectedPosition and in
 * each unit's isSelected flag, and the inner adapter reads both when it binds rows. The EventBus
 * registration made in onCreate is removed in onDestroy.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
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
import com.calmedor.weightrecord.common.bean.UnitBean
import com.calmedor.weightrecord.common.bean.UnitDto
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.table.CustomFoodDetail
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.food.viewModel.UnitSelectListViewModel
import com.calmedor.weightrecord.mvvm.logic.repository.FoodRepository
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.ColorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UnitSelectListActivity : YmBasicActivity() {

    companion object {
        /**
         * Key under which onBackPressed returns the selected unit's text.
         */
        const val RESULT_SELECT = "result_select"
        @JvmStatic
        fun toActivity(context: Context){
            start(context)
        }

        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, UnitSelectListActivity::class.java))
        }
    }
    /**
     * -1 means no food id was passed, and loadRecentUnits then skips the detail request.
     */
    private var foodId = -1
    var foodUnits = arrayListOf<UnitBean.FoodUnit>()

    /**
     * Index into foodUnits of the current selection, or -1 for none; onBackPressed sets a result
     * only when it is not -1.
     */
    private var selectedPosition = -1
    /**
     * Category text from an estimate returned by another screen; the adapter shows it in the 拳
     * row's title.
     */
    private var selectedCategory: String? = null
    private var foodName : String? = null
    private var foodType = -1
    /**
     * Passed on unchanged to the next screen as the basic unit.
     */
    private var basicUnit: String = "克"
    private var foodDetail:NewFoodDetail? = null
    private var selectedUnit: UnitBean.FoodUnit? = null
    private var unitName: String? = null
    private var estimateUnit: UnitBean.FoodUnit.EstimateUnit? = null
    /**
     * Row remembered by the click handler for the 拳 unit; onActivityResult reselects this row, so
     * it must be a valid index into foodUnits by then.
     */
    private var lastPosition = -1
    private val foodUnitAdapter: UnitSelectListAdapter by lazy {
        UnitSelectListAdapter()
    }
    private val viewModel: UnitSelectListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unit_select_list)
        EventBus.getDefault().register(this)
        ImmersionBar.with(this).statusBarDarkFont(true).init()

        val intent = intent
        if (intent != null) {
            foodId = intent.getIntExtra("foodId", -1)
            foodName = intent.getStringExtra("foodname")
            unitName = intent.getStringExtra("unitname")
            foodType = intent.getIntExtra("foodType", -1)
            estimateUnit = intent.getSerializableExtra("unitCategory") as? UnitBean.FoodUnit.EstimateUnit
            foodDetail = intent.getSerializableExtra("FOODDETAIL") as NewFoodDetail?
        }

        initView()
        initData()
        observeViewModel()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "选择单位"
        findViewById<View>(R.id.left).setOnClickListener {  onBackPressed() }
        findViewById<TextView>(R.id.tv_right).text = "下一步"
        // The next step button starts disabled and dimmed to 40% of the theme color; only a row
        // click enables it, so a unit preselected from unitname does not.
        findViewById<RelativeLayout>(R.id.right).isEnabled = false
        findViewById<TextView>(R.id.tv_right).setTextColor(ColorUtils.withAlpha(0.4f,
            SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR")))

        findViewById<RecyclerView>(R.id.rv_unit).adapter = foodUnitAdapter
        // selectedPosition is at least 0 here because the button is enabled only after selectUnit
        // has run. The 拳 unit opens FoodTypeSelectListActivity with the food context, and any
        // other unit opens AddCustomUnitActivity with that unit's text and no existing unit.
        findViewById<View>(R.id.right).setOnClickListener { view ->
            if (foodUnits[selectedPosition].unit == "拳") {
                // 如果选择拳，跳转到拳选择页面
                val intent = Intent(this, FoodTypeSelectListActivity::class.java)
                intent.putExtra("foodId", foodId)
                intent.putExtra("foodtype", foodType)
                intent.putExtra("foodName", foodName)
                intent.putExtra("FOODDETAIL", foodDetail)
                intent.putExtra("basicunit", basicUnit)
                intent.putExtra("unitname", "拳")

                startActivity(intent)
            } else {
                AddCustomUnitActivity.toActivity(this, foodName = foodName ?: "",
                    foodId = foodId,
                    foodType = foodType, unitDto = null,
                    foodDetail = foodDetail,
                    basicUnit = basicUnit,
                    unitText = foodUnits[this.selectedPosition].unit, unitCategory = null)
            }
        }

        // Rows in state 1 can never be selected. State 2 rows are blocked too, except the 拳 row
        // when the screen was opened with unitname 拳. For example, with unitname 拳 a state 2 拳 row
        // gets through, but a state 2 row for any other unit is still blocked. Clicking a row that
        // is already selected changes nothing.
        foodUnitAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener{ _, _, position ->
            if (foodUnits[position].state == 1) return@OnItemClickListener
            if (unitName != "拳") {
                if (foodUnits[position].state == 2) return@OnItemClickListener
            }else{
                if (foodUnits[position].state == 2 && foodUnits[position].unit != "拳") return@OnItemClickListener
            }
            // lastPosition follows the 拳 row; the second test only assigns it the value it already
            // has.
            if( foodUnits[position].unit == "拳" ||  position == lastPosition) {
                lastPosition = position
            }
            if (!foodUnits[position].isSelected) {
                selectUnit(position,false)
                findViewById<RelativeLayout>(R.id.right).isEnabled = true
                findViewById<TextView>(R.id.tv_right).setTextColor(SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR"))
            }
        }
    }

    private fun initData() {
        // Without a logged-in user nothing is loaded and the list stays empty.
        val userBaseModel = UserAccountManager.getInstance().currentUser ?: return

      try {
          lifecycleScope.launch {
              val result = withContext(Dispatchers.IO) {
                  FoodRepository.getUnits(userBaseModel.userId, 2)
              }
              // Only a zero code replaces foodUnits; otherwise the old list is kept, and the steps
              // after this block still run on it.
              if (result.result.code == 0) {
                  foodUnits = result.data.foodUnitList
                  // A unit whose text exactly equals a customUnit entry of the passed food detail
                  // becomes state 2, and the unit that equals unitname becomes the first
                  // selection.
                  foodUnits.forEachIndexed { index, foodUnit ->
                      if (foodDetail != null && foodDetail?.customUnit != null) {
                          foodDetail?.customUnit?.forEach {
                              if (foodUnit.unit == it.unitText) {
                                  foodUnit.state = 2
                              }
                          }

                      }
                      if (foodUnit.unit == unitName) {
                          foodUnit.isSelected = true
                          selectedPosition = index
                          selectedUnit = foodUnit
                      }
                  }
                  foodUnitAdapter.setNewData(foodUnits)
              }
              // 加载推荐单位数据
              loadRecentUnits()
              // Database tagging runs on the IO dispatcher; the notify that follows redraws any
              // rows whose state it changed.
              withContext(Dispatchers.IO){
                  markCustomUnits(foodUnits)
              }
              foodUnitAdapter.notifyDataSetChanged()
          }
      }catch (e:Exception){

      }
    }

    private fun loadRecentUnits() {
        // The request is sent only when there is a food id, a non-blank name and a food type; its
        // result arrives later through observeViewModel.
        if (foodId != -1 && !foodName.isNullOrBlank()) {
            foodType.takeIf { it != -1 }?.let {
                viewModel.getFoodDetail(foodId, it, UserAccountManager.getInstance().userId,2)
            }
        }
    }

    private fun markCustomUnits(unitList: List<UnitBean.FoodUnit>) {
        // Looks up this user's saved custom food by food id and user id in columns c_03 and c_02;
        // only the first match's customUnit JSON is read.
        val customFoods = WeightDatabase.getInstance(MainApplication.mContext).getDao2(
            CustomFoodDetail::class.java
        ).queryBuilder().where()
            .eq("c_03", foodId).and().eq("c_02", UserAccountManager.getInstance().userId).query()
        if (customFoods != null && customFoods.isNotEmpty()) {
            var foodDetail: MutableList<UnitDto> = arrayListOf()
            customFoods[0].customUnit?.let {
                foodDetail = JSON.parseArray(it, UnitDto::class.java) as ArrayList<UnitDto>
            }
            if (foodDetail.isEmpty()) return
            // Matching here is by substring. A stored unitText "ab" tags both unit "a" and unit
            // "ab" as state 2, unlike the exact match used in initData.
            unitList.forEach { unit ->
                foodDetail.forEach { dto ->
                    val unitLabel = unit.unit
                    if ((unitLabel != null && dto.unitText?.contains(unitLabel) == true)) {
                        unit.state = 2
                    }
                }
            }
        }
    }


    private fun observeViewModel() {
        viewModel.foodDetail.observe(this) { newData ->
            applyRecentUnits(newData)
        }
    }

    private fun applyRecentUnits(newData: NewFoodDetail) {
        // Recent units tag matching rows as state 1, using the same substring test as
        // markCustomUnits; an empty or missing list leaves every row as it was.
        val recentUnits = newData.recentUnit
        if (recentUnits.isNullOrEmpty()){
            return
        }
        foodUnits.forEach { unit ->
            recentUnits.forEach { dto ->
                if (dto.unitText!!.contains(unit.unit!!)) {
                    unit.state = 1
                }
            }
        }
        foodUnitAdapter.notifyDataSetChanged()
    }

    /**
     * Moves the single selection to position, so at most one unit has isSelected set, and then
     * redraws the whole list.
     */
    private fun selectUnit(position: Int,isQuan:Boolean) {
        // 取消之前的选择
        if (selectedPosition != -1) {
            foodUnits[selectedPosition].isSelected = false
        }
        foodUnits[position].isSelected = true
        selectedPosition = position
        selectedUnit = foodUnits[position]
        foodUnitAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 99 with RESULT_OK is handled. A non-empty category from the returned
        // estimate reselects the row in lastPosition, and the adapter then titles that row with
        // the category.
        if (resultCode == RESULT_OK && requestCode == 99) {
             val unitCategory = data?.getSerializableExtra("unitCategory")
            estimateUnit = unitCategory as? UnitBean.FoodUnit.EstimateUnit
            selectedCategory = estimateUnit?.unitCategory
            if(!selectedCategory.isNullOrEmpty()){
                selectUnit(lastPosition,true)
            }
        }
    }

    override fun onBackPressed() {
        // When the final selection is not the 拳 row held in lastPosition, the category is dropped.
        // The result carries the estimate unit and the selected unit's text; with no selection no
        // result is set here.
        if (selectedPosition != lastPosition) {
            selectedCategory = null
        }
        if (selectedPosition != -1) {
            val intent = Intent().apply {
                putExtra("unitCategory", estimateUnit)
                putExtra(RESULT_SELECT, selectedUnit?.unit)
            }

            setResult(RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFoodReceive(ustomFoodEvent: EventModels.FoodUnitEvent) {
        // A FoodUnitEvent of type 2 closes this screen; other types are ignored.
        if (ustomFoodEvent.type == 2) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Binds each unit's text and a state label: states 1 and 2 get their own labels, and any other
     * state gets an empty string.
     */
    inner class UnitSelectListAdapter: BaseQuickAdapter<UnitBean.FoodUnit, BaseViewHolder>(R.layout.item_food_unit){
        override fun convert(helper: BaseViewHolder, item: UnitBean.FoodUnit?) {
            if (item != null) {
            helper.setText(R.id.tv_food_type, item.unit)
            helper.getView<ImageView>(R.id.iv_selected).setColorFilter(SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR"))
            val state = when (item.state) {
                1 -> "系统数据"
                2 -> "已添加"
                else -> ""
            }
            helper.setText(R.id.tv_food_state, state)

            // The checkmark and the state label are toggled in opposite ways by isSelected, so a
            // row shows one or the other; the title line is toggled only by whether the unit is 拳.
            helper.setGone(R.id.iv_selected, item.isSelected)
            helper.setGone(R.id.tv_food_state, !item.isSelected)
            helper.setGone(R.id.tv_food_type_title, item.unit == "拳")

            // The 拳 row's title includes selectedCategory once one has been returned, and
            // otherwise shows a plain estimate note.
            if (item.unit == "拳") {
                 if (selectedCategory != null) {
                    helper.setText(R.id.tv_food_type_title, "（按${selectedCategory}估算）")
                } else {
                    helper.setText(R.id.tv_food_type_title, "（估算）")
                }
            }
            }
        }
    }
}
