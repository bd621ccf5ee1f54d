/*
 * Fills the AI center with example prompts taken from a string array resource and shows each
 * title, with a marker image on the leading entries. The list stays empty until loadExampleTips is
 * called. That method reads the weight unit setting and the latest weight, then inserts the
 * formatted weight into the first prompt.
 */
package com.calmedor.weightrecord.ui.ai.adapter

import com.calmedor.weightrecord.db.WeightDb
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AIAppFuncData
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.util.NumberFormatter

class AIExampleContentAdapter : BaseQuickAdapter<AIAppFuncData, BaseViewHolder>(R.layout.item_ai_center_example, mutableListOf()) {
    override fun convert(holder: BaseViewHolder, item: AIAppFuncData) {
        holder.setText(R.id.tv_ai_example, item.title)
                .setGone(R.id.iv_ai_example, item.showStart)
    }

    fun loadExampleTips() {
        val weightUnitName: String = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
        val weightChart = WeightDb.getInstance(MainApplication.mContext).latestChart
        // Prefers the latest weight chart entry from WeightDb and falls back to the account's
        // latest weight when there is no chart.
        val weight = (if (weightChart != null) weightChart.weight else UserAccountManager.getInstance().latestWeight)
        // The weight goes through showWeightByUnitFloat before the unit name is appended.
        val weightStr: String = NumberFormatter.format(ViewUtil.showWeightByUnitFloat(weight!!).toString()) + weightUnitName
        val arrayTips = MainApplication.mContext.resources.getStringArray(R.array.ai_app_text_example_tips)

        val list = mutableListOf<AIAppFuncData>()
        // Only the first string is used as a format pattern for the weight; later entries are
        // shown as written. Indexes 0 and 1 get showStart true, so with four tips only the first
        // two show the marker image.
        arrayTips.forEachIndexed { index, title ->
            val data = AIAppFuncData()
            data.title = if (index == 0) String.format(title, weightStr) else title
            data.showStart = index < 2
            list.add(data)
        }
        setNewData(list)
    }
}
