/*
 * Shows a bottom-gravity popup with two choices, the day held in dateNum and the day before it,
 * and reports the chosen one as an Int through onItemClickListener. Labels, colors and click
 * handlers are bound on each showAt call, so dateNum and the listener must be set before showing;
 * the Fragment constructor leaves both null. The row for today takes the skin theme color and the
 * other row a fixed default color, so when dateNum is not today, the previous-day row is the
 * highlighted one. A missing dateNum falls back to 20220722 wherever it is read.
 */
package com.calmedor.weightrecord.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.AlphaConfig

class RankTimeSelectPop : BasePopupWindow {

    constructor(context: Context, dateNum: Int, mOnPopItemClickListener: ((currentDate: Int) -> Unit)?) : super(context) {
        setContentView(createContentView())
        setPopupGravity(Gravity.BOTTOM)
        setBackground(0)
        setBlurBackgroundEnable(false)
        // Assigned after the content view is created; nothing reads these until showAt binds the
        // labels.
        this.dateNum = dateNum
        this.onItemClickListener = mOnPopItemClickListener
    }

    constructor(context: Fragment) : super(context) {
        setContentView(createContentView())
        setPopupGravity(Gravity.BOTTOM)
        setBackground(0)
        setBlurBackgroundEnable(false)
    }

    var dateNum: Int? = null
        set(value) {
            field = value
        }

    var onItemClickListener: ((currentDate: Int) -> Unit)? = null

    fun createContentView(): View {
        return createPopupById(R.layout.rank_time_selector_popwindow)
    }

    fun showAt(baseView: View) {
        // Binding right before each show lets a changed dateNum or listener take effect the next
        // time the popup opens.
        bindDateLabels()
        showPopupWindow(baseView)
    }

    override fun onCreateShowAnimation(): Animation {
        // The popup fades in from fully transparent.
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig().from(0f)).toShow()
    }


    // 标记当前选中的日期
    private fun bindDateLabels() {
        contentView?.apply {
            val selectedColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR")

            val defaultColor = ResourceUtils.getColor(R.color.color_45_333333)

            // Only this flag decides which of the two rows gets the selected color.
            val isToday = DateUtils.isSameDay(DateUtils.toDate(dateNum ?: 20220722), Date())

// 处理第一个 TextView
            val tvCur = findViewById<TextView>(R.id.tv_cur)
            // The pattern shows month and day only, in the device's default locale.
            val labelFormat = SimpleDateFormat("MM/dd", Locale.getDefault())
            tvCur.text = "今天打卡 " + labelFormat.format(DateUtils.toDate(dateNum ?: 20220722))
            tvCur.setTextColor(if (isToday) selectedColor else defaultColor)
            // Dismisses first, then passes dateNum, or the fallback, to the listener.
            tvCur.setOnClickListener {
                dismiss()
                onItemClickListener?.invoke(dateNum ?: 20220722)
            }

// 处理第二个 TextView
            val tvPrecious = findViewById<TextView>(R.id.tv_precious)
            // The same addDays result feeds both the label and the click below, so the shown date
            // and the reported date always agree.
            tvPrecious.text = "昨天打卡 " + labelFormat.format(DateUtils.toDate(DateUtils.addDays(dateNum ?: 20220722, -1)))
            tvPrecious.setTextColor(if (isToday) defaultColor else selectedColor)
            tvPrecious.setOnClickListener {
                dismiss()
                onItemClickListener?.invoke(DateUtils.addDays(dateNum ?: 20220722, -1))
            }
        }
    }
}
