/*
 * Builds a shareable summary of weight, food and exercise check-ins, one row per section, each row
 * type using its own layout registered in init. For each row, convert picks a branch by the item's
 * type and summarises its entries: the lightest weight and its change from the plan's start
 * weight, the summed calories and macronutrient split, or the summed exercise calories. It then
 * fills a nested vertical RecyclerView with a detail adapter. Food and exercise detail rows parse
 * each card's JSON list and nest one more adapter for the single foods or exercises. The weight
 * unit name is read from settings on every bind, and describeWeightChange supplies the comparison
 * text for each weight detail row.
 */
package com.calmedor.weightrecord.ui.adapter

import com.calmedor.weightrecord.util.NumberFormatter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import java.util.Date
import com.calmedor.weightrecord.ui.dialog.ShareCardItem
import com.calmedor.weightrecord.ui.sign.SignCardItem
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.VItemDecoration
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.StringUtils
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/**
 * Each item must report a type matching one of the companion constants; the base adapter inflates
 * the layout mapped to that type in init.
 */
class SignCardShareDataAdapter(list: List<ShareCardItem>) : BaseMultiItemQuickAdapter<ShareCardItem, BaseViewHolder>(list) {

    /**
     * A new row type needs both a constant and an entry here before it can be bound.
     */
    init {
        addItemType(TYPE_WEIGHT, R.layout.item_sign_share_weight_data)
        addItemType(TYPE_FOOD, R.layout.item_sign_share_food_data)
        addItemType(TYPE_EXERCISE, R.layout.item_sign_share_exercise_data)
    }

    /**
     * item is dereferenced with !!, so it must not be null; any type other than weight or food
     * falls into the exercise branch.
     */
    override fun convert(helper: BaseViewHolder, item: ShareCardItem?) {
        when (item!!.type) {
            TYPE_WEIGHT -> {

                val unit = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
                //体重打卡数据
                var list = item.getWeightItems()
                // A null or empty weight list skips the whole branch, leaving the row's views as
                // an earlier binding set them.
                if (list != null && !list.isEmpty()) {
                    // Sorts in place by record time, oldest first, so the detail rows are
                    // chronological and equal minimum weights below resolve to the earliest entry.
                    list.sortWith(Comparator { left, right -> left.weightChart.time.compareTo(right.weightChart.time) })
                    var lightWeight = list[0]
                    // start from the largest value so the first lower weight replaces it
                    var weight = Int.MAX_VALUE.toFloat()
                    // Strict less-than keeps the first of several equal minimums; afterwards
                    // weight holds the lowest value and lightWeight its entry.
                    list.forEachIndexed { index, signCardItem ->
                        if (signCardItem.weightChart.weight < weight) {
                            lightWeight = signCardItem
                            weight = signCardItem.weightChart.weight
                        }
                    }

                    // The lightest-weight title and value get setGone(true) only for two or more
                    // entries; a single entry passes false and no text is set.
                    if (list.size > 1) {
                        helper.setGone(R.id.tv_weight_lightest_title, true)
                        helper.setGone(R.id.tv_weight_lightest, true)
                        helper.setText(R.id.tv_weight_lightest, DensityUtil.formatWeightForDisplay(weight) + unit)
                    } else {
                        helper.setGone(R.id.tv_weight_lightest_title, false)
                        helper.setGone(R.id.tv_weight_lightest, false)
                    }
                    //计算差别
                    var dayData = UserManager.getInstance().getTargetPlan(lightWeight.weightChart.dateNum)
                    var startWeight = dayData?.startWeight?.toFloat() ?: 0f
                    var reduce = weight - startWeight
                    var change = DensityUtil.formatWeightForDisplay(reduce)
                    // Only gains get an explicit "+". For losses, the sign comes from whatever
                    // formatWeightForDisplay returns.
                    if (reduce > 0) {
                        // A gain such as 1.5 is shown as "+" before the formatted number.
                        change = "+" + change
                    } else if (reduce == 0f) {
                        // An exact zero replaces the number with the no-change label, and the unit
                        // is still appended after it.
                        change = "无变化"
                    }
                    helper.setText(R.id.tv_weight_change, change + unit)

                    // The layout manager and detail adapter are replaced on every bind, so a
                    // recycled row does not keep a previous item's entries.
                    var detailView = helper.getView<RecyclerView>(R.id.rv_detail)
                    detailView.layoutManager = LinearLayoutManager(helper.itemView.context)
                    detailView.adapter = getWeightDetailAdapter(list)
                }
            }

            TYPE_FOOD -> {
                //饮食打卡数据
                var list = item.getSignCards()
                // Nothing is bound when there are no food cards.
                if (list == null || list.isEmpty()) {
                    return
                }
                // Grams are summed as floats, while calories are whole numbers, with each food's
                // calory truncated by toInt before it is added.
                var carbon = 0f
                var protein = 0f
                var fat = 0f
                var calory = 0
                list.forEach { card ->
                    var foodList = JSON.parseArray(card.foods, SignCard.UserSignCardFood::class.java)
                    if (foodList != null && !foodList.isEmpty()) {
                        foodList.forEach { food ->
                            carbon += (food.carbohydrate ?: 0f).toFloat()
                            protein += (food.protein ?: 0f).toFloat()
                            fat += (food.fat ?: 0f).toFloat()
                            calory += (food.calory ?: 0).toInt()
                        }
                    }
                }
                // The gram labels show rounded sums, but the ratios below use the unrounded ones.
                helper.setText(R.id.tv_food_calories, "$calory" + " 千卡")
                helper.setText(R.id.tv_food_carbon, "碳水 " + carbon.roundToInt() + "克")
                helper.setText(R.id.tv_food_protein, "蛋白质 " + protein.roundToInt() + "克")
                helper.setText(R.id.tv_food_fat, "脂肪 " + fat.roundToInt() + "克")
                // Energy per gram is 4 for carbohydrate and protein and 9 for fat.
                var carbonCal = carbon * 4
                var proteinCal = protein * 4
                var fatCal = fat * 9
                var all = carbonCal + proteinCal + fatCal
                var carbonRatio = 0
                var proteinRatio = 0
                var fatRatio = 0
                // All ratios stay 0 when the total is zero; otherwise fat takes the remainder so
                // the three add to 100. Example: 50 g, 25 g and 10 g give 200, 100 and 90 over
                // 390, so 51, 26 and 23.
                if (all != 0f) {
                    carbonRatio = (carbonCal / all * 100f).roundToInt()
                    proteinRatio = (proteinCal / all * 100f).roundToInt()
                    fatRatio = 100 - carbonRatio - proteinRatio
                }
                helper.setText(R.id.tv_food_carbon_ratio, carbonRatio.toString() + "%")
                helper.setText(R.id.tv_food_protein_ratio, proteinRatio.toString() + "%")
                helper.setText(R.id.tv_food_fat_ratio, fatRatio.toString() + "%")
                var detailView = helper.getView<RecyclerView>(R.id.rv_detail)
                detailView.layoutManager = LinearLayoutManager(helper.itemView.context)
                detailView.adapter = getFoodAndExerciseDetailAdapter(list,true)
            }
            else -> {
                //运动打卡数据
                var list = item.getSignCards()
                if (list == null || list.isEmpty()) {
                    return
                }
                // The inner list shadows the card list only inside the lambda; the outer card list
                // is what the detail adapter receives.
                var calory = 0f
                list.forEach { card ->
                    var list = JSON.parseArray(card.exercises, SignCard.UserSignCardExercise::class.java)
                    if (list != null && !list.isEmpty()) {
                        list.forEach { exercise ->
                            calory += (exercise.calory ?: 0).toFloat()

                        }
                    }
                }

                // The float sum is handed to NumberFormatter as its string form.
                val amount = NumberFormatter.format(calory.toString())
                helper.setText(R.id.tv_exercise_heat, "$amount" + "千卡")

                var detailView = helper.getView<RecyclerView>(R.id.rv_detail)
                detailView.layoutManager = LinearLayoutManager(helper.itemView.context)
                detailView.adapter = getFoodAndExerciseDetailAdapter(list,false)
            }
        }
    }

    /**
     * Builds one entry's comparison text: a connector word chosen by whether the change is zero,
     * the compared date, the shared tag name when hasSamTag is set, then the "相同" word or an arrow
     * with magnitude and unit.
     */
    fun describeWeightChange(item: SignCardItem): String {
        val unit = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
        val builder = StringBuilder()
        val delta = item.getDayWeightChange()
        // this value marks an item without a weight change to compare
        if (delta == Int.MIN_VALUE.toFloat()) {
            // The empty result is what the weight detail rows use to hide their change view.
            return builder.toString()
        }
        if (delta == 0f) {
            builder.append("与")
        } else {
            builder.append("比")
        }

        val timeIds = item.dayWeightChangeDate
        // The date part appears only when dayWeightChangeDate is set, and is formatted together
        // with the entry's dateTime as an Int.
        if (timeIds != null) {
            builder.append(DateUtils.formatDecimal(timeIds, item.dateTime.toInt()))
        }

        val timePeriod = item.compareWeightChart
        // The tag is appended only when hasSamTag is set and compareWeightChart has a non-empty
        // tagName.
        if (item.hasSamTag) {
            if (timePeriod != null && StringUtils.isNotNullOrEmpty(timePeriod.tagName)) {
                builder.append(timePeriod.tagName)
            }
        }

        if (delta == 0f) {
            builder.append("相同")
        } else if (delta > 0) {
            builder.append(" ↑" + DensityUtil.formatWeightForDisplay(delta) + unit)
        } else {
            // The down arrow carries the direction, so any "-" from the formatter is removed from
            // the magnitude.
            var reduce = DensityUtil.formatWeightForDisplay(delta)
            if(reduce.contains("-")){
                reduce = reduce.replace("-","")
            }
            builder.append(" ↓" + reduce + unit)
        }

        return builder.toString()
    }

    /**
     * Detail rows for the weight entries, bound from the list already sorted in convert.
     */
    private fun getWeightDetailAdapter(list: ArrayList<SignCardItem>): BaseQuickAdapter<SignCardItem, BaseViewHolder> {
        return object : BaseQuickAdapter<SignCardItem, BaseViewHolder>(R.layout.item_sign_share_weight, list) {

            override fun convert(helper: BaseViewHolder, item: SignCardItem) {
                var weight = item.weightChart
                // A tagged entry shows its tag as type, with the update time or "补记" when it was
                // updated on a different day. An untagged same-day entry shows the time as type
                // and an empty time. An untagged later update shows "补记" as type with the time.
                var time = DateUtils.formatUpdateTime(weight.updateTime)
                var type = time
                if (StringUtils.isNotNullOrEmpty(weight.tagName)) {
                    type = weight.tagName
                    if (!DateUtils.isSameDay(weight.time, weight.updateTime)) {
                        time = "补记"
                    }
                } else {
                    if (DateUtils.isSameDay(weight.time, weight.updateTime)) {
                        time = ""
                    } else {
                        type = "补记"
                    }
                }
                helper.setText(R.id.tv_weight_type, type)
                helper.setText(R.id.tv_weight_time, time)
                val unit = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
                helper.setText(R.id.tv_weight_total, DensityUtil.formatWeightForDisplay(weight.weight) + unit)
                // The apply block runs before setText, passing true to setGone only for non-empty
                // text, so an entry with the sentinel change gets its change view toggled off.
                helper.setText(R.id.tv_weight_change, describeWeightChange(item).apply { helper.setGone(R.id.tv_weight_change, (this != "" && this.isNotEmpty())) })
            }
        }
    }

    /**
     * Shared by food and exercise rows; isFood decides whether the card's foods or exercises JSON
     * is parsed and which child adapter is built.
     */
    private fun getFoodAndExerciseDetailAdapter(list: ArrayList<SignCard>,isFood : Boolean): BaseQuickAdapter<SignCard, BaseViewHolder> {
        return object : BaseQuickAdapter<SignCard, BaseViewHolder>(R.layout.item_sign_share_food_detail_data, list) {
            override fun convert(helper: BaseViewHolder, item: SignCard) {
                helper.setText(R.id.tv_food_type, CardTypeUtils.getTypeName(item.cardType))
                val afterthought = item.afterthought
                // Cards with afterthought equal to 1 show "补记"; others show createTime, which is
                // in seconds and is scaled by 1000 for Date.
                if (afterthought != null && afterthought == 1) {
                    helper.setText(R.id.tv_food_time, "补记")
                } else {
                    helper.setText(R.id.tv_food_time, DateUtils.formatUpdateTime(Date(item.createTime * 1000L)))
                }
                // Calories are summed here per card, separately from the row total computed in
                // convert.
                var heat = 0f
                val adapter = if(isFood){
                    val list = JSON.parseArray(item.foods, SignCard.UserSignCardFood::class.java)
                    list?.forEach {
                        heat += (it.calory ?: 0).toFloat()
                    }
                    getFoodContentDetailAdapter(list)
                }else{
                    val list = JSON.parseArray(item.exercises, SignCard.UserSignCardExercise::class.java)
                    list?.forEach {
                        heat += (it.calory ?: 0).toFloat()
                    }
                    getExerciseContentDetailAdapter(list)
                }
                helper.setText(R.id.tv_food_total, NumberFormatter.format(heat.toString()) + "千卡")

                var detailView = helper.getView<RecyclerView>(R.id.rv_detail)
                detailView.layoutManager = LinearLayoutManager(helper.itemView.context)
                // Bound rows are recycled, so the spacing decoration is added only when none
                // exists; adding it on every bind would stack spacing.
                if (detailView.itemDecorationCount == 0) {
                    detailView.addItemDecoration(VItemDecoration(DensityUtil.dpToPx(5.5f)))
                }

                detailView.adapter = adapter
            }
        }
    }

    /**
     * Exercise and food children share one layout, reusing the tv_food_type and tv_weight_total
     * ids for the name and for the count plus unit.
     */
    private fun getExerciseContentDetailAdapter(list: List<SignCard.UserSignCardExercise>?): BaseQuickAdapter<SignCard.UserSignCardExercise, BaseViewHolder> {
        return object : BaseQuickAdapter<SignCard.UserSignCardExercise, BaseViewHolder>(R.layout.item_sign_share_food_detail_child_data, list) {
            override fun convert(helper: BaseViewHolder, item: SignCard.UserSignCardExercise) {
                helper.setText(R.id.tv_food_type, item.exerciseName)
                helper.setText(R.id.tv_weight_total, NumberFormatter.format(item.count.toString()) + item.unit)
            }
        }
    }

    /**
     * Binds food children the same way as exercise children, showing foodName.
     */
    private fun getFoodContentDetailAdapter(list: List<SignCard.UserSignCardFood>?): BaseQuickAdapter<SignCard.UserSignCardFood, BaseViewHolder> {
        return object : BaseQuickAdapter<SignCard.UserSignCardFood, BaseViewHolder>(R.layout.item_sign_share_food_detail_child_data, list) {
            override fun convert(helper: BaseViewHolder, item: SignCard.UserSignCardFood) {
                helper.setText(R.id.tv_food_type, item.foodName)
                helper.setText(R.id.tv_weight_total, NumberFormatter.format(item.count.toString()) + item.unit)
            }
        }
    }

    companion object {
        @JvmStatic
        val TYPE_WEIGHT = 1

        @JvmStatic
        val TYPE_FOOD = 2

        @JvmStatic
        val TYPE_EXERCISE = 3
    }
}
