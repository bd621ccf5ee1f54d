/*
 * Shows a bottom-sheet screen for sharing a recipe plan as images: a cover image plus one image
 * per day, chosen through cblView, where index 0 is the cover and index n is day n-1. The
 * serialized EatingRecipeShareBean from the "data" extra is pushed into the cover, day-list and
 * single-day views, and refreshThemes then renders day bitmaps one at a time, with isSave marking
 * the pass as running and onSaveFinish closing it. Share actions save all images to the album,
 * build a share text from an online template, then open another app or hand off to ShareManager.
 * markShareStart sets shareStatus and shareStartTime, and onResume reads and clears them to choose
 * between a success toast and a free-trial request. Two sheets interlock, a main share sheet and a
 * theme sheet that starts hidden, and the state values 3, 4 and 5 mean expanded, collapsed and
 * hidden.
 */
package com.calmedor.weightrecord.ui.eating.share

import com.calmedor.weightrecord.util.ToastUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.params.DialogParams
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.EatingRecipeShareBean
import com.calmedor.weightrecord.component.EnumDateFormatter
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.ActivityEatingShareBinding
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.AppStoreUtils
import com.calmedor.weightrecord.util.Md5Util
import com.calmedor.weightrecord.util.SpUtils
import com.fenvatia.library.util.DateHelper
import com.calmedor.weightrecord.ui.dialog.behind.share.ShareEatingDialogFragment
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel
import com.calmedor.weightrecord.ui.share.component.ShareManager
import com.calmedor.weightrecord.ui.view.sliding.CustomBottomSheetBehavior
import com.calmedor.weightrecord.util.VipUtils
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.ShareAnalytics
import android.media.MediaScannerConnection
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.util.ImageUtils
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Implements CustomAdapt so getResources can scale density against a 390 dp design width, and
 * View.OnClickListener for the cancel and confirm text views.
 */
class EatingShareActivity : KBaseViewBindingActivity<EatingViewModel, ActivityEatingShareBinding>(), CustomAdapt, View.OnClickListener {

    /**
     * Main share sheet. Hiding it (state 5) finishes the activity, and collapsing it (state 4) is
     * turned into a hide unless isThemeSheetExpanded is set.
     */
    private lateinit var bottomSheetBehavior: CustomBottomSheetBehavior<View>
    /**
     * Theme sheet. It starts hidden, and hiding it expands the main sheet again.
     */
    private lateinit var themeBehavior: CustomBottomSheetBehavior<View>
    /**
     * Set only when item 1008 opens the theme sheet, so the main sheet's collapse is not turned
     * into a hide. The main sheet's callback resets it when the sheet reaches state 3.
     */
    private var isThemeSheetExpanded = false

    private var shareStatus = 0               // 0 无，1 返回时检查免广告奖励，2 返回时直接提示分享成功
    /**
     * Time of the last markShareStart call. onResume measures the gap against it with a 3000 ms
     * window.
     */
    private var shareStartTime = 0L
    private var shareBean: EatingRecipeShareBean? = null
    /**
     * Selected cblView index: 0 is the cover and n is day n-1. onInit sets it to selectedDay + 1,
     * so a missing bean starts it at 1, the first day.
     */
    private var selectIndex = 1
    /**
     * True when the plan has at least 7 days. The cover is then built from the day preview bitmaps
     * instead of its own preview.
     */
    private var fullweek = false
    /**
     * True while refreshThemes is generating day bitmaps. Cover saves and cover refreshes wait on
     * it behind the loading dialog.
     */
    private var isSave = false
    /**
     * Passed to onSaveFinish as its result, so it decides whether that call hides the loading
     * dialog.
     */
    var isSaveAll = false

    /**
     * Writes to ApiConfig.IMAGE_DIR plus name. On success it asks the media scanner to index the
     * file as a PNG, so the image shows up in the gallery. Success means ImageUtils returned
     * non-null. It is called from IO coroutines.
     */
    fun saveBitmap(bitmap: Bitmap, name: String): Boolean {
        val path = ApiConfig.IMAGE_DIR + name
        val saved = ImageUtils.saveBitmap(bitmap, path) != null
        if (saved) MediaScannerConnection.scanFile(this, arrayOf(path), arrayOf("image/png"), null)
        return saved
    }

    /**
     * Saves the selected image. If the cover is selected while isSave is true, nothing is written
     * yet. A loading dialog appears and the cover's generateBitmapListener calls this method again
     * once the cover reports a bitmap.
     */
    fun saveCurBitmap() {
        var bitmap: Bitmap? = null
        if (selectIndex == 0) {
            if (isSave) {
                showLoadDialog(false)
                isSaveAll = true
                viewBinding.shareCoverView.generateBitmapListener = {
                    saveCurBitmap()
                }
            } else {
                // Clears the re-entry listener, so a later cover render does not start another
                // save.
                viewBinding.shareCoverView.generateBitmapListener = null
                bitmap = viewBinding.shareCoverView.coverBitmap
            }
        } else {
            // Day bitmaps are indexed from 0, hence selectIndex - 1. If the bitmap is null,
            // nothing is saved and no toast is shown.
            bitmap = viewBinding.shareDaysView.getDayBitmap(selectIndex - 1)
        }
        bitmap?.let {
            // The name combines cblView's current item label with a millisecond timestamp, so
            // repeated saves of the same tab get different files.
            val name = "share_eating_${viewBinding.cblView.getItemAt()}_${System.currentTimeMillis()}.png"
            // The write runs on Dispatchers.IO, and the toast appears back on lifecycleScope's
            // main dispatcher. The coroutine is cancelled if the activity is destroyed.
            lifecycleScope.launch {
                val result = withContext(Dispatchers.IO) {
                    saveBitmap(it, name)
                }
                showSaveResult(result)
            }
        }
    }

    /**
     * Ends a generation pass started by refreshThemes, either when the last day bitmap arrives or
     * when the timeout fires. It clears isSave and hides the loading dialog only when result is
     * true. For full-week plans it hands the day previews to the cover, then detaches the day
     * listener so later bitmaps do not call it again.
     */
    fun onSaveFinish(result: Boolean) {
        isSave = false
        if (result) hideLoadDialog()
        if (fullweek) {
            viewBinding.shareCoverView.setDayPreBitmapMap(viewBinding.shareDaysView.getDayPreBitmapMap())
        }
        viewBinding.shareDaysView.setGenerateBitmapListener(null)
        isSaveAll = false
    }

    /**
     * Reassigned on each showSaveDialog call. The click handlers inside the body view dismiss the
     * dialog through this field.
     */
    private lateinit var mDialog: BaseCircleDialog

    /**
     * 播放分享框进场动画：从下方滑出 + 淡入
     */
    private fun animateInShareView() {
        // Moves from the view's current alpha and offset to fully visible at rest over 250 ms.
        // animateOutAndFinish plays the reverse.
        viewBinding.shareDayView.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(250)
            .start()
    }

    /**
     * For full-week plans the cover is built from day previews. While days are still generating,
     * only the loading dialog is shown, and onSaveFinish supplies the map later. needRefesh is
     * stored in isSaveAll, which tells onSaveFinish whether to hide that dialog.
     */
    private fun refeshView(needRefesh: Boolean = true) {
        if (fullweek) {
            isSaveAll = needRefesh
            if (isSave) {
                showLoadDialog(false)
                return
            }
            val map = viewBinding.shareDaysView.getDayPreBitmapMap()
            viewBinding.shareCoverView.setDayPreBitmapMap(map)
        } else {
            viewBinding.shareCoverView.showCoverPreview()
        }
    }

    /**
     * Bottom dialog with a "save all" option labelled with date (the image count) and a "save
     * current" option. The listener receives true or false for these. Cancel only dismisses the
     * dialog.
     */
    private fun showSaveDialog(date: Int, listener: ((all: Boolean) -> Unit)? = null) {
        val padding = DensityUtils.dp2px(16f)
        mDialog = CircleDialog.Builder()
                .setBodyView(R.layout.layout_share_eating_save) { holder ->
                    (holder.findViewById<View>(R.id.tv_save_all) as TextView).apply {
                        text = this@EatingShareActivity.getString(R.string.eating_share_08, date.toString())
                        setOnClickListener {
                            mDialog.dismiss()
                            listener?.invoke(true)
                        }
                    }

                    holder.findViewById<View>(R.id.tv_save).setOnClickListener {
                        mDialog.dismiss()
                        listener?.invoke(false)
                    }

                    holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        mDialog.dismiss()
                    }

                }
                .configDialog { params: DialogParams ->
                    params.gravity = Gravity.BOTTOM
                    // Pixel padding: 16 dp on the left and right, 0 at the top and 50 at the
                    // bottom.
                    params.mPadding = intArrayOf(padding, 0, padding, 50)
                    params.animStyle = R.style.input_weight_dialog_anim
                }
                .show(supportFragmentManager)
    }

    fun showSaveResult(success: Boolean) {
        val msg = if (success) {
            R.string.str_save_album
        } else {
            R.string.str_save_pic_fail
        }
        ToastUtils.showToast(getString(msg))
    }

    // PersonVipViewModel实例，用于处理会员相关数据
    private val personVipViewModel: PersonVipViewModel by lazy { PersonVipViewModel() }

    /**
     * 显示分享弹窗，点击后分享到对应平台
     * @param item 分享类型
     * @param plat 分享平台
     */
    fun shareRecipe(item: Int, plat: Int) {
        // The text is built before the dialog opens, and buildShareText also stores it through
        // SpUtils. In the callback, item 1007 launches an app by package name, which does nothing
        // if that app is not installed. Every other item goes through ShareManager with the plat
        // code.
        val url = buildShareText(item)
        ShareEatingDialogFragment.show(supportFragmentManager, item, url).callback = {
            markShareStart()
            val isXhs = item == 1007
            clickReport("AppButtonView", if (isXhs) getString(R.string.eating_share_12) else getString(R.string.eating_share_11))
            if (isXhs) {
                packageManager.getLaunchIntentForPackage("com.xingin.xhs")?.let { startActivity(it) }
            } else {
                ShareManager.share(this, plat, url, null)
            }
        }
    }

    /**
     * Maps each share item code to an analytics label. Codes not listed here report nothing.
     */
    private fun reportShareClick(item: Int) {
        when (item) {
            1007 -> {
                // 小红书分享
                clickReport("LinearLayout", "分享小红书")
            }
            1001 -> {
                // 微信好友分享
                clickReport("LinearLayout", "分享到微信")
            }
            1006 -> {
                // 保存到相册
                clickReport("LinearLayout", "保存图片")
            }
            1009 -> {
                // 复制兑换码
                clickReport("LinearLayout", "复制兑换码")
            }
            1008 -> {
                // 更换模板
                clickReport("LinearLayout", "更换模板")
            }
        }
    }

    /**
     * Returns "" when the bean, its inner bean or the online template config is missing. Item 1007
     * uses the xhs template and all other items use wx. ${recipe_name} is replaced by the name, or
     * "" if the name is null, and ${recipe_share_id} is replaced by shareId.
     */
    private fun buildShareText(item: Int = 1001): String {
        val bean = shareBean ?: return ""
        val data = bean.bean ?: return ""
        val mainCode = data.shareId
        val shareInfo = UserConfigHelper.getInstance().appOnlineConfig?.recipeShareCodeTempl ?: return ""
        val mode = if (item == 1007) {
            shareInfo.xhs
        } else {
            shareInfo.wx
        }
        val txt = mode!!.replace("\${recipe_name}", data.name ?: "")
            .replace("\${recipe_share_id}", mainCode.toString())

        // Passes the text to SpUtils.saveText and stores the current time under the text's MD5 hex
        // as the key.
        SpUtils.saveText(this@EatingShareActivity, txt)
        SpUtils.putLong(Md5Util.stringMd5Hex(txt), System.currentTimeMillis())
        return txt
    }


    /**
     * 关闭分享框：向下滑出 + 淡出，完成后 finish Activity
     */
    private fun animateOutAndFinish() {
        // Slides down 300 dp while fading out over 250 ms. finish runs in the end action, so the
        // screen closes only after the animation.
        viewBinding.shareDayView.animate()
            .alpha(0f)
            .translationY(DensityUtils.dp2px(300f).toFloat())
            .setDuration(250)
            .withEndAction {
                finish()
            }
            .start()
    }

    /**
     * With peek height 0 and collapse skipped, the main sheet effectively moves only between
     * expanded and hidden.
     */
    private fun initBottomSheet() {
        // 获取 CustomBottomSheetBehavior
        bottomSheetBehavior = CustomBottomSheetBehavior.from(viewBinding.shareBottomSheet)
        // 设置状态回调（3 展开，4 折叠，5 隐藏）
        bottomSheetBehavior.setBottomSheetCallback(object : CustomBottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                newState.toString()
                when (newState) {
                    3 -> {
                        isThemeSheetExpanded = false
                    }
                    5 -> {
                        finish()
                    }
                    4 -> {
                        // 如果是从主动点「更换模板」触发的，不强制关闭
                        if (!isThemeSheetExpanded) {
                            // A collapse without the theme flag becomes a hide. Reaching state 5
                            // then finishes the activity.
                            bottomSheetBehavior.state = 5
                        }
                    }
                }
            }
        })
        bottomSheetBehavior.isHideable = true // 设置是否可以隐藏
        bottomSheetBehavior.peekHeight = 0 // 设置折叠高度
        bottomSheetBehavior.setSkipCollapsed(true)

        // Posted so that expansion runs after the sheet has been laid out.
        viewBinding.shareBottomSheet.post {
            bottomSheetBehavior.state = 3
        }
    }

    /**
     * Order matters. Listeners and the observer come first, then initData fills the views and,
     * through initThemeData, starts bitmap generation, and only then are the two sheets
     * configured.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        // A missing or wrong-type extra leaves shareBean null. The views then receive null data
        // and buildShareText returns "".
        shareBean = intent.getSerializableExtra("data") as? EatingRecipeShareBean
        selectIndex = (shareBean?.selectedDay ?: 0) + 1
        initListeners()
        observeViewModel()
        initData()
        initBottomSheet()
        initThemeBottomSheet()
    }


    private fun initData() {
        // 显示温馨提示
        if (shareBean?.showTips == true) {
            viewBinding.tvShareTips.visible()
        }
        viewBinding.shareFuncView.refreshFuncs()
        viewBinding.shareCoverView.setData(shareBean)
        viewBinding.shareDaysView.setData(shareBean)
        viewBinding.shareDayView.setData(shareBean)
        // Picking the cover shows the cover view and refreshes it. Picking a day shows the
        // single-day view at index selectIndex - 1.
        viewBinding.cblView.clickCheckListener = { index ->
            selectIndex = index
            if (selectIndex == 0) {
                viewBinding.shareCoverView.visible()
                viewBinding.shareDayView.gone()
                refeshView()
            } else {
                viewBinding.shareDayView.visible()
                viewBinding.shareDayView.setCurIndex(selectIndex - 1)
            }
        }
        shareBean?.bean?.daySetMeals?.let {
            // With 7 or more days, the cover is composed from day previews (see refeshView and
            // onSaveFinish).
            fullweek = it.size >= 7
            val list = ArrayList<String>()
            // Tabs are a fixed cover label followed by each day's name, or a numbered fallback, so
            // tab n matches day n-1.
            list.add("封面")
            it.forEachIndexed { index, daySetMealBean ->
                list.add(daySetMealBean.name ?: String.format("第%s天", index + 1))
            }
            viewBinding.cblView.setData(list)
            // Applied after setData, so the initial selectIndex from onInit lands on the filled
            // list.
            viewBinding.cblView.setSelected(selectIndex)
        }

        initThemeData()
        animateInShareView()
    }

    private fun initListeners() {
        // Registered with the activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback stays enabled only while the theme panel is open. Otherwise it
                // disables itself, and any later back press goes to the dispatcher's default handling.
                isEnabled = themeBehavior.state == 3
                handleBack()
            }
        })
        viewBinding.tvShareCancel.setOnClickListener(this)
        viewBinding.tvShareConfirm.setOnClickListener(this)
        // Tapping outside the panels behaves like back.
        viewBinding.viewOutside.setOnClickListener {
            handleBack()
        }
        // These empty listeners make the views clickable, so taps on them are consumed instead of
        // reaching viewOutside.
        viewBinding.shareDayView.setOnClickListener { }
        viewBinding.shareCoverView.setOnClickListener { }
        // Every item gives haptic feedback and reports analytics before it acts.
        viewBinding.shareFuncView.onShareFuncListener = { item ->
            ShareAnalytics.hapticFeedback(this)
            reportShareClick(item)
            when (item) {
                // 分享小红书
                1007 -> {
                    // Items 1007 and 1001 first save all images, then open the share dialog with
                    // platform codes 1004 and 1001.
                    saveAllBitmaps {
                        shareRecipe(item, 1004)
                    }
                }

                // 分享到微信
                1001 -> {
                    saveAllBitmaps {
                        shareRecipe(item, 1001)
                    }
                }

                1008 -> {
                    // 更换模板主动打开主题面板
                    isThemeSheetExpanded = true
                    // Collapses the main sheet, which the flag keeps from hiding, and expands the
                    // theme sheet.
                    bottomSheetBehavior.state = 4
                    themeBehavior.state = 3
                }

                // 保存图片
                1006 -> {
                    // The count shown is the number of days plus one for the cover.
                    showSaveDialog((shareBean?.daySetMealMap?.size ?: 0) + 1) { isSaveAll ->
                        if (isSaveAll) {
                            saveAllBitmaps()
                        } else {
                            saveCurBitmap()
                        }
                    }
                }

                // 复制兑换码
                1009 -> {
                    // Marks the share start and builds the text, which buildShareText stores
                    // through SpUtils. The returned string itself is not used here.
                    markShareStart()
                    buildShareText()
                    ToastUtils.showToast(getString(R.string.eating_share_04))
                }
            }
        }
    }

    /**
     * On collapse the theme sheet is forced to hide, and on hide the main sheet is expanded if it
     * is not already.
     */
    private fun initThemeBottomSheet() {
        themeBehavior = CustomBottomSheetBehavior.from(viewBinding.themeBottomSheet)
        themeBehavior.setBottomSheetCallback(object : CustomBottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                newState.toString()
                when (newState) {
                    5 -> {
                        if (bottomSheetBehavior.state != 3) {
                            bottomSheetBehavior.state = 3
                        }
                    }
                    4 -> {
                        // 主题面板折叠时直接隐藏
                        themeBehavior.state = 5
                    }
                }
            }
        })
        themeBehavior.isHideable = true
        themeBehavior.state = 5
        themeBehavior.peekHeight = 0
        themeBehavior.setSkipCollapsed(true)
    }

    private fun initThemeData() {
        // Templates and themes come from ShareThemes, and a theme tab change is saved there. The
        // views refresh when a ShareThemeChangeEvent of type 0 arrives.
        viewBinding.shareBottomTemplate.setTemplates(ShareThemes.getTemplates())
        viewBinding.shareBottomTemplate.setSelected(ShareThemes.getSelectedTemplate())
        viewBinding.shareBottomTheme.initTabs()
        viewBinding.shareBottomTheme.setOnThemeChangeListener { index ->
            ShareThemes.saveSelectedTheme(index)
        }
        refreshThemes()
    }

    private fun observeViewModel() {
        // The value is a time in seconds, multiplied by 1000 for Date and formatted with
        // DATE_MONTH_NUM into the free-trial toast.
        personVipViewModel.intData.observe(this, Observer {
            val use = DateHelper.formatDate(
                Date(it * 1000L),
                EnumDateFormatter.DATE_MONTH_NUM.getFormatter()
            )
            ToastUtils.showToast(
                this@EatingShareActivity.getString(
                    R.string.app_share_ad_free_03, use
                )
            )
        })
    }

    private fun markShareStart() {
        // VIP users get a plain success toast on return (2). Others go through the timing check in
        // onResume (1).
        shareStatus = if (VipUtils.isVip()) 2 else 1
        shareStartTime = System.currentTimeMillis()
    }

    /**
     * Reapplies the selected theme to all views and regenerates every day bitmap in sequence.
     * setCurIndex renders one day, the listener removes that day and moves on to the next, and the
     * last day calls onSaveFinish.
     */
    private fun refreshThemes() {
        viewBinding.shareBottomTheme.setThemes(ShareThemes.getThemes())
        viewBinding.shareBottomTheme.setSelectedTheme(ShareThemes.getSelectedTheme())
        viewBinding.shareDayView.applyTheme()
        viewBinding.shareDaysView.applyTheme()
        viewBinding.shareCoverView.resetViews()

        // Posted so the themed views are laid out before rendering starts. It is skipped when the
        // activity is finishing or the plan has no days.
        viewBinding.shareDaysView.post {
            if (isFinishing) return@post
            val count = shareBean?.daySetMealMap?.size ?: 0
            if (count == 0) return@post
            // The timeout is 5000 ms per full 7 days, with a minimum of 5000. For example, 3 days
            // give 5000 ms, 14 days give 10000 ms, and 20 days also give 10000 ms.
            val delay = 5000L * (count / 7).coerceAtLeast(1)
            var indexList = (0 until count).toMutableList()

            // 重置监听
            viewBinding.shareDaysView.setGenerateBitmapListener { index ->
                indexList.remove(index)
                if (indexList.isNotEmpty()) {
                    viewBinding.shareDaysView.setCurIndex(indexList.first())
                } else {
                    // Cancels the pending timeout so this pass does not call onSaveFinish a second
                    // time.
                    getHandler()?.removeCallbacksAndMessages(null)
                    onSaveFinish(isSaveAll)
                }
            }

            // 启动生成
            getHandler()?.removeCallbacksAndMessages(null)
            isSave = true
            viewBinding.shareDaysView.setCurIndex(indexList.first())

            // 一段时间后强制结束
            getHandler()?.postDelayed({
                if (!isFinishing) onSaveFinish(isSaveAll)
            }, delay)
        }
    }

    /**
     * 处理返回键
     * 如果主题面板展开，则关闭主题面板，否则关闭页面
     */
    private fun handleBack() {
        // 如果主题面板展开，则先关闭主题面板
        if (themeBehavior.state == 3) {
            themeBehavior.state = 5
            // The main sheet is expanded directly, and its own callback then clears
            // isThemeSheetExpanded.
            bottomSheetBehavior.state = 3
        }else{
            finish()
        }
    }

    /** 保存封面及每日图片到相册 */
    fun saveAllBitmaps(function: (() -> Unit)? = null) {
        // If the cover is not rendered yet, its listener saves once the bitmap arrives, and
        // refeshView(false) triggers that render.
        val bitmap = viewBinding.shareCoverView.coverBitmap
        if (bitmap != null) {
            saveAllBitmapsToAlbum(bitmap, function)
        } else {
            viewBinding.shareCoverView.generateBitmapListener = {
                saveAllBitmapsToAlbum(it, function)
            }
            refeshView(false)
        }
    }

    /** 将封面和所有每日图片依次保存到相册 */
    private fun saveAllBitmapsToAlbum(bitmap: Bitmap, function: (() -> Unit)? = null) {
        showLoadDialog(false)
        val time = System.currentTimeMillis()
        // Days keep their own indices and the cover goes in under -1, so index + 1 gives the
        // cblView label. For example, the cover uses tab 0 and day 0 uses tab 1.
        val data = mutableMapOf<Int, Bitmap?>().apply {
            putAll(viewBinding.shareDaysView.getDayBitmapMap())
            put(-1, bitmap)
        }
        val total = data.size
        lifecycleScope.launch {
            // Saves run one after another, each on IO. Null bitmaps are skipped and do not count
            // as failures. All files share one timestamp, so their names differ only by label.
            var allSaved = true
            val keys = data.keys.toList()
            keys.forEach { index ->
                data[index]?.let { item ->
                    val name = viewBinding.cblView.getItemAt(index + 1)
                    val fileName = "share_eating_${name}_$time.png"
                    val saved = withContext(Dispatchers.IO) {
                        saveBitmap(item, fileName)
                    }
                    if (!saved) allSaved = false
                }
            }
            hideLoadDialog()
            // A failed save is always reported. The success toast appears only when no follow-up
            // action was passed; the follow-up runs either way.
            if (function == null || !allSaved) showSaveResult(allSaved)
            function?.invoke()
        }
    }

    /**
     * Every finish, including those from sheet callbacks, the cancel button and
     * animateOutAndFinish, uses the fade-out exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            0, R.anim.anim_out_from_alpha_100
        )
    }

    /**
     * Delivered on the main thread. Only type 0 refreshes the themes, and a finishing activity
     * ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareThemeChangeEvent(event: CommonEvents.ShareEvents.ShareThemeChangeEvent) {
        if (isFinishing) return
        if (event.type == 0) {
            refreshThemes()
        }
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // Density is converted only on the main thread. On other threads the resources are
        // returned unchanged.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensity(resources, sizeInDp, true)
        }
        return resources
    }


    companion object {
        /**
         * Puts the bean in as a Serializable extra that onInit reads back. The fade-in transition
         * is applied only when the context is an Activity.
         */
        fun start2(context: Context, data: EatingRecipeShareBean) {
            val intent = Intent(context, EatingShareActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(
                    R.anim.anim_in_from_alpha_100, 0
                )
            }
        }
    }

    /**
     * AutoSize scales by width against a 390 dp design width.
     */
    override fun isBaseOnWidth(): Boolean = true
    override fun getSizeInDp(): Float = 390f
    override fun isStatusBarDarkFont(): Boolean = false
    override fun isImmersionBar(): Boolean = true

    override fun onClick(view: View) {
        // ClickUtils drops fast repeated taps on the same view id.
        if (ClickUtils.isFastClick(view.id)) return
        ShareAnalytics.hapticFeedback(this)
        when (view.id) {
            R.id.tv_share_cancel -> {
                finish()
            }

            R.id.tv_share_confirm -> {
                // Confirm closes the theme sheet if it is open, and otherwise finishes the screen.
                handleBack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and status 0 does nothing. For status 1, a return within 3000 ms
        // shows success, and a later return requests the free trial for the current user through
        // personVipViewModel.
        when (shareStatus) {
            1 -> {
                if (System.currentTimeMillis() - shareStartTime < 3000) {
                    ToastUtils.showToast(getString(R.string.str_share_success))
                } else {
                    personVipViewModel.openVipFreeTrial("recipeAdfree", UserAccountManager.getInstance().getUserId())
                }
            }

            2 -> {
                ToastUtils.showToast(getString(R.string.str_share_success))
            }
        }
        // Reset so each share result is handled only once.
        shareStatus = 0
        shareStartTime = 0L
    }

    override fun inflateBinding(): ActivityEatingShareBinding {
        return ActivityEatingShareBinding.inflate(layoutInflater)
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }


}
