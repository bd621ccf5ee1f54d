/*
 * Lets the user choose how a diet plan's daily calorie budget is set: by the system from current
 * weight and a chosen deficit, by a typed custom value, or by the target weight. It then submits
 * that choice to CurrentDietPlanViewModel.editFoodPlan. onCreate fills the fields from an optional
 * DietPlanBean extra and builds the three-row selector. selectIndex, setCalRul and getTipTxt
 * redraw the screen from the shared fields calorieType, calorieGap, weight, targetWeight and
 * customCalory. The activity finishes only once the view model's todayPlan emits a non-null value
 * after a submit.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.diet.viewModel.CurrentDietPlanViewModel
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.me.CalorieDialogFragment
import com.calmedor.weightrecord.ui.me.UserInfoActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.SpUtils
import java.io.Serializable
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is registered on EventBus in onCreate and unregistered in onDestroy, so it gets
 * SignStatusEvent only while it exists.
 */
class DietCaloriesForecastActivity : YmBasicActivity(), View.OnClickListener {
    /**
     * Stays at this default when started without a DietPlanBean. This name decides the extra
     * getDailyCalorie argument (4 or 5), the default gap and the dialog TYPE.
     */
    private var planName: String? = "均衡饮食";
    private var planId: String? = null;
    private var status: Int? = null;
    private var startDate: Int? = null;
    private var endDate: Int? = null;
    /**
     * Cached current weight; 0 means not loaded yet. selectIndex and getTipTxt fill it from the
     * latest weight record on first use.
     */
    private var weight: Float = 0.0f
    /**
     * Only editFoodPlan and todayPlan are used here.
     */
    private val viewModel: CurrentDietPlanViewModel by viewModels()
    private var targetWeight: Float? = null;//目标体重
    /**
     * Only 1 to 3 get their own label in setCalRul; any other value falls back to a label chosen
     * by plan name.
     */
    private var calorieGap = 1;// 1 不设缺口，正常代谢 2 稍微加快 3 快速
    private var calorieType: Int? = 1; //1 系统推荐 2自定义 3目标体重对应
    /**
     * Holds the parsed custom entry; it becomes null when the field is empty or not a valid Int.
     */
    private var customCalory: Int? = null;//自定义卡路里

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calories_forecast_layout)
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.top_view).navigationBarColorInt(Color.WHITE).navigationBarDarkIcon(true).init();
        // The cast yields null for a missing or foreign extra, and then every field keeps its
        // default.
        var plan = intent.getSerializableExtra("dietPlanBean") as? DietPlanBean;
        if (plan != null) {
            planName = plan.planName;
            planId = "${plan.planId}";
            status = plan.status;
            startDate = plan.startDateNum;
            endDate = plan.endDateNum;
            // index only picks the default gap: a "均衡饮食" plan with no stored gap gets 3, and any
            // other plan gets 1.
            val index = if (plan.planName == "均衡饮食") {
                1
            } else {
                2
            }
            calorieGap = plan.caloryGap ?: (if (index == 1) {
                3
            } else {
                1
            });
            calorieType = plan.caloryType ?: 1;
            customCalory = plan.customCalory;
        }
        val targetListJson = UserAccountManager.getInstance().settings.userTargetList
        // Only the first target entry is used; a null targetWeight in it becomes 0.
        val targetList = JSON.parseArray(targetListJson, UserTargetPlanBean::class.java);
        if (targetList != null && !targetList.isEmpty()) {
            targetWeight = targetList[0].targetWeight ?: 0f;
        }
        initView()
        // Safe to force-unwrap here: calorieType starts at 1 and is only set from the non-null
        // `caloryType ?: 1`.
        setIndexType(index = calorieType!!)
        setCalRul();
        getTipTxt();

        // Fires after editFoodPlan succeeds. It clears the per-user "has plan data" flag, reloads
        // PlanDataManager for the user, tells listeners through DietStatusEvent(2) and closes the
        // screen. A null emission is ignored.
        viewModel.todayPlan.observe(this) {
            if (it != null) {
                SpUtils.putBoolean(
                        "KEY_HAS_PLAN_DATA" + UserAccountManager.getInstance().userId,
                        false
                )
                PlanDataManager.getInstance(this)
                        .init(UserAccountManager.getInstance().userId)
                EventBus.getDefault().post(AppEvents.DietStatusEvent(2));
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accountStatusEvent(accountStatusEvent: EventModels.SignStatusEvent) {
        // Only status 5 refreshes the summary lines; all other statuses are ignored.
        if (accountStatusEvent.getStatus() == 5) {
            getTipTxt();
        }
    }

    inner class TypeSelectListAdapter :
        BaseQuickAdapter<TypeSelectBean, BaseViewHolder>(R.layout.item_calorie_type) {

        /**
         * The check icon is tinted with the theme color, and its visibility follows
         * item.isSelected.
         */
        override fun convert(helper: BaseViewHolder, item: TypeSelectBean?) {
            if (item != null) {
                helper.setText(R.id.item_name, item.typeName);
                helper.getView<ImageView>(R.id.iv_selected).setColorFilter(
                    SkinThemeManager.getLazyInstance()
                        .getColor("BASIC_THEME_COLOR")
                )
                helper.setGone(R.id.iv_selected, item.isSelected);
            }
        }

    }

    /**
     * Adapter position of the selected row (0 to 2), while calorieType is the same choice counted
     * from 1.
     */
    private var selectedIndex = 1;
    val typeSelectListAdapter: TypeSelectListAdapter by lazy {
        TypeSelectListAdapter()
    }

    /**
     * index is 1-based (1 to 3), and any other value would make selectIndex index outside the
     * list. The list order must match typeNames, because the type of each row is its position + 1.
     */
    private fun setIndexType(index: Int) {
        selectedIndex = index - 1;
        val typeList = ArrayList<TypeSelectBean>()
        for (i in 0..typeNames.size - 1) {
            val typeName = TypeSelectBean();
            typeName.type = i + 1;
            typeName.isSelected = typeName.type == index;
            typeName.typeName = typeNames[i];
            typeList.add(typeName);
        }
        findViewById<RecyclerView>(R.id.rv_type).adapter = typeSelectListAdapter
        typeSelectListAdapter.setNewData(typeList)
        // Applies the mode's layout and texts right away. Clearing and then setting the same row
        // is harmless here.
        selectIndex(selectedIndex);
        // Tapping the row that is already selected does nothing, so views are not redrawn
        // needlessly.
        typeSelectListAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == selectedIndex) {
                return@setOnItemClickListener;
            }
            selectIndex(position);
        }

    }

    /**
     * Row model for the selector; type repeats calorieType's numbering.
     */
    inner class TypeSelectBean : Serializable {
        var typeName: String? = null;
        var isSelected = false;
        var type: Int? = 1;//1系统推荐 2自定义热量 3目标体重对应的热量
    }

    private fun initView() {
        val clickView = findViewById<AppCompatImageView>(R.id.id_left);
        clickView.setOnClickListener(this);
        findViewById<LinearLayout>(R.id.ll_save).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_diet_calorie).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_diet_user_info).setOnClickListener(this);
        val etCalories = findViewById<EditText>(R.id.et_calories_value);
        etCalories.addTextChangedListener(object : TextWatcher {
            // Removes one leading zero by writing the text back. The watcher runs again on the new
            // text, so "007" becomes "07" and then "7".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // drop a leading zero
                if (s != null && s.length > 1 && s.subSequence(0, 1).toString() == "0") {
                    findViewById<EditText>(R.id.et_calories_value).setText(s.subSequence(1, s.length).toString());
                }
                // Recolors the save button on every edit, so it dims as soon as the field is empty
                // or "0".
                setSaveV();
            }

            override fun afterTextChanged(s: Editable?) {
                // toIntOrNull gives null for empty text or a value that overflows Int, and gotoTar
                // then sends a null custom value.
                customCalory = "${findViewById<EditText>(R.id.et_calories_value).text}".toIntOrNull();
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        });
    }

    /**
     * Turns a row position into a mode (calorieType = position + 1) and shows only the views that
     * mode uses. After that it refreshes the summary and the save button.
     */
    private fun selectIndex(position: Int) {
        if (selectedIndex != -1) {
            typeSelectListAdapter.data[selectedIndex].isSelected = false;
        }
        typeSelectListAdapter.data[position].isSelected = true;
        selectedIndex = position;
        calorieType = position + 1;
        typeSelectListAdapter.notifyDataSetChanged();
        // 1 = system value with a deficit picker; 2 = custom input; 3 = target-weight value with
        // no deficit picker.
        when (calorieType) {
            1 -> {
                findViewById<LinearLayout>(R.id.ll_cal_base).visibility = View.VISIBLE;
                findViewById<LinearLayout>(R.id.ll_calorie_gap).visibility = View.VISIBLE;
                findViewById<View>(R.id.view_bottom).visibility = View.VISIBLE;
                findViewById<TextView>(R.id.tv_suggest_value).visibility = View.VISIBLE;
                findViewById<LinearLayout>(R.id.ll_custom_calories).visibility = View.GONE;
                findViewById<TextView>(R.id.tv_forecast_tip).text = getString(R.string.calories_system_tip);
            }
            2 -> {
                val user = UserAccountManager.getInstance().currentUser;
                if (user != null) {
                    // Uses the cached weight field, loading it from the database first when it is
                    // still empty.
                    if (weight == 0f) {
                        val record = WeightDb.getInstance(this).latestChart
                        weight = record?.weight ?: user.initialWeight?.toFloat() ?: 0f
                    }
                    // Only the custom-mode hint is computed here, and only when a user is logged
                    // in. With no user, the tip text keeps whatever the last mode set.
                    val age = CalorieCalculator.getAgeByBirthYear((user.year).toInt());
                    val sex = (user.sex).toInt();
                    val height = (user.height).toInt();

                    var dalor = CalorieCalculator.getDailyCalorie(
                        age,
                        sex,
                        height,
                        weight,
                        (user.activityModel) ?: 1,
                        if (planName == "均衡饮食") {
                            4
                        } else {
                            5
                        },
                        calorieGap
                    );
                    // suggested range: 80% to 120% of the computed budget
                    findViewById<TextView>(R.id.tv_forecast_tip).text = getString(
                        R.string.calories_custom_tip,
                        (0.8f * dalor).roundToInt(),
                        (dalor * 1.2f).roundToInt()
                    )
                }

                findViewById<LinearLayout>(R.id.ll_cal_base).visibility = View.GONE;
                findViewById<LinearLayout>(R.id.ll_calorie_gap).visibility = View.GONE;
                findViewById<View>(R.id.view_bottom).visibility = View.GONE;
                findViewById<LinearLayout>(R.id.ll_custom_calories).visibility = View.VISIBLE;
                findViewById<TextView>(R.id.tv_suggest_value).visibility = View.GONE;
                // Pre-fills a saved custom value. The setText triggers the watcher, which updates
                // customCalory and the save button.
                customCalory?.let {
                    findViewById<EditText>(R.id.et_calories_value).setText("${it}")
                }
            }
            3 -> {
                findViewById<LinearLayout>(R.id.ll_cal_base).visibility = View.VISIBLE;
                findViewById<TextView>(R.id.tv_suggest_value).visibility = View.VISIBLE;
                findViewById<LinearLayout>(R.id.ll_calorie_gap).visibility = View.GONE;
                findViewById<View>(R.id.view_bottom).visibility = View.GONE;
                findViewById<LinearLayout>(R.id.ll_custom_calories).visibility = View.GONE;
                // A missing target weight is shown as 0.
                findViewById<TextView>(R.id.tv_forecast_tip).text = getString(
                    R.string.calories_target_tip,
                    ViewUtil.formatWeightForDisplay(
                            targetWeight ?: 0.0f
                    )
                )
            }
        }
        // getTipTxt does nothing in custom mode, and setSaveV shows the save button only in that
        // mode.
        getTipTxt();
        setSaveV();
    }

    /**
     * Writes the deficit label for calorieGap. The else branch follows the same plan-name default
     * that onCreate applies.
     */
    private fun setCalRul() {
        when (calorieGap) {
            1 -> {
                findViewById<TextView>(R.id.tv_diet_calorie).text = "不设缺口 | 正常代谢"
            }
            2 -> {
                findViewById<TextView>(R.id.tv_diet_calorie).text = "减少10% | 稍微加快"
            }
            3 -> {
                findViewById<TextView>(R.id.tv_diet_calorie).text = "减少20% | 短期加速"
            }
            else -> {
                if (planName == "均衡饮食") {
                    findViewById<TextView>(R.id.tv_diet_calorie).text = "减少20% | 短期加速"
                } else {
                    findViewById<TextView>(R.id.tv_diet_calorie).text = "不设缺口 | 正常代谢"
                }
            }
        }
    }

    fun hindInput() {
        ViewUtil.hideSoftInput(findViewById<EditText>(R.id.et_calories_value))
    }

    /**
     * Both the back arrow and the save button submit the plan through gotoTar. In custom mode
     * without a valid value, neither does anything.
     */
    override fun onClick(v: View?) {
        Tracker.onClick(v)
        when (v!!.id) {
            R.id.id_left -> {
                gotoTar()
            }
            R.id.ll_save -> {
                gotoTar()
            }
            R.id.tv_diet_user_info -> {
                UserInfoActivity.to(this);
            }
            R.id.tv_diet_calorie -> {
                showCalR();
            }
            else -> {

            }
        }
    }

    /**
     * TYPE 1 means a "均衡饮食" plan and 2 any other. The chosen gap comes back through setWeightType.
     */
    private fun showCalR() {
        val calorieDialogFragment = CalorieDialogFragment()
        val bundle = Bundle();
        bundle.putInt("TYPE", if (planName == "均衡饮食") 1 else 2)
        calorieDialogFragment.arguments = bundle;
        val transaction = supportFragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        calorieDialogFragment.show(supportFragmentManager, "WeightTypeDialogFragment")
        calorieDialogFragment.setCalorieGap(calorieGap)
        calorieDialogFragment.setListener { this.setWeightType(it) }
    }

    /**
     * Force-unwraps the dialog result, so a null choice throws. It refreshes both the deficit
     * label and the suggested value.
     */
    private fun setWeightType(integer: Int?) {
        if (findViewById<TextView>(R.id.tv_diet_calorie) != null) {
            calorieGap = integer!!;
            setCalRul();
            getTipTxt();
        }
    }

    /**
     * Outside custom mode the save button is hidden. In custom mode it is full theme color when
     * isCa accepts the input, and 40% alpha otherwise.
     */
    private fun setSaveV() {
        if (calorieType == 2) {
            findViewById<LinearLayout>(R.id.ll_save).visibility = View.VISIBLE;
            if (isCa()) {
                findViewById<TextView>(R.id.tv_right).setTextColor(
                    SkinThemeManager.getLazyInstance()
                        .getColor("BASIC_THEME_COLOR")
                )
            } else {
                findViewById<TextView>(R.id.tv_right).setTextColor(
                    ColorUtils.withAlpha(
                        0.4f, SkinThemeManager.getLazyInstance()
                            .getColor("BASIC_THEME_COLOR")
                    )
                )
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_save).visibility = View.GONE;
        }
    }

    /**
     * Rejects only an empty field or exactly "0". The watcher strips leading zeros, so text like
     * "00" does not stay.
     */
    private fun isCa(): Boolean {
        val caloriesStr = findViewById<EditText>(R.id.et_calories_value).text.toString();
        return if (caloriesStr.isEmpty() || caloriesStr == "0") {
            false;
        } else {
            true;
        }
    }

    /**
     * Sends the plan edit, and the todayPlan observer finishes the screen on success. Nothing is
     * sent in custom mode with an invalid value, with no current user, or with a null planName.
     */
    private fun gotoTar() {
        if (calorieType == 2 && !isCa()) {
            return;
        }
        // A custom calorie value is sent only in custom mode; other modes send null.
        val calory = if (calorieType == 2) {
            customCalory
        } else {
            null
        }
        val user = UserAccountManager.getInstance().currentUser;
        if (user != null) {
            var planNameStr = planName;
            if (planNameStr==null){
                return;
            }
            // Target-weight mode always sends strength 1 (no deficit); the other modes send the
            // chosen calorieGap.
            var lossStrengthI = 1;
            if (calorieType==3){
                lossStrengthI = 1;
            }else{
                lossStrengthI = calorieGap;
            }
            viewModel.editFoodPlan(
                user.userId,
                user.activityModel,
                lossStrengthI,
                planNameStr,
                user.sex,
                user.height,
                planId,
                status,
                startDate,
                endDate,
                user.year,
                calorieType,
                calory
            )
        }
    }

    /**
     * Refreshes the suggested value and the user summary line for modes 1 and 3; custom mode is
     * skipped. It also hides the keyboard, since those modes have no input.
     */
    private fun getTipTxt() {
        if (calorieType != 2) {
            hindInput();
            val user = UserAccountManager.getInstance().currentUser;
            if (user != null) {
                var dalor = 0;
                // Mode 1 works from the current weight, using the latest record or else the
                // account's initial weight. Mode 3 works from the target weight, or 0 when there
                // is none.
                val w = if ((calorieType == 1)) {
                    if (weight==0f){
                        val record = WeightDb.getInstance(this).latestChart
                        weight = record?.weight ?: user.initialWeight.toFloat()
                    }
                    weight
                } else {
                    targetWeight ?: 0.0f
                }
                dalor = CalorieCalculator.getDailyCalorie(
                    CalorieCalculator.getAgeByBirthYear(
                        (user.year).toInt()
                    ),
                    (user.sex).toInt(),
                    (user.height).toInt(),
                    w,
                    (user.activityModel) ?: 1,
                    if (planName == "均衡饮食") {
                        4
                    } else {
                        5
                    },
                    if (calorieType == 1) {
                        calorieGap
                    } else {
                        1
                    }
                );
                // Labels the number "推荐值" in mode 1 and "预算值" in mode 3.
                findViewById<TextView>(R.id.tv_suggest_value).text = "${if (calorieType==1)"推荐值" else "预算值"}：${dalor}";
                // A null activity level is treated like level 1, and any level above 2 as the
                // heaviest.
                var lifeTxt = when (user.activityModel) {
                    null, 1 -> {
                        "轻体力劳动";
                    }
                    2 -> {
                        "中体力劳动";
                    }
                    else -> {
                        "重体力劳动"
                    }
                }
                // Weight text plus the unit name from the stored target unit type.
                val wei = "${
                    ViewUtil.formatWeightForDisplay(
                            w
                    )
                }${
                    EnumWeightUnit.get(
                            AppPreferences.getTargetType()
                    ).getName()
                }";
                // In mode 3 the summary leaves out the weight, since the value there comes from
                // the target weight.
                when (calorieType) {
                    3 -> {

                        findViewById<TextView>(R.id.tv_diet_user_info).text =
                                "${if (user.sex == 1) "男" else "女"} | ${user.height}CM | ${CalorieCalculator.getAgeByBirthYear((user.year).toInt())}岁 | ${lifeTxt}";
                    }
                    else -> {
                        findViewById<TextView>(R.id.tv_diet_user_info).text =
                                "${if (user.sex == 1) "男" else "女"} | ${user.height}CM | ${wei} | ${CalorieCalculator.getAgeByBirthYear((user.year).toInt())}岁 | ${lifeTxt}";
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Order matters: the position + 1 of each label is the calorieType it selects.
         */
        val typeNames = arrayOf("系统推荐热量预算", "自定义热量预算", "目标体重对应的热量预算");

        @JvmStatic
        fun toActivity(context: Context, bean: DietPlanBean?) {
            val intent = Intent(context, DietCaloriesForecastActivity::class.java);
            if (bean!=null){
                intent.putExtra("dietPlanBean", bean)
            }
            context.startActivity(intent);
        }

    }
}
