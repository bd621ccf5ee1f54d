/*
 * Shows the user's current fasting or eating record and lets them switch between the two phases.
 * On each resume it asks FastingViewModel for the current record. The currentRecord, savedRecord
 * and editResult observers store the result in fastingRecord and call refreshUi, which shows
 * either the empty init layout or the fasting layout. The bottom button opens the plan chooser
 * when there is no record, and otherwise runs changeFasting. Ending a fast goes through
 * FastingCompleteFragment and saveFastingRecords, while starting one edits the start time. A
 * second EatingViewModel loads the plan's recipes into a card list. Dialogs change fastingRecord
 * in place before it is saved, so fastingRecord, previousFasting, changeMode and vipReturnPending
 * carry state between callbacks.
 */
package com.calmedor.weightrecord.ui.fasting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.bean.FastingRecordBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.view.MainShadowLayout
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.ui.appwidget.AppWidgetUpdater
import com.calmedor.weightrecord.ui.dialog.FastingTimeDialogFragment
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.dialog.fragment.CommonDialogFragment
import com.calmedor.weightrecord.ui.dialog.fragment.FastingCompleteFragment
import com.calmedor.weightrecord.ui.eating.EatingRecipeCourtActivity
import com.calmedor.weightrecord.ui.eating.EatingRecipeDetailActivity
import com.calmedor.weightrecord.ui.eating.adapter.EatingRecipeCardAdapter
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.ui.fasting.adapter.helper.FastingBodyHelper
import com.calmedor.weightrecord.ui.fasting.config.FastingConfig
import com.calmedor.weightrecord.ui.fasting.viewmodel.FastingViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.ui.widget.AppNotificationTipView
import com.calmedor.weightrecord.ui.widget.CommonBottomView
import com.calmedor.weightrecord.ui.widget.FastingProgressView
import com.calmedor.weightrecord.ui.widget.FastingTipsView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.VipUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date

/**
 * The activity is its own click listener, so the header, plan, more, init, start-time and VIP
 * views all go through onClick. The bottom bar and the progress view have their own lambdas.
 */
class FastingCurrentActivity : KBaseActivity<FastingViewModel, ViewDataBinding>(), View.OnClickListener {


    /**
     * The last completed record, or the current record that a save replaced. Its fastingEndTime +
     * 1 is the earliest time the start-time picker allows.
     */
    private var previousFasting: FastingRecordBean? = null

    /**
     * Read from the intent extra. When true, the first observed record that does not show the
     * VIP-expire dialog runs changeFasting after a delay. changeFasting clears it once a record
     * exists, so this happens only once. It also decides whether the eat-exceeded branch asks for
     * confirmation.
     */
    private var changeMode = false

    /**
     * Set only when the user leaves the VIP tips dialog for the VIP page. onRestart reads it and
     * reopens the complete dialog.
     */
    private var vipReturnPending = false

    /**
     * Created in onInit. It is updated with elapsed seconds only while the record is in the
     * fasting phase.
     */
    private var bodyHelper: FastingBodyHelper? = null

    private val recipeAdapter: EatingRecipeCardAdapter by lazy {
        EatingRecipeCardAdapter()
    }

    /**
     * This is a separate instance built here rather than the base class's viewModel. It is
     * observed with this activity as the lifecycle owner.
     */
    private val eatingViewModel: EatingViewModel by lazy {
        EatingViewModel()
    }

    /**
     * Kept so later record updates or a VIP success event can dismiss it. showVipExpireDialog
     * checks it so a second copy is not stacked.
     */
    private var vipExpireDialog: BaseCircleDialog? = null

    /**
     * Null means no active plan, and refreshUi then shows the init layout. Dialog callbacks change
     * this object in place before it is sent to the view model.
     */
    private var fastingRecord: FastingRecordBean? = null

    override fun layoutId(): Int {
        return R.layout.activity_fasting_current
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.bottom_bar)
                .init()
        // changeMode is read before observeViewModel registers the observers that act on it.
        changeMode = intent.getBooleanExtra(PARAM_CHANGE, false)
        // bodyHelper is created before any observer or timer can call updateTimeDisplay.
        bodyHelper = FastingBodyHelper(findViewById<MainShadowLayout>(R.id.sl_fasting_body))
        initTheme()
        initClickListeners()
        initRecipeList()
        observeViewModel()
        initNotificationView()
        SpUtils.markFastingPageOpened()
    }

    override fun onRestart() {
        super.onRestart()
        // The feature can be turned off on another screen, so this page closes when the user comes
        // back to it with fasting disabled.
        if (!FastingConfig.isEnabled()) {
            finish()
            return
        }

        // 从VIP开通页返回后继续结束禁食
        if (vipReturnPending) {
            // The flag is cleared before the dialog is shown, so a later restart does not reopen
            // it.
            vipReturnPending = false
            showCompleteDialog()
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume so changes made in the plan, history or settings screens appear
        // on return. The result arrives through the currentRecord observer.
        viewModel.getCurrentFastingRecord(UserAccountManager.getInstance().getUserId())
        // The VIP icon is rechecked on every resume because the user may have just bought VIP on
        // the advert page.
        if (VipUtils.isVip()) {
            findViewById<ImageView>(R.id.iv_open_vip).gone()
        } else {
            findViewById<ImageView>(R.id.iv_open_vip).visible()
        }
        findViewById<AppNotificationTipView>(R.id.notification_view).updateVisibility()
    }

    private fun initTheme() {
        // The top gradient uses skin colors looked up by key, so it follows the active theme.
        val topColorStart = SkinThemeManager.instance.getColor(
                "WEIGHT_ANALYSIS_BG_START"
        )
        val topColorEnd = SkinThemeManager.instance.getColor(
                "WEIGHT_ANALYSIS_BG_END"
        )
        val mAddGradientDrawable = findViewById<RoundLinearLayout>(R.id.rll_top)
        mAddGradientDrawable.setGradient(topColorStart, topColorEnd, 0)
    }

    private fun initClickListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_recipe_more).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_fasting_plan).setOnClickListener(this)
        findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_fasting_more).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_fasting_init).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_fasting_start_time).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_open_vip).setOnClickListener(this)
        // With no record the button only opens the plan chooser. With a record, changeFasting
        // decides between ending the fast and starting one.
        findViewById<CommonBottomView>(R.id.bottom_view).setBottomClickListener {
            clickReport(it::class.java.simpleName, findViewById<CommonBottomView>(R.id.bottom_view).getBottomViewText())
            if (fastingRecord == null) {
                FastingPlanActivity.into(this)
            } else {
                changeFasting()
            }
        }
        // The progress view calls back as time passes. The destroyed check stops view lookups on a
        // finished activity.
        findViewById<FastingProgressView>(R.id.progress_view).setTimeListener {
            if (this.isDestroyed) return@setTimeListener
            updateTimeDisplay()
        }
    }

    private fun initRecipeList() {
        // Only EatingRecipeBean items with a non-null id open a detail page. The id is narrowed to
        // Int for that page.
        recipeAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? EatingRecipeBean)?.id?.let { recipeId ->
                EatingRecipeDetailActivity.into(this, recipeId.toInt())
            }
        }
        findViewById<RecyclerView>(R.id.rv_view).adapter = recipeAdapter
    }

    private fun initNotificationView() {
        findViewById<AppNotificationTipView>(R.id.notification_view).setMsgType(1)
    }

    private fun observeViewModel() {
        // Order matters here. The record is stored and drawn first, then the last completed record
        // is fetched. After that the VIP-expire rule is checked, and recipes are requested last.
        viewModel.currentRecord.observe(this) {
            fastingRecord = it
            refreshUi()
            viewModel.getLastCompleteFastingRecord(UserAccountManager.getInstance().getUserId())
            // A record whose serviceCondition is 2 blocks a non-VIP user with the expire dialog.
            // In that case a pending changeMode is not acted on.
            if (fastingRecord?.serviceCondition?.toInt() == 2 && !VipUtils.isVip()) {
                showVipExpireDialog()
            } else {
                vipExpireDialog?.dismissAllowingStateLoss()

                if (changeMode) {
                    // The switch is posted 200 ms later on a view. It runs after refreshUi has
                    // laid out the record's state.
                    findViewById<TextView>(R.id.tv_fasting_name).postDelayed({
                        changeFasting()
                    }, 200)
                }
            }
            // fastingUUID is null when there is no record. The request is still made with that
            // null.
            eatingViewModel.getFastingPlanRecipe(
                    UserAccountManager.getInstance().getUserId(),
                    fastingRecord?.fastingUUID
            )
        }
        viewModel.lastCompleteRecord.observe(this) {
            previousFasting = it
        }
        viewModel.savedRecord.observe(this) {
            // A non-null saved record becomes current, and the one it replaced becomes
            // previousFasting. A null result clears the end time that the complete dialog had set
            // on the old record.
            it?.let {
                previousFasting = fastingRecord
                fastingRecord = it
            } ?: let {
                fastingRecord?.fastingEndTime = null
            }
            refreshUi()
        }
        viewModel.editResult.observe(this) {
            // When an edit fails, the start time set by updateFastingStart or the picker is
            // cleared before redrawing.
            if (!it) {
                fastingRecord?.fastingStartTime = null
            }
            refreshUi()
        }
        eatingViewModel.recipes.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                findViewById<MainShadowLayout>(R.id.sl_view).visible()
                // The first recipe is always dropped. For example, 4 recipes show 3 cards, and a
                // list of 1 shows an empty but visible card.
                recipeAdapter.setNewData(list.drop(1))
            } else {
                findViewById<MainShadowLayout>(R.id.sl_view).gone()
            }
        }

    }

    /*
    * 切换当前的禁食/进食状态
    * */
    private fun changeFasting() {
        // Three cases. In the fasting phase the fast is ended. If the eating window is exceeded, a
        // fast starts now, with confirmation only in changeMode. Otherwise a fast starts early
        // after a confirmation.
        val record = fastingRecord ?: return
        // Record times are kept in epoch seconds, so milliseconds are divided by 1000.
        val time = Calendar.getInstance().timeInMillis / 1000
        when {
            record.isFasting() -> {
                // Non-VIP users under FASTING_MIN_TIME_VIP seconds go straight to the dialog. For
                // example, at 36000 s the complete dialog opens at once, but at 60000 s the VIP
                // tips dialog comes first.
                if (VipUtils.isVip() || record.getCurrentSeconds() < FASTING_MIN_TIME_VIP) {
                    showCompleteDialog()
                } else {
                    showVipTipsDialog() {
                        showCompleteDialog()
                    }

                }

            }

            record.isEatExceed() -> {
                if (changeMode) {
                    showTipDialog(
                            getString(R.string.fasting_main_16),
                            getString(R.string.fasting_main_17),
                            getString(R.string.fasting_main_18),
                            getString(R.string.fasting_main_19)
                    ) {
                        updateFastingStart(time)
                    }
                } else {
                    updateFastingStart(time)
                }
            }

            else -> {
                showTipDialog(
                        getString(R.string.fasting_main_12),
                        getString(R.string.fasting_main_13),
                        getString(R.string.fasting_main_14),
                        getString(R.string.fasting_main_15)
                ) {
                    updateFastingStart(time)
                }
            }
        }
        // This is reached only when a record exists. A null record returns early and leaves
        // changeMode set.
        changeMode = false
    }

    private fun updateFastingStart(time: Long) {
        // The record is changed in place before the edit call. The editResult observer either
        // keeps the time or clears it on failure.
        fastingRecord?.apply {
            fastingStartTime = time
            viewModel.editRecord(UserAccountManager.getInstance().getUserId(), this)
        }
    }

    private fun refreshUi() {
        // The home screen widget is refreshed on every UI refresh, before the layout switch.
        refreshAppWidget()
        if (fastingRecord == null) {
            showInitState()
            findViewById<FastingTipsView>(R.id.ft_view).setIndex(0)
        } else {
            showFastingState()
        }
    }

    private fun updateTimeDisplay() {
        val record = fastingRecord ?: return
        // Called on every progress tick. It rewrites the elapsed time, the phase colors, the
        // remaining or overdue time, and the bottom text.
        val seconds = record.getCurrentSeconds()
        findViewById<TextView>(R.id.tv_fasting_time).text =
                DateUtils.formatDuration(seconds)
        var statusTextColor: Int
        var titleColor = ResourceUtils.getColor(R.color.color_60_333333)
        var residueTimeColor = ResourceUtils.getColor(R.color.color_333333)
        // The phase and its exceed flag choose the colors. Exceeded phases turn all three texts to
        // color_F95D51. Otherwise only the status text changes, to color_FFA048 while fasting and
        // color_61C882 while eating.
        if (record.isFasting()) {
            bodyHelper?.updateProgress(seconds)
            if (record.isFastingExceed()) {
                statusTextColor = ResourceUtils.getColor(R.color.color_F95D51)
                titleColor = ResourceUtils.getColor(R.color.color_F95D51)
                residueTimeColor = ResourceUtils.getColor(R.color.color_F95D51)
            } else {
                statusTextColor = ResourceUtils.getColor(R.color.color_FFA048)
            }
        } else {
            if (record.isEatExceed()) {
                statusTextColor = ResourceUtils.getColor(R.color.color_F95D51)
                titleColor = ResourceUtils.getColor(R.color.color_F95D51)
                residueTimeColor = ResourceUtils.getColor(R.color.color_F95D51)
            } else {
                statusTextColor = ResourceUtils.getColor(R.color.color_61C882)
            }
        }
        findViewById<TextView>(R.id.tv_fasting_status).setTextColor(statusTextColor)
        findViewById<TextView>(R.id.tv_fasting_residue_title).setTextColor(titleColor)
        findViewById<TextView>(R.id.tv_fasting_residue_time).setTextColor(residueTimeColor)
        val residueSeconds = record.getResidueSeconds()
        // A non-negative residue is shown as time left. A negative one is shown as its absolute
        // value under the other title, so -900 is shown as 900 seconds formatted.
        if (residueSeconds >= 0) {
            findViewById<TextView>(R.id.tv_fasting_residue_title).text =
                    getString(R.string.fasting_main_08)
            findViewById<TextView>(R.id.tv_fasting_residue_time).text =
                    DateUtils.formatDuration(residueSeconds)
        } else {
            findViewById<TextView>(R.id.tv_fasting_residue_title).text =
                    getString(R.string.fasting_main_09)
            findViewById<TextView>(R.id.tv_fasting_residue_time).text =
                    DateUtils.formatDuration(Math.abs(residueSeconds))
        }
        // The bottom text is refreshed each tick because the exceed state can flip while the page
        // is open.
        updateBottomText()
    }

    /**
     * 初始化内容页
     */
    private fun showInitState() {
        // The init layout hides the body, progress and start-time views, and sets the plan title
        // and bottom text to their no-plan strings.
        findViewById<LinearLayout>(R.id.ll_fasting_init).visible()
        findViewById<ImageView>(R.id.iv_fasting_init).visible()
        findViewById<TextView>(R.id.tv_fasting_name).text = getString(R.string.fasting_main_00)
        findViewById<CommonBottomView>(R.id.bottom_view).setBottomText(
                getString(R.string.fasting_main_01))
        // The top image sits 20 dp down in the init layout and 5 dp down in the fasting layout.
        setTopMargin(20)
        findViewById<MainShadowLayout>(R.id.sl_fasting_body).gone()
        findViewById<FastingProgressView>(R.id.progress_view).gone()
        findViewById<LinearLayout>(R.id.ll_fasting_start).gone()
        findViewById<ConstraintLayout>(R.id.cl_fasting_start).gone()
    }

    private fun refreshAppWidget() {
        AppWidgetUpdater.get().update(MainApplication.mContext)
    }

    private fun setTopMargin(topMargin: Int) {
        val iv = findViewById<ImageView>(R.id.iv_top)
        val layoutParams = iv.layoutParams as ConstraintLayout.LayoutParams
        // The dp value is converted to pixels before it is written into the constraint layout
        // params.
        layoutParams.topMargin = ViewUtil.dpToPx(topMargin.toFloat())
        iv.layoutParams = layoutParams
    }

    /**
     * 填充静态信息
     */
    @SuppressLint("SetTextI18n")
    private fun fillFastingInfo() {
        // The times are stored in seconds and multiplied by 1000 for DateUtils. A null start time
        // stays null through the let.
        val record = fastingRecord ?: return
        findViewById<FastingProgressView>(R.id.progress_view).setFastingRecord(record)
        findViewById<TextView>(R.id.tv_fasting_name).text =
                getString(
                        R.string.fasting_main_11,
                        record.planName
                )

        // The start and end rows show fasting times while fasting and eating times otherwise. The
        // same branch picks the status string.
        val stateHint = if (record.isFasting()) {
            findViewById<TextView>(R.id.tv_fasting_start_time).text =
                    DateUtils.formatDateTime(record.fastingStartTime?.let { it * 1000 })
            findViewById<TextView>(R.id.tv_fasting_end_time).text =
                    DateUtils.formatDateTime(record.getRealFastingEndTime() * 1000)
            R.string.fasting_home_03
        } else {
            findViewById<TextView>(R.id.tv_fasting_start_time).text =
                    DateUtils.formatDateTime(record.eatStartTime?.let { it * 1000 })
            findViewById<TextView>(R.id.tv_fasting_end_time).text =
                    DateUtils.formatDateTime(record.getRealEatEndTime() * 1000)
            R.string.fasting_home_04
        }
        findViewById<TextView>(R.id.tv_fasting_status).text = getString(stateHint)
    }

    /**
     * The fasting layout reverses the init layout's visibility, and then fills the static record
     * info.
     */
    private fun showFastingState() {
        findViewById<LinearLayout>(R.id.ll_fasting_init).gone()
        findViewById<ImageView>(R.id.iv_fasting_init).gone()
        setTopMargin(5)
        findViewById<FastingProgressView>(R.id.progress_view).visible()
        findViewById<LinearLayout>(R.id.ll_fasting_start).visible()
        findViewById<ConstraintLayout>(R.id.cl_fasting_start).visible()
        fillFastingInfo()
        // The body card and tips index 1 appear only while fasting. The eating phase hides the
        // body and uses tips index 2, and the no-record state uses index 0.
        if (fastingRecord?.isFasting() == true) {
            findViewById<MainShadowLayout>(R.id.sl_fasting_body).visible()
            findViewById<FastingTipsView>(R.id.ft_view).setIndex(1)
        } else {
            findViewById<MainShadowLayout>(R.id.sl_fasting_body).gone()
            findViewById<FastingTipsView>(R.id.ft_view).setIndex(2)
        }
        // The page scrolls to the top after 50 ms so the visibility changes are laid out first.
        findViewById<NestedScrollView>(R.id.scroll_view).postDelayed({
            findViewById<NestedScrollView>(R.id.scroll_view).fullScroll(View.FOCUS_UP)
        }, 50)
    }

    /**
     * 饮食计划完成 - 显示完成弹窗
     */
    private fun showCompleteDialog(startTime: Long? = null) {
        // The record is captured here. The chosen range is written onto that same object, which is
        // then saved along with its successor.
        val record = fastingRecord ?: return
        FastingCompleteFragment.newInstance(record).apply {
            listener = (object : FastingCompleteFragment.OnFastingActionListener {
                override fun onTimeRangeSelected(startTime: Long, endTime: Long) {
                    record.fastingStartTime = startTime
                    record.fastingEndTime = endTime
                    saveFastingRecords()
                }
            })
        }.also {
            // Any exception from show is printed, and the dialog is simply not shown.
            try {
                it.show(supportFragmentManager, "FastingCompleteFragment")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * 更新结束时间
     */
    private fun saveFastingRecords() {
        // The record is saved together with FastingRecordBean.createNextRecord of it. The
        // savedRecord observer then swaps the current and previous records.
        fastingRecord?.let {
            viewModel.saveRecord(
                    UserAccountManager.getInstance().getUserId(),
                    arrayListOf(it, FastingRecordBean.createNextRecord(it))
            )
        }
    }

    /**
     * 显示底部更多弹窗
     */
    @SuppressLint("SetTextI18n")
    private fun showMoreDialog() {
        // A bottom sheet links to the plan, history and settings screens. Each link closes the
        // sheet after starting its activity.
        val fragment =
            CommonDialogFragment.newInstance(R.layout.fragment_dialog_common_layout_fasting)
        fragment.setContentInitializer { contentView ->
            contentView.findViewById<TextView>(R.id.tv_fasting_plan).apply {
                // The plan name is filled in only when a record exists. Otherwise the layout's own
                // text stays.
                if (fastingRecord != null) {
                    text = getString(
                            R.string.fasting_home_11,
                            fastingRecord!!.planName
                    )
                }
            }
            contentView.findViewById<LinearLayout>(R.id.ll_fasting_plan).setOnClickListener {
                FastingPlanActivity.into(this)
                fragment.dismissAllowingStateLoss()

            }
            contentView.findViewById<LinearLayout>(R.id.ll_fasting_record)
                    .setOnClickListener {
                        FastingHistoryActivity.into(this)
                        fragment.dismissAllowingStateLoss()
                    }
            contentView.findViewById<LinearLayout>(R.id.ll_fasting_setting)
                    .setOnClickListener {
                        FastingManagerActivity.into(this)
                        fragment.dismissAllowingStateLoss()
                    }

        }
        fragment.show(supportFragmentManager, "CommonDialogFragment")
    }

    private fun showVipExpireDialog() {
        // While an expire dialog is already showing, repeated record updates do not open another.
        if (vipExpireDialog?.getDialog()?.isShowing == true) {
            return
        }
        // The dialog cannot be cancelled. Only tv_close dismisses it, and that also finishes the
        // activity. The VIP and change-plan buttons leave it open until a later record update or a
        // VIP success event dismisses it.
        vipExpireDialog = CircleDialog.Builder()
                .setBodyView(R.layout.layout_vip_expire, { holder ->
                    holder.findViewById<View>(R.id.tv_opent_vip).setOnClickListener { v ->
                        VipAdvertActivity.into(this, 28, 5)
                    }
                    holder.findViewById<View>(R.id.tv_change_plan).setOnClickListener { v ->
                        FastingPlanActivity.into(this)
                    }
                    holder.findViewById<View>(R.id.tv_close).setOnClickListener { v ->
                        vipExpireDialog?.dismissAllowingStateLoss()
                        finish()
                    }
                })
                .setCancelable(false).setCanceledOnTouchOutside(false).configDialog { dialogParams ->
                    dialogParams.gravity = Gravity.CENTER
                    dialogParams.mPadding = intArrayOf(
                            ViewUtil.dpToPx(60f),
                            0,
                            ViewUtil.dpToPx(60f),
                            0
                    )
                    dialogParams.animStyle = R.style.input_weight_dialog_anim
                }.show(supportFragmentManager)

    }

    /**
     * The first callback runs further, which continues to the complete dialog. The second marks
     * vipReturnPending and opens the VIP page, so onRestart resumes ending the fast.
     */
    private fun showVipTipsDialog(further: (() -> Unit)? = null) {
        DialogHelper.showSecondContentVipDialog(supportFragmentManager,
                getString(R.string.fasting_main_20),
                getString(R.string.fasting_main_21),
                getString(R.string.fasting_main_22),
                getString(R.string.fasting_main_23),
                {
                    further?.invoke()
                }, {
            vipReturnPending = true
            VipAdvertActivity.into(this, 28, 5)
        }, true)
    }

    /**
     * The four strings fill a CommonConfirmBean, and further runs through the callback given to
     * showCommonConfirm.
     */
    private fun showTipDialog(
            title: String,
            content: String,
            cancel: String,
            confirm: String,
            further: (() -> Unit)? = null,
    ) {
        val commonConfirmBean = CommonConfirmBean().apply {
            this.title = title
            this.subtitle = content
            this.cancelText = cancel
            this.confirmText = confirm
        }
        DialogFragmentHelper.showCommonConfirm(supportFragmentManager, commonConfirmBean, {
            further?.invoke()
        })
    }

    /**
     * With special false, a current time within 60 seconds of minTime first shows the tips sheet.
     * That sheet reopens the picker with special true, which skips the check. For example, minTime
     * 1000 and curTime 1050 gives 50 ≤ 60, so the tips are shown first.
     */
    private fun showTimeDialog(
            title: String,
            minTime: Long,
            maxTime: Long,
            curTime: Long,
            special: Boolean? = true
    ) {
        if (special == false) {
            if (curTime - minTime <= 60) {
                showFastingDialog() {
                    showTimeDialog(title, minTime, maxTime, curTime, true)
                }
                return
            }
        }
        FastingTimeDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putLong("minTime", minTime)
                putLong("maxTime", maxTime)
                putLong("curTime", curTime)
            }
        }.also {
            it.show(supportFragmentManager, "TimeDialogFragment")
            // The picked date is converted to seconds. In the fasting phase it sets the start
            // time, and otherwise it sets the eating start.
            it.setDateListener(object : FastingTimeDialogFragment.DateSelectListener {
                @SuppressLint("SetTextI18n")
                override fun onDateSelected(date: Date) {
                    fastingRecord?.apply {
                        if (isFasting()) {
                            fastingStartTime = date.time / 1000
                            // Both times are asserted non-null. The eating start is raised to the
                            // new fasting start if it would otherwise be earlier.
                            if (eatStartTime!! < fastingStartTime!!) {
                                eatStartTime = fastingStartTime
                            }
                        } else {
                            eatStartTime = date.time / 1000
                        }
                        // The info is redrawn at once, before the edit result arrives. The
                        // editResult observer then redraws again or clears the start time.
                        fillFastingInfo()
                        viewModel.editRecord(UserAccountManager.getInstance().getUserId(), this, false)
                    }
                }

                override fun onDismiss() {

                }
            })
        }
    }

    private fun showFastingDialog(further: (() -> Unit)? = null) {
        // Shows the bottom tips sheet of type SHOW_FASTING_TIPS and passes further through to it.
        DialogFragmentHelper.showBottomSheetTips(
                supportFragmentManager,
                SHOW_FASTING_TIPS,
                further
        )
    }


    private fun updateBottomText() {
        // The string is picked from the phase and its exceed flag, so there are four possible
        // labels.
        if (fastingRecord?.isFasting() == true) {
            findViewById<CommonBottomView>(R.id.bottom_view).setBottomText(
                    getString(if (fastingRecord?.isFastingExceed() == true) R.string.fasting_home_06 else R.string.fasting_home_08)
            )
        } else {
            findViewById<CommonBottomView>(R.id.bottom_view).setBottomText(
                    getString(if (fastingRecord?.isEatExceed() == true) R.string.fasting_home_05 else R.string.fasting_home_07)
            )
        }
    }

    override fun onClick(v: View?) {
        // Rapid repeat clicks on the same view id are dropped. v is asserted non-null.
        if (ClickUtils.isFastClick(v!!.id)) return
        when (v.id) {
            /*
            * 关闭按钮
            * */
            R.id.iv_left -> {
                finish()
            }
            /*
            * 食谱更多
            * */
            R.id.tv_recipe_more -> {
                if (recipeAdapter.data.isNotEmpty()) {
                    // Opens the recipe court at the first adapter item's first group. Nothing
                    // happens when the list is empty.
                    val groupId = recipeAdapter.data.first().groups?.get(0)?.id
                    EatingRecipeCourtActivity.into(this, groupId = groupId)
                }
            }
            /*
            * 饮食计划切换
            * */
            R.id.rll_fasting_plan -> {
                FastingPlanActivity.into(this)
            }
            /*
            * 饮食计划更多
            * */
            R.id.iv_fasting_more -> {
                showMoreDialog()
            }
            R.id.ll_fasting_init -> {
                FastingPlanActivity.into(this)
            }
            R.id.iv_fasting_start_time -> {
                val time = Calendar.getInstance().timeInMillis / 1000
                // The earliest start is one second after the previous completed fast ended, or 24
                // hours before now. For example, with now = 100000 and no previous record, minTime
                // is 13600, and a previous end of 90000 gives 90001.
                val minTime = previousFasting?.fastingEndTime?.takeIf { previousFasting != null }?.plus(1) ?: (time - 24 * 3600)
                // The picker opens only when a record exists. It edits the fasting start while
                // fasting and the eating start otherwise, with now as the latest time.
                fastingRecord?.apply {
                    if (isFasting()) {
                        showTimeDialog(
                                getString(R.string.fasting_main_27),
                                minTime, time,
                                fastingStartTime!!,
                                false

                        )
                    } else {
                        showTimeDialog(
                                getString(R.string.fasting_main_28),
                                minTime, time,
                                eatStartTime!!,
                                false
                        )
                    }
                }

            }



            /*VIP开启*/
            R.id.iv_open_vip -> {
                VipAdvertActivity.into(this, 28, 5)
            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    fun onFastingChangeEvent(event: AppEvents.FastingEvents.FastingChangeEvent) {


    }


    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    fun onVipGetSuccessEvent(event: AppEvents.VipGetSuccessEvent) {
        // Events can arrive after destruction, so a destroyed activity ignores them.
        if (isDestroyed) {
            return
        }
        // Getting VIP lifts the expire block, so the dialog is closed without waiting for a record
        // update.
        vipExpireDialog?.dismissAllowingStateLoss();
    }

    companion object {


        private const val PARAM_CHANGE = "isChange"
        private const val SHOW_FASTING_TIPS = 1

        /**
         * Compared against getCurrentSeconds in changeFasting. Non-VIP fasts at or above this many
         * seconds see the VIP tips first.
         */
        const val FASTING_MIN_TIME_VIP = 57600

        @JvmStatic
        fun into(context: Context, isChange: Boolean? = null) {
            val intent = Intent(context, FastingCurrentActivity::class.java)
            // The extra is set only when isChange is non-null. Otherwise onInit reads the default
            // false.
            if (isChange != null) {
                intent.putExtra(PARAM_CHANGE, isChange)
            }
            context.startActivity(intent)
        }
    }

}
