package com.calmedor.weightrecord.ui.report.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.databinding.ActivityDayWeightListBinding
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity
import com.calmedor.weightrecord.ui.report.adapter.WeightDayListAdapter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 某一天的全部体重记录（可按标签筛出的），点开一条看它的详情（备注、照片、标签）
 */
class WeightDayListActivity : YmBasicActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDayWeightListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this).statusBarDarkFont(true).init()

        @Suppress("UNCHECKED_CAST")
        val charts = (intent.getSerializableExtra(KEY_CHARTS) as? ArrayList<WeightChart>) ?: arrayListOf()
        val tagName = intent.getStringExtra(KEY_TAG_NAME)
        val shown = if (tagName.isNullOrEmpty()) charts else charts.filter { it.tagName == tagName }
        binding.titleTv.text = shown.firstOrNull()?.time?.let { SimpleDateFormat("yyyy年M月d日", Locale.getDefault()).format(it) } ?: ""
        binding.tvEditMode.visibility = View.GONE
        binding.idLeftLayout.setOnClickListener { finish() }

        val adapter = WeightDayListAdapter(shown.sortedBy { it.time })
        adapter.setOnItemClickListener { _, _, position ->
            WeightDayListAdapter.createWeightNoteResponse(adapter.data[position])?.let {
                MultiPostDataActivity.launchWithWeightNote(this, it)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    companion object {
        private const val KEY_CHARTS = "charts"
        private const val KEY_TAG_NAME = "tagName"

        /** @param tagName 只看这个标签的记录；null 看全部 */
        @JvmStatic
        @JvmOverloads
        fun to(context: Context, charts: List<WeightChart>?, tagName: String? = null) {
            context.startActivity(Intent(context, WeightDayListActivity::class.java)
                .putExtra(KEY_CHARTS, ArrayList(charts ?: emptyList()))
                .putExtra(KEY_TAG_NAME, tagName))
        }
    }
}
