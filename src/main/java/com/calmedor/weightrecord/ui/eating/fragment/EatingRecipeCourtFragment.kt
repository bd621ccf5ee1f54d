/*
 * Shows a group of recipe cards in a two-column grid, with the group handed in through the
 * fragment's arguments. Callers build the fragment with the factory methods, which put an
 * EatingRecipeCourtBean into a Bundle. onInit reads that bean back and sets up pull-to-refresh and
 * the grid. It then passes the group's recipes to the adapter.
 */
package com.calmedor.weightrecord.ui.eating.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.bean.DietPlanRecipeBean
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.EatingRecipeCourtBean
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.eating.adapter.EatingRecipeCardAdapter
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import kotlinx.android.synthetic.main.fragment_eating_recipe_court.*

class EatingRecipeCourtFragment :
    KBaseFragment<EatingViewModel, ViewDataBinding>() {

    // Created lazily, so the instance attached in setupRecyclerView is the same one that later
    // gets data in bindRecipes.
    private val mAdapter by lazy {
        EatingRecipeCardAdapter(R.layout.item_eating_recipe_court)
    }

    companion object Factory{
        fun newInstance(eatingRecipeCourt: EatingRecipeCourtBean): EatingRecipeCourtFragment {
            val bundle = Bundle()
            // The "data" key must match the key onInit reads, or the fragment will show no
            // recipes.
            bundle.putSerializable("data", eatingRecipeCourt)
            val fragment = EatingRecipeCourtFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun newInstanceWithRecipes(eatingRecipes: List<EatingRecipeBean>): EatingRecipeCourtFragment {
            val bean = EatingRecipeCourtBean()
            // A group built from a plain list gets groupId -1 and then goes through the same
            // Bundle path as newInstance.
            bean.groupId = -1
            bean.recipes = eatingRecipes
            return newInstance(bean)
        }
    }


    private var eatingRecipeCourt: EatingRecipeCourtBean? = null

    private var dietPlan: DietPlanBean? = null

    // The safe cast leaves eatingRecipeCourt null when the arguments are missing or hold another
    // type.
    override fun onInit(savedInstanceState: Bundle?) {
        // 获取传递过来的数据
        this.eatingRecipeCourt = arguments?.getSerializable("data") as? EatingRecipeCourtBean

        initState()
        setupRefreshListeners()
        setupRecyclerView()
        initListeners()

        bindRecipes()
    }

    private fun onRefresh(it: RefreshLayout) {

    }

    private fun onLoadMore(it: RefreshLayout) {

    }

    private fun initState() {

    }

    private fun initListeners() {

    }

    private fun handleDietPlanRecipe(bean: DietPlanRecipeBean) {

    }

    // Status bar settings: two flags and the background color
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    private fun setupRefreshListeners() {
        // Both listeners pass the RefreshLayout that fired the event on to their handler.
        srl_refresh.setOnRefreshListener {
            onRefresh(it)
        }
        srl_refresh.setOnLoadMoreListener {
            onLoadMore(it)
        }
    }

    private fun setupRecyclerView() {
        // A span count of 2 puts two cards on each row.
        rv_view.layoutManager = GridLayoutManager(requireContext(), 2)
        rv_view.adapter = mAdapter
    }

    private fun bindRecipes() {
        // When the group is null, setNewData is never called and the adapter stays empty.
        eatingRecipeCourt?.let {
            mAdapter.setNewData(it.recipes)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_eating_recipe_court
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
