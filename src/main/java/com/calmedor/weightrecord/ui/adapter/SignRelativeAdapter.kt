/*
 * Renders each RelativeSign as one row, choosing between a record card row and a weight row. A
 * card row shows the record type name and one line of exercises or foods parsed from the card's
 * JSON. A weight row shows the weight, the change from the start and, when there are several
 * weights, a "+N" badge and a clickable row. Both kinds end with a themed checkbox.
 * convertPayloads handles partial refreshes and touches only that checkbox, so changing the check
 * state does not rebuild the text.
 */
package com.calmedor.weightrecord.ui.adapter

import android.view.View
import android.widget.CheckBox
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.RelativeSign
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.StringUtils
import kotlin.math.abs

class SignRelativeAdapter(list: List<RelativeSign>) : BaseQuickAdapter<RelativeSign, BaseViewHolder>(R.layout.item_sign_card_relative, list) {

    override fun convert(helper: BaseViewHolder, item: RelativeSign?) {
        // The item is force-unwrapped, so a null entry in the list throws here. Whether signCard
        // is present picks between the card layout and the weight layout.
        if (item!!.signCard != null) {
            val card = item.signCard!!
            val cardType = card.cardType
            val formatter = SignCardFormatter
            helper.setText(R.id.tv_sign_name, formatter.getRecordTypeName(cardType))
            // The content is cleared first because view holders are recycled. An unparsable or
            // empty list then leaves a blank line instead of text from an earlier row.
            helper.setText(R.id.tv_sign_content, "")

            if (formatter.isExerciseType(cardType)) {
                var exercises = JSON.parseArray(card.getExercises(), SignCard.UserSignCardExercise::class.java)
                // The check covers both a null result from parsing and an empty list.
                if (!exercises.isNullOrEmpty()){
                    var sb = StringBuilder()
                    for (i in exercises!!.indices) {
                        val name = exercises[i].getExerciseName()

                        // The amount is appended only when count is non-zero and unit is
                        // non-empty. It has no space and a whole count drops its ".0", e.g.
                        // count 2f and unit "km" append "2km".
                        if (0f == exercises[i].count || !StringUtils.isNotNullOrEmpty(exercises[i].unit)) {
                            sb.append(name)
                        } else {
                            sb.append(name)
                            sb.append(StringUtils.trimZeroDecimal(exercises[i].count.toString()) + exercises[i].unit)
                        }
                        // The separator is added after every entry except the last, e.g.
                        // "Run2km、Swim".
                        if (i != exercises.size - 1) {
                            sb.append("、")
                        }
                    }
                    helper.setText(R.id.tv_sign_content, sb)
                }
            } else {
                var foods = JSON.parseArray(card.getFoods(), SignCard.UserSignCardFood::class.java)
                if (!foods.isNullOrEmpty()){
                    val decimal = StringBuilder()
                    for (i in foods!!.indices) {
                        val foodName: String = foods[i].foodName

                        if (0f == foods[i].count || !StringUtils.isNotNullOrEmpty(foods[i].unit)) {
                            decimal.append(foodName)
                        } else {
                            // Unlike exercises, foods put a space between the name and the amount.
                            decimal.append("$foodName ")
                            decimal.append(StringUtils.trimZeroDecimal(foods[i].count.toString()) + foods[i].unit)
                        }
                        if (i != foods.size - 1) {
                            decimal.append("、")
                        }
                    }

                    helper.setText(R.id.tv_sign_content,decimal)

                }
            }
            // Card rows are never clickable as a whole. This removes any row listener left on a
            // recycled holder that last showed a multi-weight row.
            helper.getView<View>(R.id.rl_content).setOnClickListener(null);
            helper.setGone(R.id.tv_weight_count, false);
            helper.setGone(R.id.iv_select, false);
            helper.setVisible(R.id.tv_sign_content, true);

        } else {
            val weights = item.weights
            val lightWeight = item.lightWeight!!
            // setGone(…, true) shows the view and false removes it from layout. The badge and
            // select icon appear only with two or more weights, e.g. three weights give "+3".
            helper.setVisible(R.id.tv_sign_content, lightWeight.getWeight() != 0f)
                    .setGone(R.id.iv_select, weights!=null && weights.size > 1)
                    .setGone(R.id.tv_weight_count, weights!=null && weights.size > 1)
                    .setText(R.id.tv_weight_count, "+" + if(weights==null) 0 else weights.size)
                    .setText(R.id.tv_sign_name, "体重")
            // This stays empty when weightChange is exactly 0, so only the weight and its unit are
            // shown.
            var cahge = ""
            if (item.weightChange > 0) {
                cahge = "已增重 " + ViewUtil.formatWeightForDisplay(item.weightChange) + ViewUtil.getWeightUnitName(mContext)
            } else if (item.weightChange < 0) {
                cahge = "已减重 " + ViewUtil.formatWeightForDisplay(abs(item.weightChange)) + ViewUtil.getWeightUnitName(mContext)
            }
            // The change text is appended with no separator, e.g. the weight, its unit, then "已减重
            // " and the absolute change with its unit.
            helper.setText(R.id.tv_sign_content, ViewUtil.formatWeightForDisplay(item.lightWeight!!.getWeight()) + ViewUtil.getWeightUnitName(mContext) + cahge)
            // The condition amounts to fewer than two weights. Only then is the row click removed;
            // otherwise the row click is delivered through the adapter's child-click listener.
            if (weights == null || weights.isEmpty() || weights.size < 2) {
                helper.getView<View>(R.id.rl_content).setOnClickListener(null);
            }else{
                helper.addOnClickListener(R.id.rl_content);
            }
        }

        // The checkbox drawable is fetched from the skin theme on every bind, so a theme change
        // takes effect on the next bind.
        helper.getView<CheckBox>(R.id.cb).setButtonDrawable(SkinThemeManager.getLazyInstance().getDrawable("SignCardRelativeActivity_checkRes"))
        helper.setChecked(R.id.cb, item.checked)
        helper.addOnClickListener(R.id.cb);
    }

    /**
     * A payload bind ignores the payload's contents and only restyles and re-checks the checkbox.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: RelativeSign?, payloads: MutableList<Any>) {
        helper.getView<CheckBox>(R.id.cb).setButtonDrawable(SkinThemeManager.getLazyInstance().getDrawable("SignCardRelativeActivity_checkRes"))
        helper.setChecked(R.id.cb, item!!.checked)
    }

}
