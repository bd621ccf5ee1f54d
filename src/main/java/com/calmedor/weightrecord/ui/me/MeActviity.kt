/*
 * Builds and drives a personal-centre screen that shows the user's avatar and nickname, record-day
 * counts, target progress, BMI, body-photo and girth counters, and a weekly-report area. Data
 * comes in through several channels. A presenter loads weight charts and calls back through the
 * View2 methods. A BodyContrastViewModel emits a count pair into LiveData. HomeDataManager
 * callbacks deliver report entries, and EventBus events re-run the report area or the target
 * display. onCreate registers for events, wires the observer and builds the first state, and
 * onResume reloads weight and contrast data each time the screen returns. Report cards and tip
 * banners are inflated in code and inserted into one container, and WeekReportPrefs records
 * dismissals so closed tips and seen red dots are not shown again.
 */
package com.calmedor.weightrecord.ui.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.calmedor.weightrecord.util.DensityUtils
import com.vivo.push.PushManager
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.BaseMVPActivity
import com.calmedor.weightrecord.basemvp.IBasePresenter
import com.calmedor.weightrecord.basemvvm.ViewModelFactory
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.HomeDataManager
import com.calmedor.weightrecord.common.bean.MainPopupResponse
import com.calmedor.weightrecord.common.bean.WeekReportEntryResponse
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.calmedor.weightrecord.common.transform.EdgeTransformation
import com.calmedor.weightrecord.common.event.CommonEvent
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.db.WeekReportPrefs
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.VerifyManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.BodyContrastViewModel
import com.calmedor.weightrecord.network.api.ContrastPhotoService
import com.calmedor.weightrecord.repository.TargetDaysCalculator
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.main.NewSettingActivity
import com.calmedor.weightrecord.ui.sign.AllSignRecordActivity
import com.calmedor.weightrecord.ui.sign.activity.ContrastBodyGirthActivity
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.view.CommonTitleLayout
import com.calmedor.weightrecord.ui.view.ImageDraweeView
import com.calmedor.weightrecord.ui.view.RoundImageView
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.web.WebActivity
import com.calmedor.weightrecord.ui.web.WeekReportWebActivity
import com.calmedor.weightrecord.util.DateUtil
import com.ly.garsadex.utils.LogUtils
import com.calmedor.weightrecord.util.NotificationPermissionUtil
import com.calmedor.weightrecord.util.ViewUtils
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.NumberUtils
import com.fenvatia.library.util.ToastUtil

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.calmedor.weightrecord.common.SignedImageUrl

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Calendar
import java.util.Collections
import java.util.Date

/**
 * Acts as the presenter's view and as an EventBus subscriber; its ButterKnife fields are bound by
 * the base activity's layout handling before onCreate's own code uses them with !!.
 */
class MeActviity : BaseMVPActivity<IBasePresenter>(), MeContract.View2 {

    /**
     * Holds the same MePresenter instance that createPresenter hands to the base class, typed as
     * the contract presenter so weight loading, weightCharts and clear can be called on it; later
     * uses assume createPresenter has already run.
     */
    private var mePresenter: MeContract.Presenter? = null

    private var weightChange = 0f
    /**
     * Weight-unit code read from SettingDao; showTarget passes it to EnumWeightUnit to pick the
     * unit name appended to the target weight, so refreshData and refreshViews reread it before
     * the target is drawn.
     */
    private var unit = 0

    /**
     * The first-weight dialog currently on screen, or null; the listener clears it on save or
     * dismiss, and showFirstInputDialog dismisses any leftover instance before creating a new one.
     */
    private var firstInputDialog: InputWeightSaveDialog? = null

    @BindView(R.id.img_weixin)
    @JvmField
    var mNoLoginUserHeadImg: AppCompatImageView? = null

    @BindView(R.id.not_login_rl)
    @JvmField
    var notLoginRl: RelativeLayout? = null

    @BindView(R.id.user_head_img)
    @JvmField
    var mUserHeadImg: ImageDraweeView? = null

    @BindView(R.id.tv_name)
    @JvmField
    var mNicknameTv: TextView? = null

    @BindView(R.id.tv_continuity_weight_days)
    @JvmField
    var mContinuityWeightDays: TextView? = null

    @BindView(R.id.tv_record_weight_days)
    @JvmField
    var mRecordWeightDaysTv: TextView? = null

    @BindView(R.id.tv_health)
    @JvmField
    var tvBmi: TextView? = null

    @BindView(R.id.tv_target_weight)
    @JvmField
    var mTargetWeight: TextView? = null

    @BindView(R.id.tv_target_finish)
    @JvmField
    var mTargetFinish: TextView? = null

    @BindView(R.id.layout_title)
    @JvmField
    var titleLayout: CommonTitleLayout? = null

    @BindView(R.id.rl_login)
    @JvmField
    var mUserInfoLayout: RelativeLayout? = null

    @BindView(R.id.tv_pic_num)
    @JvmField
    var tvPicNum: TextView? = null

    @BindView(R.id.tv_body_data)
    @JvmField
    var tvBodyDataNum: TextView? = null

    @BindView(R.id.guide_ll)
    @JvmField
    var mGuideLl: LinearLayout? = null

    @BindView(R.id.guide_content_ll)
    @JvmField
    var mGuideContentLl: LinearLayout? = null

    @BindView(R.id.report_ll)
    @JvmField
    var mReportLl: LinearLayout? = null

    @BindView(R.id.report_content_ll)
    @JvmField
    var mReportContentLl: LinearLayout? = null

    /**
     * Created in onCreate through ViewModelFactory; loadContrastData asks it for totals, and its
     * LiveData observer fills tvPicNum and tvBodyDataNum.
     */
    private var bodyContrastViewModel: BodyContrastViewModel? = null

    /**
     * Kept so that updateReportTips can remove the previous height tip before inserting a new one,
     * which stops repeated refreshes from stacking copies.
     */
    private var guideTipLayout: RelativeLayout? = null
    /**
     * Same role as guideTipLayout, for the last-week tip.
     */
    private var reportTipLayout: RelativeLayout? = null
    /**
     * Distinct days with a weight record in the current Monday-to-Sunday week, as last computed by
     * updateReportTips.
     */
    private var weekDays: Int = 0

    private var weekReportEntries: List<WeekReportEntryResponse>? = null
    /**
     * Point at the views of the most recently built report card, so changeMainBackground can
     * repaint them after a skin change; createWeekReportView overwrites both.
     */
    private var weekReportBgView: RoundImageView? = null
    private var weekReportBtnLayout: RoundLinearLayout? = null

    companion object {
        /**
         * Starts the screen with an explicit intent that carries no extras.
         */
        @JvmStatic
        fun to(context: Activity) {
            context.startActivity(Intent(context, MeActviity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_me
    }

    override fun getContext(): Context {
        return this
    }

    override fun createPresenter(): IBasePresenter {
        mePresenter = MePresenter(this)
        return mePresenter as MePresenter
    }

    /**
     * Registration is guarded because EventBus rejects a second register call for the same
     * subscriber, and onDestroy unregisters under the matching check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //获取mViewModel
        bodyContrastViewModel = ViewModelProvider(this, ViewModelFactory()).get(BodyContrastViewModel::class.java)
        // pair.first is the photo count and pair.second is the girth-record count; for example,
        // (3, 0) shows the photo badge with 3 and the not-recorded text, while (0, 4) hides the
        // badge and reports four girth entries.
        bodyContrastViewModel!!.getBodyContrastLiveData().observe(this) { pair ->
            if (pair.first == 0) {
                tvPicNum!!.visibility = View.GONE
            } else {
                tvPicNum!!.visibility = View.VISIBLE
                tvPicNum!!.text = "${pair.first}张"
            }
            if (pair.second == 0) {
                tvBodyDataNum!!.text = "暂未记录"
            } else {
                tvBodyDataNum!!.text = "体围数据${pair.second}条"
            }
        }

        // initView runs only after the observer is attached, and through showUserInfo it fills the
        // user section, target and BMI; showReportEntry then queues the report-area callback.
        initImmersionBar()
        initView()
        showReportEntry()
    }

    /**
     * Fills the user section for the current login state and then styles the title bar, tinting
     * the right icon with the current skin colour.
     */
    private fun initView() {
        showUserInfo(LoginManager.getInstance(this).isLoggedIn())
        titleLayout!!.setTitle("个人中心")
        titleLayout!!.setTitleColor(resources.getColor(R.color.black))
        titleLayout!!.setLeftIconVisibility(0)
        titleLayout!!.setRightIconVisibility(0)
        titleLayout!!.setRightIconRes(R.drawable.home_setting)
        titleLayout!!.setRightIconColor(SkinManager.getInstance(this).currentSkin.skinColor)
        // Title-bar clicks are routed by the clicked view's id; the left layout closes the page.
        titleLayout!!.setOnClickListener { view ->
            if (view.id == R.id.id_left_layout) {
                finish()
            } else if (view.id == 2131296890) {
                // 右侧设置按钮
                NewSettingActivity.start(this)
            }
        }
    }

    override fun setLoginLayoutEable(isEable: Boolean) {
    }

    /**
     * firstDayOfWeek is set before DAY_OF_WEEK so that Monday is resolved inside a Monday-start
     * week. Called on a Sunday, this gives the Monday six days earlier rather than the next day.
     * The time of day stays the current time.
     */
    fun getMondayCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        //周一为一周的开始
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        return calendar
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Clears the presenter after the base teardown, then unregisters from EventBus so no events
     * reach the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mePresenter!!.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2001 is the request code that the WeekReportWebActivity.to calls in this class pass;
        // only a successful return shows the notification tip and asks both push SDKs to enable
        // notifications.
        if (resultCode == Activity.RESULT_OK && requestCode == 2001) {
            NotificationPermissionUtil.showWarmTip(this,
                    "开启系统消息通知，第一时间接收最新体重周报，及时了解上周体重变化。", true)
            // Any exception from the two push SDK calls is caught and ignored, so the result
            // handling still completes.
            try {
                com.heytap.msp.push.HeytapPushManager.requestNotificationPermission()
                PushManager.getInstance(this).turnOnPush()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 周报数据加载完毕后刷新入口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonEvent(event: CommonEvent) {
        // Only events with code 12 rebuild the report area; other CommonEvent codes are ignored
        // here.
        if (event.code == 12) {
            LogUtils.e("week report 加载完毕")
            showReportEntry()
        }
    }

    /**
     * Reloads the presenter's weight data and the contrast counts, rereads the unit, and rebuilds
     * the report area.
     */
    override fun refreshData() {
        mePresenter!!.loadWeightData()
        unit = SettingDao.getWeightUnit()
        loadContrastData()
        showIsOpenRemind()
        changeUint(unit)
        showInitWeight()
        showReportEntry()
    }

    private fun loadContrastData() {
        bodyContrastViewModel!!.getTotalBodyContrast(UserAccountManager.getInstance().getUserId())
    }

    /**
     * Runs on the IO dispatcher and stops quietly when no user is signed in or the service result
     * code is non-zero. Each remote photo that is not found in the local table is inserted.
     * contains uses ContrastPhotoBean equality, so that equality decides what counts as already
     * present. Local rows missing from the remote list are left in place.
     */
    private fun loadBodyInfoData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val currentUser = UserAccountManager.getInstance().getCurrentUser() ?: return@launch
            val response = ContrastPhotoService.getContrastPhotoList(currentUser.userId)
            if (response.result.code != 0) {
                return@launch
            }
            val remotePhotos: List<ContrastPhotoBean> = response.data as List<ContrastPhotoBean>
            val ormDb = WeightDatabase.getInstance(MainApplication.mContext).getDao(ContrastPhotoBean::class.java)
            val localPhotos = ormDb.queryForAll()
            //先进行remotePhotos在localPhotos中不存在的更新数据
            for (contrastPhotoBean in remotePhotos) {
                if (!localPhotos.contains(contrastPhotoBean)) {
                    ormDb.create(contrastPhotoBean)
                }
            }
        }
    }

    override fun showInitWeight() {
    }

    /**
     * Shows the target weight with the unit name, the completion percentage and the BMI.
     * Completion needs a target above zero and a latest chart record. Without a positive initial
     * weight the percentage stays at 0.
     */
    fun showTarget() {
        val target = AppPreferences.getTargetWeight()
        val chart = WeightDb.getInstance(context).latestChart
        val initialWeight = UserAccountManager.getInstance().getInitialWeight()
        val height = UserAccountManager.getInstance().getUserHeight().toFloat()
        if (target == 0f) {
            mTargetWeight!!.visibility = View.GONE
            mTargetFinish!!.text = "暂无目标"
        } else {
            mTargetWeight!!.visibility = View.VISIBLE
            mTargetWeight!!.text = ViewUtil.formatWeightForDisplay(target) + EnumWeightUnit.get(unit).getName()
        }

        if (target > 0) {
            if (chart != null) {
                var mTarget = 0f
                if (initialWeight != null && initialWeight > 0 && target > 0) {
                    // For a loss goal (initial 70, target 60, latest 65) the result is
                    // (70-65)/(70-60)*100 = 50. For a gain goal (initial 50, target 55, latest 52)
                    // it is (52-50)/(55-50)*100 = 40. Equal initial and target weights give 0
                    // while above target and 100 otherwise.
                    if (initialWeight - target != 0f) {
                        mTarget = if (initialWeight - target > 0) {
                            (initialWeight - chart.weight) / (initialWeight - target) * 100
                        } else {
                            (chart.weight - initialWeight) / (target - initialWeight) * 100
                        }
                    } else {
                        mTarget = if (chart.weight > target) 0f else 100f
                    }
                }
                // Clamps to 0..100, so overshooting the target shows 100 and moving the wrong way
                // shows 0 before rounding.
                if (mTarget >= 100) mTarget = 100f
                if (mTarget <= 0) mTarget = 0f
                mTargetFinish!!.text = ("已达成 " + NumberUtils.roundToInt(mTarget) + "%")
            } else {
                mTargetFinish!!.text = ("暂未记录体重")
            }
        }
        // BMI needs both a positive height and a latest record; it is computed from the latest
        // weight and shown with one decimal place.
        if (height > 0 && chart != null) {
            tvBmi!!.text = ("BMI" + NumberUtils.formatFloat(HealthCalculator.calcBmi(chart.weight, height), 1))
        } else {
            tvBmi!!.text = ("暂未设置")
        }
    }


    override fun changeTarget(target: Float) {
    }

    override fun changeUint(unit: Int) {
        this.unit = unit
        showInitWeight()
    }

    override fun changeMainBackground() {

        val leftTop = RoundedCornersTransformation(DensityUtils.dp2px(this, 20f), 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT)
        val rightTop = RoundedCornersTransformation(DensityUtils.dp2px(this, 20f), 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT)

        val linearLayoutMultiTransformations = MultiTransformation(CenterCrop(), leftTop, rightTop)

        // Re-tints the title icons with the current skin colour and repaints the existing report
        // card, if one was built, so its background and button follow the skin.
        val skin = SkinManager.getInstance(this).currentSkin

        titleLayout!!.setLeftIconColor(skin.skinColor)
        titleLayout!!.setRightIconColor(skin.skinColor)

        weekReportBgView?.let {
            setWeekReportBg(it)
        }
        weekReportBtnLayout?.let {
            setWeekReportBtnColor(it)
        }
    }

    override fun showIsOpenRemind() {
    }

    @OnClick(R.id.rl_login, R.id.id_left_layout, R.id.linearLayout_more_report, R.id.rl_target_weight,
            R.id.rl_record, R.id.rl_body_pic, R.id.rl_health)
    /**
     * ButterKnife dispatches clicks on the listed ids here.
     */
    fun onClickEvent(view: View) {
        when (view.id) {
            R.id.id_left_layout -> {
                finish()
            }
            R.id.linearLayout_more_report -> {
                startActivity(Intent(this, MoreReportActivity::class.java))
            }
            R.id.rl_body_pic -> {
                ContrastBodyGirthActivity.toActivity(this)
            }
            R.id.rl_health -> {
                // The BMI page opens only when there is a latest record with positive weight.
                // Otherwise a BMI tip dialog appears, and confirming it opens the first-weight
                // dialog in BMI mode, which goes on to the BMI page after saving.
                val latestChart = WeightDb.getInstance(context).latestChart
                if (latestChart != null && latestChart.weight > 0) {
                    BmiActivity.to(this, latestChart.weight)
                } else {
                    val warmTipDialog = WarmTipDialog()
                    val bundle = Bundle()
                    bundle.putInt("type", WarmTipDialog.TYPE_BMI)
                    warmTipDialog.arguments = bundle
                    warmTipDialog.show(supportFragmentManager, "WarmTipDialog")
                    warmTipDialog.setDoneListener {
                        if (it) {
                            showFirstInputDialog(true)
                        }
                    }
                }
            }
            R.id.rl_login -> {
                // Signed-in users go to their profile page; others start the login flow.
                if (UserAccountManager.getInstance().isLogin()) {
                    UserInfoActivity.to(this)
                } else {
                    VerifyManager.getInstance(this).startLogin()
                }
            }
            R.id.rl_record -> {
                // Opens the record list from UiManager's top activity with -1 as its second
                // argument.
                AllSignRecordActivity.to(UiManager.getInstance().topActivity, -1)
            }
            R.id.rl_target_weight -> {
                openTargetSetting()
            }
        }

    }

    override fun showWeightChange(weightChange: Float) {
        this.weightChange = weightChange
    }

    /**
     * Zero days shows the no-record text and hides the total. Otherwise the total comes from the
     * argument, and the streak is computed from the presenter's weightCharts.
     */
    override fun showWeightdays(days: Int) {
        if (days == 0) {
            mContinuityWeightDays!!.text = ("暂无记录")
            mRecordWeightDaysTv!!.visibility = View.GONE
        } else {
            mRecordWeightDaysTv!!.visibility = View.VISIBLE
            mRecordWeightDaysTv!!.text = ("${days}天")
            val continuousDays = getContinuousDays(mePresenter!!.weightCharts)
            mContinuityWeightDays!!.text = ("连续记录" + continuousDays + "天")
        }
    }

    /**
     * Counts the run of consecutive calendar days that ends at the newest record, after sorting a
     * copy so the presenter's list keeps its order. Null or empty input gives 0, and a single
     * record gives 1.
     */
    private fun getContinuousDays(weightCharts: List<WeightChart>?): Int {
        if (weightCharts == null || weightCharts.size == 0) {
            return 0
        }
        if (weightCharts.size == 1) {
            return 1
        }
        var tempWeightChart = mutableListOf<WeightChart>()
        tempWeightChart.addAll(weightCharts)
        //按更新时间升序排列
        Collections.sort(tempWeightChart, Comparator { chart1, chart2 ->
            if (chart1.updateTime == null || chart2.updateTime == null) {
                return@Comparator 0
            } else {
                // Times are compared by sign instead of returning the Long difference as an Int,
                // so large differences cannot overflow the comparator result. Records with a null
                // updateTime compare as equal to any other record.
                val result = chart1.updateTime.time - chart2.updateTime.time
                if (result == 0L) {
                    return@Comparator 0
                }
                return@Comparator if (result > 0) 1 else -1
            }
        })


        //从最新的记录往前统计连续记录的天数
        var i = tempWeightChart.size - 1;
        // Starts at 1 for the newest record. Walking backward, a one-day step (in either sign,
        // because of abs) adds 1, a same-day pair is skipped, and any larger gap stops the count.
        // Records on days 1, 2, 2 and 3 give 3.
        var result = 1;
        while (i >= 1) {
            var daysReduce = -1
            val weightChartFirst = tempWeightChart.get(i)
            val weightChartSecond = tempWeightChart.get(i - 1)
            if (weightChartSecond.updateTime != null && weightChartFirst.updateTime != null) {
                daysReduce = ViewUtil.daysBetween(weightChartSecond.updateTime, weightChartFirst.updateTime)
            }
            if (Math.abs(daysReduce) == 1) {
                result++
            } else if (daysReduce == 0) {

            } else {
                break
            }
            i--
        }
        return result
    }

    /**
     * Switches the header between the signed-in avatar with nickname and the placeholder with a
     * login prompt. Both branches end in refreshViews, but the signed-in branch returns early
     * without refreshing when the activity is finishing or the avatar view is unbound.
     */
    override fun showUserInfo(isLogin: Boolean) {
        if (isLogin) {
            val currentUser = UserAccountManager.getInstance().getCurrentUser()
            mNoLoginUserHeadImg!!.visibility = View.INVISIBLE
            if (isFinishing || mUserHeadImg == null) {
                return
            }
            if (StringUtils.isNotNullOrEmpty(currentUser.socialAvatar)) {
                // The avatar URL is wrapped in SignedImageUrl, and both the remote and default
                // avatars get a 2dp EdgeTransformation.
                Glide.with(context).load(SignedImageUrl(currentUser.socialAvatar)).transform(EdgeTransformation(DensityUtils.dp2px(context, 2f))).into(mUserHeadImg!!)
            } else {
                Glide.with(context).load(R.drawable.ic_default_head).transform(EdgeTransformation(DensityUtils.dp2px(context, 2f))).into(mUserHeadImg!!)
            }
            mNicknameTv!!.text = (if (!TextUtils.isEmpty(currentUser.socialName)) currentUser.socialName else "未设置昵称")
            // sex 1 shows the male icon, any other value shows the female icon, and a null sex
            // leaves the nickname without an icon.
            UserAccountManager.getInstance().getCurrentUser()?.sex?.let {
                val mSex = resources.getDrawable(if (it == 1) R.drawable.ic_man else R.drawable.ic_woman)
                mNicknameTv!!.setCompoundDrawablesWithIntrinsicBounds(null, null, mSex, null)
            }
            setLoginLayoutEable(false)
            notLoginRl!!.visibility = View.GONE
            mNicknameTv!!.visibility = View.VISIBLE
            mUserHeadImg!!.visibility = View.VISIBLE
        } else {
            mNicknameTv!!.visibility = View.GONE
            mUserHeadImg!!.visibility = View.GONE
            mNoLoginUserHeadImg!!.visibility = View.VISIBLE
            Glide.with(context).load(R.drawable.ic_default_head)
                    .transform(CircleCrop()).into(mNoLoginUserHeadImg!!)
            mNicknameTv!!.text = (resources.getString(R.string.login_no_title))
            setLoginLayoutEable(true)
            notLoginRl!!.visibility = View.VISIBLE
        }
        refreshViews()
    }

    /**
     * Rereads the unit before showTarget so the target text uses the current unit, and repaints
     * skin colours through changeMainBackground.
     */
    private fun refreshViews() {
        unit = SettingDao.getWeightUnit()
        showIsOpenRemind()
        changeUint(unit)
        changeMainBackground()
        showInitWeight()
        showTarget()
    }

    /**
     * Opens target setting only when both the height and the target weight are non-zero; otherwise
     * it shows a toast and returns. Year and sex default to AccountPrefs but are replaced by the
     * signed-in user's values, and null fields become 0.
     */
    private fun openTargetSetting() {
        val height = UserAccountManager.getInstance().getUserHeight()
        val target = AppPreferences.getTargetWeight()
        if (height == 0 || target == 0f) {
            ToastUtil.showToast("暂未设置体重目标，快来首页设置自己的目标吧！", this)
            return
        }
        var current = SettingDao.getWeightUnit()
        val targetPlanType = AppPreferences.getTargetPlanType()
        var year = AccountPrefs.getYear()
        var sex = AccountPrefs.getSex()

        val currentUser: UserBaseModel? = UserAccountManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            year = currentUser.year?.toInt() ?: 0
            sex = currentUser.sex?.toInt() ?: 0
        }

        SetTargetActivity.to(this, 1004,
                year, sex, current, targetPlanType, height, 0f, false)
    }


    /**
     * Shows WarmTipDialog with the given type passed through the "type" argument.
     */
    override fun showWarmDailog(type: Int) {
        val warmTipDialog = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", type)
        warmTipDialog.arguments = bundle
        warmTipDialog.show(supportFragmentManager, "WarmTipDialog")
    }

    /**
     * 首次录入体重
     * @param isBmiOpen Bmi是否打开 打开：返回Bmi页面
     */
    fun showFirstInputDialog(isBmiOpen: Boolean) {
        // Dismisses any previous instance first and ignores failures, so only one first-weight
        // dialog is tracked.
        firstInputDialog?.run {
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }
        firstInputDialog = InputWeightSaveDialog()
        var bundle = Bundle()
        // actionId 1 is handed to the dialog and returned in its callbacks, which this listener
        // does not inspect.
        bundle.putInt("actionId", 1)
        firstInputDialog!!.arguments = bundle
        firstInputDialog!!.setInputChangeListener(object : InputWeightSaveDialog.InputTextListener {
            override fun onRecordSaved(data: InputWeightDialog.WeightDialogData, date: Date, actionId: Int) {
                firstInputDialog = null
                // The entered weight is converted to kilograms from the current unit, keeping 2
                // decimals. BMI mode opens the BMI page from the top activity, and otherwise
                // target setting opens with its last flag set to true.
                val weight = ViewUtil.convertWeightToKg(SettingDao.getWeightUnit(), data.weight, 2)
                if (isBmiOpen) {
                    BmiActivity.to(UiManager.getInstance().topActivity, weight)
                } else {
                    val height = UserAccountManager.getInstance().getUserHeight()
                    val weightUnit = SettingDao.getWeightUnit()
                    val targetPlanType = AppPreferences.getTargetPlanType()
                    var year = AccountPrefs.getYear()
                    var sex = AccountPrefs.getSex()
                    val currentUser: UserBaseModel? = UserAccountManager.getInstance().getCurrentUser();
                    if (currentUser != null) {
                        year = currentUser.year?.toInt() ?: 0
                        sex = currentUser.sex?.toInt() ?: 0
                    }
                    SetTargetActivity.to(this@MeActviity, 1004,
                            year, sex, weightUnit, targetPlanType, height, 0f, true)
                }
            }

            override fun onDismissed(actionId: Int) {
                firstInputDialog = null
            }

            override fun onInputTextChanged(weightStr: String, actionId: Int) {

            }

        })
        firstInputDialog!!.show(supportFragmentManager, "inputWeightDialog")
    }

    fun showLoginDialog(type: Int) {
        val warmTipDialog = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", type)
        warmTipDialog.arguments = bundle
        warmTipDialog.show(supportFragmentManager, "WarmTipDialog")
    }

    /**
     * Registers a callback with HomeDataManager that rebuilds the report area once data is
     * available. The callback checks isFinishing and the bound view first, because it can run
     * after the activity has started closing.
     */
    override fun showReportEntry() {
        HomeDataManager.getInstance().addCallback {
            val entries = HomeDataManager.getInstance().reportEntries
            if (isFinishing || mGuideLl == null) return@addCallback

            val data = HomeDataManager.getInstance().getSettingUserGuidePopup()
            if (data == null) {
                mGuideLl!!.visibility = View.GONE
            } else {
                mGuideLl!!.visibility = View.VISIBLE
                mGuideContentLl!!.removeAllViews()
                mGuideContentLl!!.addView(createPopupImage(data, 0))
            }

            // The content container is emptied on each run and holds only the first entry: a
            // week-report card when its location is "week_report", otherwise a popup image with a
            // 10dp top margin. The more-reports link shows only when entries exist.
            mReportLl!!.visibility = View.VISIBLE
            mReportContentLl!!.removeAllViews()
            if (entries != null && entries.size > 0) {
                val firstEntry = entries[0]
                var view: View? = null
                if ("week_report" == firstEntry.location) {
                    view = createWeekReportView(firstEntry, 0, true)
                } else {
                    view = createPopupImage(firstEntry, DensityUtils.dp2px(this, 10f))
                }

                if (view != null) {
                    mReportContentLl!!.addView(view)
                }
                findViewById<View>(R.id.linearLayout_more_report).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.linearLayout_more_report).visibility = View.GONE
            }

            // 显示周报提示布局
            updateReportTips(entries)
        }
    }

    /**
     * 查看是否显示本周周报 和上周周报提示
     * entries 周报入口
     */
    private fun updateReportTips(entries: List<WeekReportEntryResponse>?) {
        // Scans the entries for week reports and for one whose datenum equals last week's Monday,
        // then inserts guidance or tip views at index 0 of the report container.
        val entriesSize = entries?.size ?: 0
        // 判断是否设置过身高
        val hasSubHeight = UserAccountManager.getInstance().getUserHeight() > 0
        // 查看该用户是否存在周报
        var hasWeekLastWeekReport = false
        var hasWeekReport = false
        // 上周的时间 datenum
        val lastWeekDayNum = (getMondayCalendar().apply {
            add(Calendar.DAY_OF_MONTH, -7)
        }).let {
            DateUtil.calendarToDateNum(it);
        }
        if (entriesSize > 0) {
            for (i in 0 until entriesSize) {
                entries?.get(i)?.let {
                    if ("week_report" == it.location) {
                        hasWeekReport = true
                        if (lastWeekDayNum == it.datenum) {
                            hasWeekLastWeekReport = true
                        }
                    }
                }
            }

        }
        // With no week report at all, the new-report guide card is inserted even for signed-out
        // users, because the login check follows.
        if (!hasWeekReport) {
            // 创建新周报提示
            mReportContentLl!!.addView(createWeekReportGuide(), 0)
        }
        if (!UserAccountManager.getInstance().isLogin()) {
            return
        }
        // 未设置身高且没有周报时，本周记录体重不少于5天才显示提示
        if (!hasSubHeight && !hasWeekReport) {
            var thisWeekStartDay = getMondayCalendar();
            var start = DateUtil.calendarToDateNum(thisWeekStartDay)
            // Adding 6 days to Monday gives Sunday, so the count spans Monday through Sunday; for
            // example, 5 distinct recorded days is enough to show the tip.
            thisWeekStartDay.add(Calendar.DAY_OF_MONTH, 6)
            var end = DateUtil.calendarToDateNum(thisWeekStartDay)
            weekDays = TargetDaysCalculator().countDistinctDays(start, end).toInt()
            // 从未关闭过 且 本周记录不少于5天
            if (!WeekReportPrefs.isHeightClosed() && weekDays >= 5) {
                if (guideTipLayout != null) {
                    mReportContentLl!!.removeView(guideTipLayout)
                }
                guideTipLayout = createWeekTipLayout()
                mReportContentLl!!.addView(guideTipLayout, 0)
            }
        }
        // 上周没有周报时显示
        if (!hasWeekLastWeekReport && hasWeekReport && !WeekReportPrefs.isUpReportClosed()) {
            val upWeekStartDtay = getMondayCalendar().apply {
                add(Calendar.DAY_OF_MONTH, -7)
            }
            var start = DateUtil.calendarToDateNum(upWeekStartDtay)
            upWeekStartDtay.add(Calendar.DAY_OF_MONTH, 6)
            var end = DateUtil.calendarToDateNum(upWeekStartDtay)
            val targetDaysCalculator = TargetDaysCalculator()
            val lastWeekDays = targetDaysCalculator.countDistinctDays(start, end).toInt()
            // Only a previous week with fewer than 5 distinct recorded days produces the tip; 4
            // days shows it, 5 does not.
            if (lastWeekDays < 5) {
                if (reportTipLayout != null) {
                    mReportContentLl!!.removeView(reportTipLayout)
                }
                reportTipLayout = createLastWeekTip()
                mReportContentLl!!.addView(reportTipLayout, 0)
            }
        }
    }

    /**
     * Builds a full-width banner with a 16dp side inset whose height follows a 690:230 ratio. For
     * example, a 1000px width gives a 333px height. Glide centre-crops the image and then rounds
     * every corner by 5dp.
     */
    private fun createPopupImage(mainPopupResponse: MainPopupResponse, marginTop: Int): ImageView {
        val mImageView = ImageView(this)
        mImageView.scaleType = ImageView.ScaleType.CENTER_CROP

        val CORNERS = 5
        val margin16 = 16
        val width: Int = DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, margin16.toFloat()) * 2
        val transformation = RoundedCornersTransformation(DensityUtils.dp2px(this, CORNERS.toFloat()), 0, RoundedCornersTransformation.CornerType.ALL)
        val layoutParams = LinearLayout.LayoutParams(width, (width.toFloat() * 230f / 690f).toInt())
        layoutParams.topMargin = marginTop
        layoutParams.leftMargin = DensityUtils.dp2px(this, margin16.toFloat())
        mImageView.layoutParams = layoutParams

        val multi = CenterCrop()
        val overrideCenterCrop = RequestOptions.bitmapTransform(MultiTransformation(multi, transformation))
        Glide.with(this)
                .load(mainPopupResponse.imageUrl)
                .apply(overrideCenterCrop)
                .into(mImageView)

        // Tapping opens the popup's url in WebActivity only when the url is non-empty.
        mImageView.setOnClickListener {
            if (StringUtils.isNotNullOrEmpty(mainPopupResponse.url)) {
                WebActivity.to(this, mainPopupResponse.url)
            }
        }
        return mImageView
    }

    /**
     * 完善身高信息提示
     */
    private fun createWeekTipLayout(): RelativeLayout {
        // Inflated without a parent, so the layout attributes on the XML root are dropped and the
        // container's default params apply when the view is added. Closing it stores the flag that
        // updateReportTips checks and removes the view.
        val inflate = LayoutInflater.from(this).inflate(R.layout.layout_week_report_tips, null)
        val rl = inflate as RelativeLayout
        val tv = rl.findViewById<TextView>(R.id.text_view)
        val iv = rl.findViewById<ImageView>(R.id.close_iv);
        tv.text = "本周日24点前完善身高信息，即可生成周报"
        // 关闭
        iv.setOnClickListener {
            WeekReportPrefs.setHeightClosed(true)
            mReportContentLl!!.removeView(rl)
        }
        return rl;
    }

    /**
     * 上周周报未生成
     */
    private fun createLastWeekTip(): RelativeLayout {
        // Built the same way as the height tip; its close button stores the flag that suppresses
        // the last-week tip.
        val inflate = LayoutInflater.from(this).inflate(R.layout.layout_week_report_tips, null)
        val rl = inflate as RelativeLayout
        val tv = rl.findViewById<TextView>(R.id.text_view)
        val iv = rl.findViewById<ImageView>(R.id.close_iv);
        tv.setText("上周记体重不足5天，未生成体重周报")
        // 关闭
        iv.setOnClickListener {
            WeekReportPrefs.setUpReportClosed(true)
            mReportContentLl!!.removeView(rl)
        }
        return rl
    }

    /**
     * Builds the new-report guide card with its background and content box given the same 690:230
     * size, and tints the preview text with the skin colour.
     */
    private fun createWeekReportGuide(): RelativeLayout {
        val inflate = LayoutInflater.from(this).inflate(R.layout.layout_week_report_guide, null)
        val rl = inflate as RelativeLayout
        val contentLayout = rl.findViewById<RelativeLayout>(R.id.content_layout)
        val label = rl.findViewById<LinearLayout>(R.id.new_layout)
        val imageBgView = rl.findViewById<View>(R.id.image_bg_view) as RoundImageView
        val previewTv = rl.findViewById<TextView>(R.id.preview_tv);
        imageBgView.scaleType = ImageView.ScaleType.CENTER_CROP
        val width = DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 16f) * 2
        //按照690*230设置高度
        val layoutParams = RelativeLayout.LayoutParams(width, (width.toFloat() * 230f / 690f).toInt())
        imageBgView.layoutParams = layoutParams
        val contentLayoutLayoutParams = contentLayout.layoutParams as RelativeLayout.LayoutParams
        contentLayoutLayoutParams.width = layoutParams.width
        contentLayoutLayoutParams.height = layoutParams.height
        contentLayout.layoutParams = contentLayoutLayoutParams

        setWeekReportBg(imageBgView)
        previewTv.setTextColor(SkinManager.getInstance(this).currentSkin.getSkinColor())

        // A tap clears the red dot for good and then picks a path: the login dialog when signed
        // out, the height flow when height is not above zero, and otherwise the report guide page
        // with request code 2001.
        imageBgView.setOnClickListener {
            WeekReportPrefs.setReportGuideRedDotClosed(true)
            label.visibility = View.GONE
            if (!UserAccountManager.getInstance().isLogin()) {
                // 未登录
                showLoginDialog(13)
            } else if (UserAccountManager.getInstance().getUserHeight() <= 0) {
                // 未添加身高
                showHeightDialog("https://app.example/weekReport/page/guide.html")
            } else {
                WeekReportWebActivity.to(this, "https://app.example/weekReport/page/guide.html", 0, 2001)
            }
        }
        // Once the red dot has been dismissed, later builds hide the label and set the content's
        // top margin to 0.
        if (WeekReportPrefs.isReportGuideRedDotClosed()) {
            label.visibility = View.GONE
            contentLayoutLayoutParams.topMargin = 0
            contentLayout.layoutParams = contentLayoutLayoutParams
        }
        return rl;
    }

    fun showNoWeixinDialog() {
        val confirmDialog = CommonWarmTipDialog()
        confirmDialog.setMessage(resources.getString(R.string.no_weixin_message))
                .setConfirmButton(resources.getString(R.string.sure)) { confirmDialog.dismiss() }
        confirmDialog.show(supportFragmentManager, "CommonWarmTipDialog")
    }

    fun getBtn_ll(): RoundLinearLayout? {
        return weekReportBtnLayout
    }

    fun setBtn_ll(roundLinearLayout: RoundLinearLayout?) {
        weekReportBtnLayout = roundLinearLayout
    }

    fun getImageView(): RoundImageView? {
        return weekReportBgView
    }

    fun setImageView(roundImageView: RoundImageView?) {
        weekReportBgView = roundImageView
    }

    /**
     * Rounds the image by 8dp and fills it with either a plain ColorDrawable of the skin colour or
     * the skin's banner drawable. The argument must be non-null because it is dereferenced with
     * !!.
     */
    fun setWeekReportBg(imageView: RoundImageView?) {
        val skin = SkinManager.getInstance(this).currentSkin.getSkinId()
        imageView!!.setRadius(DensityUtils.dp2px(getContext(), 8F).toFloat())

        // 纯色皮肤
        if (skin == 99999999) {
            imageView.setImageDrawable(ColorDrawable(SkinManager.getInstance(this).currentSkin.getSkinColor()))
        } else {
            imageView.setImageResource(SkinManager.getInstance(this)
                    .getBannerDrawable(this))
        }
    }

    fun setWeekReportBtnColor(roundLinearLayout: RoundLinearLayout?) {
        // Reads the button colour through the application context rather than the activity.
        roundLinearLayout!!.setSolidColor(SkinManager.getInstance(MainApplication.mContext).getButtonColor(MainApplication.mContext));
    }

    /**
     * Confirming the height tip opens the height picker, which saves the height and then opens the
     * given URL.
     */
    fun showHeightDialog(url: String) {
        val warmTipDialog = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", WarmTipDialog.TYPE_HEIGHT)
        warmTipDialog.arguments = bundle
        warmTipDialog.show(supportFragmentManager, "WarmTipDialog")
        warmTipDialog.setDoneListener {
            if (it) {
                showNewHeightDialog(url)
            }
        }
    }

    /**
     * Opens the height picker preset to 160 and passes the chosen value to
     * saveHeightAndOpenReport.
     */
    private fun showNewHeightDialog(url: String) {
        val fragment = NewHeightDialogFragment()
        val ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        fragment.show(supportFragmentManager, "NewHeightDialogFragment")
        fragment.setCurrentHeight(160)
        fragment.setCallback { saveHeightAndOpenReport(url, it) }
    }

    private fun saveHeightAndOpenReport(url: String, heightValue: Int?) {
        // Updates only the height on the IO scheduler, and errors are ignored. A successful
        // emission posts SignStatusEvent(5), which accountStatusEvent receives on the main thread.
        // The report page opens right after subscribing, without waiting for the update's result.
        UserRepository().updateUserProfile(null, heightValue, null, null, null, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : io.reactivex.observers.DisposableObserver<Boolean>() {
                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(t: Boolean) {
                        EventBus.getDefault().post(EventModels.SignStatusEvent(5))
                    }
                })
        WeekReportWebActivity.to(this, url, 0, 2001)
    }


    /**
     * Hides the keyboard and reloads weight and contrast data each time the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        hiddenKeyBoard()
        mePresenter!!.loadWeightData()
        loadContrastData()
    }

    /**
     * 创建周报view
     */
    private fun createWeekReportView(mainPopupResponse: WeekReportEntryResponse, marginTop: Int, isFirst: Boolean): RelativeLayout {
        val inflate = LayoutInflater.from(this).inflate(R.layout.layout_week_report, null)
        val rl = inflate as RelativeLayout
        val contentLayout = rl.findViewById<RelativeLayout>(R.id.content_layout)
        val label = rl.findViewById<LinearLayout>(R.id.new_layout)
        weekReportBtnLayout = rl.findViewById(R.id.btn_ll)
        weekReportBgView = rl.findViewById<View>(R.id.image_bg_view) as RoundImageView
        //报告日期
        val dateTitleTv = rl.findViewById<TextView>(R.id.date_title_tv)
        //报告时间
        val dateRangeTv = rl.findViewById<TextView>(R.id.date_range_tv)
        //最新体重
        val averageWeightTv = rl.findViewById<TextView>(R.id.average_weight_tv)
        //变化体重
        val changeWeightTv = rl.findViewById<TextView>(R.id.change_weight_tv)
        //平台期
        val phaseTv = rl.findViewById<TextView>(R.id.phase_tv)

        // 通过时间计算出日期和时间
        mainPopupResponse.datenum?.let {
            var dateNumStr = "" + it
            if (dateNumStr.length >= 8) {
                var year = dateNumStr.substring(0, 4).toInt()
                var mouth = dateNumStr.substring(4, 6).toInt()
                var day = dateNumStr.substring(6, 8).toInt()
                var weekStr = arrayOf("一", "二", "三", "四", "五", "六")
                // The week label comes from (day - 1) / 7, so day 15 gives index 2, the third
                // label, and day 31 gives index 4, which stays inside the six labels.
                dateTitleTv.text = "" + year + "年" + mouth + "月" + "第" + weekStr.get((day - 1) / 7) + "周"
                var startCalendar = Calendar.getInstance()
                startCalendar.set(year, mouth - 1, day)
                var endCalend = Calendar.getInstance()
                // The end date is the start plus 6 × 24 × 3600 × 1000 = 518,400,000 ms, which fits
                // in Int arithmetic before being added to the Long start time.
                endCalend.timeInMillis = startCalendar.timeInMillis + 6 * 24 * 3600 * 1000
                dateRangeTv.text = "${ViewUtils.twoDigitString(startCalendar.get(Calendar.MONTH) + 1)}/${ViewUtils.twoDigitString(startCalendar.get(Calendar.DATE))}-${ViewUtils.twoDigitString(endCalend.get(Calendar.MONTH) + 1)}/${ViewUtils.twoDigitString((endCalend.get(Calendar.DATE)))}"
            }
        }
        mainPopupResponse.let {
            if (StringUtils.isNotNullOrEmpty(it.phase)) {
                phaseTv.text = it.phase;
            }
        }
        if (mainPopupResponse.lastWeight != null) {
            val weight = mainPopupResponse.lastWeight
            averageWeightTv.text = "最新体重 " + ViewUtil.formatWeightForDisplay(weight!!)
        }
        mainPopupResponse.weightChange?.let {
            // Only a positive change gets an explicit plus prefix; zero and negative values are
            // shown as formatted.
            if (it > 0) {
                changeWeightTv.text = "体重变化 +" + ViewUtil.formatWeightForDisplay(it)

            } else {
                changeWeightTv.text = "体重变化 " + ViewUtil.formatWeightForDisplay(it)
            }
        }
        label.visibility = View.GONE

        weekReportBgView?.scaleType = ImageView.ScaleType.CENTER_CROP
        val width = DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 16f) * 2
        //按照690*230设置高度
        val layoutParams = RelativeLayout.LayoutParams(width, (width.toFloat() * 230f / 690f).toInt())
        layoutParams.topMargin = marginTop
        weekReportBgView?.layoutParams = layoutParams
        val contentLayoutLayoutParams = contentLayout.layoutParams as RelativeLayout.LayoutParams
        contentLayoutLayoutParams.width = layoutParams.width
        contentLayoutLayoutParams.height = layoutParams.height
        contentLayout.layoutParams = contentLayoutLayoutParams

        setWeekReportBg(weekReportBgView)
        setWeekReportBtnColor(weekReportBtnLayout);
        val datenum = mainPopupResponse.datenum
        // The entry's url only gates the jump; the page opened is the bundled asset page keyed by
        // the entry's datenum, with request code 2001. For the first card, the datenum is stored
        // so its red dot stays hidden on later builds.
        weekReportBgView?.setOnClickListener {
            // 只有存在url的入口才进行跳转
            if (StringUtils.isNotNullOrEmpty(mainPopupResponse.url)) {
                WeekReportWebActivity.to(this, "file:///android_asset/weekReport/page/index.html", mainPopupResponse.datenum, 2001);
                AnalyticsHelper.onEvent("c_weekly_click")
            }
            if (isFirst) {
                datenum?.let { WeekReportPrefs.setRedDotDateNum(it) }
            }
            label.visibility = View.GONE
        }
        // 未查看过的周报显示红点
        if (isFirst) {
            val redDotDateNum = WeekReportPrefs.getRedDotDateNum()
            if (datenum == null || datenum.toInt() != redDotDateNum) {
                label.visibility = View.VISIBLE
            }
        }

        return rl
    }

    /**
     * 账户状态事件，刷新目标显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accountStatusEvent(accountStatusEvent: EventModels.SignStatusEvent) {
        // Type 5 is posted after a height update, and it re-runs showTarget so completion and BMI
        // reflect the new height.
        if (accountStatusEvent.type == 5) {
            showTarget()
        }
    }

}
