/*
 * Drives the personal center screen. initView binds the views, then a PersonBBsViewModel delivers
 * person info and recent post pictures, which fill the profile header, the counters, the BMI, the
 * body-photo count and the weekly-report entry. The header background comes from the user's theme
 * fields or an uploaded picture. After each image lands, the setting icon and header texts switch
 * between white and dark depending on how light the picture is beneath them. Changing the
 * background goes through a popup, a photo picker, UCrop, Luban compression and an OSS upload
 * whose URL is sent back through the view model, while EventBus handlers registered in
 * onViewCreated and released in onDestroy keep counters, pictures, targets and the background in
 * step.
 */
package com.calmedor.weightrecord.ui.danmu.community

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.oss.ClientException
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.vivo.push.PushManager
import com.yalantis.ucrop.UCrop
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.basemvvm.ViewModelFactory
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.common.AppStoreCommentHelper
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.HomeDataManager
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.ImageVerify
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.bean.WeekReportEntryResponse
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ImageColorUtil
import com.calmedor.weightrecord.component.NetworkUtil
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.GuidePreferences
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.db.WeekReportPrefs
import com.calmedor.weightrecord.db.WeightChangeManager
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsPersonInfo
import com.calmedor.weightrecord.mvvm.sign.viewmodel.BodyContrastViewModel
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.base.UiInstance
import com.calmedor.weightrecord.ui.danmu.UserBackgroundImagePop
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.main.NewSettingActivity
import com.calmedor.weightrecord.ui.market.MarketSubActivity
import com.calmedor.weightrecord.ui.me.AboutAppActivity
import com.calmedor.weightrecord.ui.me.BmiActivity
import com.calmedor.weightrecord.ui.me.HealthCenterActivity
import com.calmedor.weightrecord.ui.me.MoreReportActivity
import com.calmedor.weightrecord.ui.me.PreferenceSetActviity
import com.calmedor.weightrecord.ui.me.SetTargetActivity
import com.calmedor.weightrecord.ui.me.UserInfoActivity
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.PersonalSlimDataActivity
import com.calmedor.weightrecord.ui.persional.SocialUserActivity
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonBBsViewModel
import com.calmedor.weightrecord.ui.sign.GlideEngine
import com.calmedor.weightrecord.ui.sign.activity.BodyPicActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.view.FiveImageLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView
import com.calmedor.weightrecord.ui.web.WebActivity
import com.calmedor.weightrecord.ui.web.WeekReportWebActivity
import com.calmedor.weightrecord.util.AppUtil
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.NotificationPermissionUtil
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.ViewUtils
import com.calmedor.weightrecord.util.AppStoreUtils
import com.fenvatia.library.util.NumberUtils
import com.fenvatia.library.util.ToastUtil
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.zibin.luban.Luban
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * 个人中心
 */
class PersonCenterFragment :
    KBaseFragment<PersonBBsViewModel, ViewDataBinding>(), View.OnClickListener,
    WeightChangeManager.WeightChangeListener {

    /**
     * Weight unit value last read from SettingDao by refreshWeightUnit; it picks the unit name
     * shown in the preference summary.
     */
    private var weightUnit = 0
    /**
     * Latest info delivered by the view model. The click handlers for fans, follow, likes and
     * record days return early while it is still null, and onTargetEvent writes openProcess into
     * it.
     */
    private var personInfo: BBsPersonInfo? = null
    /**
     * Filled in onCreate only when arguments exist: paramInt falls back to 1 when the "param1" key
     * is absent, and paramString holds "param2" and may stay null.
     */
    private var paramInt: Int? = null
    private var paramString: String? = null
    /**
     * Local follow counter. bindPersonInfo seeds it from info.followCount (0 when null), and each
     * FollowEvent moves it by one, so the label changes without a refetch.
     */
    private var followCount = 0

    /**
     * All lateinit views are bound in initView, which must run before any method that reads them;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var ivTopBg: ImageView
    lateinit var ivAvatar: ImageView
    lateinit var tvName: TextView
    lateinit var tvSN: TextView
    lateinit var tvFollowNum: TextView
    lateinit var tvFansNum: TextView
    lateinit var tvLikeNum: TextView

    lateinit var llRecordDay: View
    lateinit var tvRecordDay: TextView
    lateinit var tvPicNum: TextView
    lateinit var tvBmi: TextView
    lateinit var llHealth: View
    lateinit var llPic: View

    lateinit var selfView: View

    lateinit var tvFans: TextView
    lateinit var tvLikes: TextView
    lateinit var tvFollow: TextView
    lateinit var mPreferenceSetTv: TextView
    lateinit var ivRuleTip: ImageView
    lateinit var ivGender: ImageView
    lateinit var rl_tip: RoundLinearLayout
    lateinit var rl_bg_rule_tip: RoundLinearLayout
    lateinit var fl_tip: FrameLayout
    lateinit var ivPrivate: ImageView

    /**
     * Weekly report label, its clickable row and the new-badge layout; updateWeekReport rewrites
     * them whenever the entry list is refreshed.
     */
    lateinit var tvWeekReport: TextView
    lateinit var llWeekReport: View
    lateinit var newLayout: View

    /**
     * Row for the coach mini program and its badge text, shown or hidden by
     * updateCoachMiniProgram.
     */
    lateinit var llWxShop: View
    lateinit var tvNode: TextView

    /**
     * Created on the first showBgActivity call and then reused; onActivityResult applies a cropped
     * picture only while this popup is still showing.
     */
    private var userBackgroundPop: UserBackgroundImagePop? = null
    private var backgroundPath: String? = null
    /**
     * Assigned when the likes dialog is built; the confirm button's handler reads it, and that
     * handler can only run after the assignment.
     */
    private lateinit var mDialog: BaseCircleDialog

    /**
     * 添加体重展示
     */
    private var saveWeightDialog: InputWeightSaveDialog? = null


    /**
     * desc   : 刷新bmi
     */
    private fun refreshBmi() {
        // Uses the most recent weight record and the stored height; the BMI is shown only when a
        // record exists and the height is above zero, otherwise the not-set text appears.
        val weightChart = WeightDb.getInstance(MainApplication.mContext).getLatestChart()
        val height = UserAccountManager.getInstance().getUserHeight()
        if (height > 0 && weightChart != null) {
            // The value from HealthCalculator.calcBmi is formatted by NumberUtils with one decimal
            // place and prefixed with "BMI" without a space.
            tvBmi.text = "BMI" + NumberUtils.formatFloat(
                HealthCalculator.calcBmi(
                    weightChart.weight,
                    height
                ), 1
            )
        } else {
            tvBmi.text = "暂未设置"
        }
        // The listener captures the weightChart read in this call, so a click reflects the record
        // present at the last refresh, not at click time.
        llHealth.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            // With no record or a non-positive weight, a WarmTipDialog with type 15 is shown
            // instead of the health center; a done result of true opens the weight input dialog
            // with the BMI jump enabled.
            if (weightChart == null || weightChart.weight <= 0) {
                val warmTipDialog = WarmTipDialog()
                val bundle = Bundle()
                bundle.putInt("type", 15)
                warmTipDialog.arguments = bundle
                (UiInstance.getInstance().topActivity as AppCompatActivity).supportFragmentManager.let { ft ->
                    warmTipDialog.show(ft, "WarmTipDialog")
                    warmTipDialog.setDoneListener {
                        if (it == true) {
                            showInputWeightDialog(true)
                        }
                    }
                }
            } else {
                HealthCenterActivity.start(requireContext())
            }
        }
    }

    private fun showInputWeightDialog(
        jumpBMIToFirstWeight: Boolean
    ) {
        // Any previous dialog is dismissed first so only one stays alive; exceptions thrown while
        // dismissing are swallowed.
        saveWeightDialog?.run {
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }
        // Every call builds a fresh dialog with actionId 1. The field is cleared on dismissal and
        // on save, so the next call never dismisses a finished dialog.
        saveWeightDialog = InputWeightSaveDialog()
        saveWeightDialog!!.arguments = Bundle().apply {
            putInt("actionId", 1)
        }
        saveWeightDialog!!.setInputChangeListener(object : InputWeightSaveDialog.InputTextListener {
            override fun onDismissed(actionId: Int) {
                saveWeightDialog = null
            }

            override fun onInputTextChanged(weight: String?, actionId: Int) {
            }

            override fun onRecordSaved(data: InputWeightDialog.WeightDialogData, date: Date, actionId: Int) {
                saveWeightDialog = null
                // The entered weight goes through ViewUtil.convertWeight with the current unit
                // setting and 2 before it is handed on.
                val weightSave = ViewUtil.convertWeight(
                    SettingDao.getWeightUnit(),
                    data.weight,
                    2
                )
                // When true, the saved weight goes straight to BmiActivity. Otherwise the
                // target-setting screen opens with request code 1004 and the user's height, unit,
                // decimal length, age and sex.
                if (jumpBMIToFirstWeight) {
                    BmiActivity.to(
                        UiInstance.getInstance().topActivity,
                        weightSave
                    )
                } else {
                    val userHeight = UserAccountManager.getInstance().getUserHeight().toInt()
                    val unit = SettingDao.getWeightUnit()
                    val decimalType = SettingDao.getDecimalLength()
                    val userAge: Int
                    val userSex: Int
                    // Age and sex come from the current user model, with null fields becoming 0;
                    // without a user model they fall back to AccountPrefs.
                    val userBaseModel = UserAccountManager.getInstance().getCurrentUser()
                    if (userBaseModel != null) {
                        userAge = userBaseModel.year?.toInt() ?: 0
                        userSex = userBaseModel.sex?.toInt() ?: 0
                    } else {
                        userAge = AccountPrefs.getYear()
                        userSex = AccountPrefs.getSex()
                    }
                    SetTargetActivity.to(
                        activity,
                        1004,
                        userAge,
                        userSex,
                        unit,
                        decimalType,
                        userHeight,
                        0f,
                        true
                    )
                }
            }
        })
        // Shown only while the fragment has an activity; when detached, the dialog is built but
        // never shown.
        activity?.let {
            saveWeightDialog!!.show(it.supportFragmentManager, "inputWeightDialog")
        }
    }

    /**
     * desc   : 刷新周报
     */
    private fun showReportEntry() {
        // The entry request is asynchronous. Its callback makes updateWeekReport re-read the
        // cached entries from HomeDataManager instead of using the callback argument.
        HomeDataManager.getInstance().requestWeekReportEntry {
            updateWeekReport(this, it)
        }
    }

    /**
     * Only the first entry is inspected. It counts as this screen's report when its location
     * equals "week_report"; every other case, including an empty list, falls back to the guide
     * page and the no-report text.
     */
    private fun updateWeekReport(fragment: PersonCenterFragment, it: Any?) {
        val listData: List<WeekReportEntryResponse>? = HomeDataManager.getInstance().getWeekReportEntries()
        val myReportId = "week_report"
        HomeDataManager.getInstance().getWeekReportId()

        if (listData != null && listData.size > 0) {
            val weeklyModel = listData[0]
            if (myReportId == weeklyModel.location) {
                if (weeklyModel.datenum != null) {
                    // datenum is read as yyyyMMdd digits. For 20240115 the month is 1 and the day
                    // 15 gives (15 - 1) / 7 = 2, which picks the third label, so the text becomes
                    // "1月第三周".
                    val datastr = "" + weeklyModel.datenum!!.toInt() //日期数字，如 20240101
                    // Numbers shorter than eight digits skip the label update but still get the
                    // click handler and badge check below.
                    if (datastr.length >= 8) {
                        datastr.substring(0, 4).toInt()
                        val month = datastr.substring(4, 6).toInt()
                        val weeksInt = datastr.substring(6, 8).toInt()
                        // 按日期算出是当月第几周
                        val arr = arrayOf("一", "二", "三", "四", "五", "六")
                        val weeks = arr[(weeksInt - 1) / 7]
                        fragment.tvWeekReport.text = "${month}月第${weeks}周"
                    }
                    val curDateNum = weeklyModel.datenum
                    // A click stores this report's date as the seen red-dot date, hides the badge,
                    // asks NewMainActivity to refresh its own week badge and opens the report
                    // list; the cast requires the host activity to be NewMainActivity.
                    fragment.llWeekReport.setOnClickListener { v ->
                        com.bytedance.applog.tracker.Tracker.onClick(v)
                        //为了红点通知
                        WeekReportPrefs.setRedDotDateNum(curDateNum!!)
                        fragment.newLayout.visibility = View.GONE
                        fragment.activity?.let { activity ->
                            (activity as NewMainActivity).refreshWeekNode()
                        }
                        val intent = Intent(fragment.requireContext(), MoreReportActivity::class.java)
                        fragment.startActivity(intent)
                    }
                    // 上周的周报还未查看时显示新标记
                    val calendar = Calendar.getInstance()
                    calendar.firstDayOfWeek = Calendar.MONDAY
                    calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
                    calendar.add(Calendar.DAY_OF_MONTH, -7)
                    val lastWeekNum = DateUtil.calendarToDateNum(calendar)
                    // The badge is shown only for last week's report, only if that date was not
                    // already stored as seen, and only when it is currently hidden. It is never
                    // hidden here, only in the click handler.
                    if (lastWeekNum == curDateNum && lastWeekNum != WeekReportPrefs.getRedDotDateNum() && fragment.newLayout.visibility == View.GONE) {
                        fragment.newLayout.visibility = View.VISIBLE
                    }
                }
            } else {
                // 暂无周报
                fragment.llWeekReport.setOnClickListener { v ->
                    com.bytedance.applog.tracker.Tracker.onClick(v)
                    val appCompatActivity = (UiInstance.getInstance().topActivity as AppCompatActivity)
                    WeekReportWebActivity.to(
                        appCompatActivity,
                        "https://app.example/weekReport/page/guide.html",
                        0,
                        2001
                    )
                }
                fragment.tvWeekReport.text = "暂无周报"
            }
        } else {
            // Same fallback as above, for an empty or missing entry list.
            fragment.llWeekReport.setOnClickListener { v ->
                com.bytedance.applog.tracker.Tracker.onClick(v)
                val appCompatActivity = (UiInstance.getInstance().topActivity as AppCompatActivity)
                WeekReportWebActivity.to(
                    appCompatActivity,
                    "https://app.example/weekReport/page/guide.html",
                    0,
                    2001
                )
            }
            fragment.tvWeekReport.text = "暂无周报"
        }
    }

    /**
     * desc   : 刷新照片
     */
    private fun initBodyContrast() {
        // ViewModelProvider scoped to this fragment returns the same BodyContrastViewModel on each
        // call. Each call registers an observer on viewLifecycleOwner and then requests the total
        // count for the current user.
        val viewModel = ViewModelProvider(
            this,
            ViewModelFactory()
        ).get(BodyContrastViewModel::class.java)
        viewModel.getTotalContrastLiveData().observe(viewLifecycleOwner) { count: Int? ->
            if (count == null || count != 0) {
                tvPicNum.text = "${count}张"
            } else {
                tvPicNum.text = "暂未记录"
            }
        }
        viewModel.getTotalContrast(UserAccountManager.getInstance().getUserId())

        // The body-photo row opens BodyPicActivity.
        llPic.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            BodyPicActivity.toActivity(requireContext())
        }
    }

    private fun observeViewModel() {
        // Both observers are tied to viewLifecycleOwner, so they stop with the view and are added
        // again on the next onViewCreated.
        viewModel.personInfoLive.observe(viewLifecycleOwner) { info: BBsPersonInfo ->
            personInfo = info
            bindPersonInfo(info)
        }
        // Recent post picture addresses go to the five-image strip, which initView made
        // non-clickable.
        viewModel.recentPostPicsLive.observe(viewLifecycleOwner) { list: List<String> ->
            view?.findViewById<FiveImageLayout>(R.id.image_layout)!!.setImageInfoList(list)
        }
    }

    /**
     * Finds every lateinit view, pads the tip frame and the setting icon by the status bar height
     * and routes header and menu clicks to onClick. It then sets the theme's default background
     * and installs the pull-to-zoom listener.
     */
    private fun initView(view: View) {
        view.findViewById<FiveImageLayout>(R.id.image_layout).setImageClickable(false)
        ivRuleTip = view.findViewById(R.id.iv_rule_tip)
        ivGender = view.findViewById(R.id.iv_gender)
        rl_tip = view.findViewById(R.id.rl_tip)
        rl_bg_rule_tip = view.findViewById(R.id.rl_bg_rule_tip)
        fl_tip = view.findViewById(R.id.fl_tip)
        tvFans = view.findViewById(R.id.tv_fans)
        tvLikes = view.findViewById(R.id.tv_likes)
        tvFollow = view.findViewById(R.id.tv_follow)
        mPreferenceSetTv = view.findViewById(R.id.tv_preference_set_value)

        ivTopBg = view.findViewById(R.id.iv_personal_topbg)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvName = view.findViewById(R.id.tv_name)
        ivPrivate = view.findViewById(R.id.iv_slim_private)
        tvSN = view.findViewById(R.id.tv_sn)
        tvFollowNum = view.findViewById(R.id.tv_follow_num)
        tvFansNum = view.findViewById(R.id.tv_fans_num)
        tvLikeNum = view.findViewById(R.id.tv_like_num)

        selfView = view.findViewById(R.id.cl_self_info)

        tvRecordDay = view.findViewById(R.id.tv_record_day)
        tvPicNum = view.findViewById(R.id.tv_pic_num)
        tvBmi = view.findViewById(R.id.tv_bmi)
        tvWeekReport = view.findViewById(R.id.tv_week_report)
        newLayout = view.findViewById(R.id.new_layout)
        llWeekReport = view.findViewById(R.id.ll_week_report)
        llHealth = view.findViewById(R.id.ll_health)
        llPic = view.findViewById(R.id.ll_pic)
        llRecordDay = view.findViewById(R.id.ll_record_day)
        llWxShop = view.findViewById(R.id.ll_wx_shop)
        tvNode = view.findViewById(R.id.tv_wx_node)

        // The status bar height becomes the top margin of both the tip frame and the setting icon,
        // so they sit below a notched status bar; the casts require a ConstraintLayout parent and
        // a CoordinatorLayout parent.
        val topMargin = ImmersionBar.getStatusBarHeight(requireActivity())
        val params = fl_tip.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = topMargin
        fl_tip.layoutParams = params // 适配刘海屏

        val settingView = view.findViewById<ImageView>(R.id.iv_setting)
        val paramsTop = settingView.layoutParams as CoordinatorLayout.LayoutParams
        paramsTop.topMargin = topMargin
        settingView.layoutParams = paramsTop // 适配刘海屏

        // All these views share onClick, which dispatches on the view id.
        tvFans.setOnClickListener(this)
        tvFansNum.setOnClickListener(this)
        tvLikes.setOnClickListener(this)
        tvLikeNum.setOnClickListener(this)
        tvFollowNum.setOnClickListener(this)
        tvFollow.setOnClickListener(this)

        llRecordDay.setOnClickListener(this)
        ivTopBg.setOnClickListener(this)
        tvName.setOnClickListener(this)
        ivAvatar.setOnClickListener(this)

        view.findViewById<View>(R.id.ll_account).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_userinfo).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_order).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_market).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_share).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_feedback).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_about_us).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_more_setting).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_preference_set).setOnClickListener(this)

        view.findViewById<ImageView>(R.id.iv_setting).setOnClickListener(this)

        // The default theme background is set before any user or theme image arrives, so the
        // header shows an image while remote loads are still running.
        setDefaultTopBg()
        view.findViewById<OverScrollScrollView>(R.id.overScroll).addOverScrollListener { view1, overScrollY ->
            if (ivTopBg.height == 0) {
                return@addOverScrollListener
            }
            // 按下拉距离放大顶部背景
            val scale = (1 + Math.abs(overScrollY).toFloat() / ivTopBg.height.toFloat())
            // At rest the image is moved up by 120 dp. From a 120 dp pull onward it follows the
            // pull distance, and between 0 and 120 dp the offset is left as it was.
            if (overScrollY >= ViewUtils.dpToPx(120f)) {
                ivTopBg.translationY = -overScrollY.toFloat()
            } else if (overScrollY == 0) {
                ivTopBg.translationY = -(ViewUtils.dpToPx(120f).toFloat())
            }


            // Only non-negative over-scroll scales the image, pivoting on its top center so it
            // grows downward and sideways.
            if (overScrollY >= 0) {
                // 设置缩放位置
                ivTopBg.pivotX = (ivTopBg.width / 2).toFloat()
                ivTopBg.pivotY = 0f
                ivTopBg.scaleX = scale
                ivTopBg.scaleY = scale
            }
        }
    }

    /**
     * Uses the skin manager's drawable for the personal top background, so the default follows the
     * current theme.
     */
    fun setDefaultTopBg() {
        val bgId: Int = SkinThemeManager.getInstance().getDrawableRes("PERSONAL_TOP_BG")
        ivTopBg.setImageResource(bgId)
    }

    /**
     * Both helpers forward the image object resolved by OssManager to loadTopBackground unchanged.
     */
    private fun loadBackgroundImage(fragment: PersonCenterFragment, it: Any) {
        fragment.loadTopBackground(it)
    }

    private fun loadUserBackground(fragment: PersonCenterFragment, it: Any) {
        fragment.loadTopBackground(it)
    }

    /**
     * Glide loads the model with every variant cached on disk. The drawable is set inside a post
     * on ivTopBg, then updateOverlapFlags samples it before updateTopBackgroundStyle applies the
     * colors; the order matters because the style reads the freshly sampled flags.
     */
    private fun loadTopBackground(url: Any) {
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    ivTopBg.post {
                        ivTopBg.setImageDrawable(resource)
                        updateOverlapFlags()
                        updateTopBackgroundStyle(true)
                    }
                }
            })
    }

    /**
     * Called by the MainBackgroundEvent handler for type 3. Without a current user nothing
     * changes; otherwise the header background and the preference summary are rebuilt.
     */
    override fun changeMainBackground() {
        val user = UserAccountManager.getInstance().getCurrentUser() ?: return
        applyThemeBackground(user)
        refreshWeightUnit()
    }

    /**
     * Checked in order: themeFlags 10 gives the skin default; else themeFlags 0 or themeId 0 gives
     * the user's own picture; else themeId 1 gives the default, 99999999 the user's picture, and
     * any other id that theme's resource. For example, themeFlags 0 with themeId 1 still shows the
     * user's picture.
     */
    private fun applyThemeBackground(user: UserBaseModel) {
        if (user.themeFlags == 10) {
            updateTopBackgroundStyle(false)
            setDefaultTopBg()
            backgroundPath = "res:///" + SkinThemeManager.getInstance().getDrawableRes("PERSONAL_TOP_BG")
        } else if (user.themeFlags == 0 || user.themeId == 0) {
            applyUserBackground(user)
        } else {
            when (user.themeId) {
                1 -> {
                    updateTopBackgroundStyle(false)
                    setDefaultTopBg()
                    backgroundPath = "res:///" + SkinThemeManager.getInstance().getDrawableRes("PERSONAL_TOP_BG")
                }
                99999999 -> applyUserBackground(user)
                else -> {
                    // Theme backgrounds are local resources, so the flags are sampled and the
                    // colors applied right away instead of after a load.
                    val bgId: Int = SkinThemeManager.getInstance().getThemeBgRes(user.themeId)
                    ivTopBg.setImageResource(bgId)
                    updateOverlapFlags()
                    updateTopBackgroundStyle(true)
                    backgroundPath = "res:///$bgId"
                }
            }
        }
    }

    private fun applyUserBackground(userBase: UserBaseModel) {
        // A verification record takes precedence over the plain userBackground field; fastjson
        // parses it into ImageVerify.
        if (!(userBase.userBackgroundVerify).isNullOrBlank()) {
            updateTopBackgroundStyle(true)
            val image = JSON.parseObject(
                userBase.userBackgroundVerify,
                ImageVerify::class.java
            )
            val imageUrl = image.image
            if (imageUrl != null) {
                // OssManager resolves the stored key asynchronously and the result is loaded into
                // the header, while backgroundPath keeps the stored key rather than the resolved
                // object.
                OssManager.getInstance().loadImageUrl(imageUrl) {
                    loadBackgroundImage(this, it!!)
                }
                backgroundPath = imageUrl
            }
            // Verification status 2 shows the background rule tip; any other status hides it.
            if (image.status == 2) {
                rl_bg_rule_tip.visibility = View.VISIBLE
            } else {
                rl_bg_rule_tip.visibility = View.GONE
            }
        } else {
            // Without verification data, an empty userBackground falls back to the skin default
            // and resets the colors to the dark style.
            if (StringUtils.isNullOrEmpty(userBase.userBackground)) {
                updateTopBackgroundStyle(false)
                setDefaultTopBg()
                backgroundPath = "res:///" + SkinThemeManager.getInstance().getDrawableRes("PERSONAL_TOP_BG")

            } else {
                updateTopBackgroundStyle(true)
                OssManager.getInstance().loadImageUrl(userBase.userBackground) {
                    loadUserBackground(this, it!!)
                }
                backgroundPath = userBase.userBackground
            }
        }
    }

    /**
     * 判断设置按钮和标题文字所在位置的背景是否为浅色
     */
    private fun updateOverlapFlags() {
        // Both views must exist and the image must have a size; otherwise the flags keep their
        // previous values.
        if (view?.findViewById<ImageView>(R.id.iv_setting) != null && view?.findViewById<View>(R.id.view_txt) != null) {
            // Samples the image area under the setting icon, using its screen position moved down
            // by 120 dp, the same distance the header image is moved up at rest. settingOnWhite
            // becomes true when that area is not light.
            val location = ViewUtil.getLocationOnScreen(view?.findViewById(R.id.iv_setting))
            if (ivTopBg.width > 0 && ivTopBg.height > 0) {
                settingOnWhite =
                    !ImageColorUtil.isLightArea(ivTopBg, location[0], location[1] + ViewUtils.dpToPx(120f), view?.findViewById<ImageView>(R.id.iv_setting)!!.width, view?.findViewById<ImageView>(R.id.iv_setting)!!.height)

                // Same test for the title area; titleOnWhite decides whether the header texts turn
                // white.
                val titleLocation = ViewUtil.getLocationOnScreen(view?.findViewById(R.id.view_txt))
                titleOnWhite =
                    !ImageColorUtil.isLightArea(ivTopBg, titleLocation[0], titleLocation[1] + ViewUtils.dpToPx(120f), view?.findViewById<View>(R.id.view_txt)!!.width, view?.findViewById<View>(R.id.view_txt)!!.height)
            }
        }
    }

    /**
     * Both flags are written by updateOverlapFlags and reset to false when the header has no
     * custom background.
     */
    private var settingOnWhite = false
    private var titleOnWhite = false
    /**
     * With a background, the setting icon is tinted white (-0x1 is opaque white as an ARGB int)
     * when settingOnWhite is set and black otherwise, and the texts follow titleOnWhite. Without
     * one, both flags are cleared and everything turns dark.
     */
    private fun updateTopBackgroundStyle(hasBackGround: Boolean) {
        if (hasBackGround) {
            // 有背景，先判断设置按钮是否以白色显示
            if (settingOnWhite) {
                view?.findViewById<ImageView>(R.id.iv_setting)!!.setColorFilter(-0x1)
            } else {
                context?.let { context ->
                    view?.findViewById<ImageView>(R.id.iv_setting)!!
                        .setColorFilter(ContextCompat.getColor(context, R.color.black))
                }

            }
            // 判断标题栏是否文字颜色为白色
            setTextColorsWhite(titleOnWhite)
        } else {
            settingOnWhite = false
            titleOnWhite = false
            context?.let { context ->
                view?.findViewById<ImageView>(R.id.iv_setting)!!
                    .setColorFilter(ContextCompat.getColor(context, R.color.black))
            }
            setTextColorsWhite(false)
        }
    }

    /**
     * White is used over dark backgrounds. Otherwise the counters use color_ff031628 and the name
     * and number use color_333333; this branch is skipped when the fragment has no context.
     */
    fun setTextColorsWhite(setWhite: Boolean) {
        if (setWhite) {
            tvFans.setTextColor(Color.WHITE)
            tvFansNum.setTextColor(Color.WHITE)
            tvFollow.setTextColor(Color.WHITE)
            tvFollowNum.setTextColor(Color.WHITE)
            tvLikes.setTextColor(Color.WHITE)
            tvLikeNum.setTextColor(Color.WHITE)
            tvName.setTextColor(Color.WHITE)
            tvSN.setTextColor(Color.WHITE)
        } else {
            context?.let { context ->
                tvFans.setTextColor(ContextCompat.getColor(context, R.color.color_ff031628))
                tvFansNum.setTextColor(ContextCompat.getColor(context, R.color.color_ff031628))
                tvFollow.setTextColor(ContextCompat.getColor(context, R.color.color_ff031628))
                tvFollowNum.setTextColor(ContextCompat.getColor(context, R.color.color_ff031628))
                tvLikes.setTextColor(ContextCompat.getColor(context, R.color.color_ff031628))
                tvLikeNum.setTextColor(ContextCompat.getColor(context, R.color.color_ff031628))
                tvName.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                tvSN.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }
        }
    }

    /**
     * Delivered on the main thread. followStatus 2 lowers the counter by one and any other status
     * raises it, and the new value is also written into the cached current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowCountEvent(event: AppEvents.FollowEvent) {
        if (event.followStatus == 2) {
            followCount -= 1
        } else {
            followCount += 1
        }
        UserAccountManager.getInstance().getCurrentUser().followCount = followCount
        tvFollowNum.text = followCount.toString()
    }

    /**
     * Runs for each person info delivery: it sets the number label, rebinds the profile and
     * background, and reloads the body-photo count, weekly report and BMI before filling the
     * counters and icons.
     */
    private fun bindPersonInfo(info: BBsPersonInfo) {
        tvSN.text = "小本号：" + info.userNo
        updateUserProfile()

        // 身体照片
        initBodyContrast()

        // 周报
        showReportEntry()

        // BMI
        refreshBmi()

        // openProcess 1 hides the private-progress icon; null or any other value shows it.
        ivPrivate.visibility = if (info.openProcess?.toInt() == 1) View.GONE else View.VISIBLE
        // Null record days are shown as 0.
        tvRecordDay.text = "记录${info.processDays ?: 0}天"
        tvFansNum.text = info.fansCount.toString()
        // The local follow counter restarts from the server value on every delivery, discarding
        // any earlier event-driven changes.
        followCount = info.followCount ?: 0
        tvFollowNum.text = info.followCount.toString()
        tvLikeNum.text = info.likeCount.toString()

        // The gender icon is hidden for null or 0; 1 selects the male icon and every other value
        // the female one.
        ivGender.visibility = if (info.sex == null || info.sex?.toInt() == 0) View.GONE else View.VISIBLE
        ivGender.setImageResource(if (info.sex?.toInt() == 1) R.drawable.ic_male else R.drawable.ic_female)
    }

    private fun updateUserProfile() {
        // Returns early when the activity is missing, finishing or destroyed, or when there is no
        // current user, so late callbacks leave the views and Glide untouched.
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        val userBaseModel = UserAccountManager.getInstance().getCurrentUser() ?: return
        // Name precedence is socialName, then nickName, then the not-set text.
        if (StringUtils.isNullOrEmpty(userBaseModel.socialName)) {
            if (StringUtils.isNullOrEmpty(userBaseModel.nickName)) {
                ivRuleTip.visibility = View.GONE
                tvName.text = "暂未设置昵称"
            } else {
                tvName.text = userBaseModel.nickName
                // The nickname is checked remotely: false shows the rule tip and true hides it. An
                // HttpResultError with code 2003 also shows it, while other errors leave it as it
                // was. The avatar branch below writes ivRuleTip too, so whichever update runs last
                // decides.
                UserRepository().checkSocialName(userBaseModel.nickName).subscribe({ ok: Boolean ->
                    if (ok) {
                        ivRuleTip.visibility = View.GONE
                    } else {
                        ivRuleTip.visibility = View.VISIBLE
                    }
                }, { e: Throwable ->
                    if (e is HttpResultError && e.code == 2003) {
                        ivRuleTip.visibility = View.VISIBLE
                    }
                })
            }
        } else {
            tvName.text = userBaseModel.socialName
        }
        // The background is reapplied on every profile refresh.
        applyThemeBackground(userBaseModel)
        // Avatar precedence: verification image, then socialAvatar, then avatarUrl, then the
        // default drawable; Glide crops each remote one to a circle.
        if (!(userBaseModel.imageVerify).isNullOrBlank()) {
            val image = JSON.parseObject(
                userBaseModel.imageVerify,
                ImageVerify::class.java
            )
            image.image?.let {
                Glide.with(this).load(it)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(ivAvatar)
            }
            // Status 2 on the avatar verification shows the rule tip, any other status hides it,
            // and without verification data the tip is hidden.
            if (image.status == 2) {
                ivRuleTip.visibility = View.VISIBLE
            } else {
                ivRuleTip.visibility = View.GONE
            }
        } else {
            ivRuleTip.visibility = View.GONE
            if (StringUtils.isNullOrEmpty(userBaseModel.socialAvatar)) {
                if (StringUtils.isNullOrEmpty(userBaseModel.avatarUrl)) {
                    ivAvatar.setImageResource(R.drawable.ic_user_def_avatar)
                } else {
                    Glide.with(this).load(userBaseModel.avatarUrl)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(ivAvatar)
                }
            } else {
                Glide.with(this).load(userBaseModel.socialAvatar)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(ivAvatar)
            }
        }
    }

    /**
     * Returns an address for the verification image or, when there is no verification data, for
     * socialAvatar. avatarUrl is not consulted, null is returned when nothing applies, and
     * OssManager may throw ClientException.
     */
    @Throws(ClientException::class)
    private fun getAvatarUrl(): String? {
        val userBaseModel = UserAccountManager.getInstance().getCurrentUser() ?: return null
        if (!(userBaseModel.imageVerify).isNullOrBlank()) {
            val image = JSON.parseObject(userBaseModel.imageVerify, ImageVerify::class.java).image
            if (image != null) {
                return getImageUrl(image)
            }
        } else if (userBaseModel.socialAvatar != null) {
            return getImageUrl(userBaseModel.socialAvatar)
        }
        return null
    }

    @Throws(ClientException::class)
    private fun getImageUrl(img: String): String {
        // OssManager turns the stored key into an object; a SignedImageUrl supplies its url field
        // and anything else is converted with toString.
        val objectUrl = OssManager.getInstance().getObjectUrl(img)
        // SignedImageUrl carries its plain address in url. Any other object is turned into a
        // string as it is.
        return if (objectUrl is SignedImageUrl) {
            objectUrl.url
        } else {
            objectUrl.toString()
        }
    }

    /**
     * Fetches the user on the IO scheduler and handles the response on the main thread. A response
     * without data is ignored; otherwise the model is saved, made current and the profile rebound,
     * while errors and completion do nothing.
     */
    private fun refreshUserInfo() {
        val userBaseModel = UserAccountManager.getInstance().getCurrentUser()
        UserRepository().getUserInfo(userBaseModel.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.observers.DisposableObserver<HttpResponse<UserBaseModel>>() {
                override fun onNext(t: HttpResponse<UserBaseModel>) {
                    if (t.data == null) {
                        return
                    }
                    UserRepository().saveUserModel(t.data).subscribe()
                    UserAccountManager.getInstance().setCurrentUser(t.data)
                    updateUserProfile()
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Applies the skin's start and end gradient colors to the bg_personal_top_shape drawable
     * returned by ResourceUtil.
     */
    private fun initTopGradient() {
        val startColor = SkinThemeManager.getInstance().getColor("common_topGradientStartColor")
        val endColor = SkinThemeManager.getInstance().getColor("common_topGradientEndColor")
        val drawable = ResourceUtil.getDrawable(R.drawable.bg_personal_top_shape, null) as GradientDrawable
        drawable.colors = intArrayOf(startColor, endColor)
    }

    /**
     * Records that the background tip was seen, builds the popup once, previews the current
     * backgroundPath when one exists and shows the popup.
     */
    fun showBgActivity() {
        if (!SpUtils.getBoolean("KEY_BACKGROUND_TIP")) {
            SpUtils.putBoolean("KEY_BACKGROUND_TIP", true)
        }
        if (userBackgroundPop == null) {
            userBackgroundPop = UserBackgroundImagePop(this)
            userBackgroundPop!!.onClickListener = {
                if (it.id == R.id.rl_exchange_img) {
                    EasyPhotos.createAlbum(this, false, GlideEngine())
                        .setCount(1)
                        .setPuzzleMenu(false)
                        .setMinFileSize(102400L)
                        .start(object : SelectCallback() {
                            override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                                startCrop(photos[0].uri)
                            }

                            override fun onCancel() {
                            }
                        })
                }
            }
        }
        backgroundPath?.let {
            userBackgroundPop!!.loadUrl(it)
        }
        userBackgroundPop!!.showPopupWindow()
    }

    /**
     * Crops to 16:9 with no grid, frame or bottom controls, capped at screen width and the
     * header's height. Each output file in the cache dir gets a timestamp name, so results do not
     * overwrite each other.
     */
    private fun startCrop(path: Uri) {
        val options = UCrop.Options()
        options.setCircleDimmedLayer(false)
        options.setShowCropGrid(false)
        options.setShowCropFrame(false)
        options.setHideBottomControls(true)
        val uCrop = UCrop.of(
            path,
            Uri.fromFile(File(requireActivity().cacheDir, "centerBg_" + System.currentTimeMillis() + ".jpg"))
        )
            .withAspectRatio(16f, 9f)
            .withMaxResultSize(ViewUtil.getScreenWidth(), ivTopBg.height)
            .withOptions(options)
        // The crop is started from the top activity; onActivityResult below handles a result with
        // UCrop.REQUEST_CROP.
        uCrop.start(UiInstance.getInstance().topActivity as AppCompatActivity)
    }

    /**
     * Uploads one file. On success, the first URL becomes backgroundPath and is stored in the
     * cached user as verification JSON with status 0, then sent through viewModel.updateUserInfo
     * together with the remaining profile fields.
     */
    private fun uploadBackground(path: String) {
        val list = arrayListOf(path)
        OssManager.getInstance().uploadImages(list, object : OssManager.UploadListener {
            override fun onSuccess(urls: ArrayList<String>) {
                val url = urls[0]
                backgroundPath = url
                val userBaseModel = UserAccountManager.getInstance().getCurrentUser()
                val imageVerify = ImageVerify()
                imageVerify.image = url
                imageVerify.status = 0
                userBaseModel.userBackgroundVerify = JSON.toJSONString(imageVerify)
                viewModel.updateUserInfo(
                    userBaseModel.height,
                    userBaseModel.socialName,
                    userBaseModel.socialAvatar,
                    userBaseModel.sex,
                    UserAccountManager.getInstance().getUserId(),
                    userBaseModel.year,
                    userBaseModel.activityModel,
                    url,
                    userBaseModel.themeFlags,
                    userBaseModel.themeId
                )
            }

            // Failures show the no-network text when the network is unavailable and the generic
            // network error text otherwise.
            override fun onError(err: String) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    Toast.makeText(
                        MainApplication.mContext,
                        getString(R.string.something_wrong_no_network),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        MainApplication.mContext,
                        getString(R.string.something_wrong_network_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    /**
     * Records the click with the tracker, then dispatches on the view id; the assertion makes a
     * null view throw.
     */
    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        when (v!!.id) {
            // Fans and follow views need loaded info; they pass its userId with 3 for fans and 2
            // for follow.
            R.id.tv_fans, R.id.tv_fans_num -> {
                val info = personInfo ?: return
                SocialUserActivity.start(
                    requireContext(),
                    info.userId!!,
                    3
                )
            }
            R.id.tv_follow, R.id.tv_follow_num -> {
                val info = personInfo ?: return
                SocialUserActivity.start(
                    requireContext(),
                    info.userId!!,
                    2
                )
            }
            // Likes opens a CircleDialog showing the like count (0 when null), with no padding and
            // a zero radius, hosted by the top activity.
            R.id.tv_likes, R.id.tv_like_num -> {
                personInfo ?: return
                mDialog = CircleDialog.Builder()
                    .setBodyView(R.layout.dialog_like_count_tip) {
                        it.findViewById<LinearLayout>(R.id.rl_sure).setOnClickListener { v1 ->
                            com.bytedance.applog.tracker.Tracker.onClick(v1)
                            mDialog.dismiss()
                        }
                        it.findViewById<TextView>(R.id.tv_num).text =
                            "${personInfo!!.likeCount ?: 0}"
                    }
                    .configDialog { params ->
                        params.mPadding = intArrayOf(0, 0, 0, 0)
                        params.radius = 0
                    }
                    .show(
                        (UiInstance.getInstance()
                            .topActivity as AppCompatActivity).supportFragmentManager
                    )
            }
            // Tapping the header background opens the skin theme screen, not the background popup.
            R.id.iv_personal_topbg -> {
                context?.let {
                    SkinThemeActivity.toActivity(it)
                }
            }
            R.id.iv_avatar, R.id.ll_userinfo -> UserInfoActivity.to(
                requireActivity()
            )
            R.id.tv_name -> UserInfoActivity.to(activity)
            R.id.ll_account -> {
                PersonalDataCenterActivity.start(
                    requireContext(),
                    UserAccountManager.getInstance().getUserId()
                )
            }
            // The order row opens MarketSubActivity with the shop's member center page.
            R.id.ll_order -> {
                MarketSubActivity.toActivity(
                    requireActivity(),
                    "https://shop.example/wscuser/membercenter?kdt_id=SHOP_ID_PLACEHOLDER"
                )
            }
            // Rating goes to the app store page; sharing first asks for storage permissions.
            R.id.ll_market -> openMarketRating()
            R.id.ll_share -> {
                shareApp()
            }
            R.id.ll_about_us -> AboutAppActivity.start(requireContext())
            R.id.ll_feedback -> {
                WebActivity.to(
                    requireContext(),
                    UserConfigHelper.getSingleton().getFeedbackUrl()
                )
            }
            R.id.iv_setting, R.id.ll_more_setting -> {
                NewSettingActivity.start(requireContext())
            }
            R.id.ll_preference_set -> {
                activity?.let { PreferenceSetActviity.to(it) }
            }
            // The record-days row needs loaded info and passes the whole object to
            // PersonalSlimDataActivity.
            R.id.ll_record_day -> {
                val info = personInfo ?: return
                PersonalSlimDataActivity.launch(
                    requireContext(),
                    info
                )
            }
        }
    }

    /**
     * desc   : 申请存储权限后发起友盟分享
     */
    private fun shareApp() {
        // Requests both storage permissions through RxPermissions on the top activity; true means
        // all were granted and starts the share, while false shows a toast. Nothing happens if the
        // fragment's view is already gone.
        val rxPermissions = RxPermissions(UiInstance.getInstance().topActivity)
        rxPermissions.request(*permissions).subscribe(object : io.reactivex.observers.DisposableObserver<Boolean>() {
            override fun onNext(aBoolean: Boolean) {
                if (view == null) {
                    return
                }
                if (!aBoolean) {
                    Toast.makeText(
                        context,
                        R.string.permissions_again_easy_photos,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    share()
                }
            }

            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    private fun openMarketRating() {
        // Marks the store comment guide as shown and reports it before opening the store page.
        GuidePreferences.setAppStoreCommentShown()
        AppStoreCommentHelper.getInstance().reportAppStoreComment("comment", 6)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=" + requireActivity().packageName)
        try {
            // When no app handles the market URI, a toast is shown and a web details page is tried
            // instead; any exception along the way shows the failure text.
            if (intent.resolveActivity(requireActivity().packageManager) != null) { //可以接收
                startActivity(intent)
            } else {
                Toast.makeText(
                    activity,
                    "您的系统中没有安装应用市场",
                    Toast.LENGTH_SHORT
                ).show()
                intent.data =
                    Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=" + requireActivity().packageName)
                if (intent.resolveActivity(requireActivity().packageManager) != null) { //可以接收
                    startActivity(intent)
                }
            }
        } catch (e: Exception) {
            Toast.makeText(
                MainApplication.mContext,
                getText(R.string.appstore_guide_faile),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    /**
     * desc   : 开始分享，仅仅是友盟
     */
    private fun share() {
        // Builds a web share with a title, a description and the logo decoded from resources as
        // thumbnail. It is offered for WeChat, WeChat Moments, QQ and Weibo on a board without
        // title or indicator, and the listener ignores every outcome.
        val umWeb = UMWeb("https://share.example/download")
        val bitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.ic_share_logo
        )
        val umImage = UMImage(MainApplication.mContext, bitmap)
        umWeb.setTitle("我正在「体重小本」记录减肥历程，快来试试吧！")
        umWeb.setThumb(umImage)
        umWeb.description = "记体重、记饮食、记运动、记体围，用体重小本轻松搞定！"
        val mConfig = ShareBoardConfig()
        mConfig.setTitleVisibility(false)
        mConfig.setIndicatorVisibility(false)
        ShareAction(activity)
            .withMedia(umWeb)
            .setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.SINA
            )
            .setCallback(object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA?) {
                }

                override fun onResult(platform: SHARE_MEDIA?) {
                }

                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                }

                override fun onCancel(platform: SHARE_MEDIA?) {
                }
            })
            .open(mConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the arguments and registers as a weight change listener for the fragment's whole
        // life; onDestroy removes it.
        arguments?.let {
            paramInt = it.getInt("param1", 1)
            paramString = it.getString("param2")
        }
        WeightChangeManager.getInstance().addListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound before EventBus registration because the sticky MainBackgroundEvent can
        // be delivered during register and its handler touches views. The isRegistered check keeps
        // a re-created view from registering twice.
        initView(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        observeViewModel()
        // The current user id is passed as both arguments, and the recent pictures are requested
        // with 1.
        val id = UserAccountManager.getInstance().getUserId()
        viewModel.fetchPersonBBsInfo(id, id)
        viewModel.fetchRecentPostPics(id, 1)
        updateCoachMiniProgram()
    }


    private fun updateCoachMiniProgram() {
        val config = UserConfigHelper.getSingleton().appOnlineConfig
        // The row appears only when WeChat is installed and the online config's
        // showCoachMiniProgram is non-zero; the click checks the installation again.
        if (AppStoreUtils.isWeChatInstalled(MainApplication.mContext) && config != null && config.showCoachMiniProgram != 0) {
            llWxShop.visibility = View.VISIBLE
            llWxShop.setOnClickListener {
                com.bytedance.applog.tracker.Tracker.onClick(it)
                if (AppStoreUtils.isWeChatInstalled(MainApplication.mContext)) {
                    // The launch happens only when the config has a subtitle: the subtitle is
                    // stored first, the badge hidden, and then the mini program opened from the
                    // top activity.
                    config.coachMiniProgramSubtitle?.let { subtitle: String ->
                        SpUtils.putString(
                            "KEY_MINI_PROGRAM_SUBTITLE",
                            subtitle
                        )
                        tvNode.visibility = View.GONE
                        AppUtil.launchMiniProgram(
                            UiInstance.getInstance().topActivity,
                            config.coachMiniProgramId,
                            config.coachMiniProgramPath,
                            "WECHAT_APP_ID_PLACEHOLDER"
                        )
                    }
                } else {
                    ToastUtil.showToast("请先安装微信", MainApplication.mContext)
                }
            }
            // The badge stays visible until the stored subtitle equals the current one, so a new
            // subtitle brings it back; with "A" stored and "B" configured, the badge shows "B".
            val oldKey: String? = SpUtils.getString("KEY_MINI_PROGRAM_SUBTITLE")
            if (oldKey?.equals(config.coachMiniProgramSubtitle) == true) {
                tvNode.visibility = View.GONE
            } else {
                tvNode.visibility = View.VISIBLE
                tvNode.text = config.coachMiniProgramSubtitle ?: ""
            }
        } else {
            llWxShop.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        refreshWeightUnit()
    }

    /**
     * Builds the preference summary from the unit name with its decimal pattern, the habit count
     * and the theme name. A decimal length of 0 means kg gets two places and other units one; with
     * kg, length 0 and 3 habits the text is the unit name with "(.00)", then "，3个习惯" and the theme
     * name.
     */
    fun refreshWeightUnit() {
        weightUnit = SettingDao.getWeightUnit()

        var typeStr = StringBuilder()
        var decimalType = SettingDao.getDecimalLength()
        if (decimalType == 0) {
            val unit = SettingDao.getWeightUnit()
            decimalType = if (unit == EnumWeightUnit.UNIT_KG.getVal()) 2 else 1
        }
        if (decimalType == 2) {
            //单位
            typeStr.append("${EnumWeightUnit.get(weightUnit).getName()}(.00)")
        } else {
            typeStr.append("${EnumWeightUnit.get(weightUnit).getName()}(.0)")
        }
        //习惯
        val habitCount = AppPreferences.getHabitOpenSize()
        if (habitCount > 0) {
            typeStr.append("，${habitCount}个习惯")
        } else {
            typeStr.append("，无习惯")
        }
        //主题
        typeStr.append("，").append(SkinThemeManager.getInstance().getThemeName())

        mPreferenceSetTv.text = typeStr.toString()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Dark status bar font, rl_tab as the title bar, and a white navigation bar (-1 as an ARGB
        // int) with dark icons.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.rl_tab).navigationBarColorInt(-1).navigationBarDarkIcon(true).init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                val output = UCrop.getOutput(data!!)
                val imgPath = output!!.path
                // The cropped file is compressed by Luban on the IO scheduler into COMPRESS_DIR,
                // which is created first if missing. A failure is printed and replaced by an empty
                // flow, so the subscriber is not called.
                val file = File(ApiConfig.COMPRESS_DIR)
                if (!file.exists()) {
                    file.mkdirs()
                }
                // 压缩裁剪后的图片，再上传为背景
                Flowable.just(imgPath)
                    .observeOn(Schedulers.io())
                    .map {
                        Luban.with(MainApplication.mContext)
                            .setTargetDir(ApiConfig.COMPRESS_DIR)
                            .load(imgPath)
                            .get()
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { throwable -> throwable.printStackTrace() }
                    .onErrorResumeNext(Flowable.empty<List<File>>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { list ->
                        val path = list[0].absolutePath
                        // The result is applied only while the background popup is still showing:
                        // preview, header image, style from the current flags, then the upload.
                        val pop = userBackgroundPop
                        if (pop != null && pop.isShowing) {
                            pop.loadUrl(path)
                            Glide.with(this).load("file:///$path").into(ivTopBg)
                            updateTopBackgroundStyle(true)
                            uploadBackground(path)
                        }
                    }
            } else if (requestCode == 2001) {
                NotificationPermissionUtil.showWarmTip(
                    requireActivity(),
                    "开启系统消息通知，第一时间接收最新体重周报，及时了解上周体重变化。",
                    true
                )
                try {
                    com.heytap.msp.push.HeytapPushManager.requestNotificationPermission()
                    PushManager.getInstance(requireContext()).turnOnPush()
                } catch (e: Exception) {
                }
            }
        }
    }


    override fun onDestroy() {
        // Unregisters from EventBus and the weight change manager, balancing the registrations
        // made in onViewCreated and onCreate.
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(
                this
            )
        ) {
            EventBus.getDefault().unregister(this)
        }
        WeightChangeManager.getInstance().removeListener(this)
    }


    /**
     * A new array is built on each access; shareApp spreads it into the permission request.
     */
    protected val permissions: Array<String>
        get() = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

    override fun layoutId(): Int {
        return R.layout.home_persional_layout
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageUploadEvent(event: EventModels.ImagePublishEvent) {
        // Refetches recent pictures only when the published record has at least one image.
        if (event.record.images?.isNotEmpty() == true) {
            viewModel.fetchRecentPostPics(UserAccountManager.getInstance().getUserId(), 1)
        }
    }

    /**
     * No thread mode is given, so it runs on the posting thread. Type 2 is ignored, and a refetch
     * needs an attached activity and a current user.
     */
    @Subscribe
    fun onUserChangedEvent(event: EventModels.UserInfoEvent) {
        activity?.let {
            if (event.type == 2) {
                return
            }
            if (UserAccountManager.getInstance().getCurrentUser() != null) {
                viewModel.fetchPersonBBsInfo(
                    UserAccountManager.getInstance().getUserId(),
                    UserAccountManager.getInstance().getUserId()
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBodyContrastUpdate(event: EventModels.BodyPicEvent) {
        // Reloads the body-photo count after body pictures change.
        initBodyContrast()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTargetEvent(event: EventModels.TargetEvent) {
        // For type 0, the first saved target plan's visible value is copied into the cached info's
        // openProcess; no view is updated here.
        if (event.type == 0) {
            val userTargetPlanList = UserAccountManager.getInstance().getSettings()
            val list = JSON.parseArray(userTargetPlanList.userTargetList, UserTargetPlanBean::class.java)
            if (!list.isNullOrEmpty()) {
                val userTargetPlanBean = list[0]
                personInfo?.openProcess = userTargetPlanBean.visible
            }
        }
    }

    /**
     * Sticky, so the last posted event is also delivered at registration; only type 3 rebuilds the
     * background.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMainBackgroundEvent(event: EventModels.MainBackgroundEvent) {
        if (event.type == 3) {
            changeMainBackground()
        }
    }

    /**
     * Weight change callbacks are required by the listener interface and do nothing here.
     */
    override fun changeWeight(weight: Float, date: Date?, weightChart: WeightChart?) {
    }
    override fun changeUint(unit: Int) {
    }
    override fun changeTarget(target: Float) {
    }

    companion object {
        /**
         * Builds a CommunityFragment with the two values stored under "param1" and "param2".
         */
        @JvmStatic
        fun newInstance(param1: Int, param2: String): CommunityFragment =
            CommunityFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", param1)
                    putString("param2", param2)
                }
            }
    }

}
