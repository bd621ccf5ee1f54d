/*
 * Shows one record in detail: a community post, a sign card or a weight note, each opened through
 * its own companion launcher and intent extra. onInit reads the extras and either binds at once or
 * asks the view model for the full post, which comes back through homeLive and triggers
 * bindContent. bindContent builds the PostRelativeDataItem rows, the image banner and the settings
 * menu, and calls updateFooterByType to fill the edit bar. A deferred adjustFooterVisibility then
 * decides whether the edit buttons sit under the list or in the bottom bar. The post, signCard and
 * weightNote fields are the shared state: a non-null post takes priority, and otherwise the card
 * and note are shown. LiveData observers and EventBus subscribers keep likes, comments and
 * visibility current, and close the screen when its record is deleted.
 */
package com.calmedor.weightrecord.ui.persional

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.DanmuRequest
import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.common.bean.WeightNoteResponse
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.drawable.loadObject
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.ui.adapter.PostRelativeDataItem
import com.calmedor.weightrecord.ui.adapter.PostSignDataAdapter
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.BottomCommentDialog
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.me.PostBitImageActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.ui.danmu.ReportDanmuActivity
import com.calmedor.weightrecord.ui.dialog.SharePostDataDialog
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.SignActivityLauncher
import com.calmedor.weightrecord.util.StringUtils
import com.gyf.immersionbar.ImmersionBar
import library.ImagePreview
import library.bean.ImageInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import kotlin.math.roundToInt

/**
 * Screen state is held in the nullable fields below, and each rebind reads it. Views are looked up
 * with findViewById on every use rather than kept in fields.
 */
class PostDataDetailActivity : KBaseActivity<BBsViewModel, ViewDataBinding>() {
    /**
     * The post being shown. When it is non-null, bindContent takes the post branch. The delete
     * observer sets it to null so the screen falls back to a local record.
     */
    private var post: BBsHomeBean? = null
    /**
     * The card from the intent, or one rebuilt from a deleted post's first summary. It is shown
     * only while post is null.
     */
    private var signCard: SignCard? = null
    /**
     * The weight note from the intent, or one rebuilt from a deleted weight post. It is shown only
     * while post is null.
     */
    private var weightNote: WeightNoteResponse? = null
    /**
     * The id used for getBBsDetail reloads. It comes from post, from the card's postBase JSON or
     * from the weight note's postBase.
     */
    private var postId: Int? = null
    /**
     * Copied into the BBsHomeBean handed to the image preview for sign cards, as is userAvatar
     * below.
     */
    private var userName: String? = null
    private var userAvatar: String? = null
    /**
     * The banner's image list. The click listener reads this field at click time, so a list
     * rebuilt by toggleLikeState is the one the preview gets.
     */
    private var imageInfos: List<ImageInfo>? = null
    /**
     * A footer inflated once in initView. It holds copies of the edit and modify buttons, so every
     * label and listener set on tv_edit_post and tv_add_sign is repeated on tvEditSignFooter and
     * tvAddSignFooter.
     */
    private lateinit var footView: View
    private lateinit var tvEditSignFooter: TextView
    private lateinit var tvAddSignFooter: TextView
    /**
     * Created on the first bindContent. Later binds reuse it and swap in new data.
     */
    private var signDataAdapter: PostSignDataAdapter? = null
    /**
     * True only when the viewer owns an editable record. updateFooterByType sets it and
     * adjustFooterVisibility reads it.
     */
    private var needFooter = false
    /**
     * Set when this screen's own like result arrives, just before it posts BbsLikeEvent.
     * onBBSLikeEvent then skips that one event instead of flipping the like a second time.
     */
    private var likedLocally = false
    private var recordId: Int? = null
    /**
     * Starts as true, so nothing is editable until bindContent or updateFooterByType compares the
     * record's user id with the logged-in user.
     */
    private var isNotOwner = true
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_post_data_detail
    }

    /**
     * Order matters here. initView must run before any bindContent, because updateFooterByType
     * writes to tvAddSignFooter and tvEditSignFooter, and these lateinit fields are set only in
     * initView.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(2131297441).navigationBarColorInt(-1).navigationBarDarkIcon(true).init()
        // Each as? cast gives null when the extra is missing or has another type, so exactly which
        // branch below runs depends on which extra the launcher set.
        post = intent.getSerializableExtra("bbs") as? BBsHomeBean
        signCard = intent.getSerializableExtra("signCard") as? SignCard
        userAvatar = intent.getStringExtra("userAvatar")
        userName = intent.getStringExtra("userName")
        weightNote = intent.getSerializableExtra("weightNote") as? WeightNoteResponse
        initView()
        bindClickListeners()
        observeViewModel()
        if (post != null) {
            postId = post!!.id
            bindContent()
        } else if (signCard != null) {
            if (!StringUtils.isEmptyJsonObject(signCard!!.postBase)) {
                val bbsPost = JSON.parseObject(signCard!!.postBase, BBsPost::class.java)
                postId = bbsPost.id
                if (postId != null && bbsPost.syncBBS != 2) {
                    // The full post is fetched instead of showing the card. The return skips
                    // bindContent here, and homeLive's observer binds once the detail arrives, so
                    // the list stays empty until then.
                    viewModel.getBBsDetail(postId!!, UserAccountManager.getInstance().userId)
                    return
                }
                bindContent()
            } else {
                bindContent()
            }
        } else {
            // For a weight note, a linked postBase means the post is fetched; without one the note
            // is bound directly. With none of the three extras, nothing is bound.
            if (weightNote != null) {
                if (weightNote!!.postBase != null) {
                    postId = weightNote!!.postBase!!.id
                    viewModel.getBBsDetail(postId!!, UserAccountManager.getInstance().userId)
                } else {
                    bindContent()
                }
            }
        }
    }

    override fun shouldTintIcon(): Boolean {
        return false
    }

    /**
     * Wires the view-model results to this screen. Each observer is tied to this activity's
     * lifecycle, and most either rebind, broadcast an EventBus event or finish.
     */
    private fun observeViewModel() {
        viewModel.run {
            // Replaces post with the fetched detail and rebinds. A null bean clears post, so
            // bindContent shows the card or the weight note, if there is one, instead.
            homeLive.observe(this@PostDataDetailActivity) { bean: BBsHomeBean? ->
                post = bean
                bindContent()
            }
            // This is the result of saveBBs from the comment-visibility menu. The first flag marks
            // a comment-visibility change and the second a post-visibility change; the third
            // element carries the id and the new values. The value is copied into post and
            // broadcast so other screens can update.
            danmuLive.observe(this@PostDataDetailActivity) {
                val postId = it!!.third!!.id
                if (it.first!!) {
                    val visible: Int? = it.third!!.commentVisible
                    post!!.commentVisible = visible
                    EventBus.getDefault().post(
                        EventModels.BbsCommentVisibleEvent(postId!!, visible!!)
                    )
                } else if (it.second!!) {
                    val visible: Int? = it.third!!.visible
                    post!!.visible = visible
                    EventBus.getDefault().post(
                        EventModels.BbsVisibleEvent(postId!!, visible!!)
                    )
                }
            }
            // Acts only when the deleted id matches the shown post. A second value of 1, or a note
            // post (punchType 1 or 2), closes the screen. Otherwise the post's first summary entry
            // becomes a local card or weight note, and the screen rebinds without the post.
            deletePostLive.observe(this@PostDataDetailActivity) {
                if (post!!.id!! == it!!.first) {
                    EventBus.getDefault().post(EventModels.BbsDeleteEvent(it.first))
                    if (it.second == 1) {
                        finish()
                    } else {
                        if (post!!.punchType == 1 || post!!.punchType == 2) {
                            finish()
                        } else {
                            // Indexing [0] needs a non-empty recordDataSummary.
                            val recordDataSummary = post!!.recordDataSummary!![0]
                            // Type 1000 is the weight type used for weight notes elsewhere in this
                            // screen. Every other type here is a food or exercise record.
                            if (recordDataSummary.recordType != 1000) {
                                // When the summary has neither exercises nor foods there is
                                // nothing to show, so the screen is left as it is.
                                if (recordDataSummary.exercises.isNullOrEmpty() && recordDataSummary.foods.isNullOrEmpty()) {
                                    return@observe
                                }
                                // A card that came in the intent is kept; only a missing one is
                                // rebuilt. Empty lists are stored as null rather than as an empty
                                // JSON array.
                                if (signCard == null) {
                                    signCard = SignCard()
                                    signCard!!.exercises = if (recordDataSummary.exercises.isNullOrEmpty()) null else JSON.toJSONString(
                                        recordDataSummary.exercises
                                    )
                                    signCard!!.foods =
                                        if (recordDataSummary.foods.isNullOrEmpty()) null else JSON.toJSONString(
                                            recordDataSummary.foods
                                        )
                                    signCard!!.cardType = recordDataSummary.recordType!!
                                    signCard!!.userId = post!!.userid!!
                                    // toDate gives milliseconds, and dividing by 1000 turns them
                                    // into epoch seconds, the unit eventTime uses everywhere in
                                    // this screen.
                                    signCard!!.eventTime =
                                        (DateUtil.toDate(post!!.dateNum!!).time / 1000).toInt()
                                }
                                // Clearing post before bindContent sends it into the non-post
                                // branch, which reads the card just built.
                                post = null
                                bindContent()
                            } else {
                                // A note that came in the intent is kept. For a rebuilt one, the
                                // summary's recordUniqueId becomes createTime, which the weight
                                // dialogs and changeWeight match against a chart's updateTime in
                                // seconds.
                                if (weightNote == null) {
                                    weightNote = WeightNoteResponse()
                                    weightNote!!.dateNum = post!!.dateNum!!
                                    weightNote!!.weight = recordDataSummary!!.weight
                                    weightNote!!.createTime = recordDataSummary.recordUniqueId
                                    weightNote!!.prevWeightChange =
                                        recordDataSummary.prevWeightChange
                                    weightNote!!.weightChange = recordDataSummary.weightChange
                                    weightNote!!.totalDay = recordDataSummary.totalDay
                                    weightNote!!.labels = recordDataSummary.weightLabels
                                    weightNote!!.userId = post!!.userid
                                }
                                post = null
                                bindContent()
                            }
                        }
                    }
                }
            }
            // When a like result arrives, the like state is flipped locally (the emitted value
            // itself is not read) and the new status, count and id are broadcast. likedLocally
            // makes this screen's own subscriber ignore that broadcast.
            likeBBsLive.observe(this@PostDataDetailActivity) {
                if (post != null) {
                    toggleLikeState(post!!)
                    likedLocally = true
                    EventBus.getDefault()
                        .post(EventModels.BbsLikeEvent(post!!.likeStatus!!, post!!.likeCount!!, post!!.id!!))
                }
            }
            // On a successful card delete, an empty SignCardPositionEvent is posted and the screen
            // closes.
            signCardDeleteLive.observe(this@PostDataDetailActivity) {
                if (it!!) {
                    EventBus.getDefault().post(EventModels.SignCardPositionEvent())
                    finish()
                }
            }
            weightChartDeleteLive.observe(this@PostDataDetailActivity) {
                if (it!!) {
                    finish()
                }
            }
        }
    }

    /**
     * Both bottom buttons are wired once here, while the content binds later. The like button
     * waits for a loaded post, and the comment button opens a dialog built from post.
     */
    private fun bindClickListeners() {
        // Tracker.onClick records each click before the action runs, as every listener in this
        // screen does.
        findViewById<LinearLayout>(R.id.ll_bottom_like).setOnClickListener { v: View? ->
            Tracker.onClick(v)
            if (post != null) {
                requestLike()
            }
        }
        findViewById<LinearLayout>(R.id.ll_comment).setOnClickListener { v: View? ->
            Tracker.onClick(v)
            showCommentDialog(null)
        }
    }

    /**
     * Fills the edit bar (cl_edit) and the footer copy, either for a post or for a bare card or
     * note. It also sets needFooter, which the deferred adjustFooterVisibility reads, so
     * bindContent calls this before posting that check.
     */
    private fun updateFooterByType(isPost: Boolean) {
        if (isPost) {
            findViewById<TextView>(R.id.tv_edit_post).text = "编辑动态"
            tvEditSignFooter.text = "编辑动态"
            findViewById<LinearLayout>(R.id.ll_bottom_like).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_comment).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_tip_content).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_relative_data_content).visibility = View.GONE
            // With post null, the labels above are set but no listeners or counts are bound.
            if (post != null) {
                val recordDataSummary: List<RecordDataSummary>? = post!!.recordDataSummary
                // Only visible == 1 hides the private marker. Null and every other value show it.
                findViewById<ImageView>(R.id.iv_private).visibility =
                    if (post!!.visible != null && post!!.visible == 1
                    ) View.GONE else View.VISIBLE
                // Note posts (punchType 1 or 2) get no edit bar and no footer at all.
                if (post!!.punchType == 1 || post!!.punchType == 2) {
                    findViewById<ConstraintLayout>(R.id.cl_edit).visibility = View.GONE
                    needFooter = false
                } else {
                    // Weight posts (punchType 3) change their value through the weight dialog,
                    // which is matched by the first summary's recordUniqueId.
                    if (post!!.punchType != null && post!!.punchType == 3) {
                        findViewById<TextView>(R.id.tv_add_sign).text = "修改体重"
                        tvAddSignFooter.text = "修改体重"
                        findViewById<TextView>(R.id.tv_add_sign).setOnClickListener { v: View? ->
                            Tracker.onClick(v)
                            showEditWeightDialog()
                        }
                        tvAddSignFooter.setOnClickListener { v: View? ->
                            Tracker.onClick(v)
                            showEditWeightDialog()
                        }
                    } else {
                        // Other post types take the label from the first summary's record type:
                        // type 2002, for example, gives "修改" followed by the morning-exercise
                        // name. The summary must be non-empty.
                        findViewById<TextView>(R.id.tv_add_sign).text =
                            "修改" + getRecordTypeName(recordDataSummary!![0].recordType!!)
                        tvAddSignFooter.text =
                            "修改" + getRecordTypeName(recordDataSummary[0].recordType!!)
                        findViewById<TextView>(R.id.tv_add_sign).setOnClickListener { v: View? ->
                            Tracker.onClick(v)
                            // Opens the sign page for the post's day, converted to epoch seconds,
                            // with the first summary's record type.
                            SignActivityLauncher.openSignPage(
                                this@PostDataDetailActivity,
                                (DateUtil.toDate(post!!.dateNum!!).time / 1000).toInt(),
                                post!!.recordDataSummary!![0].recordType!!
                            )
                        }
                        tvAddSignFooter.setOnClickListener { v: View? ->
                            Tracker.onClick(v)
                            SignActivityLauncher.openSignPage(
                                this@PostDataDetailActivity,
                                (DateUtil.toDate(post!!.dateNum!!).time / 1000).toInt(),
                                post!!.recordDataSummary!![0].recordType!!
                            )
                        }
                    }
                    findViewById<TextView>(R.id.tv_edit_post).setOnClickListener { v: View? ->
                        Tracker.onClick(v)
                        PostContentActivity.launchWithBbsHome(this@PostDataDetailActivity, post)
                    }
                    tvEditSignFooter.setOnClickListener { v: View? ->
                        Tracker.onClick(v)
                        PostContentActivity.launchWithBbsHome(this@PostDataDetailActivity, post)
                    }
                    // isNotOwner was set by bindContent just before this call, so only the owner
                    // gets the bar and the footer.
                    needFooter = !isNotOwner
                    findViewById<ConstraintLayout>(R.id.cl_edit).visibility =
                        if (isNotOwner) View.GONE else View.VISIBLE
                }
                // A count of exactly 0 shows the placeholder word. Any other value, null included,
                // is shown through toString.
                findViewById<TextView>(R.id.tv_bottom_like_count).text =
                    if (post!!.likeCount != null && post!!.likeCount == 0) "赞" else post!!.likeCount.toString()
                findViewById<TextView>(R.id.tv_bottom_comment_num).text =
                    if (post!!.commentCount != null && post!!.commentCount == 0) "评论" else post!!
                        .commentCount.toString()
                if (post!!.dateNum != null) {
                    findViewById<TextView>(R.id.tv_tip_content).text =
                        DateUtil.formatDateYmdNum(post!!.dateNum!!)
                }
                // likeStatus 1 means liked and gets the skin theme's color and icon. Null and
                // every other value get the grey text and the unliked icon.
                if (post!!.likeStatus == null || post!!.likeStatus != 1) {
                    findViewById<TextView>(R.id.tv_bottom_like_count).setTextColor(
                        ContextCompat.getColor(
                            this@PostDataDetailActivity,
                            R.color.color_333333
                        )
                    )
                    findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_bbs_unliked)
                } else {
                    findViewById<TextView>(R.id.tv_bottom_like_count).setTextColor(
                        SkinThemeManager.getInstance()!!.getColor("BASIC_THEME_COLOR")
                    )
                    findViewById<ImageView>(R.id.iv_like).setImageResource(
                        SkinThemeManager.getInstance()!!
                            .getColorResId("BBS_CONTENT_likedPic")
                    )
                }
            }
        } else {
            // For a bare card or note, the like, comment and date rows are hidden and a one-line
            // summary of the record is shown instead.
            findViewById<TextView>(R.id.tv_edit_post).text = "发布动态"
            tvEditSignFooter.text = "发布动态"
            findViewById<LinearLayout>(R.id.ll_bottom_like).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_comment).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_tip_content).visibility = View.GONE
            findViewById<TextView>(R.id.tv_relative_data_content).visibility = View.VISIBLE
            if (signCard != null) {
                var imageUrls: List<String>? = null
                // Images already attached to the card's linked post are passed on, so a post
                // created from here starts with them.
                if (!StringUtils.isEmptyJsonObject(signCard!!.postBase)) {
                    val bbsPost = JSON.parseObject(signCard!!.postBase, BBsPost::class.java)
                    if (!bbsPost.images.isNullOrEmpty()) {
                        imageUrls = bbsPost.images!!
                    }
                }
                // Ownership is a plain user-id comparison here. The weight-note branch below also
                // treats a null id as not owned.
                isNotOwner = signCard!!.userId != UserAccountManager.getInstance().userId
                val punchTimeType: Int
                val dataType = signCard!!.cardType
                // Exercise codes 2002–2005 map to punch type 5 and every other card type to 4.
                // These are the same codes getRecordTypeName names as exercise slots.
                punchTimeType = when (dataType) {
                    2002, 2003, 2004, 2005 -> {
                        // 运动数据
                        5
                    }
                    else -> {
                        // 饮食数据
                        4
                    }
                }
                findViewById<TextView>(R.id.tv_add_sign).text =
                    "修改" + getRecordTypeName(signCard!!.cardType!!)
                tvAddSignFooter.text = "修改" + getRecordTypeName(signCard!!.cardType!!)
                findViewById<TextView>(R.id.tv_add_sign).setOnClickListener {
                    Tracker.onClick(it)
                    SignActivityLauncher.openSignPage(
                        this@PostDataDetailActivity,
                        signCard!!.eventTime,
                        signCard!!.cardType!!
                    )
                }
                tvAddSignFooter.setOnClickListener {
                    Tracker.onClick(it)
                    SignActivityLauncher.openSignPage(
                        this@PostDataDetailActivity,
                        signCard!!.eventTime,
                        signCard!!.cardType!!
                    )
                }
                // A val copy, so the lambdas below capture a fixed list.
                val finalImageUrls: List<String>? = imageUrls
                // Identifies the card by its type and id, serialized to JSON for the post editor.
                val relationRecordData = RelationRecordData().apply {
                    recordType = signCard!!.cardType
                    recordUniqueId = signCard!!.id
                }
                findViewById<TextView>(R.id.tv_edit_post).setOnClickListener {
                    Tracker.onClick(it)
                    PostContentActivity.launch(
                        this@PostDataDetailActivity, signCard!!.eventTime.toLong(),
                        punchTimeType, JSON.toJSONString(relationRecordData), null, null, null, null, finalImageUrls
                    )
                }
                tvEditSignFooter.setOnClickListener {
                    Tracker.onClick(it)
                    PostContentActivity.launch(
                        this@PostDataDetailActivity, signCard!!.eventTime.toLong(),
                        punchTimeType, JSON.toJSONString(relationRecordData), null, null, null, null, finalImageUrls
                    )
                }
                // eventTime is in seconds. Multiplying by 1000L makes the product a Long, so the
                // millisecond value can't overflow Int before it reaches Date.
                findViewById<TextView>(R.id.tv_relative_data_content).text =
                    DateUtil.formatDateNum(Date(signCard!!.eventTime * 1000L)) + " · " + getRecordTypeName(
                        signCard!!.cardType!!
                    )
            }
            // When both a card and a note are present, this branch runs second, so its labels and
            // listeners replace the card's.
            if (weightNote != null) {
                isNotOwner = weightNote!!.userId == null || weightNote!!.userId != UserAccountManager.getInstance().userId
                val relationRecordData = RelationRecordData()
                    .apply { recordType = 1000; recordUniqueId = weightNote!!.createTime }
                findViewById<TextView>(R.id.tv_add_sign).text = "修改体重"
                tvAddSignFooter.text = "修改体重"
                findViewById<TextView>(R.id.tv_add_sign).setOnClickListener {
                    Tracker.onClick(it)
                    showEditWeightDialogFor(relationRecordData)
                }
                tvAddSignFooter.setOnClickListener {
                    Tracker.onClick(it)
                    showEditWeightDialogFor(relationRecordData)
                }
                findViewById<TextView>(R.id.tv_edit_post).setOnClickListener {
                    Tracker.onClick(it)
                    openPostContent(relationRecordData)
                }
                tvEditSignFooter.setOnClickListener {
                    Tracker.onClick(it)
                    openPostContent(relationRecordData)
                }
                findViewById<TextView>(R.id.tv_relative_data_content).text =
                    DateUtil.formatDateYmdNum(weightNote!!.dateNum!!) + " · 体重"
            }
            // The bar is shown and the footer allowed only for the owner, judged by whichever
            // record was checked last above.
            needFooter = !isNotOwner
            findViewById<ConstraintLayout>(R.id.cl_edit).visibility =
                if (isNotOwner) View.GONE else View.VISIBLE
        }
    }

    /**
     * Rebuilds the list rows, header and settings menu from the current state. With a post, the
     * rows come from its recordDataSummary plus a text row; otherwise they come from the card
     * and/or the note. The new list replaces the adapter's data, and the footer check is posted to
     * run after layout.
     */
    private fun bindContent() {
        val relativeDataItems = ArrayList<PostRelativeDataItem>()
        if (post != null) {
            val recordDatas = post!!.recordDataSummary
            val punchTimeType: Int? = post!!.punchType
            // A post with no user id counts as not owned.
            isNotOwner =
                post!!.userid == null || UserAccountManager.getInstance().userId != post!!.userid
            // The listener is replaced on each bind. It captures punchTimeType from this bind but
            // reads post when clicked.
            findViewById<AppCompatImageView>(R.id.iv_setting).setOnClickListener { view: View? ->
                Tracker.onClick(view)
                // Note posts pass no record type to the menu, while other posts pass their first
                // summary's type.
                val isBBsPost = punchTimeType == 2 || punchTimeType == 1
                CommonDialogs.showPostManagerDialog(
                    supportFragmentManager,
                    isNotOwner,
                    true,
                    isBBsPost,
                    if (isBBsPost) null else post!!.recordDataSummary!![0].recordType,
                    false,
                    0,
                    { view: View ->
                        // The menu's clicks by view id; ids not listed are ignored.
                        when (view.id) {
                            R.id.rl_edit_content -> {
                                // Punch types 5 and 4 are edited on the sign page (its day in
                                // epoch seconds; needs a non-empty recordDataSummary), the rest in
                                // the weight dialog.
                                if (post?.punchType == 5 || post?.punchType == 4) {
                                    SignActivityLauncher.openSignPage(
                                        this,
                                        (DateUtil.toDate(post?.dateNum!!).time / 1000).toInt(),
                                        post?.recordDataSummary?.get(0)?.recordType!!
                                    )
                                } else {
                                    showEditWeightDialog()
                                }
                            }
                            // Editing text or pictures both open the post editor with the whole
                            // post.
                            R.id.rl_edit, R.id.rl_edit_pic -> {
                                PostContentActivity.launchWithBbsHome(this, post)
                            }
                            R.id.ll_del -> {
                                // Note posts show the string-resource warning and delete only the
                                // note (type 0). Other posts are deleted together with their first
                                // linked record (type 1).
                                if (isBBsPost) {
                                    CommonDialogs.showSecondContentSureDialog(supportFragmentManager,
                                        getString(R.string.warm_tips_dialog_text),
                                        getString(R.string.note_pic_del_tip),
                                        sureListener = {
                                            viewModel.delPost(0, post?.id!!, UserAccountManager.getInstance().userId)
                                        })
                                } else {
                                    CommonDialogs.showSecondContentSureDialog(supportFragmentManager, "温馨提示", "确认要将这条打卡内容全部删除吗？", sureListener = {
                                        // Only the first summary entry is used. With a null or
                                        // empty summary both ids are sent as null.
                                        var recordUniqueId: Int? = null
                                        var recordType: Int? = null
                                        val summaries = post!!.recordDataSummary
                                        if (summaries != null && summaries.isNotEmpty()) {
                                            recordType = summaries[0].recordType
                                            recordUniqueId = summaries[0].recordUniqueId
                                        }
                                        viewModel.delPost(1, post?.id!!, UserAccountManager.getInstance().userId, recordUniqueId, recordType)
                                    })
                                }
                            }
                            // Sharing passes the whole post to the share dialog.
                            R.id.ll_share -> {
                                val dialog = SharePostDataDialog(this)
                                dialog.showBbsPost(post!!)
                                dialog.show()
                            }
                            // The report carries the poster's user id and the post id.
                            R.id.ll_report -> {
                                ReportDanmuActivity.startWithIds(this, post?.userid!!, null, post!!.id)
                            }
                            R.id.ll_comment_manager -> {
                                // The private button maps to 2 and any other choice to 1; the
                                // request is rebuilt from the current post before saving.
                                CommonDialogs.showPostCommentManagerDialog(supportFragmentManager, post?.commentVisible!!) { choice: View ->
                                    val visible = if (choice.id == R.id.rl_private) 2 else 1
                                    val request = buildDanmuRequest()
                                    request.commentVisible = visible
                                    viewModel.saveBBs(request, UserAccountManager.getInstance().userId, true)
                                }
                            }
                        }
                    }
                )
            }
            // A post without images shows the type icon on a plain background in place of the
            // banner.
            if (post!!.images.isNullOrEmpty()) {
                findViewById<View>(R.id.view_bg).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_type).visibility = View.VISIBLE
                findViewById<Banner<*, *>>(R.id.banner).visibility = View.GONE
            } else {
                val list: MutableList<ImageInfo> = ArrayList()
                // The post is serialized once and passed to the image preview as its data.
                val postStr = JSON.toJSONString(post)
                for (i in post!!.images!!) {
                    val info = ImageInfo()
                    // signUrl may return a SignedImageUrl, whose url is used, or another value,
                    // whose toString() is used.
                    val mode = OssManager.getInstance().signUrl(i)
                    if (mode is SignedImageUrl) {
                        info.thumbnailUrl = mode.url
                        info.originUrl = mode.url
                    } else {
                        info.thumbnailUrl = mode.toString()
                        info.originUrl = mode.toString()
                    }
                    list.add(info)
                }
                findViewById<View>(R.id.view_bg).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_type).visibility = View.GONE
                findViewById<Banner<*, *>>(R.id.banner).visibility = View.VISIBLE
                // The banner's generic types are needed to attach the typed adapter.
                val b: Banner<ImageInfo, ImageBannerAdapter> =
                    findViewById<Banner<ImageInfo, ImageBannerAdapter>>(R.id.banner)
                val bannerAdapter = ImageBannerAdapter(list)
                imageInfos = list
                // The banner follows this activity's lifecycle. A click opens the preview at the
                // tapped position of imageInfos.
                b.addBannerLifecycleObserver(this@PostDataDetailActivity)
                    .setAdapter(bannerAdapter).setOnBannerListener { data: Any?, position: Int ->
                        ImagePreview.getInstance()
                            .setContext(this@PostDataDetailActivity)
                            .setImageInfoList(imageInfos!!)
                            .setData(postStr)
                            .setShowDownButton(true)
                            .setEnableDragCloseIgnoreScale(true)
                            .setEnableDragClose(true)
                            .setEnableClickClose(false)
                            .setShowErrorToast(false)
                            .setShowCloseButton(false)
                            .setShowIndicator(true)
                            .setIndex(position).startActivity(PostBitImageActivity::class.java)
                    }
                    .setIndicator(RectangleIndicator(this@PostDataDetailActivity))
            }
            // Called after isNotOwner is set above, since the edit bar depends on it.
            updateFooterByType(true)
            // The header icon follows the punch type: 3 weight, 4 food, 5 exercise, and anything
            // else the note background.
            val resId = when (punchTimeType) {
                3 -> R.drawable.ic_weight_sign_bg
                4 -> R.drawable.ic_food_sign_bg
                5 -> R.drawable.ic_exercise_sign_bg
                else -> R.drawable.ic_note_post_bg
            }
            findViewById<ImageView>(R.id.iv_type).setImageResource(resId)
            if (recordDatas != null) {
                // For note posts, every summary gets its own row, except food summaries, which are
                // gathered into one 1003 row. A summary with exercises becomes a 1002 row, and one
                // with neither foods nor exercises becomes a 1001 row.
                if (punchTimeType == 2 || punchTimeType == 1) {
                    val foodDatas = ArrayList<RecordDataSummary>()
                    for (recordData in recordDatas) {
                        val item = PostRelativeDataItem()
                        if (!recordData.foods.isNullOrEmpty()) {
                            foodDatas.add(recordData)
                        } else if (!recordData.exercises.isNullOrEmpty()) {
                            item.punchType = punchTimeType
                            item.type = 1002
                            item.recordDatas = mutableListOf(recordData)
                            relativeDataItems.add(item)
                        } else {
                            item.punchType = punchTimeType
                            item.type = 1001
                            item.recordDatas = mutableListOf(recordData)
                            relativeDataItems.add(item)
                        }
                    }
                    // The food row goes second when the first row is a 1001 row, and first
                    // otherwise. For example, summaries [weight, foodA, exercise, foodB] give
                    // 1001, then 1003 holding A and B, then 1002.
                    if (foodDatas.size > 0) {
                        val item = PostRelativeDataItem().apply {
                            punchType = 4
                            type = 1003
                            this.recordDatas = foodDatas
                        }
                        if (relativeDataItems.size > 0) {
                            if (relativeDataItems[0].type == 1001) {
                                relativeDataItems.add(1, item)
                            } else {
                                relativeDataItems.add(0, item)
                            }
                        } else {
                            relativeDataItems.add(0, item)
                        }
                    }
                } else {
                    // Record posts use only the first summary to choose the row type, but the
                    // whole summary list goes into the item.
                    val recordData = recordDatas[0]
                    val item = PostRelativeDataItem().apply {
                        punchType = punchTimeType
                        this.recordDatas = recordDatas
                    }
                    when (punchTimeType) {
                        3 -> {
                            item.type = 1001
                            relativeDataItems.add(item)
                        }
                        // Calories are summed with toInt per food, counting null as 0. A positive
                        // total adds a 1000 row and a 1002 row; for example, 120 and 80 give 200,
                        // so both rows. A zero total gives a single 1006 row, and a null food list
                        // adds no row.
                        4 -> {
                            val foods = recordData.foods
                            if (foods != null) {
                                var totalCalory = 0
                                for (food in foods) {
                                    totalCalory += if (food.calory != null) food.calory!!.toInt() else 0
                                }
                                if (totalCalory > 0) {
                                    item.type = 1000
                                    relativeDataItems.add(item)
                                    val item1 = PostRelativeDataItem().apply {
                                        this.punchType = punchTimeType
                                        this.recordDatas = recordDatas
                                        type = 1002
                                    }
                                    relativeDataItems.add(item1)
                                } else {
                                    item.type = 1006
                                    relativeDataItems.add(item)
                                }
                            }
                        }
                        else -> {
                            item.type = 1002
                            relativeDataItems.add(item)
                        }
                    }

                }
            }
            // Non-empty post text is appended as the last row, of type 1004.
            if (post != null && post!!.text != null && post!!.text!!.isNotEmpty()) {
                val textItem = PostRelativeDataItem().apply {
                    text = post!!.text
                    type = 1004
                }
                relativeDataItems.add(textItem)
            }
        } else {
            // Without a post, the header and rows come from the card and then the note.
            updateFooterByType(false)
            if (signCard != null) {
                isNotOwner = signCard!!.userId != UserAccountManager.getInstance().userId
                // An empty postBase shows the placeholder header. Otherwise postBase is parsed as
                // a BBsPost, and its images, if any, fill the banner.
                if (StringUtils.isEmptyJsonArray(signCard!!.postBase)) {
                    findViewById<View>(R.id.view_bg).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_type).visibility = View.VISIBLE
                    findViewById<Banner<*, *>>(R.id.banner).visibility = View.GONE
                } else {
                    val bbsPost = JSON.parseObject(signCard!!.postBase, BBsPost::class.java)
                    if (!bbsPost.images.isNullOrEmpty()) {
                        val list: MutableList<ImageInfo> = ArrayList()
                        // The preview needs a post-shaped bean. It is assembled from the card, the
                        // linked post's images and the name and avatar passed in the intent.
                        val bean = BBsHomeBean().apply {
                            images = bbsPost.images
                            nickName = userName
                            avatar = userAvatar
                            userid = signCard!!.userId
                            createTime = signCard!!.eventTime
                            relationRecordData = listOf(RelationRecordData().apply {
                                recordUniqueId = signCard!!.id
                                recordType = signCard!!.cardType
                            })
                        }
                        val postStr = JSON.toJSONString(bean)
                        for (i in bean.images!!) {
                            val info = ImageInfo()
                            val mode = OssManager.getInstance().signUrl(i)
                            if (mode is SignedImageUrl) {
                                info.thumbnailUrl = mode.url
                                info.originUrl = mode.url
                            } else {
                                info.thumbnailUrl = mode.toString()
                                info.originUrl = mode.toString()
                            }
                            list.add(info)
                        }
                        findViewById<View>(R.id.view_bg).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_type).visibility = View.GONE
                        findViewById<Banner<*, *>>(R.id.banner).visibility = View.VISIBLE
                        val b: Banner<ImageInfo, ImageBannerAdapter> =
                            findViewById<Banner<ImageInfo, ImageBannerAdapter>>(R.id.banner)
                        val bannerAdapter = ImageBannerAdapter(list)
                        imageInfos = list
                        b.addBannerLifecycleObserver(this@PostDataDetailActivity)
                            .setAdapter(bannerAdapter)
                            .setOnBannerListener { _: Any?, position: Int ->
                                ImagePreview.getInstance()
                                    .setContext(this@PostDataDetailActivity)
                                    .setImageInfoList(imageInfos!!)
                                    .setData(postStr).setShowDownButton(true)
                                    .setEnableDragCloseIgnoreScale(true)
                                    .setEnableDragClose(true)
                                    .setEnableClickClose(false)
                                    .setShowErrorToast(false)
                                    .setShowCloseButton(false)
                                    .setShowIndicator(true)
                                    .setIndex(position)
                                    .startActivity(PostBitImageActivity::class.java)
                            }
                            .setIndicator(RectangleIndicator(this@PostDataDetailActivity))
                    } else {
                        findViewById<View>(R.id.view_bg).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_type).visibility = View.VISIBLE
                        findViewById<Banner<*, *>>(R.id.banner).visibility = View.GONE
                    }
                }
                // A non-null local copy for the menu lambdas.
                val card = signCard!!
                findViewById<AppCompatImageView>(R.id.iv_setting).setOnClickListener { v: View? ->
                    Tracker.onClick(v)
                    CommonDialogs.showPostManagerDialog(
                        supportFragmentManager,
                        isNotOwner,
                        true,
                        false,
                        card.cardType,
                        false,
                        0,
                        { view: View ->
                            // Edit, post, share and report use this card; delete goes through the
                            // screen's signCard.
                            when (view.id) {
                                R.id.rl_edit_content -> {
                                    SignActivityLauncher.launchSignActivityForCard(this, card.cardType!!, card)
                                }
                                R.id.rl_edit_pic -> {
                                    // The same exercise-code mapping as updateFooterByType:
                                    // 2002–2005 give 5, and the rest give 4.
                                    var punchType = 4
                                    when (card.cardType) {
                                        2002, 2003, 2004, 2005 -> {
                                            punchType = 5
                                        }
                                    }
                                    val data = RelationRecordData()
                                    data.recordType = card.cardType!!
                                    data.recordUniqueId = card.id!!
                                    PostContentActivity.launch(this, card.eventTime!!.toLong(), punchType, JSON.toJSONString(data))
                                }
                                R.id.ll_del -> {
                                    CommonDialogs.showSecondContentSureDialog(supportFragmentManager, "温馨提示", "确认要将这条打卡内容全部删除吗？", sureListener = {
                                        viewModel.delSignCard(signCard!!)
                                    })
                                }
                                R.id.ll_share -> {
                                    val dialog = SharePostDataDialog(this)
                                    dialog.showSignCard(card)
                                    dialog.show()
                                }
                                R.id.ll_report -> {
                                    ReportDanmuActivity.startWithIds(this, card.userId!!, null, null)
                                }
                            }
                        }
                    )
                }
                // The summary takes its foods and exercises from the card's upload form, so the
                // rows match what the post path shows.
                val recordDataSummary = RecordDataSummary().apply {
                    recordType = signCard!!.cardType
                }
                val uploadSignCard = signCard!!.toUploadSignCard()
                recordDataSummary.exercises = uploadSignCard.exercises
                recordDataSummary.foods = uploadSignCard.foods
                // Foods follow the post rule, except that a zero calorie total gives a 1002 row
                // here instead of 1006. The header switches to the food icon.
                if (!recordDataSummary.foods.isNullOrEmpty()) {
                    val foods = recordDataSummary.foods
                    if (foods != null) {
                        val item = PostRelativeDataItem()
                        var totalCalory = 0
                        for (food in foods) {
                            totalCalory += if (food.calory != null) food.calory!!.toInt() else 0
                        }
                        item.recordDatas = mutableListOf(recordDataSummary)
                        item.punchType = 4
                        if (totalCalory > 0) {
                            item.type = 1000
                            relativeDataItems.add(item)
                            val item1 = PostRelativeDataItem().apply {
                                this.punchType = 4
                                recordDatas = mutableListOf(recordDataSummary)
                                type = 1002
                            }
                            relativeDataItems.add(item1)
                        } else {
                            item.type = 1002
                            relativeDataItems.add(item)
                        }
                    }
                    findViewById<ImageView>(R.id.iv_type).setImageResource(R.drawable.ic_food_sign_bg)
                } else {
                    // Without foods, an exercise row is added only when exercises is non-null. The
                    // exercise icon is set in either case.
                    if (recordDataSummary.exercises != null) {
                        val item = PostRelativeDataItem().apply {
                            punchType = 5
                            type = 1002
                            recordDatas = mutableListOf(recordDataSummary)
                        }
                        relativeDataItems.add(item)
                    }
                    findViewById<ImageView>(R.id.iv_type)
                        .setImageResource(R.drawable.ic_exercise_sign_bg)
                }
            }

            // A weight note always produces one 1001 row and the weight icon, with no banner.
            if (weightNote != null) {
                isNotOwner = weightNote!!.userId == null || weightNote!!.userId != UserAccountManager.getInstance().userId
                val recordDataSummary = RecordDataSummary().apply {
                    recordType = 1000
                    weight = weightNote!!.weight
                    // When weightChange is missing, it is computed from startWeight: weight 60.5
                    // with startWeight 65.0 gives -4.5. A present value goes into weekWeightChange
                    // instead. With both values null, neither field is set.
                    if (weightNote!!.weightChange == null) {
                        if (weightNote!!.startWeight != null) {
                            weightChange = weightNote!!.weight!! - weightNote!!.startWeight!!
                        }
                    } else {
                        weekWeightChange = weightNote!!.weightChange
                    }
                    if (weightNote!!.totalDay == null) {
                        if (weightNote!!.startDateNum != null) {
                            // Adding 1 counts both end days: a daysBetween result of 9 gives 10.
                            totalDay = DateUtil.daysBetween(
                                DateUtil.toDate(weightNote!!.startDateNum!!),
                                DateUtil.toDate(weightNote!!.dateNum!!)
                            ) + 1
                        }
                    } else {
                        totalDay = weightNote!!.totalDay
                    }
                    prevWeightChange = weightNote!!.prevWeightChange
                    weightLabels = weightNote!!.labels
                }
                relativeDataItems.add(PostRelativeDataItem().apply {
                    punchType = 3
                    recordDatas = mutableListOf(recordDataSummary)
                    type = 1001
                })
                findViewById<ImageView>(R.id.iv_type).setImageResource(R.drawable.ic_weight_sign_bg)
                findViewById<View>(R.id.view_bg).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_type).visibility = View.VISIBLE
                findViewById<Banner<*, *>>(R.id.banner).visibility = View.GONE
                val note = weightNote!!
                // The menu is built for type 1000, so it offers the weight-record actions.
                findViewById<AppCompatImageView>(R.id.iv_setting).setOnClickListener { v: View? ->
                    Tracker.onClick(v)
                    CommonDialogs.showPostManagerDialog(
                        supportFragmentManager,
                        isNotOwner,
                        true,
                        false,
                        1000,
                        false,
                        0,
                        { view: View ->
                            when (view.id) {
                                R.id.rl_edit_content -> {
                                    // The cached chart whose update time (seconds) is the note's
                                    // createTime; null when none matches.
                                    var chart: WeightChart? = null
                                    val charts = SignCardManager.getInstance().weightCharts
                                    if (charts != null) {
                                        for (item in charts) {
                                            val timestamp = (item.updateTime.time / 1000).toInt()
                                            if (note.createTime != null && timestamp == note.createTime) {
                                                chart = item
                                                break
                                            }
                                        }
                                    }
                                    showInputDialog(chart)
                                }
                                // Both edit buttons are rebound to this record before the post
                                // editor opens, so later taps open the same record.
                                R.id.rl_edit_pic -> {
                                    val data = RelationRecordData()
                                    data.recordType = 1000
                                    data.recordUniqueId = note.createTime
                                    findViewById<TextView>(R.id.tv_edit_post).setOnClickListener { v: View? ->
                                        Tracker.onClick(v)
                                        openPostContent(data)
                                    }
                                    tvEditSignFooter.setOnClickListener { v: View? ->
                                        Tracker.onClick(v)
                                        openPostContent(data)
                                    }
                                    openPostContent(data)
                                }
                                // The weight record is deleted by createTime.
                                // weightChartDeleteLive then closes the screen.
                                R.id.ll_del -> {
                                    CommonDialogs.showSecondContentSureDialog(supportFragmentManager, "温馨提示", "确认要将这条打卡内容全部删除吗？", sureListener = {
                                        viewModel.delWeightChart(note.createTime!!, UserAccountManager.getInstance().userId)
                                    })
                                }
                                R.id.ll_share -> {
                                    val dialog = SharePostDataDialog(this)
                                    dialog.showBbsPost(post!!)
                                    dialog.show()
                                }
                                // A note report carries only the user id.
                                R.id.ll_report -> {
                                    ReportDanmuActivity.startWithIds(this, note.userId!!, null, null)
                                }
                            }
                        }
                    )
                }
            }
        }
        // The adapter, layout manager and divider are set up only once. On later binds, footers
        // are removed before the new data goes in, because adjustFooterVisibility may add footView
        // again.
        if (signDataAdapter == null) {
            signDataAdapter = PostSignDataAdapter(relativeDataItems)
            findViewById<RecyclerView>(R.id.rv_post_data).layoutManager =
                LinearLayoutManager(this)
            val dividerItemDecoration = DividerItemDecoration(
                this@PostDataDetailActivity, DividerItemDecoration.VERTICAL
            )
            val drawable =
                ContextCompat.getDrawable(this@PostDataDetailActivity, R.drawable.translate_divider_shape)
            // The divider drawable is applied only when the resource resolves.
            if (drawable != null) {
                dividerItemDecoration.setDrawable(drawable)
            }
            findViewById<RecyclerView>(R.id.rv_post_data).addItemDecoration(dividerItemDecoration)
            findViewById<RecyclerView>(R.id.rv_post_data).adapter = signDataAdapter
        } else {
            if (signDataAdapter!!.footerLayoutCount > 0) {
                signDataAdapter!!.removeAllFooterView()
            }
            signDataAdapter!!.setNewData(relativeDataItems)
        }
        // Posting the check onto ll_scroll delays it until after layout, when measuredHeight
        // reflects the new rows.
        findViewById<LinearLayout>(R.id.ll_scroll).post { adjustFooterVisibility() }
    }

    /**
     * Flips the like in the given bean, repaints the button and count, and rebuilds imageInfos
     * with the post JSON in each item's data. likeCount must be non-null. For example, status 0
     * with count 4 becomes status 1 with count 5.
     */
    private fun toggleLikeState(bean: BBsHomeBean) {
        if (bean.likeStatus == null || bean.likeStatus != 1) {
            bean.likeStatus = 1
            bean.likeCount = bean.likeCount!! + 1
        } else {
            bean.likeStatus = 0
            bean.likeCount = bean.likeCount!! - 1
        }
        // The repaint reads the status just written, so the icon always matches the new state.
        if (bean.likeStatus == null || bean.likeStatus != 1) {
            findViewById<TextView>(R.id.tv_bottom_like_count).setTextColor(
                ContextCompat.getColor(
                    this@PostDataDetailActivity,
                    R.color.color_333333
                )
            )
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.ic_bbs_unliked)
        } else {
            findViewById<TextView>(R.id.tv_bottom_like_count).setTextColor(
                SkinThemeManager.getInstance()!!.getColor("BASIC_THEME_COLOR")
            )
            findViewById<ImageView>(R.id.iv_like).setImageResource(
                SkinThemeManager
                    .getInstance()!!.getColorResId("BBS_CONTENT_likedPic")
            )
        }
        findViewById<TextView>(R.id.tv_bottom_like_count).text = if (bean.likeCount != null && bean
                .likeCount == 0
        ) "赞" else bean.likeCount.toString()
        // The preview list is rebuilt so each image carries the updated like state in its data.
        if (!bean.images.isNullOrEmpty()) {
            val list: MutableList<ImageInfo> = ArrayList()
            val postStr = JSON.toJSONString(bean)
            for (i in post!!.images!!) {
                val info = ImageInfo()
                val mode = OssManager.getInstance().signUrl(i)
                if (mode is SignedImageUrl) {
                    info.thumbnailUrl = mode.url
                    info.originUrl = mode.url
                } else {
                    info.thumbnailUrl = mode.toString()
                    info.originUrl = mode.toString()
                }
                info.data = postStr
                list.add(info)
            }
            imageInfos = list
        }
    }

    /**
     * Sets up the back button, the title fade on scroll and the footer views. It must run before
     * the first bind.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { view: View? ->
            Tracker.onClick(view)
            finish()
        }
        // The title stays clear for the first 30dp of scroll, then fades in linearly and is opaque
        // at 60dp. At 45dp, alpha is (45−30)/(60−30) = 0.5. Both limits are in pixels.
        val alphaMax = ViewUtil.dpToPx(60f)
        val heightNom = ViewUtil.dpToPx(30f)
        // View.setOnScrollChangeListener needs API 23, so on older devices the title keeps its
        // initial look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<OverScrollScrollView>(R.id.scroll_view)
                .setOnScrollChangeListener { _, _, scrollY, _, _ ->
                    if (heightNom > scrollY) {
                        setTitleAlpha(0f)
                    } else if (heightNom <= scrollY && scrollY <= alphaMax) {
                        setTitleAlpha(
                            ((scrollY - heightNom) * 1.0 / (alphaMax - heightNom)).toFloat()
                        )
                    } else {
                        setTitleAlpha(1f)
                    }
                }
            findViewById<OverScrollScrollView>(R.id.scroll_view)
                .setOnScrollIdleListener { _, _ -> }
        }
        // The footer is inflated without a parent, so the root's layout params aren't applied
        // until the adapter adds it.
        footView = layoutInflater.inflate(R.layout.footer_view_layout, null)
        tvAddSignFooter = footView.findViewById(R.id.tv_add_sign_footer)
        tvEditSignFooter = footView.findViewById(R.id.tv_edit_post_footer)
    }

    /**
     * Holds the image and the text block of one item_banner page.
     */
    inner class BannerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var imageBg: ImageView

        var textLayout: LinearLayout

        init {
            imageBg = itemView.findViewById<ImageView>(R.id.iv_banner_bg)
            textLayout = itemView.findViewById<LinearLayout>(R.id.ll_text)
        }
    }

    /**
     * Feeds ImageInfo items to the banner. Each page hides its text block and loads the image from
     * OssManager.signUrl of the item's originUrl through loadObject.
     */
    inner class ImageBannerAdapter(datas: List<ImageInfo>?) : BannerAdapter<ImageInfo, BannerViewHolder>(datas) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
            return BannerViewHolder(view)
        }

        override fun onBindView(
            holder: BannerViewHolder, data: ImageInfo?, position: Int,
            size: Int,
        ) {
            holder.textLayout.visibility = View.GONE
            if (data != null) {
                holder.imageBg.loadObject(OssManager.getInstance().signUrl(data.originUrl))
            }
        }
    }

    /**
     * Returns the login state. When the user is logged out, it also shows a WarmTipDialog with
     * type 23.
     */
    private fun checkLoggedIn(): Boolean {
        val isLogin: Boolean = UserAccountManager.getInstance().isLogin
        if (!isLogin) {
            val dialog: WarmTipDialog = WarmTipDialog()
            val bundle: Bundle = Bundle()
            bundle.putInt("type", 23)
            dialog.setArguments(bundle)
            dialog.show(supportFragmentManager, "WarmTipDialog")
        }
        return isLogin
    }

    /**
     * Needs a loaded post and a login. It sends 1 when the post is already liked and 0 otherwise.
     * The local state changes only when likeBBsLive emits.
     */
    private fun requestLike() {
        if (!checkLoggedIn()) {
            return
        }
        val actionType = if (post!!.likeStatus != null && post!!.likeStatus == 1) {
            1
        } else 0
        viewModel.likeBBs(
            post!!.id!!, actionType,
            UserAccountManager.getInstance().userId
        )
    }

    /**
     * The dialog gets the whole post, so a post must already be loaded.
     */
    private fun showCommentDialog(comment: BBsComment?) {
        val dialog = BottomCommentDialog()
        dialog.setBbsDetail(post!!)
        dialog.show(supportFragmentManager, "BottomCommentDialog")
    }

    /**
     * Opens the weight input dialog with actionId 2. The chart goes into the arguments even when
     * it is null, and only a non-null chart adds the start of its day as dateZeoUnix.
     */
    fun showInputDialog(weightChart: WeightChart?) {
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

    /**
     * Exercise slots are 2002–2005, meals 1001–1003 and snacks 1005–1007. Every other code,
     * including 1000 and 1004, falls to the weight label.
     */
    private fun getRecordTypeName(type: Int): String {
        return when (type) {
            2002 -> "早晨运动"
            2003 -> "上午运动"
            2004 -> "下午运动"
            2005 -> "晚上运动"
            1001 -> "早餐"
            1002 -> "午餐"
            1003 -> "晚餐"
            1005 -> "上午加餐"
            1006 -> "下午加餐"
            1007 -> "晚上加餐"
            else -> "体重"
        }
    }

    /**
     * 内容高度超过屏幕时把footView添加到列表，同时隐藏底部的条目修改框，
     * 否则显示底部的条目修改框
     */
    private fun adjustFooterVisibility() {
        // When the content is taller than the screen minus 152dp, the footer is added to the list
        // and the bar is hidden; otherwise the bar is shown. On a 2000px screen at density 3, the
        // limit is 2000 − 456 = 1544px. Non-owners keep the bar hidden.
        if (findViewById<LinearLayout>(R.id.ll_scroll).measuredHeight > ViewUtil.getScreenHeight() - ViewUtil.dpToPx(152f)
        ) {
            if (needFooter) {
                signDataAdapter!!.addFooterView(footView)
                findViewById<ConstraintLayout>(R.id.cl_edit).visibility = View.GONE
            }
        } else {
            if (needFooter) {
                findViewById<ConstraintLayout>(R.id.cl_edit).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Finds the cached chart whose updateTime, in seconds, equals the first summary's
     * recordUniqueId, and opens the dialog with it, or with null when none matches.
     */
    private fun showEditWeightDialog() {
        var editWeightChart: WeightChart? = null
        if (SignCardManager.getInstance().weightCharts != null) {
            for (i in SignCardManager.getInstance().weightCharts) {
                val timeUnix = (i.updateTime.time / 1000).toInt()
                if (timeUnix == post!!.recordDataSummary!![0].recordUniqueId!!) {
                    editWeightChart = i
                    break
                }
            }
        }
        showInputDialog(editWeightChart)
    }

    /**
     * The same lookup keyed by the relation data. A null recordUniqueId matches nothing, so the
     * dialog opens with null.
     */
    private fun showEditWeightDialogFor(relationRecordData: RelationRecordData) {
        var editWeightChart: WeightChart? = null
        if (SignCardManager.getInstance().weightCharts != null) {
            for (i in SignCardManager.getInstance().weightCharts) {
                val timeUnix = (i.updateTime.time / 1000).toInt()
                if (relationRecordData.recordUniqueId != null && timeUnix == relationRecordData.recordUniqueId) {
                    editWeightChart = i
                    break
                }
            }
        }
        showInputDialog(editWeightChart)
    }

    /**
     * Receives the saved weight. A null chart is ignored, and -1f counts as no value. A weight
     * post whose record matches the chart is reloaded from the server; a weight note with a
     * matching createTime is updated in place and rebound.
     */
    override fun changeWeight(weight: Float, time: Date?, editWeightChart: WeightChart?) {
        if (editWeightChart == null) {
            return
        }
        if (post != null && post!!.punchType != null && post!!.punchType == 3 && weight != -1f) {
            val recordUniqueId = post!!.recordDataSummary!![0].recordUniqueId
            val cuTimeUnix = (editWeightChart.updateTime.time / 1000).toInt()
            if (recordUniqueId != null && recordUniqueId == cuTimeUnix && viewModel != null && postId != null) {
                viewModel.getBBsDetail(postId!!, UserAccountManager.getInstance().userId)
            }
        }
        if (post == null) {
            if (weightNote == null) {
                return
            }
            val createTime = weightNote!!.createTime
            val cuTimeUnix = (editWeightChart.updateTime.time / 1000).toInt()
            if (createTime != null && createTime == cuTimeUnix && weight != -1f) {
                weightNote!!.weight = weight
                // Labels are stored as a JSON array string on the chart. An empty or missing
                // string clears the note's labels.
                if (StringUtils.isNotNullOrEmpty(editWeightChart.labels)) {
                    weightNote!!.labels =
                        JSON.parseArray(editWeightChart.labels, WeightLabel::class.java)
                } else {
                    weightNote!!.labels = null
                }
                bindContent()
            }
        }
    }

    /**
     * Maps alpha 0–1 to 0–255, so 0.5 gives 128 after rounding. It paints the title bar white at
     * that alpha and gives the status bar the same color.
     */
    private fun setTitleAlpha(alpha: Float) {
        val alphaValue = (alpha * 255).roundToInt()
        findViewById<ConstraintLayout>(R.id.ll_title).setBackgroundColor(
            Color.argb(
                alphaValue,
                255,
                255,
                255
            )
        )
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(ColorUtils.toHexColor(Color.argb(alphaValue, 255, 255, 255)))
            .titleBar(2131297441)
            .init()
    }

    /**
     * Only top-level comments on the shown post, those with a null replyUserId, update the count.
     * The count is shown as a number, even when it is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSCommentEvent(event: EventModels.BbsCommentEvent) {
        if (post == null) {
            return
        }
        val comment = event.comment
        val bbsId = event.bbsId
        if (post!!.id != null && bbsId == post!!.id && comment.replyUserId == null) {
            post!!.commentStatus = 1
            post!!.commentCount = event.count
            findViewById<TextView>(R.id.tv_bottom_comment_num).text = post!!.commentCount
                .toString()
        }
    }

    /**
     * Skips the one event that follows this screen's own like. Other like events for the same post
     * flip the local state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSLikeEvent(event: EventModels.BbsLikeEvent) {
        if (likedLocally) {
            likedLocally = false
            return
        }
        if (post == null) {
            return
        }
        if (post!!.id != null && post!!.id == event.bbsId) {
            if (post != null) {
                toggleLikeState(post!!)
            }
        }
    }

    /**
     * Closes only when the shown post was deleted with delSignAndPost set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSDelEvent(event: EventModels.BbsDeleteEvent) {
        if (post == null) {
            return
        }
        if (post!!.id != null && post!!.id == event.bbsId && event.delSignAndPost) {
            finish()
        }
    }

    /**
     * Applies only while a bare card is shown, and closes when the deleted card has the same id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignDeleteEvent(event: EventModels.SignCardPositionEvent) {
        if (post == null && signCard != null) {
            if (event.signCard != null && event.signCard!!.id == signCard!!.id) {
                finish()
            }
        }
    }

    /**
     * Reloads by the event's post id without comparing it to the shown post. homeLive then
     * replaces post with the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBsPostEvent(event: EventModels.BbsHomeRefreshEvent) {
        viewModel.getBBsDetail(event.bbsHomeBean.id!!, UserAccountManager.getInstance().userId)
    }

    /**
     * Only edit events count. Without a post, the card is replaced and rebound; with a post, the
     * detail is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddSignEvent(event: EventModels.SignCardPostEvent) {
        if (event.edit) {
            if (post == null) {
                signCard = event.signCard
                bindContent()
            } else {
                viewModel.getBBsDetail(
                    post!!.id!!, UserAccountManager.getInstance().userId,
                )
            }
        }
    }

    /**
     * Passes the record's id, a createTime in seconds for weight records, as the time, together
     * with punch type 3.
     */
    private fun openPostContent(relationRecordData: RelationRecordData) {
        PostContentActivity.launch(
            this@PostDataDetailActivity, relationRecordData.recordUniqueId!!.toLong(), 3, JSON.toJSONString(
                relationRecordData
            )
        )
    }

    /**
     * Rebuilds a save request from the current post: one relation entry per summary, createTime as
     * dateNum and the logged-in user as userid. The caller then sets the changed field.
     */
    private fun buildDanmuRequest(): DanmuRequest {
        val request = DanmuRequest()
        request.images = post!!.images
        request.visible = post!!.visible
        request.punchType = post!!.punchType
        val recordDataSummary = post!!.recordDataSummary
        if (recordDataSummary != null) {
            val relationRecordDatas = ArrayList<RelationRecordData>()
            for (summary in recordDataSummary) {
                val data = RelationRecordData()
                data.recordUniqueId = summary.recordUniqueId
                data.recordType = summary.recordType
                relationRecordDatas.add(data)
            }
            request.relationRecordData = relationRecordDatas
        }
        request.text = post!!.text
        request.userid = UserAccountManager.getInstance().userId
        request.dateNum = post!!.createTime
        request.id = post!!.id
        return request
    }

    /**
     * Each launcher sets the one extra key that onInit reads to choose what to show.
     */
    companion object {
        fun startWithPost(context: Context, topBean: BBsHomeBean,) {
            val intent = Intent(context, PostDataDetailActivity::class.java)
            intent.putExtra("bbs", topBean)
            context.startActivity(intent)
        }

        /**
         * Name and avatar are put only when non-null, so getStringExtra returns null for them
         * otherwise.
         */
        fun startWithSignCard(
            context: Context, signCard: SignCard, userAvatar: String? = null,
            userName: String? = null,
        ) {
            val intent = Intent(context, PostDataDetailActivity::class.java)
            intent.putExtra("signCard", signCard)
            if (userAvatar != null) {
                intent.putExtra("userAvatar", userAvatar)
            }
            if (userName != null) {
                intent.putExtra("userName", userName)
            }
            context.startActivity(intent)
        }

        fun startWithWeightNote(context: Context, weightNote: WeightNoteResponse) {
            val intent = Intent(context, PostDataDetailActivity::class.java)
            intent.putExtra("weightNote", weightNote)
            context.startActivity(intent)
        }
    }
}
