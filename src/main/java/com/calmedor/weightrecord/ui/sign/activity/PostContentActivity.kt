/*
 * Drives a screen for composing a feed post: text with a 500-character counter, up to nine photos,
 * a visibility level and links to the day's records. It runs in one of three modes chosen in
 * initView: editing the post attached to a WeightNoteRequest, editing an existing BBsHomeBean, or
 * writing a new post from launch extras. Submitting runs uploadImagesThenSubmit, which uploads
 * local photos, then submitPostRequest, which hands a request to PostBBsViewModel. Results come
 * back through LiveData observers set up in onInit, post EventBus events and finish the screen.
 * selectedPhotos is shared by every photo path and may end with a placeholder entry for the
 * add-photo cell.
 */
package com.calmedor.weightrecord.ui.sign.activity

import com.calmedor.weightrecord.ui.view.editview.TxtModelEditorView
import com.calmedor.weightrecord.ui.view.editview.AtMentionSpan
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.ApiConfig as AppConstants
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.DanmuRequest
import com.calmedor.weightrecord.common.bean.WeightNoteRequest
import com.calmedor.weightrecord.common.bean.WeightNoteResponse
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.drawable.getDrawable
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.mvvm.sign.viewmodel.PostBBsViewModel
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.BottomThreeButtonDialog
import com.calmedor.weightrecord.ui.dialog.BottomTopicDialog
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.me.UserInfoActivity
import com.calmedor.weightrecord.ui.sign.GlideEngine as GlideImageEngine
import com.calmedor.weightrecord.ui.sign.MyCropActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.ui.view.RoundFrameLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.nine.NineGridView
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.LoginGuard
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.ViewUtils
import com.yalantis.ucrop.UCrop
import com.fenvatia.library.util.ToastUtil

import io.reactivex.Flowable

import com.calmedor.weightrecord.component.NetworkUtil as NetUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File
import java.io.IOException
import java.util.Date

/**
 * Also acts as the click listener for the relation card, visibility, topic, tip-close, settings
 * and load-text views that initView registers.
 */
class PostContentActivity : KBaseActivity<PostBBsViewModel, ViewDataBinding>(), View.OnClickListener {
    /**
     * Set when the avatar check reports a status other than 2. Together with nameNormal it decides
     * whether rl_user_info is hidden.
     */
    var avatarNormal: Boolean = false
    var nameNormal: Boolean = false
    /**
     * Event time in epoch seconds. submitPostRequest and buildRelationRecords multiply it by 1000
     * and dereference it, so it must be set before they run. In new-post mode a missing extra
     * gives -1.
     */
    var eventTime: Long? = null
    /**
     * When set, a successful result through onBbsHomeResult also posts a BbsShowEvent carrying
     * this value.
     */
    var bbsShowFrom: String? = null
    var bbsHomeData: BBsHomeBean? = null
    var relationRecordData: RelationRecordData? = null
    /**
     * When true, buildRelationRecords skips the day's sign cards, and a successful onBbsPostResult
     * also posts a BbsHomeEvent.
     */
    var fromStar: Boolean = false
    var weightNoteRequest: WeightNoteRequest? = null
    var showText: String? = null
    var imgPath: String? = null
    var isEditWithSign: Boolean = false
    /**
     * Skin gradient colours for the finish button. They are read in onInit and used by
     * updateFinishButton once there is content.
     */
    var startColor: Int = 0
    var endColor: Int = 0
    /**
     * Records the post is linked to. RelationRecordsEvent replaces the list, and it is sent as
     * relationRecordData in the request. Text-only posts of punch type 4 or 5 read its first
     * entry.
     */
    private var relationRecords: MutableList<RelationRecordData>? = null
    /**
     * Photo limit. The grid keeps a placeholder cell only while at most one less than this many
     * entries are held.
     */
    val MAX_PHOTO_COUNT: Int = 9


    /**
     * Ordered photo entries: local file paths, http URLs from existing posts, and entries starting
     * with res, which are treated as the add-photo placeholder. showPhotoGrid keeps at most one
     * placeholder, at the end.
     */
    private val selectedPhotos = ArrayList<String>()
    /**
     * Punch type of the post. Types 1 and 2 use the selectable relation card; other types show a
     * fixed relation tip. Defaults to 2.
     */
    var punchType: Int = 2
    /**
     * Visibility level sent as visible. refreshAccessView maps 1, 2, 3 and 4 to their labels and
     * icons.
     */
    var accessType: Int = 1
    /**
     * Remote image URLs for the request. Each uploadImagesThenSubmit rebuilds it from the existing
     * http entries plus the newly uploaded files.
     */
    private val uploadedImageUrls = ArrayList<String>()

    companion object {
        // Starts a new-post session. Only non-null optional values are put as extras, so initView
        // falls back to its own defaults for the rest. eventTime defaults to the current time in
        // seconds.
        fun launch(
            context: Context,
            eventTime: Long = Date().time / 1000,
            punchType: Int = 2,
            relationRecordData: String? = null,
            fromStar: Boolean? = false,
            bbsShowFrom: String? = null,
            text: String? = null,
            imgPath: String? = null,
            imageList: List<String>? = null
        ) {
            val intent = Intent(context, PostContentActivity::class.java)
            // Extra keys here must match the ones initView reads in its new-post branch.
            intent.putExtra("eventTime", eventTime)
            intent.putExtra("punchType", punchType)
            if (relationRecordData != null) {
                intent.putExtra("relationRecordData", relationRecordData)
            }
            if (fromStar != null) {
                intent.putExtra("fromStar", fromStar)
            }
            if (bbsShowFrom != null) {
                intent.putExtra("bbsShowFrom", bbsShowFrom)
            }
            if (text != null) {
                intent.putExtra("showText", text)
            }

            if (imgPath != null) {
                intent.putExtra("imgPath", imgPath)
            }
            if (imageList != null) {
                // imageList is cast and stored as a string ArrayList extra, which initView reads
                // back into selectedPhotos.
                @Suppress("UNCHECKED_CAST")
                intent.putStringArrayListExtra("imageList", imageList as ArrayList<String>)
            }

            context.startActivity(intent)
        }

        // Starts the weight note mode. initView checks this extra first, ahead of bbsHomeData and
        // the plain extras.
        fun launchWithRequest(context: Context, weightNoteRequest: WeightNoteRequest?) {
            val intent = Intent(context, PostContentActivity::class.java)
            if (weightNoteRequest != null) {
                intent.putExtra("weightNoteRequest", weightNoteRequest)
            }
            context.startActivity(intent)
        }

        // Starts the mode that edits an existing post. Submitting then carries that post's id and
        // commentVisible.
        fun launchWithBbsHome(context: Context, bbsHomeData: BBsHomeBean?) {
            val intent = Intent(context, PostContentActivity::class.java)
            if (bbsHomeData != null) {
                intent.putExtra("bbsHomeData", bbsHomeData)
            }
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_post_content
    }

    override fun shouldTintIcon(): Boolean {
        return false
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * Sets up the bars and skin colours, and subscribes to every view model result before initView
     * can trigger a request. It then reads the intent and wires the views.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(2131296554)
            .navigationBarColorInt(-1)
            .navigationBarDarkIcon(true)
            .init()

        // Skin colours come from the theme manager by key, so a skin change alters the background
        // and the button gradient.
        val sm = SkinThemeManager.getLazyInstance()
        findViewById<RelativeLayout>(R.id.root_bg).setBackgroundColor(sm.getColor("PostContentActivity_BG"))
        startColor = sm.getColor("PostContentActivity_saveGradientStartColor")
        endColor = sm.getColor("PostContentActivity_saveGradientEndColor")

        // The handlers below hide the loading dialog shown by uploadImagesThenSubmit, except where
        // they chain another request or finish at once.
        viewModel.danmuResultLive.observe(this) { pair -> onDanmuPrecheckResult(pair) }
        viewModel.weightNoteResultLive.observe(this) { result -> onWeightNoteResult(result) }
        viewModel.homeResultLive.observe(this) { pair -> onBbsHomeResult(pair) }
        viewModel.punchResultLive.observe(this) { pair -> onBbsPostResult(pair) }
        viewModel.errorMessageLive.observe(this) { msg -> showErrorMessage(msg) }

        initView()
    }

    /**
     * A true flag forwards the checked request to postBBs, keeping the loading dialog up for that
     * call. A false flag ends loading and shows the warm tip dialog instead.
     */
    private fun onDanmuPrecheckResult(pair: Pair<Boolean, DanmuRequest>) {
        if (pair.first) {
            viewModel.postBBs(pair.second, pair.second.userid!!)
        } else {
            hideLoadDialog()
            showWarmTipDialog()
        }
    }

    /**
     * Posts the saved weight note response with a null request and a false flag, then closes.
     * saveWeightNoteAndFinish instead posts the request with true.
     */
    private fun onWeightNoteResult(result: WeightNoteResponse) {
        val weightNoteEvent = EventModels.WeightNoteSaveEvent(null, result, false)
        EventBus.getDefault().post(weightNoteEvent)
        this@PostContentActivity.finish()
    }

    /**
     * Only a successful result posts events and finishes. On failure the loading dialog is hidden
     * and the user stays on the screen.
     */
    private fun onBbsHomeResult(pair: Pair<Boolean, BBsHomeBean>) {
        hideLoadDialog()
        if (pair.first) {
            EventBus.getDefault().post(EventModels.BbsHomeRefreshEvent(pair.second))
            // The extra work is skipped when editing a post whose punch type is 1 or 2. Otherwise
            // sign card items are reloaded when relations exist and the returned post's type is
            // neither 1 nor 2, and the caller named by bbsShowFrom is notified.
            if (bbsHomeData == null || (bbsHomeData?.punchType != 1 && bbsHomeData?.punchType != 2)) {
                if (!(relationRecords == null || relationRecords!!.isEmpty())) {
                    if (pair.second.punchType != 1 && pair.second.punchType != 2) {
                        SignCardManager.getInstance().loadItems(null)
                    }
                }
                val showFrom = bbsShowFrom
                if (showFrom != null) {
                    EventBus.getDefault().post(EventModels.BbsShowEvent(pair.second, showFrom))
                }
            }
            finish()
        }
    }

    /**
     * On success, a BbsHomeEvent is posted first when the screen came from a star entry, then the
     * refresh event. A failure only ends loading.
     */
    private fun onBbsPostResult(pair: Pair<Boolean, BBsHomeBean>) {
        hideLoadDialog()
        if (pair.first) {
            if (fromStar) {
                EventBus.getDefault().post(EventModels.BbsHomeEvent(pair.second))
            }
            EventBus.getDefault().post(EventModels.BbsHomeRefreshEvent(pair.second))
            finish()
        }
    }

    /**
     * Errors from the view model end loading, so the user can submit again.
     */
    private fun showErrorMessage(msg: String) {
        ToastUtil.showToast(msg, MainApplication.mContext)
        hideLoadDialog()
    }

    /**
     * Chooses the mode from the intent: weightNoteRequest first, then bbsHomeData, else the plain
     * launch extras. Each mode fills eventTime, photos, relations and accessType before
     * refreshAccessView runs and the listeners are attached.
     */
    private fun initView() {
        bbsHomeData = intent.getSerializableExtra("bbsHomeData") as? BBsHomeBean
        weightNoteRequest = intent.getSerializableExtra("weightNoteRequest") as? WeightNoteRequest
        if (weightNoteRequest != null) {
            // dateNum is turned into a Date and reduced to epoch seconds, matching the unit
            // eventTime has everywhere else.
            eventTime = DateUtil.toDate(weightNoteRequest!!.dateNum!!).time / 1000
            // Photos saved with the weight note take priority. fillPostContent falls back to
            // postBase images only when this list is still empty.
            if (!weightNoteRequest!!.selectPhoto.isNullOrEmpty()) {
                selectedPhotos.addAll(weightNoteRequest!!.selectPhoto!!)
            }
            fillPostContent(weightNoteRequest!!.postBase)
        } else {
            val home = bbsHomeData
            if (home != null) {
                eventTime = DateUtil.toDate(home.dateNum!!).time / 1000
                punchType = home.punchType!!
                val homeRelations = home.recordDataSummary
                if (homeRelations != null) {
                    // Only id and type are copied from each summary, which is all that
                    // showRelationRecords and the request read.
                    relationRecords = homeRelations.map { summary ->
                        RelationRecordData().apply {
                            recordUniqueId = summary.recordUniqueId
                            recordType = summary.recordType
                        }
                    }.toMutableList()
                }
                fillFromBbsHome(home)
                // For punch types 1 and 2 the card is shown when the post already has relations,
                // or else when the day has records that could be linked.
                if (punchType == 1 || punchType == 2) {
                    if (relationRecords != null) {
                        showRelationRecords(relationRecords)
                    }
                    findViewById<TextView>(R.id.tv_tip).visibility = View.INVISIBLE
                    if (!(relationRecords.isNullOrEmpty())) {
                        findViewById<CardView>(R.id.relative_card).visibility = View.VISIBLE
                    } else {
                        val built = buildRelationRecords()
                        if (built.isEmpty()) {
                            findViewById<CardView>(R.id.relative_card).visibility = View.GONE
                        } else {
                            findViewById<CardView>(R.id.relative_card).visibility = View.VISIBLE
                        }
                    }
                } else {
                    findViewById<CardView>(R.id.relative_card).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                    // Other punch types show a fixed tip naming the first related record's type,
                    // or a message that no relation exists.
                    findViewById<TextView>(R.id.tv_tip).text =
                        if (relationRecords.isNullOrEmpty()) "本记录的数据关联不存在" else "本记录与${
                            SignCardFormatter.getRecordTypeName(
                                relationRecords!![0].recordType!!
                            )
                        }数据关联"
                }
                accessType = home.visible!!
            } else {
                // New-post mode: values come from the extras written by launch, with the same
                // defaults.
                eventTime = intent.getLongExtra("eventTime", -1)
                punchType = intent.getIntExtra("punchType", 2)
                fromStar = intent.getBooleanExtra("fromStar", false)
                bbsShowFrom = intent.getStringExtra("bbsShowFrom")
                showText = intent.getStringExtra("showText")
                imgPath = intent.getStringExtra("imgPath")
                if (intent.hasExtra("imageList")) {
                    // Photos passed in are added before any image path is compressed, so
                    // compressed results are appended after them.
                    selectedPhotos.addAll(intent.getStringArrayListExtra("imageList")!!)
                }
                val account = UserAccountManager.getInstance().currentUser
                val phone = account?.phoneNo
                // Users without a phone number start at level 2; others start with their saved
                // default visibility.
                accessType = if (phone == null || phone.isEmpty()) 2 else UserAccountManager.getInstance().postVisibility
                var relationJson = intent.getStringExtra("relationRecordData")
                if (punchType == 1 || punchType == 2) {
                    // recent is the day's linkable records. It decides the card's visibility even
                    // when the passed or preselected list differs.
                    val recent = buildRelationRecords()
                    relationRecords = if (relationJson == null) {
                        // With no relation passed in, the day's records are preselected only when
                        // relevancePrivacy is 1. Otherwise the selection starts empty.
                        if (UserAccountManager.getInstance().relevancePrivacy == 1) recent else mutableListOf()
                    } else {
                        // A passed relation is parsed as a JSON array here, but as a single object
                        // in the branch below.
                        JSON.parseArray(relationJson, RelationRecordData::class.java)
                    }
                    if (relationRecords != null) showRelationRecords(relationRecords)
                    if (!recent.isEmpty()) findViewById<CardView>(R.id.relative_card).visibility = View.VISIBLE else findViewById<CardView>(R.id.relative_card).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_tip).visibility = View.INVISIBLE
                } else {
                    if (relationJson != null) {
                        // For other punch types the JSON holds one RelationRecordData, which
                        // becomes the only relation and names the tip.
                        relationRecordData = JSON.parseObject(relationJson, RelationRecordData::class.java)
                        relationRecords = mutableListOf(relationRecordData!!)
                    }
                    findViewById<CardView>(R.id.relative_card).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_tip).text = "本记录与${SignCardFormatter.getRecordTypeName(relationRecordData!!.recordType!!)}数据关联"
                }
                // A single image path is compressed first, and the grid is drawn when compression
                // finishes. Otherwise the grid is drawn now from any imageList photos.
                if (imgPath != null) {
                    compressImagePath(imgPath!!)
                } else {
                    showPhotoGrid()
                }
                var inputText = showText
                if (inputText != null) {
                    findViewById<EditText>(R.id.edt_content).text = SpannableStringBuilder(inputText)
                    // The cursor is capped at 500, so longer text leaves the cursor at position
                    // 500 rather than at the end.
                    findViewById<EditText>(R.id.edt_content).setSelection(minOf(500, inputText.length))
                    findViewById<TextView>(R.id.tv_content_num).text = "${findViewById<EditText>(R.id.edt_content).text.length}/500"
                }
            }
        }
        // Runs for every mode, so the visibility label, hint and right button text match the
        // accessType each branch chose.
        refreshAccessView()

        findViewById<TextView>(R.id.tv_left).setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            // Modes with a saved source, and empty drafts, leave without asking. A non-empty new
            // draft asks first through showDiscardConfirm.
            if (weightNoteRequest != null || bbsHomeData != null || isContentEmpty()) {
                saveWeightNoteAndFinish()
            } else {
                showDiscardConfirm()
            }
        }

        findViewById<TextView>(R.id.tv_title).text = "发动态"

        // The right button starts submission through uploadImagesThenSubmit, which shows the
        // loading dialog before any network work.
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            // Empty content blocks submission except in weight note mode. A public post also needs
            // LoginGuard.checkPhoneBound to return true; other levels skip that check.
            if (isContentEmpty() && weightNoteRequest == null) {
                ToastUtil.showToast("请添加记录后再保存。", MainApplication.mContext)
            } else if (accessType != 1 || LoginGuard.checkPhoneBound()) {
                uploadImagesThenSubmit()
            }
        }

        // Tapping the grid's add cell opens the photo source dialog.
        findViewById<NineGridView>(R.id.nine_grid_layout).setOnCLickAddPhoto { onAddPhotoClick() }

        findViewById<EditText>(R.id.edt_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // The counter shows the full length even past 500, and the finish button colour
            // follows whether content exists.
            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tv_content_num).text = "${s.toString().length}/500"
                updateFinishButton()
            }
        })
        // Each of these views is dispatched by id in onClick.
        findViewById<CardView>(R.id.relative_card).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_access).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_topic).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close_tip).setOnClickListener(this)
        findViewById<RoundFrameLayout>(R.id.rf_set).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_load_text).setOnClickListener(this)

        // Runs last so the profile prompt and the button state reflect the content filled above.
        initUserInfoCheck()
        updateFinishButton()
    }

    /**
     * Compresses one image off the main thread and appends the result to selectedPhotos. On
     * failure the error is logged and the stream ends empty, so nothing is appended and the grid
     * is not drawn from here.
     */
    private fun compressImagePath(path: String) {
        val paths = arrayListOf(path)
        val cacheDir = File(AppConstants.IMAGE_DIR)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // The compression runs on the io scheduler and the append on the main thread, since
        // appendCompressedPhotos updates views.
        Flowable.just(paths)
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .map { list -> compressSelectedPhotos(paths, list) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError { e -> logCompressError(e) }
            .onErrorResumeNext(Flowable.empty())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { list -> appendCompressedPhotos(list) }
    }

    @Throws(IOException::class)
    private fun compressSelectedPhotos(paths: ArrayList<String>, list: List<*>): List<File> {
        // The Luban call with get() compresses synchronously, so callers run it on the io
        // scheduler. list is the same paths list that Flowable.just emitted.
        return top.zibin.luban.Luban.with(applicationContext)
            .setTargetDir(AppConstants.IMAGE_DIR)
            .load(paths)
            .get()
    }

    private fun logCompressError(e: Throwable?) {
        e?.printStackTrace()
    }

    /**
     * Appends compressed files as absolute paths. showPhotoGrid then puts the placeholder back at
     * the end when there is room.
     */
    private fun appendCompressedPhotos(list: List<*>) {
        @Suppress("UNCHECKED_CAST")
        val files = list as List<File>
        for (file in files) {
            selectedPhotos.add(file.absolutePath)
        }
        updateFinishButton()
        showPhotoGrid()
    }

    /**
     * Content counts as empty when the editor has no text and selectedPhotos holds nothing but
     * placeholders.
     */
    private fun isContentEmpty(): Boolean {
        val hasText = findViewById<EditText>(R.id.edt_content).text?.isNotEmpty() == true
        return !hasText && hasOnlyPlaceholderPhotos()
    }

    /**
     * Returns true for an empty list or one made only of res entries. For example, two local paths
     * plus the placeholder give 3 minus 1, so the result is false.
     */
    private fun hasOnlyPlaceholderPhotos(): Boolean {
        if (selectedPhotos.isEmpty()) return true
        var placeholderCount = 0
        for (photo in selectedPhotos) {
            if (photo.startsWith("res")) {
                placeholderCount++
            }
        }
        return selectedPhotos.size - placeholderCount == 0
    }

    /**
     * Used when leaving without publishing. In weight note mode it stores the draft back into the
     * request: text, uploaded URLs and visibility as punch type 3, or a null postBase when empty.
     * Other modes just finish.
     */
    private fun saveWeightNoteAndFinish() {
        val request = weightNoteRequest
        if (request != null) {
            if (!isContentEmpty()) {
                val postBbs = BBsPost()
                // uploadedImageUrls is filled only by uploadImagesThenSubmit, so before any submit
                // attempt the images become null here.
                if (uploadedImageUrls.isNotEmpty()) {
                    postBbs.images = uploadedImageUrls
                } else {
                    postBbs.images = null
                }
                postBbs.text = findViewById<EditText>(R.id.edt_content).text?.toString()
                postBbs.visible = accessType
                postBbs.punchType = 3
                request.postBase = postBbs
            } else {
                request.postBase = null
            }

            // The trailing placeholder is stripped before the photo list is handed back. With a
            // full list and no placeholder, selectPhoto keeps its previous value.
            if (selectedPhotos.isNotEmpty()) {
                val last = selectedPhotos[selectedPhotos.size - 1]
                if (last.startsWith("res")) {
                    selectedPhotos.removeAt(selectedPhotos.size - 1)
                    request.selectPhoto = selectedPhotos
                }
            }

            // The true flag and non-null request set this draft save apart from the network result
            // posted by onWeightNoteResult.
            EventBus.getDefault().post(EventModels.WeightNoteSaveEvent(request, null, true))
        }
        finish()
    }

    private fun onAddPhotoClick() {
        // Focus is cleared from the text field before the photo dialog opens.
        findViewById<EditText>(R.id.edt_content).clearFocus()
        showTakePhotoDialog()
    }

    /**
     * Shows loading, rebuilds uploadedImageUrls and splits the photos: http entries are kept as
     * URLs, res placeholders are dropped, and anything else is uploaded. For example, [http a,
     * /x.jpg, res] keeps a, uploads /x.jpg, then submits with both URLs.
     */
    private fun uploadImagesThenSubmit() {
        showLoadDialog(true)
        uploadedImageUrls.clear()
        if (selectedPhotos.size > 0) {
            val local = ArrayList<String>()
            for (photo in selectedPhotos) {
                if (photo.startsWith("res") || photo.startsWith("http")) {
                    if (photo.startsWith("http")) {
                        uploadedImageUrls.add(photo)
                    }
                } else {
                    local.add(photo)
                }
            }
            if (local.size > 0) {
                // Submission continues only from the upload callback. On error the loading dialog
                // is hidden and a toast reports whether the network is missing or the request
                // failed.
                OssManager.getInstance().uploadImages(
                    local,
                    object : OssManager.Callback {
                        override fun onSuccess(urls: ArrayList<String>) {
                            // Uploaded URLs follow the kept http URLs, so existing images come
                            // first in the request.
                            uploadedImageUrls.addAll(urls)
                            submitPostRequest()
                        }

                        override fun onError(error: String) {
                            if (!NetUtils.isNetworkAvailable()) {
                                Toast.makeText(applicationContext, getString(R.string.something_wrong_no_network), Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(applicationContext, getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT).show()
                            }
                            hideLoadDialog()
                        }
                    }
                )
                return
            }
        }
        // Reached when there are no photos or nothing local to upload.
        submitPostRequest()
    }

    /**
     * Builds and sends the request for the current mode. Weight note mode updates or creates
     * postBase and calls postWeightNote. New-post mode fills a DanmuRequest with weight and
     * profile data, and edit mode fills one with the post id. Text-only types 4 and 5 go through
     * getSignCardById instead of postBBs.
     */
    private fun submitPostRequest() {
        val request = DanmuRequest()
        if (weightNoteRequest != null) {
            val base = weightNoteRequest?.postBase
            if (base != null) {
                if (uploadedImageUrls.isNotEmpty()) {
                    base.images = uploadedImageUrls
                } else {
                    base.images = null
                }
                base.text = findViewById<EditText>(R.id.edt_content).text?.toString()
                base.visible = accessType
                base.punchType = 3
                // Same placeholder stripping as saveWeightNoteAndFinish, so the request stores
                // only real photo entries.
                if (selectedPhotos.isNotEmpty()) {
                    val last = selectedPhotos[selectedPhotos.size - 1]
                    if (last.startsWith("res")) {
                        selectedPhotos.removeAt(selectedPhotos.size - 1)
                        weightNoteRequest?.selectPhoto = selectedPhotos
                    }
                }
            } else {
                // With no post yet, a new one is linked to the weight record (type 1000). Its id
                // is the request's createTime in seconds, or now when that is absent. createTime
                // is then set to the same now so both match.
                val relation = RelationRecordData()
                val now = (System.currentTimeMillis() / 1000).toInt()
                relation.recordUniqueId = weightNoteRequest?.createTime ?: now
                relation.recordType = 1000

                val postBbs = BBsPost()
                postBbs.relationRecordData = arrayListOf(relation)
                if (uploadedImageUrls.isNotEmpty()) {
                    postBbs.images = uploadedImageUrls
                } else {
                    postBbs.images = null
                }
                postBbs.text = findViewById<EditText>(R.id.edt_content).text?.toString()
                postBbs.visible = accessType
                postBbs.punchType = 3
                postBbs.userid = UserAccountManager.getInstance().userId
                postBbs.dateNum = weightNoteRequest?.dateNum
                weightNoteRequest?.postBase = postBbs
                if (weightNoteRequest?.createTime == null) {
                    weightNoteRequest?.createTime = now
                }
            }
            // The weight note request, not the DanmuRequest built above, is what this mode sends.
            viewModel.postWeightNote(weightNoteRequest!!, UserAccountManager.getInstance().userId)
        } else if (bbsHomeData == null) {
            // Initial weight falls back to the latest chart weight. Progress and current weight
            // are set only when a chart record exists.
            var userWeight = UserAccountManager.getInstance().initialWeight
            val record = WeightDb.getInstance(MainApplication.mContext).latestChart
            if (userWeight == null) {
                userWeight = record?.weight
            }
            if (record != null) {
                request.targetProgress = UserAccountManager.getInstance().getProgressPercent(record.weight)
                request.weight = record.weight
            }
            request.initialWeight = userWeight
            // eventTime seconds are turned back into a date number for the request.
            request.dateNum = DateUtil.dateToDateNum(Date(eventTime!! * 1000))
            if (uploadedImageUrls.isNotEmpty()) {
                request.images = uploadedImageUrls
            }
            // Sex and year are read from the current user, which must be present for a new post.
            request.sex = UserAccountManager.getInstance().currentUser!!.sex
            request.year = UserAccountManager.getInstance().currentUser!!.year
            request.recordDay = SignCardManager.getInstance(MainApplication.mContext).signDayCount
            request.targetType = UserAccountManager.getInstance().trendDirection
            request.userid = UserAccountManager.getInstance().userId
            request.text = findViewById<EditText>(R.id.edt_content).text?.toString()
            request.visible = accessType
            request.tagName = null
            request.punchType = punchType
            request.relationRecordData = relationRecords
            // Text-only posts of punch type 4 or 5 ask the view model for the sign card of the
            // first related record, passing the request along. This needs relationRecords to hold
            // at least one entry.
            if (request.images.isNullOrEmpty() && (punchType == 4 || punchType == 5)) {
                viewModel.getSignCardById(
                    UserAccountManager.getInstance().userId,
                    relationRecords!![0].recordUniqueId!!,
                    relationRecords!![0].recordType!!,
                    request
                )
            } else {
                viewModel.postBBs(request, request.userid!!)
                return
            }
        } else {
            // Unlike new-post mode, edit mode sends images as null when there are none.
            if (uploadedImageUrls.isNotEmpty()) {
                request.images = uploadedImageUrls
            } else {
                request.images = null
            }
            request.visible = accessType
            request.punchType = punchType
            request.relationRecordData = relationRecords
            request.text = findViewById<EditText>(R.id.edt_content).text?.toString()
            request.userid = UserAccountManager.getInstance().userId
            request.dateNum = DateUtil.dateToDateNum(Date(eventTime!! * 1000))
            // Carries the existing post's id and keeps its comment visibility setting in the
            // request.
            request.id = bbsHomeData!!.id
            request.commentVisible = bbsHomeData!!.commentVisible
            if (request.images.isNullOrEmpty() && (punchType == 4 || punchType == 5)) {
                viewModel.getSignCardById(
                    UserAccountManager.getInstance().userId,
                    relationRecords!![0].recordUniqueId!!,
                    relationRecords!![0].recordType!!,
                    request
                )
            } else {
                viewModel.postBBs(request, request.userid!!)
            }
        }
    }

    /**
     * Shown when the precheck rejects the post. The dialog's content is selected by its type
     * argument.
     */
    private fun showWarmTipDialog() {
        val dialog = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", 32)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "WarmTipDialog")
    }

    /**
     * Decides whether to show rl_user_info, the prompt whose settings button opens
     * UserInfoActivity. The name check runs here and the avatar result arrives through
     * imageVerify. The prompt is hidden once both flags are true or the avatar status is 2.
     */
    private fun initUserInfoCheck() {
        val user = UserAccountManager.getInstance().currentUser
        // Status 2 hides the prompt directly. Any other status marks the avatar as fine and hides
        // the prompt only if the name check has passed.
        viewModel.imageVerify.observe(this) { verify ->
                    if (verify.status == 2) {
                        findViewById<RoundLinearLayout>(R.id.rl_user_info).visibility = View.GONE
                    } else {
                        avatarNormal = true
                        if (avatarNormal && nameNormal) {
                            findViewById<RoundLinearLayout>(R.id.rl_user_info).visibility = View.GONE
                        } else {
                            findViewById<RoundLinearLayout>(R.id.rl_user_info).visibility = View.VISIBLE
                        }
                    }
                }
        // A missing social name is resolved through checkSocialName first. Otherwise the name is
        // accepted and the avatar is checked at once.
        if (TextUtils.isEmpty(user?.socialName)) {
            checkSocialName()
        } else {
            nameNormal = true
            if (user != null) {
                viewModel.getSocialAvatarInfo(user.userId)
            }
        }
    }

    /**
     * Collects records that can be linked for the day of eventTime: the weight record when the day
     * has one, then, unless fromStar is set, every sign card on that day. Returns an empty list
     * when neither exists.
     */
    private fun buildRelationRecords(): ArrayList<RelationRecordData> {
        val recordDatas = ArrayList<RelationRecordData>()
        val signCardDateItems = SignCardManager.getInstance().dateItems
        if (signCardDateItems != null) {
            // dateItems is keyed by the seconds of the calendar built from the day's date number.
            // eventTime is round-tripped through that date number to get the key.
            val calendar = DateUtil.toCalendar(DateUtil.dateToDateNum(Date(eventTime!! * 1000)))
            val index = (calendar.timeInMillis / 1000).toInt()
            val dateItem = signCardDateItems[index]
            if (dateItem != null && dateItem.weightCharts != null && dateItem.weightChart != null) {
                val recordData = RelationRecordData()
                recordData.recordType = 1000
                // The weight record's id is its update time in seconds.
                recordData.recordUniqueId = (dateItem.weightChart.updateTime.time / 1000).toInt()
                recordDatas.add(recordData)
            }
        }
        if (!fromStar) {
            val signCards = SignCardManager.getInstance().getSignCardsOnDay(eventTime!!)
            if (signCards != null && signCards.isNotEmpty()) {
                for (card in signCards) {
                    val recordData = RelationRecordData()
                    recordData.recordType = card.cardType
                    recordData.recordUniqueId = card.id
                    recordDatas.add(recordData)
                }
            }
        }
        return recordDatas
    }

    /**
     * Handles the views registered in initView. Every branch reads v's id, so v must be non-null.
     */
    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        when (v!!.id) {
            R.id.iv_close_tip -> findViewById<RoundLinearLayout>(R.id.rl_user_info).visibility = View.GONE
            R.id.relative_card -> {
                // Opens the relation picker with the current selection. The choice comes back
                // through RelationRecordsEvent.
                SignCardRelativeActivity.toActivity(this, eventTime!!, relationRecords)
            }
            R.id.rf_set -> {
                UserInfoActivity.to(this)
                findViewById<RoundLinearLayout>(R.id.rl_user_info).visibility = View.GONE
            }
            // onActivityResult reads the new level from a result with request code 3001.
            R.id.tv_access -> PrivacyAccessActivity.toActivity(this, accessType)
            R.id.tv_topic -> BottomTopicDialog().show(supportFragmentManager, "BottomTopicDialog")
            R.id.tv_load_text -> {
                // Builds the day's records as text, using the weight note's weight and tag when
                // present.
                val fullDayText = SignCardFormatter.buildDayRecordText(eventTime, true, weightNoteRequest?.weight, weightNoteRequest?.tagName)
                if (fullDayText.isNullOrEmpty()) {
                    ToastUtil.showToast("全天数据未记录，无法导入文字版", MainApplication.mContext)
                } else {
                    // The editor text changes only after the user accepts this confirmation.
                    CommonDialogs.showSecondSureDialog(
                        supportFragmentManager,
                        "是否确认将全天的打卡记录以文字形式填入输入框？",
                        sureListener = {
                            if (findViewById<EditText>(R.id.edt_content).text.isNullOrEmpty()) {
                                // An empty editor is replaced. Otherwise the text is appended on a
                                // new line: 480 existing characters plus a newline and 100 new
                                // ones give 581, with the cursor capped at 500.
                                findViewById<EditText>(R.id.edt_content).text = SpannableStringBuilder(fullDayText)
                                findViewById<EditText>(R.id.edt_content).setSelection(minOf(500, fullDayText.length))
                                findViewById<TextView>(R.id.tv_content_num).text = "${findViewById<EditText>(R.id.edt_content).text.length}/500"
                            } else {
                                val content = SpannableStringBuilder(findViewById<EditText>(R.id.edt_content).text)
                                content.append("\n").append(fullDayText)
                                findViewById<EditText>(R.id.edt_content).text = content
                                findViewById<EditText>(R.id.edt_content).setSelection(minOf(500, content.length))
                                findViewById<TextView>(R.id.tv_content_num).text = "${findViewById<EditText>(R.id.edt_content).text.length}/500"
                            }
                        },
                        sureText = "确定导入"
                    )
                }
            }
        }
    }

    /**
     * Removes the photo at the grid position. It uses the default thread mode, so it runs on the
     * poster's thread. For example, with 9 real photos, deleting one leaves 8, and since 8 is at
     * most 8 a placeholder is appended.
     */
    @Subscribe
    fun onDeletePhotoEvent(event: EventModels.PositionEvent) {
        if (findViewById<NineGridView>(R.id.nine_grid_layout) == null) {
            return
        }
        val position = event.position
        // Positions beyond the list are ignored apart from refreshing the button.
        if (position < selectedPhotos.size) {
            selectedPhotos.removeAt(position)
            if (selectedPhotos.size <= MAX_PHOTO_COUNT - 1) {
                val last = selectedPhotos[selectedPhotos.size - 1]
                if (!last.startsWith("res")) {
                    selectedPhotos.add("res:///2131231330")
                }
            }
            // The grid removes its own cell rather than being given the new list.
            findViewById<NineGridView>(R.id.nine_grid_layout).apply { removeImage(position) }
        }
        updateFinishButton()
    }

    /**
     * Empty content uses the fixed colour resources. Any content switches to the skin colours read
     * in onInit.
     */
    private fun updateFinishButton() {
        if (isContentEmpty()) {
            findViewById<RoundLinearLayout>(R.id.rl_finish_post).setGradient(
                ResourceUtil.getColor(R.color.color_post_gradient_start),
                ResourceUtil.getColor(R.color.color_post_gradient_end),
                6
            )
        } else {
            findViewById<RoundLinearLayout>(R.id.rl_finish_post).setGradient(startColor, endColor, 6)
        }
    }

    /**
     * Redraws the grid from selectedPhotos. It returns early if the grid view is missing.
     */
    private fun showPhotoGrid() {
        if (findViewById<NineGridView>(R.id.nine_grid_layout) == null) {
            return
        }
        // A trailing "res" entry is the add-photo cell; it is re-appended while there is room
        if (selectedPhotos.size > 0) {
            val last = selectedPhotos[selectedPhotos.size - 1]
            if (last.startsWith("res")) {
                selectedPhotos.removeAt(selectedPhotos.size - 1)
            }
        }
        // With 8 real photos the size is 8, so the add cell is appended. With 9 it is not, which
        // also stops showTakePhotoDialog from opening.
        if (selectedPhotos.size <= MAX_PHOTO_COUNT - 1) {
            selectedPhotos.add("res:///2131231330")
        }
        // The grid receives the same list object, including the add cell.
        findViewById<NineGridView>(R.id.nine_grid_layout).apply {
            setIsShowTitle(true)
            visibility = View.VISIBLE
            setUrlList(selectedPhotos)
        }
    }

    /**
     * Renders at most three related records as labelled chips and shows +N for the rest; for
     * example, five records show three chips and +2. An empty or null list shows the tv_relative
     * text instead.
     */
    private fun showRelationRecords(records: List<RelationRecordData>?) {
        if (records == null || records.isEmpty()) {
            findViewById<TextView>(R.id.tv_relative).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_relative_sign).visibility = View.GONE
            findViewById<RoundLinearLayout>(R.id.rl_more).visibility = View.GONE
        } else {
            // Old chips are cleared each time, because this runs again whenever
            // RelationRecordsEvent arrives.
            findViewById<LinearLayout>(R.id.ll_relative_sign).removeAllViews()
            findViewById<TextView>(R.id.tv_relative).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_relative_sign).visibility = View.VISIBLE
            if (records.size > 3) {
                findViewById<RoundLinearLayout>(R.id.rl_more).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_more).text = "+${records.size - 3}"
            } else {
                findViewById<RoundLinearLayout>(R.id.rl_more).visibility = View.GONE
            }
            var i = 0
            while (i < records.size) {
                if (i == 3) break
                val textView = TextView(this)
                val data = records[i]
                // Icon and label depend on the record type. A type outside these branches gets a
                // chip with no icon and no text.
                when (data.recordType) {
                    1000 -> {
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            getDrawable(R.drawable.ic_relative_weight),
                            null,
                            null,
                            null
                        )
                        textView.text = "体重"
                    }
                    2003, 2002, 2004, 2005 -> {
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            getDrawable(R.drawable.ic_relative_exercise),
                            null,
                            null,
                            null
                        )
                        textView.text = SignCardFormatter.getRecordTypeName(data.recordType!!)
                    }
                    1001 -> {
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            getDrawable(R.drawable.ic_relative_breakfast),
                            null,
                            null,
                            null
                        )
                        textView.text = "早餐"
                    }
                    1002 -> {
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            getDrawable(R.drawable.ic_relative_lunch),
                            null,
                            null,
                            null
                        )
                        textView.text = "午餐"
                    }
                    1003 -> {
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            getDrawable(R.drawable.ic_relative_dinner),
                            null,
                            null,
                            null
                        )
                        textView.text = "晚餐"
                    }
                    1005, 1006, 1007 -> {
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            getDrawable(R.drawable.ic_relative_addition),
                            null,
                            null,
                            null
                        )
                        textView.text = SignCardFormatter.getRecordTypeName(data.recordType!!)
                    }
                }
                textView.gravity = Gravity.CENTER
                textView.setTextColor(Color.BLACK)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                // -2 and -1 are the platform's WRAP_CONTENT and MATCH_PARENT, so the width fits
                // the text and the height fills the row.
                val params = LinearLayout.LayoutParams(-2, -1)
                params.marginEnd = ViewUtils.dpToPx(10f)
                findViewById<LinearLayout>(R.id.ll_relative_sign).addView(textView, params)
                i++
            }
        }
    }

    /**
     * Opens the photo source dialog on the top activity, unless that activity is finishing or no
     * more photos fit. It proceeds with fewer than 9 entries, or exactly 9 ending in the
     * placeholder. 9 real photos, or more entries, return.
     */
    private fun showTakePhotoDialog() {
        val activity = UiManager.getInstance().topActivity
        if (activity == null || activity.isFinishing) {
            return
        }
        if (MAX_PHOTO_COUNT - selectedPhotos.size <= 0) {
            if (MAX_PHOTO_COUNT != selectedPhotos.size) {
                return
            }
            val last = selectedPhotos[selectedPhotos.size - 1]
            if (!last.startsWith("res")) {
                return
            }
        }
        // Album, camera and exit each get their own handler. The album and camera handlers dismiss
        // the dialog after starting their picker.
        BottomThreeButtonDialog.Builder(activity)
            .setSelectListener { dialog, which -> openAlbumPicker(dialog, which) }
            .setPaiListener { dialog, which -> openCameraCropper(dialog, which) }
            .setExitListener { dialog, which -> dismissDialog(dialog, which) }
            .create()
    }

    private fun openAlbumPicker(dialog: DialogInterface, which: Int) {
        com.bytedance.applog.tracker.Tracker.onClick(dialog, which)
        // Entries count the placeholder, so free slots are 9 + 1 - size. For example, 3 photos
        // plus the add cell make 4 entries, leaving 6. An empty list gets all 9.
        val remaining = if (selectedPhotos.size == 0) MAX_PHOTO_COUNT else MAX_PHOTO_COUNT + 1 - selectedPhotos.size
        com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, false, GlideImageEngine())
            .setCount(remaining)
            .setPuzzleMenu(false)
            .setMinFileSize(102400L)
            .start(object : com.huantansheng.easyphotos.callback.SelectCallback() {
                override fun onResult(resultPhotos: ArrayList<Photo>, isOriginal: Boolean) {
                    if (findViewById<NineGridView>(R.id.nine_grid_layout) == null) {
                        return
                    }
                    // The placeholder is removed before compression so new photos append after the
                    // existing ones. showPhotoGrid re-adds it afterwards.
                    if (selectedPhotos.size > 0) {
                        val last = selectedPhotos[selectedPhotos.size - 1]
                        if (last.startsWith("res")) {
                            selectedPhotos.removeAt(selectedPhotos.size - 1)
                        }
                    }
                    // Null entries in the picker result are skipped.
                    val paths = ArrayList<String>()
                    val photoCount = resultPhotos.size
                    for (i in 0 until photoCount) {
                        val photo = resultPhotos[i]
                        if (photo != null) {
                            paths.add(photo.path)
                        }
                    }
                    // The compression target directory is created if needed before Luban writes
                    // into it.
                    val cacheDir = File(AppConstants.IMAGE_DIR)
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }
                    // Same compression pipeline as compressImagePath, but an error also redraws
                    // the grid so the placeholder removed above comes back.
                    Flowable.just(paths)
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .map { list -> compressSelectedPhotos(paths, list) }
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnError { e -> logCompressError(e); showPhotoGrid() }
                        .onErrorResumeNext(Flowable.empty())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { list -> appendCompressedPhotos(list) }
                }

                @Throws(IOException::class)
                private fun compressSelectedPhotos(paths: ArrayList<String>, list: List<*>): List<File> {
                    return top.zibin.luban.Luban.with(applicationContext)
                        .setTargetDir(AppConstants.IMAGE_DIR)
                        .load(paths)
                        .get()
                }

                private fun logCompressError(e: Throwable?) {
                    e?.printStackTrace()
                }

                private fun appendCompressedPhotos(list: List<*>) {
                    @Suppress("UNCHECKED_CAST")
                    for (file in list as List<File>) {
                        selectedPhotos.add(file.absolutePath)
                    }
                    updateFinishButton()
                    showPhotoGrid()
                }
            })
        dialog.dismiss()
    }

    /**
     * Takes a camera photo, then sends it to crop in MyCropActivity. The UCrop intent is reused
     * with its target class replaced, and the result arrives in onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    private fun openCameraCropper(dialog: DialogInterface, which: Int) {
        com.bytedance.applog.tracker.Tracker.onClick(dialog, which)
        com.huantansheng.easyphotos.EasyPhotos.createCamera(this)
            .setFileProviderAuthority("${packageName}.fileprovider")
            .setMinFileSize(102400L)
            .start(
                object : com.huantansheng.easyphotos.callback.SelectCallback() {
                    override fun onResult(resultPhotos: ArrayList<Photo>, isOriginal: Boolean) {
                        if (findViewById<NineGridView>(R.id.nine_grid_layout) != null) {
                            val ucropOptions = UCrop.Options()
                            ucropOptions.setShowCropGrid(false)
                            ucropOptions.setShowCropFrame(true)
                            // Only the last captured photo is cropped.
                            val uri = resultPhotos[resultPhotos.size - 1].uri
                            // Here cacheDir is the activity's cache directory, not the IMAGE_DIR
                            // used for compression. Each crop gets a new time-stamped file.
                            val cachePath = File(cacheDir, "sign_${System.currentTimeMillis()}.jpg")
                            val ucrop = UCrop.of(uri, Uri.fromFile(cachePath)).withOptions(ucropOptions)
                            val intent = ucrop.getIntent(this@PostContentActivity)
                            intent.setClass(this@PostContentActivity, MyCropActivity::class.java)
                            startActivityForResult(intent, UCrop.REQUEST_CROP)
                        }
                    }
                }
            )
        dialog.dismiss()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        com.bytedance.applog.tracker.Tracker.onClick(dialog, which)
        dialog.dismiss()
    }

    /**
     * Handles the crop result and the visibility result. A crop result is compressed and appended
     * like album photos. Request code 3001 updates accessType, defaulting to 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, or results without data, are ignored for both request codes.
        if (resultCode != RESULT_OK || data == null) return
        if (requestCode == UCrop.REQUEST_CROP) {
            val croppedUri = UCrop.getOutput(data)
            if (selectedPhotos.size > 0) {
                val last = selectedPhotos[selectedPhotos.size - 1]
                if (last.startsWith("res")) {
                    selectedPhotos.removeAt(selectedPhotos.size - 1)
                }
            }
            val cacheDir = File(AppConstants.IMAGE_DIR)
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            // The error handler redraws the grid so the placeholder removed above returns.
            Flowable.just(croppedUri)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map { uri -> compressCroppedUri(uri) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError { e ->
                    logCropError(e)
                    showPhotoGrid()
                }
                .onErrorResumeNext(Flowable.empty())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { list -> appendCroppedPhotos(list) }
        } else if (requestCode == 3001) {
            accessType = data.getIntExtra("accessType", 1)
            refreshAccessView()
        }
    }

    @Throws(IOException::class)
    private fun compressCroppedUri(uri: Uri?): List<File> {
        return top.zibin.luban.Luban.with(applicationContext)
            .setTargetDir(AppConstants.IMAGE_DIR)
            .load(uri)
            .get()
    }

    private fun logCropError(e: Throwable?) {
        e?.printStackTrace()
    }

    /**
     * Inserts a topic (#) or user (@) mention at the cursor; the topic and user pickers call it.
     */
    fun insertSpecialText(insertModel: AtMentionSpan) {
        // The content field is found here as TxtModelEditorView and elsewhere as EditText; both
        // lookups use edt_content.
        findViewById<TxtModelEditorView>(R.id.edt_content).insertSpecialModel(insertModel)
    }

    private fun appendCroppedPhotos(list: List<*>) {
        @Suppress("UNCHECKED_CAST")
        for (file in list as List<File>) {
            selectedPhotos.add(file.absolutePath)
        }
        updateFinishButton()
        showPhotoGrid()
    }

    /**
     * Syncs the social name. A true result marks the name as fine, hides the prompt if the avatar
     * is also fine, and starts the avatar check. A false result or an error shows the prompt.
     */
    private fun checkSocialName() {
        UserRepository().syncSocialName().subscribe(object : io.reactivex.observers.DisposableObserver<Boolean>() {
            override fun onNext(isSet: Boolean) {
                if (isSet) {
                    nameNormal = true
                    if (avatarNormal && nameNormal) {
                        findViewById<RoundLinearLayout>(R.id.rl_user_info).visibility = View.GONE
                    }
                    viewModel.getSocialAvatarInfo(UserAccountManager.getInstance().userId)
                } else {
                    findViewById<RoundLinearLayout>(R.id.rl_user_info).visibility = View.VISIBLE
                }
            }

            override fun onError(e: Throwable) {
                findViewById<RoundLinearLayout>(R.id.rl_user_info).visibility = View.VISIBLE
            }

            override fun onComplete() {}
        })
    }

    /**
     * Delivered on the main thread because it touches views. It replaces the whole relation list
     * with the picker's choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRelativeSignAddEvent(event: EventModels.RelationRecordsEvent) {
        relationRecords = event.relationRecords
        showRelationRecords(relationRecords)
    }

    /**
     * Fills the editor for weight note mode. Photos already copied from selectPhoto are kept;
     * postBase images are used only when none exist. The tip always states a weight relation, and
     * visibility comes from postBase or the user's default.
     */
    private fun fillPostContent(postBase: BBsPost?) {
        val text = postBase?.text
        if (text != null) {
            findViewById<EditText>(R.id.edt_content).text = SpannableStringBuilder(text)
            findViewById<TextView>(R.id.tv_content_num).text = "${text.length}/500"
        }
        if (selectedPhotos.isEmpty()) {
            if (postBase?.images.isNullOrEmpty()) {
                showPhotoGrid()
            } else {
                if (postBase != null) {
                    val images = postBase.images
                    if (images != null) {
                        selectedPhotos.addAll(images)
                        showPhotoGrid()
                    }
                }
            }
        } else {
            showPhotoGrid()
        }

        // Weight note posts never show the selectable relation card.
        findViewById<CardView>(R.id.relative_card).visibility = View.GONE
        findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_tip).text = "本记录与体重数据关联"

        accessType = postBase?.visible ?: UserAccountManager.getInstance().postVisibility
        refreshAccessView()
    }

    /**
     * Fills the text and images for edit mode. Any http entries among the images are kept by
     * uploadImagesThenSubmit without being uploaded again.
     */
    private fun fillFromBbsHome(home: BBsHomeBean) {
        val text = home.text
        if (text != null) {
            findViewById<EditText>(R.id.edt_content).text = SpannableStringBuilder(text)
            findViewById<TextView>(R.id.tv_content_num).text = "${text.length}/500"
        }
        if (home.images.isNullOrEmpty()) {
            showPhotoGrid()
        } else {
            val images = home.images
            if (images != null) {
                selectedPhotos.addAll(images)
                showPhotoGrid()
            }
        }
    }

    /**
     * Asks before discarding a new draft. The button given to setConfirmButton runs
     * onDiscardCancel and only closes the dialog. The one given to setCancelButton runs
     * onDiscardConfirm and leaves the screen.
     */
    private fun showDiscardConfirm() {
        val dialog = CommonWarmTipDialog()
        dialog.setMessage("当前内容未发布成功，取消后将不会保存，确认取消编辑，返回前一页吗？")
        dialog.setConfirmButton("取消") { view -> onDiscardCancel(dialog, view) }
            .setCancelButton("确认") { view -> onDiscardConfirm(dialog, view) }
        dialog.show(supportFragmentManager, "CommonWarmTipDialog")
    }

    /**
     * Reached only from new-post mode, where saveWeightNoteAndFinish just finishes.
     */
    private fun onDiscardConfirm(dialog: CommonWarmTipDialog, view: View) {
        com.bytedance.applog.tracker.Tracker.onClick(view)
        dialog.dismiss()
        saveWeightNoteAndFinish()
    }

    private fun onDiscardCancel(dialog: CommonWarmTipDialog, view: View) {
        com.bytedance.applog.tracker.Tracker.onClick(view)
        dialog.dismiss()
    }

    /**
     * Maps accessType to a label and icon: 1 public, 2 private, 3 fans, 4 friends. Any other value
     * keeps the fans label with the public icon. It also sets the hint and the right button text.
     */
    private fun refreshAccessView() {
        var iconDrawable = ContextCompat.getDrawable(MainApplication.mContext, R.drawable.ic_post_privacy_fans)
        var accessText = "粉丝可见"
        when (accessType) {
            1 -> {
                accessText = "公开"
                iconDrawable = ContextCompat.getDrawable(MainApplication.mContext, R.drawable.ic_post_privacy_public)
            }
            2 -> {
                accessText = "私密"
                iconDrawable = ContextCompat.getDrawable(MainApplication.mContext, R.drawable.ic_post_privacy_safe)
            }
            3 -> {
                iconDrawable = ContextCompat.getDrawable(MainApplication.mContext, R.drawable.ic_post_privacy_fans)
                accessText = "粉丝可见"
            }
            4 -> {
                accessText = "好友可见"
                iconDrawable = ContextCompat.getDrawable(MainApplication.mContext, R.drawable.ic_post_privacy_circle)
            }
            else -> {
                iconDrawable = ContextCompat.getDrawable(MainApplication.mContext, R.drawable.ic_post_privacy_public)
            }
        }
        findViewById<TextView>(R.id.tv_access).text = accessText
        findViewById<TextView>(R.id.tv_access).setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
        // Only the public level uses the hint that mentions sharing.
        val hint = if (accessType == 1) "记录并分享今天的心得…" else "记录今天的心得…"
        findViewById<EditText>(R.id.edt_content).hint = hint
        // Edit mode always shows the save label. Otherwise public posts show the publish label and
        // other levels show save.
        if (bbsHomeData != null) {
            findViewById<TextView>(R.id.tv_right).text = "保存"
        } else {
            if (accessType == 1) {
                findViewById<TextView>(R.id.tv_right).text = "发布"
            } else {
                findViewById<TextView>(R.id.tv_right).text = "保存"
            }
        }
    }
}
