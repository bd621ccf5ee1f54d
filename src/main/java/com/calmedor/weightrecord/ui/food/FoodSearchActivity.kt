/*
 * Lets the user search foods by name, lists the results with calories colored by a health light,
 * and either opens a food's page or hands the chosen item back through EventBus. into starts the
 * activity with an optional foodName extra. onInit stores that name, wires the search field and
 * buttons, builds the adapter, observes the view model's searchResult, fills the field and
 * searches at once. Each search goes through performSearch to searchFood, and every emitted result
 * replaces the adapter's list.
 */
package com.calmedor.weightrecord.ui.food

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchFoodFragmentViewModel
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.sign.NewFoodDetailActivity
import com.calmedor.weightrecord.ui.sign.activity.CustomFoodDataActivity
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.listener.TextWatcherAdapter

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus

class FoodSearchActivity : KBaseActivity<SearchFoodFragmentViewModel, ViewDataBinding>(),
    View.OnClickListener {
    /**
     * Initial query passed in by the caller. It stays unchanged after the user edits the field, so
     * FoodSelected reports this value rather than the current text.
     */
    private var foodName: String? = null
    /**
     * Null until setupAdapter runs in onInit; the listeners and the observer reach it through safe
     * calls.
     */
    private var adapter: BaseQuickAdapter<FoodDetail, BaseViewHolder>? = null

    companion object {
        @JvmStatic
        fun into(context: Context, foodName: String? = null) {
            val intent = Intent(context, FoodSearchActivity::class.java)
            // Without a name no extra is set, so onInit reads null, the first automatic search
            // finds an empty field, and the empty-query toast is shown.
            if (foodName != null) {
                intent.putExtra("foodName", foodName)
            }
            context.startActivity(intent)
        }

    }

    override fun layoutId(): Int {
        return R.layout.activity_food_search
    }

    private fun setupEmptyView() {
        val layout = layoutInflater.inflate(R.layout.layout_empty_common, null)
        val tvDesc = layout.findViewById<TextView>(R.id.tv_reply)
        tvDesc.text = getText(R.string.str_food_not)
        // The adapter shows this layout whenever its data list is empty, including after a search
        // that returns no items.
        adapter?.setEmptyView(layout)
    }

    private fun setupAdapter() {
        adapter =
            object : BaseQuickAdapter<FoodDetail, BaseViewHolder>(R.layout.item_food_search_detail) {
                override fun convert(helper: BaseViewHolder, item: FoodDetail) {
                    val ivIcon = helper.getView<View>(R.id.iv_food)
                    ImageLoader.loadImage(ivIcon as ImageView, item.img)

                    helper.setText(R.id.tv_name, item.name)
                        .addOnClickListener(R.id.cl_food_item)
                    if (item.calory != null) {
                        // Low-carb plans color the calories by ketogenicLight and all other plans
                        // by healthLight. A missing level counts as 0 before CardTypeUtils maps it
                        // to a color.
                        var lightLevel: Int =
                            if (DietPlanHelper.getInstance().isLowCarb()) item.ketogenicLight ?: 0 else (item.healthLight
                                ?: 0)
                        // Calories are given per 100 of the item's unit and rounded to a whole
                        // number. For example, calory 52.6 with unit g shows 53千卡 and " / 100g".
                        helper.setText(R.id.tv_cal, ""+item.calory!!.toFloat().roundToInt()+ "千卡")
                            .setTextColor(
                                R.id.tv_cal,
                                CardTypeUtils.getLightColor(lightLevel)
                            )
                            .setText(R.id.tv_unit, " / 100" + item.unit)
                    } else {
                        // Items without calories show the no-calorie text in a muted color and
                        // clear tv_unit, so a recycled row does not keep an earlier item's unit.
                        helper.setText(
                            R.id.tv_cal,
                            this@FoodSearchActivity.getString(R.string.app_calorie_no)
                        )
                            .setTextColor(R.id.tv_cal, ContextCompat.getColor(mContext, R.color.color_60_333333))
                            .setText(R.id.tv_unit, "")
                    }
                }

            }
        adapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as FoodDetail
            if (item.foodId == null) { //跳转到自建食物发录入页面
                // A row with no foodId and a null name does nothing when tapped.
                item.name?.let {
                    CustomFoodDataActivity.toActivity(
                        this,
                        foodName = it,
                        source = 2,
                        strategyType = DietPlanHelper.getInstance().strategyType,
                        fromSearch = true
                    )
                }
            } else {
                // A known food opens its detail page, with an empty string as the name when name
                // is null.
                NewFoodDetailActivity.toActivity(
                    this,
                    item.name ?: "",
                    item.foodId,
                    1
                )
            }
        }
        // Only clicks on cl_food_item, registered in convert, reach this listener. The selection
        // goes to EventBus subscribers, and then the search screen finishes.
        adapter?.setOnItemChildClickListener { _, _, position ->
            val item = this.adapter?.getItem(position) as FoodDetail
            val event = AppEvents.FoodEvents.FoodSelected(foodName, item)
            EventBus.getDefault().post(event)
            finish()
        }
        setupEmptyView()
        findViewById<RecyclerView>(R.id.rv_view).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    private fun initSearchListeners(){
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_search_clear).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search).setOnClickListener(this)
        // Shows the clear button only while the field has text.
        findViewById<EditText>(R.id.et_search).addTextChangedListener(TextWatcherAdapter { _, s ->
            findViewById<ImageView>(R.id.iv_search_clear).visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
        })
        // Returning true consumes every editor action, not just the two that start a search.
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                || actionId == EditorInfo.IME_ACTION_SEARCH
            ) {
                performSearch()
            }
            return@setOnEditorActionListener true
        }
    }

    private fun observeFoodResults(){
        viewModel.searchResult
            .observe(this, {
                // Only the second part of the pair is used; its items replace the whole list on
                // each emission.
                adapter?.setNewData(it.second.items)
            })
    }

    private fun performSearch() {
        val etSearch =
            findViewById<EditText>(R.id.et_search)
        // The query is sent untrimmed, so input made only of whitespace passes the empty check and
        // is searched.
        val key = etSearch?.text.toString()
        if (key.isEmpty()) {
            showToast(getString(R.string.sign_food_recognition_10))
        } else {
            // The result is not returned here; it arrives later through searchResult.
            viewModel.searchFood(4001,
                UserAccountManager.getInstance().getUserId(), key)
        }
    }


    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        foodName = intent.getStringExtra("foodName")
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColorInt(Color.WHITE)
            .navigationBarDarkIcon(true).init()
        initSearchListeners()
        // The adapter must exist before observeFoodResults and performSearch run, or early results
        // would meet a null adapter and be dropped.
        setupAdapter()
        observeFoodResults()
        // Pre-fills the field so that the immediate performSearch uses foodName as its query.
        findViewById<EditText>(R.id.et_search).setText(foodName)
        performSearch()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                onBackPressed()
            }
            R.id.iv_search_clear -> {
                // Clearing the text also hides the clear button through the text watcher, but it
                // leaves the result list as it is.
                findViewById<EditText>(R.id.et_search).setText("")
                findViewById<EditText>(R.id.et_search).requestFocus()
            }
            R.id.tv_search -> {
                performSearch()
            }
        }
    }
}
