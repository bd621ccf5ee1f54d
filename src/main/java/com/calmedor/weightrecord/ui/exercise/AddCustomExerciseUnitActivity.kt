/*
 * Lets the user enter a count and an optional duration for a custom exercise unit, shows a live
 * summary with a calorie estimate, and saves the unit. onCreate reads the launch extras into
 * fields, and initView fills the form and attaches text watchers that rebuild the summary through
 * updateTipText. The save button builds an ExerciseUnit with fillUnit. For an exercise with an id,
 * the unit goes to the view model; when its exerciseUnit LiveData emits, the observer merges the
 * returned unit into the exercise's custom unit list, writes that row to the local database off
 * the main thread, posts an ExerciseUnitEvent and closes. Without an id, the unsaved unit is
 * posted directly and the screen closes.
 */
package com.calmedor.weightrecord.ui.exercise

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.ExerciseUnit
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.table.CustomExerciseDetail
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.CalorieCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

/**
 * 添加运动自定义单位
 */
class AddCustomExerciseUnitActivity : YmBasicActivity() {

    /**
     * Unit being edited when one is passed in; if absent, an empty one is created on save, and
     * fillUnit fills it in place.
     */
    private var unit: ExerciseUnit? = null
    private var resultUnit: ExerciseUnit? = null
    /**
     * Supplies the unit type, calorie and MET values for the summary and every field copied into
     * the database row; the save path dereferences it with !!, so it must be passed whenever
     * exerciseId is set.
     */
    private var exerciseDetail: ExerciseDetail? = null
    private var exerciseName: String? = null
    private val viewModel: AddCustomExerciseUnitViewModel by viewModels()

    private var exerciseType = 1//运动类型

    /**
     * -1 means no id was passed; it decides whether save goes through the view model or only posts
     * the event, and fillUnit turns it into a null exerciseId.
     */
    private var exerciseId = -1 //运动id

    /**
     * Starts from the launch extra, but initView replaces it with the edited unit's multiple when
     * a unit was passed; values above 1 scale the count shown in the summary.
     */
    private var unitMultiple:Int ?= null  //进制

    private var unitText:String ?= null //运动单位text

    private fun initView() {
        findViewById<TextView>(R.id.tv_right).text = "保存"
        findViewById<TextView>(R.id.tv_right).setTextColor(SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR"))
        findViewById<RelativeLayout>(R.id.left).setOnClickListener(this::onBackClicked)
        // Existing count and minutes are shown truncated to whole numbers, e.g. 2.5 shows as 2;
        // the unit's own text and multiple override the launch extras.
        unit?.let {
            it.count?.let {
                findViewById<EditText>(R.id.edt_unit_num).setText(it.toInt().toString())
            }
            it.minute?.let {
                findViewById<EditText>(R.id.edt_num).setText(it.toInt().toString())
            }
            unitText = it.unitText
            unitMultiple = it.multiple
        }
        // Title suffix: with unitText "km" and multiple 5 it reads "(kmx5)"; a multiple of 1 or
        // null gives just "(km)".
        var unitName=""
        unitMultiple?.let {
            unitName=if(it==1) "($unitText)" else "($unitText"+"x$unitMultiple)"
        }?: run{
            unitName="($unitText)"
        }
        findViewById<TextView>(R.id.tv_title).text =
            "添加自定义单位$unitName"
        // Runs once before the watchers are attached, so the summary reflects the prefilled
        // values.
        updateTipText()
        findViewById<EditText>(R.id.edt_unit_num).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateTipText()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Clearing the count field immediately puts "1" back, so this field does not stay
            // empty; that setText fires the watchers again and refreshes the summary.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (TextUtils.isEmpty(p0))
                    findViewById<EditText>(R.id.edt_unit_num).setText("1")
            }

        })

        findViewById<EditText>(R.id.edt_num).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateTipText()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
        findViewById<RelativeLayout>(R.id.right).setOnClickListener(this::onSaveClicked)

    }

    private fun loadData() {

    }

    private fun onBackClicked(view: View) {
        Tracker.onClick(view)

        finish()
    }

    private fun onSaveClicked(view: View) {
        Tracker.onClick(view)

        // A missing unit text blocks saving even when a count is present.
        if (findViewById<EditText>(R.id.edt_unit_num).text.toString().isEmpty()||unitText.isNullOrEmpty()) {
            Toast.makeText(this, "数据不完整", Toast.LENGTH_SHORT).show()
            return
        }
        if (unit == null) {
            unit = ExerciseUnit()
        }
        // The same object is reused, so a passed-in unit receives the form values directly.
        val unit = fillUnit(this.unit!!)
        // With a real id, the view model saves and the screen stays open until observeViewModel
        // reacts; return@let skips the event and finish below.
        exerciseId?.let {
            if (it != -1) {
                viewModel.saveOrUpdateExerciseUnit(unit, UserAccountManager.getInstance().userId)
                return@let
            }
            // Without an id nothing is persisted here; the false flag and the built unit are
            // handed to whoever receives the event.
            EventBus.getDefault().post(EventModels.ExerciseUnitEvent(2,false,null,unit))
            finish()
        }
    }

    private fun observeViewModel() {
        // Null emissions are ignored, so only a delivered unit triggers the local write and
        // closing.
        viewModel.exerciseUnit.observe(this, androidx.lifecycle.Observer {
            if(it==null)return@Observer
            lifecycleScope.launch {
                // Database work runs on the IO dispatcher; the event, toast and finish after this
                // block run on the main thread only once the write has returned.
                withContext(Dispatchers.IO){
                    //直接更新本地数据库
                    val customExerciseDetail = CustomExerciseDetail()
                    customExerciseDetail.userId = UserAccountManager.getInstance().userId
                    customExerciseDetail.exerciseId = exerciseDetail?.exerciseId
                    customExerciseDetail.name = exerciseDetail?.name
                    customExerciseDetail.unit = exerciseDetail?.unit
                    customExerciseDetail.unitType = exerciseDetail?.unitType
                    customExerciseDetail.met = exerciseDetail?.met
                    customExerciseDetail.metId = exerciseDetail?.metId
                    customExerciseDetail.calory = exerciseDetail?.calory
                    customExerciseDetail.exerciseType = exerciseDetail?.exerciseType
                    // Current Unix time in seconds.
                    customExerciseDetail.lastTime = (System.currentTimeMillis() / 1000).toInt()
                    // The unit returned by the view model, not the form's copy, is merged into the
                    // detail's custom unit list and stored as JSON.
                    customExerciseDetail.customUnit = JSON.toJSONString(mergeCustomUnits(it))
                    customExerciseDetail.recentUnit = JSON.toJSONString(exerciseDetail?.recentUnit)
                    customExerciseDetail.usedExerciseUnits = JSON.toJSONString(exerciseDetail?.usedExerciseUnits)
                    val dao = WeightDatabase.getInstance(MainApplication.mContext)
                        .getDao2(CustomExerciseDetail::class.java)
                    // Finds an existing row where column c_03 equals the exercise id and column
                    // c_02 equals the current user id.
                    val query = dao.queryBuilder().where()
                        .eq("c_03", exerciseDetail!!.exerciseId)
                        .and().eq(
                            "c_02",UserAccountManager.getInstance()
                                .getUserId()
                        ).query()
                    // With zero matches a new row is created; otherwise the first match's localId
                    // is copied, so update overwrites that row instead of adding a duplicate.
                    if (query==null || query.isEmpty()) {
                        //首次添加
                        dao.create(customExerciseDetail)
                    } else {
                        //更新
                        customExerciseDetail.localId = query[0].localId
                        dao.update(customExerciseDetail)
                    }
                }

                // Flag true marks a unit that went through the view model save.
                EventBus.getDefault().post(EventModels.ExerciseUnitEvent(2,true,null,it))
                Toast.makeText(this@AddCustomExerciseUnitActivity, "保存成功", Toast.LENGTH_SHORT).show()
                finish()
            }
        })
    }

    /**
     * Copies the form values into the given unit and returns that same instance.
     */
    private fun fillUnit(unit: ExerciseUnit): ExerciseUnit {
        // -1 becomes null, so a unit for an exercise without an id carries no exerciseId.
        unit.exerciseId = if (exerciseId != -1) exerciseId else null
        unit.exerciseType = exerciseType
        unit.count = findViewById<EditText>(R.id.edt_unit_num).text.toString().toFloat()
        unit.unitText = unitText
        unit.multiple = unitMultiple
        // An empty minutes field leaves minute null rather than zero.
        unit.minute =
            if (findViewById<EditText>(R.id.edt_num).text.toString().isEmpty()) null else findViewById<EditText>(
                R.id.edt_num
            ).text.toString().toFloat()
        // Every unit built here gets type 2.
        unit.type = 2
        unit.userId = UserAccountManager.getInstance().userId

        return unit
    }

    /**
     * 刷新运动提示文案
     */
    private fun updateTipText() {
        // Leaves the previous summary unchanged while the count or the unit text is missing.
        if (findViewById<EditText>(R.id.edt_unit_num).text.toString().isEmpty()||unitText.isNullOrEmpty())
            return
        // The shown count is count times multiple when the multiple exceeds 1: a count of 3 with
        // multiple 2 shows 6, while multiple 1 or null leaves 3.
        var unitNum = findViewById<EditText>(R.id.edt_unit_num).text.toString().toLong()
        unitMultiple?.let {
            if (it > 1) {
                unitNum = findViewById<EditText>(R.id.edt_unit_num).text.toString()
                    .toLong() * unitMultiple!!.toLong()
            }
        }
        //对卡路里消耗进行计算
        val calory: Float?
        if ((exerciseDetail?.unitType == 1)) {
            // For unitType 1, an empty minutes field gives just the name, count and unit text.
            if (findViewById<EditText>(R.id.edt_num).text.toString().isEmpty())
                findViewById<TextView>(R.id.tv_exercise_tip).text =
                    exerciseName + "," + unitNum + unitText
            else {
                // Without a stored calory value, only the duration is added.
                if (exerciseDetail?.calory == null)
                    findViewById<TextView>(R.id.tv_exercise_tip).text =
                        exerciseName + "," + unitNum + unitText + "耗时" + findViewById<EditText>(R.id.edt_num).text + "分钟"
                else {
                    // The stored calory is treated as a per-60-minute figure: calory 300 with 20
                    // minutes gives 300 / 60 × 20 = 100 千卡.
                    findViewById<TextView>(R.id.tv_exercise_tip).text =
                        exerciseName + "," + unitNum + unitText + "耗时" + findViewById<EditText>(R.id.edt_num).text +
                                "分钟消耗热量" + (exerciseDetail!!.calory!!.toFloat() / 60 * Integer.parseInt(
                            findViewById<EditText>(R.id.edt_num).text.toString()
                        )).roundToInt() + "千卡"
                }
            }
        } else if ((exerciseDetail?.unitType == 2) || (exerciseDetail?.unitType == 3)) {
            // unitType 2 and 3 estimate calories from MET, body weight and minutes through
            // CalorieCalculator; the weight is the one recorded for now, falling back to the
            // initial weight, and 0 when neither is positive.
            var weight =
                SignCardManager.getInstance(MainApplication.mContext).getWeightAt((System.currentTimeMillis() / 1000).toInt())
            if (weight == 0F) {
                val initWeight = UserAccountManager.getInstance().initialWeight
                weight = if (initWeight > 0) initWeight.toFloat() else 0F
            }
            // An estimate is computed only when minutes are entered; otherwise calory is null and
            // the run branch below shows the count alone.
            calory = if (findViewById<EditText>(R.id.edt_num).text.toString()
                    .isNotEmpty()
            ) CalorieCalculator.getMetCalorie(
                exerciseDetail!!.met,
                weight,
                findViewById<EditText>(R.id.edt_num).text.toString()
                    .toFloat()
            ) else null
            calory?.apply {
                findViewById<TextView>(R.id.tv_exercise_tip).text =
                    exerciseName + "," + unitNum + unitText +
                            if (findViewById<EditText>(R.id.edt_num).text.toString().isNotEmpty()) "耗时${findViewById<EditText>(R.id.edt_num).text}分钟，消耗热量" + this.roundToInt() + "千卡"
                            else ""
            } ?: run {
                findViewById<TextView>(R.id.tv_exercise_tip).text =
                    exerciseName + "," + unitNum + unitText +
                            if (findViewById<EditText>(R.id.edt_num).text.toString().isNotEmpty()) "耗时" +
                                    "${findViewById<EditText>(R.id.edt_num).text}分钟" else ""
            }
        } else
            findViewById<TextView>(R.id.tv_exercise_tip).text =
                exerciseName + "," + unitNum + unitText +
                        if (findViewById<EditText>(R.id.edt_num).text.toString().isNotEmpty()) "耗时" +
                                "${findViewById<EditText>(R.id.edt_num).text}分钟" else ""
    }

    /**
     * 合并自定义运动单位
     */
    fun mergeCustomUnits(exerciseUnit: ExerciseUnit): ArrayList<ExerciseUnit> {
        // Every existing unit with the same unitId is replaced in place, and a unit with a new
        // unitId goes first: with [A(1), B(2)], incoming id 2 gives [A, new] and id 3 gives [new,
        // A, B]; a null or empty list yields just the incoming unit.
        val result = ArrayList<ExerciseUnit>()
        if (!exerciseDetail?.customUnit.isNullOrEmpty()) {
            result.addAll(exerciseDetail?.customUnit!!)
            var hasSame = false
            for (i in exerciseDetail?.customUnit!!.indices) {
                val unitItem = exerciseDetail!!.customUnit!![i]
                if (unitItem.unitId == exerciseUnit.unitId) {
                    result[i] = exerciseUnit
                    hasSame = true
                }
            }
            if (!hasSame) result.add(0, exerciseUnit)
        } else {
            result.add(exerciseUnit)
        }
        return result
    }

    /**
     * Only RESULT_OK for request code 1 reads the "exercise_unit" extra into resultUnit.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 ) {
                resultUnit = data?.getSerializableExtra("exercise_unit") as? ExerciseUnit
                resultUnit?.multiple?.toInt()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_custom_exercise_unit)
        ImmersionBar.with(this).statusBarDarkFont(true)
            .init()
        // Extras are read before initView, which relies on unit, unitText and unitMultiple already
        // being set.
        val intent = intent
        intent?.apply {
            exerciseId = intent.getIntExtra("exercise_id", -1)
            exerciseType = intent.getIntExtra("exercise_type",1)
            unitMultiple = intent.getIntExtra("exercise_unit_multiple",1)
            exerciseDetail = intent.getSerializableExtra("exercise_detail") as? ExerciseDetail

            unit = intent.getSerializableExtra("exercise_unit") as ExerciseUnit?
            exerciseName = intent.getStringExtra("exercise_name")
            unitText = intent.getStringExtra("exercise_unit_name")

        }
        // The view is set up before the observer is registered; the observer acts only after a
        // save has called the view model.
        initView()
        loadData()
        observeViewModel()
    }

    companion object {

        /**
         * 添加自定义运动单位
         */
        @JvmStatic
        fun toActivity(
            context: Context,
            exerciseId:Int,
            exerciseType:Int,
            dto: ExerciseUnit? = null,
            detail: ExerciseDetail? = null,
            exerciseName: String,
            unitName:String? = null,
            multiple: Int? = null
        ) {
            // The activity is started with startActivity, not for a result; these key strings must
            // match the ones read in onCreate.
            val intent = Intent(context, AddCustomExerciseUnitActivity::class.java)
            intent.putExtra("exercise_id",exerciseId)
            intent.putExtra("exercise_unit",dto)
            intent.putExtra("exercise_type",exerciseType)
            intent.putExtra("exercise_detail",detail)
            intent.putExtra("exercise_name",exerciseName)
            intent.putExtra("exercise_unit_name",unitName)
            intent.putExtra("exercise_unit_multiple",multiple)
            context.startActivity(intent)
        }
    }
}
