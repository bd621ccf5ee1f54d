/*
 * Shows the recipes for the current diet plan and lets the user add one to a plan. `onInit` reads
 * the arguments, wires the refresh listeners, builds the adapter, observes the view model and
 * requests the plan for the event date. A new plan triggers a recipe request keyed by its
 * strategy. A new recipe list toggles the empty tip and replaces the adapter data. Tapping a row
 * opens `AddRecipePlanDialogFragment`; its result opens `RecipesPlanActivity` for the chosen date
 * and finishes the host activity.
 */
package com.calmedor.weightrecord.ui.recipes.fragment

import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.helper.ViewUtils
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.bean.DietPlanRecipeBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.recipes.AddRecipePlanDialogFragment
import com.calmedor.weightrecord.ui.recipes.RecipesPlanActivity
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.util.DateUtil
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.util.Date

class RecipesSquareFragment : KBaseFragment<DietPlanViewModel, ViewDataBinding>() {

    /**
     * Holds the last observed plan, or the helper's default plan when none arrived; it is passed
     * into the add dialog.
     */
    private var dietPlan: DietPlanBean? = null
    private var recipesType: Int? = null
    /**
     * Seconds since the epoch; 0 when the argument is absent.
     */
    private var eventTime = 0L

    private var adapter: BaseQuickAdapter<DietPlanRecipeBean, BaseViewHolder>? = null

    private var page = 1


    companion object {
        private const val ARG_RECIPES_TYPE = "RECIPES_TYPE"

        private const val PAGE_SIZE = 20

        /**
         * `eventTime` is stored only when non-null; `onInit` then reads 0.
         */
        fun newInstance(recipesType: Int, eventTime: Long? = null): RecipesSquareFragment {
            val bundle = Bundle()
            bundle.putInt(ARG_RECIPES_TYPE, recipesType)
            eventTime?.let {
                bundle.putLong("eventTime", it)
            }

            val fragment = RecipesSquareFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Same conversion as the host activity: seconds are multiplied to milliseconds, and 0
        // means now.
        val eventDate = if (eventTime > 0L) {
            Date((eventTime * 1000))
        } else {
            Date()
        }
        viewModel.getTodayDietPlan(DateUtil.toDateNum(eventDate))
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<DietPlanRecipeBean, BaseViewHolder>(R.layout.item_recipes_square) {

            // Rounds only the right-side corners, with a 10dp radius; it is created once and
            // reused for every row.
            private var cornerTransformation = RoundedCornersTransformation(
                ViewUtil.dpToPx(10f),
                0,
                RoundedCornersTransformation.CornerType.RIGHT
            )

            override fun convert(helper: BaseViewHolder, item: DietPlanRecipeBean) {

                val ivRecipes = helper.getView<ImageView>(R.id.iv_recipes)
                // The image load is skipped when `pic` is null.
                item.pic?.let {
                    ImageLoader.loadImage(ivRecipes, it, cornerTransformation)
                }

                // Integer division rounds calories down to whole hundreds: 1234 becomes 12, then
                // 1200; a null `calory` gives 0.
                val cal = ((item.calory ?: 0)/100)*100

                // The image and its mask are toggled together by whether `pic` is non-empty.
                helper.setGone(R.id.iv_recipes, !item.pic.isNullOrEmpty())
                    .setGone(R.id.iv_mask, !item.pic.isNullOrEmpty())
                    .setText(R.id.tv_recipes_name, item.name)
                    .setText(R.id.tv_recipes_cal, "约${cal}千卡")
                    .setText(R.id.tv_recipes_breakfast, item.getCardTypeText(1001))
                    .setText(R.id.tv_recipes_lunch, item.getCardTypeText(1002))
                    .setText(R.id.tv_recipes_dinner, item.getCardTypeText(1003))
            }
        }
        adapter?.setOnItemClickListener(this::onItemClick)
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    private fun onItemClick(a: BaseQuickAdapter<*, *>, v: View, p: Int) {
        // Debounces taps keyed by the view id.
        if (ClickUtils.isFastDoubleClick(v.id)) return
        // `p` indexes the adapter's current data list.
        adapter?.data?.let {
            showAddPlanDialog(it[p])
        }
    }

    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).apply {
            setOnRefreshListener(this@RecipesSquareFragment::onRefresh)
            setOnLoadMoreListener(this@RecipesSquareFragment::onLoadMore)
        }
    }

    private fun onRefresh(it: RefreshLayout) {
    }

    private fun onLoadMore(it: RefreshLayout) {

    }


    private fun observeViewModel() {
        // Uses `viewLifecycleOwner`, so both observers stop when the fragment's view is destroyed.
        viewModel.dietPlan.observe(viewLifecycleOwner, this::onPlanChanged)
        viewModel.recipeList.observe(viewLifecycleOwner, this::onRecipesChanged)
    }

    private fun onPlanChanged(t: DietPlanBean?) {
        // The stored plan falls back to the default, but the request uses the incoming plan's
        // `strategyUUID`, or "junheng" when the plan is null.
        dietPlan = t ?: DietPlanHelper.getInstance().getDefaultPlan()
        viewModel.getDietPlanRecipe(UserAccountManager.getInstance().getUserId(), t?.strategyUUID ?: "junheng")
    }

    private fun onRecipesChanged(t: List<DietPlanRecipeBean>?) {
        // Empty covers both a null list and a list with no items; in either case the tip is shown.
        val isEmpty = t.isNullOrEmpty()
        val tipView = requireView().findViewById<View>(R.id.ll_empty_tip)
        if (isEmpty) {
            ViewUtils.visible(tipView)
        } else {
            ViewUtils.gone(tipView)
        }
        adapter?.setNewData(t)
    }

    private fun showAddPlanDialog(bean: DietPlanRecipeBean) {
        // Passes `eventTime` converted to Int along with the tapped recipe and the current plan.
        val dialog = AddRecipePlanDialogFragment.newInstance(bean, dietPlan, eventTime.toInt())
        dialog.show(childFragmentManager, "AddRecipePlanDialogFragment")

        // Converts the chosen date to seconds (1700000000000 ms becomes 1700000000) and then
        // closes the host activity.
        dialog.resultListener = { date, list ->
            val content = requireContext()
            RecipesPlanActivity.start(content, date.time/1000)
            activity?.finish()
        }
    }


    override fun layoutId() = R.layout.fragment_recipes_square

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(
            first = false,
            second = false,
            third = R.color.white
        )
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Gives -1 when the key is missing, and null when there are no arguments.
        recipesType = arguments?.getInt(ARG_RECIPES_TYPE, -1)
        // `getLong` returns 0 when the key is missing.
        eventTime = arguments?.getLong("eventTime") ?: 0L

        // The adapter is created before observers attach, so incoming data has a target.
        // `loadData` runs last, after the observers are registered.
        initArguments()
        initRefresh()
        initAdapter()
        observeViewModel()
        loadData(true)
    }

    private fun initArguments() {

    }
}
