/*
 * Builds the share-card text template: each ShareCardItem is drawn with one of three layouts,
 * chosen by its type. convert branches on that type. For weight it shows the lightest record, that
 * record's day-over-day change and the change from the plan's start weight. For food it shows
 * calorie and macronutrient totals with energy percentages. For any other type it shows the total
 * exercise calories. Food and exercise items nest a per-card list from
 * createFoodAndExerciseDetailAdapter, which in turn nests a per-entry row list. The remaining
 * public functions turn SignCardItem weight data into readable text, and the weight unit name is
 * read from SettingDao each time it is needed.
 */
package com.calmedor.weightrecord.ui.adapter

import com.calmedor.weightrecord.util.NumberFormatter
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.oss.OssManager as ImageLoader
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.helper.ImageLoader as GlideUtils
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.ui.dialog.ShareCardItem
import com.calmedor.weightrecord.ui.sign.SignCardItem
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.VItemDecoration
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.StringUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.roundToInt

/*
    文字模板的数据适配器

 */
class SignCardShareTextAdapter(list: MutableList<ShareCardItem>, var day: Int) :
    BaseMultiItemQuickAdapter<ShareCardItem, BaseViewHolder>(list) {
    /**
     * Each type constant from SignCardShareDataAdapter is tied to its own layout here; convert
     * sends any type other than weight or food to the exercise branch, so a new type needs both a
     * layout here and its own branch there.
     */
    init {
        addItemType(
            SignCardShareDataAdapter.TYPE_WEIGHT,
            R.layout.item_sign_share_weight_text
        )
        addItemType(SignCardShareDataAdapter.TYPE_FOOD, R.layout.item_sign_share_food_text)
        addItemType(
            SignCardShareDataAdapter.TYPE_EXERCISE,
            R.layout.item_sign_share_exercise_text
        )
    }

    /**
     * Each branch returns early, without setting any view, when its list is null or empty. The
     * `day` property is read at bind time, so changing it only shows after the item is bound
     * again.
     */
    override fun convert(helper: BaseViewHolder, item: ShareCardItem?) {
        item!!.let { shareCardItem ->
            when (shareCardItem.type) {
                //体重数据
                SignCardShareDataAdapter.TYPE_WEIGHT -> {
                    // The unit name is looked up once per bind and used for both the yesterday and
                    // the overall change labels.
                    val weightUnit = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
                    val signCardList = shareCardItem.signCardItems
                    if (signCardList.isNullOrEmpty()) {
                        return
                    }
                    // The sort works in place on the item's own list, so its order stays changed
                    // after binding. The strict `<` in the scan keeps the earliest of equal
                    // minimums: weights 60.2, 59.8, 59.8 in time order pick the second card.
                    signCardList.sortWith(Comparator { o1, o2 ->
                        return@Comparator o1.weightChart.time.compareTo(o2.weightChart.time)
                    })
                    var minWeightSignCard = signCardList[0]
                    var minWeight = minWeightSignCard.weightChart.weight
                    for (i in signCardList.indices) {
                        if (signCardList[i].weightChart.weight < minWeight) {
                            minWeightSignCard = signCardList[i]
                            minWeight = minWeightSignCard.weightChart.weight
                        }
                    }
                    helper.setText(
                        R.id.tv_weight_lightest,
                        DensityUtil.formatWeightForDisplay(minWeight)
                    )
                    // In this holder, setGone with true shows the view and false hides it; the
                    // unit is shown first and hidden again only for the "--" and no-change cases.
                    helper.setGone(R.id.tv_weight_yesterday_unit, true)
                    // -2.1474836E9f marks a missing day-over-day change
                    val yesterdayWeight =
                        if (minWeightSignCard.dayWeightChange == -2.1474836E9f) {
                            helper.setGone(R.id.tv_weight_yesterday_unit, false)
                            "--"
                        }
                        else if (minWeightSignCard.dayWeightChange > 0f)
                            "+"+DensityUtil.formatWeightForDisplay(minWeightSignCard.dayWeightChange)
                        else if (minWeightSignCard.dayWeightChange < 0f)
                            DensityUtil.formatWeightForDisplay(minWeightSignCard.dayWeightChange)
                        else{
                            helper.setGone(R.id.tv_weight_yesterday_unit, false)
                            "无变化"
                        }
                    helper.setText(R.id.tv_weight_yesterday, yesterdayWeight)
                    helper.setText(R.id.tv_weight_yesterday_unit, weightUnit)
                    helper.setText(R.id.tv_weight_change_day, day.toString())
                    // The start weight comes from the target plan for the lightest card's date.
                    // With no plan or no start weight it falls back to minWeight, so the change is
                    // 0, "无变化" is shown and the unit is hidden. Example: start 65.0 and minimum
                    // 62.5 give a change of -2.5, shown with its unit.
                    val startWeight =
                        UserManager.getInstance().getTargetPlan(minWeightSignCard.weightChart.dateNum)?.startWeight?:minWeight
                    val changeWeight = minWeight - startWeight
                    val changeWeightStr =
                        DensityUtil.formatWeightForDisplay(changeWeight).let {
                            if (changeWeight > 0) "+$it"
                            else if (changeWeight == 0f) "无变化"
                            else it
                        }
                    helper.setText(R.id.tv_weight_change, changeWeightStr)
                    helper.setText(R.id.tv_weight_change_unit, weightUnit)
                    helper.setGone(R.id.tv_weight_change_unit, changeWeight != 0f)
                }
                //食物卡片
                SignCardShareDataAdapter.TYPE_FOOD -> {
                    val signCardList = shareCardItem.signCards
                    if (signCardList.isNullOrEmpty()) {
                        return
                    }
                    // The calorie total is an Int summed from each food's calory, while macros are
                    // summed as floats. Null fields count as zero, and cards whose foods JSON
                    // parses to null or an empty list are skipped.
                    var totalHeat = 0
                    var totalCarbon = 0f//碳水
                    var totalProtein = 0f//蛋白质
                    var totalFat = 0f//脂肪
                    for (i in signCardList.indices) {
                        val foodList = JSON.parseArray(
                            signCardList[i].foods,
                            SignCard.UserSignCardFood::class.java
                        )
                        if (foodList.isNullOrEmpty()) {
                            continue
                        }
                        for (j in foodList.indices) {
                            totalCarbon += foodList[j].carbohydrate ?: 0f
                            totalProtein += foodList[j].protein ?: 0f
                            totalFat += foodList[j].fat ?: 0f
                            totalHeat += foodList[j].calory ?: 0
                        }
                    }
                    helper.setText(R.id.tv_food_calories, "$totalHeat 千卡")
                    helper.setText(R.id.tv_food_carbon, "碳水 ${totalCarbon.roundToInt()}克")
                    helper.setText(R.id.tv_food_protein, "蛋白质 ${totalProtein.roundToInt()}克")
                    helper.setText(R.id.tv_food_fat, "脂肪 ${totalFat.roundToInt()}克")

                    // Energy per gram is taken as 4 for carbohydrate and protein and 9 for fat.
                    // Example: 50 g carbs, 25 g protein and 20 g fat give 200 + 100 + 180 = 480,
                    // so carbs 41.7→42%, protein 20.8→21% and fat 37%. The percentages come from
                    // grams, not from the summed calory values.
                    val totalCarbonHeat = totalCarbon * 4f
                    val totalProteinHeat = totalProtein * 4f
                    val totalFatHeat = totalFat * 9f
                    val totalHeatCount = totalCarbonHeat + totalProteinHeat + totalFatHeat
                    val carbonRate: Int
                    val proteinRate: Int
                    val fatRate: Int
                    if (totalHeatCount == 0f) {
                        carbonRate = 0
                        proteinRate = 0
                        fatRate = 0
                    } else {
                        // Fat is taken as the remainder so the three shown percentages always add
                        // up to 100 despite rounding.
                        carbonRate = (totalCarbonHeat / totalHeatCount * 100f).roundToInt()
                        proteinRate = (totalProteinHeat / totalHeatCount * 100f).roundToInt()
                        fatRate = 100 - carbonRate - proteinRate
                    }
                    helper.setText(R.id.tv_food_carbon_ratio, "${carbonRate}%")
                    helper.setText(R.id.tv_food_protein_ratio, "${proteinRate}%")
                    helper.setText(R.id.tv_food_fat_ratio, "${fatRate}%")

                    // The inner list gets a fresh layout manager and adapter on every bind, so it
                    // always reflects the current item's cards.
                    val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView_detail)
                    recyclerView.layoutManager = LinearLayoutManager(helper.itemView.context)
                    recyclerView.adapter = createFoodAndExerciseDetailAdapter(signCardList, true)
                }
                //记录卡片
                else -> {
                    val signCardList = shareCardItem.signCards
                    if (signCardList.isNullOrEmpty()) {
                        return
                    }
                    // Exercise calories are summed into a Float, so the formatter receives a
                    // decimal string such as "350.0" built from whole values.
                    var totalHeat = 0f
                    for (i in signCardList.indices) {
                        val exerciseList = JSON.parseArray(
                            signCardList[i].exercises,
                            SignCard.UserSignCardExercise::class.java
                        )
                        if (exerciseList.isNullOrEmpty()) {
                            continue
                        }
                        for (j in exerciseList.indices) {
                            totalHeat += exerciseList[j].calory ?: 0
                        }
                    }
                    helper.setText(R.id.tv_exercise_heat, "${NumberFormatter.format(totalHeat.toString())}千卡")
                    val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView_detail)
                    recyclerView.layoutManager = LinearLayoutManager(helper.itemView.context)
                    recyclerView.adapter = createFoodAndExerciseDetailAdapter(signCardList, false)
                }
            }
        }
    }

    /*
        饮食卡片和记录卡片的适配器
     */
    private fun createFoodAndExerciseDetailAdapter(
        data: ArrayList<SignCard>,
        isFood: Boolean
    ): BaseQuickAdapter<SignCard, BaseViewHolder> {
        // Each row is one SignCard. isFood decides whether its foods or its exercises JSON feeds
        // the content list, the calorie sum and the corner style.
        return object : BaseQuickAdapter<SignCard, BaseViewHolder>(
            R.layout.item_sign_share_food_detail_text, data
        ) {
            override fun convert(helper: BaseViewHolder, item: SignCard) {
                // The text title is the default, and it is switched to the picture title only when
                // postBase parses to a post with at least one image.
                helper.setGone(R.id.rl_pic_title, false)
                helper.setGone(R.id.rl_text_title, true)
                if (!StringUtils.isNullOrEmpty(item.postBase)) {
                    val postInfo = JSON.parseObject(
                        item.postBase, BBsPost::class.java
                    )

                    val images = postInfo.images
                    if (!images.isNullOrEmpty()) {
                        helper.setGone(R.id.rl_pic_title, true)
                        helper.setGone(R.id.rl_text_title, false)
                        // The 10 dp corners are rounded on all sides when the card has no content
                        // text, because the list below is then hidden. Otherwise only the top
                        // corners are rounded, so the image joins the list beneath it.
                        val transform = RoundedCornersTransformation(
                            DensityUtil.dpToPx(10f), 0,
                            if ((if (isFood) item.foods else item.exercises).isNullOrBlank())
                                RoundedCornersTransformation.CornerType.ALL else
                                RoundedCornersTransformation.CornerType.TOP
                        )
                        // Only the first image is loaded. The load happens in a callback, and the
                        // callback does nothing once mContext is null.
                        ImageLoader.getInstance()
                            .resolveResizedUrl(postInfo.images!![0]) {
                                if (mContext == null) return@resolveResizedUrl
                                GlideUtils.loadImage(
                                    helper.getView<View>(R.id.iv_pic) as ImageView,
                                    it.toString(), transform
                                )

                            }


                    }
                }
                // Both title variants get the same card type name, so whichever one is visible
                // shows it.
                helper.setText(R.id.tv_food_type_img, CardTypeUtils.getCardTypeName(item.cardType))
                helper.setText(R.id.tv_food_type, CardTypeUtils.getCardTypeName(item.cardType))
                //卡路里总和
                var calorySum = 0f
                // calorySum adds the calory of every parsed entry, counting null as 0; the same
                // parsed list then backs the row adapter.
                val contentAdapter = if (isFood) {
                    //饮食内容的适配器
                    val list = JSON.parseArray(item.foods, SignCard.UserSignCardFood::class.java)
                    list?.forEach {
                        calorySum += (it.calory ?: 0)
                    }
                    foodContentAdapter(list)
                } else {
                    //记录内容的适配器
                    val list =
                        JSON.parseArray(item.exercises, SignCard.UserSignCardExercise::class.java)
                    list?.forEach {
                        calorySum += (it.calory ?: 0)
                    }
                    exerciseContentAdapter(list)
                }
                //图片位置，卡路里
                helper.setVisible(R.id.tv_food_total_img, calorySum != 0f)
                helper.setText(
                    R.id.tv_food_total_img,
                    "${NumberFormatter.format(calorySum.toString())}千卡"
                )
                helper.setText(R.id.tv_food_total, "${NumberFormatter.format(calorySum.toString())}千卡")
                val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView_detail)
                recyclerView.layoutManager = LinearLayoutManager(helper.itemView.context)
                // The item decoration is added only when none is present, because the RecyclerView
                // of a reused row keeps its decorations, and adding one per bind would stack the
                // 16 dp spacing.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(VItemDecoration(DensityUtil.dpToPx(16f)))
                }
                recyclerView.adapter = contentAdapter
                // The content list is hidden when the JSON string for the chosen kind is null or
                // blank, which matches the all-corners case above.
                recyclerView.visibility =
                    if ((if (isFood) item.foods else item.exercises).isNullOrBlank()) View.GONE
                    else View.VISIBLE
            }

        }
    }

    /*
    饮食内容的适配器
     */
    private fun foodContentAdapter(data: List<SignCard.UserSignCardFood>)
            : BaseQuickAdapter<SignCard.UserSignCardFood, BaseViewHolder> {
        // Each row shows the food name and its count followed by its unit; the count goes through
        // NumberFormatter as its string form.
        return object : BaseQuickAdapter<SignCard.UserSignCardFood, BaseViewHolder>(
            R.layout.item_sign_share_food_detail_child_data, data
        ) {
            override fun convert(helper: BaseViewHolder, item: SignCard.UserSignCardFood) {
                helper.setText(R.id.tv_food_type, item.foodName)
                helper.setText(
                    R.id.tv_food_heat,
                    "${NumberFormatter.format(item.count.toString())}${item.unit}"
                )
            }
        }
    }

    /*
    记录内容的适配器
     */
    private fun exerciseContentAdapter(data: List<SignCard.UserSignCardExercise>)
            : BaseQuickAdapter<SignCard.UserSignCardExercise, BaseViewHolder> {
        // Exercise rows reuse the food row layout and its view ids, filled with the exercise name
        // and count plus unit.
        return object : BaseQuickAdapter<SignCard.UserSignCardExercise, BaseViewHolder>(
            R.layout.item_sign_share_food_detail_child_data, data
        ) {
            override fun convert(helper: BaseViewHolder, item: SignCard.UserSignCardExercise) {
                helper.setText(R.id.tv_food_type, item.exerciseName)
                helper.setText(
                    R.id.tv_food_heat,
                    "${NumberFormatter.format(item.count.toString())}${item.unit}"
                )

            }
        }
    }


    /**
     * The result is empty when dayWeightChange holds the missing marker. Otherwise it joins "与" or
     * "比", the day description when a compare date exists, and the compare tag name when hasSamTag
     * is set and the tag is non-empty. It ends with "相同" or an arrow plus the magnitude and unit.
     */
    fun describeWeightChange(item: SignCardItem): String {
        val weightUnit =
            EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
        val stringBuilder = StringBuilder()
        if (item.dayWeightChange != -2.1474836E9f) {
            if (item.dayWeightChange == 0f) {
                stringBuilder.append("与")
            } else {
                stringBuilder.append("比")
            }
        } else {
            return stringBuilder.toString()
        }
        if (item.dayWeightChangeDate != null) {
            stringBuilder.append(DateUtils.getDayDescription(item.dayWeightChangeDate, item.dateTime.toInt()))
        }
        if (item.hasSamTag) {
            if (item.compareWeightChart != null && StringUtils.isNotNullOrEmpty(item.compareWeightChart.tagName)) {
                stringBuilder.append(item.compareWeightChart.tagName)
            }
        }
        if (item.dayWeightChange == 0f) {
            stringBuilder.append("相同")
        } else if (item.dayWeightChange > 0f) {
            stringBuilder.append(
                " ↑${DensityUtil.formatWeightForDisplay(item.dayWeightChange)}$weightUnit"
            )
        } else {
            val changeWeight = DensityUtil.formatWeightForDisplay(item.dayWeightChange)
            // The minus sign is stripped from the formatted value because the down arrow already
            // carries the direction.
            stringBuilder.append(" ↓${changeWeight.replace("-", "")}$weightUnit")
        }
        return stringBuilder.toString()
    }

    /**
     * The label is chosen in order: the record's tag name, else a time-period name plus "称重" when
     * the record and update times fall on the same day, else "补记". The update time is passed to
     * getTimePeriodName in seconds.
     */
    fun describeWeightRecord(signCardItem: SignCardItem): String {
        val weightChart = signCardItem.weightChart
        var recordName: String
        if (StringUtils.isNotNullOrEmpty(weightChart.tagName)) {
            recordName = weightChart.tagName
        } else if (DateUtils.isSameDay(weightChart.time, weightChart.updateTime)) {
            recordName =
                DateUtils.getTimePeriodName(MainApplication.mContext, (weightChart.updateTime.time / 1000).toInt()) + "称重"
        } else {
            recordName = "补记"
        }
        val record = "$recordName ${
            DensityUtil.formatWeightForDisplay(
                weightChart.weight
            )
        }${EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()}"
        return record
    }

    /**
     * Items with a null weightChart are skipped. Every entry after the first starts with two
     * newlines, leaving a blank line between entries. An empty input list gives an empty string.
     */
    fun buildWeightText(signCardItemList: ArrayList<SignCardItem>): String {
        val stringBuilder = StringBuilder()
        if (signCardItemList.isNotEmpty()) {
            for (item in signCardItemList) {
                val weightUnit =
                    item.weightChart?.let {
                        EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
                    } ?: continue
                val weightSignCardBuilder = StringBuilder()
                if (stringBuilder.isNotEmpty()) {
                    weightSignCardBuilder.apply {
                        append("\n")
                        append("\n")
                    }
                }
                // The label is chosen with the same rules as describeWeightRecord: tag name, then
                // time period plus "称重", then "补记".
                weightSignCardBuilder.append(
                    if (StringUtils.isNotNullOrEmpty(item.weightChart.tagName)) {
                        item.weightChart.tagName
                    } else {
                        if (DateUtils.isSameDay(item.weightChart.time, item.weightChart.updateTime)) {
                            DateUtils.getTimePeriodName(
                                MainApplication.mContext,
                                (item.weightChart.updateTime.time / 1000).toInt()
                            ) + "称重"
                        } else {
                            "补记"
                        }
                    }
                )
                weightSignCardBuilder.append(" ")
                weightSignCardBuilder.append(DensityUtil.formatWeightForDisplay(item.weightChart.weight))
                weightSignCardBuilder.append(weightUnit)
                // The label and weight part is wrapped in a SpannableString with a black colour
                // span and a 12 sp size span over its whole length before it is appended.
                val currentWeightSpan = SpannableString(weightSignCardBuilder).also {
                    it.setSpan(
                        ForegroundColorSpan(ViewUtils.getColor(mContext, R.color.black)), 0,
                        weightSignCardBuilder.length, SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    it.setSpan(
                        AbsoluteSizeSpan(DensityUtil.spToPx(12f)), 0,
                        weightSignCardBuilder.length, SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                stringBuilder.append(currentWeightSpan)
                // The detail line is added only when a day change exists. It uses the same wording
                // as describeWeightChange, starts on its own line, and uses "+" and "-" instead of
                // arrows.
                if (item.dayWeightChange != -2.1474836E9f) {
                    val weightDetailBuilder = StringBuilder().apply {
                        append("\n")
                        if (item.dayWeightChange == 0f) {
                            append("与")
                        } else {
                            append("比")
                        }
                        if (item.dayWeightChangeDate != null) {
                            append(DateUtils.getDayDescription(item.dayWeightChangeDate, item.dateTime.toInt()))
                        }
                        if (item.hasSamTag) {
                            if (item.compareWeightChart != null && StringUtils.isNotNullOrEmpty(item.compareWeightChart.tagName)) {
                                append(item.compareWeightChart.tagName)
                            }
                        }
                    }
                    if (item.dayWeightChange == 0f) {
                        weightDetailBuilder.append("相同")
                    } else if (item.dayWeightChange > 0f) {
                        weightDetailBuilder.append(
                            " +${DensityUtil.formatWeightForDisplay(item.dayWeightChange)}$weightUnit"
                        )
                    } else {
                        // The sign is removed from the formatted value and re-added as " -", so a
                        // change of -0.4 gives " -" followed by the formatted 0.4 and the unit.
                        val changeWeight = DensityUtil.formatWeightForDisplay(item.dayWeightChange)
                        weightDetailBuilder.append(
                            "" +
                                    " -${changeWeight.replace("-", "")}$weightUnit"
                        )
                    }
                    // The detail line gets a 12 sp size span and a color_333333 colour span across
                    // its full length.
                    val minSpan = SpannableString(weightDetailBuilder).also {
                        it.setSpan(
                            AbsoluteSizeSpan(DensityUtil.spToPx(12f)), 0,
                            weightDetailBuilder.length, SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        it.setSpan(
                            ForegroundColorSpan(ViewUtils.getColor(mContext, R.color.color_333333)), 0,
                            weightDetailBuilder.length, SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    stringBuilder.append(minSpan)
                }
            }
        }
        return stringBuilder.toString()
    }
}
