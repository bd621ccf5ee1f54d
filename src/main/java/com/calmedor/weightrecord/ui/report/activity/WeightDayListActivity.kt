/*
 * Shows one day's weight records, passed in the launching Intent as a serialized list, optionally
 * narrowed to one tag and sorted by recording time. Tapping a row turns its WeightChart into a
 * WeightNoteResponse and opens MultiPostDataActivity with it. While the screen lives it is
 * registered on EventBus. Each RefreshEvent rereads the same day from SignCardManager's cache,
 * using the day number taken at creation and the same tag filter and order.
 */
package com.calmedor.weightrecord.ui.report.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.databinding.ActivityDayWeightListBinding
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity
import com.calmedor.weightrecord.ui.report.adapter.WeightDayListAdapter
import com.calmedor.weightrecord.ui.sign.SignCardManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 某一天的全部体重记录（可按标签筛出的），点开一条看它的详情（备注、照片、标签）
 */
class WeightDayListActivity : YmBasicActivity() {
    /**
     * Created in onCreate before the EventBus registration, so onRefreshEvent can always reach it.
     */
    private lateinit var adapter: WeightDayListAdapter
    /**
     * The day key into weightChartsByDate; stays 0 when no records were passed.
     */
    private var dateNum = 0
    private var tagName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDayWeightListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this).statusBarDarkFont(true).init()

        // A missing or non-list extra yields an empty list, so the screen opens with no rows and
        // an empty title.
        @Suppress("UNCHECKED_CAST")
        val charts = (intent.getSerializableExtra(KEY_CHARTS) as? ArrayList<WeightChart>) ?: arrayListOf()
        tagName = intent.getStringExtra(KEY_TAG_NAME)
        // Taken from the unfiltered list, so the day is known even when the tag filter leaves
        // nothing.
        dateNum = charts.firstOrNull()?.dateNum ?: 0
        val shown = if (tagName.isNullOrEmpty()) charts else charts.filter { it.tagName == tagName }
        binding.titleTv.text = shown.firstOrNull()?.time?.let { SimpleDateFormat("yyyy年M月d日", Locale.getDefault()).format(it) } ?: ""
        binding.tvEditMode.visibility = View.GONE
        binding.idLeftLayout.setOnClickListener { finish() }

        // Sorted by updateTime, or by time when that is null, the same key onRefreshEvent uses, so
        // rows keep their order after a refresh.
        adapter = WeightDayListAdapter(shown.sortedBy { it.updateTime ?: it.time })
        adapter.setOnItemClickListener { _, _, position ->
            WeightDayListAdapter.createWeightNoteResponse(adapter.data[position])?.let {
                MultiPostDataActivity.launchWithWeightNote(this, it)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        EventBus.getDefault().register(this)
    }

    /** The records were loaded again (one edited or deleted): the day's rows are read anew. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: AppEvents.RefreshEvent) {
        // A missing cache or day gives an empty list, which clears the rows.
        val charts = SignCardManager.getInstance(this).weightChartsByDate?.get(dateNum) ?: emptyList()
        adapter.setNewData(charts.filter { tagName.isNullOrEmpty() || it.tagName == tagName }.sortedBy { it.updateTime ?: it.time }) // time holds the day
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private const val KEY_CHARTS = "charts"
        private const val KEY_TAG_NAME = "tagName"

        /** @param tagName 只看这个标签的记录；null 看全部 */
        @JvmStatic
        @JvmOverloads
        fun to(context: Context, charts: List<WeightChart>?, tagName: String? = null) {
            // The list is copied into an ArrayList so it can travel as a Serializable extra; null
            // becomes an empty list.
            context.startActivity(Intent(context, WeightDayListActivity::class.java)
                .putExtra(KEY_CHARTS, ArrayList(charts ?: emptyList()))
                .putExtra(KEY_TAG_NAME, tagName))
        }
    }
}
