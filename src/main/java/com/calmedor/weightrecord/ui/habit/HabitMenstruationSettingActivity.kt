/*
 * Screen where the user sets menstruation length and cycle length, turns the period forecast on or
 * off, and clears menstruation records. Each change is saved to AppPreferences first, shown on the
 * screen, and then sent through HabitListPresenter.updateUserHabit. On start, values cached in the
 * preferences are shown at once; the presenter then loads the server settings and calls back into
 * showUserHabitSet. That callback sets the forecast toggle and the forecast text. Clearing is done
 * through UserHabitManager after a confirm dialog, and the recent-record row is updated by
 * HabitChangeEvent.
 */
package com.calmedor.weightrecord.ui.habit

import com.calmedor.weightrecord.db.AppPreferences
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ui.dialog.NewDateNumSelectDialog
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.widget.AppActionItemView
import com.calmedor.weightrecord.ui.widget.AppActionToggleView
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.util.DateUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HabitMenstruationSettingActivity: KBaseActivity<MessageViewModel, ViewDataBinding>(), View.OnClickListener, HabitContract.HabitSettingView {

  /**
   * Mode flags that tell showDateNumDialog whether the picked number is the period length or the
   * cycle length. They pick the dialog title and which setting is saved.
   */
  private val dayMode: Int = 1
  private val cycleMode:Int = 2
  /**
   * Created in initData, which onInit runs after initListeners. The toggle and dialog callbacks
   * dereference it with !!.
   */
  private var presenter : HabitListPresenter? = null

  override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
    return Triple(false,false,R.color.white)
  }

  override fun layoutId(): Int {
    return R.layout.activity_habit_menstruation_setting;
  }

  override fun onInit(savedInstanceState: Bundle?) {
    ImmersionBar.with(this).statusBarDarkFont(true).titleBar(2131366160).init()
    initListeners()
    initData()
  }

  /**
   * Shows the cached values before the remote load; a stored value of 0 or less counts as unset.
   * For example, a cycle of 28 shows "28天", and a cycle of 0 shows the no-setting tip.
   */
  private fun initData() {
    presenter = HabitListPresenter(this);
    updateRecentRecord()
    val defaultTip = getString(R.string.traget_no_setting)
    val day: Int = AppPreferences.getMenstruationDay()
    val cycle: Int = AppPreferences.getMenstruationCycle()
    findViewById<AppActionItemView>(R.id.ll_menstruation_cycle).setSubTitle(if (cycle > 0) "${cycle}天" else defaultTip)
    findViewById<AppActionItemView>(R.id.ll_menstruation_day).setSubTitle(if (day > 0) "${day}天" else defaultTip)

    //同步最新数据
    presenter?.loadHabitSettings()
  }

  private fun initListeners() {
    findViewById<AppActionItemView>(R.id.ll_menstruation_cycle).setOnClickListener(this)
    findViewById<AppActionItemView>(R.id.ll_menstruation_day).setOnClickListener(this)
    findViewById<RoundLinearLayout>(R.id.rll_clear_recent_record).setOnClickListener(this)
    findViewById<AppActionItemView>(R.id.ll_clear_record).setOnClickListener(this)
    // The toggle does three things in order: it shows or hides the forecast line, caches the
    // choice, and syncs it. On becomes 1 and off becomes 2, which is the same coding
    // showUserHabitSet reads back.
    findViewById<AppActionToggleView>(R.id.ll_forecast_open).setOnCheckedChangeListener {
      findViewById<FontWeightTextView>(R.id.tv_recent_forecast).visibility = if (it) View.VISIBLE else View.GONE
      AppPreferences.setMenstruationForecast(it)
      presenter!!.updateUserHabit(null, null, null, null, null, if (it) 1 else 2, null,null, null,null, 0,null, null,null)
    }
  }

  override fun onClick(v: View?) {
    if(v == null){
      return
    }
    when(v.id)
    {
      R.id.ll_menstruation_cycle -> {
        //月经周期
        val day: Int = AppPreferences.getMenstruationCycle()
        // Cycle values can be picked up to 60 and period length up to 15. The picker starts at the
        // currently cached value.
        showDateNumDialog(cycleMode,60, day)
      }
      R.id.ll_menstruation_day -> {
        //月经天数
        val day: Int = AppPreferences.getMenstruationDay()
        showDateNumDialog(dayMode, 15, day)
      }
      R.id.ll_clear_record -> {
        confirmClearAllRecord()
      }
      R.id.rll_clear_recent_record -> {
        confirmClearRecentRecord()
      }
    }
  }

  /**
   * 全部清除弹框
   */
  private fun confirmClearAllRecord() {
      val confirmBean = CommonConfirmBean()
      confirmBean.title = getString(R.string.home_menstruation_11)
      // The clear action runs only from the dialog's confirm callback, so cancelling leaves the
      // records as they are.
      DialogFragmentHelper.showCommonConfirm(
        supportFragmentManager, confirmBean,
        { UserHabitManager.getInstance().clearMenstruation() }
      )
  }

  /**
   * 最近一次记录清除弹框
   */
  private fun confirmClearRecentRecord() {
    val confirmBean = CommonConfirmBean()
    confirmBean.title = getString(R.string.home_menstruation_12)
    DialogFragmentHelper.showCommonConfirm(
      supportFragmentManager, confirmBean,
      { UserHabitManager.getInstance().deleteLastMenstruation() }
    )
  }


  /**
   * Builds a number picker whose range, starting value and title come from mode. The listener
   * below receives the chosen number.
   */
  private fun showDateNumDialog(mode:Int,dateRange: Int, defaultDate: Int) {

    val newDateNumSelectDialog = NewDateNumSelectDialog()
    newDateNumSelectDialog.show(this.supportFragmentManager,"NewDateNumSelectDialog")
    val bundle = Bundle()
    bundle.putInt("dateRange", dateRange)
    bundle.putInt("defaultDate", defaultDate)
    bundle.putString("title", if(mode == dayMode ) getString(R.string.target_set_menstruation_day) else getString(R.string.target_set_menstruation_cycle))
    newDateNumSelectDialog.arguments = bundle;
    newDateNumSelectDialog.setListener {
      // The picker can return after the activity has started finishing; the result is then dropped
      // so no views or settings are touched.
      if (isFinishing) return@setListener
      if(mode == dayMode){
        findViewById<AppActionItemView>(R.id.ll_menstruation_day).setSubTitle("${it}天")
        AppPreferences.setMenstruationDay(it)
        // The chosen day count is passed in two argument positions here, just as the cycle count
        // is in the cycle branch below.
        presenter!!.updateUserHabit(null, null,null,  null, it, null, null,null, null,null, 0,null, it, null)
      }else if(mode == cycleMode){
        findViewById<AppActionItemView>(R.id.ll_menstruation_cycle).setSubTitle("${it}天")
        AppPreferences.setMenstruationCycle(it)
        presenter!!.updateUserHabit(null, null,null,  it,null, null, null,null, null,null, 0,it, null, null)
      }

      // Refreshed after either choice so the forecast sentence is rebuilt from the values now
      // cached.
      updateForecastText()
    }
  }

  /**
   * Fills the home_menstruation_08 format string with the cached forecast day and forecast cycle,
   * in that order.
   */
  private fun updateForecastText() {
    val recentText: TextView = findViewById<FontWeightTextView>(R.id.tv_recent_forecast)
    val encouraged = getString(R.string.home_menstruation_08)
    recentText.text = String.format(encouraged, AppPreferences.getForecastDay(),AppPreferences.getForecastCycle())
  }


  /**
   * 更新最近记录
   */
  private fun updateRecentRecord() {
    // With no last record, the clear-recent row is hidden. Otherwise the row shows the record's
    // start and end dates.
    val userHabitBean = UserHabitManager.getInstance().getLastRecord()
    if (userHabitBean == null) {
      findViewById<RoundLinearLayout>(R.id.rll_clear_recent_record).visibility = View.GONE
    } else {
      findViewById<RoundLinearLayout>(R.id.rll_clear_recent_record).visibility = View.VISIBLE
      val date = DateUtils.formatDate(userHabitBean.getDatenum())
      val overDate = DateUtils.formatDate(userHabitBean.getOverDatenum())
      val recentText: TextView = findViewById<FontWeightTextView>(R.id.tv_recent_record)
      val format = getString(R.string.target_recent_menstruation_record)
      recentText.text = String.format(format, date, overDate)
    }
  }


  /**
   * Presenter callback. It returns early if the activity is finishing or the list is null or
   * empty.
   */
  override fun showUserHabitSet(list: List<UserHabitSettingBean>?) {
    if(isFinishing){
      return
    }
    if((list == null || list.isEmpty())){
      return;
    }
    // Only the first setting with type 0 is used; if there is none, nothing changes. That includes
    // the recent-record row, which is not refreshed.
    val firstOrNull = list.firstOrNull { item -> item.getType() == 0 } ?: return;
    // If forecast is null or 2, the forecast is off. Any other value turns it on. For example,
    // forecast 1 with smart days 5 and cycle 28 caches 5 and 28 and rewrites the text. If either
    // smart value is null, the text is left as it was but still shown.
    if(firstOrNull.getMenstruationForecast() != null){
      if(firstOrNull.getMenstruationForecast() != 2){
        val smartMenstruationDays = firstOrNull.getSmartMenstruationDays();
        val smartMenstruationCycle = firstOrNull.getSmartMenstruationCycle();
        if(smartMenstruationDays != null && smartMenstruationCycle != null){
          AppPreferences.setMenstruationForecastDay(smartMenstruationDays)
          AppPreferences.setMenstruationForecastCycle(smartMenstruationCycle)
          updateForecastText()
        }
        findViewById<FontWeightTextView>(R.id.tv_recent_forecast).visibility = View.VISIBLE
        findViewById<AppActionToggleView>(R.id.ll_forecast_open).setToggle(true)
      }else{
        findViewById<FontWeightTextView>(R.id.tv_recent_forecast).visibility = View.GONE
        findViewById<AppActionToggleView>(R.id.ll_forecast_open).setToggle(false)
      }
    }else{
      findViewById<FontWeightTextView>(R.id.tv_recent_forecast).visibility = View.GONE
      findViewById<AppActionToggleView>(R.id.ll_forecast_open).setToggle(false)
    }
    updateRecentRecord();
  }

  /**
   * Delivered on the main thread, so views can be changed directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onHabitMenstruationDelEvent(event: AppEvents.HabitChangeEvent) {
    // CLEAR_RECENT hides the row without reading the records again, while UPDATE reloads the last
    // record to rebuild the row.
    if (event.type == AppEvents.HabitChangeEvent.CLEAR_RECENT) {
      findViewById<RoundLinearLayout>(R.id.rll_clear_recent_record).visibility = View.GONE
    } else if (event.type == AppEvents.HabitChangeEvent.UPDATE) {
      updateRecentRecord()
    }
  }

  companion object {
    /**
     * Starts the screen with an intent that carries no extras.
     */
    fun start(context: Context) {
      val intent = Intent(context, HabitMenstruationSettingActivity::class.java)
      context.startActivity(intent)
    }
  }
}
