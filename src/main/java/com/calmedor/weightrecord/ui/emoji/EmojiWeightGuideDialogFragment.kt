/*
 * A one-time guide dialog that lets the user pick a preset emoji and apply it. showIfNeeded
 * decides whether to open it; initView marks it as shown, loads the user's SettingBean, wires
 * listeners and asks the view model for the list. Tapping an item either enables the confirm
 * button or shows the VIP prompt. Confirming runs checkHistogramEmoji, which first turns on
 * showHistogramEmoji through saveAndUpload if needed, then saves the selection through
 * addUseEmoji. The useEmoji observer then stores it, posts HomeRefreshEvent and closes the dialog,
 * and a VipGetSuccessEvent re-runs the confirm path.
 */
package com.calmedor.weightrecord.ui.emoji

import com.calmedor.weightrecord.helper.ViewUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.DensityUtils
import com.fenvatia.library.util.ToastUtil
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.calmedor.weightrecord.ui.emoji.adapter.EmojiHomeGuideAdapter
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.ui.me.SettingBean
import com.calmedor.weightrecord.ui.me.SettingSyncManager
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.VipUtils
import kotlinx.android.synthetic.main.dialog_emoji_weight_guide.*
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmojiWeightGuideDialogFragment : BaseDialogFragmentNew(), CustomAdapt, View.OnClickListener {

    private val viewModel: EmojiViewModel by lazy {
        EmojiViewModel()
    }
    private val emojiAdapter: EmojiHomeGuideAdapter by lazy {
        EmojiHomeGuideAdapter(ArrayList<EmojiSettingBean>())
    }
    private var settingBean: SettingBean? = null

    companion object {

        fun newInstance(): EmojiWeightGuideDialogFragment {
            return EmojiWeightGuideDialogFragment()
        }

        /**
         * The dialog is skipped once the guide flag is set, which initView does on first show, or
         * when the user already has an emoji setting.
         */
        fun showIfNeeded(manager: FragmentManager) {

            if (SpUtils.getBoolean("KEY_HOME_EMOJI_GUIDE_TIPS")) {
                return
            }
            if (SettingDao.getEmojiSetting(UserAccountManager.getInstance().userId) != null) {
                return
            }
            newInstance().show(manager, "EmojiWeightGuideDialogFragment")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_emoji_weight_guide
    }

    /**
     * The height is derived from the screen width rather than its height, minus a fixed 160dp
     * margin.
     */
    override fun getDialogHeight(): Int = DensityUtils.getScreenWidth(context) - ViewUtil.dpToPx(160F)


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initView()
    }

    private fun initView() {
        // Mark the guide as shown so it is not offered again
        SpUtils.putBoolean("KEY_HOME_EMOJI_GUIDE_TIPS", true)
        settingBean = SettingDao.getSetting(UserAccountManager.getInstance().userId)
        bindKeyListener()
        initAdapterListeners()
        observeData()
        fetchEmojiList()
        // The confirm button stays disabled until an item is tapped and updateVipLayout allows it.
        bottom_view.setBtnEnable(false)
    }

    private fun bindKeyListener() {
        iv_close.setOnClickListener(this)
        tv_emoji_more.setOnClickListener(this)
        cv_open_vip.setOnClickListener(this)
        bottom_view.setBottomClickListener {
            checkHistogramEmoji()
        }
    }

    private fun initAdapterListeners() {
        emojiAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.tv_vip -> {
                    VipAdvertActivity.into(requireContext(), 6)
                }
            }
        }

        emojiAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = emojiAdapter.data[position]
            emojiAdapter.setSelectedPosition(position)
            updateVipLayout(bean)
        }
        rv_view.adapter = emojiAdapter
    }

    private fun observeData() {
        viewModel.emojiList.observe(viewLifecycleOwner) { list ->
            emojiAdapter.setNewData(list.filter { !it.isCustomEmoji() })
        }
        viewModel.useEmoji.observe(viewLifecycleOwner) { useEmoji ->
            if (useEmoji == null) {
                return@observe
            }
            // A limit-free emoji chosen by a non-VIP user is also kept in SpUtils, on top of the
            // SettingDao save below.
            if (!VipUtils.isVip() && useEmoji.isLimitFree()) {
                SpUtils.saveLimitFreeEmoji(useEmoji)
            }
            SettingDao.saveEmojiSetting(UserAccountManager.getInstance().userId, useEmoji)
            EventBus.getDefault().post(AppEvents.HomeRefreshEvent())
            dismissAllowingStateLoss()
        }
    }

    private fun fetchEmojiList() {
        val userId = UserAccountManager.getInstance().userId
        viewModel.getEmojiList(userId)
    }

    private fun updateVipLayout(bean: EmojiSettingBean) {
        // A tapped emoji is usable when the user is VIP, the emoji is not VIP-only, or
        // EmojiTools.isFreeValid accepts it. Otherwise the bottom button is hidden and the
        // open-VIP card is shown instead.
        if (VipUtils.isVip() || !bean.isVipEmoji() || EmojiTools.isFreeValid(bean)) {
            ViewUtils.show(bottom_view)
            bottom_view.setBtnEnable(true)
            ViewUtils.hide(fl_open_vip)
        } else {
            ViewUtils.hide(bottom_view)
            bottom_view.setBtnEnable(false)
            ViewUtils.show(fl_open_vip)
        }
    }

    override fun onClick(v: View?) {
        when(v!!.id) {
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }

            R.id.tv_emoji_more -> {
                EmojiManagerActivity.into(requireContext())
                dismissAllowingStateLoss()
            }

            R.id.cv_open_vip -> {
                VipAdvertActivity.into(
                    requireContext()
                    , 35
                    , 13
                )
            }
        }
    }

    private fun checkHistogramEmoji() {
        // If settingBean is null, neither branch acts, because 1 == null is false and the run
        // block is skipped, so confirming does nothing.
        if (settingBean?.showHistogramEmoji == 1) {
            dismissOrAddUseEmoji()
        } else {
            settingBean?.run {
                enableHistogramEmoji(this)
            }
        }
    }

    // Closes directly when the selected emoji is already in use, otherwise saves it
    private fun dismissOrAddUseEmoji() {
        val currentEmoji = SettingDao.getEmojiSetting(settingBean)
        val selectedBean = emojiAdapter.getSelectedBean()
        // With no selection the call returns without dismissing or saving.
        if (selectedBean != null) {
            if (currentEmoji != null && currentEmoji.isCurrentEmoji(selectedBean)) {
                dismissAllowingStateLoss()
            } else {
                viewModel.addUseEmoji(UserAccountManager.getInstance().userId, selectedBean)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun enableHistogramEmoji(setting: SettingBean) {
        // The flag is set on the shared settingBean before the upload. If the upload fails, the
        // in-memory value stays 1, so the next confirm goes straight to dismissOrAddUseEmoji.
        setting.showHistogramEmoji = 1
        // The emoji is applied only after the setting is saved and uploaded; on failure an error
        // toast is shown while the dialog is attached, and nothing is applied.
        SettingSyncManager.getInstance()
            .saveAndUpload(setting)
            .subscribe(
                {
                    dismissOrAddUseEmoji()
                }, {
                context?.let { ToastUtil.showToast("使用失败，请稍后重试", it) }
            }
            )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: AppEvents.VipGetSuccessEvent) {
        if (isDetached) {
            return
        }
        checkHistogramEmoji()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, longer than the view, which is why
        // onEventRefresh checks isDetached.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
