/*
 * Shows a bottom-anchored detail dialog for one food, parsed from a JSON string in the arguments,
 * and lets the user pick that food. onCreateView inflates the layout, binds every view in
 * initViews and then fills them in populateViews, so that order must hold because populateViews
 * and updateSelectState write to lateinit views. The parsed foodDetail field is shared state:
 * populateViews sets it and the click handlers read it later. Choosing the food copies it into a
 * SingleFoodDetail, hands that to callback and closes the dialog.
 */
package com.calmedor.weightrecord.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.ViewModelFactory
import com.calmedor.weightrecord.component.ClickThrottle
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.PercentRelativeLayout
import com.calmedor.weightrecord.ui.view.RoundFrameLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.GlideUtils
import java.math.BigDecimal
import kotlin.math.roundToInt

class SelectCustomFoodDialogFragment : BaseDialogFragment(), View.OnClickListener {


    private lateinit var tvCarbohydrate: TextView
    private lateinit var tvFat: TextView
    private lateinit var tvProtein: TextView
    private lateinit var tvCarbohydrateWeight: TextView
    private lateinit var tvFatWeight: TextView
    private lateinit var tvProteinWeight: TextView
    private lateinit var tvCalorieWeight: TextView
    private lateinit var tvCalorieUnit: TextView
    private lateinit var tvDone: TextView
    private lateinit var llAdd: RoundLinearLayout
    private lateinit var rlMore: RoundFrameLayout
    /**
     * Called with the SingleFoodDetail built when ll_add is tapped; when it is null, tapping only
     * dismisses.
     */
    var callback: ((Any) -> Unit)? = null


    /**
     * ================================   数据  ================================
     */
    private lateinit var foodViewModel: SignFoodViewModel

    /**
     * ================================   界面  ================================
     */
    private lateinit var foodDetail: FoodDetail

    private lateinit var ivFood: ImageView
    private lateinit var ivType: ImageView
    private lateinit var tvCalory: TextView
    private lateinit var tvFoodName: TextView
    private lateinit var tvTypeFood: TextView
    private lateinit var tvSuggest: TextView
    private lateinit var tvUnitPercent: TextView
    private lateinit var tvUnit: TextView
    private lateinit var rlPercent: PercentRelativeLayout

    // ===== Helper: 按 i 位小数四舍五入格式化 BigDecimal =====
    private fun formatScale(s: String, i: Int = 1): String =
        BigDecimal(s).setScale(i, BigDecimal.ROUND_HALF_UP).toString()

    // ===== Helper: 自定义营养文案（原样拼接）=====
    private fun buildNutritionText(detail: FoodDetail): String =
        StringBuilder()
            .append("能量：")
            .append(
                toKilojoule(detail.calory?.toString() ?: "0").roundToInt()
                    .toString())
            .append("千焦（")
            .append((detail.calory?.roundToInt() ?: 0).toString())
            .append("千卡），蛋白质：")
            .append(
                formatScale(
                    detail.protein ?: "0",
                    1
                )
            )
            .append("克，脂肪：")
            .append(
                formatScale(
                    detail.fat ?: "0",
                    1
                )
            )
            .append("克，碳水化合物：")
            .append(
                formatScale(
                    detail.carbohydrate ?: "0",
                    1
                )
            ).append('克')
            .toString()

    // ===== Helper: 宏量占比 rint 保留两位 =====
    private fun calcPercentRatio(detail: FoodDetail, calories: Double): Float {
        // Turns grams into kcal at 9 per gram of fat and 4 per gram of protein and carbohydrate; a
        // missing value counts as zero.
        val fatK = detail.fat?.toDouble()?.times(9) ?: 0.0
        val proteinK = detail.protein?.toDouble()?.times(4) ?: 0.0
        val carbK = detail.carbohydrate?.toDouble()?.times(4) ?: 0.0
        // Returns the given kcal as a fraction of the macro total, rounded to two decimals.
        // Example: fat 10 g (90), protein 5 g (20), carbohydrate 10 g (40) give a total of 150, so
        // protein is 20/150 = 0.1333, then rint(13.33) = 13, which gives 0.13.
        return (Math.rint(calories / (fatK + proteinK + carbK) * 100.0) / 100.0).toFloat()
    }

    // ===== Helper: 宏量百分比文本（Int 显示）=====
    private fun formatPercent(detail: FoodDetail, calories: Double?): String {
        // A null argument means that macro is missing, so a placeholder is shown instead of a
        // number.
        if (calories == null) return "--%"
        val fatK = detail.fat?.toDouble()?.times(9) ?: 0.0
        val proteinK = detail.protein?.toDouble()?.times(4) ?: 0.0
        val carbK = detail.carbohydrate?.toDouble()?.times(4) ?: 0.0
        // Same ratio as calcPercentRatio but as a whole percent, so the protein example gives
        // "13%". Math.rint rounds halves to even, so 12.5 gives 12.
        val percent = (Math.rint(calories / (fatK + proteinK + carbK) * 100.0)).toInt()
        return "$percent%"
    }

    /**
     * Does nothing when the fragment has no arguments; otherwise reads the JSON detail, the diet
     * plan type and the selected flag.
     */
    private fun populateViews() {
        arguments?.let {
            val foodDetailStr = it.getString("foodDetail")
            val dietPlanType = it.getString("dietPlanType")
            val isSelected = it.getBoolean("isSelected")

            // Stored in the field so onClick can reuse it for the image, nutrition and add
            // branches.
            foodDetail = JSON.parseObject(foodDetailStr, FoodDetail::class.java)
            // A food that is already selected gets a disabled button here, before the rest is
            // filled in.
            updateSelectState(isSelected)

            // Calories rounded to a whole number (rint, halves to even), or null when calory is
            // missing; shown in both tvCalory and tvCalorieWeight.
            val calorie = foodDetail.calory?.toDouble()?.let { value ->
                Math.rint(value).toFloat().toInt()
            }

            tvFoodName.text = foodDetail.name
            tvCalory.text = calorie?.toString() ?: "--"
            // For example, a unit of 克 shows "每100克".
            tvUnitPercent.text = "每100${foodDetail.unit}"

            foodDetail.foodImages?.let { foods ->
                if (foods.size > 0) {
                    // Only the first image is used; OssManager delivers the resolved URL through a
                    // callback, which loads it into ivFood.
                    OssManager.getInstance().resolveResizedUrl(foods[0]) { o ->
                        loadFoodImage(
                            o
                        )
                    }
                }
            }

            // A null or empty image list shows the default drawable with 5 dp corners instead.
            if (foodDetail.foodImages.isNullOrEmpty()) {
                com.calmedor.weightrecord.helper.ImageLoader.loadRoundRes(
                    ivFood,
                    R.drawable.ic_default_food_empty,
                    ViewUtil.dpToPx(5f)
                )
            }

            // For the plan type 低碳饮食类 the light comes from ketogenicLight, otherwise from
            // healthLight; 1, 2 and 3 map to green, yellow and red.
            when (if (dietPlanType != "低碳饮食类") foodDetail.healthLight else foodDetail.ketogenicLight) {
                1 -> {
                    tvTypeFood.text = "绿灯食物"
                    tvSuggest.text = "推荐食用"
                    ivType.setImageResource(R.drawable.food_left_green)
                }

                2 -> {
                    tvTypeFood.text = "黄灯食物"
                    tvSuggest.text = "适量食用"
                    ivType.setImageResource(R.drawable.food_left_yellow)
                }

                3 -> {
                    tvTypeFood.text = "红灯食物"
                    tvSuggest.text = "少量食用"
                    ivType.setImageResource(R.drawable.food_left_red)
                }

                else -> {
                    // Any other value, null included, shows the gray icon; tvSuggest is left with
                    // its layout text in this case.
                    tvTypeFood.text = getString(R.string.app_calorie_no)
                    ivType.setImageResource(R.drawable.food_left_gray)
                }
            }
            rlPercent.setStrokeWidth(ViewUtil.dpToPx(7f))
            // The ring takes three fractions in the order protein, fat, carbohydrate, each being
            // that macro's kcal over the macro total.
            rlPercent.setPercents(
                calcPercentRatio(
                    foodDetail,
                    (foodDetail.protein?.toDouble()?.times(4)) ?: 0.0
                ),
                calcPercentRatio(foodDetail, (foodDetail.fat?.toDouble()?.times(9)) ?: 0.0),
                calcPercentRatio(
                    foodDetail,
                    (foodDetail.carbohydrate?.toDouble()?.times(4)) ?: 0.0
                ),
            )

            // Gram values are shown as raw strings without rounding; a missing one shows "--克".
            tvCarbohydrateWeight.text = "${(foodDetail.carbohydrate ?: "--")}克"
            tvProteinWeight.text = "${(foodDetail.protein ?: "--")}克"
            tvFatWeight.text = "${(foodDetail.fat ?: "--")}克"

            // Each percent is rounded on its own, so the three need not add up to 100: three equal
            // shares of 33.33 each show 33%.
            tvCarbohydrate.text =
                formatPercent(foodDetail, (foodDetail.carbohydrate?.toDouble()?.times(4)))
            tvProtein.text =
                formatPercent(foodDetail, (foodDetail.protein?.toDouble()?.times(4)))
            tvFat.text =
                formatPercent(foodDetail, (foodDetail.fat?.toDouble()?.times(9)))

            tvCalorieWeight.text = calorie?.toString() ?: "--"
            tvUnit.text = "千卡"

            // The "more" entry appears only when a nutrition image exists, and the rl_more click
            // branch checks the same field.
            if (foodDetail.nutritionImage == null) {
                rlMore.visibility = View.GONE
            } else {
                rlMore.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Loads whatever OssManager returned into ivFood with 5 dp corners, using the default drawable
     * as placeholder.
     */
    private fun loadFoodImage(o: Any?) {
        com.calmedor.weightrecord.helper.ImageLoader.loadRound(
            ivFood,
            o,
            ViewUtil.dpToPx(5f),
            R.drawable.ic_default_food_empty
        )
    }

    /**
     * Binds every lateinit view field and sets the click listeners; it must run before
     * populateViews.
     */
    private fun initViews(view: View) {
        ivFood = view.findViewById(R.id.iv_food)
        tvFoodName = view.findViewById(R.id.tv_food_name)
        tvCalory = view.findViewById(R.id.tv_calory)
        ivType = view.findViewById(R.id.iv_type)
        tvTypeFood = view.findViewById(R.id.tv_type_food)
        tvSuggest = view.findViewById(R.id.tv_suggest)
        tvUnitPercent = view.findViewById(R.id.tv_unit_percent)
        tvUnit = view.findViewById(R.id.tv_unit)
        rlPercent = view.findViewById(R.id.rl_percent_pic)

        tvCarbohydrate = view.findViewById(R.id.tv_carbohydrate_percent)
        tvProtein = view.findViewById(R.id.tv_protein_percent)
        tvFat = view.findViewById(R.id.tv_fat_percent)
        tvCarbohydrateWeight = view.findViewById(R.id.tv_carbohydrate_weight)
        tvProteinWeight = view.findViewById(R.id.tv_protein_weight)
        tvFatWeight = view.findViewById(R.id.tv_fat_weight)
        rlMore = view.findViewById(R.id.rl_more)

        tvCalorieWeight = view.findViewById(R.id.tv_calory_weight)
        tvCalorieUnit = view.findViewById(R.id.tv_calory_unit)

        llAdd = view.findViewById(R.id.ll_add)
        tvDone = view.findViewById(R.id.tv_done)
        view.findViewById<View>(R.id.ll_add).setOnClickListener(this)
        view.findViewById<View>(R.id.iv_dialog_close).setOnClickListener(this)
        ivFood.setOnClickListener(this)
        rlMore.setOnClickListener(this)
        // Giving ll_empty a listener, even an empty one, makes it clickable, so its taps are
        // consumed there and do not reach the root view's dismiss listener.
        view.findViewById<View>(R.id.ll_empty).setOnClickListener {
            onEmptyClick(
                it
            )
        }
        // The root fills the whole window, so a tap anywhere outside a clickable child closes the
        // dialog.
        view.setOnClickListener {
            dismissOnClick(
                it
            )
        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /**
     * Unselected shows a gradient button in skin colors with corner value 6, labeled 选用. Selected
     * turns gray, reads 已选用 and disables ll_add, so its click listener no longer fires.
     */
    private fun updateSelectState(selected: Boolean) {
        if (!selected) {
            SkinThemeManager.Companion.let {
                llAdd.setGradient(
                    it.getInstance().getColor("COMMON_BUTTON_START_COLOR"),
                    it.getInstance().getColor("COMMON_BUTTON_END_COLOR"),
                    6
                )
            }
            tvDone.setTextColor(Color.WHITE)
            tvDone.text = "选用"
            llAdd.setEnabled(true)
        } else {
            llAdd.setSolidColor(ResourceUtils.getColor(R.color.color_F5F5F5))
            tvDone.setTextColor(ResourceUtils.getColor(R.color.color_C7C7C7))
            tvDone.text = "已选用"
            llAdd.setEnabled(false)
        }
    }

    /**
     * Copies field by field; any FoodDetail field not listed here is not carried over.
     */
    private fun toSingleFoodDetail(detail: FoodDetail): SingleFoodDetail {
        val single = SingleFoodDetail()
        single.calory = detail.calory
        single.foodId = detail.foodId
        single.carbohydrate = detail.carbohydrate
        single.cellulose = detail.cellulose
        single.foodType = detail.foodType
        single.fiberDietary = detail.fiberDietary
        single.healthLight = detail.healthLight
        single.id = detail.id
        single.lights = detail.lights
        single.name = detail.name
        single.img = detail.img
        single.protein = detail.protein
        single.unit = detail.unit
        single.ketogenicLight = detail.ketogenicLight
        single.fat = detail.fat
        single.nutritionImage = detail.nutritionImage
        single.foodImages = detail.foodImages
        single.category = detail.category
        return single
    }


    /**
     * Converts kcal to kJ at 4.1858516, kept to five decimals; for example 100 kcal gives
     * 418.58516, which the nutrition text rounds to 419.
     */
    private fun toKilojoule(value: String): Float {
        return value.toBigDecimal().multiply(BigDecimal("4.1858516")).setScale(5, BigDecimal.ROUND_HALF_UP).toFloat()
    }

    /**
     * Runs after onCreateView, when the dialog window exists: transparent background, full width
     * and height anchored at the bottom, plus the input dialog animation.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)

            val layoutParams = this.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

            attributes = layoutParams
            setWindowAnimations(R.style.input_weight_dialog_anim)
        }
    }

    override fun onClick(v: View?) {
        // Every branch sits behind ClickThrottle, so rapid repeat taps are dropped before any
        // action runs.
        if (!ClickThrottle.isClickAllowed()) return
        when (v!!.id) {
            R.id.iv_dialog_close -> {
                dismiss()
            }

            R.id.iv_food -> {
                foodDetail.foodImages?.let {
                    if (it.size > 0) {
                        // Tapping the photo passes the first image, with its fallback drawable, to
                        // GlideUtils.downLoadImage.
                        GlideUtils.downLoadImage(this, it[0], R.drawable.ic_default_food_empty)
                    }
                }
            }

            R.id.rl_more -> {
                foodDetail.nutritionImage?.let {
                    // 自定义描述文字
                    val des = buildNutritionText(foodDetail)
                    GlideUtils.downLoadImageWithDes(this, it, des)
                }
            }

            R.id.ll_add -> {
                // The callback runs before dismiss, while the fragment is still attached.
                val singleFoodDetail = toSingleFoodDetail(foodDetail)
                this.callback?.let {
                    it(singleFoodDetail)
                }
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, attachToRoot has no effect and the inflated root itself is returned.
        val view = inflater.inflate(R.layout.dialog_select_food_detail, null, true)
        // The ViewModel is scoped to this fragment through the project's factory.
        foodViewModel = ViewModelProvider(this, ViewModelFactory())[SignFoodViewModel::class.java]

        // Binding must come before populating, since populateViews writes to the views bound here.
        initViews(view)
        populateViews()

        return view
    }

    private fun onEmptyClick(view: View) {

    }

    // =====================================
    // 缓存 findViewById 的查找结果
    // =====================================

    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * A view that is found is stored until clearViewCache. When the fragment has no view or the id
     * is not found, the non-local return gives null and nothing is cached.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            view?.findViewById<View>(id) ?: return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here keeps views from a destroyed hierarchy from being returned after
        // the view is created again.
        clearViewCache()
    }

}
