/*
 * Lets the user pick one exercise intensity level from a sectioned list built from the metBeans in
 * the online config. Each group becomes a header row followed by its mets. Any met whose metId
 * matches the "exercise_metid" extra starts out selected. Tapping a row that is not a header and
 * has state 0 moves the single selection. On back, the selected bean is returned under
 * "exercise_level" with RESULT_OK. onCreate reads the extra before loadExerciseData runs, so the
 * preselection can match.
 */
package com.calmedor.weightrecord.ui.exercise

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.bean.ExerciseSectionBean
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.ui.skin.SkinThemeManager

class ExerciseListActivity : YmBasicActivity() {

    private val sectionBeans = mutableListOf<ExerciseSectionBean>()
    private var exerciseAdapter: ExerciseSectionAdapter? = null
    /**
     * A position in sectionBeans, header rows included; -1 means nothing is selected.
     */
    private var selectedIndex = -1

    /**
     * Stays -1 when the intent carries no metId.
     */
    private var metId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercise_list)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        intent?.run {
            metId = getIntExtra("exercise_metid", -1)
        }
        initView()
        loadExerciseData()
    }

    override fun onBackPressed() {
        // With no selection, no result is set, so the caller receives the default RESULT_CANCELED.
        if (selectedIndex != -1) {
            Intent().run {
                putExtra("exercise_level", sectionBeans[selectedIndex])
                setResult(Activity.RESULT_OK, this)
            }
        }
        super.onBackPressed()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "选择运动强度等级"
        findViewById<RelativeLayout>(R.id.left).setOnClickListener {
            Tracker.onClick(it)
            onBackPressed()
        }

    }

    private fun loadExerciseData() {
        val onlineConfig = AppPreferences.getOnlineConfig()
        // When metBeans is empty, no adapter is created and the list stays blank.
        if (onlineConfig.metBeans.isNullOrEmpty()) {
            return
        }
        onlineConfig.metBeans.forEach {
            // A group with mets A and B adds header, A, B, so list positions line up with adapter
            // positions.
            it.mets.forEachIndexed { index, met ->
                if (index == 0) {
                    sectionBeans.add(ExerciseSectionBean(true, it.group))
                    sectionBeans.add(ExerciseSectionBean(met))
                } else {
                    sectionBeans.add(ExerciseSectionBean(met))
                }
            }
        }
        // If several entries share metId, all of them are flagged as selected, but selectedIndex
        // keeps the last one.
        sectionBeans.forEachIndexed { index, exerciseSectionBean ->
            if (exerciseSectionBean.t != null && exerciseSectionBean.t.metId == metId) {
                exerciseSectionBean.isSelected = true
                selectedIndex = index
            }
        }
        exerciseAdapter = ExerciseSectionAdapter(sectionBeans)
        findViewById<RecyclerView>(R.id.rv_exercise_list).adapter = exerciseAdapter
        exerciseAdapter?.setOnItemClickListener { adapter, view, position ->
            if (!sectionBeans[position].isHeader) {
                // Only state 0 rows can be chosen. Tapping the row that is already selected does
                // nothing, so the selection cannot be cleared.
                if (sectionBeans[position].state == 0 && !sectionBeans[position].isSelected) {
                    sectionBeans[position].isSelected = true;
                    if (selectedIndex != -1) {
                        sectionBeans[selectedIndex].isSelected = false
                    }
                    //代表单选
                    selectedIndex = position
                    // A full refresh redraws both the previously selected row and the newly
                    // selected one.
                    exerciseAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    inner class ExerciseSectionAdapter(list: MutableList<ExerciseSectionBean>) : BaseSectionQuickAdapter<ExerciseSectionBean, BaseViewHolder>(R.layout.item_food_unit, R.layout.item_exercise_type, list) {
        override fun convertHead(helper: BaseViewHolder, item: ExerciseSectionBean) {
            helper.setText(R.id.tv_head_type, item.header)
        }

        override fun convert(helper: BaseViewHolder, item: ExerciseSectionBean?) {
            // A null item leaves the recycled row's views unchanged.
            item ?: return
            helper.setText(R.id.tv_food_type, item.t?.name)
            helper.getView<ImageView>(R.id.iv_selected).setColorFilter(SkinThemeManager.getInstance().getThemeColor("BASIC_THEME_COLOR"))
            // The checkmark is visible only when the row is selected, and gone otherwise.
            helper.setGone(R.id.iv_selected, item.isSelected)
            // Only states 1 and 2 show a label; every other state shows empty text.
            helper.setText(R.id.tv_food_state, when (item.state) {
                1 -> {
                    "系统数据"
                }
                2 -> {
                    "已添加"
                }
                else -> {
                    ""
                }
            })
        }

    }

}
