/*
 * Hosts three weight screens as fragments under one tab layout: the trend chart, the calendar
 * analysis and the full record list. The companion launchers set a type key (0 trend, 1 calendar,
 * 2 list) plus optional extras. onInit builds the requested fragment from those extras, registers
 * this activity as the tab listener and then selects the tab. tabChange creates any fragment still
 * missing and shows it through showFragment, which hides the one shown before. onStop saves the
 * selected tab for the next launch, and finish always returns result 1001.
 */
package com.calmedor.weightrecord.ui.weight

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.ui.main.MainTabLayout
import com.calmedor.weightrecord.ui.report.NewChartLineFragment
import com.calmedor.weightrecord.ui.report.activity.WeightAllListFragment
import com.calmedor.weightrecord.ui.sign.calender.AnalysisFragment
import com.calmedor.weightrecord.ui.view.WeightTabLayout
import com.calmedor.weightrecord.util.SpUtils
import java.util.Date
import kotlin.jvm.JvmStatic

class WeightDataActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(),
    MainTabLayout.TabChangeListener {
    companion object {
        /**
         * Its values 0, 1 and 2 match the positions tabChange handles.
         */
        @JvmStatic
        val WEIGHT_DATA_TYPE_KEY = "weight_data_type_key"

        @JvmStatic
        fun into(context: Context) {
            context.startActivity(Intent(context, WeightDataActivity::class.java))
        }

        @JvmStatic
        fun intoCalendar(context: Context) {
            val intent = Intent(context, WeightDataActivity::class.java)
            intent.putExtra(WEIGHT_DATA_TYPE_KEY, 1)
            context.startActivity(intent)
        }

        @JvmStatic
        fun intoCalendar(context: Context, index: Int) {
            val intent = Intent(context, WeightDataActivity::class.java)
            intent.putExtra(WEIGHT_DATA_TYPE_KEY, 1)
            intent.putExtra("defaultIndex", index)
            context.startActivity(intent)
        }

        @JvmStatic
        fun intoCalendar(context: Context, index: Int, eventTime: Int) {
            val intent = Intent(context, WeightDataActivity::class.java)
            intent.putExtra(WEIGHT_DATA_TYPE_KEY, 1)
            intent.putExtra("defaultIndex", index)
            intent.putExtra("defaultEventTime", eventTime)
            context.startActivity(intent)
        }

        @JvmStatic
        fun intoList(context: Activity) {
            val intent = Intent(context, WeightDataActivity::class.java)
            intent.putExtra(WEIGHT_DATA_TYPE_KEY, 2)
            context.startActivityForResult(intent, 1002)
        }

        @JvmStatic
        fun intoTrend(context: Activity) {
            val intent = Intent(context, WeightDataActivity::class.java)
            intent.putExtra(WEIGHT_DATA_TYPE_KEY, 0)
            context.startActivityForResult(intent, 1003)
        }

        @JvmStatic
        fun intoTrend(context: Activity, date: Date, bodyType: Int, tagName: String?) {
            val intent = Intent(context, WeightDataActivity::class.java)
            intent.putExtra(WEIGHT_DATA_TYPE_KEY, 0)
            intent.putExtra("date", date)
            intent.putExtra("bodyType", bodyType)
            intent.putExtra("tagName", tagName)
            context.startActivityForResult(intent, 1003)
        }
    }

    private var currentFragment: Fragment? = null
    private var chartFragment: NewChartLineFragment? = null
    private var analysisFragment: AnalysisFragment? = null
    private var listFragment: WeightAllListFragment? = null

    /**
     * A fragment is added to the container only once, so later tab switches reuse the same
     * instance and keep its state. commitAllowingStateLoss lets the switch commit even after the
     * activity's state has been saved.
     */
    private fun showFragment(fragment: Fragment) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        if (!fragment.isAdded) {
            transaction.add(R.id.fl_weight, fragment)
        }
        transaction.show(fragment)
        currentFragment?.let { transaction.hide(it) }
        currentFragment = fragment
        transaction.commitAllowingStateLoss()
    }

    override fun finish() {
        // Set on every finish, including the back button, so callers always receive 1001.
        setResult(1001)
        super.finish()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Defaults to the calendar tab (1) when nothing was saved; a type key in the intent
        // overrides the saved value.
        val lastTab = SpUtils.getInt("KEY_WEIGHT_DATA_LAST_TAB", 1)
        var typeFragment = intent.getIntExtra(WEIGHT_DATA_TYPE_KEY, lastTab)
        // Only types 0 and 1 build their fragment from extras here; the list fragment is left to
        // tabChange.
        when (typeFragment) {
            0 -> {
                val arguments = intent.extras
                chartFragment = if (arguments != null && arguments["date"] != null) {
                    val date = arguments["date"] as Date
                    // A date extra without a body type falls back to 3001.
                    val bodyType = arguments.getInt("bodyType", 3001)
                    val tagName = arguments.getString("tagName", null)
                    NewChartLineFragment.createWithDate(date, bodyType, tagName)
                } else {
                    NewChartLineFragment.createEmpty()
                }
            }
            1 -> {
                val arguments = intent.extras
                analysisFragment = if (arguments != null && arguments.containsKey("defaultIndex")) {
                    val defaultIndex = arguments.getInt("defaultIndex")
                    // The event time stays null unless the caller passed it, so intoCalendar with
                    // only an index gives a null time.
                    var eventTime: Int? = null
                    if (arguments.containsKey("defaultEventTime")) {
                        eventTime = arguments.getInt("defaultEventTime")
                    }
                    AnalysisFragment.newInstance(defaultIndex, eventTime)
                } else AnalysisFragment.newInstance()
            }
        }
        findViewById<WeightTabLayout>(R.id.tab_weight).setTabChangeListener(this)
        findViewById<WeightTabLayout>(R.id.tab_weight).selectTab(typeFragment)
    }

    override fun onStop() {
        // Saving the tab before super.onStop means a plain into() launch reopens the same tab.
        SpUtils.putInt("KEY_WEIGHT_DATA_LAST_TAB", findViewById<WeightTabLayout>(R.id.tab_weight).selectedTabType)
        super.onStop()
    }

    override fun tabChange(position: Int) {
        when (position) {
            0 -> {
                // The elvis-with-apply form creates and caches a fragment only when none exists,
                // so a fragment built from extras in onInit is kept.
                chartFragment ?: NewChartLineFragment.createEmpty().apply { chartFragment = this }
                showFragment(chartFragment!!)
            }
            1 -> {
                analysisFragment ?: AnalysisFragment.newInstance().apply { analysisFragment = this }
                showFragment(analysisFragment!!)
            }
            2 -> {
                listFragment ?: WeightAllListFragment.createInstance().apply { listFragment = this }
                showFragment(listFragment!!)
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_weight_data

}
