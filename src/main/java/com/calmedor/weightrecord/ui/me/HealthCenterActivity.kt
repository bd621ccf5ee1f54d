/*
 * Shows a health summary screen for the current user: BMI, estimated metabolism and a heart-rate
 * range from the latest weight record and profile, the latest body-fat rate from a view model, and
 * six girth values from the local database. onInit wires the views and clicks, then fills each
 * section once. The girth and fat sections are reloaded when the matching EventBus events arrive
 * on the main thread. Tapping a section opens its detail screen, and some of those screens need a
 * loaded weight record.
 */
package com.calmedor.weightrecord.ui.me

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.basemvvm.ViewModelFactory
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.Fat
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.db.BodyGirthDao
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.repository.GirthRepository
import com.calmedor.weightrecord.mvvm.sign.viewmodel.BodyFatViewModel
import com.calmedor.weightrecord.ui.sign.activity.BodyGirthActivity
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.StatusBarUtils
import com.fenvatia.library.util.NumberUtils

import io.reactivex.Observable
import io.reactivex.functions.Function6

import java.util.Date

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.activity_health_center.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Declared with the base view-model and binding types, so the screen uses the synthetic view
 * accessors and findViewById rather than a typed binding.
 */
class HealthCenterActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>() {

    /**
     * Filled by initView. They must be assigned before showBodyGirth runs, or reading a lateinit
     * field throws.
     */
    private lateinit var tvBust:TextView
    private lateinit var tvWaist:TextView
    private lateinit var tvHipLine:TextView
    private lateinit var tvUpperGirth:TextView
    private lateinit var tvThighGirth:TextView
    private lateinit var tvCalfGirth:TextView
    /**
     * Latest weight record, read in bindIndicators. It stays null when there is none, which turns
     * off the BMI, metabolism and heart-rate clicks.
     */
    private var weightChart: WeightChart? = null
    /**
     * Height from the user profile, or 0 when there is no user or height. Zero skips the BMI and
     * metabolism values.
     */
    private var height = 0f;
    var sex = 0
    var year =0

    companion object {
        /**
         * Starts the screen with a plain intent and no extras, since all data is loaded inside it.
         */
        fun start(context: Context) {
            val intent = Intent(context, HealthCenterActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId()= R.layout.activity_health_center

    /**
     * initView comes before loadBodyGirth because showBodyGirth writes to the lateinit views that
     * initView assigns.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true)
        initView()
        setClickListeners()
        bindIndicators()
        loadBodyGirth()
        loadFatRate()
    }

    /**
     * Re-runs the girth query when a sign-data event is posted, so edits made in the girth screen
     * appear here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignDateComplete(event: EventModels.ItemTypeEvent) {
        loadBodyGirth()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBodyFatChangeEvent(event: EventModels.ReloadEvent) {
        loadFatRate()
    }

    /**
     * Reads the latest weight record and the user profile, then fills the three indicator values
     * on the main thread.
     */
    private fun bindIndicators() {
        weightChart = WeightDb.getInstance(MainApplication.mContext).latestChart
        height = UserAccountManager.getInstance().currentUser?.height?.toFloat() ?: 0f
        sex = UserAccountManager.getInstance().currentUser?.sex ?: 0
        year = UserAccountManager.getInstance().currentUser?.year ?: 0
        // Without a height or weight record, the BMI and metabolism texts keep whatever the layout
        // shows.
        if (height > 0 && weightChart != null) {

            val bmi = HealthCalculator.calcBmi(weightChart!!.weight, height)
            tv_bmi_value.text = NumberUtils.formatFloat(bmi, 1)
            tv_metabolize_value.text = HealthCalculator.getBmrEstimate(weightChart!!.weight, height, year).toString()
        }
        // The heart-rate range is set every time, even when year fell back to 0. A lower bound of
        // 100 and an upper of 150 show as "100-150".
        var  lowerHeartRate = HealthCalculator.getLowerHeartRate(year)
        var upperHeartRate = HealthCalculator.getUpperHeartRate(year)

        tv_bullseye_value.text = lowerHeartRate.toString()+"-"+upperHeartRate.toString()
    }

    private fun setClickListeners() {
        id_left_layout.setOnClickListener { Tracker.onClick(it); finish() }
        rl_body_girth.setOnClickListener { Tracker.onClick(it);BodyGirthActivity.toActivity(this) }
        // These three rows open the same activity with mode 0, 1 or 2, and only when a weight
        // record was loaded.
        rl_bmi.setOnClickListener { Tracker.onClick(it); weightChart?.let { it1 -> BmiActivity.to(this, it1.weight,0) } }
        rl_metabolize.setOnClickListener { Tracker.onClick(it); weightChart?.let { it1 -> BmiActivity.to(this, it1.weight,1) } }
        rl_bullseye.setOnClickListener { Tracker.onClick(it); weightChart?.let { it1 -> BmiActivity.to(this, it1.weight,2) } }
        rl_fat_rate.setOnClickListener { Tracker.onClick(it); FatRateActivity.start(this) }
    }

    private fun loadFatRate() {
        // Gets the body-fat view model scoped to this activity, then observes lastFat and asks for
        // the current user's latest value.
        val vm = ViewModelProvider(this, ViewModelFactory())[BodyFatViewModel::class.java]
        vm.lastFat.observe(this, Observer {
            showFatRate(it)
        })
        vm.lastBodyFat(UserAccountManager.getInstance().userId)
    }

    private fun showFatRate(it: Fat?) {
        // Rounds to one decimal: a fat of 23.46 becomes 234.6, rounds to 235, then 23.5, and shows
        // as "23.5%". A null record shows "__".
        tv_fat_rate.text = if (it == null) "__" else (it.fat?.let { fat -> (fat * 10).roundToInt() / 10f }).toString() + "%"
    }



    private fun loadBodyGirth() {
        val userId = UserAccountManager.getInstance().userId
        // Today's date number is passed as both the start and end of each query, so only today's
        // records are searched.
        val date = DateUtil.getDateNum(Date())
        val dao =
            GirthRepository().getDao(this, BodyGirthDao::class.java) as BodyGirthDao

        // Runs six queries on the io scheduler, one per girth code. zip waits until each has
        // emitted, then merges the six lists in order into one BodyGirth for the main thread.
        Observable.zip(
            dao.queryLatestBodyGirth(userId, date, date, "c_04"),
            dao.queryLatestBodyGirth(userId, date, date, "c_05"),
            dao.queryLatestBodyGirth(userId, date, date, "c_06"),
            dao.queryLatestBodyGirth(userId, date, date, "c_10"),
            dao.queryLatestBodyGirth(userId, date, date, "c_11"),
            dao.queryLatestBodyGirth(userId, date, date, "c_12"),
            Function6<List<BodyGirth>, List<BodyGirth>, List<BodyGirth>, List<BodyGirth>, List<BodyGirth>, List<BodyGirth>, BodyGirth> { t1: List<BodyGirth>, t2: List<BodyGirth>, t3: List<BodyGirth>, t4: List<BodyGirth>, t5: List<BodyGirth>, t6: List<BodyGirth> ->
                mergeBodyGirths(t1,t2,t3,t4,t5,t6)
            })
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.observers.DisposableObserver<BodyGirth>() {
                // Gets one merged record per zip emission and writes it to the six views.
                override fun onNext(t: BodyGirth) {
                    showBodyGirth(t)
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}

            })

    }

    /**
     * The lists come in positional order: bust, waist, hipline, upper, thigh, calf. From the first
     * element of each list only the matching field is copied. For example, only bust is read from
     * the bust list.
     */
    private fun mergeBodyGirths(
        bust: List<BodyGirth>,
        waist: List<BodyGirth>,
        hipline: List<BodyGirth>,
        upperGirth: List<BodyGirth>,
        thighGirth: List<BodyGirth>,
        calfGirth: List<BodyGirth>
    ): BodyGirth {
        // A field whose list is empty keeps the default value of a new BodyGirth.
        var bodyGirth =  BodyGirth()
        if (bust.isNotEmpty()) {
            bodyGirth.bust = bust[0].bust
        }
        if (waist.isNotEmpty()) {
            bodyGirth.waist = waist[0].waist
        }
        if (hipline.isNotEmpty()) {
            bodyGirth.hipline = hipline[0].hipline
        }
        if (upperGirth.isNotEmpty()) {
            bodyGirth.upperGirth = upperGirth[0].upperGirth
        }
        if (thighGirth.isNotEmpty()) {
            bodyGirth.thighGirth = thighGirth[0].thighGirth
        }
        if (calfGirth.isNotEmpty()) {
            bodyGirth.calfGirth = calfGirth[0].calfGirth
        }
         return bodyGirth
    }

    private fun initView() {
        tvBust = findViewById(R.id.tv_bust)
        tvWaist = findViewById(R.id.tv_waist)
        tvHipLine = findViewById(R.id.tv_hipline)
        tvUpperGirth = findViewById(R.id.tv_upper_girth)
        tvThighGirth = findViewById(R.id.tv_thigh_girth)
        tvCalfGirth = findViewById(R.id.tv_calf_girth)
    }

    /**
     * Each value is shown as its toString, or "--" when the record or the field is null.
     */
    private fun showBodyGirth(t: BodyGirth?) {
        tvBust.text = t?.bust?.toString() ?: "--"
        tvWaist.text = t?.waist?.toString() ?: "--"
        tvHipLine.text = t?.hipline?.toString() ?: "--"
        tvUpperGirth.text = t?.upperGirth?.toString() ?: "--"
        tvThighGirth.text = t?.thighGirth?.toString() ?: "--"
        tvCalfGirth.text = t?.calfGirth?.toString() ?: "--"

        // Placeholder "--" values use color_666666 and real values use color_333333. The check
        // compares the text just set, so it must run after the text assignments.
        tvBust.setTextColor(if (tvBust.text == "--") ResourceUtil.getColor(R.color.color_666666) else ResourceUtil.getColor(R.color.color_333333))
        tvWaist.setTextColor(if (tvWaist.text == "--") ResourceUtil.getColor(R.color.color_666666) else ResourceUtil.getColor(R.color.color_333333))
        tvHipLine.setTextColor(if (tvHipLine.text == "--") ResourceUtil.getColor(R.color.color_666666) else ResourceUtil.getColor(R.color.color_333333))
        tvUpperGirth.setTextColor(if (tvUpperGirth.text == "--") ResourceUtil.getColor(R.color.color_666666) else ResourceUtil.getColor(R.color.color_333333))
        tvThighGirth.setTextColor(if (tvThighGirth.text == "--") ResourceUtil.getColor(R.color.color_666666) else ResourceUtil.getColor(R.color.color_333333))
        tvCalfGirth.setTextColor(if (tvCalfGirth.text == "--") ResourceUtil.getColor(R.color.color_666666) else ResourceUtil.getColor(R.color.color_333333))
    }

    /**
     * Returns a fixed triple that ends with the white color resource, for the base activity's
     * status-bar setup.
     */
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, true, R.color.white)
    }

}
