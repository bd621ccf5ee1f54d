/*
 * Click handler for the action views of a weight-note item, driven by the WeightNoteResponse it
 * was built with. Editing content looks up the matching weight chart, and editing the picture
 * wires tvEditPost to open linked content with record type 1000. Share uses the holder's post,
 * delete confirms through DeleteWeightNoteConfirm, and report targets the note's user.
 */
package com.calmedor.weightrecord.ui.persional.viewholder

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.WeightNoteResponse
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.dialog.SharePostDataDialog
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.view.CommonDialogs

class WeightNoteActionClick(
    private val holder: PostSignHolder,
    private val response: WeightNoteResponse) : (View) -> Unit{

    override fun invoke(it: View) {
        when (it.id) {
            R.id.rl_edit_content -> {
                // Inside this lambda, it is a weight chart, not the tapped view. The first chart
                // whose updateTime in seconds equals createTime wins, so 90,500 ms matches a
                // createTime of 90.
                val chart = SignCardManager.getInstance().weightCharts?.firstOrNull {
                    val date = (it.updateTime.time / 1000).toInt()
                    date == response.createTime
                }
                // chart is null when weightCharts is null or no chart matches.
                holder.setChart(chart)
            }
            R.id.rl_edit_pic -> {
                val recordData = RelationRecordData()
                recordData.recordType = 1000
                recordData.recordUniqueId = response.createTime
                // 点击编辑按钮时再打开关联内容
                holder.tvEditPost.setOnClickListener(View.OnClickListener {
                    holder.openPostContent(recordData)
                })
            }
            R.id.ll_share -> {
                val dialog = SharePostDataDialog(holder.context)
                dialog.showBbsPost(holder.bbsDetail!!)
                dialog.show()
            }
            R.id.ll_del -> {
                CommonDialogs.showSecondContentSureDialog((holder.context as AppCompatActivity).supportFragmentManager,
                    "温馨提示", "确认要将这条打卡内容全部删除吗？",
                    sureListener = DeleteWeightNoteConfirm(holder, response))
            }
            R.id.ll_report -> {
                ReportDanmuActivity.Companion.startWithIds(holder.context,
                    response.userId!!, null, null)
            }
        }
    }

}
