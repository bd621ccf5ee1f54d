/*
 * Shows each chosen exercise with its name, an amount with unit when a unit exists, and its
 * calories or a no-calorie text. It also registers clicks on the delete icon.
 */
package com.calmedor.weightrecord.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.SignCard

class SelectedExerciseAdapter(list:List<SignCard.UserSignCardExercise>) : BaseQuickAdapter<SignCard.UserSignCardExercise, BaseViewHolder>(R.layout.item_selected_exercise_list,list) {
    override fun convert(helper: BaseViewHolder, item: SignCard.UserSignCardExercise?) {
        // The amount view is visible only when a unit exists, matching the text that is set just
        // below.
        helper.setGone(R.id.tv_exercise_num,item!!.unit!=null)
        helper.setText(R.id.tv_name, item.exerciseName)
        helper.addOnClickListener(R.id.iv_del)
        if (item.unit!=null)
        {
            helper.setText(R.id.tv_exercise_num,"${removeZeroDecimal(item.count.toString())}${item.unit}")
        }

        if (item.calory!=null)
        {
            helper.setText(R.id.tv_calorie,"${item.calory}千卡")
        }
        else
        {
            helper.setText(R.id.tv_calorie,"暂无热量信息")
        }



    }

    /**
     * Drops a fraction that is exactly "0": "2.0" becomes "2", while "2.5" and "2.05" are returned
     * unchanged.
     */
    private fun removeZeroDecimal(floatStr:String):String{
        if (floatStr.contains("."))
        {
            //floatStr.indexOf(".") 找到.所在的位置，+1就是后一个字符的位置,substring就是截取后一个字符开始到结束的字符串。
            val decimals = floatStr.substring(floatStr.indexOf(".")+1)
           if (decimals=="0")
               return floatStr.substring(0,floatStr.indexOf("."))
        }

        return floatStr

    }
}
