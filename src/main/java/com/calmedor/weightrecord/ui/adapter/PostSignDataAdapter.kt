/*
 * Binds a multi-type list of check-in data for a post: a weight summary, meal nutrition totals,
 * food or exercise cards, combined food details, and the post text with its comment preview.
 * convert picks a branch by itemType and inflates child rows into LinearLayout containers through
 * fillFoodCards and fillExerciseCards. Macro percentages come from macroPercentText and
 * fatPercentText. Comments under a post live in a nested BBsCommentAdapter that convert creates
 * and convertPayloads later updates in place for an added, paged-in or deleted comment. Comment
 * taps and confirmed deletions leave the adapter only through commentClickListener and
 * deleteCommentListener, which the owner sets.
 */
package com.calmedor.weightrecord.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.YesNoDialog
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.drawable.loadAvatar
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.ui.danmu.DanmuEditMorePop
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.GapDividerDecoration
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.ToastUtil
import kotlin.math.roundToInt

/**
 * 功能模块：打卡信息 adapter
 */
class PostSignDataAdapter(data: MutableList<PostRelativeDataItem>) : BaseMultiItemQuickAdapter<PostRelativeDataItem, BaseViewHolder>(data) {
    /**
     * Receives the tapped comment from the nested comment list, but only after TouchTriggerGuard
     * allows the tap.
     */
    var commentClickListener: ((BBsComment) -> Unit)? = null
    /**
     * Receives the id of a comment once the user confirms deletion in showDeleteCommentDialog; the
     * adapter removes nothing itself at that point.
     */
    var deleteCommentListener: ((Int) -> Unit)? = null

    /**
     * itemType values of PostRelativeDataItem; init maps each one to its layout.
     */
    companion object {
        //饮食标题
        const val TYPE_FOOD_TITLE = 1000

        //体重
        const val TYPE_WEIGHT = 1001

        //饮食或运动
        const val TYPE_SIGN_CARD = 1002

        //饮食
        const val TYPE_FOOD_CARD = 1006

        //饮食
        const val TYPE_FOOD_DETAIL = 1003

        // 动态内容
        const val TYPE_POST_TEXT = 1004

        /**
         * Share variant of the post text; convert binds only its text.
         */
        const val TYPE_SHARE_POST_TEXT = 1005

    }

    /**
     * Registers one layout per item type; convert must handle the same set of types to fill them.
     */
    init {
        addItemType(TYPE_FOOD_TITLE, R.layout.item_food_title_data)
        addItemType(TYPE_WEIGHT, R.layout.item_weight_data)
        addItemType(TYPE_SIGN_CARD, R.layout.item_sign_data_card)
        addItemType(TYPE_FOOD_CARD, R.layout.item_food_data_card)
        addItemType(TYPE_FOOD_DETAIL, R.layout.item_food_detail_card)
        addItemType(TYPE_POST_TEXT, R.layout.item_post_text_card)
        addItemType(TYPE_SHARE_POST_TEXT, R.layout.item_share_post_text_card)
    }

    /**
     * item must be non-null because of the !!; each branch writes only its own layout's views.
     */
    override fun convert(helper: BaseViewHolder, item: PostRelativeDataItem?) {
        when (item!!.itemType) {
            TYPE_WEIGHT -> {
                //体重
                helper.run {
                    // Only the first record is read, so recordDatas must be non-null and non-empty
                    // or this throws.
                    val dataSummary = item.recordDatas!![0]
                    //体重
                    dataSummary.weight?.let {
                        setText(R.id.tv_weight, ViewUtil.formatWeightForDisplay(it.toFloat()) + ViewUtil.getWeightUnitName(mContext))
                    }
                    //和上次相比
                    dataSummary.prevWeightChange?.let {
                        // Zero shows "--". Otherwise a sign prefix is added to the absolute value,
                        // so -0.5 shows "-" followed by formatWeightForDisplay(0.5) and the unit.
                        var lastChange = it.toFloat()
                        setText(R.id.tv_last_change, if (lastChange == 0.0f) "--" else (if (lastChange < 0.0f) "-" else "+") + ViewUtil.formatWeightForDisplay(Math.abs(lastChange)) + ViewUtil.getWeightUnitName(mContext))
                    }
                    //与总变化比
                    dataSummary.weightChange?.let {
                        // The total is shown unsigned and the label carries the direction: 0 or
                        // less gives "已减重", so a zero total reads "--" with "已减重"; above 0 gives
                        // "已增重".
                        var totalChange = it.toFloat()
                        setText(R.id.tv_total_change, if (totalChange == 0f) "--" else ViewUtil.formatWeightForDisplay(Math.abs(totalChange)) + ViewUtil.getWeightUnitName(mContext))
                            .setText(R.id.tv_weight_type, if (totalChange <= 0f) "已减重" else "已增重")
                    }
                    //元气天数
                    dataSummary.totalDay?.let {
                        setText(R.id.tv_total_day, "${it.toInt()}天")
                    }

                    // The label row shows only when labels exist and punchType is neither 1 nor 2;
                    // a null punchType counts as neither.
                    var shouldShowTag = false

                    if (dataSummary.weightLabels != null && dataSummary.weightLabels!!.isNotEmpty()
                        && item.punchType != 2
                        && item.punchType != 1) {
                        shouldShowTag = true
                    }

                    setGone(R.id.ll_label, shouldShowTag)

                    // Label names are joined with "/", so A, B, C becomes "A/B/C"; the text is set
                    // even when the row is hidden.
                    dataSummary.weightLabels?.run {
                        var text = StringBuilder()
                        for (i in this.indices) {
                            text.append(this[i].name)
                            if (i != this.size - 1) {
                                text.append("/")
                            }
                        }
                        setText(R.id.tv_label, text)
                    }
                }
            }

            TYPE_FOOD_TITLE -> {
                helper.run {
                    val dataSummary = item.recordDatas!![0]
                    //饮食
                    setText(R.id.tv_type_name, getRecordTypeName(dataSummary.recordType!!))
                    //饮食营养汇总
                    dataSummary.foods?.run {
                        // Nutrients that are null count as 0. Calories sum as Int, and grams are
                        // rounded with roundToInt only for display, so the percentages use the
                        // unrounded totals.
                        var totalCal = 0
                        var totalCarbohydrate = 0f
                        var totalProtein = 0f
                        var totalFat = 0f
                        forEach {
                            totalCal += (it.calory ?: 0)
                            totalProtein += (it.protein ?: 0f)
                            totalFat += (it.fat ?: 0f)
                            totalCarbohydrate += (it.carbohydrate ?: 0f)
                        }
                        setText(R.id.tv_food_calories, "${totalCal}千卡")
                            .setText(R.id.tv_carbohydrate_percent, "碳水${macroPercentText(totalFat, totalProtein, totalCarbohydrate, totalCarbohydrate * 4.0)}")
                            .setText(R.id.tv_protein_percent, "蛋白质${macroPercentText(totalFat, totalProtein, totalCarbohydrate, totalProtein * 4.0)}")
                            .setText(R.id.tv_fat_percent, "脂肪${fatPercentText(totalFat, totalProtein, totalCarbohydrate)}")
                            .setText(R.id.tv_food_carbo_data, "${totalCarbohydrate.roundToInt()}克")
                            .setText(R.id.tv_food_protein_data, "${totalProtein.roundToInt()}克")
                            .setText(R.id.tv_food_fat_data, "${totalFat.roundToInt()}克")
                    }
                }
            }

            // Foods take priority over exercises; a record with both shows only its foods.
            TYPE_SIGN_CARD -> {
                helper.run {
                    val dataSummary = item.recordDatas!![0]
                    val container = getView(R.id.ll_sign_container) as LinearLayout
                    setText(R.id.tv_type_name, getRecordTypeName(dataSummary.recordType!!))
                    //运动类型标题
                    setGone(R.id.title_ll, true)
                    // The title row is shown first and then hidden when foods exist, and the
                    // calorie line stays hidden for foods.
                    if (dataSummary.foods?.isNotEmpty() == true) {
                        setGone(R.id.tv_type_calories, false)
                        setGone(R.id.title_ll, false)
                        dataSummary.foods?.run {
                            fillFoodCards(container, this)
                        }
                        // return@run leaves the helper.run lambda, so the exercise block below is
                        // skipped.
                        return@run
                    }
                    if (dataSummary.exercises?.isNotEmpty() == true) {
                        dataSummary.exercises?.run {
                            fillExerciseCards(container, this)
                        }
                        // The calorie line shows only if at least one exercise has a calory;
                        // exercises without one add nothing to the sum.
                        var isHasCal = false
                        var allCal = 0
                        dataSummary.exercises?.run {
                            this.forEach {
                                it.calory?.let { cal ->
                                    allCal += cal
                                    isHasCal = true
                                }
                            }
                        }
                        setGone(R.id.tv_type_calories, isHasCal)
                            .setText(R.id.tv_type_calories, "消耗${allCal}千卡")
                    }
                }
            }

            // Builds one sub-card per record while summing nutrients across all records for the
            // header totals.
            TYPE_FOOD_DETAIL -> {
                helper.run {
                    val container = getView(R.id.ll_food_sign_content) as LinearLayout
                    // The holder is recycled and sub-cards are appended, so old children must be
                    // cleared first or they would pile up.
                    container.removeAllViews()
                    item.recordDatas?.run {
                        var totalCarbohydrate = 0f
                        var totalProtein = 0f
                        var totalFat = 0f
                        var totalCalory = 0
                        this.forEach {
                            // Inflated with no parent; the layout params are supplied at addView
                            // below.
                            val data = LayoutInflater.from(mContext).inflate(R.layout.item_sign_food_data_card, null) as LinearLayout
                            data.findViewById<TextView>(R.id.tv_type_name).text = getRecordTypeName(it.recordType!!)
                            val content = data.findViewById<View>(R.id.ll_sign_container) as LinearLayout
                            it.foods?.apply {
                                fillFoodCards(content, this)
                                // curCal is this record's own intake for its "摄入" line, while the
                                // outer totals keep growing across records.
                                var curCal = 0
                                this.forEach {
                                    totalCarbohydrate += (it.carbohydrate ?: 0f)
                                    totalProtein += (it.protein ?: 0f)
                                    totalFat += (it.fat ?: 0f)
                                    totalCalory += (it.calory ?: 0)
                                    curCal += (it.calory ?: 0)
                                }
                                data.findViewById<TextView>(R.id.tv_type_calories).text = "摄入${curCal}千卡"
                            }
                            // Each sub-card gets 16dp above and 8dp below.
                            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT)
                            params.topMargin = ViewUtil.dpToPx(16f)
                            params.bottomMargin = ViewUtil.dpToPx(8f)
                            container.addView(data, params)
                        }
                        setText(R.id.tv_food_calories, "${totalCalory}千卡")
                            .setText(R.id.tv_carbohydrate_percent, "碳水${macroPercentText(totalFat, totalProtein, totalCarbohydrate, totalCarbohydrate * 4.0)}")
                            .setText(R.id.tv_protein_percent, "蛋白质${macroPercentText(totalFat, totalProtein, totalCarbohydrate, totalProtein * 4.0)}")
                            .setText(R.id.tv_fat_percent, "脂肪${fatPercentText(totalFat, totalProtein, totalCarbohydrate)}")
                            .setText(R.id.tv_food_carbo_data, "${totalCarbohydrate.roundToInt()}克")
                            .setText(R.id.tv_food_protein_data, "${totalProtein.roundToInt()}克")
                            .setText(R.id.tv_food_fat_data, "${totalFat.roundToInt()}克")
                    }
                }
            }

            // The comment area (the list, the entry row and the "view all" row) is visible only
            // when syncBBS and commentVisible both equal 1. Any other value, including null, hides
            // all three.
            TYPE_POST_TEXT -> {
                helper.run {
                    //点击事件
                    addOnClickListener(R.id.rl_test, R.id.tv_send_comment, R.id.iv_head)

                    //主题色
                    setTextColor(R.id.tv_send_comment, SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR"))

                    //是否显示评论区
                    if ((item.syncBBS != 1) || (item.commentVisible != 1)) {
                        this.setGone(R.id.rv_comment, false)
                            .setGone(R.id.ll_comment, false)
                            .setGone(R.id.rl_test, false)
                    } else {
                        this.setGone(R.id.rv_comment, true)
                            .setGone(R.id.ll_comment, true)
                            .setGone(R.id.rl_test, true)
                    }

                    //填充内容
                    this.setGone(R.id.tv_text, !TextUtils.isEmpty(item.text))
                    this.setText(R.id.tv_text, item.text ?: "")

                    //填充可见状态
                    val imageRes = when (SignCardFormatter.instance.resolveVisible(item.visible, item.dateNum)) {
                        // Codes 1 to 4 from resolveVisible pick distinct privacy icons; any other
                        // result falls back to the public icon.
                        1 -> R.drawable.ic_multi_privacy_public
                        2 -> R.drawable.ic_multi_privacy_safe
                        3 -> R.drawable.ic_multi_privacy_fans
                        4 -> R.drawable.ic_multi_privacy_circle
                        else -> R.drawable.ic_multi_privacy_public
                    }

                    getView<ImageView>(R.id.iv_comment_visible).setImageResource(imageRes)

                    //头像
                    item.userAvatar?.apply {
                        getView<ImageView>(R.id.iv_head).loadAvatar(this)
                    }
                    //日期
                    item.dateNum?.apply {
                        setText(R.id.tv_date, DateUtil.formatDateYmdNum(this))
                    }
                    //昵称
                    item.userName?.apply {
                        setText(R.id.tv_name, this)
                    }

                    // "评论(n)" shows only for a non-null, non-zero count; otherwise the label is
                    // blanked so a recycled view shows no old number.
                    if (item.commentCount != null && item.commentCount != 0) {
                        setText(R.id.tv_comment_num, "评论(${item.commentCount})")
                    } else {
                        setText(R.id.tv_comment_num, "")
                    }

                    //动态评论列表
                    val commentList = (item.comments?.toMutableList())

                    val rvComment: RecyclerView = getView(R.id.rv_comment)
                    val commentsAdapter: BBsCommentAdapter

                    // A fresh BBsCommentAdapter is created on every full bind and bound to the
                    // reused RecyclerView, replacing the adapter a previous item left there.
                    // convertPayloads later reads it back from rvComment.adapter.
                    commentsAdapter = BBsCommentAdapter()
                    //添加分割线
                    if (rvComment.itemDecorationCount == 0) {
                        // The RecyclerView is reused across binds, so without the count check
                        // every bind would stack another divider.
                        rvComment.addItemDecoration(GapDividerDecoration(mContext))
                    }
                    commentsAdapter.bindToRecyclerView(rvComment)

                    // The comment is read from the nested adapter's data at the tapped index.
                    commentsAdapter.setOnItemClickListener { _, view, i ->
                        if (TouchTriggerGuard.allowTrigger(view.id)) {
                            commentClickListener?.invoke(commentsAdapter.data[i])
                        }

                    }
                    // Both the more button and clickView open the action menu. item.userId, the
                    // post owner, must be non-null or the !! throws.
                    commentsAdapter.setOnItemChildClickListener { _, view, position ->
                        val danmuItem = commentsAdapter.data[position]
                        when (view.id) {
                            R.id.tv_comment_more, R.id.clickView -> {
                                showCommentMenu(danmuItem, view, item.userId!!)
                            }
                        }
                    }

                    // This runs after the visibility block above and overrides rl_test. The "view
                    // all" row shows only when comments are loaded and commentCount exceeds 20.
                    // With no comments, setNewData is skipped and the new adapter stays empty.
                    if (commentList.isNullOrEmpty()) {
                        setGone(R.id.rl_test, false)
                    } else {
                        //评论超过20条可显示 全部评论
                        setGone(R.id.rl_test, item.commentCount != null && item.commentCount!! > 20)
                        commentsAdapter.setNewData(commentList)
                    }

                    // Remaining is commentCount minus loaded comments, so 25 total with 5 loaded
                    // gives "查看剩余20条评论". A null count leaves 0.
                    var remainingCount = 0
                    if (item.commentCount != null) {
                        remainingCount =
                            item.commentCount!!.minus(commentList?.size ?: 0)
                    }
                    this.setText(R.id.tv_left_comment_num, "查看剩余${remainingCount}条评论")
                }
            }

            TYPE_SHARE_POST_TEXT -> {
                // A null text is shown as empty.
                helper.setText(R.id.tv_text, item.text ?: "")
            }

            TYPE_FOOD_CARD -> {
                helper.run {
                    val dataSummary = item.recordDatas!![0]
                    // 饮食title
                    this.setText(R.id.tv_type_name, getRecordTypeName(dataSummary.recordType!!))
                    // Same food handling as TYPE_SIGN_CARD: the title row is shown by default and
                    // hidden once foods exist, and there is no calorie line.
                    setGone(R.id.title_ll, true)
                    val container = getView(R.id.ll_sign_container) as LinearLayout

                    if (dataSummary.foods?.isNotEmpty() == true) {
                        setGone(R.id.title_ll, false)
                        dataSummary.foods?.run {
                            fillFoodCards(container, this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Partial rebind used only for TYPE_POST_TEXT rows. Only payloads[0] is read, and an empty
     * list or another item type changes nothing. A payload of -1 inserts the newest comment, 0
     * appends more loaded comments, and any other value is taken as the Int id of a comment to
     * delete.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: PostRelativeDataItem?, payloads: MutableList<Any>) {
        helper.run {
            if (payloads.size > 0) {
                val position = payloads[0]
                if (item!!.itemType == TYPE_POST_TEXT) {
                    val rvComment: RecyclerView = getView(R.id.rv_comment)
                    // If the RecyclerView holds no BBsCommentAdapter yet, one is created and bound
                    // here so the update still has a target.
                    var commentsAdapter = rvComment.adapter as? BBsCommentAdapter
                    if (commentsAdapter == null) {
                        commentsAdapter = BBsCommentAdapter()
                        //添加分割线
                        rvComment.addItemDecoration(GapDividerDecoration(mContext))
                        commentsAdapter.bindToRecyclerView(rvComment)
                    }
                    val newComments = (item.comments?.toMutableList())
                    //添加评论
                    if (position == -1) {
                        if (newComments != null && newComments.isNotEmpty()) {
                            // Only item.comments[0] is inserted, at the top, so this expects
                            // item.comments to already hold the new comment first.
                            commentsAdapter.addData(0, newComments[0])
                        }
                        // Shows item.commentCount as it stands; this method never changes the
                        // count.
                        if (item.commentCount != null && item.commentCount != 0) {
                            setText(R.id.tv_comment_num, "评论(${item.commentCount})")
                        } else {
                            setText(R.id.tv_comment_num, "")
                        }

                    } else if (position == 0) {
                        if (newComments != null && newComments.isNotEmpty()) {
                            // The "view all" row stays while the total exceeds the loaded list, so
                            // 30 against 20 keeps it and 20 against 20 hides it.
                            setGone(R.id.rl_test, item.commentCount != null && item.commentCount!! > newComments.size)
                            val size = commentsAdapter.data.size
                            // drop skips the `size` entries already shown, so only the newer
                            // entries are appended. For example, 10 comments with 4 shown
                            // appends the last 6.
                            commentsAdapter.addData(newComments.drop(size))
                        }
                        // Same remaining-count rule as convert, using the full item.comments
                        // length.
                        var remainingCount = 0
                        if (item.commentCount != null) {
                            remainingCount =
                                item.commentCount!!.minus(newComments?.size ?: 0)
                        }
                        this.setText(R.id.tv_left_comment_num, "查看剩余${remainingCount}条评论")
                    } else {
                        //删除评论
                        val commentId = position as Int
                        // The index is found in a copy of item.comments, then the same index is
                        // removed from item.comments and from the nested adapter. Both lists must
                        // stay in the same order. An unknown id or null comments changes nothing.
                        val index = newComments?.indexOfFirst {
                            it.id == commentId
                        }
                        if (index != null && index != -1) {
                            item.comments?.removeAt(index)
                            commentsAdapter.remove(index)
                            // Shows item.commentCount as it stands; this branch never changes the
                            // count.
                            if (item.commentCount != null && item.commentCount != 0) {
                                setText(R.id.tv_comment_num, "评论(${item.commentCount})")
                            } else {
                                setText(R.id.tv_comment_num, "")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取记录类型名称
     *
     * @param type 记录类型
     * @return
     */
    private fun getRecordTypeName(type: Int): String {
        // Meal codes 1001 to 1003 and 1005 to 1007 and exercise codes 2002 to 2005 have names; any
        // other code yields "体重".
        var result = ""
        result = when (type) {
            1001 ->
                "早餐"

            1002 ->
                "午餐"

            1003 ->
                "晚餐"

            1005 ->
                "上午加餐"

            1006 ->
                "下午加餐"
            1007 ->
                "晚上加餐"

            2002 ->
                "早晨运动"

            2003 ->
                "上午运动"

            2004 ->
                "下午运动"

            2005 ->
                "晚上运动"

            else -> "体重"
        }
        return result
    }

    //脂肪比例
    private fun fatPercentText(fat: Float, protein: Float, carbohydrate: Float): String {
        // Energy uses 9 kcal per gram of fat and 4 kcal per gram of protein or carbohydrate.
        val fatKcal = fat * 9.0
        val proteinKcal = protein * 4.0
        val caboKcal = carbohydrate * 4.0

        val total = fatKcal + proteinKcal + caboKcal
        // Fat is taken as the remainder so the three labels add up to 100. For 10g fat, 20g
        // protein and 50g carbohydrate, the total is 90+80+200=370, protein rounds to 22,
        // carbohydrate to 54, and fat becomes 100-22-54=24.
        val percent = Math.rint(proteinKcal / total * 100).toInt()

        val fatPercent = 100 - percent - Math.rint(caboKcal / total * 100).toInt()
        return fatPercent.toString() + "%"
    }

    //碳水、蛋白质比例
    private fun macroPercentText(fat: Float, protein: Float, carbohydrate: Float, kcal: Double?): String {
        // kcal is the energy of one macro passed by the caller (carbohydrate×4 or protein×4),
        // divided by the same total as fatPercentText.
        val fatKcal = fat * 9.0
        val proteinKcal = protein * 4.0
        val caboKcal = carbohydrate * 4.0

        val total = fatKcal + proteinKcal + caboKcal

        // Both callers in convert pass a computed value, so "--%" is reached only by a null
        // argument.
        if (kcal == null) return "--%"

        // Math.rint rounds halves to the even integer, so 22.5 gives 22 and 23.5 gives 24.
        return (kcal / total * 100)
            .let(Math::rint).let {
                it.toInt().toString() + "%"
            }
    }

    private fun fillFoodCards(llContainer: LinearLayout, foods: List<SignCard.UserSignCardFood>) {
        // Clearing first keeps a recycled holder from showing the previous item's rows.
        llContainer.removeAllViews()
        val foodsCount = foods.size
        foods.forEachIndexed { index, food ->
            val data = LayoutInflater.from(mContext).inflate(R.layout.item_sign_content_data, null) as ConstraintLayout
            val tvName = data.findViewById<TextView>(R.id.tv_name)
            tvName.text = food.foodName
            val tvCalory = data.findViewById<TextView>(R.id.tv_item_calorie)
            // The text is set to 0 even when the view is then hidden for a null calory.
            tvCalory.text = "${food.calory ?: 0}千卡"
            if (food.calory == null) {
                tvCalory.visibility = View.GONE
            } else {
                tvCalory.visibility = View.VISIBLE
            }

            val tvQuantity = data.findViewById<TextView>(R.id.tv_quantity)


            //无份小数位0的去掉
            tvQuantity.text = com.calmedor.weightrecord.util.StringUtils.trimZeroDecimal(food.count.toString()) + food.unit
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)

            // Every row except the last gets a 16dp bottom gap, so the list ends flush with its
            // container.
            if (index != foodsCount - 1) {
                params.bottomMargin = ViewUtil.dpToPx(16f)
            }
            llContainer.addView(data, params)
        }
    }

    /**
     * Same as fillFoodCards except the calorie view is never hidden, so a null calory shows "0千卡".
     */
    private fun fillExerciseCards(llContainer: LinearLayout, exercises: List<SignCard.UserSignCardExercise>) {
        llContainer.removeAllViews()
        val count = exercises.size
        exercises.forEachIndexed { index, exercise ->
            val data = LayoutInflater.from(mContext).inflate(R.layout.item_sign_content_data, null) as ConstraintLayout
            val tvName = data.findViewById<TextView>(R.id.tv_name)
            tvName.text = exercise.exerciseName
            val tvCalory = data.findViewById<TextView>(R.id.tv_item_calorie)
            tvCalory.text = "${exercise.calory ?: 0}千卡"
            val tvQuantity = data.findViewById<TextView>(R.id.tv_quantity)
            //无份小数位0的去掉
            tvQuantity.text = StringUtils.trimZeroDecimal(exercise.count.toString()) + exercise.unit
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            if (index != count - 1) {
                params.bottomMargin = ViewUtil.dpToPx(16f)
            }
            llContainer.addView(data, params)
        }
    }

    /**
     * Chooses the menu labels and actions from who owns the post and who wrote the comment. The
     * choice is passed to DanmuEditMorePop, and the chosen action is handled in the listener
     * below.
     */
    private fun showCommentMenu(comment: BBsComment, itemEditIv: View, targetUserId: Int) {
        val userId = UserAccountManager.getInstance().userId
        //后台弹窗类型
        val isCurrentUserComment = userId == targetUserId
        // 1 when the current user wrote the comment, otherwise 2; a null author counts as 2.
        val moreActionType = if (comment.userId != null && comment.userId == userId) {
            1
        } else {
            2
        }

        //前端展示的类型
        val editMorePopShowType = if (isCurrentUserComment || moreActionType == 1) {
            //自己删除
            1
        } else {
            //投诉
            2
        }

        // Viewing your own comment: item 0 copies and item 1 deletes. A post owner viewing someone
        // else's comment: item 0 reports and item 1 deletes. Anyone else: item 0 copies and item 1
        // reports.
        val moreAction = object : DanmuEditMorePop.OnMoreActionListener {
            override fun onItemAction(view: View, position: Int) {
                when (position) {
                    0 -> {
                        if (isCurrentUserComment && moreActionType == 2) {
                            ReportDanmuActivity.startWithIds(mContext, comment.userId!!, comment.id, comment.danmuId)
                        } else {
                            // 复制文本
                            FileUtils.copyTextToClipboard(mContext, comment.text)
                            ToastUtil.showToast("已复制到剪切板", MainApplication.mContext)
                        }
                    }
                    1 -> {
                        if (editMorePopShowType == 1) {
                            showDeleteCommentDialog(comment.id!!)
                        } else {
                            ReportDanmuActivity.startWithIds(mContext, comment.userId!!, comment.id, comment.danmuId)
                        }
                    }
                }
            }
        }
        val popup = DanmuEditMorePop(
            mContext,
            moreAction
        )
        // The second argument is true only when the post owner views another user's comment, the
        // same case that turns item 0 into report.
        popup.setLabels(editMorePopShowType, isCurrentUserComment && moreActionType == 2)
            .showPopupWindow(itemEditIv)
    }

    /**
     * setCancelable(false) means only the two buttons close the dialog, and both report the click
     * to Tracker before acting. The confirm button only hands the id to deleteCommentListener; the
     * list changes only if that listener's owner updates it, for example through a delete payload
     * to convertPayloads.
     */
    private fun showDeleteCommentDialog(commentId: Int) {
        YesNoDialog.Builder(mContext, "是否删除此条评论")
            .setNegativeButtonText(ResourceUtil.getString(R.string.cancel)) { dialog, which ->
                Tracker.onClick(dialog, which)
                dialog.dismiss()
            }
            .setPositiveButtonText(ResourceUtil.getString(R.string.sure)) { dialog, which ->
                Tracker.onClick(dialog, which)
                deleteCommentListener?.invoke(commentId)
                dialog.dismiss()
            }
            .setCancelable(false)
            .create().show()
    }
}
