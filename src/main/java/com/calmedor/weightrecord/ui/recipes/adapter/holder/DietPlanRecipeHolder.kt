/*
 * Shows up to three recipe cards inside a list row and opens a recipe's detail screen when a card
 * is tapped. The card adapter is created lazily, on first use in the init block, which wires its
 * click listener and attaches it to the row's RecyclerView; bindRecipes can then swap the data any
 * number of times.
 */
package com.calmedor.weightrecord.ui.recipes.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.ui.eating.EatingRecipeDetailActivity
import com.calmedor.weightrecord.ui.eating.adapter.EatingRecipeCardAdapter

/**
 * 营养餐单
 */
class DietPlanRecipeHolder(private val holder: BaseViewHolder) {
    private val adapterLazy = lazy {
        EatingRecipeCardAdapter()
    }

    private val adapter
        get() = adapterLazy.value

    fun getHolder(): BaseViewHolder {
        return holder
    }

    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        holder.getView<RecyclerView>(R.id.rv_list).run {
            this@DietPlanRecipeHolder.adapter.setOnItemClickListener { adapter, view, position ->
                onRecipeClick(this@DietPlanRecipeHolder, adapter, view, position)
            }
            adapter = this@DietPlanRecipeHolder.adapter
        }
    }

    /**
     * Only the first three recipes become cards, and the more label's visibility is set from
     * whether the list is longer: 5 recipes show 3 cards and pass true, while 3 or fewer pass
     * false.
     */
    fun bindRecipes(recipes: List<EatingRecipeBean>) {
        adapter.setNewData(recipes.take(3))
        holder.setGone(R.id.txt_more, recipes.size > 3)
    }

    companion object {

        @JvmStatic
        private fun onRecipeClick(
            holder: DietPlanRecipeHolder,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // A tap does nothing when the item is not an EatingRecipeBean or its id is null.
            // Otherwise the id is converted with toInt and the detail screen is started from the
            // row's context.
            val info = adapter.getItem(position) as? EatingRecipeBean
                ?: return
            val recipeId = info.id?.toInt() ?: return
            EatingRecipeDetailActivity.into(holder.holder.itemView.context, recipeId)
        }
    }
}
