/*
 * Renders groups of sign-card records as share cards. Groups of type 1 become a weight card, which
 * shows the change from the first target plan's start weight and lists one inflated row per weight
 * record. Other groups become a single exercise or food card, which shows summed calories and,
 * optionally, post text and images. The showPic and showText flags gate that post content and are
 * read only while a row binds. buildWeightTitle and buildWeightChangeText produce the two lines of
 * each weight row. buildShareText joins the same lines for a whole list into one string. The
 * weight unit is looked up from AppPreferences on every call.
 */
package com.calmedor.weightrecord.ui.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.SignCardGroup
import com.calmedor.weightrecord.ui.sign.SignCardItem
import com.calmedor.weightrecord.ui.view.SingleImageLayout
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.StringUtils

class SignCardShareAdapter(list: List<SignCardGroup>) : BaseMultiItemQuickAdapter<SignCardGroup, BaseViewHolder>(list) {

    /**
     * When true, and the post has at least one image, the image layout is shown. It is read only
     * in convert, so rows that are already bound keep their old state until they are bound again.
     */
    var showPic: Boolean = false
    var showText: Boolean = false

    init {
        // Type 1 is the weight layout. convert treats every type other than 1 as a sign card, not
        // only type 2.
        addItemType(1, R.layout.item_weight_share_simple)
        addItemType(2, R.layout.item_sign_share_simple)
    }

    override fun convert(helper: BaseViewHolder, item: SignCardGroup?) {

        // The item is force-unwrapped, so a null item throws here.
        if (item!!.type == 1) {
            // 处理体重卡片
            val weightCardList = item.subItems
            helper.setText(R.id.tv_sign_type,"体重")
            // reversed()[0] is the last record in subItems, and an empty list throws. Only this
            // last record is compared with the target start weight.
            val lastItem = weightCardList!!.reversed()[0]
            var changeWeight = 0f
            // The target list is parsed from the account settings on every bind, and only its
            // first plan's startWeight is used. A null or empty list leaves tv_action_change
            // untouched.
            val beanList =
                JSON.parseArray(
                    UserAccountManager.getInstance().settings.userTargetList,
                    UserTargetPlanBean::class.java
                )
            if (!beanList.isNullOrEmpty()) {
                beanList[0]?.startWeight?.let {
                    val unit = EnumWeightUnit.get(AppPreferences.getTargetType()).getName()
                    // The difference is always written as a positive amount, with the direction
                    // carried by the prefix. For example, start 60 and last 58.5 gives
                    // changeWeight 1.5 with the 已减重 prefix.
                    if (lastItem.weightChart.weight > it) {
                        changeWeight =  lastItem.weightChart.weight - it
                        helper.setText(R.id.tv_action_change,"已增重${ViewUtil.formatWeightForDisplay(changeWeight)}$unit")
                    } else if (lastItem.weightChart.weight < it) {
                        changeWeight =   it - lastItem.weightChart.weight
                        helper.setText(R.id.tv_action_change,"已减重${ViewUtil.formatWeightForDisplay(changeWeight)}$unit")
                    } else {
                        // Equal weights set no text.
                    }
                }
            }

            // The row list is passed on unchanged, in subItems order.
            val llContainer = helper.getView<LinearLayout>(R.id.ll_weight_container)
            addWeightCards(
                llContainer,
                weightCardList
            )
        } else {

            // These are only starting states. Both branches of the postBase check below set both
            // views again.
            helper.setGone(R.id.tv_post_txt,showText)
            helper.setGone(R.id.ll_img,showPic)
            val singleImageLayout = helper.getView<SingleImageLayout>(R.id.ll_img)

            // This shadows the group parameter with its signCard, which is force-unwrapped.
            val item = item.signCard!!
            val recordType = item.cardType
            var desc = ""
            var calorie = 0f
            helper.setText(R.id.tv_sign_type,SignCardFormatter.instance.getRecordTypeName(recordType))
            when(recordType) {
                // Card types 2001 to 2005 are read from the exercises JSON. Any other type is read
                // from the foods JSON.
                2001, 2002, 2003, 2004, 2005 -> {
                    val exerciseList = JSON.parseArray(item.exercises, SignCard.UserSignCardExercise::class.java)
                    exerciseList?.let {
                        val descBuilder = StringBuilder()
                        for (it1 in exerciseList) {
                            // A null calory counts as 0, so calories of 120 and null sum to 120.
                            calorie += (it1.calory ?: 0).toFloat()
                            descBuilder.append(it1.exerciseName + " " + StringUtils.trimZeroDecimal(it1.count.toString()) + it1.unit + "、")
                        }

                        // Each entry ends with 、, and the substring cuts at the last one. For
                        // example, "A 1x、B 2y、" becomes "A 1x、B 2y". An empty list leaves the
                        // builder empty, so desc becomes "".
                        desc = if (descBuilder.isNotEmpty() && descBuilder.lastIndexOf("、") > 0) {
                            descBuilder.substring(0, descBuilder.lastIndexOf("、"))
                        } else {
                            null
                        }.orEmpty()

                        // When the JSON parses to null, neither tv_des nor the calorie text is
                        // set.
                        helper.setText(R.id.tv_des, desc).setText(
                            R.id.tv_action_calorie,
                            "已消耗" + StringUtils.trimZeroDecimal(calorie.toString()) + "千卡"
                        )
                    }
                }
                else -> {
                    val foodList = JSON.parseArray(item.foods, SignCard.UserSignCardFood::class.java)
                    foodList?.let {
                        // These locals shadow the outer desc and calorie, so in the food branch
                        // the outer ones stay at their initial values.
                        var desc = ""
                        var calorie = 0f
                        val descBuilder = StringBuilder()
                        for (it1 in foodList) {
                            calorie += (it1.calory ?: 0).toFloat()
                            descBuilder.append(it1.foodName + " " + StringUtils.trimZeroDecimal(it1.count.toString()) + it1.unit + "、")
                        }

                        desc = if (descBuilder.isNotEmpty() && descBuilder.lastIndexOf("、") > 0) {
                            descBuilder.substring(0, descBuilder.lastIndexOf("、"))
                        } else {
                            null
                        }.orEmpty()

                        helper.setText(R.id.tv_des, desc).setText(
                            R.id.tv_action_calorie,
                            "已摄入" + StringUtils.trimZeroDecimal(calorie.toString()) + "千卡"
                        )
                    }
                }
            }



            var postBase = item.postBase
            // When postBase is empty, both the post text and the images are hidden, whatever the
            // flags say.
            if (!StringUtils.isEmptyJsonObject(postBase)) {

                var post = JSON.parseObject(postBase, BBsPost::class.java)
                // The text is set even when it is later hidden by the showText check.
                helper.setText(R.id.tv_post_txt,post.text)


                // Images need both a non-empty list and showPic. Text below needs both non-empty
                // text and showText.
                if (!post.images.isNullOrEmpty() && showPic) {
                    helper.setGone(R.id.ll_img,true)
                    singleImageLayout.setImageInfoList(post.images)
                } else {
                    helper.setGone(R.id.ll_img,false)
                }

                if (!post.text.isNullOrEmpty() && showText) {
                    helper.setGone(R.id.tv_post_txt, true)
                } else {
                    helper.setGone(R.id.tv_post_txt, false)
                }

            } else {
                helper.setGone(R.id.ll_img,false)
                helper.setGone(R.id.tv_post_txt, false)
            }

        }

    }

    fun buildShareText(signCardItemList: ArrayList<SignCardItem>): String {
        val shareBuilder = StringBuilder()
        // An empty list returns "" without reading the unit.
        if (signCardItemList.isEmpty()) return ""
        for (signCardItem in signCardItemList) {

            // Records without a weightChart are skipped entirely and add no separator.
            val weightChart = signCardItem.weightChart ?: continue
            val unit = EnumWeightUnit.get(AppPreferences.getTargetType()).getName()

            val tempBuilder = StringBuilder()

            // The blank-line separator is added only once something has already been written, so
            // the result never starts with newlines.
            if (shareBuilder.isNotEmpty()) {
                tempBuilder.append("\n")
                tempBuilder.append("\n")
            }

            if (StringUtils.isNotNullOrEmpty(weightChart.tagName)) {
                tempBuilder.append(weightChart.tagName)
            } else {
                // The time is shown only when the record's time and updateTime fall on the same
                // day; otherwise it shows 补记. updateTime is in milliseconds and is divided by 1000
                // to give seconds as an Int.
                if (DateUtil.isSameDay(weightChart.time, weightChart.updateTime)) {
                    tempBuilder.append("${DateUtil.formatHourMinuteWithContext(MainApplication.mContext, (weightChart.updateTime.time / 1000).toInt())}称重")
                }else {
                    tempBuilder.append("补记")
                }
            }

            tempBuilder.append(" ")
            tempBuilder.append(ViewUtil.formatWeightForDisplay(weightChart.weight))
            tempBuilder.append(unit)
            val spannableString =  SpannableString(tempBuilder)
            spannableString.setSpan(ForegroundColorSpan(mContext.getColor(R.color.black)),0,tempBuilder.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(
                AbsoluteSizeSpan(ViewUtil.spToPx(12f)),
                0,
                tempBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            shareBuilder.append(spannableString)

            // Int.MIN_VALUE 表示没有可对比的体重变化
            if (signCardItem.dayWeightChange != Int.MIN_VALUE.toFloat()){
                val comparisonBuilder = StringBuilder()
                comparisonBuilder.append("\n")


                // Zero uses the 与…相同 wording. A non-zero change uses 比 followed by a signed
                // amount.
                if (signCardItem.dayWeightChange == 0f) {
                    comparisonBuilder.append("与")
                } else {
                    comparisonBuilder.append("比")
                }

                signCardItem.dayWeightChangeDate?.let {
                    comparisonBuilder.append(DateUtil.formatRelativeDaysAgo(it, signCardItem.dateTime.toInt()))
                }
                val compareChart = signCardItem.compareWeightChart
                // The compared record's tag name is added only when hasSamTag is set and that
                // record has a non-empty tag.
                if(signCardItem.hasSamTag && compareChart != null && StringUtils.isNotNullOrEmpty(compareChart.tagName)) {
                    comparisonBuilder.append(compareChart.tagName)
                }

                if (signCardItem.dayWeightChange == 0f) {
                    comparisonBuilder.append("相同")
                } else if (signCardItem.dayWeightChange > 0) {
                    comparisonBuilder.append(" +" + ViewUtil.formatWeightForDisplay(signCardItem.dayWeightChange) + unit)
                } else {
                    // The formatted negative value has its minus sign stripped, and an explicit "
                    // -" is written in its place. This matches the " +" form used for gains.
                    comparisonBuilder.append(" -" + ViewUtil.formatWeightForDisplay(signCardItem.dayWeightChange).replace("-","") + unit)
                }

                val comparisonSpan =  SpannableString(comparisonBuilder)
                comparisonSpan.setSpan(
                    AbsoluteSizeSpan(ViewUtil.spToPx(12f)),
                    0,
                    comparisonBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                comparisonSpan.setSpan(ForegroundColorSpan(mContext.getColor(R.color.color_333333)),0,comparisonBuilder.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                shareBuilder.append(comparisonSpan)
            }



        }
        return shareBuilder.toString()
    }

    /**
     * Builds the same title as buildShareText: the tag name, or the update time with 称重, or 补记,
     * followed by the weight and unit. weightChart is used here without a null check.
     */
    fun buildWeightTitle(signCardItem: SignCardItem): String {
        val weightChart = signCardItem.weightChart
        val tempBuilder = StringBuilder()


        if (StringUtils.isNotNullOrEmpty(weightChart.tagName)) {
            tempBuilder.append(weightChart.tagName)
        } else {
            if (DateUtil.isSameDay(weightChart.time, weightChart.updateTime)) {
                tempBuilder.append("${DateUtil.formatHourMinuteWithContext(MainApplication.mContext, (weightChart.updateTime.time / 1000).toInt())}称重")
            }else {
                tempBuilder.append("补记")
            }
        }

        tempBuilder.append(" ")
        tempBuilder.append(ViewUtil.formatWeightForDisplay(weightChart.weight))
        tempBuilder.append(EnumWeightUnit.get(AppPreferences.getTargetType()).getName())

        return tempBuilder.toString()
    }

    /**
     * Returns "" when dayWeightChange equals the sentinel. Unlike buildShareText, there is no
     * leading newline.
     */
    fun buildWeightChangeText(signCardItem: SignCardItem): String {

        val unit = EnumWeightUnit.get(AppPreferences.getTargetType()).getName()

        val comparisonBuilder = StringBuilder()

        // Int.MIN_VALUE 表示没有可对比的体重变化
        if (signCardItem.dayWeightChange != Int.MIN_VALUE.toFloat()){
            if (signCardItem.dayWeightChange == 0f) {
                comparisonBuilder.append("与")
            } else {
                comparisonBuilder.append("比")
            }

            signCardItem.dayWeightChangeDate?.let {
                comparisonBuilder.append(DateUtil.formatRelativeDaysAgo(it, signCardItem.dateTime.toInt()))
            }
            val compareChart = signCardItem.compareWeightChart
            if(signCardItem.hasSamTag && compareChart != null && StringUtils.isNotNullOrEmpty(compareChart.tagName)) {
                comparisonBuilder.append(compareChart.tagName)
            }

            if (signCardItem.dayWeightChange == 0f) {
                comparisonBuilder.append("相同")
            } else if (signCardItem.dayWeightChange > 0) {
                comparisonBuilder.append(" +" + ViewUtil.formatWeightForDisplay(signCardItem.dayWeightChange) + unit)
            } else {
                comparisonBuilder.append(" -" + ViewUtil.formatWeightForDisplay(signCardItem.dayWeightChange).replace("-","") + unit)
            }

        }

        return comparisonBuilder.toString()
    }

    private fun addWeightCards(llContainer: LinearLayout,signCardItemList: ArrayList<SignCardItem>) {
        // Rows from an earlier bind are removed first, so a recycled holder does not pile up
        // duplicate rows.
        llContainer.removeAllViews()

        val inflater = LayoutInflater.from(mContext)

        // size is the last index. For an empty list it is -1, so the loop never runs and the
        // container stays empty.
        val size = signCardItemList.size - 1
        var now = 0
        while (now <= size) {
            val weightItem = signCardItemList[now]
            // The row is inflated without a parent, so the root layout's XML layout params are
            // dropped. The LayoutParams built below supply full width and wrap height instead.
            val weightCard = inflater.inflate(R.layout.item_weight_share, null) as LinearLayout

            weightCard.findViewById<TextView>(R.id.tv_weight_des).text = buildWeightTitle(weightItem)
            weightCard.findViewById<TextView>(R.id.tv_weight_change).apply {
                text = buildWeightChangeText(weightItem)
            }




            val isLast = (now == signCardItemList.size - 1)
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Every row except the last gets a 16dp gap below it. With 3 records, rows 0 and 1 get
            // the margin and row 2 does not.
            if(!isLast) lp.bottomMargin = ViewUtil.dpToPx(16f)

            llContainer.addView(weightCard, lp)

            now++

        }
    }

    /**
     * Only stores the flags. Rows that are already bound change only after the caller triggers a
     * rebind.
     */
    fun setShowPicAndText(showPic: Boolean, showText: Boolean) {
        this.showPic = showPic
        this.showText = showText
    }
}
