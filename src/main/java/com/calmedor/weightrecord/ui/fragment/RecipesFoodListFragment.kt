/*
 * Shows the foods of one recipe card in a list and reports when a tapped food gets recorded.
 * onInit reads the card, its type, index and diet strategy from the arguments, fills the adapter
 * with the card's main food followed by its sub foods, and then registers for events. A tap
 * remembers the tapped food as selectedFood and hands the item to foodSelectedListener, which the
 * host sets. When a sticky FoodIdsEvent arrives on the main thread, the adapter's recorded-food
 * map is replaced with the event's ids. If selectedFood is among those ids, one add_item analytics
 * event is sent and the selection is cleared.
 */
package com.calmedor.weightrecord.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.jni.CookBookCard
import com.calmedor.weightrecord.jni.CookFoodDetail
import com.calmedor.weightrecord.mvvm.sign.viewmodel.CategoryFragmentViewModel
import com.calmedor.weightrecord.ui.adapter.RecipesFoodAdapter
import com.calmedor.weightrecord.ui.dialog.YesNoDialog
import com.fenvatia.library.util.ResultCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecipesFoodListFragment : KBaseFragment<CategoryFragmentViewModel, ViewDataBinding>(),
    BaseQuickAdapter.OnItemClickListener {

    var categoryIndex: Int = 0
    /**
     * Default strategy, kept only when the "strategyType" argument is absent, because getString
     * falls back to the current value.
     */
    private var strategyType = "均衡饮食类"
    private var cardType = 1001
    private var cookBookCard: CookBookCard? = null
    private var cardIndex = -1
    var foodSelectedListener: ((CookFoodDetail) -> Unit)? = null
    private var adapter: RecipesFoodAdapter? = null
    /**
     * Converted food from the last tap; it is cleared as soon as its id appears in a FoodIdsEvent,
     * so each tap can trigger at most one add_item report.
     */
    private var selectedFood: FoodDetail? =null
    private var searchKeyword:String? =null
    var pageSize = 20


    private var currentPosition: Int? = 0

    private var loaded = false


    override fun layoutId(): Int {
        return R.layout.fragment_recipes_food_list
    }

    /**
     * Confirm dismisses the dialog and then calls listener.done(true); cancel only dismisses, so
     * the listener is never told false.
     */
    private fun showExplainDialog(listener: ResultCallback<Boolean>) {
        YesNoDialog.Builder(requireContext())
            .setMessage(getString(R.string.sign_recipes_explain_plan_09))
            .setNegativeButton(
                getString(R.string.cancel)
            ) { dialog, which -> onExplainCancelClick(dialog, which) }
            .setPositiveButton(
                getString(R.string.sign_recipes_explain_plan_10)
            ) { dialog, which -> onExplainConfirmClick(listener, dialog, which) }
            .setAutoCancel(false)
            .create().show()
    }

    private fun onExplainConfirmClick(
        listener: ResultCallback<Boolean>,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        listener.done(true)
    }

    private fun onExplainCancelClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, -1)
    }


    override fun onInit(savedInstanceState: Bundle?) {

        // requireArguments throws if the fragment was built with newInstance(null), since no
        // arguments are set then; getInt returns 0 for a missing cardType or index.
        strategyType = requireArguments().getString("strategyType", strategyType)
        cardType = requireArguments().getInt("cardType")
        val arg1 = requireArguments().getSerializable("data")
        // The "data" argument must hold a CookBookCard, because the non-null cast throws on a
        // missing value or another type.
        cookBookCard = arg1 as CookBookCard
        cardIndex = requireArguments().getInt("index")
        requireView().findViewById<TextView>(R.id.tv_label).text = "${cookBookCard?.categoryDisplay}推荐"

        // Row order is the main food at position 0 and then the sub foods, e.g. a main food plus
        // two sub foods gives three rows with positions 0 to 2.
        val dataSource = mutableListOf<CookFoodDetail>()
        adapter = RecipesFoodAdapter(dataSource)
        adapter!!.setDietPlanType(strategyType)
        requireView().findViewById<RecyclerView>(R.id.rv_food).apply {
            layoutManager = LinearLayoutManager(this@RecipesFoodListFragment.context)
            itemAnimator = DefaultItemAnimator()
            adapter = this@RecipesFoodListFragment.adapter
            this@RecipesFoodListFragment.adapter!!.onItemClickListener = this@RecipesFoodListFragment
            this@RecipesFoodListFragment.adapter!!.setEmptyView(layoutInflater.inflate(R.layout.empty_layout, null))
            cookBookCard?.mainFood?.let {
                dataSource.add(it)
            }

            cookBookCard?.subFoods?.let {
                dataSource.addAll(it)
            }
            this@RecipesFoodListFragment.adapter?.setNewData(dataSource)
        }

        // Registration comes after the adapter exists because a sticky FoodIdsEvent can be
        // delivered during register, and its handler writes into the adapter.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onInit so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The debounce is keyed on the root view id, so rapid taps on different rows share one
        // window.
        if (ClickUtils.isFastClick(requireView().id)) {
            return
        }
        (adapter as RecipesFoodAdapter).let {
            this@RecipesFoodListFragment.selectedFood =
                (it.data[position] as CookFoodDetail).food?.transformBean()

            foodSelectedListener?.invoke(it.data[position] as CookFoodDetail)
        }

    }

    /**
     * 更新已记录的食物，选中的食物被记录时上报
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFoodIdsEvent(event: AppEvents.CookBookEvents.FoodIdsEvent) {
        if (!this@RecipesFoodListFragment.isDetached) {
            this@RecipesFoodListFragment.selectedFood?.let {
                // A food without an id is looked up under 0.
                if (event.foodIds.containsKey(it.foodId ?: 0)) {
                    this@RecipesFoodListFragment.selectedFood = null
                    val actions = HashMap<String, String>().apply {
                        put("srcPage", "2")
                        put("punchType", "4")
                        put("srcArea", "3")
                    }
                    AnalyticsTracker.trackEvent("add_item", actions)
                }
            }
            // Clearing before putAll replaces the recorded set instead of merging it, and
            // notifyDataSetChanged then redraws every row with the new marks.
            adapter?.recordedFoods?.clear()
            adapter?.recordedFoods?.putAll(event.foodIds)
            adapter?.notifyDataSetChanged()
        }
    }

    companion object Factory {
        /**
         * A null bundle leaves arguments unset, and onInit will then fail on requireArguments.
         */
        fun newInstance(bundle: Bundle?): RecipesFoodListFragment {
            return RecipesFoodListFragment().apply {
                bundle?.let {
                    arguments = it
                }
            }
        }
    }

}
