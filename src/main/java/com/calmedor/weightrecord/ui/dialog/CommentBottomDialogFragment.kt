/*
 * Shows one weight-record post in a full-height bottom sheet: the weight, the weight change, the
 * author, the text, and two pager pages, one for comments and one for likes. The caller sets the
 * post or its id before the view exists. onViewCreated then builds the views, starts observing
 * like results, and fetches the post if only the id is known, and setDanmuData() fills every view
 * from danmuResponse. Each like action runs a login check and a nickname check through
 * syncSocialName before calling model.like. The likeLiveData observer then updates the icons,
 * counts, per-type summaries and tab titles. EventBus events switch to the comment tab or close
 * the sheet; registration happens in onCreate and is removed in onDestroy or
 * dismissAllowingStateLoss.
 */
package com.calmedor.weightrecord.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.NestedScrollingChild
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calmedor.weightrecord.util.DensityUtils
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.umeng.airec.RecAgent
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.http.HttpErrorObserver
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.YesNoDialog
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.drawable.dpToPx
import com.calmedor.weightrecord.drawable.getDrawableCompat
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.drawable.showToastMessage
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel.DanmuListViewModel
import com.calmedor.weightrecord.mvvm.logic.model.LikeDto
import com.calmedor.weightrecord.repository.DanmuRepository
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.danmu.BusinessCardActivity
import com.calmedor.weightrecord.ui.danmu.CommentInputPop
import com.calmedor.weightrecord.ui.danmu.DanmuEditMorePop
import com.calmedor.weightrecord.ui.danmu.EmojiPop
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.danmu.fragment.DanmuCommentFragment
import com.calmedor.weightrecord.ui.danmu.fragment.DanmuLikeFragment
import com.calmedor.weightrecord.ui.sign.DanmuManager
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.EmojiDrawableProvider
import com.calmedor.weightrecord.util.GlideUtils
import com.calmedor.weightrecord.util.ResourceUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.dialog_danmu_comment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Extends BaseFullBottomSheetFragment, which supplies the behavior used in onStart and the
 * getTopOffset hook overridden below.
 */
class CommentBottomDialogFragment : BaseFullBottomSheetFragment() {

    inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() = Unit
    }

    /**
     * Root view stored by initView; initData's error handler checks it is non-null before hiding
     * views.
     */
    var mView: View? = null
    /**
     * Page 0 of the pager, created eagerly; setDanmuData hands it the copied comment list and the
     * post.
     */
    val mDanmuCommentFragment: DanmuCommentFragment = DanmuCommentFragment.newInstance()

    /**
     * Page 1 of the pager, created in initView from danmuId, so danmuId must be set before
     * onViewCreated; a null id turns into the text "null" through toString.
     */
    lateinit var mDanmuLikeFragment: DanmuLikeFragment

    /**
     * Assigned in showRevocationDialog right after show(); its two button handlers read it later
     * to close the dialog.
     */
    lateinit var mDialog: BaseCircleDialog
    /**
     * Index 0 is the comment tab and index 1 is the like tab; the array size sets the adapter's
     * page count, and each title's length marks where setTabText starts the smaller count span.
     */
    val tabTitles = arrayOf("评论", "点赞")

    /**
     * 0 selects the comment tab and 1 the like tab; freshIndex reads it, and the page listener,
     * the like observer and the comment event write it.
     */
    var currentIndex = 0

    var showSquare = false

    /**
     * Copy of the post's comments, rebuilt on every setDanmuData call.
     */
    var danmuComment: ArrayList<DanmuResponse.Comment>? = null

    /**
     * Per-emoji like counts; rebuilt by setDanmuData, changed in place by the like observer, and
     * sorted and given percentages by freshLikeData.
     */
    var danmuLikeSummary: ArrayList<DanmuResponse.LikeSummary>? = null


    /**
     * The post being shown; null until a caller passes it or initData fetches it, and several
     * click handlers return early while it is null.
     */
    var danmuResponse: DanmuResponse? = null

    /**
     * Id of the post; initData does nothing while it is null.
     */
    var danmuId: Long? = null

    /**
     * Repository that initData uses to fetch the post when only the id is known.
     */
    var danmuModel = DanmuRepository()

    /**
     * Created on first use; init() observes its likeLiveData, and the like and delete paths call
     * into it.
     */
    private val model: DanmuListViewModel by lazy { DanmuListViewModel() }

    /**
     * Read from the "from_type" argument in onCreate; it picks the star layout variant in initView
     * and the smaller top offset.
     */
    private var isEnterFromStar = false

    /**
     * Fraction of the app bar collapse: with totalScrollRange 200 and verticalOffset -100 it is
     * 0.5, and only 1f (fully collapsed) shows the compact like bar.
     */
    private var currentScrollPercent = -1f

    /**
     * Last verticalOffset reported by the app bar, kept with the percent above.
     */
    private var appBarOffset = 0

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because it creates mDanmuLikeFragment, which the observer in
        // init() and the rendering reached through initData both use.
        initView(view)
        init()
        initData()
        // Attaches the inner GlobalLayoutListener to the root view's tree observer.
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With ADJUST_NOTHING the keyboard does not resize the sheet; the comment popup adjusts
        // itself to the input method instead. dialog!! requires a dialog to exist at this point.
        dialog!!.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null root, inflate returns the layout's own root view, and the attach flag has no
        // effect.
        return inflater.inflate(R.layout.dialog_danmu_comment, null, true)
    }

    /**
     * Distance kept free above the sheet: 48 dp in the star variant, 78 dp otherwise; at density 3
     * that is 144 px or 234 px.
     */
    override fun getTopOffset(): Int {
        return if (isEnterFromStar) {
            context!!.dpToPx(48).toInt()
        } else {
            context!!.dpToPx(78).toInt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // EventBus refuses to register the same subscriber twice, so registration is skipped if it
        // is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Arguments are read here, before onViewCreated, so isEnterFromStar is set by the time
        // initView and getTopOffset read it.
        arguments?.let {
            isEnterFromStar = it.getBoolean("from_type", false)
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun initView(view: View) {
        mView = view

        // The star variant uses a transparent root, shows the star background and the star user
        // header, and hides the normal header and the guide row; the else branch does the reverse.
        if (isEnterFromStar) {
            rl_comment_root.background = context?.let { ContextCompat.getDrawable(it, R.color.transparent) }
            fl_bg_star.visibility = View.VISIBLE
            userinfo_instart.visibility = View.VISIBLE
            userinfo_ll.visibility = View.GONE
            rl_guide.visibility = View.GONE
        } else {
            rl_comment_root.background = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_danmu_dialog_shape) }
            fl_bg_star.visibility = View.GONE
            userinfo_instart.visibility = View.GONE
            userinfo_ll.visibility = View.VISIBLE
            rl_guide.visibility = View.VISIBLE
        }

        mDanmuLikeFragment = DanmuLikeFragment.newInstance(danmuId.toString())
        val drawable = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_danmu_comment_edit) }
        drawable!!.setTint(SkinManager.getInstance(activity).getCurrentSkin().skinColor)
        drawable.setBounds(0, 0, DensityUtils.dp2px(context, 16f).toInt(), DensityUtils.dp2px(context, 16f).toInt())
        // childFragmentManager makes both pages children of this fragment, so they live and die
        // with the sheet.
        vp_danmu_dialog.adapter = DanmuPagerAdapter(childFragmentManager)
        tbl_home.setSelectedTabIndicatorColor(SkinManager.getInstance(activity).getCurrentSkin().skinColor)
        context?.run {
            val unSelectColor = ContextCompat.getColor(this, R.color.color_9B9B9F)
            tbl_home.setTabTextColors(unSelectColor, SkinManager.getInstance(activity).getCurrentSkin().skinColor)
        }
        tbl_home.addTab(tbl_home.newTab().setText(tabTitles[0]))
        tbl_home.addTab(tbl_home.newTab().setText(tabTitles[1]))
        // setupWithViewPager fills the tabs from the adapter's page titles; setTabText later
        // overwrites them by index with titles that carry counts.
        tbl_home.setupWithViewPager(vp_danmu_dialog)
        // A tap likes with the default emoji through like(); a long press opens the emoji picker
        // through likeOrUnlike. ll_like is the compact bar shown when the app bar is fully
        // collapsed and gets the same handlers.
        sl_like.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            like()
        }
        sl_like.setOnLongClickListener {
            likeOrUnlike(it)
            true
        }
        ll_like.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            like()
        }
        ll_like.setOnLongClickListener {
            likeOrUnlike(it)
            true
        }
        // The avatar and the name in both header variants all pass the current avatar URL to
        // GlideUtils.downLoadImage.
        iv_head.setOnClickListener{
            com.bytedance.applog.tracker.Tracker.onClick(it)
            GlideUtils.downLoadImage(this, danmuResponse?.avatar)
        }
        iv_star_head.setOnClickListener{
            com.bytedance.applog.tracker.Tracker.onClick(it)
            GlideUtils.downLoadImage(this, danmuResponse?.avatar)
        }
        textView6.setOnClickListener{
            com.bytedance.applog.tracker.Tracker.onClick(it)
            GlideUtils.downLoadImage(this, danmuResponse?.avatar)
        }
        tv_name.setOnClickListener{
            com.bytedance.applog.tracker.Tracker.onClick(it)
            GlideUtils.downLoadImage(this, danmuResponse?.avatar)
        }
        // Ignored until the post is loaded, because showInputComment dereferences danmuResponse
        // with !!.
        rl_comment_tv.setOnClickListener{
            com.bytedance.applog.tracker.Tracker.onClick(it)
            danmuResponse ?: return@setOnClickListener

            showInputComment(null)
        }
        vp_danmu_dialog.addOnPageChangeListener( PagerChangeListener())
        // menuType is 1 when the signed-in user wrote the post and 2 otherwise, including when the
        // post is null. Item 0 copies the post text to the clipboard; item 1 deletes the post for
        // menu type 1 and opens the report screen for type 2.
        iv_danmu_dialog_edit.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            if (!checkLogin()) return@setOnClickListener
            val danmu = danmuResponse
            var menuType = 2
            menuType = if (danmu == null) 2 else {
                if (danmu.userid == UserAccountManager.getInstance().currentUser.userId) 1 else 2
            }
            DanmuEditMorePop(this, object : DanmuEditMorePop.OnMoreActionListener {
                override fun onItemAction(view: View, position: Int) {
                    when (position) {
                        0 -> {
                            FileUtils.copyTextToClipboard(
                                context,
                                tv_danmu_dialog_content.text.toString()
                            )
                            context!!.showToastMessage("已复制到剪切板")
                        }
                        1 -> {
                            if (menuType == 1) {
                                // Asks for confirmation before del() is run.
                                showIsDelectDialog(context!!, danmu)
                            } else {
                                // The report screen is started from the top activity and receives
                                // the post.
                                ReportDanmuActivity.startWithResponse(
                                    UiManager.getInstance().topActivity!!,
                                    danmu,
                                    null
                                )
                            }
                        }
                    }
                }
            }).setLabels(menuType).showPopupWindow(it)
        }
        // Same menu as the edit button above, for the star layout variant.
        fl_star_dialog_edit.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            if (!checkLogin()) return@setOnClickListener
            val danmu = danmuResponse
            var menuType = 2
            menuType = if (danmu == null) 2 else {
                if (danmu.userid == UserAccountManager.getInstance().currentUser.userId) 1 else 2
            }
            DanmuEditMorePop(this, object : DanmuEditMorePop.OnMoreActionListener {
                override fun onItemAction(view: View, position: Int) {
                    when (position) {
                        0 -> {
                            FileUtils.copyTextToClipboard(
                                context,
                                tv_danmu_dialog_content.text.toString()
                            )
                            context!!.showToastMessage("已复制到剪切板")
                        }
                        1 -> {
                            if (menuType == 1) {
                                showIsDelectDialog(context!!, danmu)
                            } else {
                                ReportDanmuActivity.startWithResponse(
                                    UiManager.getInstance().topActivity!!,
                                    danmu,
                                    null
                                )
                            }
                        }
                    }
                }
            }).setLabels(menuType).showPopupWindow(it)
        }
        // Returns early when totalScrollRange is 0, so the division below never divides by zero.
        // Pull mode is on only while the app bar is fully expanded (offset 0).
        appbar_layout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout.totalScrollRange == 0) return@addOnOffsetChangedListener
            currentScrollPercent = Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
            appBarOffset = verticalOffset
            if (verticalOffset == 0) {
                coor_layout?.setPullMode(true)
            } else {
                coor_layout?.setPullMode(false)
            }
            // The compact like bar appears only at full collapse; any partial collapse hides it
            // but keeps its space.
            ll_like?.visibility = if (currentScrollPercent == 1f) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    /**
     * Observes like results. A state of 0 means the post is now liked and any other state means it
     * was unliked. The observer updates both like icons and the label, moves the post's likeCount
     * by one, and adjusts the matching emoji summary.
     */
    private fun init() {
        model.likeLiveData.observe(this, {
            val like = it.second
            val danmu = danmuResponse
            // Liked: both icons show the chosen emoji without padding, and the "tap to like" hint
            // under the bottom icon is hidden.
            if (like.state == 0) {
                //已经点赞了
                iv_like_bottom_dialog.setImageDrawable(context?.let { it1 -> EmojiDrawableProvider.getEmojiDrawable(it1, like.type) })
                iv_like.setImageDrawable(context?.let { it1 -> EmojiDrawableProvider.getEmojiDrawable(it1, like.type) })
                tv_like.text = "已赞"
                tv_like.setTextColor(SkinManager.getInstance(activity).getCurrentSkin().skinColor)
                danmu?.let { it ->
                    it.likeCount = it.likeCount?.plus(1)
                }
                iv_like_bottom_dialog.setPadding(0, 0, 0, 0)
                tv_like_bottom_dialog.visibility = View.GONE
            } else {
                iv_like_bottom_dialog.setImageDrawable(context?.let { it1 -> it1.getDrawableCompat(R.drawable.ic_danmu_like_normal) })
                iv_like.setImageDrawable(context?.let { it1 -> it1.getDrawableCompat(R.drawable.ic_danmu_like_normal) })
                tv_like.text = "点赞"
                tv_like.setTextColor(Color.parseColor("#FF999999"))
                danmu?.let { it ->
                    it.likeCount = it.likeCount?.minus(1)
                }
                val padding = DensityUtils.dp2px(context, 3f).toInt()
                iv_like_bottom_dialog.setPadding(padding, padding, padding, padding)
                tv_like_bottom_dialog.visibility = View.VISIBLE
            }

            // Finds the summary for the same emoji type. For example, with a type-2 summary of
            // count 3, a liked result makes it 4 and an unliked result makes it 2. A count that
            // reaches 0 removes the summary, and the loop stops right after.
            if (danmuLikeSummary != null && danmuLikeSummary!!.size > 0) {
                var boolean = false
                for (summary in danmuLikeSummary!!) {
                    if (like.type != summary.likeType) continue
                    if (like.state == 0) {
                        summary.likeCount = summary.likeCount?.plus(1)
                    } else {
                        summary.likeCount = summary.likeCount?.minus(1)
                        //删除summary
                        if (summary.likeCount == 0) {
                            danmuLikeSummary!!.remove(summary)
                        }
                    }
                    boolean = true
                    break
                }
                // A like whose emoji type has no summary yet adds a new one with count 1;
                // danmuId!! requires the id to be set.
                if (!boolean && like.state == 0) {
                    val summary = DanmuResponse.LikeSummary().apply {
                        danmuId = this@CommentBottomDialogFragment.danmuId!!
                        likeCount = 1
                        likeType = like.type
                        weightChange = null
                        percent = null
                    }
                    danmuLikeSummary!!.add(summary)
                }
                if (danmu != null) {
                    // The post and this fragment now share the same summary list object.
                    danmu.likeSummaries = danmuLikeSummary as ArrayList<DanmuResponse.LikeSummary>
                }
            } else {
                // With no summaries yet, only a like creates the list; an unlike leaves it null or
                // empty.
                if (like.state == 0) {
                    danmuLikeSummary = arrayListOf()
                    val summary = DanmuResponse.LikeSummary().apply {
                        danmuId = this@CommentBottomDialogFragment.danmuId!!
                        likeCount = 1
                        likeType = like.type
                        weightChange = null
                        percent = null
                    }
                    danmuLikeSummary!!.add(summary)
                    if (danmu != null) {
                        danmu.likeSummaries = danmuLikeSummary as ArrayList<DanmuResponse.LikeSummary>
                    }
                }
            }
            if (danmu != null) {
                // Stores state + 1: a like (0) becomes status 1, which like() and likeOrUnlike
                // treat as liked; an unlike (1) becomes status 2, which setDanmuData treats as not
                // liked.
                danmu.likeStatus = like.state?.plus(1)
            }
            if (danmu != null) {
                danmu.likeType = like.type
            }
            // After any like change, the pager moves to the like tab, the like list is reloaded,
            // and the percentages and tab titles are recomputed.
            currentIndex = 1
            mDanmuLikeFragment.loadLikes(danmuId.toString())
            freshLikeData()
            freshIndex()
        })
    }

    /**
     * Returns the login flag; when the user is not logged in, it also shows WarmTipDialog on the
     * top activity, and callers return early on false.
     */
    private fun checkLogin(): Boolean {
        val isLogin = UserAccountManager.getInstance().isLogin
        if (!isLogin) {
            val dialog = WarmTipDialog()
            dialog.arguments = Bundle().apply {
                putInt("type", WarmTipDialog.TYPE_FRAGMENTS)
            }
            dialog.show((UiManager.getInstance().topActivity as AppCompatActivity).supportFragmentManager, "WarmTipDialog")
        }
        return isLogin
    }

    private fun initData() {
        // Does nothing until an id has been set through setDanmuId or setDanmuData.
        val id = danmuId ?: return
        if (danmuResponse == null) {
            // Fetches the post only when no post object was supplied; a supplied post is rendered
            // directly in the else branch.
            danmuModel.getDanmu(id).subscribe(object : HttpErrorObserver<DanmuResponse>(activity) {

                override fun onNext(response: DanmuResponse) {
                    danmuResponse = response
                    setDanmuData()
                }

                override fun onError(e: Throwable) {
                    // Handles the error only while the fragment is still attached and its view
                    // exists. An error of type HttpResultError with code 1017 also closes the
                    // sheet.
                    if (activity != null && mView != null) {
                        if (e is HttpResultError && e.code == 1017) {
                            dismiss()
                        }
                        super.onError(e)
                        // Hides the post block entirely and makes a second view, looked up by a
                        // literal resource id, invisible.
                        mView?.findViewById<ConstraintLayout>(R.id.cl_danmu)?.visibility = View.GONE
                        mView?.findViewById<ConstraintLayout>(2131298918)?.visibility = View.INVISIBLE
                    }
                }

                override fun onComplete() {
                }
            })
        } else {
            setDanmuData()
        }
    }

    /**
     * Can be called before the view exists: the private setDanmuData() below returns early without
     * views, and the later initData in onViewCreated renders the post.
     */
    fun setDanmuData(danmu: DanmuResponse) {
        danmuResponse = danmu
        danmuId = danmu.id
        initData()
    }

    /**
     * Only records the id; the fetch happens in initData when the view is created, so this must be
     * called before that.
     */
    fun setDanmuId(id: Long) {
        danmuId = id
    }

    private fun setDanmuData() {
        // Synthetic view lookups return null before the view is created, and this check stops
        // rendering in that case.
        if (tv_danmu_dialog_weight == null) return
        // Both lists are fresh copies of the post's lists, so editing them does not touch the post
        // until the like observer assigns the summary list back.
        danmuComment = arrayListOf()
        danmuResponse?.let { danmu ->
            danmuComment?.addAll(danmu.comments)
            danmuLikeSummary = arrayListOf()
            danmuLikeSummary?.addAll(danmu.likeSummaries)
            // The weight is converted for the user's unit settings and followed by the unit name;
            // a null weight leaves the text null.
            tv_danmu_dialog_weight.text = danmu.weight?.let {
                showWeightByUnitFloat(it.toFloat()) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName()
            }
            // createTime is in seconds and is multiplied by 1000 to get milliseconds; a null
            // createTime stays null.
            tv_createtime.text = DateUtil.formatRecordTime(danmu.createTime?.times(1000L))
            iv_head.loadUserAvatar(danmu.avatar, danmu.userid)
            iv_star_head.loadUserAvatar(danmu.avatar, danmu.userid)
            textView6.text = danmu.nickName
            tv_name.text = danmu.nickName
            tv_danmu_dialog_content.text = danmu.text
            if (danmu.recordDay == null) {
                tv_day.visibility = View.GONE
            } else {
                tv_day.visibility = View.VISIBLE
                // Day 0 is shown as day 1, so recordDay 0 displays "第1天" and recordDay 5 displays
                // "第5天".
                tv_day.text = "第${if (danmu.recordDay == 0) 1 else danmu.recordDay}天"
            }
            setTabText()
            freshIndex()
            // Any non-null likeStatus other than 2 counts as liked and shows the emoji for
            // likeType; null or 2 shows the default icon with padding.
            if (danmu.likeStatus != null && danmu.likeStatus != 2) {
                iv_like_bottom_dialog.setImageDrawable(context?.let{
                    EmojiDrawableProvider.getEmojiDrawable(
                        it,
                        danmu.likeType
                    )
                })
                iv_like.setImageDrawable(context?.let{
                    EmojiDrawableProvider.getEmojiDrawable(
                        it,
                        danmu.likeType
                    )
                })
                tv_like.text = "已赞"
                tv_like.setTextColor(SkinManager.getInstance(activity).getCurrentSkin().skinColor)
                tv_like_bottom_dialog.visibility = View.GONE
                iv_like_bottom_dialog.setPadding(0, 0, 0, 0)
            } else {
                iv_like_bottom_dialog.setImageDrawable(context?.let{ it.getDrawableCompat(R.drawable.ic_danmu_like_normal) })
                iv_like.setImageDrawable(context?.let{ it.getDrawableCompat(R.drawable.ic_danmu_like_normal) })
                tv_like.text = "点赞"
                tv_like.setTextColor(Color.parseColor("#FF999999"))
                val padding = DensityUtils.dp2px(context, 3f).toInt()
                iv_like_bottom_dialog.setPadding(padding, padding, padding, padding)
                tv_like_bottom_dialog.visibility = View.VISIBLE
            }
            // Sex 1 gets the man icon and any other non-null value the woman icon; a null sex adds
            // no icon. setCompoundDrawables draws with the bounds as set, so bounds are given
            // first.
            if (danmu.sex != null) {
                val man = context?.let{ it.getDrawableCompat(R.drawable.ic_man) }
                val woman = context?.let{ it.getDrawableCompat(R.drawable.ic_woman) }
                man!!.setBounds(0, 0, man.minimumWidth, man.minimumHeight)
                woman!!.setBounds(0, 0, woman.minimumWidth, woman.minimumHeight)
                textView6.setCompoundDrawables(null, null, if (danmu.sex == 1) man else woman, null)
                tv_name.setCompoundDrawables(null, null, if (danmu.sex == 1) man else woman, null)
            }
            // Hands the comments to page 0, reloads page 1 by id, and recomputes the like
            // percentages and tab titles.
            if (danmuComment != null) {
                mDanmuCommentFragment.appendComments(danmuComment!!, danmu)
            }
            mDanmuLikeFragment.loadLikes(danmuId.toString())
            freshLikeData()
            if (danmu.weightChange == null) {
                tv_danmu_dialog_weightchange.visibility = View.GONE
                tv_weight_reduce.visibility = View.GONE
            } else {
                tv_danmu_dialog_weightchange.visibility = View.VISIBLE
                tv_weight_reduce.visibility = View.VISIBLE
                // A change of 0 reads as no change. A positive change reads as gained, and a
                // negative change is negated before display, so -1.5 shows "已减重" followed by the
                // converted 1.5 and the unit.
                val result = if (Math.abs(danmu.weightChange!!) == 0f) {
                    "无变化"
                } else if (danmu.weightChange!! > 0) {
                    "已增重${showWeightByUnitFloat(danmu.weightChange!!)}${EnumWeightUnit.get(AppPreferences.getTargetType()).getName()}"
                } else {
                    "已减重${showWeightByUnitFloat(-danmu.weightChange!!)}${EnumWeightUnit.get(AppPreferences.getTargetType()).getName()}"
                }
                tv_danmu_dialog_weightchange.text = result
                tv_weight_reduce.text = result
                // A null or zero progress hides the percentage but keeps its space; for example,
                // 40 shows "目标达成40%".
                if (danmu.targetProgress == null || danmu.targetProgress == 0) {
                    tv_weight_percent.visibility = View.INVISIBLE
                } else {
                    tv_weight_percent.visibility = View.VISIBLE
                    tv_weight_percent.text = "目标达成${danmu.targetProgress}%"
                }
            }
        }
    }

    //取消弹框
    private fun showRevocationDialog(userId: Int, state: Int, likeType: Int, danmuId: Long, dto: LikeDto, danmu: DanmuResponse) {
        // Builds a bottom dialog from danmu_like_dialog. Its confirm row sends an unlike (state 1)
        // through model.like and reports an unlike analytics trace when the post has one; its
        // cancel row only closes the dialog. Side padding is 15 dp, and the bottom padding is a
        // raw 50.
        val dialog = CircleDialog.Builder()
            .setBodyView(R.layout.danmu_like_dialog) {
                it.dialogView.findViewById<RoundLinearLayout>(R.id.rl_revser)
                    .setOnClickListener { v ->
                        com.bytedance.applog.tracker.Tracker.onClick(v)
                        model.like(userId, state, likeType, danmuId, dto)
                        danmu.umengTrace?.let { it1 ->
                            AnalyticsHelper.reportTrace(MainApplication.mContext, it1,
                                RecAgent.BHV_EVT_TYPE.unlike, 103)
                        }
                        mDialog.dismiss()
                    }
                it.dialogView.findViewById<RoundLinearLayout>(R.id.rl_cancle)
                    .setOnClickListener { v ->
                        com.bytedance.applog.tracker.Tracker.onClick(v)
                        mDialog.dismiss()
                    }
            }
            .configDialog {
                it.gravity = Gravity.BOTTOM
                it.mPadding = intArrayOf(
                    DensityUtils.dp2px(context, 15f).toInt(),
                    0,
                    DensityUtils.dp2px(context, 15f).toInt(),
                    50
                )
            }
            .show(childFragmentManager)
        // Saved after show() so the row handlers above can close it when clicked.
        mDialog = dialog
    }

    /**
     * A post with likeStatus 1 goes to the unlike confirmation; likeType!! and id!! require both
     * to be set then. Otherwise the emoji picker opens, and on a pick the nickname is validated on
     * the io scheduler, with the result delivered on the main thread to LikeOrUnlikeSubscriber
     * together with the chosen emoji type.
     */
    private fun likeOrUnlike(anchorView: View) {
        if (!checkLogin()) return
        val danmu = danmuResponse
        if (danmu != null && danmu.likeStatus != null && danmu.likeStatus == 1) {
            val dto = LikeDto().apply {
                state = 1
                type = danmu.likeType
                position = 0
            }
            showRevocationDialog(UserAccountManager.getInstance().userId, 1, danmu.likeType!!, danmu.id!!, dto, danmu)
            return
        }
        val pop = EmojiPop(this, object : EmojiPop.SelectListener {
            override fun onSelect(view: View, type: Int) {
                UserRepository()
                        .syncSocialName()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LikeOrUnlikeSubscriber(this@CommentBottomDialogFragment, type, danmu))
            }
        })
        pop.showPopupWindow(anchorView)
    }

    /**
     * Like the long-press path but without the picker: it always sends emoji type 1. A liked post
     * (likeStatus 1) goes to the unlike confirmation.
     */
    private fun like() {
        if (!checkLogin()) return
        val danmu = danmuResponse
        if (danmu != null && danmu.likeStatus == 1) {
            val dto = LikeDto().apply {
                state = 1
                type = danmu.likeType
                position = 0
            }
            showRevocationDialog(UserAccountManager.getInstance().userId, 1, danmu.likeType!!, danmu.id!!, dto, danmu)
        } else {
            UserRepository()
                    .syncSocialName()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DisposableObserver<Boolean>() {
                        override fun onNext(valid: Boolean) {
                            if (valid) {
                                // State 0 (like) is chosen when likeStatus is null or 2, and 1
                                // otherwise; it is read from danmuResponse when the nickname
                                // result arrives, not when the tap happened.
                                val state: Int = if (danmuResponse?.likeStatus == null || danmuResponse?.likeStatus == 2) 0 else 1
                                val dto = LikeDto().apply {
                                    this.state = state
                                    type = 1
                                    position = 0
                                }
                                danmuResponse?.id?.let {
                                    model.like(UserAccountManager.getInstance().userId, state, 1, it, dto)
                                }
                                danmu?.let {
                                    it.umengTrace?.let { it1 ->
                                        AnalyticsHelper.reportTrace(MainApplication.mContext, it1,
                                            RecAgent.BHV_EVT_TYPE.like, 103)
                                    }
                                }
                            } else {
                                // A false result and an error both show the nickname warning.
                                showSocialNameError()
                            }
                        }

                        override fun onError(e: Throwable) {
                            showSocialNameError()
                        }

                        override fun onComplete() {}
                    })
        }
    }

    private fun setTabText() {
        // A null or negative comment count shows as 0, and a null likeNum as 0.
        val commentStr = tabTitles[0] + " " + if (danmuResponse?.commentCount == null || danmuResponse?.commentCount!! < 0) 0 else danmuResponse?.commentCount
        val spannedCommentStr = SpannableString(commentStr)
        val size = DensityUtils.dp2px(context, 12f).toInt()
        // The span starts at the title length, so for "评论 12" it covers " 12" and draws it at 12
        // dp while the title keeps the tab's text size.
        spannedCommentStr.setSpan(AbsoluteSizeSpan(size), tabTitles[0].length, spannedCommentStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val likeStr = tabTitles[1] + " " + (danmuResponse?.likeNum ?: 0)
        val spannedLikeStr = SpannableString(likeStr)
        val likeSize = DensityUtils.dp2px(context, 12f).toInt()
        spannedLikeStr.setSpan(AbsoluteSizeSpan(likeSize), tabTitles[1].length, spannedLikeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tbl_home.getTabAt(0)?.text = spannedCommentStr
        tbl_home.getTabAt(1)?.text = spannedLikeStr
    }

    /**
     * Sorts the summaries by count, highest first, then sets each percentage to count / total ×
     * 100; counts 3 and 1 give a total of 4 and 75 and 25. A total of 0 leaves the percentages
     * unchanged, and a null likeCount makes !! throw.
     */
    private fun freshLikeData() {
        val summaries = danmuLikeSummary
        if (summaries != null) {
            var total = 0
            if (summaries.size > 1) {
                summaries.sortByDescending { it.likeCount }
            }
            for (summary in danmuLikeSummary!!) {
                total += summary.likeCount!!
            }
            if (total > 0) {
                for (summary in danmuLikeSummary!!) {
                    summary.percent = summary.likeCount!!.toFloat() / total * 100
                }
            }
        }
        setTabText()
    }

    /**
     * Depth-first search that returns the view itself or its first descendant implementing
     * NestedScrollingChild, or null if there is none.
     */
    private fun findScrollingChild(view: View): View? {
        if (view is NestedScrollingChild) {
            return view
        }
        if (view is ViewGroup) {
            val group = view
            val count = group.childCount
            var i = 0
            while (i < count) {
                val scrollingChild = findScrollingChild(group.getChildAt(i))
                if (scrollingChild != null) {
                    return scrollingChild
                }
                i++
            }
        }
        return null
    }

    /**
     * Delivered on the main thread. It is ignored until the post is loaded and the view exists,
     * with the rl_guide lookup used as the view check. It then moves to the comment tab and
     * refreshes the tab counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDanmuCommentEvent(event: EventModels.DanmuEvent) {
        if (danmuResponse == null) return
        if (view?.findViewById<RoundLinearLayout>(R.id.rl_guide) == null) return
        currentIndex = 0
        freshIndex()
        freshComment()
    }

    /**
     * Closes this sheet when any component posts CancelEvent, including del() after a deletion,
     * but only while the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDanmuCommentEvent(event: EventModels.CancelEvent) {
        if (view?.findViewById<RoundLinearLayout>(R.id.rl_guide) == null) return
        dismissAllowingStateLoss()
    }

    /**
     * Set in setPrimaryItem to the RecyclerView of the page currently shown.
     */
    private var currentRecycleView: RecyclerView? = null

    private val onGlobalLayoutListener = GlobalLayoutListener()

    /**
     * Position 0 returns the comment fragment and every other position the like fragment; the two
     * titles give two pages.
     */
    private inner class DanmuPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {

        override fun getItem(position: Int): Fragment {
            return if (position == 0) mDanmuCommentFragment else mDanmuLikeFragment
        }

        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitles[position]
        }

        // Turns nested scrolling off on each page's list and back on only for the primary page, so
        // the sheet and app bar react to the visible list alone. Each page root is taken to be a
        // RelativeLayout whose first child is the RecyclerView; any exception ends the work
        // silently.
        override fun setPrimaryItem( container:ViewGroup,  position :Int,  `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            val fragment = `object` as Fragment
            if (fragment.view != null) {
                try {
                    val count: Int = getCount()
                    if (count > 0) {
                        var i = 0
                        do {
                            val vg = container.getChildAt(i++) as RelativeLayout
                            val rv=vg.getChildAt(0) as RecyclerView
                            rv.setNestedScrollingEnabled(false)
                        } while (i < count)
                    }
                    currentRecycleView=(fragment.view!! as RelativeLayout).getChildAt(0) as RecyclerView?
                    val rv = (fragment.view!! as RelativeLayout).getChildAt(0) as RecyclerView
                    rv.setNestedScrollingEnabled(true)
                    // Asks for a new layout so the scrolling change applies at once.
                    container.requestLayout()
                } catch (e: Exception) {
                }
            }
        }

    }

    private inner class PagerChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Keeps currentIndex in step with swipes so later freshIndex calls keep the page the user
         * chose.
         */
        override fun onPageSelected(position: Int) {
            currentIndex = position
            freshIndex()
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Index 1 selects the like tab, and any other value selects the comment tab.
     */
    private fun freshIndex() {
        if (currentIndex == 1) {
            tbl_home.getTabAt(1)?.select()
        } else {
            tbl_home.getTabAt(0)?.select()
        }
    }

    private fun freshComment() {
        setTabText()
    }

    /**
     * Reaching the hidden state closes the sheet. A settle that starts with slideOffset under 0.6
     * is forced to hidden: at 0.4 the state becomes hidden and onStateChanged then dismisses.
     */
    override fun onStart() {
        super.onStart()
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissAllowingStateLoss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

                if (slideOffset < 0.6 && behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if dismissAllowingStateLoss has not already done it.
        if (EventBus.getDefault()?.isRegistered(this)!!) {
            EventBus.getDefault()?.unregister(this)
        }
    }

    override fun onStop() {
        super.onStop()
        val dialog = dialog
        if (dialog != null && dialog.window != null) {
            // Setting the animation resource to 0 removes the window animation for later
            // transitions of this dialog's window.
            dialog.window!!.setWindowAnimations(0)
        }
    }

    // Hands the visible page's scrolling view to the bottom sheet behavior via reflection
    private fun updateBehavior() {
        var scrollingChild: View? = null
        // isVisible picks the page that is showing, and its view must exist because of the !!.
        if (mDanmuCommentFragment.isVisible) {
            scrollingChild = findScrollingChild(mDanmuCommentFragment.view!!)
        } else if (mDanmuLikeFragment.isVisible) {
            scrollingChild = findScrollingChild(mDanmuLikeFragment.view!!)
        }
        if (scrollingChild != null) {
            try {
                // The field is private in BottomSheetBehavior, so reflection sets it; if the
                // lookup or the assignment fails, the exception is only printed.
                val f = BottomSheetBehavior::class.java.getDeclaredField("mNestedScrollingChildRef")
                f.isAccessible = true
                f[behavior] = WeakReference(scrollingChild)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Receives the nickname check for an emoji like and carries the chosen emoji type and the post
     * as it was when the picker opened.
     */
    inner class LikeOrUnlikeSubscriber : DisposableObserver<Boolean> {

        private var mType: Int
        private var mDanmuResponse: DanmuResponse?
        private var mRef: DialogFragment?

        constructor(mRef: DialogFragment, type: Int, danmuResponse: DanmuResponse?) {
            this.mDanmuResponse = danmuResponse
            this.mType = type
            this.mRef = mRef
        }

        override fun onError(e: Throwable) {
            showSocialNameError()
        }

        override fun onNext(valid: Boolean) {
            if (valid) {
                // Null or 2 sends a like (state 0), and any other status sends state 1; a post
                // without an id sends nothing, while the analytics trace is still reported when
                // present.
                val state: Int = if (mDanmuResponse?.likeStatus == null || mDanmuResponse?.likeStatus == 2) 0 else 1
                val dto = LikeDto().apply {
                    this.state = state
                    type = mType
                    position = 0
                }
                mDanmuResponse?.id?.let { model.like(UserAccountManager.getInstance().userId, state, mType, it, dto) }
                mDanmuResponse?.let {
                    it.umengTrace?.let { it1 ->
                        AnalyticsHelper.reportTrace(MainApplication.mContext, it1,
                            RecAgent.BHV_EVT_TYPE.like, 103)
                    }
                }
            } else {
                showSocialNameError()
            }
        }

        override fun onComplete() {}
    }

    private fun showInputComment(comment: DanmuResponse.Comment?) {
        // danmuResponse!! requires a loaded post; the input row passes null as the comment.
        CommentInputPop(this, danmuResponse!!, comment, true).setAdjustInputMethod(true).setBackgroundColor(Color.TRANSPARENT).showPopupWindow()
    }

    /**
     * Uses the stored plan type when it is non-zero. Otherwise it uses 2 when the target unit is
     * kilograms and 1 for any other unit. Type 2 passes the converted value through
     * ViewUtil.formatWeight, and any other type uses the converted number's plain string form.
     */
    fun showWeightByUnitFloat(weight: Float): String? {
        val targetPlanType: Int = if (AppPreferences.getTargetPlanType() != 0) {
            AppPreferences.getTargetPlanType()
        } else {
            if (AppPreferences.getTargetType() == EnumWeightUnit.UNIT_KG.getVal()) {
                2
            } else {
                1
            }
        }
        return if (targetPlanType == 2) {
            ViewUtil.formatWeight(ViewUtil.convertWeight(AppPreferences.getTargetType(), weight, targetPlanType))
        } else {
            "" + ViewUtil.convertWeight(AppPreferences.getTargetType(), weight, targetPlanType)
        }
    }

    /**
     * The confirmation cannot be dismissed by back or an outside tap; cancel only closes it, and
     * confirm runs del() and then closes it.
     */
    private fun showIsDelectDialog(context: Context, item: DanmuResponse?) {
        YesNoDialog.Builder(context, "是否删除此条碎碎念")
            .setNegativeButtonText(ResourceUtil.getString(R.string.cancel)) { dialog, which ->
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which)
                dialog.dismiss()
            }.setPositiveButtonText(ResourceUtil
                .getString(R.string.sure)) { dialog, which ->
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which)
                del(item, context)
                dialog.dismiss()
            }
            .setCancelable(false).create().show()
    }

    /**
     * Shows a warning that the nickname breaks the community naming rules, with a button that
     * opens BusinessCardActivity to edit it. It is shown on the top activity and skipped if that
     * activity is finishing.
     */
    fun showSocialNameError() {
        val dialog = CommonWarmTipDialog()
        dialog.setMessage("昵称不符合社区命名规范，请修改昵称")
        dialog.setConfirmButton("去修改"){ v ->
            com.bytedance.applog.tracker.Tracker.onClick(v)
            BusinessCardActivity.start2(context!!)
            dialog.dismiss()
        }
                .setCloseVisibility(View.VISIBLE)
        val activity = UiManager.getInstance().topActivity as AppCompatActivity
        if (!activity.isFinishing) {
            dialog.show(activity.supportFragmentManager, "CommonWarmTipDialog")
        }
    }

    /**
     * After DanmuManager finishes the deletion, the removed post is passed to model.postDanmu,
     * CancelEvent is broadcast, and this sheet closes.
     */
    private fun del(danmuResponse: DanmuResponse?, context: Context) {
        DanmuManager.getInstance(context).deleteDanmu(danmuResponse) { _ ->
            if (danmuResponse != null) {
                model.postDanmu(danmuResponse)
            }
            EventBus.getDefault().post(EventModels.CancelEvent())
            dismiss()
        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // Unregisters here so no EventBus event reaches the sheet while it is being dismissed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.dismissAllowingStateLoss()
    }
}
