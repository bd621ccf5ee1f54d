/*
 * Binds each ExerciseDetail to a row of the exercise picker list: name, calories per 60 minutes,
 * unit, calculation mode and author credit, and then loads the first exercise image. Calories come
 * from the stored calory value, or from met and the adapter's weight through calcCalorie when
 * unitType is 2, so weight should be set before rows are bound.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.oss.OssManager as ImageUrlProvider
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.helper.ImageLoader
import kotlin.math.roundToInt

/**
 * 选择运动适配器
 */
class CustomExerciseAdapter :
    BaseQuickAdapter<ExerciseDetail, BaseViewHolder>(R.layout.item_custom_choose_exercise) {

    /**
     * Weight factor for estimated calories; at its default of 0, every unitType 2 row shows 0.
     */
    var weight = 0f

    protected override fun convert(helper: BaseViewHolder, item: ExerciseDetail?) {
        val showSource = item!!.sourceImage != null
        val images = item.exerciseImages
        val showImage = !images.isNullOrEmpty()
        // For unitType 2 the calorie text is estimated, so met 8 with weight 60 gives 8*60*60/60 =
        // 480; any other or null unitType rounds calory instead.
        helper.setGone(R.id.tv_source, showSource)
            .setGone(R.id.iv_no_image, !showImage)
            .setGone(R.id.iv_exercise_image, showImage)
            .setText(R.id.tv_exercise_name, item.name)
            .setText(R.id.tv_per_calorie, "${item.unitType?.run {
                if (this == 2) {
                    calcCalorie(item.met, 60)
                }else {
                    item.calory?.roundToInt() ?: 0f
                }
            } ?: (item.calory?.roundToInt() ?: 0f)}千卡/60分钟")


            .setText(R.id.tv_add_value, item.unit?:"")
            .setGone(R.id.tv_exercise_model, item.unitType == 2)
            .setGone(R.id.tv_exercise_model_value, item.unitType == 2)
            .setText(R.id.tv_exercise_model_value, "${item.met?.toInt()?.toString() ?: "--"}级")
            .setText(R.id.tv_cal_type_value,if ( item.unitType == 2) "估算" else "精算")



        val authors = item.authors
        if (!authors.isNullOrEmpty()) {
            // With three authors the credit reads "@first 等3人"; with a single author it reads only
            // "@first".
            val authorDes =
                if (authors.size > 1) "@${authors[0].nickName} 等${authors.size}人" else "@${authors[0].nickName}"
            helper.setText(R.id.tv_from_des, "*数据来自 $authorDes，被使用${item.useUser ?: 0}次")
        } else {
            helper.setText(R.id.tv_from_des, "")
        }

        item.exerciseImages?.apply {
            if (size > 0) {
                // Only the first image is used, and its URL is resolved through a callback before
                // the image is drawn.
                ImageUrlProvider.getInstance().resolveResizedUrl(get(0) as String) {
                    loadImage(helper, it.toString())
                }
            }
        }
    }

    private fun loadImage(helper: BaseViewHolder, it: String) {
        ImageLoader.loadRoundedImage(
            helper.getView(R.id.iv_exercise_image),
            it,
            DensityUtil.dpToPx(5f),
            R.drawable.ic_default_empty_food
        )
    }

    private fun calcCalorie(met: Float?, i: Int): Int{
        if (met == null) {
            return 0
        }
       // Scales met by weight and by i minutes over an hour; a null met gives 0.
       return (met * weight * i / 60).roundToInt()
    }
}
