/*
 * Screen for adding or editing one check-in task of a group cycle, handing the finished
 * OrganCycleConfig back to the caller as an activity result. The caller must pass an
 * OrganCycleInit, and when editing it also passes the existing config and its list position.
 * onInit reads these, builds the record-type and weighing-scene option lists, then either fills
 * the form from the config or seeds defaults. Both lists tag entries already used by other configs
 * in the cycle with addedSuffix, and the pickers refuse those entries. Pickers and text watchers
 * write straight into taskConfig and the index fields, refreshSaveButton gates the complete
 * button, and pressing it copies the text fields into taskConfig and finishes with RESULT_OK.
 */
package com.calmedor.weightrecord.ui.group.special

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.kyleduo.switchbutton.SwitchButton
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.OrganCycleConfig
import com.calmedor.weightrecord.common.bean.OrganCycleInfo
import com.calmedor.weightrecord.common.bean.OrganCycleInit
import com.calmedor.weightrecord.db.WeightTag
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.repository.WeightTagRepository
import com.calmedor.weightrecord.ui.dialog.CommonListSelectDialog
import com.calmedor.weightrecord.ui.group.viewmodel.OrganViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.userguide.UserGuideHelper
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.LastInputEditText
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.listener.TextWatcherAdapter
import com.calmedor.weightrecord.util.filter.DecimalInputFilter
import kotlin.jvm.JvmStatic
import androidx.databinding.ViewDataBinding

/**
 * Common add / edit sign task page.
 */
class CreateSignTaskActivity : KBaseActivity<OrganViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Only assigned when the passed init carries a config; hasConfigOfRecordType,
     * hasConfigWithTagName, hasUnnamedCustomConfig and chooseDefaultTag all read it, so they rely
     * on that branch having run.
     */
    private lateinit var cycleInfo: OrganCycleInfo
    /**
     * Null only until onInit finishes: it holds the edited config, or a fresh one in add mode, and
     * is the object returned on save.
     */
    private var taskConfig: OrganCycleConfig? = null

    // 打卡内容类型弹窗
    // 选中位置
    private var recordTypeIndex = 0

    /**
     * Always dayScoreLimit minus one, so it is the row in dayOptions ("1次" at index 0). It also
     * sets the length of the weekly list.
     */
    private var dayLimitIndex = 0
    /**
     * Row in weekOptions, where 0 is the "no limit" row and row n means n per week, so it equals
     * weekScoreLimit except that -1 maps to 0.
     */
    private var weekLimitIndex = 0

    /**
     * Required input; recordTypes from it are indexed by recordTypeIndex in the same order as
     * recordTitles.
     */
    private lateinit var cycleInit: OrganCycleInit
    /**
     * Stays -1 for a new task and is returned unchanged, so the caller can tell an add from an
     * edit.
     */
    private var taskPos = -1

    // 打卡内容列表
    private val recordTitles = ArrayList<String>()

    /**
     * Parallel to weightTagNames: the same tags in the same order, with names that may carry
     * addedSuffix.
     */
    private val weightTags = ArrayList<WeightTag>()

    // 称重场景列表
    private val weightTagNames = ArrayList<String>()

    // 称重场景位置
    private var sceneIndex = -1
    /**
     * Built lazily on the first daily-limit dialog and then reused; the weekly list is rebuilt
     * each time.
     */
    private val dayOptions = ArrayList<String>()
    private val weekOptions = ArrayList<String>()
    /**
     * Appended to option titles already used in this cycle; pickers refuse any entry containing it
     * and strip it before display.
     */
    private val addedSuffix = "（已添加）"
    override fun layoutId(): Int {
        return R.layout.activity_group_create_task
    }

    @SuppressLint("SetTextI18n")
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        // Listeners are bound before taskConfig exists, which holds only because none of them
        // fires until the user interacts or the form is filled.
        bindClickListeners()

        applySkinTheme()

        reserveLayout()

        // A plain cast, so a missing "data" extra throws here; both into() overloads always supply
        // it.
        cycleInit = intent.getSerializableExtra("data") as OrganCycleInit
        if (cycleInit.config != null) {
            cycleInfo = cycleInit.config!!
        }
        // A safe cast: with no "task" extra this is null and the screen runs in add mode.
        taskConfig = intent.getSerializableExtra("task") as? OrganCycleConfig
        if (taskConfig != null) {
            taskPos = intent.getIntExtra("pos", taskPos)
        }

        // Must run after taskConfig is read, because the edited task's own type is exempted from
        // the added suffix.
        loadRecordTitles()

        // Must run before fillFromConfig, which looks the edited tag name up in weightTagNames.
        loadWeightTagNames()

        if (taskConfig != null) {
            // 修改
            findViewById<TextView>(R.id.tv_complete).text = "保存"
            // Edit mode fills the form and locks the record type.
            fillFromConfig()
        } else {
            // 新建
            taskConfig = OrganCycleConfig()
            // Done after taskConfig is assigned, since the switch listener dereferences it to
            // store needFlag.
            findViewById<SwitchButton>(R.id.sb_group_force).setChecked(true)
            // New tasks default to once a day with no weekly limit (-1).
            taskConfig!!.dayScoreLimit = 1
            taskConfig!!.weekScoreLimit = -1
            // Defaults to the first record type, matching recordTypeIndex 0 and the title shown
            // below.
            cycleInit.recordTypes?.let {
                taskConfig!!.punchType = it[recordTypeIndex].punchType
                taskConfig!!.recordType = it[recordTypeIndex].recordtype
            }
            // Runs even when the default type is not 1000; the chosen tag only appears once the
            // scene row is shown.
            chooseDefaultTag()
        }

        // base
        findViewById<TextView>(R.id.tv_task_type).text = recordTitles[recordTypeIndex]

        updateSceneVisibility()
        // task limit
        val tvDay = findViewById<TextView>(R.id.tv_task_limit_day)
        // The daily count is shown as-is; the weekly one below needs the -1 "no limit" mapping.
        tvDay.text = "${taskConfig!!.dayScoreLimit}次"

        val limitWeek = taskConfig!!.weekScoreLimit
        // -1 or null is the "no weekly limit" marker. Any other value is shown as a count.
        val limitWeekTxt = if (limitWeek != null && limitWeek != -1) {
            "${taskConfig!!.weekScoreLimit}次"
        } else {
            "不限制"
        }
        val tvWeek = findViewById<TextView>(R.id.tv_task_limit_week)
        tvWeek.text = limitWeekTxt

        // Called last so the button state reflects the filled-in name, score and scene.
        refreshSaveButton()
    }

    private fun reserveLayout() {

    }

    /**
     * The name and score watchers re-check the save button on every edit. The switch listener
     * turns on or off into needFlag 1 or 0.
     */
    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_task_type).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_task_scene).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_task_limit_day).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_task_limit_week).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_task_desc_input).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.ll_complete).setOnClickListener(this)
        findViewById<LastInputEditText>(R.id.et_task_name).addTextChangedListener(
            TextWatcherAdapter { _, _ ->
                refreshSaveButton()
            },
        )
        findViewById<LastInputEditText>(R.id.et_task_score).filters = arrayOf(DecimalInputFilter(999.9))
        findViewById<LastInputEditText>(R.id.et_task_score).addTextChangedListener(TextWatcherAdapter { _, _ -> refreshSaveButton() })
        findViewById<SwitchButton>(R.id.sb_group_force).setOnCheckedChangeListener { _, b ->
            taskConfig!!.needFlag = if (b) 1 else 0
        }
    }

    /**
     * Builds one title per record type. The edited task's own type and type 1000 never get the
     * suffix, and a missing type counts as 1000. Any other type already in configInfos is
     * suffixed. Example: with a stored config of type 2 and a new task, the type-2 entry reads
     * "name（已添加）" and cannot be picked.
     */
    private fun loadRecordTitles() {
        cycleInit.recordTypes?.forEach {
            val recordType = taskConfig?.recordType
            val type = it.recordtype ?: 1000
            val suffix = when {
                recordType != null && type == recordType -> ""
                type == 1000 -> ""
                hasConfigOfRecordType(type) -> addedSuffix
                else -> ""
            }
            recordTitles.add(it.name.orEmpty() + suffix)
        }
    }

    /**
     * The button gradient uses the same skin colours that refreshSaveButton reapplies when the
     * button becomes enabled.
     */
    private fun applySkinTheme() {
        val manager = SkinThemeManager.getInstance()
        val buttonStart = manager.getColor("COMMON_BUTTON_START_COLOR")
        val buttonEnd = manager.getColor("COMMON_BUTTON_END_COLOR")
        findViewById<RoundLinearLayout>(R.id.ll_complete).setGradient(
            buttonStart,
            buttonEnd,
            7,
        )

        val switchBackground = manager.getDrawableRes("GROUP_SWITCH_BOTTOM_BACK_DRAWABLE")
        val switchThumb = manager.getDrawableRes("GROUP_SWITCH_BOTTOM_THUMB_DRAWABLE")
        findViewById<SwitchButton>(R.id.sb_group_force).setBackDrawableRes(switchBackground)
        findViewById<SwitchButton>(R.id.sb_group_force).setThumbDrawableRes(switchThumb)

        val primaryTextColor = manager.getColor("COMMON_NEW_BASIC_BUTTON")
        findViewById<TextView>(R.id.tv_task_desc_input).setTextColor(primaryTextColor)
        findViewById<ImageView>(R.id.iv_task_desc_input).setColorFilter(primaryTextColor)
    }

    // 是否存在某个类型的打卡任务
    private fun hasConfigOfRecordType(recordType: Int): Boolean = cycleInfo.configInfos?.any { it.recordType == recordType } ?: false

    // 是否存在已添加的某个具体打卡标签内容
    private fun hasConfigWithTagName(tagName: String): Boolean = cycleInfo.configInfos?.any {
        // Matches on the tag name of any config regardless of record type.
        it.tagName == tagName
    } ?: false

    // 加载所有具体打卡内容的标签
    private fun loadWeightTagNames() {
        // An empty name means nothing is exempted, as in add mode.
        val tempName = taskConfig?.tagName ?: ""
        weightTags.addAll(WeightTagRepository().getAllTags())
        for (next in weightTags) {
            val suffix = when {
                // The edited task's own tag stays unsuffixed, so fillFromConfig can find it with
                // indexOf.
                tempName.isNotEmpty() && tempName == next!!.tagName -> ""
                hasConfigWithTagName(next.tagName) -> addedSuffix
                else -> ""
            }
            weightTagNames.add(next.tagName + suffix)
        }
    }

    private fun hasUnnamedCustomConfig(): Boolean = cycleInfo.configInfos?.any {
        it.recordType == 1000 && it.tagName.isNullOrEmpty()
    } ?: false

    /**
     * Picks the first weighing scene not yet used by a type-1000 config. Rows from index 2 are
     * tried first, then row 0, then row 1. Example: names [A, B, C（已添加）, D] with a type-1000
     * config on C skips C and picks D (sceneIndex 3). If every row is taken, sceneIndex stays -1
     * and the save button stays disabled for type 1000.
     */
    private fun chooseDefaultTag() {
        // 已经添加具体称重标签的情况下,下一个就默认选择新的
        // 排除其他和未知标签
        val excludeTagNames = ArrayList<String>()
        cycleInfo.configInfos?.forEach { taskInfo ->
            if (taskInfo.recordType == 1000) {
                // The suffix is added so these names compare equal to the suffixed entries in
                // weightTagNames.
                excludeTagNames.add(taskInfo.tagName + addedSuffix)
            }
        }

        for (i in 2 until weightTagNames.size) {
            if (!excludeTagNames.contains(weightTagNames[i])) {
                sceneIndex = i
                break
            }
        }
        // 都添加了，选中未知
        if (sceneIndex == -1 && !excludeTagNames.contains(weightTagNames[0])) {
            sceneIndex = 0
        }
        // 都添加了，其他都是可选的
        if (sceneIndex == -1 && !excludeTagNames.contains(weightTagNames[1])) {
            sceneIndex = 1
        }

        if (sceneIndex > -1) {
            // The entry is copied as listed in weightTagNames.
            taskConfig!!.tagName = weightTagNames[sceneIndex]
        }
    }

    /**
     * Enabled only when both the name and the score text are non-empty. For a type-1000 selection
     * a scene must also be chosen (sceneIndex > -1).
     */
    private fun refreshSaveButton() {
        val hasRecordName = findViewById<LastInputEditText>(R.id.et_task_name).text.toString().isNotEmpty()
        val hasRecordScore = findViewById<LastInputEditText>(R.id.et_task_score).text.toString().isNotEmpty()
        var canSave = hasRecordName && hasRecordScore
        cycleInit?.let { init ->
            init.recordTypes?.let {
                if (it[recordTypeIndex].recordtype == 1000) {
                    canSave = canSave && sceneIndex > -1
                }
            }
        }

        findViewById<RoundLinearLayout>(R.id.ll_complete).isEnabled = canSave
        if (canSave) {
            val manager = SkinThemeManager.getInstance()
            val buttonStart = manager.getColor("COMMON_BUTTON_START_COLOR")
            val buttonEnd = manager.getColor("COMMON_BUTTON_END_COLOR")
            findViewById<RoundLinearLayout>(R.id.ll_complete).setGradient(
                buttonStart,
                buttonEnd,
                7,
            )
        } else {
            // Disabled styling comes from UserGuideHelper rather than the skin gradient.
            UserGuideHelper.applyState(false, findViewById<RoundLinearLayout>(R.id.ll_complete))
        }
    }

    // 只有记录类型 1000 需要选择称重场景
    private fun updateSceneVisibility() {
        if (taskConfig!!.recordType == null || 1000 != taskConfig!!.recordType) {
            findViewById<LinearLayout>(R.id.ll_task_scene).hide()
        } else {
            findViewById<LinearLayout>(R.id.ll_task_scene).show()
            // Shows the tag name stored on the config, not the row at sceneIndex.
            findViewById<TextView>(R.id.tv_task_scene).text = taskConfig!!.tagName ?: ""
        }
    }

    /**
     * Copies the stored config into the form. The record type row is found by matching recordtype.
     * sceneIndex falls back to row 0 for a type-1000 task with no tag name. It becomes -1 when the
     * tag is no longer listed, which keeps saving disabled for type 1000.
     */
    private fun fillFromConfig() {
        taskConfig ?: return

        findViewById<LastInputEditText>(R.id.et_task_name).setText(taskConfig!!.aliasName)

        cycleInit.recordTypes?.find {
            it.recordtype == taskConfig!!.recordType
        }?.let {
            recordTypeIndex = cycleInit.recordTypes!!.indexOf(it)
        }
        sceneIndex = if (taskConfig!!.recordType == 1000) {
            if (taskConfig!!.tagName.isNullOrEmpty()) {
                0
            } else {
                weightTagNames.indexOf(taskConfig!!.tagName)
            }
        } else {
            weightTagNames.indexOf(taskConfig!!.tagName)
        }
        // 打卡分值
        findViewById<LastInputEditText>(R.id.et_task_score).setText(taskConfig!!.integral.toString())

        // Uses the no-event setter so filling the form does not re-run the needFlag listener.
        findViewById<SwitchButton>(R.id.sb_group_force).setCheckedNoEvent(taskConfig!!.needFlag == 1)

        // A null daily limit is treated as 1, so the index is 0. Example: a limit of 3 gives index
        // 2, the "3次" row.
        dayLimitIndex = (taskConfig!!.dayScoreLimit ?: 1) - 1
        // The weekly limit maps directly to a row because row n of weekOptions means n; -1 and
        // null both map to the "no limit" row 0.
        weekLimitIndex = taskConfig!!.weekScoreLimit ?: 0
        if (weekLimitIndex == -1) {
            weekLimitIndex = 0
        }

        findViewById<LastInputEditText>(R.id.et_task_desc).setText(taskConfig!!.desc)

        // 不可修改打卡内容类型
        findViewById<ImageView>(R.id.iv_task_type).hide()
        // Removing the click listener stops the record-type picker from opening in edit mode.
        findViewById<LinearLayout>(R.id.ll_task_type).setOnClickListener(null)
    }

    /**
     * Builds a suggested description. When the switch is on it starts with "每日" followed by the
     * daily limit, defaulting to 1. When the switch is off it starts with "每周" followed by the
     * weekly limit, or "不限制" for -1. For type 1000 the quoted scene name is inserted. Example:
     * switch on, dayScoreLimit 3, non-weighing type gives "每日记录3次，建议打卡时间：0".
     */
    private fun buildDescription() {
        val rel = StringBuilder()
        rel.append(if (findViewById<SwitchButton>(R.id.sb_group_force).isChecked) "每日" else "每周")
        cycleInit?.let { init ->
            init.recordTypes?.let {
                if (it[recordTypeIndex].recordtype == 1000 && sceneIndex > -1) {
                    // This indexes with sceneIndex, so the scene is added only once one has been
                    // chosen.
                    rel.append("\"").append(weightTagNames[sceneIndex]).append("\"")
                }
            }
        }
        val record: String = if (findViewById<SwitchButton>(R.id.sb_group_force).isChecked) {
            "${if (taskConfig?.dayScoreLimit != null) taskConfig!!.dayScoreLimit else 1}次"
        } else {
            if (taskConfig?.weekScoreLimit == -1) {
                "不限制"
            } else {
                "${if (taskConfig?.weekScoreLimit != null) taskConfig!!.weekScoreLimit else 1}次"
            }
        }
        rel.append("记录").append(record).append("，建议打卡时间：0")

        findViewById<LastInputEditText>(R.id.et_task_desc).setText(rel)
        // Also stored on taskConfig, though saving copies desc from the text field again.
        taskConfig?.desc = rel.toString()
    }

    /**
     * Confirms before overwriting typed text. It cannot be dismissed by cancelling, and on confirm
     * it clears the field and regenerates the description.
     */
    private fun showClearDescDialog() {
        val title = getString(R.string.warm_tips_dialog_text)
        val content = getString(R.string.group_task_create_16)
        val positive = getString(R.string.group_info_exit_sure)
        DialogHelper.showSecondContentSureWithDismiss(
            supportFragmentManager,
            title,
            content,
            rightFunText = positive,
            rightFunc = {
                findViewById<LastInputEditText>(R.id.et_task_desc).setText("")
                buildDescription()
            },
            cancel = false,
        )
    }

    /**
     * The selected row i becomes a daily limit of i + 1. Changing it does not rewrite the weekly
     * limit; the weekly dialog clamps its own row.
     */
    private fun showDayLimitDialog() {
        if (dayOptions.isEmpty()) {
            for (i in 1..10) {
                dayOptions.add("${i}次")
            }
        }

        val dialog = CommonListSelectDialog()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setTransition(4099)
        dialog.show(supportFragmentManager, "dialogFragment")
        val args = Bundle()
        args.putInt("select_position", dayLimitIndex)
        args.putStringArrayList("select_data", dayOptions)
        args.putString("select_title", getString(R.string.group_task_create_08))
        dialog.arguments = args
        dialog.setSelectListener { integer ->
            dayLimitIndex = integer
            findViewById<TextView>(R.id.tv_task_limit_day).text = dayOptions[integer]
            taskConfig!!.dayScoreLimit = integer + 1
        }
    }

    /**
     * Rebuilt on every open because its length depends on the daily limit. It has "不限制" plus 1 up
     * to (dayLimitIndex + 1) × 7. Example: a daily limit of 2 gives 14 counts and 15 rows.
     */
    private fun showWeekLimitDialog() {
        weekOptions.clear()
        if (weekOptions.isEmpty()) {
            weekOptions.add("不限制")
            for (i in 1..((dayLimitIndex + 1) * 7)) {
                weekOptions.add("${i}次")
            }
        }
        // A stored row beyond the shortened list starts the picker at "no limit"; weekScoreLimit
        // itself is left unchanged until the user picks.
        if (weekLimitIndex >= weekOptions.size) {
            weekLimitIndex = 0
        }

        val dialog = CommonListSelectDialog()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setTransition(4099)
        dialog.show(supportFragmentManager, "dialogFragment")
        val args = Bundle()
        args.putInt("select_position", weekLimitIndex)
        args.putStringArrayList("select_data", weekOptions)
        args.putString("select_title", getString(R.string.group_task_create_10))
        dialog.arguments = args
        dialog.setSelectListener { integer ->
            weekLimitIndex = integer
            findViewById<TextView>(R.id.tv_task_limit_week).text = weekOptions[integer]
            // Row 0 is stored as -1 (no limit); row n is stored as n per week.
            taskConfig!!.weekScoreLimit = if (integer == 0) {
                -1
            } else {
                integer
            }
        }
    }

    private fun showRecordTypeDialog() {
        val dialog = CommonListSelectDialog()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setTransition(4099)
        dialog.show(supportFragmentManager, "dayDialogFragment")
        val args = Bundle()
        args.putInt("select_position", recordTypeIndex)
        args.putStringArrayList("select_data", recordTitles)
        args.putString("select_title", "请选择打卡任务")
        dialog.arguments = args
        // The no-dismiss listener keeps the dialog open on a refused pick so the user can choose
        // again; an accepted pick closes it explicitly.
        dialog.setNoDismissSelectListener { i ->
            // 以及添加的不可再添加，其他除外
            if (!recordTitles[i].contains(addedSuffix)) {
                dialog.dismiss()
                recordTypeIndex = i
                findViewById<TextView>(R.id.tv_task_type)
                    .text = recordTitles[i].replace(addedSuffix, "")
                cycleInit?.let {
                    it.recordTypes?.let {
                        // Keeps taskConfig in step with the newly selected type before
                        // updateSceneVisibility reads recordType.
                        taskConfig!!.punchType = it[recordTypeIndex].punchType
                        taskConfig!!.recordType = it[recordTypeIndex].recordtype
                    }
                }
                updateSceneVisibility()
            } else {
                showToast("此打卡任务已添加")
            }
        }
    }

    private fun showTagSceneDialog() {
        val dialog = CommonListSelectDialog()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setTransition(4099)
        dialog.show(supportFragmentManager, "dayDialogFragment")
        val args = Bundle()
        // With no scene chosen yet, the list opens at row 0.
        args.putInt("select_position", if (sceneIndex > -1) sceneIndex else 0)
        args.putStringArrayList("select_data", weightTagNames)
        args.putString("select_title", "请选择称重场景")
        dialog.arguments = args
        dialog.setNoDismissSelectListener { i ->
            // 已经添加的不可再添加
            if (!weightTagNames[i].contains(addedSuffix)) {
                dialog.dismiss()

                sceneIndex = i
                findViewById<TextView>(R.id.tv_task_scene)
                    .text = weightTagNames[i].replace(addedSuffix, "")
                // The stored tag name has the suffix stripped, matching what is displayed.
                taskConfig!!.tagName = weightTagNames[i].replace(addedSuffix, "")
                // Re-evaluated here because choosing a scene can satisfy the type-1000
                // requirement.
                refreshSaveButton()
            } else {
                showToast("此打卡任务已添加")
            }
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_complete -> {
                // This branch runs only while the button is enabled, so both name and score are
                // non-empty; the score text is parsed to a Float.
                taskConfig!!.let {
                    it.aliasName = findViewById<LastInputEditText>(R.id.et_task_name).text.toString()
                    it.integral = findViewById<LastInputEditText>(R.id.et_task_score).text.toString().toFloat()
                    it.desc = findViewById<LastInputEditText>(R.id.et_task_desc).text.toString()
                }
                val intent = Intent()
                // Returns the same config object the form edited, under the "data" key, with "pos"
                // still -1 for a new task.
                intent.putExtra("data", taskConfig)
                intent.putExtra("pos", taskPos)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            R.id.iv_left -> {
                finish()
            }
            R.id.ll_task_type -> {
                showRecordTypeDialog()
            }
            R.id.ll_task_scene -> {
                showTagSceneDialog()
            }
            R.id.ll_task_limit_day -> {
                showDayLimitDialog()
            }
            R.id.ll_task_limit_week -> {
                showWeekLimitDialog()
            }
            R.id.ll_task_desc_input -> {
                // 有输入内容，要提示清除
                if (findViewById<LastInputEditText>(R.id.et_task_desc).text.toString().isNotEmpty()) {
                    showClearDescDialog()
                } else {
                    buildDescription()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun into(context: Activity, data: OrganCycleInit) {
            val intent = Intent(context, CreateSignTaskActivity::class.java)
            intent.putExtra("data", data)
            context.startActivityForResult(intent, 1000)
        }

        @JvmStatic
        fun into(context: Activity, data: OrganCycleInit, task: OrganCycleConfig, pos: Int) {
            val intent = Intent(context, CreateSignTaskActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("task", task)
            intent.putExtra("pos", pos)
            context.startActivityForResult(intent, 1000)
        }
    }
}
