/*
 * Shows a group's daily sign-in task list, either for the current user, who can sign tasks, or
 * read-only for another member. onInit reads the launch extras, wires the title and list
 * listeners, observes the view models' LiveData and calls refreshData, whose result arrives
 * through groupTaskData and fills the adapter. A tap on a task is routed by its record type to a
 * weight dialog, a food or exercise sign screen, or a water dialog. A tap on a post first resolves
 * a BBsHomeBean through GroupViewModel or BBsViewModel, and their observers then open a detail
 * screen or an image preview. EventBus events, weight changes and saved water records all trigger
 * a reload. The pendingCalendarOpen flag links a water-content tap to the later showUserHabitSet
 * callback.
 */
package com.calmedor.weightrecord.ui.group

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.GroupTaskItem
import com.calmedor.weightrecord.common.bean.UserHabitBean
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.common.bean.UserHabitWaterBean
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.InputHabitWaterDialog
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog
import com.calmedor.weightrecord.ui.group.adapter.GroupSignTaskAdapter
import com.fenvatia.library.util.ResultCallback
import com.calmedor.weightrecord.ui.group.component.GroupPrefs
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.habit.HabitCalendarActivity
import com.calmedor.weightrecord.ui.habit.HabitContract
import com.calmedor.weightrecord.ui.habit.HabitListPresenter
import com.calmedor.weightrecord.ui.habit.UserHabitManager
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.PostContentDetailActivity
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.ui.sign.AnimPositionManager
import com.calmedor.weightrecord.ui.sign.activity.NewExerciseSignActivity
import com.calmedor.weightrecord.ui.sign.activity.NewFoodSignActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.ColorUtils
import kotlinx.android.synthetic.main.activity_group_sign_task.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import library.ImagePreview
import com.fenvatia.library.util.ToastUtil
import library.bean.ImageInfo
import java.util.ArrayList
import java.util.Date
import kotlin.Triple

/**
 * @describe 任务打卡 Activity
 */
class GroupSignTaskActivity : KBaseActivity<GroupViewModel, ViewDataBinding>(),
    HabitContract.HabitSettingView {

    /**
     * The extra keys written here must match the ones onInit reads; the user extra is left out
     * when null, so onInit then sees no socialUser.
     */
    companion object {
        @JvmStatic
        fun into(
            context: Context,
            groupId: Int,
            user: SocialUserBean?,
            isShow: Boolean = false
        ) {
            val intent = Intent(context, GroupSignTaskActivity::class.java).apply {
                putExtra("groupId", groupId)
                if (user != null) {
                    putExtra("userInfo", user)
                }
                // isShow defaults to false here, although the field defaults to true; the field
                // default only applies when the activity is started without this extra.
                putExtra("isShowScore", isShow)
            }

            context.startActivity(intent)
        }
    }

    /**
     * Created lazily on first use; onInit later sets its isLocked and isSignEnabled flags.
     */
    private val mAdapter: GroupSignTaskAdapter by lazy {
        GroupSignTaskAdapter()
    }

    /**
     * Built directly rather than supplied by KBaseActivity; only its homeLive stream is observed,
     * in observeViewModels.
     */
    private val bBsViewModel: BBsViewModel by lazy { BBsViewModel() }
    /**
     * Assigned in onInit, which runs before any click can reach loadHabitSettings or
     * updateAlertOpen.
     */
    private lateinit var presenter: HabitListPresenter

    /**
     * 喝水设置返回后是否打开习惯日历
     */
    private var pendingCalendarOpen = false

    /**
     * 小组id
     */
    private var groupId = 0

    /**
     * 用户数据
     */
    private var socialUser: SocialUserBean? = null

    /**
     * Replaced in onInit by the intent value; it controls both the score line and whether the
     * adapter allows signing.
     */
    private var isShowScore = true

    override fun layoutId(): Int {
        return R.layout.activity_group_sign_task
    }

    /**
     * Builds an empty habit record of type 1 for the given date number when none is stored.
     * createTimestamp is in milliseconds, while eventTime is in epoch seconds, for example
     * 1700000000123 ms becomes 1700000000. The target comes from preferences and defaults to 2000.
     */
    private fun createWaterHabit(date: Int): UserHabitBean {
        val bean = UserHabitBean()
        bean.datenum = date
        bean.type = 1
        bean.count = 0
        bean.isSync = 1
        bean.afterthought = 0
        bean.status = 0
        bean.createTimestamp = System.currentTimeMillis()
        bean.eventTime = (System.currentTimeMillis() / 1000).toInt()
        bean.name = UserHabitManager.getInstance().getHabitName(bean.type)
        bean.targetValue = SpUtils.getInt("KEY_TARGET_DRINK_VALUE", 2000)
        return bean
    }

    private fun initRecyclerView() {
        rv_view.layoutManager = LinearLayoutManager(this)
        rv_view.adapter = mAdapter
        // onInit calls this before it sets isLocked, so the listener is installed at that point,
        // and the check inside the listener is what blocks taps once the list is locked.
        if (!mAdapter.isLocked) {
            mAdapter.setOnItemClickListener { adapter, view, position ->
                if (!mAdapter.isLocked && !ClickUtils.isFastDoubleClick(view.id)) {
                    this.onTaskItemClick(adapter.getItem(position) as GroupTaskItem)
                }
            }
        }

        // Child clicks are debounced per view id before the item at that position is read.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (ClickUtils.isFastDoubleClick(view.id)) {
                return@setOnItemChildClickListener
            }
            val item = adapter.getItem(position) as GroupTaskItem
            when (view.id) {
                R.id.iv_sign_pic -> {
                    // Only the first post attached to the item is used.
                    item.postBases?.let { this.likePost(it[0], view) }
                }
                R.id.iv_sign -> {
                    this.onTaskItemClick(item)
                }
                R.id.ll_sign_content -> {
                    // Content taps on record type 6001 behave differently. A locked list shows a
                    // toast with today's count. An unlocked list sets the flag and loads habit
                    // settings, whose callback then opens the habit calendar.
                    if (item.recordType != null && item.recordType == 6001) {
                        if (mAdapter.isLocked) {
                            val habit = item.habits?.firstOrNull {
                                it.type == 1
                            }
                            if (habit != null) {
                                // The habit value holds a JSON array that is parsed into water
                                // entries, and GroupPrefs turns those entries into the toast text.
                                val beans = JSON.parseArray(
                                    habit.value,
                                    UserHabitWaterBean::class.java
                                )
                                ToastUtil.showToast(
                                    "今日已喝水${item.daySignCompleteNum ?: 0}次\n${GroupPrefs.getWaterRecordText(
                                        beans
                                    )}", application
                                )
                            }
                        } else {
                            pendingCalendarOpen = true
                            presenter.loadHabitSettings()
                        }
                    } else {
                        // Any other record type hands its first post to removePost, which requests
                        // that post's detail.
                        item.postBases?.let { this.removePost(it[0]) }
                    }
                }
            }
        }

        // Posts reported by the adapter callback take the same lookup path as content taps.
        mAdapter.beanCallback = ResultCallback { this.removePost(it) }

        mAdapter.itemClickListener = (object : GroupSignTaskAdapter.OnItemClickListener {
            override fun onItemClick(bbsPost: BBsHomeBean, view: View) {
                likePost(bbsPost, view)
            }
        })
    }

    private fun initTitleClicks() {
        iv_left.setOnClickListener {
            this.finish()
        }
        ll_title_info.setOnClickListener {
            this.showPersonal(it)
        }

        iv_vip_label.setOnClickListener {
            PersonalVipActivity.start(this, 6)
        }
    }

    private fun showPersonal(v: View) {
        // With no user passed in, user id 0 is sent to the personal data screen.
        PersonalDataCenterActivity.start(this, socialUser?.userId ?: 0)
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {
        // The task list is replaced only when data is present. The score line is shown and the
        // divider hidden only when scores are enabled.
        viewModel.groupTaskData.observe(this, {
            if (it != null) {
                mAdapter.setNewData(it.items)
            }
            if (this.isShowScore) {
                ViewUtils.visible(tv_sign_integral)
                ViewUtils.gone(view_line)
                tv_sign_integral.text = "今日积分 ${it.todayScore}分  累计积分 ${it.totalScore}分"
            } else {
                ViewUtils.visible(view_line)
                ViewUtils.gone(tv_sign_integral)
            }
        })

        viewModel.bBsHomeData.observe(this, { bbs ->
            this.openPostDetail(bbs)
        })

        // Each pair holds a post and the tapped view. Punch types 1 and 2 open the post detail,
        // and every other type opens the image preview anchored to that view.
        viewModel.bbsPairData.observe(this, { pair ->
            val bean = pair.first
            val type = bean.punchType
            if (type != null && (type == 1 || type == 2)) {
                this.openPostDetail(bean)
            } else {
                this.previewImages(bean, pair.second)
            }
        })

        bBsViewModel.homeLive.observe(this, {
            if (it != null) this.openPostDetail(it)
        })
    }

    private fun openPostDetail(bean: BBsHomeBean) {
        // Punch types 3 to 5 open the multi-post screen, and type 6 deliberately does nothing.
        // Every other value, null included, opens the single post detail.
        when (bean.punchType) {
            3, 4, 5 -> {
                MultiPostDataActivity.launchWithBean(this, bean)
            }
            6 -> {
                // 类型6不跳转
            }
            else -> {
                PostContentDetailActivity.startWithBean(this, bean)
            }
        }
    }

    private fun onTaskItemClick(item: GroupTaskItem) {
        // A null record type matches no branch, because a range check on null is false. This is
        // why the !! inside the range branches holds. Times are passed in epoch seconds.
        when (item.recordType) {
            1000 -> {
                this.showWeightInputDialog(item.tagName)
            }
            in 1001..1007 -> {
                val time = (Date().time / 1000).toInt()
                NewFoodSignActivity.toActivity(this, time, item.recordType!!, true)
            }
            in 2001..2005 -> {
                val time = (Date().time / 1000).toInt()
                NewExerciseSignActivity.toActivity(this, time, item.recordType!!, true)
            }
            // Habit settings are loaded without setting pendingCalendarOpen, so the callback can
            // only switch the alert, and the water dialog opens at once.
            6001 -> {
                presenter.loadHabitSettings()
                this.showWaterInputDialog()
            }
        }
    }

    private fun previewImages(query: BBsHomeBean, view: View) {
        // The whole post is serialized once, and the same JSON is attached to every image entry,
        // to the preview and to the launched screen.
        val gson = JSON.toJSONString(query)
        val imageInfo: MutableList<ImageInfo> = ArrayList()
        // A null or empty image list leaves imageInfo empty, but the preview is still configured
        // and the screen is still launched.
        query.images?.takeIf {
            it.isNotEmpty()
        }?.forEach {
            val image = ImageInfo()
            // The provider result is either a SignedImageUrl, whose url is used, or any other
            // object, which is used through toString().
            image.thumbnailUrl = OssManager.getInstance().getSignedUrl(it).let { thumb ->
                if (thumb is SignedImageUrl) thumb.url else thumb.toString()
            }
            image.originUrl = OssManager.getInstance().signUrl(it).let { origin ->
                if (origin is SignedImageUrl) origin.url else origin.toString()
            }
            image.data = gson
            imageInfo.add(image)
        }
        // The preview singleton is configured to start at the first image and show thumbnails
        // only. It closes by dragging but not by clicking, and it has a download button and an
        // indicator.
        ImagePreview.getInstance()
            .setContext(this)
            .setImageInfoList(imageInfo)
            .setData(gson)
            .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysThumb)
            .setShowDownButton(true)
            .setEnableDragClose(true)
            .setEnableClickClose(false)
            .setShowErrorToast(false)
            .setShowCloseButton(false)
            .setShowIndicator(true)
            .setIndex(0)
        // The shared animation position is reset to 0, matching the preview's start index.
        AnimPositionManager.getInstance().setPosition(0)
        MultiPostDataActivity.launchWithJson(this, gson, view)
    }

    /**
     * Weight-change callback from the habit view contract; it only reloads the list while the
     * activity is still open.
     */
    override fun changeWeight(weight: Float, date: Date?, weightChart: WeightChart?) {
        this.refreshIfAlive()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSDelEvent(event: AppEvents.BbsDelEvent) {
        this.refreshIfAlive()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddSignEvent(signRecordData: AppEvents.AddSignEvent) {
        // Only new records carrying data cause a reload; deletions and empty events are ignored.
        if (signRecordData.getRecordData() != null && !signRecordData.isDelete()) {
            this.refreshIfAlive()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupWeightUploadSuccessEvent(event: AppEvents.GroupWeightUploadSuccessEvent) {
        this.refreshIfAlive()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHabitSignChangeEvent(event: AppEvents.HabitSignChangeEvent) {
        this.refreshIfAlive()
    }

    /**
     * A post without an id is looked up through its first related record, with the record type
     * defaulting to 1000. The lookup is sent only when both the unique id and the post's user id
     * are present. A post with an id is fetched through BBsViewModel instead, whose homeLive
     * observer opens it.
     */
    private fun removePost(it: BBsHomeBean) {
        if (it.id == null) {
            it.relationRecordData?.let { list ->
                val recordType = list[0].recordType ?: 1000
                val recordUniqueId = list[0].recordUniqueId?.toLong()
                if (recordUniqueId != null && it.userid != null) {
                    viewModel.getPostByRecordId(
                        recordUniqueId,
                        recordType,
                        UserAccountManager.getInstance().getUserId(), it.userid!!
                    )
                }
            }
        } else {
            bBsViewModel.getBBsDetail(it.id!!, UserAccountManager.getInstance().getUserId())
        }
    }

    /**
     * Uses the same lookup rules as removePost but calls the task variants on GroupViewModel,
     * passing the tapped view along so the result can be anchored to it.
     */
    private fun likePost(bbsPost: BBsHomeBean, view: View) {
        if (bbsPost.id == null) {
            bbsPost.relationRecordData?.let { list ->
                val recordType = list[0].recordType ?: 1000
                val recordUniqueId = list[0].recordUniqueId?.toLong()
                if (recordUniqueId != null && bbsPost.userid != null) {
                    viewModel.getPostByRecordIdTask(
                        recordUniqueId,
                        recordType,
                        UserAccountManager.getInstance().getUserId(),
                        bbsPost.userid!!,
                        view
                    )
                }
            }
        } else {
            viewModel.getBBsDetail(bbsPost.id ?: 0, UserAccountManager.getInstance().getUserId(), view)
        }
    }

    /**
     * Guards the reload so that events arriving while the activity is finishing start no new
     * request.
     */
    private fun refreshIfAlive() {
        if (!isFinishing)
            this.refreshData()
    }

    /**
     * Observers and listeners are set up before the extras are read and before the first
     * refreshData, so the first result is observed.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        this.initTitleClicks()
        this.observeViewModels()
        this.initRecyclerView()
        this.presenter = HabitListPresenter(this)
        groupId = intent.getIntExtra("groupId", groupId)
        socialUser = intent.getSerializableExtra("userInfo") as SocialUserBean?
        isShowScore = intent.getBooleanExtra("isShowScore", isShowScore)
        // Signing in the adapter follows the same flag that shows the score line.
        mAdapter.isSignEnabled = isShowScore
        // The score line uses the theme's basic button colour as its text and the same colour at
        // 15% alpha as its background.
        val commonBasicColor =
            SkinThemeManager.SkinThemeCompanion.getInstance().getColor("COMMON_NEW_BASIC_BUTTON")
        tv_sign_integral.setBackgroundColor(
            ColorUtils.withAlpha(
                0.15f,
                commonBasicColor
            )
        )
        tv_sign_integral.setTextColor(commonBasicColor)

        socialUser?.let {
            // A null user id, or one that differs from the current user, counts as another member.
            // In that case the avatar header replaces the plain title and the list is locked.
            // Without any socialUser, neither branch runs.
            if (it.userId == null || it.userId != UserAccountManager.getInstance().getUserId()) {
                ViewUtils.gone(tv_title_name)
                ViewUtils.visible(ll_title_info)
                iv_avatar.loadUserAvatar(it.avatar, it.userId)
                tv_name.text = it.nickName
                val vipInfo = it.vipInfo
                // The VIP badge is shown only when vip info exists with status 0.
                if (vipInfo != null && vipInfo.status == 0) {
                    ViewUtils.visible(iv_vip_label)
                } else {
                    ViewUtils.gone(iv_vip_label)
                }
                mAdapter.isLocked = true
            } else {
                ViewUtils.visible(tv_title_name)
                ViewUtils.gone(ll_title_info)
            }
        }
        this.refreshData()
    }

    /**
     * The action id is passed as given, and the default weight tag is added only for a non-empty
     * tag name.
     */
    private fun showWeightInputDialog(tagName: String?) {
        val fragment = InputWeightSaveDialog()
        val bundle = Bundle()
        bundle.putInt("actionId", 7)
        if (!TextUtils.isEmpty(tagName)) {
            bundle.putString("defWeightTag", tagName)
        }
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, "inputWeightDialog")
    }

    /**
     * Looks up today's type 1 record by date number and creates a fresh one when none is stored.
     * The same habit object is captured by the listener, so the save updates that instance.
     */
    private fun showWaterInputDialog() {
        val now = Date()
        val date = DateUtils.getDateNum(now)
        var habit = UserHabitManager.getInstance().getRecord(1, date)
        if (habit == null) {
            habit = createWaterHabit(date)
        }

        InputHabitWaterDialog().apply {
            val args = Bundle().apply {
                putSerializable("data", habit)
            }
            arguments = args
            setOnHabitWaterAddedListener { dailyHabit ->
                saveWaterHabit(habit, dailyHabit)
            }
            show(
                this@GroupSignTaskActivity.supportFragmentManager,
                "InputHabitWaterDialog"
            )
        }
    }

    private fun saveWaterHabit(habit: UserHabitBean, userHabitBean1: UserHabitBean) {
        // Only the value is copied from the dialog's result; the date, type and other fields stay
        // as they were on the stored or newly created record.
        habit.value = userHabitBean1.value
        UserHabitManager.getInstance().addRecord(habit.type, habit)
        if (!isFinishing) {
            this.refreshData()
        }
    }

    private fun refreshData() {
        // Sends the current user, the group and the viewed member's id, which is 0 when no member
        // was passed in.
        viewModel.loadGroupTaskList(UserAccountManager.getInstance().getUserId(), groupId, socialUser?.userId ?: 0)
    }

    /**
     * Callback for habit settings. A type 1 setting with status 2 has its alert switched off, a
     * toast is shown, and the calendar is delayed by 200 ms; otherwise the delay is 0.
     */
    override fun showUserHabitSet(data: List<UserHabitSettingBean>?) {
        val setting = data?.firstOrNull {
            it.type == 1
        }
        var delayTime = 0L
        if (setting != null && setting.status == 2) {
            delayTime = 200
            presenter.updateAlertOpen(setting.type, false)
            ToastUtil.showToast("喝水打卡已开启", application)
        }
        // The flag is cleared before scheduling, so settings loaded later, for example from a 6001
        // task tap, do not reopen the calendar.
        if (pendingCalendarOpen) {
            pendingCalendarOpen = false
            // The calendar launch is posted through the title view, so it runs on the main thread
            // after the chosen delay.
            tv_title_name.postDelayed({
                this.openHabitCalendar()
            }, delayTime)
        }
    }

    private fun openHabitCalendar() {
        HabitCalendarActivity.toActivity(this, 1)
    }
}
