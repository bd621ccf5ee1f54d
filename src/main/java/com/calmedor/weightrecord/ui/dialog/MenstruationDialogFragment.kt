/*
 * A bottom-sheet dialog where the user sets period length, cycle length and the most recent period
 * date. Three rows open child picker dialogs. Their listeners write the chosen values into fields
 * and labels. Save copies cycle and period days to AppPreferences and HabitRepository, then
 * dismisses. The saved flag records which button closed the dialog, and onDismiss passes it to
 * resultCallback, so a back press or outside tap also ends in a report.
 */
package com.calmedor.weightrecord.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.repository.HabitRepository
import com.calmedor.weightrecord.util.DateUtil
import java.util.Date

class MenstruationDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private lateinit var tvMenstruationDay: TextView
    private lateinit var tvRecentMenstruation: TextView
    private lateinit var tvMenstruationCycle: TextView
    /**
     * Tags passed to showNumberPicker so its listener knows which field and label to update.
     */
    private val dayType = 1
    private val cycleType = 2
    /**
     * These start at 5 and 28 and change only through the number picker listener, so saving
     * without picking writes a cycle of 28 and a period of 5.
     */
    private var periodDays = 5
    private var cycleDays = 28
    /**
     * Stays -1 until the recent-date dialog returns a value.
     */
    private var recentDate = -1

    /**
     * Invoked from onDismiss with saved, so true means the save button closed the dialog.
     */
    var resultCallback: ((isManual: Boolean) -> Unit)? = null
    var saved = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before content is added, which happens once this view is made.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // With a null root, the root layout params from the XML are not applied; onActivityCreated
        // sets the window size instead.
        val view = inflater.inflate(R.layout.bottom_menstruation_set, null, true)
        initView(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Anchors the window at the bottom at full width. The transparent background means only
        // the inflated layout is drawn.
        dialog?.window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            val wl = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            attributes = wl
            setWindowAnimations(R.style.input_weight_dialog_anim)
        }
    }

    private fun initView(view: View) {
        tvMenstruationDay = view.findViewById(R.id.tv_menstruation_day_value)
        tvMenstruationCycle = view.findViewById(R.id.tv_init_menstruation_cycle_value)
        tvRecentMenstruation = view.findViewById(R.id.tv_recent_menstruation_day)

        view.findViewById<LinearLayout>(R.id.ll_menstruation_cycle).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.ll_menstruation_day).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.ll_recent_menstruation_day).setOnClickListener(this)
        view.findViewById<View>(R.id.img_close).setOnClickListener(this)
        view.findViewById<View>(R.id.rl_save).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        Tracker.onClick(v)
        when (v.id) {
            // The cycle row passes 60 as dateRange with default 28; the day row passes 15 with
            // default 5.
            R.id.ll_menstruation_cycle -> {
                showNumberPicker(cycleType, 60, 28)
            }
            R.id.ll_menstruation_day -> {
                showNumberPicker(dayType, 15, 5)
            }
            R.id.ll_recent_menstruation_day -> {
                showRecentDatePicker()
            }
            R.id.rl_save -> {
                // Writes the same values to preferences and the repository. saved is set before
                // dismiss so onDismiss reports true.
                AppPreferences.setMenstruationCycle(cycleDays)
                AppPreferences.setMenstruationDay(periodDays)
                val habitRepository = HabitRepository()
                habitRepository.editHabitSetting(null, null, null, cycleDays, periodDays, null, null, null, null, null, 0, cycleDays, periodDays, null)
                saved = true
                dismiss()
            }
            R.id.img_close -> {
                saved = false
                dismiss()
            }
        }
    }

    /**
     * Opens a NewDateNumSelectDialog whose arguments carry range, default and a title chosen by
     * pickerType. Its listener sends dayType to periodDays and cycleType to cycleDays, and ignores
     * any other type. The label shows the number followed by 天, e.g. 28 becomes 28天.
     */
    private fun showNumberPicker(pickerType: Int, dateRange: Int, defaultDate: Int) {
        val dialog = NewDateNumSelectDialog()
        childFragmentManager.beginTransaction()
                ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dialog.show(childFragmentManager, "NewDateNumSelectDialog")

        val bundle = Bundle()
        bundle.putInt("dateRange", dateRange)
        bundle.putInt("defaultDate", defaultDate)
        bundle.putString("title", if (pickerType == dayType) {
            getString(R.string.target_set_menstruation_day)
        } else {
            getString(R.string.target_set_menstruation_cycle)
        })
        dialog.arguments = bundle
        dialog.setListener {
            if (pickerType == dayType) {
                tvMenstruationDay.text = "${it}天"
                periodDays = it
            } else if (pickerType == cycleType) {
                tvMenstruationCycle.text = "${it}天"
                cycleDays = it
            }
        }
    }

    /**
     * Passes the current time in epoch seconds (milliseconds divided by 1000, cut to Int). On a
     * pick, stores the returned value, turns the label black and formats it with
     * DateUtil.formatDateYmd.
     */
    private fun showRecentDatePicker() {
        val dialog = AddMenstruationDateDialogFragment()
        val transaction = childFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dialog.show(childFragmentManager, "AddMenstruationDateDialogFragment")
        val bundle = Bundle()
        bundle.putInt("eventTime", (Date().time/1000).toInt())
        dialog.arguments = bundle
        dialog.setDateListener {
            recentDate = it
            tvRecentMenstruation.setTextColor(Color.BLACK)
            tvRecentMenstruation.text = DateUtil.formatDateYmd(recentDate)
        }
    }

    /**
     * Runs for every dismissal, including close, save, back and outside taps. saved is false
     * unless the save button ran first.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resultCallback?.invoke(saved)
    }

}
