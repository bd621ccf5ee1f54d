/*
 * Renders one day of a shared eating plan (day label, recipe header, and up to three meal sections
 * with images, calories and food lists) and captures it into bitmaps cached per day index. setData
 * binds the recipe header, and setCurIndex then picks that day's meals from the share bean and
 * binds every section. Capture happens only while the view is attached and not VISIBLE. If the day
 * counted no images, capture is posted right after binding; otherwise onMessageEvent counts
 * RecordUpdateEvents until they match the image count. Results go into two maps keyed by the
 * current index, the listener is told that index, and applyTheme or detaching clears both maps.
 */
package com.calmedor.weightrecord.ui.eating.share

import com.calmedor.weightrecord.util.NumberFormatter
import com.calmedor.weightrecord.util.ScreenshotUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AddRecipePlanBean
import com.calmedor.weightrecord.common.bean.EatingRecipeShareBean
import com.calmedor.weightrecord.common.event.CommonEvents
import com.calmedor.weightrecord.databinding.LayoutShareEatingDayBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.util.BitmapUtil
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareEatingDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this view during construction, so every binding field exists before
     * init runs.
     */
    private val binding = LayoutShareEatingDayBinding.inflate(LayoutInflater.from(context),this,true)
    private var shareBean: EatingRecipeShareBean? = null
    private var dayMeals: List<AddRecipePlanBean>? = null
    /**
     * Zero-based day index; it keys both bitmap maps and drives the "Day N" labels.
     */
    private var curIndex = 0
    
    /**
     * dayPreBitmaps holds captures of containerDetailLayout and dayBitmaps holds captures of
     * rootContainer. generateBitmapIfNeeded checks containsKey, so a null capture still counts as
     * cached and is not retried.
     */
    private val dayPreBitmaps = mutableMapOf<Int, Bitmap?>()
    private val dayBitmaps = mutableMapOf<Int, Bitmap?>()
    private var generateBitmapListener: ((Int) -> Unit)? = null
    /**
     * imageCount is the number of image URLs handed to the meal image views for the current day,
     * at most 5 per meal; eventCount counts RecordUpdateEvents received since setCurIndex.
     */
    private var imageCount = 0
    private var eventCount = 0
    private var lifecycleOwner: LifecycleOwner? = null
    
    init {
        // Runs from init before the view is added to any parent, so parent is null here and the
        // result comes from the Context cast.
        lifecycleOwner = findLifecycleOwner()
        // initPivots also calls applyTheme, which clears both bitmap maps.
        initPivots()
    }
    
    /**
     * 截取布局生成预览图与整页bitmap
     */
    private fun loadBackgroundBitmaps(): Pair<Bitmap?, Bitmap?> = try {
        // Both captures share one try, so if either throws the pair is null to null.
        val bitmap = ScreenshotUtil.captureView(binding.containerDetailLayout)
        val bitmap1 = ScreenshotUtil.captureView(binding.rootContainer)
        bitmap to bitmap1
    } catch (e: Exception) {
        null to null
    }
    
    /**
     * 查找View的LifecycleOwner
     */
    private fun findLifecycleOwner(): LifecycleOwner? {
        // 沿父布局向上查找
        var currentParent: ViewParent? = parent
        try {
            while (currentParent != null) {
                if (currentParent is LifecycleOwner) {
                    return currentParent
                }
                currentParent = currentParent.parent
            }
        } catch (e: Exception) {
            "查找LifecycleOwner失败: ${e.message}"
        }
        
        // 尝试从Context获取
        return context as? LifecycleOwner
    }
    
    /**
     * 视图不可见且当前页尚未缓存时生成bitmap
     */
    private fun generateBitmapIfNeeded() {
        // Skips when detached, when shown on screen, or when this index already has an entry.
        if (!isAttachedToWindow || visibility == View.VISIBLE || dayPreBitmaps.containsKey(curIndex)) {
            return
        }
        // Posted so the capture runs after the layout work already queued on the main thread.
        binding.shareCodeView.post {
            generateBitmap()
        }
    }

    private fun generateBitmap()
    {
        // Checked again because the post may run after the view has been detached.
        if (!isAttachedToWindow) {
            return
        }
        // 使用协程异步加载bitmap
        val job = lifecycleOwner?.lifecycleScope?.launch {
            val (bitmap1, bitmap2) = withContext(Dispatchers.Main) {
                loadBackgroundBitmaps()
            }
            cacheBitmaps(bitmap1, bitmap2)
        }
        if (job == null) {
            // 如果无法获取协程作用域，直接同步生成
            val (bitmap1, bitmap2) = loadBackgroundBitmaps()
            cacheBitmaps(bitmap1, bitmap2)
        }
    }
    
    /**
     * 缓存bitmap
     */
    private fun cacheBitmaps(bitmap: Bitmap?, backgroundBitmap: Bitmap?) {
        // cacheBitmaps reads curIndex when it runs, so the entry goes to whatever index is current
        // at that moment.
        try {
            dayPreBitmaps[curIndex] = bitmap
            dayBitmaps[curIndex] = backgroundBitmap
        } finally {
            // In finally, so the listener is notified even if storing the bitmaps throws.
            generateBitmapListener?.invoke(curIndex)
        }
    }

    /**
     * Joins foods as "name countunit" with "##" between them, for example "Egg 2pc##Milk 250ml".
     * The count passes through NumberFormatter first. A null food list gives null.
     */
    private fun getMealFoodSpecialStr(bean: AddRecipePlanBean?): String? {
        return bean?.foods?.let {
            // With more than 3 foods the flag is cleared for the whole day, so all three meal
            // texts switch to the " / " layout.
            if (it.size > 3) {
                isFoodOnePerLine = false
            }
            it.joinToString("##") { food ->
                val count = NumberFormatter.format(food.signCardFood?.count.toString())
                "${food.name} $count${food.signCardFood?.unit}"
            }
        }
    }

    /**
     * A recipe picture wins over the food pictures. The list is cut to 5, and the same count is
     * added to imageCount. For example, 7 food images return the first 5 and add 5. A null bean
     * returns an empty list and adds nothing.
     */
    private fun collectMealImages(bean: AddRecipePlanBean?): List<String> {
        val imgs = mutableListOf<String>()
        bean?.run {
            if (!recipePic.isNullOrEmpty()) {
                imgs.add(recipePic!!)
            } else foods?.forEach { food ->
                food.img?.let { imgs.add(it) }
            }
            if (imgs.size > 5) {
                imageCount += 5
                return imgs.subList(0,5)
            } else {
                imageCount += imgs.size
            }
        }
        return imgs
    }

    /**
     * A top-left pivot makes any scale or rotation on these texts anchor at that corner.
     */
    private fun initPivots() {
        applyTheme()
        binding.eatingDayText.apply {
            pivotX = 0f
            pivotY = 0f
        }
        binding.eatingNameText.apply {
            pivotX = 0f
            pivotY = 0f
        }
    }

    fun getDayBitmapMap() = dayBitmaps
    fun getDayPreBitmapMap() = dayPreBitmaps
    /**
     * Falls back to a fresh capture of rootContainer when the index has no entry or its entry is
     * null; any capture exception yields null.
     */
    fun getDayBitmap(index: Int): Bitmap? {
        return try {
            dayBitmaps[index] ?: ScreenshotUtil.captureView(binding.rootContainer)
        } catch (e: Exception) {
            null
        }
    }

    fun getGenerateBitmapListener() = generateBitmapListener
    fun setGenerateBitmapListener(listener: ((Int) -> Unit)?) {
        generateBitmapListener = listener
    }

    /**
     * Recipe names longer than 9 characters get 24sp text and 24dp line height; shorter names get
     * 30sp and 48dp. lineHeight is set only on API 28 and above.
     */
    private fun bindRecipe() {
        val recipe = shareBean?.run {
            bean
        }
        val codeView = binding.shareCodeView
        codeView.setData(recipe)
        val recipeName = recipe?.name ?: ""
        binding.eatingNameText.apply {
            textSize = if (recipeName.length > 9) 24f else 30f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lineHeight = DensityUtils.dp2px(if (recipeName.length > 9) 24f else 48f)
            }
            text = recipeName
        }
    }

    /**
     * Reset to true at the start of bindDayView, cleared by any meal with more than 3 foods, and
     * read by setFoodText once all three meals are bound.
     */
    private var isFoodOnePerLine = true

    private fun bindDayView() {

        try {
            binding.apply {
                // The label is one-based: curIndex 0 shows "Day 1".
                eatingDayBgText.text = "Day ${(curIndex + 1)}"
                eatingDayText.text = "Day ${(curIndex + 1)}"
                isFoodOnePerLine = true

                // Card types 1001 and 1005 select the morning section, 1002 and 1006 noon, and
                // 1003 and 1007 night. The first match of each type is used.
                val mornMeal = dayMeals?.firstOrNull { it.cardType == 1001 }
                val mornSetMeal = dayMeals?.firstOrNull { it.cardType == 1005 }
                val isMorn = mornMeal != null || mornSetMeal != null
                if (isMorn) {
                    clShareMealMorn.show()
                    bindMorningMeal(mornMeal, mornSetMeal)
                } else {
                    clShareMealMorn.hide()
                    slSetMealMorn.hide()
                }

                val noonMeal = dayMeals?.firstOrNull { it.cardType == 1002 }
                val noonSetMeal = dayMeals?.firstOrNull { it.cardType == 1006 }
                val isNoon = noonMeal != null || noonSetMeal != null
                if (isNoon) {
                    clShareMealNoon.show()
                    bindNoonMeal(noonMeal, noonSetMeal)
                } else {
                    clShareMealNoon.hide()
                    slSetMealNoon.hide()
                }

                val nightMeal = dayMeals?.firstOrNull { it.cardType == 1003 }
                val nightSetMeal = dayMeals?.firstOrNull { it.cardType == 1007 }
                val isNight = nightMeal != null || nightSetMeal != null
                if (isNight) {
                    clShareMealNight.show()
                    bindNightMeal(nightMeal, nightSetMeal)
                } else {
                    clShareMealNight.hide()
                    slSetMealNight.hide()
                }

                // Runs after all three meals are bound, so the flag is final. It also restores
                // alpha to 1, since the bind methods set it to 0. A hidden section keeps whatever
                // text it had before.
                setFoodText(tvMealMornFood,tvMealMornFood.text.toString())
                setFoodText(tvMealNoonFood,tvMealNoonFood.text.toString())
                setFoodText(tvMealNightFood,tvMealNightFood.text.toString())
                
                // Each section gets its top margin from the set of meals present. For example,
                // morning plus night gives 120dp for morning, leaves noon alone (-1), and gives
                // 258dp for night.
                listOf(clShareMealMorn, clShareMealNoon, clShareMealNight).forEachIndexed { index, layout ->
                    val marginList = when {
                        isMorn && isNoon && isNight -> listOf(90f, 198f, 312f)
                        isMorn && isNoon -> listOf(120f, 258f, -1f)
                        isMorn && isNight -> listOf(120f, -1f, 258f)
                        isNoon && isNight -> listOf(-1f, 120f, 258f)
                        isMorn -> listOf(180f, -1f, -1f)
                        isNoon -> listOf(-1f, 180f, -1f)
                        else -> listOf(-1f, -1f, 180f)
                    }
                    setTopMargin(layout, marginList[index])
                }
                // 如果没有图片，立即生成bitmap
                if (imageCount == 0) {
                    eatingDayBgText.post {
                        generateBitmapIfNeeded()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setFoodText(foodView: TextView, foodStr: String) {
        // For example, "Egg 2pc##Milk 250ml" becomes two lines, or "Egg 2pc / Milk 250ml" when the
        // flag is false.
        val food = foodStr.replace("##", if (isFoodOnePerLine) "\n" else " / ")
        foodView.alpha = 1f
        foodView.text = food
    }

    private fun setTopMargin(layout: ConstraintLayout, topMargin: Float) {
        // A negative value keeps the layout's current margin.
        if (topMargin < 0) return
        val params = layout.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = DensityUtils.dp2px(topMargin)
        layout.layoutParams = params
    }

    @SuppressLint("SetTextI18n")
    private fun bindMorningMeal(mornMeal: AddRecipePlanBean?, mornSetMeal: AddRecipePlanBean?) {
        // The regular meal is preferred. When only the set meal exists, it fills the main slot.
        val meal = mornMeal ?: mornSetMeal
        val imgUrls = collectMealImages(meal)
        if (imgUrls.isNotEmpty()) {
            binding.slSetMealMorn.show()
            binding.mornImageView.setData(imgUrls)
        } else {
            binding.slSetMealMorn.hide()
        }
        // The fallback is 0 when meal is null; bindDayView calls this only when at least one of
        // the two exists.
        val calories = meal?.getTotalCalories() ?: 0
        binding.mornCalorieText.text = context?.getString(R.string.eating_share_02, calories.toString())
        val foodStr = getMealFoodSpecialStr(meal)
        binding.tvMealMornFood.alpha = 0f
        binding.tvMealMornFood.text = foodStr

        // The add-on row appears only when both the meal and a set meal with foods exist; it shows
        // the set meal's calories and foods.
        if (mornMeal != null && mornSetMeal != null && !mornSetMeal.foods.isNullOrEmpty()) {
            binding.rllMealMornFoodAdd.show()
            val addKal = mornSetMeal.getTotalCalories()
            val addFoods = mornSetMeal.foods!!
            val otherStr = CardTypeUtils.getFoodText(addFoods.mapNotNull { it.signCardFood })
            binding.mornFoodAddText.text = context?.getString(R.string.eating_share_03,addKal.toString(),otherStr)
        } else {
            binding.rllMealMornFoodAdd.hide()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindNightMeal(nightMeal: AddRecipePlanBean?, nightSetMeal: AddRecipePlanBean?) {
        // Same flow as bindMorningMeal, using the night views.
        val meal = nightMeal ?: nightSetMeal
        val imgUrls = collectMealImages(meal)
        if (imgUrls.isNotEmpty()) {
            binding.slSetMealNight.show()
            binding.nightImageView.setData(imgUrls)
        } else {
            binding.slSetMealNight.hide()
        }
        val calories = meal?.getTotalCalories() ?: 0
        binding.nightCalorieText.text = context?.getString(R.string.eating_share_02, calories.toString())
        val foodStr = getMealFoodSpecialStr(meal)
        binding.tvMealNightFood.alpha = 0f
        binding.tvMealNightFood.text = foodStr

        if (nightMeal != null && nightSetMeal != null && !nightSetMeal.foods.isNullOrEmpty()) {
            binding.rllMealNightFoodAdd.show()
            val addKal = nightSetMeal.getTotalCalories()
            val addFoods = nightSetMeal.foods!!
            val otherStr = CardTypeUtils.getFoodText(addFoods.mapNotNull { it.signCardFood })
            binding.nightFoodAddText.text = context?.getString(R.string.eating_share_03,addKal.toString(),otherStr)
        } else {
            binding.rllMealNightFoodAdd.hide()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindNoonMeal(noonMeal: AddRecipePlanBean?, noonSetMeal: AddRecipePlanBean?) {
        // Same flow as bindMorningMeal, using the noon views.
        val meal = noonMeal ?: noonSetMeal
        val imgUrls = collectMealImages(meal)
        if (imgUrls.isNotEmpty()) {
            binding.slSetMealNoon.show()
            binding.noonImageView.setData(imgUrls)
        } else {
            binding.slSetMealNoon.hide()
        }
        val calories = meal?.getTotalCalories() ?: 0
        binding.noonCalorieText.text = context?.getString(R.string.eating_share_02, calories.toString())
        val foodStr = getMealFoodSpecialStr(meal)
        binding.tvMealNoonFood.alpha = 0f
        binding.tvMealNoonFood.text = foodStr

        if (noonMeal != null && noonSetMeal != null && !noonSetMeal.foods.isNullOrEmpty()) {
            binding.rllMealNoonFoodAdd.show()
            val addKal = noonSetMeal.getTotalCalories()
            val addFoods = noonSetMeal.foods!!
            val otherStr = CardTypeUtils.getFoodText(addFoods.mapNotNull { it.signCardFood })
            binding.noonFoodAddText.text = context?.getString(R.string.eating_share_03,addKal.toString(),otherStr)
        } else {
            binding.rllMealNoonFoodAdd.hide()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommonEvents.RecordUpdateEvent) {
        // Events that arrive while detached or visible return before eventCount is incremented, so
        // they are not counted.
        if (!isAttachedToWindow || visibility == View.VISIBLE) return

        // The increment comes before the comparison. With imageCount 3, the third counted event
        // schedules the capture 100 ms later; if imageCount is 0, no event can match.
        if (imageCount == ++eventCount) {
            postDelayed({
                generateBitmapIfNeeded()
            }, 100)
        }
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached; the subscriber must be unregistered on detach, before
        // the view is discarded.
        EventBus.getDefault().register(this)
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
        // 清理缓存
        dayPreBitmaps.clear()
        dayBitmaps.clear()
    }

    fun setCurIndex(index: Int) {
        // Both counters are reset before binding, because collectMealImages adds to imageCount
        // during bindDayView.
        imageCount = 0
        eventCount = 0
        curIndex = index
        // If the map has no entry for this index, dayMeals becomes null and no meals are shown.
        dayMeals = shareBean?.run {
            // If the map has no entry for this index, dayMeals becomes null and no meals are shown.
            daySetMealMap?.get(index)
        }
        bindDayView()
    }
    
    fun setData(bean: EatingRecipeShareBean?) {
        // Only the header is bound here; the meals are read from shareBean in setCurIndex, so
        // setCurIndex must be called after this.
        shareBean = bean
        bindRecipe()
    }

    fun applyTheme() {
        // Cleared because cached captures show the previous theme's colours.
        dayPreBitmaps.clear()
        dayBitmaps.clear()
        val shareTheme = ShareThemes.getCurrentTheme()
        shareTheme.topResId?.let {
            binding.shareTopLayout.setBackgroundResource(it)
        }
        shareTheme.containerBGColor?.let {
            binding.rootContainer.setBackgroundColor(it)
        }
        shareTheme.dayColor?.let {
            binding.eatingDayText.setTextColor(it)
            binding.eatingNameText.setTextColor(it)
            binding.mornMealImage.setColorFilter(it)
            binding.noonMealImage.setColorFilter(it)
            binding.nightMealImage.setColorFilter(it)
        }
        shareTheme.textColor?.let {
            binding.tvMealMornFood.setTextColor(it)
            binding.tvMealNoonFood.setTextColor(it)
            binding.tvMealNightFood.setTextColor(it)
        }
        shareTheme.addTextColor?.let {
            binding.mornFoodAddText.setTextColor(it)
            binding.noonFoodAddText.setTextColor(it)
            binding.nightFoodAddText.setTextColor(it)
        }
        shareTheme.kcalStrokeColor?.let {
            binding.mornCalorieText.setStrokeColor(it)
            binding.noonCalorieText.setStrokeColor(it)
            binding.nightCalorieText.setStrokeColor(it)
        }
        shareTheme.addBackgroundColor?.let {
            binding.rllMealMornFoodAdd.setSolidColor(it)
            binding.rllMealNoonFoodAdd.setSolidColor(it)
            binding.rllMealNightFoodAdd.setSolidColor(it)
        }
        shareTheme.codeBackgroundColor?.let {
            binding.mornMealBgImage.setColorFilter(it)
            binding.noonMealBgImage.setColorFilter(it)
            binding.nightMealBgImage.setColorFilter(it)
        }
        // Each theme field is applied only when non-null, so unset fields keep the colours already
        // on the views.
        binding.shareCodeView.applyTheme()
    }
}
