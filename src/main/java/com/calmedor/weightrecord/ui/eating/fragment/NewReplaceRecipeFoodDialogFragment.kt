/*
 * Shows a bottom sheet that lets the user swap one food in a diet plan for another. onViewCreated
 * reads the serialized plan, selected food and recipe from the arguments, then wires the close
 * icon, builds the list adapter, subscribes to the view model and fills the header with the
 * selected food. The view model's candidateFoods are narrowed to the selected food's category, the
 * selected entry is dropped, and the rest go back through loadReplacements with the selected
 * food's calories. displayFoods then feeds the list, and tapping a row hands that food to
 * onFoodSelected and closes the sheet.
 */
package com.calmedor.weightrecord.ui.eating.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.databinding.DialogFragmentRecipeFoodReplaceBinding
import com.calmedor.weightrecord.drawable.dpToPx
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.ext.loadRoundImage
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.base.BaseVBFullBSDialogFragment
import com.calmedor.weightrecord.ui.recipes.component.DietPlanMealMapper
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.DensityUtils
import kotlin.math.roundToInt

/**
 * Bottom sheet listing replacement candidates for the selected food of a diet plan.
 * Arguments: "plan", "selectedFood", "eatingRecipeBean".
 */
class NewReplaceRecipeFoodDialogFragment : BaseVBFullBSDialogFragment<DialogFragmentRecipeFoodReplaceBinding>(), View.OnClickListener {

    companion object {
        /**
         * The optional foods are written to the bundle only when non-null, so readArguments reads
         * null for any key that was left out.
         */
        fun newInstance(initialPlan: DietPlanBean, selectedFood: FoodLibBean? = null, eatingRecipeBean: EatingRecipeBean? = null): NewReplaceRecipeFoodDialogFragment {
            val args = Bundle()
            args.putSerializable("plan", initialPlan)
            selectedFood?.let { args.putSerializable("selectedFood", it) }
            eatingRecipeBean?.let { args.putSerializable("eatingRecipeBean", it) }
            return NewReplaceRecipeFoodDialogFragment().apply {
                arguments = args
            }
        }
    }

    private var eatingRecipe: EatingRecipeBean? = null
    private var adapter: BaseQuickAdapter<FoodLibBean, BaseViewHolder>? = null
    private var selectedFood: FoodLibBean? = null
    /**
     * Assigned by the host after newInstance and not stored in the arguments bundle, so a
     * recreated instance starts with no callback.
     */
    var onFoodSelected: ((FoodLibBean) -> Unit)? = null
    private var dietPlan: DietPlanBean? = null

    /**
     * Built with its constructor rather than through a ViewModelProvider, so its state lasts only
     * as long as this fragment object.
     */
    private val viewModel: DietPlanViewModel by lazy { DietPlanViewModel() }

    /**
     * Runs from onViewCreated, after the binding exists; observers are registered before
     * bindSelectedFood starts loadPlan.
     */
    private fun readArguments() {
        dietPlan = arguments?.getSerializable("plan") as? DietPlanBean
        eatingRecipe = arguments?.get("eatingRecipeBean") as? EatingRecipeBean

        selectedFood = arguments?.getSerializable("selectedFood") as? FoodLibBean
        setupClickListeners()
        setupAdapter()
        observeViewModel()
        bindSelectedFood()
    }

    private fun setupAdapter() {
        adapter = object : BaseQuickAdapter<FoodLibBean, BaseViewHolder>(
            R.layout.item_recipes_food_replace
        ) {
            override fun convert(helper: BaseViewHolder, item: FoodLibBean) {
                (helper.getView<View>(R.id.iv_food) as ImageView).loadImage(item.img)
                // Every candidate row must carry signCardFood; a row without one throws here.
                val signCardFood = item.signCardFood!!
                val unit = signCardFood.unit ?: "克"
                // Countable units show both count and gram weight, so count 1, unit 碗 and weight
                // 150 give text like 1碗 / 150克, while unit 克 with weight 100 gives just 100克.
                val desc = if (unit != "克" && unit != "毫升") {
                    ColorUtils.formatNumber(signCardFood.count.toString()) + unit + " / " + ColorUtils.formatNumber(signCardFood.weight.toString()) + "克"
                } else {
                    ColorUtils.formatNumber(signCardFood.weight.toString()) + unit
                }

                val calore = if (signCardFood.calory == null) {
                    getString(R.string.app_calorie_no)
                } else {
                    "${signCardFood.calory?.toInt()}千卡"
                }
                helper.addOnClickListener(R.id.rll_food_replace).setText(R.id.tv_food_name, item.name)
                    .setText(R.id.tv_food_desc, desc).setText(R.id.tv_food_calorie, calore)
            }

        }
        // i is the adapter position of the tapped row's rll_food_replace child, registered in
        // convert, so it indexes adapter data directly.
        adapter?.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.rll_food_replace) {
                adapter?.data?.let {
                    val bean = it[i] as FoodLibBean
                    onFoodSelected?.invoke(bean)
                }
                // The sheet closes on a row tap even when the adapter has no data to report.
                dismissAllowingStateLoss()
            }
        }
        binding.recipeList.layoutManager = LinearLayoutManager(requireContext())
        binding.recipeList.adapter = adapter
    }

    @SuppressLint("SetTextI18n")
    private fun bindSelectedFood() {
        // Uses the strategy "junheng" when the plan or its strategyUUID is absent.
        viewModel.loadPlan(UserAccountManager.getInstance().userId,dietPlan?.strategyUUID?:"junheng")
        selectedFood?.let {
            binding.ivFoodTop.loadRoundImage(it.img,DensityUtils.dpToPx(18f))
            binding.foodNameText.text = it.name
            val signCardFood = it.signCardFood
            // Two formats: with signCardFood the text uses its count, its unit (default 克) and its
            // calories truncated by toInt; otherwise it uses the food's own count, referUnit and
            // calories rounded, so 99.6 shows 99 in the first case and 100 in the second.
            if (signCardFood != null) {
                val name = ColorUtils.formatNumber(signCardFood.count.toString()) + (signCardFood.unit ?: "克")
                val calore = if (signCardFood.calory == null) {
                    getString(R.string.app_calorie_no)
                } else {
                    "${signCardFood.calory?.toInt()}千卡"
                }
                binding.foodDescText.text = name + "  |  " + calore
            } else {
                val name = ColorUtils.formatNumber(it.count.toString()) + it.referUnit
                val calory = it.calory
                val calore = if (calory == null) {
                    getString(R.string.app_calorie_no)
                } else {
                    "${calory.toFloat().roundToInt()}千卡"
                }
                binding.foodDescText.text = name + "  |  " + calore
            }
        }
    }

    private fun setupClickListeners() {
        binding.dismissIcon.setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel.candidateFoods.observe(viewLifecycleOwner) {
            // With no selected food the category is empty, and that empty value is what
            // filterByCategory receives.
            val category = selectedFood?.category.orEmpty()
            val filtered = DietPlanMealMapper.filterByCategory(it!!, category)
            // Drop the currently selected food from the candidates
            selectedFood?.let { target ->
                for (i in filtered.indices) {
                    // A match is removed only when the selected food has isAdded set; the loop
                    // stops after the first removal, so later indices are never read after the
                    // list shrinks.
                    if (target.foodId == filtered[i].foodId && target.isAdded) {
                        filtered.remove(filtered[i])
                        break
                    }
                }
            }
            // Without a selected food or its signCardFood, replacements are computed against 0
            // calories.
            viewModel.loadReplacements(selectedFood?.signCardFood?.caloryFloat ?: 0f, filtered)
        }
        viewModel.displayFoods.observe(viewLifecycleOwner) {
            it?.let {
                // Null emissions are ignored, so the list keeps its previous rows.
                adapter?.setNewData(it)
            }
        }
    }

    override fun getPeekHeight(): Int {
        // The peek height is 50 dp turned into pixels for the current screen density.
        return requireContext().dpToPx(50).toInt()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentRecipeFoodReplaceBinding {
        return DialogFragmentRecipeFoodReplaceBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_dismiss -> dismissAllowingStateLoss()

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet keeps its layout when the soft keyboard appears instead of being resized or
        // panned.
        dialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        readArguments()
    }
}
