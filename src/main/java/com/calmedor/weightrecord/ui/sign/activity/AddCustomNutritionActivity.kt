/*
 * Shows the energy and three macronutrient values per 100 units of a food, read-only when foodType
 * is 1 and editable otherwise, and on save posts them as a TempFoodDetail on the default EventBus.
 * toActivity packs the values into the Intent, onCreate unpacks them, then initView wires
 * listeners and refreshViews fills the fields. Energy is held twice, in kiloCalories and
 * kiloJoules, while the one calory field shows one of them as a whole number, kcal when the switch
 * is on and kJ when it is off. caloryEdited records whether the field text is newer than that
 * stored pair, and the switch and save handlers use it to pick their source.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.TempFoodDetail
import com.calmedor.weightrecord.drawable.setGone
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.DecimalInputFilter
import kotlinx.android.synthetic.main.activity_add_custom_nutrition.*
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

class AddCustomNutritionActivity : YmBasicActivity() {
    
    //碳水
    private var carbohydrate: String? = null
    //蛋白质
    private var protein: String? = null
    //脂肪
    private var fat: String? = null
    //卡路里(kcal)
    private var calory: String? = null
    //卡路里(kj)
    private var kiloJoules = 0f
    //卡路里(kcalories)
    private var kiloCalories = 0f
    //基础单位
    private var basicUnit: String? = null
    //1-只读模式 其他-编辑模式
    private var foodType = 1
    // 单位切换开关
    private var switchOn = false
    // 是否编辑过热量
    private var caloryEdited = false
    
    companion object {
        private const val KEY_FOOD_TYPE = "foodtype"
        private const val KEY_CALORY = "calory"
        private const val KEY_CARBOHYDRATE = "carbohydrate"
        private const val KEY_PROTEIN = "protein"
        private const val KEY_FAT = "fat"
        private const val CALORY_FACTOR = 4.1858516f

        @JvmStatic
        fun toActivity(context: Context, foodType: Int, calory: String?, carbohydrate: String?, protein: String?, fat: String?, basicUnit: String = "克") {
            val intent = Intent(context, AddCustomNutritionActivity::class.java)
            intent.putExtra(KEY_CALORY, calory)
            intent.putExtra(KEY_CARBOHYDRATE, carbohydrate)
            intent.putExtra(KEY_PROTEIN, protein)
            intent.putExtra(KEY_FAT, fat)
            intent.putExtra(KEY_FOOD_TYPE, foodType)
            intent.putExtra("basicunit", basicUnit)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_custom_nutrition)
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        val intent = intent
        if (intent != null) {
            // A missing foodType defaults to 1, so an Intent without it opens read-only.
            foodType = intent.getIntExtra(KEY_FOOD_TYPE, 1)
            calory = intent.getStringExtra(KEY_CALORY)
            carbohydrate = intent.getStringExtra(KEY_CARBOHYDRATE)
            protein = intent.getStringExtra(KEY_PROTEIN)
            fat = intent.getStringExtra(KEY_FAT)
            basicUnit = intent.getStringExtra("basicunit")
        }
        // Falls back to 克 when the extra is absent or null, so the texts below never show "null".
        if (basicUnit == null) {
            basicUnit = "克"
        }
        initView()
        refreshViews()
    }

    private fun initView() {
        tv_title.text = "营养成分（每100$basicUnit）"
        left.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            finish()
        }
        tv_right.text = "保存"
        // Read-only mode hides the save button, so the save handler below only runs in edit mode.
        if (foodType == 1) {
            right.setGone()
            tv_food_nutrition_tip.text = "系统定义的每100${basicUnit}食物中的能量和三大营养素含量"
        } else {
            tv_food_nutrition_tip.text = "请对照实物营养成分表填写每100${basicUnit}食物中的含量"
        }
        tv_right.setTextColor(SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR"))
        edt_food_carbohydrate.filters = arrayOf(DecimalInputFilter())
        edt_food_protein.filters = arrayOf(DecimalInputFilter())
        edt_food_fat.filters = arrayOf(DecimalInputFilter())
        edt_food_calory.filters = arrayOf(DecimalInputFilter())
        // This fires on every change, including this class's own setText calls, so each of those
        // calls is followed by resetting caloryEdited.
        edt_food_calory.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                caloryEdited = true
            }
        })
        switchOn = switch_food_calory.isOn
        // Toggling converts the shown energy to the other unit. With caloryEdited set, the text is
        // the source: switching to kcal means the text was kJ, e.g. 419 kJ gives about 100.099
        // kcal, shown as 100. Without edits the stored pair is reused, so flipping back and forth
        // never drifts through rounding. An empty field is left alone.
        switch_food_calory.setOnClickCheckedListener {
            if (edt_food_calory.text.toString().isNotEmpty()) {
                if (switch_food_calory.isOn) {
                    // 切换 kcal
                    if (caloryEdited) {
                        kiloJoules = edt_food_calory.text.toString().toFloat()
                        kiloCalories = kjToKcal(edt_food_calory.text.toString())
                    }
                    edt_food_calory.setText(formatScale(kiloCalories.toString(), 0))
                } else {
                    // 切换 kj
                    if (caloryEdited) {
                        kiloJoules = kcalToKj(edt_food_calory.text.toString())
                        kiloCalories = edt_food_calory.text.toString().toFloat()
                    }
                    edt_food_calory.setText(formatScale(kiloJoules.toString(), 0))
                }
                // Must come after setText, whose watcher callback has just set the flag again.
                caloryEdited = false
            }
        }
        right.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            // All four fields are required. This check also keeps empty text away from the
            // BigDecimal and toFloat parsing below.
            if (edt_food_carbohydrate.text.toString().isEmpty() || edt_food_protein.text.toString().isEmpty() || edt_food_fat.text.toString().isEmpty() || edt_food_calory.text.toString().isEmpty()) {
                Toast.makeText(this, "所有选项需填写完整", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Macros are rounded half-up to one decimal, e.g. 12.35 becomes 12.4.
            carbohydrate = formatScale(edt_food_carbohydrate.text.toString())
            protein = formatScale(edt_food_protein.text.toString())
            fat = formatScale(edt_food_fat.text.toString())
            // 以kcal为基准
            if (kiloCalories <= 0 || caloryEdited) {
                if (!switch_food_calory.isOn) {
                    calory = kjToKcal(edt_food_calory.text.toString()).toString()
                } else {
                    calory = edt_food_calory.text.toString()
                }
            } else {
                calory = kiloCalories.toString()
            }
            val tempFoodDetail = TempFoodDetail()
            tempFoodDetail.calory = calory!!.toFloat()
            tempFoodDetail.carbohydrate = carbohydrate!!.toFloat()
            tempFoodDetail.protein = protein!!.toFloat()
            tempFoodDetail.fat = fat!!.toFloat()
            // Hands the values to subscribers of the default bus and closes the screen.
            EventBus.getDefault().post(EventModels.FoodUnitEvent(1, false, null, tempFoodDetail))
            finish()
        }
    }

    private fun refreshViews() {
        if (foodType == 1) {
            edt_food_carbohydrate.isEnabled = false
            edt_food_protein.isEnabled = false
            edt_food_fat.isEnabled = false
            edt_food_calory.isEnabled = false
        } else {
            edt_food_carbohydrate.isEnabled = true
            edt_food_protein.isEnabled = true
            edt_food_fat.isEnabled = true
            edt_food_calory.isEnabled = true
        }
        // A null value leaves the field empty with a hint. Otherwise the Intent's String is shown
        // as-is, without formatScale.
        if (null == carbohydrate) {
            edt_food_carbohydrate.setText("")
            edt_food_carbohydrate.hint = "请填写"
        } else {
            edt_food_carbohydrate.setText(carbohydrate)
        }
        if (null == protein) {
            edt_food_protein.setText("")
            edt_food_protein.hint = "请填写"
        } else {
            edt_food_protein.setText(protein)
        }
        if (null == fat) {
            edt_food_fat.setText("")
            edt_food_fat.hint = "请填写"
        } else {
            edt_food_fat.setText(fat)
        }
        if (null == calory) {
            edt_food_calory.setText("")
            edt_food_calory.hint = "请填写"
        } else {
            // calory arrives in kcal and kJ is derived from it, e.g. 100 gives 418.58516 kJ, shown
            // as 419 while the switch is off. Text that cannot be parsed as a number throws here.
            kiloJoules = kcalToKj(calory!!)
            kiloCalories = calory!!.toFloat()
            updateCaloryText()
            // Clears the flag that the setText in updateCaloryText just raised, so loaded values
            // count as unedited.
            caloryEdited = false
        }
    }

    /**
     * Rounds half-up to scale decimals. Scale 0 gives a whole number, e.g. 418.58517 becomes 419.
     * Text BigDecimal cannot parse, such as an empty string, throws NumberFormatException.
     */
    private fun formatScale(value: String, scale: Int = 1): String {
        return BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * Divides by the kJ-per-kcal factor, keeping five decimals rounded half-up, e.g. 419 gives
     * about 100.09911.
     */
    private fun kjToKcal(kj: String): Float {
        return BigDecimal(kj).divide(BigDecimal("4.1858516"), 5,RoundingMode.HALF_UP).toFloat()
    }

    /**
     * Multiplies by the same factor, then setScale(5, 4) rounds to five decimals, where 4 is
     * BigDecimal's ROUND_HALF_UP code.
     */
    private fun kcalToKj(kcal: String): Float {
        return BigDecimal(kcal).multiply(BigDecimal("4.1858516")).setScale(5,4).toFloat()
    }
    
    private fun convertEnergyText(energyText: String, isLeft: Boolean = true): String {
        if (energyText.isEmpty())
            return ""
        return if (isLeft) {
            (energyText.toFloat() / CALORY_FACTOR).roundToInt().toString()
        } else {
            (energyText.toFloat() * CALORY_FACTOR).roundToInt().toString()
        }
    }

    /**
     * Shows the stored value for the unit the switch selects, rounded to a whole number. Its
     * setText triggers the watcher, so callers reset caloryEdited afterwards.
     */
    private fun updateCaloryText() {
        if (switch_food_calory.isOn) {
            edt_food_calory.setText(formatScale(kiloCalories.toString(), 0))
        } else {
            edt_food_calory.setText(formatScale(kiloJoules.toString(), 0))
        }
    }
}
