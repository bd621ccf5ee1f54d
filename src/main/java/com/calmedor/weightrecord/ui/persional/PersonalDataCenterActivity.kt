/*
 * Shows one user's profile page: a header with avatar, name, counts, weight-goal progress and a
 * themed or custom background, above a paged list of that user's posts. onInit reads skin colors,
 * builds the header and list, wires scroll effects and LiveData observers, and only then calls
 * initUserState, which decides between own and other profile from the "toUserId" extra and
 * requests the header info. The list pages forward by lastId through load-more, and each response
 * either replaces or extends the adapter data. Post, comment, like and follow changes arrive over
 * EventBus and edit the adapter's BBsHomeBean items in place; every refresh adds the adapter's
 * header count to the data index. The chosen background sets iconOnImage and textOnImage, which
 * applyBackgroundTheme, updateFollowButton and the scroll listener read to pick white or dark
 * icons, text and follow-button styles.
 */
package com.calmedor.weightrecord.ui.persional

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.oss.ClientException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.vivo.push.PushManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.ViewModelFactory
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.DanmuRequest
import com.calmedor.weightrecord.common.bean.ImageVerify
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.component.ImageColorUtil
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.BBsPersonInfo
import com.calmedor.weightrecord.mvvm.logic.model.PersonBBsList
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.danmu.BBsCommentInputPop
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.danmu.UserBackgroundImagePop
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.LikedPopupWindow
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonBBsViewModel
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.PercentDietRelativeLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.DateUtil
import com.ly.garsadex.utils.LogUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.GlideUtils
import com.calmedor.weightrecord.util.SignActivityLauncher
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.NotificationPermissionUtil
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.ui.view.overscroll.view.CustomOverScrollVerticalRecyclerView
import com.yalantis.ucrop.UCrop
import com.fenvatia.library.util.NumberUtils
import kotlinx.android.synthetic.main.activity_persional_data_center.*
import com.calmedor.weightrecord.component.NetworkUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.zibin.luban.Luban
import java.io.File
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt

//个人资料页
class PersonalDataCenterActivity : KBaseActivity<PersonBBsViewModel, ViewDataBinding>(), View.OnClickListener {
    /**
     * Created lazily by showLikedPop and reused for every like, so only one like animation window
     * exists; onDestroy dismisses it if it is still showing.
     */
    var likedPop: LikedPopupWindow? = null
    /**
     * Header info from the last personInfoLive response; null until the first response arrives,
     * and the click handlers return early while it is null. The blacklist observer and
     * onBBSFollowEvent change its blackStatus and followStatus in place.
     */
    private var infoBean: BBsPersonInfo? = null
    private lateinit var personalAdapter: PersonalDataCenterAdapter
    /**
     * Created in observeViewModels and used for post edits, comment-visibility changes and
     * deletes; its results are rebroadcast over EventBus.
     */
    lateinit var bbsViewModel: BBsViewModel
    /**
     * Set right before this activity posts its own BbsLikeEvent, so onBBSLikeEvent drops that one
     * event and clears the flag. The item has already been updated locally at that point.
     */
    private var skipLikeEvent = false //跳过事件更新,只更新点击的那个view
    /**
     * True while the title bar is fully white after scrolling past changeHeight;
     * updateFollowButton uses the white outline style only while this is false.
     */
    private var titleBarSolid = false
    /**
     * Set from the launch extra in initUserState; it keeps the default 1 until that runs.
     */
    private var userType: Int? = 1 //1 自身  2 其他用户
    private lateinit var headerView: View
    private lateinit var emptyView: View
    private lateinit var tvNote: TextView
    /**
     * Results from the crop screen in onActivityResult are applied only while this pop is non-null
     * and showing.
     */
    private var backgroundPop: UserBackgroundImagePop? = null //编辑背景图
    /**
     * Holds whichever bottom dialog was built last, so the listeners in its body view can dismiss
     * it; each open replaces it.
     */
    private lateinit var mDialog: BaseCircleDialog
    private var backgroundUrl: String? = null //背景地址
    /**
     * Assigned only in bindUserInfo when viewing someone else; updateFollowButton and the
     * empty-list branch of onListLoaded do nothing while it is null.
     */
    private var otherUserInfo: BBsPersonInfo? = null //其他用户信息

    //Header
    lateinit var tvTarget: TextView
    lateinit var tvDes: TextView
    lateinit var tvTargetPercent: TextView
    lateinit var circlePercent: PercentDietRelativeLayout
    lateinit var tvFollowNum: TextView
    lateinit var tvFans: TextView
    lateinit var tvFansNum: TextView
    lateinit var tvLikes: TextView
    lateinit var tvLikeNum: TextView
    lateinit var tvBBsCount: TextView
    lateinit var ivAvatar: ImageView
    lateinit var tvName: TextView
    lateinit var tvSN: TextView
    lateinit var ivRuleTip: ImageView
    lateinit var ivGender: ImageView
    lateinit var rl_tip: RoundLinearLayout //规则提示 审核中 已拒绝
    lateinit var tvFollow: TextView
    lateinit var tvOtherEmpty: TextView //空 未设置计划
    lateinit var viewTxt: View
    lateinit var fl_tip: FrameLayout
    lateinit var viewSpace: View //分割线
    lateinit var otherView: View //其他用户状态View
    lateinit var ivOtherBg: ImageView //其他用户背景
    lateinit var rl_bg_rule_tip: RoundLinearLayout //背景规则提示 审核中 已拒绝

    /**
     * Id of the last post received; null makes the next list response count as a first page, which
     * replaces the data and sets the count title. The account events reset it to null before they
     * refetch.
     */
    private var lastId: Int? = null
    private var toUserId: Int = 0 //查看的用户userId
    private var myUserId: Int = 0 //自身的userId
    /**
     * Computed in loadBackground by sampling how light the background is under the top-right icon;
     * reset to false when there is no background.
     */
    private var iconOnImage = false //头部icon是否在背景上
    /**
     * Computed in loadBackground by sampling how light the background is under viewTxt; reset to
     * false when there is no background.
     */
    private var textOnImage = false //头部文字是否在背景图上
    /**
     * Both gradient ends are read from the skin manager in initTheme and used whenever the follow
     * button is drawn with its filled gradient.
     */
    private var buttonStartColor = 0 //关注按钮渐变起始色
    private var buttonEndColor = 0 //关注按钮渐变结束色

    override fun layoutId() = R.layout.activity_persional_data_center

    //获取自身头像url
    private fun getSelfAvatarUrl(): String? {
        val userBaseModel = UserAccountManager.getInstance().currentUser ?: return null
        if (!(userBaseModel.imageVerify).isNullOrBlank()) {
            val imageVerify = JSON.parseObject(userBaseModel.imageVerify, ImageVerify::class.java)
            val img = imageVerify.image
            if (img != null) {
                // Both sources go through getOssObjectUrl, so the caller always gets a loadable
                // URL string rather than a stored key.
                return getOssObjectUrl(img)
            }
        } else if (userBaseModel.socialAvatar != null) {
            val img = userBaseModel.socialAvatar
            return getOssObjectUrl(img)
        }
        return null
    }

    /**
     * The order matters: initView fills the lateinit header fields that initScrollListener reads
     * (ivAvatar.top) and that the observers write to, and initUserState starts the first request
     * only after all of that is wired.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        // titleBar(R.id.srl_layout) pads the refresh layout below the status bar, and the scroll
        // listener later re-inits the bar with a white or partly white color.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.srl_layout).navigationBarColorInt(Color.WHITE).navigationBarDarkIcon(true).init()
        initTheme()
        initView()
        initScrollListener()
        observeViewModels()
        initUserState()
    }

    //关注按钮的渐变色
    fun initTheme() {
        val manager = SkinThemeManager.lazyInstance
        buttonStartColor = manager.getColorValue("COMMON_BUTTON_START_COLOR")
        buttonEndColor = manager.getColorValue("COMMON_BUTTON_END_COLOR")
    }

    private fun initView() {
        // Both layouts are inflated without a parent because the adapter attaches them; the empty
        // view is shown only when the first page comes back empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_layout, null)
        tvNote = emptyView.findViewById(R.id.tv_write_note)
        headerView = LayoutInflater.from(this).inflate(R.layout.head_persional_data_center, null)
        // Must run before anything touches the header's lateinit fields, because it is the only
        // place they are assigned.
        findHeaderViews(headerView)
        personalAdapter = PersonalDataCenterAdapter()
        rv_personal.adapter = personalAdapter
        val divider = ContextCompat.getDrawable(this, R.drawable.personal_divide_shape)
        // The custom divider drawable is used only if the resource resolves; otherwise
        // DividerItemDecoration keeps its default divider.
        rv_personal.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL).apply {
            if (divider != null) {
                setDrawable(divider)
            }
        })
        personalAdapter.setHeaderView(headerView)
        // Keeps the header visible while the empty view is shown, so an empty profile still shows
        // name, counts and progress.
        personalAdapter.setHeaderAndEmpty(true)
        personalAdapter.run {
            // Handles taps on views inside a post row, chosen by view id; position is an index
            // into adapter.data and does not include the header.
            setOnItemChildClickListener { adapter, view, position ->
                val process: (() -> Unit) = {
                    val bbsDetail = adapter.data[position] as BBsHomeBean
                    when (view.id) {
                        // Tapping the author's avatar or name opens this same screen for that
                        // author; the post's userid must be non-null.
                        R.id.avatar, R.id.tv_name, R.id.iv_head, R.id.tv_nickName -> {
                            val dataBean = personalAdapter.data[position] as BBsHomeBean
                            start(this@PersonalDataCenterActivity, dataBean.userid!!)
                        }
                        R.id.iv_danmu_edit -> {
                            showEditDialog(bbsDetail)
                        }
                        // With at least one comment the tap opens the post detail; with a null or
                        // zero count it opens the comment input pop instead.
                        R.id.tv_comment -> {
                            val item = adapter.data[position] as BBsHomeBean
                            if (item.commentCount != null && item.commentCount != 0) {
                                PostContentDetailActivity.startWithBean(this@PersonalDataCenterActivity, item)
                            } else {
                                showCommentInput(item)
                            }
                        }
                        R.id.tv_like, R.id.ll_like -> {
                            val status = (personalAdapter.data[position] as BBsHomeBean).likeStatus
                            // likeStatus 1 counts as already liked, so the tap sends likeType 1 to
                            // cancel; any other value plays the like animation and sends likeType
                            // 0. The like count changes only later, in the likePositionLive
                            // observer.
                            val isCancel = status == 1
                            if (!isCancel) {
                                showLikedPop()
                            }
                            val likeType = if (isCancel) 1 else 0
                            viewModel.likePost(position, (personalAdapter.data[position] as BBsHomeBean).id!!, likeType, UserAccountManager.getInstance().userId)
                            val selfData = UserAccountManager.getInstance().currentUser
                            if (selfData != null) {
                                // The action field is 2 for a cancel and 1 for a like, taken from
                                // likeType; the event is recorded only when a current user exists.
                                val statistics = CommunityEvent(3, selfData.sex ?: 0, bbsDetail.sex ?: 0, AnalyticsTracker.getAgeLevel(selfData.year), AnalyticsTracker.getHeightLevel(selfData.height), if (likeType == 1) 2 else 1, null, null)
                                AnalyticsTracker.trackCommunityEvent("likeAction", statistics)
                            }
                        }
                        R.id.fl_sign -> {
                            // The sign area opens MultiPostDataActivity with the whole post bean.
                            MultiPostDataActivity.launchWithBean(this@PersonalDataCenterActivity, personalAdapter.data[position] as BBsHomeBean)
                        }
                    }
                }

                process()
            }
            // A tap anywhere else on a row always opens the post detail.
            setOnItemClickListener { adapter, view, position ->
                PostContentDetailActivity.startWithBean(this@PersonalDataCenterActivity, personalAdapter.data[position] as BBsHomeBean)
            }
        }

        // Pull-to-refresh is off and only load-more is used; each load-more asks for PAGE_SIZE
        // posts after the current lastId.
        srl_layout.setEnableRefresh(false)
        srl_layout.setOnLoadMoreListener {//上拉加载
            viewModel.fetchPersonBBsList(lastId, myUserId, PAGE_SIZE, toUserId)
        }
        iv_left.setOnClickListener {
            finish()
        }
        // Does nothing until the header info has loaded.
        rl_follow.setOnClickListener {//关注和取消关注
            if (infoBean == null) {
                return@setOnClickListener
            }
            val info = infoBean!!
            // Any status other than 1 follows at once; type is always 1 inside this branch,
            // because it is computed from the same condition.
            if (info.followStatus == null || info.followStatus != 1) {
                val followStatus = info.followStatus
                val type = if (followStatus == null || followStatus != 1) 1 else 2
                viewModel.followUser(info.userId!!, type, UserAccountManager.getInstance().userId)
                val selfData = UserAccountManager.getInstance().currentUser
                if (selfData != null) {
                    val statistics = CommunityEvent(3, selfData.sex ?: 0, info.sex ?: 0, AnalyticsTracker.getAgeLevel(selfData.year), AnalyticsTracker.getHeightLevel(selfData.height), null, null, type)
                    AnalyticsTracker.trackCommunityEvent("followAction", statistics)
                }
            } else {
                // Status 1 first asks for confirmation ("确定不再关注该用户？") and only then sends type 2
                // with myUserId.
                DialogHelper.showSecondSureDialog(supportFragmentManager, "确定不再关注该用户？", function1 = {
                    viewModel.followUser(info.userId!!, 2, myUserId)
                    val selfData = UserAccountManager.getInstance().currentUser
                    if (selfData != null) {
                        val statistics = CommunityEvent(3, selfData.sex ?: 0, info.sex ?: 0, AnalyticsTracker.getAgeLevel(selfData.year), AnalyticsTracker.getHeightLevel(selfData.height), null, null, 2)
                        AnalyticsTracker.trackCommunityEvent("followAction", statistics)
                    }
                })
            }
        }
        // Opens a bottom sheet with report, blacklist and cancel; nothing happens before infoBean
        // is loaded.
        iv_edit.setOnClickListener {//举报和加入黑名单
            if (infoBean != null) {
                mDialog = CircleDialog.Builder()
                    .setBodyView(R.layout.dialog_black_person) { holder ->
                        val tvBlack = holder.findViewById<TextView>(R.id.tv_black_status)
                        // blackStatus 1 shows "移除黑名单" (remove from blacklist); any other value,
                        // null included, shows "加入黑名单" (add to blacklist).
                        tvBlack.text = if (infoBean!!.blackStatus == 1) "移除黑名单" else "加入黑名单"
                        holder.findViewById<LinearLayout>(R.id.ll_report).setOnClickListener {
                            ReportDanmuActivity.startSimple(this@PersonalDataCenterActivity)
                            mDialog.dismiss()
                        }
                        holder.findViewById<LinearLayout>(R.id.ll_black).setOnClickListener {
                            // The sheet is closed first, then showManagerBlack decides whether a
                            // confirmation dialog is needed.
                            mDialog.dismiss()
                            showManagerBlack()
                        }
                        holder.findViewById<View>(R.id.rl_cancel)
                            .setOnClickListener { mDialog.dismiss() }
                    }.configDialog {
                        // Anchors the sheet at the bottom with the weight-dialog animation, no
                        // padding and square corners.
                        it.gravity = Gravity.BOTTOM
                        it.animStyle = R.style.input_weight_dialog_anim
                        it.mPadding = intArrayOf(0, 0, 0, 0)
                        it.radius = 0
                    }.show(supportFragmentManager)
            }
        }
        // The header avatar and the title-bar avatar both go through onClick, where each opens the
        // large avatar image.
        ivAvatar.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_title_avatar).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.ll_title).setOnClickListener(this)
    }

    /**
     * A missing "toUserId" extra falls back to the logged-in user's id, so launching without it
     * opens the user's own profile.
     */
    private fun initUserState() {
        myUserId = UserAccountManager.getInstance().userId
        toUserId = intent.getIntExtra("toUserId", UserAccountManager.getInstance().userId)
        userType = if (toUserId == myUserId) 1 else 2

        if (userType == 1) {//自身
            // The ll_other area is shown only for other users; iv_setting is set invisible in both
            // branches.
            ll_other.visibility = View.GONE
            iv_setting.visibility = View.INVISIBLE
        } else {//查看别人
            ll_other.visibility = View.VISIBLE
            iv_setting.visibility = View.INVISIBLE
        }
        // Only the header info is requested here; its result reaches bindUserInfo through
        // personInfoLive.
        viewModel.fetchPersonBBsInfo(toUserId, myUserId) //获取个人头部信息
    }

    /**
     * Returns early on the user's own profile and before otherUserInfo is set. followStatus 2
     * draws the filled gradient with white "关注"; any other value draws the outlined "已关注", in
     * white only when the user has a background, the bar is transparent and iconOnImage is true,
     * and otherwise in semi-transparent grey.
     */
    private fun updateFollowButton(followStatus: Int) {
        if (userType != null && userType == 1) {//如果是自己,不显示关注按钮
            return
        }
        if (otherUserInfo == null) {
            return
        }
        val info = otherUserInfo!!
        if (followStatus == 2) {
            tv_follow_state.setTextColor(Color.WHITE)
            rl_follow.setGradient(buttonStartColor, buttonEndColor, 7)
        } else {
            if (info.userBackground != null && !titleBarSolid && iconOnImage) {
                tv_follow_state.setTextColor(Color.WHITE)
                rl_follow.setSolidWithStroke(0, Color.WHITE, false)
            } else {
                tv_follow_state.setTextColor(Color.parseColor("#80979797"))
                rl_follow.setSolidWithStroke(0, Color.parseColor("#80979797"), false)
            }
        }
        tv_follow_state.text = if (followStatus == 2) "关注" else "已关注"
    }

    /**
     * Binds every header field from the inflated header view and routes the count labels and the
     * data card to onClick.
     */
    private fun findHeaderViews(it: View) {
        ivRuleTip = it.findViewById(R.id.iv_rule_tip)
        ivGender = it.findViewById(R.id.iv_gender)
        rl_tip = it.findViewById(R.id.rl_tip)
        rl_bg_rule_tip = it.findViewById(R.id.rl_bg_rule_tip)
        fl_tip = it.findViewById(R.id.fl_tip)
        tvFans = it.findViewById(R.id.tv_fans)
        tvLikes = it.findViewById(R.id.tv_likes)
        tvFollow = it.findViewById(R.id.tv_follow)
        ivAvatar = it.findViewById(R.id.iv_avatar)
        tvName = it.findViewById(R.id.tv_name)
        tvSN = it.findViewById(R.id.tv_sn)
        tvFollowNum = it.findViewById(R.id.tv_follow_num)
        tvFansNum = it.findViewById(R.id.tv_fans_num)
        tvLikeNum = it.findViewById(R.id.tv_like_num)
        tvBBsCount = it.findViewById(R.id.tv_bbs_count)
        tvOtherEmpty = it.findViewById(R.id.tv_other_empty)
        viewTxt = it.findViewById(R.id.view_txt)
        viewSpace = it.findViewById<TextView>(R.id.view_space)
        otherView = it.findViewById(R.id.cl_other_info)
        ivOtherBg = it.findViewById(R.id.iv_other_bg)
        tvTarget = it.findViewById(R.id.tv_target)
        tvDes = it.findViewById(R.id.tv_des)
        tvTargetPercent = it.findViewById(R.id.tv_target_percent)
        circlePercent = it.findViewById(R.id.circle_percent)
        // Sets fl_tip's top margin to the status bar height, so the tips start below the status
        // bar.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        val lp = fl_tip.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = statusBarHeight
        fl_tip.layoutParams = lp
        tvFans.setOnClickListener(this)
        tvFansNum.setOnClickListener(this)
        tvLikes.setOnClickListener(this)
        tvLikeNum.setOnClickListener(this)
        tvFollowNum.setOnClickListener(this)
        tvFollow.setOnClickListener(this)
        otherView.setOnClickListener(this)
    }

    /**
     * Two listeners share the list: the overscroll listener stretches the header image, and the
     * scroll listener fades the title bar from transparent to white.
     */
    private fun initScrollListener() {
        val layoutManager = rv_personal.layoutManager as LinearLayoutManager
        (rv_personal as CustomOverScrollVerticalRecyclerView).addOverScrollListener { _, offset ->
            calculateHeaderOffset(offset)
        }
        rv_personal.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            //标题栏变色的滑动距离
            var changeHeight = ivAvatar.top + ViewUtil.dpToPx(70f)

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!isFinishing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed) {
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Adapter position 0 is the header; once it has scrolled out and been recycled
                // this returns null, and the title bar keeps the state it had last.
                val first = layoutManager.findViewByPosition(0) ?: return
                // Scroll distance is the header's negative top: a header top of -150 gives 150.
                val mDistanceY = -first.top
                if (mDistanceY < 0) {
                    return
                }
                // Past the threshold with real movement the bar turns solid white, the title
                // avatar and name appear, and icons turn black.
                if (dy != 0 && mDistanceY >= changeHeight) {//变白
                    // The visibility check runs the view swaps only once per crossing, while the
                    // status-bar re-init below runs on every scroll event past the threshold.
                    if (iv_title_avatar.visibility == View.GONE) {
                        iv_title_avatar.visibility = View.VISIBLE
                        tv_title_name.visibility = View.VISIBLE
                        iv_setting.setColorFilter(ContextCompat.getColor(this@PersonalDataCenterActivity, R.color.black))
                        iv_left.setColorFilter(ContextCompat.getColor(this@PersonalDataCenterActivity, R.color.black))
                        iv_edit.setColorFilter(ContextCompat.getColor(this@PersonalDataCenterActivity, R.color.black))
                        otherUserInfo?.let { info ->
                            if (info.followStatus == null || info.followStatus != 2) {
                                tv_follow_state.setTextColor(Color.parseColor("#80979797"))
                                rl_follow.setSolidWithStroke(0, Color.parseColor("#80979797"), false)
                            } else {
                                tv_follow_state.setTextColor(Color.WHITE)
                                rl_follow.setGradient(buttonStartColor, buttonEndColor, 7)
                            }
                        }
                    }
                    ImmersionBar.with(this@PersonalDataCenterActivity).statusBarDarkFont(true).statusBarColor(R.color.white).titleBar(R.id.srl_layout).init()
                    ll_title.setBackgroundColor(Color.argb(255, 255, 255, 255))
                    titleBarSolid = true
                } else { //背景图重新显示
                    // Below the threshold the bar's alpha follows the scroll ratio, capped at 1:
                    // with changeHeight 300 and distance 150 the ratio is 0.5, so alpha is 128 on
                    // white.
                    val color = (mDistanceY / changeHeight.toFloat()).coerceAtMost(1f).let {
                        Color.argb((it * 255).roundToInt(), 255, 255, 255)
                    }
                    ll_title.setBackgroundColor(color)
                    ImmersionBar.with(this@PersonalDataCenterActivity).statusBarDarkFont(true).statusBarColorInt(color).titleBar(R.id.srl_layout).init()
                    titleBarSolid = false
                    // Runs only when coming back from the solid state: it hides the title avatar
                    // and name, restores icon colors from iconOnImage, and redraws the follow
                    // button. followStatus must be non-null here or !! throws.
                    if (iv_title_avatar.visibility == View.VISIBLE) {
                        iv_title_avatar.visibility = View.GONE
                        tv_title_name.visibility = View.GONE
                        if (iconOnImage) {
                            iv_setting.setColorFilter(Color.WHITE)
                            iv_left.setColorFilter(Color.WHITE)
                            iv_edit.setColorFilter(Color.WHITE)
                        } else {
                            iv_setting.setColorFilter(ContextCompat.getColor(this@PersonalDataCenterActivity, R.color.black))
                            iv_left.setColorFilter(ContextCompat.getColor(this@PersonalDataCenterActivity, R.color.black))
                            iv_edit.setColorFilter(ContextCompat.getColor(this@PersonalDataCenterActivity, R.color.black))
                        }
                        infoBean?.let {
                            updateFollowButton(it.followStatus!!)
                        }
                    }
                }
            }
        })
    }

    //下拉时头部背景图的位移和放大
    private fun calculateHeaderOffset(scrollY: Int) {
        // Skipped until iv_personal is measured, which also avoids dividing by a zero height.
        if (iv_personal.height == 0) {
            return
        }
        // Scale grows with the pull distance: with a height of 600 and an offset of 150 the scale
        // is 1.25.
        val scale = 1 + abs(scrollY) * 1f / iv_personal.height
        // At rest (offset 0) the image sits 120dp above its layout position and follows the pull
        // down until the offset reaches 120dp; after that the translation stays at its last value.
        if (scrollY <= ViewUtil.dpToPx(120f)) {//固定图片头部
            iv_personal.translationY = scrollY.toFloat() - ViewUtil.dpToPx(120f)
        }
        //图片产生放大的视图
        if (scrollY >= 0) {//被遮挡的部分需要分两部分，在上滑的过程中不止要移动还需要放大
            iv_personal.pivotX = (iv_personal.width / 2).toFloat()
            iv_personal.pivotY = 0f
            iv_personal.scaleX = scale
            iv_personal.scaleY = scale
        }
    }

    private fun observeViewModels() {
        // Built with ViewModelFactory rather than as the base class's viewModel; its results are
        // turned into EventBus events, so this screen and any other subscriber update through the
        // same handlers.
        bbsViewModel = ViewModelProvider(this, ViewModelFactory()).get(BBsViewModel::class.java)
        bbsViewModel.deletePostLive.observe(this) {
            // A delete result becomes a BbsDeleteEvent; onBBSDelEvent then removes the post from
            // this list.
            EventBus.getDefault().post(EventModels.BbsDeleteEvent(it.first))
        }

        // The first flag sends a comment-visibility event; otherwise the second flag sends a
        // post-visibility event. Both take their ids and values from the request in the third
        // slot, which must be non-null.
        bbsViewModel.danmuLive.observe(this) {
            val request = it.third
            if (it.first) {
                EventBus.getDefault().post(EventModels.BbsCommentVisibleEvent(request.id!!, request.commentVisible!!))
            } else if (it.second) {
                EventBus.getDefault().post(EventModels.BbsVisibleEvent(request.id!!, request.visible!!))
            }
        }

        val context = this
        viewModel.blackManagerResultLive.observe(this) {
            // Toggles the local blacklist flag after the server answers: any value but 1 becomes
            // 1, and 1 becomes 2. infoBean must already be loaded.
            infoBean!!.blackStatus = if (infoBean!!.blackStatus == null || infoBean!!.blackStatus != 1) 1 else 2//加入/移除黑名单
        }

        // Keeps the info for the click handlers, then fills the header through bindUserInfo.
        viewModel.personInfoLive.observe(this) {
            infoBean = it
            bindUserInfo(it)//返回个人主页信息
        }

        viewModel.personBBsListLive.observe(this) {
            onListLoaded(it)
        }

        // The follow result pair goes out as a FollowStatusEvent only after the header has loaded,
        // and onBBSFollowEvent here applies it.
        viewModel.followResultLive.observe(this) {
            if (infoBean != null) {
                EventBus.getDefault().post(EventModels.FollowStatusEvent(it.first, it.second))
            }
        }

        // The value is the data index passed to likePost. An item not yet liked becomes likeStatus
        // 1 with count plus one, a null count counting as 0. A liked item becomes 2 with count
        // minus one, so a liked post at 4 drops to 3.
        viewModel.likePositionLive.observe(context) {
            val bbs = personalAdapter.data[it] as BBsHomeBean
            if (bbs.likeStatus == null || bbs.likeStatus != 1) {
                bbs.likeStatus = 1
                if (bbs.likeCount == null) {
                    bbs.likeCount = 1
                } else {
                    bbs.likeCount = bbs.likeCount!! + 1
                }
            } else {
                bbs.likeStatus = 2
                bbs.likeCount = bbs.likeCount!! - 1
            }
            // The adapter position includes the header, hence the added headerLayoutCount; the
            // "like" payload lets the adapter redraw only the like part.
            personalAdapter.notifyItemChanged(it + personalAdapter.headerLayoutCount, "like")
            // The flag is set before the post. EventBus delivers MAIN-mode events at once when
            // posted from the main thread, so onBBSLikeEvent sees this very event and clears the
            // flag.
            skipLikeEvent = true
            EventBus.getDefault().post(EventModels.BbsLikeEvent(bbs.likeStatus!!, bbs.likeCount!!, bbs.id!!))
        }
    }

    private fun onListLoaded(listModel: PersonBBsList) {
        val list = listModel.list
        // A null lastId means a first page: the count title shows the total, the data is replaced,
        // and load-more is turned off for fewer than PAGE_SIZE posts (12 posts stop it; 30 keep it
        // on).
        if (lastId == null) {
            tvBBsCount.text = "图文动态(${listModel.total})"
            personalAdapter.setNewData(list)
            if (list.isNullOrEmpty() || list.size < PAGE_SIZE) {
                srl_layout.setEnableLoadMore(false)
            }
            if (list.isNullOrEmpty()) {
                // An empty own profile shows the empty view with a button that opens
                // PostContentActivity with the current time in seconds and 2.
                if (userType != null && userType == 1) {
                    personalAdapter.setEmptyView(emptyView)
                    tvNote.visibility = View.VISIBLE
                    tvNote.setOnClickListener {
                        PostContentActivity.launch(this, Date().time / 1000, 2)
                    }
                } else {
                    // An empty page for another user hides the count. If that user has no target,
                    // start or last weight, the "no plan" text replaces the data card; otherwise
                    // the plain empty view is shown without the note button. Nothing changes while
                    // otherUserInfo is null.
                    tvBBsCount.visibility = View.GONE
                    if (otherUserInfo != null) {
                        val info = otherUserInfo!!
                        if (info.targetWeight == null && info.startWeight == null && info.lastWeight == null) {
                            tvOtherEmpty.visibility = View.VISIBLE
                            otherView.visibility = View.GONE
                            viewSpace.visibility = View.GONE
                            tvNote.visibility = View.GONE
                        } else {
                            personalAdapter.setEmptyView(emptyView)
                            tvNote.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            // On later pages, fewer than PAGE_SIZE posts ends loading in the no-more-data state: a
            // page of 30 followed by one of 7 stops after the 7.
            if (list.isNullOrEmpty() || list.size < PAGE_SIZE) {
                srl_layout.finishLoadMoreWithNoMoreData()
            } else {
                srl_layout.finishLoadMore()
            }
            if (!list.isNullOrEmpty()) {
                personalAdapter.addData(list)
            }
        }
        // The next page starts after this page's last id; an empty or null page sets lastId back
        // to null.
        lastId = list?.lastOrNull()?.id
    }

    @Throws(ClientException::class)
    private fun getPresignedObjectUrl(img: String): String {
        val objectUrl = OssManager.getInstance().signUrl(img)
        return if (objectUrl is SignedImageUrl) {
            objectUrl.url
        } else {
            objectUrl.toString()
        }
    }

    /**
     * Unwraps the url of a SignedImageUrl and falls back to toString for any other result from
     * OssManager.getObjectUrl.
     */
    private fun getOssObjectUrl(img: String): String {
        val objectUrl = OssManager.getInstance().getObjectUrl(img)
        return if (objectUrl is SignedImageUrl) {
            objectUrl.url
        } else {
            objectUrl.toString()
        }
    }

    //组装修改动态的请求
    internal fun buildDanmuRequest(bbsDetail: BBsHomeBean?): DanmuRequest {
        val request = DanmuRequest()
        val detail = bbsDetail!!
        request.images = detail.images
        request.visible = detail.visible
        request.punchType = detail.punchType
        val relationRecordData = detail.relationRecordData
        if (relationRecordData != null) {
            val list = ArrayList<RelationRecordData>()
            for (data in relationRecordData) {
                val record = RelationRecordData()
                record.recordUniqueId = data.recordUniqueId
                record.recordType = data.recordType
                list.add(record)
            }
            request.relationRecordData = list
        }
        request.text = detail.text
        request.userid = UserAccountManager.getInstance().userId
        request.dateNum = detail.createTime
        request.id = detail.id
        return request
    }

    //编辑动态关联的体重记录
    private fun showEditWeight(bbsDetail: BBsHomeBean) {
        val chart = SignCardManager.getInstance().getWeightCharts()?.firstOrNull {
            (it.updateTime.time / 1000).toInt() == bbsDetail.relationRecordData!![0].recordUniqueId!!
        }
        showWeightEditDialog(chart)
    }

    /**
     * The weight input dialog editing one record (actionId 2); dateZeoUnix, the start of the
     * record's day, is put only when a chart is given.
     */
    private fun showWeightEditDialog(weightChart: WeightChart?) {
        val dialog = InputWeightSaveDialog()
        val bundle = Bundle()
        bundle.putInt("actionId", 2)
        if (weightChart != null) {
            bundle.putInt("dateZeoUnix", DateUtil.getDayStartUnix(weightChart.time.time))
        }
        bundle.putSerializable("editWeightChart", weightChart)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "inputWeightDialog")
    }

    private fun showEditDialog(bbsDetail: BBsHomeBean) {
        // punchType 1 or 2 counts as a note post and passes a null record type; any other type
        // passes the first linked record's type, which must exist. The second argument is true
        // only when viewing another user, and a null syncBBS is sent as 1.
        val punchType = bbsDetail.punchType
        val isNoteType = punchType == 2 || punchType == 1
        CommonDialogs.showPostManagerDialog(supportFragmentManager,
            userType != null && userType == 2,
            false,
            isNoteType,
            if (isNoteType) {
                null
            } else {
                bbsDetail.relationRecordData!![0].recordType
            }, syncBBS = bbsDetail.syncBBS ?: 1
        ) { view ->
            when (view.id) {
                R.id.rl_edit_content -> {
                    // punchType 4 and 5 edit their record through SignActivityLauncher, keyed by
                    // the post's date in seconds. Other non-note types edit the linked weight.
                    if (punchType == 5 || punchType == 4) {
                        SignActivityLauncher.openSignPage(this@PersonalDataCenterActivity, (DateUtil.toDate(bbsDetail.dateNum!!).time / 1000).toInt(), bbsDetail.relationRecordData!![0].recordType!!)
                    } else {
                        showEditWeight(bbsDetail)
                    }
                }
                R.id.rl_edit -> {
                    PostContentActivity.launchWithBbsHome(this@PersonalDataCenterActivity, bbsDetail)
                }
                R.id.ll_comment_manager -> {
                    CommonDialogs.showPostCommentManagerDialog(supportFragmentManager, bbsDetail.commentVisible!!) { choice: View ->
                        // The private button maps to 2 and any other choice to 1.
                        val request = buildDanmuRequest(bbsDetail)
                        request.commentVisible = if (choice.id == R.id.rl_private) 2 else 1
                        bbsViewModel.saveBBs(request, UserAccountManager.getInstance().userId, true)
                    }
                }
                R.id.ll_del -> {
                    CommonDialogs.showTitleMessageDialog(supportFragmentManager, getString(R.string.warm_tips_dialog_text), getString(R.string.note_pic_del_tip), sureListener = View.OnClickListener {
                        // A note post is deleted alone (type 0); a record post with its first
                        // linked record (type 1).
                        if (isNoteType) {
                            bbsViewModel.delPost(0, bbsDetail.id!!, UserAccountManager.getInstance().userId)
                        } else {
                            val summary = bbsDetail.recordDataSummary?.firstOrNull()
                            bbsViewModel.delPost(1, bbsDetail.id!!, UserAccountManager.getInstance().userId, summary?.recordUniqueId, summary?.recordType)
                        }
                    })
                }
                R.id.ll_report -> {
                    // The report screen gets the post author's id and the post id; the author id
                    // must be non-null.
                    ReportDanmuActivity.startWithIds(this@PersonalDataCenterActivity, bbsDetail.userid!!, null, bbsDetail.id)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Each case that needs header data returns quietly until infoBean is loaded.
        when (v!!.id) {
            R.id.tv_fans, R.id.tv_fans_num -> {
                if (infoBean == null) {
                    return
                }
                // Fans open the social user list with 3 and follows with 2, both for the profile's
                // user rather than the logged-in one.
                SocialUserActivity.start(this, infoBean!!.userId!!, 3)
            }
            R.id.tv_follow, R.id.tv_follow_num -> {
                if (infoBean == null) {
                    return
                }
                SocialUserActivity.start(this, infoBean!!.userId!!, 2)
            }
            R.id.tv_like_num, R.id.tv_likes -> {
                if (infoBean == null) {
                    return
                }
                // Shows the total like count in a small dialog, with 0 when the count is null; its
                // confirm button only dismisses.
                mDialog = CircleDialog.Builder()
                    .setBodyView(R.layout.dialog_like_count_tip) { holder ->
                        holder.findViewById<LinearLayout>(R.id.rl_sure).setOnClickListener {
                            mDialog.dismiss()
                        }
                        holder.findViewById<TextView>(R.id.tv_num).text = "${infoBean!!.likeCount ?: 0}"
                    }.configDialog {
                        it.mPadding = intArrayOf(0, 0, 0, 0)
                        it.radius = 0
                    }.show(supportFragmentManager)
            }
            R.id.iv_avatar, R.id.iv_title_avatar -> {//查看头像大图
                // On the user's own profile the locally stored avatar is tried first and
                // infoBean.avatar is the fallback. Before the header loads, source stays null and
                // is passed to GlideUtils.downLoadImage as null.
                var source: String? = null
                if (infoBean != null) {
                    if (userType != null && userType == 1) {//自身
                        source = getSelfAvatarUrl()
                    }
                    if (source == null) {//其他用户
                        source = infoBean?.avatar
                    }
                }
                GlideUtils.downLoadImage(this, source)
            }

            R.id.cl_other_info, R.id.ll_record_day -> {//跳转到个人数据
                if (infoBean == null) {
                    return
                }
                // Both the data card and ll_record_day open the detailed data screen with the
                // whole header info.
                PersonalSlimDataActivity.launch(this, infoBean!!)
            }
        }
    }

    private fun showCommentInput(it: BBsHomeBean) {
        // Opens the comment input pop for this post with null and 3, resizing when the input
        // method appears.
        BBsCommentInputPop(this, it, null, 3).setAdjustInputMethod(true).showPopupWindow()
    }

    /**
     * Reuses one pop and does not restart the animation while it is still showing, so rapid taps
     * play it only once.
     */
    private fun showLikedPop() {
        if (likedPop == null) {
            likedPop = LikedPopupWindow(this)
        }
        if (likedPop!!.isShowing) {
            return
        }
        likedPop!!.playLikeAnimation(window.decorView)
    }

    private fun showManagerBlack() {
        if (infoBean == null) {
            return
        }
        // Adding to the blacklist needs confirmation and then sends 1; a user already at status 1
        // is removed at once with 2. Both calls target toUserId.
        if (infoBean!!.blackStatus == null || infoBean!!.blackStatus != 1) {//拉黑
            CommonDialogs.showTitleMessageDialog(supportFragmentManager, "确认将${infoBean!!.nickName}加入黑名单吗？", getString(R.string.black_tip), sureText = "确认加黑", cancelText = "取消",
                sureListener = View.OnClickListener {
                    viewModel.manageBlackUser(toUserId, 1, myUserId)
                })
        } else {
            viewModel.manageBlackUser(toUserId, 2, myUserId)
        }
    }

    /**
     * Own profile: name, avatar and background come from the locally stored account through
     * refreshSelfHeader. Other user: they come from info, including its theme. Both then fill the
     * weight texts, progress ring, counts, gender and theme colors, and finally rebind the list.
     */
    private fun bindUserInfo(info: BBsPersonInfo) {
        tvSN.text = "小本号：${info.userNo}"
        if (userType != null && userType == 1) {
            otherView.visibility = View.VISIBLE
            viewSpace.visibility = View.VISIBLE
            refreshSelfHeader()
        } else {
            otherUserInfo = info
            // openProcess 2 hides the data card and its divider; any other value, null included,
            // shows them.
            if (info.openProcess == null || info.openProcess != 2) {
                otherView.visibility = View.VISIBLE
                viewSpace.visibility = View.VISIBLE
            } else {
                otherView.visibility = View.GONE
                viewSpace.visibility = View.GONE
            }

            // themeId null or 1 uses the default top image with no background. 0 and 99999999 use
            // the user's own background when set, or the default. Any other id loads that theme's
            // image and is treated as having a background.
            if (info.themeId != null && info.themeId != 1) {
                if (info.themeId != 0 && info.themeId != 99999999) {
                    iv_personal.setImageResource(SkinThemeManager.lazyInstance.getThemeImage(info.themeId!!))
                    // This uses the current iconOnImage and textOnImage, which only loadBackground
                    // recomputes, so a theme image keeps whatever flags were set before.
                    applyBackgroundTheme(true)
                } else {
                    // Colors are set first from whether a background exists; loadBackground calls
                    // applyBackgroundTheme again once it has sampled the loaded image.
                    applyBackgroundTheme(StringUtils.isNotNullOrEmpty(info.userBackground))
                    if (StringUtils.isNullOrEmpty(info.userBackground)) {
                        refreshTheme()
                    } else {
                        info.userBackground?.let {
                            loadBackground(getOssObjectUrl(it))
                        }
                    }
                }
            } else {
                refreshTheme()
                applyBackgroundTheme(false)
            }

            info.avatar?.let {
                Glide.with(this).load(it).apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(ivAvatar)
                Glide.with(this).load(it).apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(findViewById<ImageView>(R.id.iv_title_avatar))
            }

            info.nickName?.let {
                tvName.text = it
                findViewById<TextView>(R.id.tv_title_name).text = it
            }

        }

        // A null target shows "暂无目标"; otherwise "目标" is followed by the formatted weight and the
        // user's unit name.
        tvTarget.text = if (info.targetWeight == null) "暂无目标" else "目标" + ViewUtil.formatWeightForDisplay(info.targetWeight ?: 0f) + ViewUtil.getWeightUnitName(this)
        // Change is last minus start, or null when either is missing: start 60 and last 57 give
        // -3.
        val weightChange: Float? = if (info.startWeight == null || info.lastWeight == null) null else info.lastWeight!!.minus(info.startWeight!!)

        if (info.startDateNum != null) {
            var weightChangeStr = ""
            if (weightChange != null) {
                // Positive change reads as gained ("已增重"), zero or negative as lost ("已减重") with
                // the absolute value: -3 shows 3 plus the unit.
                weightChangeStr = if (weightChange > 0) {
                    "已增重" + ViewUtil.formatWeightForDisplay(weightChange) + ViewUtil.getWeightUnitName(this)
                } else {
                    "已减重" + ViewUtil.formatWeightForDisplay(abs(weightChange)) + ViewUtil.getWeightUnitName(this)
                }
            }
            // The day count is inclusive: a start date of today shows 1 day. The text appears only
            // when startDateNum exists, and an empty change string leaves just the day part.
            tvDes.text = "最近" + (DateUtil.daysBetween(DateUtil.dateNumToDate(info.startDateNum!!.toInt()), Date()) + 1) + "天，" + weightChangeStr
        }

        tvDes.setVisibility(if (info.startDateNum == null) View.INVISIBLE else View.VISIBLE)
        // Progress toward the goal. Losing goal (start above target): (start - last) / (start -
        // target) * 100, so start 70, target 60, last 65 gives 50. Gaining goal: (last - start) /
        // (target - start) * 100. Start equal to target: 100 when last is at or below target,
        // otherwise 0. A missing value gives 0.
        val totalChange = if (info.targetWeight != null && info.startWeight != null && info.lastWeight != null) {
            if (info.startWeight!!.minus(info.targetWeight!!) != 0f) {
                if (info.startWeight!!.minus(info.targetWeight!!) > 0) {
                    (info.startWeight!! - info.lastWeight!!) / (info.startWeight!! - info.targetWeight!!) * 100
                } else {
                    (info.lastWeight!! - info.startWeight!!) / (info.targetWeight!! - info.startWeight!!) * 100
                }
            } else {
                if (!(info.lastWeight!! > info.targetWeight!!)) 100f else 0f
            }
        } else 0f

        // Clamped to 0..100: overshooting to 120 shows 100, and moving the wrong way, -20, shows
        // 0.
        val clampedPercent = totalChange.coerceAtMost(100f).coerceAtLeast(0f)

        tvTargetPercent.text = "${NumberUtils.roundToInt(clampedPercent)}%"
        // The ring splits into the rounded percent and its remainder, with the third share 0: 50%
        // gives 0.5, 0.5 and 0.
        circlePercent.setPercents(NumberUtils.roundToInt(clampedPercent) / 100f, 1 - NumberUtils.roundToInt(clampedPercent) / 100f, 0f)

        tvFansNum.text = info.fansCount.toString()
        tvFollowNum.text = info.followCount.toString()
        tvLikeNum.text = info.likeCount.toString()
        // The gender icon is hidden for null or 0; 1 shows the male icon and any other non-zero
        // value the female one.
        ivGender.visibility = if (info.sex != null && info.sex != 0) View.VISIBLE else View.GONE
        ivGender.setImageResource(if (info.sex == null || info.sex != 1) R.drawable.ic_female else R.drawable.ic_male)

        val colorStart = SkinThemeManager.lazyInstance.getColorValue("common_topGradientStartColor")
        val colorEnd = SkinThemeManager.lazyInstance.getColorValue("common_topGradientEndColor")
        // Tints the target label's gradient shape with the skin's two top colors and reloads the
        // data card image from the skin, so a skin change shows up on the next bind.
        val drawable = ResourceUtil.getDrawable(R.drawable.bg_personal_text_shape, null) as GradientDrawable
        drawable.setColors(intArrayOf(colorStart, colorEnd))
        ivOtherBg.setImageResource(SkinThemeManager.lazyInstance.getDrawableId("PERSONAL_OTHER_CARD"))
        tvTarget.background = drawable
        circlePercent.firstColor = SkinThemeManager.lazyInstance.getColorValue("BASIC_THEME_COLOR")
        // Rebinds every row, so items that depend on header state redraw.
        personalAdapter.notifyDataSetChanged()
    }

    /**
     * Acts only on the user's own profile, for a saved chart with a weight other than -1 and a
     * postBase JSON holding a post id; the matching post then gets new text, weight and
     * visibility.
     */
    override fun changeWeight(curWeight: Float, date: Date?, weightChart: WeightChart?) {
        if (personalAdapter.data != null && personalAdapter.data.size != 0) {
            if (weightChart != null && curWeight != -1f) {
                //自身的打卡记录修改
                if (userType != null && userType == 1 && myUserId == UserAccountManager.getInstance().userId) {
                    if (!(weightChart.postBase).isNullOrBlank()) {
                        val postBase = JSON.parseObject(weightChart.postBase, BBsPost::class.java)
                        if (postBase.id != null) {
                            val index = personalAdapter.data.indexOfFirst {
                                (it as BBsHomeBean).id == postBase.id
                            }
                            if (index != -1) {
                                val bean = personalAdapter.data[index]
                                if (bean != null) {
                                    bean.text = postBase.text
                                    // weightChange shifts by the difference between the new and
                                    // old weight: change -2, old 60, new 59 gives -3. A null
                                    // change stays null, and a null old weight counts as 0.
                                    bean.weightChange?.let {
                                        bean.weightChange = it + (weightChart.weight - (bean.weight ?: 0f))
                                    }
                                    bean.weight = weightChart.weight
                                    bean.visible = postBase.visible
                                }
                                personalAdapter.notifyItemChanged(index + personalAdapter.headerLayoutCount)
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddSignEvent(event: EventModels.SignCardPostEvent) {
        if (personalAdapter.data != null && personalAdapter.data.size != 0) {
            if (event.signCard == null || !event.isEdit) {
                return
            }
            if ((event.signCard!!.postBase).isNullOrBlank()) {
                return
            }
            val post = JSON.parseObject(event.signCard!!.postBase, BBsPost::class.java)
            if (post != null) {
                val index = personalAdapter.data.indexOfFirst {
                    (it as BBsHomeBean).id == post.id
                }
                if (index != -1) {
                    val bean = personalAdapter.data[index] as BBsHomeBean
                    if (post.syncBBS == null || post.syncBBS != 1) {
                        personalAdapter.remove(index)
                    } else {
                        val postData = SignCardFormatter.toRecordBundle(event.signCard!!)
                        bean.relationRecordData = postData.relationRecordList
                        bean.recordDataSummary = postData.summaryList
                        bean.text = postData.keyword
                        bean.images = postData.stringList
                        bean.visible = postData.visible
                        personalAdapter.notifyItemChanged(index + personalAdapter.headerLayoutCount, "like")
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSCommentDelEvent(event: EventModels.BbsCommentRef) {
        if (personalAdapter.data != null && personalAdapter.data.size != 0) {
            val data = personalAdapter.data
            val bbsId = event.bbsId
            val commentId = event.commentId
            var position: Int? = null
            for (index in data.indices) {
                val bean = data[index] as BBsHomeBean
                if (bean.id != null && bean.id == bbsId) {
                    bean.commentStatus = 2
                    val commentIndex = bean.comments?.indexOfFirst {
                        it.id != null && it.id == commentId
                    } ?: -1
                    if (commentIndex != -1) {
                        bean.comments!!.removeAt(commentIndex)
                        bean.commentCount = bean.commentCount?.minus(1)
                        position = index
                    }
                    break
                }
            }
            if (position != null) {
                personalAdapter.notifyItemChanged(position + personalAdapter.headerLayoutCount, "comment")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSCommentEvent(event: EventModels.BbsCommentEvent) {
        if (personalAdapter.data != null && personalAdapter.data.size != 0) {
            val data = personalAdapter.data
            for (index in data.indices) {
                val bean = data[index] as BBsHomeBean
                if (bean.id != null && bean.id == event.bbsId) {
                    val comment = event.comment
                    if (bean.comments == null) {
                        bean.comments = ArrayList()
                    }
                    bean.commentStatus = 1
                    bean.commentCount = event.commentCount
                    bean.comments!!.add(0, comment)
                    personalAdapter.notifyItemChanged(index + personalAdapter.headerLayoutCount, "comment")
                    return
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSCommentVisibleChangeEvent(event: EventModels.BbsCommentVisibleEvent) {
        if (personalAdapter.data != null && personalAdapter.data.size != 0) {
            val index = personalAdapter.data.indexOfFirst {
                val id = (it as BBsHomeBean).id
                id != null && id == event.bbsId
            }
            if (index != -1) {
                (personalAdapter.data[index] as BBsHomeBean).commentVisible = event.commentVisible
                personalAdapter.notifyItemChanged(index + personalAdapter.headerLayoutCount)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSDelEvent(event: EventModels.BbsDeleteEvent) {
        if (personalAdapter.data != null && personalAdapter.data.size != 0) {
            val index = personalAdapter.data.indexOfFirst {
                val id = (it as BBsHomeBean).id
                id != null && id == event.id
            }
            if (index != -1) {
                personalAdapter.remove(index)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignDeleteEvent(event: EventModels.SignCardPositionEvent) {
        if (personalAdapter.data != null && personalAdapter.data.size != 0) {
            if (event.signCard == null) {
                return
            }
            if ((event.signCard!!.postBase).isNullOrBlank()) {
                return
            }
            val post = JSON.parseObject(event.signCard!!.postBase, BBsPost::class.java)
            if (post != null) {
                val index = personalAdapter.data.indexOfFirst {
                    (it as BBsHomeBean).id == post.id
                }
                if (index != -1) {
                    personalAdapter.remove(index)
                }
            }
        }
    }

    //关注状态改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSFollowEvent(event: EventModels.FollowStatusEvent) {
        // Applies only to the user shown in the header. It redraws the follow button and copies
        // the new status into every loaded post without refreshing the rows. followStatus must be
        // non-null for the button call.
        if (infoBean == null) {
            return
        }
        val info = infoBean!!
        if (info.userId != null && info.userId == event.userId) {
            info.followStatus = event.followStatus
            if (info.followStatus == null || info.followStatus != 2) {
                tvFansNum.text = info.fansCount.toString()
            } else {
                tvFansNum.text = info.fansCount.toString()
            }
            updateFollowButton(info.followStatus!!)
            if (personalAdapter.data != null && personalAdapter.data.isNotEmpty()) {
                personalAdapter.data.forEach {
                    (it as BBsHomeBean).followStatus = info.followStatus!!
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSLikeEvent(event: EventModels.BbsLikeEvent) {
        // Drops exactly one event after a local like (see likePositionLive); any later event
        // updates the matching post's status and count and redraws it with the "like" payload.
        if (skipLikeEvent) {
            skipLikeEvent = false
            return
        }
        if (personalAdapter.data != null && personalAdapter.data.size != 0) {
            val data = personalAdapter.data
            for (index in data.indices) {
                val bean = data[index] as BBsHomeBean
                if (bean.id != null && bean.id == event.bbsId) {
                    bean.likeStatus = event.likeStatus
                    bean.likeCount = event.likeCount
                    personalAdapter.notifyItemChanged(index + personalAdapter.headerLayoutCount, "like")
                    return
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSVisibleChangeEvent(event: EventModels.BbsVisibleEvent) {
        if (personalAdapter.data != null && personalAdapter.data.size != 0) {
            val index = personalAdapter.data.indexOfFirst {
                val id = (it as BBsHomeBean).id
                id != null && id == event.bbsId
            }
            if (index != -1) {
                (personalAdapter.data[index] as BBsHomeBean).visible = event.visible
                personalAdapter.notifyItemChanged(index + personalAdapter.headerLayoutCount)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBsPostEvent(event: EventModels.BbsPostEvent) {
        // With an empty list, a post by the logged-in user triggers a fetch with the current
        // lastId. Otherwise the bean with the same id is replaced and redrawn, and a post with no
        // match changes nothing.
        if (personalAdapter.data == null) {
            return
        }
        val data = personalAdapter.data
        if (data.size == 0) {
            val userid = event.bbs.userid
            if (userid != null && userid == myUserId) {
                viewModel.fetchPersonBBsList(lastId, myUserId, PAGE_SIZE, toUserId)
                return
            }
        }
        val index = data.indexOfFirst {
            (it as BBsHomeBean).id == event.bbs.id
        }
        if (index != -1) {
            data[index] = event.bbs
            personalAdapter.notifyItemChanged(index + personalAdapter.headerLayoutCount)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (likedPop != null && likedPop!!.isShowing) {
            likedPop!!.dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accountStatusEvent(accountStatusEvent: EventModels.SignStatusEvent) {
        val type = accountStatusEvent.type
        if (userType != null && userType == 1 && type == 5) {
            if (myUserId == UserAccountManager.getInstance().userId) {
                lastId = null
                LogUtils.log("dataChange")
                viewModel.fetchPersonBBsInfo(toUserId, myUserId) //获取个人头部信息
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accountStatusEvent(accountStatusEvent: EventModels.LoadEvent) {
        if (userType != null && userType == 1) {
            if (myUserId == UserAccountManager.getInstance().userId) {
                lastId = null
                viewModel.fetchPersonBBsInfo(toUserId, myUserId) //获取个人头部信息
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeightDelWithPostRefreshEvent(event: EventModels.JumpEvent) {
        if (userType != null && userType == 1) {
            if (myUserId == UserAccountManager.getInstance().userId) {
                lastId = null
                viewModel.fetchPersonBBsInfo(toUserId, myUserId) //获取个人头部信息
            }
        }
    }

    /**
     * Rebinds the stored info so the background, theme colors and skin drawables are applied again
     * after a skin change.
     */
    override fun changeMainBackground() {
        if (infoBean != null) {
            bindUserInfo(infoBean!!)
        }
    }

    /**
     * With a background, icons turn white or black from iconOnImage and text from textOnImage.
     * Without one, both flags reset to false and everything turns dark. The follow button is
     * always redrawn at the end once infoBean is loaded, which needs a non-null followStatus.
     */
    private fun applyBackgroundTheme(hasBackGround: Boolean) {
        if (hasBackGround) {
            if (iconOnImage) {
                iv_setting.setColorFilter(Color.WHITE)
                iv_left.setColorFilter(Color.WHITE)
                iv_edit.setColorFilter(Color.WHITE)
            } else {
                iv_setting.setColorFilter(ContextCompat.getColor(this, R.color.black))
                iv_left.setColorFilter(ContextCompat.getColor(this, R.color.black))
                iv_edit.setColorFilter(ContextCompat.getColor(this, R.color.black))
            }

            refreshTextColor(textOnImage)

        } else {
            iconOnImage = false
            textOnImage = false
            iv_setting.setColorFilter(ContextCompat.getColor(this, R.color.black))
            iv_left.setColorFilter(ContextCompat.getColor(this, R.color.black))
            iv_edit.setColorFilter(ContextCompat.getColor(this, R.color.black))
            refreshTextColor(false)

        }
        infoBean?.let {
            updateFollowButton(it.followStatus!!)
        }
    }

    /**
     * Shows the skin's default top image; it leaves iconOnImage and textOnImage unchanged.
     */
    fun refreshTheme() {
        iv_personal.setImageResource(SkinThemeManager.lazyInstance.getDrawableId("PERSONAL_TOP_BG"))
    }

    private fun refreshSelfHeader() {
        // Returns early when the title view is missing or the activity is finishing or destroyed,
        // because this runs after async work too.
        if (findViewById<TextView>(R.id.tv_title_name) == null || isFinishing || isDestroyed) {
            return
        }
        val userBaseModel = UserAccountManager.getInstance().currentUser
        // socialName is shown when set. Otherwise nickName is shown and checked by
        // checkSocialName, whose answer shows the rule tip on false or on error code 2003. With
        // neither name set, a placeholder appears and the tip is hidden. currentUser must be
        // non-null here.
        if (StringUtils.isNullOrEmpty(userBaseModel.socialName)) {
            if (StringUtils.isNullOrEmpty(userBaseModel.nickName)) {
                ivRuleTip.visibility = View.GONE
                tvName.text = "暂未设置昵称"
                findViewById<TextView>(R.id.tv_title_name).text = "暂未设置昵称"
            } else {
                tvName.text = userBaseModel.nickName
                findViewById<TextView>(R.id.tv_title_name).text = userBaseModel.nickName
                UserRepository().checkSocialName(userBaseModel.nickName).subscribe({
                    if (it) {
                        ivRuleTip.visibility = View.GONE
                    } else {
                        ivRuleTip.visibility = View.VISIBLE
                    }
                }, {
                    if (it is HttpResultError && it.code == 2003) {
                        ivRuleTip.visibility = View.VISIBLE
                    }
                })
            }
        } else {
            tvName.text = userBaseModel.socialName
            findViewById<TextView>(R.id.tv_title_name).text = userBaseModel.socialName
        }
        // Chooses the header background from the account's theme settings before the avatar is
        // loaded.
        updateThemeFlags(userBaseModel)

        // A pending imageVerify image wins and shows the rule tip at status 2. Otherwise
        // socialAvatar, then avatarUrl, then the default drawable is used; the default is set only
        // on the header avatar, not the title one.
        if (!(userBaseModel.imageVerify).isNullOrBlank()) {
            val imageVerify = JSON.parseObject(userBaseModel.imageVerify, ImageVerify::class.java)
            imageVerify.image?.let {
                val img = getOssObjectUrl(it)
                Glide.with(this).load(img).apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(ivAvatar)
                Glide.with(this).load(img).apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(findViewById<ImageView>(R.id.iv_title_avatar))
            }
            if (imageVerify.status != null && imageVerify.status == 2) {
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
                    val source = getOssObjectUrl(userBaseModel.avatarUrl!!)
                    Glide.with(this).load(source).apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(ivAvatar)
                    Glide.with(this).load(source).apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(findViewById<ImageView>(R.id.iv_title_avatar))
                }
            } else {
                val source = getOssObjectUrl(userBaseModel.socialAvatar!!)
                Glide.with(this).load(source).apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(ivAvatar)
                Glide.with(this).load(source).apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(findViewById<ImageView>(R.id.iv_title_avatar))
            }
        }

    }

    //从服务器刷新自身用户信息
    private fun refreshUserInfo() {
        val userBaseModel = UserAccountManager.getInstance().currentUser
        UserRepository().getUserInfo(userBaseModel.userId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.observers.DisposableObserver<HttpResponse<UserBaseModel>>() {
                override fun onNext(t: HttpResponse<UserBaseModel>) {
                    if (t.data == null) {
                        return
                    }
                    UserRepository().saveUserModel(t.data).subscribe()
                    UserAccountManager.getInstance().currentUser = t.data
                    refreshSelfHeader()
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    //更换状态栏颜色
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    //更改字体颜色
    fun refreshTextColor(isWhite: Boolean) {
        // White text is used when the background under the text is dark. Otherwise the counts and
        // labels use one dark color, and the name and number another.
        if (isWhite) {
            tvFans.setTextColor(Color.WHITE)
            tvFansNum.setTextColor(Color.WHITE)
            tvFollow.setTextColor(Color.WHITE)
            tvFollowNum.setTextColor(Color.WHITE)
            tvLikes.setTextColor(Color.WHITE)
            tvLikeNum.setTextColor(Color.WHITE)
            tvName.setTextColor(Color.WHITE)
            tvSN.setTextColor(Color.WHITE)
        } else {
            tvFans.setTextColor(ContextCompat.getColor(this, R.color.color_ff031628))
            tvFansNum.setTextColor(ContextCompat.getColor(this, R.color.color_ff031628))
            tvFollow.setTextColor(ContextCompat.getColor(this, R.color.color_ff031628))
            tvFollowNum.setTextColor(ContextCompat.getColor(this, R.color.color_ff031628))
            tvLikes.setTextColor(ContextCompat.getColor(this, R.color.color_ff031628))
            tvLikeNum.setTextColor(ContextCompat.getColor(this, R.color.color_ff031628))
            tvName.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            tvSN.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        }
    }

    private fun loadBackground(source: String) {
        Glide.with(this).load(source).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Applies the image only while the activity is alive, because Glide may deliver
                // after the screen is closed.
                if (findViewById<ImageView>(R.id.iv_personal) != null && !isDestroyed && !isFinishing) {
                    iv_personal.setImageDrawable(resource)
                    // Posting waits until viewTxt is laid out, so its screen location and size are
                    // valid for sampling.
                    viewTxt.post(Runnable {
                        val location = ViewUtil.getLocationOnScreen(viewTxt)
                        // Samples the image's brightness under viewTxt, adding 120dp to y to match
                        // the -120dp resting translation from calculateHeaderOffset; a dark area
                        // makes textOnImage true.
                        textOnImage = !ImageColorUtil.isLightArea(iv_personal, location[0], location[1] + ViewUtil.dpToPx(120f), viewTxt.width, viewTxt.height)
                        // The top-right icon sampled is iv_edit for other users and iv_setting for
                        // the user's own profile. Either way the colors are reapplied once
                        // iconOnImage is known.
                        if (userType == null || userType != 1) {
                            iv_edit.post {
                                val loc = ViewUtil.getLocationOnScreen(iv_edit)
                                iconOnImage = !ImageColorUtil.isLightArea(iv_personal, loc[0], loc[1] + ViewUtil.dpToPx(120f), iv_edit.width, iv_edit.height)
                                applyBackgroundTheme(true)
                            }
                        } else {
                            iv_setting.post {
                                val loc = ViewUtil.getLocationOnScreen(iv_setting)
                                iconOnImage = !ImageColorUtil.isLightArea(iv_personal, loc[0], loc[1] + ViewUtil.dpToPx(120f), iv_setting.width, iv_setting.height)
                                applyBackgroundTheme(true)
                            }
                        }
                    })
                }
            }
        })
    }

    private fun updateThemeFlags(userBaseModel: UserBaseModel) {
        if (userBaseModel.themeFlags == 10) {
            applyBackgroundTheme(false)
            refreshTheme()
            backgroundUrl = "res:///${SkinThemeManager.lazyInstance.getDrawableId("PERSONAL_TOP_BG")}"

        } else if (userBaseModel.themeFlags == 0 || userBaseModel.themeId == 0) {
            applyUserBackground(userBaseModel)
        } else {
            if (userBaseModel.themeId == 1) {
                applyBackgroundTheme(false)
                refreshTheme()
                backgroundUrl = "res:///${SkinThemeManager.lazyInstance.getDrawableId("PERSONAL_TOP_BG")}"

            } else if (userBaseModel.themeId == 99999999) {
                applyUserBackground(userBaseModel)

            } else {
                applyBackgroundTheme(true)
                val topImg = SkinThemeManager.lazyInstance.getThemeImage(userBaseModel.themeId)
                iv_personal.setImageResource(topImg)
                backgroundUrl = "res:///$topImg"

            }
        }
    }

    private fun applyUserBackground(userBaseModel: UserBaseModel) {
        // A pending background verification wins: its image is loaded and its key stored, and
        // status 2 shows the background rule tip. Without one, userBackground is used if set, and
        // otherwise the default image.
        if (!(userBaseModel.userBackgroundVerify).isNullOrBlank()) {
            applyBackgroundTheme(true)
            val imageVerify = JSON.parseObject(userBaseModel.userBackgroundVerify, ImageVerify::class.java)
            imageVerify.image?.let {
                loadBackground(getOssObjectUrl(it))
                backgroundUrl = it
            }

            if (imageVerify.status != null && imageVerify.status == 2) {
                rl_bg_rule_tip.visibility = View.VISIBLE
            } else {
                rl_bg_rule_tip.visibility = View.GONE
            }
        } else {
            if (StringUtils.isNullOrEmpty(userBaseModel.userBackground)) {
                applyBackgroundTheme(false)
                refreshTheme()
                backgroundUrl = "res:///${SkinThemeManager.lazyInstance.getDrawableId("PERSONAL_TOP_BG")}"
            } else {
                applyBackgroundTheme(true)
                loadBackground(getOssObjectUrl(userBaseModel.userBackground))
                backgroundUrl = userBaseModel.userBackground
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; a cancelled crop or permission screen changes
        // nothing.
        if (resultCode != RESULT_OK) {
            return
        }
        // The cropped file is compressed with Luban into IMAGE_DIR, which is created first if
        // missing; the cropped output must be present in data.
        if (requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data!!)

            val imgPath = resultUri!!.path
            val mImageDir = File(ApiConfig.IMAGE_DIR)
            if (!mImageDir.exists()) {
                mImageDir.mkdirs()
            }
            // Switching to the io scheduler before map keeps compression off the main thread. A
            // failure prints its stack trace and completes empty, so nothing is applied.
            io.reactivex.Flowable.just(imgPath!!)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map { im ->
                    Luban.with(this@PersonalDataCenterActivity.applicationContext)
                        .setTargetDir(ApiConfig.IMAGE_DIR)
                        .load(im)
                        .get()
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError {
                    it.printStackTrace()
                }
                .onErrorResumeNext(io.reactivex.Flowable.empty())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { result ->
                    val path = result[0].absolutePath
                    // The first compressed file is shown in the pop and in the header, the colors
                    // switch to the background style, and the upload starts; if the pop is not
                    // showing, the file is dropped.
                    if (backgroundPop != null && backgroundPop!!.isShowing) {
                        backgroundPop!!.loadUrl(path)
                        Glide.with(this@PersonalDataCenterActivity)
                            .load("file:///$path").into(iv_personal)
                        applyBackgroundTheme(true)
                        uploadBackground(path)
                    }
                }
        } else if (requestCode == 2001) {
            // For request 2001 a notice about weekly weight reports is shown, then the push
            // services are asked to enable notifications. Their exceptions are swallowed, so a
            // missing push service does not crash the screen.
            NotificationPermissionUtil.showWarmTip(this,
                "开启系统消息通知，第一时间接收最新体重周报，及时了解上周体重变化。",
                true
            )
            try {
                com.heytap.msp.push.HeytapPushManager.requestNotificationPermission()
                PushManager.getInstance(this).turnOnPush()
            } catch (e: Exception) {
            }
        }
    }

    //上传背景图并更新用户信息
    private fun uploadBackground(path: String) {
        // On success the first URL becomes the background. A pending ImageVerify with status 0 is
        // written into the current user, and the whole profile is sent again with that URL. On
        // error a toast tells a missing network apart from other failures.
        OssManager.getInstance().uploadImages(arrayListOf(path), object : OssManager.UploadListener {
            override fun onSuccess(urls: ArrayList<String>) {
                val url = urls[0]
                backgroundUrl = url
                val userBaseModel = UserAccountManager.getInstance().currentUser
                val imageVerify = ImageVerify()
                imageVerify.image = url
                imageVerify.status = 0
                userBaseModel.userBackgroundVerify = JSON.toJSONString(imageVerify)
                viewModel.updateUserInfo(userBaseModel.height, userBaseModel.socialName, userBaseModel.socialAvatar, userBaseModel.sex,
                    UserAccountManager.getInstance().userId, userBaseModel.year, userBaseModel.activityModel, url,
                    userBaseModel.themeFlags, userBaseModel.themeId)
            }

            override fun onError(err: String) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    Toast.makeText(applicationContext, getString(R.string.something_wrong_no_network), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    companion object {
        /**
         * Used both as the page size in requests and as the threshold below which paging stops.
         */
        const val PAGE_SIZE = 30

        /**
         * Opens the profile of toUserId; passing the logged-in user's id opens the user's own
         * profile. From a non-Activity context, Android needs FLAG_ACTIVITY_NEW_TASK, which this
         * does not add.
         */
        fun start(context: Context, toUserId: Int) {
            val intent = Intent(context, PersonalDataCenterActivity::class.java)
            intent.putExtra("toUserId", toUserId)
            context.startActivity(intent)
        }
    }
}
