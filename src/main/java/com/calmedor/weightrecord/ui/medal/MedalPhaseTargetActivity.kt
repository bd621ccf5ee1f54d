/*
 * Shows one weight-target medal and lets its owner wear or share it. Medal, new flag and avatar
 * come from intent extras set by start, and initData fills the views, then animates the medal in.
 * For an obtained medal, it may fix or fill in score data and save it through MedalViewModel. For
 * a medal not yet obtained, it refreshes the medal through addMedals, and the bottom button
 * creates a new target through SetTargetViewModel. That result posts a refresh event, opens
 * UserPhaseTargetActivity and closes this screen. A screenshot observer runs between onStart and
 * onStop and opens the share dialog.
 */
package com.calmedor.weightrecord.ui.medal

import com.calmedor.weightrecord.util.ToastUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.MedalTargetEnum
import com.calmedor.weightrecord.common.bean.MedalUserBean
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.ActivityMedalPhaseTargetBinding
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.invisible
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.drawable.loadUrl
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.component.WeightTargetHelper
import com.calmedor.weightrecord.ui.sign.activity.UserPhaseTargetActivity
import com.calmedor.weightrecord.ui.sign.viewmodel.SetTargetViewModel
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.UserDisplayHelper
import com.calmedor.weightrecord.util.screenshot.ScreenshotObserver
import org.greenrobot.eventbus.EventBus
import java.util.Date
import java.util.Locale

class MedalPhaseTargetActivity : KBaseViewBindingActivity<MedalViewModel, ActivityMedalPhaseTargetBinding>(),
    View.OnClickListener {

    /**
     * Null when the "data" extra is missing or is not a MedalUserBean; most actions then do
     * nothing.
     */
    private var medalUser: MedalUserBean? = null
    /**
     * Chooses local enum resources over the medal's own detail fields, and keeps ivMedalTop
     * visible.
     */
    private var isNew: Boolean = false
    /**
     * Only shown for visitors; the owner's avatar comes from the current account.
     */
    private var avatarUrl : String? = null

    /**
     * Separate from the activity's viewModel and used only to create a new target from the bottom
     * button.
     */
    private val setTargetViewModel by lazy { SetTargetViewModel() }
    /**
     * Created in the first onStart and reused on later starts.
     */
    private var screenshotObserver: ScreenshotObserver? = null

    override fun inflateBinding() = ActivityMedalPhaseTargetBinding.inflate(layoutInflater)

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    /**
     * Observers are registered before initData, which is what triggers addMedals or updateMedal.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        immersionBar
            .titleBar(R.id.iv_finish)
            .init()
        // The safe cast gives null instead of throwing when the extra has another type.
        medalUser = intent?.getSerializableExtra("data") as? MedalUserBean
        isNew = intent?.getBooleanExtra("isNew", false) ?: false
        avatarUrl = intent?.getStringExtra("avatar")

        bindClickListeners()
        observeViewModel()
        initData()
    }

    private fun bindClickListeners() = binding.apply {
        ivFinish.setOnClickListener(this@MedalPhaseTargetActivity)

        bottomView.setOnClickListener { view ->
            onBottomButtonClick(view)
        }

        btnShare.setOnClickListener { view ->
            onShareButtonClick(view)
        }

        btnWear.setOnClickListener { view ->
            onWearButtonClick(view)
        }
    }

    private fun observeViewModel() {
        // Only the first returned medal is stored, and only if it has an id.
        viewModel.medalsLiveData.observe(this) { medals ->
            // 刷新后更新勋章信息
            if (!medals.isNullOrEmpty()) {
                val medal = medals[0]
                val medalId = medal.id
                if (medalId != null) {
                    SettingDao.updateMedal(UserAccountManager.getInstance().userId, medalId, medal)
                }
            }
        }

        // Only a true value updates the badge and button text and shows a toast; a false value
        // leaves the views unchanged.
        viewModel.wearStatus.observe(this) { isWear ->
            if (isWear) {
                updateWearState(isWear)
            }
        }

        // Any emission counts as success; its content is not read.
        setTargetViewModel.targetPlansLiveData.observe(this@MedalPhaseTargetActivity){
            EventBus.getDefault().post(CommonEvents.TargetRefreshEvent())
            UserPhaseTargetActivity.start(this)
            finish()
        }
    }

    private fun initData() {
        if (!isNew) binding.ivMedalTop.hide()
        val isMySelf = medalUser?.userId == UserAccountManager.getInstance().userId
        val obtained = medalUser?.isObtained() ?: false
        if (obtained) {
            binding.llMedalGet.show()
            binding.bottomView.invisible()

            medalUser?.createTime?.let {
                // createTime is in seconds and is multiplied by 1000 for Date, e.g. 86400 becomes
                // 86,400,000 ms.
                val textGetTime = getString(R.string.user_target_39, DateUtils.formatDate(Date(1000 * (it.toLong()))))
                binding.tvMedalGet.text = textGetTime
            }
            val data = medalUser?.getTargetMedalData()
            if (isMySelf) {
                binding.llBtnView.show()
                // The initial refresh shows no toast.
                updateWearState(false)
                val userInfo = UserAccountManager.getInstance().currentUser
                binding.ivAvatar.loadUrl(UserDisplayHelper.avatarOf(userInfo))

                if (data != null) {
                    val scoreBean = data.userTargetScoreBean
                    if (scoreBean != null) {
                        val planBean = medalUser?.getTargetMedalData()?.userTargetPlanBean
                        if (planBean?.startDateNum != null && planBean.targetWeightDateNum != null) {
                            // The span counts both ends: a plan starting and ending on the same
                            // day gives 0 + 1 = 1 day.
                            val spanDays = DateUtils.daysBetween(
                                DateUtils.dateFromNum(planBean.startDateNum!!),
                                DateUtils.dateFromNum(planBean.targetWeightDateNum!!)
                            ) + 1

                            val newSignDaysRatio = scoreBean.signDaysRatio
                            // Recomputes the ratio, e.g. 15 sign days over a 30-day span gives
                            // 0.5. Any exact float difference from the stored ratio triggers a
                            // history rebuild. signDays must be non-null here.
                            val oldSignDaysRatio = scoreBean.signDays!!.toFloat() / spanDays

                            if (newSignDaysRatio != oldSignDaysRatio) {
                                repairTargetHistory(planBean)
                            }
                        }
                    }
                }
            } else {
                binding.llBtnView.hide()
                binding.ivAvatar.loadUrl(avatarUrl)
                clickReport("medal_related_visitor", "${medalUser?.level}=${medalUser?.detail?.name}")
            }
            // Runs for owners and visitors alike. A missing score is computed from the plan's
            // lastWeight, written back into the medal's JSON data and saved.
            if (data != null && data.userTargetScoreBean == null) {
                val planBean = data.userTargetPlanBean
                if (planBean != null) {
                    val userTargetScoreBean = WeightTargetHelper.getInstance().calcTargetScore(
                        planBean,
                        planBean.lastWeight
                    )
                    data.userTargetScoreBean = userTargetScoreBean
                    medalUser?.data = JSON.toJSONString(data)
                    viewModel.updateMedal(UserAccountManager.getInstance().userId, medalUser!!)
                }
            }
        } else {
            // Not obtained, so the medal is sent to addMedals and the result arrives through
            // medalsLiveData.
            refreshMedal()
        }

        binding.apply {
            // The detail view gets the target data whether or not the medal is obtained.
            ptmTargetDetail.bindData(medalUser?.getTargetMedalData(), isMySelf)

            if (isNew) {
                val mte = MedalTargetEnum.fromLevel(medalUser?.level)
                ivMedal.setImageResource(mte.img)
                tvMedal.text = mte.title
                tvMedalDesc.text = mte.desc
            } else {
                tvMedal.text = medalUser?.detail?.name
                ivMedal.loadImage(medalUser?.detail?.picUrl)
                tvMedalDesc.text = medalUser?.detail?.intro
            }
        }

        // Started after the texts and image are set.
        startMedalAnimation()
    }

    private fun repairTargetHistory(bean: UserTargetPlanBean) {
        // Recomputes medals for just this plan. The first result takes the shown medal's id, so
        // updateMedal writes under that id.
        WeightTargetHelper.getInstance().calcTargetHistoryMedals(arrayListOf(bean), listener = {
            if (!it.medals.isNullOrEmpty()) {
                val medalNew = it.medals!![0]
                medalNew.id = medalUser!!.id

                viewModel.updateMedal(UserAccountManager.getInstance().userId, medalNew)
            }
        })
    }

    private fun startMedalAnimation() {
        // Posting waits for layout, so width and height are non-zero when the pivot is set.
        binding.ivMedal.post {
            scaleInMedal()
        }
    }

    private fun scaleInMedal() {
        val ivMedal = binding.ivMedal

        with(ivMedal) {
            // Scales from the centre, 0 to 1, with a full Y rotation over 600 ms, then fades in
            // the wear icon.
            pivotX = (width / 2).toFloat()
            pivotY = (height / 2).toFloat()
            scaleX = 0f
            scaleY = 0f

            animate().apply {
                rotationY(360f)
                scaleX(1f)
                scaleY(1f)
                setInterpolator(AccelerateDecelerateInterpolator())
                withEndAction {
                    fadeInWearIcon()
                }
                duration = 600
            }.start()
        }
    }

    private fun fadeInWearIcon() {
        // Only raises alpha; updateWearState decides whether the icon is shown at all.
        binding.ivMedalWear.animate()
            .alpha(1f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(250)
            .start()
    }

    private fun showShareDialog() {
        // Only the medal's owner gets the dialog. Visitors and a null medal get nothing, even from
        // a screenshot.
        medalUser?.let { medal ->
            if (medal.userId == UserAccountManager.getInstance().userId) {
                MedalShareDialogFragment.show(supportFragmentManager, medal)
            }
        }
    }

    private fun onBottomButtonClick(view: View) {
        // Repeated taps on the same view id in quick succession are ignored.
        if (ClickUtils.isFastDoubleClick(view.id)) return
        
        // Obtained medals just close the screen; otherwise a new target is created from the
        // medal's plan.
        if (medalUser != null && medalUser!!.isObtained()) {
            // 已获得
            finish()
        } else {
            // 未获得，创建目标
            createWeightTarget()
        }
    }

    private fun onShareButtonClick(view: View) {
        if (ClickUtils.isFastDoubleClick(view.id)) return
        showShareDialog()
    }

    private fun onWearButtonClick(view: View) {
        if (ClickUtils.isFastDoubleClick(view.id)) return
        // Works as a toggle. If this medal is already worn, id 0 is sent; otherwise the medal's
        // own id is sent and the wear click is reported. Nothing happens when the medal has no id.
        medalUser?.id?.let {
            val wearMedalId = SettingDao.getWearMedalId(UserAccountManager.getInstance().userId)
            val id = if (wearMedalId == medalUser?.id) 0 else {
                clickReport("medal_related_wear", "${medalUser?.level}=${medalUser?.detail?.name}")
                medalUser!!.id!!
            }
            viewModel.wearMedal(UserAccountManager.getInstance().userId, id, medalUser)
        }
    }

    private fun updateWearState(showToast: Boolean = false) {
        // The stored worn-medal id for the current user decides both the badge and the button
        // text.
        val wearMedalId = SettingDao.getWearMedalId(UserAccountManager.getInstance().userId)
        val isWearMedal = (wearMedalId == medalUser?.id)
        if (isWearMedal) binding.ivMedalWear.show() else binding.ivMedalWear.hide()
        binding.btnWear.setButtonText(getString(if (isWearMedal) R.string.user_target_46 else R.string.user_target_45))
        if (showToast) ToastUtils.showToast(getString(if (isWearMedal) R.string.user_target_47 else R.string.user_target_48))
    }

    private fun refreshMedal() {
        medalUser?.let {
            viewModel.addMedals(UserAccountManager.getInstance().userId, arrayListOf(it))
        }
    }

    private fun createWeightTarget() {
        // Each missing piece ends the method without feedback.
        medalUser ?: return
        val medal = medalUser!!.getTargetMedalData() ?: return
        val planBean = medal.userTargetPlanBean ?: return
        val startWeight = planBean.lastWeight ?: return

        // userTargetType 1 aims 5% lower (80 becomes 76.0); any other type aims 5% higher (60
        // becomes 63.0).
        val endWeight: Float = if (planBean.userTargetType == 1) startWeight * 0.95f else startWeight * 1.05f
        // Locale-independent so the formatted value can always be parsed back
        val targetWeight: Float = String.format(Locale.ROOT, "%.2f", endWeight).toFloat()
        // Start date and target date are both today's date number; type is fixed at 1.
        val timeNum = DateUtils.dateToNum(Date())

        setTargetViewModel.setTarget(
            trendWeight =  0,
            startDate =  timeNum,
            startWeight =  startWeight,
            targetWeight =  targetWeight,
            userId =  UserAccountManager.getInstance().userId,
            type =  1,
            reason =  getString(R.string.user_target_slogan),
            targetWeightDate =  timeNum,
            lastWeight = startWeight,
        )
    }

    override fun onStart() {
        super.onStart()
        // The listener opens the share dialog for any screenshot, whatever its path.
        if (screenshotObserver == null) {
            screenshotObserver = ScreenshotObserver.create(this)
            screenshotObserver?.setListener(object : ScreenshotObserver.ScreenshotListener {
                override fun onShot(imagePath: String?) {
                    showShareDialog()
                }
            })
        }
        // A failed start is only logged, and the screen works without screenshot detection.
        try {
            screenshotObserver?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with start in onStart, so detection runs only while the screen is visible.
        screenshotObserver?.stop()
    }

    override fun finish() {
        super.finish()
        // Slides out downward, mirroring the slide in from above set in start.
        overridePendingTransition(R.anim.activity_anim_empty, R.anim.activity_out_to_down)
    }

    companion object {
        /**
         * Extra keys must match the ones read in onInit. A null user or avatar is left out, so
         * onInit reads null. The transition applies only when the context is an Activity.
         */
        fun start(context: Context, user: MedalUserBean?, isNew: Boolean = false, avatarUrl: String? = null) {
            val intent = Intent(context, MedalPhaseTargetActivity::class.java)
            user?.let { intent.putExtra("data", it) }
            intent.putExtra("isNew", isNew)
            avatarUrl?.let { intent.putExtra("avatar", it) }
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(
                R.anim.activity_in_from_up,
                R.anim.activity_anim_empty
            )
        }
    }

    override fun onClick(v: View?) {
        // Only ivFinish is registered with this listener; v must not be null.
        if (v!!.id == R.id.iv_finish) {
            finish()
        }
    }
}
