/*
 * Shows and edits the calorie parameters and measurement units of one exercise. The exercise is
 * either an existing one, named by an id from the launching intent, or a new custom one when that
 * id is -1. onCreate reads the intent extras, builds the views and observes the view model's
 * LiveData, then asks the view model for the detail with its units, or only for the system unit
 * list. Loaded data fills exerciseDetail and pendingDetail, the custom-unit list and the
 * recent-unit summary; refreshUnitList then shows as tags the system units not already among
 * custom or recent ones. Edits made in other screens come back as EventBus events that patch both
 * detail objects and the custom-unit list, and the save button sends pendingDetail to the view
 * model and closes the screen on its reply.
 */
package com.calmedor.weightrecord.ui.exercise

import com.calmedor.weightrecord.login.UserAccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.ExerciseUnit
import com.calmedor.weightrecord.common.EventModels.ExerciseUnitEvent
import com.calmedor.weightrecord.drawable.dpToPx
import com.calmedor.weightrecord.drawable.getDrawableCompat
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_custom_exercise_data.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomExerciseDataActivity : YmBasicActivity() {
    /**
     * -1 marks a new custom exercise; the title, the save button, the parameter row and the
     * initial load all branch on it.
     */
    private var exerciseId = -1
    private var exerciseName: String? = null

    /**
     * onCreate replaces this with the intent extra, which falls back to 1 rather than to this
     * field's 2.
     */
    private var exerciseType = 2
    private val viewModel by viewModels<CustomExerciseDataViewModel>()

    /**
     * Read by the pull-down click to choose between collapsing and expanding the recent-unit list.
     */
    private var systemListExpanded = false
    /**
     * customAdapter is given this list in setupViews, and every change to it here is followed by
     * notifyDataSetChanged so the rows stay in step.
     */
    private val customUnits: ArrayList<ExerciseUnit> = ArrayList()
    /**
     * The loaded detail, passed to the screens that edit units and parameters; after a load it is
     * the same object as pendingDetail.
     */
    private var exerciseDetail: ExerciseDetail = ExerciseDetail()
    /**
     * The object the save button sends. Event type 1 writes the same fields into both objects, so
     * they agree even while they are separate instances for a new exercise.
     */
    private var pendingDetail: ExerciseDetail = ExerciseDetail()
    /**
     * Stays null until the view model delivers units, and refreshUnitList does nothing while it is
     * null.
     */
    private var systemUnits: ArrayList<ExerciseUnit>? = null
    /**
     * Index of the custom unit being edited in another screen, or -1 when that screen was opened
     * to add a new unit; event type 2 reads it to decide between insert and replace.
     */
    private var editingPosition = -1
    /**
     * Working copy of systemUnits with matching custom and recent units removed; it is rebuilt on
     * every refresh.
     */
    private var displayUnits = arrayListOf<ExerciseUnit>()
    /**
     * The full recent-unit summary, kept so the pull-down can restore it after showing only the
     * first entry.
     */
    private var unitListText:String = ""

    private val systemAdapter: SystemUnitAdapter by lazy {
        SystemUnitAdapter()
    }
    private val customAdapter: CustomUnitAdapter by lazy {
        CustomUnitAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_exercise_data)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // Paired with the unregister in onDestroy, so ExerciseUnitEvent handlers run only while
        // the activity exists.
        EventBus.getDefault().register(this)
        intent?.let {
            exerciseId = it.getIntExtra("exercise_id", -1)
            exerciseName = it.getStringExtra("exercise_name")
            exerciseType = it.getIntExtra("exercise_type", 1)
        }
        // Views and adapters are set up before observing and loading, so observer callbacks always
        // find them in place.
        initView()
        observeViewModel()
        loadExercise()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun observeViewModel() {
        // pair.first is the detail and pair.second the system unit list; an emission with a null
        // detail is ignored entirely.
        viewModel.detailAndUnits.observe(this) { pair ->
            if (pair.first == null) return@observe
            exerciseDetail = pair.first!!
            // Both fields now point at the same object, so edits through either are seen by the
            // other.
            pendingDetail = pair.first!!
            pair.first?.let { detail ->
                updateParamText(detail)
                // The recent-unit block is shown only for a type 1 detail that has recent units.
                if (detail.exerciseType == 1) {
                    if (detail.recentUnit.isNullOrEmpty()) {
                        ll_food_system.gone()
                    } else {
                        ll_food_system.visible()
                    }
                } else {
                    ll_food_system.gone()
                }
                detail.customUnit?.let { units ->
                    customUnits.clear()
                    customUnits.addAll(units)
                    customAdapter.notifyDataSetChanged()
                }
                if (!detail.recentUnit.isNullOrEmpty()) {
                    // Summary of recent units, e.g. "1x=30分钟,  2y=60分钟"
                    val stringBuilder = StringBuilder()
                    detail.recentUnit!!.forEachIndexed { index, unit ->
                        if (index == detail.recentUnit!!.size - 1) {
                            stringBuilder.append("${unit.count?.toInt()}${unit.unitText}=${unit.minute?.toInt()}${detail.unit}")
                        } else {
                            stringBuilder.append("${unit.count?.toInt()}${unit.unitText}=${unit.minute?.toInt()}${detail.unit},  ")
                        }
                    }
                    tv_unit_list.text = stringBuilder
                    unitListText = stringBuilder.toString()
                    // The first recent unit stays in the summary line and the drop-down list gets
                    // the rest, so three recent units put the second and third in the list. With
                    // one unit there is nothing to expand, so the pull-down is hidden.
                    if (detail.recentUnit!!.size > 1) {
                        systemAdapter.setNewData(detail.recentUnit!!.subList(1, detail.recentUnit!!.size))
                    } else if (detail.recentUnit!!.size == 1) {
                        fl_pull_down.gone()
                    }
                } else {
                    ll_system_unit_title.gone()
                }
                // as? yields null when the list is not an ArrayList, and refreshUnitList then
                // returns without drawing tags.
                systemUnits = pair.second as? ArrayList<ExerciseUnit>
                // Passes the detail's own lists, so units already custom or recent are filtered
                // out of the tags.
                refreshUnitList(pair.first?.customUnit, pair.first?.recentUnit)
            }
        }

        // A true result calls saveExercise(true), which requests the detail again with the delete
        // flag set.
        viewModel.deleteResult.observe(this) {
            if (it == true) {
                saveExercise(true)
            }
        }

        // Reply to saveOrUpdateExercise: any emission closes the screen, and a null value keeps
        // the previous pendingDetail.
        viewModel.detail.observe(this) {
            pendingDetail = it ?: pendingDetail
            finish()
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
        }

        // For a new exercise only this list is loaded; the null arguments skip filtering and hide
        // the "my units" section.
        viewModel.unitList.observe(this) {
            systemUnits = it as ArrayList<ExerciseUnit>?
            refreshUnitList(null, null)
        }
    }

    private fun saveExercise(isDelete: Boolean = false) {
        // A new exercise has no id to request, so nothing is sent.
        if (exerciseId == -1) return
        viewModel.getExerciseDetail(exerciseId, exerciseType, UserAccountManager.getInstance().userId,
            1, isDelete)
    }

    /**
     * Completes the object before saving: name from the intent, a fixed minute unit, the current
     * user and the current customUnits list. unitType becomes 2 only when unset, so a choice
     * applied by event type 1 is kept.
     */
    private fun fillExerciseDetail(exerciseDetail: ExerciseDetail) {
        exerciseDetail.name = exerciseName
        exerciseDetail.unit = "分钟"
        exerciseDetail.userId = UserAccountManager.getInstance().userId
        exerciseDetail.customUnit = customUnits
        if (exerciseDetail.unitType == null)
            exerciseDetail.unitType = 2
    }

    private fun updateParamText(detail: ExerciseDetail) {
        // For an existing type 1 exercise the parameter row is disabled and its arrow removed;
        // otherwise it is clickable with an arrow. setBounds is needed because
        // setCompoundDrawables draws with the drawable's own bounds.
        if (exerciseType == 1 && exerciseId != -1) {
            ll_calory_parameter.isEnabled = false
            tv_exercise_paramater.setCompoundDrawables(null, null, null, null)
        } else {
            ll_calory_parameter.isEnabled = true
            val drawable = getDrawableCompat(R.drawable.ic_food_more)
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_exercise_paramater.setCompoundDrawables(null, null, drawable, null)
        }
        // unitType 1 shows the stored calories; types 2 and 3 compute them from met and body
        // weight over 60 minutes, and type 2 adds the 大约 prefix. Any other value leaves the text
        // unchanged.
        when (detail.unitType) {
            1 -> {
                tv_exercise_paramater.text = "${detail.calory?.toInt() ?: "选填"}千卡/60分钟"
            }
            2 -> {
                // Weight recorded at the current time in seconds; 0 is treated as no record and
                // falls back to the initial weight, clamped so it is never negative.
                var weight =
                    SignCardManager.getInstance(MainApplication.mContext)
                        .getWeightAt((System.currentTimeMillis() / 1000).toInt())
                if (weight == 0F) {
                    weight = UserAccountManager.getInstance().initialWeight.toFloat()
                    weight = if (weight > 0) weight else 0F
                }

                val kcal = CalorieCalculator.getMetCalorie(detail.met, weight, 60.toFloat())
                // A null result shows the 选填 placeholder instead of a number.
                if (kcal == null) {
                    tv_exercise_paramater.text = "选填"
                } else {
                    tv_exercise_paramater.text = "大约" + (CalorieCalculator.getMetCalorie(detail.met,
                        weight,
                        60.toFloat())?.toInt() ?: "选填") + "千卡/60分钟"
                }
            }
            3 -> {
                var weight =
                    SignCardManager.getInstance(MainApplication.mContext)
                        .getWeightAt((System.currentTimeMillis() / 1000).toInt())
                if (weight == 0F) {
                    weight = UserAccountManager.getInstance().initialWeight.toFloat()
                    weight = if (weight > 0) weight else 0F
                }
                tv_exercise_paramater.text = "${CalorieCalculator.getMetCalorie(detail.met,
                    weight,
                    60.toFloat())?.toInt() ?: "选填"}千卡/60分钟"
            }
        }
    }

    /**
     * Rebuilds the tags on each call, so a null or empty list leaves the container empty. One
     * LayoutParams instance is shared by all tags.
     */
    private fun showUnitTags(list: List<ExerciseUnit>?, tagContainer: ViewGroup) {
        tagContainer.removeAllViews()
        if (list.isNullOrEmpty()) return
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.marginEnd = dpToPx(9).toInt()
        list.forEach { exerciseUnit ->
            val tv = TextView(this).also {
                it.background = getDrawableCompat(R.drawable.bg_stroke)
                // Label is the unit name, with "x" and the multiple appended when a multiple is
                // set and is not 1; unit 组 with multiple 2 shows "组x2".
                it.text = if (exerciseUnit.multiple == null) {
                    exerciseUnit.unit
                } else {
                    if (exerciseUnit.multiple != 1) "${exerciseUnit.unit}x${exerciseUnit.multiple}" else exerciseUnit.unit
                }
                it.layoutParams = lp
                it.setPadding(dpToPx(12).toInt(),
                    dpToPx(3).toInt(),
                    dpToPx(12).toInt(),
                    dpToPx(3).toInt())
                it.gravity = Gravity.CENTER
                it.minWidth = dpToPx(41).toInt()
                it.textSize = 12f
            }
            tagContainer.addView(tv)
            tv.setOnClickListener { view ->
                Tracker.onClick(view)
                // Opens the add screen with no existing unit but preset with this tag's unit and
                // multiple.
                AddCustomExerciseUnitActivity.toActivity(this,
                    exerciseId,
                    exerciseType,
                    null,
                    exerciseDetail,
                    exerciseName!!,
                    exerciseUnit.unit,
                    exerciseUnit.multiple)

                // -1 makes event type 2 insert the returned unit at the top instead of replacing a
                // row.
                editingPosition = -1
            }
        }
    }
    private fun initView() {
        tv_exercise_name.text = exerciseName
        if (exerciseId == -1) {
            ll_food_system.gone()
        } else {
            ll_food_system.visible()
        }
        setupViews()
        ll_calory_parameter.setOnClickListener { view ->
            Tracker.onClick(view)
            ExerciseCustomUnitActivity.toActivity(this, exerciseDetail, exerciseId)
        }

        // The save button is hidden only for an existing type 1 exercise.
        if (exerciseId != -1) {
            if (exerciseType == 1) {
                right.gone()
            } else {
                right.visible()
            }
        } else {
            right.visible()
        }

        // With no recent units this hides the block. With more than one it toggles between the
        // full summary with the list hidden and the first entry with the list shown.
        fl_pull_down.setOnClickListener { view ->
            Tracker.onClick(view)
            if (exerciseDetail.recentUnit.isNullOrEmpty()) {
                ll_food_system.gone()
                return@setOnClickListener
            } else {
                ll_food_system.visible()
            }
            if (exerciseDetail.recentUnit!!.size <= 1) return@setOnClickListener
            if (systemListExpanded) {
                rv_system_unit.gone()
                tv_unit_list.text = unitListText
            } else {
                rv_system_unit.visible()
                tv_unit_list.text =
                    "${exerciseDetail.recentUnit?.get(0)?.count?.toInt()}${exerciseDetail.recentUnit?.get(0)?.unitText}=${
                        exerciseDetail.recentUnit?.get(0)?.minute?.toInt()
                    }分钟"
            }
            fl_pull_down.gone()
        }

        // A new exercise is forced to type 2 before fillExerciseDetail completes the object; the
        // reply arrives in the detail observer.
        right.setOnClickListener { view ->
            Tracker.onClick(view)
            if (exerciseId == -1) {
                pendingDetail.exerciseType = 2
            }
            fillExerciseDetail(pendingDetail)
            viewModel.saveOrUpdateExercise(pendingDetail)
        }

        // Hands the current id, type, detail and name to the unit-type list screen.
        iv_exercise_more.setOnClickListener { view ->
            Tracker.onClick(view)
            Intent(this, ExerciseUnitTypeListActivity::class.java).let {
                it.putExtra("exercise_id", exerciseId)
                it.putExtra("exercise_type", exerciseType)
                it.putExtra("exercise_detail", exerciseDetail)
                it.putExtra("exercise_name", exerciseName)
                startActivity(it)
            }
        }
    }

    /**
     * The parameters shadow the customUnits field, so a call with nulls filters nothing. A system
     * unit is dropped when its unit equals another unit's unitText and their multiples are equal,
     * with null matching null; custom (组, 2) removes system (组, 2) but keeps (组, 1).
     */
    private fun refreshUnitList(customUnits: ArrayList<ExerciseUnit>? = null, recentUnits: ArrayList<ExerciseUnit>? = null) {
        if (systemUnits == null) return
        displayUnits.clear()
        displayUnits.addAll(systemUnits!!)
        // 从系统单位列表中去掉已有自定义或最近设置中存在的
        systemUnits!!.forEach {
            if (!customUnits.isNullOrEmpty()) {
                customUnits.forEach { custom ->
                    if (it.unit == custom.unitText && it.multiple == custom.multiple)
                        // ArrayList.remove drops the first element of displayUnits equal to it.
                        displayUnits.remove(it)
                }
            }
            if (!recentUnits.isNullOrEmpty()) {
                recentUnits.forEach { recent ->
                    if (it.unit == recent.unitText && it.multiple == recent.multiple)
                        displayUnits.remove(it)
                }
            }
        }

        // The "my units" section follows the list passed in, not the field.
        if (customUnits.isNullOrEmpty()) {
            ll_my_exercise_unit.gone()
            my_exercise_unit.gone()
            dived_my_exercise_unit.gone()
        } else {
            ll_my_exercise_unit.visible()
            my_exercise_unit.visible()
            dived_my_exercise_unit.visible()
        }
        showUnitTags(displayUnits, ll_exercise_unit_room)
    }

    private fun loadExercise() {
        // New exercise: only the system units are needed; otherwise the detail and units come
        // together.
        if (exerciseId == -1) {
            viewModel.getUnitList()
        } else {
            viewModel.getExerciseDetail(exerciseId, exerciseType,
                UserAccountManager.getInstance().userId, 1)
        }
    }

    private fun setupViews() {
        // Only an existing type 1 exercise gets the plain title; every other case is treated as
        // custom.
        if (exerciseId != -1 && exerciseType == 1) {
            tv_title.text = "运动数据"
        } else {
            tv_title.text = "自定义运动数据"
        }
        tv_right.text = "保存"
        tv_right.setTextColor(SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR"))
        left.setOnClickListener { view ->
            Tracker.onClick(view)
            finish()
        }
        rv_system_unit.adapter = systemAdapter

        rv_custom_unit.adapter = customAdapter
        rv_custom_unit.layoutManager = LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL,
            false)
        rv_custom_unit.addItemDecoration(RecycleViewDivider(this,
            LinearLayoutManager.VERTICAL,
            R.drawable.food_list_divider))
        customAdapter.setNewData(customUnits)
        // Tapping a row opens the editor for that unit and records its position. Delete asks the
        // view model to remove a unit that has a unitId, and the deleteResult observer then
        // reloads; a unit without an id is removed only from the local list.
        customAdapter.clickListener = { view, position ->
            when (view.id) {
                R.id.ll_content -> {
                    AddCustomExerciseUnitActivity.toActivity(this,
                        exerciseId,
                        exerciseType,
                        exerciseDetail.customUnit!![position],
                        exerciseDetail,
                        exerciseName!!)
                    editingPosition = position
                }

                R.id.tv_right_delete -> {
                    if (customAdapter.data[position].unitId != null) {
                        customAdapter.data[position].unitId?.let { it1 ->
                            viewModel.removeExerciseUnit(UserAccountManager.getInstance().userId, it1)
                        }
                    } else {
                        customUnits.removeAt(position)
                        exerciseDetail.customUnit = customUnits
                        customAdapter.notifyDataSetChanged()
                        refreshUnitList(customUnits, exerciseDetail.recentUnit)
                    }
                }
            }
        }
    }

    /**
     * Both clickable views pass themselves and the row's layoutPosition to clickListener, and the
     * activity tells them apart by view id.
     */
    inner class CustomUnitAdapter :
        BaseQuickAdapter<ExerciseUnit, BaseViewHolder>(R.layout.item_custom_unit) {
        var clickListener: ((view: View, position: Int) -> Unit)? = null
        override fun convert(helper: BaseViewHolder, item: ExerciseUnit) {
            // Shows count and unit text, "x" with the multiple only when it is above 1 (null
            // counts as 1), then the minutes when set; count 2.0, 组, multiple 3 and 15 minutes
            // gives "2组x3=15分钟".
            if (item.minute == null) {
                helper.setText(R.id.tv_item_custom_unit,
                    "${item.count?.toInt()}${item.unitText}${
                        if ((item.multiple ?: 1) > 1) "x${item.multiple}" else ""
                    }")
            } else {
                helper.setText(R.id.tv_item_custom_unit,
                    "${item.count?.toInt()}${item.unitText}${
                        if ((item.multiple ?: 1) > 1) "x${item.multiple}" else ""
                    }=${item.minute?.toInt()}分钟")
            }
            helper.getView<LinearLayout>(R.id.ll_content).setOnClickListener { view ->
                Tracker.onClick(view)
                clickListener?.invoke(view, helper.layoutPosition)
            }
            helper.getView<TextView>(R.id.tv_right_delete).setOnClickListener { view ->
                Tracker.onClick(view)
                clickListener?.invoke(view, helper.layoutPosition)
            }
        }
    }

    /**
     * Read-only rows for the recent units after the first, each shown as count, unit text and
     * minutes.
     */
    inner class SystemUnitAdapter :
        BaseQuickAdapter<ExerciseUnit, BaseViewHolder>(R.layout.item_system_unit) {
        override fun convert(helper: BaseViewHolder, item: ExerciseUnit) {
            helper.setText(R.id.tv_item_unit,
                "${item.count?.toInt()}${item.unitText}=${(item.minute?.toInt())}分钟")
        }
    }

    /**
     * Delivered on the main thread because the handler updates views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventExerciseReceive(ustomExerciseEvent: ExerciseUnitEvent) {
        // Type 1 carries new calorie parameters and type 2 a created or edited custom unit; other
        // types are ignored.
        when (ustomExerciseEvent.type) {
            1 -> {
                pendingDetail.run {
                    metId = ustomExerciseEvent.exerciseDetail.metId
                    met = ustomExerciseEvent.exerciseDetail.met
                    calory = ustomExerciseEvent.exerciseDetail.calory
                    unitType = ustomExerciseEvent.exerciseDetail.unitType
                }
                exerciseDetail.run {
                    metId = ustomExerciseEvent.exerciseDetail.metId
                    met = ustomExerciseEvent.exerciseDetail.met
                    calory = ustomExerciseEvent.exerciseDetail.calory
                    unitType = ustomExerciseEvent.exerciseDetail.unitType
                }
                updateParamText(pendingDetail)
            }

            2 -> {
                // A returned unit already sent over the network closes the screen instead of
                // editing the list.
                if (ustomExerciseEvent.isRequestNet) {
                    finish()
                    return
                }
                // -1 means the returned unit is new and goes to the top of the list. Otherwise the
                // edited row is found by unitId, or by editingPosition for a unit without an id.
                if (editingPosition == -1) {
                    customUnits.add(0, ustomExerciseEvent.exerciseUnit)
                    exerciseDetail.customUnit = customUnits
                } else {
                    var index = -1
                    // Without a unitId the remembered editingPosition is used; otherwise the last
                    // row with the same id wins. No match leaves the list unchanged, though the
                    // refresh below still runs.
                    if (ustomExerciseEvent.exerciseUnit.unitId == null) {
                        index = editingPosition
                    } else customUnits.forEachIndexed { i, it ->
                        if (it.unitId == ustomExerciseEvent.exerciseUnit.unitId) {
                            index = i
                        }
                    }
                    if (index != -1) {
                        customUnits[index] = ustomExerciseEvent.exerciseUnit
                        exerciseDetail.customUnit = customUnits
                    }
                }
                customAdapter.notifyDataSetChanged()
                refreshUnitList(customUnits, exerciseDetail.recentUnit)
            }

            else -> {}
        }
    }

    /**
     * Launches this screen; the default exerciseId of -1 opens it for a new exercise and the type
     * defaults to 1.
     */
    companion object {
        @JvmStatic
        fun toActivity(context: Context, exerciseId: Int = -1, exerciseName: String, exerciseType: Int = 1) {
            Intent(context, CustomExerciseDataActivity::class.java).apply {
                putExtra("exercise_id", exerciseId)
                putExtra("exercise_name", exerciseName)
                putExtra("exercise_type", exerciseType)
            }.also(context::startActivity)
        }
    }
}
