/*
 * Shows one food as a bottom dialog with its picture, name, a row of selectable serving units and
 * an ingredient list that follows the selected unit. newInstance stores the food and an optional
 * starting unit position in the arguments, and onViewCreated reads them and builds the views,
 * because every setup step looks views up through requireView(). setupIngredientView fills the
 * header, then setupUnitList creates the unit adapter before updateUnitText reads its selection
 * and passes it to the ingredient adapter. Tapping a different unit runs updateUnitText again and
 * redraws both lists.
 */
package com.calmedor.weightrecord.ui.food

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mylhyl.circledialog.res.values.CircleDimen
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.FoodUnitDetail
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.jni.RecipeUtil
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.food.adapter.FoodIngredientAdapter
import com.calmedor.weightrecord.ui.food.adapter.FoodUnitAdapter
import com.calmedor.weightrecord.ui.food.component.FoodComponentHelper
import com.calmedor.weightrecord.ui.sign.activity.FoodCorrectActivity
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.NumberFormatter
import me.jessyan.autosize.internal.CustomAdapt

/**
 * @Description: 食物原料详情弹窗
 */
class FoodIngredientDialogFragment : DialogFragment(), CustomAdapt, View.OnClickListener {

    private var food: SingleFoodDetail? = null
    /**
     * Position of the initially selected unit in the combined unit list; 0 is the built-in per-100
     * entry.
     */
    private var index = 0

    private var unitAdapter: FoodUnitAdapter? = null

    private val ingredientAdapter: FoodIngredientAdapter by lazy {
        FoodIngredientAdapter()
    }

    companion object Factory {
        /**
         * When index is null no key is written, so readArguments later gets 0 from getInt.
         */
        fun newInstance(foodDetail: SingleFoodDetail, index: Int? = null): FoodIngredientDialogFragment {
            val args = Bundle()
            val fragment = FoodIngredientDialogFragment()
            args.putSerializable("foodDetail", foodDetail)
            if (index != null) args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Called from onViewCreated, so the root view already exists for the requireView() calls in
     * the setup methods.
     */
    private fun readArguments() {
        food = (arguments?.getSerializable("foodDetail") as? SingleFoodDetail)
        // getInt yields 0 when the key is absent, which selects the default unit.
        index = (arguments?.getInt("index") ?: 0)
        setupViews()
        setupIngredientView()
    }

    private fun setupViews() {
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        ViewUtils.hide(requireView().findViewById<TextView>(R.id.tv_food_desc_tip))
        ViewUtils.show(requireView().findViewById<TextView>(R.id.tv_food_desc_tip1))
    }

    @SuppressLint("SetTextI18n")
    private fun updateUnitText() {
        @Suppress("USELESS_CAST")
        unitAdapter ?: (requireView().findViewById<TextView>(R.id.tv_food_desc_unit).run {
            text = "每100${food?.unit}"
            return
        })

        val unit: FoodUnitDetail? = unitAdapter?.getSelectedUnit()
        val weight: Any? = unit?.readEatWeight()
        // If the selected unit's text matches a non-empty food unit, no weight is shown; otherwise
        // the weight and food unit are joined, e.g. weight 50 and unit "g" give "50g", or "--g"
        // when the weight is null.
        val unitText = if (unit?.unitText == food?.unit && !food?.unit.isNullOrEmpty()) ""
        else "${weight ?: "--"}${food?.unit}"
        // type 2 marks a user-defined unit
        val customUnitText = if (unit?.type == 2) "自定义" else ""
        // A custom unit with weight 30 and food unit "g" gives "(自定义30g)"; when both parts are
        // empty no parentheses are added.
        val remark = "${if (unitText.isNotEmpty() || customUnitText.isNotEmpty()) "($customUnitText$unitText)" else ""}"
        // For the default entry, count 100 makes the label "每100" followed by the food's unit.
        requireView().findViewById<TextView>(R.id.tv_food_desc_unit).text = "每${NumberFormatter.format(unit?.count?.toString())}${unit?.unitText}$remark"

        // The ingredient adapter recomputes its rows from the chosen unit.
        ingredientAdapter.updateFromUnitDetail(unit)
    }

    private fun setupUnitList() {
        food?.run {
            // Hiding the row and clearing unitAdapter makes updateUnitText take its fallback
            // branch.
            if (recentUnit.isNullOrEmpty() && customUnit.isNullOrEmpty()) {
                ViewUtils.hide(requireView().findViewById<RoundLinearLayout>(R.id.ll_food_unit))
                unitAdapter = null
                return
            }

            ViewUtils.show(requireView().findViewById<RoundLinearLayout>(R.id.ll_food_unit))
            unitAdapter = FoodUnitAdapter()
            // Clicks on the already-selected position are ignored; any other click selects it,
            // relabels, and refreshes the ingredients.
            unitAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                if (unitAdapter?.getSelectedPosition() != position) {
                    unitAdapter?.setSelectedPosition(position)
                    unitAdapter?.notifyDataSetChanged()
                    updateUnitText()
                    ingredientAdapter.notifyDataSetChanged()
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rv_food_unit).adapter = unitAdapter

            // The default per-100 entry comes first, then recent units, then custom units, so the
            // index argument counts positions in this order.
            val data = mutableListOf<FoodUnitDetail>().apply {
                // default unit: per 100 of the food's own unit
                add(FoodUnitDetail().apply {
                    userId = UserAccountManager.getInstance().getUserId()
                    count = 100f
                    quantity = 100
                    foodId = this@run.foodId
                    foodType = this@run.foodType
                    type = 1
                    unitText = this@run.unit
                })
                recentUnit?.let { addAll(it) }
                customUnit?.let { addAll(it) }
            }
            data.forEach { unit ->
                if (unit.unitText == "拳") {
                    unit.quantity = RecipeUtil.getEstimateQuantity(UserAccountManager.getInstance().getLatestWeight(), unit.unitCategory).toInt()
                }
            }
            // Item width depends on the item count, and the selection is set before the data so
            // the first bind already shows it.
            unitAdapter?.updateItemWidth(data.size)
            unitAdapter?.setSelectedPosition(index)
            unitAdapter?.setNewData(data)
            // Scrolling waits 100 ms so the list has been laid out; the fragment's view is looked
            // up again and is null once the view is gone, in which case nothing scrolls.
            requireView().findViewById<RoundLinearLayout>(R.id.ll_food_unit).postDelayed({
                (this@FoodIngredientDialogFragment.view?.findViewById<RecyclerView>(R.id.rv_food_unit)?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
            }, 100)
        }
    }

    private fun setupIngredientView() {
        @Suppress("USELESS_CAST")
        val bottomView = layoutInflater.inflate(R.layout.layout_food_bottom, null as ViewGroup?)
        bottomView.findViewById<TextView>(R.id.tv_food_corrention).setOnClickListener {
            food?.let {
                FoodCorrectActivity.startWithDetail(requireContext(), it)
            }
        }
        // The footer is attached before the adapter is set on the list.
        ingredientAdapter.addFooterView(bottomView)
        requireView().findViewById<RecyclerView>(R.id.rv_food_detail).adapter = ingredientAdapter
        food?.run {
            ImageLoader.loadImage(requireView().findViewById<ImageView>(R.id.iv_title_food), foodImg)
            requireView().findViewById<TextView>(R.id.tv_title_name).text = name

            // Must run before updateUnitText, which reads unitAdapter to decide between the unit
            // label and the fallback.
            setupUnitList()
            updateUnitText()

            val ingredients = FoodComponentHelper.generateIngredients(this)
            ingredientAdapter.setNewData(ingredients)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.dialog_food_ingredient, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // Anchored to the bottom at full width, with height set to the screen height minus
            // 80dp.
            window.attributes = window.attributes.apply {
                dimAmount = CircleDimen.DIM_AMOUNT             //灰度深浅
                gravity = Gravity.BOTTOM                //对其方式，根据实际情况设置
                width = ViewGroup.LayoutParams.MATCH_PARENT             //宽度
                height = ViewUtil.getScreenHeight() - ViewUtil.dpToPx(80f)            //高度
                window.decorView.setPadding(0, 0, 0, 0)
            }

            //设置动画
            window.setWindowAnimations(R.style.input_weight_dialog_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * AutoSize scales this screen against a 390dp design width.
     */
    override fun getSizeInDp() = 390f

    override fun isBaseOnWidth() = true

    override fun onClick(v: View?) {
        // Only the close button is registered with this listener; a null view would throw here.
        when(v!!.id) {
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }
        }
    }
}
