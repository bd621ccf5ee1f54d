/*
 * Shows a horizontal strip of recipe cards with a footer that follows the list when it is pulled
 * past its end. Pulling far enough and releasing opens EatingRecipeCourtActivity, as does tapping
 * the more row. setRecipes copies incoming data into the holder's own list and feeds it to the
 * adapter, and refresh rebinds that same list. The overscroll callback limits the pull, damps it
 * harder as it grows, and decides on spring-back whether to open the recipe court.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.eating.EatingRecipeCourtActivity
import com.calmedor.weightrecord.ui.eating.adapter.EatingRecipeCardAdapter
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollDirection
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollLayout
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollCallback
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollHorizontalRecyclerView

import kotlin.math.abs

class RecipeHolder constructor(
    view: View
) : HomeBaseViewHolder(view), View.OnClickListener {

    private val context: Context = view.context
    /**
     * The holder's own list: setRecipes replaces its contents rather than keeping the caller's
     * list.
     */
    private val recipes: MutableList<EatingRecipeBean> = mutableListOf()

    private val contentLayout: RelativeLayout = view.findViewById(R.id.rl_recipe_content)
    private val recipeList: OverScrollHorizontalRecyclerView = view.findViewById(R.id.rv_recipes)
    private val moreLayout: LinearLayout = view.findViewById(R.id.ll_more)
    private val slidingLayout: LinearLayout = view.findViewById(R.id.ll_sliding)
    private val hintText: TextView = view.findViewById(R.id.tv_hint)
    private val footerIcon: ImageView = view.findViewById(R.id.icon_footer)

    /**
     * Created on first access, which happens in setupRecyclerView during init.
     */
    private val adapter: EatingRecipeCardAdapter by lazy { EatingRecipeCardAdapter(R.layout.item_eating_recipe) }

    init {
        setupClick()
        setupRecyclerView()
    }

    private fun setupClick() {
        moreLayout.setOnClickListener(this)
    }

    private fun openRecipeCourt() {
        EatingRecipeCourtActivity.into(context)
    }

    fun refresh() {
        refreshAdapter()
    }

    private fun refreshAdapter() {
        adapter.setNewData(recipes)
    }

    fun setRecipes(recipes: List<EatingRecipeBean>?) {
        // Null or empty input only hides the content and leaves the stored list as it was, so a
        // later refresh rebinds the old items.
        if (recipes == null || recipes.isEmpty()) {
            ViewUtils.hide(contentLayout)
        } else {
            ViewUtils.show(contentLayout)
            this.recipes.clear()
            this.recipes.addAll(recipes)
            refreshAdapter()
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recipeList.layoutManager = layoutManager
        recipeList.adapter = adapter
        // The offset grows more negative as the list is pulled past its end. The footer's
        // translation is the offset clamped at -60dp, plus 60dp. At 0 it sits 60dp right, at -30dp
        // it sits 30dp right, and at -60dp or beyond it sits at 0.
        recipeList.addOverScrollListener { childView, offset ->
            // The footer follows the list by at most 60dp
            val finalOffset = if (offset < -DensityUtil.dpToPx(60f)) -DensityUtil.dpToPx(60f) else offset
            // Beyond -90dp the arrow flips and the hint switches to the release message, matching
            // the threshold in onSpringBack.
            if (offset > -DensityUtil.dpToPx(90f)) {
                footerIcon.rotation = 0f
                hintText.text = "滑动查看更多食谱"
            } else {
                footerIcon.rotation = 180f
                hintText.text = "释放查看更多食谱"
            }
            val log = "finalOffset:$finalOffset/offset:$offset"
            slidingLayout.translationX = (finalOffset + DensityUtil.dpToPx(60f)).toFloat()
        }
        recipeList.setOverScrollCallback(object : OverScrollCallback() {
            override fun onSpringBack(overScroll: OverScrollLayout, ortView: View): Boolean {
                // Opens the recipe court only if the list is released at -90dp or further. The
                // default spring-back still runs after that.
                if (overScroll.getOffset(ortView) <= -DensityUtil.dpToPx(90f)) {
                    openRecipeCourt()
                }
                return super.onSpringBack(overScroll, ortView)
            }

            override fun getMaxOffset(
                overScroll: OverScrollLayout,
                recyclerView: View,
                @OverScrollDirection.Direction direction: Int
            ): Int {
                // Directions 2 and 8 get +50dp. Every other direction gets -50dp.
                return if (direction == 2 || direction == 8) {
                    DensityUtil.dpToPx(50f)
                } else {
                    -DensityUtil.dpToPx(50f)
                }
            }

            override fun getDampingFactor(
                overScroll: OverScrollLayout,
                recyclerView: View,
                @OverScrollDirection.Direction direction: Int
            ): Float {
                // The factor grows linearly with how far the list is pulled relative to its width.
                // Offset 0 gives 1, and a pull of half the width gives 1 + 7 × 0.5 = 4.5.
                val absOffsetYPer = abs(
                    overScroll.getOffset(recyclerView) * 1.0f / recyclerView.width
                )
                return 1 + 7 * absOffsetYPer
            }
        })
    }

    override fun onClick(v: View?) {
        when (v ?.id) {
            R.id.ll_more -> openRecipeCourt()
        }
    }
}
