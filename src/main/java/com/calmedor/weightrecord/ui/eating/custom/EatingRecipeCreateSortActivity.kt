/*
 * A full-screen page where the user reorders the days of a recipe plan by dragging, and can send
 * the new order back to the caller. The launch helper passes an EatingRecipeBean as the "data"
 * extra, onInit reads it, and MyAdapter shows its daySetMeals with each day's total calories and a
 * per-meal food summary. Drag callbacks set the shared moved flag, which decides whether back asks
 * for confirmation and whether the bottom button returns RESULT_OK with the recipe. The recipe
 * must be read and the adapter built before initData fills the list.
 */
package com.calmedor.weightrecord.ui.eating.custom

import com.gyf.immersionbar.ImmersionBar
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.bean.DaySetMealBean
import com.calmedor.weightrecord.common.bean.DietPlanRecipeMealBean
import com.calmedor.weightrecord.common.bean.DietPlanRecipeMealFood
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.ActivityEatingRecipeCreateSortBinding
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.util.NumberFormatter
import com.calmedor.weightrecord.util.StringUtils
import kotlin.math.roundToInt

class EatingRecipeCreateSortActivity : KBaseViewBindingActivity<EatingViewModel, ActivityEatingRecipeCreateSortBinding>(), View.OnClickListener {
    private var eatingRecipe: EatingRecipeBean? = null
    private var adapter: MyAdapter? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    // Set once the user has dragged an item to a new position
    var moved = false

    override fun isTransparentNavigationBar(): Boolean {
        return false
    }

    companion object {
        /**
         * The context must be an Activity, since the cast below applies the slide-in animation to
         * it; finish applies the matching slide-out.
         */
        fun launch(startForResult: ActivityResultLauncher<Intent>, context: Context, eatingRecipeBean: EatingRecipeBean) {
            val intent = Intent(context, EatingRecipeCreateSortActivity::class.java)
            intent.putExtra("data", eatingRecipeBean)
            startForResult.launch(intent)
            (context as Activity).overridePendingTransition(R.anim.activity_in_from_up, R.anim.activity_anim_empty)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_anim_empty, R.anim.activity_out_to_down)
    }

    /**
     * Each row is one DaySetMealBean; the iv_sort view is kept visible because it is the drag
     * handle passed to enableDragItem.
     */
    private class MyAdapter : BaseItemDraggableAdapter<DaySetMealBean, BaseViewHolder>(R.layout.item_eating_recipe_create_source, null) {
        override fun convert(helper: BaseViewHolder, item: DaySetMealBean) {
            // The day label comes from the row's current position, e.g. position 0 shows 第1天, so
            // labels follow the row after a reorder once it is rebound.
            val p = helper.bindingAdapterPosition
            val recipe = item.recipe
            // Meals with a null mealCalory add 0; e.g. meals of 300.4 and 200.3 sum to 500.7 and
            // display as 501, while a null or empty recipe shows "--".
            var mealCalorySum = 0f
            if (recipe != null) {
                for (dietPlanRecipeMealBean in recipe) {
                    mealCalorySum = mealCalorySum.plus(dietPlanRecipeMealBean.mealCalory ?: 0f)
                }
            }
            val hasEatingData = recipe != null && recipe.isNotEmpty()
            helper.addOnClickListener(R.id.view_click)
                .setText(R.id.tv_source_date, "第${p + 1}天")
                .setText(R.id.tv_source_calorie, if (hasEatingData) mealCalorySum.roundToInt().toString() else "--")
                .setTypeface(R.id.tv_source_calorie, FontUtils.loadHqFont(mContext))
                .setGone(R.id.tv_source_no, !hasEatingData)
                .setGone(R.id.iv_sort, true)
                .setGone(R.id.check_box, false)
                .setGone(R.id.view_click, false)
            val eatRecipeList = item.recipe ?: mutableListOf()
            // Sorts the bean's own meal list in place by cardType, so the stored recipe keeps this
            // order too; lists of zero or one meal are left alone.
            if (eatRecipeList.size > 1) eatRecipeList.sortWith(CardTypeComparator())
            setupMealList(helper, eatRecipeList)
        }

        private fun setupMealList(holder: BaseViewHolder, list: List<DietPlanRecipeMealBean>) {
            val recyclerView = holder.getView<RecyclerView>(R.id.rv_meal)
            // A fresh inner adapter is built on every bind, so a recycled row never keeps meals
            // from the day it showed before.
            val adapter = object : BaseQuickAdapter<DietPlanRecipeMealBean, BaseViewHolder>(R.layout.item_eating_recipe_create_source_meal) {
                override fun convert(helper: BaseViewHolder, item: DietPlanRecipeMealBean) {
                    helper.setText(R.id.tv_source_meal, CardTypeUtils.getCardTypeName(item.cardType) + "：" + buildFoodSummary(item.foods))
                }
            }
            adapter.setNewData(list)
            recyclerView.adapter = adapter
            recyclerView.isNestedScrollingEnabled = false
        }

        private fun buildFoodSummary(foods: List<DietPlanRecipeMealFood>?): String {
            if (foods.isNullOrEmpty()) return ""
            val sb = StringBuilder()
            for (index in foods.indices) {
                val food = foods[index]
                val count = food.count ?: 0f
                val unit = food.referUnit
                val foodName = food.name
                // Amount and unit are shown only when count is non-zero and the unit is not empty;
                // e.g. rice 1.5 碗 and egg with count 0 give "rice 1.5碗、egg". Reaching this branch
                // means count was non-null, so food.count.toString() does not print "null".
                if (0f.compareTo(count) != 0 && StringUtils.isNotNullOrEmpty(unit)) {
                    sb.append("$foodName ")
                    val countText = NumberFormatter.format(food.count.toString())
                    sb.append("$countText${unit}")
                } else {
                    sb.append(foodName)
                }
                // The separator goes between items only, not after the last one.
                if (index != foods.size - 1) sb.append("、")
            }
            return sb.toString()
        }

        private class CardTypeComparator : Comparator<DietPlanRecipeMealBean> {
            override fun compare(o1: DietPlanRecipeMealBean, o2: DietPlanRecipeMealBean): Int {
                // compareValues places a null cardType before any non-null one.
                return compareValues(o1.cardType, o2.cardType)
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = MyAdapter()
        adapter!!.setOnItemDragListener(dragListener)
        requireBinding().rvView.setAdapter(adapter)

        val callback = ItemDragAndSwipeCallback(adapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(requireBinding().rvView)
        // Dragging starts only from the iv_sort handle; the false turns off long-press dragging of
        // the whole row.
        adapter?.enableDragItem(itemTouchHelper!!, R.id.iv_sort, false)
    }

    private fun initEvent() {
        // When moved is set, leaving goes through a confirm dialog. Before the back press is
        // dispatched again, this callback is disabled so the default handling finishes the
        // activity instead of calling back into this method.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (moved) {
                    DialogFragmentHelper.showConfirmDialog(supportFragmentManager, getString(R.string.eating_create_21)) {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        requireBinding().tvFinish.setOnClickListener(this)
        requireBinding().tvBottomView.setOnClickListener(this)
    }

    private fun initData() {
        // Needs setupRecyclerView to have run first, or adapter is still null and nothing is
        // shown.
        adapter?.setNewData(eatingRecipe?.daySetMeals)

    }

    override fun onClick(view: View) {
        // Clicks that ClickUtils.isFastClick flags for this view id are dropped.
        if (ClickUtils.isFastClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.tv_finish -> {
                // Routed through the dispatcher so the close button gets the same confirm-on-moved
                // handling as the system back.
                onBackPressedDispatcher.onBackPressed()
            }

            R.id.bottom_view -> {
                // The result is set only after a drag, with type "sort" and the recipe. Otherwise
                // the activity finishes without setting a result.
                if (moved) {
                    val intent = Intent()
                    intent.putExtra("type", "sort")
                    intent.putExtra("data", eatingRecipe)
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }
        }
    }

    override fun inflateBinding(): ActivityEatingRecipeCreateSortBinding = ActivityEatingRecipeCreateSortBinding.inflate(layoutInflater)

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(false, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.title_view).init()
        // The cast fails if the "data" extra is missing, so this activity should be started
        // through launch.
        eatingRecipe = intent.getSerializableExtra("data") as EatingRecipeBean
        initEvent()
        // This call order matters, because initData uses the adapter built here. dragListener is a
        // property initialized at construction, so it is already set when setupRecyclerView
        // registers it.
        setupRecyclerView()
        initData()
    }

    private val dragListener: OnItemDragListener = object : OnItemDragListener {
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        }

        override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
            val fromPos = source.adapterPosition
            val toPos = target.adapterPosition
            "move from: $fromPos to: $toPos"
            // The flag is never cleared, so one drag keeps the back confirmation and the RESULT_OK
            // path active until the activity closes.
            moved = true
        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            // Rebinds every row so the 第N天 labels match the new positions after the drop.
            adapter?.notifyDataSetChanged()
        }
    }
}
