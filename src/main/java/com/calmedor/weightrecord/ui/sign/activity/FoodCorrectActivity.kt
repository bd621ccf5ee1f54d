/*
 * Lets the user correct a system food's nutrition values and photos, then uploads any local images
 * and submits the correction through CustomFoodDataViewModel. The companion starters pass either
 * loose string extras or a whole SingleFoodDetail, and onCreate copies whichever arrives into
 * fields, fills the form, and only then attaches text watchers. Calorie input is held in both kJ
 * and kcal in caloryKj and caloryKcal, and switch_food_calory decides which unit the field shows.
 * Pressing rl_next validates the form and runs uploadPhotosThenSubmit, which uploads local paths
 * before submitCorrection scales the values to 100 units of weight and posts them. A successful
 * submit finishes the activity.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.bean.FoodIngredient
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.common.oss.OssManager as ImageLoader
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.drawable.loadResource as loadImageResource
import com.calmedor.weightrecord.ext.loadRoundImage
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.mvvm.feature.food.viewModel.CustomFoodDataViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.ResourceUtils as ColorUtil2
import com.calmedor.weightrecord.util.DecimalInputFilter
import com.calmedor.weightrecord.util.tools.AppPhotoTools
import kotlinx.android.synthetic.main.activity_system_food_correct.*
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.JvmStatic

/**
 * 纠正系统食物
 */
class FoodCorrectActivity : YmBasicActivity(), View.OnClickListener {

    companion object {
        /**
         * Conversion factor used in both directions; kcalToKj and kjToKcal turn it into a
         * BigDecimal through its string form, so both use the same digits.
         */
        private const val KJ_PER_KCAL = 4.1858516f
        private const val KEY_FOOD_TYPE = "foodtype"
        private const val KEY_IMAGE = "image"
        private const val KEY_CALORY = "calory"
        private const val KEY_CARBOHYDRATE = "carbohydrate"
        private const val KEY_PROTEIN = "protein"
        private const val KEY_FAT = "fat"
        private const val KEY_FOOD_DETAIL = "foodDetail"

        /**
         * Starts the form from separate nutrition strings, where null values show as empty fields.
         * foodDetail stays null on this path, so onCreate reads these extras instead, including
         * basicUnit under the literal key "basicunit".
         */
        @JvmStatic
        fun toActivity(
            context: Context,
            foodType: Int,
            calory: String?,
            carbohydrate: String?,
            protein: String?,
            fat: String?,
            basicUnit: String = "克",
            image: String?
        ) {
            val intent = Intent(context, FoodCorrectActivity::class.java).apply {
                putExtra(KEY_CALORY, calory)
                putExtra(KEY_CARBOHYDRATE, carbohydrate)
                putExtra(KEY_PROTEIN, protein)
                putExtra(KEY_FAT, fat)
                putExtra(KEY_FOOD_TYPE, foodType)
                putExtra("basicunit", basicUnit)
                putExtra(KEY_IMAGE, image)
            }
            context.startActivity(intent)
        }

        /**
         * Passes the whole SingleFoodDetail as a Serializable extra; onCreate takes the prefilled
         * values, unit and existing food photos from it.
         */
        fun startWithDetail(context: Context, foodDetail: SingleFoodDetail) {
            val intent = Intent(context, FoodCorrectActivity::class.java)
            intent.putExtra(KEY_FOOD_DETAIL, foodDetail)
            context.startActivity(intent)
        }
    }

    // 传递过来的食物数据
    private var caloryText: String? = null
    private var carbohydrateText: String? = null
    private var proteinText: String? = null
    private var fatText: String? = null

    /**
     * Both calorie values are updated together by updateCaloryFromInput and fillFormFromFood;
     * refreshCaloryDisplay shows whichever one the switch selects.
     */
    private var caloryKj = 0f  //输入的是卡的话转为千焦
    private var caloryKcal = 0f //输入的是千焦的话转为卡

    /**
     * Label for the weight field; onCreate falls back to "克" when neither start path supplies one.
     */
    private var unit: String? = null

    /**
     * A local path until uploaded, or a URL starting with "http"; null means no main image, and
     * the delete icon is hidden.
     */
    private var nutritionImage: String? = null
    /**
     * Photo list sent with the correction; uploadPhotosThenSubmit replaces it with URLs, or with
     * null when there are no photos.
     */
    private var foodImages: ArrayList<String>? = null

    /**
     * Set only through startWithDetail; submitCorrection sends nothing while it or its name is
     * null.
     */
    private var foodDetail: SingleFoodDetail? = null

    //选中的图片列表
    private val selectedImages = ArrayList<String>()

    private var foodType = 1

    //是否单选，默认是
    private var singleSelect = true

    //下一步按钮是否还未高亮
    private var flgToLight = true

    private val viewModel by lazy { CustomFoodDataViewModel() }

    /**
     * Builds one thumbnail row for ll_container. The image loads asynchronously once ImageLoader
     * resolves a resized URL, and the delete icon removes this row and its path.
     */
    private fun createPhotoItem(img: String): View {
        val itemView = layoutInflater.inflate(R.layout.item_food_pic_edit, null)
        val ivPhoto = itemView.findViewById<ImageView>(R.id.iv_pic)
        val ivDelete = itemView.findViewById<ImageView>(R.id.iv_del)
        ivDelete.setOnClickListener { onPhotoRemoveClicked(itemView, img, it) }
        ImageLoader.getInstance().resolveResizedUrl(img) { path -> loadPhotoInto(ivPhoto, path.toString()) }
        return itemView
    }

    /**
     * After any removal fewer than four photos remain, so the add button is shown again; remove
     * drops only the first equal path.
     */
    private fun onPhotoRemoveClicked(itemView: View, img: String, v: View) {
        ll_container.removeView(itemView)
        selectedImages.remove(img)
        if (rl_add.visibility == View.GONE) {
            rl_add.visible()
        }
    }

    private fun loadPhotoInto(iv: ImageView, path: Any) {
        iv.loadRoundImage(path, DensityUtil.dpToPx(5f))
    }

    /**
     * Blank input becomes "0" so the toFloat calls in submitCorrection get a number; "  " gives
     * "0", " 12.5 " gives "12.5".
     */
    private fun readTrimmedText(editText: EditText): String {
        val trimmed = editText.text.toString().trim()
        return if (trimmed.isEmpty()) "0" else trimmed
    }

    /**
     * Null carbohydrate, protein and fat give empty fields. Fiber, sodium, GI and GL rows stay
     * hidden unless the detail holds a value above zero. The calorie is taken as kcal and shown in
     * kJ rounded to a whole number: "100" becomes about 418.59 kJ, shown as "419".
     */
    private fun fillFormFromFood() {
        showNutritionImage(nutritionImage)
        if (carbohydrateText == null) {
            edt_food_carbohydrate.setText("")
        } else {
            edt_food_carbohydrate.setText(carbohydrateText)
        }
        if (proteinText == null) {
            edt_food_protein.setText("")
        } else {
            edt_food_protein.setText(proteinText)
        }
        if (fatText == null) {
            edt_food_fat.setText("")
        } else {
            edt_food_fat.setText(fatText)
        }
        if (foodDetail?.ingredient != null) {
            val ingr = foodDetail?.getFoodIngredient(false)
            val fiber = ingr?.fiberDietary ?: 0f
            if (fiber > 0) {
                ll_food_fiberDietary.visible()
                view_food_fiberDietary.visible()
                edt_food_fiberDietary.setText(ingr?.fiberDietary.toString())
            }
            val natrium = ingr?.natrium ?: 0f
            if (natrium > 0) {
                ll_food_natrium.visible()
                view_food_natrium.visible()
                edt_food_natrium.setText(ingr?.natrium.toString())
            }
        }

        // GI and GL arrive as strings; a null one counts as "0", so its row stays hidden.
        val giStr = foodDetail?.gi ?: "0"
        val gi = giStr.toFloat()
        if (gi > 0) {
            ll_food_gi.visible()
            view_food_gi.visible()
            edt_food_gi.setText(gi.toString())
        }
        val glStr = foodDetail?.gl ?: "0"
        val gl = glStr.toFloat()
        if (gl > 0) {
            ll_food_gl.visible()
            view_food_gl.visible()
            edt_food_gl.setText(gl.toString())
        }
        if (caloryText.isNullOrEmpty()) {
            edt_food_calory.setText("")
        } else {
            caloryKj = kcalToKj(caloryText!!)
            caloryKcal = caloryText!!.toFloat()
            edt_food_calory.setText(formatDecimal(caloryKj.toString(), 0))
        }
    }

    /**
     * Must run after fillFormFromFood: every watcher lights the next button, so attaching them
     * earlier would light it for the prefilled text.
     */
    private fun bindTextWatchers() {
        addTextWatchers(
            listOf(
                edt_food_weight,
                edt_food_carbohydrate,
                edt_food_protein,
                edt_food_fat,
                edt_food_fiberDietary,
                edt_food_natrium,
                edt_food_gi,
                edt_food_gl,
            )
        )
        edt_food_calory.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any calorie edit, including the setText from refreshCaloryDisplay, recomputes both
            // kJ and kcal under the current switch state.
            override fun afterTextChanged(s: Editable?) {
                updateCaloryFromInput(s.toString())
                edt_food_calory.setTextColor(ColorUtil2.getColor(R.color.color_333333))
                setNextButtonActive(true)
            }
        })
    }

    private fun bindClickListeners() {
        iv_pic.setOnClickListener(this)
        iv_del.setOnClickListener(this)
        rl_next.setOnClickListener(this)
        rl_add.setOnClickListener(this@FoodCorrectActivity)
        // Shows the remark length against 150; 12 characters display "12/150".
        edt_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateContentCount(s.toString().length)
            }
        })
    }

    /**
     * Runs when the unit switch is toggled and rewrites the field from the stored values in the
     * new unit. That setText fires the calorie watcher, which recomputes both values from the
     * rounded text. An empty field is left alone.
     */
    private fun onCaloryCheckedToggle() {
        if (edt_food_calory.text.toString().isNotEmpty()) {
            refreshCaloryDisplay()
        }
    }

    //kcal转kj
    private fun kcalToKj(calory: String): Float {
        // Multiplies, then rounds half-up to 5 decimals; non-numeric text makes the BigDecimal
        // constructor throw NumberFormatException.
        return BigDecimal(calory).multiply(BigDecimal(KJ_PER_KCAL.toString())).setScale(5, BigDecimal.ROUND_HALF_UP).toFloat()
    }


    private fun observeViewModel() {
        viewModel.getSubmitSuccess().observe(this) { success ->
            onSubmitResult(success)
        }
    }

    /**
     * A false result does nothing, leaving the form open for another try.
     */
    private fun onSubmitResult(success: Boolean) {
        if (success) {
            showToast(getString(R.string.str_submit_success))
            finish()
        }
    }

    /**
     * A checked switch means the input is kcal: 100 gives kcal 100 and kJ about 418.59. Unchecked,
     * 418.6 gives kJ 418.6 and kcal about 100. An empty field zeroes both.
     */
    private fun updateCaloryFromInput(calInput: String) {
        if (calInput.isNotEmpty()) {
            if (switch_food_calory.isChecked()) {
                caloryKj = kcalToKj(calInput)
                caloryKcal = calInput.toFloat()
            } else {
                caloryKj = calInput.toFloat()
                caloryKcal = kjToKcal(calInput)
            }
        } else {
            caloryKj = 0f
            caloryKcal = 0f
        }
    }

    /**
     * A non-null image is shown once its resized URL resolves and can be deleted; null shows the
     * placeholder and hides the delete icon.
     */
    private fun showNutritionImage(image: String?) {
        if (image != null) {
            ImageLoader.getInstance().resolveResizedUrl(image) { path ->
                showMainImage(path.toString())
            }
            iv_del.visible()
        } else {
            iv_pic.loadImageResource(R.drawable.ic_load_photo)
            iv_del.gone()
        }
    }

    private fun showMainImage(path: Any) {
        iv_pic.loadRoundImage(path, DensityUtil.dpToPx(5f))
    }

    /**
     * Keeps the thumbnail strip in step with selectedImages and shows rl_add only while fewer than
     * four are selected. With initial true only the last path is appended; otherwise the strip is
     * rebuilt from at most the first four paths.
     */
    private fun refreshPhotoList(initial: Boolean) {
        if (selectedImages.isEmpty()) {
            rl_add.visible()
            return
        }

        if (selectedImages.size >= 4) {
            rl_add.gone()
        } else {
            rl_add.visible()
        }

        if (initial) {
            val img = selectedImages[selectedImages.size - 1]
            ll_container.addView(createPhotoItem(img))
        } else {
            ll_container.removeAllViews()
            for ((index, img) in selectedImages.withIndex()) {
                if (index == 4) break
                ll_container.addView(createPhotoItem(img))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        title_view.setTitleText(foodDetail?.name)
        tv_food_unit.text = unit
        //设置输入的小数分位数
        edt_food_carbohydrate.filters = arrayOf(DecimalInputFilter())
        edt_food_protein.filters = arrayOf(DecimalInputFilter())
        edt_food_fat.filters = arrayOf(DecimalInputFilter())
        edt_food_calory.filters = arrayOf(DecimalInputFilter())
        // Toggling the switch re-renders the calorie field in the newly chosen unit.
        switch_food_calory.setOnClickCheckedListener {
            onCaloryCheckedToggle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_food_correct)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        intent?.let {
            if (it.hasExtra(KEY_FOOD_DETAIL)) {
                // Only a SingleFoodDetail extra is used; without one the form takes toActivity's values.
                val extra = it.getSerializableExtra(KEY_FOOD_DETAIL)
                if (extra is SingleFoodDetail) {
                    foodDetail = extra
                }
            }
            // A detail extra wins over the loose extras; its photos seed selectedImages, and its
            // foodType must be non-null here.
            if (foodDetail != null) {
                foodDetail?.let { detail ->
                    foodType = detail.foodType!!
                    caloryText = detail.calory?.toString()
                    carbohydrateText = detail.carbohydrate
                    proteinText = detail.protein
                    fatText = detail.fat
                    unit = detail.unit
                    nutritionImage = detail.nutritionImage
                    // 添加现有图片
                    foodImages = detail.foodImages
                    if (!foodImages.isNullOrEmpty()) {
                        selectedImages.addAll(foodImages!!)
                    }
                }
            } else {
                // Without a detail, missing extras give null text and a foodType of 1.
                foodType = it.getIntExtra(KEY_FOOD_TYPE, 1)
                caloryText = it.getStringExtra(KEY_CALORY)
                carbohydrateText = it.getStringExtra(KEY_CARBOHYDRATE)
                proteinText = it.getStringExtra(KEY_PROTEIN)
                fatText = it.getStringExtra(KEY_FAT)
                unit = it.getStringExtra("basicunit")
                nutritionImage = it.getStringExtra(KEY_IMAGE)
            }
        }
        unit ?: run {
            unit = "克"
        }

        // Order matters: the next button is greyed before any watcher exists, the form is filled,
        // and watchers are attached last, so only user edits light the button.
        observeViewModel()
        initView()
        setNextButtonActive(false)
        bindClickListeners()
        fillFormFromFood()
        showNutritionImage(nutritionImage)
        refreshPhotoList(false)
        bindTextWatchers()
    }

    //千焦转千卡
    private fun kjToKcal(calory: String): Float {
        // Divides with half-up rounding to 5 decimals; like kcalToKj, it throws on non-numeric
        // text.
        return BigDecimal(calory).divide(BigDecimal(KJ_PER_KCAL.toString()), 5, RoundingMode.HALF_UP).toFloat()
    }

    private fun addTextWatcher(editText: EditText) {
        editText.addTextChangedListener(InputChangeWatcher(editText, this@FoodCorrectActivity))
    }

    /**
     * One-way latch: the first call with true paints the theme gradient and clears flgToLight.
     * After that every call returns early, so the button never goes grey again. While flgToLight
     * is true, onClick ignores rl_next.
     */
    private fun setNextButtonActive(active: Boolean) {
        if (!flgToLight) {
            return
        }
        if (active) {
            flgToLight = false
            rl_next.setGradient(
                SkinThemeManager.getInstance().getThemeColor("COMMON_BUTTON_START_COLOR"),
                SkinThemeManager.getInstance().getThemeColor("COMMON_BUTTON_END_COLOR"),
                6
            )
        } else {
            rl_next.setGradient(
                ColorUtil2.getColor(R.color.color_post_gradient_start), ColorUtil2.getColor(R.color.color_post_gradient_end),
                6
            )
        }
    }

    /**
     * In single mode only the first picked item replaces the main image. In multi mode all picked
     * paths are appended and the strip is rebuilt.
     */
    @SuppressLint("CheckResult")
    private fun onPhotosPicked(list: List<LocalMedia>) {
        if (singleSelect) {
            nutritionImage = AppPhotoTools.getMediaPath(list[0])
            showNutritionImage(nutritionImage)
        } else {
            for (m in list) {
                selectedImages.add(AppPhotoTools.getMediaPath(m))
            }
            refreshPhotoList(false)
        }
    }

    private fun updateContentCount(count: Int) {
        val text = "$count/150"
        tv_content_num.text = text
    }

    /**
     * Puts the main image first if it is a local path, then all selected photos. It splits them
     * into local paths and existing http URLs and uploads only the local ones before
     * submitCorrection. Keeping the main image first lets onSuccess take the first result as its
     * URL, which relies on results coming back in input order.
     */
    private fun uploadPhotosThenSubmit() {
        val needUploadList = arrayListOf<String>()
        val hasUploadList = arrayListOf<String>()
        //判断主图是新增的，还是就是原有的
        var flgMainNew = false
        if (!nutritionImage.isNullOrEmpty()) {
            if (!nutritionImage!!.startsWith("http")) {
                needUploadList.add(nutritionImage!!)
                flgMainNew = true
            }
        }
        // No selected photos clears foodImages, so the correction carries no photo list.
        if (selectedImages.size > 0) {
            needUploadList.addAll(selectedImages)
        } else {
            foodImages = null
        }
        if (needUploadList.size > 0) {
            val localList = arrayListOf<String>()
            for (path in needUploadList) {
                if (!path.startsWith("http")) {
                    localList.add(path)
                } else if (path.startsWith("http")) {
                    hasUploadList.add(path)
                }
            }
            if (localList.size > 0) {
                showLoadDialog(true)
                // The loading dialog stays up until a callback arrives; on error the message is
                // shown and nothing is submitted.
                ImageLoader.getInstance().signAsyncWithList(localList, object : ImageLoader.Callback {
                    override fun onSuccess(res: ArrayList<String>) {
                        if (flgMainNew) {
                            nutritionImage = res.removeAt(0)
                        }
                        hasUploadList.addAll(res)
                        foodImages = hasUploadList
                        if (foodImages.isNullOrEmpty()) {
                            foodImages = null
                        }
                        submitCorrection()
                        hideLoadDialog()
                    }

                    override fun onError(res: String) {
                        hideLoadDialog()
                        showToast(res)
                    }
                })
            } else {
                // Every path here is already a URL, so they are submitted unchanged.
                foodImages = if (hasUploadList.isEmpty()) {
                    null
                } else {
                    hasUploadList
                }
                submitCorrection()
            }
        } else {
            submitCorrection()
        }
    }

    /**
     * Reads the form, settles the calorie in kcal, scales every value from the entered weight to
     * 100 units and sends it. Empty carbohydrate, protein, fat, GI and GL fields count as "0".
     */
    private fun submitCorrection() {
        carbohydrateText = readTrimmedText(edt_food_carbohydrate)

        proteinText = readTrimmedText(edt_food_protein)

        fatText = readTrimmedText(edt_food_fat)

        val giText = readTrimmedText(edt_food_gi)

        val glText = readTrimmedText(edt_food_gl)

        val contentText = edt_content.text.toString()

        // A caloryKcal above zero comes from the watcher; otherwise the field text is used,
        // converted from kJ when the switch is off.
        if (caloryKcal <= 0) {
            if (!switch_food_calory.isChecked()) {
                //输入的是千焦，需要算卡
                caloryText = kjToKcal(edt_food_calory.text.toString()).toString()
            } else {
                caloryText = edt_food_calory.text.toString()
            }
        } else {
            //输入了卡
            caloryText = caloryKcal.toString()
        }

        // Values are entered for the weight typed in edt_food_weight, which is parsed as decimal
        // text, and are sent per 100 units. For example, weight 50 gives scale 2, so 10
        // carbohydrate becomes 20.0.
        val scale =
            100f / edt_food_weight.text.toString().toFloat()

        // formatDecimal rounds each value to one decimal: carbohydrate 10 at weight 30 gives
        // 33.333… and is sent as 33.3. hasCalory is 1 for a non-zero calorie and 2 otherwise.
        val food = CorrectFoodDetail().apply {
            calory = formatDecimal((caloryText!!.toFloat() * scale).toString()).toFloat()
            carbohydrate =
                formatDecimal((carbohydrateText!!.toFloat() * scale).toString()).toFloat()
            protein = formatDecimal((proteinText!!.toFloat() * scale).toString()).toFloat()
            fat = formatDecimal((fatText!!.toFloat() * scale).toString()).toFloat()
            gi = formatDecimal((giText.toFloat() * scale).toString()).toFloat()
            gl = formatDecimal((glText.toFloat() * scale).toString()).toFloat()
            nutritionImage = this@FoodCorrectActivity.nutritionImage
            foodImages = this@FoodCorrectActivity.foodImages
            name = foodDetail?.name
            foodType = foodDetail?.foodType ?: 1
            foodId = foodDetail?.foodId
            unit = foodDetail?.unit
            userId = UserManager.getInstance().getUserId()
            hasCalory =
                if (this.calory != 0f) 1 else 2
            if (contentText.isNotEmpty()) {
                remarks = contentText
            }
        }

        var hasContent = 0
        // Starts from the stored ingredient data or an empty FoodIngredient; the scaled macros are
        // copied in only when the stored ingredient text contains "calory".
        val ingr = foodDetail?.getFoodIngredient(false) ?: FoodIngredient()
        if (foodDetail != null && foodDetail?.ingredient != null && foodDetail!!.ingredient!!.contains(
                KEY_CALORY
            )
        ) {
            ingr.calory = food.calory
            ingr.carbohydrate = food.carbohydrate
            ingr.protein = food.protein
            ingr.fat = food.fat
        }

        // Fiber and sodium are read only from rows that fillFormFromFood made visible. Filling
        // either sets hasContent, and only then is the ingredient serialized with fastjson into
        // food.ingredient.
        if (ll_food_fiberDietary.visibility == View.VISIBLE) {
            val fiber = edt_food_fiberDietary.text.toString().trim()
            if (fiber.isNotEmpty()) {
                food.fiberDietary =
                    formatDecimal((fiber.toFloat() * scale).toString()).toFloat()
                ingr.fiberDietary = food.fiberDietary
                hasContent = 1
            }
        }
        if (ll_food_natrium.visibility == View.VISIBLE) {
            val natrium = edt_food_natrium.text.toString().trim()
            if (natrium.isNotEmpty()) {
                ingr.natrium =
                    formatDecimal((natrium.toFloat() * scale).toString()).toFloat()
                hasContent = 1
            }
        }
        if (hasContent == 1) {
            food.ingredient = JSON.toJSONString(ingr)
        }

        // Nothing is sent without a foodDetail name; the result returns through observeViewModel.
        foodDetail?.let {
            foodDetail?.name?.let { name ->
                viewModel.submitFoodCorrection(name, UserManager.getInstance().getUserId(), food)
            }
        }
    }

    /**
     * Reads the stored value, not the field text, and rounds it to a whole number for display.
     */
    private fun refreshCaloryDisplay() {
        if (switch_food_calory.isChecked()) {
            edt_food_calory.setText(formatDecimal(caloryKcal.toString(), 0))
        } else {
            edt_food_calory.setText(formatDecimal(caloryKj.toString(), 0))
        }
    }

    private fun addTextWatchers(editTexts: List<EditText>) {
        for (et in editTexts) {
            addTextWatcher(et)
        }
    }

    /**
     * Single mode allows one pick; multi mode allows 4 minus the photos already selected, so 3
     * selected leaves 1.
     */
    private fun showTakePhotoDialog() {
        val maxSelectNum = if (singleSelect) {
            1
        } else {
            4 - selectedImages.size
        }
        AppPhotoTools.showPhotoDialog(
            this,
            count = maxSelectNum,
            cropOptions = AppPhotoTools.createCropOptions(),
            resultListener = { list -> onPhotosPicked(list) }
        )
    }

    /**
     * Moves the cursor to the end of the text.
     */
    private fun selectAllText(editText: EditText) {
        editText.setSelection(editText.text.length)
    }

    //四舍五入保留指定小数位，转换失败返回空串
    private fun formatDecimal(str: String, scale: Int = 1): String {
        // Rounds half-up to the given number of decimals: "12.35" with scale 1 gives "12.4", and
        // "418.585" with scale 0 gives "419". Empty or unparsable text gives an empty string.
        return try {
            if (str.isEmpty()) {
                ""
            } else {
                BigDecimal(str).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * iv_pic and rl_add set singleSelect before opening the picker, so onPhotosPicked sends the
     * result to the main image or the photo list.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_del -> {
                nutritionImage = null
                showNutritionImage(nutritionImage)
            }

            R.id.iv_pic -> {
                singleSelect = true
                showTakePhotoDialog()
            }

            R.id.rl_add -> {
                singleSelect = false
                showTakePhotoDialog()
            }

            // Checks run top to bottom and stop at the first failure. Weight must also parse to a
            // number above zero, which keeps the 100 / weight scale finite. Optional rows are
            // required only while visible.
            R.id.rl_next -> {
                if (flgToLight) {
                    return
                }
                when {
                    edt_food_carbohydrate.text.toString().isEmpty() -> showToast(getString(R.string.food_custom_nutrition_18))

                    edt_food_protein.text.toString().isEmpty() -> showToast(getString(R.string.food_custom_nutrition_18))

                    edt_food_fat.text.toString().isEmpty() -> showToast(getString(R.string.food_custom_nutrition_18))

                    edt_food_calory.text.toString().isEmpty() -> showToast(getString(R.string.food_custom_nutrition_18))

                    edt_food_weight.text.toString().isEmpty() -> showToast(getString(R.string.food_custom_nutrition_18))

                    edt_food_weight.text.toString().toFloatOrNull()?.takeIf { it > 0f } == null -> showToast(getString(R.string.food_custom_nutrition_18))

                    ll_food_fiberDietary.visibility == View.VISIBLE && edt_food_fiberDietary.text.toString()
                        .isEmpty() -> showToast(getString(R.string.food_custom_nutrition_18))

                    ll_food_natrium.visibility == View.VISIBLE && edt_food_natrium.text.toString()
                        .isEmpty() -> showToast(getString(R.string.food_custom_nutrition_18))

                    ll_food_gi.visibility == View.VISIBLE && edt_food_gi.text.toString()
                        .isEmpty() -> showToast(getString(R.string.food_custom_nutrition_18))

                    ll_food_gl.visibility == View.VISIBLE && edt_food_gl.text.toString()
                        .isEmpty() -> showToast(getString(R.string.food_custom_nutrition_18))
                    else -> uploadPhotosThenSubmit()
                }
            }
        }
    }

    /**
     * Watcher shared by the non-calorie fields: any edit resets the text color and lights the next
     * button.
     */
    private class InputChangeWatcher(
        private val editText: EditText,
        private val activity: FoodCorrectActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            editText.setTextColor(ColorUtil2.getColor(R.color.color_333333))
            activity.setNextButtonActive(true)
        }
    }

    /**
     * Posting defers the cursor move until after the focus change has been handled.
     */
    private fun addFocusSelectListeners(editTexts: List<EditText>) {
        for (et in editTexts) {
            et.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    et.post {
                        selectAllText(et)
                    }
                }
            }
        }
    }
}
