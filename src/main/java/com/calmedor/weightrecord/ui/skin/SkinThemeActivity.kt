/*
 * Lets the user choose a color tab (theme 1 or 2), a background from a three-column grid whose
 * first cell is a user-uploaded image, and whether that background applies to the home page, the
 * personal page or both. loadUserTheme sets the starting state from the current user and the
 * cached theme. Tab, grid and checkbox handlers then change appTheme, the per-tab theme ids and
 * homeSelected/personalSelected, and each change ends in renderPreview. A custom image goes
 * through picker, crop, compress and upload. Saving sends the user model through the view model,
 * and only a successful result persists the tab and leaves.
 */
package com.calmedor.weightrecord.ui.skin

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.component.NetworkUtil
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.common.bean.ImageVerify
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.WeightChangeManager
import com.calmedor.weightrecord.drawable.loadRoundedObject
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.InputGuidePopup
import com.calmedor.weightrecord.ui.dialog.YesNoDialog
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.me.SettingManager
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonBBsViewModel
import com.calmedor.weightrecord.ui.sign.GlideEngine
import com.calmedor.weightrecord.ui.view.RoundImageView
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.StringUtils
import com.yalantis.ucrop.UCrop
import com.fenvatia.library.util.ToastUtil
import io.reactivex.Flowable
import top.zibin.luban.Luban
import java.io.File

class SkinThemeActivity : KBaseActivity<PersonBBsViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Adapter index of the entry marked enabled. Grid clicks and uploads move it, and
     * refreshBgList recomputes it whenever the list is rebuilt.
     */
    private var selectedPosition = 0
    // 0: 未设置, 1: 仅个人页, 10: 仅首页, 11: 首页和个人页
    private var themeFlags = 0
    /**
     * Color tab in use: 1 for the first tab, 2 for the second, and 0 until a cached theme is read
     * or a tab is applied. It also decides which of homeThemeId/personalThemeId currentThemeId
     * reads.
     */
    private var appTheme = 0
    /**
     * URL or path of the user's own background. When it is null, a click on grid position 0 opens
     * the picker instead of selecting that entry.
     */
    private var customImagePath: String? = null
    /**
     * Set when the picker opens and never cleared here, so from then on hasUnsavedChanges always
     * returns true.
     */
    private var imagePicking = false
    /**
     * True only when the user had no saved flags but did have a custom background; it gates the
     * one-time guide popup.
     */
    private var hasCustomDefault = false
    // 0: 未设置, 1: 选中, 2: 取消选中
    private var homeSelected: Int = 0
    /**
     * Same 0/1/2 states as homeSelected, for the personal page.
     */
    private var personalSelected: Int = 0
    /**
     * Flags value (0, 1, 10 or 11) derived from the current page states. hasUnsavedChanges and
     * updateSettingTheme rewrite it, and it is passed to the main screen after a save.
     */
    private var themeFlagsCache: Int? = 0
    /**
     * Theme id chosen while appTheme is 2. Because setThemeId and currentThemeId both route by
     * appTheme, each tab keeps its own pick.
     */
    private var homeThemeId = 1
    /**
     * Theme id chosen while appTheme is anything other than 2.
     */
    private var personalThemeId = 1
    /**
     * Theme id as loaded from the user; it is the baseline for detecting an id change.
     */
    private var themeId: Int? = 0
    /**
     * appTheme as read from the cached theme; it is the baseline for detecting a tab change.
     */
    private var savedThemeId: Int? = 2
    private val adapterHolder: SkinBgSelectAdapter by lazy { SkinBgSelectAdapter() }

    /**
     * Example: with appTheme 2, homeThemeId 5 and personalThemeId 1, this gives 5; after switching
     * to tab 1 it gives 1.
     */
    private val currentThemeId: Int
        get() = if (appTheme == 2) homeThemeId else personalThemeId

    private var needsInit = true

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)

    override fun layoutId(): Int {
        return R.layout.activity_select_skin_theme
    }

    override fun shouldTintIcon(): Boolean {
        return false
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Dark status bar text, and dark navigation icons on a white (-1) navigation bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColorInt(-1)
            .navigationBarDarkIcon(true)
            .init()
        // Order matters here. Tabs and the grid must exist before loadUserTheme selects a tab and
        // fills the adapter. The tab listener is already attached by then, so any tab selection in
        // loadUserTheme runs updateTabView too.
        observeViewModel()
        setupTabs()
        setupRecycler()
        loadUserTheme()
        findViewById<AppCompatImageView>(R.id.id_left_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(this)
    }

    /**
     * Reads flags, theme id and custom image from the current user. The image comes from the
     * verify JSON's image when that JSON is not an empty object, otherwise from userBackground. A
     * user without flags gets defaults: personal page only with the custom id if an image exists,
     * else both pages with id 1. Example: flags 0 plus a userBackground URL gives themeFlags 1 and
     * themeId 99999999.
     */
    private fun loadUserTheme() {
        val mUser = UserAccountManager.getInstance().getCurrentUser()
        if (mUser != null) {
            themeFlags = mUser.themeFlags
            themeId = mUser.themeId
            themeFlagsCache = mUser.themeFlags
            customImagePath = if (!StringUtils.isEmptyJsonObject(mUser.userBackgroundVerify)) {
                val imageObj = JSON.parseObject(mUser.userBackgroundVerify, ImageVerify::class.java)
                if (imageObj != null && !imageObj.image.isNullOrEmpty()) imageObj.image else null
            } else if (!mUser.userBackground.isNullOrEmpty()) {
                mUser.userBackground
            } else null
        }
        if (themeFlags == 0) {
            if (customImagePath != null) {
                themeFlags = 1
                themeId = 99999999
                hasCustomDefault = true
            } else {
                themeFlags = 11
                themeId = 1
            }
        }
        // appTheme is set before setThemeId so the loaded id lands in the slot for that tab.
        // Without a cached theme, appTheme stays 0 and both id slots stay 1.
        val theme = SkinThemeManager.getLazyInstance().getCachedTheme()
        if (theme != null) {
            appTheme = theme.toInt()
            savedThemeId = appTheme
            setThemeId(themeId!!)
            val tab = findViewById<TabLayout>(R.id.tab_layout)
            // Any cached theme other than 1 selects the second tab.
            tab.getTabAt(if (appTheme != 1) 1 else 0)?.select()
            applyThemeColor(appTheme)
        }
        applyThemeState()
    }

    /**
     * Turns themeFlags into the two page states and shows the checkboxes unless the flags are
     * unset or the id is 1. It then checks the boxes for selected pages, which fires the checkbox
     * listeners and refreshes the preview.
     */
    private fun applyThemeState() {
        when (themeFlags) {
            0 -> { homeSelected = 0; personalSelected = 0 }
            1 -> { homeSelected = 2; personalSelected = 1 }
            10 -> { homeSelected = 1; personalSelected = 2 }
            11 -> { homeSelected = 1; personalSelected = 1 }
        }
        if (themeFlags == 0 || themeId == 1) {
            findViewById<CheckBox>(R.id.cb_home).visibility = View.GONE
            findViewById<CheckBox>(R.id.cb_personal).visibility = View.GONE
        } else {
            findViewById<CheckBox>(R.id.cb_home).visibility = View.VISIBLE
            findViewById<CheckBox>(R.id.cb_personal).visibility = View.VISIBLE
        }
        // Boxes are only ever checked here, never unchecked, so a page state of 2 leaves its box
        // as it already is.
        if (homeSelected == 1) findViewById<CheckBox>(R.id.cb_home).isChecked = true
        if (personalSelected == 1) findViewById<CheckBox>(R.id.cb_personal).isChecked = true
        // The guide popup appears only once, because the preference is set right after it is
        // shown.
        if (hasCustomDefault && !SpUtils.getBoolean("THEME_CHANGE_GUIDE_TIP")) {
            showGuideTip()
            SpUtils.putBoolean("THEME_CHANGE_GUIDE_TIP", true)
        }
        renderPreview()
    }

    /**
     * Adds one custom-view tab per color in order, so index 0 maps to theme 1 and index 1 to theme
     * 2, and removes the stock indicator.
     */
    private fun setupTabs() {
        arrayOf("焕彩粉", "清爽蓝").forEachIndexed { _, str ->
            val mTabLayout = findViewById<TabLayout>(R.id.tab_layout)
            val tab = mTabLayout.newTab()
            mTabLayout.addTab(tab)
            tab.setCustomView(R.layout.layout_theme_tab)
            val tabView = tab.getCustomView()!!
            tabView.findViewById<TextView>(R.id.text2).text = str
            mTabLayout.setSelectedTabIndicator(null)
        }
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) { updateTabView(tab?.getCustomView(), true) }
            // selectedPosition is reset here, but updateTabView then rebuilds the list through
            // applyThemeColor, which sets it again.
            override fun onTabSelected(tab: TabLayout.Tab?) { selectedPosition = 1; updateTabView(tab?.getCustomView(), true) }
            override fun onTabUnselected(tab: TabLayout.Tab?) { selectedPosition = 1; updateTabView(tab?.getCustomView(), false) }
        })
        // A page may be deselected only while the other page is selected. Otherwise the box is
        // re-checked, which re-enters this listener with true, and a toast asks for at least one
        // page. Deselecting stores 2 rather than 0, so the state records an explicit choice.
        findViewById<CheckBox>(R.id.cb_home).setOnCheckedChangeListener { btn, isChecked ->
            com.bytedance.applog.tracker.Tracker.onCheckedChanged(btn, isChecked)
            if (!isChecked && personalSelected != 1) {
                findViewById<CheckBox>(R.id.cb_home).isChecked = true
                ToastUtil.showToast("请至少选择一个页面", MainApplication.mContext)
            } else {
                homeSelected = if (!isChecked) 2 else 1
                refreshPreview()
            }
        }
        findViewById<CheckBox>(R.id.cb_personal).setOnCheckedChangeListener { btn, isChecked ->
            com.bytedance.applog.tracker.Tracker.onCheckedChanged(btn, isChecked)
            if (!isChecked && homeSelected != 1) {
                findViewById<CheckBox>(R.id.cb_personal).isChecked = true
                ToastUtil.showToast("请至少选择一个页面", MainApplication.mContext)
            } else {
                personalSelected = if (!isChecked) 2 else 1
                refreshPreview()
            }
        }
    }

    /**
     * Sets up the three-column background grid. Position 0 is the custom entry: with no custom
     * image it opens the picker, otherwise it is selected like any other entry.
     */
    private fun setupRecycler() {
        val mRecyclerView = findViewById<RecyclerView>(R.id.recycleView)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = GridLayoutManager(this, 3)
        mRecyclerView.addItemDecoration(GridDividerDecoration(ContextCompat.getDrawable(this, R.drawable.shape_item_decoration_3)!!))
        mRecyclerView.adapter = getAdapter()
        getAdapter().setOnItemClickListener { _, _, position ->
            if (position == 0 && customImagePath == null) { pickImage() }
            else {
                // Moves the enabled flag from the old index to the clicked one; payload 1 asks the
                // adapter for a partial rebind.
                getAdapter().data[selectedPosition].enabled = false
                getAdapter().notifyItemChanged(selectedPosition, 1)
                getAdapter().data[position].enabled = true
                getAdapter().notifyItemChanged(position, 1)
                // colorSecondary holds the entry's theme id, which is stored for the current tab.
                setThemeId(getAdapter().data[position].colorSecondary!!)
                selectedPosition = position
                // Position 1 hides the page checkboxes and checks both, which sets both page
                // states to 1 through the listeners. Other positions show the boxes and check only
                // pages whose state is still 0.
                if (position == 1) {
                    if (findViewById<CheckBox>(R.id.cb_home).visibility == View.VISIBLE) findViewById<CheckBox>(R.id.cb_home).visibility = View.GONE
                    if (findViewById<CheckBox>(R.id.cb_personal).visibility == View.VISIBLE) findViewById<CheckBox>(R.id.cb_personal).visibility = View.GONE
                    if (!findViewById<CheckBox>(R.id.cb_home).isChecked) findViewById<CheckBox>(R.id.cb_home).isChecked = true
                    if (!findViewById<CheckBox>(R.id.cb_personal).isChecked) findViewById<CheckBox>(R.id.cb_personal).isChecked = true
                } else {
                    if (findViewById<CheckBox>(R.id.cb_home).visibility == View.GONE) findViewById<CheckBox>(R.id.cb_home).visibility = View.VISIBLE
                    if (findViewById<CheckBox>(R.id.cb_personal).visibility == View.GONE) findViewById<CheckBox>(R.id.cb_personal).visibility = View.VISIBLE
                    if (homeSelected == 0) findViewById<CheckBox>(R.id.cb_home).isChecked = true
                    if (personalSelected == 0) findViewById<CheckBox>(R.id.cb_personal).isChecked = true
                }
                refreshPreview()
            }
        }
        // The change control on an entry reopens the picker to replace the custom image.
        getAdapter().setOnItemChildClickListener { _, view, _ ->
            if (view.id == R.id.tv_exchange) pickImage()
        }
    }

    private fun observeViewModel() {
        // The local theme is updated and the screen finishes only when the setting upload
        // succeeds. On an upload error a message is shown and the screen stays open.
        viewModel.updateUserResultLive.observe(this) {
            // The stored user-setting model for this user id gets the chosen color tab before it
            // is saved.
            val mSettingModel = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId())
            mSettingModel.setAppTheme(appTheme)
            SettingManager.getInstance().saveSetting(mSettingModel)
                .subscribe({
                    AccountPrefs.setAppTheme(appTheme); SkinThemeManager.getLazyInstance().setTheme(appTheme); WeightChangeManager.getInstance().notifyMainBackgroundChanged()
                    hideLoadDialog()
                    // updateSettingTheme sets themeFlagsCache before sending the request, so it is
                    // non-null here.
                    NewMainActivity.toTop(this, themeFlagsCache!!)
                    finish()
                }, {
                    hideLoadDialog()
                    if (NetworkUtil.isNetworkAvailable()) Toast.makeText(MainApplication.mContext, getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT).show()
                    else Toast.makeText(MainApplication.mContext, getString(R.string.something_wrong_no_network), Toast.LENGTH_SHORT).show()
                })
        }
    }

    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        // The back icon asks to save only when something has changed; the confirm button saves
        // right away.
        when (v!!.id) {
            R.id.id_left_iv -> {
                if (hasUnsavedChanges()) confirmExit() else finish()
            }
            R.id.tv_sure -> updateSettingTheme()
        }
    }

    /**
     * Also refreshes themeFlagsCache from the page states, so each call, including every
     * renderPreview, keeps it current. Branch order matters: a selected page wins, then any unset
     * page gives 0, and two deselected pages keep the old value. Example: home 2 with personal 0
     * gives 0. The result is true if the picker was opened, or if the flags, the current tab's
     * theme id or the color tab differ from what was loaded.
     */
    private fun hasUnsavedChanges(): Boolean {
        themeFlagsCache = when {
            homeSelected == 1 && personalSelected == 1 -> 11
            homeSelected == 1 && personalSelected != 1 -> 10
            homeSelected != 1 && personalSelected == 1 -> 1
            homeSelected == 0 || personalSelected == 0 -> 0
            else -> themeFlagsCache
        }
        return imagePicking
            || themeFlags != themeFlagsCache
            || currentThemeId != themeId
            || savedThemeId != appTheme
    }

    private fun confirmExit() {
        // No dialog is shown once the activity is finishing.
        if (this.isFinishing) return
        // Choosing not to save finishes at once. Choosing to save shows the loading dialog and
        // sends the update, and observeViewModel hides it and finishes on success.
        YesNoDialog.Builder(this, "返回前是否保存当前设置？")
            .setAutoCancel(false)
            .setNegativeButton("不保存") { di, which ->
                com.bytedance.applog.tracker.Tracker.onClick(di, which)
                di.dismiss()
                finish()
            }
            .setPositiveButton("保存") { di, which ->
                com.bytedance.applog.tracker.Tracker.onClick(di, which)
                showLoadDialog(true)
                di.dismiss()
                updateSettingTheme()
            }
            .create()
            .show()
    }

    /**
     * Writes the flags and the current tab's theme id into the current user and hands it to the
     * view model; nothing happens without a user. The branch order matches hasUnsavedChanges, and
     * two deselected pages leave the user's flags unchanged. The custom image path is passed only
     * when the custom id is chosen, null otherwise.
     */
    fun updateSettingTheme() {
        val user = UserAccountManager.getInstance().getCurrentUser() ?: return
        when {
            homeSelected == 1 && personalSelected == 1 -> user.setThemeFlags(11)
            homeSelected == 1 && personalSelected != 1 -> user.setThemeFlags(10)
            homeSelected != 1 && personalSelected == 1 -> user.setThemeFlags(1)
            homeSelected == 0 || personalSelected == 0 -> user.setThemeFlags(0)
        }
        themeFlagsCache = user.themeFlags
        val currentId = currentThemeId
        user.setThemeId(currentId)
        val colorSecondary = if (currentId == 99999999) customImagePath else null
        viewModel.updateUserInfoFromModel(user, colorSecondary)
    }

    /**
     * Handles only a successful crop result. The cropped file is compressed into IMAGE_DIR on an
     * IO thread, then uploaded from the main thread. A compression error is logged and replaced by
     * an empty stream, so no upload happens and nothing is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                val resultUri = UCrop.getOutput(data!!)
                val path = resultUri!!.path
                val dir = File(ApiConfig.IMAGE_DIR)
                // The compressor writes into this folder, so it is created first.
                if (!dir.exists()) { dir.mkdirs() }
                Flowable.just(path)
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .map { compressImage(path!!, it) }
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnError { throwable -> logError(throwable) }
                    .onErrorResumeNext(Flowable.empty())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { onImageSelected(it) }
            }
        }
    }

    /**
     * Luban's get() compresses synchronously and returns the output files, which is why it runs on
     * the IO scheduler.
     */
    private fun compressImage(imgPath: String, it: String): List<File> {
        return Luban.with(MainApplication.mContext).setTargetDir(ApiConfig.IMAGE_DIR).load(imgPath).get()
    }

    private fun logError(throwable: Throwable) { throwable.printStackTrace() }

    /**
     * Only the first compressed file is uploaded, since the picker allows one photo.
     */
    private fun onImageSelected(list: List<File?>) { uploadImage(list[0]!!.absolutePath) }

    /**
     * Shows the same save prompt as the back icon.
     */
    override fun onBackPressed() { if (hasUnsavedChanges()) confirmExit() else super.onBackPressed() }

    /**
     * Uploads one file. On success, the returned URL becomes the custom background, the custom
     * entry at index 0 gets the URL and the custom id, and the selection moves there. The adapter
     * is updated even if the activity is closing; only the preview refresh is skipped then. On
     * error, a toast distinguishes a network failure from no network.
     */
    private fun uploadImage(path: String) {
        val paths = arrayListOf<String>(path)
        OssManager.getInstance().uploadImages(paths, object : OssManager.Callback {
            override fun onSuccess(urls: ArrayList<String>) {
                customImagePath = urls[0]
                getAdapter().data[0].skinPath = customImagePath
                getAdapter().data[0].colorSecondary = 99999999
                setThemeId(99999999)
                getAdapter().data[selectedPosition].enabled = false
                getAdapter().notifyItemChanged(selectedPosition, 1)
                getAdapter().data[0].enabled = true
                // No payload is passed, so the whole cell rebinds and shows the new image.
                getAdapter().notifyItemChanged(0)
                selectedPosition = 0
                if (this@SkinThemeActivity.isFinishing || this@SkinThemeActivity.isDestroyed) return
                refreshPreview()
            }
            override fun onError(err: String) {
                if (NetworkUtil.isNetworkAvailable()) Toast.makeText(MainApplication.mContext, this@SkinThemeActivity.getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT).show()
                else Toast.makeText(MainApplication.mContext, this@SkinThemeActivity.getString(R.string.something_wrong_no_network), Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun refreshPreview() { renderPreview() }

    /**
     * Opens a single-photo album without the collage menu that accepts files of at least 100 *
     * 1024 = 102400 bytes. The chosen photo goes straight to cropping.
     */
    private fun pickImage() {
        imagePicking = true
        EasyPhotos.createAlbum(this, false, GlideEngine()).setCount(1).setPuzzleMenu(false).setMinFileSize(100 * 1024L).start(object : SelectCallback() {
            override fun onResult(photos: java.util.ArrayList<Photo>, isOriginal: Boolean) {
                val photo = photos[0]
                val uri = photo.uri
                cropImage(uri)
            }
        })
    }

    private fun cropImage(path: Uri) {
        val style = UCrop.Options()
        style.setCircleDimmedLayer(false)
        style.setShowCropGrid(false)
        style.setShowCropFrame(false)
        style.setHideBottomControls(true)
        // A timestamped file in the cache directory keeps each crop output distinct. The crop is
        // square, capped at screen width by 360 dp, with the grid, frame and bottom controls
        // hidden.
        val options = UCrop.of(path, Uri.fromFile(File(cacheDir, "centerBg_" + System.currentTimeMillis() + ".jpg")))
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(ViewUtil.getScreenWidth(), ViewUtil.dpToPx(360F))
            .withOptions(style)
        // The crop result goes back to the activity passed here; this screen's onActivityResult
        // handles it when this screen is that top activity.
        options.start(UiManager.getInstance().getTopActivity() as AppCompatActivity)
    }

    /**
     * Styles a tab's custom view. A selected tab is mapped to a theme by its label, applies that
     * theme, fills with the cached base color for it and re-renders the preview. An unselected tab
     * turns transparent with grey text, and views without the label are ignored.
     */
    private fun updateTabView(it: View?, select: Boolean) {
        if (it == null) {
            return
        }
        val ll = it.findViewById<RoundLinearLayout>(R.id.round_ll)
        val text2 = it.findViewById<TextView>(R.id.text2) ?: return
        if (select) {
            if (text2.text.toString() == "焕彩粉") {
                applyThemeColor(1)
                ll.setSolidColor(SkinThemeManager.getLazyInstance().getColorByCache("BASIC_THEME_COLOR", 1).toInt())
            } else {
                applyThemeColor(2)
                ll.setSolidColor(SkinThemeManager.getLazyInstance().getColorByCache("BASIC_THEME_COLOR", 2).toInt())
            }
            text2.setTextColor(Color.WHITE)
            renderPreview()
        } else {
            ll.setSolidColor(Color.TRANSPARENT)
            text2.setTextColor(ContextCompat.getColor(this, R.color.color_99333333))
        }
    }

    /**
     * Switches the checkbox drawables for theme 1 or 2, then stores the value, so any other
     * non-null value still becomes appTheme. appTheme must be set before the visibility check,
     * because currentThemeId reads the id slot of the new tab. The grid is then rebuilt for that
     * theme.
     */
    private fun applyThemeColor(currentTheme: Int?) {
        if (currentTheme == null) {
            return
        }
        when (currentTheme) {
            1 -> {
                findViewById<CheckBox>(R.id.cb_home).buttonDrawable = ContextCompat.getDrawable(this, R.drawable.checkbox_bg)
                findViewById<CheckBox>(R.id.cb_personal).buttonDrawable = ContextCompat.getDrawable(this, R.drawable.checkbox_bg)
            }
            2 -> {
                findViewById<CheckBox>(R.id.cb_home).buttonDrawable = ContextCompat.getDrawable(this, R.drawable.checkbox_bg_blue)
                findViewById<CheckBox>(R.id.cb_personal).buttonDrawable = ContextCompat.getDrawable(this, R.drawable.checkbox_bg_blue)
            }
        }
        appTheme = currentTheme
        if (currentThemeId == 1) {
            findViewById<CheckBox>(R.id.cb_home).visibility = View.GONE
            findViewById<CheckBox>(R.id.cb_personal).visibility = View.GONE
        } else {
            findViewById<CheckBox>(R.id.cb_home).visibility = View.VISIBLE
            findViewById<CheckBox>(R.id.cb_personal).visibility = View.VISIBLE
        }
        refreshBgList()
    }

    /**
     * Rebuilds the grid for the current tab with a custom entry at index 0, carrying the custom id
     * and the current image (possibly null). It then enables the first entry whose id equals
     * currentThemeId. selectedPosition becomes that index, or 1 when nothing matches or the id is
     * 0. Example: id 99999999 selects index 0.
     */
    private fun refreshBgList() {
        val mList = SkinThemeManager.getLazyInstance().buildThemeList(appTheme)
        val attr = SkinAttr().apply {
            colorSecondary = 99999999
            skinPath = customImagePath
            skinName = "自定义"
        }
        mList.add(0, attr)
        val cur = currentThemeId
        if (cur != 0) {
            for (a in mList) {
                if (a.colorSecondary == cur) {
                    a.enabled = true
                    break
                }
            }
        }
        val idx = mList.indexOfFirst { it.enabled }
        selectedPosition = if (idx != -1) idx else 1
        getAdapter().setThemeTypeValue(appTheme)
        getAdapter().setNewData(mList)
    }

    /** 将 URL 字符串或 OSS 签名对象统一为 Glide 可用的 URL */
    private fun resolveImageUrl(img: String): String {
        val signed = OssManager.getInstance().signUrl(img)
        return if (signed is SignedImageUrl) signed.url else signed.toString()
    }

    /**
     * Redraws the home, personal and large background previews from appTheme, the page states and
     * currentThemeId. The confirm button takes the theme color only while hasUnsavedChanges is
     * true. For a selected page, the custom id with an image loads the signed URL, id 1 shows the
     * tab's default drawable, and any other id uses SkinThemeManager's resource. Unselected pages
     * show the default.
     */
    private fun renderPreview() {
        val homeBgRes = if (appTheme == 2) R.drawable.ic_person_bg_blue else R.drawable.ic_person_bg_red
        findViewById<RoundImageView>(R.id.iv_personal_bg).setImageResource(homeBgRes)
        if (hasUnsavedChanges()) {
            findViewById<TextView>(R.id.tv_sure).setBackgroundResource(if (appTheme == 2) R.drawable.ic_bg_blue else R.drawable.ic_bg_red)
        } else {
            findViewById<TextView>(R.id.tv_sure).setBackgroundResource(R.drawable.bg_item)
        }
        val currId = currentThemeId
        val isCustomHome = customImagePath != null && currId == 99999999
        if (homeSelected == 1) {
            if (isCustomHome) {
                val signed = resolveImageUrl(customImagePath!!)
                findViewById<ImageView>(R.id.iv_home_theme).loadRoundedObject(signed, ViewUtil.dpToPx(10F))
                // Over a chosen background the home frame uses the translucent variant; the plain
                // variant appears only with id 1 or an unselected home page.
                findViewById<RoundImageView>(R.id.iv_home_bg)
                    .setImageResource(if (appTheme == 2) R.drawable.ic_home_bg_alpha_blue else R.drawable.ic_home_bg_alpha_red)
            } else if (currId == 1) {
                findViewById<ImageView>(R.id.iv_home_theme).loadRoundedObject(if (appTheme == 2) R.drawable.bg_blue_theme else R.drawable.bg_red_theme, ViewUtil.dpToPx(10F))
                findViewById<RoundImageView>(R.id.iv_home_bg)
                    .setImageResource(if (appTheme == 2) R.drawable.ic_home_bg_blue else R.drawable.ic_home_bg_red)
            } else {
                findViewById<ImageView>(R.id.iv_home_theme).loadRoundedObject(
                    SkinThemeManager.getLazyInstance().getThemeResId(currId), ViewUtil.dpToPx(10F))
                findViewById<RoundImageView>(R.id.iv_home_bg)
                    .setImageResource(if (appTheme == 2) R.drawable.ic_home_bg_alpha_blue else R.drawable.ic_home_bg_alpha_red)
            }
        } else {
            findViewById<RoundImageView>(R.id.iv_home_bg)
                .setImageResource(if (appTheme == 2) R.drawable.ic_home_bg_blue else R.drawable.ic_home_bg_red)
            findViewById<ImageView>(R.id.iv_home_theme).loadRoundedObject(
                if (appTheme == 2) R.drawable.bg_blue_theme else R.drawable.bg_red_theme, ViewUtil.dpToPx(10F))
        }
        val isCustomPersonal = customImagePath != null && currId == 99999999
        if (personalSelected == 1) {
            if (isCustomPersonal) {
                val signed = resolveImageUrl(customImagePath!!)
                findViewById<ImageView>(R.id.iv_personal_theme).loadRoundedObject(signed, ViewUtil.dpToPx(10F))
            } else if (currId == 1) {
                findViewById<ImageView>(R.id.iv_personal_theme).loadRoundedObject(
                    if (appTheme == 2) R.drawable.bg_blue_theme else R.drawable.bg_red_theme, ViewUtil.dpToPx(10F))
            } else {
                findViewById<ImageView>(R.id.iv_personal_theme).loadRoundedObject(
                    SkinThemeManager.getLazyInstance().getThemeResId(currId), ViewUtil.dpToPx(10F))
            }
        } else {
            findViewById<ImageView>(R.id.iv_personal_theme).loadRoundedObject(
                if (appTheme == 2) R.drawable.bg_blue_theme else R.drawable.bg_red_theme, ViewUtil.dpToPx(10F))
        }
        // The large background follows the chosen theme only if at least one page is selected and
        // the id is not 1. A custom URL is loaded through Glide, and other ids use a resource.
        if ((personalSelected == 1 || homeSelected == 1)
            && currId != 1) {
            if (currId == 99999999 && customImagePath != null) {
                val signed = resolveImageUrl(customImagePath!!)
                Glide.with(this).load(signed).into(findViewById<ImageView>(R.id.view_bg))
            } else {
                findViewById<ImageView>(R.id.view_bg).setImageResource(SkinThemeManager.getLazyInstance().getThemeResId(currId))
            }
        } else {
            findViewById<ImageView>(R.id.view_bg).setImageResource(if (appTheme == 2) R.drawable.bg_blue_theme else R.drawable.bg_red_theme)
        }
    }

    /**
     * Pairs with currentThemeId: after a tab change, reads and writes go to the other slot.
     */
    private fun setThemeId(themeId: Int) {
        if (appTheme == 2) homeThemeId = themeId
        else personalThemeId = themeId
    }

    private fun showGuideTip() {
        val popup = InputGuidePopup(MainApplication.mContext, 1028)
        // Posting waits until the checkbox is laid out, so the popup can anchor to it.
        findViewById<CheckBox>(R.id.cb_home).post { popup.show(findViewById<CheckBox>(R.id.cb_home)) }
    }

    private fun getAdapter(): SkinBgSelectAdapter = adapterHolder

    companion object {
        @JvmStatic
        fun toActivity(context: Context) {
            context.startActivity(Intent(context, SkinThemeActivity::class.java))
        }
    }
}
