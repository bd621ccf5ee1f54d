/*
 * Lets the user set the calories an exercise burns per 60 minutes, in one of two modes chosen by a
 * switch: an estimate from a MET intensity picked in ExerciseListActivity, or a kcal value typed
 * in directly. toActivity passes an optional ExerciseDetail and id as intent extras. onCreate
 * reads them into the fields, then initView wires the listeners and the initial switch state, and
 * refreshUi fills in the labels and the tip. onActivityResult stores the picked level in
 * selectedSection, which then takes precedence over the detail's own MET values. onSaveClick
 * checks the input, writes it into exerciseDetail (creating one if needed), posts it on EventBus
 * and closes the screen.
 */
package com.calmedor.weightrecord.ui.exercise

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.AppOnlineConfigResponse
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.ExerciseSectionBean
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.drawable.setGone
import com.calmedor.weightrecord.drawable.setVisible
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.CustomSwitchView
import com.calmedor.weightrecord.util.DecimalInputFilter
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

class ExerciseCustomUnitActivity : YmBasicActivity() {

    /**
     * Comes from the "exercise_detail" extra and may be null; onSaveClick creates one if needed.
     * Its unitType sets the initial switch state, and exerciseType 1 disables editing.
     */
    private var exerciseDetail: ExerciseDetail? = null
    /**
     * Set only in onActivityResult. While non-null, its t cast to Met overrides exerciseDetail's
     * met and metId in the level label, in the tip text and on save.
     */
    private var selectedSection: ExerciseSectionBean? = null

    /**
     * -1 is the default when no "exercise_id" extra is given. It selects the branch in
     * updateUnitViews and decides whether the save button can be hidden.
     */
    private var exerciseId = -1

    /**
     * Returns met × current weight × minute / 60, truncated. For example, met 8, weight 60 and
     * minute 60 give 8*60*60/60 = 480. A null met returns 0, and so does a zero weight when there
     * is no positive initial weight.
     */
    private fun calculateCalory(met: Float?, minute: Int): Int {
        if (met == null) return 0
        // The weight is looked up for the current moment, given in whole seconds (milliseconds /
        // 1000 converted to Int).
        var weight = SignCardManager.getInstance(MainApplication.mContext)
            .getWeightAt((System.currentTimeMillis() / 1000).toInt())
        // Fall back to the initial weight when no weight is recorded for now
        if (weight == 0f) {
            weight =
                if (UserAccountManager.getInstance().initialWeight > 0)
                    UserAccountManager.getInstance().initialWeight
                else
                    0f
        }
        // toInt truncates rather than rounds: met 3.5, weight 55.5 and minute 60 give 194.25,
        // which becomes 194.
        return (met * weight * minute / 60).toInt()
    }

    /**
     * Scans every MET group in the cached online config and returns the name of the first entry
     * whose metId matches. It returns null for a null id, an absent or empty group list, or no
     * match.
     */
    private fun findMetName(metId: Int?): String? {
        if (metId == null) return null
        val onlineConfig = AppPreferences.getOnlineConfig()
        val metBeans = onlineConfig.metBeans
        if (metBeans == null || metBeans.isEmpty()) {
            return null
        }
        // forEach is inline, so the return inside the lambda leaves findMetName itself on the
        // first match and skips the remaining groups.
        metBeans.forEach { bean ->
            bean.mets.forEach { met ->
                if (met.metId == metId) {
                    return met.name
                }
            }
        }
        return null
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "热量参数（每60分钟）"
        findViewById<RelativeLayout>(R.id.left).setOnClickListener { onLeftClick(it) }

        findViewById<TextView>(R.id.tv_right).text = "保存"
        findViewById<TextView>(R.id.tv_right)
            .setTextColor(
                SkinThemeManager.getLazyInstance().getColor(
                    "BASIC_THEME_COLOR"
                )
            )
        // The typed value is later parsed with toFloat and toFloatOrNull, so this filter controls
        // which text can reach those calls.
        findViewById<EditText>(R.id.edt_exercise_level).filters =
            arrayOf<InputFilter>(DecimalInputFilter())
        // A checked switch means estimate mode. unitType 2 maps to checked, matching onSaveClick,
        // which writes 2 when checked and 1 otherwise. A missing unitType defaults to checked.
        if (exerciseDetail?.unitType == null) {
            findViewById<CustomSwitchView>(R.id.cs_exercise_switch).setChecked(true)
        } else {
            findViewById<CustomSwitchView>(R.id.cs_exercise_switch).setChecked(
                exerciseDetail?.unitType == 2
            )
        }
        // exerciseType 1 disables both the kcal field and the level picker. updateUnitViews
        // applies the same rule again for existing entries.
        if (exerciseDetail?.exerciseType == 1) {
            findViewById<EditText>(R.id.edt_exercise_level).isEnabled = false
            findViewById<TextView>(R.id.tv_exercise_level).isEnabled = false
        } else {
            findViewById<EditText>(R.id.edt_exercise_level).isEnabled = true
            findViewById<TextView>(R.id.tv_exercise_level).isEnabled = true
        }
        // The save button always shows for a new entry (id -1). For an existing entry it is hidden
        // when exerciseType is 1, so such a detail cannot be saved from here.
        if (exerciseId == -1) {
            findViewById<RelativeLayout>(R.id.right).setVisible()
        } else {
            if (exerciseDetail?.exerciseType == 1) {
                findViewById<RelativeLayout>(R.id.right).setGone()
                findViewById<TextView>(R.id.tv_exercise_level).isEnabled = false
            } else {
                findViewById<RelativeLayout>(R.id.right).setVisible()
                findViewById<TextView>(R.id.tv_exercise_level).isEnabled = true
            }
        }
        findViewById<TextView>(R.id.tv_exercise_level).setOnClickListener { onLevelClick(it) }
        findViewById<RelativeLayout>(R.id.right).setOnClickListener { onSaveClick(it) }

        // Refreshes the tip as the user types, reading the field itself rather than p0. An empty
        // field shows the hint about switching to estimate mode; otherwise the value is rounded to
        // the nearest integer, so "250.6" shows 251.
        findViewById<EditText>(R.id.edt_exercise_level).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (findViewById<EditText>(R.id.edt_exercise_level).text.toString().isEmpty()) {
                    findViewById<TextView>(R.id.tv_tip).text = "对热量数据不确定时，可以尝试切换至“估算”模式"
                } else {
                    findViewById<TextView>(R.id.tv_tip).text =
                        "运动60分钟，消耗热量" + "${
                            findViewById<EditText>(R.id.edt_exercise_level).text.toString()
                                .toFloat().roundToInt()
                        }千卡"
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        // Every tap rebuilds the visible row and the tip for the new switch state through
        // onSwitchClicked.
        findViewById<CustomSwitchView>(R.id.cs_exercise_switch).setOnClickCheckedListener { onSwitchClicked() }
    }

    /**
     * Kept as a single entry point after onCreate; it simply delegates to updateUnitViews.
     */
    private fun refreshUi() {
        updateUnitViews()
    }

    /**
     * Mirrors the existing-entry branch of updateUnitViews but does not refill the label or the
     * field. Checked shows the level picker; unchecked shows the kcal input row.
     */
    private fun onSwitchClicked() {
        if (findViewById<CustomSwitchView>(R.id.cs_exercise_switch).isChecked) {
            findViewById<TextView>(R.id.tv_exercise_level).setVisible()
            findViewById<LinearLayout>(R.id.ll_detail_num).setGone()
            findViewById<TextView>(R.id.tv_left_toast).text = "运动强度"
            if (selectedSection == null) {
                // With no new pick, the tip needs both an id and a met on the detail. The tip then
                // embeds only the first character of the current level label plus calculateCalory
                // for 60 minutes.
                if (exerciseDetail?.exerciseId == null || exerciseDetail?.met == null) {
                    findViewById<TextView>(R.id.tv_tip).text = "请选择合适的运动强度，用于估算热量消耗"
                } else {
                    findViewById<TextView>(R.id.tv_tip).text =
                        "运动强度" + findViewById<TextView>(R.id.tv_exercise_level).text?.first() + ",大约相当于" + calculateCalory(
                            exerciseDetail!!.met,
                            60
                        ) + "千卡/每小时"
                }
            } else {
                // A null t gives a null Met, in which case the tip keeps whatever text it already
                // had.
                val met = selectedSection!!.t as AppOnlineConfigResponse.ExerciseType.Met?
                if (met != null) {
                    findViewById<TextView>(R.id.tv_tip).text =
                        "运动强度" + met.name?.first() + ",大约相当于" + calculateCalory(
                            met.met,
                            60
                        ) + "千卡/每小时"
                }
            }
        } else {
            findViewById<TextView>(R.id.tv_exercise_level).setGone()
            findViewById<LinearLayout>(R.id.ll_detail_num).setVisible()
            findViewById<TextView>(R.id.tv_left_toast).text = "热量消耗"
            if (findViewById<EditText>(R.id.edt_exercise_level).text.toString().isNotEmpty()) {
                findViewById<TextView>(R.id.tv_tip).text =
                    "运动60分钟，消耗热量" + "${
                        findViewById<EditText>(R.id.edt_exercise_level).text.toString()
                            .toFloat().roundToInt()
                    }千卡"
            } else {
                findViewById<TextView>(R.id.tv_tip).text = "对热量数据不确定时，可以尝试切换至“估算”模式"
            }
        }
    }

    /**
     * The extras must be read before initView and refreshUi, because both branch on exerciseDetail
     * and exerciseId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercise_custom_unit)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        val intent = intent
        if (null != intent) {
            // The safe cast leaves exerciseDetail null when the extra is missing or has another
            // type.
            exerciseDetail = intent.getSerializableExtra("exercise_detail") as? ExerciseDetail
            exerciseId = intent.getIntExtra("exercise_id", -1)
        }
        initView()
        refreshUi()
    }

    private fun onLeftClick(v: View) {
        finish()
    }

    /**
     * Passes the current metId to the list screen, taking the newly picked section first and
     * otherwise the detail's stored metId. Request code 1 is the one onActivityResult accepts.
     */
    private fun onLevelClick(v: View) {
        val intent1 = Intent(this, ExerciseListActivity::class.java)
        if (selectedSection != null) {
            intent1.putExtra(
                "exercise_metid",
                (selectedSection!!.t as AppOnlineConfigResponse.ExerciseType.Met).metId
            )
        } else {
            intent1.putExtra("exercise_metid", exerciseDetail?.metId)
        }
        startActivityForResult(intent1, 1)
    }

    /**
     * In estimate mode, the level label must be neither empty nor the "请选择" placeholder. In manual
     * mode, the kcal field must be non-empty. On failure a toast is shown and nothing is posted.
     */
    private fun onSaveClick(v: View) {
        if (findViewById<CustomSwitchView>(R.id.cs_exercise_switch).isChecked) {
            if (findViewById<TextView>(R.id.tv_exercise_level).text.isEmpty() || findViewById<TextView>(
                    R.id.tv_exercise_level
                ).text.toString() == "请选择"
            ) {
                Toast.makeText(this, "数据不完整", Toast.LENGTH_SHORT).show()
                return
            }
        } else {
            if (findViewById<EditText>(R.id.edt_exercise_level).text.isEmpty()) {
                Toast.makeText(this, "数据不完整", Toast.LENGTH_SHORT).show()
                return
            }
        }
        if (exerciseDetail == null) {
            exerciseDetail = ExerciseDetail()
        }
        // Every saved detail gets exerciseType 2, whatever it held before.
        exerciseDetail!!.exerciseType = 2
        exerciseDetail!!.unitType =
            if (findViewById<CustomSwitchView>(R.id.cs_exercise_switch).isChecked) 2 else 1
        // calory is read from the field in both modes. toFloatOrNull stores null when the text
        // does not parse.
        exerciseDetail!!.calory = findViewById<EditText>(R.id.edt_exercise_level).text.toString()
            .toFloatOrNull()
        // met and metId are replaced only after a new pick; otherwise the detail keeps the values
        // it arrived with.
        if (selectedSection != null) {
            exerciseDetail!!.met = (selectedSection?.t as AppOnlineConfigResponse.ExerciseType.Met?)
                ?.met
            exerciseDetail!!.metId =
                (selectedSection?.t as AppOnlineConfigResponse.ExerciseType.Met?)?.metId
        }
        // The edited detail goes to subscribers on the default bus, and then the screen closes.
        // Nothing is returned through setResult.
        EventBus.getDefault().post(
            EventModels.ExerciseUnitEvent(
                1,
                false,
                exerciseDetail,
                null
            )
        )
        finish()
    }

    /**
     * For a new entry (id -1), only the switch state and selectedSection matter. For an existing
     * entry, it also fills the field from calory and the label from the online config before
     * building the tip.
     */
    private fun updateUnitViews() {
        if (exerciseId == -1) {
            if (findViewById<CustomSwitchView>(R.id.cs_exercise_switch).isChecked) {
                findViewById<TextView>(R.id.tv_exercise_level).setVisible()
                findViewById<LinearLayout>(R.id.ll_detail_num).setGone()
                // With no pick yet, the label shows the "请选择" placeholder, which onSaveClick
                // treats as incomplete.
                if (selectedSection == null) {
                    findViewById<TextView>(R.id.tv_exercise_level).text = "请选择"
                    findViewById<TextView>(R.id.tv_tip).text = "请选择合适的运动强度，用于估算热量消耗"
                } else {
                    findViewById<TextView>(R.id.tv_exercise_level).text =
                        (selectedSection?.t as AppOnlineConfigResponse.ExerciseType.Met?)?.name
                    val selectedMet: AppOnlineConfigResponse.ExerciseType.Met? =
                        selectedSection!!.t
                    if (selectedMet != null) {
                        findViewById<TextView>(R.id.tv_tip).text =
                            "运动强度" + selectedMet.name?.first() + ",大约相当于" +
                                    calculateCalory(selectedMet.met, 60) + "千卡/每小时"
                    }
                }
            } else {
                findViewById<TextView>(R.id.tv_exercise_level).setGone()
                findViewById<LinearLayout>(R.id.ll_detail_num).setVisible()
                if (selectedSection == null) {
                    findViewById<TextView>(R.id.tv_tip).text = "对热量数据不确定时，可以尝试切换至“估算”模式"
                } else {
                    val met: AppOnlineConfigResponse.ExerciseType.Met? = selectedSection?.t
                    if (met != null) {
                        findViewById<TextView>(R.id.tv_tip).text =
                            "运动强度" + met.name?.first() + ",大约相当于" + calculateCalory(
                                met.met,
                                60
                            ) + "千卡/每小时"
                    }
                }
            }
        } else {
            // Repeats initView's enable rule so the fields stay locked for exerciseType 1.
            if (exerciseDetail?.exerciseType == 1) {
                findViewById<EditText>(R.id.edt_exercise_level).isEnabled = false
                findViewById<TextView>(R.id.tv_exercise_level).isEnabled = false
            } else {
                findViewById<EditText>(R.id.edt_exercise_level).isEnabled = true
                findViewById<TextView>(R.id.tv_exercise_level).isEnabled = true
            }
            // A null calory leaves the field empty and shows a hint. Otherwise calory is
            // truncated, so 320.8 shows "320". setText fires the TextWatcher added in initView,
            // which updates the tip before the code below may overwrite it.
            if (exerciseDetail?.calory == null) {
                findViewById<EditText>(R.id.edt_exercise_level).hint = "请填写"
            } else {
                findViewById<EditText>(R.id.edt_exercise_level).setText(exerciseDetail!!.calory!!.toInt().toString())
            }

            // With no new pick, the label comes from findMetName using the detail's metId, falling
            // back to the placeholder. A null detail leaves the label unchanged.
            if (selectedSection == null) {
                exerciseDetail?.let { detail ->
                    val met = findMetName(detail.metId)
                    if (met == null) {
                        findViewById<TextView>(R.id.tv_exercise_level).text = "请选择"
                    } else {
                        findViewById<TextView>(R.id.tv_exercise_level).text = met
                    }
                }
            } else {
                findViewById<TextView>(R.id.tv_exercise_level).text =
                    selectedSection?.let { sectionBean ->
                        (sectionBean.t as AppOnlineConfigResponse.ExerciseType.Met?)?.name
                    }
                        ?: "请选择"
            }
            // This has to run after the label is set, because the estimate tip below reads the
            // label's first character.
            if (findViewById<CustomSwitchView>(R.id.cs_exercise_switch).isChecked) {
                findViewById<TextView>(R.id.tv_exercise_level).setVisible()
                findViewById<LinearLayout>(R.id.ll_detail_num).setGone()
                if (selectedSection == null) {
                    if (exerciseDetail?.exerciseId == null || exerciseDetail?.met == null) {
                        findViewById<TextView>(R.id.tv_tip).text =
                            "请选择合适的运动强度，用于估算热量消耗"
                    } else {
                        findViewById<TextView>(R.id.tv_tip).text = "运动强度" +
                                findViewById<TextView>(R.id.tv_exercise_level).text?.first() + ",大约相当" +
                                "于" + calculateCalory(
                            exerciseDetail!!.met,
                            60
                        ) + "千卡/每小时"
                    }
                } else {
                    val sectionMet =
                        selectedSection?.t as AppOnlineConfigResponse.ExerciseType.Met?
                    if (sectionMet != null) {
                        findViewById<TextView>(R.id.tv_tip).text =
                            "运动强度" + sectionMet.name?.first() + ",大约相当于" +
                                    calculateCalory(sectionMet.met, 60) + "千卡/每小时"
                    }
                }
            } else {
                findViewById<TextView>(R.id.tv_exercise_level).setGone()
                findViewById<LinearLayout>(R.id.ll_detail_num).setVisible()
                // In manual mode the tip uses the value just placed in the field, rounded the same
                // way as in the TextWatcher.
                if (findViewById<EditText>(R.id.edt_exercise_level).getText().toString()
                        .isNotEmpty()
                ) {
                    findViewById<TextView>(R.id.tv_tip).text =
                        "运动60分钟，消耗热量" + "${
                            findViewById<EditText>(R.id.edt_exercise_level).text.toString()
                                .toFloat().roundToInt()
                        }千卡"
                } else {
                    findViewById<TextView>(R.id.tv_tip).text = "对热量数据不确定时，可以尝试切换至“估算”模式"
                }
            }
        }
    }

    /**
     * Only request 1 with RESULT_OK is handled, so a cancelled pick keeps the previous selection.
     * An OK result without a usable "exercise_level" extra resets selectedSection to null and the
     * label to the placeholder, and leaves the tip unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            selectedSection = data?.getSerializableExtra("exercise_level") as? ExerciseSectionBean
            findViewById<TextView>(R.id.tv_exercise_level).text =
                selectedSection?.let { sectionBean ->
                        (sectionBean.t as AppOnlineConfigResponse.ExerciseType.Met?)?.name
                    }
                    ?: "请选择"
            if (selectedSection != null) {
                val met = selectedSection!!.t as AppOnlineConfigResponse.ExerciseType.Met?
                if (met != null) {
                    findViewById<TextView>(R.id.tv_tip).text = "运动强度" + met.name?.first() +
                            ",大约相当于" + calculateCalory(met.met, 60) + "千卡/每小时"
                }
            }

        }
    }

    companion object {
        /**
         * The defaults (null detail, id -1) start the screen as a new entry, with the switch in
         * estimate mode and the save button shown.
         */
        @JvmStatic
        fun toActivity(context: Context, exerciseDetail: ExerciseDetail? = null, exerciseId: Int = -1) {
            val starter = Intent(context, ExerciseCustomUnitActivity::class.java)
            starter.putExtra("exercise_detail", exerciseDetail)
            starter.putExtra("exercise_id", exerciseId)
            context.startActivity(starter)
        }
    }
}
