/*
 * Shows one detail screen for a community post, a local sign card or a weight note, whichever
 * setData supplied. The screen has an image banner and a RecyclerView of PostRelativeDataItem
 * rows. setData stores the three sources and derives bbsId. initialize wires scrolling, the like
 * bar and the BBsViewModel observers. bindData then builds rows from bbsDetail when present,
 * otherwise from signCard and weightNote, and hands them to PostSignDataAdapter. ViewModel results
 * come back through observers that change bbsDetail or the adapter's last row. After a post is
 * deleted, one observer falls back to its underlying record by nulling bbsDetail and rebinding.
 * EventBus spreads image, like, comment and delete changes; matching events from elsewhere arrive
 * through the public on* methods.
 */
package com.calmedor.weightrecord.ui.persional.viewholder

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.ViewModelFactory
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.DanmuRequest
import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.common.bean.WeightNoteResponse
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.ui.adapter.PostRelativeDataItem
import com.calmedor.weightrecord.ui.adapter.PostSignDataAdapter
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.danmu.BBsCommentInputPop
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.recipes.RecipePlanCopyActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.SignActivityLauncher
import com.calmedor.weightrecord.util.StringUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import library.ImagePreview
import library.bean.ImageInfo
import org.greenrobot.eventbus.EventBus
import java.util.Date
import kotlin.math.roundToInt

/**
 * Wraps an already inflated screen layout rather than a RecyclerView row. The init block binds
 * every view at construction and starts with isOtherUser set to true. The view's context must be
 * an AppCompatActivity, because the ViewModel lookup, finish calls and dialogs all cast it to one.
 */
class PostSignHolder(view: View) {

    /**
     * Inflates item_transform_banner once for each ImageInfo page. It is declared inner so it
     * shares the holder's scope, and bindData builds a fresh one each time the post has images.
     */
    inner class BannerImageAdapter(datas: List<ImageInfo>?) : BannerAdapter<ImageInfo, BannerImageHolder>(datas) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerImageHolder {
            return BannerImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_transform_banner, parent, false))
        }

        override fun onBindView(holder: BannerImageHolder, data: ImageInfo?, position: Int, size: Int) {
        }

    }

    /**
     * Page holder that exposes the page's background ImageView by its layout id.
     */
    inner class BannerImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivBannerBg: ImageView =
            view.findViewById(R.id.iv_banner_bg)
    }
    // 添加UI组件引用
        lateinit var banner: Banner<ImageInfo, BannerImageAdapter>
        lateinit var flBanner: FrameLayout
        lateinit var tvTipContent: TextView
        lateinit var parentBg: View
        lateinit var llTitle: ConstraintLayout
        lateinit var clCommentBbs: View
        lateinit var ivLeft: ImageView
        lateinit var scrollView: OverScrollScrollView
        lateinit var ivPrivate: AppCompatImageView
        lateinit var llScroll: LinearLayout
        lateinit var rvPostData: RecyclerView
        lateinit var llBottomLike: View
        lateinit var tvBottomLikeCount: TextView
        lateinit var ivLike: ImageView
        lateinit var viewBg: View
        lateinit var ivType: ImageView
        lateinit var ivSetting: ImageView
        lateinit var tvEditPost: TextView
        lateinit var tvAddSign: TextView
        lateinit var tvRelativeDataContent: TextView
        lateinit var tvBottomCommentNum: TextView
        lateinit var ivSignCopy: View
        lateinit var flRv: View
        /**
         * The screen's root view and its context. Most actions cast this context to
         * AppCompatActivity, and handleLikeClick casts it further to MultiPostDataActivity.
         */
        var rootView: View = view
        var context: Context = view.context

        /**
         * When non-null, this post drives all of bindData. When null, the screen shows signCard
         * and/or weightNote instead. homeLive replaces it, and deletePostLive may set it to null.
         */
        var bbsDetail: BBsHomeBean? = null
        private var postAdapter: PostSignDataAdapter? = null
        /**
         * The image list last handed to the banner. scrollBannerTo reads its size, so it must be
         * assigned before any jump. refreshBottomBar rebuilds it from the post's URLs.
         */
        private var imageInfos: List<ImageInfo>? = null
        /**
         * Starts true from init. bindData and bindHeaderInfo recompute it by comparing the current
         * source's user id with the logged-in user id, and a null id counts as another user.
         */
        private var isOtherUser = false
        internal var signCard: SignCard? = null
        private var weightNote: WeightNoteResponse? = null
        /**
         * Written only in setData, from bbsDetail.id or from the id inside signCard.postBase. It
         * is not cleared when neither is present. The like request and the detail refresh use it,
         * and bindData passes "bbsId != null" to bindHeaderInfo when bbsDetail is null.
         */
        private var bbsId: Int? = null
        private var userName: String? = null
        private var userAvatar: String? = null
        /**
         * Set by bindHeaderInfo. It is false for punchType 1 or 2 posts and otherwise equals
         * !isOtherUser.
         */
        private var canEdit = false

        // 跟踪状态
        private var isContentVisible = false
        /**
         * Lets the first completed show animation trigger one extra height update. Later show
         * animations skip it.
         */
        private var isLayoutReady = false

        /**
         * Paging cursor passed to listComment. A null value asks for the first page. bindData
         * resets it for every post bind, and commentListLive advances it to the id of the last
         * loaded comment.
         */
        private var lastCommentId: Int? = null

        /**
         * Lazily fetched with the activity as ViewModelStoreOwner. The holder therefore shares the
         * activity's BBsViewModel instance, and first access requires the context to be an
         * AppCompatActivity.
         */
        val viewModel: BBsViewModel by lazy {
            ViewModelProvider(
                context as AppCompatActivity,
                ViewModelFactory()
            ).get(BBsViewModel::class.java)
        }

        /**
         * Views are bound before anything else can touch the lateinit fields. Listeners and
         * observers still need a separate call to initialize.
         */
        init {
            bindViews()
            isOtherUser = true
        }

        /**
         * Gives flRv a starting height of screen height minus 310dp. adjustRecyclerHeight replaces
         * that height once the list has been measured.
         */
        private fun setupScrollLayout() {
            // 初始设置高度
            val params = flRv.layoutParams
            params.height = ViewUtil.getScreenHeight() - ViewUtil.dpToPx(310f)
            flRv.layoutParams = params

            // 点击事件
            ivLeft.setOnClickListener {
                (context as AppCompatActivity).finish()
            }
            // The title background fades in between 30dp and 60dp of scroll. At density 2 the two
            // limits are 60px and 120px. A scrollY of 90 gives (90-60)/(120-60) = 0.5, and
            // updateTitleAlpha turns that into alpha 128.
            val titleHeight = ViewUtil.dpToPx(60f)
            val scrollHeight = ViewUtil.dpToPx(30f)
            // View.OnScrollChangeListener exists only from API 23. Below that, neither the title
            // fade nor the over-scroll handling is attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    if (scrollHeight > scrollY) {
                        // 完全透明
                        updateTitleAlpha(0f)
                    } else if (scrollY in scrollHeight..titleHeight) {
                        // 渐显
                        val progress = (scrollY - scrollHeight).toDouble() / (titleHeight - scrollHeight).toDouble()
                        updateTitleAlpha((progress * 1.0).toFloat())
                    } else {
                        // 完全显示
                        updateTitleAlpha(1f)
                    }
                })
                scrollView.setOverScrollCallback(ImageOverScroll())
                // Reacts only once the pull passes 20dp and ImagePreview holds images. It then
                // posts SignImageState with the current banner page, the pull distance and a 280dp
                // value for its listener.
                scrollView.addOverScrollListener { _, distance ->
                    if (distance > ViewUtil.dpToPx(20f)) {
                        val list = ImagePreview.getInstance().getImageInfoList()
                        if (list != null && list.isNotEmpty()) {
                            EventBus.getDefault()
                                .post(
                                    EventModels.SignImageState(
                                        false,
                                        banner.currentItem, distance, ViewUtil.dpToPxValue(280f)
                                    )
                                )
                        }
                    }
                }
            }
        }

        /**
         * The like bar goes to the post like flow when a post is shown. With no post it goes to
         * the sign-card flow, and only if a card exists.
         */
        private fun bindClickListeners() {
            llBottomLike.setOnClickListener {
                if (bbsDetail == null) {
                    signCard?.let { onSignCardLikeClick(it) }
                } else {
                    handleLikeClick()
                }
            }
        }

        /**
         * Must run before any method that reads these lateinit views; the constructor calls it. An
         * offscreen page limit of 4 keeps up to four neighbouring banner pages created on each
         * side of the current one.
         */
        fun bindViews() {
            banner = rootView.findViewById(R.id.banner)
            banner.viewPager2.offscreenPageLimit = 4
            flBanner = rootView.findViewById(R.id.fl_banner)
            tvTipContent = rootView.findViewById(R.id.tv_tip_content)
            parentBg = rootView.findViewById(R.id.parent_bg)
            llTitle = rootView.findViewById(R.id.ll_title)
            clCommentBbs = rootView.findViewById(R.id.cl_comment_bbs)
            ivLeft = rootView.findViewById(R.id.iv_left)
            scrollView = rootView.findViewById(R.id.scroll_view)
            ivPrivate = rootView.findViewById(R.id.iv_private)
            llScroll = rootView.findViewById(R.id.ll_scroll)
            rvPostData = rootView.findViewById(R.id.rv_post_data)
            flRv = rootView.findViewById(R.id.fl_rv)
            llBottomLike = rootView.findViewById(R.id.ll_bottom_like)
            tvBottomLikeCount = rootView.findViewById(R.id.tv_bottom_like_count)
            ivLike = rootView.findViewById(R.id.iv_like)
            viewBg = rootView.findViewById(R.id.view_bg)
            ivType = rootView.findViewById(R.id.iv_type)
            ivSetting = rootView.findViewById(R.id.iv_setting)
            tvEditPost = rootView.findViewById(R.id.tv_edit_post)
            tvAddSign = rootView.findViewById(R.id.tv_add_sign)
            tvRelativeDataContent = rootView.findViewById(R.id.tv_relative_data_content)
            tvBottomCommentNum = rootView.findViewById(R.id.tv_bottom_comment_num)
            ivSignCopy = rootView.findViewById(R.id.iv_sign_copy)
        }

        /**
         * Rebuilds every row from the current state, including the header, banner, type icon and
         * row list. Whenever a source is present, the last row added is a type 1004 row that
         * carries text, author and comment fields. onCommentAdded, onCommentRemoved,
         * commentListLive and updateCommentVisibilityUpdated all address it as data.size - 1. With
         * no post, card or note, the list is empty.
         */
        fun bindData() {
            val list = ArrayList<PostRelativeDataItem>()
            // A post with a food record offers to copy its meals into the viewer's meal plan.
            ivSignCopy.visibility = if (bbsDetail?.recordDataSummary?.any { !it.foods.isNullOrEmpty() } == true) View.VISIBLE else View.GONE
            // The listener dereferences bbsDetail at click time. It is only reachable when the
            // line above made the button visible, which requires a post.
            ivSignCopy.setOnClickListener { RecipePlanCopyActivity.startFromPost(context, bbsDetail!!) }
            if (bbsDetail != null) {
                // Each bind with a post restarts comment paging. The first page is only requested
                // when commentVisible is 1.
                lastCommentId = null
                if (bbsDetail!!.commentVisible == 1) {
                    loadComments()
                }
                val punchType = bbsDetail!!.punchType
                val userid = bbsDetail!!.userid
                // A null author id is treated as another user, which limits the manager dialog to
                // the non-owner options.
                isOtherUser = userid == null || UserAccountManager.getInstance().userId != userid
                ivSetting.setOnClickListener {
                    // punchType 1 or 2 counts as a sign post. Any other type reads recordType from
                    // the first relationRecordData entry, so that list must be non-null and
                    // non-empty there.
                    val isSign = punchType == 2 || punchType == 1
                    var recordType: Int? = null
                    if (!isSign) {
                        recordType = bbsDetail!!.relationRecordData!![0].recordType
                    }
                    CommonDialogs.showPostManagerDialog(
                        (context as AppCompatActivity).supportFragmentManager, isOtherUser, true, isSign, recordType,
                        syncBBS = bbsDetail!!.syncBBS ?: 1,
                        onClickListener = PostActionClick(this@PostSignHolder, isSign)
                    )
                }
                // With no images, the placeholder background and type icon are shown. ImagePreview
                // is reset so an earlier post's images are not previewed.
                if (bbsDetail!!.images.isNullOrEmpty()) {
                    viewBg.visibility = View.VISIBLE
                    ivType.visibility = View.VISIBLE
                    ImagePreview.getInstance().reset()
                } else {
                    // Post image URLs are used unchanged as both thumbnail and original. The
                    // sign-card branch below passes its URLs through OssManager first.
                    val imageList: MutableList<ImageInfo> = ArrayList()
                    for (imageUrl in bbsDetail!!.images!!) {
                        val info = ImageInfo()
                        info.thumbnailUrl = imageUrl
                        info.originUrl = imageUrl
                        imageList.add(info)
                    }
                    viewBg.visibility = View.GONE
                    ivType.visibility = View.GONE
                    val bannerAdapter = BannerImageAdapter(imageList)
                    imageInfos = imageList
                    // Tapping a page stores its index in ImagePreview and posts
                    // SignImageState(false) for the preview. Page selections are forwarded only
                    // while isContentVisible is true.
                    banner.addBannerLifecycleObserver(context as AppCompatActivity)
                        .addOnPageChangeListener(object : OnPageChangeListener {
                            override fun onPageSelected(position: Int) {
                                if (isContentVisible) {
                                    EventBus.getDefault().post(EventModels.SignImagePageEvent(true, position))
                                }
                            }

                            override fun onPageScrollStateChanged(state: Int) {}

                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                        })
                        .setAdapter(bannerAdapter)
                        .setOnBannerListener { _, position ->
                            ImagePreview.getInstance().setIndex(position)
                            EventBus.getDefault().post(EventModels.SignImageState(false))
                        }
                        .setIndicator(RectangleIndicator(context))
                    // Page 0 is where the banner starts, so only a nonzero value from
                    // ImagePreview.getInstance().getIndex() needs a jump.
                    if (ImagePreview.getInstance().getIndex() != 0) {
                        scrollBannerTo(ImagePreview.getInstance().getIndex())
                    }
                }
                // A post exists, so the header uses the post layout with like and comment counts.
                bindHeaderInfo(true)
                // punchType 3, 4 and 5 each get their own background drawable. Any other value,
                // including null, gets the note drawable.
                ivType.setImageResource(
                    when (punchType) {
                        3 -> R.drawable.ic_weight_sign_bg
                        4 -> R.drawable.ic_food_sign_bg
                        5 -> R.drawable.ic_exercise_sign_bg
                        else -> R.drawable.ic_note_post_bg
                    }
                )
                bbsDetail?.recordDataSummary?.let { recordDataSummary ->
                    if (punchType == 2 || punchType == 1) {
                        // 饮食记录合并为一项，其余每条记录单独成项
                        val foodSummaries = ArrayList<RecordDataSummary>()
                        for (summary in recordDataSummary) {
                            val item = PostRelativeDataItem()
                            if (!summary.foods.isNullOrEmpty()) {
                                foodSummaries.add(summary)
                                continue
                            }
                            if (!summary.exercises.isNullOrEmpty()) {
                                item.punchType = punchType
                                item.type = 1002
                                item.recordDatas = arrayListOf(summary)
                                list.add(item)
                                continue
                            }
                            item.punchType = punchType
                            item.type = 1001
                            item.recordDatas = arrayListOf(summary)
                            list.add(item)
                        }
                        // Worked example: summaries [weight, food A, exercise, food B] give rows
                        // [1001 weight, 1002 exercise] in the loop. The merged 1003 row with A and
                        // B is then inserted at index 1, giving [1001, 1003, 1002]. If the first
                        // row is not 1001, or there are no other rows, the food row goes first.
                        if (foodSummaries.size > 0) {
                            val item = PostRelativeDataItem()
                            item.punchType = 4
                            item.type = 1003
                            item.recordDatas = foodSummaries
                            if (list.size > 0) {
                                if (list[0].type == 1001) {
                                    list.add(1, item)
                                } else {
                                    list.add(0, item)
                                }
                            } else {
                                list.add(0, item)
                            }
                        }
                    } else if (recordDataSummary.isNotEmpty()) {
                        // Only the first summary decides the layout, but every row receives the
                        // whole summary list.
                        val summary = recordDataSummary[0]
                        val item = PostRelativeDataItem()
                        item.punchType = punchType
                        item.recordDatas = recordDataSummary
                        // For punchType 4 the layout depends on total calories, and a null food
                        // list adds no row at all. Other types get one row: 1001 for punchType 3,
                        // 1002 otherwise.
                        if (punchType == 4) {
                            summary.foods?.let { foods ->
                                var calory = 0
                                for (food in foods) {
                                    // A null calory counts as 0. For example, foods of 120 and
                                    // null total 120, which is positive and gives a 1000 row
                                    // followed by a 1002 row. A total of 0 gives a single 1006
                                    // row.
                                    calory += (if (food.calory == null) 0 else food.calory).toInt()
                                }
                                if (calory > 0) {
                                    item.type = 1000
                                    list.add(item)
                                    val item1 = PostRelativeDataItem()
                                    item1.punchType = punchType
                                    item1.recordDatas = recordDataSummary
                                    item1.type = 1002
                                    list.add(item1)
                                } else {
                                    item.type = 1006
                                    list.add(item)
                                }
                            }
                        } else {
                            item.type = if (punchType == 3) 1001 else 1002
                            list.add(item)
                        }
                    }
                }
                // This trailing row is the one the comment handlers find at the end of the adapter
                // data.
                val item = PostRelativeDataItem()
                item.text = bbsDetail?.text
                item.type = 1004
                item.userAvatar = bbsDetail!!.avatar
                item.userName = bbsDetail!!.nickName
                item.commentCount = bbsDetail!!.commentCount
                item.userId = bbsDetail!!.userid
                item.visible = bbsDetail!!.visible
                item.syncBBS = bbsDetail!!.syncBBS
                item.commentVisible = bbsDetail!!.commentVisible
                item.dateNum = bbsDetail!!.dateNum
                list.add(item)
            } else {
                // With no post, the header uses the post layout only when setData found an id in
                // the card's postBase.
                bindHeaderInfo(bbsId != null)
                signCard?.let { card ->
                    isOtherUser = UserAccountManager.getInstance().userId != card.userId
                    val item = PostRelativeDataItem()
                    // A card with no post body shows the placeholder. Its row date comes from
                    // eventTime, which is in seconds and is multiplied by 1000 for Date.
                    if (StringUtils.isNullOrEmpty(card.postBase)) {
                        viewBg.visibility = View.VISIBLE
                        ivType.visibility = View.VISIBLE
                        item.userAvatar = userAvatar
                        item.userName = userName
                        item.userId = card.userId
                        item.type = 1004
                        item.dateNum = DateUtil.toDateNum(Date(card.eventTime * 1000L))
                        item.syncBBS = 2
                    } else {
                        // postBase is parsed by fastjson into BBsPost. Its images, text, syncBBS,
                        // visible and dateNum feed the banner and the trailing row.
                        val post = JSON.parseObject(card.postBase, BBsPost::class.java)
                        if (!post.images.isNullOrEmpty()) {
                            val imageList: MutableList<ImageInfo> = ArrayList()
                            val homeBean = BBsHomeBean()
                            homeBean.images = post.images
                            homeBean.nickName = userName
                            homeBean.avatar = userAvatar
                            homeBean.userid = card.userId
                            homeBean.createTime = card.eventTime
                            val relationRecordData = RelationRecordData()
                            relationRecordData.recordUniqueId = card.id
                            relationRecordData.recordType = card.cardType
                            homeBean.relationRecordData = listOf(relationRecordData)
                            JSON.toJSONString(homeBean)
                            for (imageUrl in homeBean.images!!) {
                                val info = ImageInfo()
                                // getSignedUrl may return a SignedImageUrl, whose url field is
                                // used. Any other result is used through toString.
                                val source = OssManager.getInstance().getSignedUrl(imageUrl)
                                if (source is SignedImageUrl) {
                                    info.thumbnailUrl = source.url
                                    info.originUrl = source.url
                                } else {
                                    info.thumbnailUrl = source.toString()
                                    info.originUrl = source.toString()
                                }
                                imageList.add(info)
                            }
                            viewBg.visibility = View.GONE
                            ivType.visibility = View.GONE
                            val bannerAdapter = BannerImageAdapter(imageList)
                            imageInfos = imageList
                            banner.addBannerLifecycleObserver(context as AppCompatActivity)
                                .setAdapter(bannerAdapter)
                                .addOnPageChangeListener(object : OnPageChangeListener {
                                    override fun onPageSelected(position: Int) {
                                        if (isContentVisible) {
                                            EventBus.getDefault().post(EventModels.SignImagePageEvent(true, position))
                                        }
                                    }

                                    override fun onPageScrollStateChanged(state: Int) {}

                                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                                })
                                .setOnBannerListener { _, position ->
                                    ImagePreview.getInstance().setIndex(position)
                                    EventBus.getDefault().post(EventModels.SignImageState(false))
                                }
                                .setIndicator(RectangleIndicator(context))
                            // Restores the preview's last page, as the post branch does.
                            if (ImagePreview.getInstance().getIndex() != 0) {
                                scrollBannerTo(ImagePreview.getInstance().getIndex())
                            }
                        } else {
                            viewBg.visibility = View.VISIBLE
                            ivType.visibility = View.VISIBLE
                        }
                        item.text = post.text
                        item.userAvatar = userAvatar
                        item.userName = userName
                        item.userId = card.userId
                        item.type = 1004
                        item.syncBBS = post.syncBBS
                        item.visible = post.visible
                        item.dateNum = post.dateNum
                    }
                    // Card posts open the manager dialog with sign mode off and the card's type.
                    // The listener given here does nothing.
                    ivSetting.setOnClickListener {
                        CommonDialogs.showPostManagerDialog(
                            (context as AppCompatActivity).supportFragmentManager, isOtherUser, true, false, card.cardType,
                            false
                        ) { }
                    }
                    // Rebuilds food and exercise lists from the card through toUploadSignCard.
                    // Food takes precedence: with foods present, exercises are not shown as a row.
                    val summary = RecordDataSummary()
                    summary.recordType = card.cardType
                    val uploadSignCard = card.toUploadSignCard()
                    summary.exercises = uploadSignCard.exercises
                    summary.foods = uploadSignCard.foods
                    if (!summary.foods.isNullOrEmpty()) {
                        summary.foods?.let { foods ->
                            val item1 = PostRelativeDataItem()
                            var calory = 0
                            for (food in foods) {
                                calory += (if (food.calory == null) 0 else food.calory).toInt()
                            }
                            item1.recordDatas = arrayListOf(summary)
                            item1.punchType = 4
                            // A positive total gives a 1000 row and a 1002 row, both with
                            // punchType 4. Otherwise there is only one 1002 row, unlike the post
                            // branch, which uses 1006.
                            if (calory > 0) {
                                item1.type = 1000
                                list.add(item1)
                                val item2 = PostRelativeDataItem()
                                item2.punchType = 4
                                item2.recordDatas = arrayListOf(summary)
                                item2.type = 1002
                                list.add(item2)
                            } else {
                                item1.type = 1002
                                list.add(item1)
                            }
                        }
                        ivType.setImageResource(R.drawable.ic_food_sign_bg)
                    } else {
                        // An exercise row is added for any non-null exercises list, even an empty
                        // one. The exercise icon is set whenever foods are empty.
                        if (summary.exercises != null) {
                            val item1 = PostRelativeDataItem()
                            item1.punchType = 5
                            item1.type = 1002
                            item1.recordDatas = arrayListOf(summary)
                            list.add(item1)
                        }
                        ivType.setImageResource(R.drawable.ic_exercise_sign_bg)
                    }
                    // The card's 1004 row goes after its record rows so it stays last for this
                    // source.
                    list.add(item)
                }
                // A weight note becomes one 1001 row with punchType 3 and recordType 1000,
                // followed by its own 1004 row.
                weightNote?.let { response ->
                    isOtherUser = response.userId == null || response.userId != UserAccountManager.getInstance().userId
                    val summary = RecordDataSummary()
                    summary.recordType = 1000
                    summary.weight = response.weight
                    // With no server weightChange, the change is derived as weight minus
                    // startWeight and stored in weightChange. For example, 60.5 and 62.0 give
                    // -1.5. A server value goes to weekWeightChange instead. If both are null, no
                    // change is set, and weight must be non-null whenever startWeight is.
                    if (response.weightChange == null) {
                        if (response.startWeight != null) {
                            summary.weightChange = response.weight!! - response.startWeight!!
                        }
                    } else {
                        summary.weekWeightChange = response.weightChange
                    }
                    // With no server totalDay, the day count comes from startDateNum to dateNum
                    // plus one, so the start day itself counts. dateNum must be non-null in that
                    // case.
                    if (response.totalDay == null) {
                        if (response.startDateNum != null) {
                            val startDate = DateUtil.toDate(response.startDateNum!!)
                            summary.totalDay = DateUtil.daysBetween(startDate, DateUtil.toDate(response.dateNum!!)) + 1
                        }
                    } else {
                        summary.totalDay = response.totalDay
                    }
                    summary.prevWeightChange = response.prevWeightChange
                    summary.weightLabels = response.labels
                    val item = PostRelativeDataItem()
                    item.punchType = 3
                    item.recordDatas = arrayListOf(summary)
                    item.type = 1001
                    list.add(item)
                    val item1 = PostRelativeDataItem()
                    item1.userAvatar = userAvatar
                    item1.userName = userName
                    item1.userId = response.userId
                    item1.type = 1004
                    item1.syncBBS = 2
                    item1.dateNum = response.dateNum
                    list.add(item1)
                    ivType.setImageResource(R.drawable.ic_weight_sign_bg)
                    viewBg.visibility = View.VISIBLE
                    ivType.visibility = View.VISIBLE
                    // Manager dialog actions for the note go to WeightNoteActionClick, along with
                    // this holder and the note.
                    ivSetting.setOnClickListener {
                        CommonDialogs.showPostManagerDialog(
                            (context as AppCompatActivity).supportFragmentManager, isOtherUser, true, false, 1000,
                            false, onClickListener = WeightNoteActionClick(this@PostSignHolder, response)
                        )
                    }
                }
            }
            // The adapter, layout manager and divider are created only on the first bind. Later
            // binds drop any footer views and swap in the new list through setNewData.
            val adapter = postAdapter
            if (adapter == null) {
                val newAdapter = PostSignDataAdapter(list)
                postAdapter = newAdapter
                // Tapping a comment opens the input as a reply to it. Delete requests go to the
                // ViewModel, whose result comes back through deleteCommentLive.
                newAdapter.commentClickListener = { comment -> showCommentInput(comment) }
                postAdapter!!.deleteCommentListener = { commentId -> deleteComment(commentId) }
                postAdapter!!.setOnItemChildClickListener { itemAdapter, view, position ->
                    onItemChildClick(itemAdapter, view, position)
                }
                rvPostData.layoutManager = LinearLayoutManager(context)
                val drawable = ResourceUtil.getDrawable(R.drawable.translate_divider_shape, null)
                val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                if (drawable != null) {
                    decoration.setDrawable(drawable)
                }
                rvPostData.addItemDecoration(decoration)
                rvPostData.adapter = postAdapter
            } else {
                if (adapter.footerLayoutCount > 0) {
                    postAdapter!!.removeAllFooterView()
                }
                postAdapter!!.setNewData(list)
            }
            // Height is recomputed after every bind, because the row count and content change.
            updateRecyclerHeight()
        }

        /**
         * Child click ids are compared with view.id. The send-comment button opens the input with
         * no reply target.
         */
        private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            when (view.id) {
                // 打开该条目用户的个人主页
                2131297082 -> {
                    // getItem may return null, and rows may carry no userId. Either way the tap
                    // does nothing.
                    val userId = (adapter as PostSignDataAdapter).getItem(position)?.userId
                    if (userId != null) {
                        PersonalDataCenterActivity.start(context, userId)
                    }
                }
                // 加载更多评论
                2131297806 -> loadComments()
                R.id.tv_send_comment -> showCommentInput(null)
            }
        }

        /**
         * When logged out, it shows WarmTipDialog with type 23 in its arguments. Callers stop on a
         * false return.
         */
        private fun checkLoginStatus(): Boolean {
            val isLogin = UserAccountManager.getInstance().isLogin
            if (!isLogin) {
                val dialog = WarmTipDialog()
                val bundle = Bundle()
                bundle.putInt("type", 23)
                dialog.arguments = bundle
                dialog.show(
                    (context as AppCompatActivity).supportFragmentManager,
                    "WarmTipDialog"
                )
            }
            return isLogin
        }

        /**
         * Posting to the RecyclerView's queue delays measuring until after the pending layout.
         * measuredHeight then reflects the new rows.
         */
        private fun updateRecyclerHeight() {
            rvPostData.post { this.adjustRecyclerHeight() }
        }

        /**
         * Opens the weight dialog with actionId 2. The day-start unix value is added only for a
         * chart, but the chart itself is passed even when null.
         */
        fun setChart(weightChart: WeightChart?) {
            val inputWeightSaveDialog = InputWeightSaveDialog()
            val bundle = Bundle()
            bundle.putInt("actionId", 2)
            if (weightChart != null) {
                val dateDayUnix = DateUtil.getDayStartUnix(weightChart.time.time)
                bundle.putInt("dateZeoUnix", dateDayUnix)
            }
            bundle.putSerializable("editWeightChart", weightChart)
            inputWeightSaveDialog.arguments = bundle
            inputWeightSaveDialog.show(
                (context as AppCompatActivity).supportFragmentManager,
                "inputWeightDialog"
            )
        }

        /**
         * Shows the content at once, without animation, and enables banner page events.
         */
        fun showContent() {
            rootView.alpha = 1f
            rootView.visibility = View.VISIBLE
            parentBg.visibility = View.VISIBLE
            isContentVisible = true
        }

        /**
         * Clears any translationY left by hideWithAnimation, then slides the list and its
         * container up from one own-height below over 250ms. fillAfter keeps them in the end
         * position.
         */
        fun showContentWithAnimation() {
            rootView.alpha = 1f
            rootView.visibility = View.VISIBLE
            isContentVisible = true
            rvPostData.translationY = 0f
            flRv.translationY = 0f

            val animation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f
            ).apply {
                duration = 250
                fillAfter = true
            }

            rvPostData.startAnimation(animation)
            flRv.startAnimation(animation)

            // The 250ms delay matches the animation duration, so the end callback runs as the
            // slide finishes.
            UiManager.getInstance().postDelayed2({
                onShowAnimationEnd()
            }, 250)
        }

        fun hideContent() {
            rootView.alpha = 0f
            rootView.visibility = View.GONE
            parentBg.visibility = View.GONE
            isContentVisible = false
        }

        /**
         * Slides both views down by flRv's current height over 250ms and hides the content after
         * the same delay.
         */
        fun hideWithAnimation(translationY: Float) {
            val height = flRv.height
            rvPostData.animate().translationY(height.toFloat()).setDuration(250).start()
            flRv.animate().translationY(height.toFloat()).setDuration(250).start()
            UiManager.getInstance().postDelayed2({
                onHideAnimationEnd()
            }, 250)
        }

        /**
         * parentBg appears only after the show animation. The height refresh happens on the first
         * completed show only.
         */
        private fun onShowAnimationEnd() {
            parentBg.visibility = View.VISIBLE
            if (!isLayoutReady) {
                isLayoutReady = true
                updateRecyclerHeight()
            }
        }

        private fun onHideAnimationEnd() {
            hideContent()
        }

        /**
         * A list shorter than screen minus 260dp gets the default container height of screen minus
         * 310dp. Otherwise the container is the list height minus 50dp. For example, with a 2000px
         * screen at density 3 the threshold is 1220px. A 1000px list then gets 1070px, and a
         * 1500px list gets 1350px.
         */
        private fun adjustRecyclerHeight() {
            val rvParams = flRv.layoutParams

            if (rvPostData.measuredHeight < ViewUtil.getScreenHeight() - ViewUtil.dpToPx(260f)) {
                rvParams.height = ViewUtil.getScreenHeight() - ViewUtil.dpToPx(310f)
            } else {
                rvParams.height = rvPostData.measuredHeight - ViewUtil.dpToPx(50f)
            }

            flRv.setLayoutParams(rvParams)
        }

        /**
         * Matches a local chart whose updateTime, in seconds, equals the post's first
         * recordUniqueId. This requires bbsDetail and a non-empty recordDataSummary. With no
         * match, the dialog opens with a null chart.
         */
        fun findChartForPost() {
            var target: WeightChart? = null
            val charts = SignCardManager.getInstance().getWeightCharts()
            if (charts != null) {
                for (chart in charts) {
                    val updateUnix = (chart.updateTime.time / 1000).toInt()
                    if (updateUnix == bbsDetail!!.recordDataSummary!![0].recordUniqueId!!) {
                        target = chart
                        break
                    }
                }
            }
            setChart(target)
        }

        /**
         * Applies only to the post on screen. A comment without replyUserId sets commentStatus to
         * 1. The post's count is taken from the event.
         */
        fun onCommentAdded(event: EventModels.BbsCommentEvent) {
            bbsDetail?. let {
                val comment = event.comment
                val bbsId = event.bbsId
                val id = bbsDetail!!.id
                if (id != null && bbsId == id) {
                    if (null == comment.replyUserId) {
                        bbsDetail!!.commentStatus = 1
                    }

                    bbsDetail!!.commentCount = event.commentCount

                    tvBottomCommentNum.text = bbsDetail!!.commentCount.toString()

                    val position = postAdapter!!.data.size - 1
                    val mPostRelativeDataItem = postAdapter!!.data[position] as PostRelativeDataItem
                    val item = postAdapter!!.data[position] as PostRelativeDataItem
                    // The new comment is prepended to the last row's list, and that row's count
                    // goes up by one or starts at 1. Payload -1 lets the adapter rebind the row
                    // partially.
                    if (item.comments != null && item.comments!!.isNotEmpty()) {
                        mPostRelativeDataItem.comments!!.add(0, event.comment)
                        if (null == mPostRelativeDataItem.commentCount) {
                            mPostRelativeDataItem.commentCount = 1
                        } else {
                            val numComment = mPostRelativeDataItem.commentCount
                            mPostRelativeDataItem.commentCount = numComment?.plus(1)
                        }
                    } else {
                        mPostRelativeDataItem.comments = arrayListOf(event.comment)
                        mPostRelativeDataItem.commentCount = 1
                    }
                    postAdapter!!.notifyItemChanged(position, -1)
                }
            }
        }

        /**
         * Requires bbsDetail and the adapter to exist. Nothing changes when the last row has no
         * loaded comments.
         */
        fun onCommentRemoved(event: EventModels.BbsCommentRef) {
            val bbsId = event.bbsId
            if (bbsId == bbsDetail!!.id) {
                val position = postAdapter!!.data.size - 1
                val item = postAdapter!!.data[position] as PostRelativeDataItem
                if (item.comments != null && item.comments!!.isNotEmpty()) {
                    // The item count is its current value minus one, falling back to
                    // bbsDetail.commentCount. bbsDetail.commentCount itself is not changed here.
                    item.commentCount = (item.commentCount ?: bbsDetail!!.commentCount!!) - 1
                    // The removed comment's id goes to the adapter as the change payload.
                    postAdapter!!.notifyItemChanged(position, event.commentId)
                }
            }
        }

        /**
         * Closes the screen only if the deleted post is the one shown and the event asks to finish
         * the page.
         */
        fun onPostFinished(event: EventModels.BbsDeleteEvent) {
            bbsDetail?.let {
                if (bbsDetail!!.id == event.bbsId) {
                    if (event.finishPage) {
                        (context as AppCompatActivity).finish()
                    }
                }
            }

        }

        /**
         * Call this once after construction. Each call attaches another set of scroll listeners
         * and LiveData observers.
         */
        fun initialize() {
            setupScrollLayout()
            bindClickListeners()
            observeViewModel()
        }

        /**
         * Applies only when a card is shown without a post. The screen closes if the deleted card
         * has the same id.
         */
        fun onSignCardDeleted(event: EventModels.SignCardPositionEvent) {
            if (bbsDetail == null && signCard != null && event.signCard != null) {
                if (event.signCard.id == signCard!!.id) {
                    (context as AppCompatActivity).finish()
                }
            }
        }


        /**
         * Maps alpha 0..1 to a white background alpha of 0..255, so 0.5 becomes 128. The status
         * bar is re-initialised to the same colour with dark icons, titled to ll_title, on every
         * scroll event.
         */
        private fun updateTitleAlpha(alpha: Float) {
            val alphaInt = (alpha * 255).roundToInt()
            val color = Color.argb(alphaInt, 255, 255, 255)
            llTitle.setBackgroundColor(color)
            ImmersionBar.with((context as AppCompatActivity)).statusBarDarkFont(true).statusBarColor(ColorUtils.toHexColor(color)).titleBar(R.id.ll_title).init()
        }

        /**
         * The activity is the lifecycle owner, so these observers stop with it.
         */
        private fun observeViewModel() {

            val owner = context as AppCompatActivity

            // On a successful card delete, it broadcasts a SignCardPositionEvent without a card
            // and closes the screen.
            viewModel.signCardDeleteLive.observe(owner) {
                if (it) {
                    EventBus.getDefault().post(EventModels.SignCardPositionEvent())
                    (context as AppCompatActivity).finish()
                }
            }

            viewModel.weightChartDeleteLive.observe(owner) {
                if (it) {
                    (context as AppCompatActivity).finish()
                }
            }

            // A fresh detail, for example after getBBsDetail in onWeightChartUpdated, replaces
            // bbsDetail and rebuilds everything.
            viewModel.homeLive.observe(owner) {
                bbsDetail = it
                bindData()
            }

            // The triple's first flag marks a comment-visibility change and its second a
            // post-visibility change. The third item is the request carrying the new values. Both
            // paths update bbsDetail in place and broadcast, and the comment path also refreshes
            // the last row.
            viewModel.danmuLive.observe(owner) {
                val danmuRequest = it.third
                val bbsId = danmuRequest.id
                if (it.first) {
                    val commentVisible = danmuRequest.commentVisible
                    bbsDetail!!.commentVisible = commentVisible
                    EventBus.getDefault()
                        .post(
                            EventModels.BbsCommentVisibleEvent(
                                bbsId!!, commentVisible!!
                            )
                        )
                    updateCommentVisibilityUpdated(bbsId, commentVisible)
                } else if (it.second) {
                    val vis = danmuRequest.visible
                    bbsDetail!!.visible = vis
                    EventBus.getDefault().post(EventModels.BbsVisibleEvent(bbsId!!, vis!!))
                }
            }

            // The pair is the deleted post id and a sub code. Sub code 1, or a punchType 1 or 2
            // post, closes the screen. Otherwise the record outlives the post: a weight record
            // becomes a weightNote and a food or exercise record becomes a SignCard. bbsDetail is
            // then cleared and rebound, so the record shows without a post.
            viewModel.deletePostLive.observe(owner) {
                if (bbsDetail!!.id!! == it.first) {
                    EventBus.getDefault().post(EventModels.BbsDeleteEvent(it.first))
                    val subCode = it.second
                    if (subCode == 1) {
                        (context as AppCompatActivity).finish()
                    } else {
                        if (bbsDetail!!.punchType == 1 || bbsDetail!!.punchType == 2) {
                            (context as AppCompatActivity).finish()
                            return@observe
                        }

                        val recordSummary = bbsDetail!!.recordDataSummary!![0]
                        if (recordSummary.recordType == 1000) {
                            // An existing weightNote from setData is kept as is. createTime takes
                            // recordUniqueId, the same value onWeightChartUpdated compares with
                            // chart update seconds.
                            if (weightNote == null) {
                                weightNote = WeightNoteResponse()
                                weightNote!!.dateNum = bbsDetail!!.dateNum!!
                                weightNote!!.weight = recordSummary.weight
                                weightNote!!.createTime = recordSummary.recordUniqueId
                                weightNote!!.prevWeightChange = recordSummary.prevWeightChange
                                weightNote!!.weightChange = recordSummary.weightChange
                                weightNote!!.totalDay = recordSummary.totalDay
                                weightNote!!.labels = recordSummary.weightLabels
                                weightNote!!.userId = bbsDetail!!.userid
                            }
                            bbsDetail = null
                            bindData()
                        } else {
                            val foods = recordSummary.foods
                            val exercises = recordSummary.exercises
                            // A non-weight record with neither foods nor exercises is left as is.
                            // The screen keeps showing the deleted post.
                            if ((exercises != null && exercises.isNotEmpty())
                                || (foods != null && foods.isNotEmpty())) {
                                if (signCard == null) {
                                    signCard = SignCard()
                                    signCard!!.exercises =
                                        if ((exercises != null && exercises.isNotEmpty())) {
                                            JSON.toJSONString(
                                                recordSummary.exercises
                                            )
                                        } else {
                                            null
                                        }
                                    signCard!!.foods =
                                        if ((foods != null && foods.isNotEmpty())) {
                                            JSON.toJSONString(
                                                recordSummary.foods
                                            )
                                        } else {
                                            null
                                        }
                                    signCard!!.cardType = recordSummary.recordType!!
                                    signCard!!.userId = bbsDetail!!.userid!!
                                    // eventTime is stored in seconds, derived from the post's
                                    // dateNum.
                                    signCard!!.eventTime =
                                        (DateUtil.toDate(bbsDetail!!.dateNum!!).time / 1000).toInt()
                                }
                                bbsDetail = null
                                bindData()
                            }
                        }
                    }
                }
            }

            // The result flips the local state whatever its value. Liked (1) becomes 2 with the
            // count minus one, for example 10 likes becomes 9. Any other status becomes 1 with the
            // count plus one. The result is then broadcast as BbsLikeEvent.
            viewModel.likeBBsLive.observe(owner) {
                bbsDetail?.let {
                    var likeStatus = 0
                    val likeCount: Int
                    if (bbsDetail!!.likeStatus == 1) {
                        likeStatus = 2
                        likeCount = bbsDetail!!.likeCount!! - 1
                    } else {
                        likeStatus = 1
                        likeCount = bbsDetail!!.likeCount!! + 1
                    }
                    bbsDetail!!.likeCount = likeCount
                    bbsDetail!!.likeStatus = likeStatus
                    refreshBottomBar(bbsDetail!!)
                    EventBus.getDefault()
                        .post(EventModels.BbsLikeEvent(likeStatus, likeCount, bbsDetail!!.id!!))
                }
            }

            // The pair's second item is the loaded page. A non-empty page is appended to the last
            // row's comments, or becomes that list, and then the row is rebound. An empty or null
            // page leaves lastCommentId unchanged, so the next load asks for the same page.
            viewModel.commentListLive.observe(owner) {
                val list = it.second
                if (list != null) {
                    if(list.isNotEmpty()) {
                        val size = postAdapter!!.data.size - 1
                        if ((postAdapter!!.data[size] as PostRelativeDataItem).comments != null &&
                            (postAdapter!!.data[size] as PostRelativeDataItem).comments!!.isNotEmpty()
                        ) {
                            (postAdapter!!.data[size] as PostRelativeDataItem).comments!!.addAll(list)
                        } else {
                            (postAdapter!!.data[size] as PostRelativeDataItem).comments = list as ArrayList<BBsComment>
                        }
                        postAdapter!!.notifyItemChanged(size, 0)
                        // 记录最后一条评论的ID，用于加载下一页
                        lastCommentId = list.last().id
                        updateRecyclerHeight()
                    }
                }
            }

            // The value is the deleted comment's id. It is broadcast with the current post id as
            // BbsCommentRef, the event type onCommentRemoved handles.
            viewModel.deleteCommentLive.observe(owner) {
                EventBus.getDefault().post(EventModels.BbsCommentRef(bbsDetail!!.id!!, it))
            }

        }

        /**
         * A null comment opens the input for a top-level comment, and a non-null one opens it as a
         * reply. bbsDetail must be set.
         */
        private fun showCommentInput(bbsComment: BBsComment?) {
            BBsCommentInputPop(context, bbsDetail!!, bbsComment, true, 6)
                .setAdjustInputMethod(true).setAdjustInputMode(R.id.input, 655360)
                .showPopupWindow()
        }

        private fun deleteComment(commentId: Int) {
            viewModel.delComment(UserAccountManager.getInstance().userId, commentId)
        }

        /**
         * Copies the shown post into a DanmuRequest with the logged-in user's id. dateNum is
         * filled from createTime, and relation data comes from recordDataSummary.
         */
        internal fun buildDanmuRequest(): DanmuRequest {
            val danmuRequest = DanmuRequest()
            danmuRequest.images = bbsDetail!!.images
            danmuRequest.visible = bbsDetail!!.visible
            danmuRequest.punchType = bbsDetail!!.punchType
            val recordSummarys = bbsDetail!!.recordDataSummary
            if (recordSummarys != null) {
                val relationRecordDataList = ArrayList<RelationRecordData>()
                for (recordSummary in recordSummarys) {
                    val relationRecordData = RelationRecordData()
                    relationRecordData.recordUniqueId = recordSummary.recordUniqueId
                    relationRecordData.recordType = recordSummary.recordType
                    relationRecordDataList.add(relationRecordData)
                }
                danmuRequest.relationRecordData = relationRecordDataList
            }
            danmuRequest.text = bbsDetail!!.text
            danmuRequest.userid = UserAccountManager.getInstance().userId
            danmuRequest.dateNum = bbsDetail!!.createTime
            danmuRequest.id = bbsDetail!!.id
            return danmuRequest
        }

        /**
         * Stops with a login prompt when logged out. currentStatus is 1 when already liked and 0
         * otherwise, and only a new like shows the liked pop. The request uses bbsId, and the UI
         * changes when likeBBsLive fires.
         */
        private fun handleLikeClick() {
            if (!checkLoginStatus()) {
                return
            }

            val currentStatus =
                if (bbsDetail!!.likeStatus == 1) 1 else 0

            if (currentStatus == 0) {
                (context as MultiPostDataActivity).showLikedPop()
            }
            viewModel.likeBBs(bbsId!!, currentStatus, UserAccountManager.getInstance().userId)
            UserAccountManager.getInstance().currentUser?.let {
                val analyticsTracker = AnalyticsTracker
                // Logs the like with action 1 for a like and 2 for an unlike. A missing sex on
                // either side defaults to 0.
                analyticsTracker.trackCommunityEvent(
                    "likeAction", CommunityEvent(
                        6,
                        it.sex ?: 0,
                        bbsDetail!!.sex ?: 0,
                        analyticsTracker.getAgeLevel(it.year),
                        analyticsTracker.getHeightLevel(it.height),
                        if (currentStatus == 1) 2 else 1,
                        null,
                        null
                    ))
            }
        }

        /**
         * Only shows the login prompt when logged out.
         */
        private fun onSignCardLikeClick(signCard: SignCard) {
            if (!checkLoginStatus()) {
                return
            }
        }

        /**
         * Requests 30 comments after lastCommentId for the shown post. With no post, nothing is
         * requested.
         */
        private fun loadComments() {
            val currentDetail = bbsDetail
            if (currentDetail != null) {
                val userId = UserAccountManager.getInstance().userId
                val currentId = currentDetail.id!!
                val count = 30

                viewModel.listComment(
                    lastCommentId, userId, count, currentId
                )
            }
        }

        /**
         * Returns early without a post or its id. Otherwise it writes the new visibility into the
         * last row and rebinds that row.
         */
        private fun updateCommentVisibilityUpdated(bbsId: Int, commentVisible: Int) {
            if (bbsDetail == null) return
            if (bbsDetail?.id == null) return
            if (bbsId == bbsDetail?.id) {
                val position = postAdapter!!.data.size - 1
                (postAdapter!!.data[position] as PostRelativeDataItem).commentVisible =
                    commentVisible
                postAdapter!!.notifyItemChanged(position)
            }
        }

        /**
         * Jumps without animation and moves the indicator by hand. imageInfos must already hold
         * the list given to the banner.
         */
        fun scrollBannerTo(position: Int) {
            banner.setCurrentItem(position, false)
            banner.indicator
                .onPageChanged(imageInfos!!.size, position)
        }

        /**
         * A null chart is ignored. A weight of -1f skips both updates below.
         */
        fun onWeightChartUpdated(
            weight: Float,
            recordDate: Date?,
            weightChart: WeightChart?
        ) {
            if (weightChart == null) return

            // For a weight post (punchType 3), it matches the chart's update time in seconds
            // against the first summary's recordUniqueId. A match refetches the post, and homeLive
            // then rebinds it.
            if (null != bbsDetail &&
                bbsDetail!!.punchType != null && bbsDetail!!.punchType == 3 && weight != -1f
            ) {
                val recordSummary = bbsDetail!!.recordDataSummary!![0]
                val createTime = recordSummary.recordUniqueId

                val updateTime = (weightChart.updateTime.time / 1000).toInt()
                if (createTime != null && createTime == updateTime) {
                    if (null != viewModel && null != bbsId) {
                        viewModel.getBBsDetail(bbsId!!,
                            UserAccountManager.getInstance().userId
                        )
                    }
                }
            }

            // For a weight note with no post, a matching createTime updates the weight locally.
            // Labels are parsed from the chart's JSON or cleared, then everything is rebound.
            if (null == bbsDetail && null != weightNote) {
                if (weightNote!!.createTime == ((weightChart.updateTime.time / 1000).toInt())) {
                    if (weight != -1f) {
                        weightNote!!.weight = weight
                        if (StringUtils.isNotNullOrEmpty(weightChart.labels)) {
                            weightNote!!.labels =
                                JSON.parseArray(
                                    weightChart.labels,
                                    WeightLabel::class.java
                                )
                        } else {
                            weightNote!!.labels = null
                        }
                        bindData()
                    }
                }
            }
        }

        /**
         * Liked posts use the theme colour and liked icon, and others use grey and the unliked
         * icon. A zero count shows the "赞" label instead of 0. Images are rebuilt from the field
         * bbsDetail, which is the same object its caller passes.
         */
        private fun refreshBottomBar(bbsDetail: BBsHomeBean) {
            if (bbsDetail.likeStatus == 1) {
                tvBottomLikeCount.setTextColor(
                    SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR")
                )
                ivLike.setImageResource(
                    SkinThemeManager.getLazyInstance().getColorResId("BBS_CONTENT_likedPic")
                )
            } else {
                tvBottomLikeCount.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_333333
                    )
                )
                ivLike.setImageResource(R.drawable.ic_bbs_unliked)
            }

            tvBottomLikeCount.text =
                (if (bbsDetail.likeCount == 0) "赞" else bbsDetail.likeCount).toString()

            if (bbsDetail.images != null && bbsDetail.images!!.isNotEmpty()) {
                val list: MutableList<ImageInfo> = ArrayList()
                for (imageUrl in this.bbsDetail!!.images!!) {
                    val info = ImageInfo()
                    info.thumbnailUrl = imageUrl
                    info.originUrl = imageUrl

                    list.add(info)
                }
                imageInfos = list
            }
        }

        /**
         * true gives the post header: like bar, privacy icon, counts, date and edit actions,
         * applied only if bbsDetail is set. false gives the record header for signCard and/or
         * weightNote, with the like bar hidden.
         */
        private fun bindHeaderInfo(isBBsPost: Boolean) {
            if (isBBsPost) {
                tvEditPost.text = "编辑动态"
                llBottomLike.visibility = View.VISIBLE
                if (bbsDetail != null) {
                    if (bbsDetail!!.visible == 1) {
                        ivPrivate.visibility = View.GONE
                    } else {
                        ivPrivate.visibility = View.VISIBLE
                    }
                    // punchType 1 or 2 wires no edit buttons. Type 3 edits the weight chart. Other
                    // types edit the record named by the first relationRecordData type, which must
                    // exist.
                    if (bbsDetail!!.punchType == 1 || bbsDetail!!.punchType == 2) {
                        canEdit = false
                    } else {
                        if (bbsDetail!!.punchType == 3) {
                            tvAddSign.text = "修改体重"
                            tvAddSign.setOnClickListener { findChartForPost() }
                        } else {
                            tvAddSign.text =
                                "修改" + getRecordLabel(bbsDetail!!.relationRecordData!![0].recordType!!)
                            tvAddSign.setOnClickListener { v: View -> this.onAddSignClick(v) }
                        }

                        tvEditPost.setOnClickListener { v: View -> this.onPostContentClick(v) }
                        canEdit = !isOtherUser
                    }
                    // Zero counts show the labels "赞" and "评论" instead of a number.
                    tvBottomLikeCount.text =
                        (if (bbsDetail!!.likeCount == 0) "赞" else bbsDetail!!.likeCount).toString()
                    tvBottomCommentNum.text =
                        (if (bbsDetail!!.commentCount == 0) "评论" else bbsDetail!!.commentCount).toString()

                    if (bbsDetail!!.dateNum != null) {
                        tvTipContent.text =
                            DateUtil.formatDateYmdNum((bbsDetail!!.dateNum)!!).toString()
                    }

                    if (bbsDetail?.likeStatus == 1) {
                        tvBottomLikeCount.setTextColor(
                            SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR")
                        )
                        ivLike.setImageResource(
                            SkinThemeManager.getLazyInstance().getColorResId("BBS_CONTENT_likedPic")
                        )
                    } else {
                        tvBottomLikeCount.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.color_333333
                            )
                        )
                        ivLike.setImageResource(R.drawable.ic_bbs_unliked)
                    }

                }
            } else {
                tvEditPost.text = "发布动态"
                val card = signCard
                if (card != null) {
                    llBottomLike.visibility = View.GONE
                    var imageList: List<String>? = null
                    // Images for the post editor come from postBase only when it is not an empty
                    // JSON object and holds images.
                    if (!StringUtils.isEmptyJsonObject(card.postBase)) {
                        val post = JSON.parseObject(card.postBase, BBsPost::class.java)
                        if (post.images != null && post.images!!.isNotEmpty()) {
                            imageList = post.images!!
                        }
                    }
                    // 判断是否是本人
                    isOtherUser = (card.userId != UserAccountManager.getInstance().userId)
                    // Card types 2002 to 2005, the exercise codes in getRecordLabel, map to
                    // punchType 5. Every other card type maps to 4.
                    val punchType = when (card.cardType) {
                        2002, 2003, 2004, 2005 -> 5
                        else -> 4
                    }
                    tvAddSign.text = "修改" + getRecordLabel(card.cardType)
                    tvAddSign.setOnClickListener { v: View -> this.onSignEditClick(v) }
                    val relationRecordData = RelationRecordData()
                    relationRecordData.recordType = card.cardType
                    relationRecordData.recordUniqueId = card.id
                    tvEditPost.setOnClickListener { v: View ->
                        this.onSignRecordClick(
                            punchType, relationRecordData, imageList, v
                        )
                    }
                    tvRelativeDataContent.text =
                        DateUtil.formatDateNum(Date((card.eventTime).toLong() * 1000)).toString() + " · " + getRecordLabel(
                            card.cardType
                        )
                }
                // Both buttons are keyed by recordType 1000, with the note's createTime as the
                // unique id.
                val note = weightNote
                if (note != null) {
                    llBottomLike.visibility = View.GONE

                    // 判断是否是本人
                    isOtherUser = (note.userId == null || note.userId != UserAccountManager.getInstance().userId)
                    val relationRecordData = RelationRecordData()
                    relationRecordData.recordType = 1000
                    relationRecordData.recordUniqueId = note.createTime
                    tvAddSign.text = "修改体重"
                    tvAddSign.setOnClickListener { v: View ->
                        this.onWeightEditClick(
                            relationRecordData, v
                        )
                    }

                    tvEditPost.setOnClickListener { v: View ->
                        this.onWeightNoteEditClick(
                            relationRecordData, v
                        )
                    }

                    tvRelativeDataContent.text =
                        (DateUtil.formatDateYmdNum(note.dateNum!!)) + " · 体重"
                }

                // If both a card and a note are present, the note's ownership check runs last and
                // decides this.
                canEdit = !isOtherUser
            }
        }

        /**
         * Converts the post's dateNum to unix seconds and opens the sign page for the first
         * related record type.
         */
        private fun onAddSignClick(v: View) {
            val punchTime = (DateUtil.toDate(bbsDetail!!.dateNum!!).time / 1000).toInt()
            val relationRecordDataList = bbsDetail!!.relationRecordData
            val type = relationRecordDataList!![0].recordType

            SignActivityLauncher.openSignPage(context as AppCompatActivity, punchTime, type!!)
        }

        private fun onWeightNoteEditClick(relationRecordData: RelationRecordData, v: View) {
            openPostContent(relationRecordData)
        }

        private fun onPostContentClick(v: View) {
            PostContentActivity.launchWithBbsHome(context, bbsDetail)
        }

        /**
         * Opens the sign page at the card's eventTime, in seconds, for its card type.
         */
        private fun onSignEditClick(v: View) {
            val mSignCard = signCard!!
            SignActivityLauncher.openSignPage(context as AppCompatActivity, mSignCard.eventTime, signCard!!.cardType)
        }

        /**
         * Launches the post editor with the card's time, the derived punchType, the relation data
         * as JSON and any existing images.
         */
        private fun onSignRecordClick(
            punchType: Int,
            relationRecordData: RelationRecordData,
            imageList: List<String>?,
            v: View
        ) {
            PostContentActivity.launch(
                context, signCard!!.eventTime.toLong(), punchType, JSON.toJSONString(relationRecordData),
                imageList = imageList
            )
        }

        private fun onWeightEditClick(relationRecordData: RelationRecordData, v: View) {
            openChartEditor(relationRecordData)
        }

        /**
         * Same lookup as findChartForPost, but against the given id. A null id never matches, so
         * the dialog then opens with a null chart.
         */
        private fun openChartEditor(relationRecordData: RelationRecordData) {
            var target: WeightChart? = null
            val charts = SignCardManager.getInstance().getWeightCharts()
            if (charts != null) {
                for (chart in charts) {
                    val updateUnix = (chart.updateTime.time / 1000).toInt()
                    if (relationRecordData.recordUniqueId != null && updateUnix == relationRecordData.recordUniqueId) {
                        target = chart
                        break
                    }
                }
            }
            setChart(target)
        }

        /**
         * Passes recordUniqueId as the time argument with punchType 3. The id must be non-null.
         */
        fun openPostContent(relationRecordData: RelationRecordData) {
            PostContentActivity.launch(context, relationRecordData.recordUniqueId!!.toLong(),
                3, JSON.toJSONString(relationRecordData))
        }

        /**
         * Codes 1001 to 1007, apart from 1004, map to meal labels, and 2002 to 2005 map to
         * exercise labels. Every other code, including 1000, falls through to the weight label
         * "体重".
         */
        private fun getRecordLabel(recordType: Int): String {
            return when (recordType) {
                1001 -> "早餐"
                1002 -> "午餐"
                1003 -> "晚餐"
                1005 -> "上午加餐"
                1006 -> "下午加餐"
                1007 -> "晚上加餐"
                2002 -> "早晨运动"
                2003 -> "上午运动"
                2004 -> "下午运动"
                2005 -> "晚上运动"
                else -> "体重"
            }
        }

        /**
         * Only stores the sources, so call bindData afterwards to show them. bbsId comes from the
         * post, or from the post parsed out of a non-empty postBase. With neither, it keeps its
         * previous value.
         */
        fun setData(
            bbsDetail: BBsHomeBean?,
            signCard: SignCard?,
            weightNote: WeightNoteResponse?,
            userAvatar: String?,
            userName: String?
        ) {
            this.bbsDetail = bbsDetail
            this.signCard = signCard
            this.weightNote = weightNote
            this.userAvatar = userAvatar
            this.userName = userName

            if (bbsDetail != null) {
                bbsId = bbsDetail.id
            } else {
                if (signCard != null && !StringUtils.isEmptyJsonObject(signCard.postBase)) {
                    val post: BBsPost = JSON.parseObject(
                        signCard.postBase,
                        BBsPost::class.java
                    )
                    bbsId = post.id
                }

            }

        }

}
