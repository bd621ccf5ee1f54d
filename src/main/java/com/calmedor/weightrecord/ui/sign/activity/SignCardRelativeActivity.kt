/*
 * Builds a list of records from one day that the user can link to an entry, and returns the
 * checked ones through EventBus. onInit reads the day (in seconds) and earlier choices from the
 * intent. It adds one weight row when that day has weight charts, then one row per sign card, and
 * pre-checks rows whose record type was chosen before. initView binds the rows to a RecyclerView:
 * tapping a weight row opens a picker that changes the shown weight and its change against the
 * first target plan's start weight, and tapping a checkbox toggles the row. Saving turns the
 * checked rows into RelationRecordData sorted by record type, posts a RelationRecordsEvent and
 * finishes.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.RelativeSign
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.adapter.SignRelativeAdapter
import com.calmedor.weightrecord.ui.dialog.SelectWeightDialogFragment
import com.calmedor.weightrecord.ui.me.PrivateSetActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.DateUtil

import org.greenrobot.eventbus.EventBus

import java.util.Collections
import java.util.Date

class SignCardRelativeActivity : KBaseActivity<SignFoodViewModel, ViewDataBinding>(),
    View.OnClickListener {


    var year = 0
    var weight = 0f
    /**
     * Held in seconds since the epoch; it is multiplied by 1000 wherever a Date is built from it.
     */
    var eventTime: Long = 0
    var height: Int = 160
    var sex: Int = 1

    private var defaultType: Int? = 1


    private var signCardFood: SignCard.UserSignCardFood? = null

    /**
     * Rows shown on screen, filled completely in onInit before initView creates the adapter from
     * it.
     */
    var list = ArrayList<RelativeSign>()

    var adapter: SignRelativeAdapter? = null



    private var defaultDietName = "均衡饮食"


    var signCards: ArrayList<SignCard>? = null

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false,R.color.white);
    }

    override fun shouldTintIcon(): Boolean {
        return false
    }

    override fun layoutId(): Int {
        return R.layout.activity_sign_card_relative
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(2131296554).navigationBarColorInt(-1).navigationBarDarkIcon(true).init()

        findViewById<AppCompatImageView>(R.id.id_left_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setTextColor(
            SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR"))


        // Falls back to the current time in seconds when the caller passed no eventTime.
        eventTime = intent.getLongExtra("eventTime", Date().time / 1000)

        findViewById<TextView>(R.id.tv_relative_date).text = "【" + DateUtil.formatDateNum(Date(eventTime * 1000)) + "】"

        //上页选中数据
        val relativeData = JSON.parseArray(
            intent.getStringExtra("relative_sign_data"), RelationRecordData::class.java
        )
        // Maps record type to record id from the earlier choices; a repeated type keeps only its
        // last id, so at most one weight can start selected. A null record type or id in the extra
        // throws here, and when relativeData is null the map stays empty and no row starts
        // checked.
        val signMap = HashMap<Int?, Int>()
        relativeData?.forEach {
            signMap[it.recordType!!] = it.recordUniqueId!!
        }

        val tvSet = findViewById<TextView>(R.id.tv_set)
        tvSet.setOnClickListener {
            openPrivateSet(it)
        }


        signCards = SignCardManager.getInstance().getSignCardsOnDay(eventTime)

        val dateItems = SignCardManager.getInstance().dateItems
        if (dateItems != null) {
            // The event time is reduced to its date number and turned back into a Calendar, so the
            // time of day is dropped before the day item is looked up by that moment in whole
            // seconds, truncated to Int.
            val signCardDateItem = dateItems[
                    (DateUtil.toCalendar(DateUtil.dateToDateNum(Date(eventTime * 1000))).timeInMillis / 1000)
                        .toInt()]

            val userSetting = UserAccountManager.getInstance().getSettings()
            val userTargetPlanBeans = JSON.parseArray(
                userSetting?.userTargetList,
                UserTargetPlanBean::class.java
            )
            // Only the first plan in userTargetList is used; with no plan, or a null start weight,
            // the weight change is 0.
            var userTargetPlanBean: UserTargetPlanBean? = null
            if (!userTargetPlanBeans.isNullOrEmpty()) {
                userTargetPlanBean = userTargetPlanBeans[0];
            }
            // The weight row is added only when the day item has both the list of weights and a
            // default weight.
            if (signCardDateItem != null && signCardDateItem.weightCharts != null && signCardDateItem.weightChart != null) {
                val relativeSign = RelativeSign()
                relativeSign.weights = signCardDateItem.weightCharts as? ArrayList<WeightChart>
                // 体重记录的类型为 1000
                if (signMap.containsKey(1000)) {
                    // The earlier choice stores a weight by its updateTime in seconds, so it is
                    // matched the same way. If no weight matches, the day's default weight is
                    // shown instead, and the row starts checked either way.
                    val selectId = signMap[1000]
                    val selectWeight =
                        signCardDateItem.weightCharts.firstOrNull {
                            it.updateTime.time / 1000 == selectId!!.toLong()
                        }
                    relativeSign.lightWeight = selectWeight ?: signCardDateItem.weightChart
                    // Example: a shown weight of 62.5 with a start weight of 65 gives a change of
                    // -2.5.
                    relativeSign.weightChange =
                        if (userTargetPlanBean?.startWeight != null) relativeSign.lightWeight!!.weight - userTargetPlanBean?.startWeight!! else 0.0f
                    relativeSign.checked = true

                } else {
                    // Not chosen before: the row shows the day's default weight and starts
                    // unchecked.
                    relativeSign.lightWeight = signCardDateItem.weightChart
                    relativeSign.weightChange =
                        if (userTargetPlanBean?.startWeight != null) signCardDateItem.weightChart.weight - userTargetPlanBean?.startWeight!! else 0.0f

                }

                list.add(relativeSign)
            }
        }


        signCards?.forEach {
            val sign = RelativeSign()
            sign.signCard = it

            // A card is matched by its type only, not by its id, so every card of a chosen type
            // starts checked.
            if (signMap.containsKey(sign.signCard!!.cardType)) {
                sign.checked = true
            }
            list.add(sign)
        }
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the label updates after returning from PrivateSetActivity. It
        // shows select all when getRelevancePrivacy() is 1, and select none otherwise.
        findViewById<TextView>(R.id.tv_current_type).text =
            "当前设置为 " + if (UserAccountManager.getInstance().getRelevancePrivacy() == 1) "全选" else "不选"
    }

    private fun initView() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_sign_card)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SignRelativeAdapter(list)
        recyclerView.adapter = adapter
        adapter!!.setOnItemChildClickListener{_, view, i ->
            when (view.id) {
                R.id.rl_content -> {
                    val sign = adapter!!.getItem(i) as RelativeSign

                    val weights = sign.weights
                    // Only the weight row carries weights, so taps on a sign card row's content do
                    // nothing.
                    if (weights != null && weights.isNotEmpty()) {

                        val dialogFragment = SelectWeightDialogFragment()
                        val bundle = Bundle()
                        bundle.putParcelableArrayList("weights", sign.weights)
                        // Sends the shown weight's updateTime in milliseconds. The listener below
                        // gets a time in seconds and compares it with updateTime / 1000.
                        bundle.putLong("updateTime", sign.lightWeight!!.updateTime.time)
                        dialogFragment.arguments = bundle
                        // An unknown time keeps the current weight. The change is worked out again
                        // from freshly read settings, using the same first-plan rule as onInit,
                        // and the checked state is left as it was.
                        dialogFragment.selectListener = { time ->
                            sign.lightWeight = sign.weights!!.firstOrNull {
                                it.updateTime.time / 1000 == time
                            } ?: sign.lightWeight
                            val userSetting = UserAccountManager.getInstance().getSettings()
                            val userTargetPlanBeans = JSON.parseArray(
                                userSetting?.userTargetList,
                                UserTargetPlanBean::class.java
                            )
                            var userTargetPlanBean: UserTargetPlanBean? = null
                            if (!userTargetPlanBeans.isNullOrEmpty()) {
                                userTargetPlanBean = userTargetPlanBeans[0];
                            }
                            sign.weightChange =
                                if (userTargetPlanBean?.startWeight != null) (sign.lightWeight!!.weight - userTargetPlanBean?.startWeight!!) else 0.0f;

                            adapter!!.notifyItemChanged(i)
                        }

                        dialogFragment.show(supportFragmentManager, "SelectWeightDialogFragment")
                    }
                }
                R.id.cb -> {
                    val item = adapter!!.getItem(i) as RelativeSign
                    // Toggles selection only; the payload 1 is passed to the adapter with the
                    // change notice.
                    item.checked = !item.checked
                    adapter!!.notifyItemChanged(i, 1)
                }


            }

        }


    }

    private fun openPrivateSet(view: View){
        PrivateSetActivity.start(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.id_left_iv -> {
                finish()
            }
            R.id.tv_right -> {//保存
                val select = ArrayList<RelationRecordData>()
                // Reads the adapter's data, so the check states and weights changed in the list
                // handlers are what get saved.
                val result = adapter!!.data.filter { it -> (it as RelativeSign).checked }
                result.forEach {
                    val relationRecordData = RelationRecordData()
                    // A row without a sign card is the weight row. It is saved as type 1000 with
                    // its shown weight's updateTime in seconds as the id, the same form onInit
                    // matches when it preselects a weight.
                    relationRecordData?.recordType = if (it.signCard==null)1000 else it.signCard!!.cardType
                    relationRecordData?.recordUniqueId =  if (it.signCard==null)(it.lightWeight!!.updateTime.time/1000).toInt() else it.signCard!!.id
                    select.add(relationRecordData)
                }
                // Sorts by record type in ascending order. For example, types 1000, 5 and 2 come
                // out as 2, 5, 1000, and rows of the same type keep their order because
                // Collections.sort is stable.
                if (select.size > 1) {
                    Collections.sort(select,SignCardRelativeActivity.RecordTypeComparator())
                }
                EventBus.getDefault().post(EventModels.RelationRecordsEvent(select))

                finish()
            }
        }

    }

    /**
     * Casts both items to RelationRecordData. compareValues puts a null recordType before any
     * number.
     */
    internal class RecordTypeComparator<T> : Comparator<T?> {
        override fun compare(o1: T?, o2: T?): Int {
            return compareValues((o1 as RelationRecordData).recordType, (o2 as RelationRecordData).recordType)
        }
    }

    companion object {
        @JvmStatic
        fun toActivity(context: Context, eventTime: Long, selectRelativeDatas: List<RelationRecordData>?) {
            val starter = Intent(context, SignCardRelativeActivity::class.java)
            starter.putExtra("eventTime", eventTime)
            if (selectRelativeDatas != null) {
                starter.putExtra("relative_sign_data", JSON.toJSONString(selectRelativeDatas))
            }
            context.startActivity(starter)
        }
    }



}
