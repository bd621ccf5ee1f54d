/*
 * Lists an exercise's units from ExerciseUnitTypeListViewModel, marking recently used and
 * customised ones, and opens AddCustomExerciseUnitActivity for a tapped unit. The exercise id,
 * type, detail and name come from the launching intent and are passed on unchanged. unitData
 * drives the list. The fetch runs in onResume, so it happens on first show and again after
 * returning from the next page.
 */
package com.calmedor.weightrecord.ui.exercise

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.ExerciseUnit

/**
 * 运动的全部单位：标出最近使用和已自定义的，点击一个单位去为它设置自定义的数量和时长
 */
class ExerciseUnitTypeListActivity : YmBasicActivity() {

    private val viewModel: ExerciseUnitTypeListViewModel by viewModels()

    /**
     * -1 and 1 are the fallbacks when the intent lacks these extras.
     */
    private var exerciseId = -1
    private var exerciseType = 1
    private var exerciseDetail: ExerciseDetail? = null
    private var exerciseName = ""

    private val adapter = object : BaseQuickAdapter<ExerciseUnit, BaseViewHolder>(R.layout.item_exercise_unit_type) {
        override fun convert(helper: BaseViewHolder, item: ExerciseUnit) {
            val multiple = item.multiple
            // A unit with multiple 2 reads e.g. "碗x2"; a null or 1 multiple shows the bare unit.
            helper.setText(R.id.tv_unit_name, if (multiple == null || multiple == 1) item.unit else "${item.unit}x$multiple")
                .setText(R.id.tv_unit_state, when (item.state) {
                    1 -> "最近使用"
                    2 -> "自定义"
                    else -> ""
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercise_unit_type_list)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        exerciseId = intent.getIntExtra("exercise_id", -1)
        exerciseType = intent.getIntExtra("exercise_type", 1)
        exerciseDetail = intent.getSerializableExtra("exercise_detail") as? ExerciseDetail
        exerciseName = intent.getStringExtra("exercise_name") ?: ""

        findViewById<TextView>(R.id.tv_title).text = exerciseName
        findViewById<RelativeLayout>(R.id.left).setOnClickListener { finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.rv_exercise_unit_type)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val unit = adapter.data[position]
            // The tapped unit's name and multiple go to the custom page together with this page's
            // exercise extras.
            AddCustomExerciseUnitActivity.toActivity(this, exerciseId, exerciseType, null, exerciseDetail,
                exerciseName, unit.unit, unit.multiple)
        }
        // Each emission replaces the whole list.
        viewModel.unitData.observe(this) { adapter.setNewData(it.exerciseUnitList) }
    }

    override fun onResume() {
        super.onResume()
        // A unit customised on the next page shows its new state on return.
        viewModel.getExerciseUnitList(exerciseId, exerciseType)
    }
}
