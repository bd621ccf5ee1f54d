/*
 * Shows every weight record as a scrolling list of day rows under month headers, with a preset or
 * tag filter chosen in a popup and saved through SpUtils. onInit wires the views, computes
 * trendMode, restores the saved filter and then calls loadListItems. loadListItems groups records
 * on an io thread and hands the finished rows to the main thread, where they replace the contents
 * of listItems, the same list the adapter displays. lineType and selectedTagName decide which
 * weight represents a day and what caption a row shows. A filter change, a unit change or a
 * RefreshEvent clears the list and reloads it, and loadTagCounts fills the tag entries of the
 * filter separately.
 */
package com.calmedor.weightrecord.ui.report.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.util.ViewUtils
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.ChartDbHelper
import com.calmedor.weightrecord.db.DataObserverManager
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.db.WeightTag
import com.calmedor.weightrecord.repository.WeightTagRepository
import com.calmedor.weightrecord.repository.TargetDaysCalculator
import com.calmedor.weightrecord.ui.adapter.ScreeningTagAdapter
import com.calmedor.weightrecord.ui.dialog.ChartScreeningDialog
import com.calmedor.weightrecord.ui.dialog.ChartScreeningDialog.ChartScreeningItem
import com.calmedor.weightrecord.ui.dialog.GuideDialog
import com.calmedor.weightrecord.ui.dialog.WeightConditionPopupWindow
import com.calmedor.weightrecord.ui.me.SettingBean
import com.calmedor.weightrecord.ui.me.SettingSyncManager
import com.calmedor.weightrecord.ui.me.UnitDialogFragment
import com.calmedor.weightrecord.ui.report.adapter.WeightAllListAdapter
import com.calmedor.weightrecord.ui.report.bean.WeightAllListItem
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.StickyHeadContainer
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.StickyItemDecoration
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.StringUtils

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Collections
import java.util.Date

import me.jessyan.autosize.internal.CancelAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

/**
 * CancelAdapt opts this screen out of the autosize library's screen adaptation.
 */
class WeightAllListFragment :
  KBaseFragment<KBaseViewModel, ViewDataBinding>(),
  CancelAdapt {
  /**
   * Clearing keeps the CompositeDisposable usable if the view is created again, and a pending list
   * load is cancelled before its observer can reach a destroyed view.
   */
  override fun onDestroyView() {
    disposables.clear()
    super.onDestroyView()
  }

  override fun layoutId(): Int {
    return R.layout.activity_all_weight
  }

  override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
    return Triple(false, false, -1)
  }

  /**
   * Holds the records consumed by the last load; loadListItems checks only its size when the
   * source is empty, and every reload clears it first.
   */
  private val chartList = mutableListOf<WeightChart>()
  /**
   * This list is handed to the adapter in onInit and indexed by the click listener and the
   * sticky-header callback, so rows change by mutating it in place and then calling
   * notifyDataSetChanged.
   */
  private val listItems = mutableListOf<WeightAllListItem>()

  private var dateTv: TextView? = null
  private var changeTv: TextView? = null
  private var averageTv: TextView? = null
  private var adapter: WeightAllListAdapter? = null

  /**
   * Set in onInit to 3 when the target weight is below the initial weight, else 1. It decides
   * which of the two change colours marks a decrease and which sign a zero change is printed with.
   */
  private var trendMode = 3

  /**
   * Selects the day's representative weight: 1001 last record, 1002 first, 1003 lowest, 1004
   * highest, 1005 mean, 1006 first plus the in-day change. It is 0 while a tag filter is active.
   */
  private var lineType = 1003

  /**
   * Written by loadTagCounts on an io thread and read on the main thread by buildScreeningItems,
   * which is why it is volatile. It stays null until the first count finishes, so a popup opened
   * earlier lists no tags.
   */
  @Volatile
  private var tagCounts: HashMap<String, Int>? = null

  /**
   * Tag filter: when non-null, only records whose tagName equals it are listed, and lineType is 0.
   */
  private var selectedTagName: String? = null

  private var tagFilterItem: ScreeningTagAdapter.ScreeningTagItem? = null

  private val model = TargetDaysCalculator()

  private var screeningDialog: ChartScreeningDialog? = null

  /**
   * Filled on first use by findTagId and not reassigned afterwards, so a row's tagId is its
   * position in this snapshot.
   */
  private var tagList: List<WeightTag>? = null

  private var titlePopup: GuideDialog? = null

  private val disposables = CompositeDisposable()

  /**
   * Inside Observable.create on an io thread, records are grouped into day rows and month headers,
   * then the finished list is walked bottom-up to fill change, average and caption texts.
   * trendMode, lineType and selectedTagName are read while that thread runs, so they must be set
   * before calling.
   */
  private fun loadListItems(tagName: String?) {

    val chartObservable =
      Observable.create<List<WeightAllListItem>> { emitter ->
        val listItems = mutableListOf<WeightAllListItem>() // built here, put in the adapter's list on the main thread
        val charts = SignCardManager.getInstance(MainApplication.mContext).weightCharts

        // Without an adapter nothing is emitted, so the subscriber's onNext does not run and the
        // list stays as it was.
        if (adapter == null) {
          return@create
        }

        // An empty source with nothing loaded before emits an empty list, which the subscriber
        // turns into the empty view.
        if ((charts == null || charts.size == 0) && chartList.size == 0) {
          emitter.onNext(listItems)
          return@create
        }

        // 记录当前处理的数据日期，用于判断日期和月份是否变换
        var commonDate: Date? = null
        // Collects the records of the current day and is flushed into a day row when the next
        // record falls on another day, so only adjacent same-day records are merged.
        var tempList: MutableList<WeightChart> = ArrayList()
        // Records are walked from the last index down, and each new row is inserted at position 0.
        // The final list therefore follows the source's index order, with rows built from
        // charts[0] on top.
        for (i in charts!!.indices.reversed()) {
          val item = charts[i]
          // Filtering happens before grouping, so a day with no record of the selected tag
          // produces no row.
          if (tagName != null && tagName != item.tagName) {
            continue
          }
          // Names missing from the tag list get tagList.size as their id; see findTagId.
          item.tagId = findTagId(item.tagName)
          // 判断日期是否变换
          if (commonDate != null && !DateUtils.isSameDay(commonDate, item.time)) {
            if (tempList.isNotEmpty()) {
              // 生成数据
              val dayItem = WeightAllListItem()
              dayItem.setCharts(tempList)
              dayItem.type = 102
              dayItem.representativeWeight = computeRepresentativeWeight(tempList)
              listItems.add(0, dayItem)
            }
            tempList = ArrayList()
            tempList.clear()
          }
          // 判断月份是否变换
          if (commonDate != null && !DateUtils.isSameMonth(commonDate, item.time)) {
            // This header lands between the finished month's rows and the new month's rows. Its
            // text is provisional, because the second pass rewrites every header from the row
            // below it.
            val monthItem = WeightAllListItem()
            val c = Calendar.getInstance()
            c.time = item.time
            monthItem.dateText =
              "${c[Calendar.YEAR]}年${ViewUtils.twoDigitString(c[Calendar.MONTH] + 1)}月"
            monthItem.type = 101
            listItems.add(0, monthItem)
          }
          commonDate = item.time
          tempList.add(item)
        }
        // Flushes the last day, which the loop never closes because no later record changes the
        // date.
        if (tempList.isNotEmpty()) {
          // 生成数据
          val dayItem = WeightAllListItem()
          dayItem.setCharts(tempList)
          dayItem.representativeWeight = computeRepresentativeWeight(tempList)
          dayItem.type = 102
          listItems.add(0, dayItem)
        }
        // A header always goes on top when any row exists, because the loop adds headers only at
        // month boundaries and never above the first group.
        if (listItems.size > 0) {
          val item = WeightAllListItem()
          val c = Calendar.getInstance()
          c.time = charts[0].time
          item.dateText =
            "${c[Calendar.YEAR]}年${ViewUtils.twoDigitString(c[Calendar.MONTH] + 1)}月"
          item.type = 101
          listItems.add(0, item)
        }

        // State for the bottom-up pass. preWeightListItem is the nearest day row below and is kept
        // across headers. preValidWeightListItem is the nearest row below within the current
        // month. monthFirstListItem is the month's bottom row. The sums and the count reset at
        // each header.
        var preWeightListItem: WeightAllListItem? = null
        var showWeightValidChange = 0.0f
        var changeValidCount = 0.0f
        var hasValid = false
        var showWeightInvalidChange = 0.0f
        var monthFirstListItem: WeightAllListItem? = null
        var preValidWeightListItem: WeightAllListItem? = null

        // Walking upward reaches each header after all rows of the month beneath it, so the header
        // can summarise them. Example, top to bottom H1, D3, H2, D2, D1: D1 and D2 are summed into
        // H2, then D3 into H1.
        for (i in listItems.size - 1 downTo 0) {
          val listItem = listItems[i]
          if (listItem.type == 101) {
            if (preWeightListItem != null) {
              val c = Calendar.getInstance()
              // The header takes the year and month of the row directly below it, replacing the
              // text set during grouping.
              c.time = preWeightListItem.charts[0].time
              listItem.dateText =
                "${c[Calendar.YEAR]}年${
                  ViewUtils.twoDigitString(
                    c[Calendar.MONTH] + 1
                  )
                }月"
              c[Calendar.DAY_OF_MONTH] = 1
              c[Calendar.HOUR_OF_DAY] = 0
              c[Calendar.MINUTE] = 0
              c[Calendar.SECOND] = 0
              c.add(Calendar.SECOND, -1)

              // hasValid stays false until the lowest header has been written, so that header
              // always shows "--". Each later header shows the summed row-to-row changes of its
              // month, including its bottom row's change against the top row of the month below.
              if (hasValid) {
                if (trendMode == 3) {
                  listItem.changeColor =
                    if (showWeightValidChange < 0f) -769226 else -14038148
                } else {
                  listItem.changeColor =
                    if (showWeightValidChange <= 0f) -14038148 else -769226
                }
                listItem.changeText =
                  formatWeightDiff(showWeightValidChange, trendMode)
              } else {
                listItem.changeColor = -13421773
                listItem.changeText = "--"
              }
              listItem.type = 101
              // changeValidCount counts day rows since the previous header, and an average needs
              // at least two. The count is then replaced by the day span from the month's first
              // (bottom, earliest) row to its top row.
              if (changeValidCount > 1) {
                if (trendMode == 3) {
                  listItem.averageColor =
                    if (showWeightInvalidChange < 0f) -769226 else -14038148
                } else {
                  listItem.averageColor =
                    if (showWeightInvalidChange <= 0f) -14038148 else -769226
                }

                // Example: the month's bottom row is 60.00 and its top row 58.50, three days
                // apart. The in-month differences sum to -1.50, a span of 3 days gives -0.5, and
                // averageText is built from that value.
                if (monthFirstListItem != null) {
                  changeValidCount =
                    DateUtils.daysBetween(
                      monthFirstListItem.charts[0].time,
                      preWeightListItem.charts[0].time
                    ).toFloat()
                }
                listItem.averageText =
                  formatWeightDiffDecimal(
                    showWeightInvalidChange / changeValidCount,
                    trendMode
                  )
              } else {
                listItem.averageColor = -13421773
                listItem.averageText = "--"
              }
              // preWeightListItem is not reset here, so the next row up is still compared across
              // the header.
              showWeightValidChange = 0.0f
              changeValidCount = 0.0f
              hasValid = true
              showWeightInvalidChange = 0.0f
              preValidWeightListItem = null
            }
            continue
          } else {
            // Each day row is compared with the day row below it. The bottom row of the whole list
            // has none and keeps its default change text and colour.
            if (preWeightListItem != null) {
              if (trendMode == 3) {
                listItem.changeColor =
                  if (listItem.showWeight < preWeightListItem.showWeight) -769226 else -14038148
              } else {
                listItem.changeColor =
                  if (listItem.showWeight <= preWeightListItem.showWeight) -14038148 else -769226
              }
              var change = 0.0f
              var averageChange = 0.0f
              try {
                val showWeightFloat =
                  ViewUtil.showWeightByUnitFloat(listItem.showWeight)
                val preShowWeightFloat =
                  ViewUtil
                    .showWeightByUnitFloat(preWeightListItem.showWeight)
                // change uses the display-unit float. averageChange uses the current unit rounded
                // to 2 decimals and counts only within the month, because preValidWeightListItem
                // is cleared at each header.
                change = showWeightFloat.toFloat() - preShowWeightFloat.toFloat()
                // 用于计算平均值的累加
                if (preValidWeightListItem != null) {
                  val weightUnit = SettingDao.getWeightUnit()
                  averageChange =
                    ViewUtil
                      .showWeightByUnit(
                        weightUnit,
                        listItem.showWeight,
                        2
                      ) -
                    ViewUtil
                      .showWeightByUnit(
                        weightUnit,
                        preValidWeightListItem.showWeight,
                        2
                      )
                }
              } catch (e: Exception) {
                // On a conversion failure, averageChange falls back to 0 while change keeps any
                // value already computed. Both are still added to the header sums.
                e.printStackTrace()
                averageChange = 0.0f
              }
              listItem.changeText = formatWeightDiff(change, trendMode)
              showWeightValidChange += change
              showWeightInvalidChange += averageChange
            }
            val showWeight = listItem.showWeight
            // Every day row counts, the month's bottom row included, so a month with a single row
            // leaves the header average at "--".
            changeValidCount++
          }
          // Every day row gets its date, weight text, unit and caption, whether or not a row
          // exists below it.
          val c = Calendar.getInstance()
          c.time = listItem.charts[0].time
          listItem.dateText =
            "${ViewUtils.twoDigitString(c[Calendar.MONTH] + 1)}月${
              ViewUtils.twoDigitString(
                c[Calendar.DATE]
              )
            }日"
          try {
            listItem.weightText =
              ViewUtil.showWeightByUnitFloat(listItem.showWeight)
                .toString() + ""
          } catch (e: Exception) {
            e.printStackTrace()
          }
          // The unit name comes from the stored setting for each row, so a unit change shows only
          // after a reload.
          listItem.unitName = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
          listItem.date = listItem.charts[0].time
          listItem.displayName = buildDisplayName(listItem.charts)
          // In preset 1006 the row becomes type 104, and its change text is replaced by the last
          // record's weight minus the row's showWeight. With showWeight 60.2 and a last record of
          // 60.8, that difference is 0.6. The header sums above already received the row-to-row
          // change.
          if (lineType == 1006) {
            listItem.type = 104
            // 设置数值
            val firstItem =
              ViewUtil.showWeightByUnitFloat(listItem.showWeight).toFloat()
            if (listItem.charts.size > 1) {
              val lastItem =
                ViewUtil.showWeightByUnitFloat(
                  listItem.charts[listItem.charts.size - 1]
                    .weight
                )
              val dayChange = lastItem.toFloat() - firstItem
              listItem.changeText =
                formatWeightDiff(
                  dayChange,
                  trendMode
                )
              if (trendMode == 3) {
                listItem.changeColor =
                  if (dayChange < 0f) {
                    -769226
                  } else {
                    -14038148
                  }
              } else {
                listItem.changeColor =
                  if (dayChange <= 0f) {
                    -14038148
                  } else {
                    -769226
                  }
              }
            } else {
              // A single record has no in-day difference, so the row shows "--" in the neutral
              // colour.
              listItem.changeText = "--"
              listItem.changeColor = -13421773
            }
          } else {
            listItem.type = 102
          }
          // 图片、备注标记
          if (listItem.charts != null) {
            // A row is marked when any of its records has images or text; once a flag is true it
            // is not checked again.
            for (n in 0 until listItem.charts.size) {
              if (!listItem.hasImages) {
                listItem.hasImages =
                  StringUtils.isNotNullOrEmpty(listItem.charts[n].images)
              }
              if (!listItem.hasText) {
                listItem.hasText = StringUtils.isNotNullOrEmpty(listItem.charts[n].text)
              }
            }
          }
          // The first row after a header, which is the month's bottom row, becomes
          // monthFirstListItem for the average's day span.
          if (preValidWeightListItem == null) {
            monthFirstListItem = listItem
          }
          preWeightListItem = listItem
          preValidWeightListItem = listItem
        }
        // chartList is filled only after a build completes, so its size shows whether a load has
        // finished.
        chartList.addAll(charts)
        emitter.onNext(listItems)
      }
    // Results arrive on the main thread, where the shared listItems is refilled. The subscription
    // is tracked so that onDestroyView can cancel it.
    disposables.add(chartObservable
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(
        object : DisposableObserver<List<WeightAllListItem>>() {
          override fun onNext(weightAllListItems: List<WeightAllListItem>) {
            listItems.clear()
            listItems.addAll(weightAllListItems)
            // An empty result hides the month bar and shows the placeholder; showEmptyView
            // notifies the adapter itself.
            if (weightAllListItems.isEmpty()) {
              requireView().findViewById<LinearLayout>(R.id.month_ll)
                .visibility = View.GONE
              showEmptyView()
            } else {
              requireView().findViewById<LinearLayout>(R.id.month_ll)
                .visibility = View.VISIBLE
              adapter?.notifyDataSetChanged()
            }
          }

          // A failure during the build is shown the same way as an empty list.
          override fun onError(e: Throwable) {
            e.printStackTrace()
            e.toString()
            requireView().findViewById<LinearLayout>(R.id.month_ll).visibility = View.GONE
            showEmptyView()
          }

          override fun onComplete() {}
        }
      )
    )
  }

  /**
   * Each call creates a new placeholder TextView and sets it as the adapter's empty view. Nothing
   * happens before the adapter exists.
   */
  private fun showEmptyView() {
    if (adapter != null) {
      val emptyTV = TextView(requireContext())
      emptyTV.text = "暂无体重信息"
      emptyTV.setTextColor(Color.GRAY)
      emptyTV.gravity = Gravity.CENTER
      emptyTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
      adapter?.setEmptyView(emptyTV)
      adapter?.notifyDataSetChanged()
    }
  }

  /**
   * Prevents a second guide from opening while one is already showing. Dismissing the guide resets
   * ChartDbHelper state, and onInit calls this only while ChartDbHelper reports that it is not
   * initialized.
   */
  private fun showTitlePopup() {
    if (titlePopup != null && titlePopup!!.isShowing) {
      return
    }
    titlePopup = GuideDialog(requireContext(), 1037)
    titlePopup?.showAtView(requireView().findViewById(R.id.title_tv))
    titlePopup?.setOnDismissListener { ChartDbHelper.resetState() }
  }

  /**
   * Opens the unit picker preset with the stored unit and decimal length.
   */
  private fun showUnitDialog() {
    val dialog = UnitDialogFragment()
    val arg = Bundle()
    arg.putInt("unit", SettingDao.getWeightUnit())
    arg.putInt("decimalLength", SettingDao.getDecimalLength())
    dialog.arguments = arg
    dialog.show(childFragmentManager, "UnitDialogFragment")
    dialog.setOnUnitSelectedListener(
      UnitDialogFragment.OnUnitSelectedListener { unit, decimalLength ->
        requireView().findViewById<TextView>(R.id.tv_weight_unit).text =
          EnumWeightUnit.get(unit).getName()
        // The chosen unit is stored for the current user, broadcast to data observers and
        // uploaded. The list is then rebuilt, because every weight and change text depends on the
        // unit.
        val settingBean = SettingDao.getSetting(UserAccountManager.getInstance().userId)
        settingBean.weightUnit = unit
        settingBean.decimalLength = decimalLength
        SettingDao.saveSetting(settingBean, UserAccountManager.getInstance().userId)
        DataObserverManager.getInstance().notifyWeightUnitChanged(unit)
        syncSetting(settingBean)
        chartList.clear()
        listItems.clear()
        adapter?.notifyDataSetChanged()
        // 刷新数据
        loadListItems(selectedTagName)
      }
    )
  }

  /**
   * A tag choice (itemType 4) sets lineType to 0 and filters by that tag; any other choice clears
   * the tag and takes the item's lineType. This path does not save the choice or update the title.
   */
  private fun showScreeningDialog() {
    val dialog = ChartScreeningDialog()
    val arg = Bundle()
    val mChartScreeningItems: ArrayList<ChartScreeningItem> = buildScreeningItems()

    arg.putParcelableArrayList(
      "mChartScreeningItems",
      mChartScreeningItems
    )
    arg.putBoolean("isHorizontal", false)
    dialog.arguments = arg
    dialog.setOnSelectListener { positon, item ->
      if (item.itemType == 4) {
        lineType = 0
        selectedTagName = item.tagName
      } else {
        selectedTagName = null
        lineType = item.lineType
      }
      refreshList(item)
    }
    dialog.show(childFragmentManager, "ChartScreeningDialog1")
  }

  /**
   * Opens the filter popup under the title bar and turns the arrow while it is open. A choice is
   * saved through SpUtils, applied to lineType, selectedTagName and the title, and the list is
   * then reloaded.
   */
  private fun showConditionWindow() {
    animateArrow(true)
    // 构造筛选数据
    val alist = buildScreeningItems()
    val conditionWindow = WeightConditionPopupWindow(requireContext())
    conditionWindow.setData(alist)
    conditionWindow.setOnDismissListener(
      object : BasePopupWindow.OnDismissListener() {
        override fun onDismiss() {
          animateArrow(false)
        }
      }
    )
    conditionWindow.setOnSelectListener { positon, item ->
      SpUtils.saveScreeningItem(item)
      // The saved item lets restoreScreeningItem bring the same filter back the next time onInit
      // runs.
      applyScreeningItem(item)
      refreshList(item)
    }
    conditionWindow.showPopupWindow(requireView().findViewById<RelativeLayout>(R.id.title_rl))
  }

  /**
   * The upload result goes to SettingObserver, which ignores both the value and any error.
   */
  private fun syncSetting(settingBean: SettingBean) {
    SettingSyncManager.getInstance().uploadSetting(settingBean)
      .subscribe(SettingObserver())
  }

  /**
   * Produces signed text for a weight difference. Positive values get "+", negative values go to
   * ViewUtil.formatWeight unchanged, and an exact 0 gets "+" when trendMode is 3 and "-"
   * otherwise.
   */
  private fun formatWeightDiff(
    change: Float,
    trendMode: Int
  ): String {
    val res: String =
      if (change == 0f) {
        if (trendMode == 3) {
          "+" + ViewUtil.formatWeight(change)
        } else {
          "-" + ViewUtil.formatWeight(change)
        }
      } else if (change > 0f) "+" + ViewUtil.formatWeight(change) else ViewUtil
        .formatWeight(change)
    return res
  }

  /**
   * Follows the same sign rules as formatWeightDiff with two decimals; it produces the header's
   * per-day average.
   */
  private fun formatWeightDiffDecimal(
    change: Float,
    trendMode: Int
  ): String {
    val res: String =
      if (change == 0f) {
        if (trendMode == 3) {
          "+" + ViewUtil.formatWeightWithDecimals(change, 2)
        } else {
          "-" + ViewUtil.formatWeightWithDecimals(change, 2)
        }
      } else if (change > 0f) {
        "+" + ViewUtil.formatWeightWithDecimals(change, 2)
      } else {
        ViewUtil.formatWeightWithDecimals(change, 2)
      }
    return res
  }

  // 展开、收起动画
  @SuppressLint("ObjectAnimatorBinding")
  private fun animateArrow(isSelected: Boolean) {
    // Opening turns the arrow from 0 to 180 degrees, and closing turns it from 180 to 360, which
    // ends at the starting orientation. Each turn takes 300 ms.
    val rotation =
      ObjectAnimator.ofFloat(
        requireView()
          .findViewById<AppCompatImageView>(R.id.iv_arrow),
        "rotation",
        if (isSelected) 0f else 180f,
        if (isSelected) 180f else 360f
      )
    rotation.duration = 300
    rotation.start()
  }

  /**
   * Builds the popup entries from current state. The six presets come first, in the order 1003,
   * 1004, 1002, 1001, 1005, 1006, with the one matching lineType marked selected. One entry per
   * tag follows once counts are loaded.
   */
  private fun buildScreeningItems(): ArrayList<ChartScreeningItem> {
    val alist = ArrayList<ChartScreeningItem>()

    // 筛选分类
    val headVo1 = ChartScreeningItem()
    headVo1.itemType = 1
    headVo1.showName = "系统预设"

    val item8 = ChartScreeningItem()
    item8.itemType = 3
    item8.lineType = 1003
    item8.isSelect = lineType == 1003
    item8.showName = getLineTypeTitle(1003)
    alist.add(item8)

    val item9 = ChartScreeningItem()
    item9.itemType = 3
    item9.lineType = 1004
    item9.isSelect = lineType == 1004
    item9.showName = getLineTypeTitle(1004)
    alist.add(item9)

    val item5 = ChartScreeningItem()
    item5.itemType = 3
    item5.lineType = 1002
    item5.isSelect = lineType == 1002
    item5.showName = getLineTypeTitle(1002)
    alist.add(item5)

    val item6 = ChartScreeningItem()
    item6.itemType = 3
    item6.lineType = 1001
    item6.isSelect = lineType == 1001
    item6.showName = getLineTypeTitle(1001)
    alist.add(item6)

    val item7 = ChartScreeningItem()
    item7.itemType = 3
    item7.lineType = 1005
    item7.isSelect = lineType == 1005
    item7.showName = getLineTypeTitle(1005)
    alist.add(item7)

    val item10 = ChartScreeningItem()
    item10.itemType = 3
    item10.lineType = 1006
    item10.isSelect = lineType == 1006
    item10.showName = getLineTypeTitle(1006)
    alist.add(item10)

    // 称重场景
    if (tagCounts != null) {
      if (tagCounts!!.size > 0) {
        val item2 = ChartScreeningItem()
        item2.itemType = 2
        item2.showName = "称重场景"
        // Build a list of entries
        val entries = ArrayList(
          tagCounts!!.entries
        )

        // Sort the list based on value, in descending order
        Collections.sort(entries) { o1, o2 ->
          if (o1.value == o2.value) {
            // Ties return 0, and Collections.sort is stable, so tags with equal counts keep the
            // HashMap's iteration order.
            0
          } else {
            o2.value - o1.value
          }
        }
        for (i in entries.indices) {
          val tagName: String = entries[i].key
          val count: Int = entries[i].value
          // Each tag entry shows the name followed by its count in parentheses, for example "(5)"
          // for five records, and is selected when the name equals selectedTagName.
          val item11 = ChartScreeningItem()
          item11.itemType = 4
          item11.isSelect = tagName == selectedTagName
          item11.tagName = tagName
          item11.showName = "$tagName($count)"
          alist.add(item11)
        }
      }
    }
    return alist
  }

  /**
   * 计算代表性的体重数值
   */
  private fun computeRepresentativeWeight(tempList: List<WeightChart>): Float {
    // With lineType 0 and a selected tag, the lowest weight is used; any other unlisted code
    // yields 0. Callers pass only non-empty day groups.
    var count = tempList.size
    if (lineType == 1001) {
      return tempList[count - 1].weight
    } else if (lineType == 1005) {
      // Example for 1005: weights 60.0, 61.0 and 62.5 give 183.5 / 3 ≈ 61.17.
      var total = 0f
      for (i in 0 until count) {
        total += tempList[i].weight
      }
      return total / count
    } else if (lineType == 1002) {
      return tempList[0].weight
    } else if (lineType == 1004) {
      var max = 0f
      for (i in 0 until count) {
        if (tempList[i].weight > max) {
          max = tempList[i].weight
        }
      }
      return max
    } else if (lineType == 1003) {
      // Starting from Int.MAX_VALUE as a float means any real weight replaces the start value.
      var min = Int.MAX_VALUE.toFloat()
      for (i in 0 until count) {
        if (tempList[i].weight < min) {
          min = tempList[i].weight
        }
      }
      return min
    } else if (lineType == 1006) {
      return tempList[0].weight
    } else if (StringUtils.isNotNullOrEmpty(selectedTagName)) {
      var min = Int.MAX_VALUE.toFloat()
      for (i in 0 until count) {
        if (tempList[i].weight < min) {
          min = tempList[i].weight
        }
      }
      return min
    }
    return 0f
  }

  /**
   * Returns the tag's position in the cached tag list, or the list size when no tag has that name,
   * so every unknown name shares one id past the last tag.
   */
  private fun findTagId(tagName: String?): Int {
    if (tagList == null) {
      tagList = WeightTagRepository().getAllTags()
    }
    for (n in 0 until tagList!!.size) {
      if (tagList!![n].tagName == tagName) {
        return n
      }
    }
    return tagList!!.size
  }

  /**
   * Joins the distinct label names of all records, read from each record's labels JSON, with "、"
   * between them. A record without labels contributes its tagName instead. A name that already
   * occurs as a substring of the text is skipped.
   */
  private fun buildLabelSummary(
    mWeightCharts: List<WeightChart>?,
    listItem: WeightAllListItem?
  ): String? {
    if (mWeightCharts == null || mWeightCharts.isEmpty()) {
      return null
    }
    var label = ""
    for (i in mWeightCharts.indices) {
      val tempLabels = mWeightCharts[i].labels
      val labelList =
        JSON.parseArray(tempLabels, WeightLabel::class.java)
      if (labelList != null && labelList.size > 0) {
        for (n in labelList.indices) {
          // The length test runs before the duplicate test. With 12 characters collected, a
          // 3-character name gives 15 > 14, and the result is those 12 characters followed by "等",
          // even if that name was already present.
          if (label.length + labelList[n].name.length > 14) {
            return "${label}等"
          } else {
            if (label.indexOf(labelList[n].name) < 0) {
              if (StringUtils.isNotNullOrEmpty(label)) {
                label += "、"
              }
              label += labelList[n].name
            }
          }
        }
      } else {
        if (StringUtils.isNotNullOrEmpty(mWeightCharts[i].tagName)) {
          if (label.length + mWeightCharts[i].tagName.length > 14) {
            return "${label}等"
          } else {
            if (label.indexOf(mWeightCharts[i].tagName) < 0) {
              if (StringUtils.isNotNullOrEmpty(label)) {
                label += "、"
              }
              label += mWeightCharts[i].tagName
            }
          }
        }
      }
    }
    return label
  }

  /**
   * Picks the row caption, and a selected tag takes priority over everything else. Otherwise the
   * record chosen by lineType gives its tagName, or its formatted updateTime when the tag is
   * empty. Preset 1005 has no single record and returns an empty string.
   */
  private fun buildDisplayName(charts: List<WeightChart>): String {
    var representIndex: WeightChart? = null
    val count = charts.size
    if (lineType == 1001) {
      representIndex = charts[count - 1]
    } else if (lineType == 1005) {
      return ""
    } else if (lineType == 1002 || lineType == 1006) {
      representIndex = charts[0]
    } else if (lineType == 1004) {
      // Strict comparisons keep the first record among equal maxima or minima. For 1004, a day
      // with no weight above 0 selects no record, so the caption is empty.
      var max = 0f
      for (i in 0 until count) {
        if (charts[i].weight > max) {
          max = charts[i].weight
          representIndex = charts[i]
        }
      }
    } else if (lineType == 1003) {
      var min = Int.MAX_VALUE.toFloat()
      for (i in 0 until count) {
        if (charts[i].weight < min) {
          min = charts[i].weight
          representIndex = charts[i]
        }
      }
    }
    if (StringUtils.isNotNullOrEmpty(selectedTagName)) {
      return selectedTagName!!
    }
    if (representIndex == null) {
      return ""
    }
    return if (TextUtils.isEmpty(
        representIndex.tagName
      )
    ) DateUtils.formatUpdateTime(representIndex.updateTime) else representIndex.tagName
  }

  /**
   * Any code not listed, including 1001 and the tag mode's 0, falls to the else branch and gets
   * the same title.
   */
  private fun getLineTypeTitle(type: Int): String {
    return when (type) {
      1002 -> "最早体重"
      1003 -> "最轻体重"
      1004 -> "最重体重"
      1005 -> "平均体重"
      1006 -> "早晚体重波动"
      else -> "最晚体重"
    }
  }

  /**
   * A preset (itemType 3) clears the tag, and a tag (itemType 4) sets lineType to 0; other item
   * types change nothing. This does not reload; callers follow it with refreshList.
   */
  private fun applyScreeningItem(item: ChartScreeningItem) {
    if (item.itemType == 3) {
      lineType = item.lineType
      requireView()
        .findViewById<TextView>(R.id.title_tv).text =
        item.showName
      selectedTagName = null
    } else if (item.itemType == 4) {
      selectedTagName = item.tagName
      requireView()
        .findViewById<TextView>(R.id.title_tv).text = selectedTagName
      lineType = 0
    }
  }

  /**
   * Runs in onInit before the first load, so the saved filter decides the first list.
   */
  private fun restoreScreeningItem() {
    SpUtils.getScreeningItem()?.let { applyScreeningItem(it) }
  }

  fun refreshList(item: ChartScreeningItem?) {
    // Both lists and the empty view's children are cleared, so no stale rows or placeholder remain
    // during the reload.
    chartList.clear()
    listItems.clear()
    if (adapter?.emptyView != null) {
      (adapter?.emptyView as ViewGroup).removeAllViews()
    }
    adapter?.notifyDataSetChanged()
    loadListItems(selectedTagName)
  }

  /**
   * Order matters here. The adapter must exist before loadListItems, which emits nothing without
   * it. trendMode and the saved filter must also be set first, because the load reads them on the
   * io thread.
   */
  override fun onInit(savedInstanceState: Bundle?) {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    requireView().findViewById<LinearLayout>(R.id.ll_weight_all)
      .setBackgroundColor(Color.WHITE)
    requireView()
      .findViewById<TextView>(R.id.title_tv).text = getLineTypeTitle(lineType)
    requireView()
      .findViewById<TextView>(R.id.tv_weight_unit)
      .text = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
    requireView().findViewById<TextView>(R.id.tv_weight_unit)
      .setOnClickListener { showUnitDialog() }
    requireView()
      .findViewById<FrameLayout>(R.id.id_left_layout)
      .setOnClickListener({ requireActivity().finish() })
    requireView().findViewById<LinearLayout>(R.id.ll_select)
      .setOnClickListener { showConditionWindow() }

    val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
    recyclerView.layoutManager =
      LinearLayoutManager(requireContext())
    val itemDecoration =
      DividerItemDecoration(
        requireContext(),
        DividerItemDecoration.VERTICAL
      )
    val drawable =
      ContextCompat.getDrawable(
        requireContext(),
        R.drawable.weight_list_recyclerview_divider
      )
    if (drawable != null) {
      itemDecoration.setDrawable(drawable)
    }
    recyclerView.addItemDecoration(itemDecoration)

    // The adapter receives the fragment's own listItems, so later clear and addAll calls on that
    // list change what it displays.
    adapter =
      WeightAllListAdapter(
        requireContext(),
        listItems
      )
    adapter?.setEnableLoadMore(false)
    // Only day rows (102 and 104) open the day detail with that day's records; month headers
    // ignore clicks.
    adapter?.setOnItemClickListener { _, _, position ->
      val listItem = listItems[position]
      if (listItem.type == 102 ||
        listItem.type == 104
      ) {
        AnalyticsTracker.trackSimpleEvent("list_click")
        val charts = listItem.charts
        WeightDayListActivity.to(requireContext(), charts as ArrayList<WeightChart>)
      }
    }
    val stickyHeadContainer = requireView().findViewById<StickyHeadContainer>(R.id.sticky_head_view)

    dateTv = stickyHeadContainer.findViewById(R.id.date_tv)
    changeTv = stickyHeadContainer.findViewById(R.id.change_tv)
    averageTv = stickyHeadContainer.findViewById(R.id.average_tv)
    // The pinned header shows the texts and colours of the header row at position head. The bounds
    // check covers a callback that arrives while the list is empty or being refilled.
    stickyHeadContainer.setDataCallback { head ->
      if (head < listItems.size && listItems.size != 0) {
        val listItem: WeightAllListItem = listItems.get(head)
        dateTv?.text = listItem.dateText
        changeTv?.text = listItem.changeText
        changeTv?.setTextColor(listItem.changeColor)
        averageTv?.text = listItem.averageText
        averageTv?.setTextColor(listItem.averageColor)
      }
    }
    // Rows of type 101 are the ones pinned as the sticky month header.
    recyclerView.addItemDecoration(
      StickyItemDecoration(
        requireView().findViewById<StickyHeadContainer>(R.id.sticky_head_view),
        101
      )
    )
    recyclerView.adapter = adapter

    val targetWeight = UserAccountManager.getInstance().targetWeight
    val startWeight = SettingDao.getInitialWeight()
    // 目标体重低于初始体重时为 3，否则为 1
    trendMode =
      if (startWeight == 0f ||
        targetWeight == null ||
        targetWeight <= 0f ||
        targetWeight - startWeight >= 0
      ) {
        1
      } else {
        3
      }

    // Restoring may replace the title set above and switch lineType or the tag before the first
    // load.
    restoreScreeningItem()

    loadListItems(selectedTagName)

    loadTagCounts()

    // The guide appears 150 ms later, and only if the fragment is still attached and has a view,
    // because the delayed post can outlive it.
    if (!ChartDbHelper.isInitialized()) {
      UiManager.getInstance()
        .postDelayed({
          if (isAdded && view != null) {
            showTitlePopup()
          }
        }, 150)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @SuppressLint("NotifyDataSetChanged")
  fun onRefreshEvent(refreshEvent: AppEvents.RefreshEvent?) {
    loadTagCounts()
    chartList.clear()
    listItems.clear()
    adapter?.notifyDataSetChanged()
    // 刷新数据
    loadListItems(selectedTagName)
  }

  /**
   * Counts records per non-empty tagName on an io thread and assigns the finished map to tagCounts
   * in one step, so readers see either the old map or the complete new one. Example: tags A, B, A
   * and one empty tag give {A=2, B=1}.
   */
  private fun loadTagCounts() {
    Observable.create { emitter: ObservableEmitter<Boolean?> ->
      // 统计已有的称重标签
      val mWeightCharts = SignCardManager.getInstance(MainApplication.mContext).weightCharts
      val size = mWeightCharts?.size ?: 0
      // A new map replaces the old one once counting is done.
      val counts = HashMap<String, Int>()
      for (i in 0 until size) {
        val tempName = mWeightCharts!![i].tagName
        if (StringUtils.isNotNullOrEmpty(tempName)) {
          val count: Int? = counts[tempName]
          if (count == null) {
            counts[tempName] = 1
          } else {
            counts[tempName] = count + 1
          }
        }
      }
      tagCounts = counts
      emitter.onNext(true)
    }.subscribeOn(Schedulers.io())
      .subscribe()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unregisters the subscriber added in onInit, guarded the same way as that registration.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  /**
   * EARLIEST_TYPE and LATEST_TYPE equal the lineType codes for the first and last record of a day.
   */
  companion object {
    const val EARLIEST_TYPE = 1002
    const val LATEST_TYPE = 1001
    /**
     * Creates the fragment with an empty argument bundle.
     */
    fun createInstance(): WeightAllListFragment {
      val arg = Bundle()
      val fragment = WeightAllListFragment()
      fragment.arguments = arg
      return fragment
    }
  }
}
