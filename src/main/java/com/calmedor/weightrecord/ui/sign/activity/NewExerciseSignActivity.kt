/*
 * Records a user's exercises for one dated sign card, with optional text, up to nine photos, a
 * visibility code and a community-sync flag, then saves or deletes that card through
 * SignExerciseViewModel. onInit reads the SignCard from the intent, builds the bottom sheet, the
 * exercise and photo lists and the listeners, then either asks the view model whether a matching
 * card exists or binds the card it was given. Exercises live only as a JSON string in
 * signCard.exercises: every add, replace and delete parses it, changes it, writes it back and
 * calls refreshExerciseList to redraw. Saving runs saveAndSubmit, then checkSign when the card has
 * no localId, then delSignCard or submitSign, which uploads local photos before doSignCard. The
 * firstLoad flag tells the shared checkSign observer whether it is handling the startup lookup or
 * a save.
 */
package com.calmedor.weightrecord.ui.sign.activity

import com.calmedor.weightrecord.util.NumberFormatter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.mylhyl.circledialog.BaseCircleDialog
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.ApiConfig as AppConstants
import com.calmedor.weightrecord.common.EventModels as SignEvents
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.ExerciseUnit
import com.calmedor.weightrecord.common.bean.FoodCategory
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.oss.OssManager as ImageUploader
import com.calmedor.weightrecord.component.ClickUtils as ClickUtil
import com.calmedor.weightrecord.component.NetworkUtil
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.GuidePreferences
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignExerciseViewModel
import com.calmedor.weightrecord.ui.adapter.SelectedExerciseAdapter
import com.calmedor.weightrecord.ui.adapter.SignPhotoAdapter
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.AddExerciseDialogFragment
import com.calmedor.weightrecord.ui.dialog.YesNoDialog
import com.calmedor.weightrecord.ui.dialog.InputGuidePopup
import com.calmedor.weightrecord.ui.fragment.CategoryExerciseFragment
import com.calmedor.weightrecord.ui.fragment.SearchExerciseResultFragment
import com.calmedor.weightrecord.ui.sign.GlideEngine as PhotoImageEngine
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.SignDetailManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.ColorProgressBar
import com.calmedor.weightrecord.ui.view.MainShadowLayout as EmptyShadowView
import com.calmedor.weightrecord.ui.view.ImageDraweeView
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout
import com.calmedor.weightrecord.ui.view.MainShadowLayout as ShadowLayout2
import com.calmedor.weightrecord.ui.view.VerticalCommonNavigator
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollHorizontalRecyclerView
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.SpaceItemDecoration
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.CalorieCalculator as ExerciseCalculator
import com.calmedor.weightrecord.util.ResourceUtils as ResUtil
import com.calmedor.weightrecord.util.SpUtils as SPUtil
import com.calmedor.weightrecord.util.StringUtils as StringUtil
import com.ly.garsadex.utils.LogUtils as LogUtil
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.zibin.luban.Luban
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 新的打卡运动页面
 */
class NewExerciseSignActivity : KBaseActivity<SignExerciseViewModel, ViewDataBinding>(),
    View.OnClickListener {

    /**
     * Created on first use. Only deletePost uses it, to remove the post linked to this card.
     */
    private val bbsViewModel by lazy { BBsViewModel() }

    /**
     * Assigned in readIntentExtras before any other step reads it. The checkSign observer may
     * replace it with the stored card when needReset is set.
     */
    lateinit var signCard: SignCard

    /**
     * Keeps the MagicIndicator's selected title in step with showFragment. Each tab switch calls
     * handlePageSelected with the same index it passes to showFragment.
     */
    private val fragmentContainerHelper = FragmentContainerHelper()

    /**
     * Order is fixed by initFragments: index 0 is the search fragment, then one fragment per
     * category, and the custom fragment last. Indicator index i maps straight onto fragments[i].
     * The last entry is reached only through tv_custom.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * 1 when the community checkbox is checked and 2 when it is not, as saveAndSubmit and
     * updateCommunityCheckbox set it. It is written into the post base as syncBBS.
     */
    var syncBBs = 2 //是否同步到 BBS
    var syncGroup = 2
    /**
     * targetVisible comes from the weight plan covering the card's date, and settingVisible from
     * the user's post visibility. The checkbox handler picks between them when the user has not
     * chosen access explicitly.
     */
    var targetVisible = 3  //数据可见性(target)
    var settingVisible = 3  //数据可见性
    /**
     * Visibility code currently shown by updatePrivacyIcon. Codes 1 to 4 have icons, and any other
     * code clears the icon and text.
     */
    var accessType = 0
    var weight = 0f  //当前体重
    /**
     * Drives the save-before-exit prompts and, in edit mode, whether the finish button is active
     * and does anything.
     */
    var didChanged = false  //是否修改过
    /**
     * True until saveAndSubmit runs. The checkSign observer binds data while it is true and saves
     * or deletes once it is false.
     */
    private var firstLoad = true
    /**
     * Read from the intent. When true and a stored card is found at startup, that card replaces
     * the one from the intent.
     */
    private var needReset = true
    /**
     * One-shot request to collapse the bottom sheet. refreshExerciseList clears it the first time
     * it collapses the sheet with animate set.
     */
    private var lookForData = false
    private var autoSelect = false

    /**
     * Set when a row of the selected list is tapped. showEditExerciseDialog passes it to the
     * dialog once the detail lookup returns.
     */
    private var selectedSignExercise: SignCard.UserSignCardExercise? = null

    /**
     * Backing list handed to the exercise adapter. refreshExerciseList clears it and refills it
     * from signCard.exercises on each redraw.
     */
    var list: ArrayList<SignCard.UserSignCardExercise> = ArrayList()

    /**
     * True once the card is known to exist locally or on the server. It changes the empty-record
     * rules for saving, leaving and the finish button.
     */
    var isEditSign = false  //编辑打卡
    /**
     * Card type at launch. It is restored before delSignCard because the type dialog may have
     * changed signCard.cardType in the meantime.
     */
    private var cardType: Int? = null
    /**
     * Passed on unchanged in SignCardPostEvent after a successful save. trySave sets it.
     */
    private var enterPost = false
    /**
     * While true, updateCommunityCheckbox greys out and unchecks the checkbox when there is no
     * text or photo. The checkbox handler also uses it to refuse checking.
     */
    private var communityEnabled = true
    /**
     * When true, iv_pic_tip is shown in place of the selected-count text while the sheet is open.
     */
    private var showPicTip = false  //是否展示图片空图标
    /**
     * Starts at -1 so the first tap on any tab counts as a change and runs showFragment.
     */
    private var currentTab = -1

    /**
     * Receives every change of the search field through onSearchTextChanged. It is null until the
     * categories have loaded.
     */
    var searchExerciseFragment: SearchExerciseResultFragment? = null
    var customExerciseFragment: SearchExerciseResultFragment? = null //自定义fragment

    /**
     * Created once on first need and reused. It is dismissed whenever the sheet expands or the
     * checkbox is used.
     */
    private var checkTipPopup: InputGuidePopup? = null
    /**
     * Assigned from the dialog that showExerciseTypeDialog shows. The row handlers run only after
     * show has returned, so it is set by then.
     */
    private lateinit var exerciseDialog: BaseCircleDialog

    /**
     * Latest text of et_text. It and selectPhotos together decide hasNoContent and isEmptyRecord.
     */
    private var contentText: String? = null
    /**
     * Holds three kinds of entries: local file paths, remote URLs containing "http", and entries
     * containing "res", which submitSign skips and pickPhotos removes from the end. picAdapter
     * shows this same list instance.
     */
    private var selectPhotos = ArrayList<String>()

    var isOpen = false  //底部面板是否展开

    /**
     * Detail chosen in add mode. saveCurrentDetail stores it only after the exercise is actually
     * added, and a duplicate name clears it.
     */
    private var pendingExerciseDetail: ExerciseDetail? = null

    var guidePopupWindow: InputGuidePopup? = null

    lateinit var adapter: SelectedExerciseAdapter
    lateinit var picAdapter: SignPhotoAdapter

    /**
     * Drives the cl_content sheet. It is created in initBottomSheet, and many handlers read its
     * state.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var handler: Handler

    /**
     * screenHeight and bottomPeekHeight are filled in setupLayoutListener. parentBottom and
     * parentTopMargin are filled after rcl_parent's first layout.
     */
    private var screenHeight = 0
    private var bottomPeekHeight = 0
    private var parentBottom = 0
    private var parentTopMargin = 0

    /**
     * 0 means onGlobalLayout has not yet calibrated. The first pass stores the visible height with
     * no keyboard, and later passes compare against it.
     */
    private var baseHeight = 0
    /**
     * Visible height seen on the previous layout pass. It is used to notice that the keyboard
     * opened or closed.
     */
    private var lastHeight = 0
    /**
     * Read once, when the activity object is constructed.
     */
    private var fullScreenHeight = ViewUtil.getScreenHeight()
    private var statusTop = 0
    private var navBarHeight = 0
    private var navBarVisible = false  //虚拟按键是否显示
    private var statusBarImmersive = false
    private var accessChanged = false

    /**
     * Kept in a field so onDestroy removes the same listener instance that setupLayoutListener
     * added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout() }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple<Boolean, Boolean, Int>(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_new_exercise_sign
    }

    /**
     * Order matters here. The handler must exist before initBottomSheet posts to it, and signCard
     * must be read before loadVisibleSettings uses its eventTime. The adapter must exist before
     * initListeners attaches its item listeners.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // here.
        handler = Handler()

        // 初始化布局监听器
        setupLayoutListener()
        // Runs after setupLayoutListener, so bottomPeekHeight already holds 58dp when the posted
        // block sets peekHeight.
        initBottomSheet()

        // 读取Intent参数
        readIntentExtras()

        // 刷新主题
        refreshTheme()
        // 加载可见性设置
        loadVisibleSettings()

        // 初始化Adapter
        adapter = SelectedExerciseAdapter(list)
        findViewById<RecyclerView>(R.id.rv_selected_exercise).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_selected_exercise).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.rv_selected_exercise).adapter = adapter
        // The adapter shows this view while the selected list is empty.
        val emptyView: View = layoutInflater.inflate(R.layout.select_empty_layout, null)
        (emptyView.findViewById<View>(R.id.tv_empty) as TextView).text = "还没有添加运动哦~"
        (emptyView.findViewById<View>(R.id.iv_select) as ImageView).setImageResource(R.drawable.ic_select_exercise_empty)
        adapter.setEmptyView(emptyView)

        // 初始化图片列表
        initPhotoList()
        initListeners()
        observeViewModel()

        // A localId of 0 means the card is not stored locally yet. Ask whether a card already
        // exists for this time and type, and let the observer bind data because firstLoad is still
        // true. Otherwise treat the card as an edit and bind it at once.
        if (signCard.localId == 0) {
            viewModel.checkSign(signCard.eventTime, signCard.cardType)
        } else {
            isEditSign = true
            bindSignCardData()
            refreshExerciseList(false)
            // The category list comes back through categoryListLiveData, which builds both the
            // fragments and the indicator.
            viewModel.getCategoryList(UserManager.getInstance().getUserId(), 1)
        }
    }

    /**
     * Links the sheet's slide to three other views: the related-post row fades out, the search bar
     * fades in, and the indicator scroll view moves with the sheet. The panel widgets are then
     * switched on each settled state.
     */
    private fun initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from<View>(findViewById<ConstraintLayout>(R.id.cl_content))
        var totalHeight = -1
        var initTop = -1
        // Measured after layout by posting. Until the post runs, initTop stays -1 and onSlide
        // leaves the indicator where it is.
        findViewById<NestedScrollView>(R.id.nest_indicator).post {
            totalHeight = findViewById<NestedScrollView>(R.id.nest_indicator).height
            initTop = findViewById<NestedScrollView>(R.id.nest_indicator).top
        }
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            var distance = ViewUtil.dpToPx(62f)

            // slideOffset runs from 0 when collapsed to 1 when expanded. At 0.5, ll_relate_post
            // has alpha 0.5 and sits 31dp lower, and the search bar also has alpha 0.5 and sits
            // 31dp lower. moveDistance is only logged.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val moveDistance = parentTopMargin * slideOffset
                findViewById<LinearLayout>(R.id.ll_relate_post).apply {
                    alpha = 1 - slideOffset
                    translationY = distance * slideOffset
                }
                val layout: RoundRelativeLayout = findViewById(R.id.rl_search)
                val searchShadow: EmptyShadowView = findViewById(R.id.search_shadow)
                layout.alpha = slideOffset
                searchShadow.alpha = slideOffset
                layout.translationY = distance * (1 - slideOffset)
                LogUtil.log(
                    String.format(
                        "slideOffset -->>> %s bottomSheet.getHeight() -->>> %s heightPixels -->>> %s",
                        slideOffset,
                        bottomSheet.height,
                        screenHeight
                    )
                )
                LogUtil.log(String.format("distance -->>> %s", moveDistance))
                // Moves the indicator by the unexpanded fraction of its own height. With
                // totalHeight 600 and slideOffset 0.25, it is placed 450 px below initTop.
                if (initTop >= 0) {
                    val offset = (totalHeight * (1 - slideOffset)).toInt()
                    findViewById<NestedScrollView>(R.id.nest_indicator).y = (initTop + offset).toFloat()
                }
            }

            // First caps the sheet's height at the space below rcl_parent minus 66dp. With
            // screenHeight 2000 and parentBottom 400, a taller sheet is set to 1600 px minus 66dp.
            // Only the expanded and collapsed states change the panel widgets.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val layoutParams = bottomSheet.layoutParams
                if (bottomSheet.height > screenHeight - parentBottom) {
                    layoutParams.height = screenHeight - parentBottom - ViewUtil.dpToPx(66f)
                    bottomSheet.layoutParams = layoutParams
                }
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        isOpen = true
                        // rll_more is hidden only when there are no exercises and no picture tip
                        // is due.
                        findViewById<RelativeLayout>(R.id.rll_more).visibility =
                            if (signCard.exercises.isNullOrEmpty() && !showPicTip) View.GONE else View.VISIBLE

                        findViewById<TextView>(R.id.tv_select_num).visibility =
                            if (showPicTip) View.GONE else View.VISIBLE

                        findViewById<ImageView>(R.id.iv_pic_tip).visibility =
                            if (showPicTip) View.VISIBLE else View.GONE

                        findViewById<ImageView>(R.id.iv_collapsed).visibility = View.GONE
                        dismissCheckTipPopup()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        isOpen = false
                        findViewById<RelativeLayout>(R.id.rll_more).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_select_num).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_pic_tip).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_collapsed).visibility = View.VISIBLE
                        // Collapsing hides the keyboard of the search field.
                        hindInput()
                    }
                }
            }
        })
        // Posted so it runs after the rest of onInit. The sheet starts expanded, cannot be hidden,
        // and collapses to the 58dp peek height.
        handler.post {
            bottomSheetBehavior.apply {
                isHideable = false
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = bottomPeekHeight
            }
        }
    }

    /**
     * Writes the post base JSON into signCard, with images, sync flags, visibility and text, then
     * calls doSignCard. Photo entries are split three ways: local paths go to upload, "http" URLs
     * are kept, and "res" entries are dropped. The save waits for the upload to succeed, and on
     * upload error only the loading dialog is hidden and nothing is saved.
     */
    private fun submitSign() {
        showLoadDialog(true)
        // The visibility code is sent only when the user chose access explicitly or community sync
        // is on. For example, syncBBs 2 with accessChanged false sends 0.
        val visible = if (accessChanged) accessType else if (syncBBs == 1) accessType else 0
        val images = ArrayList<String>()
        if (selectPhotos.size > 0) {
            val selectTemp = ArrayList<String>()
            for (photo in selectPhotos) {
                // An entry with neither "res" nor "http" in it is a local file that still needs
                // uploading.
                if (!photo.contains("res") && !photo.contains("http")) {
                    selectTemp.add(photo)
                    continue
                }
                if (photo.contains("http")) images.add(photo)
            }
            if (selectTemp.size > 0) {
                ImageUploader.getInstance().uploadImages(selectTemp, object : ImageUploader.UploadListener {
                    override fun onSuccess(photoLists: ArrayList<String>) {
                        // Uploaded URLs are appended after the remote ones already kept, so
                        // existing images come first.
                        for (photo in photoLists) {
                            images.add(photo)
                        }
                        // With no post base yet, a new BBsPost is built. Otherwise the stored JSON
                        // is parsed and updated, so its other fields, such as the id deletePost
                        // reads, survive.
                        if (StringUtil.isNullOrEmpty(signCard.postBase)) {
                            val postBase = BBsPost()
                            // An empty image list is stored as null, not as an empty array.
                            postBase.images = if (images.size == 0) null else images
                            postBase.syncBBS = syncBBs
                            postBase.syncGroup = syncGroup
                            postBase.visible = visible
                            postBase.text = findViewById<EditText>(R.id.et_text).text?.toString()
                            signCard.postBase = JSON.toJSONString(postBase)
                        } else {
                            val postBase = JSON.parseObject(signCard.postBase, BBsPost::class.java)
                            postBase.images = if (images.size == 0) null else images
                            postBase.syncBBS = syncBBs
                            postBase.syncGroup = syncGroup
                            postBase.visible = visible
                            postBase.text = findViewById<EditText>(R.id.et_text).text?.toString()
                            signCard.postBase = JSON.toJSONString(postBase)
                        }
                        viewModel.doSignCard(signCard, isEditSign)
                    }

                    override fun onError(err: String) {
                        hideLoadDialog()
                    }
                })
            } else {
                // No local photos to upload, only remote ones. An existing post base is updated. A
                // new one is made only when there are images, so with no post base and no images
                // the field stays empty.
                if (!StringUtil.isNullOrEmpty(signCard.postBase)) {
                    val postBase = JSON.parseObject(signCard.postBase, BBsPost::class.java)
                    if (images.size == 0) postBase.images = null else postBase.images = images
                    postBase.syncBBS = syncBBs
                    postBase.syncGroup = syncGroup
                    postBase.visible = visible
                    postBase.text = findViewById<EditText>(R.id.et_text).text?.toString()
                    signCard.postBase = JSON.toJSONString(postBase)
                } else if (images.size > 0) {
                    val postBase = BBsPost()
                    postBase.images = images
                    postBase.syncBBS = syncBBs
                    postBase.syncGroup = syncGroup
                    postBase.visible = visible
                    postBase.text = findViewById<EditText>(R.id.et_text).text?.toString()
                    signCard.postBase = JSON.toJSONString(postBase)
                }
                viewModel.doSignCard(signCard, isEditSign)
            }
        } else {
            // No photos at all. The post base is always written, new or updated, with images null.
            if (!StringUtil.isNullOrEmpty(signCard.postBase)) {
                val postBase = JSON.parseObject(signCard.postBase, BBsPost::class.java)
                postBase.images = null
                postBase.syncBBS = syncBBs
                postBase.syncGroup = syncGroup
                postBase.visible = visible
                postBase.text = findViewById<EditText>(R.id.et_text).text?.toString()
                signCard.postBase = JSON.toJSONString(postBase)
            } else {
                val postBase = BBsPost()
                postBase.syncBBS = syncBBs
                postBase.syncGroup = syncGroup
                postBase.visible = visible
                postBase.text = findViewById<EditText>(R.id.et_text).text?.toString()
                signCard.postBase = JSON.toJSONString(postBase)
            }
            viewModel.doSignCard(signCard, isEditSign)
        }
    }

    /**
     * Registers the keyboard layout listener and records the screen height and the 58dp peek
     * height. After rcl_parent is laid out, it stores the parent's bottom edge on screen and its
     * top margin. The cast needs rcl_parent to sit in a RelativeLayout.
     */
    private fun setupLayoutListener() {
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // run assigns the field and returns the same value, so one expression both stores it and
        // logs it.
        LogUtil.log("heightPixels: ".plus(resources.displayMetrics.heightPixels.run { screenHeight = this;screenHeight }))
        LogUtil.log("peekHeight: ".plus(ViewUtil.dpToPx(58f).run { bottomPeekHeight = this;bottomPeekHeight }))

        findViewById<RoundConstraintLayout>(R.id.rcl_parent).post {
            val params: RelativeLayout.LayoutParams =
                findViewById<RoundConstraintLayout>(R.id.rcl_parent).layoutParams as RelativeLayout.LayoutParams
            // Bottom edge on screen is the view's y position plus its height. For example, y 300
            // and height 500 give 800.
            parentBottom = (IntArray(2).apply {
                findViewById<RoundConstraintLayout>(R.id.rcl_parent).getLocationOnScreen(this)
            })[1] + findViewById<RoundConstraintLayout>(R.id.rcl_parent)
                .height
            parentTopMargin = params.topMargin
        }
    }

    /**
     * The first call calibrates the no-keyboard height and the navigation bar height. Later calls
     * estimate the keyboard height from the shrunken visible frame and move rl_bottom above the
     * keyboard, or back down when it closes.
     */
    private fun onGlobalLayout() {
        val r = Rect()
        //获取当前界面可视部分
        window.decorView.getWindowVisibleDisplayFrame(r)
        val displayHeight = r.height()
        if (baseHeight == 0) {
            statusTop = r.top
            // A visible frame that ends above the full screen height means the gap is a navigation
            // bar. With full height 2340, r.bottom 2214 and top 80, the bar is 126 and baseHeight
            // is 2134.
            if (fullScreenHeight != r.bottom) {
                navBarHeight = fullScreenHeight - r.bottom
                baseHeight = fullScreenHeight - navBarHeight - statusTop
                navBarVisible = true
            } else {
                // No gap was seen, but the device reports a navigation bar. Later passes then use
                // baseHeight minus the visible height as the keyboard height.
                if (com.gyf.immersionbar.ImmersionBar.hasNavigationBar(this)) {
                    statusBarImmersive = true
                }
                baseHeight = displayHeight
                navBarVisible = false
            }
        } else {
            //键盘和虚拟键的高度
            var bottom = fullScreenHeight - (statusTop + displayHeight)
            // More than 200 px below the frame is taken to mean the keyboard is up. The navigation
            // bar share is then removed in one of three ways, depending on what calibration found.
            if (bottom > 200) { //软键盘
                if (navBarVisible) {
                    bottom -= navBarHeight
                } else if (!com.gyf.immersionbar.ImmersionBar.hasNavigationBar(this) || statusBarImmersive) {
                    bottom = baseHeight - displayHeight
                } else {
                    val s = com.gyf.immersionbar.ImmersionBar.getNavigationBarHeight(this)
                    bottom -= s
                }

                val softHeight = bottom
                // Moves the bar only when the height really changed and the post text field has
                // focus. The margin becomes keyboard height plus 10dp, applied in a post after the
                // current layout.
                if (lastHeight != displayHeight && findViewById<EditText>(R.id.et_text).hasFocus()) {
                    findViewById<RoundLinearLayout>(R.id.rl_bottom).post {
                        val params: RelativeLayout.LayoutParams =
                            findViewById<RoundLinearLayout>(R.id.rl_bottom).layoutParams as RelativeLayout.LayoutParams
                        params.bottomMargin = softHeight + ViewUtil.dpToPx(10f)
                        findViewById<RoundLinearLayout>(R.id.rl_bottom).layoutParams = params
                    }
                }
            } else {
                // Keyboard is down. A jump of more than 150 px while et_text has focus counts as
                // the keyboard closing: focus is cleared, the margin goes back to 140dp, and text
                // editing is finished.
                if (findViewById<EditText>(R.id.et_text).hasFocus()) {
                    if (lastHeight != displayHeight && abs(lastHeight - displayHeight) > 150) {
                        findViewById<EditText>(R.id.et_text).clearFocus()
                        findViewById<RoundLinearLayout>(R.id.rl_bottom).post {
                            val params: RelativeLayout.LayoutParams =
                                findViewById<RoundLinearLayout>(R.id.rl_bottom).layoutParams as RelativeLayout.LayoutParams
                            params.bottomMargin = ViewUtil.dpToPx(140f)
                            findViewById<RoundLinearLayout>(R.id.rl_bottom).layoutParams = params
                        }
                        finishTextEdit()
                    }
                }
            }

            // Stored after both branches, so the next pass compares against this height.
            lastHeight = displayHeight
        }
    }

    /**
     * Takes the SignCard from the "signCard" extra, or a new empty SignCard when none is given,
     * plus the boolean flags. The weight comes from the record at the card's time, then the user's
     * latest weight, then 0.
     */
    private fun readIntentExtras() {
        signCard = intent.getSerializableExtra("signCard")?.let {
            it as SignCard
        } ?: SignCard()
        cardType = signCard.cardType
        didChanged = intent.getBooleanExtra("didChanged", false)
        needReset = intent.getBooleanExtra("needReset", false)
        lookForData = intent.getBooleanExtra("lookForData", false)
        autoSelect = intent.getBooleanExtra("autoSelect", false)
        weight =
            SignCardManager.getInstance(MainApplication.mContext).getWeightAt(signCard.eventTime)
        if (weight == 0f) {
            weight = UserManager.getInstance().getLatestWeight() ?: 0f
        }
        // showGuideIfNeeded posts to the title view, so the popup appears after layout even though
        // this runs early in onInit.
        if (autoSelect) {
            showGuideIfNeeded()
        }
    }

    /**
     * Builds the fragment list in the order the indicator and tv_custom rely on: search, one per
     * category, then custom. Each fragment gets the current weight, and category fragments also
     * get their name and id, which must be non-null.
     */
    private fun initFragments(categories: List<FoodCategory>) {
        val searchArgs = Bundle().also { bundle ->
            bundle.putFloat("weight", weight)
        }
        searchExerciseFragment = SearchExerciseResultFragment.newInstance(searchArgs)
        fragments.add(searchExerciseFragment!!)

        // Called after searchExerciseFragment exists, because the text watcher forwards to it.
        // tv_custom's handler reads fragments.size at click time, so it sees the finished list.
        initSearchInput()
        for (i in categories.indices) {
            val categoryArgs = Bundle().also { bundle ->
                bundle.putString("categoryName", categories[i].name)
                bundle.putInt("categoryId", categories[i].id!!)
                bundle.putFloat("weight", weight)
            }
            val fragment = CategoryExerciseFragment.newInstance(categoryArgs)
            fragments.add(fragment)
        }

        val customArgs = Bundle().also { bundle ->
            bundle.putFloat("weight", weight)
            bundle.putBoolean("custom", true)
        }
        customExerciseFragment = SearchExerciseResultFragment.newInstance(customArgs)
        fragments.add(customExerciseFragment!!)

        showFragment(0)
    }

    /**
     * The title count is categories plus one. Index 0 is titled "搜索", and index i shows
     * categories[i - 1], which matches fragments[i]. No indicator line is drawn, because
     * getIndicator returns null.
     */
    private fun initIndicator(categories: List<FoodCategory>) {
        val skinColor = getThemeFormId().skinColor
        val navigator = VerticalCommonNavigator(this)
        navigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return categories.size + 1
            }

            // Selected titles use the skin colour, and others use color_333333.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.text = if (index == 0) "搜索" else categories[index - 1].name
                titleView.normalColor = ContextCompat.getColor(context, R.color.color_333333)
                titleView.selectedColor = skinColor
                titleView.setOnClickListener {
                    // Re-tapping the current tab does nothing, which avoids an empty fragment
                    // transaction.
                    if (currentTab != index) {
                        currentTab = index
                        fragmentContainerHelper.handlePageSelected(index, false)
                        showFragment(index)
                    }
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        })
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = navigator
        fragmentContainerHelper.attachMagicIndicator(findViewById<MagicIndicator>(R.id.magic_indicator))
    }

    /**
     * Sets up the horizontal photo strip. Item taps do nothing here. picAdapter starts on the
     * selectPhotos list that exists at this moment, and showPhotoGrid points it at the current
     * list later.
     */
    private fun initPhotoList() {
        findViewById<OverScrollHorizontalRecyclerView>(R.id.rv_photo).setOnItemClickListener { _, _ -> }
        // The photo strip stretches as it is pulled past an end, as on the food screen.
        findViewById<OverScrollHorizontalRecyclerView>(R.id.rv_photo).setOverScrollCallback(OverScrollScaleEffect())
        findViewById<OverScrollHorizontalRecyclerView>(R.id.rv_photo).addItemDecoration(
            SpaceItemDecoration(
                ViewUtil.dpToPx(6f),
                ViewUtil.dpToPx(20f)
            )
        )
        findViewById<OverScrollHorizontalRecyclerView>(R.id.rv_photo).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<OverScrollHorizontalRecyclerView>(R.id.rv_photo).itemAnimator =
            DefaultItemAnimator()
        // bindSignCardData may later replace selectPhotos with another list. updatePhotoVisibility
        // then calls showPhotoGrid, which hands the new list to the adapter.
        picAdapter = SignPhotoAdapter(selectPhotos)
        findViewById<OverScrollHorizontalRecyclerView>(R.id.rv_photo).adapter = picAdapter
    }

    /**
     * Wires the search field. The icon turns active while there is text or focus, the delete
     * button shows while there is text, and every change goes to the search fragment. Touching the
     * field switches to the search tab and opens the sheet.
     */
    private fun initSearchInput() {
        findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
        findViewById<EditText>(R.id.editText).hint =
            ResUtil.getString(R.string.search_and_add_exercise)
        findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                val length = editable.toString().length
                // Focus alone keeps the icon active, so an empty focused field still shows the
                // active icon.
                if (length > 0 || isFocus()) {
                    findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_search_act)
                } else {
                    findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
                }
                showDel(editable.toString().isNotEmpty())
                searchExerciseFragment?.run {
                    onSearchTextChanged(editable.toString())
                }
            }
        })

        /**
         * 获取焦点，显示键盘
         */
        findViewById<EditText>(R.id.editText).onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus: Boolean ->
                if (hasFocus) {
                    // Gaining focus opens the keyboard. Losing it hides the keyboard, and the icon
                    // goes back to normal only when the trimmed text is empty.
                    ViewUtil.showSoftInput(findViewById<EditText>(R.id.editText))
                    findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_search_act)
                } else {
                    //失去焦点隐藏键盘
                    if (!hasInputText()) {
                        findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
                    }
                    hindInput()
                }
            }

        // On ACTION_DOWN it switches to tab 0 and expands a collapsed sheet, setting the panel
        // widgets by hand. Returning false leaves the EditText to handle the touch itself, such as
        // focus and the cursor.
        findViewById<EditText>(R.id.editText).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (currentTab != 0) {
                        currentTab = 0
                        fragmentContainerHelper.handlePageSelected(0, false)
                        showFragment(0)
                    }
                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        isOpen = true

                        findViewById<RelativeLayout>(R.id.rll_more).visibility =
                            if (signCard.exercises.isNullOrEmpty()) View.GONE else View.VISIBLE

                        findViewById<TextView>(R.id.tv_select_num).visibility = View.VISIBLE

                        findViewById<ImageView>(R.id.iv_collapsed).visibility = View.GONE
                    }
                }
            }

            false
        }

        // The custom list is the last fragment. Clearing the search focus first lets the focus
        // listener hide the keyboard.
        findViewById<TextView>(R.id.tv_custom).setOnClickListener {
            if (currentTab != fragments.size - 1) {
                currentTab = fragments.size - 1
                fragmentContainerHelper.handlePageSelected(currentTab, false)
                if (isFocus()) {
                    cancelFocus()
                }
                showFragment(currentTab)
            }
        }
        findViewById<ImageButton>(R.id.ib_del).setOnClickListener {
            clearText()
        }
    }

    /**
     * 切换Fragment
     *
     * @param position  当前选中的是第几个Fragment
     */
    private fun showFragment(position: Int) {
        // tv_custom turns white while the custom fragment is shown and grey otherwise. All other
        // added fragments are hidden and the chosen one is shown, or added under its index as tag,
        // in a single commit.
        if (position == fragments.size - 1) {
            findViewById<TextView>(R.id.tv_custom).setBackgroundColor(Color.WHITE)
        } else {
            findViewById<TextView>(R.id.tv_custom).setBackgroundColor(ResUtil.getColor(R.color.color_F5F5F5))
        }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        //遍历存放模块Fragment的数组
        for (i in fragments.indices) {
            if (i == position) continue
            val fragment = fragments[i]
            //判断当前的Fragment是否已经被加载到FragmentManager中
            if (fragment.isAdded) {
                //隐藏掉
                transaction.hide(fragment)
            }
        }
        val fragment = fragments[position]
        //判断是否存在被FragmentManager管理的Fragment（即之前显示出来过）
        if (fragment.isAdded || fragmentManager.findFragmentByTag(position.toString()) != null) {
            //显示出原来的Fragment
            transaction.show(fragment)
        } else {
            //添加到Fragment管理器
            transaction.add(R.id.fragment_container, fragment, position.toString())
        }
        transaction.commit()
    }

    private fun observeViewModel() {
        viewModel.errorMessageLiveData.observe(this) { }
        //观察运动详情
        viewModel.exerciseDetailLiveData.observe(this) {
            it?.let { detail ->
                showEditExerciseDialog(detail, true)
            }
        }
        //观察删除结果
        viewModel.delResultLiveData.observe(this) {
            if (it) {
                EventBus.getDefault().post(SignEvents.SignCardPositionEvent(signCard))
                finish()
            } else {
                com.fenvatia.library.util.ToastUtil.showToast("", MainApplication.mContext)
            }
        }
        //观察打卡卡片
        viewModel.checkSignCardLiveData.observe(this) { card ->
            if (card != null) {
                // A card exists, so this is an edit. Its localId and id are copied into the
                // current card when it has none, so the save updates that record.
                isEditSign = true
                if (signCard.localId == 0) {
                    signCard.localId = card.localId
                    signCard.id = card.id
                }
            } else {
                // No stored card was found, so this is an edit only if the card already has a
                // server id.
                communityEnabled = true
                isEditSign = signCard.id != 0
            }
            // Startup: optionally switch to the stored card, then fill the UI and load the
            // categories.
            if (firstLoad) {
                if (isEditSign && needReset) {
                    signCard = card!!
                }
                bindSignCardData()
                refreshExerciseList(true)
                viewModel.getCategoryList(UserManager.getInstance().getUserId(), 1)
            } else if (isEditSign && isEmptyRecord()) {
                signCard.cardType = cardType!!
                viewModel.delSignCard(signCard)
            } else {
                submitSign()
            }
        }
        viewModel.categoryListLiveData.observe(this) {
            initFragments(it)
            initIndicator(it)
        }

        // Posts SignCardPostEvent with isEditSign, enterPost and the result only when the result
        // is non-null. The loading dialog is hidden and the screen closes in either case.
        viewModel.doSignCardLiveData.observe(this) {
            it?.run {
                EventBus.getDefault()
                    .post(
                        SignEvents.SignCardPostEvent(
                            isEditSign,
                            enterPost, it
                        )
                    )
            }
            hideLoadDialog()
            finish()
        }
    }

    /**
     * Fills the text, photos, sync checkbox and privacy icon from signCard.postBase. A stored
     * visibility of null or 0 falls back to targetVisible. accessChanged is set so later checkbox
     * taps do not overwrite the loaded visibility.
     */
    private fun bindSignCardData() {
        //帖子内容
        if (!StringUtil.isNullOrEmpty(signCard.postBase)) {
            val postBase = JSON.parseObject(signCard.postBase, BBsPost::class.java)
            if (!postBase.images.isNullOrEmpty()) {
                // Replaces the selectPhotos reference. updatePhotoVisibility at the end re-points
                // picAdapter to it.
                selectPhotos = postBase.images as ArrayList<String>
            }
            if (!postBase.text.isNullOrEmpty()) {
                val text = postBase.text
                contentText = text
                if (text != null) {
                    val ssb = SpannableStringBuilder(text)
                    findViewById<EditText>(R.id.et_text).text = ssb
                    // The cursor goes to the end, but no further than 500, the limit shown in the
                    // "/500" counter.
                    findViewById<EditText>(R.id.et_text).setSelection(500.coerceAtMost(text.length))
                    findViewById<TextView>(R.id.tv_content_num).text =
                        findViewById<EditText>(R.id.et_text).text.length.toString() + "/500"
                    findViewById<TextView>(R.id.tv_record_txt).text = ssb
                    findViewById<TextView>(R.id.tv_record_txt)
                        .setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                }
                if (contentText == null) {
                    updateCommunityCheckbox()
                }
            } else {
                findViewById<TextView>(R.id.tv_content_num).text = "0/500"
            }

            syncBBs = postBase.syncBBS ?: 2
            val visible = postBase.visible
            // For example, a stored visibility of 0 becomes targetVisible, which is 3 unless
            // loadVisibleSettings changed it.
            accessType = if (visible != null && visible != 0) visible else targetVisible
            accessChanged = true
            updatePrivacyIcon()
            findViewById<CheckBox>(R.id.cb_community).isChecked = syncBBs == 1
            // communityEnabled stays true only when the loaded post has neither text nor photos.
            communityEnabled = hasNoContent()
        } else {
            findViewById<TextView>(R.id.tv_content_num).text = "0/500"
            updateCommunityCheckbox()
            updatePrivacyIcon()
            communityEnabled = true
        }
        updatePhotoVisibility()
    }

    /**
     * Picks the visibility default from the user's weight plans stored as JSON. It uses the first
     * plan whose start date number is on or before the card's date and whose target date is
     * missing or not earlier. For example, a plan from 100 to 200 covers date 150. With no match,
     * a last plan marked fictitious 1 supplies the value, and otherwise it is 2.
     */
    private fun loadVisibleSettings() {
        val userTarget = UserManager.getInstance().getSettings().userTargetList
        if (!StringUtil.isNullOrEmpty(userTarget)) {
            val userTargetList = JSON.parseArray(
                userTarget,
                UserTargetPlanBean::class.java
            )
            if (userTargetList != null && userTargetList.isNotEmpty()) {
                val currentDate = Date(signCard.eventTime * 1000L)
                val currentDateNum: Int = DateUtil.getDateNum(currentDate)
                //判断所属的计划
                val userTargetPlanBean = userTargetList.firstOrNull {
                    // startDateNum must be non-null in every plan checked before a match is found.
                    it.startDateNum!! <= currentDateNum &&
                            (it.targetWeightDateNum?.let { it >= currentDateNum } ?: true)
                }
                if (userTargetPlanBean != null) {
                    targetVisible = userTargetPlanBean.visible
                    accessType = userTargetPlanBean.visible
                } else {
                    val lastTarget = userTargetList.last()
                    if (lastTarget.fictitious == 1) {
                        targetVisible = userTargetList.last().visible
                        accessType = userTargetList.last().visible
                    } else {
                        targetVisible = 2
                        accessType = 2
                    }
                }
            }
        }
        // Read whether or not any plans exist.
        settingVisible = UserManager.getInstance().getPostVisibility()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // The checkbox has already toggled when onClick runs. With no text or photo while
            // communityEnabled is true, the toggle is undone after a toast. Otherwise, unless
            // access was chosen explicitly, visibility follows the box: settingVisible when
            // checked, targetVisible when not.
            R.id.cb_community -> {  //运动同步到社区
                if (hasNoContent() && communityEnabled) {
                    com.fenvatia.library.util.ToastUtil.showToast(
                        "",
                        MainApplication.mContext
                    )
                    findViewById<CheckBox>(R.id.cb_community).isChecked =
                        !findViewById<CheckBox>(R.id.cb_community).isChecked
                    return
                }
                dismissCheckTipPopup()
                if (!accessChanged) {
                    accessType =
                        if (findViewById<CheckBox>(R.id.cb_community).isChecked) settingVisible else targetVisible
                    updatePrivacyIcon()
                }
                didChanged = true
                updateFinishButton()
            }
            // Same rules as onBackPressed: clear an emptied edited card that still has a post, and
            // prompt to save any other changes before leaving.
            R.id.id_left_iv -> {
                if (isEditSign) {
                    if (isEmptyRecord() && StringUtil.isNotNullOrEmpty(signCard.postBase)) {
                        showClearDataDialog()
                        return
                    }
                    if (didChanged) showSaveBeforeExitDialog()
                    else finish()
                } else {
                    // A new card prompts only when something changed and it is not empty.
                    if (didChanged && !isEmptyRecord()) {
                        showSaveBeforeExitDialog()
                    } else {
                        finish()
                    }
                }
            }
            R.id.id_right_iv -> {
                pickPhotos()
            }
            R.id.id_title_tv, R.id.iv_title -> { //选择运动时段
                showExerciseTypeDialog()
            }
            // Toggles the panel. The post text keyboard is hidden before expanding.
            R.id.rcl_parent, R.id.rll_more -> {  //展开更多面板
                if (isOpen) {
                    collapseBottomSheet()
                } else {
                    if (findViewById<EditText>(R.id.et_text).hasFocus()) {
                        ViewUtil.hideSoftInput(findViewById<EditText>(R.id.et_text))
                    }
                    expandBottomSheet()
                }
            }
            // An edited card with no changes ignores the tap. updateFinishButton also shows the
            // button greyed out in that case.
            R.id.rl_finish_sign -> {
                if (isEditSign && !didChanged) {
                    return
                }
                trySave(false)
            }
            // Hiding the keyboard lets onGlobalLayout's keyboard-closed branch finish text editing
            // once the layout height changes.
            R.id.tv_finish_text -> {
                ViewUtil.hideSoftInput(findViewById<EditText>(R.id.et_text))
                didChanged = true
                updateFinishButton()
            }
            // Opens the access screen with the current visibility, sync 1 or 2, and the card's
            // date number. The choice comes back through onActivityResult.
            R.id.tv_privacy -> {
                val visible = accessType
                val isSync = if (findViewById<CheckBox>(R.id.cb_community).isChecked) 1 else 2
                val currentDate = Date(signCard.eventTime * 1000L)
                SignCardAccessActivity.toActivity(this, visible, isSync, true, DateUtil.getDateNum(currentDate))
            }
            // Switches to text editing: the list and preview are hidden, the edit box is shown,
            // and the keyboard opens with the cursor at the end, at most position 500.
            R.id.tv_record_txt -> {
                findViewById<RecyclerView>(R.id.rv_selected_exercise).visibility = View.GONE
                findViewById<TextView>(R.id.tv_record_txt).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_edit_text).visibility = View.VISIBLE
                findViewById<ShadowLayout2>(R.id.sl_save).setTopShow(false)
                ViewUtil.showSoftInput(findViewById<EditText>(R.id.et_text))
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_text).text)) {
                    findViewById<EditText>(R.id.et_text).setSelection(
                        500.coerceAtMost(findViewById<EditText>(R.id.et_text).text.length)
                    )
                }
            }
        }
    }

    /**
     * The panel widgets are set here as well as in the sheet callback, so they are right even when
     * the sheet was already collapsed.
     */
    private fun collapseBottomSheet() {
        cancelFocus()
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        findViewById<RelativeLayout>(R.id.rll_more).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_select_num).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_pic_tip).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_collapsed).visibility = View.VISIBLE
        isOpen = false
        hindInput()
    }

    /**
     * Mirrors collapseBottomSheet for the expanded state, using the same visibility rules as the
     * sheet callback.
     */
    private fun expandBottomSheet() {
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        findViewById<RelativeLayout>(R.id.rll_more).visibility =
            if (signCard.exercises.isNullOrEmpty() && !showPicTip) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_select_num).visibility =
            if (showPicTip) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.iv_pic_tip).visibility =
            if (showPicTip) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_collapsed).visibility = View.GONE
        isOpen = true
    }

    /**
     * Lets the user pick up to 9 photos in total, so with 3 already chosen the album allows 6
     * more. Files under 102400 bytes are filtered out. The picks are compressed with Luban on an
     * IO thread, and their paths are appended on the main thread. A compression error is printed
     * and turned into an empty stream, so nothing is added.
     */
    private fun pickPhotos() {
        com.huantansheng.easyphotos.EasyPhotos.createAlbum(
            this,
            false,
            PhotoImageEngine()
        ).setCount(if (selectPhotos.size != 0) 9 - selectPhotos.size else 9)
            .setPuzzleMenu(false)
            .setMinFileSize(102400L)
            .start(object : com.huantansheng.easyphotos.callback.SelectCallback() {
                override fun onResult(
                    resultPhotos: ArrayList<Photo>,
                    isOriginal: Boolean
                ) {
                    if (selectPhotos == null) {
                        return
                    }
                    // A trailing "res" entry is removed before new photos are appended.
                    if (selectPhotos.size > 0) {
                        //如果最后一张图片显示的是添加，先删除
                        val last = selectPhotos[selectPhotos.size - 1]
                        if (last.contains("res")) {
                            selectPhotos.removeAt(selectPhotos.size - 1)
                        }
                    }
                    val localPath = ArrayList<String>()
                    for (resultPhoto in resultPhotos) {
                        if (resultPhoto != null) {
                            localPath.add(resultPhoto.path)
                        }
                    }
                    // Luban writes into COMPRESS_DIR, so the directory is created first when
                    // missing.
                    val uploadDirectory = File(AppConstants.COMPRESS_DIR)
                    if (!uploadDirectory.exists()) {
                        uploadDirectory.mkdirs()
                    }
                    io.reactivex.Flowable.just(localPath)
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .map { _ ->
                            Luban.with(applicationContext)
                                .setTargetDir(AppConstants.COMPRESS_DIR)
                                .load(localPath)
                                .get()
                        }
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnError { throwable ->
                            throwable.printStackTrace()
                        }
                        .onErrorResumeNext(io.reactivex.Flowable.empty())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { files ->
                            for (file in files) {
                                selectPhotos.add(file.absolutePath)
                            }
                            updatePhotoVisibility()
                            didChanged = true
                            // Setting lookForData and passing animate true lets
                            // refreshExerciseList collapse the sheet once the photos are in.
                            lookForData = true
                            updateCommunityCheckbox()
                            refreshExerciseList(true)
                            showCheckTipIfNeeded()
                        }
                }
            })
    }

    /**
     * Gives the adapter the current selectPhotos list, which may be a different instance than the
     * one it was built with.
     */
    fun showPhotoGrid() {
        picAdapter.setNewData(selectPhotos)
    }

    fun showDel(que: Boolean) {
        if (que) {
            findViewById<ImageButton>(R.id.ib_del).visibility = View.VISIBLE
        } else {
            findViewById<ImageButton>(R.id.ib_del).visibility = View.GONE
        }
    }

    /**
     * Trimmed, so a field holding only spaces counts as empty.
     */
    fun hasInputText(): Boolean {
        return findViewById<EditText>(R.id.editText).text.trim().isNotEmpty()
    }

    fun clearText() {
        findViewById<EditText>(R.id.editText).setText("")
    }

    /**
     * Opens the add/edit dialog with the detail JSON, card type, weight and event time. In history
     * mode the tapped exercise is also passed and the result replaces it. Otherwise the detail
     * becomes pending and the result is added. The listener is attached after show and fires when
     * the user confirms.
     */
    fun showEditExerciseDialog(selectExerciseDetail: ExerciseDetail, isHistory: Boolean) {
        val searchExerciseDialogFragment = AddExerciseDialogFragment()
        val bundle = Bundle()
        bundle.putString("exerciseDetail", JSON.toJSONString(selectExerciseDetail))
        bundle.putInt(
            "cardType",
            signCard.cardType
        )
        bundle.putBoolean("isEdit", isHistory)
        bundle.putFloat("weight", weight)
        bundle.putInt("eventTime", signCard.eventTime)
        if (isHistory) {
            bundle.putString("signExercise", JSON.toJSONString(selectedSignExercise))
        } else {
            this.pendingExerciseDetail = selectExerciseDetail
        }
        searchExerciseDialogFragment.arguments = bundle
        searchExerciseDialogFragment.show(supportFragmentManager, "SearchExerciseFragment")
        searchExerciseDialogFragment.setOnUnitCompleteListener(object : AddExerciseDialogFragment.OnUnitCompleteListener {
            override fun onUnitComplete(
                exerciseDetail: ExerciseDetail,
                count: Float,
                recentUnit: ExerciseUnit,
                dialog: AddExerciseDialogFragment?
            ) {
                didChanged = true
                val exercise = buildExercise(count, exerciseDetail, recentUnit)
                if (isHistory) {
                    replaceExercise(exercise)
                } else {
                    addExercise(exercise, dialog)
                }
            }
        })
    }

    /**
     * Same dialog, always in add mode, with a unit already chosen and passed as "selectUnit".
     */
    fun showEditExerciseDialog(selectExerciseDetail: ExerciseDetail, selectUnit: ExerciseUnit) {
        val searchExerciseFragment = AddExerciseDialogFragment()
        val bundle = Bundle()
        bundle.putString("exerciseDetail", JSON.toJSONString(selectExerciseDetail))
        bundle.putInt(
            "cardType",
            signCard.cardType
        )
        bundle.putBoolean("isEdit", false)
        bundle.putFloat("weight", weight)
        bundle.putInt("eventTime", signCard.eventTime)
        bundle.putString("selectUnit", JSON.toJSONString(selectUnit))
        this.pendingExerciseDetail = selectExerciseDetail
        searchExerciseFragment.arguments = bundle
        searchExerciseFragment.show(supportFragmentManager, "SearchExerciseFragment")
        searchExerciseFragment.setOnUnitCompleteListener(object : AddExerciseDialogFragment.OnUnitCompleteListener {
            override fun onUnitComplete(
                exerciseDetail: ExerciseDetail,
                count: Float,
                recentUnit: ExerciseUnit,
                dialog: AddExerciseDialogFragment?
            ) {
                didChanged = true
                val exercise = buildExercise(count, exerciseDetail, recentUnit)

                addExercise(exercise, dialog)
            }
        })
    }

    /**
     * Skipped while the activity is finishing. One button leaves without saving, and the other
     * saves through saveAndSubmit.
     */
    private fun showSaveBeforeExitDialog() {
        if (isFinishing) return
        YesNoDialog.Builder(this, "返回前是否保存已添加的数据？")
            .setTitle("").setTitleVisible(true).setNegativeButton("") { dialog, _ ->
                dialog.dismiss()
                finish()
            }.setPositiveButton("") { dialog, _ ->
                dialog.dismiss()
                saveAndSubmit()
            }.create().show()
    }

    /**
     * Confirming shows the loading dialog and deletes the linked post. deletePost closes the
     * screen when the result arrives.
     */
    private fun showClearDataDialog() {
        if (isFinishing) return
        YesNoDialog.Builder(this, "清空数据后，将删除当前数据及对应的图文动态。").setTitleVisible(false)
            .setNegativeButton("") { dialog, _ ->
                dialog.dismiss()
            }.setPositiveButton("") { dialog, _ ->
                showLoadDialog(true)
                deletePost()
                dialog.dismiss()
            }.create().show()
    }

    /**
     * Shown at most once across launches, keyed by "SIGN_CHECK_TIP", and only while the community
     * box is unchecked. It appears 500 ms later anchored to the checkbox, and the flag is saved
     * when it shows.
     */
    private fun showCheckTipIfNeeded() {
        if (!SPUtil.getBoolean("SIGN_CHECK_TIP") && !findViewById<CheckBox>(R.id.cb_community).isChecked) {
            if (checkTipPopup == null) {
                checkTipPopup = InputGuidePopup(MainApplication.mContext, 1030)
            }
            checkTipPopup!!.setTouchOutsideDismiss(false)
            findViewById<CheckBox>(R.id.cb_community).postDelayed({
                checkTipPopup!!.show(findViewById<CheckBox>(R.id.cb_community))
                SPUtil.putBoolean("SIGN_CHECK_TIP", true)
            }, 500)
        }
    }

    /**
     * Registers the result observer before sending the request. On the result it hides the loading
     * dialog, posts BbsDeleteEvent with pair.first as an Int, and closes. It returns early when
     * the post base parses to null, and the post id must be non-null.
     */
    private fun deletePost() {
        bbsViewModel.deletePostLive.observe(this) { pair ->
            hideLoadDialog()
            EventBus.getDefault().post(SignEvents.BbsDeleteEvent((pair.first as Number).toInt(), true))
            finish()
        }
        val postBase = JSON.parseObject(signCard.postBase, BBsPost::class.java) ?: return
        bbsViewModel.delPost(
            1,
            postBase.id!!, UserManager.getInstance().getUserId(), signCard.id, signCard.cardType
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in setupLayoutListener, using the same instance kept in
        // layoutListener.
        window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    private fun dismissCheckTipPopup() {
        if (checkTipPopup != null && checkTipPopup!!.isShowing) {
            checkTipPopup?.dismiss()
        }
    }

    /**
     * A card with any exercises, meaning a JSON string other than empty or "[]", is never empty.
     * Otherwise it is empty only when there is no text and no photo. For example, null exercises,
     * "" text and no photos give true.
     */
    private fun isEmptyRecord(): Boolean {
        val exercises = signCard.exercises
        if (!exercises.isNullOrEmpty() && exercises != "[]") {
            return false
        }
        return contentText.isNullOrEmpty() && isPhotoListEmpty()
    }

    private fun isPhotoListEmpty(): Boolean {
        return selectPhotos.isNullOrEmpty()
    }

    /**
     * Fills the save fields: syncBBs from the checkbox, the user id, afterthought 0 for today and
     * 1 for another day, and createTime in seconds set only once. Clearing firstLoad sends the
     * next checkSign result down the save path. Totals are computed before any submit.
     */
    private fun saveAndSubmit() {
        if (findViewById<CheckBox>(R.id.cb_community).isChecked) {
            syncBBs = 1
        } else {
            syncBBs = 2
        }

        signCard.userId = UserManager.getInstance().getUserId()
        val currentDate = Date(signCard.eventTime * 1000L)
        if (DateUtil.isSameDay(currentDate, Date())) {
            //是当天
            signCard.afterthought = 0
        } else {
            //不是当天，补记
            signCard.afterthought = 1
        }
        if (signCard.createTime == 0) {
            signCard.createTime = (System.currentTimeMillis() / 1000).toInt()
        }
        firstLoad = false
        calculateTotals()
        // An unsaved card is looked up first, and the observer then deletes or submits it. A
        // stored card is deleted when empty and submitted otherwise.
        if (signCard.localId == 0) {
            //本地没有，先查询
            viewModel.checkSign(signCard.eventTime, signCard.cardType)
        } else {
            if (isEmptyRecord()) {
                viewModel.delSignCard(signCard)
            } else {
                submitSign()
            }
        }
    }

    /**
     * 汇总所有运动的消耗和时长
     */
    private fun calculateTotals() {
        signCard.calory = null
        signCard.duration = null
        if (!signCard.exercises.isNullOrEmpty()) {
            for (exercise in JSON.parseArray(signCard.exercises, SignCard.UserSignCardExercise::class.java)) {
                if (exercise.calory != null) {
                    if (signCard.calory != null) {
                        signCard.calory = signCard.calory + exercise.calory
                    } else {
                        signCard.calory = exercise.calory
                    }
                }
                if (exercise.minute != null) {
                    if (signCard.duration != null) {
                        signCard.duration = (signCard.duration.toFloat() + exercise.minute).toString()
                    } else {
                        signCard.duration = exercise.minute.toString()
                    }
                }
            }
        }
        if (signCard.duration != null) {
            signCard.duration = signCard.duration.toFloat().roundToInt().toString()
        }
    }

    /**
     * Records the pending detail with SignDetailManager. It does nothing when no add-mode detail
     * is pending.
     */
    private fun saveCurrentDetail() {
        if (pendingExerciseDetail == null) {
            return
        }
        SignDetailManager.getInstance().addExercise(pendingExerciseDetail!!)
    }

    /**
     * With no network it returns without feedback. An empty new card gets a toast, and an emptied
     * edited card with a post gets the clear dialog. An emptied edited card without a post still
     * goes to saveAndSubmit, which deletes it.
     */
    private fun trySave(isEnterPost: Boolean) {
        if (!NetworkUtil.isNetworkAvailable()) {
            return
        }
        if (isEmptyRecord() && !isEditSign) {
            com.fenvatia.library.util.ToastUtil.showToast("", MainApplication.mContext)
        } else if (isEmptyRecord() && StringUtil.isNotNullOrEmpty(signCard.postBase) && isEditSign) {
            showClearDataDialog()
        } else {
            enterPost = isEnterPost
            saveAndSubmit()
        }
    }

    /**
     * Grey for an empty new card or an unchanged edit, and the skin gradient with white text
     * otherwise.
     */
    private fun updateFinishButton() {
        if (isEmptyRecord() && !isEditSign) {
            findViewById<RoundLinearLayout>(R.id.rl_finish_sign).setSolidColor(ResUtil.getColor(R.color.color_F5F5F5))
            findViewById<TextView>(R.id.sure_tv)
                .setTextColor(ResUtil.getColor(R.color.color_C7C7C7))
        } else if (isEditSign && !didChanged) {
            findViewById<RoundLinearLayout>(R.id.rl_finish_sign).setSolidColor(ResUtil.getColor(R.color.color_F5F5F5))
            findViewById<TextView>(R.id.sure_tv)
                .setTextColor(ResUtil.getColor(R.color.color_C7C7C7))
        } else {
            findViewById<RoundLinearLayout>(R.id.rl_finish_sign).setGradient(
                SkinThemeManager.getInstance().getColor("COMMON_BUTTON_START_COLOR"),
                SkinThemeManager.getInstance().getColor("COMMON_BUTTON_END_COLOR"),
                6
            )
            findViewById<TextView>(R.id.sure_tv).setTextColor(Color.WHITE)
        }
    }

    /**
     * Shows the photo area and refreshes the strip when there is at least one entry, and hides the
     * area otherwise.
     */
    private fun updatePhotoVisibility() {
        if (selectPhotos.size > 0) {   //有图片
            findViewById<CoordinatorLayout>(R.id.cl_layout).visibility = View.VISIBLE
            showPhotoGrid()
        } else {
            findViewById<CoordinatorLayout>(R.id.cl_layout).visibility = View.GONE
        }
    }

    /**
     * Builds a map from card type to card id for the day's cards. A type row is greyed and refuses
     * the change when a different card already uses that type. Otherwise it sets the type, clears
     * the name, updates the title and closes. For example, a day holding type 2003 with id 55
     * greys that row for a card with id 0.
     */
    private fun showExerciseTypeDialog() {
        val signCards = SignCardManager.getInstance().getSignCardsOnDay(signCard.eventTime.toLong())
        val hashMap = HashMap<Int, Int>()
        if (signCards != null && signCards.isNotEmpty()) {
            for (i in signCards.indices) {
                hashMap[signCards[i].cardType] = signCards[i].id
            }
        }
        //展开，箭头旋转
        expandTitleArrow()
        // The title arrow turns 0 to 180 degrees on open and back on dismiss.
        val builder = com.mylhyl.circledialog.CircleDialog.Builder()
            .setOnDismissListener {
                collapseTitleArrow()
            }
            .setBodyView(R.layout.exercise_dialog) { viewHolder ->
                val dayBreakHave = hashMap.containsKey(2002)
                val tvDayBreak = viewHolder.findViewById<TextView>(R.id.tv_daybreak_exercise)
                tvDayBreak.setTextColor(
                    if (dayBreakHave && hashMap[2002] != signCard.id) {
                        ContextCompat.getColor(this, R.color.color_C7C7C7)
                    } else {
                        ContextCompat.getColor(this, R.color.color_5D9FFA)
                    }
                )
                tvDayBreak.setOnClickListener {
                    if (dayBreakHave && hashMap[2002] != signCard.id) {
                        showToast("该类型已有记录，不能更换")
                    } else {
                        signCard.cardType = 2002
                        signCard.cardName = ""
                        findViewById<AppCompatTextView>(R.id.id_title_tv).text = signCard.cardName + ""
                        exerciseDialog.dismiss()
                    }
                }

                val morningHave = hashMap.containsKey(2003)
                val tvMorning = viewHolder.findViewById<TextView>(R.id.tv_morning_exercise)
                tvMorning.setTextColor(
                    if (morningHave && hashMap[2003] != signCard.id) {
                        ContextCompat.getColor(this, R.color.color_C7C7C7)
                    } else {
                        ContextCompat.getColor(this, R.color.color_5D9FFA)
                    }
                )
                tvMorning.setOnClickListener {
                    if (morningHave && hashMap[2003] != signCard.id) {
                        showToast("该类型已有记录，不能更换")
                    } else {
                        signCard.cardType = 2003
                        signCard.cardName = ""
                        findViewById<AppCompatTextView>(R.id.id_title_tv).text = signCard.cardName + ""
                        exerciseDialog.dismiss()
                    }
                }

                val afternoonHave = hashMap.containsKey(2004)
                val tvAfternoon = viewHolder.findViewById<TextView>(R.id.tv_afternoon_exercise)
                tvAfternoon.setTextColor(
                    if (afternoonHave && hashMap[2004] != signCard.id) {
                        ContextCompat.getColor(this, R.color.color_C7C7C7)
                    } else {
                        ContextCompat.getColor(this, R.color.color_5D9FFA)
                    }
                )
                tvAfternoon.setOnClickListener {
                    if (afternoonHave && hashMap[2004] != signCard.id) {
                        showToast("该类型已有记录，不能更换")
                    } else {
                        signCard.cardType = 2004
                        signCard.cardName = ""
                        findViewById<AppCompatTextView>(R.id.id_title_tv).text = signCard.cardName + ""
                        exerciseDialog.dismiss()
                    }
                }

                val nightHave = hashMap.containsKey(2005)
                val tvNight = viewHolder.findViewById<TextView>(R.id.tv_night_exercise)
                tvNight.setTextColor(
                    if (nightHave && hashMap[2005] != signCard.id) {
                        ContextCompat.getColor(this, R.color.color_C7C7C7)
                    } else {
                        ContextCompat.getColor(this, R.color.color_5D9FFA)
                    }
                )
                tvNight.setOnClickListener {
                    if (nightHave && hashMap[2005] != signCard.id) {
                        showToast("该类型已有记录，不能更换")
                    } else {
                        signCard.cardType = 2005
                        signCard.cardName = ""
                        findViewById<AppCompatTextView>(R.id.id_title_tv).text = signCard.cardName + ""
                        exerciseDialog.dismiss()
                    }
                }
                viewHolder.findViewById<View>(R.id.rl_cancel)
                    .setOnClickListener {
                        exerciseDialog.dismiss()
                    }
            }
            .configDialog { params ->
                params.gravity = Gravity.BOTTOM
                // The side padding is 15dp, and the bottom padding is 50 as a raw pixel value.
                params.mPadding = intArrayOf(ViewUtil.dpToPx(15f), 0, ViewUtil.dpToPx(15f), 50)
                params.animStyle = R.style.input_weight_dialog_anim
            }
            .show(supportFragmentManager)
        exerciseDialog = builder
    }

    /**
     * Rotates the arrow back over 300 ms. It returns quietly when the view is absent.
     */
    private fun collapseTitleArrow() {
        findViewById<AppCompatImageView>(R.id.iv_title) ?: return
        val objectAnimator =
            ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.iv_title), "rotation", 180F, 0F)
        objectAnimator.duration = 300
        objectAnimator.start()
    }

    private fun expandTitleArrow() {
        findViewById<AppCompatImageView>(R.id.iv_title) ?: return
        val objectAnimator =
            ObjectAnimator.ofFloat(findViewById<AppCompatImageView>(R.id.iv_title), "rotation", 0F, 180F)
        objectAnimator.duration = 300
        objectAnimator.start()
    }

    /**
     * Codes 1 to 4 each pick a drawable for the left of tv_privacy. Any other code removes the
     * drawable and sets null text.
     */
    private fun updatePrivacyIcon() {
        val drawableLeft: Drawable?
        val drawPrivacy: String?
        when (accessType) {
            1 -> {
                drawableLeft =
                    ContextCompat.getDrawable(this, R.drawable.ic_privacy_public)
                drawPrivacy = ""
            }
            2 -> {
                drawableLeft =
                    ContextCompat.getDrawable(this, R.drawable.ic_privacy_safe)
                drawPrivacy = ""
            }
            3 -> {
                drawableLeft =
                    ContextCompat.getDrawable(this, R.drawable.ic_privacy_fans)
                drawPrivacy = ""
            }
            4 -> {
                drawableLeft =
                    ContextCompat.getDrawable(this, R.drawable.ic_privacy_circle)
                drawPrivacy = ""
            }
            else -> {
                drawableLeft = null
                drawPrivacy = null
            }
        }
        findViewById<TextView>(R.id.tv_privacy)
            .setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null)
        findViewById<TextView>(R.id.tv_privacy).text = drawPrivacy
    }

    /**
     * Runs on the main thread for each PositionEvent. It removes the photo at that index only when
     * the index is inside the list, and otherwise does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeletePhotoEvent(request: SignEvents.PositionEvent) {
        val index = request.getPosition()
        if (index < selectPhotos.size) {
            selectPhotos.removeAt(index)
            updatePhotoVisibility()

            didChanged = true
            updateCommunityCheckbox()
            refreshExerciseList(false)
        }
    }

    /**
     * Minutes are count ÷ unit.count × unit.minute, with a null unit minute counting as 0. For
     * example, count 2 with a unit of 1 per 30 min gives 60. The unit label adds the multiple when
     * it is not 1. Calories come from the MET formula with weight and minutes, or, when unitType
     * is 1, calory × minutes ÷ 60, so 300 over 60 min gives 300. unit.count must be non-null.
     */
    private fun buildExercise(
        count: Float,
        exerciseDetail: ExerciseDetail,
        unit: ExerciseUnit
    ): SignCard.UserSignCardExercise {
        val exercise = SignCard.UserSignCardExercise()
        exercise.exerciseId = exerciseDetail.exerciseId!!
        exercise.exerciseName = exerciseDetail.name
        exercise.exerciseType = exerciseDetail.exerciseType!!
        exercise.count = count
        exercise.minute =
            (count / unit.count!! * (unit.minute ?: 0f))
        exercise.multiple = unit.multiple ?: 1
        exercise.unitType = exerciseDetail.unitType
        exercise.unit =
            unit.unitText +
                    (if (unit.multiple != null && unit.multiple != 1) "" + unit.multiple else "")
        exercise.calory =
            if (exerciseDetail.unitType == null || exerciseDetail.unitType != 1)
                ExerciseCalculator.getMetCalorie(
                    exerciseDetail.met,
                    weight, count / unit.count!! * (unit.minute ?: 0f)
                )?.roundToInt()
            else {
                exerciseDetail.calory?.let {
                    (it * count / unit.count!! * (unit.minute ?: 0f) / 60).roundToInt()
                }
            }
        return exercise
    }

    /**
     * Replaces the first stored exercise with the same exerciseId. With no match the list is
     * written back unchanged, and with a null or empty list nothing happens.
     */
    private fun replaceExercise(addExercise: SignCard.UserSignCardExercise) {
        val parse = JSON.parseArray(signCard.exercises, SignCard.UserSignCardExercise::class.java)
        if (parse != null && parse.size != 0) {
            for (index in parse.indices) {
                if (parse[index].exerciseId == addExercise.exerciseId) {
                    parse[index] = addExercise
                    break
                }
            }
            signCard.exercises = JSON.toJSONString(parse)
            refreshExerciseList(false)
        }
    }

    /**
     * Clears the search text, then adds the exercise unless one with the same name exists. A
     * duplicate only shows a toast and drops the pending detail, leaving the dialog open. On
     * success the pending detail is saved, the dialog closes, the badge is filled in, and the
     * fly-in animation starts after layout.
     */
    private fun addExercise(addExercise: SignCard.UserSignCardExercise, dialog: AddExerciseDialogFragment?) {
        if (!findViewById<EditText>(R.id.editText).text.isNullOrEmpty()) clearText()
        if (signCard.exercises.isNullOrEmpty()) {
            val exercises = arrayListOf(addExercise)
            signCard.exercises = JSON.toJSONString(exercises)
            saveCurrentDetail()
        } else {
            val parse = JSON.parseArray(signCard.exercises, SignCard.UserSignCardExercise::class.java)
            for (index in parse.indices) {
                if (parse[index].exerciseName == addExercise.exerciseName) {
                    com.fenvatia.library.util.ToastUtil.showToast(
                        "不能添加相同运动名",
                        MainApplication.mContext
                    )
                    //清除掉保存的运动
                    pendingExerciseDetail = null
                    return
                }
            }
            saveCurrentDetail()
            parse.add(addExercise)
            signCard.exercises = JSON.toJSONString(parse)
        }

        dialog?.dismiss()

        findViewById<TextView>(R.id.tv_exercise_name).text =
            addExercise.exerciseName
        findViewById<TextView>(R.id.tv_exercise_unit).text =
            NumberFormatter.format(addExercise.count.toString()) + addExercise.unit
        findViewById<RoundLinearLayout>(R.id.rl_add_exercise).post {
            playAddExerciseAnimation()
        }

        refreshExerciseList(false)
    }

    /**
     * Moves red_node along a quadratic curve to 10dp right of the badge's left edge, with the
     * control point at the start x and the midpoint y. For example, (100,1500) to (610,300) bends
     * through (100,900). It runs 600 ms linear by translation, then resets the node and starts
     * hiding the badge.
     */
    private fun playAddExerciseAnimation() {
        val loadL = IntArray(2)
        findViewById<RoundLinearLayout>(R.id.rl_add_exercise).getLocationOnScreen(loadL)

        val toX: Int = loadL[0] + ViewUtil.dpToPx(10f)
        val toY: Int = loadL[1]

        val redNode = findViewById<RoundLinearLayout>(R.id.red_node)
        redNode.visibility = View.VISIBLE
        val fromL = IntArray(2)
        redNode.getLocationOnScreen(fromL)
        val organX = fromL[0]
        val organY = fromL[1]
        val path = Path()
        path.moveTo(organX.toFloat(), organY.toFloat()) // 此点为起始点
        path.quadTo(
            organX.toFloat(),
            (organY + toY) / 2f,
            toX.toFloat(),
            toY.toFloat()
        )
        // PathMeasure turns the animated distance into a point on the curve, so a linear value
        // gives even speed along the path.
        val pathMeasure = PathMeasure(path, false)
        //属性动画实现（从0到运动轨迹的长度）
        val valueAnimator = ValueAnimator.ofFloat(0f, pathMeasure.length)
        valueAnimator.duration = 600
        valueAnimator.interpolator = LinearInterpolator()
        val currentPosition = FloatArray(2)
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // 获取当前距离的坐标点，填充到currentPosition
            pathMeasure.getPosTan(value, currentPosition, null)
            val positionText = "" + currentPosition[0] + "" + currentPosition[1]
            redNode.translationX = (currentPosition[0] - organX)
            redNode.translationY = (currentPosition[1] - organY)
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                redNode.visibility = View.INVISIBLE
                redNode.translationX = 0f
                redNode.translationY = 0f
                hideAddExerciseAnimated()
            }
        })
        valueAnimator.start()

        showAddExerciseAnimation()
    }

    /**
     * Slides the badge in from one own-width to the right over 600 ms. fillAfter keeps it at the
     * end position.
     */
    private fun showAddExerciseAnimation() {
        findViewById<RoundLinearLayout>(R.id.rl_add_exercise).visibility = View.VISIBLE
        val translateAnimation =
            TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                1.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f
            )
        translateAnimation.duration = 600
        translateAnimation.fillAfter = true
        findViewById<RoundLinearLayout>(R.id.rl_add_exercise).startAnimation(translateAnimation)
    }

    /**
     * After a 1500 ms delay, slides the badge out by its own width over 600 ms. When the slide
     * ends it becomes INVISIBLE.
     */
    private fun hideAddExerciseAnimated() {
        val translateAnimation =
            TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                1.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0f
            )
        translateAnimation.duration = 600
        translateAnimation.fillAfter = true
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                findViewById<RoundLinearLayout>(R.id.rl_add_exercise).visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        findViewById<RoundLinearLayout>(R.id.rl_add_exercise)
            ?.postDelayed({
                findViewById<RoundLinearLayout>(R.id.rl_add_exercise)?.startAnimation(
                    translateAnimation
                )
            }, 1500)
    }

    /**
     * Acts only while communityEnabled is true. With no text or photo the box is greyed, unchecked
     * and syncBBs set to 2. Otherwise only the text colour changes, and the checked state is left
     * alone.
     */
    private fun updateCommunityCheckbox() {
        if (communityEnabled) {
            if (hasNoContent()) {
                findViewById<CheckBox>(R.id.cb_community)
                    .setTextColor(Color.parseColor("#FFBEBEBE"))
                findViewById<CheckBox>(R.id.cb_community).isChecked = false
                syncBBs = 2
            } else {
                findViewById<CheckBox>(R.id.cb_community).setTextColor(Color.parseColor("#c9333333"))
            }
        }
    }

    /**
     * True when there is text or a photo but signCard.foods is empty. finishTextEdit uses it to
     * decide showPicTip.
     */
    private fun hasNoFoods(): Boolean {
        return !hasNoContent() && StringUtil.isNullOrEmpty(signCard.foods)
    }

    private fun hasNoContent(): Boolean {
        return isPhotoListEmpty() && (contentText.isNullOrEmpty())
    }

    /**
     * Commits et_text into contentText and may offer the sync tip. The preview shows the text or
     * the grey "记录心情与收获..." placeholder, and the list view comes back. It then decides whether the
     * text or picture tip icon is due.
     */
    private fun finishTextEdit() {
        if (!findViewById<EditText>(R.id.et_text).text.isNullOrEmpty()) {
            contentText = findViewById<EditText>(R.id.et_text).text?.toString()
            showCheckTipIfNeeded()
        }
        if (contentText.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_record_txt)
                .setTextColor(ContextCompat.getColor(this, R.color.color_999999))
            findViewById<TextView>(R.id.tv_record_txt).text = "记录心情与收获..."
        } else {
            findViewById<TextView>(R.id.tv_record_txt)
                .setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            findViewById<TextView>(R.id.tv_record_txt).text = contentText
        }
        findViewById<EditText>(R.id.et_text).clearFocus()
        findViewById<RecyclerView>(R.id.rv_selected_exercise).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_record_txt).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_edit_text).visibility = View.GONE
        findViewById<ShadowLayout2>(R.id.sl_save).setTopShow(true)
        showPicTip = hasNoFoods()
        if (showPicTip) {
            if (isPhotoListEmpty()) {
                findViewById<ImageView>(R.id.iv_pic_tip).setImageResource(R.drawable.ic_text_tip)
            } else {
                findViewById<ImageView>(R.id.iv_pic_tip).setImageResource(R.drawable.ic_pic_tip)
            }
        }
    }

    /**
     * 刷新运动列表
     * @param animate  是否需要收起底部面板
     */
    private fun refreshExerciseList(animate: Boolean) {
        updateFinishButton()
        val recommendCalory = ExerciseCalculator.getExerciseCalorieForWeight(weight)
        var currentCalories = 0
        var hasEstimate = false
        if (!signCard.exercises.isNullOrEmpty()) {
            list.clear()
            val parse = JSON.parseArray(this.signCard.exercises, SignCard.UserSignCardExercise::class.java)
            if (parse != null && parse.size != 0) {
                showPicTip = false
                findViewById<ImageView>(R.id.iv_pic_tip).visibility = View.GONE
                for (exercise in parse) {
                    //统计总的运动消耗的卡路里
                    currentCalories += (exercise.calory ?: 0)
                    // One exercise without calories, or with unitType 2, is enough to show
                    // tv_estimate.
                    if (!hasEstimate && (exercise.calory == null || exercise.unitType == 2)) {
                        hasEstimate = true
                    }
                }
                // The count badge or collapse icon is chosen by the sheet state.
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    findViewById<RelativeLayout>(R.id.rll_more).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_select_num).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_collapsed).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.rll_more).visibility =
                        if (signCard.exercises.isNullOrEmpty()) View.GONE else View.VISIBLE
                    findViewById<TextView>(R.id.tv_select_num).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_collapsed).visibility = View.GONE
                }
                findViewById<RelativeLayout>(R.id.rll_more).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_select_num).text = parse.size.toString()
                findViewById<TextView>(R.id.tv_calorie_title).text = "已经消耗 / 推荐消耗"

                // Parsed a second time, so the adapter gets its own objects, separate from those
                // used for the sum.
                val listC = JSON.parseArray(
                    signCard.exercises,
                    SignCard.UserSignCardExercise::class.java
                )
                list.addAll(listC)
                adapter.setNewData(list)
                // The collapse happens once per lookForData request and is posted so it runs after
                // this layout pass.
                if (lookForData && animate) {
                    lookForData = false
                    findViewById<RoundLinearLayout>(R.id.rl_bottom).post {
                        collapseBottomSheet()
                    }
                }
            } else {
                // An empty parsed list is written back as null, so later isNullOrEmpty checks
                // treat it as no exercises.
                showPicTip = !isPhotoListEmpty()
                adapter.setNewData(list)
                signCard.exercises = null
                findViewById<TextView>(R.id.tv_select_num).text = "0"
                findViewById<TextView>(R.id.tv_calorie_title).text = ""
                findViewById<ImageView>(R.id.iv_pic_tip).visibility =
                    if (showPicTip && isOpen) View.VISIBLE else View.GONE
                if (showPicTip) {
                    if (isPhotoListEmpty()) {
                        findViewById<ImageView>(R.id.iv_pic_tip)
                            .setImageResource(R.drawable.ic_text_tip)
                    } else {
                        findViewById<ImageView>(R.id.iv_pic_tip)
                            .setImageResource(R.drawable.ic_pic_tip)
                    }
                }
                findViewById<TextView>(R.id.tv_select_num).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rll_more).visibility =
                    if (showPicTip) View.VISIBLE else View.INVISIBLE
            }
        } else {
            showPicTip = !isPhotoListEmpty()
            list.clear()
            adapter.setNewData(list)
            signCard.exercises = null
            findViewById<TextView>(R.id.tv_select_num).text = "0"
            findViewById<TextView>(R.id.tv_calorie_title).text = ""
            findViewById<TextView>(R.id.tv_select_num).visibility = View.GONE

            findViewById<ImageView>(R.id.iv_pic_tip).visibility =
                if (showPicTip && isOpen) View.VISIBLE else View.GONE
            if (showPicTip) {
                if (isPhotoListEmpty()) {
                    findViewById<ImageView>(R.id.iv_pic_tip)
                        .setImageResource(R.drawable.ic_text_tip)
                } else {
                    findViewById<ImageView>(R.id.iv_pic_tip)
                        .setImageResource(R.drawable.ic_pic_tip)
                }
            }
            findViewById<RelativeLayout>(R.id.rll_more).visibility =
                if (showPicTip) View.VISIBLE else View.INVISIBLE
            // With no exercises, the one-shot collapse happens only when there is a photo to show
            // the tip for.
            if (lookForData && animate && showPicTip) {
                lookForData = false
                findViewById<RoundLinearLayout>(R.id.rl_bottom).post {
                    collapseBottomSheet()
                }
            }
        }
        findViewById<TextView>(R.id.tv_estimate).visibility =
            if (hasEstimate) View.VISIBLE else View.INVISIBLE
        // The recommended calories for the weight must be non-null.
        findViewById<ColorProgressBar>(R.id.cpb_exercise).setProgressRange(currentCalories, recommendCalory!!)
        // For example, an empty list shows "1200\t", and 350 burned shows "350/1200\t".
        findViewById<TextView>(R.id.tv_get_calorie).text =
            (if (list.size == 0) "" else "$currentCalories/") + recommendCalory + "\t"
        findViewById<TextView>(R.id.tv_get_calorie).setTextColor(
            ResUtil.getColor(if (list.size == 0) R.color.color_999999 else R.color.color_333333)
        )
    }

    /**
     * These helpers act on the search field editText, not on the post text field et_text.
     */
    fun cancelFocus() {
        findViewById<EditText>(R.id.editText).clearFocus()
    }

    fun getFocus() {
        findViewById<EditText>(R.id.editText).requestFocus()
    }

    fun hindInput() {
        ViewUtil.hideSoftInput(findViewById<EditText>(R.id.editText))
    }

    fun isFocus(): Boolean {
        return findViewById<EditText>(R.id.editText).isFocused
    }

    /**
     * Created on first use and anchored to the title view.
     */
    private fun showGuidePopup() {
        if (guidePopupWindow == null) {
            guidePopupWindow = InputGuidePopup(this, 1026)
        }
        guidePopupWindow!!.show(findViewById<AppCompatTextView>(R.id.id_title_tv))
    }

    /**
     * Shown only when GuidePreferences says the guide has not been shown. It is posted so the
     * title view is laid out first.
     */
    private fun showGuideIfNeeded() {
        if (!GuidePreferences.isSignAddExerciseShown()) {
            findViewById<AppCompatTextView>(R.id.id_title_tv).post {
                showGuidePopup()
            }
        }
    }

    /**
     * Applies the finish-button gradient and title, and routes the clicks to onClick. The post
     * text watcher keeps the counter, contentText and checkbox in step. A row's delete icon
     * removes the first exercise with the tapped exerciseId, and tapping a row fetches its detail
     * for editing.
     */
    private fun initListeners() {
        SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR")
        findViewById<RoundLinearLayout>(R.id.rl_finish_sign).setGradient(
            SkinThemeManager.getInstance().getColor("COMMON_BUTTON_START_COLOR"),
            SkinThemeManager.getInstance().getColor("COMMON_BUTTON_END_COLOR"),
            6
        )
        findViewById<AppCompatImageView>(R.id.id_left_iv).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.id_title_tv).text =
            signCard.cardName + ""
        findViewById<AppCompatImageView>(R.id.id_left_iv).setOnClickListener(this)
        findViewById<ImageDraweeView>(R.id.id_right_iv).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rl_finish_sign).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.iv_title).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.id_title_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_record_txt).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_finish_text).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb_community).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rll_more).setOnClickListener(this)
        findViewById<RoundConstraintLayout>(R.id.rcl_parent).setOnClickListener(this)

        findViewById<EditText>(R.id.et_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_content_num).text =
                    s.toString().length.toString() + "/500"
                contentText = s?.toString()
                updateCommunityCheckbox()
            }
        })
        // Removes the exercise from the card JSON by id and from SignDetailManager by name. An
        // emptied list is stored as null.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_del) {
                val listList = JSON.parseArray(signCard.exercises, SignCard.UserSignCardExercise::class.java)
                didChanged = true
                for (i in listList) {
                    if (i.exerciseId == (this.adapter.data[position] as SignCard.UserSignCardExercise).exerciseId) {
                        listList.remove(i)
                        break
                    }
                }
                SignDetailManager.getInstance().removeExercise(
                    (this.adapter.data[position] as SignCard.UserSignCardExercise).exerciseName
                )
                signCard.exercises = if (listList.size != 0) {
                    JSON.toJSONString(listList)
                } else {
                    null
                }
                refreshExerciseList(false)
            }
        }
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            if (ClickUtil.isFastDoubleClick(view.id)) {
                return@setOnItemClickListener
            }
            val temp = quickAdapter.data[position] as SignCard.UserSignCardExercise
            // A row of exerciseType 1 with no calories opens nothing. Every other row fetches its
            // detail, which opens the edit dialog.
            if (temp.exerciseType != 1 || temp.calory != null) {
                selectedSignExercise = temp
                viewModel.searchExerciseDetail(
                    temp.exerciseId,
                    temp.exerciseType,
                    UserManager.getInstance().getUserId(), 1
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for request 3001 marks the card changed and the access as chosen
        // explicitly. accessType is then read, defaulting to 1, so data must be non-null.
        if (resultCode == RESULT_OK && requestCode == 3001) {
            didChanged = true
            accessChanged = true
            updateFinishButton()
            accessType = data!!.getIntExtra("accessType", 1)
            updatePrivacyIcon()
        }
    }

    /**
     * Mirrors the back-arrow rules in onClick. It falls back to the default back handling when no
     * dialog is due.
     */
    override fun onBackPressed() {
        if (isEditSign) {
            if (isEmptyRecord() && StringUtil.isNotNullOrEmpty(signCard.postBase)) {
                showClearDataDialog()
                return
            }
            if (didChanged) {
                showSaveBeforeExitDialog()
            } else {
                super.onBackPressed()
            }
        } else {
            //修改过
            if (didChanged && !isEmptyRecord()) {
                showSaveBeforeExitDialog()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Paints the top gradient, bottom background, badge, dot, finish text and checkbox from the
     * current skin colours. The count background is tinted with SRC_ATOP.
     */
    fun refreshTheme() {
        val skinThemeManager = SkinThemeManager.getInstance()
        val startColor = skinThemeManager.getColor("common_topGradientStartColor")
        val endColor = skinThemeManager.getColor("common_topGradientEndColor")
        val topDrawable = ResUtil.getDrawable(R.drawable.bg_personal_top_shape, null) as GradientDrawable
        topDrawable.colors = intArrayOf(startColor, endColor)
        findViewById<View>(R.id.view_top_bg).background = topDrawable
        findViewById<View>(R.id.view_bottom_bg).setBackgroundColor(endColor)
        findViewById<RoundLinearLayout>(R.id.red_node).setSolidColor(skinThemeManager.getColor("BASIC_THEME_COLOR"))
        val countDrawable = ResUtil.getDrawable(R.drawable.ic_sign_count, null)
        countDrawable.setColorFilter(skinThemeManager.getColor("BASIC_THEME_COLOR"), PorterDuff.Mode.SRC_ATOP)
        findViewById<RelativeLayout>(R.id.rll_more).background = countDrawable
        findViewById<RoundLinearLayout>(R.id.rl_add_exercise).setSolidColor(skinThemeManager.getColor("BASIC_THEME_COLOR"))
        findViewById<TextView>(R.id.tv_finish_text).setTextColor(skinThemeManager.getColor("BASIC_THEME_COLOR"))
        findViewById<CheckBox>(R.id.cb_community).setButtonDrawable(skinThemeManager.getDrawable("SIGN_PRIVACY_CHECK_RES"))
    }

    companion object {
        @JvmStatic
        fun toActivity(context: Context, eventTime: Int, signType: Int, lookForData: Boolean? = false) {
            toActivity(context, eventTime, signType, false, lookForData)
        }

        @JvmStatic
        fun toActivity(
            context: Context,
            eventTime: Int,
            signType: Int,
            anim: Boolean,
            lookForData: Boolean? = false
        ) {
            var type = signType
            val autoSelect: Boolean
            val signCard = SignCard()
            signCard.eventTime = eventTime
            signCard.satiety = ""
            val eventMillis = eventTime * 1000L
            if (!DateUtil.isSameDay(Date(eventMillis), Date())) {
                signCard.eventTime = DateUtil.getSignEventTime(Date(eventMillis), type)
            } else {
                signCard.eventTime = (Date().time / 1000).toInt()
            }
            val intent = Intent(context, NewExerciseSignActivity::class.java)
            intent.putExtra("signCard", signCard)
            if (!DateUtil.isSameDay(Date(eventMillis), Date())) {
                if (type != 2001) {
                    signCard.eventTime = DateUtil.getSignEventTime(Date(eventMillis), type)
                    autoSelect = false
                } else {
                    type = currentTimeSlot()
                    signCard.eventTime = DateUtil.getSignEventTime(Date(eventMillis), type)
                    autoSelect = true
                }
            } else {
                if (type == 2001) {
                    type = currentTimeSlot()
                    autoSelect = true
                } else {
                    autoSelect = false
                }
                signCard.eventTime = (Date().time / 1000).toInt()
            }
            signCard.cardName = when (type) {
                2002 -> ""
                2003 -> ""
                2004 -> ""
                2005 -> ""
                else -> ""
            }
            signCard.cardType = type
            intent.putExtra("fromHomeAdd", true)
            intent.putExtra("didChanged", false)
            intent.putExtra("needReset", true)
            intent.putExtra("lookForData", lookForData)
            intent.putExtra("autoSelect", autoSelect)
            context.startActivity(intent)
            // The transition needs context to be an Activity.
            if (anim) {
                (context as Activity).overridePendingTransition(
                    R.anim.acrivity_in_from_up,
                    android.R.anim.fade_out
                )
            }
        }

        /**
         * 根据当前小时得到对应的运动时段
         */
        private fun currentTimeSlot(): Int {
            // Maps the local hour to a card type: 0–8 gives 2002, 9–11 gives 2003, 12–17 gives
            // 2004, and 18–23 gives 2005. For example, 10:30 gives 2003.
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            return when (hour) {
                in 0..8 -> {
                    2002
                }
                in 9..11 -> {
                    2003
                }
                in 12..17 -> {
                    2004
                }
                else -> {
                    2005
                }
            }
        }
    }
}
