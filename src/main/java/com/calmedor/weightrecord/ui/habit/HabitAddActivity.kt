/*
 * Runs a screen for creating a habit. The user types a name and a short icon, picks a color from a
 * fixed list, optionally sets a target, and saves through HabitViewModel. Text watchers keep the
 * icon field, its preview and the save button in step with the name: an empty icon is filled from
 * the name, and the icon is cut to one character unless it is all Chinese. The target dialog
 * writes into the shared habitSetting, which save later reads along with selectedPosition. A
 * non-null userHabitSetting result closes the screen.
 */
package com.calmedor.weightrecord.ui.habit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.behind.habit.HabitTargetDialogFragment
import com.calmedor.weightrecord.ui.habit.component.HabitTools
import com.calmedor.weightrecord.ui.habit.viewmodel.HabitViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.widget.AppActionItemView
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.listener.TextWatcherAdapter
import me.jessyan.autosize.internal.CustomAdapt

class HabitAddActivity : KBaseActivity<HabitViewModel, ViewDataBinding>(), CustomAdapt, View.OnClickListener {

    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    /**
     * Index of the checked swatch in the adapter's color list. It starts at 0, the first color,
     * and convert, the save branch of onClick and updateIconColor all read it.
     */
    private var selectedPosition = 0

    /**
     * Draft target sent with the save request. The same object is handed to the target dialog, and
     * the dialog's result callback overwrites its targetType and targetCount.
     */
    private val habitSetting = UserHabitSettingBean()

    override fun layoutId(): Int = R.layout.activity_habit_add

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
        habitSetting.type = 100
        // Starts the save button disabled; only the name watcher enables it, once the name has
        // text.
        initTheme()

        bindClickListeners()
        initColorPicker()
        observeSaveResult()
        // Shows the description of the default target before the dialog has ever been opened.
        refreshTargetSubtitle()

    }

    private fun bindClickListeners() {
        findViewById<FontWeightTextView>(R.id.tv_finish).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_save).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_habit_target).setOnClickListener(this)

        findViewById<EditText>(R.id.et_habit_name).addTextChangedListener(TextWatcherAdapter { start, editable ->
            onHabitNameChanged(start, editable)
        })
        findViewById<EditText>(R.id.et_habit_icon).addTextChangedListener(TextWatcherAdapter { start, editable ->
            onHabitIconChanged(start, editable)
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rll_save -> {
                var icon = findViewById<EditText>(R.id.et_habit_icon).text.toString()
                // With no icon typed, the icon is the name's first code point, so a surrogate pair
                // such as an emoji stays whole. The name has text here, because the save button is
                // disabled while it is empty.
                if (icon.isEmpty()) {
                    icon = findViewById<EditText>(R.id.et_habit_name).text.toString().let { it.substring(0, Character.charCount(it.codePointAt(0))) }
                }

                // Example: with selectedPosition 0 and icon "跑", the stored value is "跑,7379967",
                // the hex string parsed base 16 with no alpha byte. The literal fallback applies
                // only when the adapter or its data is null.
                val color = adapter?.data?.get(selectedPosition) ?: "709BFF"
                viewModel.addUserHabitSet(UserAccountManager.getInstance().getUserId(),
                    findViewById<EditText>(R.id.et_habit_name).text.toString(), "$icon,${color.toInt(16)}",
                    habitSetting.targetType,
                    habitSetting.targetCount)
            }
            R.id.ll_habit_target -> {
                showTargetDialog()
            }
            R.id.tv_finish -> {
                finish()
            }
        }
    }

    private fun initColorPicker() {
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_habit_add_color) {
            override fun convert(helper: BaseViewHolder, item: String) {
                // The check mark shows only on the row whose position equals selectedPosition, so
                // moving the selection needs the full rebind in onColorItemClick.
                helper.setVisible(R.id.iv_color_select, selectedPosition == helper.adapterPosition)
                helper.getView<RoundLinearLayout>(R.id.rll_color).setSolidColor(Color.parseColor("#$item"))
            }
        }
        adapter?.setOnItemClickListener { adapter, view, position -> onColorItemClick(adapter, view, position) }
        findViewById<RecyclerView>(R.id.rv_habit_color).adapter = adapter

        // The first entry equals the fallback used in onClick and updateIconColor, so the initial
        // selection and the fallback agree.
        val colorArray = arrayListOf("709BFF","A576F8", "53CBBA", "6DBD63", "B1C54F", "FFBC00", "8B6F68",  "F561B4", "FFA08E", "FF7062")
        adapter?.setNewData(colorArray)
    }

    private fun onColorItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Tapping the color that is already selected neither rebinds nor recolors.
        if (selectedPosition != position) {
            selectedPosition = position
            this.adapter?.notifyDataSetChanged()
            updateIconColor()
        }
    }

    private fun onHabitNameChanged(start: Int, s: Editable) {
        val name = s.toString()

        updateSaveButton(s.isNotEmpty())

        // The icon is filled from the name only while the icon is empty, so later edits to the
        // name leave an existing icon alone.
        if (findViewById<EditText>(R.id.et_habit_icon).text.toString().isEmpty() && s.isNotEmpty()) {
            val firstChar = name.substring(0, Character.charCount(name.codePointAt(0)))
            if (isChinese(firstChar)) {
                // Only the first character is tested, and the whole name goes into the icon field.
                // The icon watcher then trims it: "跑步" stays as two characters, while "跑a" fails
                // isChinese on the whole text and is cut to "跑".
                findViewById<EditText>(R.id.et_habit_icon).setText(s)
            } else {
                findViewById<EditText>(R.id.et_habit_icon).setText(firstChar)
            }
        }
    }

    private fun onHabitIconChanged(start: Int, s: Editable) {
        val icon = s.toString()

        if (s.isEmpty()) {
            // Dropping the filters removes the length cap left by the previous icon, so a new icon
            // of any length can be typed; the preview shows a placeholder meanwhile.
            findViewById<EditText>(R.id.et_habit_icon).filters = arrayOf()
            findViewById<TextView>(R.id.tv_habit_icon).text = "文"
        } else {
            val isZn = isChinese(icon)
            val firstLen = Character.charCount(icon.codePointAt(0))
            // The setText below re-enters this watcher with the single character. That second pass
            // takes the else branch, which sets the filter and the preview.
            if (icon.length > firstLen && !isZn) {
                // 非中文表情输入多个字符则替换
                findViewById<EditText>(R.id.et_habit_icon).setText(icon.substring(0, firstLen))
                findViewById<EditText>(R.id.et_habit_icon).setSelection(firstLen)
            } else {
                // Chinese text is capped at its current length, e.g. "跑步" allows 2. Anything else
                // allows its first character only.
                val maxLength = if (isZn) icon.length else firstLen
                // The cap is set once the text is in place, so it limits only further typing: an
                // all-Chinese icon cannot grow, and anything else stays at one code point.
                findViewById<EditText>(R.id.et_habit_icon).filters = arrayOf(InputFilter.LengthFilter(maxLength))

                findViewById<TextView>(R.id.tv_habit_icon).text = icon
            }
        }
    }

    private fun observeSaveResult() {
        // Null values are ignored; only a non-null bean counts as a successful save.
        viewModel.userHabitSetting.observe(this) { bean ->
            if (bean != null) {
                onSaveSuccess()
            }
        }
    }


    private fun onSaveSuccess() {
        KeyboardHelper.hideKeyboard(this)

        finish()
    }

    private fun updateSaveButton(enable: Boolean) {
        findViewById<RoundLinearLayout>(R.id.rll_save).isEnabled = enable

        val startColor: Int
        val endColor: Int
        // The enabled state takes its gradient from the current skin; the disabled state uses
        // fixed greys.
        if (enable) {
            val manager = SkinThemeManager.getInstance()
            startColor = manager.getColor("COMMON_BUTTON_START_COLOR")
            endColor = manager.getColor("COMMON_BUTTON_END_COLOR")
        } else {
            startColor = Color.parseColor("#FFDFDFDF")
            endColor = Color.parseColor("#FFB0B0B0")
        }

        findViewById<RoundLinearLayout>(R.id.rll_save).setGradient(startColor, endColor, 7)
    }

    private fun initTheme() {
        updateSaveButton(false)
    }


    /**
     * 为了解决关闭使用finish()导致没有退出动画
     */
    override fun finish() {
        super.finish()
        // Runs after super.finish, so both tv_finish and a successful save close with the
        // slide-down exit instead of the default one.
        overridePendingTransition(R.anim.activity_anim_empty, R.anim.activity_out_to_down)
    }

    /**
     * AndroidAutoSize scales this screen against a 390dp design, measured on width because
     * isBaseOnWidth returns true.
     */
    override fun getSizeInDp(): Float {
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    private fun refreshTargetSubtitle() {
        // The subtitle text comes from HabitTools and reflects habitSetting's current targetType
        // and targetCount.
        findViewById<AppActionItemView>(R.id.ll_habit_target).setSubTitle(HabitTools.getTargetDescription(habitSetting))
    }

    private fun updateIconColor() {
        // Uses the same color lookup and fallback as the save branch, so the preview matches what
        // gets saved.
        findViewById<TextView>(R.id.tv_habit_icon).setTextColor(Color.parseColor("#${adapter?.data?.get(selectedPosition) ?: "709BFF"}"))
    }

    companion object {
        @JvmStatic
        fun into(context: Context) {
            // The context must be an Activity, since it is cast to set the enter transition.
            context.startActivity(Intent(context, HabitAddActivity::class.java))
            (context as Activity).overridePendingTransition(R.anim.activity_in_from_up, R.anim.activity_anim_empty)
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    /*---------------------------------------------------------------------------------------------
     func: 显示目标对话框
    ---------------------------------------------------------------------------------------------*/
    private fun showTargetDialog() {
        // Hides the keyboard so it does not stay open over the dialog.
        KeyboardHelper.hideKeyboard(this)

        HabitTargetDialogFragment.newInstance(habitSetting).apply {
            show(supportFragmentManager, "HabitTargetDialogFragment")

            // Writes the chosen type and count into habitSetting, the object the save branch
            // reads, then refreshes the subtitle.
            resultListener = { type, count ->
                habitSetting.targetType = type
                habitSetting.targetCount = count

                // 刷新目标描述
                refreshTargetSubtitle()
            }
        }
    }

    /** Every character is a CJK ideograph (StringUtils has no isChinese): a Chinese name gives its whole text as the icon. */
    private fun isChinese(s: String): Boolean =
        s.isNotEmpty() && s.all { Character.UnicodeScript.of(it.code) == Character.UnicodeScript.HAN }
}
