/*
 * Shows a recipe's intro card: two author rows, cycle days, weight-loss text, the linked diet
 * plan, and a three-tab area. The first tab shows the intro and tags, and the other two fill a
 * list of tips. The card animates its own height between 229dp expanded and 50dp folded and
 * reports each change through expandIntroListener. setData stores the recipe that the click
 * handlers, tab switching and refresh methods read later, so it should run before the user
 * interacts.
 */
package com.calmedor.weightrecord.ui.eating.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.LayoutEatingRecipeIntroBinding
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.ui.dialog.fragment.EatingRecipeIntroFragment
import com.calmedor.weightrecord.ui.recipes.plan.NewDietPlanDetailActivity
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.FontUtils

class EatingRecipeIntroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private val binding = LayoutEatingRecipeIntroBinding.inflate(
        LayoutInflater.from(context), this
    )
    private var recipe: EatingRecipeBean? = null
    private var tipAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Starts as true, then readAttributes replaces it with the first styleable attribute, which
     * also defaults to true.
     */
    private var expanded = true
    /**
     * Called with true after expanding and with false after folding from the buttons.
     */
    var expandIntroListener: ((Boolean) -> Unit)? = null
    /**
     * The order matches the tab indexes 0, 1 and 2 used by selectTab.
     */
    private var tipViews = mutableListOf<TextView>()
    private var expandedHeight = DensityUtils.dp2px(229f)
    private val collapsedHeight = DensityUtils.dp2px(50f)

    init {
        tipViews.apply {
            addAll(
                listOf(
                    binding.tvRecipeTips00,
                    binding.tvRecipeTips01,
                    binding.tvRecipeTips02
                )
            )
        }
        bindClickListeners()
        readAttributes(attrs)
        initAdapter()
        applyInitialState()
    }

    private fun initAdapter() {
        tipAdapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_eating_recipe_tip) {
                override fun convert(helper: BaseViewHolder, item: String) {
                    helper.setText(R.id.tv_recipe_tip, item)
                }
            }
        binding.rvRecipeTip.adapter = tipAdapter
    }

    private fun readAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs, R.styleable.EatingRecipeIntroView, 0, 0
        ).apply {
            expanded = getBoolean(0, true)
            recycle()
        }
    }

    private fun applyInitialState() {
        // Posted so the height change runs once the view is attached and has layout params. If it
        // is still not attached by then, nothing changes.
        post { restoreCollapsedHeight() }
    }

    private fun restoreCollapsedHeight() {
        if (!isAttachedToWindow) return
        // Only a folded start state needs work. An expanded start keeps the height given by the
        // layout.
        if (!expanded) {
            binding.llTopFold.alpha = 1f
            binding.clTopExpand.gone()
            layoutParams = layoutParams.apply { height = collapsedHeight }
        }
    }

    private fun bindClickListeners() {
        binding.llRecipePlan.setOnClickListener(this)
        binding.rllRecipeTip.setOnClickListener(this)
        binding.tvRecipeIntro.setOnClickListener(this)
        binding.tvRecipeTips00.setOnClickListener(this)
        binding.tvRecipeTips01.setOnClickListener(this)
        binding.tvRecipeTips02.setOnClickListener(this)
        binding.tvRecipeExpand.setOnClickListener(this)
        binding.tvRecipeFold.setOnClickListener(this)
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    fun noOp() {
        // do nothing
    }

    fun hideExtraTips() {
        // Leaves only the first tab and switches to its single-tab background. setData calls this
        // when the recipe has no detail mods.
        binding.llRecipeTips.setBackgroundResource(R.drawable.ic_eating_detail_tip_one)
        binding.tvRecipeTips01.gone()
        binding.tvRecipeTips02.gone()
    }

    /**
     * Updates the stored recipe, if there is one, and the shown number, so later reads of recipe
     * match the screen.
     */
    fun setPeriodDays(periodDays: Int) {
        recipe?.periodDays = periodDays
        binding.tvRecipeRecycle.text = "$periodDays"
    }

    private fun setExpanded(expand: Boolean) {
        expanded = expand
        // Expanding shows the content at once and hides the folded header. Folding hides the
        // content and fades the header in over the same 250 ms as the height animation.
        if (expand) {
            binding.clTopExpand.visible()
            binding.llTopFold.alpha = 0f
        } else {
            binding.clTopExpand.gone()
            binding.llTopFold.animate().alpha(1f).setDuration(250).start()
        }
        // Folding runs from the 229dp pixel value down to the 50dp one, and expanding runs the
        // reverse.
        val (start, end) = if (expand) collapsedHeight to expandedHeight else expandedHeight to collapsedHeight

        ValueAnimator.ofInt(start, end).apply {
            duration = 250
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                // Frames that arrive after the view is detached are dropped instead of touching
                // its layout params.
                if (isAttachedToWindow.not()) return@addUpdateListener
                layoutParams = layoutParams.apply { height = it.animatedValue as Int }
            }
        }.start()
    }

    override fun onClick(v: View) {
        if (ClickUtils.isFastClick(v.id)) return
        when (v.id) {
            R.id.ll_recipe_plan -> {
                // Does nothing when the recipe has no diet plan or no strategy UUID.
                val planUUID = recipe?.dietPlan?.strategyUUID ?: return
                NewDietPlanDetailActivity.startWithUuid(context, planUUID, false)
            }
            R.id.rll_recipe_tip, R.id.tv_recipe_intro -> {
                showRecipeIntro()
            }

            R.id.tv_recipe_tips_00 -> selectTab(0)
            R.id.tv_recipe_tips_01 -> selectTab(1)
            R.id.tv_recipe_tips_02 -> selectTab(2)

            R.id.tv_recipe_expand -> {
                // A tap on expand is ignored while already expanded, so the listener is not told
                // about a state that did not change.
                if (expanded) return
                setExpanded(true)
                expandIntroListener?.invoke(true)
            }
            R.id.tv_recipe_fold -> {
                setExpanded(false)
                expandIntroListener?.invoke(false)
            }
        }
    }

    private fun showRecipeIntro() {
        // recipe must be non-null here, because it is read before the fragment manager check. If
        // context is not a FragmentActivity, the dialog is not shown.
        EatingRecipeIntroFragment.newInstance(recipe!!).show(
            (context as? FragmentActivity)?.supportFragmentManager ?: return,
            "EatingRecipeIntroFragment"
        )
    }

    private fun selectTab(index: Int) {
        // Bold text marks the selected tab, so tapping the current tab returns early.
        if (tipViews[index].typeface == Typeface.DEFAULT_BOLD) return

        val selectedColor = ContextCompat.getColor(context, R.color.color_333333)
        val normalColor = ContextCompat.getColor(context, R.color.color_60_333333)

        tipViews.forEachIndexed { idx, view ->
            if (index == idx) {
                view.typeface = Typeface.DEFAULT_BOLD
                view.setTextColor(selectedColor)
            } else {
                view.typeface = Typeface.DEFAULT
                view.setTextColor(normalColor)
            }
        }

        if (index == 0) {
            binding.tvRecipeIntro.visible()
            binding.tvRecipeTag.visible()
            binding.rvRecipeTip.gone()
            binding.llRecipeTips.setBackgroundResource(R.drawable.ic_eating_detail_tip_left)
        } else {
            binding.tvRecipeIntro.gone()
            binding.tvRecipeTag.gone()
            binding.rvRecipeTip.visible()
            binding.llRecipeTips.setBackgroundResource(
                if (index == 1) R.drawable.ic_eating_detail_tip_center else R.drawable.ic_eating_detail_tip_right
            )
            // Tabs 1 and 2 load tip lists 0 and 1; for example, tab 2 asks getRecipeTopTabs for
            // index 1.
            tipAdapter?.setNewData(recipe?.getRecipeTopTabs(index - 1))
        }
    }

    /** 保存后刷新作者栏显示的时间 */
    fun refreshUpdateTime() {
        // Re-runs the time text on both author rows with the stored recipe. The time itself comes
        // from the author each row has bound.
        binding.eraAuthorView.updateTimeText(recipe)
        binding.eraAuthorView1.updateTimeText(recipe)
    }

    fun setData(data: EatingRecipeBean?) {
        recipe = data
        if (data?.detail?.mods.isNullOrEmpty()) {
            hideExtraTips()
        }
        // Both rows take the last author. The first row shows its time in white text, and the
        // second hides its time.
        binding.eraAuthorView.bindAuthor(data, isFromDetail = false)
        binding.eraAuthorView1.bindAuthor(data, isFromDetail = true)
        val icfont = FontUtils.loadHqFont(context)
        binding.tvRecipeRecycle.typeface = icfont
        binding.tvRecipeWeight.typeface = icfont
        // Shows 7 when recipe?.periodDays yields null.
        binding.tvRecipeRecycle.text = "${recipe?.periodDays ?: 7}"
        binding.tvRecipeWeight.text = "${recipe?.weightLossText ?: ""}"
        // A null plan title leaves the previous text in place.
        recipe?.dietPlan?.displayTitle?.let {
            binding.tvRecipePlan.text = it
        }
        binding.tvRecipeIntro.text = data?.intro
        // Tags ["a","b"] become "#a  #b", joined by two spaces.
        binding.tvRecipeTag.text = data?.tags?.joinToString("  ") { "#$it" } ?: ""
        // Preloads tip list 0, which is the list tab 1 shows, while tab 0 keeps the list hidden.
        tipAdapter?.setNewData(recipe?.getRecipeTopTabs(0))
        // Only the first background color is used, and it becomes the tag text color.
        data?.colors?.getBackgroundColor()?.let {
            binding.tvRecipeTag.setTextColor(it[0])
        }
    }
}
