/*
 * Binds each ExerciseUnit to a row that offers an exercise amount with its duration, usage count
 * and first author's avatar. It registers rl_select so that taps on it reach the adapter's child
 * click listener.
 */
package com.calmedor.weightrecord.ui.adapter

import com.calmedor.weightrecord.util.NumberFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.ExerciseUnit
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.util.StringUtils

/**
 * 选择运动单位量适配器
 */
class CustomExerciseUnitAdapter :
    BaseQuickAdapter<ExerciseUnit, BaseViewHolder>(R.layout.item_custom_choose_unit) {

    protected override fun convert(helper: BaseViewHolder, item: ExerciseUnit?) {
        helper.addOnClickListener(R.id.rl_select)
        // Only the first author is shown. Null or empty authors leave the name blank and show the
        // default avatar.
        val atUser = item!!.authors?.run { if (isNotEmpty()) get(0) else null }
        // Count is scaled only when multiple exceeds 1, so count 2 with multiple 3 shows 6, while
        // multiple 1, 0 or null shows 2; a null count counts as 0, and the result is truncated to
        // an int.
        val multiple = item.multiple?.run {
            if (this > 1) {
                (item.count ?: 0f) * this
            } else {
                (item.count ?: 0f)
            }
        } ?: (item.count ?: 0f)
        val exerciseTime = item.minute

        helper.setText(R.id.tv_unit_des, "${multiple.toInt()}${item.unitText}耗时${NumberFormatter.format(exerciseTime?.toString())}分钟")
            .setText(R.id.tv_user_name, atUser?.nickName ?: "")
            .setText(R.id.tv_use_num, "${item.useUser ?: 0}人选用")

        // A missing author or avatar falls back to loading the default avatar resource.
        atUser?.avatar?.apply {
            ImageLoader.loadImage(
                helper.getView(R.id.iv_other_avatar),
                this,
                R.drawable.ic_user_def_avatar,
                R.drawable.ic_user_def_avatar
            )

        } ?: ImageLoader.loadResource(helper.getView(R.id.iv_other_avatar), R.drawable.ic_user_def_avatar)

    }
}
