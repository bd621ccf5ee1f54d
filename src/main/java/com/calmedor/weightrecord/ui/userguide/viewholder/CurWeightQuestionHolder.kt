/*
 * Collects the user's current weight from an on-screen keypad in one of three units. Each key
 * press edits the shared inputBuilder. refreshInput then trims extra decimals, drops a digit that
 * would take the converted value past 450, and redraws weightText with a large whole part and a
 * smaller fraction. updateNextState enables the next button once a nonzero value is shown.
 * selectUnit converts any typed value into the new unit before switching unitIndex and
 * decimalDigits. bind must run first because it wires the keypad and builds the shake animation;
 * getResult then checks the 0.5–450 range and returns unit, digits and converted weight as
 * strings.
 */
package com.calmedor.weightrecord.ui.userguide.viewholder

import android.content.DialogInterface
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import android.widget.Toast
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.dialog.YmDialogYesNo
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.util.StringUtils
import java.util.ArrayList

/**
 * 当前体重
 */
class CurWeightQuestionHolder(view: View) : BaseQuestionHolder(view), View.OnClickListener {

    /**
     * Order matters: bindKeys pairs keyIds[i] with keyViews[i], so this array and the 12-slot
     * keyViews must stay the same length.
     */
    private val keyIds = intArrayOf(
        R.id.key_zero, R.id.key_one, R.id.key_two, R.id.key_third, R.id.key_four,
        R.id.key_five, R.id.key_six, R.id.key_seven, R.id.key_eight, R.id.key_nine,
        R.id.key_dot, R.id.key_del
    )
    /**
     * Filled only in bindKeys; until bind has run every slot is null despite the non-null type.
     */
    private var keyViews: Array<View>
    private var unitName: String? = null
    /**
     * Index passed to EnumWeightUnit.get and the ViewUtil conversions; onClick sets 0, 1 or 2 for
     * rl_jin, rl_kg and rl_ban.
     */
    private var unitIndex = 0 // 默认是斤 ，值为0
    /**
     * Allowed fraction digits: 2 when the unit is EnumWeightUnit.UNIT_KG, else 1. refreshInput
     * raises it to 2 when a second decimal is typed.
     */
    private var decimalDigits = 1 // 默认是保留一位小数
    /**
     * Raw keypad text and the single source for what refreshInput shows; weightText only mirrors
     * it.
     */
    private val inputBuilder = StringBuilder()

    /**
     * Stays null until bind calls initShakeAnimation, so validateInput skips the shake before
     * that.
     */
    private var shakeAnimation: TranslateAnimation? = null
    private var jinLayout: RoundLinearLayout = view.findViewById(R.id.rl_jin)
    private var kgLayout: RoundLinearLayout = view.findViewById(R.id.rl_kg)
    private var banLayout: RoundLinearLayout = view.findViewById(R.id.rl_ban)
    private var jinText: TextView = view.findViewById(R.id.tv_jin)
    private var kgText: TextView = view.findViewById(R.id.tv_kg)
    private var banText: TextView = view.findViewById(R.id.tv_ban)
    private var weightText: TextView = view.findViewById(R.id.num_tv)
    private var unitText: TextView = view.findViewById(R.id.unit_tv)
    private var delKey: View = view.findViewById(R.id.key_del)
    private var nextButton: TextView = view.findViewById(R.id.rl_next)

    /**
     * Reads the displayed text rather than inputBuilder, falling back to the hint when the text is
     * empty; a zero reading such as 0.0 or 0.00 counts as no input. Otherwise the value goes
     * through convertWeightToKg with the current unit and must lie within 0.5 to 450. Outside that
     * range a toast names the limit in the current unit and both labels shake.
     */
    private fun validateInput(): Boolean {
        var inputValue = weightText.text.toString()
        if (StringUtils.isEmpty(inputValue)) {
            inputValue = weightText.hint.toString()
        }
        if (TextUtils.isEmpty(inputValue) || inputValue == "0.0" || inputValue == "0.00") {
            Toast.makeText(MainApplication.mContext, "请添加体重后再保存", Toast.LENGTH_SHORT).show()
            return false
        }

        val unitWeight = java.lang.Float.parseFloat(inputValue)

        // 比较大小
        val kgWeight =
            ViewUtil.convertWeightToKg(unitIndex, unitWeight, 1)
        if (kgWeight < 0.5f) {
            val unit = ViewUtil.showWeightByUnitFloat(0.5f).toString() + EnumWeightUnit.get(unitIndex).getName()
            Toast.makeText(
                MainApplication.mContext,
                ResourceUtils.getString(R.string.input_limit_min, unit),
                Toast.LENGTH_SHORT
            ).show()
            shakeAnimation?.let {
                weightText.startAnimation(it)
                unitText.startAnimation(it)
            }

            return false
        }
        if (kgWeight > 450f) {
            val unit = ViewUtil.showWeightByUnitFloat(450f).toString() +
                    EnumWeightUnit.get(unitIndex).getName()
            Toast.makeText(
                MainApplication.mContext,
                ResourceUtils.getString(R.string.input_limit_max, unit),
                Toast.LENGTH_SHORT
            ).show()
            shakeAnimation?.let {
                weightText.startAnimation(it)
                unitText.startAnimation(it)
            }
            return false
        }
        return true
    }

    /**
     * Splits at the first dot: for 72.5 the characters 72 are drawn at 50sp and .5 at 25sp. Text
     * without a dot gets no spans and keeps the view's own size.
     */
    private fun formatWeightSpan(text: String): SpannableString {
        val spannable = SpannableString(text)
        val dotIndex = text.indexOf(".")
        if (dotIndex != -1) {
            spannable.setSpan(
                AbsoluteSizeSpan(ViewUtil.spToPx(50f)),
                0,
                dotIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(ViewUtil.spToPx(25f)),
                dotIndex,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * 输入超出范围时输入框晃动
     */
    private fun initShakeAnimation() {
        // Swings horizontally between -5dp and +5dp for 150 ms per pass. Six reversing repeats
        // make seven passes, about 1050 ms, and with fillAfter false the view ends at its laid-out
        // position.
        shakeAnimation = TranslateAnimation(
            ViewUtil.dpToPx(-5f).toFloat(),
            ViewUtil.dpToPx(5f).toFloat(),
            0f,
            0f
        )
        shakeAnimation!!.fillAfter = false
        shakeAnimation!!.duration = 150
        shakeAnimation!!.repeatCount = 6
        shakeAnimation!!.repeatMode = Animation.REVERSE
    }

    /**
     * 绑定小键盘事件
     */
    private fun bindKeys() {
        // Looks each key up by the id at the same index, so keyIds order decides keyViews order;
        // every key, including dot and delete, routes to onClick.
        for (i in keyViews.indices) {
            keyViews[i] = itemView.findViewById(keyIds[i])
            val key = keyViews!![i]
            key.setOnClickListener(this)
            if (key is TextView) key.typeface = FontUtils.loadHqFont(MainApplication.mContext)
        }
        // Long-pressing delete empties the buffer and redraws with the 450 check skipped;
        // returning false leaves the long click unconsumed.
        delKey.setOnLongClickListener {
            inputBuilder.setLength(0)
            refreshInput(inputBuilder, true)
            false
        }
        jinLayout.setOnClickListener(this)
        banLayout.setOnClickListener(this)
        kgLayout.setOnClickListener(this)
    }

    /**
     * Uses the same empty and zero rules as validateInput, so the next button is enabled only for
     * a shown nonzero value; the range limits are checked later, in getResult.
     */
    private fun updateNextState() {
        var value = weightText.text.toString()
        if (StringUtils.isEmpty(value)) {
            value = weightText.hint.toString()
        }
        nextButton.isEnabled = !TextUtils.isEmpty(value) && value != "0.0" && value != "0.00"
    }

    /**
     * 切换单位
     * @param type 0 斤 ； 1 公斤  ； 2 磅
     */
    private fun selectUnit(type: Int) {
        // The chosen unit's pill gets the theme button colour with white text; the other two get a
        // fixed grey fill and normal black text.
        val color = SkinThemeManager.getInstance()
            .getSkinColor("COMMON_NEW_BASIC_BUTTON", 1)
        val parseColor = Color.parseColor("#0D333333")
        when (type) {
            0 -> {// 斤
                jinLayout.setSolidColor(color)
                kgLayout.setSolidColor(parseColor)
                banLayout.setSolidColor(parseColor)
                jinText.setTextColor(Color.WHITE)
                kgText.setTextColor(ResourceUtils.getColor(R.color.normal_black))
                banText.setTextColor(ResourceUtils.getColor(R.color.normal_black))
            }
            1 -> { // 公斤
                jinLayout.setSolidColor(parseColor)
                kgLayout.setSolidColor(color)
                banLayout.setSolidColor(parseColor)
                kgText.setTextColor(Color.WHITE)
                jinText.setTextColor(ResourceUtils.getColor(R.color.normal_black))
                banText.setTextColor(ResourceUtils.getColor(R.color.normal_black))
            }
            2 -> { // 磅
                jinLayout.setSolidColor(parseColor)
                kgLayout.setSolidColor(parseColor)
                banLayout.setSolidColor(color)
                banText.setTextColor(Color.WHITE)
                jinText.setTextColor(ResourceUtils.getColor(R.color.normal_black))
                kgText.setTextColor(ResourceUtils.getColor(R.color.normal_black))
            }
        }

        // 如果没有输入，切换单位的时候，不进行单位转换
        if (TextUtils.isEmpty(inputBuilder.toString())) {
            inputBuilder.setLength(0)
        } else {
            // 需要转成当前单位
            val toUnit = ViewUtil.convertWeight(
                type,
                ViewUtil.convertWeightToKg(unitIndex, inputBuilder.toString().toFloat(), 1),
                1
            )

            // The typed value goes through convertWeightToKg with the old unitIndex, then through
            // convertWeight to the new type at one decimal, so unitIndex must be updated only
            // after this conversion.
            inputBuilder.clear().append(toUnit.toString())
        }
        unitIndex = type

        // Kilograms allow two fraction digits and the other units one; refreshInput then trims the
        // converted text to that count before the unit label is redrawn.
        val digits = if (type == EnumWeightUnit.UNIT_KG.`val`) 2 else 1
        decimalDigits = digits
        refreshInput(inputBuilder, false)
        updateUnitText()
    }

    /**
     * Normalises builder into inputBuilder and redraws weightText; needSkipMaxCheck true skips the
     * 450 limit, as deletions do. A trailing dot skips the decimal trimming, so 65. can still be
     * typed on.
     */
    private fun refreshInput(
        builder: StringBuilder,
        needSkipMaxCheck: Boolean
    ): Boolean {
        var input = builder.toString()
        if (TextUtils.isEmpty(input)) {
            input = ""
        }
        // 小数点位限制
        if (input.contains(".") && input[input.length - 1] != '.') {
            val dotIndex = input.indexOf(".")
            var decimalLength = input.length - dotIndex
            // With one digit allowed, 65.37 gives decimalLength 3, above 2, so decimalDigits
            // becomes 2 and the recursive call keeps 65.37. With two allowed, 65.371 is cut to
            // 65.37.
            if (decimalLength > decimalDigits + 1) {
                decimalLength = decimalDigits + 1
                // 保留一位小数时，如果输入了第二位小数，自动改为保留两位小数
                if (decimalDigits == 1 && decimalLength == 2) {
                    decimalDigits = 2
                    refreshInput(StringBuilder(input), needSkipMaxCheck)
                    return true
                }
            }
            input = input.substring(0, dotIndex + decimalLength)
        }

        // 上限 限制
        if (!TextUtils.isEmpty(input)) {
            // The limit uses convertWeightToKg of the trimmed text at two decimals.
            val weight = ViewUtil.convertWeightToKg(unitIndex, input.toFloat(), 2)
            if (weight > 450f && !needSkipMaxCheck) {
                // Removes the last character from inputBuilder itself and returns before
                // redrawing, so the screen keeps the previous value; e.g. a digit that pushes the
                // converted weight past 450 is dropped.
                inputBuilder.deleteCharAt(inputBuilder.length - 1)
                return true
            }
        }

        // update input
        inputBuilder.setLength(0)
        inputBuilder.append(input)
        // Empty input shows a zero in the current decimal format at 0.3 alpha as a placeholder;
        // real input shows at full alpha.
        if (TextUtils.isEmpty(input)) {
            weightText.text =
                formatWeightSpan(ViewUtil.formatWeightWithDecimals(0f, decimalDigits))
            weightText.alpha = 0.3f
            unitText.alpha = 0.3f
        } else {
            weightText.alpha = 1f
            unitText.alpha = 1f
            weightText.text = formatWeightSpan(input)
        }
        return true
    }

    /**
     * Path every digit and dot key takes: redraw first, then recompute the next button.
     */
    private fun onInputChanged() {
        refreshInput(inputBuilder, false)
        updateNextState()
    }

    private fun showDecimalDialog(input: String?, needSkipMaxCheck: Boolean) {
        if (input == null) {
            return
        }
        YmDialogYesNo.Builder(
            itemView.context,
            "检测到您输了第二位小数，是否将体重数值设置为保留两位小数？\n(可在设置-偏好设置中随时修改)"
        )
            .setBtnNoText("取消") { dialog, which ->
                dialog.dismiss()
            }
            .setBtnYesText("确定") { dialog, which ->
                decimalDigits = 2
                refreshInput(StringBuilder(input), needSkipMaxCheck)
                dialog.dismiss()
            }
            .create().apply { setCancelable(false) }.show()
    }

    /**
     * Keeps unitName and the label in step with unitIndex.
     */
    private fun updateUnitText() {
        unitName = EnumWeightUnit.get(unitIndex).getName()
        unitText.text = unitName
    }

    /**
     * Resets the row to an empty entry: next is disabled, digits are chosen from unitIndex, and a
     * faded zero placeholder is shown. Then the keypad listeners and the shake animation are set
     * up, which onClick and validateInput rely on.
     */
    override fun bind(position: Int) {
        nextButton.isEnabled = false
        val digits = if (unitIndex == EnumWeightUnit.UNIT_KG.`val`) 2 else 1
        decimalDigits = digits
        unitName = EnumWeightUnit.get(unitIndex).getName()
        unitText.text = unitName
        weightText.typeface = FontUtils.loadHqFont(MainApplication.mContext)
        val weightIn = ViewUtil.showWeightByUnitFloat(0f)
        weightText.text = formatWeightSpan(ViewUtil.formatWeightWithDecimals(weightIn, decimalDigits))
        unitText.alpha = 0.3f
        weightText.alpha = 0.3f
        bindKeys()
        initShakeAnimation()
    }

    /**
     * Returns an empty list when validateInput fails. Otherwise it returns unit index, decimal
     * digits and the weight passed through convertWeightToKg with decimalDigits, all as strings;
     * the weight is read from the shown text, with the hint as fallback.
     */
    override fun getResult(): ArrayList<Any> {
        val ret = ArrayList<Any>()
        if (validateInput()) {
            ret.add(unitIndex.toString())// 单位
            ret.add(decimalDigits.toString())// 小数位数
            var curWeight = weightText.text.toString()
            if (StringUtils.isEmpty(curWeight)) {
                curWeight = weightText.hint.toString()
            }
            // 提交到保存时要转成公斤
            curWeight =
                ViewUtil.convertWeightToKg(unitIndex, curWeight.toFloat(), decimalDigits).toString()
            ret.add(curWeight)
        }
        return ret
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.key_del -> {// 删除
                // Deleting from an empty buffer just redraws the placeholder and disables next.
                if (TextUtils.isEmpty(inputBuilder.toString())) {
                    inputBuilder.setLength(0)
                    refreshInput(inputBuilder, true)
                    updateNextState()
                    return
                }
                // After a deletion the max check is skipped; the next button is recomputed only
                // once the buffer becomes empty.
                inputBuilder.deleteCharAt(inputBuilder.length - 1)
                refreshInput(inputBuilder, true)
                if (TextUtils.isEmpty(inputBuilder.toString())) {
                    updateNextState()
                }
                return
            }
            R.id.key_dot -> {// 小数点
                // 首次 打点自动补为0.
                if (TextUtils.isEmpty(inputBuilder.toString())) {
                    // A leading dot becomes 0.; a second dot is ignored, but the display is still
                    // refreshed.
                    inputBuilder.append("0.")
                } else if (!inputBuilder.toString().contains(".")) {
                    inputBuilder.append(".")
                }
                onInputChanged()
            }
            R.id.key_zero -> {// 0
                // Blocks a second leading zero, so the buffer never reads 00.
                if (inputBuilder.toString() == "0") {
                    return
                }
                inputBuilder.append("0")
                onInputChanged()
            }
            R.id.key_one -> {// 1
                inputBuilder.append("1")
                onInputChanged()
            }
            R.id.key_two -> {// 2
                inputBuilder.append("2")
                onInputChanged()
            }
            R.id.key_third -> {// 3
                inputBuilder.append("3")
                onInputChanged()
            }
            R.id.key_four -> {// 4
                inputBuilder.append("4")
                onInputChanged()
            }
            R.id.key_five -> {// 5
                inputBuilder.append("5")
                onInputChanged()
            }
            R.id.key_six -> {// 6
                inputBuilder.append("6")
                onInputChanged()
            }
            R.id.key_seven -> {// 7
                inputBuilder.append("7")
                onInputChanged()
            }
            R.id.key_eight -> {// 8
                inputBuilder.append("8")
                onInputChanged()
            }
            R.id.key_nine -> {// 9
                inputBuilder.append("9")
                onInputChanged()
            }
            R.id.rl_jin -> {// 斤
                selectUnit(0)
            }
            R.id.rl_kg -> {// 公斤
                selectUnit(1)
            }
            R.id.rl_ban -> {// 磅
                selectUnit(2)
            }
        }
    }

    /**
     * Creates the 12 slots that match keyIds; bindKeys fills them.
     */
    init {
        keyViews = arrayOfNulls<View>(12) as Array<View>
    }
}
