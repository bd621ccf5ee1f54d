package com.calmedor.weightrecord.ui.persional

import android.view.View
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.WeightNoteResponse
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.dialog.SharePostDataDialog
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.view.CommonDialogs
import kotlin.jvm.internal.Ref

private class WeightNoteActionListener(activity: PostDataDetailActivity, response: WeightNoteResponse) : (View) -> Unit {

    private val activity: PostDataDetailActivity
    private val response: WeightNoteResponse

    init {
        this.activity = activity
        this.response = response
    }

    override fun invoke(view: View) {
            when(view.id) {
                R.id.rl_edit_content -> {
                    // Picks the cached weight chart whose updateTime, in whole seconds, equals
                    // createTime. For example, 1 700 000 000 999 ms matches 1 700 000 000. With no
                    // cache or no match, the dialog opens with null.
                    var chart: WeightChart? = null
                    val charts = SignCardManager.getInstance().weightCharts
                    if (charts != null) {
                        for (item in charts) {
                            val timestamp = (item.updateTime.time / 1000).toInt()
                            if (response?.createTime != null && timestamp == response!!.createTime) {
                                chart = item
                                break
                            }
                        }
                    }
                    activity.showInputDialog(chart = chart)
                }
                // This does not open the editor itself. It binds both edit views so that later
                // taps open it with record type 1000, keyed by createTime.
                R.id.rl_edit_pic -> {
                    val data = Ref.ObjectRef<RelationRecordData>()
                    data.element = RelationRecordData()
                    data.element!!.recordType = 1000
                    data.element!!.recordUniqueId = response.createTime
                    val tv = activity.findViewById<TextView>(R.id.tv_edit_post)
                    tv.setOnClickListener { v: View? ->
                        Tracker.onClick(v)
                        activity.openPostContent(data.element!!)
                    }
                    val tvEditSignFooter = activity.tvEditSignFooter
                    tvEditSignFooter.setOnClickListener { v: View? ->
                        Tracker.onClick(v)
                        activity.openPostContent(data.element!!)
                    }
                }
                R.id.ll_del -> {
                    CommonDialogs.showSecondContentSureDialog(activity.supportFragmentManager, "温馨提示", "确认要将这条打卡内容全部删除吗？", sureListener = DeleteWeightNoteConfirm(activity = activity, response = response))
                }
                R.id.ll_share -> {
                    val dialog = SharePostDataDialog(activity)
                    // Shares activity.post, which must be loaded even for a weight note.
                    dialog.showBbsPost(activity.post!!)
                    dialog.show()
                }
                R.id.ll_report -> {
                    // Reports the note owner's id with no post id.
                    ReportDanmuActivity.startWithIds(activity = activity, response.userId!!, null, null)
                }
            }
    }

}
