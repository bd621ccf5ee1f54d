/*
 * Shows and edits the current user's emoji settings: a switch that turns histogram emoji on or
 * off, a bubble option picked from a bottom-sheet list, and a list of emoji items supplied by the
 * view model. On every resume the screen rereads the SettingBean from SettingDao, derives the
 * emoji setting from it and calls refreshData. refreshData syncs the switch and the view
 * visibility, and it asks the view model for the list when needed. Each edit goes through
 * saveSettings, which uploads the whole bean; on success it updates the views, and on failure it
 * reverts the switch. EventBus events either mark the list stale or rerun the resume path.
 */
package com.calmedor.weightrecord.ui.emoji

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents.EmojiEvents.EmojiShareEvent
import com.calmedor.weightrecord.common.AppEvents.EmojiEvents.EmojiUpdatedEvent
import com.calmedor.weightrecord.common.AppEvents.HomeRefreshEvent
import com.calmedor.weightrecord.common.AppEvents.VipGetSuccessEvent
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.view.MainShadowLayout
import com.calmedor.weightrecord.mvvm.logic.model.OpActivityData
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.dialog.behind.emoji.EmojiAdoptABDialogFragment
import com.calmedor.weightrecord.ui.emoji.adapter.EmojiManagerAdapter
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.ui.me.SettingBean
import com.calmedor.weightrecord.ui.me.SettingSyncManager
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import kotlin.jvm.JvmStatic
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 表情设置主界面
 */
class EmojiManagerActivity : KBaseActivity<EmojiViewModel, ViewDataBinding>(), CustomAdapt, View.OnClickListener {

    companion object {
        @JvmStatic
        fun into(context: Context) {
            context.startActivity(Intent(context, EmojiManagerActivity::class.java))
        }
    }

    /**
     * Holds the current user's settings and is reloaded on every onResume. It is null until the
     * first resume, and every edit is skipped while it is null.
     */
    private var settingBean: SettingBean? = null
    /**
     * Derived from settingBean and handed to the adapter so the matching item can be shown as
     * selected.
     */
    private var emojiSettingBean: EmojiSettingBean? = null
    /**
     * Refreshed in updateAdoptLayoutVisibility. The adopt card is shown, and its click does
     * anything, only while this is non-null.
     */
    private var opActivityData: OpActivityData? = null
    /**
     * When true, the next refreshData requests the list even if one is already loaded. It starts
     * true so the first resume always loads, and it is set again by the share and update events.
     */
    private var needsReload = true
    /**
     * Starts with an empty list and is filled only through updateList when the view model's
     * LiveData emits.
     */
    private val emojiAdapter by lazy { EmojiManagerAdapter(ArrayList()) }
    /**
     * Bubble value to apply once a VIP purchase succeeds; -1 means nothing is pending.
     */
    private var pendingBubbleSetting = -1

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    override fun layoutId(): Int = R.layout.activity_emoji_manager

    /**
     * Only views and listeners are wired here. Data loading waits for onResume, so none of these
     * steps read settingBean.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()

        setupViews()
        observeEmojiList()
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Rereading on each resume picks up settings saved while this screen was in the
        // background.
        settingBean = SettingDao.getSetting(UserAccountManager.getInstance().userId)
        emojiSettingBean = SettingDao.getEmojiSetting(settingBean)
        emojiAdapter.setSelectedBean(emojiSettingBean)
        refreshData()
    }

    override fun getSizeInDp(): Float = 390f

    override fun isBaseOnWidth(): Boolean = true

    private fun requestEmojiData() {
        viewModel.getEmojiList(UserAccountManager.getInstance().userId)
    }

    // Maps the stored bubble setting to its index in R.array.emoji_bubble_setting
    private fun mapBubbleValue(value: Int?): Int {
        // Worked mapping: a stored 1 gives index 1, a stored 0 gives index 2, and null or any
        // other value, such as 2, gives index 0.
        return when (value) {
            1 -> 1
            0 -> 2
            else -> 0
        }
    }

    private fun getBubbleText(value: Int?): String {
        return getBubbleTextByIndex(mapBubbleValue(value))
    }

    private fun getBubbleTextByIndex(i: Int): String {
        val strArray = resources.getStringArray(R.array.emoji_bubble_setting)
        // An index past the end of the array yields an empty label instead of throwing.
        return if (i < strArray.size) strArray[i] else ""
    }

    private fun setupRecyclerView() {
        emojiAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            handleChildClick(adapter, view, i)
        }
        emojiAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            handleItemClick(adapter, view, i)
        }
        findViewById<RecyclerView>(R.id.rv_view).adapter = emojiAdapter
    }

    private fun handleChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (view.id) {
            R.id.tv_get, R.integer.idc_iv_vip -> {
                PersonalVipActivity.start(this, 35)
            }
        }
    }

    private fun handleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // A row tap opens EmojiAddUseActivity for the tapped item.
        val item = emojiAdapter.getItem(i)
        EmojiAddUseActivity.into(this, item)
    }

    private fun setupViews() {
        // The switch drawable comes from the current skin theme, so it follows theme changes each
        // time the screen is created.
        val switchButtonBg = SkinThemeManager.SkinThemeCompanion.current().getImageRes("APP_SWITCH_BUTTON_BG")
        findViewById<ToggleButton>(R.id.tb_emoji).setButtonDrawable(switchButtonBg)
        findViewById<ToggleButton>(R.id.tb_emoji).setOnCheckedChangeListener { button, b ->
            onEmojiSwitchChecked(button, b)
        }
        findViewById<LinearLayout>(R.id.ll_emoji_bubble).setOnClickListener(this)
        findViewById<MainShadowLayout>(R.id.sl_emoji_adopt).setOnClickListener(this)
    }

    private fun onEmojiSwitchChecked(button: CompoundButton, b: Boolean) {
        // Only user taps are saved. The programmatic isChecked changes in refreshData and
        // onSaveError also fire this listener, and this check stops them from starting another
        // save.
        if (!button.isPressed) return
        settingBean?.let {
            // The setting is stored as an int flag: 1 for on and 0 for off.
            it.showHistogramEmoji = if (b) 1 else 0
            saveSettings(it)
        }
    }

    private fun observeEmojiList() {
        viewModel.emojiList.observe(this) {
            updateList(it)
        }
    }

    private fun updateList(list: List<EmojiSettingBean>?) {
        emojiAdapter.setNewData(list)
    }

    /**
     * Marks the list stale and reruns the onResume path, so settings, views and the list are all
     * reread.
     */
    private fun resumeAfterShare() {
        needsReload = true
        onResume()
    }

    private fun updateAdoptLayoutVisibility() {
        opActivityData = EmojiTools.getAdoptData()
        // The adopt card needs two things: emoji display must be on, and adopt data must exist.
        if (settingBean?.showHistogramEmoji == 1 && opActivityData != null) {
            ViewUtils.show(findViewById<MainShadowLayout>(R.id.sl_emoji_adopt))
        } else {
            ViewUtils.hide(findViewById<MainShadowLayout>(R.id.sl_emoji_adopt))
        }
    }

    private fun showBubbleSettingDialog() {
        val selectedIndex = mapBubbleValue(settingBean?.showHistogramEmojiBubble)
        // The list opens with the current value's mapped index preselected.
        DialogFragmentHelper.showBottomSheetList(supportFragmentManager, 1, selectedIndex) { index ->
            settingBean?.let { setting ->
                setting.showHistogramEmojiBubble = when (index) {
                    // This is the inverse of mapBubbleValue: index 0 saves 2, index 1 saves 1, and
                    // index 2 saves 0. For example, a stored 0 opens at index 2 and saves back as
                    // 0.
                    0 -> 2
                    1 -> 1
                    else -> 0
                }
                // bubbleOnly is true here, so success only updates the bubble label, and failure
                // leaves the switch alone.
                saveSettings(setting, true)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun saveSettings(
        bean: SettingBean,
        bubbleOnly: Boolean = false
    ) {
        // The loading dialog stays up until one of the two callbacks hides it.
        showLoadDialog(true)
        SettingSyncManager.getInstance().saveAndUpload(bean).subscribe({
            onSaveSuccess(bubbleOnly, bean, it)
        }) {
            onSaveError(bubbleOnly, it)
        }
    }

    private fun onSaveSuccess(
        bubbleOnly: Boolean,
        bean: SettingBean,
        it: Boolean?
    ) {
        hideLoadDialog()
        // This is the switch path. It posts HomeRefreshEvent, then swaps between the tips text and
        // the bubble row plus list.
        if (!bubbleOnly) {
            EventBus.getDefault().post(HomeRefreshEvent())
            if (bean.showHistogramEmoji == 0) {
                ViewUtils.show(findViewById<TextView>(R.id.tv_emoji_tips))
                ViewUtils.hide(findViewById<LinearLayout>(R.id.ll_emoji_bubble))
                ViewUtils.hide(findViewById<RecyclerView>(R.id.rv_view))
                ViewUtils.hide(findViewById<MainShadowLayout>(R.id.sl_emoji_adopt))
            } else {
                ViewUtils.show(findViewById<LinearLayout>(R.id.ll_emoji_bubble))
                ViewUtils.show(findViewById<RecyclerView>(R.id.rv_view))
                // On the enabled branch, refreshData also resyncs the label and the adopt card,
                // and it may reload the list.
                refreshData()
            }
        } else {
            findViewById<FontWeightTextView>(R.id.tv_emoji_bubble).text = getBubbleText(bean.showHistogramEmojiBubble)
        }
    }

    private fun onSaveError(
        bubbleOnly: Boolean,
        it: Throwable
    ) {
        hideLoadDialog()
        if (!bubbleOnly) {
            // Flipping the switch back undoes the user's tap on screen. The change is not pressed,
            // so onEmojiSwitchChecked does not save it again.
            findViewById<ToggleButton>(R.id.tb_emoji).isChecked = !findViewById<ToggleButton>(R.id.tb_emoji).isChecked
        }
        showToast("设置失败，请稍后重试")
    }

    private fun refreshData() {
        val button = findViewById<ToggleButton>(R.id.tb_emoji)
        // This if expression sets the view visibility and also yields the switch's checked state.
        button.isChecked = if (settingBean?.showHistogramEmoji == 1) {
            ViewUtils.hide(findViewById<TextView>(R.id.tv_emoji_tips))
            ViewUtils.show(findViewById<LinearLayout>(R.id.ll_emoji_bubble))
            ViewUtils.show(findViewById<RecyclerView>(R.id.rv_view))
            true
        } else {
            ViewUtils.show(findViewById<TextView>(R.id.tv_emoji_tips))
            ViewUtils.hide(findViewById<LinearLayout>(R.id.ll_emoji_bubble))
            ViewUtils.hide(findViewById<RecyclerView>(R.id.rv_view))
            false
        }
        findViewById<FontWeightTextView>(R.id.tv_emoji_bubble).text = getBubbleText(settingBean?.showHistogramEmojiBubble)
        val value = viewModel.emojiList.value
        // The list is requested when nothing is loaded or it is marked stale. Clearing the flag
        // here stops later resumes from fetching again.
        if (value == null || value.isEmpty() || needsReload) {
            requestEmojiData()
            needsReload = false
        }
        updateAdoptLayoutVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(event: VipGetSuccessEvent) {
        // Events that arrive while the activity is finishing are ignored.
        if (isFinishing) return
        // With nothing pending, a purchase changes no bubble setting.
        if (pendingBubbleSetting == -1) {
            return
        }
        settingBean?.let { setting ->
            setting.showHistogramEmojiBubble = pendingBubbleSetting
            saveSettings(setting, true)
        }
        // The value is reset so a later VIP event does not apply it again.
        pendingBubbleSetting = -1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareEvent(event: EmojiShareEvent) {
        if (isFinishing) return
        // After a share, the reload runs 250 ms later through a post on the bubble label view.
        findViewById<FontWeightTextView>(R.id.tv_emoji_bubble)?.postDelayed({
            resumeAfterShare()
        }, 250)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddUseEvent(event: EmojiUpdatedEvent) {
        if (isFinishing) return
        // This only marks the list stale. The actual reload happens at the next refreshData,
        // normally on resume.
        needsReload = true
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_emoji_bubble -> {
                showBubbleSettingDialog()
            }
            R.id.sl_emoji_adopt -> {
                opActivityData?.let { adoptData ->
                    if (!adoptData.emojiParam.isNullOrEmpty()) {
                        EmojiAdoptABDialogFragment.showDialog(supportFragmentManager, adoptData)
                    }
                }
            }
        }
    }

}
