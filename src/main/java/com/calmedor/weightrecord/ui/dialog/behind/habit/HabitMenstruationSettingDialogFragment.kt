/*
 * Full-height bottom sheet for the menstruation habit settings: cycle length, period duration, the
 * forecast toggle, and clearing the latest or all records. onViewCreated wires the listeners, then
 * loadData creates the presenter, fills the subtitles from AppPreferences and asks the presenter
 * for the saved settings. The presenter answers through showUserHabitSet, which sets the toggle
 * and the forecast text. Each edit writes AppPreferences first and then sends the change through
 * presenter.updateUserHabit. The clear actions go through a confirm dialog to UserHabitManager,
 * and the recent-record row is refreshed when a HabitChangeEvent arrives.
 */
package com.calmedor.weightrecord.ui.dialog.behind.habit

import com.calmedor.weightrecord.db.AppPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.dialog.NewDateNumSelectDialog
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.habit.HabitContract
import com.calmedor.weightrecord.ui.habit.HabitListPresenter
import com.calmedor.weightrecord.ui.habit.UserHabitManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.widget.AppActionItemView
import com.calmedor.weightrecord.ui.widget.AppActionToggleView
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.component.ViewUtil
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HabitMenstruationSettingDialogFragment : BaseFullBottomSheetFragment(), CustomAdapt,
    View.OnClickListener, HabitContract.HabitSettingView {

    /**
     * Tags that tell showDateSelector and its callback which row, duration or cycle, is being
     * edited.
     */
    private val dayType: Int = 1
    private val cycleType: Int = 2

    private var presenter: HabitListPresenter? = null

    override fun getTopOffset() = ViewUtil.dpToPx(30f)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_habit_setting_menstruation,container,false)
    }



    /**
     * Listeners are wired before loadData creates the presenter, but both happen in this same
     * call, so the presenter exists before any user click.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
        loadData()
    }

    private fun loadData() {
        presenter = HabitListPresenter(this)
        refreshRecentRecord()

        val notSettingS = getString(R.string.traget_no_setting)
        val menstruationDay = AppPreferences.getMenstruationDay()
        val menstruationCycle = AppPreferences.getMenstruationCycle()
        // For example, a stored cycle of 28 shows "28天", while 0 or less shows the not-set text.
        requireView().findViewById<AppActionItemView>(R.id.ll_menstruation_cycle)
            .setSubTitle(if (menstruationCycle > 0) "${menstruationCycle}天" else notSettingS)
        requireView().findViewById<AppActionItemView>(R.id.ll_menstruation_day)
            .setSubTitle(if (menstruationDay > 0) "${menstruationDay}天" else notSettingS)
        // The result comes back through showUserHabitSet, which may overwrite the toggle and
        // forecast state set here.
        presenter?.loadHabitSettings()
        requireView().findViewById<ImageView>(R.id.iv_habit)
            .setImageResource(R.drawable.icon_menstruation_list)
        requireView().findViewById<FontWeightTextView>(R.id.tv_habit_name)
            .text = getString(R.string.habit_name_01)
    }

    private fun initEvent() {


        requireView().findViewById<AppActionItemView>(R.id.ll_menstruation_cycle)
            .setOnClickListener(this)

        requireView().findViewById<AppActionItemView>(R.id.ll_menstruation_day)
            .setOnClickListener(this)

        // 清空近期记录
        requireView().findViewById<RoundLinearLayout>(R.id.rll_clear_recent_record)
            .setOnClickListener(this)

        // 清空全部记录
        requireView().findViewById<AppActionItemView>(R.id.ll_clear_record)
            .setOnClickListener(this)

        // The toggle updates the view, the preference and the server in one step. The flag sent is
        // 1 for on and 2 for off, the same values showUserHabitSet reads back.
        requireView().findViewById<AppActionToggleView>(R.id.ll_forecast_open)
            .setOnCheckedChangeListener { checked ->
                requireView().findViewById<TextView>(R.id.tv_recent_forecast)
                    .visibility = if (checked) View.VISIBLE else View.GONE
                AppPreferences.setMenstruationForecast(checked)
                val open = if (checked) 1 else 2
                // Only the sixth argument, the forecast flag, and the eleventh, fixed at 0, carry
                // values; all others are null.
                presenter!!.updateUserHabit(null, null, null, null, null, open, null, null, null,null,0, null, null,null)
            }
    }



    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_menstruation_day -> {
                // 经期持续时间
                showDateSelector(dayType,15, AppPreferences.getMenstruationDay())
            }
            R.id.ll_menstruation_cycle -> {
                // 月经周期的设置
                showDateSelector(cycleType,60, AppPreferences.getMenstruationCycle())

            }
            R.id.rll_clear_recent_record -> {
                // 清空近期记录
                showClearRecentDialog()
            }
            R.id.ll_clear_record -> {
                // 清空全部记录
                showClearAllDialog()

            }
        }
    }

    /**
     * 清空全部记录
     */
    private fun showClearAllDialog() {
        val bean = CommonConfirmBean()
        bean.title =  getString(R.string.home_menstruation_11)
        DialogFragmentHelper.showCommonConfirm(
            childFragmentManager,
            bean,
            {
                // Runs only after the user confirms. The row is updated later, when onHabitChanged
                // receives TYPE_CLEAR_ALL.
                UserHabitManager.getInstance().clearMenstruation()
            }
        )
    }

    /**
     * 清空近期记录
     */
    private fun showClearRecentDialog() {
        val bean = CommonConfirmBean()
        bean.title =  getString(R.string.home_menstruation_12)
        DialogFragmentHelper.showCommonConfirm(
            childFragmentManager,
            bean,
            {
                // After confirmation the latest record is removed. onHabitChanged then re-queries
                // it through refreshRecentRecord on TYPE_CLEAR_RECENT.
                UserHabitManager.getInstance().deleteLastMenstruation()
            }
        )
    }

    /**
     * 选择器
     */
    private fun showDateSelector(type: Int,dateRange: Int, defaultDate: Int) {
        val gestationSelectDialog = NewDateNumSelectDialog()
        // Arguments are attached after show(). The show transaction is committed asynchronously,
        // so they are set before the selector is created.
        gestationSelectDialog.show(childFragmentManager, "NewDateNumSelectDialog")
        val bundle = Bundle()
        bundle.putInt("dateRange", dateRange)
        bundle.putInt("defaultDate", defaultDate)
        bundle.putString(
            "title",
            if (type == dayType) getString(R.string.target_set_menstruation_day)
            else getString(R.string.target_set_menstruation_cycle)
        )
        gestationSelectDialog.arguments = bundle
        // The callback can arrive after this sheet is detached, so it returns early rather than
        // touching a missing view.
        gestationSelectDialog.setListener {
            if (!isAdded) {
                return@setListener
            }
            if (type == dayType) {
                requireView().findViewById<AppActionItemView>(R.id.ll_menstruation_day)
                    .setSubTitle("${it}天")
                AppPreferences.setMenstruationDay(it)
                // The chosen duration goes in both the fifth and the thirteenth argument; for the
                // cycle branch below, the value goes in the fourth and twelfth.
                presenter!!.updateUserHabit(null, null, null, null, it, null, null, null,null,null,0, null, it,null)
            }else if (type == cycleType) {
                requireView().findViewById<AppActionItemView>(R.id.ll_menstruation_cycle)
                    .setSubTitle("${it}天")
                AppPreferences.setMenstruationCycle(it)
                presenter!!.updateUserHabit(null, null, null, it, null, null, null, null,null,null,0, it, null,null)
            }
            // The text is rebuilt from the stored forecast values, which only showUserHabitSet
            // writes, so it may not reflect the value just picked.
            updateForecastText()
        }
    }



    /**
     * 刷新最近的记录
     */
    private fun refreshRecentRecord() {
        // With no record the clear-recent row is hidden. Otherwise it shows the start and end
        // dates from datenum and overDatenum in the two placeholders of the format string.
        val bean = UserHabitManager.getInstance().getLastRecord()
        if (null == bean) {
            requireView().findViewById<RoundLinearLayout>(R.id.rll_clear_recent_record)
                .visibility = View.GONE
        }else {
            requireView().findViewById<RoundLinearLayout>(R.id.rll_clear_recent_record)
                .visibility = View.VISIBLE

            val startDay = DateUtils.formatDate(bean.datenum)
            val endDay = DateUtils.formatDate(bean.overDatenum)
            val startS = getString(R.string.target_recent_menstruation_record)
            requireView().findViewById<TextView>(R.id.tv_recent_record).text = String.format(startS,startDay,endDay)
        }
    }

    /**
     * AutoSize adapts this screen to a 390 dp design width.
     */
    override fun getSizeInDp(): Float {
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the first bean with type 0 is used. A null forecast flag or 2 means off; any other
     * value means on.
     */
    override fun showUserHabitSet(list: List<UserHabitSettingBean>?) {
        if (!isAdded) return
        if (null == list || list.size == 0) {
            return
        }
        for (bean in list) {
            if (bean.type == 0) {
                // 是否开启预测
                if (null == bean.menstruationForecast) {
                    requireView().findViewById<TextView>(R.id.tv_recent_forecast)
                        .visibility = View.GONE
                    requireView().findViewById<AppActionToggleView>(R.id.ll_forecast_open)
                        .setToggle(false)
                }else {
                    if (bean.menstruationForecast == 2) {
                        requireView().findViewById<TextView>(R.id.tv_recent_forecast)
                            .visibility = View.GONE
                        requireView().findViewById<AppActionToggleView>(R.id.ll_forecast_open)
                            .setToggle(false)
                    }else {
                        val day = bean.smartMenstruationDays
                        val cycle = bean.smartMenstruationCycle
                        // The smart forecast values are stored, and the text refreshed, only when
                        // both day and cycle are present; otherwise the old stored values stay.
                        if (null != day && null != cycle) {
                            AppPreferences.setMenstruationForecastDay(day)
                            AppPreferences.setMenstruationForecastCycle(cycle)
                            updateForecastText()
                        }
                        requireView().findViewById<TextView>(R.id.tv_recent_forecast)
                            .visibility = View.VISIBLE
                        requireView().findViewById<AppActionToggleView>(R.id.ll_forecast_open)
                            .setToggle(true)
                    }
                }
                // The recent record is re-read here, after the first type-0 bean, and not at all
                // when no such bean exists.
                refreshRecentRecord()
                break
            }
        }



    }

    private fun updateForecastText() {
        // The format string receives the forecast cycle as its first argument and the forecast day
        // as its second.
        requireView().findViewById<TextView>(R.id.tv_recent_forecast).text = String.format(
            getString(R.string.home_menstruation_08),
            AppPreferences.getForecastCycle(),
            AppPreferences.getForecastDay()
        )
    }

    /**
     * EventBus delivers this on the main thread, so the view changes below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHabitChanged(event: AppEvents.HabitChangeEvent) {
        val type = event.getType()
        if (type == AppEvents.HabitChangeEvent.TYPE_CLEAR_ALL) {
            // 清空所有记录完成
            requireView().findViewById<RoundLinearLayout>(R.id.rll_clear_recent_record)
                .visibility = View.GONE
        } else if (type == AppEvents.HabitChangeEvent.TYPE_CLEAR_RECENT) {
            // 清空近期记录
            refreshRecentRecord()
        }
    }

    companion object {
        fun newInstance(): HabitMenstruationSettingDialogFragment = HabitMenstruationSettingDialogFragment()

        /**
         * Returns the instance so that callers can keep a reference to the sheet.
         */
        fun show(fragmentManager: FragmentManager): HabitMenstruationSettingDialogFragment {
            val fragment = newInstance()
            fragment.show(fragmentManager, "HabitMenstruationSettingDialogFragment")
            return fragment
        }
    }
}
